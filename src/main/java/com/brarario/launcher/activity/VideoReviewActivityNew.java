package com.brarario.launcher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// First form of the review screen of a recorded video; the upload issue completes it.
public class VideoReviewActivityNew extends AppCompatActivity {

    // Finished by FillVideoDetailsActivity once the upload starts.
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
