/*
 * Minimal input method whose view is a bare KeyboardView that KeyboardUtil wires up. The text
 * helpers act on the focused field and do nothing when no input connection is bound.
 */
package com.rscja.scanner.service;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.rscja.scanner.utils.KeyboardUtil;

/**
 * The app's soft keyboard: a KeyboardView over the keyboard XMLs, its keys handled by
 * KeyboardUtil, which calls back here to edit the focused field.
 */
public class MyImeService extends InputMethodService {

    @Override
    public View onCreateInputView() {
        KeyboardView keyboardView = new KeyboardView(this, null);
        new KeyboardUtil(this, keyboardView);
        return keyboardView;
    }

    public void commitText(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // A newCursorPosition of 1 leaves the cursor just after the inserted text.
            ic.commitText(text, 1);
        }
    }

    public void deleteText() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // Deletes one character before the cursor and none after it, like a backspace.
            ic.deleteSurroundingText(1, 0);
        }
    }

    public void enter() {
        sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
    }

    public void hideInputMethod() {
        requestHideSelf(0);
    }
}
