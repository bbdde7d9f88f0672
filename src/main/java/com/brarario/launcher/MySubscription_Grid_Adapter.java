package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

// A subscribed pack's items, each as the older grids show one: its picture and title.
public class MySubscription_Grid_Adapter extends Generic_Category_Image_Adapter_Movie {

	public MySubscription_Grid_Adapter(Activity activity, Context context, Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
		super(context, vector);
	}
}
