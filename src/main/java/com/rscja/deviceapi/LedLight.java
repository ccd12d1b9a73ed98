/*
 * Switches the fill light on and off through the native DeviceAPI, passing the configured model
 * and a fixed second argument of 1. Only a positive native result counts as success and updates
 * the shared power flag. One lazily created instance is shared.
 */
package com.rscja.deviceapi;

import android.util.Log;

/**
 * 补光灯
 *
 * @see {@link LedLight#getInstance()}
 *          获得对象
 */
public class LedLight extends Device {

	private static final String TAG = LedLight.class.getSimpleName();

	private static LedLight single = null;

	/**
	 * 获得对象
	 * 
	 * @return 对象
	 */
	public static synchronized LedLight getInstance() {
		if (single == null) {
			synchronized (LedLight.class) {
				if (single == null) {
					single = new LedLight();
				}
			}
		}
		return single;
	}

	public synchronized boolean open() {
		int ret = DeviceAPI.getInstance().LedOn(DeviceConfiguration.getModel() , 1);
		if(ret > 0 ){
			setPowerOn(true);
			return true;
		}
		Log.e(TAG, "open() err:" + ret);
		return false;
	}

	public synchronized boolean close() {
		int ret = DeviceAPI.getInstance().LedOff(DeviceConfiguration.getModel() , 1);		
		if(ret > 0 ){
			setPowerOn(false);
			return true;
		}
		Log.e(TAG, "close() err:" + ret);
		return false;		
	}
}
