/*
 * Splash screen that plays two entrance animations. If the device reports an active network, it
 * waits one second and then opens FirstActivity with one of two list URLs, chosen by whether the
 * State preference exists. With no active network nothing is scheduled and the splash stays on
 * screen. After launching FirstActivity it finishes itself, so back does not return to it.
 */
package com.talvovel.apk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {
    public GifImageView splashGif;
    public ImageView splashImage;
    public static SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        splashGif=findViewById(R.id.view);
        splashImage=findViewById(R.id.img);

        preferences = getSharedPreferences((String) null, Context.MODE_PRIVATE);

        Animation btoUAnim= AnimationUtils.loadAnimation(this,R.anim.btou);
        Animation fade=AnimationUtils.loadAnimation(this,R.anim.fade);

        splashGif.setAnimation(btoUAnim);
        splashImage.setAnimation(fade);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the presence of an active network is tested, not whether it is fully connected.
        boolean isConnected=connectivityManager.getActiveNetworkInfo()!=null;

        if (isConnected){
            // The task runs on the timer's own background thread, not the UI thread.
            Timer timer=new Timer();
            TimerTask timerTask=new TimerTask() {
                @Override
                public void run() {
                    // Only the key's presence matters; its stored value is never compared.
                    if(preferences.contains("State")) {
                        Intent i = new Intent(MainActivity.this, FirstActivity.class);
                        i.putExtra("link","https://media-host.example/app/vd_list.php"); // Video list JSON URL for verified users
                        startActivity(i);
                        overridePendingTransition(0, R.anim.fadeout);
                        MainActivity.this.finish();
                    }else {
                        Intent i = new Intent(MainActivity.this, FirstActivity.class);
                        i.putExtra("link","https://media-host.example/app/f_vd_list.php");	// Video list JSON URL for unverified users
                        startActivity(i);
                        overridePendingTransition(0, R.anim.fadeout);
                        MainActivity.this.finish();
                    }
                    // The task runs once, so its timer's thread ends with it.
                    timer.cancel();
                }
            };
            // One delay of 1000 ms with no repeat.
            timer.schedule(timerTask,1000);
        }
    }


}
