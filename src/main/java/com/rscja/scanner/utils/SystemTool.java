/*
 * Queries the package manager and the activity manager to list launchable apps as
 * BlackWhiteAppInfo entries and to name the app in front.
 */
package com.rscja.scanner.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.rscja.scanner.bean.BlackWhiteAppInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Looks up installed apps and the app in the foreground.
 */
public class SystemTool {

    /**
     * The apps that the launcher can start, one entry per package, with their label and icon.
     */
    public static List<BlackWhiteAppInfo> getApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<BlackWhiteAppInfo> apps = new ArrayList<BlackWhiteAppInfo>();
        // Set.add returns false for a package already seen, so an app with several launcher
        // activities appears once, under the first one returned.
        Set<String> packages = new HashSet<String>();
        // Entries keep the order queryIntentActivities gives; no matches give an empty list, never
        // null.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pack = info.activityInfo.packageName;
            if (packages.add(pack)) {
                apps.add(new BlackWhiteAppInfo(info.loadLabel(pm).toString(), pack, info.loadIcon(pm)));
            }
        }
        return apps;
    }

    /**
     * The package of the task in the foreground, "" when none can be seen.
     */
    public static String getTaskPackageName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for; the list may be empty, and from API 21 it may cover only
        // this app's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return tasks.get(0).topActivity.getPackageName();
        }
        return "";
    }

    /**
     * This app's own package, not the one in the foreground.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
