package com.brarario.launcher.activity;

import android.support.v7.app.AppCompatActivity;

// First form of the screen a "fbconnect" notification opens; a later issue completes it.
public class ConnectActivity extends AppCompatActivity {
}
