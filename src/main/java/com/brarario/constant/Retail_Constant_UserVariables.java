/*
 * Holds the program's shared retail state in two lazily created singletons. The outer class keeps
 * per-screen content, delivery, ad, subscription and search objects. The nested ApplicationScope
 * keeps user, mobile and login objects plus per-section category objects and vectors. Each
 * instance field starts as a fresh empty object and is reached through a getter that returns the
 * live reference and a setter that swaps it, so every caller of getInstance reads and changes the
 * same objects. The outer instance captures ApplicationScope's singleton when it is built, and a
 * generic add and a varargs clear work on any vector while swallowing errors.
 */
package com.brarario.constant;

import brarario.objects.AdServer;
import brarario.objects.Retail_Object_Bundle_Content_Detail_Parent;
import brarario.objects.Retail_Object_CDS_Delivery;
import brarario.objects.Retail_Object_CDS_Free_Content_Parent;
import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Change_Password_Info;
import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Generate_Otp_Info;
import brarario.objects.Retail_Object_Get_User_Detail_Info;
import brarario.objects.Retail_Object_Leaf_Content_Detail_Parent;
import brarario.objects.Retail_Object_My_SubsInfo;
import brarario.objects.Retail_Object_Preview_Delivery;
import brarario.objects.Retail_Object_PurchaseDetails;
import brarario.objects.Retail_Object_Registration_info;
import brarario.objects.Retail_Object_Search_Count;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;
import brarario.objects.Retail_Object_Update_User_Details;
import brarario.objects.Retail_Objects_LoginInfo;
import brarario.objects.Retail_Objects_User_Login_Info;
import brarario.objects.Retail_Objects_User_Mobile_Info;
import brarario.objects.Retail_Objects_View_User_Details;

import java.util.Vector;

/**
 * T is used only by add and clear. getInstance returns the instance through a wildcard type, so a
 * caller that wants to pass real values to those two methods must first cast the result to a
 * concrete Retail_Constant_UserVariables type.
 */
