package brarario.objects;

/**
 * Result of a delete request. IsRecuring and Status stay as raw text, not booleans.
 */
public class DeleteRecordings {
	/*
	 * <DeleteRecordings> <UserRecordingId>213-asd-ff1-
	 * sgfd11</UserRecordingId> <IsRecuring>false</IsRecuring>
	 * <Status>Success</Status> <UserId>user id</UserId>
	 * </DeleteRecordings>
	 */
	public String UserRecordingId = "";
	public String IsRecuring = "";
	public String Status = "";
	public String UserId = "";

}
