/*
 * Shared key strings, so code that stores a value and code that reads it use the same key.
 */
package com.brarario.constant;

public class Retail_Constant_IntentVariables {

	public static final String INTENT_KEY_CATEGORY_ID = "key_category_id";
	public static final String INTENT_KEY_NAME = "key_name";
	
}
