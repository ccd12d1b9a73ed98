/*
 * Acts as a launch screen. It starts KeyboardHelperService with extras iOpt=1 and keycode=9999,
 * opens the main screen through UIHelper, and then finishes itself.
 */
package com.rscja.scanner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rscja.scanner.R;
import com.rscja.scanner.UIHelper;
import com.rscja.scanner.service.KeyboardHelperService;
import com.rscja.scanner.utils.Debug;

public class AppStartActivity extends Activity {

    private String TAG = "Scanner_AppStartActivity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        Debug.logI(TAG, "AppStartActivity--->onCreate");
        Intent inte = new Intent(this, KeyboardHelperService.class);
        inte.putExtra("iOpt", 1);
        inte.putExtra("keycode",9999);
        // The service is started before the main screen is shown, so it is already requested when
        // the main UI appears.
        startService(inte);
        Debug.logI(TAG, "AppStartActivity--->UIHelper.showMain(this)");
        UIHelper.showMain(this);
        // Finishing here keeps this screen off the back stack, so Back from the main screen does
        // not return to it.
        finish();
    }

}
