/*
 * Supplies the rows of a left-side menu list from a Vector of Common_Object entries, inflating a
 * fresh view on every getView call. Each entry is either a heading, shown by its ActualName or
 * hidden when that name is empty, or an item whose ActualName is the label and whose Name picks an
 * icon. getCount and getItem read the caller's Vector directly, so its current size and contents
 * are used each time the list asks for rows.
 */
package brarario.objects;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.global.objects.Common_Object;
import com.brarario.launcher.R;

import java.util.Vector;

public class Retail_Main_ActionBarMenu_LeftMenu extends BaseAdapter {

	private Context context;
	private Vector<Common_Object> vector;
	private LayoutInflater inflater = null;
	private static final int KEY_ROW = 0;
	private static final int KEY_ROW_WITH_ARROW = 1;
	private static final int KEY_TOTAL = 2;

	public Retail_Main_ActionBarMenu_LeftMenu(Context context, Vector<Common_Object> vector) {
		this.context = context;
		this.vector = vector;
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		return vector.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index serves as the id, so an id only keeps pointing at the same entry while the
		// Vector's order is unchanged.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return KEY_TOTAL;
	}
	
	@Override
    public View getView(int position, View view, ViewGroup parent) {

		// A new holder and a newly inflated view are made on every call; the passed-in view is
		// overwritten, not reused, so each row's visibility and icon are set from scratch.
		ViewHolder holder = new ViewHolder();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final Common_Object data = (Common_Object) getItem(position);

		if (data.isHeading) {

			view = inflater.inflate(R.layout.retail_actionbar_leftmenu_row_heading, null);
			// A heading row carries no actions of its own: both listeners are cleared and
			// long-press is turned off.
			view.setOnClickListener(null);
			view.setOnLongClickListener(null);
			view.setLongClickable(false);

			holder.heading = (TextView) view.findViewById(R.id.heading);
			holder.headingLayout = (LinearLayout) view.findViewById(R.id.heading_layout);

			// An empty ActualName hides both the text and its layout, leaving the heading row with
			// no visible content.
			if (data.ActualName.equalsIgnoreCase("")) {
				holder.heading.setVisibility(View.GONE);
				holder.headingLayout.setVisibility(View.GONE);
			} else {
				holder.headingLayout.setVisibility(View.VISIBLE);
				holder.heading.setVisibility(View.VISIBLE);
				holder.heading.setText(data.ActualName);
			}

		} else {

			view = inflater.inflate(R.layout.retail_actionbar_leftmenu_row, null);

			holder.textItem = (TextView) view.findViewById(R.id.text_item);
			holder.img_view = (ImageView) view.findViewById(R.id.img_view);

			holder.textItem.setText(data.ActualName);
			
			// Icons are chosen by Name, compared ignoring case, while the shown label comes from
			// ActualName; for example Name "movies" matches "Movies" and gets icon_movies.
			if(data.Name.toString().equalsIgnoreCase("Invite Friends")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_invite_friends));	
				
				// Set font color for friends
				
				SpannableStringBuilder s = new SpannableStringBuilder(
						holder.textItem.getText().toString());

				// Characters 14 to 26 of the label get the RGB colour (29, 169, 218), since the
				// end index 27 is exclusive (13 characters); a label shorter than 27 characters
				// makes setSpan throw, the catch prints it, and the label is then set uncoloured.
				try {
					s.setSpan(
							new ForegroundColorSpan(Color.rgb(29, 169, 218)),
							14, 27,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} catch (Exception e) {
					e.printStackTrace();
				}

				holder.textItem.setText(s);
			}
			else if(data.Name.toString().equalsIgnoreCase("Home_home")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_home));
			}
			
			else if(data.Name.toString().equalsIgnoreCase("Movies")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_movies));
			}
			
			else if(data.Name.toString().equalsIgnoreCase("TVShows")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tvshow));
			}
			
			else if(data.Name.toString().equalsIgnoreCase("Videos")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_videos));
			}
			
			else if(data.Name.toString().equalsIgnoreCase("LiveTv")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_livetv));
			}else if(data.Name.toString().equalsIgnoreCase("My Favourites")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_favourite));
			}
			
			else if(data.Name.toString().equalsIgnoreCase("My Wallet")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_wallet));
			}
			
			else if(data.Name.toString().equalsIgnoreCase("My Subscriptions")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_subscription));
			}
			
			else if(data.Name.toString().equalsIgnoreCase("My Recordings")){
				
				holder.img_view.setVisibility(View.VISIBLE);
				holder.img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_recording));
			}
			
			
			else{
				// A Name with no icon match hides the image so the label stands alone.
				holder.img_view.setVisibility(View.GONE);
			}
		}

		return view;
	}

	/**
	 * The holder only groups the view lookups within one getView call; it is not attached to the
	 * view as a tag.
	 */
	private class ViewHolder {
		
		private TextView heading;
		private LinearLayout headingLayout;
		private TextView textItem;
		private ImageView img_view;
		
	}

}
