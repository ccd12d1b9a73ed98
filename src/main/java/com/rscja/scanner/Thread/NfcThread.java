/*
 * Forwards NFC tag bytes received elsewhere to the common output path as a read (action 3); null
 * or empty arrays are dropped without a failure notice.
 */
package com.rscja.scanner.Thread;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.bean.Module;

public class NfcThread extends BaseThread {
	static NfcThread nfcThread = new NfcThread();
	private NfcThread(){
		
	}
	
	public static NfcThread getNfcThread(){
		return nfcThread;
	}
	
	public void sendData(byte[] uii){
		mContext = AppContext.getContext();
		setScanParameter(mContext, 3);
		if (uii != null && uii.length > 0) {
			sendDataToTarget(uii, Module.NFC, null, null);
		}
	}
}
