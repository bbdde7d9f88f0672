/*
 * Fetches the circles for the operator chosen earlier, lists them, and returns the picked circle's
 * name to the caller. onCreate sends the request once if the device is online.
 * onSuccessCircleDetails stores the reply, and setAdapter copies its list into the static
 * circleList, which the row click reads by position. A click stores the circle code in
 * MyWalletFragment and finishes with the name as the result.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.SelectCircleListAdapter;
import com.brarario.launcher.adapter_and_fragments.fragments.MyWalletFragment;
import com.brarario.launcher.beans.CircleItemsBean;
import com.brarario.launcher.beans.CirclesBean;
import com.brarario.launcher.network.networkcallhandler.SelectCircleNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.SelectCircleNetworkCallbackHandler;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCircleActivity extends AppCompatActivity implements SelectCircleNetworkCallbackHandler {

    Activity activity;
    ListView listViewSelectCircle;
    private ProgressDialog progressDialog;
    private SelectCircleNetworkCallHandler selectCircleNetworkCallHandler;
    LinearLayout mNoInternetView;
    TextView mTryAgainBtn;
    CirclesBean circlesBean;
    /**
     * Replaced as a whole on each successful load; the click listener indexes it by row position.
     */
    public static List<CircleItemsBean> circleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_operator_activity);
        activity = this;
        init(getResources().getString(R.string.select_circle));
        listViewSelectCircle = (ListView) findViewById(R.id.listViewSelectOperator);
        mNoInternetView = (LinearLayout) findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) findViewById(R.id.try_again_btn);
        selectCircleNetworkCallHandler = new SelectCircleNetworkCallHandler(this);
        if (!Utils.isNetworkConnected(activity)) {
            // At start, offline only shows a toast and sends no request.
            Toast.makeText(activity, "No internet please check your internet..", Toast.LENGTH_LONG).show();
        } else {
            hitForGetCircleDetails();
        }
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkConnected(activity)) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    listViewSelectCircle.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    hitForGetCircleDetails();
                }
            }
        });
    }

    public void setAdapter() {
        // Becomes null if the reply has no circles, which leads to the toast branch.
        circleList = circlesBean.getCircle();
        if (circleList != null && circleList.size() > 0) {
            mNoInternetView.setVisibility(View.GONE);
            listViewSelectCircle.setVisibility(View.VISIBLE);
            listViewSelectCircle.setAdapter(new SelectCircleListAdapter(this));
            listViewSelectCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String nameOfCircle = circleList.get(position).getCircleName();
                    // The code is stored statically for the wallet screen, and only the name goes
                    // back in the intent.
                    MyWalletFragment.setSelectedCircleCode(circleList.get(position).getCircleCode());
                    Intent intent = new Intent();
                    intent.putExtra("OPERATOR", nameOfCircle);
                    // The name goes under the same "OPERATOR" key that SelectOperatorActivity
                    // uses.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
        }
    }

    public void init(String titleForToolbar) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Only the up-button call is guarded. The title is set after the try, outside it.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }
        actionBar.setTitle(titleForToolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses one dialog per screen instance. Errors while creating or showing it are ignored, and
     * the request is still sent.
     */
    private void hitForGetCircleDetails() {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
        selectCircleNetworkCallHandler.getGetCircleDetails(getRequestParams());
    }

    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", "getCircle");
        // Read from MyWalletFragment.selectedOperatorCode, so the circles depend on the operator
        // chosen beforehand.
        requestParams.put("operatorCode", MyWalletFragment.selectedOperatorCode);
        requestParams.put("secure", "true");
        return requestParams;
    }

    @Override
    public void onSuccessCircleDetails(CirclesBean circlesBean) {
        this.circlesBean = circlesBean;
        // An error code shows the no-internet view, whose try-again button sends the request
        // again.
        if (circlesBean.getErrorCode() != null) {
            mNoInternetView.setVisibility(View.VISIBLE);
            listViewSelectCircle.setVisibility(View.GONE);
        } else {
            setAdapter();
        }
        // Closes the dialog after either outcome of the reply.
        progressDialog.dismiss();
    }

    @Override
    public void onFailureCircleDetails(String errorMessage, Boolean isCasted) {
        progressDialog.dismiss();
        mNoInternetView.setVisibility(View.VISIBLE);
        listViewSelectCircle.setVisibility(View.GONE);
    }
}
