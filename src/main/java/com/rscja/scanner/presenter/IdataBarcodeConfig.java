/*
 * Bridges stored scanner preferences to the 2D barcode reader returned by
 * Barcode2DSoftIdataFactory. Preferences come from the app's default SharedPreferences and are
 * loaded once, when class initialization creates the single instance held in a static field.
 * SetScanningSettings pushes general scan options and then calls SetParameter() to push each
 * listed symbology. SetParameter(int, boolean) saves one symbology's enable flag and then
 * re-pushes that symbology from storage. Each SetXxxProperties helper turns booleans into integer
 * values for fixed reader parameter ids, and GetSymbType turns a numeric symbology code into a
 * display name.
 */
package com.rscja.scanner.presenter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.Impl.Barcode2DSoftIdataFactory;

/**
 * Keeps no per-instance state; settings flow through the static preference handles, so the static
 * methods work without an instance, while GetSymbType and the non-static setters need the instance
 * from getIdataBarcodeConfig.
 */
public class IdataBarcodeConfig {


    /**
     * Default preferences of the app context, read by every SetParameter(int) branch and by
     * SetScanningSettings; assigned only by the private constructor.
     */
    static SharedPreferences sharedPrefs;
    /**
     * One editor shared by all calls; SetParameter(int, boolean) stages a single key on it and
     * commits right away, so nothing stays pending between calls.
     */
    static SharedPreferences.Editor editor;
    /**
     * Built during class initialization, which runs the constructor and fills the two static
     * handles above; the first use of any static method therefore loads preferences from whatever
     * context AppContext returns at that moment.
     */
    static IdataBarcodeConfig idataBarcodeConfig=new IdataBarcodeConfig();

    /**
     * Private so the static field above holds the only instance.
     */
    private IdataBarcodeConfig() {
        sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        editor = sharedPrefs.edit();
    }

    /**
     * Returns the instance built at class load; it is set before any static method body can run.
     */
    public static IdataBarcodeConfig getIdataBarcodeConfig() {
        return idataBarcodeConfig;
    }


    /**
     * Pushes stored symbology settings in this fixed order by calling SetParameter(int) for each
     * id. Ids with a case in that switch apply their settings; an id without one, such as 12,
     * falls to the default branch and changes nothing on the reader.
     */
    public static void SetParameter(){
        SetParameter(4);
        SetParameter(3);
        SetParameter(9);
        SetParameter(10);
        SetParameter(19);
        SetParameter(20);
        SetParameter(13);
        SetParameter(15);
        SetParameter(12);
        SetParameter(17);
        SetParameter(0);
        SetParameter(1);
        SetParameter(2);
        SetParameter(6);
        SetParameter(11);
        SetParameter(8);
        SetParameter(48);
    }

    /**
     * Saves one enable flag, then reapplies that symbology from storage. Example: (4, false)
     * stores false under sym_code39_enable, commits, then SetParameter(4) reads it back and sets
     * reader parameter 21 to 0 along with the other stored Code 39 options. An id with no case
     * stores nothing but still commits and reapplies, which changes nothing.
     */
    public static void SetParameter(int  symbology, boolean enabled){
        switch (symbology)
        {
            case  0:
                editor.putBoolean("sym_aztec_enable", enabled);
                break;
            case  1:
                editor.putBoolean("sym_codabar_enable", enabled);
                break;
            case  2:
                editor.putBoolean("sym_code11_enable", enabled);
                break;
            case  3:
                editor.putBoolean("sym_code128_enable", enabled);
                break;
            case  4:
                editor.putBoolean("sym_code39_enable", enabled);
                break;
            case  6:
                editor.putBoolean("sym_code93_enable", enabled);
                break;
            case  8:
                editor.putBoolean("sym_datamatrix_enable", enabled);
                break;
            case  9:
                editor.putBoolean("sym_ean8_enable", enabled);
                break;
            case  10:
                editor.putBoolean("sym_ean13_enable", enabled);
                break;
            case  11:
                editor.putBoolean("sym_int25_enable", enabled);
                break;
            case  13:
                editor.putBoolean("sym_micropdf_enable", enabled);
                break;
            case  15:
                editor.putBoolean("sym_pdf417_enable", enabled);
                break;
            case  17:
                editor.putBoolean("sym_qr_enable", enabled);
                break;
            case  19:
                editor.putBoolean("sym_upca_enable", enabled);
                break;
            case  20:
                editor.putBoolean("sym_upce0_enable", enabled);
                break;
            case  48:
                editor.putBoolean("sym_hanxin_enable", enabled);
                break;
            default:
                break;
        }

        // commit() writes synchronously before the reread below, so SetParameter(symbology) sees
        // the new value; its boolean result is ignored.
        editor.commit();

        // Reapplying through the read path keeps the reader in step with the stored value and also
        // resends the symbology's other stored options, rather than passing enabled on alone.
        SetParameter(symbology);
    }

