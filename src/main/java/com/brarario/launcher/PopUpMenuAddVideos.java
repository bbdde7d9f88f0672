/*
 * Shows a per-video action menu anchored to an image view, with share, favourite, watch-later and
 * offline options. On Honeycomb or newer it inflates a PopupMenu from a menu resource; on older
 * versions it builds an AlertDialog list from a fixed string array. Both paths give every title a
 * Roboto Condensed span and send clicks to the same actions. Watch-later state lives in the shared
 * static StaticConstants.watchLater, a comma-separated id string that both branches read and
 * append to.
 */
package com.brarario.launcher;

import android.app.Activity;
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
import android.widget.Toast;

import com.global.constant.StaticConstants;
import com.global.ui.CustomTypefaceSpan;

public class PopUpMenuAddVideos  {
	/**
	 * Supplies intents, toasts, assets and helpers; the watch-later path casts it to Activity for
	 * analytics, so it must be an Activity when that option is chosen.
	 */
	Context mContext;
	 
	  PopUpMenuAddVideos(Context context) {
	    mContext = context;
	  }

	  public void show(final String Name, final String ClassId, final String ParentCategory,final ImageView img_view) {
	    // PopupMenu only for honeycomb and newer versions
		  if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.HONEYCOMB){
			    // The anchor view decides where the popup opens, so the menu appears beside the
			    // tapped thumbnail.
			    PopupMenu popup = new PopupMenu(mContext, img_view); 
			    MenuInflater inflater = popup.getMenuInflater();
			    inflater.inflate(R.menu.popup_menu_for_videos, popup.getMenu());
			    Typeface font = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Condensed.ttf");
			    // Each inflated title is copied into a SpannableStringBuilder and the font span
			    // covers its full length. The styled copy must be set back as the title, because
			    // styling the copy alone leaves the menu unchanged.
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
		                	Intent i=new Intent(mContext,ShareWithFacebook.class);
				            i.putExtra("classId", ClassId);
				            mContext.startActivity(i);
		                    break;
		                case R.id.setfavourit:
		                	Favourites favourite=new Favourites(mContext);
		                	favourite.setFavourite(ClassId, ParentCategory, Name);
		                    break;
		                case R.id.addtowatchlater: 
		                	// Wrapping both the list and the id in commas makes the check match
		                	// whole ids only. With watchLater "12,34" and ClassId "3", ",12,34,"
		                	// does not contain ",3,", even though "12,34" contains "3".
		                	if(("," + StaticConstants.watchLater.toString() + ",").contains("," + ClassId + ",")){
		                		Toast.makeText(mContext, "This one’s already to Watch Later!",Toast.LENGTH_SHORT).show();
		                	}
		                	else{
		                		Toast.makeText(mContext, "Video added to Watch Later. Don’t forget to finish watching it!",Toast.LENGTH_SHORT).show();
		                		GoogleAnalyticsEvent ga=new GoogleAnalyticsEvent((Activity) mContext,"Watch Later",ParentCategory,Name);
		                		ga.send();
		                		// A comma is inserted only when the list already has content. An
		                		// empty list plus id "7" becomes "7", and adding "9" afterwards
		                		// gives "7,9".
		                		if(StaticConstants.watchLater!=null && StaticConstants.watchLater.length()>0){
		                			StaticConstants.watchLater=StaticConstants.watchLater+","+ClassId;
		                		}else
		                			StaticConstants.watchLater=StaticConstants.watchLater+ClassId;
		                	}
		                	break;
		                case R.id.WatchOffline:
		                	WatchOffline watch=new WatchOffline(ClassId,mContext);
		                	watch.addToWatchOffline();
		                	break;
		                }
		                // Returning true marks the click as handled for every item, including ids
		                // that match no case above.
		                return true;
		            }
		        });
			    
			    popup.show();
		  }else{
			  	// The array order fixes the which index tested in onClick: 0 share, 1 favourite, 2
			  	// watch later, 3 offline. Reordering one side without the other changes what each
			  	// row does.
			  	final String[] menusItems = {"Share", "Add to Favourites", "Add to Watch Later", "Watch Offline"};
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
						}else if(which==2){
		                	// Uses the same whole-id membership test and comma-joined append as
		                	// the PopupMenu branch, so both paths keep watchLater in one format.
		                	if(("," + StaticConstants.watchLater.toString() + ",").contains("," + ClassId + ",")){
		                		Toast.makeText(mContext, "This one’s already to Watch Later!",Toast.LENGTH_SHORT).show();
		                	}
		                	else{
		                		Toast.makeText(mContext, "Video added to Watch Later. Don’t forget to finish watching it!",Toast.LENGTH_SHORT).show();
		                		GoogleAnalyticsEvent ga=new GoogleAnalyticsEvent((Activity) mContext,"Watch Later",ParentCategory,Name);
		                		ga.send();
		                		if(StaticConstants.watchLater!=null && StaticConstants.watchLater.length()>0){
		                			StaticConstants.watchLater=StaticConstants.watchLater+","+ClassId;
		                		}else
		                			StaticConstants.watchLater=StaticConstants.watchLater+ClassId;
		                	}
						}else if(which==3){
		                	WatchOffline watch=new WatchOffline(ClassId,mContext);
		                	watch.addToWatchOffline();
		                }
					}
				});
				builder.show();
		  }
	  }
}
