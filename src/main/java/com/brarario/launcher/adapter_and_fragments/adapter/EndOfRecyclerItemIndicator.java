package com.brarario.launcher.adapter_and_fragments.adapter;

import android.support.v7.widget.LinearLayoutManager;

// Asks for the next page when the list is scrolled near its end: EndOfRecyclerItemIndicatorHideShow without hide/show.
public abstract class EndOfRecyclerItemIndicator extends EndOfRecyclerItemIndicatorHideShow {

    public EndOfRecyclerItemIndicator(LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onScroll() {
    }
}
