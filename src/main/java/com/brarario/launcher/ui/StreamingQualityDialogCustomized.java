/*
 * Lets the user pick a streaming quality for live TV or video playback from a pipe-separated list
 * of delivery URLs, plus an "auto" row when an adaptive URL is given. onCreate reads the extras,
 * builds up to four row labels, sizes the list to the orientation, restores the last choice from
 * the "BraraRio" preferences and wires the clicks. A row tap turns the row into a URL index in the
 * static pos. furtherAction then either saves that index and closes, or saves it and opens the
 * matching player screen. Static fields carry the current instance, the preferences editor, the
 * choice and the fallback flags across instances and to callers.
 */
package com.brarario.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;

/**
 * Dialog-style activity that lists stream qualities parsed from a pipe-separated delivery URL,
 * with an optional auto row. It stores the chosen index, or "auto", per screen in the "BraraRio"
 * preferences.
 */
public class StreamingQualityDialogCustomized extends Activity {

    private ListView lv;
    public boolean isCancelButtonShow = true;
    String adaptiveUrl = "", deliveryUrl = "";
    public static final String KEY_ADAPTIVE_URL = "adaptive_url";
    public static final String KEY_DELIVERY_URL = "delivery_url";
    public static final String KEY_FILE_SIZES = "file_sizes";
    public static final String KEY_IS_CANCEL_BUTTON_SHOW = "is_cancel_button_show";

    public static final String KEY_SCREEN_MODE = "screen_mode";
    public static final String KEY_SCREEN_MODE_LANDSCAPE = "landscape";
    public static final String KEY_SCREEN_MODE_PORTRAIT = "portrait";

    public static final String KEY_DIRECT_PLAY_PAGE = "direct_play_page";
    public static final String KEY_SCREEN_NAME = "screen_name";
    public static final String KEY_SCREEN_LIVETV = "livetv";
    public static final String KEY_SCREEN_VIDEO_MOVIE_TVSHOW = "video_movie_tvshow";
    public static final String KEY_AUTO_MODE = "auto";

    public static Activity ToastActivity;
    /**
     * Number of quality rows the list can map onto URLs; with more URLs, only the last this many
     * are reachable and row indexes are offset onto them.
     */
    private int showMaxQualityOption = 4;

    /**
     * True only between onResume and onPause, so other code can tell whether this dialog is in the
     * foreground.
     */
    public static boolean isDialogOpen = false;

