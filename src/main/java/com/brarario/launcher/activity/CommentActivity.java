/*
 * Loads a content item's comments through CommentsNetworkCallHandler and shows them from the
 * static list that CommentsAdapter reads. getComments asks for maxResults comments from
 * startIndex. onSuccessGetComments appends them, moves startIndex on and clears isAlreadyHit. The
 * scroll listener then asks for the next page when the list's end is visible and the last page was
 * full. A posted comment goes through the same handler and is put at the top by
 * onSuccessSetComments.
 */
package com.brarario.launcher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.CommentsAdapter;
import com.brarario.launcher.beans.CommentsBean;
import com.brarario.launcher.beans.CommentsItemBean;
import com.brarario.launcher.beans.SetCommentBean;
import com.brarario.launcher.network.networkcallhandler.CommentsNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CommentsNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The comments on one content item, newest first, loaded in pages of maxResults as the list is
 * scrolled; a signed-in user adds one at the top.
 */
public class CommentActivity extends AppCompatActivity implements CommentsNetworkCallbackHandler {

    // Read by CommentsAdapter for its rows.
    public static ArrayList<CommentsItemBean> mCommentsList = new ArrayList<CommentsItemBean>();
    /**
     * Comes from the "classId" extra and is sent as cId with every request.
     */
    private String classId;
    private CommentsNetworkCallHandler commentsNetworkCallHandler;
    private CommentsAdapter commentsAdapter;
    private ListView listView;
    private View mContentLayout, no_record_Layout, mNoInternetView, mProgressBar_Lay, rl_more_results;
    private EditText mCommentText;
    // A page shorter than maxResults is the last one.
    private int startIndex = 0, maxResults = 10, totalResults = 0;
    /**
     * True while a page request is in flight, so that repeated onScroll calls at the list end do
     * not ask for the same page twice. Both get callbacks clear it.
     */
    private boolean isAlreadyHit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        classId = getIntent().getStringExtra("classId");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.player_comments));
        listView = (ListView) findViewById(R.id.comments_listView);
        mContentLayout = findViewById(R.id.contentLayout);
        no_record_Layout = findViewById(R.id.no_commentsLay);
        mNoInternetView = findViewById(R.id.no_internet_view);
        mProgressBar_Lay = findViewById(R.id.progressBar_Lay);
        rl_more_results = findViewById(R.id.rl_more_results);
        mCommentText = (EditText) findViewById(R.id.comment_text);
        // The list is static, so it is emptied here; otherwise another item's comments would still
        // be in it.
        mCommentsList.clear();
        commentsAdapter = new CommentsAdapter(this);
        listView.setAdapter(commentsAdapter);
        commentsNetworkCallHandler = new CommentsNetworkCallHandler(this);

        findViewById(R.id.try_again_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getComments();
            }
        });
        findViewById(R.id.post_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The end is reached when the visible rows run to the last one: rows 5 to 9 shown
                // of 10 gives 5 + 5 == 10. A page shorter than maxResults leaves totalResults
                // below it, which stops any further paging.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isAlreadyHit && totalResults == maxResults) {
                    rl_more_results.setVisibility(View.VISIBLE);
                    getComments();
                }
            }
        });
        getComments();
    }

    private HashMap<String, String> requestParams(String action) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", action);
        requestParams.put("userName", Preferences.getUserName(this));
        requestParams.put("cId", classId);
        requestParams.put("secure", "true");
        return requestParams;
    }

    private void getComments() {
        isAlreadyHit = true;
        // Only the first page hides the whole screen behind the progress view. Later pages keep
        // the list and show the more-results row that the scroll listener turned on.
        if (startIndex == 0) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> requestParams = requestParams("getcomments");
        requestParams.put("startIndex", startIndex + "");
        requestParams.put("maxResults", maxResults + "");
        commentsNetworkCallHandler.getCommentsData(requestParams);
    }

    // A guest logs in first.
    private void postComment() {
        String comment = mCommentText.getText().toString().trim();
        // Registration is checked before the text, so a guest is sent to log in even with an empty
        // box. A registered user with empty text sends nothing.
        if (!Preferences.isUserRegistered(this)) {
            Utils.goToLoginScreen(this);
        } else if (!comment.isEmpty()) {
            HashMap<String, String> requestParams = requestParams("setcomment");
            requestParams.put("comment", comment);
            commentsNetworkCallHandler.setCommentsData(requestParams);
        }
    }

    private void showComments() {
        mProgressBar_Lay.setVisibility(View.GONE);
        rl_more_results.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        no_record_Layout.setVisibility(mCommentsList.isEmpty() ? View.VISIBLE : View.GONE);
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessGetComments(CommentsBean response) {
        if (response.getErrorCode() != null) {
            // An error reply is treated as a failure with no toast, so nothing is appended and
            // startIndex stays where it was.
            onFailureGetComments(response.getErrorMessage(), false);
            return;
        }
        totalResults = response.getComments() == null ? 0 : response.getComments().size();
        if (totalResults > 0) {
            mCommentsList.addAll(response.getComments());
        }
        // Moves on by maxResults, even when the page came back empty. After pages at 0 and 10, the
        // next request starts at 20.
        startIndex += maxResults;
        isAlreadyHit = false;
        showComments();
    }

    @Override
    public void onFailureGetComments(String message, Boolean toast) {
        isAlreadyHit = false;
        mProgressBar_Lay.setVisibility(View.GONE);
        rl_more_results.setVisibility(View.GONE);
        // Once a page has loaded, a failure leaves the shown comments in place. Because
        // isAlreadyHit is cleared and totalResults still equals maxResults, the next scroll to the
        // end asks again.
        if (startIndex == 0) {
            mContentLayout.setVisibility(View.GONE);
            mNoInternetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessSetComments(SetCommentBean response) {
        if (response.getErrorCode() != null) {
            Toast.makeText(this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        mCommentsList.add(0, response.getAddedComment());
        // The new comment moves the server's pages down by one.
        startIndex++;
        mCommentText.setText("");
        showComments();
    }

    @Override
    public void onFailureSetComments(String message, Boolean toast) {
        // The typed text is kept, so the same comment can be sent again.
        Toast.makeText(this, getResources().getString(R.string.comment_not_posted), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
