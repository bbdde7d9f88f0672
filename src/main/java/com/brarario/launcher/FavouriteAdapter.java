/*
 * Binds a vector of favourite items to grid tiles, each showing its Name and large icon. A
 * three-dots button on each tile opens a PopUpMenuRemove for that item. Subclasses reuse all the
 * binding and pass a different tile layout through the protected constructor.
 */
package com.brarario.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

// The favourite channels' tiles (the subclasses: videos, TV shows and movies), each with its menu to share or remove it.
public class FavouriteAdapter extends BaseAdapter {

	private final Context mContext;
	private final Vector<Retail_Object_Content_Class> vector;
	/**
	 * The tile layout resource inflated for every item; the public constructor uses the live TV
	 * grid.
	 */
	private final int layout;

	public FavouriteAdapter(Context context, Vector<Retail_Object_Content_Class> vector) {
		this(context, vector, R.layout.customgrid_mul_livetv);
	}

	protected FavouriteAdapter(Context context, Vector<Retail_Object_Content_Class> vector, int layout) {
		mContext = context;
		this.vector = vector;
		this.layout = layout;
	}

	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		return vector.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so each tile and its
		// click listener belong to exactly one item.
		View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
		final Retail_Object_Content_Class item = vector.get(position);
		final ImageView threeDots = (ImageView) view.findViewById(R.id.threeDots);
		// The second text view in the layout is hidden, leaving only the name.
		view.findViewById(R.id.text_custm).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.text)).setText(item.Name);
		// AQuery loads the icon with memory and file caching, no target width, and header_gradient
		// as the fallback image.
		new AQuery(mContext).id(view.findViewById(R.id.imgview)).image(item.LargeIconUrl, true, true, 0, R.drawable.header_gradient);
		threeDots.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup gets the item's Name, ClassId and ParentCategory, with the three-dots
				// view as its anchor.
				new PopUpMenuRemove(mContext).show(item.Name, item.ClassId, item.ParentCategory, threeDots);
			}
		});
		return view;
	}
}
