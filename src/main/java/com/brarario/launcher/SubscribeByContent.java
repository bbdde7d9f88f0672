/*
 * Lists the price options for a content item from the static Retail_Parser_Contentprice_.vector,
 * which is filled before this activity starts, through Content_Subscription_Adapter. When that
 * vector is null or empty, it shows a toast and closes at once.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.global.Retail_PostData;

import brarario.parser.Retail_Parser_Contentprice_;

public class SubscribeByContent extends Activity {

	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;
	Retail_PostData psData = new Retail_PostData();
	String number = "";
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//Load layout
		setContentView(R.layout.subscription_by_content);
		// Used for both the adapter and the toast.
		context = this;
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", 0);
		editor = mySharedPre.edit();

		ListView list = (ListView) findViewById(R.id.List_subs);
		
		ImageView cancel = (ImageView) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		// Read-only here; the list shows whatever the last price parse left in the static vector.
		if(Retail_Parser_Contentprice_.vector!=null && Retail_Parser_Contentprice_.vector.size()>0) 
		{
			list.setAdapter(new Content_Subscription_Adapter(context,Retail_Parser_Contentprice_.vector));
		}
		else 
		{
			Toast.makeText(context,"No detail found." , Toast.LENGTH_LONG).show();
			// Closes right after the long toast, so the screen is never shown without data.
			finish();
		}
	}
}
