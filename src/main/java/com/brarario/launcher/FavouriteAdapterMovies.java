package com.brarario.launcher;

import android.content.Context;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

// First form (the favourite rows come with the part of the older classes that names it).
public class FavouriteAdapterMovies extends FavouriteAdapter {

	public FavouriteAdapterMovies(Context context, Vector<Retail_Object_Content_Class> vector) {
		super(context, vector);
	}
}
