/*
 * Binds each sub-category child in the vector to one left-menu row that shows its Name with the
 * row's image hidden. Positions serve as item ids and index straight into the vector.
 */
package brarario.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;

import java.util.Vector;

// The side list of a section's sub-categories, in the left menu's row, by name and without icon.
public class Retail_Main_ActionBarMenu_Left extends BaseAdapter {

	private final Context context;
	private final Vector<Retail_Object_Sub_Category_Child_Operator> vector;

	public Retail_Main_ActionBarMenu_Left(Context context, Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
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
		// Ids are plain positions, with no stored id behind them.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.retail_actionbar_leftmenu_row, parent, false);
			// The image is hidden only on inflation, which is enough because every recycled row
			// came through this branch. Only the text is reset on reuse.
			view.findViewById(R.id.img_view).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.text_item)).setText(vector.get(position).Name);
		return view;
	}
}
