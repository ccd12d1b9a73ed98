/*
 * Joins a Wi-Fi network by name and password and reports the outcome as one status code.
 * startAutoConnect works step by step: it switches Wi-Fi on if needed, stops if already on that
 * network, reuses a saved configuration with the same SSID or adds a new one, then enables it. The
 * first step that fails sets the code. StartScan and getWifiList pass straight to WifiManager,
 * whose list holds the last finished scan.
 */
package com.rscja.scanner.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.utils.Debug;

import java.util.List;

/**
 * Joins Wi-Fi networks (from the Wi-Fi QR screen and scanned Wi-Fi codes) and scans for them,
 * through Android's WifiManager.
 */
public class WifiManage {
    /** Status codes handed to {@link IConnectResult#onComplete}. */
    public static final int STATE_NEW = 0;         // joined; the network was added now
    public static final int STATE_SAVED = 1;       // joined a network the device had saved
    public static final int STATE_WIFI_OFF = 2;    // Wi-Fi could not be switched on
    public static final int STATE_ADD_FAILED = 3;  // the network could not be added
    public static final int STATE_JOIN_FAILED = 4; // the network could not be joined
    public static final int STATE_CONNECTED = 5;   // already connected to it; nothing done

    private static WifiManage wifiManage;
    private String TAG = "WifiManage";

    /**
     * One shared instance; it holds no state besides its log tag.
     */
    public static synchronized WifiManage getWifiManage() {
        if (wifiManage == null) {
            wifiManage = new WifiManage();
        }
        return wifiManage;
    }

    /**
     * Fetched on each call from the application context.
     */
    private WifiManager getWifiManager() {
        return (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Joins the network ssid with the password pwd (an open network when pwd is empty), switching
     * Wi-Fi on first; result (may be null) gets the outcome and one of the STATE_ codes.
     */
    public void startAutoConnect(String ssid, String pwd, IConnectResult result) {
        WifiManager wm = getWifiManager();
        // SSIDs are compared in double quotes, the form WifiConfiguration and WifiInfo use for
        // text names.
        String quoted = "\"" + ssid + "\"";
        int state;
        // setWifiEnabled is tried only when Wi-Fi is off, and a false result ends the attempt.
        if (!wm.isWifiEnabled() && !wm.setWifiEnabled(true)) {
            state = STATE_WIFI_OFF;
        } else {
            WifiInfo info = wm.getConnectionInfo();
            if (info != null && quoted.equals(info.getSSID())) {
                state = STATE_CONNECTED;
            } else {
                // -1 means no saved network, the same value addNetwork returns on failure, so the
                // one check below covers both.
                int netId = -1;
                List<WifiConfiguration> configs = wm.getConfiguredNetworks();
                if (configs != null) {
                    for (WifiConfiguration config : configs) {
                        // The first saved entry with this SSID is used whatever its key type, and
                        // pwd is then ignored.
                        if (quoted.equals(config.SSID)) {
                            netId = config.networkId;
                            break;
                        }
                    }
                }
                boolean saved = netId != -1;
                if (!saved) {
                    WifiConfiguration config = new WifiConfiguration();
                    config.SSID = quoted;
                    // A null or empty pwd makes an open network; otherwise WPA-PSK with the
                    // passphrase in quotes.
                    if (pwd == null || pwd.isEmpty()) {
                        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    } else {
                        config.preSharedKey = "\"" + pwd + "\"";
                        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    }
                    netId = wm.addNetwork(config);
                }
                if (netId == -1) {
                    state = STATE_ADD_FAILED;
                } else if (!wm.enableNetwork(netId, true)) {
                    state = STATE_JOIN_FAILED;
                } else {
                    state = saved ? STATE_SAVED : STATE_NEW;
                }
            }
        }
        Debug.logI(TAG, "startAutoConnect ssid=" + ssid + " state=" + state);
        if (result != null) {
            // Only NEW and SAVED count as success. Example: ssid Lab, empty pwd, Wi-Fi on, not
            // saved: an open config is added, say as id 7, enableNetwork(7, true) succeeds, and
            // result gets (true, Lab, 0).
            result.onComplete(state == STATE_NEW || state == STATE_SAVED, ssid, state);
        }
    }

    public void StartScan() {
        getWifiManager().startScan();
    }

    public List<ScanResult> getWifiList() {
        return getWifiManager().getScanResults();
    }
}
