package com.brarario.launcher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// First form of the profile settings screen; the edit-profile issue completes it.
public class EditProfileActivity extends AppCompatActivity {

    // The settings tab to show first.
    private int tabPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabPos = getIntent().getIntExtra("tab_pos", 0);
    }
}
