package com.brarario.launcher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// First form of the wallet screen (host of the wallet tabs); the wallet issue completes it.
public class MyWalletActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VURollApplication.setMyWalletActivity(this);
    }
}
