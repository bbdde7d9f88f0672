/*
 * An activity that lists the episodes of the selected TV sub-category in pages of ten. onCreate
 * takes the category from StaticConstants, and set() resets paging and requests the first page. A
 * scroll listener requests the next page once the last row is on screen and no fetch is running.
 * Each fetch runs dataGrid on a background thread, which sends the category request, parses the
 * XML reply, retries once with a regenerated auth key on an error code, and posts the page into
 * vector_all on the UI thread. The static flag isRunning_async_getImages keeps fetches from
 * overlapping.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.Global_getPrice;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Content_Class;
import brarario.parser.Retail_Parser_SubCategory_Leaf;

import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.helpers.DefaultHandler;

/** 
 * Display All Episodes
 **/

public class TV_Shows_Episodes extends BraraRio_ActionBarMenu {
	/**
	 * Kept as fields so inner classes and the background thread can reach the activity.
	 */
	final Activity activity = this;
	final Context context = this;
	private LayoutInflater inflater = null;
	Boolean  isLogin;
	TV_Shows_EpisodeAdapter adapter1;
	AQuery aq;
	Vector<Pricing> vect_Pricings=null;
	String 
	mContent_URL="", 
	mAUTH_Key="", 
	mclassId	=	"";
	DefaultHandler mparserClass;
	ListView listview; 
	/**
	 * Paging state. The start index grows by the page size after each fetch, and the total comes
	 * from the parsed reply.
	 */
	int i_StartIndex 	= 0,
	i_MaxResults 	= 10,
	i_TotalResults 	= 0;
	
	private RelativeLayout rl_more_results;
    String deliveryUrl		=	"";
    String CategoryId="", CategoryName="";
    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static boolean isRunning_async_getImages = false;
    /**
     * Backing list handed to the adapter. Pages are only appended on the UI thread, through
     * runOnUiThread in dataGrid.
     */
    public Vector<Retail_Object_Content_Class> vector_all = new Vector<Retail_Object_Content_Class>();
	private TextView textView_tolal_results;
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	Global_getPrice obj_get_price		=	new Global_getPrice();
	Retail_Constant_UserVariables<?> uv =	Retail_Constant_UserVariables.getInstance();
	Retail_PostData psData=new Retail_PostData();
	ArrayList<String> al_URL = new ArrayList<String>();
	Global_Envelops_Retail envlp_brarario=new Global_Envelops_Retail();
    Retail_PostData psdata	= new Retail_PostData();

    public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	
	public boolean list1_enable = false;
	Retail_Constant_UserVariables<?> uv_operator =	Retail_Constant_UserVariables.getInstance();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The same "BraraRio" file the adapters use.
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
	    editor=mySharedPre.edit();
	    View s = inflater.inflate(R.layout.videos_all_view, null);
	    String arr[] 	= 	{"TV Shows"};
		
	    super.initializeViews(s,arr,Global.screen_tvshows_episodes);
	    super.setHeadingList(SplashLauncher.vector);
	    
	    listview = (ListView) s.findViewById(R.id.list_videos_contents);
		rl_more_results = (RelativeLayout) s.findViewById(R.id.rl_more_results);
		textView_tolal_results = (TextView) s.findViewById(R.id.textView_tolal_results);	    
	    
	  	// When no sub-categories are loaded, CategoryId and CategoryName stay empty and the
	  	// request is sent with them as they are.
	  	if(StaticConstants.TV_Sub_Cat!=null && StaticConstants.TV_Sub_Cat.size()>0)
	  	{
			CategoryId=StaticConstants.TV_Sub_Cat.get(StaticConstants.index).Id;
	  		CategoryName=StaticConstants.TV_Sub_Cat.get(StaticConstants.index).Name;
	  	}
	  		  	
	    set();
    
	  	List_scrollListener();		
	    adapter1 	=	new TV_Shows_EpisodeAdapter(activity,vector_all);
	    listview.setAdapter(adapter1);
	    listview.setOnItemClickListener(gridOnClickListener);
	    
