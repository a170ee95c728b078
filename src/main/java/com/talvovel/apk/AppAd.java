/*
 * Shows a promotional page built from three images whose URLs arrive as intent extras, plus a back
 * control. Tapping the button image opens the extra link in whatever app handles it. On creation
 * it also starts the StartApp SDK and shows one of its ads before reading the extras, so that ad
 * and this page appear together. Glide loads each image asynchronously into its view.
 */
package com.talvovel.apk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import com.bumptech.glide.Glide;

public class AppAd extends AppCompatActivity {
    public ImageView iconView;
    public ImageView textImageView;
    public ImageView buttonView;
    public ImageView backView;
    /**
     * All four come from the launching intent's extras ICON, TEXT, BTN and LINK, and any of them
     * is null if the caller left that extra out.
     */
    public String adIconUrl,adTextUrl,adButtonUrl,adLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_ad);
        iconView=findViewById(R.id.temp_icon);
        textImageView=findViewById(R.id.temp_text);
        buttonView=findViewById(R.id.temp_btn);
        backView=findViewById(R.id.back);

        // The SDK is initialised before showAd is called on the next line.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showAd(this);

        Intent intent = getIntent();
        adIconUrl=intent.getStringExtra("ICON");
        adTextUrl=intent.getStringExtra("TEXT");
        adButtonUrl=intent.getStringExtra("BTN");
        adLink=intent.getStringExtra("LINK");

        // The back arrow is a platform drawable, loaded through Glide like the remote images.
        Glide.with(this).load(android.R.drawable.ic_menu_revert).into(backView);

        Glide.with(this).load(adIconUrl).into(iconView);
        Glide.with(this).load(adTextUrl).into(textImageView);
        Glide.with(this).load(adButtonUrl).into(buttonView);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adLink)));
                }catch(ActivityNotFoundException e){
                    // The system chooser always starts, and tells when no app can open the link.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(adLink)), null));
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this page returns to whichever activity started it.
                AppAd.this.finish();
            }
        });

    }
}
