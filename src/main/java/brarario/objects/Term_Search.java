package brarario.objects;

/**
 * Both fields start empty, so an unset term reads as "".
 */
public class Term_Search {
	
	
	// frequency
	public String frequency = "";
	
	// search term
	public String term = "";

}
