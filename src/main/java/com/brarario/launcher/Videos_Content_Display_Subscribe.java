/*
 * Shows one video that belongs to a subscription pack and lets the user buy that pack. onCreate
 * binds the views and click handlers, then loadData fills in the video details from
 * Retail_Parser_HomeContent_Detail.vector, fetches the pack details and chooses between operator
 * prices and standard prices. After that, getPackContent loads the pack's other items into a
 * horizontal gallery on a worker thread. loadData must run first because it sets the class id that
 * the gallery request uses. A standard price button sets pId and goes through purchase and
 * puchaseHit, which post the purchase off the UI thread and then close the screen, while the
 * operator price opens a separate consent screen. Results pass from the network calls to the UI
 * through static vectors held by the parser and constant classes.
 */
package com.brarario.launcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.global.Global_Envelops_Retail;
import com.global.Global_LogOut;
import com.global.Global_URLs;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;
import com.global.ui.ui_ToastMessage;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Content_Class;
import brarario.parser.LiveTV_PackPage_Parser;
import brarario.parser.Retail_Parser_HomeContent_Detail;
import brarario.parser.Retail_Parser_SubCategory_;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

public class Videos_Content_Display_Subscribe extends BraraRio_ActionBarMenu
{
	/**
	 * Also passed to AQuery, the progress dialogs, the network helper and the gallery adapter as
	 * the activity context.
	 */
	final Context	context		= this;		// For Toast
	ImageView				videoImage;
	TextView				txt_video_name, txt_pack_description, txt_video_short_desc, txt_pack_name, txt_gallery_name;
	LinearLayout		layout_pack_subscription, layout_price_cds, layout_price_operator;
	Button					btn_price1, btn_price2, btn_price3;
	TextView					btn_price_operator;
	HorizontalListView	gridview;

	String						channel_quantity	= "";
	boolean						moreSwitcher			= false;
	/**
	 * Opened in onCreate on the "BraraRio" preferences file, which supplies AUTH_KEY, uId, isLogin
	 * and IsOperatorUser. When a key is missing, its own name is returned as the default value.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	AQuery												aq;
	String												videoName, videoShortDesc, videoIconUrl, packName, packDescription,
			parentCategory = "";
	String												AUTH_KEY			= "";
	/**
	 * bundleId holds the first bundle class id of the shown video and is sent as cId when loadData
	 * fetches the pack details.
	 */
	String												bundleId			= "", cId = "", pId = "", itemId = "", deliveryUrl,
			parentCategory_operator = "";
	Retail_PostData												psData				= new Retail_PostData();
	Retail_Constant_UserVariables<?>			uv_operator		= Retail_Constant_UserVariables.getInstance();
	public Vector<Retail_Object_Content_Class>	vector_related_content	= new Vector<Retail_Object_Content_Class>();
	Global_Envelops_Retail											envlp_brarario	= new Global_Envelops_Retail();

	/**
	 * Set in loadData from the first content item of the sub-category leaf. getPackContent sends
	 * it as the category id, so it stays empty if loadData stops before reaching that point.
	 */
	public String															classIdForGettingPackContent = "";
	/**
	 * Id of the sub-category leaf. It is the class id sent with a purchase and, after a "-"
	 * prefix, the key used to look up an operator price.
	 */
	public String															classIdForPackPurchase = "";
	
	/**
	 * Lets loadData fetch pack and price details only on its first call. Later calls from a
	 * gallery tap refresh only the name, description, image and ids.
	 */
	boolean	showPriceDetailsOnce = true;	
	Boolean																	isLogin;
	private LayoutInflater inflater = null;
	ui_ToastMessage obj_toast = ui_ToastMessage.getInstance();
	private ImageView	mContentLike, mContentDislike, mContentFavourite, mContentShare, mContentWatchLater, mContentDownload;
	String			uID										= "";
	/**
	 * Filled by checkOperatorPriceAvailableOrNot. If cId_operator is still empty after that
	 * lookup, no operator price matched and the standard prices are shown.
	 */
	String	cId_operator= "", pId_operator="", price_operator = "", validityDays_operator="";
	String selectedContentName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();

