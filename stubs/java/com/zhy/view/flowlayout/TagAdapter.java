// Stand-in for the com.zhy flowlayout library (not served by any registry): only what this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout and the positions selected when they are shown.
 */
public abstract class TagAdapter<T> {

    private final T[] mDatas;
    private final Set<Integer> mSelected = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(T[] datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.length;
    }

    public T getItem(int position) {
        return mDatas[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Replaces the selected positions; an attached layout shows them at once. */
    public void setSelectedList(Set<Integer> set) {
        mSelected.clear();
        mSelected.addAll(set);
        if (mLayout != null) {
            mLayout.fill();
        }
    }

    Set<Integer> getPreselected() {
        return mSelected;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
