/*
 * Lets a caller bind or unbind a scan service against a Context.
 */
package com.rscja.scanner.Interface;

import android.content.Context;

public interface IScanService {
    void bindService(Context context);
    void unbindService(Context context);
}
