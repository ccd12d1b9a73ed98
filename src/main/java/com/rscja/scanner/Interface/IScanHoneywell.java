package com.rscja.scanner.Interface;

import com.hsm.barcode.DecodeWindowing;
import com.hsm.barcode.SymbologyConfig;

public interface IScanHoneywell extends IScan{

    /** Shows or hides the decode window. */
    public void setShowDecodeWindow(int flag);

    /** Sets the decode window. */
    public void setDecodeWindow(int top, int left, int bottom, int right);

    /** Gets the decode window. */
    public DecodeWindowing.DecodeWindow getDecodeWindow();

    /** Sets the decode window mode. */
    public void setDecodeWindowMode(int mode);
    /** Gets the decode window mode */
    public int getDecodeWindowMode();

    /** Sets the lights mode. */
    public void setLightsMode(int mode);

    /** Sets the decode attempt limit. */
    public void setDecodeAttemptLimit(int limit);

    /** Gets the symbology's minimum length. */
    public int getSymbologyMinRange(int Symbologies);

    /** Gets the symbology's maximum length. */
    public int getSymbologyMaxRange(int Symbologies);

    public void setSymbologyConfig(int SymbologyEl, int el, int minLength, int maxLength, int value);

    public void getSymbologyConfigDefaults(SymbologyConfig SymbologyConfig);

    public void getSymbologyConfig(SymbologyConfig SymbologyConfig);

    void setSymbologySharedPreferences();

    public void setDecodeParameter(int ParameterSetEl, int Value);
}
