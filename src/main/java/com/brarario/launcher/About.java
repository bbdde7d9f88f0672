package com.brarario.launcher;

import android.app.Activity;

// First form (its screen comes with the part of the older classes that names it).
public class About extends Activity {
}
