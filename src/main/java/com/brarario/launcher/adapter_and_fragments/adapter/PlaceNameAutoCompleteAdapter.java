/*
 * Shows a list of place names held by reference. Each name is split into a title, the text before
 * the first comma, and a subtitle, the trimmed rest. getItem returns the name string itself.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;

import java.util.List;

public class PlaceNameAutoCompleteAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> placeNameList;

    public PlaceNameAutoCompleteAdapter(Context myContext, List<String> placeNames) {
        mContext = myContext;
        this.placeNameList = placeNames;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return placeNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return placeNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View vi, ViewGroup parent) {
        View view = vi;
        if (vi == null)
            view = inflater.inflate(R.layout.place_list_item_view, null);
        TextView titleText = (TextView) view.findViewById(R.id.textViewTitle);
        TextView subTitleText = (TextView) view.findViewById(R.id.textViewSubtitle);

        String placeName=placeNameList.get(pos);
        // For example, "Alpha, Beta, Gamma" gives the title "Alpha" and, after the trim, the
        // subtitle "Beta, Gamma".
        String[] arr = placeName.split(",");
        String firstString = arr[0];
        String secondString="";
        // With no comma, the substring starts one past the end and throws, so the subtitle stays
        // empty.
        try {
            secondString = placeName.substring(firstString.length()+1);
        } catch (Exception e){
        }
        titleText.setText(firstString);
        subTitleText.setText(secondString.trim());

        return view;
    }
}
