/*
 * Lays out the title, the VideoView and the quality row in one vertical column. play sets the
 * title and URI and rebuilds one clickable label per quality. It starts playback only when
 * playWhenReady is true. resume, pause and releasePlayer map to the VideoView's start, pause and
 * stopPlayback.
 */
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jarvanmo.exoplayerview.extension.MultiQualitySelectorAdapter;
import com.jarvanmo.exoplayerview.media.ExoMediaSource;

/**
 * Stand-in for the ExoPlayer-based video view, which no registry here serves. It hands playback
 * to the platform's VideoView and shows the source's title and a row of its qualities.
 */
public class ExoVideoView extends FrameLayout {
    public final TextView titleView;
    public final VideoView videoView;
    public final LinearLayout qualityBar;
    private boolean portrait = true;
    private ExoVideoPlaybackControlView.ExoClickListener backListener;
    private MultiQualitySelectorAdapter.MultiQualitySelectorNavigator navigator;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        videoView = new VideoView(context);
        qualityBar = new LinearLayout(context);
        column.addView(titleView);
        column.addView(videoView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(qualityBar);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setBackListener(ExoVideoPlaybackControlView.ExoClickListener listener) {
        this.backListener = listener;
    }

    public void setMultiQualitySelectorNavigator(MultiQualitySelectorAdapter.MultiQualitySelectorNavigator navigator) {
        this.navigator = navigator;
    }

    // Shows the source and lists its qualities; playback starts now only when asked.
    public void play(ExoMediaSource source, boolean playWhenReady) {
        titleView.setText(source.name());
        videoView.setVideoURI(source.uri());
        qualityBar.removeAllViews();
        if (source.qualities() != null) {
            for (final ExoMediaSource.Quality quality : source.qualities()) {
                TextView item = new TextView(getContext());
                item.setText(quality.name());
                item.setPadding(16, 8, 16, 8);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (navigator == null || !navigator.onQualitySelected(quality)) {
                            videoView.setVideoURI(quality.getUri());
                            videoView.start();
                        }
                    }
                });
                qualityBar.addView(item);
            }
        }
        if (playWhenReady) {
            resume();
        }
    }

    public void resume() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void releasePlayer() {
        videoView.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                backListener.onClick(this, portrait);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
