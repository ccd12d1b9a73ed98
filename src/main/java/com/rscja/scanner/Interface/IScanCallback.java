/*
 * Receives each finished scan's result as a BarcodeEntity.
 */
package com.rscja.scanner.Interface;

import com.rscja.deviceapi.entity.BarcodeEntity;

public interface IScanCallback {

    void onScanComplete(BarcodeEntity data);
}