    public static View.OnClickListener onPositiveClickListener;
    /**
     * Read once in onCreate and attached to the Cancel button, so it must be assigned before the
     * activity starts; CLOSE_WITHOUT_SELECTION is one value for it.
     */
    public static View.OnClickListener onNegativeClickListener;
    /**
     * The list adapters' Cancel: no quality is chosen and the dialog closes. A constant, so the
     * static onNegativeClickListener holds no adapter or screen.
     */
    public static final View.OnClickListener CLOSE_WITHOUT_SELECTION = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isStreamingQualityItemSelected = false;
            // Closes whichever instance last ran onCreate, since ToastActivity is overwritten on
            // each creation.
            ToastActivity.finish();
        }
    };

    private String screenName = "";
    private int lastSelectedPos = 0;
    /**
     * Extra that decides what a choice does: empty saves and closes, while "Live TV" or "Videos"
     * also opens that player screen.
     */
    private String directPlayPage = "";
    String screenMode;
    String[] deliveryUrls;
    String[] itemsName;
    LinearLayout lay_ListView;
    StreamingQualityAdapter adapter;

    private CategoryWiseContentListItemBean categoryWiseContentBean;

    /**
     * URL index of the last choice, or -1 for auto; static so a later instance can restore it when
     * a fallback flag is set.
     */
    public static int pos;
    public static SharedPreferences mySharedPre;
    public static SharedPreferences.Editor editor;
    public static boolean isStreamingQualityItemSelected = false;
    /**
     * When set, the live TV restore uses pos instead of the saved preference; the auto row clears
     * it, as it does the video flag below.
     */
    public static boolean isFallBackLivetv = false;
    public static boolean isFallBackVideoMovieTvshow = false;
    public static LinearLayout layout_auto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        setContentView(R.layout.streaming_dialog_new);
        // Stored statically so the listeners and convertDpToPixel resolve resources through this
        // instance; each new dialog replaces it.
        ToastActivity = this;

        // Choices persist in the private "BraraRio" file under one key per screen, so live TV and
        // video keep separate qualities.
        mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
        editor = mySharedPre.edit();

        final RelativeLayout layout_buttons = (RelativeLayout) findViewById(R.id.layout_bottom);
        CustomizedTextView btn_Negative = (CustomizedTextView) findViewById(R.id.btn_negative);
        View line2 = findViewById(R.id.line2);
        layout_auto = (LinearLayout) findViewById(R.id.layout_auto);
        Intent intent = getIntent();
        if (intent != null) {
            deliveryUrl = intent.getStringExtra(KEY_DELIVERY_URL);
            adaptiveUrl = intent.getStringExtra(KEY_ADAPTIVE_URL);
            screenMode = intent.getStringExtra(KEY_SCREEN_MODE);
            screenName = intent.getStringExtra(KEY_SCREEN_NAME);
            isCancelButtonShow = intent.getBooleanExtra(KEY_IS_CANCEL_BUTTON_SHOW, true);
            directPlayPage = intent.getStringExtra(KEY_DIRECT_PLAY_PAGE);
            // Kept only to forward as "myContentsList" to the player screen opened by
            // furtherAction.
            categoryWiseContentBean = (CategoryWiseContentListItemBean) intent.getExtras().getSerializable("myContentsList");
        }

        // Cleared on every open so a choice from an earlier dialog does not count as made here.
        isStreamingQualityItemSelected = false;

        // The auto row appears only for a non-empty adaptive URL; the same test picks the
        // adapter's last argument below.
        if (adaptiveUrl != null && !adaptiveUrl.equalsIgnoreCase("")) {
            layout_auto.setVisibility(View.VISIBLE);
        } else {
            layout_auto.setVisibility(View.GONE);
        }

        if (deliveryUrl != null && deliveryUrl.length() > 0) {
            // Split on the literal pipe; a value with no pipe leaves itemsName null, so no list
            // adapter is set below.
            deliveryUrls = deliveryUrl.split("\\|");

            if (deliveryUrl.contains("|")) {
                // Label sets by URL count: 2 gives Normal/High, 3 gives Low/Medium/High, and 4 or
                // more give Low/Medium/High/HD, so at most four rows appear.
                if (deliveryUrls.length == 2) {
                    itemsName = new String[]{ToastActivity.getResources().getString(R.string.Text_NORMAL), ToastActivity.getResources().getString(R.string.Text_HIGH)};
                } else if (deliveryUrls.length == 3) {
                    itemsName = new String[]{ToastActivity.getResources().getString(R.string.Text_LOW), ToastActivity.getResources().getString(R.string.Text_MEDIUM), ToastActivity.getResources().getString(R.string.Text_HIGH)};
                } else if (deliveryUrls.length == 4) {
                    itemsName = new String[]{ToastActivity.getResources().getString(R.string.Text_LOW), ToastActivity.getResources().getString(R.string.Text_MEDIUM), ToastActivity.getResources().getString(R.string.Text_HIGH), ToastActivity.getResources().getString(R.string.Text_HD)};
                } else if (deliveryUrls.length > 4) {
                    itemsName = new String[]{ToastActivity.getResources().getString(R.string.Text_LOW), ToastActivity.getResources().getString(R.string.Text_MEDIUM), ToastActivity.getResources().getString(R.string.Text_HIGH), ToastActivity.getResources().getString(R.string.Text_HD)};
                }
            }
        }

        // Outside touches do nothing; the dialog closes only through a row, the auto row, Cancel
        // or Back.
        setFinishOnTouchOutside(false);

        lay_ListView = (LinearLayout) findViewById(R.id.lay_listView);
        // Runs after itemsName is built, since the list height is derived from its length.
        showListItemAccordingToUI();
        lv = (ListView) findViewById(R.id.list_quality);

        // When Cancel is hidden, the bottom bar and divider go too, and onBackPressed then also
        // finishes the splash screen.
        if (isCancelButtonShow) { // VISIBLE CANCEL BUTTON
            layout_buttons.setVisibility(View.VISIBLE);
            btn_Negative.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else { //INVISIBLE CANCEL BUTTON
            layout_buttons.setVisibility(View.GONE);
            btn_Negative.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }


        layout_auto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isStreamingQualityItemSelected = true;
                // finish only schedules the close, so the steps below still run and save the auto
                // choice.
                ToastActivity.finish();

                isStreamingQualityItemSelected = true;
                // -1 marks auto in pos, while the preference stores the word "auto" instead of a
                // number.
                pos = -1;
                if (adapter != null) {
                    adapter.positionChanged(pos);
                }
                layout_auto.setBackgroundColor(ToastActivity.getResources().getColor(R.color.listblue));
                if (screenName.equalsIgnoreCase(KEY_SCREEN_LIVETV)) {
                    // Clearing the fallback makes the next dialog read the saved "auto" rather
                    // than pos.
                    isFallBackLivetv = false;
                    editor.putString("key_streaming_selected_position_livetv", "auto");
                    editor.commit();
                }

                if (screenName.equalsIgnoreCase(KEY_SCREEN_VIDEO_MOVIE_TVSHOW)) {
                    isFallBackVideoMovieTvshow = false;
                    editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
                    editor.commit();
                }

                if (directPlayPage != null && directPlayPage.equalsIgnoreCase("")) {
                    finish();
                }
            }

        });

        // Stays empty for any other screen name, so nothing is preselected.
        String selectedPosition = "";
        if (screenName.equalsIgnoreCase(KEY_SCREEN_LIVETV)) {
            selectedPosition = mySharedPre.getString("key_streaming_selected_position_livetv", "");
            if (isFallBackLivetv) {
                selectedPosition = String.valueOf(pos);
            }
        } else if (screenName.equalsIgnoreCase(KEY_SCREEN_VIDEO_MOVIE_TVSHOW)) {
            selectedPosition = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
            if (isFallBackVideoMovieTvshow) {
                selectedPosition = String.valueOf(pos);
            }
        }

        if (itemsName != null && itemsName.length > 0) {
            // A stored URL index is mapped back to its list position when only the last URLs are
            // listed.
            if (deliveryUrls != null && deliveryUrls.length > showMaxQualityOption && selectedPosition.matches("\\d+")) {
                // Example: with 6 URLs, a stored index 3 becomes list row 3 - (6 - 4) = 1; "auto"
                // fails the digit test and passes through unchanged.
                selectedPosition = String.valueOf(Integer.parseInt(selectedPosition) - (deliveryUrls.length - showMaxQualityOption));
            }
            if (adaptiveUrl != null && !adaptiveUrl.equalsIgnoreCase("")) {
                adapter = new StreamingQualityAdapter(this, itemsName, selectedPosition, true);
            } else {
                adapter = new StreamingQualityAdapter(this, itemsName, selectedPosition, false);
            }

            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // Rows map to the last showMaxQualityOption URLs: with 6 URLs, row 1 gives pos
                    // 6 - 4 + 1 = 3; with 4 or fewer URLs, the row and the index match.
                    if (deliveryUrls != null && deliveryUrls.length > showMaxQualityOption) {
                        pos = deliveryUrls.length - showMaxQualityOption + position;
                        isStreamingQualityItemSelected = true;
                        furtherAction();
                    } else {
                        pos = position;
                        isStreamingQualityItemSelected = true;
                        furtherAction();
                    }

                    // The adapter is told the list row, not the URL index held in pos.
                    adapter.positionChanged(position);
                    v.setSelected(true);
                }

            });
        }
        btn_Negative.setOnClickListener(onNegativeClickListener);
    }

    /**
     * Acts on pos after a row tap. An empty directPlayPage saves pos under the current screen's
     * key and closes. "Live TV" or "Videos" saves it, closes, and starts that player with the
     * content bean, adding NEW_TASK and CLEAR_TOP when the app was opened from a notification. A
     * non-empty value other than those two does nothing.
     */
    private void furtherAction() {
        if (directPlayPage != null && directPlayPage.equalsIgnoreCase("")) {
            if (screenName.equalsIgnoreCase(KEY_SCREEN_LIVETV)) {
                editor.putString("key_streaming_selected_position_livetv", String.valueOf(pos));
                editor.commit();
            } else if (screenName.equalsIgnoreCase(KEY_SCREEN_VIDEO_MOVIE_TVSHOW)) {
                editor.putString("key_streaming_selected_position_video_movie_tvshow", String.valueOf(pos));
                editor.commit();
            }

            finish();
        } else if (directPlayPage.equalsIgnoreCase("Live TV")) {
            if (isStreamingQualityItemSelected) {
                // Reset so the choice is consumed once.
                isStreamingQualityItemSelected = false;
                ToastActivity.finish();
                editor.putString("key_streaming_selected_position_livetv", String.valueOf(pos));
                editor.commit();
                Intent intent = new Intent(StreamingQualityDialogCustomized.this, LiveTv_Content_Display_Free.class);
                Bundle extras = new Bundle();
                extras.putSerializable("myContentsList", categoryWiseContentBean);
                intent.putExtras(extras);
                if (SplashActivity.isNotificationEnable) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
                closeSplashScreen();
            } else {
                Toast.makeText(StreamingQualityDialogCustomized.this, getResources().getString(R.string.TOAST_PLEASE_SELECT_AN_OPTION), Toast.LENGTH_LONG).show();
            }
        } else if (directPlayPage.equalsIgnoreCase("Videos")) {
            if (isStreamingQualityItemSelected) {
                isStreamingQualityItemSelected = false;
                ToastActivity.finish();
                editor.putString("key_streaming_selected_position_video_movie_tvshow", String.valueOf(pos));
                editor.commit();
                // The video path also records that the last content played was a stream.
                editor.putString("key_last_content_video_movie_tvshow", "streaming");
                editor.commit();
                Intent intent = new Intent(StreamingQualityDialogCustomized.this, Videos_Content_Display_Free.class);
                Bundle extras = new Bundle();
                extras.putSerializable("myContentsList", categoryWiseContentBean);
                intent.putExtras(extras);
                if (SplashActivity.isNotificationEnable) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
                closeSplashScreen();
            } else {
                Toast.makeText(StreamingQualityDialogCustomized.this, getResources().getString(R.string.TOAST_PLEASE_SELECT_AN_OPTION), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sets the list container height to fit its rows, at 48dp each, capped at 3 rows in landscape
     * and 5 in portrait. Example: 4 labels in landscape give 3 × 48 = 144dp, which is converted to
     * pixels and then increased by 4. The orientation comes from the current configuration and
     * overrides the screen_mode extra.
     */
    private void showListItemAccordingToUI() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenMode = KEY_SCREEN_MODE_PORTRAIT;
        } else {
            screenMode = KEY_SCREEN_MODE_LANDSCAPE;
        }

        int max_size_display_portrait = 5;
        int max_size_display_landscape = 3;
        int actual_height_view = 48;

        // Any failure while sizing is logged and leaves the height as it was.
        try {
            if (itemsName != null && itemsName.length > 0) {
                int listCount = itemsName.length;

                if (screenMode.equalsIgnoreCase(KEY_SCREEN_MODE_LANDSCAPE)) {
                    if (listCount <= max_size_display_landscape) {
                        lay_ListView.getLayoutParams().height = convertDpToPixel(actual_height_view * listCount, listCount);
                    } else {
                        int mul = max_size_display_landscape * actual_height_view;
                        lay_ListView.getLayoutParams().height = convertDpToPixel(mul, listCount);
                    }
                } else if (screenMode.equalsIgnoreCase(KEY_SCREEN_MODE_PORTRAIT)) {
                    if (listCount <= max_size_display_portrait) {
                        lay_ListView.getLayoutParams().height = convertDpToPixel(actual_height_view * listCount, listCount);
                    } else {
                        int mul = max_size_display_portrait * actual_height_view;
                        lay_ListView.getLayoutParams().height = convertDpToPixel(mul, listCount);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showListItemAccordingToUI();
    }

    //Converts dp to pixels for the screen density and adds the list count
    public int convertDpToPixel(int dp, int listCount) {
        DisplayMetrics metrics = ToastActivity.getResources().getDisplayMetrics();
        // densityDpi / 160 is the dp scale: 144dp at 320 dpi gives 288, and with listCount 3 the
        // result is 291.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px + listCount;
    }

    public void onBackPressed() {
        // super already finishes this dialog; with Cancel hidden, Back also finishes the splash
        // activity.
        super.onBackPressed();

        if (!isCancelButtonShow) {
            finish();
            SplashActivity.splashActivity.finish();
        }
    }

    protected void onResume() {
        super.onResume();

        isDialogOpen = true;
    }

    protected void onPause() {
        super.onPause();

        isDialogOpen = false;
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Acts only when the app was started from a notification: it clears that flag so it applies
     * once, and finishes this dialog.
     */
    private void closeSplashScreen() {
        try {
            if (SplashActivity.isNotificationEnable) {
                SplashActivity.isNotificationEnable = false;
                finish();
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

}
