package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;

import com.global.Global_URLs;

// Removes an item from the user's favourites; the favourites screen then shows them again.
public class RemoveFavourites {

	private final Context context;

	public RemoveFavourites(Context context) {
		this.context = context;
	}

	public void setRemoveFavourite(String classId, String parentCategory) {
		Likes.post(context, Global_URLs.removeFavourite, classId, parentCategory, "Removed from your favourites.", "",
				new Runnable() {
					@Override
					public void run() {
						((Activity) context).recreate();
					}
				});
	}
}
