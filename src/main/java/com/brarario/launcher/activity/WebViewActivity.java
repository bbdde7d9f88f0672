/*
 * Shows the page given by the url extra in a WebView, with a header for the title and the current
 * page's host and a progress bar fed by the load. Leaving the screen, either by back past the
 * start of the history or by the close button, can first show an interstitial when the
 * isInterstitialOn extra is set. That is a Facebook ad when Global_Constants.isInterstitialAdsOn
 * is set; otherwise it is the application's Google ad, if that is enabled and already loaded. The
 * menu opens the starting URL in another app or copies it to the clipboard.
 */
package com.brarario.launcher.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brarario.launcher.R;
import com.brarario.launcher.global.Global_Constants;

import java.net.MalformedURLException;
import java.net.URL;

public class WebViewActivity extends AppCompatActivity {
    WebView aWebView;
    String mWebsiteUrlTxt;
    TextView mWebsiteTitle, mWebsiteUrl;
    /**
     * Read from the is_from_reg_page extra. When set, the title passed in stays fixed and the
     * page's own title and host are not shown.
     */
    boolean isFromRegPage = false;
    boolean isInterstitialOn = false;

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the screen only when there is no earlier
        // page.
        if (aWebView.canGoBack()) {
            aWebView.goBack();
        } else {
            super.onBackPressed();
            // The ad is requested after super.onBackPressed has started finishing. Any exception
            // from the ad code is ignored, so leaving still goes ahead.
            if (isInterstitialOn) {
                try {
                    if (Global_Constants.isInterstitialAdsOn)
                        showFacebookInterstitialAds();
                    else {
                        if (Global_Constants.IsGoogleInterstitialAdShow && VURollApplication.mInterstitialGoogleAd != null && VURollApplication.mInterstitialGoogleAd.isLoaded())
                            VURollApplication.mInterstitialGoogleAd.show();
                    }
                } catch (Exception ignored) {
                }
            }
            // overridePendingTransition takes effect only when called right after finish, which is
            // why it follows the back handling.
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        // Entry slide, set while the activity starts.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        mWebsiteTitle = findViewById(R.id.title);
        mWebsiteUrl = findViewById(R.id.url);
        Toolbar toolbar = findViewById(R.id.toolbar);
        final ProgressBar webViewProgress = findViewById(R.id.web_view_progressbar);
        aWebView = (WebView) findViewById(R.id.news_webview);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        } catch (NullPointerException ignored) {
        }
        setTitle("");
        // This same starting string is what the menu opens in a browser and copies, even after the
        // user follows links.
        mWebsiteUrlTxt = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        isFromRegPage = getIntent().getBooleanExtra("is_from_reg_page", false);

        try {
            isInterstitialOn = getIntent().getBooleanExtra("isInterstitialOn", false);
        } catch (Exception ignored) {
        }
        if (isFromRegPage) {
            mWebsiteTitle.setText(title);
        } else {
            mWebsiteTitle.setText("www.videoportal.example");
        }
        aWebView.getSettings().setJavaScriptEnabled(true);
        aWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        aWebView.getSettings().setAllowFileAccess(true);
        aWebView.getSettings().setDatabaseEnabled(true);
        aWebView.getSettings().setAllowContentAccess(true);
        aWebView.getSettings().setAppCacheEnabled(true);
        aWebView.getSettings().setLoadsImagesAutomatically(true);
        aWebView.getSettings().setDomStorageEnabled(true);
        aWebView.getSettings().setUseWideViewPort(true);
        // These two settings exist only from API 16, and the check is strictly above it, so they
        // are set from API 17. They stop scripts in file: pages from reading other files or other
        // origins.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            aWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            aWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // Shows the progress bar when any load starts, including each new page the user opens, and
        // hides it when that load finishes.
        aWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webViewProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewProgress.setVisibility(View.GONE);
            }
        });
        // Called repeatedly during a load with values from 0 to 100. The bar follows it, and
        // outside the registration flow the header is refreshed from the view on each call.
        aWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                webViewProgress.setProgress(progress);
                try {
                    if (!isFromRegPage && view != null) {
                        String url = view.getOriginalUrl();
                        String title = view.getTitle();
                        // A missing or empty title keeps the previous text, so the starting label
                        // stays until the page reports a title.
                        if (title != null && !title.isEmpty()) {
                            mWebsiteTitle.setText(title);
                        }
                        try {
                            // Only the host part is shown. A value that does not parse is logged
                            // by the inner catch, and anything else thrown is logged by the outer
                            // one.
                            URL url2 = new URL(url);
                            String domain = url2.getHost();
                            // An empty host leaves the host line as it was.
                            if (!domain.isEmpty()) {
                                mWebsiteUrl.setVisibility(View.VISIBLE);
                                mWebsiteUrl.setText(domain);
                            }

                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        aWebView.loadUrl(mWebsiteUrlTxt);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The close button follows the same ad rule as back, but finishes directly without
                // going back through the page history.
                if (isInterstitialOn) {
                    try {
                        if (Global_Constants.isInterstitialAdsOn)
                            showFacebookInterstitialAds();
                        else {
                            if (Global_Constants.IsGoogleInterstitialAdShow && VURollApplication.mInterstitialGoogleAd != null && VURollApplication.mInterstitialGoogleAd.isLoaded())
                                VURollApplication.mInterstitialGoogleAd.show();
                        }
                    } catch (Exception ignored) {
                    }
                }
                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                break;
            // Opens the starting URL, not the page now shown. If no app can handle it, the
            // exception is logged and nothing else happens.
            case R.id.open_in_browser:
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(mWebsiteUrlTxt));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            // Copies the starting URL as plain text with the label url.
            case R.id.copy_url:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("url", mWebsiteUrlTxt);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, R.string.url_copied, Toast.LENGTH_SHORT).show();
                break;
        }

        // Every handled case still falls through to the default handling for the return value.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads a new ad on each call and shows it as soon as it has loaded. The ad object is
     * destroyed when it is dismissed or when an error is reported.
     */
    public void showFacebookInterstitialAds() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, Global_Constants.FacebookNotificationInterstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.destroy();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                interstitialAd.destroy();
            }

            @Override
            public void onAdLoaded(final Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

}
