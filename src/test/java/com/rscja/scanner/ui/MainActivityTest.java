/*
 * Exercises MainActivity's Main, Settings and Test tabs through their controls, then checks both
 * the stored settings and what the next scan produces. Each test builds the activity through Host,
 * clicks, types or sends key events, and reads the results back from the "scanner" preferences.
 * Scans go through Host.service and pressKey, Given decides the bytes read, and results are read
 * from recorded broadcasts. Some steps write a preference directly, as another writer would, and
 * then send UpdateUI or switch tabs to see the screen reload. Order matters: a module is ticked
 * before the master switch, and a field is saved only when focus leaves it.
 */
package com.rscja.scanner.ui;

import static com.rscja.scanner.ui.Host.enable;
import static com.rscja.scanner.ui.Host.idle;
import static com.rscja.scanner.ui.Host.leave;
import static com.rscja.scanner.ui.Host.main;
import static com.rscja.scanner.ui.Host.prefs;
import static com.rscja.scanner.ui.Host.pressKey;
import static com.rscja.scanner.ui.Host.sent;
import static com.rscja.scanner.ui.Host.type;
import static com.rscja.scanner.ui.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rscja.scanner.R;
import com.rscja.scanservice.ScanServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import standin.Given;

/** The three tabs of MainActivity, used through their controls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    @After
    public void clean() {
        Host.clean();
    }

    @Test
    public void mainTabSavesModulesKeysAndSwitchAndReloadsOnUpdateUI() {
        MainActivity a = main(0);
        CompoundButton uhf = a.findViewById(R.id.cbUHF), yd = a.findViewById(R.id.cbYD), on = a.findViewById(R.id.cbSwitch);
        uhf.performClick();
        yd.performClick();
        // Ticking the 1D box after UHF unchecks UHF.
        assertFalse("one group at a time", uhf.isChecked());

        EditText key2 = a.findViewById(R.id.etBarcodeKeyCode2);
        key2.requestFocus();
        // While the key field has focus, a key event sent to the activity is captured as its key
        // number, not typed as text.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F10));
        assertEquals(String.valueOf(KeyEvent.KEYCODE_F10), key2.getText().toString());
        leave(key2);
        // Stored as a String under ScanKeyCode_2, and only after focus leaves the field.
        assertEquals(String.valueOf(KeyEvent.KEYCODE_F10), prefs().getString("ScanKeyCode_2", null));

        on.performClick();
        // With the switch on, the module boxes are disabled, so modules cannot change while
        // scanning.
        assertFalse("boxes locked while on", yd.isEnabled());
        assertTrue(prefs().getBoolean("Scanner_Enable", false));
        assertTrue(prefs().getBoolean("Barcode1D", false));
        assertFalse(prefs().getBoolean("RFID_UHF", true));

        // the switch turned off elsewhere (the control API writes the same setting) shows once UpdateUI is sent
        prefs().edit().putBoolean("Scanner_Enable", false).commit();
        idle();
        // Writing the preference and draining the looper do not move the switch; only the UpdateUI
        // broadcast below reloads the tab.
        assertTrue(on.isChecked());
        a.sendBroadcast(new Intent("com.rscja.scanner.action.UpdateUI"));
        idle();
        assertFalse(on.isChecked());
        // The reload also unlocks the module boxes.
        assertTrue(yd.isEnabled());

        // applied: with the switch on again the captured key scans with the 1D engine
        on.performClick();
        // Started after the switch is back on; pressKey then sends F10, the key captured above.
        Host.service();
        Given.barcode = "4006381333931".getBytes();
        pressKey(KeyEvent.KEYCODE_F10);
        waitFor(() -> sent("com.rscja.android.DATA_RESULT").size() == 1);
        // The 1D result reaches DATA_RESULT as the data extra, with a trailing newline.
        assertEquals("4006381333931\n", sent("com.rscja.android.DATA_RESULT").get(0).getStringExtra("data"));

        // turned off elsewhere while another tab is shown: the Main tab, shown again, shows it off
        a.getActionBar().selectTab(a.getActionBar().getTabAt(1));
        prefs().edit().putBoolean("Scanner_Enable", false).commit();
        // Coming back to tab 0 reads the stored value again without any UpdateUI, so the switch
        // shows off.
        a.getActionBar().selectTab(a.getActionBar().getTabAt(0));
        idle();
        assertFalse(((CompoundButton) a.findViewById(R.id.cbSwitch)).isChecked());
        // Showing the tab does not write the switch back, so the setting stays false.
        assertFalse(prefs().getBoolean("Scanner_Enable", true));
    }

    @Test
    public void anotherModuleOrTypeSwitchesTheEarlierOneOff() {
        MainActivity a = main(0);
        a.findViewById(R.id.cbYD).performClick();
        a.findViewById(R.id.cbRFID_14443A).performClick();
        // Ticking an RFID box also clears Barcode1D in storage, so groups of different kinds
        // exclude each other too.
        assertFalse(prefs().getBoolean("Barcode1D", true));
        a.findViewById(R.id.cbRFID_14443B).performClick();
        // Within 14443, B replaces A; the two LF types below behave the same way.
        assertFalse(prefs().getBoolean("RFID_14443A", true));
        assertTrue(prefs().getBoolean("RFID_14443B", false));
        a.findViewById(R.id.cbLF_ID).performClick();
        a.findViewById(R.id.cbLF_Animal).performClick();
        assertFalse(prefs().getBoolean("RFID_LF_Id", true));
        assertTrue(prefs().getBoolean("RFID_LF_Animal", false));
    }

    @Test
    public void settingsTabSavesEachControlShowsItReopenedAndTheNextScanUsesIt() {
        MainActivity a = main(0);
        // 1D is enabled first so the scan at the end has an engine to read with.
        enable(a, R.id.cbYD);
        a.getActionBar().selectTab(a.getActionBar().getTabAt(1));
        idle();
        // Every control is clicked once, flipping it from its default; the check after reopening
        // expects Enter and Sound, which start checked, to be off and all the others on.
        int[] clicks = {R.id.rbBC, R.id.rbUTF8, R.id.rbDecimal, R.id.cbEnter, R.id.cbTab, R.id.cbSound, R.id.cbSoundFail,
                R.id.cbVibrate, R.id.cbERKOS, R.id.cbBarcodeNotRepeat, R.id.cbGroupSeparator, R.id.cbReverseData,
                R.id.cbDisableControl, R.id.cbTID};
        for (int id : clicks) {
            a.findViewById(id).performClick();
        }
        int[] fields = {R.id.etBroadcast, R.id.etBroadcastKey, R.id.etBroadcastRFID, R.id.etBroadcastKeyRFID, R.id.etPrefix,
                R.id.etSuffix, R.id.etStartIndex, R.id.etEndIndex, R.id.etFilter, R.id.etContinuousTimeOut,
                R.id.etContinuousIntervalTime};
        // Texts pair with fields by index: for example, StartIndex "1", EndIndex "0", filter "-",
        // prefix "<" and suffix ">".
        String[] texts = {"com.example.SCAN", "code", "com.example.TAG", "tag", "<", ">", "1", "0", "-", "8", "250"};
        for (int i = 0; i < fields.length; i++) {
            type(a, fields[i], texts[i]);
            // Leaving each field is what saves it.
            leave(a.findViewById(fields[i]));
        }
        ((Spinner) a.findViewById(R.id.spPower)).setSelection(20);
        // idle lets the spinner's selection listener run, which stores position 20.
        idle();

        // saved: a new MainActivity shows them
        MainActivity reopened = main(1);
        for (int id : clicks) {
            boolean defaultOn = id == R.id.cbEnter || id == R.id.cbSound;
            assertEquals(reopened.getResources().getResourceEntryName(id), !defaultOn,
                    ((CompoundButton) reopened.findViewById(id)).isChecked());
        }
        for (int i = 0; i < fields.length; i++) {
            assertEquals(texts[i], ((TextView) reopened.findViewById(fields[i])).getText().toString());
        }
        assertEquals(20, ((Spinner) reopened.findViewById(R.id.spPower)).getSelectedItemPosition());
        // The broadcast block is visible because broadcast mode (rbBC) was chosen.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.tlBroadcast).getVisibility());

        // the next scan: broadcast mode, action and key, bytes reversed, first char trimmed, filter, prefix/suffix, Tab
        Host.service();
        Given.barcode = "X12-34".getBytes();
        pressKey(139);
        waitFor(() -> sent("com.example.SCAN").size() == 1);
        // Traced: "X12-34" reversed is "43-21X", trimming one leading char gives "3-21X", dropping
        // "-" gives "321X", the prefix and suffix make "<321X>", and Tab (with Enter off) appends
        // "\t".
        assertEquals("<321X>\t", sent("com.example.SCAN").get(0).getStringExtra("code"));

        // off again: the 2D soft engine driver, kept for the whole test run, turns AIM codes on with it
        reopened.findViewById(R.id.cbGroupSeparator).performClick();
        reopened.findViewById(R.id.cbFactoty).performClick();
        idle();
        // After the cbFactoty click, output is back in keyboard mode (rbKB), and the Prefix key is
        // removed from storage rather than just emptied.
        assertTrue(((CompoundButton) reopened.findViewById(R.id.rbKB)).isChecked());
        assertEquals("", ((TextView) reopened.findViewById(R.id.etPrefix)).getText().toString());
        assertFalse(prefs().contains("Prefix"));
    }

    @Test
    public void testTabShowsScansInKeyboardAndBroadcastModesAndClearEmptiesIt() {
        Given.engineManufacturer = "CHAINWAY";
        ShadowApplication host = shadowOf(Host.app());
        host.setComponentNameAndServiceForBindServiceForIntent(ScanServiceStandIn.intentFor("CHAINWAY"),
                ScanServiceStandIn.COMPONENT, ScanServiceStandIn.binderFor("CHAINWAY"));
        // As in the barcode test screen, the CHAINWAY binder is set up before the activity binds.
        host.setBindServiceCallsOnServiceConnectedDirectly(true);
        MainActivity a = main(0);
        enable(a, R.id.cbErDs);
        // keyboard mode: the device's ROM types what com.rscja.android.DATA_RESULT carries into the focused field
        a.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ((EditText) a.getWindow().getDecorView().findFocus()).append(intent.getStringExtra("data"));
            }
        }, new IntentFilter("com.rscja.android.DATA_RESULT"));
        a.getActionBar().selectTab(a.getActionBar().getTabAt(2));
        idle();
        EditText data = a.findViewById(R.id.etData);
        // Tab 2 gives etData focus itself, so the receiver types into it.
        assertTrue(data.hasFocus());
        Host.service();
        Given.barcode = "KEYBOARD1".getBytes();
        pressKey(139);
        // Keyboard mode delivers the data with a trailing newline.
        waitFor(() -> data.getText().toString().equals("KEYBOARD1\n"));

        a.findViewById(R.id.btnClear).performClick();
        // Clear empties the field at once, with no looper drain needed.
        assertEquals("", data.getText().toString());

        // broadcast mode, chosen on the Settings tab: data, code type and decode time
        a.getActionBar().selectTab(a.getActionBar().getTabAt(1));
        idle();
        a.findViewById(R.id.rbBC).performClick();
        a.getActionBar().selectTab(a.getActionBar().getTabAt(2));
        idle();
        // The field is looked up again after coming back to tab 2.
        EditText shown = a.findViewById(R.id.etData);
        Given.barcode = "BROADCAST2".getBytes();
        // Sets the code type the engine reports; the entry below checks only that a type name is
        // shown.
        Given.symbology = 3;
        pressKey(139);
        waitFor(() -> shown.getText().length() > 0);
        String entry = shown.getText().toString();
        // The pattern pins the entry's four lines: the data, a non-blank type name, a label
        // followed by digits, and a final blank line.
        assertTrue(entry, entry.matches("BROADCAST2\nBarcode type:\\S+\n解码时间:\\d+\n\n"));
    }

    @Test
    public void settingsFieldsAreClampedWhenSaved() {
        MainActivity a = main(1);
        EditText timeOut = a.findViewById(R.id.etContinuousTimeOut), interval = a.findViewById(R.id.etContinuousIntervalTime);
        type(a, R.id.etContinuousTimeOut, "150"); // saved when left, in the same range
        leave(timeOut);
        // "150" typed and left is stored as 99.
        assertEquals(99, prefs().getInt("BarcodeContinuousScanTimeOut", -1));
        // Each pair is the text typed and the value expected both in the field and in storage: 150
        // to 99, 100 kept, 0 to 1, and empty to 5.
        String[][] cases = {{"150", "99"}, {"100", "100"}, {"0", "1"}, {"", "5"}};
        for (String[] c : cases) {
            timeOut.setText(c[0]);
            // The interval is emptied every time and then expected as 100.
            interval.setText("");
            a.findViewById(R.id.cbContinuousScan).performClick(); // on: the fields are read and saved
            // The field is rewritten with the stored value, so its text changes too.
            assertEquals(c[0], c[1], timeOut.getText().toString());
            assertEquals(c[0], Integer.parseInt(c[1]), prefs().getInt("BarcodeContinuousScanTimeOut", -1));
            assertEquals(100, prefs().getInt("BarcodeContinuousScanIntervalTime", -1));
            assertFalse("locked while on", timeOut.isEnabled());
            // Turning continuous scan off unlocks the fields for the next case.
            a.findViewById(R.id.cbContinuousScan).performClick(); // off
            assertTrue(timeOut.isEnabled());
        }

        EditText uhfTimeOut = a.findViewById(R.id.etContinuousTimeOutUHF);
        // UHF pairs: 120000 to 99999, 0 to 1, and empty to 60, checked in storage and in the field
        // after each tick.
        String[][] uhf = {{"120000", "99999"}, {"0", "1"}, {"", "60"}};
        for (String[] c : uhf) {
            uhfTimeOut.setText(c[0]);
            a.findViewById(R.id.cbContinuousScanUHF).performClick();
            assertEquals(c[0], Integer.parseInt(c[1]), prefs().getInt("UHFContinuousScanTimeOut", -1));
            assertEquals(c[1], uhfTimeOut.getText().toString());
            a.findViewById(R.id.cbContinuousScanUHF).performClick();
        }

        // a trim field emptied is saved as 0
        type(a, R.id.etStartIndex, "2");
        leave(a.findViewById(R.id.etStartIndex));
        type(a, R.id.etStartIndex, "");
        leave(a.findViewById(R.id.etStartIndex));
        // The field emptied and left stores 0, replacing the 2 stored just before.
        assertEquals(0, prefs().getInt("StartIndex", -1));
    }
}
