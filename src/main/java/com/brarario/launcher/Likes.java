package com.brarario.launcher;

import android.content.Context;

// First form (liking comes with the part of the older classes that names it).
public class Likes {

	public Likes(Context context) {
	}

	public void setLike(String itemId, String parentCategory, String name) {
	}
}
