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

import d.g.a.e.b_2;
import d.g.a.e.d_2;
import d.g.a.g.h.c_2;

/**
 * Stand-in for the ExoPlayer-based video view, which no registry here serves. It hands playback
 * to the platform's VideoView and shows the source's title and a row of its qualities.
 */
public class ExoVideoView extends FrameLayout {
    public final TextView titleView;
    public final VideoView videoView;
    public final LinearLayout qualityBar;
    private boolean portrait = true;
    private c_2 backListener;
    private d.g.a.c.b_2.a navigator;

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

    public void setBackListener(c_2 listener) {
        this.backListener = listener;
    }

    public void setMultiQualitySelectorNavigator(d.g.a.c.b_2.a navigator) {
        this.navigator = navigator;
    }

    // Shows the source and lists its qualities; playback starts now only when asked.
    public void f(d_2 source, boolean playWhenReady) {
        titleView.setText(source.a);
        videoView.setVideoURI(source.b);
        qualityBar.removeAllViews();
        if (source.c != null) {
            for (final b_2.a quality : source.c) {
                TextView item = new TextView(getContext());
                item.setText(quality.name);
                item.setPadding(16, 8, 16, 8);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (navigator == null || !navigator.a(quality)) {
                            videoView.setVideoURI(quality.uri);
                            videoView.start();
                        }
                    }
                });
                qualityBar.addView(item);
            }
        }
        if (playWhenReady) {
            i();
        }
    }

    public void i() {
        videoView.start();
    }

    public void e() {
        videoView.pause();
    }

    public void g() {
        videoView.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                backListener.a(this, portrait);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
