/*
 * Drives the on-screen keyboard of MyImeService. It owns three Keyboard layouts and the inputType
 * state that records which one is shown. Key presses arrive through the listener; special codes
 * switch layouts or call the service to delete, enter or hide, and every other code is committed
 * as a single character. Capitals are one-shot: after one typed character the layout drops back to
 * lowercase.
 */
package com.rscja.scanner.utils;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.rscja.scanner.R;
import com.rscja.scanner.service.MyImeService;

/**
 * 实现软回盘
 */
public class KeyboardUtil {
    private KeyboardView keyboardView;
    private Keyboard keyLowercase;//小写
    private Keyboard keyNumber;//数字
    private Keyboard keyCap;//大写
    /**
     * Primary code that is routed to MyImeService.enter() instead of being committed as text.
     */
    private final int Enter = 13;
    private MyImeService myImeService;
    /**
     * Must match the layout set on keyboardView; it starts as LOWERCASE because the constructor
     * shows keyLowercase.
     */
    private INPUTTYPE inputType = INPUTTYPE.LOWERCASE;

    /**
     * The listener field is initialised before this body runs, so setOnKeyboardActionListener
     * receives a non-null listener.
     */
    public KeyboardUtil(MyImeService myImeService, KeyboardView keyboardView) {
        this.myImeService = myImeService;
        keyLowercase = new Keyboard(this.myImeService.getApplicationContext(), R.xml.keyboard_lowercase);
        keyNumber = new Keyboard(this.myImeService.getApplicationContext(), R.xml.keyboard_number_symbols);
        keyCap = new Keyboard(this.myImeService.getApplicationContext(), R.xml.keyboard_cap);
        this.keyboardView = keyboardView;
        this.keyboardView.setKeyboard(keyLowercase);
        this.keyboardView.setOnKeyboardActionListener(listener);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(true);
    }

    private enum INPUTTYPE {
        NUMBER, CAPITALS, LOWERCASE
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onPress(int primaryCode) {

        }

        // Only onKey does anything. The press, release, text and swipe callbacks are empty, so
        // those gestures produce no input.
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    KeyboardUtil.this.myImeService.deleteText();
                    break;
                // Toggles between lowercase and capitals. In NUMBER mode the switch has no
                // matching case, so this code does nothing there.
                case -1:/*capital*/
                    switch (inputType) {
                        case LOWERCASE:
                            keyboardView.setKeyboard(keyCap);
                            inputType = INPUTTYPE.CAPITALS;
                            break;
                        case CAPITALS:
                            keyboardView.setKeyboard(keyLowercase);
                            inputType = INPUTTYPE.LOWERCASE;
                            break;
                    }
                    break;
                case Enter:
                    KeyboardUtil.this.myImeService.enter();
                    break;
                // Switches between the letter layouts and the number layout. Leaving NUMBER always
                // lands on lowercase, so capitals are not restored.
                case -2:
                    switch (inputType) {
                        case LOWERCASE:
                        case CAPITALS:
                            keyboardView.setKeyboard(keyNumber);
                            inputType = INPUTTYPE.NUMBER;
                            break;
                        case NUMBER:
                            keyboardView.setKeyboard(keyLowercase);
                            inputType = INPUTTYPE.LOWERCASE;
                            break;
                    }
                    break;
                case -3:
                    KeyboardUtil.this.myImeService.hideInputMethod();
                    break;
                default:
                    // The code is cast straight to a char, so each key's code must be the
                    // character it inserts.
                    KeyboardUtil.this.myImeService.commitText(Character.toString((char) primaryCode));
                    /*大写输入一个字符后切回小写*/
                    if (KeyboardUtil.this.inputType.equals(INPUTTYPE.CAPITALS)) {
                        keyboardView.setKeyboard(keyLowercase);
                        KeyboardUtil.this.inputType = INPUTTYPE.LOWERCASE;
                    }
                    break;
            }
        }
    };
}
