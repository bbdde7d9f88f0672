package com.brarario.launcher.adapter_and_fragments.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndOfRecyclerItemIndicatorHideShow extends RecyclerView.OnScrollListener {

    int visibleItemCount,totalItemCount,firstVisibleItem;
    private int previousTotal = 0; // The total number of items in the data set after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 3; // The minimum amount of items to have below your current scroll position before loading more.
    private int current_page = 1; // Sets the current_page number

    //variables for hideshow the scrollview
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    // The Layout Manager used here.
    private LinearLayoutManager mLinearLayoutManager;

     //Call this method to pass the Layout Manager.
    public EndOfRecyclerItemIndicatorHideShow(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }


     //Here we check how many items can be shown and where to start.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = mLinearLayoutManager.getItemCount();
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

            // Loading clears once the item count grows past the last recorded total; if the count
            // never grows, no further page is requested.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Fires when the end comes within visibleThreshold rows. With 20 items, 5 on screen
            // and the first visible at 13: 15 <= 16, so a load fires. Since
            // current_page starts at 1, the first request is for page 2.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                current_page++;
                onLoadMore(current_page);

                loading = true;
            }


        // Here we keep track of the distance since the HIDE/SHOW should happen
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Here we define the logic of hide/show of the view

        if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
            // Distance grows only in the direction that would flip the state. After more than 20
            // px of downward scroll while visible, onHide runs and the distance resets.
            scrolledDistance += dy;
        }

    }

    public abstract void onHide();
    public abstract void onShow();
    
    public abstract void onScroll();

     //This method is interface to fetch further data
    public abstract void onLoadMore(int current_page);
}
