/*
 * Lets the user pick the size of the floating virtual scan button, or turn it off. On create, the
 * stored VirtualScanButtonSize value decides which radio starts checked. A click replaces the
 * floating window, saves the new size code and closes the activity at once.
 */
package com.rscja.scanner.ui.dilag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.rscja.scanner.R;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.ui.float_view.FloatWindowManager;

public class VirtualButtonSize_Dilag extends Activity implements View.OnClickListener {

    private RadioButton rbVirtualSmall;
    private RadioButton rbVirtualMiddle;
    private RadioButton rbVirtualLarge;
    private RadioButton rbVirtualNothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_button_size__dilag);
        rbVirtualSmall = (RadioButton) findViewById(R.id.rbVirtualSmall);
        rbVirtualMiddle = (RadioButton) findViewById(R.id.rbVirtualMiddle);
        rbVirtualLarge = (RadioButton) findViewById(R.id.rbVirtualLarge);
        rbVirtualNothing = (RadioButton) findViewById(R.id.rbVirtualNothing);

        rbVirtualSmall.setOnClickListener(this);
        rbVirtualMiddle.setOnClickListener(this);
        rbVirtualLarge.setOnClickListener(this);
        rbVirtualNothing.setOnClickListener(this);

        setVirtual_button_size();
    }

    @Override
    public void onClick(View v) {
        // sizes: 0 = none, 1 = small, 2 = middle, 3 = large
        switch (v.getId()) {
            case R.id.rbVirtualSmall:
                // The current float window is dismissed before the new one is shown, so a size
                // change never leaves two windows; the code passed to showFloatWindow is the same
                // one that is saved.
                FloatWindowManager.getFloatWindowManager().dismissFloatWindow();
                FloatWindowManager.getFloatWindowManager().showFloatWindow(1);
                ManageSharedData.getInstance().setSettingParameter_Int(this, "VirtualScanButtonSize", 1);
                // Finishing straight after saving means one tap both applies the size and closes
                // the activity.
                finish();
                break;
            case R.id.rbVirtualMiddle:
                FloatWindowManager.getFloatWindowManager().dismissFloatWindow();
                FloatWindowManager.getFloatWindowManager().showFloatWindow(2);
                ManageSharedData.getInstance().setSettingParameter_Int(this, "VirtualScanButtonSize", 2);
                finish();
                break;
            case R.id.rbVirtualLarge:
                FloatWindowManager.getFloatWindowManager().dismissFloatWindow();
                FloatWindowManager.getFloatWindowManager().showFloatWindow(3);
                ManageSharedData.getInstance().setSettingParameter_Int(this, "VirtualScanButtonSize", 3);
                finish();
                break;
            // None only dismisses the window and stores 0; no new window is shown.
            case R.id.rbVirtualNothing:
                FloatWindowManager.getFloatWindowManager().dismissFloatWindow();
                ManageSharedData.getInstance().setSettingParameter_Int(this, "VirtualScanButtonSize", 0);
                finish();
                break;
        }
    }

    /**
     * Checks the radio matching the stored size; 0 and -1 both select none, and any other value
     * leaves all four unchecked.
     */
    private void setVirtual_button_size() {
        int virtualButtonSize = ManageSharedData.getInstance().getSettingParameter_Int(this, "VirtualScanButtonSize");

        switch (virtualButtonSize) {
            case 1:
                rbVirtualSmall.setChecked(true);
                break;
            case 2:
                rbVirtualMiddle.setChecked(true);
                break;
            case 3:
                rbVirtualLarge.setChecked(true);
                break;
            case 0:
            case -1:
                rbVirtualNothing.setChecked(true);
                break;
        }
    }
}
