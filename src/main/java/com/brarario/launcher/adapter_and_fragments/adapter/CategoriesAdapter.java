/*
 * Fills a list of discovery categories from DiscoverFragment's static list, showing each
 * category's name, an image loaded from its URL, and a background in its colour code. Rows are
 * recycled through a ViewHolder that also remembers the layout's own background. That saved
 * background is restored whenever a category's colour code cannot be parsed.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.DiscoverFragment;

public class CategoriesAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private ViewHolder mVHolder;
    private AQuery aq;
    private Bitmap placeholder;

    public CategoriesAdapter(Context c) {
        mLayoutInflater = LayoutInflater.from(c);
        aq = new AQuery(c);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
    }

    @Override
    public int getCount() {
        // Row count follows DiscoverFragment's static list, which this adapter reads but never
        // changes.
        return DiscoverFragment.mCategoriesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the category.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A recycled row brings back its ViewHolder from the tag set at inflation.
        if (convertView != null) {
            mVHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.categories_item, parent, false);
            mVHolder = new ViewHolder();
            mVHolder.categoriesName = (TextView) convertView.findViewById(R.id.category_name);
            mVHolder.categoryImageView = (ImageView) convertView.findViewById(R.id.categoryImage);
            mVHolder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
            // Captured once at inflation, before any colour is applied, so it holds the background
            // from the layout rather than a category colour.
            mVHolder.defaultBackground = mVHolder.mainLayout.getBackground();
            convertView.setTag(mVHolder);
        }

        mVHolder.categoriesName.setText(DiscoverFragment.mCategoriesList.get(position).getName());
        // Loads the category image with both memory and file caching enabled.
        aq.id(mVHolder.categoryImageView).image(DiscoverFragment.mCategoriesList.get(position).getWapUrl(), true, true);

        // parseColor accepts forms like "#FF5722" or "#80FF5722". "FF5722" without the '#', or
        // null, throws. A failed parse restores the row's original background, so a recycled row
        // does not keep the colour of the row it showed before.
        try{
            mVHolder.mainLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor(DiscoverFragment.mCategoriesList.get(position).getColorCode())));
        }catch (Exception e){
            // invalid or missing colour codes keep the default background
            mVHolder.mainLayout.setBackgroundDrawable(mVHolder.defaultBackground);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView categoriesName;
        ImageView categoryImageView;
        RelativeLayout mainLayout;
        Drawable defaultBackground;
    }
}
