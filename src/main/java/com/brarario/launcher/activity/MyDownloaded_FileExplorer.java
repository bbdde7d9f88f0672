/*
 * Lists the files in the download folder, newest first, each with a thumbnail that comes from a
 * matching .jpg in the offline image folder or is generated from the video. onResume resolves both
 * folders and calls load, which builds the static fileList synchronously. It then starts a
 * background thread that decodes the thumbnails and posts back to the UI thread, which sets the
 * content view and attaches an adapter whose rows open the player or ask to delete the file. The
 * notLoadAgain flag decides whether onResume rescans the folders. Confirmation dialogs are a
 * separate activity whose button callbacks are static listeners assigned right after it is
 * started, and a connectivity receiver can show a bar that restarts the app from the splash
 * screen.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free_Offline;
import com.brarario.launcher.ui.ToastDialogCustomized;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.global.Global;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyDownloaded_FileExplorer extends Activity {
    /**
     * Re-created on every onResume from the Global folder paths; loadFileList creates either
     * folder if it is missing.
     */
    private File file_video_path, file_image_path;
    /**
     * Filled from the image folder listing and kept in step by index with FilePathStrings.
     */
    private String[] FileNameStrings;
    private File[] listFile;
    private String FilePathStrings[];
    /**
     * Static and replaced on each load, with one Item per non-hidden, non-directory entry in
     * newest-first order; row positions index into this order.
     */
    public static Item fileList[];
    private static final String TAG = "F_PATH";
    /**
     * Set on the UI thread to the thumbnail array of the latest load, matched to fileList by
     * index.
     */
    public static Bitmap thumbnail[];
    ListAdapter adapter;
    private ProgressDialog pd;
    /**
     * Written on the UI thread when a delete is confirmed and read by the delete worker thread; it
     * holds the matching .jpg or null.
     */
    File imageFile = null;
    ArrayList<String> fileNames = new ArrayList<String>();
    ListView lv;
    private String IMAGE_FOLDER_PATH = "";
    private NetworkChangeReceiver receiver;
    /**
     * Last connectivity state seen by the receiver, so only a change from disconnected to
     * connected is logged.
     */
    private boolean isConnected = false;
    private static final String LOG_TAG = "CheckNetworkStatus";
    /**
     * Set once loadFileList's UI step has called setContentView; refreshMethod does nothing before
     * then because it looks up views in that layout.
     */
    private boolean activityCreated = false;
    final Activity activity = this;
    final Context context = this;
    float duration[];
    SimpleDateFormat currentProgramDateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    /**
     * When true, back shows an exit confirmation instead of the normal back handling.
     */
    static boolean isExit;
    /**
     * Written by the delete worker thread and read only afterwards, in the runnable that thread
     * posts to the UI.
     */
    boolean deleted;
    /**
     * Gates the rescan in onResume; cleared when opening the player or cancelling a delete, and
     * set again only after a successful delete.
     */
    boolean notLoadAgain = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No content view is set here; loadFileList picks the list or the empty layout after the
        // thumbnails are ready.
        pd = CustomProgressDialog.createProgressDialog(activity);
    }

    @Override
    protected void onDestroy() {
        Log.v(LOG_TAG, "onDestory");
        super.onDestroy();
        // The receiver exists only if onResume registered it under the splash flag, hence the null
        // check.
        if (receiver != null)
            unregisterReceiver(receiver);

    }

    @Override
    protected void onResume() {

        super.onResume();


        // The non-null check keeps repeated resumes from registering a second receiver; the one
        // registered is removed in onDestroy.
        if (SplashActivity.isRefreshAppOnOfflineFeatureScreen && receiver == null) {
            // register BroadcastReceiver.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new NetworkChangeReceiver();
            registerReceiver(receiver, intentFilter);
        }

        // Both folders are resolved on every resume, before the storage check decides whether to
        // load.
        String VIDEO_FOLDER_PATH = Global.getExternalDirectoryFolder();
        IMAGE_FOLDER_PATH = Global.getOfflineImageFolder(context);

        file_video_path = new File(VIDEO_FOLDER_PATH);
        file_image_path = new File(IMAGE_FOLDER_PATH);

        try {
            // Without storage only a toast is shown and no content view is set.
            if (Global.isSdCardPresent()) {
                // After returning from the player or a cancelled delete this stays false, so the
                // existing list is kept without rescanning.
                if (notLoadAgain)
                    load();
            } else
                Toast.makeText(this, activity.getResources().getString(R.string.TOAST_SD_CARD_NOT_PRESENT_PLEASE_MOUNT_STORAGE_DEVICE), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }

    private void load() {
        try {
            // Any runtime exception from the synchronous listing is logged here, and the screen
            // keeps whatever view it had.
            loadFileList();
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
    }

    private void loadFileList() {
        try {
            if (!file_video_path.exists()) {
                file_video_path.mkdirs();
            }
            if (!file_image_path.exists()) {
                file_image_path.mkdirs();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "unable to write on the sd card ");
        }
        // Incase of first execution if image download folder is not created then following
        // methods will fail.
        if (file_image_path.isDirectory()) { //  to count images int the folder
            // listFiles returns the entries of the image folder, which the isDirectory check has
            // just confirmed exists.
            listFile = file_image_path.listFiles();
            // Create a String array for FilePathStrings
            FilePathStrings = new String[listFile.length];
            // Create a String array for FileNameStrings
            FileNameStrings = new String[listFile.length];
            for (int i = 0; i < listFile.length; i++) {
                // Get the path of the image file
                FilePathStrings[i] = listFile[i].getAbsolutePath();
                // Get the name image file
                FileNameStrings[i] = listFile[i].getName();
            }
        }
        if (file_video_path.exists()) {
            // The condition reduces to not a directory and not hidden, so plain files and other
            // non-directory entries are listed.
            FilenameFilter filter = new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    File f = new File(dir, name);
                    if ((f.isFile() || !f.isDirectory()) && !f.isHidden())
                        return true;
                    else
                        return false;
                }
            };
            File[] files = new File(file_video_path.toString()).listFiles(filter); // List of videos
            // Sorts newest first: a file with lastModified 2000 against one with 1000 gets -1 and
            // comes first. Comparing instead of subtracting keeps the long timestamps from
            // overflowing an int result.
            Arrays.sort(files, new Comparator() {
                public int compare(Object o1, Object o2) {

                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            });
            File[] imageFiles = new File(file_image_path.toString()).listFiles(filter); // List of Images
            // The images folder may be missing or empty.
            if (imageFiles != null && imageFiles.length > 0) {
                Arrays.sort(imageFiles, new Comparator() {
                    public int compare(Object o1, Object o2) {

                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }

                });
            }
            // Keeps only the text after the last slash, e.g. "/sdcard/dl/clip.mp4" becomes
            // "clip.mp4".
            final String[] file = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                file[i] = files[i].toString().substring(
                        files[i].toString().lastIndexOf("/") + 1);
            }

            // fileList is replaced here, so the thread and adapter below see this listing through
            // the items snapshot.
            fileList = new Item[file.length];

            for (int i = 0; i < file.length; i++) {
                File sel = new File(file[i]);
                // Rebuilds the full path from the bare name, since file[] holds names only.
                sel = new File(file_video_path + "/" + sel);
                if (!sel.isDirectory()) {
                    String contentType = getMimeType(sel.getAbsolutePath());
                    int icn = R.drawable.file_icon;
                    if (contentType != null) {
                        // The checks run in order and the first match picks the icon: "audio/mpeg"
                        // gives music, any image type gives gallery, a type containing both
                        // "application" and "package" gives installer, and any video type gives
                        // video. Other types keep file_icon.
                        if (contentType.contains("audio") && contentType.contains("mpeg")) {
                            icn = R.drawable.music_2;
                        } else if (contentType.contains("image")) {
                            icn = R.drawable.gallary_2;
                        } else if (contentType.contains("application") && contentType.contains("package")) {
                            icn = R.drawable.package_installer;
                        } else if (contentType.contains("video")) {
                            icn = R.drawable.video_2;
                        }
                        fileList[i] = new Item(file[i], icn);
                        // A directory entry gets the directory icon in place of the type icon.
                        File fileSel = new File(file_video_path, file[i]);
                        if (fileSel.isDirectory()) {
                            fileList[i].icon = R.drawable.directory_icon;
                        }

                    } else {
                        // When no MIME type is known for the extension, the generic file icon is
                        // used.
                        fileList[i] = new Item(file[i], R.drawable.file_icon);
                        File fileSel = new File(file_video_path, file[i]);
                        if (fileSel.isDirectory()) {
                            fileList[i].icon = R.drawable.directory_icon;
                        }
                    }
                }
            }
        } else {
            Log.e("F_PATH", "file_video_path does not exist");
        }

        try  {
            // The dialog stays up while thumbnails are built and is dismissed by the UI runnable
            // at the end of the load.
            if(pd == null) {
                pd = CustomProgressDialog.createProgressDialog(activity);
                pd.show();
            }
            else
                pd.show();
        }
        catch (Exception ex){

        }

        // Captures the current array, so the worker thread and the adapter keep using this listing
        // even if a later load replaces fileList.
        final Item[] items = fileList;
        // Thread to provide thumbnail images from video and images from another folder.
        new Thread(new Runnable() {
            public void run() {

                // No array is made when there is nothing to show, and the UI step then takes the
                // empty layout.
                final Bitmap[] thumbs = (items != null && items.length > 0) ? new Bitmap[items.length] : null;
                if (items != null && items.length > 0) {
                    // Filled by index, so thumbs[i] always belongs to items[i]; getView
                    // reads it through the same position.
                    for (int i = 0; i < items.length; i++) {
                        String itemName = items[i].file; // File name at ith position
                        File file_in = new File(file_video_path + "/" + itemName);
                        final String sel = file_in.getAbsolutePath(); // Absolute path of the video file at ith position.
                        String fileName = file_in.getName(); // Finds Title of each video file.
                        // A name without a dot is used whole as the base name. The folder path is
                        // joined with no
                        // separator, so IMAGE_FOLDER_PATH must already end with one; for example
                        // "clip.mp4" looks for "<image folder>clip.jpg".
                        File fileImagePath = new File(IMAGE_FOLDER_PATH + baseName(fileName) + ".jpg");
                        // A prepared .jpg is preferred; otherwise a mini thumbnail is taken from
                        // the video, and it is null if the frame cannot be read, leaving the row
                        // image blank.
                        boolean thumbnailImageExists = fileImagePath.isFile();
                        if (thumbnailImageExists) {
                            thumbs[i] = BitmapFactory.decodeFile(IMAGE_FOLDER_PATH + baseName(fileName) + ".jpg"); // Store the image in the array
                        } else {
                            thumbs[i] = ThumbnailUtils.createVideoThumbnail(sel, MediaStore.Images.Thumbnails.MINI_KIND);
                        }
                    } // end loop
                } // end if
                // Views may only be changed on the main thread, so building the adapter and
                // setting the layout are posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (items != null && items.length > 0) {
                            thumbnail = thumbs;
                            // ArrayAdapter puts Item.toString, the full file name, into the text
                            // view; getView then replaces it with the base name.
                            adapter = new ArrayAdapter<Item>(MyDownloaded_FileExplorer.this, R.layout.retail_activity_file_explorer_select_dialog_item, R.id.textView_downloaded_content_val, items) {
                                public View getView(final int position, View convertView, ViewGroup parent) {
                                    // super.getView inflates or reuses a row, and the listeners
                                    // below are replaced on each bind so they capture this row's
                                    // position and file.
                                    View view = super.getView(position, convertView, parent);
                                    TextView textView = (TextView) view.findViewById(R.id.textView_downloaded_content_val);
                                    TextView artist = (TextView) view.findViewById(R.id.artist);
                                    final ImageView imageView = (ImageView) view.findViewById(R.id.thumbnail);
                                    ImageView delete_imageview_recording = (ImageView) view.findViewById(R.id.video_delete);
                                    final String itemName = items[position].file; // File name at ith position
                                    File file_in = new File(file_video_path + "/" + itemName);
                                    final String sel = file_in.getAbsolutePath();
                                    final String fileName = file_in.getName();


                                    Bitmap bitmap = thumbs[position];
                                    imageView.setImageBitmap(bitmap);// Retrieve the thumbnails from the array
                                    // Shows the name without its extension, e.g. "clip.mp4" as
                                    // "clip".
                                    textView.setText(baseName(fileName));
                                    // Converts 5 dp to pixels with rounding; at density 2.0 that
                                    // is 5 * 2 + 0.5 = 10.5, cast to 10.
                                    textView.setCompoundDrawablePadding((int) (5 * getResources().getDisplayMetrics().density + 0.5f));
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // Cleared so that returning from the player keeps
                                                // this list instead of rescanning.
                                                notLoadAgain = false;
                                                Intent in = new Intent(activity, Videos_Content_Display_Free_Offline.class);
                                                // The position is the index in the newest-first
                                                // items array, passed together with the file name.
                                                in.putExtra("VIDEO_POS", position);
                                                in.putExtra("VIDEO_NAME", itemName);
                                                startActivity(in);
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });
                                    delete_imageview_recording.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // The dialog is its own activity; its buttons call the
                                            // static listeners set just below, which are in place
                                            // before it can take a click because it starts only
                                            // after this handler returns.
                                            Intent in = new Intent(MyDownloaded_FileExplorer.this, ToastDialogCustomized.class);
                                            in.putExtra("key_positive_button_text", activity.getResources().getString(R.string.yes));
                                            in.putExtra("key_negative_button_text", activity.getResources().getString(R.string.no));
                                            in.putExtra("key_title", activity.getResources().getString(R.string.Text_CONFIRM_DELETE));
                                            in.putExtra("key_message", getResources().getString(R.string.MSG_MY_DOWNLOAD_DELETE_TITLE));

                                            startActivity(in);


                                            // Each delete click overwrites the shared static
                                            // listener, so the callback always acts on the row
                                            // clicked last.
                                            ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    ToastDialogCustomized.ToastActivity.finish();
                                                    final File deleteVideo = new File(sel);
                                                    String fileName = deleteVideo.getName();
                                                    // Looks for the thumbnail with the same
                                                    // base-name-plus-.jpg rule used when loading.
                                                    boolean thumbnailImageExists = new File(IMAGE_FOLDER_PATH + baseName(fileName) + ".jpg").isFile();
                                                    imageFile = null;
                                                    if (thumbnailImageExists) {
                                                        String imageName = baseName(fileName) + ".jpg";
                                                        imageFile = new File(IMAGE_FOLDER_PATH + imageName);
                                                    }
                                                    // The file deletion runs off the UI thread; its
                                                    // result goes through the deleted field to the
                                                    // runnable posted back.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            if (deleteVideo != null)
                                                                deleted = deleteVideo.delete();

                                                            // The result of deleting the .jpg is not checked;
                                                            // only the video's deletion decides which toast is
                                                            // shown.
                                                            if (imageFile != null)
                                                                imageFile.delete();

                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    try {
                                                                        if (pd != null && pd.isShowing()) {
                                                                            pd.dismiss();
                                                                        }
                                                                    } catch (Exception ex) {
                                                                        Log.e("Exception", ex.toString());
                                                                    }
                                                                    if (deleted) {
                                                                        Toast.makeText(activity, activity.getResources().getString(R.string.MSG_MY_DOWNLOAD_VIDEO_DELETED), Toast.LENGTH_LONG).show();
                                                                        // A successful delete rescans: load shows the
                                                                        // progress dialog and rebuilds the list and its
                                                                        // layout. Setting notLoadAgain afterwards lets later
                                                                        // resumes rescan again.
                                                                        load();
                                                                        notLoadAgain = true;
                                                                    } else {
                                                                        Toast.makeText(activity, activity.getResources().getString(R.string.TOAST_NOT_DELETED_TRY_AGAIN), Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            });

                                                        }
                                                    }).start();

                                                }
                                            };
                                            ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    ToastDialogCustomized.ToastActivity.finish();
                                                    // Cancelling leaves notLoadAgain false, so the next
                                                    // resume keeps the current list.
                                                    notLoadAgain = false;
                                                }
                                            };
                                        }
                                    });
                                    return view;
                                }
                            };
                            // The layout is set only here, after the thumbnails are ready, and
                            // again on every reload, which creates a new ListView each time.
                            setContentView(R.layout.retail_activity_file_explorer);
                            lv = (ListView) findViewById(R.id.listView_downloads);
                            activityCreated = true;
                            if (adapter != null && items != null && items.length > 0) {
                                lv.setAdapter(adapter);
                            }
                        } else {
                            // Empty state: the default layout with its image hidden and a
                            // no-downloads message shown.
                            setContentView(R.layout.retail_default_layout);
                            activityCreated = true;
                            ImageView musicActivityImageBackground = (ImageView) findViewById(R.id.imageView1);
                            musicActivityImageBackground.setVisibility(View.GONE);
                            TextView textView = (TextView) findViewById(R.id.textView_error_message);
                            textView.setText(activity.getResources().getString(R.string.Text_No_Downloaded_Files_To_show));
                            textView.setVisibility(View.VISIBLE);
                        }
                        try {
                            // Runs for both layouts, so the loading dialog closes whether or not
                            // any files were found.
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                        } catch (Exception ex) {
                            Log.e("Exception", ex.toString());
                        }
                    }
                });

            }
        }).start();
    } // end loadFileList()

    /**
     * Cuts at the last dot, e.g. "a.b.mp4" gives "a.b"; a name with no dot, such as "README", is
     * returned unchanged.
     */
    public static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    /**
     * A row entry whose toString is the file name, which ArrayAdapter shows by default; being an
     * inner class, each instance is tied to this activity.
     */
    public class Item {
        public String file;
        public int icon;
        public Bitmap videoThumbnail;


        public Item(String file, Integer icon) {
            this.file = file;
            this.icon = icon;

        }


        @Override
        public String toString() {
            return file;

        }
    }

    /**
     * Reads the length in milliseconds and splits it into whole hours, minutes and seconds. For
     * example, 3725000 ms is 3725 s, giving hr 1, min 2 and sec 5, which formats as "01:02:05",
     * while 65000 ms gives "01:05".
     */
    public String getDurationOfVideo(Context context, String path) {

        MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(path)));
        String durationString = "";
        long mSecond = mediaPlayer.getDuration();
        mSecond = mSecond / 1000;
        long hr = mSecond / 3600;
        long min = (mSecond - (3600 * hr)) / 60;
        long sec = (mSecond - (3600 * hr)) - (min * 60);
        String secString = "";
        String minString = "";
        String hrString = "";
        // The hour part is a single "0" followed by the hour, and it is left out entirely when
        // under one hour.
        if (hr >= 1)
            hrString = "0" + hr;
        else
            hrString = "";
        if (min < 10)
            minString = "0" + min;
        else
            minString = min + "";
        if (sec < 10)
            secString = "0" + sec;
        else
            secString = sec + "";
        if (hr < 1)
            durationString = minString + ":" + secString;
        else
            durationString = hrString + ":" + minString + ":" + secString;
        return durationString;
    }

    /**
     * Maps the extension of the cleaned path to a MIME type through the platform table, e.g. "My
     * Clip (1).mp4" becomes "MyClip1.mp4", then "mp4", then "video/mp4"; an extension missing from
     * the table gives null.
     */
    public String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(modifyUrl(url));
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            return mime.getMimeTypeFromExtension(extension);
        }
        return null;
    }

    public String modifyUrl(String url) {
        // Removes each listed punctuation character and whitespace, then the square brackets,
        // while dots are kept, so the extension after the last dot survives unchanged.
        Pattern p = Pattern.compile("[~!@#$%^&*()<>;,'\"?{}+\\s]");
        Matcher m = p.matcher(url);
        String encodedUrl = m.replaceAll("");
        encodedUrl = encodedUrl.replace("[", "");
        encodedUrl = encodedUrl.replace("]", "");
        return encodedUrl;
    }

    @Override
    public void onBackPressed() {
        // With isExit set, back asks for confirmation and finishes this activity only on the
        // positive button.
        if (isExit) {
            Intent in = new Intent(this, ToastDialogCustomized.class);
            in.putExtra("key_positive_button_text", activity.getResources().getString(R.string.yes));
            in.putExtra("key_negative_button_text", activity.getResources().getString(R.string.no));
            in.putExtra("key_title", activity.getResources().getString(R.string.MSG_EXIT_HEADING));
            in.putExtra("key_message", activity.getResources().getString(R.string.MSG_LOGOUT_TITLE));

            startActivity(in);

            ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastDialogCustomized.ToastActivity.finish();
                    activity.finish();
                }
            };
            ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastDialogCustomized.ToastActivity.finish();
                }
            };


        } else {
            try {

                // When the splash flag says this screen was opened from a notification, back opens
                // MainActivity with the stack cleared above it, and the flag is reset so this
                // happens only once.
                if (SplashActivity.isNotificationEnable) {
                    SplashActivity.isNotificationEnable = false;
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivityForResult(intent, 0);
                    activity.finish();
                    // Passing zero for both animations switches to MainActivity without a
                    // transition.
                    activity.overridePendingTransition(0, 0);
                } else
                    super.onBackPressed();
            } catch (Exception ex) {
                Log.e("Exception", ex.toString());
            }
        }
    }

    /**
     * Reacts to connectivity broadcasts; the boolean result of the check is ignored, and the work
     * is done by its side effects on isConnected and the refresh bar.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // The first network in the CONNECTED state counts as online; both branches call
                // refreshMethod, and they differ only in logging and setting isConnected on a
                // change.
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                            if (!isConnected) {
                                Log.v(LOG_TAG, "Now you are connected to Internet!");
                                isConnected = true;
                                refreshMethod();
                            } else {
                                refreshMethod();
                            }
                            return true;
                        }

                    }
                }
            }
            Log.v(LOG_TAG, "You are not connected to Internet!");
            // Reached when no network is connected, so the next connection is logged as new.
            isConnected = false;
            return false;
        }
    }

    public void refreshMethod() {
        // Does nothing unless the last check found a network and the content view is already set,
        // since the refresh views are looked up in the current layout.
        if (isConnected == true && activityCreated == true) {
            TextView tv = (TextView) findViewById(R.id.refreshTextView);
            LinearLayout ll = (LinearLayout) findViewById(R.id.internetLL);
            ll.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts from SplashActivity with the stack cleared above it and finishes
                    // this screen without a transition.
                    Intent i = new Intent(context, SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivityForResult(i, 0);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    finish();
                }
            });


        } // end if()
    }// end refreshMethod

}
