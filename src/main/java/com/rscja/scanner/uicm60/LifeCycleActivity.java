/*
 * Concrete activity that only forwards onCreate to ActivityLifeBase and exposes its simple class
 * name as TAG.
 */
package com.rscja.scanner.uicm60;

import android.os.Bundle;

public class LifeCycleActivity extends ActivityLifeBase {
    public static final String TAG = LifeCycleActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