public class Retail_Constant_UserVariables<T>
{
	/**
	 * Filled once, when the outer singleton is constructed, from ApplicationScope's own singleton.
	 * Both routes reach the same object until setObj_application_scope stores a different one;
	 * after that, ApplicationScope.getInstance() and this field can point at different scopes.
	 */
	public ApplicationScope obj_application_scope = ApplicationScope.getInstance();
 /*
  * Vectors
  */
	/*global static vector */
	public static Vector<Retail_Object_Get_User_Detail_Info> get_user_details_vect;
	/**
	 * These static vectors have no initializer, so each stays null until some code assigns it.
	 * Passing one that is still null to add makes the call return false, and clear skips it.
	 */
	public static Vector<Retail_Object_Registration_info> registration_vect;
	public static Vector<Retail_Object_Change_Password_Info> change_password_vect;
	public static Vector<Retail_Object_Generate_Otp_Info> otp_vect;
	public static Vector<Retail_Object_Update_User_Details>update_user_details_vect;
	public static Vector<Retail_Object_PurchaseDetails> purchase_details_vect;
	/**
	 * The only instance handed out by getInstance. It stays null until the first call.
	 */
	private static Retail_Constant_UserVariables<?> uniqInstance;
	/**
	 * Synchronized so that two threads entering together cannot both see null and build two
	 * instances. If that happened, each would hold its own set of content objects.
	 */
	public static synchronized Retail_Constant_UserVariables<?> getInstance()
	{
		if( uniqInstance == null)
		{
			// The type argument is inferred here and has no effect at runtime. Every later call
			// returns this same object.
			uniqInstance = new Retail_Constant_UserVariables<>();
		}

		return uniqInstance;
	}
	/**
	 * Generic Mthod Used to add data to vector
	 * @param gen_vector
	 * @param v
	 * @return true if the object was added
	 */
	public boolean add (Vector<T> gen_vector , T v ){
		// Any exception from the add is caught, so a failure shows only as the false return. For
		// example, a null gen_vector throws NullPointerException, which is caught, and the method
		// returns false.
		try{
			// Vector.add synchronizes on the vector itself. Adding the same object twice stores it
			// twice, because a Vector keeps duplicates.
			gen_vector.add(v);
			return true;
		}catch(Exception e2){

		}
		// Reached only when the add threw.
		return false;
	}
	/**
	 * Generaic Clear Method Used TO clear different vectors in single call
	 * @param vectors
	 */
	public void clear(Vector<T>...vectors ){

		// Each vector is cleared inside its own try. An exception on one entry does not stop the
		// loop, so the vectors after it are still cleared.
		for(int i=0;i<vectors.length ;i++)
			try{
				Vector<T> gen_vector = vectors[i];
				// Null entries are skipped, and so are vectors that are already empty. For
				// example, clear(a, null, b) with a holding 3 items and b empty clears only a.
				if(gen_vector!=null && gen_vector.size()>0){
					gen_vector.clear();
				}
			}catch(Exception e1){

			}
	}
	/**
	 * Get Object Mthod for Application Scope
	 * @return
	 */
	public ApplicationScope getObj_application_scope() {
		// Returns the live scope object, not a copy, so changes made through it are visible to
		// every other holder.
		return obj_application_scope;
	}
	/**
	 * Set Method for Application scope in uv
	 * @param obj_application_scope
	 */
	public void setObj_application_scope(ApplicationScope obj_application_scope) {
		// Replaces only this instance's reference. ApplicationScope's own singleton stays
		// unchanged.
		this.obj_application_scope = obj_application_scope;
	}
	/**
	 * Like every per-instance field here, this starts as a new empty object, so its getter never
	 * returns null unless a setter stores null.
	 */
	private Retail_Object_Leaf_Content_Detail_Parent _uv_o_leaf_content_detail =new
	Retail_Object_Leaf_Content_Detail_Parent();
	public Retail_Object_Leaf_Content_Detail_Parent
	get_uv_o_leaf_content_detail() {
		return _uv_o_leaf_content_detail;
	}
	public void set_uv_o_leaf_content_detail(
			Retail_Object_Leaf_Content_Detail_Parent
			_uv_o_leaf_content_detail) {
		this._uv_o_leaf_content_detail = _uv_o_leaf_content_detail;
	}
	private Retail_Object_Bundle_Content_Detail_Parent
	_uv_o_bundle_content_detail = new Retail_Object_Bundle_Content_Detail_Parent
	();
	public Retail_Object_Bundle_Content_Detail_Parent
	get_uv_o_bundle_content_detail() {
		return _uv_o_bundle_content_detail;
	}
	public void set_uv_o_bundle_content_detail(
			Retail_Object_Bundle_Content_Detail_Parent
			_uv_o_bundle_content_detail) {
		this._uv_o_bundle_content_detail = _uv_o_bundle_content_detail;
	}
	/**
	 * Home, liveTv, movies, music and videos each get a separate free-content object of the same
	 * type. Loading one section therefore does not overwrite another.
	 */
	private Retail_Object_CDS_Free_Content_Parent _uv_o_free_stuff_home = new
	Retail_Object_CDS_Free_Content_Parent();
	/*home
	 */
	public Retail_Object_CDS_Free_Content_Parent get_uv_o_free_stuff_home() {
		return _uv_o_free_stuff_home;
	}
	public void set_uv_o_free_stuff_home(
			Retail_Object_CDS_Free_Content_Parent
			_uv_o_free_contet_home) {
		this._uv_o_free_stuff_home = _uv_o_free_contet_home;
	}
	/**
	 * Free-content holder for the liveTv section, independent of the home one above.
	 */
	private Retail_Object_CDS_Free_Content_Parent
	_uv_o_free_stuff_liveTv = new Retail_Object_CDS_Free_Content_Parent();
	/*liveTv
	 */
	public Retail_Object_CDS_Free_Content_Parent get_uv_o_free_stuff_liveTv
	() {
		return _uv_o_free_stuff_liveTv;
	}
	public void set_uv_o_free_stuff_liveTv(
			Retail_Object_CDS_Free_Content_Parent
			_uv_o_free_contet_liveTv) {
		this._uv_o_free_stuff_liveTv = _uv_o_free_contet_liveTv;
	}
	/**
	 * Free-content holder for the movies section.
	 */
	private Retail_Object_CDS_Free_Content_Parent
	_uv_o_free_stuff_movies = new Retail_Object_CDS_Free_Content_Parent();
	/*movies
	 */
	public Retail_Object_CDS_Free_Content_Parent get_uv_o_free_stuff_movies
	() {
		return _uv_o_free_stuff_movies;
	}
	public void set_uv_o_free_stuff_movies(
			Retail_Object_CDS_Free_Content_Parent
			_uv_o_free_contet_movies) {
		this._uv_o_free_stuff_movies = _uv_o_free_contet_movies;
	}
	/**
	 * Free-content holder for the music section.
	 */
	private Retail_Object_CDS_Free_Content_Parent
	_uv_o_free_stuff_music = new Retail_Object_CDS_Free_Content_Parent();
	/*music
	 */
	public Retail_Object_CDS_Free_Content_Parent get_uv_o_free_stuff_music
	() {
		return _uv_o_free_stuff_music;
	}
	public void set_uv_o_free_stuff_music(
			Retail_Object_CDS_Free_Content_Parent
			_uv_o_free_contet_music) {
		this._uv_o_free_stuff_music = _uv_o_free_contet_music;
	}
	/**
	 * Free-content holder for the videos section.
	 */
	private Retail_Object_CDS_Free_Content_Parent
	_uv_o_free_stuff_videos = new Retail_Object_CDS_Free_Content_Parent();
	/*videos
	 */
	public Retail_Object_CDS_Free_Content_Parent get_uv_o_free_stuff_videos
	() {
		return _uv_o_free_stuff_videos;
	}
	public void set_uv_o_free_stuff_videos(
			Retail_Object_CDS_Free_Content_Parent
			_uv_o_free_contet_videos) {
		this._uv_o_free_stuff_videos = _uv_o_free_contet_videos;
	}
	/**
	 * A single delivery object is shared by every caller of the singleton. A set here is seen by
	 * all readers that fetch it afterwards.
	 */
	private Retail_Object_CDS_Delivery _uv_o_cds_delivery = new
	Retail_Object_CDS_Delivery();
	public Retail_Object_CDS_Delivery get_uv_o_cds_delivery() {
		return _uv_o_cds_delivery;
	}
	public void set_uv_o_cds_delivery(Retail_Object_CDS_Delivery
			_uv_o_cds_delivery) {
		this._uv_o_cds_delivery = _uv_o_cds_delivery;
	}
	/**
	 * Holds a sub-category of type Retail_Object_Sub_Category_Parent_Operator. The leaf variant
	 * below uses a different content type.
	 */
	private Retail_Object_Sub_Category_Parent_Operator
	_uv_o_sub_category_not_leaf = new Retail_Object_Sub_Category_Parent_Operator
	();
	public Retail_Object_Sub_Category_Parent_Operator
	get_uv_o_sub_category_not_leaf() {
		return _uv_o_sub_category_not_leaf;
	}
	public void set_uv_o_sub_category_not_leaf(
			Retail_Object_Sub_Category_Parent_Operator
			_uv_o_sub_category_not_leaf) {
		this._uv_o_sub_category_not_leaf = _uv_o_sub_category_not_leaf;
	}
	/**
	 * Shares its type with the related-content field below, but the two are distinct instances and
	 * do not affect each other.
	 */
	private Retail_Object_CDS_LeafCategory_Content_Parent
	_uv_o_sub_category_leaf = new Retail_Object_CDS_LeafCategory_Content_Parent
	();
	public Retail_Object_CDS_LeafCategory_Content_Parent
	get_uv_o_sub_category_leaf() {
		return _uv_o_sub_category_leaf;
	}
	public void set_uv_o_sub_category_leaf(
			Retail_Object_CDS_LeafCategory_Content_Parent
			_uv_o_sub_category_leaf) {
		this._uv_o_sub_category_leaf = _uv_o_sub_category_leaf;
	}
	/**
	 * A separate leaf-category object used for related content, kept apart from the sub-category
	 * leaf above.
	 */
	private Retail_Object_CDS_LeafCategory_Content_Parent
	_uv_o_related_content_detail = new Retail_Object_CDS_LeafCategory_Content_Parent
	();
	public Retail_Object_CDS_LeafCategory_Content_Parent
	get_uv_o_related_content_detail() {
		return _uv_o_related_content_detail;
	}
	public void set_uv_o_related_content_detail(
			Retail_Object_CDS_LeafCategory_Content_Parent
			_uv_o_related_content_detail) {
		this._uv_o_related_content_detail = _uv_o_related_content_detail;
	}
	/**
	 * A single Retail_Object_Content_Class kept alongside the related-content list above.
	 */
	private Retail_Object_Content_Class _uv_o_related_content_detail_hit
	= new Retail_Object_Content_Class();
	public Retail_Object_Content_Class
	get_uv_o_related_content_detail_hit() {
		return _uv_o_related_content_detail_hit;
	}
	public void set_uv_o_related_content_detail_hit(
			Retail_Object_Content_Class
			_uv_o_related_content_detail_hit) {
		this._uv_o_related_content_detail_hit = _uv_o_related_content_detail_hit;
	}
	/**
	 * Banner and full ads use two distinct AdServer objects, so setting one leaves the other
	 * unchanged.
	 */
	private AdServer _uv_o_ad_banner = new AdServer();
	public AdServer get_uv_o_ad_banner() {
		return _uv_o_ad_banner;
	}
	public void set_uv_o_ad_banner(AdServer _uv_o_ad_banner) {
		this._uv_o_ad_banner = _uv_o_ad_banner;
	}
	/**
	 * Second, independent AdServer, separate from the banner ad.
	 */
	private AdServer _uv_o_ad_full = new AdServer();
	public AdServer get_uv_o_ad_full() {
		return _uv_o_ad_full;
	}
	public void set_uv_o_ad_full(AdServer _uv_o_ad_full) {
		this._uv_o_ad_full = _uv_o_ad_full;
	}
	/**
	 * Uses the _as_o prefix although it is an instance field of the outer class, not of
	 * ApplicationScope.
	 */
	private Retail_Object_My_SubsInfo
	_as_o_cds_mysub_category = new Retail_Object_My_SubsInfo();

