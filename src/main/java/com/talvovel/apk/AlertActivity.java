/*
 * Shows the alert layout with a single button, and pressing that button finishes the activity. The
 * screen has no other behaviour.
 */
package com.talvovel.apk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Notice shown above CheckActivity while no "State" is stored; closing it leaves the code screen.
 */
public class AlertActivity extends AppCompatActivity {
    public Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        // Must run after setContentView, because the button only exists once the layout has been
        // inflated.
        okButton = findViewById(R.id.alert_ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing only this activity reveals whatever screen was started beneath it.
                AlertActivity.this.finish();
            }
        });
    }
}
