/*
 * Downloads a media file from a URL into the app's external download folder on a background
 * thread, shows the percentage in a horizontal progress dialog, then renames the file after the
 * video title. startDownloading checks the URL and stores the URL, activity, dialog and thread in
 * instance fields before starting ThreadProgress, which reads those fields. The thread picks a
 * free file name with getFileName, streams the bytes, and on success renames the file and opens
 * the shared ToastDialogCustomized prompt, whose static click listeners it sets. Cancel interrupts
 * the thread, which stops the copy and deletes the partial file.
 */
package com.global;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.global.ui.ToastDialogCustomized;
import com.brarario.launcher.GoogleAnalyticsEvent;
import com.brarario.launcher.activity.MyDownloadsTab_Main_Activity;
import com.brarario.launcher.SplashLauncher;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Global_DownloadFile {

	private Activity activity;
	private Context context;
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	private ProgressDialog pDialog;
	public static final int progress_bar_type = 0;
	/**
	 * Percent done, 0 to 100, written by the download thread per chunk and reset to 0 by the
	 * Cancel button.
	 */
	int progressValue = 0;
	/**
	 * Set only when the URL passes the "&m=" check, and read by the thread.
	 */
	String f_url = "";
	/**
	 * The running download thread: the Cancel button interrupts it and the copy loop polls its
	 * interrupt flag.
	 */
	ThreadProgress mThreadProgress;
	String videoName = "";
	/**
	 * Name actually written on disk, which gains a "-n" suffix when the plain name already exists.
	 */
	String newFileName = "";
	/**
	 * Extension with its leading dot, or empty when the name has no dot.
	 */
	String extenstion = "";
	/**
	 * Final name built from the video title plus the extension.
	 */
	String newChangedName = "";
	
	
	// parentCategory is used for google analytics
	public void startDownloading(final Activity activity, Context context,
			final String f_url, String videoName, String parentCategory) {
		this.activity = activity;
		this.context = context;

		// The preferences and editor are static, so every instance shares the last values set
		// here.
		mySharedPre = activity.getApplicationContext().getSharedPreferences(
				"BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();

		this.videoName = videoName;
		// Only URLs containing "&m=" are downloaded; any other URL just gets a toast, and no
		// dialog or thread is created.
		if (!f_url.contains("&m=")) {

			Toast.makeText(activity, "Sorry !! We Can not Download This Content.",
					Toast.LENGTH_LONG).show();

		} else {

			this.f_url = f_url;
			GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity,
					parentCategory, "Download", videoName);
			ga.send();
			System.out.print(SplashLauncher.userAgent);
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Your video is being downloaded. Thanks for your patience.");
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Back and outside touches do not close the dialog, so its Cancel button is the way to
			// stop the download.
			pDialog.setCancelable(false);
			pDialog.setCancelable(false);
			pDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Sets the thread's interrupt flag; the copy loop sees it after its
							// next read returns, then run deletes the partial file.
							mThreadProgress.interrupt();
							progressValue = 0;
							pDialog.setProgress(progressValue);
							dialog.dismiss();
						}

					});
			pDialog.show();
			// Started after the fields above are assigned, because run reads f_url, activity,
			// context and pDialog.
			mThreadProgress = new ThreadProgress();
			mThreadProgress.start();

		}
	}

	/**
	 * Runs the whole download. Any exception ends the run inside the catch, closes the dialog and
	 * shows a message.
	 */
	public class ThreadProgress extends Thread implements Runnable {

		@Override
		public void run() {
			try {
				URL url = new URL(f_url);
				URLConnection conection = url.openConnection();
				conection.connect();

				// -1 when the server sends no length, which the progress formula below handles.
				int lenghtOfFile = conection.getContentLength();

				// The bytes come through a second connection opened by openStream, while the
				// length above came from the first.
				InputStream input = new BufferedInputStream(url.openStream(),
						8192);

				String downloaded_file_name = getFileName(f_url);
				String PATH = Global.getExternalDirectoryFolder();
				File file = new File(PATH);
				if (!file.exists()) {
					file.mkdirs();
				}

				File outputFile = new File(file, downloaded_file_name.toString());
				
				newFileName = downloaded_file_name;
				// Example: "clip.mp4" gives dot 4 and extension ".mp4"; "temp" has no dot, so dot
				// becomes its length and the extension is empty.
				int dot = downloaded_file_name.lastIndexOf(".");
				if (dot < 0) {
					dot = downloaded_file_name.length();
				}
				extenstion = downloaded_file_name.substring(dot);
				// Each existing candidate is replaced by the next suffix, and once a free name is
				// found later passes leave it unchanged. Example: with clip.mp4 and clip-1.mp4
				// present, the file is written as clip-2.mp4.
				for (int index = 1; index < 100; index++) {
					
					if (outputFile.exists()) {
					
						newFileName = downloaded_file_name.substring(0, dot);
						newFileName = newFileName + "-" + index + extenstion;
						outputFile = new File(file, newFileName.toString());
					} else {
						
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
						
					}
					
				}

				OutputStream output = null;
				long total = 0;
				// The finally block closes both streams whether the copy ends, breaks on cancel or
				// throws, and a thrown error then reaches the outer catch.
				try {
				output = new FileOutputStream(outputFile);

				byte data[] = new byte[1024];
				int count;

				while ((count = input.read(data)) != -1) {

					// Checked before each chunk is written, so on cancel the chunk just read is
					// dropped.
					if (mThreadProgress.isInterrupted()) {

						break;
					}
					total += count;

					// total is a long, so total * 100 does not overflow on large files. For
					// example, 4096 of 8192 bytes gives 50. A length the server does not give
					// (-1) or gives as 0 leaves the progress at 0.
					progressValue = lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : 0;

					Message message = new Message();
					message.arg1 = progressValue;

					pDialog.setProgress(progressValue);

					output.write(data, 0, count);
				}

				output.flush();

				} finally {
					if (output != null) {
						output.close();
					}
					input.close();
				}

				String FOLDER_PATH = Global.getExternalDirectoryFolder();

				File sdcard = new File(FOLDER_PATH);

				// Every character that is not a letter or decimal digit becomes a space. Example:
				// "Top 10: Goals!" with ".mp4" gives "Top 10  Goals .mp4".
				newChangedName = videoName.toString().replaceAll("[^\\p{L}\\p{Nd}]", " ");
				newChangedName = newChangedName + extenstion;				
				File from = new File(sdcard, newFileName);
				File to = new File(sdcard, newChangedName);
				// The rename runs only for a completed download, so the deletes below act on outputFile.
				
				pDialog.dismiss();

				// A cancelled download and a zero-byte download both delete the file; only a
				// download with data is renamed and announced.
				if (mThreadProgress.isInterrupted()) {
					outputFile.delete();
				}

				else if (total <= 0) {

					outputFile.delete();

				} else {

					from.renameTo(to);
					// The prompt is an activity started on the UI thread. Its static listeners are
					// set here, so they replace any set earlier, such as by Global_LogOut.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							
							Intent intent = new Intent(activity, ToastDialogCustomized.class);
						
				              intent.putExtra("key_positive_button_text", "Ok");
				              intent.putExtra("key_negative_button_text", "Cancel");
				              intent.putExtra("key_title", "Download Completed ! ");
				              intent.putExtra("key_message", "Want to Open Download Folder ?");
				              
				              activity.startActivity(intent);
				              
				              ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {
				              @Override
				              public void onClick( View v) {
				            	  // Closes the prompt, opens the downloads screen and finishes the
				            	  // activity that started the download.
				            	  ToastDialogCustomized.ToastActivity.finish();			            	  
				       	    	  Intent intent1 = new Intent(context,MyDownloadsTab_Main_Activity.class);  								
				       	    	  activity.startActivity(intent1);
				       				activity.finish();
				              }
				           };
				           ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() {
				              @Override
				              public void onClick( View v) {
				                
				            	  ToastDialogCustomized.ToastActivity.finish();
				            	  
				              }
				           };

						}
					});

				}

			} catch (Exception e) {
				// The dialog and toast belong to the UI, so they run on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						Toast.makeText(activity, "Sorry !! Download Failed.",
								Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}
	/**
	 * Takes the text between the last "/" and the first "?", and a URL without "?" gives "temp".
	 */
	public String getFileName(String url) {

		String File_Name;
		if (url.contains("?")) {
			String a = url.substring(0, url.indexOf("?"));

			File_Name = a.substring(a.lastIndexOf("/") + 1);
		} else {

			File_Name = "temp";
		}

		// Example: ".../My%20Clip.mp4?a=1&m=2" gives "My Clip.mp4"; only these escapes are
		// decoded, and %22 becomes a space.
		File_Name = File_Name.replace("%20", " ").replace("%21", "!")
				.replace("%22", " ").replace("%23", "#").replace("%28", "(")
				.replace("%29", ")").replace("%3C", "<").replace("%3E", ">");

		return File_Name;
	}
}
