/*
 * Shows a movie's details with an offer to subscribe to the pack that contains it, handles buying
 * that pack and lists the pack's other titles. onCreate binds views and listeners, then calls
 * loadData, which fills the movie fields from the static detail parser result and, on its first
 * call only, fetches the bundle and shows either operator or CDS pricing. getPackContent then uses
 * the class id that loadData stored to fill the horizontal gallery. Tapping a gallery item fetches
 * that item's detail on a worker thread and calls loadData again. The price buttons go through
 * purchase to puchaseHit, which posts the purchase in the background, reports the outcome and
 * closes the screen; results pass between these steps through static parser vectors, the
 * user-variables singleton and static shared preferences.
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
import com.global.Global;
import com.global.Global_Envelops_Retail;
import com.global.Global_LogOut;
import com.global.Global_URLs;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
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

public class Movies_Content_Display_Subscribe extends BraraRio_ActionBarMenu
{

	AQuery aq;
	TextView txt_movie_name, txt_director, txt_stars, txt_synopsis;
	TextView txt_pack_name, txt_pack_description;
	/**
	 * Kept as a final reference so anonymous listeners and worker threads can use this activity as
	 * a Context.
	 */
	final Context context = this;
	Button btn_expand,btn_price1,btn_price2,btn_price3;
	TextView btn_price_operator;

	String						movieName;
	String						director;
	String						stars;
	String						synopsis;
	String						movieIconUrl;
	String						itemId					= "";
	String						parentCategory			= "";
	/**
	 * False while the synopsis is collapsed to five lines; flipped by the expand button.
	 */
	boolean						moreSwitcher			= false;
	/**
	 * Reread from preferences before each request, since a retry path can regenerate the key and
	 * store a new one; "AUTH_KEY" is the default when none is saved.
	 */
	String						AUTH_KEY				= "";
	String						bundleId				= "";
	String						cId						= "";
	String						pId						= "";
	String						deliveryUrl;
	ImageView					movieImage;
	Boolean						isLogin;

	Retail_PostData				psData					= new Retail_PostData();
	Retail_Constant_UserVariables<?>	uv_operator				= Retail_Constant_UserVariables.getInstance();
	public Vector<Retail_Object_Content_Class>	vector_related_content	= new Vector<Retail_Object_Content_Class>();
	Global_Envelops_Retail					envlp_brarario			= new Global_Envelops_Retail();
	LinearLayout				layout_price_cds,layout_price_operator;

	public String				classIdForGettingPackContent	= "";
	public String				classIdForPackPurchase		= "";

	/**
	 * Set to false on the first loadData call so that later calls, such as after a gallery tap,
	 * refresh only the movie fields and not the pack and price section.
	 */
	boolean						showPriceDetailsOnce		= true;

	/**
	 * vector bundle details
	 */
	public static Vector<Retail_Object_Content_Class>	vector		= new Vector<Retail_Object_Content_Class>();

	private LayoutInflater	inflater	= null;

	ui_ToastMessage			obj_toast	= ui_ToastMessage.getInstance();
	LinearLayout			layout_pack_subscription;
	HorizontalListView		gridview;
	TextView				txt_gallery_name;
	String packName,packDescription;
	String uID = "";
	String					channel_quantity;
	/**
	 * Stay empty until checkOperatorPriceAvailableOrNot finds a matching operator bundle; an empty
	 * cId_operator means the CDS prices are shown.
	 */
	String	cId_operator = ""	,		pId_operator = "",		price_operator = "",		parentCategory_operator= "",validityDays_operator = "";
	String selectedContentName = "";

	private ImageView	mContentFavourite;
	private ImageView	mContentShare;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio",Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		
		// The inflated layout is passed to the parent's initializeViews, which appears to attach
		// it, because findViewById is called on the activity right after.
		View v = inflater.inflate(R.layout.movie_content_display_subscribe, null);
		String ad_keywords[] = {"Movies - Play"};

		super.initializeViews(v, ad_keywords, Global.screen_movie_content_subscribe);

		super.setHeadingList(SplashLauncher.vector);

		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		uID = mySharedPre.getString("uId", "uId");

		movieImage = (ImageView) findViewById(R.id.image);
		txt_movie_name = (TextView) findViewById(R.id.movie_name);
		txt_director = (TextView) findViewById(R.id.director);
		txt_stars = (TextView) findViewById(R.id.stars);
		txt_synopsis = (TextView) findViewById(R.id.synopsis);
		btn_expand = (Button) findViewById(R.id.show);
		
		mContentFavourite = (ImageView) findViewById(R.id.movie_favourite);
		mContentShare = (ImageView) findViewById(R.id.movie_share);

		layout_pack_subscription = (LinearLayout) findViewById(R.id.layout_pack_subscription);
		txt_pack_description = (TextView) findViewById(R.id.pack_description);
		txt_pack_name = (TextView) findViewById(R.id.pack_name);
		btn_price1 = (Button) findViewById(R.id.btn_price1);
		btn_price2 = (Button) findViewById(R.id.btn_price2);
		btn_price3 = (Button) findViewById(R.id.btn_price3);
		
		layout_price_cds = (LinearLayout) findViewById(R.id.layout_price_cds);
		layout_price_operator = (LinearLayout) findViewById(R.id.layout_price_operator);
		
		btn_price_operator = (TextView) findViewById(R.id.price_operator);

		txt_gallery_name = (TextView) findViewById(R.id.textview_gallery_name);
		gridview = (HorizontalListView) findViewById(R.id.gallary);

		// Saves the current item's class id, category and name, which loadData sets from the
		// detail result.
		mContentFavourite.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Favourites favourite = new Favourites(context);
				favourite.setFavourite(itemId, parentCategory, selectedContentName);
			}
		});

		/**
		 * Share on facebook
		 */
		mContentShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				Intent intent = new Intent(Movies_Content_Display_Subscribe.this, ShareWithFacebook.class);
				intent.putExtra("classId", itemId);
				startActivity(intent);
			}
		});

		// Toggles the synopsis between its full line count and a fixed five lines, swapping the
		// button icon to match.
		btn_expand.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				if (!moreSwitcher)
				{
					txt_synopsis.setMaxLines(txt_synopsis.getLineCount());
					txt_synopsis.setLines(txt_synopsis.getLineCount());
					moreSwitcher = true;
					btn_expand.setBackgroundResource(R.drawable.ic_action_collapse);

				}
				else
				{
					txt_synopsis.setMaxLines(5);
					txt_synopsis.setLines(5);
					moreSwitcher = false;
					btn_expand.setBackgroundResource(R.drawable.ic_action_expand);
				}

			}
		});
		
		// Each of the three price buttons takes the pricing at its own index (0, 1 or 2) from the
		// first content item of the leaf subcategory held by the user-variables singleton, then
		// starts the purchase flow.
		btn_price1.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				pId = uv_operator.get_uv_o_sub_category_leaf().vect_Content.get(0).vect_Pricings.get(0).PricingID;
				purchase();
			}
		});
		
		btn_price2.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				pId = uv_operator.get_uv_o_sub_category_leaf().vect_Content.get(0).vect_Pricings.get(1).PricingID;
				purchase();				
			}
		});
		
		btn_price3.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				pId = uv_operator.get_uv_o_sub_category_leaf().vect_Content.get(0).vect_Pricings.get(2).PricingID;
				purchase();
			}
		});
		
		// Hands the operator match found by checkOperatorPriceAvailableOrNot to the consent
		// gateway, along with the pack name and the gallery item count from getPackContent.
		btn_price_operator.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				
				Intent intent = new Intent(activity, Operator_Charging_Buy_Consent_Gateway.class);
				intent.putExtra("cid", cId_operator);
				intent.putExtra("pid", pId_operator);
				intent.putExtra("parent_category", parentCategory_operator);
				intent.putExtra("uid", uID);
				intent.putExtra("pack_name", packName);
				intent.putExtra("channel_quantity", channel_quantity);
				intent.putExtra("type", "movie");
				startActivity(intent);
				
			}
		});
		
				
		// Order matters: loadData sets classIdForGettingPackContent, which getPackContent then
		// uses as the category id; if loadData found no bundle, that id stays "".
		loadData();
		getPackContent();

	}
	
	
	
	/**
	 * Scans the operator price list for a bundle whose id equals the pack id, adding a leading "-"
	 * when the id has none (e.g. "123" becomes "-123"). A match with ValidityDays "7" is taken at
	 * once and stops the loop; otherwise the loop runs to the end, so the last matching entry is
	 * the one kept. For example, matches with 30 days then 15 days keep the 15-day entry, while
	 * 30, 7, 15 keeps the 7-day one.
	 */
	public void checkOperatorPriceAvailableOrNot()
	{
		for (int i = 0; i < SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size(); i++)
		{
			String searchClassId = classIdForPackPurchase;
			String addedwithsign = "-"+searchClassId;
			if (!searchClassId.contains("-"))
			{
				searchClassId = addedwithsign;
			}
			if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId.equalsIgnoreCase(searchClassId) && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays.equalsIgnoreCase("7"))
			{
				cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId;
				pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).PriceId;
				price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).price;
				parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ParentCategory;
				validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays;
				break;
			}
			else if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId.equalsIgnoreCase(searchClassId))
			{
				cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId;
				pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).PriceId;
				price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).price;
				parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ParentCategory;
				validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays;
			}
		}
	}


	/**
	 * Reads the first entry of the static detail vector, so that vector must already hold the
	 * current movie when this is called. Any exception, such as an empty vector, is printed and
	 * leaves the rest of the screen as it was.
	 */
	public void loadData()
	{
		try
		{
			/**
			 * Movie name
			 */
			
			movieName = Retail_Parser_HomeContent_Detail.vector.get(0).Name;

			/**
			 * Description
			 */

			synopsis = Retail_Parser_HomeContent_Detail.vector.get(0).LongDesc;
			movieIconUrl = Retail_Parser_HomeContent_Detail.vector.get(0).LargeIconUrl;
			itemId = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
			parentCategory = Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;
			selectedContentName = movieName;	

			/**
			 * Cast
			 */
			
			for (int i = 0; i < Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.size(); i++)
			{
				// Director and artist come from custom fields matched case-insensitively by key;
				// if a key repeats, the last one wins, and a missing key leaves the field null.
				if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Key.equalsIgnoreCase("emf.streaming_video.director"))
				{
					director = Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Text;
				}
				if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Key.equalsIgnoreCase("emf.streaming_video.artist"))
				{
					stars = Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Text;
				}
					
			}
			

			txt_movie_name.setText(movieName);
			txt_director.setText(director);
			
			txt_stars.setText(stars);
			txt_synopsis.setText(synopsis);

			/**
			 * Image
			 */

			aq = new AQuery(context);
			String ImgUrl = movieIconUrl;
			// AQuery loads the icon with memory and file caching on and shows header_gradient if
			// loading fails.
			aq.id(movieImage).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
			
			/**
			 * Price Details
			 */
			
			if(Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() >0)
			if (showPriceDetailsOnce)
			{
				showPriceDetailsOnce = false;
				layout_pack_subscription.setVisibility(View.VISIBLE);
				// Only the first bundle of the movie is offered. The fetch below runs
				// synchronously on whichever thread called loadData, and its result is then read
				// from the subcategory parser's static vector and the leaf in the singleton.
				bundleId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId;
				AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				String AuthKey = AUTH_KEY;
				String uID = mySharedPre.getString("uId", "uId");
				String URL = Global_URLs.getContent + "&uid=" + uID;
				Retail_Parser_SubCategory_ parserClas = new Retail_Parser_SubCategory_();
				getBundleDetail(URL, AuthKey, bundleId, parserClas);
				if (Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() > 0)
				{
					classIdForGettingPackContent = uv_operator.get_uv_o_sub_category_leaf().vect_Content.get(0).ClassId;
					classIdForPackPurchase = uv_operator.get_uv_o_sub_category_leaf().Id;
				
					packName = uv_operator.get_uv_o_sub_category_leaf().Name;
					// The pack name from the leaf is used both in the description and in the
					// "Subscribe to" heading.
					packDescription = "This movie is a part of "
							+ packName
							+ ". Subscribe to this pack to watch this movie.";
					txt_pack_description.setText(packDescription);
					txt_pack_name.setText("Subscribe to " + packName);

					// Operator pricing is shown only when the user is flagged as an operator user,
					// the operator price list is non-empty and a matching bundle is found; every
					// other case falls back to the CDS price buttons.
					if (mySharedPre.getBoolean("IsOperatorUser", false))
					{
						if(SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size() >0)
						{
							checkOperatorPriceAvailableOrNot();
							if (!cId_operator.equalsIgnoreCase(""))
							{
								showOperatorPrice();
							}
							else
							{
								showCdsPrice();
							}
						}
						else 
						{
							showCdsPrice();
						}
						
					}
					else
					{
						showCdsPrice();
					}
						
				}


			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Hides the CDS buttons and shows one operator label, e.g. price "30" with validity "7" gives
	 * "Rs. 30 for 7 days".
	 */
	private void showOperatorPrice()
	{
		layout_price_cds.setVisibility(View.GONE);
		layout_price_operator.setVisibility(View.VISIBLE);
		btn_price_operator.setVisibility(View.VISIBLE);
		String price_operator_txt_show = "Rs. "+price_operator+" for "+ validityDays_operator + " days";
		btn_price_operator.setText(price_operator_txt_show);
	}
	
	
	

	/**
	 * Shows one to three CDS price buttons to match the number of pricings on the first
	 * subcategory entry, labelled with each PriceLine. A count of 0 or more than 3 matches no
	 * branch and leaves the buttons as they were.
	 */
	private void showCdsPrice()
	{
		layout_price_cds.setVisibility(View.VISIBLE);
		layout_price_operator.setVisibility(View.GONE);
		btn_price_operator.setVisibility(View.GONE);

		int size = Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.size();
		if(size == 3)
		{
			btn_price1.setVisibility(View.VISIBLE);
			btn_price2.setVisibility(View.VISIBLE);
			btn_price3.setVisibility(View.VISIBLE);
		
			btn_price1.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get( 0).PriceLine);
			btn_price2.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get( 1).PriceLine);
			btn_price3.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get(2).PriceLine);
		}
		else if(size == 2)
		{
			btn_price1.setVisibility(View.VISIBLE);
			btn_price2.setVisibility(View.VISIBLE);
			btn_price3.setVisibility(View.GONE);
			btn_price1.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get( 0).PriceLine);
			btn_price2.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get( 1).PriceLine);
		}
		else if(size == 1)
		{
			btn_price1.setVisibility(View.VISIBLE);
			btn_price2.setVisibility(View.GONE);
			btn_price3.setVisibility(View.GONE);
			btn_price1.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get( 0).PriceLine);
			btn_price2.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get( 0).PriceLine);
			btn_price2.setText(Retail_Parser_SubCategory_.vector.get(0).vect_Pricings.get( 0).PriceLine);
		}
	}

	/**
	 * Loads up to 100 items of the pack's category into the gallery, running on the calling
	 * thread. If the first result carries an error code longer than one character, it regenerates
	 * the auth key, rebuilds the envelope with the new key and tries exactly once more.
	 */
	public void getPackContent()
	{

		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String Id = classIdForGettingPackContent;
		String Query = "";
		String MaxResults = "100";
		String StartIndex = "";
		String uID = mySharedPre.getString("uId", "uId");
		
		String URL1 = Global_URLs.allSubCat + "&uid=" + uID;
		String sEnvolop = envlp_brarario.getCategoryEnvelop(Id, Query, AUTH_KEY, MaxResults, StartIndex);
		LiveTV_PackPage_Parser parserClass1 = new LiveTV_PackPage_Parser();
		
		psData.GetAndParse_XML(URL1, sEnvolop, parserClass1, context);
		try
		{
			if (LiveTV_PackPage_Parser.vect_LiveTV_Pack != null && LiveTV_PackPage_Parser.vect_LiveTV_Pack.size() > 0 && LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(0).ErrorCode != null && LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(0).ErrorCode.length() > 1)
			{
				AuthkeyGenrator auth = new AuthkeyGenrator(activity);
				auth.authKeyGenrate();
				AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				String sEnvolop1 = envlp_brarario.getCategoryEnvelop(Id, Query, AUTH_KEY, MaxResults, StartIndex);
				psData.GetAndParse_XML(URL1, sEnvolop1, parserClass1, context);

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// if data comes in vect_LiveTV_Pack then it is set to the adapter and shown

		if (LiveTV_PackPage_Parser.vect_LiveTV_Pack != null && LiveTV_PackPage_Parser.vect_LiveTV_Pack.size() > 0)
		{
			// The number of gallery items becomes the channel count sent to the operator consent
			// screen.
			channel_quantity = String.valueOf(LiveTV_PackPage_Parser.vect_LiveTV_Pack.size());
			gridview.setAdapter(new GalleryImageAdapter_Movies(context, LiveTV_PackPage_Parser.vect_LiveTV_Pack));
			gridview.setOnItemClickListener(gridOnClickListener);

		}
	}

	/**
	 * Fetches the tapped item's detail in the background while a progress dialog shows, retries
	 * once with a fresh auth key on an error code, then on the UI thread closes the dialog and
	 * reruns loadData. Because showPriceDetailsOnce is already false by then, only the movie
	 * fields change. The toast asking the user to subscribe appears on every tap.
	 */
	private AdapterView.OnItemClickListener	gridOnClickListener 	= new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
		{
			
			AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
			// The item is looked up when the tap happens, by its position in the static pack
			// vector that the gallery adapter was built from.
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
					{
						pd.show();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}	
			Toast.makeText(context, "Please Subscribe first", Toast.LENGTH_LONG).show();
			Thread th = new Thread(new Runnable() 
			{
				public void run() 
				{
						getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);
						
						try
						{
							if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0 && Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode != null && Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1)
							{
								AuthkeyGenrator auth = new AuthkeyGenrator(activity);
								auth.authKeyGenrate();
								AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
								getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);

							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() 
						{
							public void run() 
							{
								try
								{
									if (pd != null)
									{
										if (pd.isShowing())
											pd.dismiss();
									}
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								loadData();
							}

						});
					
				}
			});
			th.start();
		}
	};

	/**
	 * Static, so every instance of this activity shares the same preferences and editor; onCreate
	 * sets both.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor	editor;

	/**
	 * Opens the login prompt only when the user is neither logged in nor an operator user; either
	 * flag on its own is enough to go on to the purchase request.
	 */
	public void purchase()
	{
		isLogin = mySharedPre.getBoolean("isLogin", false);
		Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);
		if (!isLogin && !IsOperatorUser)
		{
			Global_LogOut obj_logout = new Global_LogOut();
			obj_logout.login_alert(Movies_Content_Display_Subscribe.this, context);
		}
		else
		{
			puchaseHit();
		}
	}
	
	/**
	 * Posts the purchase for the pack id and the pricing id set by the price button, using a
	 * worker thread, then reads the outcome on the UI thread from the static purchase details
	 * vector. A result other than "success" is passed to isErrorComing to show a message. The
	 * activity finishes after the dialog closes whatever the outcome, including when no result
	 * came back.
	 */
	public void puchaseHit()
	{
		
		final ProgressDialog pd = new ProgressDialog(Movies_Content_Display_Subscribe.this);
		pd.setMessage("Please wait...");
		if (pd != null)
		{
			try
			{
				if (!pd.isShowing())
				{
					pd.show();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		Thread th = new Thread(new Runnable()
		{
			public void run()
			{

				AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				psData.postpurchase(AUTH_KEY,classIdForPackPurchase, pId, context);

				runOnUiThread(new Runnable()
				{
					public void run()
					{

						try
						{
							if (pd != null)
							{
								if (pd.isShowing())
									pd.dismiss();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) 
						{

							if (!Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success")) 
							{

								String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
								String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;

								isErrorComing(ErrorCode);
								

							} 
							else
							{
								Toast.makeText(Movies_Content_Display_Subscribe.this,"Your subscription is successful. Click to access you pack.", Toast.LENGTH_SHORT).show();
							}
							
						}

						finish();
					}
				});
			}
		});
		th.start();

	}
	
	/**
	 * Posts the class id, auth key and both request flags as form fields; the parser fills its
	 * results, which callers then read from the parser class's static vector. Exceptions here are
	 * swallowed, so a failed request shows up to callers only as missing or stale data.
	 */
	private void getBundleDetail(String Content_URL, String AUTH_KEY, String classId, DefaultHandler parserClass)
	{
		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, context);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Trims, lowercases and strips spaces from the code before comparing, and the comparisons
	 * ignore case, so " API_EX_INSF_BALANCE " matches the balance case. Null or empty codes return
	 * false with no message; the two invalid auth key codes return true with no message; any other
	 * unrecognised code shows the generic error.
	 */
	private boolean isErrorComing(String ErrorCode)
	{
		boolean isError = false;
		if (ErrorCode != null && ErrorCode.length() > 0)
		{
			ErrorCode = ErrorCode.trim().toLowerCase();
			ErrorCode = ErrorCode.replace(" ", "");
			if (ErrorCode.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Invalid Api context, Please login Again");
			}
			else if (ErrorCode.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY"))
			{
				isError = true;
			}
			else if (ErrorCode.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY"))
			{
				isError = true;
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Oopss! \nWe are facing some error at this moment. Please try again later");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Guest not allowed");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Purchase in process");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_ALREADY_PURCHASED"))
			{
				isError = true;
				obj_toast.makeToast(activity, "This pack is already purchased by you.");
			}
			else if (ErrorCode.equalsIgnoreCase("api_ex_content_already_purchased_by_user"))
			{
				isError = true;
				obj_toast.makeToast(activity, "This pack is already purchased by you.");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Content already purchased in some other bundle");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Content already purchased in some other bundle");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Charging not activated");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_INSF_BALANCE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Oops! Seems like you have run out on your Wallet Balance. Please recharge and try again.");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR"))
			{
				isError = true;
				obj_toast.makeToast(activity, "We seem to have hit a network error? Please try again in sometime.");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Invalid subscriber");
			}
			else if (ErrorCode.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR"))
			{
				isError = true;
				obj_toast.makeToast(activity, "We seem to have hit a roadblock! Please try again in sometime.");
			}

			
			else
			{
				isError = true;
				obj_toast.makeToast(activity, "Oopss! \nWe are facing some error at this moment. Please try again later");
			}
		}
		return isError;
	}

}
