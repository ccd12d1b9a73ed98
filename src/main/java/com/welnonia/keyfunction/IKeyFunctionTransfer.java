/*
 * Contract for handlers that act on a key event passed in.
 */
package com.welnonia.keyfunction;

import android.view.KeyEvent;

public interface IKeyFunctionTransfer {
    void executiveFunction(KeyEvent action);
}
