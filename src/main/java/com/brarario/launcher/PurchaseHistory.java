/*
 * Shows the signed-in user's successful purchases in a list. onCreate inflates the screen, hands
 * it to the action-bar base class and calls getPurchaseHistory. That method shows a progress
 * dialog, builds the request URL from the stored user id, and fetches and parses it on a
 * background thread. Results are read from the parser's static vect on the UI thread and bound
 * through PurchaseHistoryAdapter, which reformats each purchase date; an empty result shows a
 * no-purchases message instead.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.global.Global_URLs;
import com.global.Retail_PostData;

import brarario.objects.PurchaseHistoryDAO;
import brarario.parser.PurchaseHistoryParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

@SuppressLint("NewApi")
public class PurchaseHistory extends BraraRio_ActionBarMenu {
	
	/**
	 * Static preferences named "BraraRio", opened in onCreate. The background thread reads "uId"
	 * from them, so getPurchaseHistory must run after onCreate has set this field.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	final Activity activity=this; 
	final Context context = this;
	private LayoutInflater inflater = null;
	Retail_PostData psData=new Retail_PostData();
	ListView listview_recharge_history;
	TextView txt_title;
	Vector<PurchaseHistoryDAO> list_purchase_history;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		 mySharedPre = getApplicationContext().getSharedPreferences("BraraRio",MODE_PRIVATE);
		 editor = mySharedPre.edit();
		 View v = inflater.inflate(R.layout.purchase_history, null);
		 String ad_keywords[]={"Purchase History"};
		 super.initializeViews(v,ad_keywords,false);
		 super.setHeadingList(SplashLauncher.vector);
		 listview_recharge_history = (ListView)v.findViewById(R.id.listview_recharge_history);
		 txt_title = (TextView)v.findViewById(R.id.txt_title);
		 // The title stays hidden until the fetch finishes and decides which message to show.
		 txt_title.setVisibility(View.GONE);
		 try{
			 getPurchaseHistory();
		 }
		 catch (Exception e){
			 e.printStackTrace();
			 txt_title.setVisibility(View.VISIBLE);
			 txt_title.setText("No purchases done from this account.");

		 }
	}
	
	public void getPurchaseHistory(){		
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if(pd!=null && !pd.isShowing())
			pd.show();
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {

				String URL = Global_URLs.PurchaseHistoryURL;
				String userId=mySharedPre.getString("uId", "");
				String start="0";
				// Devices up to Gingerbread MR1 request 5 records and newer ones request 10,
				// always starting at record 0.
				String max = Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1?"5":"10";
				String type = "";
				String status = "Success";

				// A missing uId gives an empty userId parameter, type is always sent empty, and
				// status limits results to Success.
				String finalURL = URL+"&userId="+userId+"&start="+start+"&max="+max+"&type="+type+"&status="+status ;

				PurchaseHistoryParser parserClass = new PurchaseHistoryParser();

				psData.GetAndParse_XMLForPurchaseHistory(finalURL,"", parserClass, activity);
				// Views may only be changed on the UI thread, so list binding and dismissing the
				// dialog are posted back after the blocking fetch returns.
				activity.runOnUiThread(new Runnable() {


					@Override
					public void run() {
						try{
							// The parse result is read from the static PurchaseHistoryParser.vect
							// after the parse call has returned; null and empty both lead to the
							// no-purchases message.
							if(PurchaseHistoryParser.vect!=null && PurchaseHistoryParser.vect.size()>0)
							{								
								list_purchase_history = PurchaseHistoryParser.vect;
								PurchaseHistoryAdapter adapter = new PurchaseHistoryAdapter (activity, list_purchase_history);								
								listview_recharge_history.setAdapter(adapter);

								txt_title.setVisibility(View.VISIBLE);
								txt_title.setText("Last Purchase History");
							}
							else
							{
								txt_title.setVisibility(View.VISIBLE);
								txt_title.setText("No purchases done from this account.");
							}
						}catch(Exception e ){
							e.printStackTrace();
						}if(pd!=null && pd.isShowing())
							pd.dismiss();
					}
				});
			}
		});
		th.start();
	}
	
	@SuppressLint("ViewHolder") public class PurchaseHistoryAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		Vector<PurchaseHistoryDAO> vector;
		public String date = "";
		SimpleDateFormat originalFormat;
		SimpleDateFormat targetFormat;
		Date originaldate;
		String targetDate = "";
		
		public PurchaseHistoryAdapter(Context context, Vector<PurchaseHistoryDAO> v1) {
			vector = v1;
			mLayoutInflater = LayoutInflater.from(context);
			mContext = context;
			// Purchase dates arrive in the yyyy-MM-dd'T'HH:mm:ss pattern and are shown as a month
			// abbreviation, day and year joined by slashes.
			originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			targetFormat = new SimpleDateFormat("MMM/dd/yyyy");
		}

		

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the PurchaseHistoryDAO at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int index, View view, ViewGroup viewGroup) {

			// Each call inflates a fresh row without reusing the passed-in view and attaches a new
			// holder as its tag.
			View view1 = mLayoutInflater.inflate(R.layout.purchased_history_list_item, viewGroup, false);

			ViewHolder mVHolder = new ViewHolder();
			mVHolder.mTextViewPackName = (TextView) view1.findViewById(R.id.txt_pack_name);
			mVHolder.mTextViewDate = (TextView) view1.findViewById(R.id.txt_date);
			view1.setTag(mVHolder);

			mVHolder.mTextViewPackName.setText(vector.get(index).ContentName);			
			date = vector.get(index).PurchaseDate;

			// The server timestamp is parsed into a Date first and then formatted in the display
			// pattern.
			try{
				originaldate = originalFormat.parse(date);
				targetDate = targetFormat.format(originaldate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			mVHolder.mTextViewDate.setText(targetDate);
			return view1;
		}
	}
	class ViewHolder {
		TextView mTextViewPackName, mTextViewDate;
	}
}
