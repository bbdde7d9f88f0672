/*
 * Supplies three guide pages, one per footer colour. Each page is an ImageView of the launcher
 * icon on that colour. The view itself serves as the page key, so isViewFromObject compares by
 * identity and destroyItem removes the same view.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarario.launcher.R;

// The first-run guide pages: the app image on the colour of each page's footer.
public class GuideImageAdapter extends PagerAdapter {

    private static final int[] PAGE_COLORS = {R.color.guide_image_footer_1, R.color.guide_image_footer_2, R.color.guide_image_footer_3};
    private Context mContext;

    public GuideImageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The page count equals the number of colours, which keeps each position valid in
        // PAGE_COLORS.
        return PAGE_COLORS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.ic_launcher);
        imageView.setBackgroundColor(ContextCompat.getColor(mContext, PAGE_COLORS[position]));
        container.addView(imageView);
        // Returns the view as the key that isViewFromObject and destroyItem receive back.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
