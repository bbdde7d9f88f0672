package brarario.objects;

/**
 * Playback detail for one recording, with separate low, high, web and adaptive stream URLs over
 * HLS and RTSP. CreateTime and Record_limit are kept beyond the listed fields. All values default
 * to "".
 */
public class RecordedContent {
	/*
	 * Fields of a <RecordedContent> response element: ChannelName,
	 * Description, DeviceIconUrl, ChannelId, LargeIconUrl, SmallIconUrl,
	 * Duration, UserRecordingId, ProgramName, RecordId, StartTime, EndTime,
	 * LowHlsUrl, HighHlsUrl, IsRecuring, AdaptiveUrl, LowRtspUrl, HighRtspUrl,
	 * WebHlsUrl, WebRtspUrl, Originator, ProgramId, Quality, Status, UserId.
	 */

	public String AdaptiveUrl = "";
	public String ChannelName = "";
	public String Description = "";
	public String DeviceIconUrl = "";
	public String ChannelId = "";
	public String LargeIconUrl = "";
	public String SmallIconUrl = "";
	public String CreateTime = "";
	public String Duration = "";
	public String EndTime = "";
	public String HighHlsUrl = "";
	public String HighRtspUrl = "";
	public String UserRecordingId = "";
	public String IsRecuring = "";
	public String LowHlsUrl = "";
	public String LowRtspUrl = "";
	public String Originator = "";
	public String ProgramId = "";
	public String ProgramName = "";
	public String Quality = "";
	public String RecordId = "";
	public String Record_limit = "";
	public String StartTime = "";
	public String Status = "";
	public String UserId = "";
	public String WebHlsUrl = "";
	public String WebRtspUrl = "";

}
