/*
 * Exercises MyImeService as it would run on a device. An ordinary activity hosts a multi-line
 * EditText, the service's input method is started on that field's input connection, and the
 * service's input view is added to the same window so that touches on keys reach the service. The
 * test then taps keys through tap and reads the field's text to check committed letters, one-shot
 * shift, delete, the symbols layout, Enter and the hide key.
 */
package com.rscja.scanner.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The soft keyboard, typed on as a person would, into a field of another app. */
@RunWith(RobolectricTestRunner.class)
public class MyImeServiceTest {
    /**
     * Set once the input view exists. tap reads the current layout from it on every call, so after
     * a mode-change key it finds the keys of the new layout.
     */
    private KeyboardView keyboard;

    /** Taps the key with this code on the keyboard shown. */
    private void tap(int code) {
        // Matches on the key's first code only, as KeyboardView lists it.
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                // Touches the key's centre so the point maps to that key and not to a neighbour.
                float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                // A down and then an up at the same point make one tap. The main looper is idled
                // afterwards so the key handling posted there runs before the next tap.
                keyboard.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboard.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test here, rather than typing nothing, when the expected layout is not the one
        // shown.
        throw new AssertionError("no key " + code + " on the keyboard shown");
    }

    @Test
    public void keysCommitTextDeleteEnterShiftChangeModeAndHide() {
        // setup() takes the activity through create, start and resume, so it has a window to hold
        // both the field and the keyboard.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        Activity app = other.get();
        EditText field = new EditText(app);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        app.setContentView(field);

        // Android binds the IME to the focused field and shows its input view (here in the field's window)
        MyImeService ime = Robolectric.buildService(MyImeService.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        keyboard = (KeyboardView) ime.onCreateInputView();
        // The fixed 480 by 400 size gives the keyboard a laid-out area for the touch coordinates
        // to fall on.
        app.addContentView(keyboard, new ViewGroup.LayoutParams(480, 400));
        field.requestFocus();
        other.windowFocusChanged(true);

        tap('a');
        tap('b');
        tap(-1); // shift: capitals for one letter
        // After shift the layout shows capital codes, so the key is looked up as 'C'.
        tap('C');
        tap('d');
        // The trailing 'd' is lowercase, which shows the shift applied to one letter only.
        assertEquals("abCd", field.getText().toString());
        // Delete removes the 'd', leaving "abC" before '1' and Enter are added.
        tap(Keyboard.KEYCODE_DELETE);
        tap(-2); // numbers and symbols
        tap('1');
        tap(-2); // back to letters
        // Code 13 is Enter, and in the multi-line field it commits a newline.
        tap(13);
        tap(-3); // hide: nothing typed
        // The hide key added nothing, so the text still ends with that newline.
        assertEquals("abC1\n", field.getText().toString());
    }
}
