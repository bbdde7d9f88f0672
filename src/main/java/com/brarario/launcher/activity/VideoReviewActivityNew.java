/*
 * The recorded file starts playing at once with a media controller. The save button opens
 * FillVideoDetailsActivity with the path, the rotation read from the file's metadata and the
 * talent flag, while the back button just finishes. The static activity field lets another screen
 * finish this one later.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brarario.launcher.R;

/**
 * Plays back a recorded video before the upload form; Next opens the form with the file, its
 * rotation and the talent flag.
 */
public class VideoReviewActivityNew extends AppCompatActivity {

    // Finished by FillVideoDetailsActivity once the upload starts.
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_review);
        // This is set on every creation, so the field points at the newest instance.
        activity = this;
        final String filePath = getIntent().getStringExtra("filePath");
        final boolean isTalent = getIntent().getBooleanExtra("isTalent", false);

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(filePath);
        videoView.start();

        findViewById(R.id.saveLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoReviewActivityNew.this, FillVideoDetailsActivity.class);
                intent.putExtra("filePath", filePath);
                // The rotation is read from the file each time the button is tapped, on the UI
                // thread.
                intent.putExtra("videoAngle", getVideoAngle(filePath));
                intent.putExtra("isTalent", isTalent);
                startActivity(intent);
            }
        });
        findViewById(R.id.goBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // The rotation the camera recorded (0, 90, 180 or 270), or "0" when the file has none.
    private static String getVideoAngle(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // If the path cannot be read, this throws. The catch then releases the retriever and
            // the angle falls back to "0".
            retriever.setDataSource(filePath);
            String angle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // The retriever is released before returning so its native resources are not kept.
            retriever.release();
            return angle != null ? angle : "0";
        } catch (Exception e) {
            try {
                // Release may itself throw here; that is ignored so that "0" is still returned.
                retriever.release();
            } catch (Exception ignored) {
            }
            return "0";
        }
    }
}
