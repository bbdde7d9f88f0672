package com.brarario.launcher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.Settings;

// The PayTM transfer result screen: title and message from the extras; after a transfer that went
// through (isRateUsLayoutShow) also the rate-us part, which opens the app's store page.
public class PaytmThankyouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_thankyou);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("message"));
        if (getIntent().getBooleanExtra("isRateUsLayoutShow", false)) {
            findViewById(R.id.rate_us_layout).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.openStorePage(PaytmThankyouActivity.this);
            }
        });
    }
}
