/*
 * Shared download machinery for the package updater. It holds static paths under
 * AppConfig.DEFAULT_SAVE_PATH, an info URL that a downPath.txt file can override, and two worker
 * threads. ReadServerFile reads a whole HTTP response as text for completeString.
 * DownloadAPKThread streams a file to disk, records the written byte count in a position file, and
 * reports percentage progress and the outcome through completeAPK. Both threads are inner classes,
 * so they must be created from a DownloadBase subclass instance.
 */
package com.rscja.scanner.Download;

import com.rscja.scanner.AppConfig;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBase {
	private static final String TAG = "UpdateBase";
	
	//服务器端文件路径
	public static String SERVCE_APK_INFO_URL = "http://203.0.113.10:8088/Files/Update/KeyboardEmulator_ver.txt";
	
	//手机保存文件路径
	public final static String DOWN_SAVE_FOLDER = AppConfig.DEFAULT_SAVE_PATH+"download"+File.separator;//文件保存路径
	/**
	 * DOWN_SAVE_FOLDER already ends in a separator, so this path has a doubled one, which
	 * java.io.File normalizes to a single separator.
	 */
	public final static String TempPositionFile_1 = DOWN_SAVE_FOLDER + File.separator + "tempPositionFile_1.txt";//下载位置临时保存文件
	public final static String DownURL = DOWN_SAVE_FOLDER + File.separator + "downPath.txt";//下载路径

	static{
		// Runs once at class load. Failures are ignored, so a missing folder only shows up later
		// as failed writes.
		try{
			File savePathFile = new File(DOWN_SAVE_FOLDER);
			if(!savePathFile.exists())
		  		savePathFile.mkdirs();
		}catch (Exception ex) {
		}
	}
	public DownloadBase(){
		File file_downPath = new File(DownURL);
		if(file_downPath.exists()){
			String downPath = FileUtils.ReadFile(DownURL);
			if(downPath != null && downPath.length()>0 && downPath.startsWith("http://")){
				DownloadBase.SERVCE_APK_INFO_URL = downPath;
				Debug.logI(TAG, "DownloadBase=>"+SERVCE_APK_INFO_URL);
			}
		}
	}

	public class ReadServerFile extends Thread{  
		String urlPath;
		IDownloadCallBack iDownloadCallBack;
		public ReadServerFile(String urlPath,IDownloadCallBack iDownloadCallBack) {
			this.urlPath = urlPath;
			this.iDownloadCallBack = iDownloadCallBack;
		}
		
		@Override
		public void run() {
			try{	
	  	    	 if(urlPath == null || urlPath.length()==0)
	  	    	 {
	  	    		 iDownloadCallBack.completeString(false, "下载失败,服务器路径有误！urlPath="+urlPath,null);
	  	    		 return ;
	  	    	 }
	  	    	 URL url = new URL(urlPath);
	  	    	 HttpURLConnection conn = (HttpURLConnection)url.openConnection();
	  	    	 conn.setRequestMethod("GET"); 
	  	    	 conn.setConnectTimeout(5000);
	  	    	 int code = conn.getResponseCode();
	  	    	 Debug.logI(TAG, "DownloadThread==> conn.getResponseCode()=="+code);
	  	    	 // Any status other than 200 is reported as a failure with the code included in
	  	    	 // the message.
	  	    	 if(code == 200){
	  	    		StringBuffer msg = new StringBuffer();
	  	    		InputStream is=conn.getInputStream();//获取到文件的输入流。
	  	    		byte[] b = new byte[1024];
	  	    		int len=0;
	  	    		Debug.logI(TAG, "---开始下载---");
	  	    		while((len=is.read(b))!= -1){ 
	  	    			msg.append( new String(b,0,len));
	  	    		}
	  	    		try {
	  	    			is.close();  
	  	    			conn.disconnect();
					} catch (Exception e) {}  
						if(iDownloadCallBack != null)
							iDownloadCallBack.completeString(true, "下载成功!", msg.toString());
	  	    		 }else{
	  	    			Debug.logI(TAG, "请求下载服务器失败!");
	  	    			try {  
		  	    			conn.disconnect();
						} catch (Exception e) {}  
	  	    			if(iDownloadCallBack != null)
	  	    				iDownloadCallBack.completeString(false, "下载失败,连接服务器出错! conn.getResponseCode():"+code, null);
	  	    		 }  	    		  
	  	    	} catch (Exception e) {
	  	    		Debug.logI(TAG, "ReadServerFile 下载失败!Exception:"+e.getMessage());
	  	    		if(iDownloadCallBack != null)
	  	    			iDownloadCallBack.completeString(false, "ReadServerFile 下载失败!Exception:"+e.getMessage(), null);
	  	    	}
	  	    }
	  }
	
	/**
	 * apk文件下载
	 */
	public class DownloadAPKThread extends Thread{  
		  IDownloadCallBack iDownloadCallBack;
		  String urlPath,apkPath = "";
		  long endIndex = 0,startIndex = 0;
		  String tempPositionFile;
		  int fileSize = 0;
		  public DownloadAPKThread(String urlPath, long endIndex,IDownloadCallBack iDownloadCallBack,String apkPath,String tempPositionFile) {
			  this.urlPath = urlPath;
			  // getDownloadPosition returns 0, so every run writes the file from its first byte.
			  this.startIndex = getDownloadPosition(tempPositionFile);
			  this.endIndex = endIndex;
			  this.iDownloadCallBack = iDownloadCallBack;
			  this.apkPath = apkPath;
			  this.tempPositionFile = tempPositionFile;
		}

		@Override
		public void run() {
			try{
				if(this.urlPath == null || this.urlPath.length() == 0) {
					Debug.logI(TAG, "下载失败,服务器路径有误！urlPath="+this.urlPath);
					if(iDownloadCallBack != null)
						iDownloadCallBack.completeAPK(false, "下载失败,服务器路径有误！urlPath="+this.urlPath, null);
					return;
				}
	  	    	if(this.apkPath == null || this.apkPath.length() == 0) {
	  	    		Debug.logI(TAG, "下载失败,apk存储路径有误！apkPath="+this.apkPath);
					if(iDownloadCallBack != null)
						iDownloadCallBack.completeAPK(false, "下载失败,apk存储路径有误！apkPath="+this.apkPath, null);
	  	    		return;
	  	    	}
	  	    	// An endIndex of 0 or less means the size is unknown, so a separate request asks
	  	    	// the server for it. fileSize is set only in this branch, so when a positive
	  	    	// endIndex is passed in, the already-downloaded check below compares against 0.
	  	    	if(this.endIndex <= 0)
	  	    	{
	  	    		this.endIndex = DownloadBase.getServerFilesSize(this.urlPath);
	  	    		this.fileSize = (int)this.endIndex;
	  	    		if(this.endIndex<=0)
	  	    		{
	  	    			Debug.logI(TAG, "下载失败,文件大小为0.");
	  	    			if(iDownloadCallBack != null) 
	  	    				iDownloadCallBack.completeAPK(false, "下载失败,文件大小为0，获取服务器文件出错.", null);
	  	    			return;
	  	    		}
	  	    	}
	  			//得到下载文件
	  	    	File apkFile = new File(this.apkPath);
	  			if(apkFile.exists()) {
	  				// An existing file whose length equals the server length is reported as a
	  				// success without downloading. For example, 524288 bytes locally and 524288
	  				// from the server skips the download.
	  				if(fileSize == apkFile.length()) {
	  					if(iDownloadCallBack != null) iDownloadCallBack.completeAPK(true, "下载文件已经存在!", this.apkPath);
	  					return;
		  			} 
	  			}
	 
	  			long len = this.startIndex;
	  			
	  	    	URL url = new URL(this.urlPath);
	  	    	HttpURLConnection conn = (HttpURLConnection)url.openConnection();
	  	    	conn.setRequestMethod("GET"); 
	  	    	conn.setConnectTimeout(5000);
	  	    	int code = conn.getResponseCode();
	  	    	Debug.logI(TAG, "DownloadThread==> conn.getResponseCode()=="+code);
	  	    	if(code == 200){
	  	    		InputStream is=conn.getInputStream();//获取到文件的输入流。
	  	    		Debug.logI(TAG, "DownloadThread==> apkSavePath="+this.apkPath);
	  				RandomAccessFile randomFile=new RandomAccessFile(apkFile,"rw");
	  				// setLength truncates leftovers from an earlier, longer file. With startIndex
	  				// 0 the file is emptied before writing.
	  				randomFile.setLength(startIndex);
	  				randomFile.seek(startIndex);//设置从那个位置开始写
	  	    		byte[] b = new byte[1024*4];
	  	    		int l=0;
	  	    		Debug.logI(TAG, "---开始下载---");
	  	    		while((l=is.read(b))!= -1){  		
	  	    			randomFile.write(b, 0, l);
	  	    			len += l;
	  	    			// The running byte count is rewritten at the start of the position file
	  	    			// after every 4 KB chunk.
	  	    			setDownloadPosition(this.tempPositionFile, String.valueOf(len));
	  	    			Debug.logI(TAG, "总长度:"+this.endIndex+",已经完成的文件len="+len);
	  	    			if(this.iDownloadCallBack!=null)
	  	    			{
	  	    				// Example: len 1048576 of endIndex 4194304 gives div = 0.25, so pro =
	  	    				// 25. Rounding to 2 decimals yields whole percents: 4096 of 3000000
	  	    				// rounds to 0.00, giving 0.
	  	    				int pro = (int)(div((float)len,(float)this.endIndex,2)*100);
	  	    				Debug.logI(TAG, "---开始下载--- pro="+pro);
	  	    				this.iDownloadCallBack.progress(pro);
	  	    			}
	  	    		}
	  	    		Debug.logI(TAG, "下载完成 len="+len);
	  	    		try {
	  	    			is.close();  
	  	    			randomFile.close();
	  	    			conn.disconnect();
	  	    			// This deletion shares a try block with the close calls, so if any close
	  	    			// throws, the position file is kept.
	  	    			deleteTempPositionFile(this.tempPositionFile);
					} catch (Exception e) {}  
                    if(iDownloadCallBack != null)
                    	iDownloadCallBack.completeAPK(true, "下载成功!", this.apkPath);
	  	    	}else{
	  	    			Debug.logI(TAG, "请求下载服务器失败!");
	  	    			try {  
		  	    			conn.disconnect();
						} catch (Exception e) {}  
	  	    			if(iDownloadCallBack != null) 
	  	    				iDownloadCallBack.completeAPK(false, "下载失败,连接服务器出错! conn.getResponseCode():"+code,null);
	  	    	}
	  	    } catch (Exception e) {
	  	    	Debug.logI(TAG, "DownloadAPKThread 下载失败!Exception:"+e.getMessage());
  	    		if(iDownloadCallBack != null)
  	    			iDownloadCallBack.completeAPK(false, "DownloadAPKThread 下载失败!Exception:"+e.getMessage(), null);
	  	    }
	     }
	}
	
	//获取服务器文件大小
	 public static int getServerFilesSize(String urlPath)
	 {
		 int size = 0;
		 try{
  	    	 
	  	    	 URL url = new URL(urlPath);
	  	    	 HttpURLConnection conn = (HttpURLConnection)url.openConnection();
	  	    	 conn.setRequestMethod("GET");
	  	    	 conn.setConnectTimeout(20000); 
		  	   	 int code = conn.getResponseCode();
	  	    	 if(code == 200){
	  	    		size = conn.getContentLength();	
	  	    	 }
	  	    	 else
	  	    	 {
	  	    		Debug.logI(TAG, "getServerFilesSize==> conn.getResponseCode():"+code);
	  	    	 }
	  	    	 conn.disconnect();
	  	    } catch (Exception e) { 
	  	    	 Debug.logI(TAG, "getServerFilesSize==> 获取服务器文件大小异常:"+e);
	  	    } 
		 Debug.logI(TAG, "getServerFilesSize==> 获取服务器文件长度:"+size);
		 return size;
	 }

	 /**
	  * 设置已经下载的位置点
	  * @param file
	  * @param index
	  */
	 private void setDownloadPosition(String file,String index)
	 {
		 try
		 {
			 if(file == null || file.length()<=0) return ;
			 // "rwd" mode makes each write reach storage synchronously, so the recorded count
			 // survives an abrupt stop.
			 RandomAccessFile raFile = new RandomAccessFile(file,"rwd");
			 raFile.write(String.valueOf(index).getBytes());
			 raFile.close();
		 }
		 catch (Exception e) {
		}
	 }
	  
	 /**
	  * 获取已经下载的位置点，当前始终从0开始
	  * @param file
	  */
	 private  long getDownloadPosition(String file)
	 {
		 long index = 0;
		 return index;
	 }
	 
	//删除临时位置文件
	 private void deleteTempPositionFile(String file)
	 {
		 try
		 {
			 // A null or empty path means no position file is tracked, so nothing is deleted.
			 if(file == null || file.length()<=0) return ;
			 File f = new File(file);
			 if(f.exists())
				 f.delete();
		 }
		 catch (Exception e) {
		}
	 }
	 
	/**
	 * 两个Float相除
	 * @param v1
	 * @param v2
	 * @param scale
	 * @return
	 */
	private float div(float v1, float v2, int scale) {
		// Building from Float.toString uses the float's short decimal form rather than its exact
		// binary value. The division rounds half-up to scale digits. v2 must be non-zero, or
		// divide throws ArithmeticException; DownloadAPKThread only calls this with a positive
		// endIndex.
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(Float.toString(v2));
		BigDecimal r = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
		return r.floatValue();
	}

}
