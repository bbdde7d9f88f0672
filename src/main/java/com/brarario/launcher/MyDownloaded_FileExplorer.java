/*
 * Lists the non-hidden, non-directory entries of the downloads folder with video thumbnails, opens
 * a file in another app on tap, and deletes one after a yes/no confirmation. onResume calls
 * loadFileList, which scans the folder on the UI thread. It then builds thumbnails on a worker
 * thread and, back on the UI thread, installs the adapter or an empty-state layout. Confirmations
 * go through ToastDialogCustomized, whose static click listeners are replaced right after it is
 * started. The static notLoadAgain flag links a delete confirmation to the next onResume.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.global.Global;
import com.global.ui.ToastDialogCustomized;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class MyDownloaded_FileExplorer extends Activity 
{
	private static final String TAG = "F_PATH";
	/**
	 * Runs parallel to thumbnail: index i of both refers to the same file name in the folder.
	 */
	private Item[] fileList;
	final Activity activity = this;
	final Context context = this;
	ArrayList<String> fileNames = new ArrayList<String>();
	ListView lv;
	ListAdapter adapter;
	private String folder_path = Global.getExternalDirectoryFolder();
	private File path = new File(folder_path);
	private LayoutInflater inflater = null;
	Bitmap[] thumbnail;
	/**
	 * This flag is static and shared by all instances, and this class only reads it; when true,
	 * back asks for exit confirmation.
	 */
	static boolean isExit = false;
	static boolean notLoadAgain = true;
	/**
	 * Written by the delete thread and read on the UI thread in the runnable that thread posts
	 * afterwards.
	 */
	boolean deleted;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		try {
			if (Global.isSdCardPresent()) {
				// Returning from the confirmation activity resumes this one. A confirmed or
				// cancelled delete has cleared notLoadAgain, so this one resume skips the rebuild.
				if(notLoadAgain)
				load();
				else
				notLoadAgain = true;
			} else {
				Toast.makeText(this,
						"Sd Card Not present\nPlease mount your storage device",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void load() 
	{

		loadFileList();
		
	}
	
	private void loadFileList() 
	{
		try {
			// Creates the downloads folder if it is absent; a failure is only logged, and the
			// exists check below decides what happens next.
			path.mkdirs();
		} catch (SecurityException e) {
			Log.e(TAG, "unable to write on the sd card ");
		}
		
		// checking if the path really exists.
		if (path.exists()) 
		{
			// Accepts entries that are not directories and are not hidden.
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);

					return (sel.isFile() || !sel.isDirectory())
							&& !sel.isHidden();

				}
			};

			// getting the list of files inside the given path; storing them in an array
			String[] fList = path.list(filter);
			
			// One slot per listed name, filled in the same order as the listing.
			this.fileList = new Item[fList.length];
			for (int i = 0; i < fList.length; i++) 
			{
				File f = new File(fList[i]);
				File file = new File(path + "/" + f);
					if (!file.isDirectory()) 
					{
					int image_id = 0;
					// The MIME type comes from the cleaned-up extension. For example, "clip.mp4"
					// gives video/mp4 and the video icon, while an unknown extension gives null
					// and the generic file icon.
					String type = getMimeType(file.getAbsolutePath());
					
					if (type != null) 
					{
						if (type.contains("audio") && type.contains("mpeg"))
							image_id = R.drawable.music_2;
						else if (type.contains("image"))
							image_id = R.drawable.gallary_2;
						else if (type.contains("application")
								&& type.contains("package"))
							image_id = R.drawable.package_installer;
						else if (type.contains("video"))
							image_id = R.drawable.video_2;
						else
							image_id = R.drawable.file_icon;

						fileList[i] = new Item(fList[i], image_id);
						if (new File(path, fList[i]).isDirectory())
							fileList[i].icon = R.drawable.directory_icon;
					} else {
						image_id = R.drawable.file_icon;

						fileList[i] = new Item(fList[i], image_id);
						if (new File(path, fList[i]).isDirectory())
							fileList[i].icon = R.drawable.directory_icon;
					}
				}
			}
		}else{
			// When the folder is missing, fileList keeps whatever the previous load left, and the
			// worker below still runs with it.
			Log.e(TAG, "path does not exist");
			Toast.makeText(this, "path does not exist",Toast.LENGTH_LONG).show();
		}
		
		final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
		try {
			if(pd != null && !pd.isShowing())
				pd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
			
			// Thumbnails are built off the UI thread. ThumbnailUtils returns null when it can read
			// no frame, so such rows show no image.
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					if (fileList != null && fileList.length > 0) 
					{
						thumbnail = new Bitmap[fileList.length];
						for (int i = 0; i < fileList.length; i++) 
						{
							String s = fileList[i].file;
							File f = new File(String.valueOf(path) + "/" + s);
							String p = f.getAbsolutePath();
							thumbnail[i] = ThumbnailUtils.createVideoThumbnail(
									p, MediaStore.Images.Thumbnails.MINI_KIND);
							
	
						}
					}
					// The adapter and layout are set on the UI thread only after every thumbnail
					// is ready.
					runOnUiThread(new Runnable() 
					{
						
						@Override
						public void run() 
						{
							if (fileList != null && fileList.length > 0)
							{
								// ArrayAdapter writes each Item's toString, the file name, into
								// textView_downloaded_content_val; the override adds the thumbnail
								// and the click handlers.
								adapter = new ArrayAdapter<Item>(
										MyDownloaded_FileExplorer.this,
										R.layout.retail_activity_file_explorer_select_dialog_item,
										R.id.textView_downloaded_content_val,
										fileList) 
								{
									public View getView(final int position, View convertView,
	 												ViewGroup parent)
									{
										View view = super.getView(position, convertView, parent);
										TextView textView = (TextView) view.findViewById(R.id.textView_downloaded_content_val);
										ImageView imageView = (ImageView) view.findViewById(R.id.thumbnail);
										ImageView videoDelete = (ImageView) view.findViewById(R.id.video_delete);
										
										final String s = fileList[position].file;
										final File f = new File(String.valueOf(path) + "/" + s);
										final String p = f.getAbsolutePath();
		
										imageView.setImageBitmap(thumbnail[position]);
										// Converts 5dp to pixels with rounding: at density 2.0,
										// 5*2+0.5 gives 10.5, which truncates to 10.
										int px = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
		
										textView.setCompoundDrawablePadding(px);
										
										videoDelete.setOnClickListener(new View.OnClickListener() 
										{
	 										@Override
											public void onClick(View v) 
	 										{
	 											Intent intent = new Intent(MyDownloaded_FileExplorer.this,ToastDialogCustomized.class);
	 											intent.putExtra("key_positive_button_text", "Yes");
												intent.putExtra("key_negative_button_text", "No");
												intent.putExtra("key_title", "Confirm!");
												intent.putExtra("key_message", "Are you sure?");
												startActivity(intent);
												
												// The listeners are static and are assigned after
												// each tap, so the row tapped most recently decides
												// which path p a "Yes" deletes.
												ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener()
												{ public void onClick(View v)
												{
													// The dialog activity is closed first so the
													// progress dialog shows over this activity.
													// The delete thread rebuilds the list, so the
													// resume that follows skips its own reload.
													notLoadAgain = false;
													ToastDialogCustomized.ToastActivity.finish();
													final File file = new File(p);
													ProgressDialog pd = new ProgressDialog(activity);
	    									        pd.setMessage("Please wait");
	    											if(pd != null)
	    											try {
	    												if(!pd.isShowing())
	    												pd.show();
	    											} catch (Exception e) {
	    												e.printStackTrace();
	    											}
	    											
	    											final ProgressDialog tempPd = pd;
	    											// The delete runs on its own thread, and the toast,
	    											// the progress dismissal and the reload follow on
	    											// the UI thread.
	    											Thread th = new Thread(new Runnable() 
	    											{
														
														@Override
														public void run() 
														{
															deleted = file.delete();
																runOnUiThread(new Runnable() 
																{
																	@Override
																	public void run() 
																	{
																		try {
																			if(tempPd != null && tempPd.isShowing())
																				tempPd.dismiss();
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
																		
																		if(deleted ==true){
																			Toast.makeText(activity, "Video deleted", Toast.LENGTH_LONG).show();
																			// After a successful delete the list is rebuilt here;
																			// onResume switches its reload back on.
																			load();
																		}else{
																			Toast.makeText(activity, "Not deleted...\nPlease try again...", Toast.LENGTH_LONG).show();
																		}
																	}
																	
																});
														}
													});
	    											th.start();
							
												}
												};
											
												ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() 
												{
	 												public void onClick(View v) 
	 												{
	 												ToastDialogCustomized.ToastActivity.finish();
													notLoadAgain = false;
	 												}
												};
	 										}
										});
		
										view.setOnClickListener(new View.OnClickListener() {
		
											@Override
											public void onClick(View v) 
											{
												try {
													// Opens the real, uncleaned path with the type of
													// the cleaned name. If starting the activity throws,
													// for example because no app handles the type, a
													// toast reports it.
													Intent intent = new Intent();
													intent.setAction(android.content.Intent.ACTION_VIEW);
													File file = new File(path
															+ "/" + s);
													String type = getMimeType(file
															.getAbsolutePath());
													intent.setDataAndType(Uri.fromFile(file), type);
													startActivity(intent);
												} catch (Exception e) {
													Toast.makeText(getBaseContext(),
															"Unable to open file",
															Toast.LENGTH_LONG).show();
												}
											}
										});
		
										
		
										return view;
									}
								};
		
								// The list layout is set only here, and the empty-state branch
								// sets its own, so each load replaces the content view.
								setContentView(R.layout.retail_activity_file_explorer);
	                              	 lv = (ListView) findViewById(R.id.listView_downloads);
		
		                             if(adapter != null)
		                			 if (fileList != null && fileList.length > 0)
		                				 lv.setAdapter(adapter);
							}else{
								// With no entries, the default layout shows a message and its
								// image is hidden.
								setContentView(R.layout.retail_default_layout);
								((ImageView)findViewById(R.id.imageView1)).setVisibility(View.GONE);
								TextView textView_error_message = (TextView) findViewById(R.id.textView_error_message);
								textView_error_message.setText("No Downloaded Files to show.\n");
								textView_error_message.setVisibility(View.VISIBLE);
							}
							try {
								// Dismisses the dialog this loadFileList call opened, captured as
								// the final local pd.
								if(pd != null && pd.isShowing())
									pd.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
						
					}
				
			}).start();
		
	}
	
	public String getMimeType(String url) 
	{
		// The extension is looked up on a cleaned copy of the path; the path itself is left
		// unchanged.
		String parsed = modifyUrl(url);
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(parsed);

		if (extension != null) 
		{
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}

		return type;
	}
	
	public String modifyUrl(String url) 
	{
		// Drops whitespace, the listed punctuation and square brackets. For example, "/x/My
		// Clip.mp4" becomes "/x/MyClip.mp4", whose extension "mp4" maps to video/mp4.
		return url.replaceAll("[~!@#$%^&*()<>;,'\"?{}+\\s]", "")
				.replace("[", "").replace("]", "");
	}
	
	/**
	 * Pairs a file name with an icon id; toString returns the name because that is the text
	 * ArrayAdapter displays.
	 */
	private class Item 
	{
		public String file;
		public int icon;

		public Item(String file, Integer icon) 
		{
			this.file = file;
			this.icon = icon;
		}

		@Override
		public String toString() {
			return file;
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		// When isExit is set, back opens an exit confirmation: "Yes" closes both the dialog and
		// this activity, and "No" closes only the dialog.
		if (isExit){
			Intent intent = new Intent(MyDownloaded_FileExplorer.this,ToastDialogCustomized.class);
			intent.putExtra("key_positive_button_text", "Yes");
			intent.putExtra("key_negative_button_text", "No");
			intent.putExtra("key_title", "Exit BraraRio");
			intent.putExtra("key_message", "Are you sure?");
			startActivity(intent);
			
			ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener()
			{ public void onClick(View v)
			{
				ToastDialogCustomized.ToastActivity.finish();
				activity.finish();
			}
			};
		
			ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
				ToastDialogCustomized.ToastActivity.finish();
				}
			};
			
		}else{
			super.onBackPressed();
		}
	}
}
