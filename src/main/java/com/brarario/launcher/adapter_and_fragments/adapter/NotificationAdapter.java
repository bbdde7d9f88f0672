/*
 * Backs the notifications list view, taking its row count and the data for each row from the
 * static mNotificationList on NotificationViewActivity. Each row shows an image loaded through
 * AQuery, a sender-and-message line formatted from a string resource and rendered as HTML, and a
 * relative age from Utils.getDateDifference. The notification type decides which icon URL is
 * loaded and whether the sender's name appears in the text.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.NotificationViewActivity;
import com.brarario.launcher.utils.Utils;

public class NotificationAdapter extends BaseAdapter {
	//data members
	private Context mContext;
	private LayoutInflater mLayoutInflater;

	private ViewHolder mVHolder;

	/**
	 * A single AQuery instance bound to the adapter's context serves every row's image load.
	 */
	AQuery aq;
	Bitmap placeholder;
	public NotificationAdapter(Context mContext){
		mLayoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		aq = new AQuery(this.mContext);
		placeholder = aq.getCachedImage(R.drawable.header_gradient);
	}

	@Override
	public int getCount() {
		// The list must already be filled and non-null on the activity before the list view
		// queries the count.
		return NotificationViewActivity.mNotificationList.size();

	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView != null){
			mVHolder = (ViewHolder)convertView.getTag();
		}else{
			convertView = mLayoutInflater.inflate(R.layout.notification_item, parent, false);
			mVHolder = new ViewHolder();
			mVHolder.txtUsernameAndMessage = (TextView) convertView.findViewById(R.id.usernameAndMessage);
			mVHolder.txtActionTime = (TextView) convertView.findViewById(R.id.actionTime);
			mVHolder.profileImage = (ImageView) convertView.findViewById(R.id.profileImage);
			convertView.setTag(mVHolder);
		}

		// The types userfollow, fbfriend, welcome, fbconnect, promotion and screenName, matched
		// ignoring case, load the WAP icon URL. A null type, spam, or any other type loads the
		// device icon URL instead.
		if(NotificationViewActivity.mNotificationList.get(position).getType()!= null && 
				(NotificationViewActivity.mNotificationList.get(position).getType().equalsIgnoreCase("userfollow") 
				||  NotificationViewActivity.mNotificationList.get(position).getType().equalsIgnoreCase("fbfriend") ||  NotificationViewActivity.mNotificationList.get(position).getType().equalsIgnoreCase("welcome")
				|| NotificationViewActivity.mNotificationList.get(position).getType().equalsIgnoreCase("fbconnect")
				|| NotificationViewActivity.mNotificationList.get(position).getType().equalsIgnoreCase("promotion")
				|| NotificationViewActivity.mNotificationList.get(position).getType().equalsIgnoreCase("screenName")
				)){
			// In AQuery's image call the two true flags enable the memory and file caches, 0 means
			// no target width, and header_gradient is the fallback if the load fails.
			aq.id(mVHolder.profileImage).image(NotificationViewActivity.mNotificationList.get(position).getWapIconUrl(), true, true, 0, R.drawable.header_gradient);
		}else{
			aq.id(mVHolder.profileImage).image(NotificationViewActivity.mNotificationList.get(position).getDeviceIconUrl(), true, true, 0, R.drawable.header_gradient);
		}

		String notifyType = NotificationViewActivity.mNotificationList.get(position).getType();

		// For spam, promotion and screenName an empty string fills the sender slot of the
		// two-argument format, so only the message is shown; every other type, including null,
		// gets the sender. With sender S and message M the text is the resource formatted with S
		// and M, then parsed as HTML.
		if(notifyType != null && notifyType.equalsIgnoreCase("spam")){
			mVHolder.txtUsernameAndMessage.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.txt_username_message), "",NotificationViewActivity.mNotificationList.get(position).getMessage())));
		}else if(notifyType != null && notifyType.equalsIgnoreCase("promotion")){
			mVHolder.txtUsernameAndMessage.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.txt_username_message), "",NotificationViewActivity.mNotificationList.get(position).getMessage())));
		}else if(notifyType !=null && notifyType.equalsIgnoreCase("screenName")){
			mVHolder.txtUsernameAndMessage.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.txt_username_message), "",NotificationViewActivity.mNotificationList.get(position).getMessage())));
		}else{
			mVHolder.txtUsernameAndMessage.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.txt_username_message), NotificationViewActivity.mNotificationList.get(position).getSender(),NotificationViewActivity.mNotificationList.get(position).getMessage())));
		}

		// The row's age is shown relative to now, using the same helper as the dashboard rows.
		String timeAgo = Utils.getDateDifference(NotificationViewActivity.mNotificationList.get(position).getCreateDate());
		mVHolder.txtActionTime.setText(timeAgo);


		return convertView;
	}



	//View Holder Class
	static class ViewHolder{

		ImageView profileImage;
		TextView txtUsernameAndMessage;
		TextView txtActionTime;

	}

}
