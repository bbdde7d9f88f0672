/*
 * Lets the user send part of their in-app wallet balance to a PayTM wallet, identified by a mobile
 * number, in two network steps. onCreate builds the amount choices and the minimum-balance rule
 * from stored preferences. The Submit button runs checkValidation, then getMessage asks the server
 * for a confirmation text and a transfer id. onSuccessPayTmMessage shows that text in
 * confirmToTransfer, whose OK button calls transferAmountInPayTmWallet with the same id.
 * onSuccessTransferAmount then stores the new balance and opens PaytmThankyouActivity, while the
 * spinner, adapter, validation and callbacks share selectedRechargeAmount, redeemLimit and the
 * progress dialog.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.MyVuDashboardFragmentNew;
import com.brarario.launcher.beans.PayTMGetMessageBean;
import com.brarario.launcher.beans.PayTMHistoryBean;
import com.brarario.launcher.beans.PayTMTransferBean;
import com.brarario.launcher.network.networkcallhandler.PayTMNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PayTMNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.CustomizedTextView;
import com.brarario.launcher.utils.RootUtil;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.Validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as its own PayTMNetworkCallbackHandler, so the PayTMNetworkCallHandler built with this
 * reports both request steps back through the on... methods below.
 */
public class PayTMActivity extends AppCompatActivity implements PayTMNetworkCallbackHandler {
    Spinner spinnerRechargeAmount;
    Button buttonSubmit;
    AutoCompleteTextView mobileNo;
    private Activity activity;
    ArrayList mRechargeList;
    /**
     * Amount picked in the spinner. It can hold the label with the currency text, so each use
     * strips txt_rs first, and it is reset to "0" after a successful transfer.
     */
    String selectedRechargeAmount = "0";
    CustomizedTextView textViewWalletBalance, textViewTerms;
    /**
     * Minimum wallet balance needed to transfer, computed as the chosen amount plus the stored
     * minimum redeem limit; 110 applies until onCreate or a spinner selection recomputes it.
     */
    private int redeemLimit = 110;
    /**
     * Spinner label exactly as shown, kept so SpinnerAdapter can highlight the chosen row.
     */
    String selectedRechargeAmountWithSymbol = "";

    private PayTMNetworkCallHandler payTMNetworkCallHandler;
    private String txtFeeTemCondition;
    /**
     * Progress dialog of the request in flight; each network callback dismisses it, and every new
     * request replaces it.
     */
    ProgressDialog dialog;

