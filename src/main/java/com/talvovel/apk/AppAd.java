package com.talvovel.apk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import c.b.c.j;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import d.c.a.g;
import d.c.a.h;
import d.c.a.l.m;
import d.c.a.p.e_2;
import d.c.a.q.d_2;

import java.util.UUID;

public class AppAd extends j {
    public ImageView iconView;
    public ImageView textView;
    public ImageView buttonView;
    public ImageView backView;
    public String adIconUrl,adText,adButtonText,adLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_ad);
        iconView=findViewById(R.id.temp_icon);
        textView=findViewById(R.id.temp_text);
        buttonView=findViewById(R.id.temp_btn);
        backView=findViewById(R.id.back);

        // The SDK is initialised before the ad is shown.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showAd(this);

        Intent intent = getIntent();
        // Extras are null when the launching intent did not set them.
        adIconUrl=intent.getStringExtra("ICON");
        adText=intent.getStringExtra("TEXT");
        adButtonText=intent.getStringExtra("BTN");
        adLink=intent.getStringExtra("LINK");

        h requestManager = d.c.a.b_2.c(this).g(this);
        Integer backIcon = android.R.drawable.ic_menu_revert;
        g backRequest = new g(requestManager.a_4, requestManager, Drawable.class, requestManager.b);
        backRequest.F = backIcon;
        backRequest.J = true;

        // Version signature of the app, cached per package name
        Context context = backRequest.A;
        String packageName = context.getPackageName();
        // One key per package name is shared by all callers through this map.
        m versionKey = d.c.a.q.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info, a random UUID is used. The key then never matches one made in
            // another process, so cached entries from earlier runs are not reused.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            d_2 newKey = new d_2(version);
            // putIfAbsent keeps whichever key was stored first. A concurrent caller's key wins
            // over ours, so every caller ends up with the same instance.
            versionKey = d.c.a.q.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // 0x30 is the night-mode bits of uiMode. Mixing them into the signature keeps separate
        // cache entries for day and night themes.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        d.c.a.q.a signature = new d.c.a.q.a(nightMode, versionKey);
        backRequest.a((e_2) new e_2().n(signature))
                .w(backView);

        d.c.a.b_2.c(this).g(this).m(adIconUrl).w(iconView);
        d.c.a.b_2.c(this).g(this).m(adText).w(textView);
        d.c.a.b_2.c(this).g(this).m(adButtonText).w(buttonView);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adLink)));
                }catch(ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adLink)));
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppAd.this.finish();
            }
        });

    }
}
