/*
 * Builds request text for a retail content service: XML fragments for category, bundle,
 * user-preference and recommendation queries, plus query-string URLs that carry the current auth
 * key. Each builder concatenates its arguments into fixed tags as given, so callers must pass text
 * that is already valid inside XML or a URL. The key lookups read the login objects held by the
 * Retail_Constant_UserVariables singleton, preferring the user's auth key and falling back to the
 * temporary one. getRetailObjectConstentClass copies parsed fields into one content object.
 */
package com.global;

import com.brarario.constant.Retail_Constant_UserVariables;
import com.brarario.launcher.SplashLauncher;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Objects_LoginInfo;
import brarario.objects.Retail_Objects_User_Login_Info;

import java.util.Vector;

public class Global_Envelops_Retail {

	/**
	 * Singleton whose application scope holds the login objects that supply the auth key.
	 */
	Retail_Constant_UserVariables uv_retail = Retail_Constant_UserVariables.getInstance();

	
	/**
	 * Tabs and spaces between the tags are kept in the output, and an empty argument yields an
	 * empty element such as <Query></Query>.
	 */
	public String getCategoryEnvelop(String CategoryId,String Query,String AuthKey,String MaxResults,String StartIndex)
	{
		String Envelop ="<Category>" +
						"\t\t\t\t\t<CategoryId>"+CategoryId+"</CategoryId>   " +
						"    \t\t\t<Query>"+Query+"</Query>" +
						"\t\t\t\t\t<AuthKey>"+AuthKey+"</AuthKey>" +
						"\t\t\t\t\t<MaxResults>"+MaxResults+"</MaxResults>" +
						"\t\t\t\t\t<StartIndex>"+StartIndex+"</StartIndex>" +
						"\t\t\t\t</Category>";
				return Envelop;
	}
	
	/**
	 * Same as getCategoryEnvelop plus one element naming the custom field to return. Example:
	 * customField "Rating" adds <IncludeElmntsInRes>CustomField(Rating)</IncludeElmntsInRes>
	 * before the closing tag.
	 */
	public String getCategoryEnvelopWithCustomFields(String CategoryId,String Query,String AuthKey,String MaxResults,String StartIndex,String customField)
	{
		String Envelop ="<Category>" +
						"\t\t\t\t\t<CategoryId>"+CategoryId+"</CategoryId>   " +
						"    \t\t\t<Query>"+Query+"</Query>" +
						"\t\t\t\t\t<AuthKey>"+AuthKey+"</AuthKey>" +
						"\t\t\t\t\t<MaxResults>"+MaxResults+"</MaxResults>" +
						"\t\t\t\t\t<StartIndex>"+StartIndex+"</StartIndex>" +
						"                   <IncludeElmntsInRes>CustomField("+customField+")</IncludeElmntsInRes>" +
						"\t\t\t\t</Category>";
				return Envelop;
	}
	/**
	 * Same layout as getCategoryEnvelop, with BundleId in place of CategoryId but still wrapped in
	 * a Category element.
	 */
	public String getBundleEnvelop(String BundleId,String Query,String AuthKey,String MaxResults,String StartIndex)
	{
		String Envelop ="<Category>" +
						"\t\t\t\t\t<BundleId>"+BundleId+"</BundleId>   " +
						"    \t\t\t<Query>"+Query+"</Query>" +
						"\t\t\t\t\t<AuthKey>"+AuthKey+"</AuthKey>" +
						"\t\t\t\t\t<MaxResults>"+MaxResults+"</MaxResults>" +
						"\t\t\t\t\t<StartIndex>"+StartIndex+"</StartIndex>" +
						"\t\t\t\t</Category>";
				return Envelop;
	}
	/**
	 * isAdult is written as "true" or "false" by string concatenation.
	 */
	public String getUserPreferencesEnvelop(String userId,String language,String genre,boolean isAdult)
	{
		String Envelop ="<User>" +
						"\t\t\t\t\t<UserID>"+userId+"</UserID>   " +
						"    \t\t\t<Language>"+language+"</Language>" +
						"\t\t\t\t\t<Genre>"+genre+"</Genre>" +
						"\t\t\t\t\t<IsAdult>"+isAdult+"</IsAdult>" +
						"\t\t\t\t</User>";
				return Envelop;
	}
	
	/**
	 * ItemList and UserPreference are sent empty, MaxResults goes into ContentCount and StartIndex
	 * into Start, and the user agent is read from SplashLauncher at call time.
	 */
	public String getMyRecommendationEnvelop(String userId,String parentCategory,String MaxResults, String StartIndex)
	{
		String Envelop ="<Content>" +
						"\t\t\t\t\t<CustomerID>"+userId+"</CustomerID>   " +
						"    \t\t\t<ItemList></ItemList>" +
						"\t\t\t\t\t<UserPreference></UserPreference>" +
						"\t\t\t\t\t<ParentCategory>"+parentCategory+"</ParentCategory>" +
						"\t\t\t\t\t<UserAgent>"+SplashLauncher.userAgent+"</UserAgent>" +
						"\t\t\t\t\t<Start>"+StartIndex+"</Start>" +
						"\t\t\t\t\t<ContentCount>"+MaxResults+"</ContentCount>" +
						"\t\t\t\t</Content>";
				return Envelop;
	}
	
