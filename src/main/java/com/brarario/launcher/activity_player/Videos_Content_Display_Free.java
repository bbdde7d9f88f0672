package com.brarario.launcher.activity_player;

import android.os.Bundle;
import android.widget.TextView;

import com.brarario.launcher.activity.VURollActivity;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;

// First form of the online video player: it reads what its callers pass and shows the title; the "Play a video" issue completes it.
public class Videos_Content_Display_Free extends VURollActivity {

    private CategoryWiseContentListItemBean content;
    private String classId;
    private boolean isFbInterstitialOn;
    private boolean isNeedToShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Lists pass the whole item; notifications, banners and the dashboard pass its class id.
            content = (CategoryWiseContentListItemBean) extras.getSerializable("myContentsList");
            classId = content != null ? content.getClassId() : extras.getString("class_id");
            isFbInterstitialOn = extras.getBoolean("is_fb_interstitial_on", false);
            isNeedToShare = extras.getBoolean("isNeedToShare", false);
        }
        TextView title = new TextView(this);
        title.setText(content != null ? content.getTitle() : classId);
        setContentView(title);
    }
}
