/*
 * Shows a dialog-style list of winners passed in the starting intent, under a title that is also
 * passed in, and opens a video screen for the tapped winner. onCreate reads the WinnersList and
 * Dialog_Title extras, then setAdapter binds the list and its tap handler.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.adapter.WinnersAdapter;
import com.brarario.launcher.beans.WinnerListItemBean;

import java.util.ArrayList;

public class WinnersActivity extends AppCompatActivity {
    private Activity activity;
    private ListView winnersList;
    private ProgressBar progressBar;
    /**
     * Starts as an empty list, which is what the screen shows when reading the extra fails.
     */
    private ArrayList<WinnerListItemBean> mWinnersList = new ArrayList<>();
    private LinearLayout closeLayout;
    private TextView dialogTitleTextView;
    private String dialogTitle;
    private WinnersAdapter winnersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);
        activity=this;
        winnersList=(ListView)findViewById(R.id.list_view);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        closeLayout=(LinearLayout) findViewById(R.id.close1);
        dialogTitleTextView=(TextView)findViewById(R.id.dialogTitle);
        Bundle msgsBundle = getIntent().getExtras();
        try {
            // A value that is not an ArrayList fails the cast, and the caught exception keeps the
            // initial empty list.
            mWinnersList=(ArrayList<WinnerListItemBean>)msgsBundle.getSerializable("WinnersList");
        }
        catch(Exception e)
        {
        }
        dialogTitle=msgsBundle.getString("Dialog_Title");
        dialogTitleTextView.setText(dialogTitle);
        setAdapter();
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes this screen; nothing is sent back to the caller.
                WinnersActivity.this.finish();
            }
        });
    }
    private void setAdapter()
    {

            // The adapter gets the same list object that the tap handler reads by position, so row
            // positions and list indexes match.
            winnersAdapter = new WinnersAdapter(activity, mWinnersList);
            winnersList.setAdapter(winnersAdapter);
        winnersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Opens the video screen for the tapped winner's class id with the Facebook
                    // interstitial flag off. Any exception, such as a position outside the list,
                    // is swallowed and nothing opens.
                    Intent intent = new Intent(activity, Videos_Content_Display_Free.class);
                    Bundle b = new Bundle();
                    b.putBoolean("is_fb_interstitial_on", false);
                    b.putString("class_id", mWinnersList.get(position).getClassId());
                    intent.putExtras(b);
                    startActivity(intent);
                }
                catch(Exception e)
                {
                }
            }
        });
    }
}
