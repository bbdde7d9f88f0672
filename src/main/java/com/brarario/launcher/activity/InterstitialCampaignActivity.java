/*
 * Shows a full-screen campaign image whose URL comes from the launching Intent and, when the image
 * is tapped, sends the user to the redirect address. That address opens either in the app's
 * WebViewActivity or in whatever app handles a VIEW Intent for the URI. Tapping close, or
 * finishing a tap on the image, ends the screen. The three fields hold the Intent extras read in
 * onCreate, and the tap listener reads them again later.
 */
package com.brarario.launcher.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarario.launcher.R;

public class InterstitialCampaignActivity extends VURollActivity {

    String redirectUrl = "";
    String imageUrl;
    String inApp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interstitial_layout);

        ImageView image_banner = (ImageView) findViewById(R.id.image_banner);
        ImageView close = (ImageView) findViewById(R.id.close);

        try {
            redirectUrl = getIntent().getStringExtra("redirectUrl");
            imageUrl = getIntent().getStringExtra("imageUrl");
            inApp = getIntent().getStringExtra("inApp");
        } catch (Exception e) {
            try {
                VURollApplication.getInstance().trackEvent("Interstitial Campaign", "Opened:Failed", "");
            } catch (Exception e1) {

            }
            finish();
        }

        // If the image fails to load, Glide shows the images_320_180 drawable instead. The request
        // is tied to the application instance rather than to this activity.
        Glide.with(VURollApplication.getInstance()).load(imageUrl).apply(new RequestOptions().error(R.drawable.images_320_180)).into(image_banner);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        image_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal tolerates a null extra. Only "true" in any case, such
                // as "TRUE", opens the in-app web view; null or "false" takes the external VIEW
                // path.
                if ("true".equalsIgnoreCase(inApp)) {
                    Intent webViewIntent = new Intent(InterstitialCampaignActivity.this, WebViewActivity.class);
                    webViewIntent.putExtra("url", redirectUrl);
                    startActivity(webViewIntent);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(redirectUrl));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                        return;
                    }
                }

                try {
                    VURollApplication.getInstance().trackEvent("Interstitial Campaign", "Opened:Success", "");
                } catch (Exception e) {

                }
                finish();
            }
        });

    }
}