	/**
	 * Same as getMyRecommendationEnvelop plus the custom-field element before the closing Content
	 * tag.
	 */
	public String getMyRecommendationEnvelopWithCustomField(String userId,String parentCategory,String MaxResults, String StartIndex,String customField)
	{
		String Envelop ="<Content>" +
						"\t\t\t\t\t<CustomerID>"+userId+"</CustomerID>   " +
						"    \t\t\t<ItemList></ItemList>" +
						"\t\t\t\t\t<UserPreference></UserPreference>" +
						"\t\t\t\t\t<ParentCategory>"+parentCategory+"</ParentCategory>" +
						"\t\t\t\t\t<UserAgent>"+SplashLauncher.userAgent+"</UserAgent>" +
						"\t\t\t\t\t<Start>"+StartIndex+"</Start>" +
						"\t\t\t\t\t<ContentCount>"+MaxResults+"</ContentCount>" +
						"                   <IncludeElmntsInRes>CustomField("+customField+")</IncludeElmntsInRes>" +
						"\t\t\t\t</Content>";
				return Envelop;
	}

	public String getMostPopular_Retail_URL(String Most_popular_URL,String rtype,String start,String results,String pCat,String type,String pageAction,String keyword )
	{
		String AUTH_KEY="";
		Retail_Objects_User_Login_Info obj_ULI = uv_retail.obj_application_scope.get_as_o_juventus_obj_user_login_info();
		Retail_Objects_LoginInfo obj_LI = uv_retail.obj_application_scope.get_as_o_juventus_obj_login_info();
		// A non-empty user key wins, then a non-empty temporary key; otherwise the key stays the
		// empty string.
		if(obj_ULI != null && obj_ULI.user_authkye.length() > 0)
		{
			AUTH_KEY = obj_ULI.user_authkye;
		}
		else if(obj_LI != null && obj_LI.temp_authKey.length()> 0)
		{
			AUTH_KEY = obj_LI.temp_authKey;
		}
		// Every parameter is appended with a leading "&" in this fixed order. Example: base "B",
		// rtype "1", key "K" and start "0" begin "B&rtype=1&authKey=K&start=0".
		String URL = Most_popular_URL+"&rtype="+rtype+"&authKey="+AUTH_KEY+"&start="+start+"&results="+results+"&pCat="+pCat+"&type="+type+"&pageAction="+pageAction+"&keyword="+keyword;
				
		return URL;
		
	}
	
	/**
	 * Copies each argument into the field of the same name on a new object. The vectors are stored
	 * as references, so later changes to them show through the returned object.
	 */
	public Retail_Object_Content_Class getRetailObjectConstentClass(
			
			String BundledCount,
			String ClassId,
			String DeviceIconUrl,
			String DevName,
			String DownloadLeft,
			String Downloads,
			String Id,
			String IsBundle,
			String IsPurchased,
			String IsPurchaseRequired,
			String ParentCategory,
			String Type,
			String MimeType,
			Vector<Pricing> vect_Pricings,
			Vector<Bundle_Content> vect_Bundles,
			Vector<CustomField> vect_CustomField,
			Vector<Preview> vect_Previews
			)
	{
		Retail_Object_Content_Class obj_cds_content = new Retail_Object_Content_Class();
		try
		{					
			obj_cds_content.BundledCount			=	BundledCount;
			obj_cds_content.ClassId	=	ClassId;
			obj_cds_content.DeviceIconUrl				=	DeviceIconUrl;	
			obj_cds_content.DevName				=	DevName;	
			obj_cds_content.DownloadLeft	=	DownloadLeft;
			obj_cds_content.Downloads		=	Downloads;
			obj_cds_content.Id										=	Id;
			obj_cds_content.IsBundle						=	IsBundle;
			obj_cds_content.IsPurchased					=	IsPurchased;
			obj_cds_content.IsPurchaseRequired		=	IsPurchaseRequired;
			obj_cds_content.ParentCategory		=	ParentCategory;
			obj_cds_content.Type								=	Type;
			obj_cds_content.MimeType			=MimeType;
			obj_cds_content.vect_Pricings				=	vect_Pricings;
			obj_cds_content.vect_Bundles				=	vect_Bundles;
			obj_cds_content.vect_CustomField			=	vect_CustomField;
			obj_cds_content.vect_Previews				=	vect_Previews;
								
		}
		catch(Exception ex)
		{
			
		}
		return obj_cds_content;
	}
	
	public String getPreview_URL(String cId)
	{
		String AUTH_KEY="";
		Retail_Objects_User_Login_Info obj_ULI = uv_retail.obj_application_scope.get_as_o_juventus_obj_user_login_info();
		Retail_Objects_LoginInfo obj_LI = uv_retail.obj_application_scope.get_as_o_juventus_obj_login_info();
		
		// Same key choice as in getMostPopular_Retail_URL.
		if(obj_ULI != null && obj_ULI.user_authkye.length() > 0)
		{
			AUTH_KEY = obj_ULI.user_authkye;
		}
		else if(obj_LI != null && obj_LI.temp_authKey.length()> 0)
		{
			AUTH_KEY = obj_LI.temp_authKey;
		}
		
		String URL = "";
		
		return URL;
	}
}
