/*
 * Row model for the app list. Name, package and icon are fixed at construction; only the checked
 * flag changes as the user ticks rows.
 */
package com.rscja.scanner.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the black/white list screen, and whether it is ticked there.
 */
public class BlackWhiteAppInfo {
    private String appName;
    private String appPackage;
    private Drawable ico;
    /**
     * Starts false, so a new row shows unticked until setChecked runs.
     */
    private boolean checked = false;

    public BlackWhiteAppInfo(String appName, String appPackage, Drawable ico) {
        this.appName = appName;
        this.appPackage = appPackage;
        this.ico = ico;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public Drawable getIco() {
        return ico;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