	public Retail_Object_My_SubsInfo get_as_o_cds_mysub_category() {
		return _as_o_cds_mysub_category;
	}
	public void set_as_o_cds_mysub_category(
			Retail_Object_My_SubsInfo as_o_cds_mysub_category) {
		this._as_o_cds_mysub_category = as_o_cds_mysub_category;
	}
	//To Get the User informations and Mobile Informations
	public static class ApplicationScope{
		/**
		 * ApplicationScope's own lazily created instance, separate from the outer class's
		 * singleton.
		 */
		private static ApplicationScope uniqInstance;
		/**
		 * The user mobile, user login, user details and login info objects each start as empty
		 * instances and are replaced wholesale through their setters.
		 */
		private Retail_Objects_User_Mobile_Info
		_as_o_juventus_obj_user_mobile_info = new
		Retail_Objects_User_Mobile_Info();
		private Retail_Objects_User_Login_Info
		_as_o_juventus_obj_user_login_info = new
		Retail_Objects_User_Login_Info();
		private Retail_Objects_View_User_Details
		_as_o_juventus_obj_user_details = new
		Retail_Objects_View_User_Details();
		private Retail_Objects_LoginInfo
		_as_o_juventus_obj_login_info = new Retail_Objects_LoginInfo();
		/**
		 * Synchronized for the same reason as the outer getInstance. All fields of the class,
		 * including those declared after this method, are initialized before the new instance is
		 * returned.
		 */
		public static synchronized ApplicationScope getInstance(){
			if(uniqInstance==null){
				uniqInstance = new ApplicationScope();
			}
			return uniqInstance;
		}
		/**
		 * One leaf-category object for each of home, liveTv, movies, music and videos, each
		 * exposed through its own get and set pair.
		 */
		private Retail_Object_CDS_LeafCategory_Content_Parent
		_as_o_cds_leaf_category_home = new Retail_Object_CDS_LeafCategory_Content_Parent
		();
		private Retail_Object_CDS_LeafCategory_Content_Parent
		_as_o_cds_leaf_category_liveTv = new Retail_Object_CDS_LeafCategory_Content_Parent
		();
		private Retail_Object_CDS_LeafCategory_Content_Parent
		_as_o_cds_leaf_category_movies = new Retail_Object_CDS_LeafCategory_Content_Parent
		();
		private Retail_Object_CDS_LeafCategory_Content_Parent
		_as_o_cds_leaf_category_music = new Retail_Object_CDS_LeafCategory_Content_Parent
		();
		private Retail_Object_CDS_LeafCategory_Content_Parent
		_as_o_cds_leaf_category_videos = new Retail_Object_CDS_LeafCategory_Content_Parent
		();
		public Retail_Object_CDS_LeafCategory_Content_Parent
		get_as_o_cds_leaf_category_liveTv() {
			return _as_o_cds_leaf_category_liveTv;
		}
		public void set_as_o_cds_leaf_category_liveTv(
				Retail_Object_CDS_LeafCategory_Content_Parent
				_as_o_cds_leaf_category_liveTv) {
			this._as_o_cds_leaf_category_liveTv = _as_o_cds_leaf_category_liveTv;
		}
		public Retail_Object_CDS_LeafCategory_Content_Parent
		get_as_o_cds_leaf_category_home() {
			return _as_o_cds_leaf_category_home;
		}
		public void set_as_o_cds_leaf_category_home(
				Retail_Object_CDS_LeafCategory_Content_Parent
				_as_o_cds_leaf_category_home) {
			this._as_o_cds_leaf_category_home = _as_o_cds_leaf_category_home;
		}
		public Retail_Object_CDS_LeafCategory_Content_Parent
		get_as_o_cds_leaf_category_movies() {
			return _as_o_cds_leaf_category_movies;
		}
		public void set_as_o_cds_leaf_category_movies(
				Retail_Object_CDS_LeafCategory_Content_Parent
				_as_o_cds_leaf_category_movies) {
			this._as_o_cds_leaf_category_movies = _as_o_cds_leaf_category_movies;
		}
		public Retail_Object_CDS_LeafCategory_Content_Parent
		get_as_o_cds_leaf_category_music() {
			return _as_o_cds_leaf_category_music;
		}
		public void set_as_o_cds_leaf_category_music(
				Retail_Object_CDS_LeafCategory_Content_Parent
				_as_o_cds_leaf_category_music) {
			this._as_o_cds_leaf_category_music = _as_o_cds_leaf_category_music;
		}
		public Retail_Object_CDS_LeafCategory_Content_Parent
		get_as_o_cds_leaf_category_videos() {
			return _as_o_cds_leaf_category_videos;
		}
		public void set_as_o_cds_leaf_category_videos(
				Retail_Object_CDS_LeafCategory_Content_Parent
				_as_o_cds_leaf_category_videos) {
			this._as_o_cds_leaf_category_videos = _as_o_cds_leaf_category_videos;
		}
		/**
		 * One sub-category object per section, following the same per-section split as the leaf
		 * categories above.
		 */
		private Retail_Object_Sub_Category_Parent_Operator
		_as_o_cds_sub_category_home = new Retail_Object_Sub_Category_Parent_Operator
		();
		private Retail_Object_Sub_Category_Parent_Operator
		_as_o_cds_sub_category_liveTv = new Retail_Object_Sub_Category_Parent_Operator
		();
		private Retail_Object_Sub_Category_Parent_Operator
		_as_o_cds_sub_category_movies = new Retail_Object_Sub_Category_Parent_Operator
		();
		private Retail_Object_Sub_Category_Parent_Operator
		_as_o_cds_sub_category_music = new Retail_Object_Sub_Category_Parent_Operator
		();
		private Retail_Object_Sub_Category_Parent_Operator
		_as_o_cds_sub_category_videos = new Retail_Object_Sub_Category_Parent_Operator
		();
		public Retail_Object_Sub_Category_Parent_Operator
		get_as_o_cds_sub_category_home() {
			return _as_o_cds_sub_category_home;
		}
		public void set_as_o_cds_sub_category_home(
				Retail_Object_Sub_Category_Parent_Operator
				_as_o_cds_sub_category_home) {
			this._as_o_cds_sub_category_home = _as_o_cds_sub_category_home;
		}
		public Retail_Object_Sub_Category_Parent_Operator
		get_as_o_cds_sub_category_liveTv() {
			return _as_o_cds_sub_category_liveTv;
		}
		public void set_as_o_cds_sub_category_liveTv(
				Retail_Object_Sub_Category_Parent_Operator
				_as_o_cds_sub_category_liveTv) {
			this._as_o_cds_sub_category_liveTv = _as_o_cds_sub_category_liveTv;
		}
		public Retail_Object_Sub_Category_Parent_Operator
		get_as_o_cds_sub_category_movies() {
			return _as_o_cds_sub_category_movies;
		}
		public void set_as_o_cds_sub_category_movies(
				Retail_Object_Sub_Category_Parent_Operator
				_as_o_cds_sub_category_movies) {
			this._as_o_cds_sub_category_movies = _as_o_cds_sub_category_movies;
		}
		public Retail_Object_Sub_Category_Parent_Operator
		get_as_o_cds_sub_category_music() {
			return _as_o_cds_sub_category_music;
		}
		public void set_as_o_cds_sub_category_music(
				Retail_Object_Sub_Category_Parent_Operator
				_as_o_cds_sub_category_music) {
			this._as_o_cds_sub_category_music = _as_o_cds_sub_category_music;
		}
		public Retail_Object_Sub_Category_Parent_Operator
		get_as_o_cds_sub_category_videos() {
			return _as_o_cds_sub_category_videos;
		}
		public void set_as_o_cds_sub_category_videos(
				Retail_Object_Sub_Category_Parent_Operator
				_as_o_cds_sub_category_videos) {
			this._as_o_cds_sub_category_videos = _as_o_cds_sub_category_videos;
		}
		public Retail_Objects_User_Mobile_Info
		get_as_o_juventus_obj_user_mobile_info() {
			return _as_o_juventus_obj_user_mobile_info;
		}
		public void set_as_o_juventus_obj_user_mobile_info(
				Retail_Objects_User_Mobile_Info
				_as_o_juventus_obj_user_mobile_info) {
			this._as_o_juventus_obj_user_mobile_info = _as_o_juventus_obj_user_mobile_info;
		}
		public Retail_Objects_User_Login_Info
		get_as_o_juventus_obj_user_login_info() {
			return _as_o_juventus_obj_user_login_info;
		}
		public void set_as_o_juventus_obj_user_login_info(
				Retail_Objects_User_Login_Info
				_as_o_juventus_obj_user_login_info) {
			this._as_o_juventus_obj_user_login_info = _as_o_juventus_obj_user_login_info;
		}
		public Retail_Objects_View_User_Details
		get_as_o_juventus_obj_user_details() {
			return _as_o_juventus_obj_user_details;
		}
		public void set_as_o_juventus_obj_user_details(
				Retail_Objects_View_User_Details
				_as_o_juventus_obj_user_details) {
			this._as_o_juventus_obj_user_details = _as_o_juventus_obj_user_details;
		}
		public Retail_Objects_LoginInfo
		get_as_o_juventus_obj_login_info() {
			return _as_o_juventus_obj_login_info;
		}
		public void set_as_o_juventus_obj_login_info(
				Retail_Objects_LoginInfo
				_as_o_juventus_obj_login_info) {
			this._as_o_juventus_obj_login_info = _as_o_juventus_obj_login_info;
		}
		/**
		 * These vectors are public. Callers can change them directly, and the per-section ones
		 * have no accessors at all.
		 */
		public Vector<Retail_Object_Sub_Category_Parent_Operator>
		as_o_cds_sub_category_vector = new Vector<Retail_Object_Sub_Category_Parent_Operator
		>();
		public Vector<Retail_Object_Sub_Category_Parent_Operator>
		as_o_cds_sub_category_vector_home = new Vector<Retail_Object_Sub_Category_Parent_Operator
		>();
		public Vector<Retail_Object_Sub_Category_Parent_Operator>
		as_o_cds_sub_category_vector_live_tv = new Vector<Retail_Object_Sub_Category_Parent_Operator
		>();
		public Vector<Retail_Object_Sub_Category_Parent_Operator>
		as_o_cds_sub_category_vector_movies = new Vector<Retail_Object_Sub_Category_Parent_Operator
		>();
		public Vector<Retail_Object_Sub_Category_Parent_Operator>
		as_o_cds_sub_category_vector_videos = new Vector<Retail_Object_Sub_Category_Parent_Operator
		>();
		/**
		 * The per-section vectors cover home, live TV, movies, videos and TV shows. There is no
		 * music vector, unlike the leaf and sub-category objects above.
		 */
		public Vector<Retail_Object_Sub_Category_Parent_Operator>
		as_o_cds_sub_category_vector_tv_shows = new Vector<Retail_Object_Sub_Category_Parent_Operator
		>();
		/**
		 * Returns the same list that the public field exposes, so additions made through either
		 * route are seen by both.
		 */
		public Vector<Retail_Object_Sub_Category_Parent_Operator>
		get_as_o_cds_sub_category_vector() {
			return as_o_cds_sub_category_vector;
		}
		/**
		 * Swaps the reference. Code still holding the previous vector keeps that old list and does
		 * not see the new one.
		 */
		public void set_as_o_cds_sub_category_vector(
				Vector<Retail_Object_Sub_Category_Parent_Operator>
				as_o_cds_sub_category_vector) {
			this.as_o_cds_sub_category_vector = as_o_cds_sub_category_vector;
		}

	}
	/**
	 * Declared after the nested class but still an instance field of the outer singleton,
	 * initialized when it is constructed.
	 */
	private Retail_Object_Preview_Delivery _uv_o_preview_delivery = new
	Retail_Object_Preview_Delivery();

