/*
 * Backs a ListView of notification types, with one row for each entry in the fragment's static
 * mNotificationTypeList, showing a display name and a switch. The switch is on when the entry's
 * block string is not "true". Flipping it writes the inverse back into the entry and asks the
 * fragment to refresh its main toggle. When the network is connected, it also calls the fragment's
 * block or unblock request for that type. The adapter keeps no list of its own, so rows reflect
 * whatever the static list holds when the list view asks.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.NotificationSettingsFragment;
import com.brarario.launcher.utils.Utils;

public class NotificationTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewHolder mVHolder;
    Bitmap placeholder;
    CompoundButton.OnCheckedChangeListener mNotificationTypeListener;
    /**
     * Serves only as the context for the connectivity check inside the switch listener.
     */
    private Activity activity;

    public NotificationTypeAdapter(Context pContext, Activity activity) {
        mLayoutInflater = LayoutInflater.from(pContext);
        this.mContext = pContext;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        // The count comes straight from the fragment's static list, so the list must be filled
        // before the view draws, and notifyDataSetChanged is needed after it changes.
        return NotificationSettingsFragment.mNotificationTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers that want the entry must index the
        // fragment's list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View pConvertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder, because the tag is set whenever a row is
        // inflated below.
        if (pConvertView != null) {
            holder = (ViewHolder) pConvertView.getTag();
        } else {
            pConvertView = mLayoutInflater.inflate(R.layout.notification_type_item, parent, false);
            holder = new ViewHolder();
            holder.txtNotificationType = (TextView) pConvertView.findViewById(R.id.notification_type_name);
            holder.toggle = (SwitchCompat) pConvertView.findViewById(R.id.notification_selector);
            pConvertView.setTag(holder);
        }

        holder.txtNotificationType.setText(NotificationSettingsFragment.mNotificationTypeList.get(index).getDisplayName());
        //To stop recursive call of listener when we programatically change isChecked of the view.
        holder.toggle.setOnCheckedChangeListener(null);
        // Block is kept as a string, and Boolean.parseBoolean treats anything other than a
        // case-insensitive "true" as false. So "true" shows the switch off, and "false" or any
        // other value shows it on.
        holder.toggle.setChecked(!Boolean.parseBoolean(NotificationSettingsFragment.mNotificationTypeList.get(index).getBlock()));
        // Skips the thumb animation, so a recycled row shows its new state at once instead of
        // sliding from the previous row's state.
        holder.toggle.jumpDrawablesToCurrentState();
        holder.toggle.invalidate();
        // A fresh listener capturing this row's index is attached after setChecked, so the
        // programmatic change above sends no request.
        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                //To make accordance between toggle value and db value
                NotificationSettingsFragment.mNotificationTypeList.get(index).setBlock(String.valueOf(!isChecked));
                String type = NotificationSettingsFragment.mNotificationTypeList.get(index).getType();
                // Runs after the entry is updated, so the main toggle is computed from the new
                // block value.
                NotificationSettingsFragment.setMainToggle();
                // Offline, the local entry still changes, but no block or unblock request is made
                // for it.
                if (isChecked){
                    if (Utils.isNetworkConnected(activity)){
                        NotificationSettingsFragment.hitForUnblockNotification(type);
                    }
                } else{
                    if (Utils.isNetworkConnected(activity)){
                        NotificationSettingsFragment.hitForBlockNotification(type);
                    }
                }
            }
        });
        return pConvertView;
    }

    /**
     * Detaches the listener first, so setting the switch from code does not trigger a block or
     * unblock request.
     */
    public void setOnCheckedChangeListener(boolean flag){
        mVHolder.toggle.setOnCheckedChangeListener(null);
        mVHolder.toggle.setChecked(flag);
    }


    /**
     * Caches a row's views in its tag, so findViewById runs once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder {
        TextView txtNotificationType;
        SwitchCompat toggle;
    }
}
