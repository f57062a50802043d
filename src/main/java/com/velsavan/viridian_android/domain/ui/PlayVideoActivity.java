/*
 * Opens a video view, attaches a media controller anchored to it, points the view at the URL from
 * the intent and starts playback straight away.
 */
package com.velsavan.viridian_android.domain.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.velsavan.viridian_android.R;

/**
 * Plays the video at the "com.velsavan.viridian.videoUrl" extra, with the standard playback
 * controls.
 */
public class PlayVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        VideoView videoView = findViewById(R.id.play_video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The caller must put the URL extra on the intent; nothing here supplies a default.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("com.velsavan.viridian.videoUrl")));
        videoView.start();
    }
}
