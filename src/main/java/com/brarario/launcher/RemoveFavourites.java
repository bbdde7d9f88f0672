package com.brarario.launcher;

import android.content.Context;

// First form (removing a favourite comes with the part of the older classes that names it).
public class RemoveFavourites {

	public RemoveFavourites(Context context) {
	}

	public void setRemoveFavourite(String classId, String parentCategory) {
	}
}
