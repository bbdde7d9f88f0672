package com.global;

/**
 * Names of the parent categories the server gives its content, and the match the parsers and
 * screens use on them. TV shows come under the "music" slot of the older lists.
 */
public class Global_Category {

	public String getCategory_HOME() {
		return "Home";
	}

	public String getCategory_LIVE_TV() {
		return "Live TV";
	}

	public String getCategory_MOVIES() {
		return "Movies";
	}

	public String getCategory_MUSIC() {
		return "TV Shows";
	}

	public String getCategory_VIDEOS() {
		return "Videos";
	}

	// True when value holds name, ignoring case: a parent category or one entry of a comma list.
	public boolean isCategoryMatches(String value, String name) {
		return value != null && value.toLowerCase().contains(name.toLowerCase());
	}
}
