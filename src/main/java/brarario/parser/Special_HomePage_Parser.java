/*
 * Reads the home page category reply with SAX and files each Category under the home, movies or
 * videos slot of the application scope. A Response start tag first empties the
 * vect_subcat_Live_home lists of the objects already held in those three slots, so those getters
 * must return non-null objects. Each Category start creates a parent, and each SubCatContents
 * start creates a child whose fields come from the child tags. The SubCatContents end appends the
 * child to the parent's vect_subcat_Live_home.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Special_HomePage_Parser extends DefaultHandler {
	
	String result,ParentCategory="";
	boolean currentElement;
	String currentValue;
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;
	Retail_Constant_UserVariables<?> uv=Retail_Constant_UserVariables.getInstance();
	Global_Category obj_category=new Global_Category();
	
	 @Override
	   public void startElement(String namespaceURI, String localName,
		      String qName, Attributes atts)throws SAXException 
	   {
			
				currentValue = "";			
				currentElement=true; 	
				
				if(localName.equalsIgnoreCase("Response")){
					uv.obj_application_scope.get_as_o_cds_sub_category_home().vect_subcat_Live_home.clear();
					uv.obj_application_scope.get_as_o_cds_sub_category_movies().vect_subcat_Live_home.clear();
					uv.obj_application_scope.get_as_o_cds_sub_category_videos().vect_subcat_Live_home.clear();
					
				}
				
				if(localName.equalsIgnoreCase("Category")){
					System.out.println();
					leafCategInf=new Retail_Object_Sub_Category_Parent_Operator();

				}
				if(localName.equalsIgnoreCase("SubCatContents")){
					System.out.println();
					leafCategInf.obj_subcat_Live_home=new Retail_Object_Sub_Category_Child_Operator();

				}
	   }
	   
	   @Override
	   public void endElement(String uri, String localName, String qName)  throws SAXException {
		currentElement=false;	
		currentValue=currentValue.replace("ITSHOULDREMOVE", "&");

	 		
	 		if(localName.equalsIgnoreCase("Desc")){
	 			leafCategInf.obj_subcat_Live_home.Desc=currentValue;
	 			// Desc is also copied to the parent and to ParentCategory. The last Desc before
	 			// the Category end decides where the parent is stored, and it carries over to a
	 			// later Category that has none.
	 			leafCategInf.Desc=currentValue;
	 			ParentCategory=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("Id")){
	 			leafCategInf.obj_subcat_Live_home.Id=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("IsLeaf")){
	 			leafCategInf.obj_subcat_Live_home.IsLeaf=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("Name")){
	 			leafCategInf.obj_subcat_Live_home.Name=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("ParentId")){
	 			leafCategInf.obj_subcat_Live_home.ParentId=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("WapUrl")){
	 			leafCategInf.obj_subcat_Live_home.WapUrl=currentValue;
	 			
	 		}
	 		
	 		
	 		if(localName.equalsIgnoreCase("ClassId")){
	 			leafCategInf.obj_subcat_Live_home.ClassId=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("WebUrl")){
	 			leafCategInf.obj_subcat_Live_home.WebUrl=currentValue;
	 			
	 		}
	 		if(localName.equalsIgnoreCase("DeviceIconUrl")){
	 			leafCategInf.obj_subcat_Live_home.DeviceIconUrl=currentValue;	 			
	 		}
	 		
	 		
	 		if(localName.equalsIgnoreCase("SubCatContents")){
	 			
	 			leafCategInf.vect_subcat_Live_home.add(leafCategInf.obj_subcat_Live_home);
	 				 			
	 		}
	 		
	 		if(localName.equalsIgnoreCase("Category")){
	 			// The words must appear in full as "Movies" and "Videos", so a description of
	 			// "Movie Trailers" matches nothing and the category is not stored. "Live Movies"
	 			// goes to home, because Live is tested first.
	 			if(ParentCategory.contains("Live")){
	 				uv.obj_application_scope.set_as_o_cds_sub_category_home(leafCategInf);	
	 			}else if(ParentCategory.contains("Movies")){
	 				uv.obj_application_scope.set_as_o_cds_sub_category_movies(leafCategInf);
	 			}else if(ParentCategory.contains("Videos")){
	 			uv.obj_application_scope.set_as_o_cds_sub_category_videos(leafCategInf);
	 			}
	 		
	 		}
	 		
	 		
	   }

	 @Override
	   public void characters(char[] ch, int start, int length) throws SAXException {


		   // Text is appended only between a start tag and the next end tag.
		   if(currentElement){
					currentValue = currentValue + new String(ch, start, length);
				}
		    
			
		}
	
	

}
