/*
 * Shows a discover screen: a grid of users, a grid of hashtags and a list of categories, all taken
 * from one discover response, with each item opening CategoryWiseContentActivity. On view creation
 * it checks connectivity and, if the static category list is still empty, calls getDiscoverData,
 * which shows the progress layout and sends the request built by getRequestParams through
 * HomeScreenNetworkCallHandler. The reply comes back through onSuccessDiscoverAPI or
 * onFailureDiscoverAPI; a good reply is stored in the static discoverBean and setAdapter copies
 * its lists into the static list fields and binds the three views. Because those fields are
 * static, they outlive this fragment instance, and a later view creation rebinds from them without
 * a new request. Static helpers give list and grid views fixed pixel heights, either by measuring
 * their items or from a set dp value.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.MainActivity;
import com.brarario.launcher.activity.TopUsersActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.CategoriesAdapter;
import com.brarario.launcher.adapter_and_fragments.adapter.DiscoverHasTagAdapter;
import com.brarario.launcher.adapter_and_fragments.adapter.DiscoverUserAdapter;
import com.brarario.launcher.beans.DeleteContentBean;
import com.brarario.launcher.beans.DiscoverBean;
import com.brarario.launcher.beans.DiscoverCategory;
import com.brarario.launcher.beans.DiscoverUser;
import com.brarario.launcher.beans.HomeBean;
import com.brarario.launcher.beans.HomeGalleryBean;
import com.brarario.launcher.beans.MyDashBoardBean;
import com.brarario.launcher.beans.PromotedContentBean;
import com.brarario.launcher.network.networkcallhandler.HomeScreenNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.HomeScreenNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverFragment extends Fragment implements HomeScreenNetworkCallbackHandler {
    private static final String TAG = "Fragment Test2";

    private Context context;
    /**
     * Holds the last reply that had no error code, shared by all instances; setAdapter
     * dereferences it, so it must be set before setAdapter runs.
     */
    public static DiscoverBean discoverBean;
    private ListView mListView;
    private GridView gridDiscoverUser, gridDiscoverHasTag;
    /**
     * These three lists start empty and are replaced, never appended to, by setAdapter with the
     * lists from discoverBean; the item click listeners index into them by position.
     */
    public static List<DiscoverUser> mDiscoverUsersList = new ArrayList<>();
    public static List<String> mHashTagList = new ArrayList<>();
    public static List<DiscoverCategory> mCategoriesList = new ArrayList<>();

    private HomeScreenNetworkCallHandler homeScreenNetworkCallHandler;
    private LinearLayout mContentLayout;
    private LinearLayout mNoInternetView;
    private TextView mTryAgainBtn;
    private RelativeLayout mProgressBar_Lay;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it.
        View v = inflater.inflate(R.layout.fragment_for_you_view_new, container, false);

        mListView = (ListView) v.findViewById(R.id.categories_listView);
        gridDiscoverUser = (GridView) v.findViewById(R.id.grid);
        gridDiscoverHasTag = (GridView) v.findViewById(R.id.gridHasTag);
        mContentLayout = (LinearLayout) v.findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) v.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) v.findViewById(R.id.try_again_btn);
        mProgressBar_Lay = (RelativeLayout) v.findViewById(R.id.progressBar_Lay);
        final TextView viewMoreUsers = (TextView) v.findViewById(R.id.viewMoreUsers);


        // Kept for the Preferences lookups made later in click listeners and in getRequestParams.
        context = DiscoverFragment.this.getContext();
        // Passing this registers the fragment as the callback target, so the discover reply
        // arrives at onSuccessDiscoverAPI or onFailureDiscoverAPI.
        homeScreenNetworkCallHandler = new HomeScreenNetworkCallHandler(this);

        // Offline, only the no-internet view is shown, even when earlier data is cached in the
        // static lists.
        if (!Utils.isNetworkConnected(getActivity())) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            // An empty category list means no reply has yet been bound in this process, so a
            // request is made; otherwise the views are rebound from the stored discoverBean with
            // no network call. A reply with zero categories leaves the list empty, so each new
            // view creation requests again.
            if (mCategoriesList.size() <= 0) {
                getDiscoverData();
            } else {
                try {
                    setAdapter();
                } catch (Exception ignored) {

                }
            }
        }
        // Retry checks connectivity again and, when online, always requests fresh data, whether or
        // not a cache exists.
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    getDiscoverData();
                }
            }
        });

        // The Intent is built from the main activity held by the application class rather than
        // from this fragment's context.
        viewMoreUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(VURollApplication.getMainActivity(), TopUsersActivity.class);
                startActivity(i);
            }
        });

        return v;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar and portrait shows it; any other orientation value leaves
        // it as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MainActivity.hideTitleBar();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            MainActivity.showTitleBar();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Binds all three views from discoverBean in a fixed order: users, then hashtags, then
     * categories. Each height helper runs after its view's adapter is set, because both helpers
     * return early when the adapter is null.
     */
    private void setAdapter() {

        mDiscoverUsersList = discoverBean.getUser();
        gridDiscoverUser.setAdapter(new DiscoverUserAdapter(DiscoverFragment.this.getContext()));
        gridDiscoverUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The user name is compared without case against the stored user name. A match
                // opens the own-profile screen without the follow flag; any other user passes its
                // following state as "isFollwed".
                if (mDiscoverUsersList.get(i).getName().equalsIgnoreCase(Preferences.getUserName(context))) {
                    Intent intent = new Intent(VURollApplication.getMainActivity(),
                            CategoryWiseContentActivity.class);
                    intent.putExtra("user_name", Preferences.getUserName(context));
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "Own Profile Screen");
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(VURollApplication.getMainActivity(),
                            CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", mDiscoverUsersList.get(i).getIsFollwing());
                    intent.putExtra("user_name", mDiscoverUsersList.get(i).getName());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "User Profile Screen");
                    startActivity(intent);
                }
            }
        });

        mHashTagList = discoverBean.getHasTag();
        gridDiscoverHasTag.setAdapter(new DiscoverHasTagAdapter(DiscoverFragment.this.getContext()));
        // The hashtag grid is sized by the two-column helper below, which adds 30dp per row to the
        // measured item heights.
        setGridViewHeightBasedOnChildren(gridDiscoverHasTag);
        gridDiscoverHasTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(VURollApplication.getMainActivity(),
                        CategoryWiseContentActivity.class);
                intent.putExtra("tag_name", mHashTagList.get(i));
                intent.putExtra("Api_Type", "searchwithhashtag_api");
                intent.putExtra("screen_name", "#Tag Screen");
                startActivity(intent);
            }
        });

        mCategoriesList = discoverBean.getCategory();
        mListView.setAdapter(new CategoriesAdapter(DiscoverFragment.this.getContext()));
        // The categories list gets the sum of its item heights plus its dividers as a fixed
        // height.
        setListViewHeightBasedOnItems(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the category whose id matches the stored generic trending id uses
                // "category_trending_api"; every other category uses "category_api". Both branches
                // send the same name, id and follow extras.
                if(mCategoriesList.get(i).getCategoryId().equalsIgnoreCase(Preferences.getGenericTrendingCatId(context))){
                    Intent intent = new Intent(VURollApplication.getMainActivity(),
                            CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", mCategoriesList.get(i).getAlreadyFollow());
                    intent.putExtra("Category_Name", mCategoriesList.get(i).getName());
                    intent.putExtra("Api_Type", "category_trending_api");
                    intent.putExtra("Category_ID", ""+mCategoriesList.get(i).getCategoryId());
                    intent.putExtra("screen_name", "Category Screen");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(VURollApplication.getMainActivity(),
                            CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", mCategoriesList.get(i).getAlreadyFollow());
                    intent.putExtra("Category_Name", mCategoriesList.get(i).getName());
                    intent.putExtra("Api_Type", "category_api");
                    intent.putExtra("Category_ID", ""+mCategoriesList.get(i).getCategoryId());
                    intent.putExtra("screen_name", "Category Screen");
                    startActivity(intent);
                }
            }
        });
    }

    CategoriesAdapter categoriesAdapter;

    /**** Method for Setting the Height of the ListView dynamically
     **** from the measured heights of its items. ****/
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Returns without changes when no adapter is set. The height is the sum of the measured
        // item heights plus one divider between each pair of items. For example, 3 items of 100px
        // with 2px dividers give 300 + 2 * 2 = 304.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;

        // The list's current width goes into an UNSPECIFIED spec, so it is only a hint. Before the
        // first layout pass, getWidth returns 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous item view is passed back as the convertView, so an adapter that
            // recycles views measures the same view for every position.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    /**
     * Each item is built fresh with a null convertView and measured with 0, 0, which is an
     * UNSPECIFIED spec of size 0 in both directions, so every item reports its natural size. It
     * returns true after setting the height and false when no adapter is set. For example, 4 items
     * of 50px with a 1px divider give 200 + 3 = 203.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }
    }

    /**
     * Returns false when no adapter is set. Otherwise the grid height becomes 200dp converted to
     * pixels with the application context, whatever the item count; at density 2.0 this is 400px.
     */
    public static boolean setGridViewHeightBasedOnItems(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();

            // Measure all items; the grid height itself is fixed.
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, gridView);
                item.measure(0, 0);
                item.getMeasuredHeight();
            }
            // Set grid height.
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            int heightInDp = 200;
            params.height = convertDpToPixels(heightInDp, VURollApplication.getContext());
            gridView.setLayoutParams(params);
            gridView.requestLayout();

            return true;

        } else {
            return false;
        }
    }

    /**
     * Assumes two columns and rounds rows up: 5 items give 5 / 2 + 1 = 3 rows, and 4 items give 2
     * rows. It then measures the items at positions 0 up to rows - 1 and adds 30dp for each row.
     */
    private void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int rows = 0;

        // Two columns per row
        if (listAdapter.getCount() % 2 == 0) {
            rows = listAdapter.getCount() / 2;
        } else {
            rows = listAdapter.getCount() / 2 + 1;
        }

        // Example: 5 hashtags of 40px at density 2.0 give rows = 3, so items 0 to 2 add 120px and
        // 3 * 60px add 180px, for a height of 300px.
        for (int i = 0; i < rows; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight + (rows * dpToPx(30));
        gridView.setLayoutParams(params);
        gridView.requestLayout();
        gridView.refreshDrawableState();
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, which rounds to the
     * nearest pixel. For example, 30dp at density 2.625 gives 78.75 + 0.5, cast to 79. It reads
     * resources from the main activity held by the application class, so that activity must be
     * set.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = VURollApplication.getMainActivity().getResources().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density) + 0.5F);
        return px;
    }

    /**
     * Only the item at position 0 is measured, and its height is multiplied by the row count. The
     * row count is count / param + 1 when count is above param, and 1 otherwise. For example, 7
     * items with param 3 give 7 / 3 + 1 = 3 rows. Unlike the other helpers, this one does not call
     * requestLayout.
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView, int param) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int listSize = listAdapter.getCount();
        int listHeight = 0;

        View listItem = listAdapter.getView(0, null, gridView);
        listItem.measure(0, 0);
        listHeight = listItem.getMeasuredHeight();
        if (listSize > param) {
            float rowCount = (listSize / param) + 1;
            listHeight = listHeight * (int) rowCount;
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = listHeight;
        gridView.setLayoutParams(params);

    }

    /**
     * Uses TypedValue.applyDimension, which multiplies dp by the density, and then truncates
     * instead of rounding. For example, 200dp at density 2.625 gives 525px.
     */
    private static int convertDpToPixels(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return (int) px;
    }

    /**
     * Connectivity is checked again here because the retry button also reaches this method. The
     * content stays hidden and the progress layout stays shown until one of the discover callbacks
     * runs.
     */
    private void getDiscoverData() {
        if (Utils.isNetworkConnected(getActivity())) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            homeScreenNetworkCallHandler.getDiscoverData(getRequestParams());
        } else {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the discover request from stored preferences: the user name, the model id and the
     * root discover category id. It also sets the fixed action "discover" and "secure" as the
     * string "true".
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> requestParmas = new HashMap<>();
        requestParmas.put("action", "discover");
        requestParmas.put("userName", Preferences.getUserName(context));
        requestParmas.put("modelId", Preferences.getModelId(context));
        requestParmas.put("categoryId", Preferences.getGenericDiscoverRootCatId(context));
        requestParmas.put("secure", "true");
        return requestParmas;
    }

    /**
     * The only request this fragment sends is the discover request, so the other callbacks of the
     * interface are left empty.
     */
    @Override
    public void onSuccessDeleteContent(DeleteContentBean deleteContentBean, int holdPosition) {

    }

    @Override
    public void onSuccessHomeScreenApi(HomeBean homebanner) {

    }

    @Override
    public void onSuccessFeaturedAPI(HomeGalleryBean featuredBean) {

    }

    @Override
    public void onSuccessLiveTVAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onSuccessTalentAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onFailureFeaturedAPI(String errCode, Boolean isTimeout) {

    }

    @Override
    public void onFailureDashboardAPI(String errCode, Boolean isTimeout) {

    }

    @Override
    public void onSuccessDashboardAPI(MyDashBoardBean myDashBoardBean) {

    }

    @Override
    public void onFailureDeleteContent(String errCode, Boolean isTimeout) {

    }

    @Override
    public void onFailureTalentAPI(String errCode, Boolean isTimeout) {

    }

    @Override
    public void onFailureHomeScreenApi(String errCode, Boolean isTimeout) {

    }

    @Override
    public void onFailurePromotedContentBannerData(String errCode, Boolean isTimeout) {

    }

    @Override
    public void onSuccessPromotedContentBannerData(PromotedContentBean promotedContentBeanObj) {

    }

    @Override
    public void onFailureLiveTVAPI(String errCode, Boolean isTimeout) {

    }

    @Override
    public void onSuccessDiscoverAPI(DiscoverBean response) {
        // The response is kept only when it carries no error code. mCategoriesList is only
        // replaced through setAdapter, so the cache test in onCreateView still sees the previous
        // data.
        if (response.getErrorCode() != null) {
            // A reply with an error code is shown the same way as a failed call: the no-internet
            // view with its retry button.
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        } else {
            // Stored before setAdapter, which reads its lists from this field.
            discoverBean = response;
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            // The content layout is already visible when binding runs; if binding throws, the
            // stack trace is printed and whatever was bound so far stays on screen.
            try {
                setAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailureDiscoverAPI(String errCode, Boolean isTimeout) {
        // Failure and timeout are handled the same way; errCode and isTimeout are not read.
        try {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
