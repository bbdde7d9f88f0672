package brarario.objects;

/**
 * Holds one finished recording. Fields default to "".
 */
public class Recorded {

	/*
	 * Fields of a <Recorded> response element: TotalSize, ChannelName,
	 * Description, DeviceIconUrl, ChannelId, LargeIconUrl, SmallIconUrl,
	 * Duration, UserRecordingId, ProgramName, RecordId, StartTime.
	 */
	public String TotalSize = "";
	public String ChannelName = "";
	public String Description = "";
	public String DeviceIconUrl = "";
	public String ChannelId = "";
	public String LargeIconUrl = "";
	public String SmallIconUrl = "";
	public String Duration = "";
	public String UserRecordingId = "";
	public String ProgramName = "";
	public String RecordId = "";
	public String StartTime = "";
	
	/**
	 * List selection state, not part of the response. It starts false.
	 */
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
