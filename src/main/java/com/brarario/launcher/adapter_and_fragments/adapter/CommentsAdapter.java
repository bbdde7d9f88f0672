/*
 * Binds the comments held in the static CommentActivity.mCommentsList to list rows showing
 * commenter name, comment text, relative time and avatar. The adapter keeps no list of its own, so
 * its count and rows always follow that shared list. Rows are recycled through a ViewHolder kept
 * in each row's tag.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CommentActivity;
import com.brarario.launcher.utils.Utils;

public class CommentsAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ViewHolder mVHolder;
	private AQuery aq;
	private Bitmap placeholder ;

	public CommentsAdapter(Context mContext) {
		mLayoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		aq = new AQuery(this.mContext);
		// Loaded once in the constructor; getView gives AQuery the header_gradient resource id as
		// its fallback instead of this bitmap.
		placeholder = aq.getCachedImage(R.drawable.header_gradient);
	}

	@Override
	public int getCount() {
		// Reads the activity's static list on every call, so that list must be set before the list
		// view asks for a count.
		return CommentActivity.mCommentsList.size();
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		// Recycled rows bring their holder in the tag; only new rows are inflated and searched.
		if (convertView != null) {

			mVHolder = (ViewHolder) convertView.getTag();

		} else {
			convertView = mLayoutInflater.inflate(R.layout.comments_item,
					viewGroup, false);

			mVHolder = new ViewHolder();

			mVHolder.txtCommenterName = (TextView) convertView
					.findViewById(R.id.username);

			mVHolder.txtComment = (TextView) convertView
					.findViewById(R.id.comments);

			mVHolder.txtCommentTime = (TextView) convertView
					.findViewById(R.id.createdDate);

			mVHolder.commenterImage = (ImageView) convertView
					.findViewById(R.id.commenterImage);

			convertView.setTag(mVHolder);

		}

		mVHolder.txtCommenterName.setText(CommentActivity.mCommentsList
				.get(position).getUserName());

		mVHolder.txtComment.setText(CommentActivity.mCommentsList.get(position)
				.getComment());

		String lastAccessDateTime = "";

		// The comment date is formatted by Utils.getDateDifference; a null or empty result falls
		// back to the just_now string resource.
		lastAccessDateTime = Utils
				.getDateDifference(CommentActivity.mCommentsList.get(position)
						.getDate());
		if (lastAccessDateTime == null
				|| lastAccessDateTime.equalsIgnoreCase("")) {
			mVHolder.txtCommentTime
					.setText(mContext.getResources().getString(R.string.just_now));
		}else{
			mVHolder.txtCommentTime.setText(lastAccessDateTime);
		}

		// The avatar loads with memory and file caching and no target width, with header_gradient
		// as the fallback resource if the load fails.
		aq.id(mVHolder.commenterImage).image(CommentActivity.mCommentsList.get(position).getWapIconUrl(),
				true, true, 0, R.drawable.header_gradient);
		return convertView;

	}

	static class ViewHolder {
		TextView txtCommentTime, txtComment, txtCommenterName;
		ImageView commenterImage;
	}

}
