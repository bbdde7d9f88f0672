/*
 * Runs a relevance-ordered full-text video search through the gdata YouTube client and collects,
 * for each usable result, its title, a media URL and a thumbnail URL. The three static lists are
 * filled in step, so index i in each describes the same video. Each constructor call replaces the
 * lists, dropping earlier results for every reader. Network and service errors are only printed,
 * leaving the lists holding whatever was added before the failure.
 */
package com.brarario.launcher;

import android.content.Context;

import com.google.gdata.client.youtube.YouTubeQuery;
import com.google.gdata.client.youtube.YouTubeService;
import com.google.gdata.data.media.mediarss.MediaThumbnail;
import com.google.gdata.data.youtube.VideoEntry;
import com.google.gdata.data.youtube.VideoFeed;
import com.google.gdata.data.youtube.YouTubeMediaContent;
import com.google.gdata.data.youtube.YouTubeMediaGroup;
import com.google.gdata.util.ServiceException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class YouTubeOperation {

	Context mContext;
	static ArrayList<String> arrayVideoName;
	static ArrayList<String> arrayVideoUrl;
	static ArrayList<String> arrayImageUrl;
	public static final String Type="youtube";

	YouTubeService service = new YouTubeService(
			"com.brarario.launcher");

	public YouTubeOperation(Context context) {
		mContext = context;
		arrayVideoName = new ArrayList<String>();
		arrayVideoUrl = new ArrayList<String>();
		arrayImageUrl = new ArrayList<String>();
	}

	/**
	 * Runs on the caller's thread and blocks there while the query goes over the network.
	 */
	public void searchVideoByKeyword(String keyWord) {

		try {

			String URL1 = com.brarario.launcher.utils.Apis.server("https://gdata.youtube.com/feeds/api/videos");
			YouTubeQuery query = new YouTubeQuery(new URL(URL1));
			query.setOrderBy(YouTubeQuery.OrderBy.RELEVANCE);

			query.setFullTextQuery(keyWord);
			query.setSafeSearch(YouTubeQuery.SafeSearch.NONE);

			VideoFeed feed = service.query(query, VideoFeed.class);
			List<VideoEntry> videos = feed.getEntries();

			convertKeywordVideos(videos);

		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (ServiceException e2) {
			e2.printStackTrace();
		}

	}

	public void convertKeywordVideos(List<VideoEntry> videos) throws IOException,
			ServiceException {

		for (VideoEntry videoEntry : videos) {
			YouTubeMediaGroup mediaGroup = videoEntry.getMediaGroup();

			// All media contents of the entry are collected in order so the second one can be
			// picked below.
			List<YouTubeMedia> medias = new LinkedList<YouTubeMedia>();
			for (YouTubeMediaContent mediaContent : mediaGroup
					.getYouTubeContents()) {
				medias.add(new YouTubeMedia(mediaContent.getUrl(), mediaContent
						.getType()));
			}

			// Videos with fewer than two media contents or two thumbnails are skipped. For kept videos, the second
			// media content and the second thumbnail are used.
			if (medias != null && medias.size() > 1
					&& mediaGroup.getThumbnails().size() > 1) {

				arrayVideoUrl.add(medias.get(1).getLocation().toString());
				arrayVideoName
						.add(videoEntry.getTitle().getPlainText().toString());

				MediaThumbnail mediaThumbnail = mediaGroup.getThumbnails()
						.get(1);
				arrayImageUrl.add(mediaThumbnail.getUrl());

			}

		}


	}

}
