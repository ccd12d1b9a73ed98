package com.rscja.scanservice;

// Result callback the scanner app hands to the scan service; the map carries the keys read by
// BarcodeEntityUtils.builder(Map).
interface IScanCallbackListener {
    void onScanComplete(int symbology, int length, in byte[] data, in Map map);
}
