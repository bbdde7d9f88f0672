/*
 * Adds no members to Retail_Object_Content_Class, so an instance carries exactly the inherited
 * fields and collections.
 */
package brarario.objects;

public class Retail_Object_CDS_Free_Content_Child extends Retail_Object_Content_Class {

}