		View v = inflater.inflate(R.layout.video_content_display_subscribe, null);
		String[] ad_keywords = {"Videos - Play"};
		super.initializeViews(v, ad_keywords, false);

		super.setHeadingList(SplashLauncher.vector);
		// Load saved data

		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		uID = mySharedPre.getString("uId", "uId");

		videoImage = (ImageView) findViewById(R.id.image);
		txt_video_name = (TextView) findViewById(R.id.video_name);
		txt_video_short_desc = (TextView) findViewById(R.id.video_short_desc);
		layout_pack_subscription = (LinearLayout) findViewById(R.id.layout_pack_subscription);
		txt_pack_description = (TextView) findViewById(R.id.pack_description);
		txt_pack_name = (TextView) findViewById(R.id.pack_name);
		btn_price1 = (Button) findViewById(R.id.btn_price1);
		btn_price2 = (Button) findViewById(R.id.btn_price2);
		btn_price3 = (Button) findViewById(R.id.btn_price3);
		
		layout_price_cds = (LinearLayout) findViewById(R.id.layout_price_cds);
		layout_price_operator= (LinearLayout) findViewById(R.id.layout_price_operator);
		btn_price_operator = (TextView) findViewById(R.id.price_operator);

		txt_gallery_name = (TextView) findViewById(R.id.textview_gallery_name);
		gridview = (HorizontalListView) findViewById(R.id.gallary);
		
		mContentLike = (ImageView) findViewById(R.id.video_like);
		mContentDislike = (ImageView) findViewById(R.id.video_dislike);
		mContentFavourite = (ImageView) findViewById(R.id.video_favourite);
		mContentShare = (ImageView) findViewById(R.id.video_share);
		mContentWatchLater = (ImageView) findViewById(R.id.video_watch_later);
		mContentDownload = (ImageView) findViewById(R.id.video_download);
		
