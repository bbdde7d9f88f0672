package com.brarario.launcher.youtube_player;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brarario.launcher.activity.VURollActivity;

// First form of the YouTube player: it reads what its callers pass and shows the link; the "Play a video" issue completes it.
public class YouTube_Custom_Player extends VURollActivity {

    private String streamingUrl;
    private String youtubeContentType;
    private String classId;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        streamingUrl = intent.getStringExtra("streaming_url");
        youtubeContentType = intent.getStringExtra("youtubeContentType");
        classId = intent.getStringExtra("classId");
        userName = intent.getStringExtra("userName");
        TextView link = new TextView(this);
        link.setText(streamingUrl);
        setContentView(link);
    }
}
