/*
 * Reads a category listing with SAX and files each Category element into the application scope
 * under live TV, movies or videos. A Category start creates a parent object, and each
 * SubCatContents start gives it a new child. Child tags fill that child, and the SubCatContents
 * end adds the child to the parent's vect_subcat_child2. The Category end tag picks the target
 * slot from the text of the last Desc tag.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Populer_Parser extends DefaultHandler {

	/**
	 * ParentCategory keeps its value across Category elements, so a Category without its own Desc
	 * is routed by the previous one's description.
	 */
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
				
				if(localName.equalsIgnoreCase("Category")){
					System.out.println();
					leafCategInf=new Retail_Object_Sub_Category_Parent_Operator();

				}
				if(localName.equalsIgnoreCase("SubCatContents")){
					System.out.println();
					// SubCatContents must lie inside a Category, because leafCategInf is null
					// before the first Category start tag.
					leafCategInf.obj_subcat_child2=new Retail_Object_Sub_Category_Child_Operator();

				}
	   }
	   
	 
	   @Override
	   public void endElement(String uri, String localName, String qName)  throws SAXException {
		currentElement=false;	
		currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
	 		
	 		if(localName.equalsIgnoreCase("Desc")){
	 			leafCategInf.obj_subcat_child2.Desc=currentValue;
	 			ParentCategory=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("Id")){
	 			leafCategInf.obj_subcat_child2.Id=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("IsLeaf")){
	 			leafCategInf.obj_subcat_child2.IsLeaf=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("Name")){
	 			leafCategInf.obj_subcat_child2.Name=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("ParentId")){
	 			leafCategInf.obj_subcat_child2.ParentId=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("WapUrl")){
	 			leafCategInf.obj_subcat_child2.WapUrl=currentValue;
	 			
	 		}
	 		
	 		
	 		if(localName.equalsIgnoreCase("ClassId")){
	 			leafCategInf.obj_subcat_child2.ClassId=currentValue;
	 		}
	 		
	 		if(localName.equalsIgnoreCase("WebUrl")){
	 			leafCategInf.obj_subcat_child2.WebUrl=currentValue;
	 			
	 		}
	 		if(localName.equalsIgnoreCase("DeviceIconUrl")){
	 			leafCategInf.obj_subcat_child2.DeviceIconUrl=currentValue;	 			
	 		}
	 		
	 		
	 		if(localName.equalsIgnoreCase("SubCatContents")){
	 			
	 			leafCategInf.vect_subcat_child2.add(leafCategInf.obj_subcat_child2);
	 				 			
	 		}
	 		
	 		if(localName.equalsIgnoreCase("Category")){
	 			// The tests run in order, on substrings with case kept. "Live TV" goes to liveTv.
	 			// "Movies and Videos" matches "Movie" first and goes to movies. A description with
	 			// none of the three words leaves the category unstored.
	 			if(ParentCategory.contains("Live")){
	 				uv.obj_application_scope.set_as_o_cds_sub_category_liveTv(leafCategInf);	
	 			}else if(ParentCategory.contains("Movie")){
	 				uv.obj_application_scope.set_as_o_cds_sub_category_movies(leafCategInf);
	 			}else if(ParentCategory.contains("Video")){
	 			uv.obj_application_scope.set_as_o_cds_sub_category_videos(leafCategInf);
	 			}
	 		
	 		}
	 	
		 		
	 		
	   }

	 @Override
	   public void characters(char[] ch, int start, int length) throws SAXException {


		   if(currentElement){
					currentValue = currentValue + new String(ch, start, length);
				}
		    
			
		}
	
	
	
}
