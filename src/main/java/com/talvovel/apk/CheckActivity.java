/*
 * Gates use of the app behind a fixed access code: the entered text is compared with two literal
 * codes, either on a button tap or on the keyboard's done or enter action. A match writes
 * State=Verified into shared preferences, starts MainActivity with a fade and closes this screen.
 * MainActivity and FirstActivity only test whether the State key exists. The field is cleared
 * after every attempt, whether or not it matched.
 */
package com.talvovel.apk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CheckActivity extends AppCompatActivity {
    public Button submitButton;
    public EditText codeInput;
    public static SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check);
        submitButton=findViewById(R.id.btn);
        codeInput=findViewById(R.id.et);

        // Opened with a null name, the same name MainActivity and FirstActivity use, so a value
        // written here is visible to both.
        preferences = getSharedPreferences((String) null, Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both accepted codes lead to identical steps. A change to one branch must be
                // copied to the other and to the editor-action listener below, which repeats both.
                if (codeInput.getText().toString().equals("\u1045\u1045\u1045\u1045\u1045\u1045\u1045")){
                    // commit writes synchronously, so the key is stored before MainActivity starts
                    // and later checks for State.
                    preferencesEditor.putString("State", "Verified").commit();
                    Intent intent1=new Intent(CheckActivity.this,MainActivity.class);
                    startActivity(intent1);
                    overridePendingTransition(0,R.anim.fadeout);
                    // Hiding the button keeps it from being tapped again while this activity
                    // finishes.
                    submitButton.setVisibility(View.INVISIBLE);
                    CheckActivity.this.finish();
                }else if(codeInput.getText().toString().equals("5555555")){
                    preferencesEditor.putString("State", "Verified").commit();
                    Intent intent1=new Intent(CheckActivity.this,MainActivity.class);
                    startActivity(intent1);
                    overridePendingTransition(0,R.anim.fadeout);
                    submitButton.setVisibility(View.INVISIBLE);
                    CheckActivity.this.finish();
                }
                // Runs after either branch, so a wrong code just empties the field, and nothing
                // else happens.
                codeInput.setText("");
            }
        });

        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts the keyboard's done action or a hardware enter key-down. keyEvent is
                // null for soft-keyboard actions, which is why it is checked before use.
                if (actionId== EditorInfo.IME_ACTION_DONE||
                        keyEvent!=null&& keyEvent.getKeyCode()== KeyEvent.KEYCODE_ENTER&& keyEvent.getAction()== KeyEvent.ACTION_DOWN){
                    if (codeInput.getText().toString().equals("\u1045\u1045\u1045\u1045\u1045\u1045\u1045")){
                        preferencesEditor.putString("State", "Verified").commit();
                        Intent intent1=new Intent(CheckActivity.this,MainActivity.class);
                        startActivity(intent1);
                        overridePendingTransition(0,R.anim.fadeout);
                        submitButton.setVisibility(View.INVISIBLE);
                        CheckActivity.this.finish();
                    }else if(codeInput.getText().toString().equals("5555555")){
                        preferencesEditor.putString("State", "Verified").commit();
                        Intent intent1=new Intent(CheckActivity.this,MainActivity.class);
                        startActivity(intent1);
                        overridePendingTransition(0,R.anim.fadeout);
                        submitButton.setVisibility(View.INVISIBLE);
                        CheckActivity.this.finish();
                    }
                    codeInput.setText("");
                    // Returning true consumes the action; returning false for other actions leaves
                    // them to default handling.
                    return true;
                }
                return false;
            }
        });
    }
}
