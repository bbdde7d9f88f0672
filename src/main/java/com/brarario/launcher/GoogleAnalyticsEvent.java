/*
 * Holds one analytics event and reports it on send: EasyTracker is bound to the stored activity,
 * then the screen name, event name and status go out as category, action and label, with no value.
 */
package com.brarario.launcher;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class GoogleAnalyticsEvent {
	
	String mScreenName="",mEventName="",mStatus="";
	Activity mActivity;  
	
	private Tracker tracker;
	
	public GoogleAnalyticsEvent(Activity activity,String screenName, String eventName,String Status) {
		
		mActivity = activity;
		mScreenName = screenName;
		mEventName = eventName;
		mStatus = Status;
	}
	
	public void send(){	
		EasyTracker.getInstance().setContext(mActivity);
		
		tracker = EasyTracker.getTracker();
		
		EasyTracker.getTracker().trackEvent(mScreenName,mEventName,mStatus, null);
		
	}

}
