package com.brarario.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

// First form (the favourite rows come with the part of the older classes that names it): the items by name.
public class FavouriteAdapter extends BaseAdapter {

	private final Context context;
	private final Vector<Retail_Object_Content_Class> vector;

	public FavouriteAdapter(Context context, Vector<Retail_Object_Content_Class> vector) {
		this.context = context;
		this.vector = vector;
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		return vector.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView name = view == null ? new TextView(context) : (TextView) view;
		name.setText(vector.get(position).Name);
		return name;
	}
}
