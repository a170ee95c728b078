/*
 * Covers the code gate. Opening the list with no stored State starts the code screen and an alert
 * above it. A wrong code clears the field and changes nothing. The accepted code, sent by either
 * the button or the keyboard's done action, stores State and starts MainActivity.
 */
package com.talvovel.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GateTest extends AppTest {
    @Test
    public void listWithoutStateStartsTheCodeScreenThenTheAlertAboveIt() {
        Robolectric.buildActivity(FirstActivity.class, new Intent().putExtra("link", FREE_LIST)).setup();
        // Started intents come back newest first: the alert, then the code screen beneath it.
        Intent alertIntent = started(AlertActivity.class);
        // started has already removed the alert from the queue, so this call finds the code screen
        // after it.
        assertNotNull(started(CheckActivity.class));

        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, alertIntent).setup().get();
        // Only checks that some alert text is shown, not its wording.
        assertTrue(((TextView) alert.findViewById(R.id.alert_text)).getText().length() > 0);
        alert.okButton.performClick();
        assertTrue(alert.isFinishing());
    }

    @Test
    public void wrongCodeClearsTheFieldAndStays() {
        CheckActivity check = Robolectric.setupActivity(CheckActivity.class);
        // A wrong code of the same length as the accepted one.
        check.codeInput.setText("1234567");
        check.submitButton.performClick();
        assertEquals("", check.codeInput.getText().toString());
        assertFalse(check.isFinishing());
        assertNull(nextStarted());
        // Opens the preferences with a null name and checks that State was not written there.
        assertFalse(check.getSharedPreferences((String) null, Context.MODE_PRIVATE).contains("State"));
    }

    @Test
    public void acceptedCodeWithTheButtonStoresStateAndOpensTheSplash() {
        passCheck();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Read through the static preferences field on CheckActivity.
        assertEquals("Verified", CheckActivity.preferences.getString("State", null));
    }

    @Test
    public void acceptedCodeWithTheDoneActionStoresStateAndOpensTheSplash() {
        CheckActivity check = Robolectric.setupActivity(CheckActivity.class);
        check.codeInput.setText("5555555");
        // Sends the done action as the keyboard would, with no button press.
        check.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(check.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(CheckActivity.preferences.contains("State"));
    }
}
