/*
 * Shows one of four tab pages of sub-category content as a list. onCreate reads the "current_page"
 * tab key and prepares a progress dialog. onCreateView loads the stored auth key and the
 * application-scope sub-category vector, then hands off to populateView. populateView takes the
 * row list for the current tab, picks an adapter from the first row's ParentCategory, and sends
 * row taps to ShowDetailsPage. Either a pack details page or a plain details page opens, depending
 * on the tapped item's class id.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global_Envelops_Retail;
import com.global.Global_isExpiredApp;
import com.global.Retail_PostData;
import com.global.constant.App_Constant_UserVariables;
import com.global.constant.CDS_constants;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_CDS_Delivery;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.helpers.DefaultHandler;

public class Generic_Category_Home_Views extends Fragment implements
		OnItemClickListener {

	public boolean list1_enable = false;
	ViewGroup container;
	LayoutInflater inflater;
	View v1;
	RadioButton radio_button_start_page, radio_button_theme_and_colors;
	ImageView imgvw;
	AQuery aq;
	StringBuilder selectedInterestedIn;
	Activity activity;
	Context context;
	/**
	 * Static, so every instance of this fragment shares one preferences handle and editor, and
	 * each onCreateView replaces both.
	 */
	public static SharedPreferences mySharedPre;
	public static Editor editor;
	String PricingId, CategoryId, Id, CategoryName, Delivery_URL, AUTH_KEY;
	public static boolean isRunning_async_getImages = false;
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
	Retail_PostData psData = new Retail_PostData();
	Retail_Object_CDS_Delivery obj_content_delivery;
	CDS_constants constants = new CDS_constants();

	ProgressDialog pd;
	App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
			.getInstance();
	App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app
			.get_uv_o_app_OX();
	Movies_For_You_imageAdapter adapter_for_you = null;

	ListView lv;
	private TextView textView_tolal_results;
	private RelativeLayout rl_more_results;

	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
			.getInstance();
	/**
	 * Tab key taken from the "current_page" argument in onCreate and compared case-insensitively
	 * with the four tab keys to choose which row list to show.
	 */
	String mCurrentPage;
	ListView  listview;
	/**
	 * Replaced in onCreateView by the application-scope sub-category list, where entries 0 through
	 * 3 belong to tabs 1 through 4.
	 */
	private Vector<Retail_Object_Sub_Category_Parent_Operator> vect = new Vector<>();
	/**
	 * Rows for the current tab. This stays the initial empty vector when no tab key matches or the
	 * tab's list is null or empty, which leaves the list with no adapter.
	 */
	private Vector<Retail_Object_Sub_Category_Child_Operator> selected_vect = new Vector<>();

	String deliveryType = "", deliveryUrl = "", streamingUrl = "",
			contentName = "", largeIconUrl = "",
			selectedLanguage = "", selectedStartPage = "",
			selectedThemeAndColor = "";
	ArrayList<String> al_URL = new ArrayList<String>();

	int i_StartIndex = 0, i_MaxResults = 10, i_TotalResults = 0;
	String mContent_URL = "", mAUTH_Key = "", mclassId = "";
	DefaultHandler mparserClass = null;
	Retail_PostData psdata = new Retail_PostData();
	String response = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		context = getActivity();
		aq = new AQuery(context);
		// The fragment must be created with an arguments bundle; without one getArguments returns
		// null and this line throws.
		mCurrentPage = this.getArguments().getString("current_page");
		pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.special_home_view, container, false);
		// Kept in fields because populateView inflates its layout with them, so they must be set
		// before populateView is called.
		this.inflater = inflater;
		this.container = container;

		// MODE_PRIVATE keeps the preferences private to the app. If no key is stored, AUTH_KEY is
		// the literal string "AUTH_KEY".
		mySharedPre = activity.getApplicationContext().getSharedPreferences(
				"BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		AUTH_KEY = mySharedPre.getString("AUTH_KEY",
				"AUTH_KEY");

		// on all 4 home pages we will need this vector
		vect = uv_operator.obj_application_scope.as_o_cds_sub_category_vector;

		return populateView(v);

	}

	public View populateView(View v) {

		// Inflates a second copy of the layout and returns that one, so the view passed in is not
		// the one that ends up on screen.
		View v1 = inflater.inflate(R.layout.special_home_view, container, false);
		listview= (ListView) v1.findViewById(R.id.list_special_contents);

		// Each tab key maps to a fixed position: KEY_TAB_1 to entry 0 through KEY_TAB_4 to entry
		// 3. vect must hold at least that many entries, or get throws.
		if (vect != null && vect.size() > 0) {
			if (mCurrentPage.equalsIgnoreCase(Generic_Category_Tiles_Populate.KEY_TAB_1)) {
				if (vect.get(0).vect_subcat_Live_home != null && vect.get(0).vect_subcat_Live_home.size() > 0) {
					selected_vect = vect.get(0).vect_subcat_Live_home;

				}
			}
			else if(mCurrentPage.equalsIgnoreCase(Generic_Category_Tiles_Populate.KEY_TAB_2)) {
				if (vect.get(1).vect_subcat_Live_home != null && vect.get(1).vect_subcat_Live_home.size() > 0){
					selected_vect = vect.get(1).vect_subcat_Live_home;

				}
			}
			else if(mCurrentPage.equalsIgnoreCase(Generic_Category_Tiles_Populate.KEY_TAB_3)) {
				if (vect.get(2).vect_subcat_Live_home != null && vect.get(2).vect_subcat_Live_home.size() > 0){
					selected_vect = vect.get(2).vect_subcat_Live_home;

				}
			}
			else if(mCurrentPage.equalsIgnoreCase(Generic_Category_Tiles_Populate.KEY_TAB_4)) {
				if (vect.get(3).vect_subcat_Live_home != null && vect.get(3).vect_subcat_Live_home.size() > 0){
					selected_vect = vect.get(3).vect_subcat_Live_home;

				}
			}
		}


		// Only the first row's ParentCategory decides the adapter, so all rows are taken to share
		// it. Any category other than the four named here leaves the list with no adapter.
		if(selected_vect!=null&&selected_vect.size()>0) {
			if (selected_vect.get(0).ParentCategory.toString().equalsIgnoreCase("Live TV")) {
				Generic_Category_Image_Adapter_LiveTv adapter = new Generic_Category_Image_Adapter_LiveTv(activity, selected_vect);
				listview.setAdapter(adapter);
			}
			else if (selected_vect.get(0).ParentCategory.toString().equalsIgnoreCase("Videos")) {
				Generic_Category_Image_Adapter_Videos adapter = new Generic_Category_Image_Adapter_Videos(activity, selected_vect);
				listview.setAdapter(adapter);

			}
			else if (selected_vect.get(0).ParentCategory.toString().equalsIgnoreCase("Movies")) {
				Generic_Category_Image_Adapter_Movies adapter = new Generic_Category_Image_Adapter_Movies(activity, selected_vect);
				listview.setAdapter(adapter);

			}
			else if (selected_vect.get(0).ParentCategory.toString().equalsIgnoreCase("TV Shows")) {
				Generic_Category_Image_Adapter_TvShows adapter = new Generic_Category_Image_Adapter_TvShows(activity, selected_vect);
				listview.setAdapter(adapter);

			}
		}



		// Attached even when no adapter was set; with no rows the listener never fires.
		listview.setOnItemClickListener(Content_clickListener);

		return v1;
	}

	private OnItemClickListener Content_clickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
								long id) {
			// index is the row position, and the adapters draw row n from entry n of this same
			// vector, so it picks the tapped item.
			String parentCategory =selected_vect
					.get(index).ParentCategory;
			String classId = selected_vect.get(index).ClassId;
			// class ids containing "-" open the pack details page
			if(classId.contains("-"))
			{
				ShowDetailsPage show=new ShowDetailsPage(activity);
				show.decidePackDetailsPage(parentCategory,classId);
			}
			else
			{
				ShowDetailsPage show=new ShowDetailsPage(activity);
				show.decideDetailsPage(parentCategory,classId);
			}
		}
	};//listener

	/**
	 * Required by the OnItemClickListener interface but does nothing; the list is wired to
	 * Content_clickListener instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}
}
