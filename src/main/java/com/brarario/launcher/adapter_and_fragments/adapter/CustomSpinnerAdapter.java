/*
 * Shows a list of strings as spinner rows, colouring the entry that matches the value passed to
 * sendSelectedValue green and all the others dark gray.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    ArrayList<String> arrayList;
    String selectedAmnt ="";

    public CustomSpinnerAdapter(Context applicationContext,ArrayList<String> array) {
        this.context = applicationContext;
        inflter = (LayoutInflater.from(applicationContext));
        this.arrayList=array;
    }





    @Override
    public int getCount() {
        return arrayList.size();
    }



    @Override
    public Object getItem(int i) {
        // No item object or id is exposed here; callers read the list by position.
        return null;
    }



    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored. Until a value is
        // selected no colour is set, so the layout's default applies.
        View view1 = inflter.inflate(R.layout.custom_spinner_item_view,null);
        TextView textViewTitle = (TextView) view1.findViewById(R.id.textViewTitle);

        if(!selectedAmnt.isEmpty()){
            // Matching ignores case, so "Abc" and "ABC" both count as the selected entry.
            if(arrayList.get(i).equalsIgnoreCase(selectedAmnt)){
                textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.green) );
            }
            else{
                textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_gray) );
            }

        }

        textViewTitle.setText(arrayList.get(i));
        return view1;
    }

    /**
     * Only stores the value; rows change colour the next time they are drawn.
     */
    public void sendSelectedValue(String amount) {

        selectedAmnt = amount;

    }
}
