package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;

import brarario.objects.Retail_Main_ActionBarMenu_Left;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

// First form (the subscription grid comes with the part of the older classes that names it): the packs by name.
public class MySubscription_Grid_Adapter extends Retail_Main_ActionBarMenu_Left {

	public MySubscription_Grid_Adapter(Activity activity, Context context, Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
		super(context, vector);
	}
}
