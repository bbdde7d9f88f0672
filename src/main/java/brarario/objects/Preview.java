package brarario.objects;

/**
 * Holds one preview entry. The sample's MimeType element has no field here, so its value is not
 * kept.
 */
public class Preview {
	/*
	 * <Previews> <Extension>mp4</Extension><Index>1</Index><LastModDate />
	 * <MimeType /><Target /><Url>preview url</Url></Previews> <Previews>
	 * <Extension>mp4</Extension><Index>1</Index> <LastModDate />
	 * <MimeType>rtsp</MimeType> <Target /> <Url>rtsp url</Url> </Previews>
	 */

	public String Extension = "";
	public String Index = "";
	public String LastModDate = "";
	public String Target = "";
	public String Url = "";
}