    /**
     * Reads the stored options for one symbology id and hands them to the matching helper; each
     * enable key defaults to true when it was never stored. Returns 0 on every path, so the result
     * carries no status.
     */
    public static int SetParameter(int  symbology){
        int ret=0;
        switch (symbology)
        {
            case  0:
                // only_square is fixed to true here and has no preference of its own.
                SetAztecProperties(sharedPrefs.getBoolean("sym_aztec_enable", true),true);

                break;
            case  1:

                // Start/stop transmit and check transmit both default to false when never stored.
                SetCodabarProperties(sharedPrefs.getBoolean("sym_codabar_enable", true) ,
                        sharedPrefs.getBoolean("sym_codabar_start_stop_transmit_enable", false),
                        sharedPrefs.getBoolean("sym_codabar_check_transmit_enable", false));
                break;
            case  2:

                SetCode11Properties(sharedPrefs.getBoolean("sym_code11_enable", true) ,
                        sharedPrefs.getBoolean("sym_code11_check_enable", false));
                break;
            case  3:

                SetCode128Properties(sharedPrefs.getBoolean("sym_code128_enable", true));
                break;
            case  4:

                SetCode39Properties(sharedPrefs.getBoolean("sym_code39_enable", true),
                        sharedPrefs.getBoolean("sym_code39_fullascii_enable", false) ,
                        sharedPrefs.getBoolean("sym_code39_start_stop_transmit_enable", false) ,
                        sharedPrefs.getBoolean("sym_code39_check_enable", false));
                break;
            case  6:

                SetCode93Properties(sharedPrefs.getBoolean("sym_code93_enable", true));
                break;
            case  8:

                // Mirror and portrait are always passed as true; only the enable flag comes from
                // storage.
                SetDataMatrixProperties(sharedPrefs.getBoolean("sym_datamatrix_enable", true) , true , true);
                break;
            case  9:

                // Arguments follow the helper's order: enable, check transmit (default true),
                // translate to EAN-13, addenda.
                SetEAN8Properties(sharedPrefs.getBoolean("sym_ean8_enable", true) ,
                        sharedPrefs.getBoolean("sym_ean8_check_transmit_enable", true) ,
                        sharedPrefs.getBoolean("sym_translate_ean8_to_ean13_enable", false) ,
                        sharedPrefs.getBoolean("sym_ean8_2_5_digit_addenda_enable", false));

                break;
            case  10:

                SetEAN13Properties(sharedPrefs.getBoolean("sym_ean13_enable", true) ,
                        sharedPrefs.getBoolean("sym_ean13_check_transmit_enable", true) ,
                        sharedPrefs.getBoolean("sym_ean13_2_5_digit_addenda_enable", false));
                break;
            case  11:

                // Length is fixed at 0 and ends up in reader parameter 46.
                SetInterleaved2of5Properties(sharedPrefs.getBoolean("sym_int25_enable", true),
                        sharedPrefs.getBoolean("sym_int25_check_enable", false), 0);
                break;
            case  13:

                SetMicroPDF417Properties(sharedPrefs.getBoolean("sym_micropdf_enable", true));
                break;
            case  15:

                SetPDF417Properties(sharedPrefs.getBoolean("sym_pdf417_enable", true));
                break;
            case  17:

                SetQRProperties(sharedPrefs.getBoolean("sym_qr_enable", true) ,
                sharedPrefs.getBoolean("sym_qr_enable", true) ,
                sharedPrefs.getBoolean("sym_qr_enable", true));
                break;
            case  19:

                // Argument order matches SetUPCAProperties: enable, translate, system number,
                // check digit, addenda; system number and check digit default to true.
                SetUPCAProperties(sharedPrefs.getBoolean("sym_upca_enable", true),
                        sharedPrefs.getBoolean("sym_translate_upca_to_ean13_enable", false),
                        sharedPrefs.getBoolean("sym_upca_sys_num_transmit_enable", true),
                        sharedPrefs.getBoolean("sym_upca_check_transmit_enable", true) ,
                        sharedPrefs.getBoolean("sym_upca_2_5_digit_addenda_enable", false));

                break;
            case  20:

                // SetUPCEProperties takes check digit before system number, the reverse of the
                // UPC-A helper, and these reads follow that order, so keep them aligned when
                // editing either.
                SetUPCEProperties(sharedPrefs.getBoolean("sym_upce0_enable", true) ,
                        sharedPrefs.getBoolean("sym_upce0_upce_expanded_enable", false),
                        sharedPrefs.getBoolean("sym_upce0_check_transmit_enable", true) ,
                        sharedPrefs.getBoolean("sym_upce0_sys_num_transmit_enable", true),
                        sharedPrefs.getBoolean("sym_upce0_2_5_digit_addenda_enable", false));
                break;
            case  48:

                SetHanXinCodeProperties(sharedPrefs.getBoolean("sym_hanxin_enable", true));
                break;
            default:
                break;
        }
        return ret;
    }



