/*
 * Declares the operations for a scanner configured through EvlProperty objects. It adds to the
 * IScan lifecycle: enabling or disabling scanning, illumination, pick-list and AIM switches,
 * low-level resources, and reading or writing barcode configuration as one property or an array.
 */
package com.rscja.scanner.Interface;

import com.belnozo.iptech.evl.command.EvlProperty;

public interface IMobyData extends IScan{

    public String getBarcodeName(int index);

    public boolean getBarcodeConfig(EvlProperty property);

    public boolean getBarcodeConfig(EvlProperty[] configs);

    public boolean scanEnable();

    public boolean scanDisable();

    public boolean setIllumination(boolean isTrue);

    public boolean setIlluminationLevel(int level);

    public boolean setPickListConfig(boolean isTrue);

    public boolean setLowLevelResourcesToEVL(String uri, String name);

    public boolean setAIM(boolean isTrue);

    public boolean setBarcodeConfig(EvlProperty[] configs);

    public boolean setBarcodeConfig2(EvlProperty config);

}
