/*
 * Chooses the scanner backend once, from the manufacturer string that Barcode2DSHardwareInfo
 * reports, and caches it in iScan under double-checked locking. Each recognized string sets MODE
 * to MODE_SERVICE and then delegates to that manufacturer's factory. An unrecognized string leaves
 * iScan null, so the next call repeats the check.
 */
package com.rscja.scanner.Impl;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.scanner.Interface.IScan;
import com.rscja.scanner.utils.Debug;

public class Barcode2DSoftFactory {
	public static String TAG = "Barcode2DSoftFactory";
	private static IScan iScan;
	/**
	 * Read by Barcode2DSoftDlFactory at the moment it creates its instance. Changing MODE later
	 * does not affect an instance already cached there or in iScan.
	 */
	public static int MODE = 1;//1：MODE_SERVICE；2：MODE_DEVICEAPI
	public static final int MODE_SERVICE = 1;
	public static final int MODE_DEVICEAPI = 2;


	/**
	 * 得到条码接口实例
	 * 
	 * @return
	 */
	public static IScan getBarcode2DSoftInstance() {
		if (iScan == null) {
			synchronized (Barcode2DSoftFactory.class) {
				if (iScan == null) {
					Debug.logD(TAG, "Barcode2DSHardwareInfo.getCurrentHardwareManufactor()=" + Barcode2DSHardwareInfo.getCurrentHardwareManufactor());
					// The manufacturer comparisons are exact and case-sensitive. Each branch calls
					// getCurrentHardwareManufactor again, rather than reusing one value.
					if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("HONYWELL")) {
						Debug.logD(TAG, "霍尼扫描头!");
						MODE = MODE_SERVICE;
						iScan = Barcode2DSoftHoneywellFactory.getBarcode2DSoftHoneywellInstance();
					} else if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("COASIA")) {
						Debug.logD(TAG, "擎亚扫描头!");
						MODE = MODE_SERVICE;
						iScan = Barcode2DSoftCoAsiaFactory.getBarcode2DSoftCoAsiaInstance();
					} else if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("IDATA")) {
						Debug.logD(TAG, "IData扫描头!");
						MODE = MODE_SERVICE;
						iScan = Barcode2DSoftIdataFactory.getBarcode2DSoftIdataInstance();
					} else if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("Zebra")) {
						Debug.logD(TAG, "斑马扫描头!");
						MODE = MODE_SERVICE;
						iScan = Barcode2DSoftZebraFactory.getBarcode2DSoftZebraInstance();
					} else if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("MOBYDATA")) {
						Debug.logD(TAG, "苏州摩比扫描头!");
						MODE = MODE_SERVICE;
						iScan = Barcode2DSoftMobyDataFactory.getBarcode2DSoftMobyDataInstance();
					}  else if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("NEWLAND")) {
						Debug.logD(TAG, "新大陸掃描頭!");
						MODE = MODE_SERVICE;
						// MODE is set on the line above so that Barcode2DSoftDlFactory creates its
						// service-backed instance instead of returning null.
						iScan = Barcode2DSoftDlFactory.getBarcode2DSoftDlInstance();

					}  else if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("CHAINWAY")) {
						Debug.logD(TAG, "CW掃描頭!");
						MODE = MODE_SERVICE;
						iScan = Barcode2DSoftChainWayFactory.getBarcode2DSoftChainWayInstance();

					} else {
						Debug.logD(TAG, "未知扫描头!");
					}
				}
			}
		}
		return iScan;
	}

	/**
	 * 设置当前调用扫描头接口的方式<br><br>
	 * MODE_SERVICE、MODE_DEVICEAPI<br>
	 * @param mode
     */
	public static void setCurrentMode(int mode) {
		// Any int is stored without checking it against MODE_SERVICE or MODE_DEVICEAPI. A later
		// first call to getBarcode2DSoftInstance that finds a recognized manufacturer overwrites
		// it with MODE_SERVICE.
		MODE = mode;
		Debug.logD(TAG, "调用扫描头接口的方式：MODE_SERVICE!");
	}

}
