/*
 * Request settings kept in one lazily created shared instance: rtype, start, results, pCat, type,
 * pageAction, keyword and authKey. Every getInstance call blanks authKey before returning the
 * instance. The other fields keep whatever a setter last stored, so every later caller sees that
 * value. Final fields hold the starting values and the per-category choices for pCat, type and
 * pageAction, which callers can pass to the setters.
 */
package com.brarario.constant;

public class Retail_Constant_MostPopular_Variables {

	/**
	 * Starting values match the default_* fields, e.g. start "1" and results "50".
	 */
	private String rtype = "mp";
	private String authKey = "";
	private String start = "1";
	private String results = "50";
	private String pCat = "livetv";
	private String type = "streaming_video";
	private String pageAction = "search";
	private String keyword = "test";

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static Retail_Constant_MostPopular_Variables uniqInstance = null;

	/**
	 * Being public, the constructor lets callers build separate instances that getInstance neither
	 * returns nor resets.
	 */
	public Retail_Constant_MostPopular_Variables() {
	}

	/**
	 * Returns the shared instance, refreshing its auth key on every call.
	 */
	public static synchronized Retail_Constant_MostPopular_Variables getInstance() {
		if (uniqInstance == null)
			uniqInstance = new Retail_Constant_MostPopular_Variables();

		// Runs on the first call as well as later ones, so a key passed to setAuthKey(String)
		// lasts only until the next getInstance call.
		uniqInstance.setAuthKey();
		return uniqInstance;
	}

	/**
	 * Resets the auth key to an empty value.
	 */
	private void setAuthKey() {
		Retail_Constant_UserVariables.getInstance();
		String AUTH_KEY = "";
		setAuthKey(AUTH_KEY);
	}

	public String getRtype() {
		return rtype;
	}

	public void setRtype(String rtype) {
		this.rtype = rtype;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}

	public String getpCat() {
		return pCat;
	}

	public void setpCat(String pCat) {
		this.pCat = pCat;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPageAction() {
		return pageAction;
	}

	public void setPageAction(String pageAction) {
		this.pageAction = pageAction;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Copies of the starting values, used to restore a field, e.g.
	 * setResults(getDefault_results()) puts results back to "50".
	 */
	private final String default_rtype = "mp";
	private final String default_start = "1";
	private final String default_results = "50";
	private final String default_pCat = "livetv";
	private final String default_type = "streaming_video";
	private final String default_pageAction = "search";
	private final String default_keyword = "test";

	public String getDefault_rtype() {
		return default_rtype;
	}

	public String getDefault_start() {
		return default_start;
	}

	public String getDefault_results() {
		return default_results;
	}

	public String getDefault_pCat() {
		return default_pCat;
	}

	public String getDefault_type() {
		return default_type;
	}

	public String getDefault_pageAction() {
		return default_pageAction;
	}

	public String getDefault_keyword() {
		return default_keyword;
	}

	/**
	 * Per-category pCat values; livetv matches the starting pCat.
	 */
	private final String livetv_pCat = "livetv";
	private final String movies_pCat = "movie";
	private final String videos_pCat = "video";
	private final String music_pCat = "music";

	public String getLivetv_pCat() {
		return livetv_pCat;
	}

	public String getMovies_pCat() {
		return movies_pCat;
	}

	public String getVideos_pCat() {
		return videos_pCat;
	}

	public String getMusic_pCat() {
		return music_pCat;
	}

	/**
	 * Live TV and movies share "streaming_video", so type alone does not tell them apart; pCat
	 * does.
	 */
	private final String livetv_type = "streaming_video";
	private final String movies_type = "streaming_video";
	private final String videos_type = "videos";
	private final String music_type = "music";

	public String getLivetv_type() {
		return livetv_type;
	}

	public String getMovies_type() {
		return movies_type;
	}

	public String getVideos_type() {
		return videos_type;
	}

	public String getMusic_type() {
		return music_type;
	}

	/**
	 * The starting pageAction, "search", equals pageAction_Search.
	 */
	private final String pageAction_Browsing = "browsing";
	private final String pageAction_Exploring = "exploring";
	private final String pageAction_Search = "search";

	public String getPageAction_Browsing() {
		return pageAction_Browsing;
	}

	public String getPageAction_Exploring() {
		return pageAction_Exploring;
	}

	public String getPageAction_Search() {
		return pageAction_Search;
	}

}
