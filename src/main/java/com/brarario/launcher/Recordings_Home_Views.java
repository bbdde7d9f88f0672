/*
 * Shows a user's network recordings in one of two pages, chosen by the "current_page" argument:
 * "ACTIVE" for scheduled or running recordings and "COMPLETED" for finished ones. Each page loads
 * its list on a background thread, reads the result from the parser class's static vect on the UI
 * thread, and binds it to a list through an inner adapter. On the completed page, edit mode shows
 * checkboxes, collects the selected record ids and confirms through ToastDialogCustomized before
 * the batch delete runs. On the active page, each row's cancel icon either stops or cancels that
 * recording, depending on the current time. Every action ends by fetching its list again, so the
 * screen always reflects the server's reply rather than local edits.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.global.Global_URLs;
import com.global.Retail_PostData;
import com.global.ui.ToastDialogCustomized;

import brarario.objects.ActiveRecordings;
import brarario.objects.Recorded;
import brarario.parser.ActiveRecordingsParser;
import brarario.parser.DeleteRecordingsParser;
import brarario.parser.RecordedParser;
import brarario.parser.StopRecordingsParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Recordings_Home_Views extends Fragment implements
		OnItemClickListener {
	Activity activity;
	Context context;
	ImageView imgvw;
	public boolean list1_enable = false;
	Retail_PostData psData = new Retail_PostData();
	ViewGroup container;
	LayoutInflater inflater;
	String AUTH_KEY, uId = "";
	/**
	 * Static, so every instance of this fragment shares the same preferences handle and editor;
	 * they are reassigned on each onCreateView.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	/**
	 * Edit mode flag read by RecordedAdapter.getView to decide whether row checkboxes are shown;
	 * it only takes effect when rows are redrawn.
	 */
	public boolean isEdit = false;
	/**
	 * strRecordIdList holds the comma-joined ids from the last delete confirmation and is read
	 * later by deleteRecordings on its worker thread.
	 */
	String strRecordIdList = "", mCurrentPage;
	/**
	 * Number of selected recordings counted by the delete button; the confirm dialog's message and
	 * its OK handler both read it.
	 */
	int count = 0;
	ActiveRecordingsAdapter adapter_recording;
	RecordedAdapter adapter_recorded;

	ListView listview_active_recordings, listview_recorded;
	TextView textview_active_recordings_count, textview_recorded_count;
	View v1, final_v;
	LinearLayout layout_recording_top, layout_bottom;

	ImageView img_edit, img_delete, img_cancel;
	CheckBox cb_select_all;
	TextView txt_select_all;
	AQuery aq;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		context = getActivity();
		aq = new AQuery(context);

		// getArguments() returns null unless the fragment was created with arguments, so a
		// "current_page" string must always be supplied.
		mCurrentPage = getArguments().getString("current_page");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final_v = inflater.inflate(R.layout.videos_home_view, container, false);
		this.inflater = inflater;
		this.container = container;

		mySharedPre = activity.getApplicationContext().getSharedPreferences(
				"BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		// When a key is missing, the stored value is the literal default string, for example uId
		// becomes "uId" and is then sent in request URLs as is.
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		uId = mySharedPre.getString("uId", "uId");

		// This check is case-sensitive and uses contains, while populateView uses
		// equalsIgnoreCase; a page value of "ACTIVE_X" passes here but matches neither branch
		// there, so the plain videos_home_view layout is returned unchanged.
		if (mCurrentPage.contains("ACTIVE")) {
			final_v = populateView(final_v);
		} else if (mCurrentPage.contains("COMPLETED")) {
			final_v = populateView(final_v);
		}
		return final_v;
	}

	/**
	 * Inflates the page layout, wires its widgets and starts the first load; only an exact match
	 * (ignoring case) of "ACTIVE" or "COMPLETED" builds a page, and any other value returns v.
	 */
	public View populateView(View v) {
		View v2;
		if (mCurrentPage.equalsIgnoreCase("ACTIVE")) {
			v2 = inflater.inflate(R.layout.activity_recordings, container,
					false);
			textview_active_recordings_count = (TextView) v2
					.findViewById(R.id.textView_active_recording_count);
			listview_active_recordings = (ListView) v2
					.findViewById(R.id.list_view_active_recordings);
			layout_recording_top = (LinearLayout) v2
					.findViewById(R.id.layout_recording_top);
			// The header stays hidden until getActiveRecordingsAndShow has a result, so no stale
			// count is shown while loading.
			layout_recording_top.setVisibility(View.GONE);

			getActiveRecordingsAndShow();

		} else if (mCurrentPage.equalsIgnoreCase("COMPLETED")) {
			v2 = inflater.inflate(R.layout.activity_recorded, container,
					false);
			textview_recorded_count = (TextView) v2
					.findViewById(R.id.textView_recorded_count);
			listview_recorded = (ListView) v2
					.findViewById(R.id.list_view_recorded);
			img_edit = (ImageView) v2.findViewById(R.id.edit);
			img_delete = (ImageView) v2.findViewById(R.id.delete);
			img_cancel = (ImageView) v2.findViewById(R.id.cancel);
			cb_select_all = (CheckBox) v2
					.findViewById(R.id.checkbox_select_all);
			txt_select_all = (TextView) v2.findViewById(R.id.txt_select_all);
			layout_bottom = (LinearLayout) v2.findViewById(R.id.bottom_layout);

			// Starting state of the completed page is view mode: only the edit icon is visible,
			// and the bottom bar appears once recordings have loaded.
			img_edit.setVisibility(View.VISIBLE);
			img_delete.setVisibility(View.GONE);
			img_cancel.setVisibility(View.GONE);
			cb_select_all.setVisibility(View.GONE);
			txt_select_all.setVisibility(View.GONE);
			layout_bottom.setVisibility(View.GONE);

			cb_select_all.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v4) {

					// Writes the select-all state into every shared Recorded item, then
					// notifyDataSetChanged rebuilds the rows so each checkbox reads its item's
					// flag again.
					if (cb_select_all.isChecked()) {
						if (RecordedParser.vect != null
								&& RecordedParser.vect.size() > 0) {
							for (int i = 0; i < RecordedParser.vect.size(); i++) {
								RecordedParser.vect.get(i).setSelected(true);
							}
						}
					} else {
						if (RecordedParser.vect != null
								&& RecordedParser.vect.size() > 0) {
							for (int i = 0; i < RecordedParser.vect.size(); i++) {
								RecordedParser.vect.get(i).setSelected(false);
							}
						}
					}
					if (adapter_recorded != null) {
						adapter_recorded.notifyDataSetChanged();
					}
				}
			});
			img_edit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v1) {
					img_edit.setVisibility(View.GONE);
					img_delete.setVisibility(View.VISIBLE);
					img_cancel.setVisibility(View.VISIBLE);
					cb_select_all.setVisibility(View.VISIBLE);
					txt_select_all.setVisibility(View.VISIBLE);
					isEdit = true;
					// Row taps are detached in edit mode so that tapping a row to tick it does not
					// also open the recording's detail screen.
					listview_recorded.setOnItemClickListener(null);
				}
			});
			img_delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v1) {
					// Builds a list with a trailing comma, e.g. selected ids 12 and 34 give
					// "12,34," and count 2; showAlertView strips the last character.
					StringBuffer sb_RecordIds = new StringBuffer();
					count = 0;
					// Iterates RecordedParser.vect directly, the same vector the adapter was built
					// with, so it sees the flags set by the row checkboxes.
					for (Recorded bean : RecordedParser.vect) {
						if (bean.isSelected()) {
							sb_RecordIds.append(bean.RecordId);
							sb_RecordIds.append(",");
							count++;
						}
					}
					showAlertView(sb_RecordIds.toString().trim());
				}
			});
			img_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v1) {
					img_edit.setVisibility(View.VISIBLE);
					img_delete.setVisibility(View.GONE);
					img_cancel.setVisibility(View.GONE);
					cb_select_all.setVisibility(View.GONE);
					txt_select_all.setVisibility(View.GONE);
					// Leaving edit mode clears every selection and unticks select-all, so a later
					// edit session starts with nothing chosen.
					isEdit = false;
					cb_select_all.setChecked(false);
					if (RecordedParser.vect != null
							&& RecordedParser.vect.size() > 0) {
						for (int i = 0; i < RecordedParser.vect.size(); i++) {
							RecordedParser.vect.get(i).setSelected(false);
						}
					}
					if (adapter_recorded != null) {
						adapter_recorded.notifyDataSetChanged();
					}

					// The item click listener removed when entering edit mode is restored here.
					listview_recorded
							.setOnItemClickListener(new ClickListenerOfRecordedListView());
				}
			});
			// Loads the list before the row click listener is set, but the load is asynchronous,
			// so the listener is in place before any rows appear.
			getRecordedAndShow();

			listview_recorded
					.setOnItemClickListener(new ClickListenerOfRecordedListView());
		} else {
			v2 = v;
		}
		return v2;
	}

	/**
	 * An empty id string means nothing was selected, so only an information dialog is shown;
	 * otherwise the trailing comma is removed and a confirm dialog is opened.
	 */
	private void showAlertView(String str_RecordIds) {
		if (TextUtils.isEmpty(str_RecordIds)) {
			Intent ii = new Intent(activity, ToastDialogCustomized.class);
			ii.putExtra("key_positive_button_text", "OK");
			ii.putExtra("key_negative_button_text", "null");
			ii.putExtra("key_title", "Select Recording to Delete");
			ii.putExtra("key_message",
					"Please select at least one recording.");
			startActivity(ii);
			// The dialog's button handlers are static fields on ToastDialogCustomized, set just
			// after startActivity; each handler closes the dialog through its static ToastActivity
			// reference.
			ToastDialogCustomized.onPositiveClickListener = new OnClickListener() {
				public void onClick(View v) {
					ToastDialogCustomized.ToastActivity.finish();
				}
			};
		} else {
			Intent ii = new Intent(activity, ToastDialogCustomized.class);
			ii.putExtra("key_positive_button_text", "OK");
			ii.putExtra("key_negative_button_text", "CANCEL");
			// Drops the last character, the comma appended after each id, so "12,34," becomes
			// "12,34" before it is placed in the delete URL.
			strRecordIdList = str_RecordIds.substring(0,
					str_RecordIds.length() - 1);
			ii.putExtra("key_title", "Delete!");
			ii.putExtra("key_message", "You have chosen " + count
					+ " recordings. Click OK to delete recordings.");
			startActivity(ii);
			ToastDialogCustomized.onPositiveClickListener = new OnClickListener() {
				public void onClick(View v) {
					// count still holds the value set by the last delete click, so the delete
					// request is only sent when at least one recording was counted.
					if (count > 0) {
						deleteRecordings();
					}
					ToastDialogCustomized.ToastActivity.finish();
				}
			};
			ToastDialogCustomized.onNegativeClickListener = new OnClickListener() {
				public void onClick(View v) {
					ToastDialogCustomized.ToastActivity.finish();
				}
			};
		}
	}

	/**
	 * Opens the detail screen for a tapped completed recording; only the row position travels in
	 * the intent, not the record or its id.
	 */
	class ClickListenerOfRecordedListView implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent ii = new Intent(activity, Recorded_Content_Display.class);
			ii.putExtra("position", position);
			startActivity(ii);
		}

	}

	/**
	 * Ticks select-all only when every item is selected; with items A, B, C where only C is
	 * unselected the loop breaks at C and the box is unticked. A null or empty list leaves flag
	 * true, so the box is ticked.
	 */
	public void checkSelectAll() {
		boolean flag = true;
		if (RecordedParser.vect != null && RecordedParser.vect.size() > 0) {
			for (int i = 0; i < RecordedParser.vect.size(); i++) {
				if (!RecordedParser.vect.get(i).isSelected()) {
					flag = false;
					break;
				}
			}
		}
		if (flag)
			cb_select_all.setChecked(true);
		else
			cb_select_all.setChecked(false);
	}

	/**
	 * Shows a progress dialog, sends the batch delete for strRecordIdList on a new thread, then
	 * switches back to the UI thread to dismiss the dialog, report per-item results and reload.
	 */
	public void deleteRecordings() {
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null && !pd.isShowing())
			pd.show();
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				String URL = Global_URLs.npvrBatchDeleteRecordingUrl
						+ "&recordId=" + strRecordIdList;
				String sEnvolop = "";
				DeleteRecordingsParser parserClass = new DeleteRecordingsParser();
				// The fetch-and-parse call runs on the worker thread; its results are read
				// afterwards from DeleteRecordingsParser.vect inside runOnUiThread, since toasts
				// and views may only be touched on the UI thread.
				psData.GetAndParse_XML_ForRecording(URL, sEnvolop, parserClass,
						activity);

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pd != null && pd.isShowing())
							pd.dismiss();
						if (DeleteRecordingsParser.vect != null
								&& DeleteRecordingsParser.vect.size() > 0) {
							int count_status_200 = 0;
							int count_status_404 = 0;
							int count_status_500 = 0;
							// Tallies each item's Status; values other than 200, 404 and 500 are
							// not counted, so if every item has another status the toast text is
							// empty.
							for (int i = 0; i < DeleteRecordingsParser.vect
									.size(); i++) {
								if (DeleteRecordingsParser.vect.get(i).Status
										.equalsIgnoreCase("200")) {
									count_status_200++;
								} else if (DeleteRecordingsParser.vect.get(i).Status
										.equalsIgnoreCase("404")) {
									count_status_404++;
								} else if (DeleteRecordingsParser.vect.get(i).Status
										.equalsIgnoreCase("500")) {
									count_status_500++;
								}
							}
							StringBuilder result = new StringBuilder();
							if (count_status_200 != 0) {
								// For statuses 200, 200, 404 the message is "Successfully deleted
								// recordings for 2 items.\nRecordings already deleted for 1
								// items\n"; lines appear in the order 200, 500, 404.
								result.append("Successfully deleted recordings for "
										+ count_status_200 + " items" + ".\n");

							}
							if (count_status_500 != 0) {
								result.append("Could not delete recordings for "
										+ count_status_500 + " items" + ".\n");
							}
							if (count_status_404 != 0) {
								result.append("Recordings already deleted for "
										+ count_status_404 + " items" + "\n");
							}
							Toast.makeText(activity, result.toString(),
									Toast.LENGTH_LONG).show();
							// Reloads the completed list so deleted rows disappear; the edit-mode
							// widgets are left as they are.
							getRecordedAndShow();
						} else {
							Toast.makeText(
									activity,
									"Some error occured" + "\n"
											+ "Please try again...",
									Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});

		th.start();
	}

	/**
	 * Cancels a scheduled recording for this user and reports the outcome using progName; the
	 * reply is parsed with DeleteRecordingsParser and only its first item's status is read.
	 */
	public void cancelRecording(final String recordId, final String progName) {
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null && !pd.isShowing())
			pd.show();
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				String URL = Global_URLs.npvrCancelRecordingUrl + "&recordId="
						+ recordId + "&uId=" + uId;
				String sEnvolop = "";
				DeleteRecordingsParser parserClass = new DeleteRecordingsParser();
				psData.GetAndParse_XML_ForRecording(URL, sEnvolop, parserClass,
						activity);

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pd != null && pd.isShowing())
							pd.dismiss();
						if (DeleteRecordingsParser.vect != null
								&& DeleteRecordingsParser.vect.size() > 0) {
							// Only statuses 200, 500 and 404 show a toast; any other status shows
							// nothing, but the active list is still reloaded.
							if (DeleteRecordingsParser.vect.get(0).Status
									.equalsIgnoreCase("200")) {
								Toast.makeText(
										activity,
										"Cancelled recording for \"" + progName
												+ "\".", Toast.LENGTH_LONG)
										.show();

							} else if (DeleteRecordingsParser.vect.get(0).Status
									.equalsIgnoreCase("500")) {
								Toast.makeText(
										activity,
										"Could not cancel recording for \""
												+ progName + "\".",
										Toast.LENGTH_LONG).show();
							} else if (DeleteRecordingsParser.vect.get(0).Status
									.equalsIgnoreCase("404")) {
								Toast.makeText(
										activity,
										"Recording already canceled for \""
												+ progName + "\".",
										Toast.LENGTH_LONG).show();
							}
							getActiveRecordingsAndShow();
						} else {
							Toast.makeText(
									activity,
									"Some error occured" + "\n"
											+ "Please try again...",
									Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});

		th.start();
	}

	/**
	 * Stops a recording that is running now; unlike cancelRecording, the URL carries only the
	 * record id and the result comes from StopRecordingsParser.
	 */
	public void stopRecording(final String recordId, final String progName) {
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null && !pd.isShowing())
			pd.show();
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				String URL = Global_URLs.npvrStopRecordingUrl + "&recordId="
						+ recordId;
				String sEnvolop = "";
				StopRecordingsParser parserClass = new StopRecordingsParser();
				psData.GetAndParse_XML_ForRecording(URL, sEnvolop, parserClass,
						activity);

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (StopRecordingsParser.vect != null
								&& StopRecordingsParser.vect.size() > 0) {
							// Handles only 200 and 500; a 404 or other status shows no toast, yet
							// the progress dialog is still dismissed and the list reloaded.
							if (StopRecordingsParser.vect.get(0).Status
									.equalsIgnoreCase("200")) {
								Toast.makeText(
										activity,
										"Stopped recording for \"" + progName
												+ "\".", Toast.LENGTH_LONG)
										.show();

							} else if (StopRecordingsParser.vect.get(0).Status
									.equalsIgnoreCase("500")) {
								Toast.makeText(
										activity,
										"Could not stop recording for \""
												+ progName + "\".",
										Toast.LENGTH_LONG).show();
							}
							if (pd != null && pd.isShowing())
								pd.dismiss();
							getActiveRecordingsAndShow();
						} else {
							if (pd != null && pd.isShowing())
								pd.dismiss();
							Toast.makeText(
									activity,
									"Some error occured" + "\n"
											+ "Please try again...",
									Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});

		th.start();
	}

	/**
	 * Fetches the user's active recordings on a worker thread and binds them on the UI thread; it
	 * is called when the page is built and again after each stop or cancel.
	 */
	public void getActiveRecordingsAndShow() {
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null && !pd.isShowing())
			pd.show();
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				String URL = Global_URLs.npvrGetMyActiveRecordingsUrl + "&uId="
						+ uId;
				String sEnvolop = "";
				ActiveRecordingsParser parserClass = new ActiveRecordingsParser();
				psData.GetAndParse_XML_ForRecording(URL, sEnvolop, parserClass,
						activity);

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pd != null && pd.isShowing())
							pd.dismiss();
						if (ActiveRecordingsParser.vect != null
								&& ActiveRecordingsParser.vect.size() > 0) {
							layout_recording_top.setVisibility(View.VISIBLE);
							String showCount;
							// Pads single-digit counts with a leading zero, e.g. 7 items give "07
							// Recordings" while 12 give "12 Recordings".
							if (ActiveRecordingsParser.vect.size() < 10) {
								showCount = "0"
										+ ActiveRecordingsParser.vect.size()
										+ " Recordings";
							} else {
								showCount = ActiveRecordingsParser.vect.size()
										+ " Recordings";
							}
							textview_active_recordings_count
									.setText(showCount);
							adapter_recording = new ActiveRecordingsAdapter(
									activity, ActiveRecordingsParser.vect);
							listview_active_recordings
									.setAdapter(adapter_recording);
						} else {
							layout_recording_top.setVisibility(View.VISIBLE);
							textview_active_recordings_count
									.setText("No active recordings available");
							// The adapter is rebuilt only if one existed before, so rows from an
							// earlier load are cleared; on a first load with no data no adapter is
							// set.
							if (adapter_recording != null) {
								adapter_recording = new ActiveRecordingsAdapter(
										activity,
										ActiveRecordingsParser.vect);
								listview_active_recordings
										.setAdapter(adapter_recording);
							}

						}
					}
				});
			}
		});

		th.start();
	}

	/**
	 * Fetches the user's completed recordings and binds them to the list; it also runs after a
	 * batch delete, building a fresh adapter over RecordedParser.vect each time.
	 */
	public void getRecordedAndShow() {
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null && !pd.isShowing())
			pd.show();

		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				String URL = Global_URLs.npvrGetMyRecordingWithLessDataUrl
						+ "&uId=" + uId;
				String sEnvolop = "";
				RecordedParser parserClass = new RecordedParser();
				psData.GetAndParse_XML_ForRecording(URL, sEnvolop, parserClass,
						activity);

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pd != null && pd.isShowing())
							pd.dismiss();
						if (RecordedParser.vect != null
								&& RecordedParser.vect.size() > 0) {
							String showCount;
							if (RecordedParser.vect.size() < 10) {
								showCount = "0" + RecordedParser.vect.size()
										+ " Recordings";
							} else {
								showCount = RecordedParser.vect.size()
										+ " Recordings";
							}
							if (textview_recorded_count != null) {
								textview_recorded_count.setText(showCount);
							}
							// The adapter receives RecordedParser.vect itself, which is why the
							// select-all, cancel and row checkbox handlers can change
							// RecordedParser.vect and see their changes in the rows.
							adapter_recorded = new RecordedAdapter(activity,
									RecordedParser.vect);
							listview_recorded.setAdapter(adapter_recorded);
							layout_bottom.setVisibility(View.VISIBLE);
						} else {
							// The empty-state widgets are only changed when the count text view
							// exists, so without it neither the message nor the hidden controls
							// are updated.
							if (textview_recorded_count != null) {
								textview_recorded_count
										.setText("No recording available");
								cb_select_all.setVisibility(View.GONE);
								txt_select_all.setVisibility(View.GONE);
								layout_bottom.setVisibility(View.GONE);
								if (adapter_recorded != null) {
									adapter_recorded = new RecordedAdapter(
											activity, RecordedParser.vect);
									listview_recorded
											.setAdapter(adapter_recorded);
								}
							}
						}
					}
				});
			}
		});

		th.start();
	}

	@SuppressLint("ViewHolder")
	public class RecordedAdapter extends BaseAdapter {

		String ProgramName = "";
		String time = "";
		String finalDate = "";
		String duration = "";
		String ProgramDate_ChannelName = "";
		Vector<Recorded> vector;
		private LayoutInflater mLayoutInflater;
		private Context mContext;
		int mGalleryItemBackground;
		AQuery aq;

		public RecordedAdapter(Context context, Vector<Recorded> myVect) {

			vector = myVect;
			mLayoutInflater = LayoutInflater.from(context);
			mContext = context;
			aq = new AQuery(mContext);
			TypedArray a = context
					.obtainStyledAttributes(R.styleable.GalleryExample);
			// Reads the first attribute of the GalleryExample styleable, defaulting to 0; recycle
			// releases the TypedArray as the platform requires after reading it.
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Recorded item; callers get the record by
			// indexing the vector.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int index, View view, ViewGroup viewGroup) {
			ViewHolder mVHolder = new ViewHolder();
			final int getPosition = index;
			// A new row is inflated on every call and convertView is not reused, so each row
			// starts with no previous checkbox listener attached.
			view = mLayoutInflater.inflate(R.layout.recorded_list_item,
					viewGroup, false);
			mVHolder = new ViewHolder();
			mVHolder.mTextView_program_name = (TextView) view
					.findViewById(R.id.program_name);
			mVHolder.mTextView_program_date_channel_name = (TextView) view
					.findViewById(R.id.program_date_channel_name);
			mVHolder.mTextView_cancel = (TextView) view
					.findViewById(R.id.program_cancel);
			mVHolder.mCheckBox = (CheckBox) view
					.findViewById(R.id.checkbox_edit);

			if (isEdit)
				mVHolder.mCheckBox.setVisibility(View.VISIBLE);
			else
				mVHolder.mCheckBox.setVisibility(View.GONE);
			// The checked state is set before the listener is attached, so restoring the saved
			// selection does not fire onCheckedChanged.
			mVHolder.mCheckBox.setChecked(vector.get(index).isSelected());
			mVHolder.mCheckBox.setTag(getPosition);
			mVHolder.mCheckBox
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton view,
								boolean isChecked) {
							// The position is read from the tag rather than captured, and the
							// change is written to RecordedParser.vect, then select-all is
							// recomputed so it unticks as soon as any row is cleared.
							int getPosition = (Integer) view.getTag();
							RecordedParser.vect.get(getPosition).setSelected(
									view.isChecked());
							checkSelectAll();
						}
					});

			ProgramName = vector.get(getPosition).ProgramName;
			time = vector.get(getPosition).StartTime;
			duration = vector.get(getPosition).Duration;

			// StartTime is expected as "yyyy-MM-dd'T'HH:mm:ss" and is shown as "dd/MM/yyyy"; on a
			// parse failure finalDate is a field, so it keeps the previous row's date, or "" for
			// the first row drawn.
			SimpleDateFormat originalFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");

			try {
				Date date = originalFormat.parse(time);
				finalDate = targetFormat.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}

			ProgramDate_ChannelName = finalDate + "   |   "
					+ duration + "   |   " + vector.get(getPosition).ChannelName;

			aq.id(mVHolder.mTextView_program_name).text(ProgramName);
			aq.id(mVHolder.mTextView_program_date_channel_name).text(ProgramDate_ChannelName);

			return view;
		}
	}

	static class ViewHolder {
		TextView mTextView_program_name, mTextView_program_date_channel_name,
				mTextView_cancel;
		CheckBox mCheckBox;
	}

	/**
	 * Binds ActiveRecordings to rows with name, start date and channel, plus a cancel icon that
	 * decides between stopping and cancelling when tapped.
	 */
	public class ActiveRecordingsAdapter extends BaseAdapter {

		String ProgramName = "";
		String startTime = "";
		String finalDate = "";
		String ProgramDate_ChannelName = "";
		Vector<ActiveRecordings> vector;
		private LayoutInflater mLayoutInflater;
		private Context mContext;
		int mGalleryItemBackground;
		AQuery aq;

		public ActiveRecordingsAdapter(Context context,
				Vector<ActiveRecordings> myVect) {

			vector = myVect;
			mLayoutInflater = LayoutInflater.from(context);
			mContext = context;
			aq = new AQuery(mContext);
			TypedArray a = context
					.obtainStyledAttributes(R.styleable.GalleryExample);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int index, View convertView,
				ViewGroup parent) {
			View v1 = mLayoutInflater.inflate(
					R.layout.active_recordings_list_item, parent, false);
			// The holder is stored as the view's tag but never read back, because every call
			// inflates a new row.
			ViewHolderRecording mVHolder = new ViewHolderRecording();

			mVHolder.mTextView_program_name = (TextView) v1
					.findViewById(R.id.program_name);
			mVHolder.mTextView_program_date_channel_name = (TextView) v1
					.findViewById(R.id.program_date_channel_name);
			mVHolder.mImageView_cancel = (ImageView) v1
					.findViewById(R.id.program_cancel);
			v1.setTag(mVHolder);

			ProgramName = vector.get(index).ProgramName;
			startTime = vector.get(index).StartTime;

			final SimpleDateFormat originalFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");

			Date startDate;
			try {
				startDate = originalFormat.parse(startTime);
				finalDate = targetFormat.format(startDate);
				// The click handler is only attached when the start time parses, so a row with an
				// unparseable StartTime has an inert cancel icon.
				mVHolder.mImageView_cancel
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Date selectedStartDate;
								Date selectedEndDate;
								try {
									// Start and end times are read from the vector at click time,
									// not when the row was drawn, so they reflect the adapter's
									// data as it stands at the tap.
									String selectedStartTime = vector
											.get(index).StartTime;
									String selectedEndTime = vector.get(index).EndTime;

									selectedStartDate = originalFormat
											.parse(selectedStartTime);
									selectedEndDate = originalFormat
											.parse(selectedEndTime);
									long startTime = selectedStartDate
											.getTime();
									long endTime = selectedEndDate.getTime();
									Date currentDate = new Date();
									long currentTime = currentDate.getTime();
									// A recording already running is stopped, a scheduled one is cancelled
									if (currentTime > startTime
											&& currentTime < endTime) {
										stopRecording(
												vector.get(index).RecordId,
												vector.get(index).ProgramName);
									} else {
										cancelRecording(
												vector.get(index).RecordId,
												vector.get(index).ProgramName);
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}

							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Unlike the completed rows, no duration is shown, only the start date and channel
			// name.
			ProgramDate_ChannelName = finalDate.toString() + "   |   "
					+ vector.get(index).ChannelName;

			aq.id(mVHolder.mTextView_program_name).text(ProgramName);
			aq.id(mVHolder.mTextView_program_date_channel_name).text(ProgramDate_ChannelName);

			return v1;
		}
	}

	static class ViewHolderRecording {
		TextView mTextView_program_name, mTextView_program_date_channel_name;
		ImageView mImageView_cancel;
	}

	/**
	 * Required by the OnItemClickListener the fragment implements, but it does nothing; the
	 * completed list uses ClickListenerOfRecordedListView instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
