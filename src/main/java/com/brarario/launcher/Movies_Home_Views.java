/*
 * Builds one of three movie pages inside a support Fragment, chosen by the "current_page"
 * argument: HOT & NEW (a language filter over three horizontal galleries), FOR YOU (a one-time
 * interests form, then a paged recommendations list) and ALL MOVIES (category and language
 * drop-downs over a paged list). Every network call runs on a plain worker Thread through
 * Retail_PostData.GetAndParse_XML. The parsed results come back through static parser vectors or
 * the Retail_Constant_UserVariables singleton, and are then handed to the UI thread with
 * runOnUiThread. The paged pages share i_StartIndex, i_MaxResults, i_TotalResults and vector_all:
 * set() resets them and starts a load, populateList() fetches one page, and the scroll listener
 * asks for the next page at the end of the list. onCreate must run before onCreateView, and
 * onCreateView before populateView, because the later steps read the arguments, the preferences
 * and the inflater that the earlier steps store.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.Global_isExpiredApp;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.constant.App_Constant_UserVariables;
import com.global.constant.CDS_constants;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Main_ActionBarMenu_Left;
import brarario.objects.Retail_Object_CDS_Delivery;
import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;
import brarario.parser.Movies_HomePage_Parser;
import brarario.parser.Retail_Parser_Application_SubCategory_Videos;
import brarario.parser.Retail_Parser_SubCategory_Leaf;
import brarario.parser.Videos_For_You_Parser_SubCategory_Leaf;

import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A single onItemClick on this class serves the HOT & NEW language list and both ALL MOVIES
 * drop-downs. It tells them apart first by mCurrentPage and then by the parent view's id. The
 * content galleries and lists use the separate listener fields below instead.
 */
