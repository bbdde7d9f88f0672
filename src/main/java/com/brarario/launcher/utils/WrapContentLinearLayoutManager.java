/*
 * Runs the base linear layout pass and, when it throws IndexOutOfBoundsException, prints the stack
 * trace instead of letting the exception propagate, so that pass ends with whatever views it had
 * already laid out.
 */
package com.brarario.launcher.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// A LinearLayoutManager that survives the adapter's data changing under a layout pass.
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
