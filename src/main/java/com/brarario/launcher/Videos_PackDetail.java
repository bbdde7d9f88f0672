/*
 * Shows one video pack and lets the user buy it, given the pack's class id in the "classId" intent
 * extra. onCreate hides every pack view. Each onResume starts a worker thread that fetches the
 * pack, regenerating the auth key and retrying once on most errors. On success it fetches the
 * pack's item list, then on the UI thread reveals the views, fills them and wires the buy buttons
 * and the item gallery. Results pass between steps through static parser vectors, static purchase
 * details and the user-variable singleton, so a screen may read them only after its fetch has
 * finished.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_Envelops_Retail;
import com.global.Global_LogOut;
import com.global.Global_URLs;
import com.global.Global_getPrice;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.ui.ui_ToastMessage;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Content_Class;
import brarario.parser.LiveTV_PackPage_Parser;
import brarario.parser.Retail_Parser_Contentprice_;
import brarario.parser.Retail_Parser_HomeContent_Detail;
import brarario.parser.Retail_Parser_SubCategory_;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

public class Videos_PackDetail extends BraraRio_ActionBarMenu {
    final Activity activity = this;
    final Context context = this;
    private LayoutInflater inflater = null;
    private ImageView imageView_content;
    /**
     * The pack views below, with the price layouts, stay GONE from onCreate until a successful
     * fetch in onResume makes them visible.
     */
    private TextView textView_content_name, price1, price2, textView_content_description, text_pack_price,channel_thisPack;

    Vector<Pricing> vect_Pricings = null;

    /**
     * Comma-joined bundle class ids built by showPriceOfMultiPack and sent as the cId of the
     * content-price request; it is reset to "" on each call.
     */
    String groupId = "";

    Global_getPrice obj_get_price = new Global_getPrice();

    Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
    Retail_PostData psData = new Retail_PostData();

    ArrayList<String> al_URL = new ArrayList<String>();

    /**
     * Replaced by showCdsPrice with the leaf's content list. Both CDS buy buttons read their
     * PricingID from the first element. Because the field is static, a later instance of this
     * screen overwrites it for every holder.
     */
    public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();

    Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();

    String ClassId = "";
    String Id = "";

    String authKey ="";
    String pId ="";
    String cId ="";

    String mContent_URL = "";
    String mAUTH_Key = "";
    String mclassId = "";

    AQuery aq;
    DefaultHandler mparserClass = null;
    /**
     * Second posting helper, read only by the four-argument getBundleDetail; every other request
     * here goes through psData.
     */
    Retail_PostData psdata = new Retail_PostData();
    Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables.getInstance();
    ui_ToastMessage obj_toast = ui_ToastMessage.getInstance();

    String selectedContentName = "";
    String selectedParentCategory = "";
    String mClassId = "";

    /**
     * Static preferences handle, reassigned by onCreate and by the two-argument getBundleDetail.
     * Missing keys fall back to the key name itself, as with "AUTH_KEY" and "uId".
     */
    public static SharedPreferences mySharedPre;
    public static SharedPreferences.Editor editor;
    /**
     * Starts at 1 and is applied as the gallery's selection each time populateGridView sets an
     * adapter; taps store the tapped index here.
     */
    int positionOfSelectedContent = 1;

    LinearLayout layout_price_cds,layout_price_operator;
    TextView btn_price_operator;
    View view1;
    String pack_name = "";
    String pack_details = "";
    String channel_quantity = "";
    String uID = "";
    /**
     * The operator fields hold the last row matched by checkOperatorPriceAvailableOrNot. An empty
     * cId_operator means no operator price was found for this pack, which selects the CDS price
     * path.
     */
    String cId_operator = "";
    String pId_operator = "";
    String price_operator = "";
    String parentCategory_operator = "";
    String validityDays_operator = ""; // in days

    Boolean isLogin;
    /**
     * Decides whether the worker fills the screen or only dismisses the dialog. It is assigned
     * only when the sub-category leaf is non-null, so otherwise its value from an earlier pass
     * carries over.
     */
    boolean isSuccessfulHit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Mode 0 is Context.MODE_PRIVATE; every read in this class uses the same "BraraRio"
        // preferences file.
        mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", 0);
        editor = mySharedPre.edit();
        mAUTH_Key = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

        // The layout is inflated without a parent and handed to the base class, which places it;
        // the view lookups below search this inflated tree.
        View v = inflater.inflate(R.layout.videos_packdetail, null);

        String[] ad_keywords = new String[]{"Videos - Pack"};
        super.initializeViews(v, ad_keywords,false);

        super.setHeadingList(SplashLauncher.vector);

        Intent intent = getIntent();
        // The pack id drives the pack fetch in onResume and the operator price match in
        // checkOperatorPriceAvailableOrNot.
        mClassId = intent.getStringExtra("classId");

        aq = new AQuery(context);

        imageView_content = (ImageView) v.findViewById(R.id.imgview);

        textView_content_name = (TextView) v.findViewById(R.id.text);

        price1 = (TextView)v.findViewById(R.id.price1);
        price2 = (TextView)v.findViewById(R.id.price2);
        text_pack_price = (TextView)v.findViewById(R.id.text_pack_price);
        channel_thisPack = (TextView)v.findViewById(R.id.channel_thisPack);

        textView_content_description = (TextView) v.findViewById(R.id.text_pack_price1);
        layout_price_cds = (LinearLayout)v.findViewById(R.id.layout_price_cds);
        layout_price_operator= (LinearLayout)v.findViewById(R.id.layout_price_operator);
        btn_price_operator = (TextView)v.findViewById(R.id.price_operator);

        view1 = (View)v.findViewById(R.id.view1);

        // Everything starts hidden so no empty labels or buttons show while the network fetch
        // runs.
        imageView_content.setVisibility(View.GONE);
        textView_content_name.setVisibility(View.GONE);
        price1.setVisibility(View.GONE);
        price2.setVisibility(View.GONE);
        text_pack_price.setVisibility(View.GONE);
        channel_thisPack.setVisibility(View.GONE);
        textView_content_description.setVisibility(View.GONE);
        layout_price_cds.setVisibility(View.GONE);
        layout_price_operator.setVisibility(View.GONE);
        btn_price_operator.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception while setting up the dialog or thread is swallowed, leaving the views
        // hidden.
        try {
            // The same dialog is dismissed on both outcomes from the worker through runOnUiThread:
            // inside the success Runnable or in the else branch.
            final ProgressDialog pd = new ProgressDialog(activity);
            pd.setMessage("Please wait");

            if (pd != null) {
                try {
                    if (!pd.isShowing())
                        pd.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network calls run on this thread, never on the UI thread. The results are applied to
            // views only inside runOnUiThread.
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {

                    AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
                    uID = mySharedPre.getString("uId", "uId");

                    String Content_URL = Global_URLs.getContent + "&uid=" + uID;
                    Retail_Parser_SubCategory_ parserClass = new Retail_Parser_SubCategory_();

                    // The first fetch parses into the static sub-category parser. The code below
                    // then judges it by the ErrorCode on the singleton's sub-category leaf.
                    getBundleDetail(mClassId, parserClass);

                    try {

                        if (uv.get_uv_o_sub_category_leaf() != null) {
                            if (uv.get_uv_o_sub_category_leaf().ErrorCode != null && uv.get_uv_o_sub_category_leaf().ErrorCode.length() > 1) {
                                // A content-not-available code sends the user to the launcher home
                                // with CLEAR_TOP and finishes this screen. The leaf keeps its
                                // error, so isSuccessfulHit becomes false and only the dialog is
                                // dismissed.
                                if (uv.get_uv_o_sub_category_leaf().ErrorCode.toString().contains("CDS_EX_CONTENT_NOT_AVAILABLE")) {
                                    Intent intent = new Intent(activity, LauncherActivity.class);
                                    intent.putExtra("ActualName", "Home_home");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    // Any other error code of two or more characters triggers a
                                    // new auth key. The key is read back from preferences and the
                                    // pack is fetched once more; there is no second retry.
                                    AuthkeyGenrator auth = new AuthkeyGenrator(activity);
                                    auth.authKeyGenrate();

                                    AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

                                    getBundleDetail(mClassId, parserClass);
                                }
                                // The result of the retry above decides isSuccessfulHit. A
                                // non-trivial error code left after it keeps the pack views hidden
                                // for this pass.
                                isSuccessfulHit = uv.get_uv_o_sub_category_leaf() != null && (uv.get_uv_o_sub_category_leaf().ErrorCode == null || uv.get_uv_o_sub_category_leaf().ErrorCode.length() <= 1);
                            } else
                                isSuccessfulHit = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (isSuccessfulHit) {
                        String str = "";
                        // Uses the first parsed item's Id as the category to list, or "" when the
                        // parser found nothing.
                        if(Retail_Parser_SubCategory_.vector!=null && Retail_Parser_SubCategory_.vector.size()>0){
                            str = Retail_Parser_SubCategory_.vector.get(0).Id;
                        }

                        System.out.println("ID ." + str);

                        String Id = str;
                        String Query = "";
                        // Requests at most 100 items starting from an empty start index. The
                        // envelope uses the AUTH_KEY field refreshed above.
                        String MaxResults = "100";
                        String StartIndex = "";

                        String URL1 = Global_URLs.allSubCat + "&uid=" + uID;
                        String sEnvolop = envlp_brarario.getCategoryEnvelop(Id, Query, AUTH_KEY, MaxResults, StartIndex);

                        LiveTV_PackPage_Parser parserClass1 = new LiveTV_PackPage_Parser();
                        // The parsed items land in LiveTV_PackPage_Parser.vect_LiveTV_Pack, which
                        // populateGridView and the gallery click handler read later.
                        psData.GetAndParse_XML(URL1, sEnvolop, parserClass1, activity);

                        System.out.println("sEnvolop "+sEnvolop +"\n URL"+URL1);

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                imageView_content.setVisibility(View.VISIBLE);
                                textView_content_name.setVisibility(View.VISIBLE);
                                price1.setVisibility(View.VISIBLE);
                                price2.setVisibility(View.VISIBLE);
                                text_pack_price.setVisibility(View.VISIBLE);
                                channel_thisPack.setVisibility(View.VISIBLE);
                                textView_content_description.setVisibility(View.VISIBLE);
                                layout_price_cds.setVisibility(View.VISIBLE);
                                layout_price_operator.setVisibility(View.VISIBLE);
                                btn_price_operator.setVisibility(View.VISIBLE);
                                view1.setVisibility(View.VISIBLE);
                                // The gallery must be filled before the price code runs, because
                                // it sets channel_quantity, which the buy intents pass on.
                                populateGridView();

                                pack_name = uv_operator.get_uv_o_sub_category_leaf().Name;
                                pack_details = uv_operator.get_uv_o_sub_category_leaf().LongDesc;

                                textView_content_description.setText(pack_details);
                                textView_content_name.setText(pack_name);


                                String ImgUrl = uv_operator.get_uv_o_sub_category_leaf().LargeIconUrl;
                                // AQuery image loading with memory and file caching, no target
                                // width, and header_gradient as the fallback when the image fails.
                                aq.id(imageView_content).image(ImgUrl, true, true, 0, R.drawable.header_gradient);


                                // Operator pricing is shown only for an operator user whose
                                // operator price table is non-empty and has a row for this pack.
                                // Any other case falls back to the CDS pricings in showCdsPrice.
                                if (mySharedPre.getBoolean("IsOperatorUser",false)) {
                                    if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size() > 0) {
                                        checkOperatorPriceAvailableOrNot();
                                        if (!cId_operator.equalsIgnoreCase("")) {
                                            showOperatorPrice();
                                        } else {
                                            showCdsPrice();
                                        }
                                    } else {
                                        showCdsPrice();
                                    }
                                } else {
                                    showCdsPrice();
                                }

                                channel_thisPack.setText("Videos available in this pack");

                                // A pack marked IsPurchaseRequired "false" is free, so all price
                                // views are hidden again. This must run after showOperatorPrice or
                                // showCdsPrice, which would otherwise make them visible.
                                if (Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size()>0 &&
                                        Retail_Parser_SubCategory_.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false")) {
                                    price1.setVisibility(View.GONE);
                                    price2.setVisibility(View.GONE);
                                    text_pack_price.setVisibility(View.GONE);
                                    layout_price_cds.setVisibility(View.GONE);
                                    layout_price_operator.setVisibility(View.GONE);
                                    btn_price_operator.setVisibility(View.GONE);
                                }


                                // Buys the pack at its first CDS pricing, which is the one price1
                                // displays.
                                price1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        isLogin = mySharedPre.getBoolean("isLogin", false);
                                        Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);

                                        // A guest who is neither logged in nor an operator user
                                        // gets the login alert and no purchase.
                                        if (!isLogin && !IsOperatorUser) {
                                            Global_LogOut obj_logout = new Global_LogOut();
                                            obj_logout.login_alert(activity, context);
                                        } else {

                                            authKey = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
                                            cId = uv_operator.get_uv_o_sub_category_leaf().Id;
                                            // Index 0 matches the PriceLine that showCdsPrice put
                                            // on price1. It requires the static vector's first
                                            // item to have at least one pricing.
                                            pId = vector.get(0).vect_Pricings.get(0).PricingID;

                                            // This dialog is local to the purchase and separate
                                            // from the onResume dialog.
                                            final ProgressDialog pd = new ProgressDialog(Videos_PackDetail.this);
                                            pd.setMessage("Please wait...");

                                            if (pd != null) {
                                                try {
                                                    if (!pd.isShowing())
                                                        pd.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            Thread th = new Thread(new Runnable() {

                                                @Override
                                                public void run() {

                                                    // The purchase result is read from the static
                                                    // purchase_details_vect, and only its first entry is
                                                    // examined.
                                                    psData.postpurchase(authKey, cId, pId, activity);

                                                    Retail_Constant_UserVariables.getInstance();

                                                    if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) {
                                                        String Error = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;

                                                        // Only an invalid-auth-key error gets a new key and
                                                        // one repeated purchase. Any other error code goes
                                                        // straight to isErrorComing below.
                                                        if (Error != null && Error.length() > 2) {
                                                            if (Error.contains("CDS_EX_INVALID_AUTH_KEY")) {
                                                                AuthkeyGenrator auth = new AuthkeyGenrator(activity);
                                                                auth.authKeyGenrate();

                                                                String AUTH_KEY1 = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
                                                                psData.postpurchase(AUTH_KEY1, cId, pId, activity);
                                                            }
                                                        }
                                                    }

                                                    runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {

                                                            try {
                                                                if (pd != null && pd.isShowing()) {
                                                                    pd.dismiss();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) {

                                                                // On "success" the invite screen opens with the pack
                                                                // name, the item count and type "videos", and a
                                                                // success analytics event is sent. Otherwise the
                                                                // error code is shown as a toast and logged.
                                                                if (Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success")) {
                                                                    Intent intent = new Intent(context, InviteFriendsAfterSubscription.class);
                                                                    intent.putExtra("pack_name",pack_name);
                                                                    intent.putExtra("channel_quantity",channel_quantity);
                                                                    intent.putExtra("type","videos");
                                                                    startActivity(intent);
                                                                    GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Videos Pack Details Page", "Subscribe", "Success");
                                                                    ga.send();
                                                                } else {
                                                                    String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
                                                                    String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;
                                                                    isErrorComing(ErrorCode);
                                                                    GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Videos Pack Details Page", "Subscribe", "Failed:" + ErrorCode);
                                                                    ga.send();
                                                                }
                                                            }
                                                            // The screen finishes after every purchase attempt,
                                                            // including when no purchase details came back.
                                                            finish();
                                                        }
                                                    });
                                                }
                                            });
                                            th.start();
                                        }
                                    }
                                });

                                // Same flow as price1, but it buys at the second CDS pricing, the
                                // one shown on price2.
                                price2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        isLogin = mySharedPre.getBoolean("isLogin", false);
                                        Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);

                                        if (!isLogin && !IsOperatorUser) {
                                            Global_LogOut obj_logout = new Global_LogOut();
                                            obj_logout.login_alert(activity, context);
                                        } else {

                                            authKey = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
                                            cId = uv_operator.get_uv_o_sub_category_leaf().Id;
                                            // Index 1 exists only when showCdsPrice found two or
                                            // more pricings, which is also the only case where
                                            // price2 is made visible.
                                            pId = vector.get(0).vect_Pricings.get(1).PricingID;

                                            final ProgressDialog pd = new ProgressDialog(Videos_PackDetail.this);
                                            pd.setMessage("Please wait...");

                                            if (pd != null) {
                                                try {
                                                    if (!pd.isShowing())
                                                        pd.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            Thread th = new Thread(new Runnable() {

                                                @Override
                                                public void run() {

                                                    psData.postpurchase(authKey, cId, pId, activity);

                                                    Retail_Constant_UserVariables.getInstance();

                                                    if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) {
                                                        String Error = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;

                                                        if (Error != null && Error.length() > 2) {
                                                            if (Error.contains("CDS_EX_INVALID_AUTH_KEY")) {
                                                                AuthkeyGenrator auth = new AuthkeyGenrator(activity);
                                                                auth.authKeyGenrate();

                                                                String AUTH_KEY1 = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
                                                                psData.postpurchase(AUTH_KEY1, cId, pId, activity);
                                                            }
                                                        }
                                                    }

                                                    runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {

                                                            try {
                                                                if (pd != null && pd.isShowing()) {
                                                                    pd.dismiss();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) {

                                                                if (Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success")) {
                                                                    Intent intent = new Intent(context, InviteFriendsAfterSubscription.class);
                                                                    intent.putExtra("pack_name",pack_name);
                                                                    intent.putExtra("channel_quantity",channel_quantity);
                                                                    intent.putExtra("type","videos");
                                                                    startActivity(intent);
                                                                    GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Videos Pack Details Page", "Subscribe", "Success");
                                                                    ga.send();
                                                                } else {
                                                                    String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
                                                                    String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;
                                                                    isErrorComing(ErrorCode);
                                                                    GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Videos Pack Details Page", "Subscribe", "Failed:" + ErrorCode);
                                                                    ga.send();
                                                                }
                                                            }
                                                            finish();
                                                        }
                                                    });
                                                }
                                            });
                                            th.start();
                                        }
                                    }
                                });


                                // The operator purchase is handed over, with the ids found by
                                // checkOperatorPriceAvailableOrNot, to the consent gateway screen.
                                // That screen does the charging, and no login check is made here.
                                btn_price_operator.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                        Intent in = new Intent(activity, Operator_Charging_Buy_Consent_Gateway.class);
                                        in.putExtra("cid", cId_operator);
                                        in.putExtra("pid", pId_operator);
                                        in.putExtra("parent_category", parentCategory_operator);
                                        in.putExtra("uid", uID);
                                        in.putExtra("pack_name",pack_name);
                                        in.putExtra("channel_quantity", channel_quantity);
                                        in.putExtra("type","videos");
                                        startActivity(in);
                                    }
                                });

                                // The loading dialog from onResume is dismissed here on the
                                // success path.
                                try {
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // On a failed fetch only the dialog is dismissed; the pack views stay
                        // hidden until the next onResume.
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
                            }
                        });
                    }
                }
            });
            th.start();

        } catch (Exception e) {
        }
    }

    /**
     * Builds the label from the raw table strings. For example, price "49" and validity "7" give
     * "Rs. 49 for 7 days".
     */
    private void showOperatorPrice(){
        layout_price_cds.setVisibility(View.GONE);
        layout_price_operator.setVisibility(View.VISIBLE);
        btn_price_operator.setVisibility(View.VISIBLE);
        String price_operator_txt_show = "Rs. "+price_operator+" for "+validityDays_operator +" days";
        btn_price_operator.setText(price_operator_txt_show);
    }

    /**
     * Shows the CDS price layout and hides the operator one, then labels up to two buttons from
     * the first content item's pricings.
     */
    private void showCdsPrice(){

        layout_price_cds.setVisibility(View.VISIBLE);
        layout_price_operator.setVisibility(View.GONE);
        btn_price_operator.setVisibility(View.GONE);

        // This also sets the static vector that the price1 and price2 handlers later read their
        // PricingID from.
        vector = uv_operator.get_uv_o_sub_category_leaf().vect_Content;

        // This requires at least one content item, because get(0) on an empty Vector throws. The
        // test size != 0 && size > 1 reduces to size > 1. Only the first two pricings are ever
        // shown.
        int size = vector.get(0).vect_Pricings.size();
        if (size != 0 && size > 1) {

            price1.setText(vector.get(0).vect_Pricings.get(0).PriceLine);
            price2.setText(vector.get(0).vect_Pricings.get(1).PriceLine);
        } else {
            // With one pricing, only price1 shows that PriceLine. With none, both buttons are
            // hidden.
            price2.setVisibility(View.GONE);
            if (size > 0)
                price1.setText(vector.get(0).vect_Pricings.get(0).PriceLine);
            else
                price1.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the operator price row for this pack by case-insensitive BundleId match with mClassId.
     * A row whose ValidityDays is "7" wins and ends the scan; otherwise the last matching row is
     * kept. For example, rows (pack, "30") then (pack, "7") keep the "7" row, and rows (pack,
     * "30") then (pack, "90") keep "90". With no match the operator fields are left unchanged.
     */
    public void checkOperatorPriceAvailableOrNot() {
        for (int i = 0; i < SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size(); i++) {

            if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId.equalsIgnoreCase(mClassId) && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays.equalsIgnoreCase("7")) {
                cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId;
                pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).PriceId;
                price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).price;
                parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ParentCategory;
                validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays;
                break;
            } else if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId.equalsIgnoreCase(mClassId)) {
                cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId;
                pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).PriceId;
                price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).price;
                parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ParentCategory;
                validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays;
            }
        }
    }


    /**
     * Truncates a decimal price string toward zero: "49.99" parses to 49.99f, casts to 49 and
     * returns "49", and "-2.5" gives "-2". Input that Float.parseFloat rejects is returned
     * unchanged.
     */
    public String getPrice(String price){
        try {
            float b  = Float.parseFloat(price);
            int no = (int) b;
            price = Integer.toString(no);
        }catch (Exception e){
            return price;
        }
        return price;
    }


    /**
     * Binds the parsed pack items to the horizontal gallery, records their count as
     * channel_quantity and restores the last selected position. When the list is null or empty,
     * the gallery and channel_quantity are left as they were.
     */
    public void populateGridView(){

        HorizontalListView gridview = (HorizontalListView) findViewById(R.id.channel_gallary);

        if(LiveTV_PackPage_Parser.vect_LiveTV_Pack!=null && LiveTV_PackPage_Parser.vect_LiveTV_Pack.size() > 0) {

            channel_quantity = String.valueOf(LiveTV_PackPage_Parser.vect_LiveTV_Pack.size());

            gridview.setAdapter(new Gallary_AllChannelsAdapter(activity,LiveTV_PackPage_Parser.vect_LiveTV_Pack));
            gridview.setSelection(positionOfSelectedContent);
            gridview.setOnItemClickListener(gridOnClickListener);

        }
    }

    /**
     * classId is written by showPriceOfMultiPack before its thread starts and read by that thread.
     * The click listener uses its own local of the same name.
     */
    String classId;
    String classIds;

    /**
     * Handles taps on gallery items, using the tapped index into vect_LiveTV_Pack.
     */
    private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View v, int index, long id) {
            positionOfSelectedContent = index;

            // With no parsed pack item, a tap does nothing.
            if (Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() > 0) {
                if (Retail_Parser_SubCategory_.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false")) {

                    String parentCategory = (LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(index)).ParentCategory;
                    String classId = (LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(index)).ClassId;

                    // Class ids containing "-" are opened as pack details, all others as
                    // single-item details, both with the item's parent category.
                    if (classId.contains("-")) {
                        ShowDetailsPage show = new ShowDetailsPage(activity);
                        show.decidePackDetailsPage(parentCategory, classId);
                    } else {
                        ShowDetailsPage show = new ShowDetailsPage(activity);
                        show.decideDetailsPage(parentCategory, classId);
                    }
                } else {
                    // For a paid pack, an operator user with a matching operator price row goes to
                    // the operator subscribe screen with the pack, not the tapped item, as the
                    // cid. Everyone else gets the multi-pack price lookup for the tapped item.
                    if (mySharedPre.getBoolean("IsOperatorUser",false)) {
                        if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size() > 0) {
                            checkOperatorPriceAvailableOrNot();
                            if (!cId_operator.equalsIgnoreCase("")) {
                                Intent intent = new Intent(activity, SubscribeByContentWithOperator.class);
                                intent.putExtra("heading", pack_name);
                                intent.putExtra("sub_heading", pack_details);
                                intent.putExtra("cid", cId_operator);
                                intent.putExtra("pid", pId_operator);
                                intent.putExtra("parent_category", parentCategory_operator);
                                intent.putExtra("price", price_operator);
                                intent.putExtra("validity_days", validityDays_operator);
                                intent.putExtra("content_quantity",channel_quantity);
                                intent.putExtra("type","videos");
                                startActivity(intent);
                            } else {
                                showPriceOfMultiPack(index);
                            }
                        } else {
                            showPriceOfMultiPack(index);
                        }
                    } else {
                        showPriceOfMultiPack(index);
                    }
                }
            }
        }
    };

    /**
     * Looks up which bundles contain the tapped item and fetches their prices on a worker thread,
     * then opens SubscribeByContent. The dialog is dismissed and that screen opened whether or not
     * the fetches returned data.
     */
    public void showPriceOfMultiPack(int position){

        final Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();
        String uID = mySharedPre.getString("uId", "uId");
        final String Content_URL = Global_URLs.MultiContent + "&uid=" + uID;

        // Stored in the field so the worker thread reads the same id; this is set before
        // th.start().
        classId = (LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position)).ClassId;

        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");


        if (pd != null) {
            try {
                if (!pd.isShowing())
                    pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {

                // The three-argument overload sends the current AUTH_KEY field, which the onResume
                // worker last refreshed.
                getBundleDetail(Content_URL, classId, parserClass);

                try {
                    if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0) {
                        // Any error code longer than one character gets a new key and a single
                        // repeated detail fetch, whatever the code is.
                        if (Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode != null && Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1) {
                            AuthkeyGenrator auth = new AuthkeyGenrator(activity);
                            auth.authKeyGenrate();

                            AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
                            getBundleDetail(Content_URL, classId, parserClass);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                groupId = "";
                // Like the check above, this calls get(0) only when the detail fetch returned at
                // least one item.
                if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0 && Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles != null && Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() > 0) {

                    // Joins the first one to three bundle ids with commas. For example, ids 11 and
                    // 12 give "11,12". With more than three bundles, the first three are used.
                    if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() == 1)
                        groupId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId + "";
                    else if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() == 2)
                        groupId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId + "," + Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(1).BundleClassId;
                    else if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() >= 3)
                        groupId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId + "," + Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(1).BundleClassId + "," + Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(2).BundleClassId;
                }

                // The price request still runs when no bundles were found, with an empty groupId
                // as its cId.
                Retail_Parser_Contentprice_ pars = new Retail_Parser_Contentprice_();
                getBundleDetail(Content_URL, groupId, pars);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent im = new Intent(context, SubscribeByContent.class);
                        context.startActivity(im);
                    }
                });
            }
        });
        th.start();
    }

    /**
     * Posts the four form fields cId, authKey, isDeliveryReq=true and isTokenReq=true to the given
     * URL through psdata, with an explicit key. Exceptions are dropped without logging.
     */
    private void getBundleDetail(String Content_URL, String AUTH_KEY, String classId, DefaultHandler parserClass) {

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("cId", classId));
            nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
            nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
            nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

            psdata.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, activity);

        } catch (Exception e) {
        }
    }

    /**
     * Reloads preferences, stores the saved key in the AUTH_KEY field and builds the content URL
     * from the saved user id before posting. The key stored here is also what the category
     * envelope and the three-argument overload send.
     */
    private void getBundleDetail(String classId, DefaultHandler parserClass) {

        try {

            mySharedPre = activity.getApplicationContext().getSharedPreferences("BraraRio", 0);
            editor = mySharedPre.edit();
            AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
            String uID = mySharedPre.getString("uId", "uId");

            String Content_URL = Global_URLs.getContent + "&uid=" + uID;

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("cId", classId));
            nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
            nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
            nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

            psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends whatever key the AUTH_KEY field holds at the time of the call, so callers refresh that
     * field first when a new key was generated.
     */
    private void getBundleDetail(String Content_URL, String classId, DefaultHandler parserClass) {

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("cId", classId));
            nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
            nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
            nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

            psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a purchase error code to a toast and returns true for any non-empty code; null or empty
     * returns false with no toast. The code is trimmed, lowercased and stripped of spaces, then
     * compared case-insensitively. For example, " API_EX_INSF_BALANCE " becomes
     * "api_ex_insf_balance", matches, and shows the insufficient-balance message.
     */
    private boolean isErrorComing(String ErrorCode) {

        boolean isError = false;
        if (ErrorCode != null && ErrorCode.length() > 0) {
            String s = ErrorCode.trim().toLowerCase().replace(" ", "");

            if (s.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT")) {
                isError = true;
                obj_toast.makeToast(activity, "Invalid Api context, Please login Again");
            } else if (s.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY")) {
                isError = true;
            } else if (s.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY")) {
                isError = true;
            } else if (s.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY")) {
                isError = true;
                obj_toast.makeToast(activity, "Oopss! \nWe are facing some error at this moment. Please try again later");
            } else if (s.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE")) {
                isError = true;
                obj_toast.makeToast(activity, "Guest not allowed");
            } else if (s.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS")) {
                isError = true;
                obj_toast.makeToast(activity, "Purchase in process");
            } else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED")) {
                isError = true;
                obj_toast.makeToast(activity, "This pack is already purchased by you.");
            } else if (s.equalsIgnoreCase("api_ex_content_already_purchased_by_user")) {
                isError = true;
                obj_toast.makeToast(activity, "This pack is already purchased by you.");
            } else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE")) {
                isError = true;
                obj_toast.makeToast(activity, "Content already purchased in some other bundle");
            } else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE")) {
                isError = true;
                obj_toast.makeToast(activity, "Content already purchased in some other bundle");
            } else if (s.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED")) {
                isError = true;
                obj_toast.makeToast(activity, "Charging not activated");
            }  else if (s.equalsIgnoreCase("API_EX_INSF_BALANCE")) {
                isError = true;
                obj_toast.makeToast(activity, Global.msg_insufficient_balance);
            } else if (s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR")) {
                isError = true;
                obj_toast.makeToast(activity, "We seem to have hit a network error? Please try again in sometime.");
            } else if (s.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER")) {
                isError = true;
                obj_toast.makeToast(activity, "Invalid subscriber");
            } else if (s.equalsIgnoreCase("CDS_EX_ESTEL_EXCEPTION")) {
                isError = true;
                obj_toast.makeToast(activity, "Oops! Seems like you have run out on your Wallet Balance. Please recharge and try again.");
            } else if (s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR")) {
                isError = true;
                obj_toast.makeToast(activity, "We seem to have hit a roadblock! Please try again in sometime.");
            } else {
                isError = true;
                obj_toast.makeToast(activity, "Oopss! \nWe are facing some error at this moment. Please try again later");
            }
        }
        return isError;
    }
}
