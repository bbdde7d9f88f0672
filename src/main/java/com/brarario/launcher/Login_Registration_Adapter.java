/*
 * Backs a two-page pager whose pages are both Login_Registration_Views fragments. The constructor
 * fills titles in order, and getItem, getCount and getPageTitle all index into that list, so page
 * 0 is "LOG IN" and page 1 is "CREATE NEW ACCOUNT".
 */
package com.brarario.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/*
 * Login_Registration adapter class will create Login / SignUp pages  
 */

public class Login_Registration_Adapter extends FragmentPagerAdapter {

	private ArrayList<String> 	titles 	= new ArrayList<String>();
	
	public static final String key_login 				= "LOG IN";
	public static final String key_create_new_account 	= "CREATE NEW ACCOUNT";

    public Login_Registration_Adapter(FragmentManager fm) {
        super(fm);
        
        populate_Titles();	
    }
    
    
    private void populate_Titles()
    {
    	try {
			
    		titles.add(key_login);
    		titles.add(key_create_new_account);			

		} catch (Exception e) {
			
			System.out.println("");
		}
    }

    @Override
    public Fragment getItem(int position) 
    {
		Login_Registration_Views myFragment = new Login_Registration_Views();
		Bundle data = new Bundle();
		// The tab title doubles as the current_page argument, so the fragment receives the same
		// string the tab shows.
		data.putString("current_page", titles.get(position));
		myFragment.setArguments(data);
		
    	return myFragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) 
    {
        return titles.get(position);
    }
}
