package com.brarario.launcher;

// One media content of a YouTube video entry: its address and MIME type.
public class YouTubeMedia {

	private final String location;
	private final String type;

	public YouTubeMedia(String location, String type) {
		this.location = location;
		this.type = type;
	}

	public String getLocation() {
		return location;
	}

	public String getType() {
		return type;
	}
}
