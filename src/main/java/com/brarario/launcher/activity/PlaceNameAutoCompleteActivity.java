/*
 * Each change to the search text sends the trimmed text to the places autocomplete handler,
 * limited to cities. The handler's reply replaces the contents of the shared places list that the
 * adapter shows. A tap on a row returns that row's text as the result and finishes the screen.
 * Clearing the text empties the list here, without any request.
 */
package com.brarario.launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.PlaceNameAutoCompleteAdapter;
import com.brarario.launcher.beans.placesAPIBean.PlacesBean;
import com.brarario.launcher.network.networkcallhandler.PlacesAutoCompleteNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PlacesAutoCompleteNetworkCallbackHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Place picker of the upload forms: suggests cities for the typed text and returns the chosen one
 * in the "LOCATION" extra.
 */
public class PlaceNameAutoCompleteActivity extends AppCompatActivity implements PlacesAutoCompleteNetworkCallbackHandler {

    /**
     * The adapter is built on this very list, and the list is cleared and refilled in place. Each
     * change therefore reaches the screen once notifyDataSetChanged is called.
     */
    private List<String> places = new ArrayList<>();
    private PlaceNameAutoCompleteAdapter adapter;
    private PlacesAutoCompleteNetworkCallHandler placesAutoCompleteNetworkCallHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_name_auto_complete);
        placesAutoCompleteNetworkCallHandler = new PlacesAutoCompleteNetworkCallHandler(this);
        ListView listView = findViewById(R.id.listView);
        adapter = new PlaceNameAutoCompleteAdapter(this, places);
        listView.setAdapter(adapter);

        ((EditText) findViewById(R.id.search_bar)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or space-only text sends no request and only empties the suggestions. For
                // example, "  " trims to length 0 and takes the else branch.
                if (s.toString().trim().length() > 0) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("input", s.toString().trim());
                    params.put("types", "(cities)");
                    // A request goes out on every keystroke, and each reply replaces the whole
                    // list. So typing "Pu" then "Pun" sends two requests.
                    placesAutoCompleteNetworkCallHandler.getPlacesAutoComplete(params);
                } else {
                    places.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes back as an Object and is cast to String, because the adapter
                // holds the prediction descriptions put into places.
                setResult(RESULT_OK, new Intent().putExtra("LOCATION", (String) adapter.getItem(position)));
                finish();
            }
        });
    }

    @Override
    public void onSuccessPlaces(PlacesBean response, int statusCode) {
        places.clear();
        // A reply with no predictions leaves the list empty after the clear above.
        if (response.getPredictions() != null) {
            for (PlacesBean.Prediction prediction : response.getPredictions()) {
                places.add(prediction.getDescription());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailurePlaces(String message, Boolean toast) {
    }
}
