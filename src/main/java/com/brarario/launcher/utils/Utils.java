/*
 * Static helpers that the screens call one at a time; none of them keeps state between calls. The
 * only thing held beyond a call is the popup menu's listener, which keeps the view's context, user
 * name and class id until an item is picked. Several helpers return "" or null instead of
 * throwing, while getToken passes on a missing SHA-256 as an exception.
 */
package com.brarario.launcher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.LoginActivity;
import com.brarario.launcher.preferences.Preferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Static helpers of the new screens: network state, server base URL, dates, device data, item menu.
public class Utils {

    public enum SearchPageType {
        Videos, Creators, Tags, LiveTV
    }

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Item ids of the popup menu; onMenuItemClick treats any id other than MENU_PROFILE as the
     * details item.
     */
    private static final int MENU_PROFILE = 1;
    private static final int MENU_DETAILS = 2;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and that counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Retrofit needs a base URL ending in "/"; the API paths are relative to it.
    public static String getBASEURL(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public static void goToLoginScreen(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    // "5 minutes ago" style text for a server date; "" for less than a minute or an unreadable date.
    public static String getDateDifference(String date) {
        if (date == null) {
            return "";
        }
        Date created;
        try {
            // The string is read in the device's default time zone; Locale.US keeps the parsing
            // the same whatever the device language.
            created = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return "";
        }
        // Whole minutes, truncated. A future date gives a negative count and takes the "" branch.
        // As an example, 90 minutes gives 1 hour, so "1 hour ago". Months are 30-day blocks, so 59
        // days gives "1 month ago", and 400 days gives "1 year ago".
        long minutes = (System.currentTimeMillis() - created.getTime()) / 60000;
        if (minutes < 1) {
            return "";
        }
        if (minutes < 60) {
            return ago(minutes, "minute");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return ago(hours, "hour");
        }
        long days = hours / 24;
        if (days < 30) {
            return ago(days, "day");
        }
        if (days < 365) {
            return ago(days / 30, "month");
        }
        return ago(days / 365, "year");
    }

    private static String ago(long count, String unit) {
        // The plural "s" is added for every count except 1, so 3 gives "3 minutes ago" and 1 gives
        // "1 minute ago".
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }

    // Menu of a content item: its creator's profile or the content page.
    public static void showDetailsForPopupMenu(final View view, final String userName, final String classId) {
        final Context context = view.getContext();
        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenu().add(0, MENU_PROFILE, 0, "View profile");
        popup.getMenu().add(0, MENU_DETAILS, 1, "View details");
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(context, CategoryWiseContentActivity.class);
                if (item.getItemId() == MENU_PROFILE) {
                    // A case-insensitive match with the stored user name picks the own-profile
                    // screen over the other-user screen. The profile branch sends no CLASS_ID and
                    // the details branch sends no USER_NAME.
                    boolean own = Preferences.getUserName(context).equalsIgnoreCase(userName);
                    intent.putExtra(CategoryWiseContentActivity.USER_NAME, userName);
                    intent.putExtra(CategoryWiseContentActivity.API_TYPE, CategoryWiseContentActivity.MY_PROFILE_API);
                    intent.putExtra(CategoryWiseContentActivity.SCREEN_NAME, own ? CategoryWiseContentActivity.OWN_PROFILE_SCREEN : CategoryWiseContentActivity.USER_PROFILE_SCREEN);
                } else {
                    intent.putExtra(CategoryWiseContentActivity.API_TYPE, CategoryWiseContentActivity.CONTENT_API);
                    intent.putExtra(CategoryWiseContentActivity.SCREEN_NAME, CategoryWiseContentActivity.CONTENT_SCREEN);
                    intent.putExtra(CategoryWiseContentActivity.CLASS_ID, classId);
                }
                context.startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
        popup.show();
    }

    public static int getNotificationIcon() {
        // Lollipop and later get the notification drawable; earlier versions get the launcher
        // icon.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_launcher_notification : R.drawable.ic_launcher;
    }

    // Request token "j": SHA-256 (hex) of "<package name>|<action>".
    public static String getToken(Context context, String action) throws NoSuchAlgorithmException {
        // getBytes uses the platform default charset, so the token depends on it for any non-ASCII
        // action.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((context.getPackageName() + "|" + action).getBytes());
        StringBuilder token = new StringBuilder();
        for (byte b : hash) {
            // "%02x" writes each byte as two lowercase hex digits, so the 32-byte digest becomes a
            // 64-character token.
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and callers then get "".
        return id != null ? id : "";
    }

    // File path of a picked image or video, or null when the provider gives none.
    public static String getPath(Context context, Uri uri) {
        // A file URI already carries the path. Every other URI is asked for its DATA column.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read, and an empty cursor gives null. The finally block closes
            // the cursor on every path, including a missing column.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getVersionInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives "" instead of an exception.
            return "";
        }
    }

    public static boolean isValidYouTubeUrl(String url) {
        return url.trim().matches("(?i)^(https?://)?(www\\.|m\\.)?(youtube\\.com/(watch\\?(.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)[A-Za-z0-9_-]{11}([?&#].*)?$");
    }
}
