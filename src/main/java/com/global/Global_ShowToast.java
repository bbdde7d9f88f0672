/*
 * Shows a message as a short Android toast through a static helper that needs no instance.
 */
package com.global;

import android.content.Context;
import android.widget.Toast;

public class Global_ShowToast {

	public static void show(Context context, String Message) {
		
		Toast.makeText(context, Message, Toast.LENGTH_SHORT).show();
	}
}
