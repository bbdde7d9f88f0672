package com.brarario.launcher;

import android.app.Activity;

// First form (its screen comes with the part of the older classes that names it).
public class Operator_Charging_Buy_Consent_Gateway extends Activity {
}
