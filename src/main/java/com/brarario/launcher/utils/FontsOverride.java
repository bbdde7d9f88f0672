package com.brarario.launcher.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

// Replaces one of Typeface's static default faces (e.g. "SERIF") with a font from the assets.
public class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