	public Retail_Object_Preview_Delivery get_uv_o_preview_delivery() {
		return _uv_o_preview_delivery;
	}

	public void set_uv_o_preview_delivery(
			Retail_Object_Preview_Delivery _uv_o_preview_delivery) {
		this._uv_o_preview_delivery = _uv_o_preview_delivery;
	}
	/**
	 * Starts as an empty vector. Callers that add to the returned list change the shared search
	 * results in place.
	 */
	private Vector<Retail_Object_Content_Class> _uv_vect_search = new Vector<Retail_Object_Content_Class
	>();
	public Vector<Retail_Object_Content_Class> get_uv_vect_search() {
		return _uv_vect_search;
	}
	public void set_uv_vect_search(Vector<Retail_Object_Content_Class>
			_uv_vect_search) {
		this._uv_vect_search = _uv_vect_search;
	}
	/**
	 * Kept next to the search vector but stored and replaced independently of it, so nothing in
	 * this class keeps the two consistent.
	 */
	private Retail_Object_Search_Count  _uv_o_search_count = new
	Retail_Object_Search_Count();
	public Retail_Object_Search_Count get_uv_o_search_count() {
		return _uv_o_search_count;
	}
	public void set_uv_o_search_count(
			Retail_Object_Search_Count _uv_o_search_count) {
		this._uv_o_search_count = _uv_o_search_count;
	}
}
