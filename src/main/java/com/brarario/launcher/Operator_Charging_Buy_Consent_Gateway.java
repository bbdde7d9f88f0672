/*
 * Shows a confirmation dialog for the pack named in the intent. On Buy, the intent's ids are
 * posted to the consent gateway on a background thread. The reply is read back on the UI thread
 * from Retail_Constant_UserVariables.purchase_details_vect. A success opens
 * InviteFriendsAfterSubscription with the same extras; any other reply shows a toast. The activity
 * finishes in both cases, and also on Cancel.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.global.Global_URLs;
import com.global.Retail_PostData;
import com.global.ui.ui_ToastMessage;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_PurchaseDetails;
import brarario.parser.Retail_Parser_ChannelPurchase;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// Operator billing: asks the user's consent, then charges the pack to the operator's bill through the consent gateway.
public class Operator_Charging_Buy_Consent_Gateway extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent in = getIntent();
		// Because the dialog is not cancelable, Back does not close it; only Buy or Cancel do.
		new AlertDialog.Builder(this).setTitle("Confirm purchase")
				.setMessage("Buy " + in.getStringExtra("pack_name") + "? The price is charged to your mobile bill.")
				.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						charge(in);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setCancelable(false).show();
	}

	private void charge(final Intent in) {
		final List<NameValuePair> fields = new ArrayList<NameValuePair>();
		// Each extra is copied as-is; a missing extra is sent with a null value.
		for (String key : new String[] { "uid", "cid", "pid", "parent_category" }) {
			fields.add(new BasicNameValuePair(key, in.getStringExtra(key)));
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Cleared so that a reply that parses nothing leaves null, which takes the failure
				// branch.
				Retail_Constant_UserVariables.purchase_details_vect = null;
				new Retail_PostData().GetAndParse_XML(Global_URLs.getConsentGatewayUrl, fields,
						new Retail_Parser_ChannelPurchase(), Operator_Charging_Buy_Consent_Gateway.this);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						List<Retail_Object_PurchaseDetails> result = Retail_Constant_UserVariables.purchase_details_vect;
						// Success needs a first entry whose result is "success", with case
						// ignored.
						if (result != null && result.size() > 0 && "success".equalsIgnoreCase(result.get(0).result)) {
							startActivity(new Intent(Operator_Charging_Buy_Consent_Gateway.this, InviteFriendsAfterSubscription.class)
									.putExtras(in));
						} else {
							// The server's errorMessage is shown when there is a reply; the fixed
							// text is shown only when there is none.
							ui_ToastMessage.getInstance().makeToast(Operator_Charging_Buy_Consent_Gateway.this,
									result != null && result.size() > 0 ? result.get(0).errorMessage : "The purchase failed. Please try again later.");
						}
						// Finishes after both outcomes, after the next screen has been started on
						// success.
						finish();
					}
				});
			}
		}).start();
	}
}