		mContentLike.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Likes and favourites are recorded for the video currently shown, using the
				// itemId, parentCategory and selectedContentName that loadData set last.
				Likes like = new Likes(context);
				like.setLike(itemId, parentCategory,selectedContentName);
			}
		});
		
		mContentDislike.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Toast.makeText(context, "Dislike", Toast.LENGTH_SHORT).show();
			}
		});
		
		mContentFavourite.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Favourites favourite = new Favourites(context);
				favourite.setFavourite(itemId, parentCategory,selectedContentName);
			}
		});
		
		mContentShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent(Videos_Content_Display_Subscribe.this,ShareWithFacebook.class);
				intent.putExtra("classId", itemId);
				startActivity(intent);
			}
		});
		
		mContentWatchLater.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Wrapping both sides in commas matches whole ids only: with watchLater "5,112"
				// and itemId "12", the check looks for ",12," in ",5,112," and finds nothing.
				if((","+StaticConstants.watchLater+",").contains(","+itemId+",")){
					Toast.makeText(context, "This one’s already to Watch Later!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, "Video added to Watch Later. Don’t forget to finish watching it!", Toast.LENGTH_SHORT).show();
					// A comma is added before the new id only when the list already has content,
					// so ids stay comma-joined.
					if(StaticConstants.watchLater!=null && StaticConstants.watchLater.length()>0){
						StaticConstants.watchLater+=","+itemId;
					}else{
						StaticConstants.watchLater += itemId;
					}
				}
			}
		});
		
		mContentDownload.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
			}
		});

		btn_price1.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View arg0)
			{
				// Each price button maps to a fixed index (0, 1 or 2) of the pricings of the
				// leaf's first content item. The chosen PricingID becomes the pId that puchaseHit
				// sends.
				pId = uv_operator.get_uv_o_sub_category_leaf().vect_Content.get(0).vect_Pricings.get(0).PricingID;
				purchase();
			}
		});

		btn_price2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				pId = uv_operator.get_uv_o_sub_category_leaf().vect_Content.get(0).vect_Pricings.get(1).PricingID;
				purchase();
			}
		});

		btn_price3.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				pId = uv_operator.get_uv_o_sub_category_leaf().vect_Content.get(0).vect_Pricings.get(2).PricingID;
				purchase();
			}
		});
		
		btn_price_operator.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				// Operator users buy through a separate consent screen. It receives the matched
				// operator bundle and price ids, the pack name, the user id and the number of
				// gallery items.
				Intent intent = new Intent(activity, Operator_Charging_Buy_Consent_Gateway.class);
				intent.putExtra("cid", cId_operator);
				intent.putExtra("pid", pId_operator);
				intent.putExtra("parent_category", parentCategory_operator);
				intent.putExtra("uid", uID);
				intent.putExtra("pack_name", packName);
				intent.putExtra("channel_quantity", channel_quantity);
				intent.putExtra("type", "videos");
				startActivity(intent);
			}
		});
		
		// loadData must come first: it sets classIdForGettingPackContent, which getPackContent
		// reads as the category id.
		loadData();
		getPackContent();
	}
	
	/**
	 * Scans the operator bundle prices loaded at splash time for the current pack and copies the
	 * bundle id, price id, price, parent category and validity of the entry it chooses into the
	 * *_operator fields.
	 */
	public void checkOperatorPriceAvailableOrNot(){
		String searchClassId;
		for(int i=0;i<SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size();i++){
			searchClassId = classIdForPackPurchase;
			// Operator bundle ids are stored with a leading "-", so a pack id of "123" is searched
			// as "-123". An id that already contains "-" is used as it stands.
			if(!searchClassId.contains("-")){
				searchClassId="-"+searchClassId;
			}
			// A matching entry with a validity of 7 days is preferred: it is copied and the loop
			// stops at once.
			if(SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId.equalsIgnoreCase(searchClassId) &&
					SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays.equalsIgnoreCase("7")){
				cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId;
				pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).PriceId;
				price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).price;
				parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ParentCategory;
				validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays;
				break;
			}else if(SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId.equalsIgnoreCase(searchClassId)){
				cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId;
				pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).PriceId;
				price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).price;
				parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ParentCategory;
				validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays;
			}
		}
	}

	/**
	 * Show details of the current video and its pack prices
	 */
	public void loadData()
	{
		// Always reads the first entry of the detail vector, which the previous screen or a
		// gallery tap has filled.
		videoName = Retail_Parser_HomeContent_Detail.vector.get(0).Name;
		videoShortDesc = Retail_Parser_HomeContent_Detail.vector.get(0).ShortDescription;
		videoIconUrl = Retail_Parser_HomeContent_Detail.vector.get(0).LargeIconUrl;
		itemId = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
		parentCategory = Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;
		selectedContentName = videoName;
		txt_video_name.setText(videoName);
		txt_video_short_desc.setText(videoShortDesc);

		// Load image
		aq = new AQuery(context);
		String ImgUrl = videoIconUrl;
		// AQuery caches the image in memory and on file, loads it without resizing (target width
		// 0), and shows header_gradient as the fallback.
		aq.id(videoImage).image(ImgUrl, true, true, 0, R.drawable.header_gradient);

		if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0 && showPriceDetailsOnce==true)
		{
			try
			{
				showPriceDetailsOnce=false;
				layout_pack_subscription.setVisibility(View.VISIBLE);
				// Only the first bundle of the video is used to look up its pack.
				bundleId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId;

				AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				String uID = mySharedPre.getString("uId", "uId");
				String URL = Global_URLs.getContent + "&uid=" + uID;
				Retail_Parser_SubCategory_ parserClas = new Retail_Parser_SubCategory_();
				// Runs synchronously on the calling thread and fills
				// Retail_Parser_SubCategory_.vector.
				getBundleDetail(URL, AUTH_KEY, bundleId, parserClas);
				try
				{
					// An error code longer than one character is treated as an expired key: a new
					// key is generated, re-read from preferences, and the request is repeated
					// once.
					if (Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() > 0
							&& Retail_Parser_SubCategory_.vector.get(0).ErrorCode != null
							&& Retail_Parser_SubCategory_.vector.get(0).ErrorCode.length() > 1)
					{
						AuthkeyGenrator auth = new AuthkeyGenrator(activity);
						auth.authKeyGenrate();
						AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
						getBundleDetail(URL, AUTH_KEY, bundleId, parserClas);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() > 0)
				{
					// The pack id, name and first content id come from uv_operator's sub-category
					// leaf. The parsed vector is only checked for being non-empty here, although
					// showCdsPrice reads its pricings later.
					classIdForGettingPackContent = uv_operator.get_uv_o_sub_category_leaf().vect_Content.get(0).ClassId;
					classIdForPackPurchase = uv_operator.get_uv_o_sub_category_leaf().Id;
					packName = uv_operator.get_uv_o_sub_category_leaf().Name;
					packDescription =  "This video is a part of " + packName + ". Subscribe to this pack to watch this video.";
					txt_pack_description.setText(packDescription);
					txt_pack_name.setText("Subscribe to " + packName);
					
					/* CHECK OPERATOR USER OR NOT */
					if(mySharedPre.getBoolean("IsOperatorUser", false)){
						
						/* USER IS OPERATOR USER */
						
						/* CHECK PRICE STRUCTURE AVAILABLE OR NOT */
						if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price!=null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size()>0){
							
							/* CHECK WHETHER MATCHING ITEM AVAILABLE OR NOT IN PRICE STRUCTURE */
							checkOperatorPriceAvailableOrNot();
							
							/* IF AVAILABLE THEN SHOW OPERATOR PRICE */
							if(!cId_operator.equalsIgnoreCase("")){
								showOperatorPrice();
							}else{
								showCdsPrice();
							}
						}else{
							
							/* PRICE STRUCTURE IS NOT AVAILABLE SHOW CDS PRICE */
							showCdsPrice();
						}
					}else{
						showCdsPrice();	
					}	
				} 
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Hides the standard price buttons and shows one operator price line. For example,
	 * price_operator "49" and validityDays_operator "7" give "Rs. 49 for 7 days".
	 */
	private void showOperatorPrice(){
		layout_price_cds.setVisibility(View.GONE);
		layout_price_operator.setVisibility(View.VISIBLE);
		btn_price_operator.setVisibility(View.VISIBLE);
		String price_operator_txt_show = "Rs. "+price_operator+" for "+validityDays_operator+" days";
		btn_price_operator.setText(price_operator_txt_show);
	}
	
	/**
	 * Shows up to three standard price buttons labelled with PriceLine from the first parsed
	 * pack's pricings, hiding the unused buttons.
	 */
	private void showCdsPrice(){
		layout_price_cds.setVisibility(View.VISIBLE);
		layout_price_operator.setVisibility(View.GONE);
		btn_price_operator.setVisibility(View.GONE);
		int size = Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.size();
		// Only sizes 1 to 3 are handled. For any other size, including zero, the buttons keep
		// their layout visibility and text.
		if (size == 3)
		{
			btn_price1.setVisibility(View.VISIBLE);
			btn_price2.setVisibility(View.VISIBLE);
			btn_price3.setVisibility(View.VISIBLE);
			btn_price1.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get(0).PriceLine);
			btn_price2.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get(1).PriceLine);
			btn_price3.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get(2).PriceLine);
		} else if (size == 2)
		{
			btn_price1.setVisibility(View.VISIBLE);
			btn_price2.setVisibility(View.VISIBLE);
			btn_price3.setVisibility(View.GONE);
			btn_price1.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get(0).PriceLine);
			btn_price2.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get(1).PriceLine);
		} else if (size == 1)
		{
			btn_price1.setVisibility(View.VISIBLE);
			btn_price2.setVisibility(View.GONE);
			btn_price3.setVisibility(View.GONE);
			btn_price1.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get(0).PriceLine);
		}
	}

	/**
	 * Gallery api calling
	 */
	public void getPackContent()
	{
		// Requests the items of the pack as a category listing and binds them to the horizontal
		// gallery once the response is parsed.
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String Id = classIdForGettingPackContent;
		// Query and StartIndex are empty, so only the first 100 items are requested.
		String Query = "", MaxResults = "100", StartIndex = "";
		String uID = mySharedPre.getString("uId", "uId");
		final String URL1 = Global_URLs.allSubCat + "&uid=" + uID;
		final String sEnvolop = envlp_brarario.getCategoryEnvelop(Id, Query, AUTH_KEY, MaxResults, StartIndex);
		final LiveTV_PackPage_Parser parserClass1 = new LiveTV_PackPage_Parser();

		Thread th = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// The request and parsing run on the worker thread, and the result lands in
				// LiveTV_PackPage_Parser.vect_LiveTV_Pack. Only the adapter binding is posted back
				// to the UI thread.
				psData.GetAndParse_XML(URL1, sEnvolop, parserClass1, context);
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// Adapter Gallary
						if (LiveTV_PackPage_Parser.vect_LiveTV_Pack != null && LiveTV_PackPage_Parser.vect_LiveTV_Pack.size() > 0)
						{
							// The item count is kept as text because it is passed as
							// channel_quantity to the operator consent screen.
							channel_quantity = String.valueOf(LiveTV_PackPage_Parser.vect_LiveTV_Pack.size());
							gridview.setAdapter(new Gallary_AllChannelsAdapter(context, LiveTV_PackPage_Parser.vect_LiveTV_Pack));
							gridview.setOnItemClickListener(gridOnClickListener);
						}
					}
				});
			}
		});
		th.start();
	}

	/**
	 * A tap on a gallery item fetches that item's details into
	 * Retail_Parser_HomeContent_Detail.vector and then reruns loadData, so the screen switches to
	 * the tapped video.
	 */
	private android.widget.AdapterView.OnItemClickListener	gridOnClickListener	= new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, final int position, long id)
		{
			AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
			final String cId = LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position).ClassId;
			String uID = mySharedPre.getString("uId", "uId");
			final String Content_URL = Global_URLs.getContent + "&uid=" + uID;

			final Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();
			final ProgressDialog pd = new ProgressDialog(context);
			pd.setMessage("Please wait...");
			if (pd != null)
			{
				try
				{
					if (!pd.isShowing())
						pd.show();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// The toast is shown right away, alongside the progress dialog, before the details are
			// fetched.
			Toast.makeText(context, "Please Subscribe first", Toast.LENGTH_LONG).show();
			Thread th = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// Same pattern as in loadData: the request is made once, and if an error code
					// comes back the key is regenerated and the request is repeated once.
					getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);
					try
					{
						if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0
								&& Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode != null
								&& Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1)
						{
							AuthkeyGenrator auth = new AuthkeyGenrator(activity);
							auth.authKeyGenrate();
							AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
							getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							try
							{
								if (pd != null && pd.isShowing())
									pd.dismiss();
							} catch (Exception e)
							{
								e.printStackTrace();
							}
							// Because showPriceDetailsOnce is already false at this point, this
							// call updates only the video fields, the ids and the image, and keeps
							// the pack price section as it was.
							loadData();
						}
					});
				}
			});
			th.start();
		}
	};

	/**
	 * Purchase click
	 * */
	public void purchase()
	{
		// --------------for subscription ------------
		isLogin = mySharedPre.getBoolean("isLogin", false);
		Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);
		// Operator users may buy without logging in. Only users who are neither logged in nor
		// operator users get the login prompt.
		if (isLogin == false && IsOperatorUser == false)
		{
			Global_LogOut obj_logout = new Global_LogOut();
			obj_logout.login_alert(this, context);
		} else
			puchaseHit();
	}

	/**
	 * Purchase Hit
	 * */
	public void puchaseHit()
	{// --------------for subscription ------------

		// Posts the purchase of classIdForPackPurchase at price pId on a worker thread, then
		// reports the result and closes the screen on the UI thread.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Please wait...");
		if (pd != null)
		{
			try
			{
				if (!pd.isShowing())
					pd.show();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		Thread th = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				// pId must already be set by one of the price buttons before this runs.
				psData.postpurchase(AUTH_KEY, classIdForPackPurchase, pId, context);
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						try
						{
							if (pd != null && pd.isShowing())
								pd.dismiss();
						} catch (Exception e)
						{
							e.printStackTrace();
						}
						// Purchased Validation
						if (Retail_Constant_UserVariables.purchase_details_vect != null
								&& Retail_Constant_UserVariables.purchase_details_vect.size() > 0)
						{
							// The result is read from the shared purchase_details_vect, which
							// postpurchase is expected to fill. A result other than "success" is
							// passed to isErrorComing to pick a message.
							if (Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success"))
								Toast.makeText(Videos_Content_Display_Subscribe.this, "Your subscription is successful. Click to access you pack.", Toast.LENGTH_SHORT).show();
							else
							{
								String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
								String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;
								isErrorComing(ErrorCode);
							}
						}
						// The screen is closed after every attempt, whether the purchase worked,
						// failed or returned no result at all.
						finish();
					}
				});
			}
		});
		th.start();
	}

	/**
	 * Fetching bundle detail
	 * 
	 * @param Content_URL
	 * @param AUTH_KEY
	 * @param classId
	 * @param parserClass
	 */
	private void getBundleDetail(String Content_URL, String AUTH_KEY, String classId, DefaultHandler parserClass)
	{
		try
		{
			// Sends the class id and auth key as form pairs and asks for delivery and token data.
			// The caller reads the parsed result from the parser's static vector, and any
			// exception here is caught and dropped.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, context);

		} catch (Exception e)
		{

		}
	}

	/**
	 * Maps a purchase error code to a toast message. It returns true for any non-empty code and
	 * false for a null or empty one.
	 */
	private boolean isErrorComing(String ErrorCode)
	{
		boolean isError = false;
		if (ErrorCode != null && ErrorCode.length() > 0)
		{
			// Spaces are stripped and the case is lowered before matching, so "
			// API_EX_INSF_BALANCE " becomes "api_ex_insf_balance" and still matches, because each
			// comparison ignores case.
			ErrorCode = ErrorCode.trim().toLowerCase().replace(" ", "");
			if (ErrorCode.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Invalid Api context, Please login Again");
			} else if (ErrorCode.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY"))
			{
				// Both auth-key codes are flagged as errors but show no message.
				isError = true;
			} else if (ErrorCode.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY"))
			{
				isError = true;
			} else if (ErrorCode.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Oopss! \nWe are facing some error at this moment. Please try again later");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Guest not allowed");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Purchase in process");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_ALREADY_PURCHASED"))
			{
				isError = true;
				obj_toast.makeToast(activity, "This pack is already purchased by you.");
			}else if (ErrorCode.equalsIgnoreCase("api_ex_content_already_purchased_by_user"))
			{
				isError = true;
				obj_toast.makeToast(activity, "This pack is already purchased by you.");
			}else if (ErrorCode.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Content already purchased in some other bundle");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Content already purchased in some other bundle");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Charging not activated");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_INSF_BALANCE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Oops! Seems like you have run out on your Wallet Balance. Please recharge and try again.");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR"))
			{
				isError = true;
				obj_toast.makeToast(activity, "We seem to have hit a network error? Please try again in sometime.");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Invalid subscriber");
			} else if (ErrorCode.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR"))
			{
				isError = true;
				obj_toast.makeToast(activity, "We seem to have hit a roadblock! Please try again in sometime.");
			} else
			{
				// Any other non-empty code gets the generic error message.
				isError = true;
				obj_toast.makeToast(activity, "Oopss! \nWe are facing some error at this moment. Please try again later");
			}
		}
		return isError;
	}
}
