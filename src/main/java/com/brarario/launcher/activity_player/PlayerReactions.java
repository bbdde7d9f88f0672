/*
 * Binds the reaction row of a player's detail views to the item passed to show and to a like map
 * shared with the caller. The constructor finds the views and routes every tap to onClick. onClick
 * opens the rollers, comments or share for anyone, sends guests to login, and otherwise starts a
 * ReVU, spam report, like or dislike request built by request. Replies arrive on the callback
 * methods, which toast errors or update the counts. The players also use params for their own
 * content requests.
 */
package com.brarario.launcher.activity_player;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.CommentActivity;
import com.brarario.launcher.activity.RollersActivity;
import com.brarario.launcher.adapter_and_fragments.adapter.ReportSpamAdapter;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.LikeBean;
import com.brarario.launcher.beans.ReVUBean;
import com.brarario.launcher.beans.ReportSpamBean;
import com.brarario.launcher.network.networkcallhandler.LikeDislikeNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.ReVUNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.ReportSpamNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.LikeDislikeNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ReVUNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ReportSpamNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reactions under a player (layout player_details), for the item it shows: like, dislike,
 * ReVU, the rollers who revued it, comments, report spam and share. The like map is the player's
 * map of VURollApplication: class id to "like" or "dislike", what this user chose.
 */
