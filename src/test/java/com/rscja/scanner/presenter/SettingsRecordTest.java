/*
 * Checks the settings record: writes through ManageSharedData also appear in the XML file, a
 * factory reset restores the defaults and deletes the file, and a JSON export taken before the
 * reset restores both values and the file when imported. clean runs before and after each test so
 * no earlier file is left behind.
 */
package com.rscja.scanner.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.rscja.scanner.utils.KeyboardHelperParamXMLUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The settings record: the XML copy, the factory reset and the JSON export and import. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRecordTest {
    private final File record = new File(KeyboardHelperParamXMLUtils.KeyboardHelperParam_PATH);
    private Application app;
    private final ManageSharedData settings = ManageSharedData.getInstance();

    @Before
    @After
    public void clean() {
        app = RuntimeEnvironment.getApplication();
        record.delete();
    }

    @Test
    public void recordResetAndJsonCarryTheSettings() {
        settings.setSettingParameter_String(app, "FilterChars", "#");
        settings.setSettingParameter_String(app, "RFIDBroadcastDataKey", "rfid");
        assertEquals("#", KeyboardHelperParamXMLUtils.getParamData("FilterChars"));
        // The export is taken before the reset, so it still holds "#" and "rfid".
        String json = ScannerJson.getInstance().getSettingParameterJson(app);

        settings.restoreFactorySetting(app);
        assertEquals("", settings.getSettingParameter_String(app, "FilterChars"));
        // After the reset the broadcast data key is back at "data" and FilterChars is empty.
        assertEquals("data", settings.getSettingParameter_String(app, "RFIDBroadcastDataKey"));
        assertFalse(record.exists());

        assertTrue(ScannerJson.getInstance().setSettingParameterJson(app, json));
        assertEquals("#", settings.getSettingParameter_String(app, "FilterChars"));
        assertEquals("rfid", settings.getSettingParameter_String(app, "RFIDBroadcastDataKey"));
        // The import also rewrites the XML record, not just the stored settings.
        assertEquals("#", KeyboardHelperParamXMLUtils.getParamData("FilterChars"));
    }

    @Test
    public void aJsonOfTheWrongShapeChangesNothing() {
        settings.setSettingParameter_String(app, "Prefix", "<");
        // A JSON where keyboardemulatorParm is a number is rejected, and the earlier Prefix is
        // kept.
        assertFalse(ScannerJson.getInstance().setSettingParameterJson(app, "{\"keyboardemulatorParm\":5}"));
        assertEquals("<", settings.getSettingParameter_String(app, "Prefix"));
    }
}