    /**
     * Pushes general scan options, then the symbologies. The three string preferences are parsed
     * with Integer.parseInt, so a stored non-numeric value throws NumberFormatException before
     * later steps run; their defaults are "0", "0" and "1".
     */
    public static void SetScanningSettings() {
        int prm=Integer.parseInt(sharedPrefs.getString("lightsConfig", "0"));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(1000,prm );
        prm=Integer.parseInt(sharedPrefs.getString("securiteConfig", "0"));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(1001,prm );
        // The boolean becomes 1 or 0 for parameter 1003.
        prm=sharedPrefs.getBoolean("decode_centering_mode", false)?1:0;
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(1003,prm );
        prm=Integer.parseInt(sharedPrefs.getString("key_decode_timeout", "1"));
        // The parsed timeout goes through setTimeOut rather than setParameter.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setTimeOut(prm);
        // Parameter 1004 always gets a fixed 100 with no preference behind it.
        prm=100;
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(1004,prm );

        // Symbologies are applied last, after the general options above.
        SetParameter();
    }


    /**
     * Each helper fetches the reader from the factory on every call and writes plain ints; true
     * becomes 1 and false 0 unless a value is inverted or mapped as noted.
     */
    static void SetAztecProperties(boolean enabled, boolean only_square)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(9, (enabled ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(10, (only_square ? 1 : 0));
    }

    static void SetCodabarProperties(boolean enabled, boolean start_stop_transmit, boolean check_digit_enable)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(12, (enabled ? 1 : 0));
        // Inverted: parameter 13 gets 1 when start/stop transmit is off and 0 when it is on.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(13, ( !start_stop_transmit? 1 : 0));
        // The check option uses 2 for enabled and 0 for disabled, not 1; the Code 11, Code 39 and
        // Interleaved 2 of 5 helpers use the same pair.
        int check = (check_digit_enable) ? 2 : 0;
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(14, check);
    }


