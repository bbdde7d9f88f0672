package brarario.objects;

/**
 * Holds one active recording. Fields default to "" so absent elements read as empty, not null.
 * RecordId and Record_limit are extra to the listed element fields.
 */
public class ActiveRecordings {

	/*
	 * Fields of an <ActiveRecordings> response element: TotalSize, ChannelName,
	 * Description, DeviceIconUrl, ChannelId, LargeIconUrl, SmallIconUrl,
	 * CreateTime, EndTime, UserRecordingId, IsRecuring, Originator, ProgramId,
	 * ProgramName, Quality, StartTime, Status, UserId.
	 */

	public String TotalSize = "";
	public String ChannelName = "";
	public String Description = "";
	public String DeviceIconUrl = "";
	public String ChannelId = "";
	public String LargeIconUrl = "";
	public String SmallIconUrl = "";
	public String CreateTime = "";
	public String EndTime = "";
	public String UserRecordingId = "";
	public String IsRecuring = "";
	public String Originator = "";
	public String ProgramId = "";
	public String ProgramName = "";
	public String Quality = "";
	public String RecordId = "";
	public String Record_limit = "";
	public String StartTime = "";
	public String Status = "";
	public String UserId = "";
}