public class PlayerReactions implements View.OnClickListener, LikeDislikeNetworkCallbackHandler,
        ReportSpamNetworkCallbackHandler, ReVUNetworkCallbackHandler {

    private final Activity activity;
    /**
     * The caller's map itself is kept, so choices written in reacted are seen by every holder of
     * that map.
     */
    private final Map<String, String> likes;
    private final TextView like, dislike, likeCount, dislikeCount, rollers;
    /**
     * Null until show is first called; onClick ignores taps until then.
     */
    private CategoryWiseContentListItemBean item;
    // The class id the last like or dislike was sent for.
    private String reactedClassId;

    public PlayerReactions(Activity activity, Map<String, String> likes) {
        this.activity = activity;
        this.likes = likes;
        like = activity.findViewById(R.id.video_like);
        dislike = activity.findViewById(R.id.video_dislike);
        likeCount = activity.findViewById(R.id.txt_like_count);
        dislikeCount = activity.findViewById(R.id.txt_dislike_count);
        rollers = activity.findViewById(R.id.txt_rollers);
        // All seven views must exist in the activity's layout; a missing one makes findViewById
        // return null and the listener call throw.
        for (int id : new int[]{R.id.video_like, R.id.video_dislike, R.id.txt_revu, R.id.txt_rollers, R.id.txt_comment,
                R.id.txt_report, R.id.share_player}) {
            activity.findViewById(id).setOnClickListener(this);
        }
    }

    /** The parameters every content request of the players carries. */
    public static HashMap<String, String> params(Context context, String action) {
        // Each request carries the action, the user name and the model id, with isTokenReq and
        // secure sent as the string "true".
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("userName", Preferences.getUserName(context));
        params.put("modelId", Preferences.getModelId(context));
        params.put("isTokenReq", "true");
        params.put("secure", "true");
        return params;
    }

    public void show(CategoryWiseContentListItemBean item) {
        this.item = item;
        // The counts come from the item's own fields; the highlight comes from the like map.
        showCounts(item.getLikeCount(), item.getDislikeCount());
        showRollers(item.getRevuerCount());
    }

    private static String count(String value) {
        // A null or empty count shows as "0"; any other text is shown as given.
        return value == null || value.isEmpty() ? "0" : value;
    }

    private void showCounts(String likeCountValue, String dislikeCountValue) {
        likeCount.setText(count(likeCountValue));
        dislikeCount.setText(count(dislikeCountValue));
        // The highlight follows the local map, not the server, so a choice made earlier is shown
        // again whenever the same class id is displayed.
        String chosen = likes.get(item.getClassId());
        int on = activity.getResources().getColor(R.color.colorPrimary);
        like.setTextColor("like".equals(chosen) ? on : Color.GRAY);
        dislike.setTextColor("dislike".equals(chosen) ? on : Color.GRAY);
    }

    private void showRollers(String revuerCount) {
        rollers.setText(activity.getString(R.string.player_revuers, count(revuerCount)));
    }

    private HashMap<String, String> request(String action) {
        HashMap<String, String> params = params(activity, action);
        // Every reaction request names the shown item by its class id in "cId".
        params.put("cId", item.getClassId());
        return params;
    }

    @Override
    public void onClick(View view) {
        // Nothing to react to before the item's data is in.
        if (item == null) {
            return;
        }
        int id = view.getId();
        // Read once before the branches, so the like and dislike branches can skip a reaction the
        // user has already made.
        String chosen = likes.get(item.getClassId());
        // The first three branches come before the registration check, so guests can still see
        // rollers and comments and can share.
        if (id == R.id.txt_rollers) {
            activity.startActivity(new Intent(activity, RollersActivity.class).putExtra("classId", item.getClassId()));
        } else if (id == R.id.txt_comment) {
            activity.startActivity(new Intent(activity, CommentActivity.class).putExtra("classId", item.getClassId()));
        } else if (id == R.id.share_player) {
            share();
        } else if (!Preferences.isUserRegistered(activity)) {
            // Reactions are a user's: a guest logs in first.
            Utils.goToLoginScreen(activity);
        } else if (id == R.id.txt_report) {
            chooseSpamType();
        } else if (id == R.id.txt_revu) {
            new ReVUNetworkCallHandler(this).getReVU(request("revu"));
        } else if (id == R.id.video_like && !"like".equals(chosen)) {
            // Records which item the request is for, because show may switch to another item
            // before the reply arrives.
            reactedClassId = item.getClassId();
            new LikeDislikeNetworkCallHandler(this).setLike(request("setlike"));
        } else if (id == R.id.video_dislike && !"dislike".equals(chosen)) {
            reactedClassId = item.getClassId();
            new LikeDislikeNetworkCallHandler(this).setDisLike(request("setdislike"));
        }
    }

    /** Shares the item's title and its link on the web site, which opens it in the app. */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                item.getTitle() + " " + Preferences.getBraraRioWebSiteUrl(activity) + item.getClassId());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.player_share)));
    }

    // The spam types of the configuration; a tap on one reports the item as such.
    private void chooseSpamType() {
        // The pipe is escaped because split takes a regular expression; for example, "Abuse|Spam"
        // gives two types.
        final List<String> types = Arrays.asList(Preferences.getGenericSpamType(activity).split("\\|"));
        new AlertDialog.Builder(activity).setTitle(R.string.player_report_title)
                .setAdapter(new ReportSpamAdapter(activity, types), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> params = request("reportspam");
                        // which indexes the same list the adapter was built from, so the tapped
                        // row's type is the one reported.
                        params.put("spamType", types.get(which));
                        new ReportSpamNetworkCallHandler(PlayerReactions.this).reportSpam(params);
                    }
                }).show();
    }

    private void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    private void failed() {
        toast(activity.getString(R.string.something_went_wrong_try_again));
    }

    // The server's counts after the reaction; the map keeps what this user chose.
    private void reacted(LikeBean response, String reaction) {
        // An error code means the server refused the reaction; the map and counts stay unchanged
        // and its message is shown.
        if (response.getErrorCode() != null) {
            toast(response.getErrorMessage());
            return;
        }
        // The choice is stored for the item that was reacted to, but the counts are redrawn only
        // if that item is still the one shown.
        likes.put(reactedClassId, reaction);
        if (reactedClassId.equals(item.getClassId())) {
            showCounts(response.getLikeCount(), response.getDislikeCount());
        }
    }

    @Override
    public void onSuccessLike(LikeBean response) {
        reacted(response, "like");
    }

    @Override
    public void onFailureLike(String message, Boolean toast) {
        failed();
    }

    @Override
    public void onSuccessDisLike(LikeBean response) {
        reacted(response, "dislike");
    }

    @Override
    public void onFailureDisLike(String message, Boolean toast) {
        failed();
    }

    @Override
    public void onSuccessReportSpam(ReportSpamBean reportSpamBean) {
        // A successful reply can still carry an error code, in which case the server's message
        // replaces the confirmation.
        toast(reportSpamBean.getErrorCode() != null ? reportSpamBean.getErrorMessage() : activity.getString(R.string.player_reported));
    }

    @Override
    public void onFailureReportSpam(String message, Boolean error_code) {
        failed();
    }

    @Override
    public void onSuccessShareReVU(ReVUBean reVUBean) {
        if (reVUBean.getErrorCode() != null) {
            toast(reVUBean.getErrorMessage());
            return;
        }
        // Shows the roller count from the reply rather than adding one locally.
        showRollers(reVUBean.getRevuerCount());
        toast(activity.getString(R.string.player_revued));
    }

    @Override
    public void onFailureShareReVU(String message, Boolean error_code) {
        failed();
    }
}
