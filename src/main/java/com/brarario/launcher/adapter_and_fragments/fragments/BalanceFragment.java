/*
 * Shows the wallet balance, total earnings and transfer-fee terms read from Preferences, and opens
 * PayTMActivity when the transfer card is tapped. onCreateView binds the views and fills all three
 * through updateUi. onResume and updateAdapter refresh only the wallet balance, and they rely on
 * the views and context that onCreateView sets. When a stored amount fails to parse, the field
 * keeps its earlier value, which starts at 0.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.PayTMActivity;
import com.brarario.launcher.preferences.Preferences;

public class BalanceFragment extends Fragment {
    View rootView;
    private TextView textViewWalletBalance, txtTotalEarning, textViewTerms;
    private CardView paytmView;
    /**
     * Both start at 0, so an amount that never parses is shown as 0.
     */
    private double walletBalance, totalEarning = 0;
    private Context context;
    /**
     * This default stays in use when the stored option list has fewer than two entries.
     */
    private int redeemLimit = 110;
    private String txtFeeTemCondition;

    static Gson gson;
    static ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_balance_fragment, container, false);
        textViewWalletBalance = rootView.findViewById(R.id.wallet_balance);
        txtTotalEarning = rootView.findViewById(R.id.total_earning);
        textViewTerms = rootView.findViewById(R.id.paytmTermsTV);
        paytmView = rootView.findViewById(R.id.paytmView);
        context = getContext();
        gson = new Gson();
        updateUi(rootView);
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
            // Rereading on every resume means a balance that changed while another screen was in
            // front is shown on return.
            walletBalance = Double.parseDouble(Preferences.getWalletBalance(context));
        } catch (NumberFormatException ignored) {
        }
        // Zero is printed as "0"; other values use Double's text form, so 100 appears as "100.0"
        // inside the resource format.
        if (walletBalance == 0) {
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), "0"));
        } else {
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), walletBalance + ""));
        }
    }

    private void updateUi(View rootView) {
        try {
            walletBalance = Double.parseDouble(Preferences.getWalletBalance(context));
        } catch (NumberFormatException ignored) {

        }
        if (walletBalance == 0) {
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), "0"));
        } else {
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), walletBalance + ""));
        }
        try {
            totalEarning = Double.parseDouble(Preferences.getTotalEarning(context));
        } catch (NumberFormatException ignored) {
        }
        if (totalEarning == 0) {
            txtTotalEarning.setText(String.format(context.getString(R.string.ruppes_symbol_text), "0"));
        } else {
            txtTotalEarning.setText(String.format(context.getString(R.string.ruppes_symbol_text), totalEarning + ""));
        }

        // The first comma-separated option plus the minimum redeem limit gives the limit quoted in
        // the terms: "50,100" with a minimum of 10 gives 60. A non-numeric first option sets it to
        // 60.
        String str[] = Preferences.getPaytmTransferAmtOpt(context).split(",");
        if (str != null && str.length > 1) {
            try {
                redeemLimit = Integer.parseInt(str[0]) + Preferences.getMinimumRedeemLimit(context);
            } catch (NumberFormatException e) {
                redeemLimit = 60;
            }
        }
        txtFeeTemCondition = Preferences.getPayTMTransferFeeTerms(context);
        // The token RupeeSymbol is replaced with the currency text from resources before
        // formatting; an empty terms string is left unchanged.
        if (!Preferences.getPayTMTransferFeeTerms(context).isEmpty())
            txtFeeTemCondition = Preferences.getPayTMTransferFeeTerms(context).replace("RupeeSymbol", getString(R.string.txt_rs));
        // redeemLimit is the only format argument, so the stored terms text decides where the
        // number appears.
        textViewTerms.setText(String.format(txtFeeTemCondition, redeemLimit));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public hook that refreshes only the wallet text. Unlike the other two readers, it swallows
     * every exception from parsing, not just a bad number format.
     */
    public void updateAdapter() {
        try {
            walletBalance = Double.parseDouble(Preferences.getWalletBalance(context));
        } catch (Exception e) {

        }
        if (walletBalance == 0) {
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), "0"));
        } else {
            textViewWalletBalance.setText(String.format(context.getString(R.string.ruppes_symbol_text), walletBalance + ""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
