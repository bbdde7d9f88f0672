package com.brarario.launcher.utils;

import android.view.View;

// Click on a row of a RecyclerView, with the row's position.
public interface RecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
