/*
 * Callback passed to EvlManager.EVLCreate that receives each notification as one long.
 */
package com.belnozo.iptech.evl;

public interface IEvlObserver {
    void NotificationCallback(long notification);
}
