/*
 * Picks an IDownload for the requested mode and runs a DownloadAsyncTask with it, through one
 * lazily created shared instance. Only foreground mode yields a downloader. Background and unknown
 * modes leave download null, so nothing starts and the caller gets no feedback.
 */
package com.rscja.scanner.Download;

import android.content.Context;

import com.rscja.scanner.utils.Debug;

public class DownloadManage {

	private String TAG = "DownloadManage";
	
	public static int MODE_FOREGROUND = 1;//前台下载，显示下载进度，下载完成后提示安装
	public static int MODE_BACKGROUND = 2;//不可用。后台下载
	
	private static DownloadManage downloadManage;
	private IDownload download = null;
	public static DownloadManage getInstance() {
		if (downloadManage == null)
			downloadManage = new DownloadManage();
		return downloadManage;
	}

	/**
	 * 启动软件下载功能（前台下载）
	 * @param context
	 * @param password 安全校验密码
	 */
	public void startDownloadAPK(Context context,String password){
		Debug.logI(TAG, "startDownloadAPI(Context context,String password)");
		// The field is overwritten on every call and only records the most recent selection.
		download = foregroundDownload();
		if(download!=null)
			new DownloadAsyncTask(context, password, download).execute();
	}
	/**
	 * 启动软件下载功能
	 * @param context
	 * @param password 安全校验密码
	 * @param mode 下载模式，前台下载MODE_FOREGROUND  或者后台下载 MODE_BACKGROUND
	 */
	public void startDownloadAPK(Context context,String password,int mode)
	{
		Debug.logI(TAG, String.format("startDownloadAPI(Context context,String password, int mode=%d)", mode));
		// The reset keeps an earlier selection from being reused when the mode is unsupported.
		download = null;
		if(mode == MODE_FOREGROUND)
			download = foregroundDownload();				
		else if(mode == MODE_BACKGROUND)
			download = backgroundDownload(context);		
		if(download!=null)
			new DownloadAsyncTask(context, password, download).execute();
	}
	/**
	 * 前台下载类型。
	 * @return
	 */
	private IDownload foregroundDownload()
	{
		return new ForegroundDownload();
	}
	
	/**
	 * 后台下载，暂不支持，始终返回null
	 * @return
	 */
	private IDownload backgroundDownload(Context context)
	{
		return null;
	}
}
