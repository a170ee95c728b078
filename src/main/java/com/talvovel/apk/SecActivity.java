/*
 * Shows one video taken from the "link" and "title" extras, with a two-label quality picker. A
 * download button queues the file through DownloadManager, and a full-screen button opens
 * VideoActivity with the same link. A two-column grid is filled from a JSON array fetched from the
 * "R_link" extra, and its response goes to SecActivityJsonHandler, which is handed this activity.
 * onCreate wires all of this in one pass. Playback follows the lifecycle: on API 23 and below the
 * player pauses and resumes in onPause/onResume, above that in onStop/onStart, and onDestroy
 * releases it.
 */
package com.talvovel.apk;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.jarvanmo.exoplayerview.media.ExoMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleQuality;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.ui.ListItem;
import app.ui.SecActivityJsonHandler;
import app.ui.SecActivityNoOpListener;
import app.ui.SecActivityBackListener;
import app.ui.SecActivityUriHandler;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AppCompatActivity, so the setSupportActionBar() call and the lifecycle overrides below
 * depend on that base class.
 */
public class SecActivity extends AppCompatActivity {

    public String titleKey = "title";
    public String linkKey = "link";
    public String imageKey = "image";
    public JsonArrayRequest relatedRequest;

    public ImageView fullScreenButton;

    public TextView titleView;
    public RecyclerView.Adapter adapter;

    public RecyclerView recyclerView;
    public ExoVideoView videoView;
    public ImageView downloadButton;

    public String relatedLink;
    public ListItem currentItem;

    public String videoTitle;
    public String videoLink;

    public List<ListItem> items;

    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec);
        // "R_link" feeds relatedRequest below; the video itself comes from the separate "link" and
        // "title" extras.
        relatedLink = getIntent().getStringExtra("R_link");

        // The SDK is initialised here, before the download handler's showAd call can run.
        StartAppSDK.init(SecActivity.this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();

        int REQUEST_PERMISSIONS = 1;
        // Asks for external storage access when the screen opens; the call returns at once and
        // does not wait for the user's answer.
        ActivityCompat.requestPermissions(this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_PERMISSIONS);

        fullScreenButton = findViewById(R.id.full_screen);
        titleView = findViewById(R.id.tv);
        videoView = findViewById(R.id.VideoView);
        downloadButton = findViewById(R.id.download);

        Intent intent = getIntent();

        videoLink = intent.getStringExtra("link");
        videoTitle = intent.getStringExtra("title");

        titleView.setText(videoTitle);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setTitle(R.string.app_name);
        // Tints the toolbar's overflow icon white over its own pixels.
        toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        // The back arrow in the toolbar closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                finish();
            }
        });


        // The orientation is read once, at creation, from the current configuration.
        boolean isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        videoView.setPortrait(isPortrait);

        videoView.setBackListener(new SecActivityBackListener(this));

        SimpleMediaSource source = new SimpleMediaSource(videoLink);

        source.setDisplayName(videoTitle);

        ArrayList<ExoMediaSource.Quality> videoQualities = new ArrayList<>();

        // Both quality entries carry source.uri(), so picking 1080p or 720p hands the player the
        // same value. The labels are yellow and light grey over the whole text.
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.YELLOW);
        SpannableString string = new SpannableString("1080p");
        string.setSpan(foregroundSpan, 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        videoQualities.add(new SimpleQuality(string, source.uri()));

        foregroundSpan = new ForegroundColorSpan(Color.LTGRAY);
        SpannableString s2 = new SpannableString("720p");
        s2.setSpan(foregroundSpan, 0, s2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        videoQualities.add(new SimpleQuality(s2, source.uri()));

        source.setQualities(videoQualities);
        // The handler is given this activity, just as the back listener above is.
        videoView.setMultiQualitySelectorNavigator(new SecActivityUriHandler(this));
        videoView.play(source, false);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is asked again on each tap, but downloadVideo runs straight after,
                // without waiting for the answer.
                int REQUEST_PERMISSIONS = 1;
                ActivityCompat.requestPermissions(SecActivity.this, new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_PERMISSIONS);
                // The file name is the title plus ".mp4", so a title "Clip" saves as
                // Downloads/Clip.mp4; a null title becomes "null.mp4" through string
                // concatenation.
                downloadVideo(videoLink, videoTitle,
                        videoTitle + ".mp4");
                // The ad is shown after the download has been queued.
                StartAppAd.showAd(SecActivity.this);

            }
        });

        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecActivity.this, VideoActivity.class);
                // Only the link is passed on; VideoActivity reads "link" and sets its own display
                // name.
                intent.putExtra("link", videoLink);
                startActivity(intent);
                // Pauses the embedded player so both screens do not play at once.
                videoView.pause();
            }
        });

        recyclerView = findViewById(R.id.recyclerview1);
        // The list starts empty here, before the related request is queued.
        items = new ArrayList<>();

        GridLayoutManager grid = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(grid);

        // The URL is the "R_link" extra; a successful response goes to SecActivityJsonHandler and
        // an error goes to SecActivityNoOpListener.
        relatedRequest = new JsonArrayRequest(relatedLink, new SecActivityJsonHandler(this), new SecActivityNoOpListener(this));

        // A new queue is created on each onCreate, so a recreated activity fetches the list again.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(relatedRequest);

    }

    /**
     * Queues the download with DownloadManager. The title shows in the notification, which stays
     * after completion, and the file goes to the public Downloads directory under desFileName,
     * where the media scanner may pick it up. The method returns as soon as the request is queued,
     * so the toast confirms queueing, not completion.
     */
    private void downloadVideo(String videoLink, String videoTitle, String desFileName) {
        Uri uri = Uri.parse(videoLink);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(videoTitle);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request
                .VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, desFileName);
        //Download from the DownloadManager.
        DownloadManager dm = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
        Toast.makeText(SecActivity.this, "Download started.", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released once the activity is destroyed, after the base class has run its
        // own teardown.
        videoView.releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the player, and its return value decides whether the event counts
        // as handled; all other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return videoView.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below, pause and resume follow focus. Above that, they follow visibility
        // in onStop/onStart, so the player keeps running while the activity is visible but paused.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            videoView.resume();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            videoView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            videoView.pause();
    }
}