	    ListView lv = (ListView) s.findViewById(R.id.list_all_videos);
	    TextView txtvw3 = (TextView) s.findViewById(R.id.textview3);
	    txtvw3.setVisibility(View.GONE);
	    lv.setVisibility(View.GONE);
	}
	
	/**
	 * Resets paging and the list before fetching, so calling it again restarts from the first
	 * page.
	 */
	private void set(){
		
		textView_tolal_results.setText("Showing Result for \""+CategoryName+"\"");
		i_StartIndex 	= 0;
		i_MaxResults 	= 10;
		i_TotalResults 	= 0;
		vector_all.clear();
		
		populateList();
	}
	
	private void populateRequiredIntegers() { // read total result count

		try
		{
									
			// Reads the total from the leaf parser's user variables. A non-numeric total gives 0,
			// which stops further paging. An exception leaves the previous total in place.
			String TotalResults=uv_operator.get_uv_o_sub_category_leaf().TotalResults;
			i_TotalResults=getInteger(TotalResults);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns 0 for null or unparsable text, so "abc" gives 0 rather than an exception.
	 */
	private Integer getInteger(String val) {
		int integer = 0;
		try{
			integer = Integer.parseInt(val);
		}catch (Exception e) {}
		return integer;
	}
		
	public void List_scrollListener(){		
		listview.setOnScrollListener(new AbsListView.OnScrollListener() 
		{			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) 
			{
				// For example, first visible row 5 plus 5 visible rows equals a total of 10, so
				// the end is reached. An empty list also matches, as 0 + 0 == 0, and the flag then
				// blocks a second request.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if((lastInScreen == totalItemCount) && isRunning_async_getImages == false)
				{
					// With a total of 25, pages start at 0, 10 and 20. After the third page the
					// start index is 30, which is not below 25, so the loading bar is hidden.
					if(i_StartIndex < i_TotalResults){
						rl_more_results.setVisibility(View.VISIBLE);
						populateList();
					}
					else
					{											
						rl_more_results.setVisibility(View.GONE);
					}					
				}
			}
		});
	}
	
	private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView parent, View v, final int index,
				long id) 
		{
			if(index<vector_all.size()){
				String parentCategory	=	vector_all.get(index).ParentCategory;
				String classId			=	vector_all.get(index).ClassId;
				
				// Class ids containing a hyphen open the pack details page; all others open the
				// regular details page.
				if(classId.contains("-")){
					ShowDetailsPage show = new ShowDetailsPage(activity);
					show.decidePackDetailsPage(parentCategory, classId);
				}else{
					ShowDetailsPage show = new ShowDetailsPage(activity);
					show.decideDetailsPage(parentCategory, classId);
				}
				
			}
		}
	};
	
	public void populateList() {
		
		// Set on the calling thread before the worker starts, so scroll callbacks that arrive
		// during the fetch do not start another one.
		isRunning_async_getImages=true;
		Thread th= new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
						dataGrid(""+i_MaxResults, 	""+i_StartIndex);
						// Advanced by the page size no matter how many items came back.
						i_StartIndex	=	i_StartIndex + i_MaxResults; 
						
						// This runnable is queued after the one dataGrid posts, so vector_all
						// already holds the new page when its size is read here.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								populateRequiredIntegers();
								adapter1.notifyDataSetChanged();
								rl_more_results.setVisibility(View.GONE);
								int searchResultCount = vector_all.size();
								textView_tolal_results.setText("Showing " + searchResultCount + " of " + i_TotalResults + " Result for \""+CategoryName+"\"");
								isRunning_async_getImages = false;
							}
						});
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		th.start();
	}
	
	
	private void dataGrid(String MaxResults, String StartIndex)
	{
		String Query = "";
		
		// Falls back to the literal "uId" when no user id is stored.
		String uID=mySharedPre.getString("uId", "uId");		
		String URL = Global_URLs.getCategory+"&uid="+uID;
		String sEnvolop 		= 	envlp_brarario.getCategoryEnvelop(CategoryId, Query, mAUTH_Key, MaxResults,StartIndex);
		Retail_Parser_SubCategory_Leaf parserClass 	= 	new Retail_Parser_SubCategory_Leaf();

		psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);	
				
		try
		{
		if(Retail_Parser_SubCategory_Leaf.vector!=null && Retail_Parser_SubCategory_Leaf.vector.size()>0)
		{	
			// An error code longer than one character counts as a failed request.
			if(Retail_Parser_SubCategory_Leaf.vector.get(0).ErrorCode!=null && Retail_Parser_SubCategory_Leaf.vector.get(0).ErrorCode.length()>1)
			{
				// request failed: regenerate the auth key and retry once
				AuthkeyGenrator auth = new AuthkeyGenrator(activity);
	    		auth.authKeyGenrate();
	    		
	    		// The regenerated key is read back from the shared preferences under AUTH_KEY, and
	    		// the same request is sent once more. mAUTH_Key starts empty and is only filled
	    		// here.
	    		mAUTH_Key		= 	mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				String sEnvolop1 		= 	envlp_brarario.getCategoryEnvelop(CategoryId, Query, mAUTH_Key, MaxResults,StartIndex);
				
				psData.GetAndParse_XML(URL, sEnvolop1, parserClass, activity);	
	    	}
		}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Copies the parser's static vector on the worker thread, so the UI-thread append works on
		// a snapshot that a later parse cannot change.
		final Vector<Retail_Object_Content_Class> page = new Vector<Retail_Object_Content_Class>(Retail_Parser_SubCategory_Leaf.vector);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vector_all.addAll(page);
			}
		});
		System.out.println("URL"+URL);
	}
	
}
