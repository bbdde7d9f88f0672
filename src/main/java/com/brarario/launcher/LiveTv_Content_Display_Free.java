/*
 * Plays a live channel and lists related channels below it. onCreate starts the channel at the
 * head of Retail_Parser_HomeContent_Detail.vector, then fetches related channels on a thread and
 * shows them in the gallery. A tap on a gallery item calls play, which reuses the one MediaPlayer.
 * The player draws to the surface once surfaceCreated attaches it, and is released in onDestroy.
 */
package com.brarario.launcher;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.global.Global;
import com.global.Global_URLs;
import com.global.Retail_PostData;
import com.global.HorizontalListView;

import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Leaf_Content_Detail_Parent;
import brarario.parser.Related_Content_With_Streaming_Url_Parser;
import brarario.parser.Retail_Parser_HomeContent_Detail;

import java.io.IOException;
import java.util.Vector;

// The older live-TV player: plays the channel whose details were loaded and lists the other channels (the playing one marked); a tapped one plays instead.
public class LiveTv_Content_Display_Free extends BraraRio_ActionBarMenu implements SurfaceHolder.Callback {

	/**
	 * Static; play updates it before the gallery is redrawn.
	 */
	public static String selectedChannelId = "";
	public static int epgWeekSelectedPosition = 0;

	/**
	 * One player for the screen's lifetime, reset for each channel and released in onDestroy.
	 */
	final MediaPlayer player = new MediaPlayer();
	final Vector<Retail_Object_Content_Class> channels = new Vector<Retail_Object_Content_Class>();
	String streamingUrl = "";
	HorizontalListView gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The banner keyword is "Live TV - Play", and Global.screen_video_content_play decides
		// whether the banner may show.
		initializeViews(getLayoutInflater().inflate(R.layout.video_content_display_free, null), new String[] {"Live TV - Play"},
				Global.screen_video_content_play);
		setHeadingList(SplashLauncher.vector);
		// Only the video surface is shown; the image container is hidden.
		findViewById(R.id.imageSurfaceContainer).setVisibility(View.GONE);
		findViewById(R.id.videoSurfaceContainer).setVisibility(View.VISIBLE);
		((SurfaceView) findViewById(R.id.videoSurface)).getHolder().addCallback(this);
		// prepareAsync returns before the stream is ready, so playback starts here once
		// preparation completes.
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		gallery = (HorizontalListView) findViewById(R.id.gallary);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Retail_Object_Content_Class channel = channels.get(position);
				// A related channel is identified by its first related delivery's ContClassId and
				// plays its own streaming URL.
				play(channel.vect_Delivery_Related.get(0).ContClassId, channel.Name, channel.obj_delivery_related.StreamingUrl);
			}
		});
		// Requires the details vector to be filled before this screen opens; its first entry is
		// played.
		Retail_Object_Leaf_Content_Detail_Parent detail = Retail_Parser_HomeContent_Detail.vector.get(0);
		// Playback can begin before the surface exists; the display is attached later in
		// surfaceCreated.
		play(detail.ClassId, detail.Name, detail.obj_delivery.StreamingUrl);
		final String url = Global_URLs.getPlayerRelatedContDeliveryUrl + "&classId=" + detail.ClassId + "&isTokenReq=true&rootId=1006";
		// Falls back to the literal "AUTH_KEY" when no key is stored, and asks for
		// SplashLauncher.MAX_RESULT as the minimum number of results.
		final String envelope = "<Request><AuthKey>" + getSharedPreferences("BraraRio", MODE_PRIVATE).getString("AUTH_KEY", "AUTH_KEY")
				+ "</AuthKey><MaxResults>0</MaxResults><StartIndex>0</StartIndex><MinResults>" + SplashLauncher.MAX_RESULT
				+ "</MinResults></Request>";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The related-content request runs off the UI thread.
				new Retail_PostData().GetAndParse_XML(url, envelope, new Related_Content_With_Streaming_Url_Parser(),
						LiveTv_Content_Display_Free.this);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The list is appended and the adapter set on the UI thread. Until then
						// the gallery has no adapter.
						channels.addAll(Related_Content_With_Streaming_Url_Parser.vector);
						gallery.setAdapter(new GenericGalleryImageAdapterForLiveTv(LiveTv_Content_Display_Free.this, channels));
					}
				});
			}
		}).start();
	}

	void play(String channelId, String name, String url) {
		selectedChannelId = channelId;
		streamingUrl = url;
		((TextView) findViewById(R.id.video_name)).setText(name);
		// The gallery has no adapter until the related list arrives, as with the first play from
		// onCreate.
		if (gallery.getAdapter() != null) {
			((GenericGalleryImageAdapterForLiveTv) gallery.getAdapter()).notifyDataSetChanged();
		}
		try {
			// reset returns a used player to its idle state, which setDataSource requires.
			player.reset();
			player.setDataSource(this, Uri.parse(url));
			player.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "Unable to play " + name, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Gives the player the surface to draw on once it exists.
		player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player's resources after the activity has been torn down.
		player.release();
	}
}
