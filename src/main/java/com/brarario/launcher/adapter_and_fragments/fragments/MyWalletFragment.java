/*
 * Lets the user recharge a prepaid number or pay a postpaid bill out of a wallet balance kept in
 * Preferences. onCreateView binds the views and stores the context and a new network handler in
 * static fields. It then calls updateUi, which wires the listeners and the amount spinner, and
 * prefetches the operator list. The operator and circle screens are started through the host
 * activity with codes 111 and 222, and the chosen names come back through setOperator and
 * setCircle, the codes through the static setters. The recharge button runs checkValidation and
 * sends the request, and the callbacks then store the new balance, reset the form and dismiss the
 * shared static progress dialog.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.PayTMActivity;
import com.brarario.launcher.activity.SelectCircleActivity;
import com.brarario.launcher.activity.SelectOperatorActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.CustomSpinnerAdapter;
import com.brarario.launcher.beans.OperatorItemsBean;
import com.brarario.launcher.beans.OperatorsBean;
import com.brarario.launcher.beans.RechargeBean;
import com.brarario.launcher.network.networkcallhandler.MyWalletNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.MyWalletNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.Validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyWalletFragment extends Fragment implements MyWalletNetworkCallbackHandler {
    /**
     * Static so the static hitForGetOperatorDetailOnClick can reach it; each onCreateView replaces
     * it with a handler bound to the new instance, so callbacks go to the latest fragment.
     */
    private static MyWalletNetworkCallHandler myWalletNetworkCallHandler;
    /**
     * Assigned in onCreateView before updateUi runs; the static request method uses it, and
     * several listeners cast it to AppCompatActivity to start the selection screens.
     */
    private static Context context;
    /**
     * The default of 100 holds only until updateUi overwrites it with the stored postpaid minimum.
     */
    private static float POSTPAID_RECHARGE_AMOUNT = 100;

    /**
     * One dialog shared by the on-click operator request and the recharge request; onCreateView
     * sets it to null so the next request builds a dialog on the current context.
     */
    static ProgressDialog progressDialog;
    /**
     * Replaced by either operator callback when the response has no error code; the operator row
     * opens the selector directly only while this list is non-empty.
     */
    public static List<OperatorItemsBean> operatorsList;
    public static OperatorsBean operatorsBean;
    /**
     * Set through the static setters and sent as operatorCode and circleCode in the recharge
     * request; choosing a new operator blanks the circle code.
     */
    public static String selectedCircleCode, selectedOperatorCode;
    public EditText editTextAmountPostpaid, editTextAmountPrepaid;
    /**
     * False while a recharge request is in flight and true once onSuccessRechargePhone has run,
     * whatever its outcome; the failure callback leaves it false.
     */
    public static boolean isRechargeHistoryReload;
    View rootView;
    private TextView txtTotalEarning, selectOperator, operator_type, minimumRechargeAmnt, selectCircle, textViewWalletBalance, textViewRechargeAmount;
    private RelativeLayout operatorRL, prepaidRechargeAmountSpinnerRL, postpaidRechargeAmountSpinnerRL;
    private LinearLayout circleRL;
    private Button buttonRecharge;
    private EditText mobileNo;
    private String selectOperatorStr = "", selectedCircleStr = "", rechargeType, rechargeAmount;
    /**
     * When parsing the stored text fails, the exception is ignored and these keep their previous
     * value, starting at 0.
     */
    private double walletBalance, totalEarning = 0;
    private ImageView imageViewSelector;
    private RadioButton checkedRadioButton, radioButtonPrepaid, radioButtonPostpaid;
    private RadioGroup radioGroupRechargeType;
    //spinner
    private Spinner spinnerRechargeAmount;
    /**
     * Decides which amount field is validated and sent, which spinner container is shown, and
     * which minimum applies; only the radio listener changes it.
     */
    private boolean isPrepaid = true;
    /**
     * Holds the prepaid or postpaid minimum from Preferences, matching the current mode;
     * checkValidation compares the entered amount against it.
     */
    private int selectedId, minimumRedeemLimit;
    private CardView paytmView;
    /**
     * Index 0 is the select_amount placeholder and indexes 1 to 4 are 10, 20, 50 and 100 formatted
     * with ruppes_symbol_text; spinner positions index this list directly.
     */
    private ArrayList<String> mRechargeList;

    LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_wallet_fragment, container, false);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the form
        // fields stay reachable above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        textViewWalletBalance = rootView.findViewById(R.id.wallet_balance);
        txtTotalEarning = rootView.findViewById(R.id.total_earning);

        spinnerRechargeAmount = rootView.findViewById(R.id.spinnerRechargeAmount);
        textViewRechargeAmount = rootView.findViewById(R.id.textViewRechargeAmount);

        editTextAmountPostpaid = rootView.findViewById(R.id.editTextAmountPostpaid);
        editTextAmountPrepaid = rootView.findViewById(R.id.editTextAmountPrepaid);
        imageViewSelector = rootView.findViewById(R.id.imageViewSelector);
        mobileNo = rootView.findViewById(R.id.editTextPhoneNo);
        selectOperator = rootView.findViewById(R.id.editTextOperator);
        operator_type = rootView.findViewById(R.id.operator_type);
        selectCircle = rootView.findViewById(R.id.editTextCicle);
        circleRL = rootView.findViewById(R.id.circleRL);
        operatorRL = rootView.findViewById(R.id.operatorRL);
        buttonRecharge = rootView.findViewById(R.id.buttonSubmit);
        minimumRechargeAmnt = rootView.findViewById(R.id.minimumRechargeAmnt);
        radioGroupRechargeType = rootView.findViewById(R.id.radioGroup);
        radioButtonPrepaid = (RadioButton) rootView.findViewById(R.id.radioButtonPrepaid);
        radioButtonPostpaid = (RadioButton) rootView.findViewById(R.id.radioButtonPostpaid);
        prepaidRechargeAmountSpinnerRL = rootView.findViewById(R.id.prepaid_spinner_container);
        postpaidRechargeAmountSpinnerRL = rootView.findViewById(R.id.postpaid_spinner_container);

        // isPrepaid is an instance field, so a view rebuilt on the same instance reopens in the
        // last chosen mode.
        if (isPrepaid) {
            prepaidRechargeAmountSpinnerRL.setVisibility(View.VISIBLE);
            postpaidRechargeAmountSpinnerRL.setVisibility(View.GONE);
        } else {
            prepaidRechargeAmountSpinnerRL.setVisibility(View.GONE);
            postpaidRechargeAmountSpinnerRL.setVisibility(View.VISIBLE);
        }

        paytmView = rootView.findViewById(R.id.paytmView);
        // The order matters: updateUi reads Preferences and formats strings through this context,
        // and hitForGetOperatorDetails needs the handler created just below.
        context = getContext();
        progressDialog = null;
        myWalletNetworkCallHandler = new MyWalletNetworkCallHandler(this);
        updateUi(rootView);
        // Prefetches the operator list without a dialog, so a later tap on the operator row can
        // open the selector at once.
        hitForGetOperatorDetails();

        paytmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PayTMActivity.class));
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rereads the stored balance on every resume, so a balance saved while the fragment
            // was paused is shown.
            walletBalance = Double.parseDouble(Preferences.getWalletBalance(context));
        } catch (NumberFormatException e) {
        }
        // Zero is printed as "0" because string concatenation of a double gives "0.0"; a balance
        // of 25.5 shows as "25.5" and 100 as "100.0".
        if (walletBalance == 0)
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), ("0")));
        else
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), ("" + walletBalance)));
    }

    /*
     update UI
      */
    private void updateUi(View rootView) {
        // Loads the prepaid minimum first, matching the prepaid default; the radio listener swaps
        // it on each mode change.
        minimumRedeemLimit = Preferences.getMinimumRedeemLimit(context);
        POSTPAID_RECHARGE_AMOUNT = Preferences.getMinimumPostPaidRedeemLimit(context);
        try {
            walletBalance = Double.parseDouble(Preferences.getWalletBalance(context));
        } catch (NumberFormatException e) {
        }
        if (walletBalance == 0)
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), ("0")));
        else
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), ("" + walletBalance)));

        // The label shows getRedeemLimit, the wallet threshold that checkValidation checks in
        // prepaid mode, not minimumRedeemLimit.
        minimumRechargeAmnt.setText(String.format(context.getString(R.string.minimu_amount), ("" + Preferences.getRedeemLimit(context))));

        try {
            totalEarning = Double.parseDouble(Preferences.getTotalEarning(context));
        } catch (NumberFormatException e) {
        }
        if (totalEarning == 0)
            txtTotalEarning.setText(String.format(context.getString(R.string.ruppes_symbol_text), ("0")));
        else
            txtTotalEarning.setText(String.format(context.getString(R.string.ruppes_symbol_text), ("" + totalEarning)));

        // The layout must start with one radio button checked: with none, the id is -1,
        // findViewById returns null and the getText call below throws.
        selectedId = radioGroupRechargeType.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        checkedRadioButton = (RadioButton) rootView.findViewById(selectedId);
        // Colors prepaid green whatever is checked, matching the true default of isPrepaid.
        radioButtonPrepaid.setTextColor(ContextCompat.getColor(context, R.color.green));
        // rechargeType is the checked button's label text, and that text is sent as payMethod in
        // the recharge request.
        rechargeType = checkedRadioButton.getText().toString();
        // Each mode switch clears the visible operator and circle, hides the circle row, empties
        // the amount and clears errors, and swaps the button text, minimum label and
        // minimumRedeemLimit; the static operator and circle codes are left as they were.
        radioGroupRechargeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // find the radiobutton by returned id
                selectedId = radioGroupRechargeType.getCheckedRadioButtonId();
                checkedRadioButton = (RadioButton) rootView.findViewById(selectedId);
                rechargeType = checkedRadioButton.getText().toString();
                operator_type.setText(rechargeType);
                checkedRadioButton.setTextColor(ContextCompat.getColor(context, R.color.green));
                // Only the prepaid branch also clears the spinner label and resets the spinner to
                // the placeholder at index 0; the postpaid branch leaves them alone.
                if (checkedRadioButton.getId() == R.id.radioButtonPrepaid) {
                    isPrepaid = true;
                    prepaidRechargeAmountSpinnerRL.setVisibility(View.VISIBLE);
                    postpaidRechargeAmountSpinnerRL.setVisibility(View.GONE);
                    radioButtonPostpaid.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
                    radioButtonPrepaid.setTextColor(ContextCompat.getColor(context, R.color.green));
                    buttonRecharge.setText(R.string.proceed_to_recharge);
                    minimumRechargeAmnt.setText(String.format(context.getString(R.string.minimu_amount), ("" + Preferences.getRedeemLimit(context))));
                    selectCircle.setText("");
                    selectOperator.setText("");
                    circleRL.setVisibility(View.GONE);
                    editTextAmountPrepaid.setText("");
                    textViewRechargeAmount.setText("");
                    spinnerRechargeAmount.setSelection(0);
                    editTextAmountPostpaid.setError(null);
                    editTextAmountPrepaid.setError(null);
                    // Must follow the mode, because checkValidation compares the entered amount
                    // with this field.
                    minimumRedeemLimit = Preferences.getMinimumRedeemLimit(context);

                } else if (checkedRadioButton.getId() == R.id.radioButtonPostpaid) {
                    isPrepaid = false;
                    prepaidRechargeAmountSpinnerRL.setVisibility(View.GONE);
                    postpaidRechargeAmountSpinnerRL.setVisibility(View.VISIBLE);
                    radioButtonPrepaid.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
                    radioButtonPostpaid.setTextColor(ContextCompat.getColor(context, R.color.green));
                    buttonRecharge.setText(R.string.proceed_to_pay_bill);
                    minimumRechargeAmnt.setText(String.format(context.getString(R.string.minimu_amount), ("" + Preferences.getMinimumPostPaidRedeemLimit(context))));
                    selectCircle.setText("");
                    selectOperator.setText("");
                    circleRL.setVisibility(View.GONE);
                    editTextAmountPostpaid.setText("");
                    editTextAmountPrepaid.setError(null);
                    editTextAmountPostpaid.setError(null);
                    // In postpaid mode this equals the wallet threshold that checkValidation
                    // checks first, so both postpaid checks use the same stored value.
                    minimumRedeemLimit = Preferences.getMinimumPostPaidRedeemLimit(context);
                }
            }
        });

        operatorRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector is started on the host activity, not the fragment, so its result
                // goes to the activity's onActivityResult and not to this fragment's.
                if (operatorsList != null && operatorsList.size() > 0) {
                    Intent intent = new Intent(context, SelectOperatorActivity.class);
                    ((AppCompatActivity) context).startActivityForResult(intent, 111);
                } else {
                    // With no list yet, a request is made with a progress dialog, and
                    // onSuccessOperatorDetailOnClick opens the selector once a non-empty list
                    // arrives.
                    hitForGetOperatorDetailOnClick();
                }
            }
        });
        buttonRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks connectivity with the activity that VURollApplication returns, not with
                // this fragment's context.
                if (Utils.isNetworkConnected(VURollApplication.getMyWalletActivity())) {
                    if (checkValidation()) {
                        // Reads the amount field for the current mode and stores it, so the result
                        // callbacks can log this amount.
                        if (isPrepaid)
                            rechargeAmount = editTextAmountPrepaid.getText().toString().trim();
                        else
                            rechargeAmount = editTextAmountPostpaid.getText().toString().trim();

                        // Sends the static operator and circle codes set by the selection screens,
                        // not the visible names.
                        hitForRechargePhone(mobileNo.getText().toString().trim(),
                                rechargeAmount,
                                MyWalletFragment.selectedOperatorCode, MyWalletFragment.selectedCircleCode, rechargeType);
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mobileNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and Next hide the keyboard and return true to consume the action; any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mobileNo.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        editTextAmountPrepaid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextAmountPrepaid.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        editTextAmountPostpaid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the two listeners above, this one hides the keyboard and consumes every
                // editor action, whatever its id.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextAmountPostpaid.getWindowToken(), 0);
                return true;
            }
        });

        // Built on every updateUi call, and callSpinner's listener reads this list by position, so
        // the two must stay in the same order.
        mRechargeList = new ArrayList<>();
        mRechargeList.add(context.getString(R.string.select_amount));
        mRechargeList.add(String.format(context.getString(R.string.ruppes_symbol_text), String.valueOf(10)));
        mRechargeList.add(String.format(context.getString(R.string.ruppes_symbol_text), String.valueOf(20)));
        mRechargeList.add(String.format(context.getString(R.string.ruppes_symbol_text), String.valueOf(50)));
        mRechargeList.add(String.format(context.getString(R.string.ruppes_symbol_text), String.valueOf(100)));


        // The adapter is captured by the three click listeners below, which pass it the current
        // label before opening the dropdown.
        CustomSpinnerAdapter customAdapter = new CustomSpinnerAdapter(context, mRechargeList);
        spinnerRechargeAmount.setAdapter(customAdapter);


        textViewRechargeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the adapter the text now shown, then opens the dropdown in code, since the
                // spinner itself sits behind the label.
                customAdapter.sendSelectedValue(textViewRechargeAmount.getText().toString());
                spinnerRechargeAmount.performClick();
            }
        });

        imageViewSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customAdapter.sendSelectedValue(textViewRechargeAmount.getText().toString());
                spinnerRechargeAmount.performClick();
            }
        });

        // A click on the prepaid amount field also opens the amount dropdown.
        editTextAmountPrepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customAdapter.sendSelectedValue(textViewRechargeAmount.getText().toString());
                spinnerRechargeAmount.performClick();
            }
        });

        /*
         * Set up the recharge amount spinner
         */

        callSpinner();
    }

    /*
     * Handles recharge amount spinner selection and fills in the amount.
     */

    private void callSpinner() {
        spinnerRechargeAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also calls this once after the adapter is set, with position 0; that
                // call and any later choice of the placeholder skip the branch, so a typed amount
                // stays.
                String amount = mRechargeList.get(position);
                if (!amount.equalsIgnoreCase(context.getString(R.string.select_amount))) {
                    // Removes every occurrence of the txt_rs string and writes the rest into the
                    // prepaid field; checkValidation can parse it only if this leaves just the
                    // digits.
                    amount = amount.replace(context.getString(R.string.txt_rs), "");
                    editTextAmountPrepaid.setText(amount);
                    textViewRechargeAmount.setText(mRechargeList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Both branches first run the Validation helpers, which short-circuit so each runs only when
     * the earlier ones pass, and then apply three wallet checks in order. Those checks are the
     * truncated balance against a threshold, the amount against minimumRedeemLimit, and the amount
     * against the truncated balance. The amount is read with Integer.parseInt, so it must be a
     * whole number string, and the stored balance must parse as a double.
     */
    public boolean checkValidation() {
        if (isPrepaid) {
            if (Validation.isPhoneNumber(mobileNo, true)
                    && Validation.hasSelectedOperator(selectOperator)
                    && Validation.hasSelectedCircle(selectCircle)

                    && Validation.hasTruPrepaidRechargeAmount(editTextAmountPrepaid, textViewRechargeAmount, context)

            ) {
                // The balance is truncated toward zero, so a balance of "49.9" becomes 49 and
                // fails a redeem limit of 50.
                if ((int) Double.parseDouble(Preferences.getWalletBalance(context)) < Preferences.getRedeemLimit(context)) {
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.redeem_limit_error_msg), "" + Preferences.getRedeemLimit(context)), Toast.LENGTH_LONG).show();
                    return false;
                } else if (Integer.parseInt(editTextAmountPrepaid.getText().toString().trim()) < minimumRedeemLimit) {
                    Toast.makeText(context, String.format(context.getString(R.string.recharge_amount_error_msg), "" + minimumRedeemLimit), Toast.LENGTH_LONG).show();
                    return false;
                } else if (Integer.parseInt(editTextAmountPrepaid.getText().toString().trim()) > (int) Double.parseDouble(Preferences.getWalletBalance(context))) {
                    Toast.makeText(context, String.format(context.getString(R.string.more_than_wallet_balance_error_msg), Preferences.getWalletBalance(context)), Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            // Postpaid uses hasTruRechargeAmount on the typed field alone, with no spinner label,
            // because the postpaid container has no amount list.
            if (Validation.isPhoneNumber(mobileNo, true)
                    && Validation.hasSelectedOperator(selectOperator)
                    && Validation.hasSelectedCircle(selectCircle)
                    && Validation.hasTruRechargeAmount(editTextAmountPostpaid, context)
            ) {

                // Postpaid compares the balance with the postpaid minimum instead of
                // getRedeemLimit.
                if ((int) Double.parseDouble(Preferences.getWalletBalance(context)) < Preferences.getMinimumPostPaidRedeemLimit(context)) {
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.redeem_limit_error_msg), "" + Preferences.getMinimumPostPaidRedeemLimit(context)), Toast.LENGTH_LONG).show();
                    return false;
                } else if (Integer.parseInt(editTextAmountPostpaid.getText().toString().trim()) < minimumRedeemLimit) {
                    Toast.makeText(context, String.format(context.getString(R.string.recharge_amount_error_msg), "" + minimumRedeemLimit), Toast.LENGTH_LONG).show();
                    return false;
                } else if (Integer.parseInt(editTextAmountPostpaid.getText().toString().trim()) > (int) Double.parseDouble(Preferences.getWalletBalance(context))) {
                    Toast.makeText(context, String.format(context.getString(R.string.more_than_wallet_balance_error_msg), Preferences.getWalletBalance(context)), Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs after a successful recharge, once the new balance is stored. It rereads the balance,
     * catching any exception, not only parse errors, and clears the number, operator, circle and
     * both amounts. It keeps the prepaid or postpaid mode.
     */
    public void updateAdapter() {
        try {
            walletBalance = Double.parseDouble(Preferences.getWalletBalance(context));
        } catch (Exception e) {
        }
        if (walletBalance == 0)
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), ("0")));
        else
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), ("" + walletBalance)));
        this.editTextAmountPrepaid.setText("");
        this.editTextAmountPostpaid.setText("");
        textViewRechargeAmount.setText("");
        spinnerRechargeAmount.setSelection(0);

        mobileNo.setText("");
        selectOperator.setText("");
        selectCircle.setText("");
        circleRL.setVisibility(View.GONE);
    }

    /**
     * A new operator makes any earlier circle code invalid, so the circle code is blanked until a
     * circle is chosen again.
     */
    public static void setSelectedOperatorCode(String operatorCode) {
        selectedOperatorCode = operatorCode;
        selectedCircleCode = "";
    }

    public static void setSelectedCircleCode(String circleCode) {
        selectedCircleCode = circleCode;
    }

    /**
     * The try block ignores the NullPointerException thrown when this runs before onCreateView has
     * bound selectCircle.
     */
    public void setSelectedCircle(String circle) {
        try {
            selectedCircleStr = circle;
            selectCircle.setText(circle);
            selectCircle.setError(null);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the circle row and wires it only after an operator is chosen, so a circle can't be
     * picked first; any earlier circle text is cleared.
     */
    public void setSelectedOperator(String operator) {
        try {
            selectOperator.setText(operator);
            selectOperatorStr = operator;
            selectOperator.setError(null);
            selectCircle.setText("");
            circleRL.setVisibility(View.VISIBLE);
            circleRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectCircleActivity.class);
                    ((AppCompatActivity) context).startActivityForResult(intent, 222);
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * setOperator and setCircle are thin wrappers over setSelectedOperator and setSelectedCircle.
     */
    public void setOperator(String operatorName) {
        setSelectedOperator(operatorName);
    }

    public void setCircle(String circleName) {
        setSelectedCircle(circleName);
    }

    /**
     * Clears the error marks on all five inputs; the try block ignores calls made before the views
     * are bound.
     */
    public void removeErrors() {
        try {
            mobileNo.setError(null);
            selectOperator.setError(null);
            selectCircle.setError(null);
            editTextAmountPrepaid.setError(null);
            editTextAmountPostpaid.setError(null);
        } catch (Exception e) {
        }
    }

    /*
     * Fetch operator list
     */
    private void hitForGetOperatorDetails() {
        // Silent prefetch with no dialog; its failure callback does nothing, so the operator row
        // falls back to the on-click request.
        myWalletNetworkCallHandler.getOperatorDetails(getRequestParamsForOperatorDetails());
    }

    private HashMap<String, String> getRequestParamsForOperatorDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getOperator");
        params.put("secure", "true");
        return params;
    }

    @Override
    public void onSuccessOperatorDetails(OperatorsBean operatorsBean) {
        // A null error code means success; the list is replaced even when the response holds no
        // operators.
        if (operatorsBean.getErrorCode() == null) {
            operatorsList = operatorsBean.getOperator();
        }
    }

    @Override
    public void onFailureOperatorDetails(String errorMessage, Boolean shouldShowToastMessage) {

    }

    /**
     * Static so it can be called without an instance; it uses the context and handler stored by
     * the last onCreateView and shows the dialog before starting the request.
     */
    public static void hitForGetOperatorDetailOnClick() {
        try {
            // One static dialog is created on first use after each onCreateView and reused by later
            // requests. Each success and failure callback dismisses it.
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(context);
                progressDialog.show();
            } else
                progressDialog.show();
        } catch (Exception e) {
        }
        myWalletNetworkCallHandler.getOperatorDetailOnClick(getRequestParamsForOperatorDetailOnClick());
    }

    private static HashMap<String, String> getRequestParamsForOperatorDetailOnClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getOperator");
        params.put("secure", "true");
        return params;
    }

    @Override
    public void onSuccessOperatorDetailOnClick(OperatorsBean operatorsBean) {
        // The selector opens only for a response with no error code and a non-empty list; the
        // dialog is dismissed in every case.
        if (operatorsBean.getErrorCode() == null) {
            operatorsList = operatorsBean.getOperator();
            if (operatorsList != null && operatorsList.size() > 0) {
                Intent intent = new Intent(context, SelectOperatorActivity.class);
                ((AppCompatActivity) context).startActivityForResult(intent, 111);
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureOperatorDetailOnClick(String errorMessage, Boolean shouldShowToastMessage) {
        // A failure only dismisses the dialog; no message is shown here, whatever
        // shouldShowToastMessage says.
        if (progressDialog != null) progressDialog.dismiss();
    }

    /*
     * Recharge phone
     */
    public void hitForRechargePhone(String mobileNo, String rechargeAmount, String operatorCode, String circleCode, String rechargeType) {
        // Marks a recharge as in flight; onSuccessRechargePhone sets it back to true.
        isRechargeHistoryReload = false;
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(context);
                progressDialog.show();
            } else progressDialog.show();
        } catch (Exception e) {
        }
        myWalletNetworkCallHandler.getRechargePhone(getRequestParamsForRechargePhone(mobileNo, rechargeAmount, operatorCode, circleCode, rechargeType));
    }

    private HashMap<String, String> getRequestParamsForRechargePhone(String mobileNo, String rechargeAmount, String operatorCode, String circleCode, String rechargeType) {
        // userId and userName come from Preferences, reqSource is always "AndroidApp", and
        // payMethod carries the checked radio label.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "recharge");
        params.put("userId", Preferences.getUserId(context));
        params.put("userName", Preferences.getUserName(context));
        params.put("mobileNo", mobileNo);
        params.put("rechargeAmount", rechargeAmount);
        params.put("circleCode", circleCode);
        params.put("operatorCode", operatorCode);
        params.put("reqSource", "AndroidApp");
        params.put("payMethod", rechargeType);
        params.put("secure", "true");
        return params;
    }

    @Override
    public void onSuccessRechargePhone(RechargeBean rechargeBean) {
        // A response has three outcomes. A non-null error code shows that code and logs a failure.
        // A result of "success" or "pending", in any letter case, stores the returned wallet,
        // resets the form and confirms. Anything else shows a generic failure message.
        String er = rechargeBean.getErrorCode();
        if (er != null) {
            Toast.makeText(context, "Error :" + er, Toast.LENGTH_LONG).show();
            try {
                // Logs the amount read on the last button click; analytics errors are ignored so
                // they can't stop the dialog dismissal below.
                VURollApplication.getInstance().trackEvent("Recharge", "Failed", rechargeAmount);
            } catch (Exception e) {
            }
        } else if (rechargeBean.getResult() != null && (rechargeBean.getResult().equalsIgnoreCase("success") || rechargeBean.getResult().equalsIgnoreCase("pending"))) {
            // The wallet must be stored before updateAdapter, because updateAdapter rereads the
            // balance from Preferences rather than from this response.
            Preferences.setWalletBalance(VURollApplication.getInstance(), rechargeBean.getWallet());
            updateAdapter();
            try {
                // Logs the result text, "success" or "pending" in any case, as the event action.
                VURollApplication.getInstance().trackEvent("Recharge", rechargeBean.getResult(), rechargeAmount);
            } catch (Exception e) {
            }
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Not cancelable, so only the OK button closes it.
                builder.setCancelable(false);
                builder.setMessage(context.getString(R.string.recharge_success_message));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            } catch (Exception e) {
            }
            try {
                // Pushes the new wallet into the dashboard's static bean and adapter; any
                // exception, such as when those static fields are still null, is ignored.
                MyVuDashboardFragmentNew.myDashBoardBean.setWallet(rechargeBean.getWallet());
                MyVuDashboardFragmentNew.myDashBoardContentsAdapterNew.notifyDataSetChanged();
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.failed_to_successfully), Toast.LENGTH_LONG).show();
            try {
                VURollApplication.getInstance().trackEvent("Recharge", "Failed", rechargeAmount);
            } catch (Exception e) {
            }
        }
        // Set after each of the three outcomes, so it marks that the request finished, not that it
        // succeeded.
        isRechargeHistoryReload = true;
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureRechargePhone(String errorMessage, Boolean shouldShowToastMessage) {
        // A transport failure only dismisses the dialog: no message is shown, the form keeps its
        // input and isRechargeHistoryReload stays false.
        if (progressDialog != null) progressDialog.dismiss();
    }

    public void walletChanged() {
    }
}
