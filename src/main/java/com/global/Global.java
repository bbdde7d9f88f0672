package com.global;

import android.content.Context;
import android.os.Environment;

// Download folders on external storage, and the old screens' footer-ad flags and messages.
public class Global {

    public static String msg_insufficient_balance = "Insufficient balance. Please recharge and try again.";

    public static boolean screen_favourite = false;
    public static boolean screen_invite_friend = false;
    public static boolean screen_livetv_pack = false;
    public static boolean screen_movie_content_play = false;
    public static boolean screen_movie_content_subscribe = false;
    public static boolean screen_movie_pack = false;
    public static boolean screen_recording_content_play = false;
    public static boolean screen_tvshows_content_play = false;
    public static boolean screen_tvshows_episodes = false;
    public static boolean screen_tvshows_subcategory = false;
    public static boolean screen_video_content_play = false;
    public static boolean screen_watch_later = false;

    private static String root() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/BraraRio/";
    }

    public static boolean isSdCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // Finished downloads; callers append file names, so each folder ends with "/".
    public static String getExternalDirectoryFolder() {
        return root() + "Downloads/";
    }

    // Downloads in progress, moved to getExternalDirectoryFolder() when complete.
    public static String getExternalDirectoryFolderTemporary() {
        return root() + ".temp/";
    }

    // Thumbnails of the downloaded videos ("<video name>.jpg"), in the app's own external folder.
    public static String getOfflineImageFolder(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName() + "/images/";
    }
}