    /**
     * Wraps the title in an HTML font tag carrying the white color resource as its integer value,
     * which Html.fromHtml then parses.
     */
    public void init(String title) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp);
        actionBar.setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(Html.fromHtml("<font color=" + getResources().getColor(R.color.white) + ">" + title + "</font>"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen with the slide-right animation, mirroring the slide-left
        // entry in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paytm_activity);
        activity = this;
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        textViewWalletBalance = (CustomizedTextView) findViewById(R.id.wallet_balance);
        textViewTerms = (CustomizedTextView) findViewById(R.id.paytmTermsTV);
        mobileNo = (AutoCompleteTextView) findViewById(R.id.editTextPhoneNo);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        spinnerRechargeAmount = (Spinner) findViewById(R.id.spinnerRechargeAmount);

        payTMNetworkCallHandler = new PayTMNetworkCallHandler(this);
        mRechargeList = new ArrayList<>();

        // Amount options arrive as one comma-separated preference string; for example "50,100,200"
        // gives the placeholder row plus three formatted amounts.
        String strPayTmAmtOptn = Preferences.getPaytmTransferAmtOpt(this);
        String[] rechargeAmtOptn = strPayTmAmtOptn.split(",");
        // A string with no comma splits into a single element, which falls through to the fixed
        // 100/200/300 list and leaves redeemLimit at 110.
        if (rechargeAmtOptn != null && rechargeAmtOptn.length > 1) {
            mRechargeList.add(getString(R.string.select_amount));
            for (int i = 0; i < rechargeAmtOptn.length; i++) {
                mRechargeList.add(String.format(getString(R.string.ruppes_symbol_text), rechargeAmtOptn[i]));
            }
            try {
                // The limit uses the first option: with "50,100,200" and a minimum redeem limit of
                // 20, redeemLimit becomes 70, and a non-numeric first option falls back to 60.
                redeemLimit = Integer.parseInt(rechargeAmtOptn[0]) + Preferences.getMinimumRedeemLimit(this);
            }catch (NumberFormatException e){
                redeemLimit=60;
            }
        } else {
            mRechargeList.add(getString(R.string.select_amount));
            mRechargeList.add(String.format(getString(R.string.ruppes_symbol_text), String.valueOf(100)));
            mRechargeList.add(String.format(getString(R.string.ruppes_symbol_text), String.valueOf(200)));
            mRechargeList.add(String.format(getString(R.string.ruppes_symbol_text), String.valueOf(300)));
        }


        // The stored terms text has its "RupeeSymbol" token replaced by the txt_rs string, then
        // serves as a format pattern filled with redeemLimit here and again on each selection.
        txtFeeTemCondition = Preferences.getPayTMTransferFeeTerms(this);
        if(!Preferences.getPayTMTransferFeeTerms(this).isEmpty()) {
            txtFeeTemCondition=Preferences.getPayTMTransferFeeTerms(this).replace("RupeeSymbol", getString(R.string.txt_rs));
        }
        textViewTerms.setText(String.format(txtFeeTemCondition, this.redeemLimit));


        mobileNo.setText(Preferences.getMobileNumber(this));
        String balAmt = Preferences.getWalletBalance(this);
        // Zero balances stored as "0", "0.0" or "0.0f" are all shown as 0; any other value is
        // shown as stored.
        if (balAmt.equalsIgnoreCase("0.0") || balAmt.equalsIgnoreCase("0") || balAmt.equalsIgnoreCase("0.0f")) {
            textViewWalletBalance.setText(String.format(getString(R.string.ruppes_symbol_text), "0"));
        }else{
            textViewWalletBalance.setText(String.format(getString(R.string.ruppes_symbol_text), balAmt));
        }

        final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(PayTMActivity.this, mRechargeList);
        spinnerRechargeAmount.setAdapter(spinnerAdapter);//Setting the Adapter with the Spinner.

        spinnerRechargeAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Row 0 is the placeholder, and choosing it leaves the previous amount and limit
                // untouched.
                selectedRechargeAmountWithSymbol = (String) mRechargeList.get(position);
                if (!selectedRechargeAmountWithSymbol.equalsIgnoreCase(getString(R.string.select_amount))) {
                    // Removing the txt_rs text from the label leaves the bare number, so the 100
                    // row gives "100" and a limit of 100 plus the minimum redeem limit;
                    // unparseable text sets the limit to 60.
                    selectedRechargeAmount = selectedRechargeAmountWithSymbol.replace(getString(R.string.txt_rs), "");

                    try {
                        PayTMActivity.this.redeemLimit = Integer.parseInt(selectedRechargeAmount)+Preferences.getMinimumRedeemLimit(PayTMActivity.this) ;
                    }catch (NumberFormatException e){
                        PayTMActivity.this.redeemLimit=60;
                    }
                    textViewTerms.setText(String.format(txtFeeTemCondition, redeemLimit));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network state is checked only after input passes validation, so invalid input
                // never reaches the request.
                if (checkValidation()) {
                    if (Utils.isNetworkConnected(PayTMActivity.this)) {
                        getMessage();
                    } else {
                        Toast.makeText(PayTMActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        init(getString(R.string.my_wallet));

        // Keeps the keyboard hidden on entry even though the mobile field is pre-filled from
        // preferences.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    //Called when the user selects the Submit button.
    private void getMessage() {
        // The dialog is cancelable so the user can leave the wait, and it is stored in the field
        // so onSuccessPayTmMessage or onFailurePayTmMessage can close it.
        dialog = ProgressDialog.show(this, "", getString(R.string.wait), true);
        dialog.setCancelable(true);
        // Strips the currency text again because SpinnerAdapter.getView copies the symbol label
        // into selectedRechargeAmount on every redraw.
        selectedRechargeAmount = selectedRechargeAmount.replace(getString(R.string.txt_rs), "");
        payTMNetworkCallHandler.getPayTmMessage(getRequestParamsForMessage());
    }

    /**
     * Method returns hashmap object contain our request parameters
     */

    private HashMap<String, String> getRequestParamsForMessage() {
        // First-step request; the server answers with a message and a transferId that the transfer
        // step sends back.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "getPaytmMessage");
        hashMap.put("userId", Preferences.getUserId(this));
        hashMap.put("userName", Preferences.getUserName(this));
        hashMap.put("transferAmount", selectedRechargeAmount);
        hashMap.put("reqSource", "AndroidApp");
        hashMap.put("m", mobileNo.getText().toString().trim());
        try {
            // The token is computed for this action name; if it throws, the j key is simply left
            // out of the request.
            hashMap.put("j", Utils.getToken(activity, "getPaytmMessage"));
        } catch (Exception e) {
        }
        try {
            hashMap.put("app_pkg_name", "com.brarario.launcher");
            hashMap.put("device_type", RootUtil.getDeviceType());
        } catch (Exception e) {
        }
        return hashMap;
    }

    /**
     * Checks run in order and stop at the first failure: the phone field, then that an amount is
     * chosen, then a balance of at least redeemLimit, then an amount no larger than the balance.
     */
    public boolean checkValidation() {
        boolean ret = true;
        selectedRechargeAmount = selectedRechargeAmount.replace(getString(R.string.txt_rs), "");
        String walletBalance = Preferences.getWalletBalance(this);
        // A missing or empty balance counts as 0, so it fails the redeem limit check below.
        if (walletBalance == null || walletBalance.equalsIgnoreCase("")) {
            walletBalance = "0";
        }
        if (!Validation.isPhoneNumberAutoCompleteTextview(mobileNo, true, this)) ret = false;
        else if (selectedRechargeAmount.isEmpty() || selectedRechargeAmount.equalsIgnoreCase(getString(R.string.select_amount))) {
            ret = false;
            Toast.makeText(this, R.string.select_amount, Toast.LENGTH_LONG).show();
        } else if ((int) Double.parseDouble(walletBalance) < redeemLimit) {
            ret = false;
            Toast.makeText(this, String.format(getResources().getString(R.string.redeem_limit_error_msg), redeemLimit + ""), Toast.LENGTH_LONG).show();
        } else if (Integer.parseInt(selectedRechargeAmount) > (int) Double.parseDouble(walletBalance)) {
            ret = false;
            Toast.makeText(this, String.format(getString(R.string.more_than_wallet_balance_error_msg), walletBalance), Toast.LENGTH_LONG).show();
        } else {
            ret = true;
        }
        return ret;
    }


    /**
     * Shows the server message and the entered number in a full-screen dimmed dialog. Edit only
     * closes it; OK closes it and starts the transfer with the given transferId. Any exception
     * while building it is logged, and no dialog appears.
     */
    public void confirmToTransfer(final String msg, final String transferId) {
        try {
            // This local dialog shadows the progress dialog field, so dismissing it leaves the
            // field untouched.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //Get window and assign layout width and height
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.dimAmount = 0.80f;
            // Replaces all window flags with FLAG_DIM_BEHIND so that the dimAmount of 0.80 takes
            // effect.
            windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(windowParams);

            dialog.setContentView(R.layout.paytm_confirmation_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);

            TextView mobileNo1 = (TextView) dialog.findViewById(R.id.mobileNo);
            mobileNo1.setText(mobileNo.getText().toString().trim());
            TextView title = (TextView) dialog.findViewById(R.id.title);

            // The message is rendered as HTML, so server markup appears as formatted text.
            title.setText(Html.fromHtml(msg));
            View txtEdit = dialog.findViewById(R.id.txt_edit);
            View txtOk = dialog.findViewById(R.id.txt_ok);
            txtEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mobileNo.setFocusable(true);
                    dialog.dismiss();

                }
            });
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    transferAmountInPayTmWallet(transferId);
                }
            });

            dialog.show();
        } catch (Exception e) {
            Log.e("Error", e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Takes a View so it fits a layout onClick attribute, and opens the spinner's drop-down as if
     * it had been tapped.
     */
    public void openSpinner(View V) {
        try {
            spinnerRechargeAmount.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessPayTmMessage(PayTMGetMessageBean bean) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A non-null error code means the server refused; its message is shown and no confirmation
        // opens.
        if (bean.getErrorCode() != null) {
            Toast.makeText(activity, bean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            confirmToTransfer(bean.getMessage(), bean.getTransferId());
        }

    }

    @Override
    public void onFailurePayTmMessage(String FailureMsg, Boolean isAuthError) {
        // The user sees the generic retry text whatever FailureMsg contains.
        Toast.makeText(this, "" + getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccessTransferAmount(PayTMTransferBean bean) {
        // A transfer the server refuses opens PaytmThankyouActivity with the sorry title and
        // without the rate-us block, and logs a Failed event with the error code.
        if (bean.getErrorCode() != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            Intent intent = new Intent(this, PaytmThankyouActivity.class);
            intent.putExtra("message", bean.getErrorMessage());
            intent.putExtra("title",getString(R.string.sorry));
            intent.putExtra("isRateUsLayoutShow",false);

            startActivity(intent);
            try {
                VURollApplication.getInstance().trackEvent("PayTM Transfer", "Failed", bean.getErrorCode());
            } catch (Exception e) {

            }
        } else {
            try {
                // Balance returned by the server after the transfer.
                String balAmt = bean.getWallet();

                if (balAmt.equalsIgnoreCase("0")) {
                    textViewWalletBalance.setText(String.format(getString(R.string.ruppes_symbol_text), "0"));
                    Preferences.setWalletBalance(this, "0");
                } else {
                    try {
                        // Non-zero balances are shown and stored with two decimals in US format,
                        // so "123.456" becomes "123.46"; unparseable text is kept unchanged.
                        float value = Float.parseFloat(balAmt);
                        balAmt = String.format(Locale.US, "%.2f", value);
                    } catch (NumberFormatException e) {

                    }
                    textViewWalletBalance.setText(String.format(getString(R.string.ruppes_symbol_text), balAmt));
                    Preferences.setWalletBalance(this, balAmt);
                }

                try {
                    // Pushes the new balance into the dashboard's static bean and adapter; a
                    // failure there is ignored so the thank-you screen still opens.
                    MyVuDashboardFragmentNew.myDashBoardBean.setWallet(bean.getWallet());
                    MyVuDashboardFragmentNew.myDashBoardContentsAdapterNew.notifyDataSetChanged();
                } catch (Exception e) {

                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(this, PaytmThankyouActivity.class);
                intent.putExtra("message", bean.getMessage());
                intent.putExtra("title",getString(R.string.thank_you));
                intent.putExtra("isRateUsLayoutShow",true);
                startActivity(intent);
                // Resets the spinner to the placeholder and the amount to "0", so a repeat submit
                // must choose an amount again.
                spinnerRechargeAmount.setSelection(0);
                selectedRechargeAmount = "0";

                try {
                    VURollApplication.getInstance().trackEvent("PayTM Transfer", "Success", bean.getMessage());
                } catch (Exception e) {

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailureTransferAmount(String FailureMsg, Boolean isAuthError) {
        // A transfer failure dismisses the progress dialog and shows a generic message.
        Toast.makeText(this, "" + getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Second step: sends the confirmed transferId with the same number and amount, and the reply
     * arrives in onSuccessTransferAmount or onFailureTransferAmount.
     */
    private void transferAmountInPayTmWallet(String _transferId) {
        dialog = ProgressDialog.show(this, "", getString(R.string.wait), true);
        dialog.setCancelable(true);
        // Strips currency text that SpinnerAdapter may have copied in since validation ran.
        selectedRechargeAmount = selectedRechargeAmount.replace(getString(R.string.txt_rs), "");
        payTMNetworkCallHandler.transferAmountInPayTmWallet(getRequestParamsForTransferAmountInPayTmWallet(_transferId));

    }


    /**
     * Method returns hashmap object contain our request parameters
     */

    private HashMap<String, String> getRequestParamsForTransferAmountInPayTmWallet(String _transferId) {
        // Same fields as the message request except for the action and the added transferId, which
        // ties this transfer to the confirmed message.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "paytmTransfer");
        hashMap.put("transferId", _transferId);
        hashMap.put("userName", Preferences.getUserName(activity));
        hashMap.put("userId", Preferences.getUserId(activity));

        hashMap.put("m", mobileNo.getText().toString().trim());
        hashMap.put("transferAmount", selectedRechargeAmount);
        try {
            hashMap.put("j", Utils.getToken(activity, "paytmTransfer"));
        } catch (Exception e) {
        }
        try {
            hashMap.put("app_pkg_name", "com.brarario.launcher");
            hashMap.put("device_type", RootUtil.getDeviceType());
        } catch (Exception e) {
        }
        return hashMap;
    }

    /**
     * History results are not used on this screen; both history callbacks are here to satisfy the
     * handler interface.
     */
    @Override
    public void onSuccessPayTMHistoryData(PayTMHistoryBean bean) {

    }

    @Override
    public void onFailurePayTMHistoryData(String FailureMsg, Boolean isAuthError) {

    }

    /**
     * Builds spinner rows from the amount list and highlights the row that matches the current
     * selection.
     */
    public class SpinnerAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        ArrayList<String> arrayList;

        public SpinnerAdapter(Context applicationContext, ArrayList<String> arrayList) {
            this.context = applicationContext;
            inflter = (LayoutInflater.from(applicationContext));
            this.arrayList = arrayList;

        }

        @Override
        public int getCount() {
            return arrayList.size(); // total number of elements in the list
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;  // index number
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item_view, null);
            TextView txtResolution = (TextView) view.findViewById(R.id.textViewTitle);
            txtResolution.setGravity(Gravity.CENTER);
            txtResolution.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));

            // Overwrites the activity's selectedRechargeAmount with the symbol label, which is why
            // every caller strips txt_rs before using it.
            selectedRechargeAmount = selectedRechargeAmountWithSymbol;
            // Before any selection the label is empty and every row stays light gray; after a
            // selection the matching row is green and the rest are dark gray.
            if (!selectedRechargeAmount.isEmpty()) {
                if (arrayList.get(i).equalsIgnoreCase(selectedRechargeAmount))
                    txtResolution.setTextColor(ContextCompat.getColor(context, R.color.green));
                else
                    txtResolution.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_gray));
            }
            txtResolution.setText(arrayList.get(i));
            return view;
        }
    }
}
