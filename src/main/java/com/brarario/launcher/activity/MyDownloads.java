/*
 * Shows the shared download list held in MainActivity.vector_download and downloads its entries to
 * disk. A ThreadProgress thread fetches one entry's URL over HTTP into a temporary folder and
 * writes the percentage and status back into that shared entry. At 100% it starts copyAndDelete on
 * another thread to move the file into the final folder. The worker and the adapter share data
 * only through that vector plus notifyDataSetChanged, and MainActivity.isDownLoadFileOpen decides
 * whether progress is pushed to the list on the UI thread.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.global.objects.Download_Object_Information;
import com.global.Global;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

public class MyDownloads extends Activity {

	/**
	 * Static, so it is shared across instances of this activity; worker threads notify through it
	 * and skip the notify while it is null.
	 */
	static Videos_Download_imageAdapter adapter;
	String vf, tvf;
	private String TEMP_FOLDER_PATH = null;
	private String FOLDER_PATH = null;
	File videoFile;
	ListView listview;
	ThreadProgress mThreadProgress;
	Activity activity;
	/**
	 * Sanitised, length-capped name plus extension; run writes it and copyAndDelete later reads
	 * it, and every ThreadProgress of this activity shares it.
	 */
	String newChangedName = "";
	/**
	 * Caps on the name before the extension is appended: 249 characters for the first attempt, 80
	 * for the retry.
	 */
	private final int fileNameLengthLimit = 249;
	private final int fileNameLengthLimitShort = 80;
	int percentage, vp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_downloads);
		activity=this;
		listview = (ListView) findViewById(R.id.listView_downloads);
		// A null or empty list swaps in the message layout instead of the list, leaves adapter
		// unset and does not touch isDownLoadFileOpen.
		if (MainActivity.vector_download != null && MainActivity.vector_download.size() > 0) {
			adapter = new Videos_Download_imageAdapter(MyDownloads.this,MainActivity.vector_download);
			listview.setAdapter(adapter);
			
			// Tells running workers to post progress through runOnUiThread so open rows update
			// live.
			MainActivity.isDownLoadFileOpen=true;
		}
		else
		{
			this.setContentView(R.layout.retail_default_layout);
			((ImageView)findViewById(R.id.imageView1)).setVisibility(View.GONE);
			TextView textView=(TextView)findViewById(R.id.textView_error_message);
			textView.setText(activity.getResources().getString(R.string.Text_NO_DOWNLOADING_FILES_TO_SHOW));
			textView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rows read percentage and status straight from the shared vector, so a refresh shows
		// whatever workers wrote while the activity was in the background.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	public class ThreadProgress extends Thread {
		int pos;
		String newFileName = "";
		String extenstion = "";
		Activity mActivity;

		public ThreadProgress() {
		}

		/**
		 * Sets the outer activity's folder fields, so the most recently constructed thread decides
		 * the paths for all of them.
		 */
		public ThreadProgress(Activity mActivity, int pos, String path,
				String tmppath) {
			this.mActivity = mActivity;
			this.pos = pos;
			TEMP_FOLDER_PATH = tmppath;
			FOLDER_PATH = path;
		}

		@Override
		public void run() {
			// String literals are interned, so every ThreadProgress locks the same object and
			// downloads run one at a time.
			synchronized ("accessibility") {
					InputStream input = null;
					OutputStream output = null;
					try {

						String downlaodUrl=MainActivity.vector_download.get(pos).downlaodUrl;
						URL url = new URL(downlaodUrl);
						HttpURLConnection conection = (HttpURLConnection) url.openConnection();
						conection.connect();

						// Only HTTP 200 proceeds; any other code marks the entry "Download Failed"
						// and writes nothing. The length comes from this connection, while the
						// bytes are read from a second stream opened by url.openStream().
						if(conection.getResponseCode()==HttpURLConnection.HTTP_OK)
						{
						// getting file length
						int lenghtOfFile = conection.getContentLength();

						// input stream to read file - with 8k buffer
						input = new BufferedInputStream(url.openStream(), 8192);

						// Output stream to write file
						{
							// Yields "" when the URL has no '?', so the file then gets no
							// extension.
							extenstion=getExtension(downlaodUrl);
							File tempFile = null;
							File f = new File(TEMP_FOLDER_PATH);
							if (!f.exists()) {
								f.mkdirs();
							}
							// Each listed character becomes a space, e.g. "a/b:c" becomes "a b c".
							newChangedName =  MainActivity.vector_download.get(pos).name.replaceAll("[|?*<\":>+\\[\\]/']", " ");
							// E.g. a 300-character name is cut to 249, then ".mp4" makes 253
							// characters.
							if(newChangedName.length()>=fileNameLengthLimit)
								newChangedName = newChangedName.substring(0,fileNameLengthLimit);
							newChangedName=newChangedName+extenstion;
							tempFile = new File(f,newChangedName);
							output=null;
							// If the file cannot be opened, it retries with the 80-character cap;
							// a second failure reaches the outer catch and marks the entry failed.
							try {
								 output = new FileOutputStream(tempFile);
							} catch (Exception e) {
								// retry with a shorter file name
								newChangedName =  MainActivity.vector_download.get(pos).name.replaceAll("[|?*<\":>+\\[\\]/']", " ");
								if(newChangedName.length()>=fileNameLengthLimitShort)
									newChangedName = newChangedName.substring(0,fileNameLengthLimitShort);
								newChangedName=newChangedName+extenstion;
                                tempFile = new File(f,newChangedName);
                                 output = new FileOutputStream(tempFile);
							}
							byte data[] = new byte[1024];
							long total = 0;
							int count;

							while ((count = input.read(data)) != -1) {
								output.write(data, 0, count);
								total += count;
								// Long arithmetic, e.g. 512000 of 1024000 bytes gives 50; an
								// unknown length (-1) keeps this at 0, which is handled after the
								// loop.
								final int percentage = lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : 0;
								Message msg = new Message();
								msg.arg1 = percentage;
								// Stored as a decimal string because the adapter parses it with
								// Integer.valueOf.
								MainActivity.vector_download.get(pos).percentage = "" + percentage;

								// With the list closed, reaching 100 hides the entry and starts
								// the copy straight from this worker thread.
								if (!MainActivity.isDownLoadFileOpen) {
									if (percentage == 100) {
										MainActivity.vector_download.get(pos).isShow=false;
										if (adapter != null)
											adapter.notifyDataSetChanged();
										new Thread(new Runnable() {
											@Override
											public void run() {
												copyAndDelete();
											}
										}).start();
									}

								} else {
									try {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Rechecked on the UI thread because the flag can
												// change before the posted runnable runs.
												if (MainActivity.isDownLoadFileOpen) {
													if (percentage == 100) {
														MainActivity.vector_download.get(pos).isShow=false;
														MainActivity.vector_download.get(pos).status=mActivity.getResources().getString(R.string.Text_DOWNLOADED);
														if (adapter != null)
															adapter.notifyDataSetChanged();
														new Thread(new Runnable() {
															@Override
															public void run() {
																copyAndDelete();
															}
														}).start();
													} else {
														if (adapter != null)
															adapter.notifyDataSetChanged();
													}
												}
											}
										});
									} catch (Exception e) {
										Log.e("Exception", e.toString());
									}
								}
							}
							// flushing output
							output.flush();

							// closing streams
							output.close();
							input.close();
							// With no content length the loop never reports 100, so completion,
							// hiding and the copy happen here instead.
							if (lenghtOfFile <= 0) {
								MainActivity.vector_download.get(pos).percentage = "100";
								MainActivity.vector_download.get(pos).isShow=false;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (adapter != null)
											adapter.notifyDataSetChanged();
									}
								});
								new Thread(new Runnable() {
									@Override
									public void run() {
										copyAndDelete();
									}
								}).start();
							}
						}
						}
					else
					{
						MainActivity.vector_download.get(pos).status="Download Failed";
					}

					}  catch (Exception e) {
						Log.e("Exception", e.toString());
						// The index is checked so that marking the failure cannot itself throw
						// when pos is outside the current vector.
						if (pos < MainActivity.vector_download.size())
							MainActivity.vector_download.get(pos).status="Download Failed";
					} finally {
						// Closes whatever was opened when an exception skipped the explicit closes
						// above.
						try { if (output != null) output.close(); } catch (IOException e) { }
						try { if (input != null) input.close(); } catch (IOException e) { }
					}
			}
		}
	}

	/**
	 * Builds one row per vector entry; getItem returns the position itself rather than the entry.
	 */
	public class Videos_Download_imageAdapter extends BaseAdapter {

		private LayoutInflater mLayoutInflater;
		private Context mContext;
		Vector<Download_Object_Information> vector;
		String ClassId = "";
		String ImgUrl = "";
		String Name = "";
		String ParentCategory = "";
		String Status = "";
		String Percentage = "";
		String Progress = "";

		AQuery aq;

		public Videos_Download_imageAdapter(Context context,
				Vector<Download_Object_Information> vect) {
			vector = vect;
			mLayoutInflater = LayoutInflater.from(context);
			mContext = context;
			aq = new AQuery(mContext);
			TypedArray typedArray = context.obtainStyledAttributes(R.styleable.GalleryExample);
			// Falls back to 0 when the theme lacks the attribute; the array is recycled right
			// after.
			mGalleryItemBackground = typedArray.getResourceId(0, 0);
			typedArray.recycle();
		}

		int mGalleryItemBackground;

		public int getCount()
		{
			return vector.size();
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Reuses the ViewHolder stored in the tag, so findViewById runs only for newly
			// inflated rows.
			if (convertView != null)
			{
				holder = (ViewHolder) convertView.getTag();
			}
			else
			{
				convertView = mLayoutInflater.inflate(R.layout.customgrid_videos_download, parent, false);
				holder = new ViewHolder();
				holder.threedot  = (ImageView) convertView.findViewById(R.id.threeDots);
				holder.mImageView = (ImageView) convertView.findViewById(R.id.imgview);
				holder.mTextView = (TextView) convertView.findViewById(R.id.text);
				holder.mTextStatus = (TextView) convertView.findViewById(R.id.status);
				holder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
				holder.mLayoutParent= (RelativeLayout) convertView.findViewById(R.id.layout_parent);
				convertView.setTag(holder);
			}
			ImgUrl = vector.get(position).imageUrl;
			Name = vector.get(position).name;
			Status = vector.get(position).status;

			// "100" shows the Downloaded text and writes isShow and status back into
			// MainActivity.vector_download at the same index, the vector this adapter was given.
			// "0" shows Waiting, and anything else shows e.g. "42%".
			if (vector.get(position).percentage.equalsIgnoreCase("100"))
			{
				holder.mTextStatus.setTextSize(15.0f);
				MainActivity.vector_download.get(position).isShow=false;
				MainActivity.vector_download.get(position).status=mContext.getResources().getString(R.string.Text_DOWNLOADED);
				Percentage = mContext.getResources().getString(R.string.Text_DOWNLOADED);
			}
			else if(vector.get(position).percentage.equalsIgnoreCase("0"))
			{
				Percentage =getBaseContext().getResources().getString(R.string.Text_WAITING);
			}
			else
			{
				Percentage = vector.get(position).percentage +"%";
			}
			Progress = vector.get(position).percentage;
			// Requires percentage to be a numeric string; the workers only ever write digits.
			holder.mProgressBar.setProgress(Integer.valueOf(Progress));
			// Loads the thumbnail with memory and file caching, falling back to header_gradient.
			aq.id(holder.mImageView).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
			aq.id(holder.mTextView).text(Name);
			aq.id(holder.mTextStatus).text(Percentage);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Only finished entries react, with a toast pointing to the other tab.
					if (vector.get(position).percentage.equalsIgnoreCase("100")) {
						Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.Text_switch_to_next_tab_to_play_any_download_video), Toast.LENGTH_LONG).show();
					}

				}
			});

			return convertView;
		}

		class ViewHolder {
			ImageView mImageView,threedot;
			TextView mTextView,mTextStatus;
			ProgressBar mProgressBar;
			RelativeLayout mLayoutParent;
		}
	}

	/**
	 * Paths come from Global's folders plus newChangedName, not from TEMP_FOLDER_PATH or
	 * FOLDER_PATH. The source is deleted only after both streams closed without an IOException;
	 * otherwise the error is logged and the temporary file stays.
	 */
	private void copyAndDelete() {
		String in = "";
		String destFilePath = "";
		InputStream fis = null;
		OutputStream fos = null;
		try {
			in = Global.getExternalDirectoryFolderTemporary() + newChangedName;
			File srcFle = new File(in);
			File destFle = null;

			destFle = new File(Global.getExternalDirectoryFolder());

			if (!destFle.exists()) {
				destFle.mkdirs();
			}
			destFilePath = Global.getExternalDirectoryFolder() + newChangedName;
			File destFlepath = new File(destFilePath);

			fis = new FileInputStream(srcFle);
			fos = new FileOutputStream(destFlepath);

			// transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = fis.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}

			fis.close();
			fos.close();

			srcFle.delete();
		} catch (IOException e) {
			Log.e("Exception", e.toString());
		} finally {
			try { if (fis != null) fis.close(); } catch (IOException e) { }
			try { if (fos != null) fos.close(); } catch (IOException e) { }
		}

	}

	private String getExtension(String url) {
		String vURL = url;
		String extension="";
		if (vURL.contains("?")) {
			vURL = url.substring(0, url.indexOf('?'));
			extension = vURL.substring(vURL.lastIndexOf('/') + 1);
			extension = extension.lastIndexOf('.') >= 0 ? extension.substring(extension.lastIndexOf('.')) : "";
		}
		return extension;
	}

	public String getFileName(String url) {
		String vURL = url;
		if (vURL.contains("?")) {
			vURL = url.substring(0, url.indexOf('?'));
			vURL = vURL.substring(vURL.lastIndexOf('/') + 1);
		} else {
			vURL = "temp";
		}
		return vURL.replace("%20", " ").replace("%21", "!").replace("%22", " ").replace("%23", "#").replace("%28", "(").replace("%29", ")").replace("%3C", "<").replace("%3E", ">");
	}

	/**
	 * Returns null when MimeTypeMap knows no type for the extension.
	 */
	public String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(modifyUrl(url));
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	public String modifyUrl(String input) {
		// Removes the listed symbols and all whitespace, then the square brackets, e.g. "my video
		// (1).mp4" becomes "myvideo1.mp4".
		input = input.replaceAll("[~!@#$%^&*()<>;,'\"?{}+\\s]", "");
		input = input.replace("[", "");
		input = input.replace("]", "");
		return input;
	}

}
