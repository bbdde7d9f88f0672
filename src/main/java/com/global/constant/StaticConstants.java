/*
 * Keeps process-wide mutable state in public static fields: a shared index, a popular flag, a
 * watch-later string, and many Vector lists of sub-categories, content items, preferences and user
 * information. Every list starts as null, so readers must check for null before iterating, and any
 * code can replace or clear a list. Vector synchronizes single calls, but not a check followed by
 * a use.
 */
package com.global.constant;

import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.UserInfo;

import java.util.Vector;

public class StaticConstants {

    /**
     * Starts at 0 and is shared by all readers; nothing here bounds it against the size of any
     * list.
     */
    public static int index = 0;
    public static boolean popular = false;
    /**
     * Starts as an empty string rather than null, unlike the Vector fields below.
     */
    public static String watchLater="";

    public static Vector<Retail_Object_Sub_Category_Child_Operator> TV_Sub_Cat = null;
    public static Vector<Retail_Object_Sub_Category_Child_Operator> my_movies = null;
    public static Vector<Retail_Object_Sub_Category_Child_Operator> my_tv = null;
    public static Vector<Retail_Object_Sub_Category_Child_Operator> my_tvShows = null;
    public static Vector<Retail_Object_Sub_Category_Child_Operator> my_videos = null;
    public static Vector<Retail_Object_Content_Class> last_viewed=null;
    public static Vector<Retail_Object_Content_Class> most_popular_movies=null;
    public static Vector<Retail_Object_Content_Class> most_popular_movies1=null;
    public static Vector<Retail_Object_Content_Class> most_popular_tv=null;
    public static Vector<Retail_Object_Content_Class> most_popular_tv1=null;
    public static Vector<Retail_Object_Content_Class> most_popular_tv_shows=null;
    public static Vector<Retail_Object_Content_Class> most_popular_videos=null;
    public static Vector<Retail_Object_Content_Class> most_popular_videos1=null;
    public static Vector<Retail_Object_Content_Class> myFav_Movies=null;
    public static Vector<Retail_Object_Content_Class> myFav_Tv=null;
    public static Vector<Retail_Object_Content_Class> myFav_TvShows=null;
    public static Vector<Retail_Object_Content_Class> myFav_Videos=null;
    public static Vector<Retail_Object_CDS_LeafCategory_Content_Parent> get_user_preferences= null;
    public static Vector<UserInfo> userVector = null;

}
