package com.rscja.scanner.uicm60;

import android.app.Activity;

/**
 * Base of the CM60 (Dawn engine) screens.
 */
public abstract class DawnActivityBase extends Activity {
}
