/*
 * Base activity that gives subclasses the application object as appContext once super.onCreate has
 * run.
 */
package com.rscja.scanner.ui;

import android.app.Activity;
import android.os.Bundle;

import com.rscja.scanner.AppContext;

/**
 * Base of the app's screens; {@link #appContext} is the application, set in onCreate.
 */
public class BaseFragmentActivity extends Activity {

    protected AppContext appContext;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the manifest's application class is
        // AppContext.
        appContext = (AppContext) getApplication();
    }
}
