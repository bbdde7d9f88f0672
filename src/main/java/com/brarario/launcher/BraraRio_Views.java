package com.brarario.launcher;

// The language filter chosen on one of the older Videos, Movies and TV Shows pages, kept for the others.
public class BraraRio_Views {

	public static String selectedFilterName = "";
	public static String selectedFilterQuery = "";
	public static String selectedFilterLanguage = "";
}
