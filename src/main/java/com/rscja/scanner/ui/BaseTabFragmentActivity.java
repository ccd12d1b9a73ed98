/*
 * Serves as a fragment-activity base that gives subclasses an ActionBar field; its onCreate only
 * delegates to the parent.
 */
package com.rscja.scanner.ui;

import android.app.ActionBar;
import android.os.Bundle;

public class BaseTabFragmentActivity extends BaseFragmentActivity {

    protected ActionBar mActionBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
