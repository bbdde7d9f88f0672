/*
 * Lists the live TV hashtags for the category id stored in Preferences and opens
 * CategoryWiseContentActivity with a hashtag search when a row is tapped. The tags live in a
 * static list, so once a fetch has filled it, later openings in the same process show it without a
 * request. Otherwise onCreate checks connectivity and asks LiveTvCategoriesNetworkCallHandler for
 * the data, which answers through the success and failure callbacks this activity implements.
 * Three views take turns: a progress overlay, the content, and a no-internet view whose retry
 * button repeats the request.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.LiveTvCategoriesTagsAdapter;
import com.brarario.launcher.beans.LiveTvCategoriesHashTagsBean;
import com.brarario.launcher.network.networkcallhandler.LiveTvCategoriesNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.LiveTvCategoriesNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveTvCategoriesActivity extends AppCompatActivity implements LiveTvCategoriesNetworkCallbackHandler {
    private ListView listView;
    Context context;
    /**
     * Static, so it outlives this activity. onSuccessLiveTvHashTag replaces it, and if the
     * response leaves it empty, the next opening fetches again.
     */
    public static List<String> mHashTagsList = new ArrayList<>();
    private LiveTvCategoriesHashTagsBean liveTvCategoriesHashTagsBean;
    private LiveTvCategoriesTagsAdapter liveTvCategoriesTagsAdapter;
    private static ProgressDialog progressDialog;

    //Layouts
    private Toolbar toolbar;
    public Activity activity;
    private LinearLayout no_record_Layout;
    private LiveTvCategoriesNetworkCallHandler liveTvCategoriesNetworkCallHandler;
    LinearLayout mContentLayout, mNoInternetView;
    TextView mTryAgainBtn;
    RelativeLayout mProgressBar_Lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livetv_categories);

        activity = this;
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mContentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) findViewById(R.id.try_again_btn);
        mProgressBar_Lay = (RelativeLayout) findViewById(R.id.progressBar_Lay);
        no_record_Layout = (LinearLayout) findViewById(R.id.no_commentsLay);

        liveTvCategoriesNetworkCallHandler = new LiveTvCategoriesNetworkCallHandler(this);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }

        setTitle(activity.getResources().getString(R.string.live_tv_categories));

        listView = (ListView) findViewById(R.id.listView);

        // A non-empty cached list takes priority over the connectivity check, so it is shown even
        // when offline.
        if (mHashTagsList != null && mHashTagsList.size() > 0) {
            setAdapter();
        }else if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            getLiveTvCategoriesData();
        }

        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on every retry tap.
                if (!Utils.isNetworkConnected(activity)) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    getLiveTvCategoriesData();
                }
            }
        });
    }

    private void setAdapter() {
        // A null or empty list from a successful response shows the no-record layout instead of
        // the list.
        if (mHashTagsList != null && mHashTagsList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);
            // The adapter receives only the context, not the list.
            liveTvCategoriesTagsAdapter = new LiveTvCategoriesTagsAdapter(context);
            listView.setAdapter(liveTvCategoriesTagsAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(activity, CategoryWiseContentActivity.class);
                    // The tapped position indexes the static list. The tag travels with fixed api
                    // type and screen name values.
                    intent.putExtra("tag_name", mHashTagsList.get(position));
                    intent.putExtra("Api_Type", "searchwithhashtag_api");
                    intent.putExtra("screen_name", "#Tag Screen");
                    startActivity(intent);
                }
            });
        } else {
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the other views and shows progress before the request. The answer arrives later in one
     * of the two callbacks.
     */
    private void getLiveTvCategoriesData() {
        mNoInternetView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mProgressBar_Lay.setVisibility(View.VISIBLE);
        liveTvCategoriesNetworkCallHandler.getLiveTvCategoriesData(getRequestParams());
    }

    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "livetvhashtag");
        // The category id comes from Preferences, and "secure" is always sent as the string
        // "true".
        params.put("categoryId", Preferences.getGenericLiveTvCategoryId(context));
        params.put("secure", "true");
        return params;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true consumes the home press.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccessLiveTvHashTag(LiveTvCategoriesHashTagsBean response) {
        try {
            // A non-null error code is treated like a lost connection: it shows the no-internet
            // view so the retry button can repeat the request.
            if (response.getErrorCode() != null) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            } else {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                // The response list replaces the static cache before the adapter is built.
                mHashTagsList = response.getHasTag();
                setAdapter();
            }
        } catch (Exception e) {
            // An exception while updating the views is only printed, leaving whichever views were
            // already changed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureLiveTvHashTag(String message, Boolean fail) {
        try {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }
}
