package com.brarario.launcher;

import android.content.Context;
import android.widget.ArrayAdapter;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

// First form (the favourite rows come with the part of the older classes that names it): the items by name.
public class FavouriteAdapter extends ArrayAdapter<String> {

	public FavouriteAdapter(Context context, Vector<Retail_Object_Content_Class> vector) {
		super(context, android.R.layout.simple_list_item_1);
		for (Retail_Object_Content_Class item : vector) {
			add(item.Name);
		}
	}
}
