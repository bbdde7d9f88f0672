/*
 * Adds no members to Retail_Object_Content_Class, so instances carry only the inherited fields and
 * collections.
 */
package brarario.objects;

public class Retail_Object_Firewall_Content_Class extends Retail_Object_Content_Class {

}
