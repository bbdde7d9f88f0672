/*
 * Lists the operators already held in MyWalletFragment.operatorsList and returns the chosen
 * operator's name under the "OPERATOR" extra, after storing its code with
 * MyWalletFragment.setSelectedOperatorCode. It makes no network call, so operatorsList must be
 * filled before this screen starts.
 */
package com.brarario.launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.SelectOperatorListAdapter;
import com.brarario.launcher.adapter_and_fragments.fragments.MyWalletFragment;

public class SelectOperatorActivity extends AppCompatActivity {

    ListView listViewSelectOperator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_operator_activity);
        listViewSelectOperator = (ListView) findViewById(R.id.listViewSelectOperator);
        // The adapter gets the same static list that the click handler indexes, so row positions
        // match list indexes.
        listViewSelectOperator.setAdapter(new SelectOperatorListAdapter(this, MyWalletFragment.operatorsList));
        listViewSelectOperator.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nameOfOperator = MyWalletFragment.operatorsList.get(position).getOperatorName();
                MyWalletFragment.setSelectedOperatorCode(MyWalletFragment.operatorsList.get(position).getOperatorCode());
                Intent intent = new Intent();
                intent.putExtra("OPERATOR", nameOfOperator);
                // The operator name goes back under the "OPERATOR" extra.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        init(getResources().getString(R.string.select_operator));
    }

    public void init(String titleForToolbar) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            // Only a NullPointerException is caught here; the title is set outside the try.
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {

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
}
