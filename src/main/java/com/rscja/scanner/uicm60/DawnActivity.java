/*
 * Abstract activity base adding a public Handler and an overridable, empty refreshUI hook.
 */
package com.rscja.scanner.uicm60;

import android.os.Handler;

public abstract class DawnActivity extends DawnActivityBase {
    public Handler mHandler = new Handler();

    protected void refreshUI() {
    }
}
