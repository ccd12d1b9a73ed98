package com.rscja.scanner.uicm60;

import android.app.Activity;

/**
 * Base of the CM60 screens that follow the activity life cycle.
 */
public class ActivityLifeBase extends Activity {
}
