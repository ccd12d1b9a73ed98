/*
 * Collects device identifiers and combines them into padded or hashed strings that bind a decoder
 * license to the device, and checks those identifiers against prefix patterns set at run time. The
 * identifiers are MACs read from several sources and the IMEI. It also writes and reads a two-line
 * license file in a decodeEngine folder on external storage, and converts or saves camera preview
 * frames. The MAC and IMEI lookups cache their last non-empty value in KeyValueStore, so later
 * calls can fall back to it when the live source is empty. setMACRegex and setIMEIRegex fill
 * static fields that checkMacAndIMEI reads, so they must run before the check for it to have any
 * effect. writeLicenseInfo and loadLicenseInfo share one file name and one line order.
 */
package com.quatevia.barcode;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.quatevia.barcode.camera.DebugLog;
import com.quatevia.barcode.camera.DecoderLibrary;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Utility {
	public static final String TAG = Utility.class.getSimpleName();
	private static String pathRegex = "";
	/**
	 * Alternation patterns built by setIMEIRegex and setMACRegex. An empty value makes
	 * checkMacAndIMEI skip that check.
	 */
	private static String imeiRegex = "";
	private static String macRegex = "";
	/**
	 * Receives the two lines of the license file from loadLicenseInfo: the activation code first,
	 * then the signature.
	 */
	public interface LicenseCallback {
		public void onLicenseLoaded(String activationCode, String digitSignature);
	}
	
	/**
	 * Reads a float entry from the application's manifest meta-data and returns it as text, for
	 * example "1.5". Bundle.getFloat yields 0.0 for an absent or non-float key, so such keys come
	 * back as "0.0". An unknown package gives the empty string.
	 */
	public static String getMetaData(Context mContext, String key) {
		String value = "";
		try {
			PackageManager pm = mContext.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			value = appInfo.metaData.getFloat(key)+ "";
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, key + "is not found!");
		}
		return value;
	}
	
	/**
	 * Name of the license file. Both writeLicenseInfo overloads, both getLicensePath overloads and
	 * loadLicenseInfo build their paths from it, so changing it moves where all of them look.
	 */
	private static String licenseFileName = "lic.data";
	public static String getLicensePath() {
		return String.format("%s/%s", getDecodeEnginePath(), licenseFileName);
	}

	/**
	 * Root folder for the license and saved frames: a decodeEngine directory directly under
	 * external storage, resolved again on every call.
	 */
	private static String getDecodeEnginePath() {
		return String.format("%s/decodeEngine", Environment.getExternalStorageDirectory().getPath());
	}
	
	/**
	 * Converts a preview frame to an ARGB bitmap of the same size in two passes. convertYuvToRgb
	 * first packs each pixel's Y, U and V bytes into its red, green and blue channels. The packed
	 * bitmap is then drawn through a colour filter that turns those channels into real RGB.
	 */
	public static Bitmap fastGetBitmap(byte[] data, int width, int height) {
		DebugLog.b("DL", "fastGetBitmap(" + width + " ," + height);
		int[] pixel = new int[width * height];
		convertYuvToRgb(width, height, data, pixel);

		Bitmap mBitmap = Bitmap.createBitmap(pixel, width, height,
				Bitmap.Config.ARGB_8888);

		Bitmap bmpGreyscale = Bitmap.createBitmap(mBitmap.getWidth(),
				mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmpGreyscale);
		Paint paint = new Paint();
		ColorMatrix cmMatrix = new ColorMatrix();
		cmMatrix.setYUV2RGB();

		// Applied before the YUV-to-RGB matrix: red passes unchanged while green and blue lose
		// 128, which centres the two chroma channels on zero as setYUV2RGB expects.
		ColorMatrix grey = new ColorMatrix(new float[] { 1, 0, 0, 0, 0, 0, 1,
				0, 0, -128, 0, 0, 1, 0, -128, 0, 0, 0, 1, 0 });

		// setConcat(a, b) applies b first and a second, so the offset matrix runs on each pixel
		// before the conversion.
		cmMatrix.setConcat(cmMatrix, grey);
		paint.setColorFilter(new ColorMatrixColorFilter(cmMatrix));
		c.drawBitmap(mBitmap, 0, 0, paint);
		return bmpGreyscale;
	}
	
	// Packs Y, U and V of an NV21 frame into the colour channels; one chroma row serves two luma rows
	private static void convertYuvToRgb(int width, int height, byte[] yuv, int[] rgb) {
		// vIndex starts at the first chroma byte, just past the width*height luma bytes. For even
		// sizes, yuv must therefore hold at least width*height*3/2 bytes.
		int vIndex = width * height;
		int row = 0;
		int rowParity = 0;
		int dstIndex = 0;
		int yIndex = 0;
		while (row < height) {
			// uIndex is the byte after vIndex in each interleaved pair. Color.rgb puts the vIndex
			// byte in blue and the uIndex byte in green.
			int uIndex = vIndex + 1;
			// rowParity is 0 on even rows, so nextVIndex equals the row's chroma start and the
			// following odd row reuses the same chroma row. On odd rows it is start + width, which
			// moves on to the next chroma row.
			int nextVIndex = rowParity * width + vIndex;
			rowParity++;
			rowParity &= 1;
			// step alternates 0, 2, 0, 2 through the masks below, so the chroma indices advance by
			// two only after every second pixel. With width 4 and chroma start 8, a row reads the
			// pairs 8/9, 8/9, 10/11, 10/11.
			int step = 0;
			for (int col = 0; col < width; col++) {
				rgb[dstIndex] = Color.rgb(yuv[yIndex] & 0xff, yuv[uIndex] & 0xff, yuv[vIndex] & 0xff);
				dstIndex++;
				yIndex++;
				uIndex += step;
				vIndex += step;
				step += 2;
				step &= 2;
			}
			row++;
			// Resets to the chroma position chosen before the row, discarding the advance made
			// inside the loop.
			vIndex = nextVIndex;
		}
	}
	
	/**
	 * Returns false when the MAC from getMACFromLocal or the IMEI from getIMEI does not begin with
	 * one of the configured alternatives. The pattern "(a|b)[\s\S]*" only has to match at the
	 * start, so "35" accepts any IMEI that starts with 35. An empty regex skips its check, so with
	 * neither set the result is always true.
	 */
	public static boolean checkMacAndIMEI(Context context) {
		String mac = "";
		if(!TextUtils.isEmpty(macRegex)) {
			mac = getMACFromLocal(context);
			if(!mac.matches("(" + macRegex + ")[\\s\\S]*")) {
				Log.e(TAG, "mac address is illegal:" + mac);
				 return false;
			 }
		}
		
		if(!TextUtils.isEmpty(imeiRegex)) {
			String imei = getIMEI(context);
			if(!imei.matches("(" + imeiRegex + ")[\\s\\S]*")) {
				Log.e(TAG, "imei address is illegal:" + imei);
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Builds a 32-character identifier from the fixed fallback MAC, colons removed, followed by
	 * the lowercased IMEI. getMACIMEI type 3 gives the same string.
	 */
	public static String getMacIMEIIdentifier1(Context context) {
		Log.e("Utility", "getMacIMEIIdentifier1()");
		String mac = "02:00:00:00:00:00";
		mac = mac.replace(":", "").toLowerCase();
		String imei = "";
		if (!TextUtils.isEmpty(getIMEI(context))) {
			imei = getIMEI(context).toLowerCase();
		}

		String ans = mac + imei;
		Log.e("Utility", "mac4:" + mac + ",imei4:" + imei);
		// Right-pads with '0' up to 32 characters. A 12-character MAC plus a 15-digit IMEI is 27
		// characters and gets five zeros; a longer result is returned untouched, never truncated.
		int index = 32 - ans.length();
		for (int i = 0; i < index; i++) {
			ans += "0";
		}
		return ans;
	}
	
	/**
	 * Same layout as getMacIMEIIdentifier1, but uses the MAC saved under "mac" in SPUtils. A
	 * missing value or a thrown exception leaves only the IMEI before the padding. Matches
	 * getMACIMEI type 4.
	 */
	public static String getMacIMEIIdentifier2(Context context) {
		Log.e("Utility", "getMacIMEIIdentifier2()");
		String mac = "";
		try {
			mac = SPUtils.getString(context, "mac", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		mac = TextUtils.isEmpty(mac) ? "" : mac.replace(":", "").toLowerCase();

		String imei = "";
		if (!TextUtils.isEmpty(getIMEI(context))) {
			imei = getIMEI(context).toLowerCase();
		}
		String ans = mac + imei;
		Log.e("Utility", "mac5:" + mac + ",imei5:" + imei);
		int index = 32 - ans.length();
		for (int i = 0; i < index; i++) {
			ans += "0";
		}

		return ans;
	}

	/**
	 * Same layout using the Wi-Fi MAC reported by WifiManager; matches getMACIMEI type 1.
	 */
	public static String getMacIMEIIdentifier3(Context context) {
		Log.e("Utility", "getMacIMEIIdentifier3()");
		String mac = TextUtils.isEmpty(getWifiMacAddress(context)) ? "" : getWifiMacAddress(context).replace(":", "").toLowerCase();
		String imei = "";
		if (!TextUtils.isEmpty(getIMEI(context))) {
			imei = getIMEI(context).toLowerCase();
		}
		
		String ans = mac + imei;
		Log.e("Utility", "mac2:" + mac + ",imei2:" + imei);
		int index = 32 - ans.length();
		for (int i = 0; i < index; i++) {
			ans += "0";
		}
		return ans;
	}
	
	/**
	 * Same layout using the wlan0 hardware address from getMacAddr; matches getMACIMEI type 2.
	 */
	public static String getMacIMEIIdentifier4(Context context) {
		Log.e("Utility", "getMacIMEIIdentifier4()");
		String mac = TextUtils.isEmpty(getMacAddr()) ? "" : getMacAddr().replace(":", "").toLowerCase();
		String imei = "";
		if (!TextUtils.isEmpty(getIMEI(context))) {
			imei = getIMEI(context).toLowerCase();
		}
		String ans = mac + imei;
		Log.e("Utility", "mac3:" + mac + ",imei3:" + imei);
		int index = 32 - ans.length();
		for (int i = 0; i < index; i++) {
			ans += "0";
		}
		return ans;
	}

	
	//获取设备唯一标识：MAC+IMEI 的 UUID
	public static String getIdentifier(Context context) throws UnsupportedEncodingException {
		// getMACFromLocal always returns a non-empty value, falling back to the fixed MAC, so the
		// MAC part is never blank. The IMEI part becomes "" when none is found.
		String macString = (TextUtils.isEmpty(getMACFromLocal(context))) ?
				"" : getMACFromLocal(context);
		String imeiString = (TextUtils.isEmpty(getIMEI(context))) ?
				"" : getIMEI(context);
		if(macString == null && imeiString == null) {
			Log.e(TAG, "Failed to get device unique identifier based on wifi mac or IMEI or android id");
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		if(macString != null)
			sb.append(macString);
		if(imeiString != null)
			sb.append(imeiString);
		// nameUUIDFromBytes hashes the UTF-8 bytes with MD5 into a version 3 UUID. Stripping the
		// hyphens leaves 32 lowercase hex characters, so the same MAC and IMEI always give the
		// same identifier.
		return UUID.nameUUIDFromBytes(sb.toString().getBytes("utf-8"))
	               .toString().replace("-", "");
	}
	
	//获取设备唯一标识（MAC+IMEI）
	public static String getMACIMEIIdentifier(Context context) throws UnsupportedEncodingException {
		// Unlike the numbered variants, this keeps the MAC and IMEI in the case they were
		// returned. It takes the MAC from getMACFromLocal, which may come from the KeyValueStore
		// cache.
		String macString = (TextUtils.isEmpty(getMACFromLocal(context))) ?
				"" : getMACFromLocal(context).replace(":", "");
		String imeiString = (TextUtils.isEmpty(getIMEI(context))) ?
				"" : getIMEI(context);
		String ans = macString+imeiString;

		int index = 32-ans.length();
		for (int i = 0; i < index; i++) {
			ans += "0";
		}
		return ans;
	}
	
	//获取设备唯一标识（MAC+IMEI）
	public static String getMacFromNetworkInterface(Context context) throws UnsupportedEncodingException {
		// Same padding over the wlan0 address from getMacAddr, which is already lowercase; the
		// IMEI keeps its case.
		String macString = (TextUtils.isEmpty(getMacAddr())) ?
				"" : getMacAddr().replace(":", "");
		String imeiString = (TextUtils.isEmpty(getIMEI(context))) ?
				"" : getIMEI(context);
		String ans = macString+imeiString;
		
		int index = 32-ans.length();
		for (int i = 0; i < index; i++) {
			ans += "0";
		}
		return ans;
	}
	
	//获取设备唯一标识（默认MAC+IMEI）
	public static String getDefaultMacIdentifier(Context context) throws UnsupportedEncodingException {
		// Uses only the fixed fallback MAC, so the result varies only with the IMEI. Unlike
		// getMacIMEIIdentifier1, the IMEI keeps its case.
		String macString = ("02:00:00:00:00:00").replace(":", "");
		String imeiString = (TextUtils.isEmpty(getIMEI(context))) ?
				"" : getIMEI(context);
		String ans = macString+imeiString;
				
		int index = 32-ans.length();
		for (int i = 0; i < index; i++) {
			ans += "0";
		}
		return ans;
	}
		
		
	/**
	 * Resolves the MAC in three steps: the live Wi-Fi MAC, else the value last cached under "mac"
	 * in KeyValueStore, else the fixed fallback. Any non-empty result, live or cached, is written
	 * back to the cache, so a later call can still answer when Wi-Fi reports nothing.
	 */
	public static String getMACFromLocal(Context context) {

		String macLocal = KeyValueStore.get("mac");
		
		String macWifi = getWifiMacAddress(context);
		
		if(!TextUtils.isEmpty(macLocal) && TextUtils.isEmpty(macWifi)) {
			macWifi = macLocal;
		}
		if(TextUtils.isEmpty(macWifi)) {
			macWifi = "02:00:00:00:00:00";
		} else {
			KeyValueStore.put("mac", macWifi);
		}
		DebugLog.b(TAG, "get mac address:"+macWifi);
		return TextUtils.isEmpty(macWifi) ? "02:00:00:00:00:00" : macWifi;
	}
	
	/**
	 * Returns the MD5 digest of the string's bytes, in the platform default charset, as 32
	 * uppercase hex characters. Returns an empty string if MD5 is unavailable.
	 */
	public static String md5(String plainText) {
		StringBuffer buf = new StringBuffer();
		try {
			// 生成一个MD5加密计算摘要
			byte[] secretBytes = MessageDigest.getInstance("md5").digest(plainText.getBytes());

			//将加密后的数据转换为16进制数字
			char hexDigits[] ={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
			for(byte b: secretBytes){
				// >> binds tighter than &, so this is (b >> 4) & 0x0f, and the mask drops the sign
				// bits that byte widening adds. Byte -1 (0xFF) therefore yields "F" then "F".
				buf.append(hexDigits[b >> 4 & 0x0f]);
				buf.append(hexDigits[b  & 0x0f]);
			}
			System.out.println(buf);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return buf.toString();
    }

	
	/**
	 * Null, empty and all-whitespace strings count as blank; sign uses this to leave parameters
	 * out.
	 */
	public static boolean isBlank(String str) {
		if (str == null || str.length() == 0)
			return true;
		int length = str.length();
		for (int i = 0; i < length; i++) {
			if (!Character.isWhitespace(str.charAt(i)))
				return false;
		}
		return true;
	}
	
	/**
	 * Keys are sorted in natural String order, and the joined text is what gets hashed. For {b=2,
	 * a=1} md5 receives "a=1&b=2".
	 */
	public static String sign(Map<String,String> params) {

	     //1. 首先对参数按名称从小到大排序
	     List<String> keys = new ArrayList<String>(params.keySet());
	     Collections.sort(keys);
	           
	     //2. 将所有参数排序后并且非空字段拼装成字符串
	     StringBuffer sbf = new StringBuffer();
	     for(int i =0;i<keys.size();i++) {
	          String key = keys.get(i);
	          String value = params.get(key);
	          if(!isBlank(value)) {
		          //3. 用&拼接所有参数值
		          sbf.append((i == 0 ? "" : "&") + key + "=" + value);
	          }
	     }
	            
	     //4. 求取MD5后字符串
	     return md5(sbf.toString());
	 }
	/**
	 * Formats the hardware address of the interface named wlan0 as lowercase, colon-separated hex.
	 * Returns "" when wlan0 exists but reports no address. Returns the fixed fallback MAC when no
	 * wlan0 is found or enumeration throws.
	 */
	public static String getMacAddr() {
		try {
			List<NetworkInterface> all = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (nif.getName().equalsIgnoreCase("wlan0")) {

					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return "";
					}

					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						// b & 0xFF avoids negative values and %02X keeps a leading zero, so every
						// byte takes exactly two characters plus a colon: 0x0A becomes "0A:". The
						// trailing colon is removed below.
						res1.append(String.format("%02X", b & 0xFF) + ":");
					}

					if (res1.length() > 0) {
						res1.deleteCharAt(res1.length() - 1);
					}
					return res1.toString().toLowerCase();
				}
			}

		} catch (Exception e) {
			Log.e(TAG, "exceptioin:"+e);
		}

		return "02:00:00:00:00:00";

	}
	
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return "0.0.0.0";
	}
	
	/**
	 * Produces a string such as "Android/<release>/<model>"; File.separator is "/" on Android.
	 */
	public static String getAppAgent() {
		StringBuffer sb = new StringBuffer();
		String model = android.os.Build.MODEL;//手机型号
		sb.append("Android").append("/").append(Build.VERSION.RELEASE).append(File.separator).append(model);
		return sb.toString();
	}

	/**
	 * Asks TelephonyManager for getImei through reflection, trying slot 0 and then slot 1 if slot
	 * 0 is empty. Any failure of the lookup or the call is logged and treated as no IMEI. A found
	 * IMEI is cached under "imei" in KeyValueStore; when none is found the cached value is
	 * returned instead, so callers may get an earlier reading.
	 */
	public static String getIMEI(Context context) {
		TelephonyManager td = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = null;
		try {
			Method method = td.getClass().getDeclaredMethod("getImei",
					new Class[] { int.class });
			imei = (String) method.invoke(td, 0);
			Log.e(TAG, "getIMEI1:"+imei);
			if (TextUtils.isEmpty(imei)) {
				imei = (String) method.invoke(td, 1);
				Log.e(TAG, "getIMEI2:"+imei);
			}
		} catch (Exception e) {
			Log.e(TAG, "get IMEI failed.", e);
		}

		Log.e(TAG, "IMEI:"+imei);
		if (TextUtils.isEmpty(imei)) {
			return KeyValueStore.get("imei");
		}

		KeyValueStore.put("imei", imei);
		return imei;
	}

	/**
	 * Returns the MAC that WifiManager reports for the current connection, which may be null or
	 * empty. Exceptions are logged and leave whatever was read.
	 */
	private static String getWifiMacAddress(Context context) {

		String macString = null;
		try {
			WifiManager wifiMgr = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wi = wifiMgr.getConnectionInfo();
			macString = wi.getMacAddress();
			if(!TextUtils.isEmpty(macString))
				return macString;
		} catch (Exception e) {
			Log.e(TAG, "get wifi mac address failed.", e);
		}

		return macString;
	}

	/**
	 * mkdir creates only the last level, so this relies on the external storage root already
	 * existing.
	 */
	private static File ensureDecodeEngineDir() {
		File decodeEngineDir = new File(getDecodeEnginePath());
		if(!decodeEngineDir.exists()) {
			decodeEngineDir.mkdir();
		}
		return decodeEngineDir;
	}

	public static void setRegexPath(String regexPath) {
		pathRegex = regexPath;
	}

	/**
	 * Joins the trimmed, non-empty arguments with '|' into one alternation, so ("35", " 86 ")
	 * gives "35|86". Arguments are used as regex text without escaping. With no arguments, or only
	 * empty ones, the previous pattern stays in place.
	 */
	public static void setIMEIRegex(String... strings) {
		if(strings.length < 1) return;
		StringBuffer sb = new StringBuffer();
		for(String str : strings) {
			if(!TextUtils.isEmpty(str)) {
				sb.append(str.trim());
				sb.append("|");
			}
		}
		if(sb.toString().length() < 1) return;
		imeiRegex = sb.deleteCharAt(sb.toString().length() - 1).toString();
	}

	/**
	 * Same joining rules as setIMEIRegex, for the MAC check in checkMacAndIMEI. The MAC is
	 * compared as getMACFromLocal returns it, colons included.
	 */
	public static void setMACRegex(String... strings) {
		if(strings.length < 1) return;
		StringBuffer sb = new StringBuffer();
		for(String str : strings) {
			if(!TextUtils.isEmpty(str)) {
				sb.append(str.trim());
				sb.append("|");
			}
		}
		if(sb.toString().length() < 1) return;
		macRegex = sb.deleteCharAt(sb.toString().length() - 1).toString();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Write license file
	//
	/**
	 * Write license file
	 * 
	 * @param context
	 *            Run context
	 * @param code
	 *            Decoder library activation code
	 * @param signature
	 *            Digit signature
	 * @param decodeEngineDir
	 *            Path of folder which contains storing decoder library
	 * @return true, license is successfully written; false, otherwise
	 */
	public static boolean writeLicenseInfo(Context context, String code, String signature, String decodeEngineDir) {
		// Creates the folder and any missing parents and removes any previous license. It then
		// writes the code and the signature on two UTF-8 lines, the order loadLicenseInfo reads
		// them back.
		File decodeEngineDirFile = new File(decodeEngineDir);
		if(!decodeEngineDirFile.exists()) {
			decodeEngineDirFile.mkdirs();
		}
		
		File licenseFile = new File(decodeEngineDir, licenseFileName);

		if (licenseFile.exists()) {
			Log.w(TAG,
					String.format("File[%s] exists when writing license file",
							licenseFile.getAbsolutePath()));
			// The result of delete is ignored; the FileOutputStream below, opened without append,
			// truncates the file anyway.
			licenseFile.delete();
		}

		try {
			FileOutputStream os = new FileOutputStream(licenseFile.getAbsolutePath());
			OutputStreamWriter osw = new OutputStreamWriter(os, Charset.forName("UTF-8"));
			BufferedWriter bw = new BufferedWriter(osw);

			bw.write(code);
			bw.newLine();
			bw.write(signature);
			bw.newLine();
			bw.flush();
			// Closing the BufferedWriter also closes the wrapped writer and stream.
			bw.close();

			return true;
		} catch (FileNotFoundException e) {
			Log.e(TAG,
					String.format(
							"writeLicenseInfo-File[%s] is not found",
							licenseFile.getAbsolutePath()), e);
			return false;

		} catch (IOException e) {
			Log.e(TAG,
					String.format(
							"writeLicenseInfo- Write file[%s] encountered IO error",
							licenseFile.getAbsolutePath()), e);
			return false;
		}
	}

	/**
	 * Write license file
	 * 
	 * @param context
	 *            Run context
	 * @param code
	 *            Decoder library activation code
	 * @param signature
	 *            Digit signature
	 * @return true, license is successfully written; false, otherwise
	 */
	public static boolean writeLicenseInfo(Context context, String code, String signature) {
		// Uses the fixed decodeEngine folder, created one level deep by ensureDecodeEngineDir; the
		// file layout is the same as in the other overload.
		ensureDecodeEngineDir();
		File licenseFile = new File(getLicensePath());

		if (licenseFile.exists()) {
			Log.w(TAG,
					String.format("File[%s] exists when writing license file",
							licenseFile.getAbsolutePath()));
			licenseFile.delete();
		}

		try {
			FileOutputStream os = new FileOutputStream(licenseFile.getAbsolutePath());
			OutputStreamWriter osw = new OutputStreamWriter(os, Charset.forName("UTF-8"));
			BufferedWriter bw = new BufferedWriter(osw);

			bw.write(code);
			bw.newLine();
			bw.write(signature);
			bw.newLine();
			bw.flush();
			bw.close();

			return true;
		} catch (FileNotFoundException e) {
			Log.e(TAG,
					String.format(
							"writeLicenseInfo-File[%s] is not found",
							licenseFile.getAbsolutePath()), e);
			return false;

		} catch (IOException e) {
			Log.e(TAG,
					String.format(
							"writeLicenseInfo- Write file[%s] encountered IO error",
							licenseFile.getAbsolutePath()), e);
			return false;
		}
	}

	/**
	 * Path of the license file inside a caller-chosen folder; pairs with the writeLicenseInfo
	 * overload that takes a folder.
	 */
	public static String getLicensePath(String decodeEngineDir) {
		return String.format("%s/%s", decodeEngineDir, licenseFileName);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Load license file
	//


	/**
	 * Load license file and return the activation code and digit signature
	 * 
	 * @param context
	 *            Run context
	 * @param decodeEngineDir
	 *            Path of folder which contains storing decoder library
	 * @param callback
	 *            Callback to acquire activation code and digit signature
	 * @return true, license is successfully found, activation code and digit
	 *         signature is passed-by callback; false, otherwise
	 */
	static boolean loadLicenseInfo(Context context, String decodeEngineDir, LicenseCallback callback) {
		File licenseFile = new File(decodeEngineDir, licenseFileName);

		if (!licenseFile.exists()) {
			Log.w(TAG,
					String.format("File[%s] is not found",
							licenseFile.getAbsolutePath()));
			return false;
		}
		try {
			FileInputStream is = new FileInputStream(licenseFile.getAbsolutePath());
			InputStreamReader isr = new InputStreamReader(is, Charset.forName("UTF-8"));
			BufferedReader br = new BufferedReader(isr);

			// The first line is the activation code and the second the signature. A one-line file
			// gives a null signature, and an empty file gives null for both.
			String code = br.readLine();
			String signature = br.readLine();

			// A callback is required: with a null callback the file is read but false is returned.
			if (callback != null)
			{
				Log.i(TAG, String.format("Load license file,activation code:%s%ndigit signature:%s", code, signature));
				callback.onLicenseLoaded(code, signature);
				return true;
			}

			return false;
		} catch (FileNotFoundException e) {
			Log.e(TAG,
					String.format("File[%s] is not found",
							licenseFile.getAbsolutePath()), e);
			return false;
		} catch (IOException e) {
			Log.e(TAG,
					String.format(
							"Read file[%s] encountered IO error",
							licenseFile.getAbsolutePath()), e);
			return false;
		}

	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Save preview image to disk
	//
	public static void savePreviewData(Context context, byte[] data, int width, int height, String barcode, SaveMode saveMode) {
		// The *ALLBMP modes keep every frame in its own timestamped file, while the *LASTBMP modes
		// overwrite temp.bmp so only the latest frame remains. Any other SaveMode writes nothing.
		switch (saveMode) {
		case SAVEPREVIEWALLBMP:
		case SAVEDECODESUCCESSALLBMP:
			savePreviewFrame(context, data, width, height, barcode, new FrameWriter() {
				@Override
				public void writeFrame(byte[] frameData, int width, int height, long startTime, String imagesDirStr, byte[] header) throws FileNotFoundException, IOException {
					// Milliseconds keep frames saved within the same second apart. Colons are
					// stripped from the time, giving names shaped like barcode_frame_yyyy-MM-dd
					// HHmmss.SSS.bmp.
					String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
					timeStamp = timeStamp.replaceAll(":", "");

					FileOutputStream os = new FileOutputStream(String.format("%s/barcode_frame_%s.bmp", imagesDirStr, timeStamp));
					os.write(header);
					// Only the first width*height bytes follow the header; these are the luma
					// plane in the layout convertYuvToRgb reads, and the chroma bytes are not
					// saved.
					os.write(frameData, 0, width * height);
					os.flush();
					os.close();
				}
			});
			break;
		case SAVEPREVIEWLASTBMP:
		case SAVEDECODESUCCESSLASTBMP:
			savePreviewFrame(context, data, width, height, barcode, new FrameWriter() {
				@Override
				public void writeFrame(byte[] frameData, int width, int height, long startTime, String imagesDirStr, byte[] header) throws FileNotFoundException, IOException {
					FileOutputStream os = new FileOutputStream(String.format("%s/temp.bmp", imagesDirStr));
					os.write(header);
					os.write(frameData, 0, width * height);
					os.flush();
					os.close();
				}
			});
            break;
		default:
			break;
		}
	}
	
	/**
	 * Picks a prebuilt header by exact width and height and hands it, with the frame and the
	 * Images folder path, to the writer. Sizes without a header are logged and nothing is written.
	 * FileNotFound and IO errors from the writer are logged, never thrown.
	 */
	private static void savePreviewFrame(Context context, byte[] data, int width, int height, String barcode, FrameWriter writer) {
		long startTime = System.currentTimeMillis();
		try {
			File imagesDir = ensureImagesDir();

			if(imagesDir == null || TextUtils.isEmpty(imagesDir.getAbsolutePath())) {
				return ;
			}

			byte[] template = null;
			// Matching is exact and orientation-sensitive: 1080x1280 has its own entry, while
			// 1280x1080 falls to the unknown-size branch.
			if (width == 1280 && height == 800) {
				template = PreviewTemplates.TEMPLATE_1280X800;
			} else if (width == 640 && height == 480) {
				template = PreviewTemplates.TEMPLATE_640X480;
			} else if (width == 1280 && height == 720) {
				template = PreviewTemplates.TEMPLATE_1280X720;
			} else if (width == 352 && height == 288) {
				template = PreviewTemplates.TEMPLATE_352X288;
			} else if (width == 1280 && height == 960) {
				template = PreviewTemplates.TEMPLATE_1280X960;
			} else if (width == 1920 && height == 1080) {
				template = PreviewTemplates.TEMPLATE_1920X1080;
			} else if (width == 1208 && height == 800) {
				template = PreviewTemplates.TEMPLATE_1208X800;
			} else if (width == 4160 && height == 3120) {
				template = PreviewTemplates.TEMPLATE_4160X3120;
			}else if (width == 1080 && height == 1280) {
				template = PreviewTemplates.TEMPLATE_1080X1280;
			} else {
				DebugLog.b(TAG, String.format("savePreviewData - Unknown preview size[%d,%d]", width, height));
			}

			if (template == null) {
				DebugLog.b(TAG, String.format("No bmp head template found for preview data[%dX%d]", width, height));
			} else {
                if (template != null && writer != null) {
                    // startTime is passed along, but the writers defined in savePreviewData do not
                    // use it.
                    writer.writeFrame(data, width, height, startTime, imagesDir.getAbsolutePath(), template);
                }
                DebugLog.b(TAG, "save preview bmp data successfully");
            }

			long endTime = System.currentTimeMillis();
			DebugLog.b(TAG, String.format("It takes %d milliseconds to save barcode.", endTime - startTime));

		} catch (FileNotFoundException e) {
			DebugLog.a(TAG, "savePreviewData failed due to file not found.", e);
		} catch (IOException e) {
			DebugLog.a(TAG, "savePreviewData failed due to unknown IO exception", e);
		}
	}

	/**
	 * Writes one frame given its header; savePreviewData supplies the variants that decide the
	 * file name.
	 */
	interface FrameWriter {
		void writeFrame(byte[] frameData, int width, int height, long startTime, String imagesDirStr, byte[] header) throws FileNotFoundException, IOException;
	}
	
	/**
	 * 将图片的字节数组转换为bitmap
	 * @param bytes  图片的字节数组
	 * @return 返回一个Bitmap对象
	 */
	public static Bitmap bytes2Bimap(byte[] bytes) { 
		 // An empty array gives null without decoding; BitmapFactory also returns null for bytes
		 // it cannot decode.
		 if (bytes.length != 0) {  
		     return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);  
		 }   else {  
		     return null;  
		 }
	}
	
	private static String getImagesDirPath() {
		return String.format("%s/Images",
				getDecodeEnginePath());
	}
	
	/**
	 * mkdirs also creates the decodeEngine folder if it is missing.
	 */
	private static File ensureImagesDir() {
		File imagesDir = new File(getImagesDirPath());
		if (!imagesDir.exists()) {
			imagesDir.mkdirs();
		}
		return imagesDir;
	}
	
	/**
	 * Reads the whole file as text in 16-character chunks using the platform default charset; IO
	 * errors reach the caller.
	 */
	public static String loadFileAsString(String path) throws java.io.IOException{
		StringBuffer data = new StringBuffer(16);
		BufferedReader reader = new BufferedReader(new FileReader(path));
		char[] buf = new char[16];
		int numRead=0;
		while((numRead=reader.read(buf)) != -1){
			String readData = String.valueOf(buf, 0, numRead);
			data.append(readData);
		}
		reader.close();
		return data.toString();
	}
	
	/**
	 * Reads the eth0 address from sysfs and keeps its first 17 characters, the length of a
	 * colon-separated six-byte MAC, which drops the trailing newline. A missing file or shorter
	 * content throws, and the result is then the empty string.
	 */
	public static String getMacAddress() {
		String strMacAddress;
		try {
			strMacAddress = loadFileAsString("/sys/class/net/eth0/address").toLowerCase().substring(0, 17);
		} catch (Exception e) {
			Log.e(TAG,"getMacAddress error occurs");
			e.printStackTrace();
			return "";
		}
		return strMacAddress;
	}

	/**
	 * Builds a 32-character identifier from one MAC source chosen by type, plus the lowercased
	 * IMEI. Types 0 to 4 use eth0 sysfs, Wi-Fi, wlan0, the fixed fallback and the SPUtils "mac"
	 * value; 5 to 9 use the same sources with the MAC uppercased. Any other type yields 32 zeros.
	 */
	public static String getMACIMEI(Context context, int type) {

		// Every source is queried on each call, whatever the type, and each getIMEI call also
		// refreshes the KeyValueStore cache.
		String macffc = TextUtils.isEmpty(getMacAddress()) ? "" : getMacAddress().replace(":", "").toLowerCase();
		String macwifi = TextUtils.isEmpty(getWifiMacAddress(context)) ? "" : getWifiMacAddress(context).replace(":", "").toLowerCase();
		String maceth = TextUtils.isEmpty(getMacAddr()) ? "" : getMacAddr().replace(":", "").toLowerCase();
		String macdef = "02:00:00:00:00:00".replace(":", "").toLowerCase();
		String imei = TextUtils.isEmpty(getIMEI(context)) ? "" : getIMEI(context).toLowerCase();
		String macsp = TextUtils.isEmpty(SPUtils.getString(context, "mac", "")) ? "" :SPUtils.getString(context,"mac","").replace(":","").toLowerCase();

		String ans = "";

		switch (type) {
			case 0:
				ans = macffc + imei;
				Log.e("Utility", "mac1:" + macffc + ",imei1:" + imei);
				break;
			case 1:
				ans = macwifi + imei;
				Log.e("Utility", "mac2:" + macwifi + ",imei2:" + imei);
				break;
			case 2:
				ans = maceth + imei;
				Log.e("Utility", "mac3:" + maceth + ",imei3:" + imei);
				break;
			case 3:
				ans = macdef + imei;
				Log.e("Utility", "mac4:" + macdef + ",imei4:" + imei);
				break;
			case 4:
				ans = macsp + imei;
				Log.e("Utility", "mac5:" + macsp + ",imei:" + imei);
				break;
			case 5:
				ans = macffc.toUpperCase()+ imei;
				Log.e("Utility", "mac1.toUpperCase():" + macffc.toUpperCase() + ",imei:" + imei);
				break;
			case 6:
				ans = macwifi.toUpperCase() + imei;
				Log.e("Utility", "mac2.toUpperCase():" + macwifi.toUpperCase() + ",imei:" + imei);
				break;
			case 7:
				ans = maceth.toUpperCase() + imei;
				Log.e("Utility", "mac3.toUpperCase():" + maceth.toUpperCase() + ",imei:" + imei);
				break;
			case 8:
				ans = macdef.toUpperCase()+ imei;
				Log.e("Utility", "mac4.toUpperCase():" + macdef.toUpperCase() + ",imei:" + imei);
				break;
			case 9:
				ans = macsp.toUpperCase() + imei;
				Log.e("Utility", "mac5.toUpperCase():" + macsp.toUpperCase() + ",imei:" + imei);
				break;
			default:
				break;
		}

		int index = 32-ans.length();
		for (int i = 0; i < index; i++) {
			ans += "0";
		}
		return ans;
	}

	/**
	 * Like getIdentifier without the IMEI: the MD5 name UUID of the MAC from getMACFromLocal,
	 * hyphens removed, giving 32 hex characters.
	 */
	public static String getMacIdentifier(Context context) throws UnsupportedEncodingException {
		String macString = getMACFromLocal(context);
		StringBuilder sb = new StringBuilder();
		if(macString != null)
			sb.append(macString);
		return UUID.nameUUIDFromBytes(sb.toString().getBytes("utf-8"))
				.toString().replace("-", "");
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

	}

	/**
	 * At 90 or 270 degrees, returns a new Size2 built with HEIGHT and WIDTH swapped, so 1280x720
	 * becomes 720x1280. Other angles give a new Size2 in the same order, and a null size gives
	 * null.
	 */
	public static DecoderLibrary.Size2 fixSize(DecoderLibrary.Size2 size, DecoderLibrary.Rotation rotation) {
		if (size == null) {
			return null;
		}
		int degrees = rotation.getDegrees();
		return degrees == 90 || degrees == 270 ? new DecoderLibrary.Size2(size.HEIGHT,
				size.WIDTH) : new DecoderLibrary.Size2(size.WIDTH, size.HEIGHT);
	}

}
