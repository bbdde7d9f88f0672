package com.brarario.launcher.utils;

import android.app.ProgressDialog;
import android.content.Context;

// The wait dialog the screens show while a request runs; the caller shows and dismisses it.
public class CustomProgressDialog {

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
