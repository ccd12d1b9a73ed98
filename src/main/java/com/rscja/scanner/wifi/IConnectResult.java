package com.rscja.scanner.wifi;

public interface IConnectResult {

    /**
     * Called once a connect attempt finishes, with its ssid and its WifiManage STATE_ code.
     */
    void onComplete(boolean isSuccess, String ssid, int state);
}
