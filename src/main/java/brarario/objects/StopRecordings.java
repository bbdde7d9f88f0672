/*
 * Holds a recording's user recording id, recurring flag, status and user id, all empty by default.
 */
package brarario.objects;

public class StopRecordings {
	
	public String UserRecordingId = "";
	public String IsRecuring = "";
	public String Status = "";
	public String UserId = "";
	

}