public class Movies_Home_Views extends Fragment implements
        AdapterView.OnItemClickListener {

    /**
     * Kept from onCreateView together with inflater. populateView inflates replacement layouts
     * later from UI-thread callbacks, and it needs both to do so.
     */
    ViewGroup container;
    ProgressDialog pd;
    AQuery aq;
    /**
     * The root view that onCreateView returns. For HOT & NEW, filterByLanguage fills it in place
     * through populateView after each fetch. For ALL MOVIES, its children are swapped for the
     * inflated page once the categories arrive.
     */
    View final_v;
    Activity activity;
    /**
     * Both fields are assigned only in onCreateView and are static, so every instance of this
     * fragment shares them. Each fetch method reads "AUTH_KEY" and "uId" from them, so none of
     * those methods may run before onCreateView has run once.
     */
    public static SharedPreferences mySharedPre;
    public static SharedPreferences.Editor editor;
    LayoutInflater inflater;
    ListView listview;
    /**
     * One visibility toggle shared by all drop-down lists on the page. Tapping a heading flips it
     * and shows or hides that list. Picking an entry resets it to false, so the next tap opens a
     * list again.
     */
    public boolean list1_enable = false;
    ListView lv_category, lv_language;
    TextView txtvw_category, txtvw_language;
    /**
     * The language choices for the drop-down. Index 0 is always the "All" entry, followed by one
     * entry per language. The position passed to onItemClick indexes straight into this vector.
     */
    Vector<Retail_Object_Sub_Category_Child_Operator> vect_languages;
    Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
    Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
    Retail_PostData psData = new Retail_PostData();
    ListView lv;
    /**
     * CategoryId and CategoryName are the ALL MOVIES category in use. dataGrid sends CategoryId in
     * its envelope, and the heading and result-count texts show CategoryName. Both come from the
     * first live TV sub-category or from a tap in the category list.
     */
    String CategoryId, CategoryName, AUTH_KEY;
    String Id, Delivery_URL, PricingId;
    TextView txtvw3, tv_results;
    Context context;
    CDS_constants constants = new CDS_constants();
    App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
            .getInstance();
    App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app
            .get_uv_o_app_OX();
    private Retail_Main_ActionBarMenu_Left listadapter = null;
    Movies_All_imageAdapter adapter = null;
    Movies_For_You_imageAdapter adapter_for_you = null;
    /**
     * True from the start of populateList until its UI callback ends. While it is true, the scroll
     * listener ignores the end of the list, so one scroll burst cannot start overlapping page
     * loads. Because it is static, all instances of this fragment see the same flag.
     */
    public static boolean isRunning_async_getImages = false;
    /**
     * isLoading marks a page fetch in flight. While it is set, set() only records isReloadPending
     * and returns. populateList's UI callback then replays set() once the running load has
     * finished, so results from the old query are not appended to the newly reset list.
     */
    private boolean isLoading = false, isReloadPending = false;
    Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
            .getInstance();

    /**
     * The three HOT & NEW gallery rows. vector holds row one (selected_vect index 0), vector2 row
     * two (index 1) and vector1 row three (index 2). They are static, which is why onCreateView
     * and onItemClick clear them before each new filter fetch.
     */
    public static Vector<Retail_Object_Sub_Category_Child_Operator> vector = new Vector<>();
    public static Vector<Retail_Object_Sub_Category_Child_Operator> vector1 = new Vector<>();
    public static Vector<Retail_Object_Sub_Category_Child_Operator> vector2 = new Vector<>();
    /**
     * The ALL MOVIES category list, taken from the live TV sub-category children that makeDataHome
     * loads. Position 0 is the default category.
     */
    private Vector<Retail_Object_Sub_Category_Child_Operator> vect = new Vector<>();
    /**
     * The paged content behind both list adapters. Items are appended only inside runOnUiThread
     * and cleared only in set(), so the adapters always change on the UI thread. The list click
     * listeners index into it by row position.
     */
    public Vector<Retail_Object_Content_Class> vector_all = new Vector<>();
    /**
     * The sub-category rows the HOT & NEW page is built from. getVectors takes each row's items
     * from it, and populateView uses each row's Desc as that row's title.
     */
    private Vector<Retail_Object_Sub_Category_Parent_Operator> selected_vect = new Vector<>();
    CheckBox chk_box_all, chk_box_bollywood_and_entertainment,
            chk_box_news_and_politics, chk_box_devotional, chk_box_comedy,
            chk_box_fashion_and_lifestyle, chk_box_music,
            chk_box_celebrities_and_gossip, chk_box_sports, chk_box_kids,
            chk_box_adult_content;
    RadioButton radio_button_start_page, radio_button_theme_and_colors;
    String deliveryType = "", deliveryUrl = "", streamingUrl = "",
            contentName = "", largeIconUrl = "";
    Retail_Object_CDS_Delivery obj_content_delivery;
    /**
     * Rebuilt on every Done tap as a comma-separated list of the chosen interests. It is sent as
     * one string in the user preferences envelope.
     */
    StringBuilder selectedInterestedIn;
    String selectedLanguage = "", selectedStartPage = "",
            selectedThemeAndColor = "";
    ArrayList<String> al_URL = new ArrayList<>();
    /**
     * i_StartIndex is the offset of the next page to request, and i_MaxResults is the page size.
     * i_TotalResults is the server's total, read from the response. For example, with a total of
     * 25 the pages start at 0, 10 and 20; after the third, i_StartIndex is 30, so no further loads
     * happen.
     */
    int i_StartIndex = 0, i_MaxResults = 10, i_TotalResults = 0;
    private RelativeLayout rl_more_results;
    private TextView textView_tolal_results;
    /**
     * mCurrentPage is the page name from the fragment arguments and picks the branch in every
     * method. mContent_URL, mAUTH_Key, mclassId and mparserClass are not read by any code here.
     */
    String mCurrentPage, mContent_URL = "", mAUTH_Key = "", mclassId = "";
    DefaultHandler mparserClass = null;
    Retail_PostData psdata = new Retail_PostData();
    String response = "";
    boolean isFirstTime = true;
    String selectedCategoryName = "", selectedCategoryIdForAllChannels = "",
            selectedCategoryNameForAllChannels = "";
    ImageView imgvw;
    View v1;
    /**
     * FOR YOU list clicks. The row index picks the item in vector_all. A ClassId containing "-"
     * opens the pack details page, and any other ClassId opens the single-item details page, both
     * with the item's ParentCategory.
     */
    private AdapterView.OnItemClickListener For_U_gridOnClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int index,
                                long id) {
            String parentCategory = vector_all.get(index).ParentCategory;
            String classId = vector_all.get(index).ClassId;
            if (classId.contains("-")) {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decidePackDetailsPage(parentCategory, classId);
            } else {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decideDetailsPage(parentCategory, classId);
            }
        }
    };
    /**
     * The ALL MOVIES list counterpart of the listener above. It reads the same vector_all and
     * makes the same pack-or-item choice on "-" in the ClassId.
     */
    private AdapterView.OnItemClickListener All_Movies_gridOnClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int index,
                                long id) {
            String parentCategory = vector_all.get(index).ParentCategory;
            String classId = vector_all.get(index).ClassId;
            if (classId.contains("-")) {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decidePackDetailsPage(parentCategory, classId);
            } else {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decideDetailsPage(parentCategory, classId);
            }
        }
    };
    /**
     * First HOT & NEW gallery. The clicked index is looked up in vector, the row that getVectors
     * takes from selected_vect index 0.
     */
    private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int index,
                                long id) {
            String parentCategory = vector.get(index).ParentCategory;
            String classId = vector.get(index).ClassId;
            if (classId.contains("-")) {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decidePackDetailsPage(parentCategory, classId);
            } else {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decideDetailsPage(parentCategory, classId);
            }
        }
    };
    /**
     * Second HOT & NEW gallery. It reads vector2, which holds the row from selected_vect index 1.
     */
    private AdapterView.OnItemClickListener gridOnClickListener2 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int index,
                                long id) {
            String parentCategory = vector2.get(index).ParentCategory;
            String classId = vector2.get(index).ClassId;
            if (classId.contains("-")) {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decidePackDetailsPage(parentCategory, classId);
            } else {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decideDetailsPage(parentCategory, classId);
            }
        }
    };
    /**
     * Third HOT & NEW gallery. It reads vector1, which holds the row from selected_vect index 2.
     */
    private AdapterView.OnItemClickListener gridOnClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int index,
                                long id) {
            String parentCategory = vector1.get(index).ParentCategory;
            String classId = vector1.get(index).ClassId;
            if (classId.contains("-")) {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decidePackDetailsPage(parentCategory, classId);
            } else {
                ShowDetailsPage show = new ShowDetailsPage(activity);
                show.decideDetailsPage(parentCategory, classId);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Needs a "current_page" string in the arguments; without arguments, getArguments() is null
     * and the read below throws. The non-cancellable dialog built here is the one shown while FOR
     * YOU recommendations load and while preferences are saved.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = getActivity();
        aq = new AQuery(context);
        mCurrentPage = getArguments().getString("current_page");
        pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        // Keeps the application-scope sub-category vector as it is at this moment. getVectors and
        // the gallery titles read rows 0 to 2 from it.
        selected_vect = uv_operator.obj_application_scope.as_o_cds_sub_category_vector;
    }


    /**
     * Picks the page branch with contains(), while populateView compares with equalsIgnoreCase. So
     * the argument must equal a page name, ignoring case, for populateView to fill anything.
     * Shared preferences are opened here, before any branch, because every fetch below reads the
     * auth key and user id from them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final_v = inflater.inflate(R.layout.movies_home_view, container, false);
        this.inflater = inflater;
        this.container = container;
        mySharedPre = activity.getApplicationContext().getSharedPreferences(
                "BraraRio", Context.MODE_PRIVATE);
        editor = mySharedPre.edit();
        // When nothing is stored, the literal default "AUTH_KEY" is kept and sent as the key.
        AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
        // The static gallery vectors are cleared first, so rows from an earlier filter cannot show
        // if the new response lacks them. The returned layout stays empty until filterByLanguage's
        // UI callback fills final_v.
        if (mCurrentPage.contains("HOT & NEW")) {
            try {
                vector.clear();
                vector1.clear();
                vector2.clear();
                filterByLanguage(BraraRio_Views.selectedFilterQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (mCurrentPage.contains("FOR YOU")) {
            // populateView gives back either the preferences form or the recommendations layout.
            // That view replaces final_v as the one onCreateView returns.
            final_v = populateView(final_v);
        } else if (mCurrentPage.contains("ALL MOVIES")) {
            // Cid is the CategoryId of the first main-page category named "Movies", ignoring case.
            // It stays empty when there is no such entry or the list is null.
            String Cid = "";
            if (obj_outer_OX.vect_OuterXml_MainPageCat != null && obj_outer_OX.vect_OuterXml_MainPageCat.size() > 0) {
                for (int i = 0; i < obj_outer_OX.vect_OuterXml_MainPageCat.size(); i++) {
                    if (obj_outer_OX.vect_OuterXml_MainPageCat.get(i).Name.equalsIgnoreCase("Movies")) {
                        Cid = obj_outer_OX.vect_OuterXml_MainPageCat.get(i).CategoryId;
                        break;
                    }
                }
            }
            // Runs on a worker thread. The live TV sub-categories are read after it, and the
            // first one becomes the default category; the page's layout then takes the place of
            // the returned view's content.
            final String categoryId = Cid;
            // Requires the root of movies_home_view to be a ViewGroup, since its children are
            // replaced once the data arrives.
            final ViewGroup page = (ViewGroup) final_v;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    makeDataHome(categoryId);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (uv_operator.obj_application_scope.get_as_o_cds_sub_category_liveTv().vect_subcat_child != null && uv_operator.obj_application_scope.get_as_o_cds_sub_category_liveTv().vect_subcat_child.size() > 0) {
                                    vect = uv_operator.obj_application_scope.get_as_o_cds_sub_category_liveTv().vect_subcat_child;
                                    CategoryId = vect.get(0).Id;
                                    CategoryName = vect.get(0).Name;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            page.removeAllViews();
                            page.addView(populateView(page));
                        }
                    });
                }
            }).start();
        }
        return final_v;
    }

    /**
     * Copies references, not items, from the first three rows of selected_vect into the gallery
     * fields. A field is only reassigned when its row exists and has items, so a field cleared
     * before the fetch stays empty for a missing or empty row. Example: with two rows, vector and
     * vector2 are set and vector1 stays empty.
     */
    public void getVectors() {
        if (selected_vect != null && selected_vect.size() > 0) {
            if (selected_vect.size() > 0
                    && selected_vect.get(0).vect_subcat_Live_home != null
                    && selected_vect.get(0).vect_subcat_Live_home.size() > 0) {
                vector = selected_vect.get(0).vect_subcat_Live_home;
            }
            if ((selected_vect.size() > 1)
                    && selected_vect.get(1).vect_subcat_Live_home != null
                    && selected_vect.get(1).vect_subcat_Live_home.size() > 0) {
                vector2 = selected_vect.get(1).vect_subcat_Live_home;
            }
            if ((selected_vect.size() > 2)
                    && selected_vect.get(2).vect_subcat_Live_home != null
                    && selected_vect.get(2).vect_subcat_Live_home.size() > 0) {
                vector1 = selected_vect.get(2).vect_subcat_Live_home;
            }
        }
    }

    /**
     * Fills the page named by mCurrentPage and returns the view to show. HOT & NEW fills the given
     * view in place. FOR YOU and ALL MOVIES inflate a fresh layout and return it in place of v, so
     * callers must use the return value. Any other page name returns v unchanged.
     */
    public View populateView(View v) {
        if (mCurrentPage.equalsIgnoreCase("HOT & NEW")) {
            lv_category = (ListView) v.findViewById(R.id.allLanguageList);
            txtvw_category = (TextView) v.findViewById(R.id.textview_category);
            // Global_URLs.getLanguages is a comma-separated list. For example, "Hindi, Tamil"
            // gives entries named "Hindi" and "Tamil", with Emf "emf.language:Hindi" and
            // "emf.language:Tamil", because every space is removed from the filter text. split
            // never returns null, and an empty list still gives one empty element.
            String languages = Global_URLs.getLanguages;
            String[] allLanguages = languages.split("\\,");
            vect_languages = new Vector<>();
            if (allLanguages != null && allLanguages.length > 0) {
                Retail_Object_Sub_Category_Child_Operator object = new Retail_Object_Sub_Category_Child_Operator();
                // The "All" entry has an empty Emf and language, so picking it sends no filter.
                // headingText treats any name containing "All" as the unfiltered view.
                object.Name = "All     ";
                object.Emf = "";
                object.language = "";
                vect_languages.add(object);
                for (int i = 0; i < allLanguages.length; i++) {
                    Retail_Object_Sub_Category_Child_Operator obj = new Retail_Object_Sub_Category_Child_Operator();
                    obj.Name = allLanguages[i].trim();
                    String emf_filter = "emf.language:" + allLanguages[i];
                    obj.Emf = emf_filter.replace(" ", "");
                    obj.language = allLanguages[i].trim();
                    vect_languages.add(obj);
                }
            }

            Retail_Main_ActionBarMenu_Left listadapter = new Retail_Main_ActionBarMenu_Left(
                    activity.getBaseContext(), vect_languages);
            lv_category.setAdapter(listadapter);
            listadapter.notifyDataSetChanged();
            // The filter name is static on BraraRio_Views, so a recreated fragment shows the last
            // choice instead of the layout's default text.
            if (!BraraRio_Views.selectedFilterName.equals("")) {
                txtvw_category.setText(BraraRio_Views.selectedFilterName);
            }
            txtvw_category.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    lv_category.setVisibility(View.VISIBLE);
                    // The first setVisibility is always overridden by the toggle-based one, so the
                    // visible result depends only on list1_enable after the flip.
                    list1_enable = !list1_enable;
                    lv_category.setVisibility(list1_enable ? View.VISIBLE
                            : View.GONE);
                }
            });
            lv_category.setOnItemClickListener(this);

            TextView textview_1 = (TextView) v.findViewById(R.id.textview1);
            TextView textview_2 = (TextView) v.findViewById(R.id.textview2);
            TextView textview_3 = (TextView) v.findViewById(R.id.textview3);

            HorizontalListView gridview = (HorizontalListView) v
                    .findViewById(R.id.gallary1);
            HorizontalListView gridview1 = (HorizontalListView) v
                    .findViewById(R.id.gallary2);
            Gallery gridview2 = (Gallery) v.findViewById(R.id.gallary3);

            boolean isAnyGalleryAvailable = false;

            // Each row's title is read from selected_vect at the same index that getVectors took
            // its items from. A non-empty row therefore always has a matching Desc.
            if (vector != null && vector.size() > 0) {
                String text1 = selected_vect.get(0).Desc;
                textview_1.setVisibility(View.VISIBLE);
                textview_1.setText(text1);
                gridview.setVisibility(View.VISIBLE);
                gridview.setAdapter(new GalleryImageAdapter_Movies(activity, vector));
                gridview.setOnItemClickListener(gridOnClickListener);
                isAnyGalleryAvailable = true;
            } else {
                textview_1.setVisibility(View.GONE);
                gridview.setVisibility(View.GONE);
            }
            if ((vector2 != null) && vector2.size() > 0) {
                String text2 = selected_vect.get(1).Desc;
                textview_2.setVisibility(View.VISIBLE);
                textview_2.setText(text2);
                gridview1.setVisibility(View.VISIBLE);
                gridview1.setAdapter(new GalleryImageAdapter_Movies(activity, vector2));
                gridview1.setOnItemClickListener(gridOnClickListener2);
                isAnyGalleryAvailable = true;
            } else {
                textview_2.setVisibility(View.GONE);
                gridview1.setVisibility(View.GONE);
            }
            if (vector1 != null && vector1.size() > 0) {
                String text3 = selected_vect.get(2).Desc;
                textview_3.setVisibility(View.VISIBLE);
                textview_3.setText(text3);
                gridview2.setVisibility(View.VISIBLE);
                gridview2.setAdapter(new GalleryImageAdapters_Movies(activity, vector1));
                gridview2.setOnItemClickListener(gridOnClickListener1);
                isAnyGalleryAvailable = true;
            } else {
                textview_3.setVisibility(View.GONE);
                gridview2.setVisibility(View.GONE);
            }

            // When all three rows are empty, the first title view is reused to show the no-content
            // message, while every gallery stays hidden.
            if (!isAnyGalleryAvailable) {
                textview_1.setVisibility(View.VISIBLE);
                textview_1
                        .setText("No content available for the selected Language.");
            }
        } else if (mCurrentPage.equalsIgnoreCase("FOR YOU")) {
            // The "Preferences" flag becomes true only after the server answers with "success".
            // Until then the interests form is shown instead of the recommendations.
            if (!mySharedPre.getBoolean("Preferences", false)) {
                View v1 = inflater.inflate(R.layout.for_you_preferences,
                        container, false);
                final Spinner spinner = (Spinner) v1.findViewById(R.id.spn_language);
                chk_box_all = (CheckBox) v1.findViewById(R.id.checkbox_all);
                chk_box_bollywood_and_entertainment = (CheckBox) v1
                        .findViewById(R.id.checkbox_bollywood_and_entertainment);
                chk_box_news_and_politics = (CheckBox) v1
                        .findViewById(R.id.checkbox_news_and_politics);
                chk_box_devotional = (CheckBox) v1
                        .findViewById(R.id.checkbox_devotional);
                chk_box_comedy = (CheckBox) v1
                        .findViewById(R.id.checkbox_comedy);
                chk_box_fashion_and_lifestyle = (CheckBox) v1
                        .findViewById(R.id.checkbox_fashion_and_lifestyle);
                chk_box_music = (CheckBox) v1.findViewById(R.id.checkbox_music);
                chk_box_celebrities_and_gossip = (CheckBox) v1
                        .findViewById(R.id.checkbox_celebrities_and_gossip);
                chk_box_sports = (CheckBox) v1
                        .findViewById(R.id.checkbox_sports);
                chk_box_kids = (CheckBox) v1.findViewById(R.id.checkbox_kids);
                chk_box_adult_content = (CheckBox) v1
                        .findViewById(R.id.checkbox_adult_content);

                final RadioGroup radio_grp_start_page = (RadioGroup) v1
                        .findViewById(R.id.radio_group_start_page);
                final RadioGroup radio_grp_colors = (RadioGroup) v1
                        .findViewById(R.id.radio_group_colors);
                RadioButton radio_btn_hot_new = (RadioButton) v1
                        .findViewById(R.id.radio_button_hot_new);
                RadioButton radio_btn_for_you = (RadioButton) v1
                        .findViewById(R.id.radio_button_for_you);
                RadioButton radio_btn_popular = (RadioButton) v1
                        .findViewById(R.id.radio_button_popular);
                RadioButton radio_btn_dark_colors = (RadioButton) v1
                        .findViewById(R.id.radio_button_dark_colors);
                RadioButton radio_btn_bright_colors = (RadioButton) v1
                        .findViewById(R.id.radio_button_bright_colors);
                // createFromAsset needs the font file in the app's assets; the call throws if it
                // is absent.
                Typeface font = Typeface.createFromAsset(
                        activity.getAssets(), "Roboto-Condensed.ttf");
                radio_btn_hot_new.setTypeface(font);
                radio_btn_for_you.setTypeface(font);
                radio_btn_popular.setTypeface(font);
                radio_btn_dark_colors.setTypeface(font);
                radio_btn_bright_colors.setTypeface(font);
                // "All" checks or unchecks every category at once, adult content included.
                chk_box_all.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (chk_box_all.isChecked()) {
                            chk_box_bollywood_and_entertainment
                                    .setChecked(true);
                            chk_box_news_and_politics.setChecked(true);
                            chk_box_devotional.setChecked(true);
                            chk_box_comedy.setChecked(true);
                            chk_box_fashion_and_lifestyle.setChecked(true);
                            chk_box_music.setChecked(true);
                            chk_box_celebrities_and_gossip.setChecked(true);
                            chk_box_sports.setChecked(true);
                            chk_box_kids.setChecked(true);
                            chk_box_adult_content.setChecked(true);
                        } else {
                            chk_box_bollywood_and_entertainment
                                    .setChecked(false);
                            chk_box_news_and_politics.setChecked(false);
                            chk_box_devotional.setChecked(false);
                            chk_box_comedy.setChecked(false);
                            chk_box_fashion_and_lifestyle.setChecked(false);
                            chk_box_music.setChecked(false);
                            chk_box_celebrities_and_gossip.setChecked(false);
                            chk_box_sports.setChecked(false);
                            chk_box_kids.setChecked(false);
                            chk_box_adult_content.setChecked(false);
                        }
                    }
                });
                // Each single box re-derives the "All" box through setAllCheckBox, so "All" is
                // checked exactly when all ten boxes are.
                chk_box_bollywood_and_entertainment
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                setAllCheckBox();
                            }
                        });
                chk_box_news_and_politics
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                setAllCheckBox();
                            }
                        });
                chk_box_devotional
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                setAllCheckBox();
                            }
                        });
                chk_box_comedy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        setAllCheckBox();
                    }
                });
                chk_box_fashion_and_lifestyle
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                setAllCheckBox();
                            }
                        });
                chk_box_music.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        setAllCheckBox();
                    }
                });
                chk_box_celebrities_and_gossip
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                setAllCheckBox();
                            }
                        });
                chk_box_sports.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        setAllCheckBox();
                    }
                });
                chk_box_kids.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        setAllCheckBox();
                    }
                });
                chk_box_adult_content
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                setAllCheckBox();
                            }
                        });
                Button btn_done = (Button) v1.findViewById(R.id.btn_done);
                btn_done.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The labels already carry "&amp;" for the ampersand, so they can go into
                        // the XML envelope unchanged. Example: checking the first box and music
                        // gives "bollywood &amp; entertainment,music". A comma is added only when
                        // the builder already holds text.
                        selectedLanguage = "";
                        selectedInterestedIn = new StringBuilder();
                        // getCheckedRadioButtonId returns -1 when nothing is checked, and the
                        // lookup then gives null. The getText call at the save step then throws,
                        // and the catch there skips storing key_start_page while the request still
                        // goes out.
                        int selectedId = radio_grp_start_page
                                .getCheckedRadioButtonId();
                        radio_button_start_page = (RadioButton) v1
                                .findViewById(selectedId);
                        selectedId = radio_grp_colors.getCheckedRadioButtonId();
                        radio_button_theme_and_colors = (RadioButton) v1
                                .findViewById(selectedId);
                        // Adult content is sent as a separate flag, not in the interest string.
                        // With only that box checked the string stays empty, and the user gets the
                        // "Please select an option." toast.
                        boolean isAdult = false;
                        if (chk_box_bollywood_and_entertainment.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn
                                        .append("bollywood &amp; entertainment");
                            } else {
                                selectedInterestedIn
                                        .append(",")
                                        .append("bollywood &amp; entertainment");
                            }
                        }
                        if (chk_box_news_and_politics.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn
                                        .append("news &amp; politics");
                            } else {
                                selectedInterestedIn.append(",").append(
                                        "news &amp; politics");
                            }
                        }
                        if (chk_box_devotional.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn.append("devotional");
                            } else {
                                selectedInterestedIn.append(",").append(
                                        "devotional");
                            }
                        }
                        if (chk_box_comedy.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn.append("comedy");
                            } else {
                                selectedInterestedIn.append(",").append("comedy");
                            }
                        }
                        if (chk_box_fashion_and_lifestyle.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn
                                        .append("fashion &amp; lifestyle");
                            } else {
                                selectedInterestedIn.append(",").append(
                                        "fashion &amp; lifestyle");
                            }
                        }
                        if (chk_box_music.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn.append("music");
                            } else {
                                selectedInterestedIn.append(",").append("music");
                            }
                        }
                        if (chk_box_celebrities_and_gossip.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn
                                        .append("celebrities &amp; gossip");
                            } else {
                                selectedInterestedIn.append(",").append(
                                        "celebrities &amp; gossip");
                            }
                        }
                        if (chk_box_sports.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn.append("sports");
                            } else {
                                selectedInterestedIn.append(",").append("sports");
                            }
                        }
                        if (chk_box_kids.isChecked()) {
                            if (selectedInterestedIn.toString()
                                    .equalsIgnoreCase("")) {
                                selectedInterestedIn.append("kids");
                            } else {
                                selectedInterestedIn.append(",").append("kids");
                            }
                        }
                        if (chk_box_adult_content.isChecked()) {
                            isAdult = true;
                        }
                        if (selectedInterestedIn.toString().equals("")) {
                            Toast.makeText(activity,
                                    "Please select an option.",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                editor.putString(
                                        "key_start_page",
                                        radio_button_start_page.getText()
                                                .toString());
                                editor.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Built on the UI thread before the worker starts. The worker only
                            // performs the post, keeping the text in the response field for the UI
                            // callback.
                            final String URL = Global_URLs.getUserPrefUrl;
                            final String UID = mySharedPre.getString(
                                    "uId", "uId");
                            final String sEnvolop = envlp_brarario
                                    .getUserPreferencesEnvelop(UID, selectedLanguage,
                                            selectedInterestedIn.toString(), isAdult);

                            try {
                                if (pd != null && !pd.isShowing()) {
                                    pd.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Thread th = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    response = psdata
                                            .GetXmlAsString(URL, sEnvolop, activity);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (pd != null && pd.isShowing()) {
                                                    pd.dismiss();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Success is judged by the substring "success"
                                            // anywhere in the response. Both outcomes store the
                                            // flag and start Movies_HomeActivity with the
                                            // ActualName of each SplashLauncher entry named
                                            // "Movies", then finish this activity. On failure the
                                            // flag stays false, so the form appears again next
                                            // time.
                                            if (response.contains("success")) {
                                                editor.putBoolean("Preferences", true);
                                                editor.commit();
                                                Toast.makeText(activity, "Preferences saved. Update them anytime from My Account.", Toast.LENGTH_LONG).show();

                                                if (SplashLauncher.vector != null && SplashLauncher.vector.size() > 0) {
                                                    for (int i = 0; i < SplashLauncher.vector.size(); i++) {
                                                        if (SplashLauncher.vector.get(i).Name.equalsIgnoreCase("Movies")) {
                                                            Intent intent = new Intent(context, Movies_HomeActivity.class);
                                                            intent.putExtra("ActualName", SplashLauncher.vector.get(i).ActualName);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(intent);
                                                            activity.finish();
                                                        }
                                                    }
                                                }

                                            } else {
                                                editor.putBoolean("Preferences", false);
                                                editor.commit();
                                                Toast.makeText(activity, "Error in Your Setting Preferences please try After Some Time", Toast.LENGTH_LONG).show();
                                                if (SplashLauncher.vector != null && SplashLauncher.vector.size() > 0) {
                                                    for (int i = 0; i < SplashLauncher.vector.size(); i++) {
                                                        if (SplashLauncher.vector.get(i).Name.equalsIgnoreCase("Movies")) {
                                                            Intent intent = new Intent(context, Movies_HomeActivity.class);
                                                            intent.putExtra("ActualName", SplashLauncher.vector.get(i).ActualName);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(intent);
                                                            activity.finish();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            th.start();
                        }
                    }
                });
                // Makes the preferences form the view returned for this page.
                v = v1;
            } else {
                // Preferences are already saved, so the recommendations list is shown, and its
                // first fetch starts on a worker thread while the dialog is up.
                try {
                    if (pd != null && !pd.isShowing()) {
                        pd.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Loaded on a worker thread while the dialog shows. populateRequiredIntegers
                // then reads the total from this response, and the list below is set up after it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        forYou(i_MaxResults + "", i_StartIndex + "");
                        populateRequiredIntegers();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // set() clears vector_all and fetches again from index 0,
                                // replacing the page loaded above.
                                set();
                                List_scrollListener();
                            }
                        });
                    }
                }).start();

                // The layout is inflated and returned at once, before any data exists. The adapter
                // is bound to vector_all, so the later appends and notifyDataSetChanged calls fill
                // it in place.
                View v2 = inflater.inflate(R.layout.movie_for_you, container,
                        false);
                listview = (ListView) v2.findViewById(R.id.list_videos_contents);
                rl_more_results = (RelativeLayout) v2
                        .findViewById(R.id.rl_more_results);
                textView_tolal_results = (TextView) v2
                        .findViewById(R.id.textView_tolal_results);

                TextView textView_results = (TextView) v2
                        .findViewById(R.id.textView_results);
                textView_results.setText("Recommended Movies");

                adapter_for_you = new Movies_For_You_imageAdapter(activity, vector_all);
                listview.setAdapter(adapter_for_you);
                listview.setOnItemClickListener(For_U_gridOnClickListener);
                v = v2;
            }
        } else if (mCurrentPage.equalsIgnoreCase("ALL MOVIES")) {
            // Runs on the UI thread after makeDataHome has finished, so vect, CategoryId and
            // CategoryName already hold the loaded categories.
            View v1 = inflater.inflate(R.layout.movies_all_view, container, false);
            listview = (ListView) v1.findViewById(R.id.list_movies_contents);
            rl_more_results = (RelativeLayout) v1.findViewById(R.id.rl_more_results);
            textView_tolal_results = (TextView) v1.findViewById(R.id.textView_tolal_results);
            lv_language = (ListView) v1.findViewById(R.id.allLanguageList);
            txtvw_language = (TextView) v1.findViewById(R.id.textview4);
            tv_results = (TextView) v1.findViewById(R.id.txtView_results);
            lv = (ListView) v1.findViewById(R.id.list_all_movies);
            txtvw3 = (TextView) v1.findViewById(R.id.textview3);


            // CategoryName comes from the first sub-category found by onCreateView's request. It
            // stays null, shown as empty text, when none was found.
            txtvw3.setText(CategoryName);

            String languages = Global_URLs.getLanguages;
            String[] allLanguages = languages.split("\\,");
            vect_languages = new Vector<>();
            vect_languages.clear();
            if (allLanguages != null && allLanguages.length > 0) {
                Retail_Object_Sub_Category_Child_Operator object = new Retail_Object_Sub_Category_Child_Operator();
                object.Name = "All     ";
                object.Emf = "";
                object.language = "";
                vect_languages.add(object);
                for (int i = 0; i < allLanguages.length; i++) {
                    Retail_Object_Sub_Category_Child_Operator obj = new Retail_Object_Sub_Category_Child_Operator();
                    obj.Name = allLanguages[i].trim();
                    String emf_filter = "emf.language:" + allLanguages[i];
                    obj.Emf = emf_filter.replace(" ", "");
                    obj.language = allLanguages[i].trim();
                    vect_languages.add(obj);
                }
            }

            Retail_Main_ActionBarMenu_Left listadapter = new Retail_Main_ActionBarMenu_Left(
                    activity.getBaseContext(), vect_languages);
            lv_language.setAdapter(listadapter);
            listadapter.notifyDataSetChanged();
            if (!BraraRio_Views.selectedFilterName.equals("")) {
                txtvw_language.setText(BraraRio_Views.selectedFilterName);
            }
            txtvw_language.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    lv_language.setVisibility(View.VISIBLE);
                    list1_enable = !list1_enable;
                    lv_language.setVisibility(list1_enable ? View.VISIBLE
                            : View.GONE);
                    lv.setVisibility(View.GONE);
                }

            });
            lv_language.setOnItemClickListener(this);
            // Binding the adapter to vector_all must come before set(). set() clears that vector
            // and notifies this adapter, and List_scrollListener needs listview to be assigned.
            adapter = new Movies_All_imageAdapter(activity, vector_all);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(All_Movies_gridOnClickListener);
            set();
            List_scrollListener();
            // The category list is bound only when categories loaded. The first category's name
            // becomes the heading, matching the CategoryId chosen in onCreateView.
            if (vect != null && vect.size() > 0) {
                Retail_Main_ActionBarMenu_Left listadapter1 = new Retail_Main_ActionBarMenu_Left(
                        activity.getBaseContext(), vect);
                lv.setAdapter(listadapter1);
                listadapter1.notifyDataSetChanged();
                lv.setOnItemClickListener(this);
                selectedCategoryName = vect.get(0).Name;
            }
            // Must come after tv_results is found above, since headingText writes to it.
            headingText();
            // Opening the category list hides the language list, and tapping the language heading
            // does the reverse, so only one drop-down is visible at a time.
            txtvw3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    lv.setVisibility(View.VISIBLE);
                    list1_enable = !list1_enable;
                    lv.setVisibility(list1_enable ? View.VISIBLE
                            : View.GONE);
                    lv_language.setVisibility(View.GONE);
                }
            });
            v = v1;
        }

        return v;
    }

    /**
     * Reads TotalResults from the sub-category leaf object in the singleton. If that object is
     * missing, the exception is caught and i_TotalResults keeps its earlier value.
     */
    private void populateRequiredIntegers() {
        try {
            String TotalResults = uv_operator.get_uv_o_sub_category_leaf().TotalResults;
            i_TotalResults = getInteger(TotalResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for null or non-numeric text: "42" gives 42, while "" or "abc" gives 0. A total of
     * 0 stops further scroll loads, because i_StartIndex is never below 0.
     */
    private Integer getInteger(String val) {
        int integer = 0;
        try {
            integer = Integer.parseInt(val);
        } catch (Exception e) {
        }
        return integer;
    }

    /**
     * onScroll also fires on layout and data changes. Example: first visible 5, 5 visible, 10
     * total gives 10 == 10, so the next page loads if i_StartIndex is below the total. Otherwise
     * the "more results" bar is hidden.
     */
    public void List_scrollListener() {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Load the next page once the end of the list is visible
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if ((lastInScreen == totalItemCount)
                        && !(isRunning_async_getImages)) {
                    if (i_StartIndex < i_TotalResults) {
                        rl_more_results.setVisibility(View.VISIBLE);
                        populateList();
                    } else {
                        rl_more_results.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Loads one page at i_StartIndex on a worker thread. isLoading and isRunning_async_getImages
     * are raised before the thread starts, so a second scroll event or set() cannot slip in
     * between.
     */
    public void populateList() {
        isRunning_async_getImages = true;
        isLoading = true;
        // A dialog local to this load; it is separate from the field pd used by the FOR YOU and
        // preferences flows.
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        if (pd != null) {
            try {
                if (!pd.isShowing()) {
                    pd.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mCurrentPage.contains("FOR YOU")) {
                        forYou(i_MaxResults + "", i_StartIndex + "");
                        populateRequiredIntegers();
                    } else if (mCurrentPage.contains("ALL MOVIES")) {
                        dataGrid(i_MaxResults + "", i_StartIndex + "");
                    }
                    // The offset advances by a full page whether or not items came back. The
                    // scroll check therefore stops once i_StartIndex reaches i_TotalResults, even
                    // if a page was short.
                    i_StartIndex = i_StartIndex + i_MaxResults;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Re-read on the UI thread so the count text below uses the total from
                            // the response just parsed.
                            populateRequiredIntegers();
                            if (mCurrentPage.contains("FOR YOU")) {
                                adapter_for_you.notifyDataSetChanged();
                            } else if (mCurrentPage.contains("ALL MOVIES")) {
                                // When the list is still empty after the fetch, the heading shows
                                // a message too.
                                adapter.notifyDataSetChanged();
                                if (vector_all == null || vector_all.size() == 0) {
                                    tv_results.setText("No content available.");
                                }
                            }

                            rl_more_results.setVisibility(View.GONE);
                            // Counts what is already in vector_all. Example: after two pages of 10
                            // with a total of 25, the text reads "Showing 20 of 25 Result".
                            int searchResultCount = vector_all.size();
                            if (mCurrentPage.contains("FOR YOU")) {
                                textView_tolal_results
                                        .setText("Showing "
                                                + searchResultCount
                                                + " of "
                                                + i_TotalResults
                                                + " Result");
                            } else if (mCurrentPage.contains("ALL MOVIES")) {
                                textView_tolal_results
                                        .setText("Showing "
                                                + searchResultCount
                                                + " of "
                                                + i_TotalResults
                                                + " Result for \""
                                                + CategoryName
                                                + "\"");
                            }
                            isRunning_async_getImages = false;
                            isLoading = false;
                            // Replays a set() that arrived during this load. It resets paging and
                            // starts the first page of the new query only now that this load has
                            // finished.
                            if (isReloadPending) {
                                isReloadPending = false;
                                set();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Only an exception thrown before runOnUiThread reaches here. isLoading is
                    // lowered, and the dialog and isRunning_async_getImages are not touched.
                    isLoading = false;
                    e.printStackTrace();
                }
            }
        });
        th.start();
    }

    /**
     * Runs on a worker thread and loads up to 100 sub-categories of Cid. The parser stores them in
     * the singleton's live TV sub-category object, which onCreateView's UI callback reads
     * afterwards. An ErrorCode longer than two characters regenerates the auth key and repeats the
     * request once.
     */
    private void makeDataHome(String Cid) {

        try {
            AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
            String CategoryId = Cid;
            String Query = "";
            String AuthKey = AUTH_KEY;
            String MaxResults = "100";
            String StartIndex = "";
            String uID = mySharedPre.getString("uId", "uId");
            // The user id goes on the query string, and the category, auth key and page size go in
            // the envelope body. StartIndex is sent empty.
            String URL = Global_URLs.getCategory + "&uid=" + uID;
            String sEnvolop = envlp_brarario.getCategoryEnvelop(
                    CategoryId, Query, AuthKey, MaxResults, StartIndex);
            Retail_Parser_Application_SubCategory_Videos parserClass = new Retail_Parser_Application_SubCategory_Videos();
            psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);
            Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
                    .getInstance();
            try {
                if (uv.obj_application_scope.get_as_o_cds_sub_category_liveTv() != null && uv.obj_application_scope.get_as_o_cds_sub_category_liveTv().ErrorCode != null) {
                    String Error = uv.obj_application_scope.get_as_o_cds_sub_category_liveTv().ErrorCode;
                    if (Error != null && Error.length() > 2) {
                        // Regenerate the auth key and retry once
                        AuthkeyGenrator auth = new AuthkeyGenrator(activity);
                        auth.authKeyGenrate();
                        String AUTH_KEY1 = mySharedPre.getString(
                                "AUTH_KEY", "AUTH_KEY");
                        String sEnvolop1 = envlp_brarario.getCategoryEnvelop(
                                CategoryId, Query, AUTH_KEY1, MaxResults,
                                StartIndex);
                        psData.GetAndParse_XML(URL, sEnvolop1, parserClass,
                                activity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("URL" + URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the populateList worker thread. It sends the current CategoryId, the page bounds and
     * the language from BraraRio_Views; the "All" entry gives an empty language parameter.
     */
    private void dataGrid(String MaxResults, String StartIndex) {
        AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
        String Query = "";
        String uID = mySharedPre.getString("uId", "uId");
        String Language;
        if (!BraraRio_Views.selectedFilterLanguage.equals("")) {
            Language = BraraRio_Views.selectedFilterLanguage;
        } else{
            Language = "";
        }
        String URL = Global_URLs.getCategory + "&uid=" + uID+ "&language=" + Language;
        String sEnvolop = envlp_brarario.getCategoryEnvelop(
                CategoryId, Query, AUTH_KEY, MaxResults, StartIndex);
        Retail_Parser_SubCategory_Leaf parserClass = new Retail_Parser_SubCategory_Leaf();
        psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

        try {
            if (Retail_Parser_SubCategory_Leaf.vector != null && Retail_Parser_SubCategory_Leaf.vector.size() > 0) {
                // Any non-empty ErrorCode on the first parsed item regenerates the auth key and
                // sends the same page request once more.
                if (Retail_Parser_SubCategory_Leaf.vector.get(0).ErrorCode != null && Retail_Parser_SubCategory_Leaf.vector.get(0).ErrorCode.length() > 0) {
                    AuthkeyGenrator auth = new AuthkeyGenrator(activity);
                    auth.authKeyGenrate();
                    AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
                    String URL1 = Global_URLs.getCategory + "&uid=" + uID
                            + "&language=" + Language;
                    String sEnvolop1 = envlp_brarario.getCategoryEnvelop(
                            CategoryId, Query, AUTH_KEY, MaxResults, StartIndex);
                    Retail_Parser_SubCategory_Leaf parserClass1 = new Retail_Parser_SubCategory_Leaf();
                    psData.GetAndParse_XML(URL1, sEnvolop1, parserClass1, activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared static parser vector is copied here on the worker thread. The UI-thread
        // append then uses this page's items even if a later fetch refills the parser vector
        // first.
        final Vector<Retail_Object_Content_Class> page = new Vector<Retail_Object_Content_Class>(Retail_Parser_SubCategory_Leaf.vector);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vector_all.addAll(page);
            }
        });
        System.out.println("URL" + URL);
    }

    /**
     * Requests one page of "Movies" recommendations for the stored user id. Parsed items are
     * copied off the static parser vector before being appended on the UI thread. Failures are
     * only printed, so the page simply gains nothing.
     */
    private void forYou(String MaxResults, String StartIndex) {
        try {
            String URL = Global_URLs.getMyRecommendationUrl;
            String sEnvolop = envlp_brarario.getMyRecommendationEnvelop(
                    mySharedPre.getString("uId", "uId"), "Movies", MaxResults,
                    StartIndex);
            Videos_For_You_Parser_SubCategory_Leaf parserClass = new Videos_For_You_Parser_SubCategory_Leaf();
            psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);
            final Vector<Retail_Object_Content_Class> page = new Vector<Retail_Object_Content_Class>(Videos_For_You_Parser_SubCategory_Leaf.vector);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vector_all.addAll(page);
                }
            });
            System.out.println("sEnvolop " + sEnvolop + "\nURL" + URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (mCurrentPage.equalsIgnoreCase("ALL MOVIES")) {
            // A category tap stores the new CategoryId and names before set(), because set()'s
            // first fetch reads them.
            if (parent.getId() == lv.getId()) {
                CategoryId = vect.get(position).Id;
                CategoryName = vect.get(position).Name;
                selectedCategoryName = vect.get(position).Name;
                headingText();
                set();
                list1_enable = false;
                lv.setVisibility(View.GONE);
                txtvw3.setText(selectedCategoryName);
            }
            if (parent.getId() == lv_language.getId()) {
                lv_language.setVisibility(View.GONE);
                list1_enable = false;
                // Filter state lives in static fields of BraraRio_Views. dataGrid and headingText
                // read it again, and it persists when this fragment is recreated.
                BraraRio_Views.selectedFilterQuery = vect_languages
                        .get(position).Emf;
                BraraRio_Views.selectedFilterLanguage = vect_languages
                        .get(position).language;
                BraraRio_Views.selectedFilterName = vect_languages.get(position).Name;
                txtvw_language.setText(BraraRio_Views.selectedFilterName);
                headingText();
                set();

            }
        } else if (mCurrentPage.equalsIgnoreCase("HOT & NEW")) {
            // The rows are cleared before the fetch so getVectors, which skips empty rows, leaves
            // a row hidden when the new language has nothing for it.
            vector.clear();
            vector1.clear();
            vector2.clear();
            lv_category.setVisibility(View.GONE);
            list1_enable = false;
            BraraRio_Views.selectedFilterQuery = vect_languages.get(
                    position).Emf;
            BraraRio_Views.selectedFilterLanguage = vect_languages.get(
                    position).language;
            BraraRio_Views.selectedFilterName = vect_languages
                    .get(position).Name;
            txtvw_category.setText(BraraRio_Views.selectedFilterName);
            filterByLanguage(BraraRio_Views.selectedFilterQuery);

        }

    }

    /**
     * Builds "<language> Movies | <category>". Example: filter "Hindi" with category "Drama" gives
     * "Hindi Movies | Drama". An empty filter name or one containing "All" gives "All Movies |
     * Drama". selectedCategoryName is empty until categories load.
     */
    public void headingText() {
        String showLanguage = "";
        if (BraraRio_Views.selectedFilterName
                .equalsIgnoreCase("")) {
            showLanguage = "All Movies";
        } else if (BraraRio_Views.selectedFilterName.contains("All")) {
            showLanguage = "All Movies";
        } else {
            showLanguage = BraraRio_Views.selectedFilterName + " Movies";
        }
        String showCategory = selectedCategoryName;
        selectedCategoryNameForAllChannels = showLanguage + " | "
                + showCategory;
        tv_results.setText(selectedCategoryNameForAllChannels);

    }

    /**
     * Fetches the HOT & NEW rows for filterQuery on a worker thread. The "Movies" id is taken from
     * the home-page category list, and results are capped at 20. The parser fills the singleton's
     * sub-category vector; an ErrorCode longer than two characters on its first row regenerates
     * the key and retries once. The UI callback then copies the rows with getVectors and fills
     * final_v.
     */
    public void filterByLanguage(final String filterQuery) {

        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        if (pd != null) {
            try {
                if (!pd.isShowing()) {
                    pd.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {
                App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
                        .getInstance();
                App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app
                        .get_uv_o_app_OX();
                String CategoryId = "";
                if (obj_outer_OX.vect_OuterXml_HomePageCat != null && obj_outer_OX.vect_OuterXml_HomePageCat.size() > 0) {
                    for (int i = 0; i < obj_outer_OX.vect_OuterXml_HomePageCat
                            .size(); i++) {
                        if (obj_outer_OX.vect_OuterXml_HomePageCat.get(i).Name
                                .equalsIgnoreCase("Movies")) {
                            CategoryId = obj_outer_OX.vect_OuterXml_HomePageCat
                                    .get(i).CategoryId;
                            break;

                        }
                    }
                }
                String Query = filterQuery;
                // Here a missing key is sent as empty text, whereas the retry below and the other
                // fetches default to "AUTH_KEY".
                String AuthKey = mySharedPre.getString(
                        "AUTH_KEY", "");
                String MaxResults = "20";
                String StartIndex = "";
                String uID = mySharedPre.getString("uId", "uId");
                String URL = Global_URLs.allSubCat + "&uid=" + uID;

                String sEnvolop = envlp_brarario.getCategoryEnvelop(
                        CategoryId, Query, AuthKey, MaxResults, StartIndex);
                Movies_HomePage_Parser parserClass = new Movies_HomePage_Parser();

                psdata.GetAndParse_XML(URL, sEnvolop, parserClass, activity);
                Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
                        .getInstance();
                try {
                    if (uv_operator.obj_application_scope.as_o_cds_sub_category_vector != null && uv_operator.obj_application_scope.as_o_cds_sub_category_vector.size() > 0) {
                        String error = uv_operator.obj_application_scope.as_o_cds_sub_category_vector
                                .get(0).ErrorCode;
                        if (error != null && error.length() > 2) {

                            AuthkeyGenrator auth = new AuthkeyGenrator(activity);
                            auth.authKeyGenrate();
                            String AuthKey1 = mySharedPre.getString(
                                    "AUTH_KEY", "AUTH_KEY");
                            String sEnvolop1 = envlp_brarario.getCategoryEnvelop(
                                    CategoryId, Query, AuthKey1, MaxResults,
                                    StartIndex);
                            psdata.GetAndParse_XML(URL, sEnvolop1, parserClass,
                                    activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("URL" + URL);

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        getVectors();
                        try {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final_v = populateView(final_v);

                    }
                });
            }
        });
        th.start();
    }

    /**
     * Keeps the "All" box in step with the ten single boxes: it is checked only when every one of
     * them, adult content included, is checked.
     */
    public void setAllCheckBox() {
        if (chk_box_bollywood_and_entertainment.isChecked()
                && chk_box_news_and_politics.isChecked()
                && chk_box_devotional.isChecked()
                && chk_box_comedy.isChecked()
                && chk_box_fashion_and_lifestyle.isChecked()
                && chk_box_music.isChecked()
                && chk_box_celebrities_and_gossip.isChecked()
                && chk_box_sports.isChecked() && chk_box_kids.isChecked()
                && chk_box_adult_content.isChecked()) {
            chk_box_all.setChecked(true);
        } else {
            chk_box_all.setChecked(false);
        }
    }

    /**
     * Resets paging and clears the list, then fetches page 0 at once, or after the running load
     * finishes; the scroll listener fetches
     * later pages. Call it only after CategoryId and the language filter are updated, because the
     * fetch reads them.
     */
    private void set() {
        if (isLoading) {
            isReloadPending = true;
            return;
        }
        if (mCurrentPage.contains("FOR YOU")) {
            textView_tolal_results.setText("Showing Result");
        } else if (mCurrentPage.contains("ALL MOVIES")) {
            textView_tolal_results.setText("Showing Result for \""
                    + CategoryName + "\"");
        }
        // The page size goes back to 10 and the total to 0. The real total is only known after
        // populateList's first response.
        i_StartIndex = 0;
        i_MaxResults = 10;
        i_TotalResults = 0;
        // Cleared on the UI thread, and the adapter is notified straight away, so the list never
        // renders positions that no longer exist.
        vector_all.clear();
        if (mCurrentPage.contains("FOR YOU")) {
            adapter_for_you.notifyDataSetChanged();
        } else if (mCurrentPage.contains("ALL MOVIES")) {
            adapter.notifyDataSetChanged();
        }
        populateList();
    }
}
