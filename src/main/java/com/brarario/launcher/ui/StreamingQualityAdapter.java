/*
 * List adapter for StreamingQualityDialogCustomized that shows one row per quality name and
 * highlights the current choice. lastSelectedPos holds "auto", an empty string or a decimal row
 * index; getView colors each row from it, and positionChanged swaps in a new index and redraws.
 * The auto choice is drawn on the dialog's static layout_auto view, not on a list row, and the
 * dialog's static pos decides whether that view is cleared.
 */
package com.brarario.launcher.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;

public class StreamingQualityAdapter extends BaseAdapter {
    Context context;
    String itemName[];
    String lastSelectedPos;
    /**
     * Last row drawn as highlighted; it is set only in getView.
     */
    public View currentSelectedView;
    /**
     * Set from the constructor's auto argument and cleared after the first auto highlight.
     */
    boolean highlightAuto=false;
    public StreamingQualityAdapter(StreamingQualityDialogCustomized streamingQualityDialogCustomized, String[] items, String lastSelectedPos, boolean auto) {
        super();
        this.context = streamingQualityDialogCustomized;
        this.itemName = items.clone();
        this.lastSelectedPos = lastSelectedPos;
        this.highlightAuto=auto;
    }

    @Override
    public int getCount() {
        return itemName.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {

        TextView txt_Name;
        TextView txt_Size;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored, so rows are not
        // reused.
        Holder holder = new Holder();
        View rowView;
        rowView = LayoutInflater.from(context).inflate(R.layout.quality_item, null);
        holder.txt_Name = (TextView) rowView.findViewById(R.id.txt_name);
        holder.txt_Size = (TextView) rowView.findViewById(R.id.txt_size);
        holder.txt_Name.setText(itemName[position]);
        // The auto highlight is applied once. Clearing highlightAuto after the first row means
        // later redraws leave the auto row's color alone.
        if (lastSelectedPos.equalsIgnoreCase("auto") && highlightAuto) {
            highlightAutoRow(rowView);
            currentSelectedView = rowView;
            highlightAuto = false;
        } else if (lastSelectedPos != null && !lastSelectedPos.equalsIgnoreCase("") && !lastSelectedPos.equalsIgnoreCase("auto")) {
            if (position == Integer.valueOf(lastSelectedPos)) {
                highlightCurrentRow(rowView);
                currentSelectedView = rowView;
            } else {
                unhighlightCurrentRow(rowView);
            }
        }
        return rowView;
    }

    /**
     * After this call lastSelectedPos is numeric, so the auto branch is no longer taken. Each
     * redrawn row goes through the numeric branch, which also whitens layout_auto when pos is not
     * -1.
     */
    public void positionChanged(int position) {
        lastSelectedPos = String.valueOf(position);
        notifyDataSetChanged();
    }

    private void unhighlightCurrentRow(View rowView) {
        rowView.setBackgroundColor(Color.WHITE);
        if (StreamingQualityDialogCustomized.pos != -1) {
            StreamingQualityDialogCustomized.layout_auto.setBackgroundColor(Color.WHITE);
        }
    }

    private void highlightAutoRow(View rowView) {
        rowView.setBackgroundColor(Color.WHITE);
        StreamingQualityDialogCustomized.layout_auto.setBackgroundColor(ContextCompat.getColor(context ,R.color.listblue));
    }

    private void highlightCurrentRow(View rowView) {
        rowView.setBackgroundColor(ContextCompat.getColor(context ,R.color.listblue));
        rowView.setSelected(true);
        rowView.setActivated(true);
        rowView.setPressed(true);
    }
}
