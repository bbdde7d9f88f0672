/*
 * Supplies grid rows for a list of content items. Each getView call inflates a new
 * customgrid_videos_for_you row and fills its image, title and genre directly from the item's
 * LargeIconUrl, Name and Genre. The values pass through shared fields that keep whatever the
 * latest row or click wrote. The three-dot button on each row opens a PopUpMenuAddVideos for that
 * row's item.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

public class Videos_For_You_imageAdapter extends BaseAdapter {
	private Context mContext;
	Vector<Retail_Object_Content_Class> vector;

	String ImgUrl = "", Name = "", ClassId = "",Genre="", ParentCategory = "";
	AQuery aq;
	int mGalleryItemBackground;
	private LayoutInflater mLayoutInflater;

	public Videos_For_You_imageAdapter(Context context,
			Vector<Retail_Object_Content_Class> v) {
		vector = v;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		// Takes index 0 of the GalleryExample styleable as a resource id (0 if unset), then
		// recycles the TypedArray after the read.
		TypedArray attr = context.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();

	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		ImageView mImageView;
		ImageView threedot;
		TextView mTextView,mTextView1;
		
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		// Each call inflates a new row; convertView is ignored.
		View viewItem = mLayoutInflater.inflate(R.layout.customgrid_videos_for_you, parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) viewItem.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) viewItem.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) viewItem.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) viewItem.findViewById(R.id.text_custm);
		viewItem.setTag(mVHolder);
		ImgUrl = vector.get(index).LargeIconUrl;
		Name = vector.get(index).Name;
		Genre = vector.get(index).Genre;
		
		
		// Loads the large icon with memory and file caching and no target width; header_gradient
		// is shown if loading fails.
		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
		aq.id(mVHolder.mTextView).text(Name);
		aq.id(mVHolder.mTextView1).text(Genre);


		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				// Values are fetched again for the captured index because the shared fields may
				// hold another row's data by the time the button is tapped.
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
				ParentCategory = vector.get(index).ParentCategory;
				PopUpMenuAddVideos popup = new PopUpMenuAddVideos(mContext);
				popup.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}
		});
		return viewItem;
	}

}
