/*
 * Builds three action-bar tabs, each backed by a fragment found by its class name, and keeps the
 * shown one in currFragment so that hardware keys reach it. The options menu either starts another
 * screen directly or, for the Wi-Fi QR and update items, first asks for text in a small dialog
 * built by ask and acts only on confirm. TabListener owns each tab's fragment: it adds a new one
 * when the tab is selected and removes it when the tab is deselected. onTabSelected is the only
 * place that changes currFragment.
 */
package com.rscja.scanner.ui;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rscja.scanner.Download.DownloadManage;
import com.rscja.scanner.R;
import com.rscja.scanner.ui.dilag.BarcodeFirmwareUpgradeDL_Dilag;
import com.rscja.scanner.ui.dilag.BarcodeFirmwareUpgrade_Dilag;
import com.rscja.scanner.ui.dilag.BlackWhiteList_Dilag;
import com.rscja.scanner.ui.dilag.GenerateConfigQR_Scanner_Dilag;
import com.rscja.scanner.ui.dilag.GenerateConfigQR_WIFI_Dilag;
import com.rscja.scanner.ui.fragment.KeyDwonFragment;
import com.rscja.scanner.ui.fragment.MainFragment;
import com.rscja.scanner.ui.fragment.SettingsFragment;
import com.rscja.scanner.ui.fragment.TestScanFragment;

/**
 * The main screen: action-bar tabs Main / Settings / Test, each a fragment shown in the content
 * view; key presses go to the shown tab, and the options menu opens the other screens.
 */
public class MainActivity extends BaseTabFragmentActivity {

    /**
     * Fragment of the tab last selected; null until the first tab is selected, which happens
     * during the first addTab.
     */
    private KeyDwonFragment currFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar = getActionBar();
        // Tab mode is set before any tab is added; the first tab added becomes selected at once,
        // so MainFragment is created inside onCreate.
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        addTab(R.string.tab_main, MainFragment.class);
        addTab(R.string.tab_settings, SettingsFragment.class);
        addTab(R.string.tab_test, TestScanFragment.class);
    }

    private void addTab(int title, Class<? extends KeyDwonFragment> cls) {
        // The class name serves as the fragment tag, both to instantiate the fragment and to find
        // one the FragmentManager restored.
        mActionBar.addTab(mActionBar.newTab().setText(title).setTabListener(new TabListener(cls.getName())));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currFragment != null) {
            // The tab sees the key before default handling, but its method returns nothing, so it
            // cannot stop super from acting on the key, back included.
            currFragment.myOnKeyDwon(keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_barcode_test:
                startActivity(new Intent(this, BarcodeTestActivity.class));
                return true;
            case R.id.menu_black_white_list:
                startActivity(new Intent(this, BlackWhiteList_Dilag.class));
                return true;
            case R.id.menu_config_qr:
                startActivity(new Intent(this, GenerateConfigQR_Scanner_Dilag.class));
                return true;
            case R.id.menu_firmware:
                startActivity(new Intent(this, BarcodeFirmwareUpgrade_Dilag.class));
                return true;
            case R.id.menu_firmware_dl:
                startActivity(new Intent(this, BarcodeFirmwareUpgradeDL_Dilag.class));
                return true;
            case R.id.menu_wifi_qr:
                // Fields are made anew on each click, since a view can be added to only one parent
                // and the dialog's layout takes them.
                final EditText etSSID = new EditText(this);
                final EditText etPWD = new EditText(this);
                etSSID.setHint("SSID");
                etPWD.setHint(R.string.hint_password);
                ask(R.string.menu_wifi_qr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Text is read only when the user confirms; empty fields are passed as
                        // empty strings.
                        startActivity(new Intent(MainActivity.this, GenerateConfigQR_WIFI_Dilag.class)
                                .putExtra("SSID", etSSID.getText().toString())
                                .putExtra("PWD", etPWD.getText().toString()));
                    }
                }, etSSID, etPWD);
                return true;
            case R.id.menu_update:
                final EditText etPassword = new EditText(this);
                etPassword.setHint(R.string.hint_password);
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ask(R.string.menu_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed password goes to DownloadManage as it is, possibly empty.
                        DownloadManage.getInstance().startDownloadAPK(MainActivity.this, etPassword.getText().toString());
                    }
                }, etPassword);
                return true;
        }
        // Items not handled above get the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for the fields' values; ok runs on confirm.
     */
    private void ask(int title, DialogInterface.OnClickListener ok, EditText... fields) {
        // Fields are stacked top to bottom in the order given; the cancel button has no listener
        // and only closes the dialog.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (EditText field : fields) {
            layout.addView(field);
        }
        new AlertDialog.Builder(this).setTitle(title).setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.msg_confirm, ok).show();
    }

    /**
     * Shows the tab's fragment while the tab is selected, a new one each time, so that it shows the
     * saved settings and not its old view state; a fragment restored with the activity is taken up
     * again rather than added twice.
     */
    private class TabListener implements ActionBar.TabListener {
        private final String tag;
        private KeyDwonFragment fragment;

        TabListener(String tag) {
            this.tag = tag;
            // After the activity is recreated, the FragmentManager may already hold this tab's
            // fragment; it is detached so that only the selected tab shows, and onTabSelected
            // attaches it instead of adding a second copy.
            fragment = (KeyDwonFragment) getFragmentManager().findFragmentByTag(tag);
            if (fragment != null && !fragment.isDetached()) {
                getFragmentManager().beginTransaction().detach(fragment).commit();
            }
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            if (fragment == null) {
                // Fragment.instantiate needs a public no-argument constructor on the named class.
                fragment = (KeyDwonFragment) Fragment.instantiate(MainActivity.this, tag);
                // Added to android.R.id.content, the activity's own content area, under its tag.
                ft.add(android.R.id.content, fragment, tag);
            } else {
                ft.attach(fragment);
            }
            currFragment = fragment;
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            if (fragment != null) {
                // Removed and forgotten rather than detached, so the next selection builds a fresh
                // fragment.
                ft.remove(fragment);
                fragment = null;
            }
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }
    }
}
