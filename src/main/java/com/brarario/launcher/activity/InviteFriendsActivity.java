/*
 * Builds an invite screen that shows the user's referral code and a grid of apps that can share
 * text, then sends a prepared invitation straight to the app the user taps. getAppsList both fills
 * the grid and creates the shared intent field. Each grid click fills that intent with a subject,
 * the invitation text and the tapped app's component before starting it. Invitation and screen
 * texts come from Preferences when non-empty, otherwise from built-in defaults, with their
 * placeholders replaced. Tapping the code copies it to the clipboard, and a bottom ad banner
 * appears only when a preference and a global flag both allow it.
 */
package com.brarario.launcher.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brarario.launcher.R;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.preferences.Preferences;

import java.util.List;
import java.util.Locale;

public class InviteFriendsActivity extends VURollActivity {

    /**
     * Created by getAppsList and reused by every grid click, so getAppsList must run before the
     * first click. Each click overwrites its type, extras and component instead of starting from a
     * fresh Intent.
     */
    Intent intent;
    Context context;
    TextView mWalletAmount;
    private AdView mAdView;
    private LinearLayout bottom_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_friends_activity);
        context = this;
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(R.string.invite);

        GridView grid = (GridView) findViewById(R.id.apps_list);
        TextView displayMsg = (TextView) findViewById(R.id.display_msg);
        TextView referralCodeText = (TextView) findViewById(R.id.referral_code_text);
        TextView refer_and_earn = (TextView) findViewById(R.id.refer_and_earn);
        // The referral code that is shown and shared is the stored user name.
        final String referralCode = Preferences.getUserName(context);
        // The refer_and_earn resource is a format string filled in with the stored referral bonus.
        refer_and_earn.setText(String.format(getString(R.string.refer_and_earn), Preferences.getReferralBonus(context)));
        String inviteAndEarnMsg = String.format(getString(R.string.invite_and_earn_msg));
        String inviteScreenText = Preferences.getInviteScreenText(context);

        // An empty stored screen text keeps the resource message. Otherwise the stored text is
        // used, with each "RupeeSymbol" placeholder replaced by the txt_rs string.
        if (!inviteScreenText.isEmpty()) {
            inviteAndEarnMsg = Preferences.getInviteScreenText(context);
            inviteAndEarnMsg = inviteAndEarnMsg.replace("RupeeSymbol", getString(R.string.txt_rs));
        }

        displayMsg.setText(inviteAndEarnMsg);
        referralCodeText.setText(referralCode);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> appList = getAppsList();
        // The adapter and the click handler share this list, so grid position i maps straight to
        // the ResolveInfo the user tapped.
        final AppAdapter adapter = new AppAdapter(pm, appList);

        grid.setAdapter(adapter);


        //Copy To clipboard

        referralCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyReferralCodeToClipboard(referralCode);

            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView< ? > parent, View view, int i, long id) {
                try {
                    // Built-in text, used only when no invitation text is stored.
                    String invitationText = "Earn free recharge everyday!\n" +
                            "Get paid for just watching or uploading great videos.\n" +
                            "Use my referral code ''" + referralCode + "'' to get instant joining bonus.\n" +
                            "Click:https://goo.gl/NpWhG7";
                    String text = Preferences.getInvitationText(context);

                    // Stored text gets two substitutions. For example, "Use ReplaceReferralCode
                    // for RupeeSymbol50" with code abc becomes "Use abc for " followed by the
                    // txt_rs string and "50".
                    if (!text.isEmpty()) {
                        invitationText = Preferences.getInvitationText(context);
                        invitationText = invitationText.replace("RupeeSymbol", getString(R.string.txt_rs)).replace("ReplaceReferralCode", referralCode);
                    }
                    text = Preferences.getSubOfInvitation(context);
                    String subOfInvitation = "You are invited to use BraraRio & earn referral BONUS!";
                    if (!text.isEmpty()) {
                        subOfInvitation = Preferences.getSubOfInvitation(context);
                        subOfInvitation = subOfInvitation.replace("RupeeSymbol", getString(R.string.txt_rs));
                    }
                    // Replaces the message/rfc822 type that getAppsList gave this intent, so mail
                    // apps also receive plain text.
                    intent.setType("text/plain");

                    intent.putExtra(Intent.EXTRA_TEXT, invitationText);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subOfInvitation);
                    // The position indexes the adapter's list: mail handlers first, then the
                    // allowed text handlers.
                    ResolveInfo launchable = (ResolveInfo) adapter.getItem(i);
                    ActivityInfo activity = launchable.activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    // Target the chosen app directly
                    intent.setComponent(name);
                    // Because a component is set, no chooser appears and the tapped activity is
                    // started directly.
                    startActivity(intent);

                    // The event is sent only after startActivity returns without throwing, and its
                    // label carries the tapped package name.
                    try {
                        VURollApplication.getInstance().trackEvent("Invite", "Copied to Clipboard", "" + activity.applicationInfo.packageName);
                    } catch (Exception e) {

                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        });

        mAdView = (AdView) findViewById(R.id.admob);
        bottom_banner = (LinearLayout) findViewById(R.id.bottom_banner);
        // The banner loads only when both the stored small-banner preference and the invite-screen
        // constant are true. Otherwise the ad view is left as the layout declares it.
        if (Preferences.isSmallBannerAdShow(context) && Global_Constants.SCREEN_INVITE_FRIEND) {
            showGoogleAdsBanner();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The exit animation slides right, reversing the slide-left entry set in onCreate. The
            // event still falls through to the superclass.
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same slide-right exit as the toolbar home button.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    protected void onPause() {
        // The ad is paused before the superclass call and resumed after it, and both steps are
        // skipped when the layout has no admob view.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            // Clearing the listener before destroy stops late load callbacks from touching the
            // banner views of a destroyed screen.
            mAdView.setAdListener(null);
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Grid adapter over the resolved share activities. It recycles row views and caches each row's
     * label and icon views in a Holder stored as the row's tag.
     */
    class AppAdapter extends BaseAdapter {
        List<ResolveInfo> mApps;
        private PackageManager pm = null;

        AppAdapter(PackageManager pm, List<ResolveInfo> apps) {
            this.pm = pm;
            this.mApps = apps;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // Only a null convertView inflates a new row; recycled rows are rebound in place.
            if (row == null) {
                row = newView(parent);
            }

            bindView(position, row);

            return row;
        }

        @Override
        public int getCount() {
            return (mApps.size());
        }

        @Override
        public Object getItem(int position) {
            return (mApps.get(position));
        }

        @Override
        public long getItemId(int position) {
            // Positions double as item ids.
            return (position);
        }

        private View newView(ViewGroup parent) {
            // attachToRoot is false, so the GridView adds the row itself while the parent still
            // supplies layout parameters.
            return (LayoutInflater.from(InviteFriendsActivity.this).inflate(R.layout.invite_app_item, parent, false));
        }

        private void bindView(int position, View row) {
            // The Holder is created once per inflated row and found again through the tag on later
            // binds.
            Holder holder = (Holder) row.getTag();
            if (holder == null) {
                holder = new Holder();
                holder.label = (TextView) row.findViewById(R.id.app_title);
                holder.icon = (ImageView) row.findViewById(R.id.app_icon);
                row.setTag(holder);
            }
            // Label and icon are loaded from the PackageManager on every bind, on the UI thread.
            holder.label.setText(this.mApps.get(position).loadLabel(this.pm));
            holder.icon.setImageDrawable(this.mApps.get(position).loadIcon(this.pm));
        }

        class Holder {
            TextView label;
            ImageView icon;
        }
    }

    /**
     * Returns the message/rfc822 SEND handlers followed by the text/plain SEND handlers whose
     * package names match an allowed list. As a side effect, it creates the intent field that grid
     * clicks reuse.
     */
    private List<ResolveInfo> getAppsList() {

        PackageManager pm = getPackageManager();

        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");

        // Mail apps, extended below with the allowed sharing apps
        List< ResolveInfo > mailAppList = pm.queryIntentActivities(intent, 0);

        //Get List of Apps

        Intent appsListIntent = new Intent(Intent.ACTION_SEND);
        appsListIntent.setType("text/plain");
        // Each text/plain handler is kept only if its lower-cased package name contains one of the
        // listed substrings. An activity that also answered the message/rfc822 query is then
        // listed twice.
        List< ResolveInfo > appList = pm.queryIntentActivities(appsListIntent, 0);
        for (int i = 0; i < appList.size(); i++) {
            ResolveInfo launchable = appList.get(i);
            ActivityInfo info = launchable.activityInfo;
            String packageName = launchable.activityInfo.packageName;
            // Locale.US keeps lower-casing independent of the device language, so the match is
            // case-insensitive.
            packageName = packageName.toLowerCase(Locale.US);
            // Matching is by substring. For example, "com.android.mms" passes because it contains
            // "mms", and any package containing "twitter" anywhere passes too.
            if (packageName.contains("twitter") || packageName.contains("linkedin") || packageName.contains("clipboard") ||
                    packageName.contains("com.google.android.talk") || packageName.contains("com.google.android.apps.plus")
                    || packageName.contains("whatsapp") || packageName.contains("mms") || packageName.contains("viber") || packageName.contains("kik.android") || packageName.contains("org.telegram.messenger") || packageName.contains("com.tencent.mm") || packageName.contains("jp.naver.line.android") || packageName.contains("com.ninja.sms.promo") || packageName.contains("com.sec.chaton") || packageName.contains("com.bbm"))    // Allowed sharing apps
            {
                //Found one of the allowed apps
                ComponentName name;
                Intent newIntent = new Intent();
                name = new ComponentName(packageName, info.name);

                newIntent.setComponent(name);
                newIntent.setAction(Intent.ACTION_SEND);
                newIntent.setType("text/plain");
                if (packageName.contains("android.gm"))
                    newIntent.setType("message/rfc822");
                if (packageName.contains("com.google.android.apps.docs"))
                    newIntent.setType("message/rfc822");
                if (packageName.contains("com.estrongs.android.pop"))
                    newIntent.setType("file/*");
                mailAppList.add(launchable);

            }

        }

        return( mailAppList );
    }

    /**
     * Puts the code on the primary clip under the label "referral code", confirms with a short
     * toast, then records an event.
     */
    void copyReferralCodeToClipboard(String referralCode) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("referral code", referralCode);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(InviteFriendsActivity.this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();

        VURollApplication.getInstance().trackEvent("Invite", "Copied to Clipboard", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results do anything: request code 11 opens a new instance of this screen
        // and 22 opens MyWalletActivity. Other codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                startActivity(new Intent(InviteFriendsActivity.this, InviteFriendsActivity.class));
            }

            if (requestCode == 22) {
                startActivity(new Intent(InviteFriendsActivity.this, MyWalletActivity.class));
            }
        }
    }

    /**
     * Shows the container and the ad view only after a successful load and hides both on failure,
     * so no empty strip remains when no ad arrives.
     */
    private void showGoogleAdsBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bottom_banner.setVisibility(View.VISIBLE);

                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                bottom_banner.setVisibility(View.GONE);
                mAdView.setVisibility(View.GONE);
            }
        });
    }
}
