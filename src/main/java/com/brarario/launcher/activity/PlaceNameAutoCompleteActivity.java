package com.brarario.launcher.activity;

import android.support.v7.app.AppCompatActivity;

// First form of the place picker (its result extra is "LOCATION"); the upload issue completes it.
public class PlaceNameAutoCompleteActivity extends AppCompatActivity {
}
