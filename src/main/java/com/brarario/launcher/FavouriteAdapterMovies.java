/*
 * Uses FavouriteAdapter's binding and popup unchanged, supplying only the movie tile layout,
 * customgrid_mul_movies.
 */
package com.brarario.launcher;

import android.content.Context;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

// The favourite movies' tiles.
public class FavouriteAdapterMovies extends FavouriteAdapter {

	public FavouriteAdapterMovies(Context context, Vector<Retail_Object_Content_Class> vector) {
		super(context, vector, R.layout.customgrid_mul_movies);
	}
}
