package com.rscja.scanner.wifi;

public interface IConnectResult {

    /**
     * Called once a connect attempt finishes, with the ssid and netID of that attempt.
     */
    void onComplete(boolean isSuccess, String ssid, int netID);
}
