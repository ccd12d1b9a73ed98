/*
 * Wraps the native Morpho fingerprint calls of DeviceAPI in one shared instance that runs template
 * capture, enrollment, 1:1 template verification and 1:N identification on worker threads and
 * reports back through caller-set callbacks. A start method sets the static runing flag and
 * launches a worker. That worker starts a MorphoMessage poller that forwards live status codes,
 * and a TimeOutThread when a timeout is set. It then blocks in the native call, posts the result
 * through onComplete and clears runing, which also ends both helper loops. Every status and result
 * message passes through one Handler, so callbacks run on the thread that owns its Looper.
 * Synchronous queries decode the same status-prefixed byte replies.
 */
package com.rscja.deviceapi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class FingerprintWithMorpho extends Device {
	private static final String TAG = "DeviceAPI_Fingerprint";
	/**
	 * Created lazily by getInstance under the class lock.
	 */
	private static FingerprintWithMorpho single = null;
	private static boolean isDebug = StringUtility.DEBUG;
	protected DeviceConfiguration config;
    /**
     * Worker threads set this to 0x100 just before calling getCount, so the value handed to the
     * module as its count is always 0 on those paths.
     */
    private char mCount = 0;
	/**
	 * Static flag that allows one operation at a time. Start methods set it on the caller's thread
	 * before launching a worker; the worker clears it as its last step, and MorphoMessage and
	 * TimeOutThread loop only while it is true.
	 */
	private static boolean runing = false;

	private PtCaptureCallBack ptCaptureCallBack = null;
	private TemplateVerifyCallBack templateVerifyCallBack = null;
	private EnrollCallBack enrollCallBack = null;
	private IdentificationCallBack identificationCallBack = null;

	/**
	 * Used as Message.what. iGRAB and iENROLLL share the values 1 and 2 with RESULT_DATA and
	 * RESULT_MSG, so in the handler enrollment messages land in the RESULT_MSG branch and iGRAB in
	 * the empty RESULT_DATA branch.
	 */
	private final int iGRAB = 1;
	private final int iENROLLL = 2;
	private final int iPTCAPTURE = 3;
	private final int iIDENTIFICATION = 4;
	private final int iTEMPLATEVERIFY = 5;
	
	/**
	 * Passed as the ret argument (Message.arg2) of the onComplete callbacks.
	 */
	private int RESULT_STATUS_SUCCESS = 0;          // 成功
	private int RESULT_STATUS_CANCEL = -2;          // 取消
	private int RESULT_STATUS_FAILURE = -1;         // 失败
	private int RESULT_STATUS_NO_MATCH = -3;        // 未匹配到指纹

	/**
	 * Used as Message.arg1 to mark a message as a live status (RESULT_MSG) or a final result
	 * (RESULT_COMPLETE).
	 */
	private final int RESULT_DATA = 1;
    private final int RESULT_MSG = 2;
    private final int RESULT_COMPLETE = 3;
    /**
     * The no-argument Handler binds to the Looper of the thread that first builds the instance
     * through getInstance, so every callback below runs on that thread and not on the worker
     * threads.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

        	if(isDebug){
				Log.i(TAG, "handler---->handleMessage");
			}

            if (msg.what == RESULT_DATA) {

            }else if (msg.what == RESULT_MSG) {
            	if (enrollCallBack == null) return;

            	if (msg.arg1 == RESULT_MSG) {
                    // sendMsg stores the int code as a boxed Integer, so toString followed by
                    // parseInt recovers it.
                    String info = msg.obj.toString();
                    int result = Integer.parseInt(info);
                    enrollCallBack.messageInfo(getStatusMsg(result), result);
                } else if (msg.arg1 == RESULT_COMPLETE) {
                    boolean result = Boolean.parseBoolean(msg.obj.toString());
                    enrollCallBack.onComplete(result, msg.arg2);
                }
            } else if (msg.what == iPTCAPTURE) {
				if (ptCaptureCallBack == null) return;

                if (msg.arg1 == RESULT_MSG) {
                    String info = msg.obj.toString();
                    int result = Integer.parseInt(info);
                    ptCaptureCallBack.messageInfo(getStatusMsg(result), result);
                } else if (msg.arg1 == RESULT_COMPLETE) {
					// onComplete places the capture payload here. null marks a failed capture.
					byte []bVa = (byte[]) msg.obj;
					if(bVa==null){
						ptCaptureCallBack.onComplete(false, null, msg.arg2);
					}else{
						ptCaptureCallBack.onComplete(true, bVa, msg.arg2);
					}
                }
            }else if (msg.what == iIDENTIFICATION) {
				if(isDebug) Log.i(TAG, "iIDENTIFICATION");
				if (identificationCallBack == null)
				{
					if(isDebug) Log.i(TAG, "identificationCallBack==null");
					return ;
				}

				if(isDebug) Log.i(TAG, "identificationCallBack2222 msg.arg1="+msg.arg1);

                if (msg.arg1 == RESULT_MSG) {
					if(isDebug) Log.i(TAG, "发送消息");

					String info = msg.obj.toString();
                    int result = Integer.parseInt(info);
					identificationCallBack.messageInfo(getStatusMsg(result), result);

					if(isDebug) Log.i(TAG, "发送消息完成");

                } else if (msg.arg1 == RESULT_COMPLETE) {
					// On success the array holds the identified id and its misc text. The id
					// string is parsed back to an int for the callback.
					String []bVa = (String[]) msg.obj;
					if(bVa!=null){
						identificationCallBack.onComplete(true, Integer.parseInt(bVa[0]),bVa[1], msg.arg2);
					}else{
						// A failed identification reports id -1 and empty misc.
						identificationCallBack.onComplete(false, -1,"", msg.arg2);
					}
                }
            }else if (msg.what == iTEMPLATEVERIFY) {
				if (templateVerifyCallBack == null) return;

                if (msg.arg1 == RESULT_MSG) {
                    String info = msg.obj.toString();
                    int result = Integer.parseInt(info);
					templateVerifyCallBack.messageInfo(getStatusMsg(result), result);
                } else if (msg.arg1 == RESULT_COMPLETE) {
                    boolean result = Boolean.parseBoolean(msg.obj.toString());
					templateVerifyCallBack.onComplete(result, msg.arg2);
                }
            }
        };
    };

	/**
	 * Loads the fingerprint device configuration; a ConfigurationException propagates out of
	 * getInstance.
	 */
	protected FingerprintWithMorpho() throws ConfigurationException{
		config = DeviceConfiguration.builderFingerprintConfiguration();
	}

	protected DeviceAPI getDeviceAPI() {
		return DeviceAPI.getInstance();
	}

	public void setPtCaptureCallBack(PtCaptureCallBack callBack) {
		ptCaptureCallBack = callBack;
	}

	public void setTemplateVerifyCallBack(TemplateVerifyCallBack callBack) {
		templateVerifyCallBack = callBack;
	}

	public void setPtEnrollCallBack(EnrollCallBack callBack) {
		enrollCallBack = callBack;
	}

	public void setIdentificationCallBack(IdentificationCallBack callBack) {
		identificationCallBack = callBack;
	}

	/**
	 * 判断对应的回调接口是否为NULL
	 * @param what
	 * @return 是否为NULL
	 */
	private boolean isCallBackNULL(int what)
	{
		// Only the enroll, capture and identification kinds are filtered here. Template-verify
		// messages are always posted, and the handler checks that callback itself.
		if(what==iENROLLL && enrollCallBack==null)
		{
			if(isDebug) Log.i(TAG, "what==iENROLLL && enrollCallBack==null");
			return true;
		}
		if(what==iPTCAPTURE && ptCaptureCallBack==null)
		{
			if(isDebug) Log.i(TAG, "what==iPTCAPTURE && ptCaptureCallBack==null");
			return true;
		}
		if(what==iIDENTIFICATION && identificationCallBack==null)
		{
			if(isDebug) Log.i(TAG, "what==iIDENTIFICATION && identificationCallBack==null");
			return true;
		}
		return false;
	}

	private void sendMsg(int msg, int what)
	{
		if(isCallBackNULL(what)) return;

		if(isDebug) Log.i(TAG, "sendMsg msg="+msg);

		// msg is autoboxed to an Integer in obj, which the handler turns back into an int.
		Message message = Message.obtain();
		message.arg1 = RESULT_MSG;
		message.what = what;
		message.obj = msg;
		handler.sendMessage(message);
	}

	private void onComplete(boolean result, String userID, String misc, byte[] data, int ret, int what)
	{
		if(isDebug) Log.i(TAG, "---------onComplete-------------");

		// Skips posting when no callback is set for this kind, so workers can run without a
		// listener.
		if(isCallBackNULL(what)) return;
		
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg1 = RESULT_COMPLETE;
		msg.arg2 = ret;
		
		// The handler branches on obj's type per kind: Boolean for enroll and verify, byte[] for
		// capture, and String[2] or null for identification.
		switch(what)
		{
			case iGRAB:
				break;
			case iENROLLL:
				msg.obj = result;
				break;
			case iPTCAPTURE:
				msg.obj = data;
				break;
			case iIDENTIFICATION:
				if (result) {
					String []bvb = null;
					bvb = new String[2];
					bvb[0] = userID;
					bvb[1] = misc;
					msg.obj = bvb;
				} else {
					msg.obj = null;
				}
				break;
			case iTEMPLATEVERIFY:
				msg.obj = result;
				break;
		}
		handler.sendMessage(msg);
	}	
	
	/**
	 * 获取单例
	 */
	public static FingerprintWithMorpho getInstance() throws ConfigurationException {
		// The class lock ensures that concurrent first calls create only one instance.
		synchronized (FingerprintWithMorpho.class) {
			if (single == null) {
				single = new FingerprintWithMorpho();
			}
			return single;
		}
	}

	/** 初始化模块
	 * @return 初始化是否成功
	 */
	public synchronized boolean init() {
		// Opens the module on the configured device and UART at 9600 baud. A return of 0 means
		// success, and only then is the power state set through Device.setPowerOn.
		int ret = getDeviceAPI().MorphoFingerInit(config.getDeviceName(),config.getUart(), 9600);
		if (ret == 0) {
			Log.i(TAG, "initMorpho() succ");
			setPowerOn(true);
			return true;
		} else {
			Log.e(TAG, "initMorpho() err:" + ret);
			return false;
		}
	}

	/**关闭模块释放资源
	 * @return 是否关闭成功
	 */
	public boolean free() {
		// A return of 0 means success, and only then is the power state cleared.
		int ret = getDeviceAPI().MorphoFingerFree(config.getDeviceName());
		if (ret == 0) {
			Log.i(TAG, "free() succ");
			setPowerOn(false);
			return true;
		} else {
			Log.e(TAG, "free() err:" + ret);
			return false;
		}
	}
	
	/** 非阻塞式指纹模板采集（异步），通过设置 PtCaptureCallBack 回调函数获取结果
	 * @param isEncryption 是否是数据加密.true加密
	 * @see #setPtCaptureCallBack(PtCaptureCallBack)
	 */
	public void startPtCapture(boolean isEncryption) {
		if(isDebug) Log.i(TAG, "StartPtCapture =>runing="+runing);
		// While another operation holds the flag, the callback gets code 202 ("Fingerprint module
		// busy") and no thread starts.
		if (runing) {
			sendMsg(202,iPTCAPTURE);
		} else {
			// The flag is set before start so that the worker's poller and timeout loops see it as
			// true.
			runing = true;
			new ThreadPtCapture(isEncryption).start();
		}
	}

	/** 非阻塞式指纹模板采集PK压缩（异步），通过设置 PtCaptureCallBack 回调函数获取结果
	 * @param isEncryption 是否是数据加密.true加密
	 * @see #setPtCaptureCallBack(PtCaptureCallBack)
	 */
	public void startPtCapturePKComp(boolean isEncryption) {
		if(isDebug) Log.i(TAG, "StartPtCapture =>runing="+runing);
		if (runing) {
			sendMsg(202,iPTCAPTURE);
		} else {
			runing = true;
			new ThreadPtCapturePKComp(isEncryption).start();
		}
	}

	/** 非阻塞式指纹模板比对（异步），通过设置 TemplateVerifyCallBack 回调函数获取结果
	 * @param templateData 模板
	 * @param templateLength 模板长度(必须传0)
	 * @see #setTemplateVerifyCallBack(TemplateVerifyCallBack)
	 */
	public synchronized void startTemplateVerify(final byte[] templateData, int templateLength) {
		if(isDebug) Log.i(TAG, "StartTemplateVerify =>runing="+runing);
		// Any nonzero length is rejected with code 203 ("failure"). The worker passes
		// templateData.length to the module itself.
		if (templateLength != 0) {
			sendMsg(203,iTEMPLATEVERIFY);
		} else if (runing) {
			sendMsg(202,iTEMPLATEVERIFY);
		} else {
			runing = true;
			new ThreadTemplateVerify(templateData).start();
		}
	}

	/** 非阻塞式指纹采集（异步），通过设置 EnrollCallBack 回调函数获取结果
	 * @param userID 用户ID
	 * @param misc 附加信息，主要用于用户说明
	 * @see #setPtEnrollCallBack(EnrollCallBack)
	 */
	public void startEnroll(int userID, String misc) {
		if(isDebug) Log.i(TAG, "startEnroll =>runing="+runing);
		if (runing) {
			sendMsg(202,iENROLLL);
		} else {
			runing = true;
			new ThreadEnroll(userID, misc).start();
		}
	}

	/** 非阻塞式指纹采集（异步），通过设置 EnrollCallBack 回调函数获取结果
	 * @see #setPtEnrollCallBack(EnrollCallBack)
	 * @param userID 用户ID
	 * @param misc 附加信息，主要用于用户说明
	 * @param filePath 指纹图片存的目录
	 * @param wsqFileName 保存指纹图片的名称<font color="red">*.wsq 格式</font><br>
	 * @throws IOException
	 */
	public void startEnroll(int userID, String misc, String filePath, String wsqFileName) throws IOException {
		if(isDebug) Log.i(TAG, "startEnroll =>runing="+runing);
		if (runing) {
			sendMsg(202,iENROLLL);
		} else {
			// These checks throw before runing is set, so a rejected call leaves the module free
			// for the next one.
			if (filePath == null || filePath.length() == 0 || wsqFileName == null || wsqFileName.length()==0) {
				throw new IllegalArgumentException("invalid directory or invalid imgName!");
			}
			if (!wsqFileName.endsWith(".wsq")) {
				throw new IllegalArgumentException("The image format must be wsq!");
			}

			File dirFile = new File(filePath);
			// The mkdirs result is not checked; the isDirectory test below catches both a failed
			// creation and a path that names a file.
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			if (!dirFile.isDirectory()) {
				throw new IllegalArgumentException("invalid directory!");
			}


			runing = true;
			new ThreadEnroll(userID, misc, filePath, wsqFileName).start();
		}
	}

	/** 非阻塞式模板比对（异步），通过设置 IdentificationCallBack 回调函数获取结果
	 *
	 * @see #setIdentificationCallBack(IdentificationCallBack)
	 */
	public void startIdentification() {
		if(isDebug) Log.i(TAG, "startIdentify =>runing="+runing);
		if (runing) {
			sendMsg(202,iIDENTIFICATION);
		} else {
			runing = true;
			new ThreadIdentification().start();
		}
	}

	/** 取消模块当前操作
	 * @return 是否成功
	 */
	private boolean morphoCancel() {
		int ret = getDeviceAPI().MorphoCancel();
		return ret == 0;
	}
	
	/** 装载密钥，不足24字节补0，超出部分截断
	 * @param bKsArray 密钥
	 * @return 是否成功
	 */
	public synchronized boolean setMorphoLoadKs(byte[] bKsArray) {
		int i;
		// A null or empty key is refused without calling the module.
		if (bKsArray == null || bKsArray.length == 0) {
			return false;
		}
		byte[] password = new byte[24];
		// Example: a 30-byte key keeps bytes 0 to 23, and a 16-byte key fills slots 0 to 15 with
		// slots 16 to 23 left at 0. A key of exactly 24 bytes is passed as the same array.
		if (bKsArray.length > 24) {
			password = Arrays.copyOfRange(bKsArray, 0, 24);
		} else if (bKsArray.length < 24) {
			for (i = 0; i < bKsArray.length; i++) {
				password[i] = bKsArray[i];
			}
		} else {
			password = bKsArray;
		}
		
		int ret = getDeviceAPI().MorphoLoadKs(password);
		return ret == 0;
	}

	/** 获取模块PIDSN值，包含PID+SN<br>SN(Serial Number)
	 * @return 模块PIDSN值
	 */
	public synchronized String getMorphoPIDSN() {
		// Reply layout: bytes 0 to 3 hold a status where 0 means success, bytes 4 to 7 hold the
		// data length, and the data starts at byte 8.
		byte[] bb = getDeviceAPI().MorphoPIDSN();
		int bblength = StringUtility.bytesToInt(Arrays.copyOfRange(bb, 0, 4));
		if (bblength == 0) {
			// Example: a stored length of 12 copies bytes 8 up to 20. The bytes become a String in
			// the platform default charset.
			bb = Arrays.copyOfRange(bb, 8, StringUtility.bytesToInt(Arrays.copyOfRange(bb, 4, 8)) + 8);
			return new String(bb);
		} else {
			return "";
		}
	}

	/** 清空模块指纹库
	 * @return 是否成功，业务执行中返回false
	 */
	public synchronized boolean morphoEraseAllBase() {
		// Refused while an asynchronous operation is running, so this native call never runs
		// alongside a worker's call.
		if (runing) {
			return false;
		}
		int ret = getDeviceAPI().MorphoEraseAllBase();
		return ret == 0;
	}

	/** 获取安全等级
	 * @return 安全等级，业务执行中返回-1
	 */
	public synchronized int getMorphoSecurityLevel() {
		if (runing) {
			return -1;
		}
		// Returns -1 while busy, otherwise whatever the module reports.
		return getDeviceAPI().MorphoGetSecurityLevel();
	}

	/** 设置安全等级
	 * @param level 安全等级，取值0-2
	 * @return 是否已设置
	 */
	public synchronized boolean setMorphoSecurityLevel(int level) {
		if (runing) {
			return false;
		}
		// Only levels 0 to 2 are sent. The native return value is ignored, so true means only that
		// the call was made.
		if (level >= 0 && level <= 2) {
			getDeviceAPI().MorphoSetSecurityLevel(level);
			return true;
		}
		return false;
	}

	 /** 获取指纹模板
	 * @param timeout 传给模块的计数值
	 * @param enableAutoOnOff 是否加密
	 * @return 指纹模板数据
	 */
	private byte[] morphoCapture(char timeout, char enableAutoOnOff) {
		return getDeviceAPI().MorphoCapture(timeout, enableAutoOnOff);
	}

	/** 获取指纹模板,PK压缩
	 * @param timeout 传给模块的计数值
	 * @param enableAutoOnOff 是否加密
	 * @return 指纹模板数据
	 */
	private byte[] morphoCapturePKComp(char timeout, char enableAutoOnOff) {
		return getDeviceAPI().MorphoCapturePKComp(timeout, enableAutoOnOff);
	}



	/** 1:1模板比对，PK压缩
	 * @return 比对结果
	 */
	private byte[] MorphoVerifyPKComp(char timeout, byte[] template_data,int templateFlag) {
		return getDeviceAPI().MorphoVerifyPKComp(timeout, template_data, templateFlag);
	}

	/** 指纹采集（同步）
	 * @param userID 用户ID
	 * @param misc 附加信息，主要用于用户说明
	 * @param timeout 传给模块的计数值
	 * @param filePath 指纹图片存的目录
	 * @param bmpfileName 保存指纹图片的名称<font color="red">*.wsq 格式</font><br>
	 * @return 错误代码信息
	 */
	private int morphoEnroll(int userID, String misc, char timeout, String filePath, String bmpfileName) {
		// Builds length-prefixed char arrays. Example: userID 123 gives {3,'1','2','3'}, and misc
		// "ab" gives {2,'a','b'}.
		String id = "" + userID;
		char[] id_array = id.toCharArray();
		char[] misc_array = misc.toCharArray();
		char[] id_info = new char[id_array.length + 1];
		char[] misc_info = new char[misc_array.length + 1];
		id_info[0] = (char) id_array.length;
		int i, j;

		for (i = 0, j = 1; i < id_array.length; i++, j++) {
			id_info[j] = id_array[i];
		}
		misc_info[0] = (char) misc_array.length;
		for (i = 0, j = 1; i < misc_array.length; i++, j++) {
			misc_info[j] = misc_array[i];
		}
		
		// An image is saved only when both the directory and the name are non-empty. Otherwise an
		// empty path and flag 0 are passed.
		boolean isSave = (filePath != null && filePath.length()>0 && bmpfileName != null && bmpfileName.length()>0);
		int ret = getDeviceAPI().MorphoEnroll(timeout, id_info, misc_info, (isSave?(filePath + File.separator + bmpfileName):""), (isSave?1:0));
		if (ret == 0) {
			Log.i(TAG, "morphoEnroll() succ");
			return 0;
		} else {
			Log.e(TAG, "morphoEnroll() err:" + ret);
			return ret;
		}
	}
	
	/**
	 * 1:N指纹比对
	 * @param timeout 传给模块的计数值
	 * @return 成功时为指纹ID和附加信息，失败时只含错误码
	 */
	private String[] morphoIdentify(char timeout) {
		
		if(isDebug) Log.i(TAG, "morphoIdentify() begin");
		byte[] bb = getDeviceAPI().MorphoIdentify(timeout);
		if(isDebug) Log.i(TAG, "morphoIdentify() end");
		String id = null;
		
		// Reply layout on success: a 4-byte status of 0, then an id-length byte at offset 4, the
		// id bytes, a misc-length byte, and the misc bytes. Example: an id length of 2 takes bytes
		// 5 to 6, reads the misc length at byte 7, and starts misc at byte 8.
		int bblength = StringUtility.bytesToInt(Arrays.copyOfRange(bb, 0, 4));
		if (bblength == 0) {
			int leng = bb[4] & 0xff;
			int id_end = leng + 5;
			byte[] id_array = Arrays.copyOfRange(bb, 5, id_end);
			leng = bb[id_end] & 0xff;
			int misc_start = id_end + 1;
			int misc_end = leng + misc_start;
			byte[] misc_array = Arrays.copyOfRange(bb, misc_start, misc_end);
			char[] id_char = StringUtility.bytesTochars(id_array, id_array.length);
			char[] misc_char = StringUtility.bytesTochars(misc_array, misc_array.length);
			
			id = new String(id_char);
			String miscStr = new String(misc_char);
			
			
			String[] liststring = { id, miscStr};
			
			if(isDebug) Log.i(TAG, "morphoIdentify() ok");
			return liststring;
		} else {
			Log.e(TAG, "morphoIdentify() err:" + bblength);
			// On failure a one-element array carries the status code. Callers tell the cases apart
			// by array length.
			String[] liststring = { String.valueOf(bblength) };
			return liststring;
		}
	}
	
	/** 获取模块描述信息
	 * @return 模块描述信息，失败时返回空字符串
	 */
	public synchronized String getMorphoDescriptor() {
		byte[] bb = getDeviceAPI().MorphoDescriptor();
		int bblength = StringUtility.bytesToInt(Arrays.copyOfRange(bb, 0, 4));
		if (bblength == 0) {
			// Same status, length and data layout as getMorphoPIDSN.
			bb = Arrays.copyOfRange(bb, 8, StringUtility.bytesToInt(Arrays.copyOfRange(bb, 4, 8)) + 8);
			return new String(bb);
		} else {
			return "";
		}
	}
	
	/**停止模块采集或者比对
	 * @return 是否成功
	 */
	private boolean morphoStop() {
		int ret = getDeviceAPI().MorphoStop();
		return ret == 0;
	}

	/** 获取自增的计数值，超过0xFF时归0
	 * @return 计数值
	 */
	private synchronized char getCount()
	{
		// mCount is a char, so it never goes negative. Trace from 0x100: it increments to 0x101,
		// which exceeds 0xFF, so it resets and 0 is returned.
		mCount++;
		if(mCount>0xFF)
		{
			mCount = 0;
		}
		return mCount;
	}

	/** 根据状态码返回该状态码信息
	 * @param code 状态码
	 * @return 该状态码信息
	 */
	public synchronized String  getStatusMsg(int code) {
		// The default label sits in the middle of the switch, but Java still applies it only to
		// codes matched by no case, including those listed after it.
		switch (code) {
			case 0: //成功
				return "success";
			case -1://ILV_Init failed
				return "ILV_Init failed";
			case -2://ILV_AddValue  failed
				return "ILV_AddValue  failed";
			case -3://ILV Send  failed
				return "ILV Send  failed";
			case -4://Receive ILV answer  failed
				return "Receive ILV answer  failed";
			case -5://Analyse ILV failed
				return "Analyse ILV failed";
			case -6://Async_Event failed
				return "Async_Event failed";
			case -7://An ILV error occurred
				return "An ILV error occurred, An unexpected error occurred during the execution of the command.";
			case 255://An unexpected error occurred during the execution of the command.
				return "An unexpected error occurred during the execution of the command.";

			case 100://指纹处理中提示
			case 110://指纹处理中提示
				return "Processing, please keep finger on the sensor";
			case 101:
				return "User must move his finger up.";
			case 102:
				return "User must move his finger down. ";
			case 103:
				return "User must move his finger to the left. ";
			case 104:
				return "User must move his finger to the right. ";
			case 105:
				return "Finger image is too small. ";
			case 106:
				return "Possible latent fingerprint. The fingerprint detected on the sensor is at the same place as a previous fingerprint acquisition.";
			case 107:
				return "Remove your finger";
			case 108:
				return " The whole finger acquisition is completed with success.";
			case 109:
				return " The finger has been detected by hardware DTPR.";
			case 201:
				return "stop";
			case 202:
				return "Fingerprint module busy";
			case 203:
				return "failure";
			case 204:
				return "Time Out.";

			default:
				return "Message codes：" + code;

			case -9: // Security Protection Triggered
				return "Security Protection Triggered";
			case -11: // The database is empty .
				return "The database is empty.";

			
			case -8:
				return "Authentication or Identification failed.";
				
			case -10: // The database is full
				return "The database is full";
				
			case -12:
				return "The flash can not be accessed";
				
			case 6:
				return "Bad fingerprint quality.";
				
			case 35:
				return "Unable to capture the fingerprint because the sensor.";
				
			case 34:
				return "False Finger (or dead finger) suspected.";
				
			case 248:
				return "User has already been enrolled.";
				
			case 252:
				return "UserID is not valid.";
			case 184:
				return "Cryptographic key not found.";
		} // switch

	}

	/** 设置采集指纹的业务超时时间
	 * @param timeOut 超时时间,单位秒.最小5秒,如果小于5秒超时时间设置不会生效<br><font color="red">注：该属性在业务未开始操作时才会生效<font>
	 * @return 是否设置成功
	 */
	public synchronized boolean setTimeOut(int timeOut)
	{
		// The value is in seconds. Values under 5 and changes while busy are rejected, and each
		// worker reads the stored value once when it starts.
		if(timeOut<5 || runing){
			return false;
		}
		
		this.timeOut = timeOut;
		return true;
	}

	private class TimeOutThread extends Thread
	{
		int timeOut = 0;
		/**
		 * The clock starts when the thread object is constructed, just before it is started by the
		 * worker.
		 */
		long startTime =System.currentTimeMillis();

		public TimeOutThread(int timeOut) {
			// Converts to milliseconds. For example, 5 seconds becomes 5000 ms.
			this.timeOut = timeOut*1000;
		}

		public void run() {
			if(isDebug) Log.i(TAG, "开始超时时间线程 runing="+runing);
			// Polls every 50 ms. It ends quietly when the worker clears runing, or calls
			// morphoStop once the elapsed time passes the limit.
			while(runing)
			{
				long stopTime = System.currentTimeMillis();
				if((stopTime-startTime)>timeOut)
				{
					if(isDebug) Log.i(TAG, "已经超时停止采集TimeOutThread====>  stopPtCapture=");
					morphoStop();
					return;
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if(isDebug) Log.i(TAG, "指纹采集成功,停止超时时间线程 runing="+runing);
		}
	}

	/**
	 * 0 means that no TimeOutThread is started. It is set only through setTimeOut.
	 */
	private int timeOut = 0;

	class ThreadIdentification extends Thread {
		public void run() {

			// Starts the status poller and the optional timer before the blocking native call, so
			// that both run while that call waits.
			new MorphoMessage(iIDENTIFICATION).start();
			if(timeOut>0){
				new TimeOutThread(timeOut).start();
			}
			String[] retString = getData();
			
			if(isDebug) Log.i(TAG, "getData()执行完成");
				
			// null means no match, which reports RESULT_STATUS_NO_MATCH (-3) to the callback.
			if (retString == null) { 
				onComplete(false, "", "", null, RESULT_STATUS_NO_MATCH, iIDENTIFICATION);
			} else {
				onComplete(true, retString[0], retString[1], null, RESULT_STATUS_SUCCESS, iIDENTIFICATION);
			}
			// Clearing the flag after onComplete also ends the MorphoMessage and TimeOutThread
			// loops of this run.
			FingerprintWithMorpho.runing = false;
			
		}

		public String[] getData() {
			mCount = 0x100;
			String[] result = morphoIdentify(getCount());
			// Two elements mean success: status 0 is sent as a message and id plus misc are
			// returned. Otherwise the single element is the error code, which is forwarded as a
			// message.
			if (result.length == 2) {
				if(isDebug) Log.i(TAG, "ThreadIdentification 11");
				sendMsg(0, iIDENTIFICATION);
				return result;
			}
			if(isDebug) Log.i(TAG, "ThreadIdentification 22");
			sendMsg(Integer.parseInt(result[0]), iIDENTIFICATION);
			return null;
		}
	}

	/**
	 * 指纹比对结果、动作反馈回调<br>
	 * messageInfo(String message, int code); code 为状态码<br> 
	 */
	public interface IdentificationCallBack {
		public void messageInfo(String message, int code);

		public void onComplete(boolean result, int userID, String misc, int ret);
	}

	class ThreadEnroll extends Thread {
		String Name = "";
		String imgDirectory = "";
		String imgName = "";
		int id;

		private ThreadEnroll(int id, String name) {
			this.id = id;
			this.Name = name;
		}

		private ThreadEnroll(int id, String name, String filePath, String wsqFileName) {
			this.id = id;
			this.Name = name;
			this.imgDirectory = filePath;
			this.imgName = wsqFileName;
		}

		public void run() {
			// A negative id or empty misc ends the run at once with code 203 and a failure result,
			// and frees the flag without starting helper threads.
			if (id < 0 || Name.isEmpty()) {
				sendMsg(203, iENROLLL);
				onComplete(false, "", "", null, RESULT_STATUS_FAILURE, iENROLLL);
				FingerprintWithMorpho.runing = false;
				return;
			}

			new MorphoMessage(iENROLLL).start();
			if(timeOut>0){
				new TimeOutThread(timeOut).start();
			}
			// Blocks until the module finishes or is stopped by the timeout thread.
			boolean retValue = enroll(imgDirectory, imgName);
			if (retValue) {
				onComplete(true, "", "", null, RESULT_STATUS_SUCCESS, iENROLLL);
			} else {
				onComplete(false, "", "", null, RESULT_STATUS_FAILURE, iENROLLL);
			}
			FingerprintWithMorpho.runing = false;
		}

		private boolean enroll(String filePath, String bmpfileName) {
			mCount = 0x100;
			char timeout = getCount();
			int ret = morphoEnroll(id, Name, timeout, filePath, bmpfileName);
			sendMsg(ret, iENROLLL);
			// Every nonzero return, negative or positive, counts as failure after it has been sent
			// as a status message.
			if (ret < 0) {
				return false;
			}
			return ret == 0 ? true : false;
		}
	}

	/**
	 * 指纹采集结果、动作反馈回调<br>
	 * messageInfo(String message, int code); code 为状态码<br> 
	 */
	public interface EnrollCallBack {
		public void messageInfo(String message, int code);

		public void onComplete(boolean result, int ret);
	}

	class ThreadTemplateVerify extends Thread {
		byte[] template_data = null;

		public ThreadTemplateVerify(byte[] data) {
			template_data = data;
		}

		public void run() {
			new MorphoMessage(iTEMPLATEVERIFY).start();
			if(timeOut>0){
				new TimeOutThread(timeOut).start();
			}
			boolean retValue = getData(template_data);
			if (retValue) {
				onComplete(true, "", "", null, RESULT_STATUS_SUCCESS, iTEMPLATEVERIFY);
			} else {
				onComplete(false, "", "", null, RESULT_STATUS_FAILURE, iTEMPLATEVERIFY);
			}
			FingerprintWithMorpho.runing = false;
		}

		public boolean getData(byte[] templateData) {
			mCount = 0x100;
			char timeout = getCount();
			// The reply bytes are read by StringUtility.bytesToInt as the status, where 0 means
			// the live finger matched the template.
			int ret = StringUtility.bytesToInt(MorphoVerifyPKComp(timeout, templateData, templateData.length));
			sendMsg(ret, iTEMPLATEVERIFY);
			return ret == 0 ? true : false;
		}
	}

	/**
	 * 模板比对结果、动作反馈回调<br>
	 * messageInfo(String message, int code); code 为状态码<br> 
	 */
	public interface TemplateVerifyCallBack {
		public void messageInfo(String message, int code);

		public void onComplete(boolean result, int ret);
	}

	class ThreadPtCapturePKComp extends Thread {
		char encryptflag = 0;
		/**
		 * Written by getData and read by run as the ret passed to onComplete.
		 */
		int resultCode = RESULT_STATUS_FAILURE;
	
		private ThreadPtCapturePKComp(boolean encrypt) {
			
			if (encrypt) {
				encryptflag = 1;
			} else {
				encryptflag = 0;
			}
		}

		public void run() {
			new MorphoMessage(iPTCAPTURE).start();
			if(timeOut>0){
				new TimeOutThread(timeOut).start();
			}
			byte[] data = getData(encryptflag);
			if(data==null)
			{
				onComplete(false, "", "",data, resultCode, iPTCAPTURE);
			} else {
				onComplete(true, "", "",data, resultCode, iPTCAPTURE);
			}
			FingerprintWithMorpho.runing = false;
		}

		private byte[] getData(char encryptFlag) {
			mCount = 0x100;
			char timeout = getCount();
			byte[] bl = morphoCapturePKComp(timeout, encryptFlag);
			
			// Reply layout: a 4-byte status, then a 4-byte length, then the template from byte 8.
			// Both negative and positive status codes fail and are forwarded as messages.
			int cc = StringUtility.bytesToInt(Arrays.copyOfRange(bl, 0, 4));
			if(cc<0)
			{
				resultCode = RESULT_STATUS_FAILURE;
				sendMsg(cc, iPTCAPTURE);
				return null;
			}else if(cc==0){
				resultCode = RESULT_STATUS_SUCCESS;
				sendMsg(0, iPTCAPTURE);
				// Example: a stored length of 400 gives dest 408, so bytes 8 to 407 are returned.
				int dest = StringUtility.bytesToInt(Arrays.copyOfRange(bl, 4, 8)) + 8;
				bl = Arrays.copyOfRange(bl, 8, dest);
				return bl;
			}else{
				resultCode = RESULT_STATUS_FAILURE;
				sendMsg(cc, iPTCAPTURE);
				return null;
			}
		}
	}

	class ThreadPtCapture extends Thread {
		char encryptflag = 0;
		int resultCode = RESULT_STATUS_FAILURE;

		private ThreadPtCapture(boolean encrypt) {

			if (encrypt) {
				encryptflag = 1;
			} else {
				encryptflag = 0;
			}
		}

		public void run() {
			new MorphoMessage(iPTCAPTURE).start();
			if(timeOut>0){
				new TimeOutThread(timeOut).start();
			}
			byte[] data = getData(encryptflag);
			if(data==null)
			{
				onComplete(false, "", "",data, resultCode, iPTCAPTURE);
			} else {
				onComplete(true, "", "",data, resultCode, iPTCAPTURE);
			}
			FingerprintWithMorpho.runing = false;
		}

		private byte[] getData(char encryptFlag) {
			mCount = 0x100;
			char timeout = getCount();
			byte[] bl = morphoCapture(timeout, encryptFlag);
			
			// Same status, length and data layout as the PK-compressed capture.
			int cc = StringUtility.bytesToInt(Arrays.copyOfRange(bl, 0, 4));
			if(cc<0)
			{
				resultCode = RESULT_STATUS_FAILURE;
				sendMsg(cc, iPTCAPTURE);
				return null;
			}else if(cc==0){
				resultCode = RESULT_STATUS_SUCCESS;
				sendMsg(0, iPTCAPTURE);
				int dest = StringUtility.bytesToInt(Arrays.copyOfRange(bl, 4, 8)) + 8;
				bl = Arrays.copyOfRange(bl, 8, dest);
				return bl;
			}else{
				resultCode = RESULT_STATUS_FAILURE;
				sendMsg(cc, iPTCAPTURE);
				return null;
			}
		}
	}

	/**
	 * 指纹模板采集结果、动作反馈回调<br>
	 * messageInfo(String message, int code);onComplete(boolean result, byte[] data, int ret);<br> 
	 */
	public interface PtCaptureCallBack {
		public void messageInfo(String message, int code);

		public void onComplete(boolean result, byte[] data, int ret);
	}

	private class MorphoMessage extends Thread
	{
		/**
		 * Message.what used for every status this poller forwards, so the codes reach the callback
		 * of the operation that started it.
		 */
		int type = iPTCAPTURE;
		
		public MorphoMessage(int type) {
			this.type = type;
		}
		
		public void run() {
			// -1 from the module means no new status. saveIsstatus starts at 0, so a first status
			// of 0 is never forwarded.
			int isstatus = -1;
			int saveIsstatus = 0;
			while (runing) {
				isstatus = getDeviceAPI().MorphoFingerMessage();
				if(isstatus!=-1){
					if(saveIsstatus!=isstatus){
						// Only changes are forwarded, so a status the module repeats on every 20
						// ms poll reaches the callback once.
						sendMsg(isstatus, type);
						saveIsstatus = isstatus;
						if(isDebug) Log.i(TAG, "MorphoMessage  isstatus="+isstatus);
					}
				}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 已废弃
	 * @return 恒返回false
	 */
	@Deprecated
	public boolean stopPtCapture() {
		// Does not contact the module. In this class morphoStop is reached through TimeOutThread.
		return false;
	}
	
	/**
	 * 已废弃
	 * @return 恒返回false
	 */
	@Deprecated
	public boolean stopIdentification() {
		return false;
	}
	
	/**
	 * 已废弃
	 * @return 恒返回false
	 */
	@Deprecated
	public boolean stopEnroll() {
		return false;
	}

}
