/*
 * Shows a reduced action menu for an item, offering only share and add-to-favourites, anchored to
 * an image view. Honeycomb or newer devices get a PopupMenu inflated from a menu resource, and
 * older ones get an AlertDialog list built from a two-entry array. Both paths restyle titles with
 * a Roboto Condensed span and route clicks to the same two actions.
 */
package com.brarario.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.global.ui.CustomTypefaceSpan;

public class PopUpMenuAddWithoutSomeFunctions  {
	Context mContext;
	 
	  PopUpMenuAddWithoutSomeFunctions(Context context) {
	    mContext = context;
	  }
	  
	  public void show(final String Name, final String ClassId, final String ParentCategory,final ImageView img_view) {
		 // PopupMenu only for honeycomb and newer versions
		  if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.HONEYCOMB){
			  
			    // The anchor view decides where the popup opens; mContext supplies the font asset
			    // and starts the share activity.
			    PopupMenu popup = new PopupMenu(mContext, img_view); 
			    MenuInflater inflater = popup.getMenuInflater();
			    inflater.inflate(R.menu.popup_menu_add_without_some_functions, popup.getMenu());
			    Typeface font = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Condensed.ttf");
			    // Titles are copied into spannable builders with the font span over their whole
			    // length and then written back, since styling the copy alone would leave the menu
			    // unchanged.
			    for (int i = 0; i < popup.getMenu().size(); i++) {
					SpannableStringBuilder s = new SpannableStringBuilder(popup.getMenu().getItem(i).getTitle());
				    	s.setSpan(new CustomTypefaceSpan("", font), 0, s.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				     popup.getMenu().getItem(i).setTitle(s);
				    
			    }   	    	
			    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
		            public boolean onMenuItemClick(MenuItem item) {
		                switch (item.getItemId()) {
		                case R.id.share:  
		                        	// Only the class id travels to the share screen; name and
		                        	// category go only to the favourite action.
		                        	Intent i=new Intent(mContext,ShareWithFacebook.class);
		        		            i.putExtra("classId", ClassId);
		        		            mContext.startActivity(i);
		                    break;
		                case R.id.setfavourit:
		                	Favourites favourite=new Favourites(mContext);
		                	favourite.setFavourite(ClassId, ParentCategory, Name);
		                    break;
		                }
		                // Every item, matched or not, is reported as handled.
		                return true;
		            }
		        });
			    
			    popup.show();
		  }else{
			  	// The array order must match the which checks in onClick: 0 shares and 1 adds to
			  	// favourites.
			  	final String[] menusItems = {"Share", "Add to Favourites"};
				AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
				Typeface font = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Condensed.ttf");
				final SpannableStringBuilder[] sb = new SpannableStringBuilder[menusItems.length];
				for (int i = 0; i < menusItems.length; i++) {
					SpannableStringBuilder s = new SpannableStringBuilder(menusItems[i]);
					s.setSpan(new CustomTypefaceSpan("", font), 0, s.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					sb[i] = s;
				}
				builder.setItems(sb, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which==0){
							Intent i=new Intent(mContext,ShareWithFacebook.class);
				            i.putExtra("classId", ClassId);
				            mContext.startActivity(i);
				            
						}else if(which==1){
							Favourites favourite=new Favourites(mContext);
		                	favourite.setFavourite(ClassId, ParentCategory, Name);
						}
					}
				});
				builder.show();
		  }
	  }
	  
}
