/*
 * Base fragment for MainActivity's tabs, giving them a hook for key presses.
 */
package com.rscja.scanner.ui.fragment;

import android.app.Fragment;

/**
 * A tab of MainActivity; the activity hands the keys it receives to the shown tab.
 */
public class KeyDwonFragment extends Fragment {

    /**
     * Empty here, so a tab that does not override it ignores keys.
     */
    public void myOnKeyDwon(int keyCode) {
    }
}
