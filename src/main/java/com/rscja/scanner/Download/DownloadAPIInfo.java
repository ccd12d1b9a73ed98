/*
 * Fetches a text resource on a background thread and reports its body through
 * IDownloadCallBack.completeString. Only the URL argument of setPath is kept, so setPath must run
 * before startDownLoad. An empty URL starts nothing and produces no callback.
 */
package com.rscja.scanner.Download;

import android.content.Context;

@Deprecated
public class DownloadAPIInfo extends DownloadBase implements IDownload {
	IDownloadCallBack iDownloadCallBack;
	String apkDownloadURL = "";
	@Override
	public void startDownLoad(Context context,long position,IDownloadCallBack iDownloadCallBack) {
		this.iDownloadCallBack = iDownloadCallBack;
		downLoad();
	}
	
	@Override
	public void setPath(String apkSavePath, String apkDownloadURL, String[] tempPositionFile) {
		this.apkDownloadURL = apkDownloadURL;
	}
	
	private void downLoad() {
		if(apkDownloadURL != null && !apkDownloadURL.isEmpty()) {
			new ReadServerFile(apkDownloadURL, iDownloadCallBack).start();
		}
	} 
}