    /**
     * Instance method, unlike the static helpers that SetParameter(int) calls; calling it needs
     * the instance from getIdataBarcodeConfig.
     */
    void SetCodablockFProperties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(15, (enabled ? 1 : 0));
    }

    static void SetCode11Properties(boolean enabled, boolean check_digit_enable)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(16, (enabled ? 1 : 0));
        if (check_digit_enable)
        {
            Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(17, 2);
        }
        else
        {
            Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(17, 0);
        }
        // Parameter 18 is always set to 0, whatever the arguments.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(18, 0);
    }

    static void SetCode128Properties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(19, (enabled ? 1 : 0));
    }

    void SetCode32Properties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(20, (enabled ? 1 : 0));
    }

    static void SetCode39Properties(boolean enabled, boolean full_ascii, boolean start_stop_transmit, boolean check_digit_enable)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(21, (enabled ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(22, (full_ascii ? 1 : 0));
        // Start/stop maps directly here, the opposite of Codabar, where the same option is
        // inverted.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(23, (start_stop_transmit ? 1 : 0));
        int check = (check_digit_enable) ? 2 : 0;
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(24,check);
    }

    void SetCode49Properties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(25, (enabled ? 1 : 0));
    }

    static void SetCode93Properties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(26, (enabled ? 1 : 0));
    }

    static void SetDataMatrixProperties(boolean enabled, boolean mirror, boolean portrait)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(27, (enabled ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(28, (mirror ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(29, (portrait ? 1 : 0));
    }

    static void SetEAN13Properties(boolean enabled, boolean transmit_check_digit, boolean with_addenda)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(31, (enabled ? 1 : 0));
        // Both 32 and 33 are inverted: with_addenda true gives 0 and transmit_check_digit true
        // gives 0. Example: the defaults from SetParameter(10), (true, true, false), give 31=1,
        // 32=1, 33=0.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(32, (!with_addenda? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(33, (!transmit_check_digit? 1 : 0));


    }

    static void SetEAN8Properties(boolean enabled, boolean transmit_check_digit, boolean translate_to_ean13, boolean with_addenda)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(34, (enabled ? 1 : 0));
        // Unlike EAN-13, the addenda flag is written directly here, while check digit transmit
        // stays inverted. Defaults from SetParameter(9), (true, true, false, false), give 34=1,
        // 35=0, 36=0, 37=0.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(35, (with_addenda ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(36, (!transmit_check_digit? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(37, (translate_to_ean13 ? 1 : 0));
    }

    void SetGridMatrixProperties(boolean enabled, boolean mirror, int inverse)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(38, (enabled ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(39, (mirror ? 1 : 0));
        // option 1..3 maps to reader values 1, -1, 0; other values leave it unchanged
        switch(inverse)
        {
            case 1: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(40, (1)); break;
            case 2: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(40, (-1)); break;
            case 3: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(40, (0)); break;
        }
    }

    static void SetHanXinCodeProperties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(41, (enabled ? 1 : 0));
    }

    void SetHongKong2of5Properties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(42, (enabled ? 1 : 0));
    }

    /**
     * Same mapping as the other inverse options below: 1, 2 and 3 become 0, 1 and 2 for parameter
     * 44; any other value leaves 44 as it was.
     */
    void SetIATA2of5Properties(boolean enabled, int inverse)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(43, (enabled ? 1 : 0));
        switch(inverse)
        {
            case 1: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(44,(0)); break;
            case 2: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(44, (1)); break;
            case 3: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(44, (2)); break;
        }
    }

    static void SetInterleaved2of5Properties(boolean enabled, boolean check_digit_enable, int length)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(45, (enabled ? 1 : 0));
        // Length is passed through unchanged, before the check option is written.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(46, (length));
        int check = (check_digit_enable) ? 2 : 0;
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(47, check);
    }

    void SetMSIPlesseyProperties(boolean enabled, boolean check_digit_enable, int inverse)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(50, (enabled ? 1 : 0));
        // Check digit here uses 1 for enabled, not the 2 of the other check options; inverse 1..3
        // maps to 0..2 for parameter 52 and other values skip it.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(51, (check_digit_enable ? 1 : 0));
        switch(inverse)
        {
            case 1: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(52, (0)); break;
            case 2: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(52, (1)); break;
            case 3: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(52, (2)); break;
        }
    }

    void SetMatrix2of5Properties(boolean enabled, int inverse)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(0, (enabled ? 1 : 0));
        switch(inverse)
        {
            case 1: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(53, (0)); break;
            case 2: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(53, (1)); break;
            case 3: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(53, (2)); break;
        }
    }

    static void SetMicroPDF417Properties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(55, (enabled ? 1 : 0));
    }

    void SetMicroQRProperties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(2, (enabled ? 1 : 0));
    }

    void SetNEC2of5Properties(boolean enabled, int inverse)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(56, (enabled ? 1 : 0));
        switch(inverse)
        {
            case 1: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(57, (0)); break;
            case 2: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(57, (1)); break;
            case 3: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(57, (2)); break;
        }
    }

    static void SetPDF417Properties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(58, (enabled ? 1 : 0));
    }

    void SetPlesseyProperties(boolean enabled)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(59, (enabled ? 1 : 0));
    }

    static void SetQRProperties(boolean enabled, boolean mirror, boolean inverse)
    {
        // enabled is written to both 2 and 77, and 76 is set to 0 on each call; inverse maps to 60
        // and mirror to 61.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(2, (enabled ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(77, (enabled ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(60, (inverse ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(61, (mirror ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(76,   0);
    }

    void SetStraight2of5Properties(boolean enabled, int inverse)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(1, (enabled ? 1 : 0));
        switch(inverse)
        {
            case 1: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(62, (0)); break;
            case 2: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(62, (1)); break;
            case 3: Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(62, (2)); break;
        }
    }

    void SetTriopticProperties(boolean enabled, boolean transmit_check_digit)
    {
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(64, (enabled ? 1 : 0));
        // Check digit transmit is inverted: true writes 0 to parameter 65.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(65, (!transmit_check_digit? 1 : 0));
    }

    static void SetUPCAProperties(boolean enabled, boolean translate_to_ean13, boolean transmit_system_num, boolean transmit_check_digit, boolean with_addenda)
    {
        // Parameters 66 to 70: addenda and translate map directly, check digit and system number
        // are inverted. Defaults from SetParameter(19), (true, false, true, true, false), give
        // 66=1, 67=0, 68=0, 69=0, 70=0.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(66, (enabled ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(67, (with_addenda? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(68, (translate_to_ean13 ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(69, (!transmit_check_digit? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(70, (!transmit_system_num? 1 : 0));
    }

    static void SetUPCEProperties(boolean enabled, boolean expand, boolean transmit_check_digit, boolean transmit_system_num, boolean with_addenda)
    {
        // Expand and addenda map directly, system number and check digit are inverted. Defaults
        // from SetParameter(20), (true, false, true, true, false), give 71=1, 72=0, 73=0, 74=0,
        // 75=0.
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(71, (enabled ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(72, (expand ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(73, (with_addenda ? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(74, (!transmit_system_num? 1 : 0));
        Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance().setParameter(75, (!transmit_check_digit? 1 : 0));
    }

    /**
     * Maps a numeric symbology code to a display name. These codes differ from the ids
     * SetParameter uses: EAN-13 is 100 here but 10 there. Example: 98 returns "Code 39", and any
     * code without a case, such as 0, returns "Undefined".
     */
    public String GetSymbType (int iSymbType)
    {

        String sSymbType;
        switch(iSymbType)
        {
            case 60: sSymbType = "Code 32"; break;
            case 61: sSymbType = "Trioptic"; break;
            case 63: sSymbType = "KoreaPost"; break;
            case 65: sSymbType = "AustraliaPost"; break;
            case 67: sSymbType = "CanadaPost"; break;
            case 68: sSymbType = "EAN-8"; break;
            case 69: sSymbType = "UPC-E"; break;
            case 70: sSymbType = "IATA2of5"; break;
            case 72: sSymbType = "Han Xin"; break;
            case 73: sSymbType = "EAN-128"; break;
            case 74: sSymbType = "JapanPost"; break;
            case 75: sSymbType = "DutchPost"; break;
            case 80: sSymbType = "PostNet"; break;
            case 82: sSymbType = "MicroPDF417"; break;
            case 88: sSymbType = "Grid Matrix"; break;
            case 89: sSymbType = "COMPOSITE"; break;
            case 97: sSymbType = "Codabar"; break;
            case 98: sSymbType = "Code 39"; break;
            case 99: sSymbType = "UPC-A"; break;
            case 100: sSymbType = "EAN-13"; break;
            case 101: sSymbType = "Interleaved 2 of 5"; break;
            case 102: sSymbType = "Straight2of5"; break;
            case 103: sSymbType = "MSI"; break;
            case 104: sSymbType = "Code 11"; break;
            case 105: sSymbType = "Code 93"; break;
            case 106: sSymbType = "Code 128"; break;
            case 108: sSymbType = "Code 49"; break;
            case 109: sSymbType = "Matrix2of5"; break;
            case 110: sSymbType = "Plessy"; break;
            case 113: sSymbType = "CodablockF"; break;
            case 114: sSymbType = "PDF417"; break;
            case 115: sSymbType = "QR Code"; break;
            case 116: sSymbType = "Telepen"; break;
            case 119: sSymbType = "Data Matrix"; break;
            case 120: sSymbType = "MaxiCode"; break;
            case 121: sSymbType = "Rss"; break;
            case 122: sSymbType = "Aztec"; break;
            default: sSymbType = "Undefined"; break;
        }

        return sSymbType;
    }
}
