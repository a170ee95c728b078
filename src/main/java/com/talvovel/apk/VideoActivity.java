/*
 * Plays the "link" extra in an ExoVideoView, after initialising StartApp and showing an ad as the
 * screen opens. The media source gets a fixed display name and six labelled quality entries that
 * all carry the same URI. Back presses go to the player first. The same version split as in
 * SecActivity decides whether pausing and resuming happen in onPause/onResume or in
 * onStop/onStart, and onDestroy releases the player.
 */
package com.talvovel.apk;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.jarvanmo.exoplayerview.media.ExoMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleQuality;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.ui.VideoActivityBackListener;

import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity {

    public ExoVideoView player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        StartAppSDK.init(VideoActivity.this, "YOUR_STARTAPP_APP_ID", true);
        // The ad is shown on every onCreate, so a recreation such as a rotation shows it again.
        StartAppAd.showAd(this);
        String url = getIntent().getStringExtra("link");

        player = findViewById(R.id.videoView);

        player.setBackListener(new VideoActivityBackListener(this));

        SimpleMediaSource source = new SimpleMediaSource(url);
        // The name is fixed because the caller passes only the link, not the title.
        source.setDisplayName("VideoPlaying");
        ArrayList<ExoMediaSource.Quality> videoQualities = new ArrayList<>();
        // Builds six labels, Quality0 to Quality5, yellow for even indices and red for odd. All
        // carry source.uri(), so every choice hands the player the same value.
        for (int it = 0; it < 6; it++) {
            String name="Quality"+it;
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(it % 2 == 0 ? Color.YELLOW : Color.RED);
            SpannableString string = new SpannableString(name);
            string.setSpan(foregroundSpan, 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            videoQualities.add(new SimpleQuality(string, source.uri()));
        }
        source.setQualities(videoQualities);
        player.play(source, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handed to the player, whose return value is passed through; other
            // keys go to the base class.
            return player.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below, pausing and resuming follow onPause/onResume; above that, they
        // follow onStop/onStart further down.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            player.resume();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            player.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            player.pause();
    }
}
