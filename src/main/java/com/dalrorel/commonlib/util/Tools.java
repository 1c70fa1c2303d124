/*
 * Static helpers for MD5 hashing, package metadata and request signing. Both MD5 routines turn a
 * string's default-charset bytes into 32 lowercase hex digits. The signing methods hash with Md5,
 * and getParamString reads the version name through getVerName. getParamString signs the secret,
 * fixed name/value pairs, the Gson payload, a timestamp and the version, then wraps the same
 * values plus Sign into a JSON envelope. getHeader builds an Aid/AName/Sign map the same way.
 */
package com.dalrorel.commonlib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Tools {

	/**
	 * Each getParamString call uses these constants twice, once in the signed text and once in the
	 * envelope, so a change here alters both together.
	 */
	private final static String APP_KEY = "BilliardsAPP"; // 对应服务的key
	private final static String ACTION = ""; // 请求的动作
	private final static String SIGN_METHOD = "md5"; // 加密的方法 默认md5
	private final static String FORMAT = "json"; // 返回的数据结构 默认的是json
	private final static String PLATFORM = "Android"; // 平台 如：Windows、Android等

	/**
	 * 得到 md5
	 * 
	 */

	public static String getMd5(String str) {
		// MD5 yields a 16-byte digest, so the loop below always produces 32 hex characters.
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		byte[] byteArray = messageDigest.digest(str.getBytes());

		StringBuilder md5StrBuff = new StringBuilder(40);

		for (int i = 0; i < byteArray.length; i++) {
			int a = (byteArray[i] & 0xFF);
			// Integer.toHexString drops leading zeros, so a byte whose high nibble is zero gets an
			// explicit "0": 0x0A gives a=10, a>>4=0, output "0a", while 0xFF gives "ff".
			if ((a >> 4) == 0) {
				md5StrBuff.append("0").append(Integer.toHexString(a));
			} else {
				md5StrBuff.append(Integer.toHexString(a));
			}
		}

		return md5StrBuff.toString();
	}


	public static int getVerCode(Context context) {
		// Stays -1 when the package manager cannot find this package.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verCode;
	}


	public static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verName;
	}


	public static synchronized String getAppName(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// The label is read through its resource id; any exception in the lookup or the
			// resource read is printed and turns into null.
			int labelRes = pi.applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	public static String getImei(Context context) {
		TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return phoneManager.getDeviceId();
	}

	public static String Md5(String str) {
		StringBuffer buf = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			byte b[] = md.digest();

			buf = new StringBuffer();
			for (int offset = 0; offset < b.length; offset++) {
				// Bytes are signed, so negatives are shifted up by 256 (-16 becomes 240, printed
				// "f0"), and values under 16 get a leading zero; the output matches getMd5.
				int i = b[offset];
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}

		return buf.toString();
	}

	/**
	 *  
	 *             生成HTTP请求头（Aid、AName、Sign）
	 * */
	public static Map<String, String> getHeader(String Aid, String aid,
			String secret) {
		Map<String, String> headers = new HashMap<>();
		// A null Aid adds nothing and returns an empty map; a null name is treated as empty.
		if (Aid != null) {
			headers.put("Aid", Aid);
			if (aid == null) {
				aid = "";
			}
			headers.put("AName", URLEncoder.encode(aid));
			// Hashes secret, Aid, the URL-encoded name and secret again, using the same encoded
			// name that is sent as AName.
			headers.put("Sign", Md5(secret + Aid + URLEncoder.encode(aid) + secret));
		}
		return headers;
	}

	/**
	 *  
	 *             获得json格式的需要向服务器端发送的数据
	 * */
	public static String getParamString(Context ctx, String secret, Object obj) {
		String data = "";
		try {
			Gson gson = new Gson();
			String demandData = gson.toJson(obj);
			// One timestamp, in milliseconds since the epoch, and one version string go into both
			// the signed text and the envelope, so both carry identical values.
			String timestamp = System.currentTimeMillis() + "";
			String version = Tools.getVerName(ctx);
			StringBuffer sb = new StringBuffer();
			// Signed keys are snake_case in alphabetical order, each value placed right after its
			// key with no separator, while the envelope below uses capitalized keys.
			sb.append(secret).append("action").append(ACTION).append("app_key")
					.append(APP_KEY).append("data").append(demandData)
					.append("format").append(FORMAT).append("platform")
					.append(PLATFORM).append("sign_method")
					.append(SIGN_METHOD).append("timestamp").append(timestamp)
					.append("version").append(version).append(secret);
			Map<String, Object> map = new HashMap<>();
			map.put("Action", ACTION);
			map.put("AppKey", APP_KEY);
			map.put("Data", obj);
			map.put("Format", FORMAT);
			map.put("Platform", PLATFORM);
			map.put("SignMethod", SIGN_METHOD);
			map.put("Timestamp", timestamp);
			map.put("Version", version);
			map.put("Sign", Md5(sb.toString()));
			data = new Gson().toJson(map);
			LogUtil.getInstance().i("param", data);
		} catch (Exception ex) {
		}
		// Any exception leaves data empty, so callers get an empty string instead of an error.
		return data;
	}

	/**
	 *  
	 *             获得json格式的post数据
	 * */

	@SuppressWarnings("unchecked")
	public static String getParamString(Context ctx, String secret,
			Map<String, String> map) {
		// Builds the same envelope and signature as the Object overload; a Map<String, String>
		// argument selects this version, and the map is serialized for the signed text and stored
		// as Data.
		String data = "";
		try {
			Gson gson = new Gson();
			String demandData = gson.toJson(map);
			String timestamp = System.currentTimeMillis() + "";
			String version = Tools.getVerName(ctx);
			StringBuffer sb = new StringBuffer();
			sb.append(secret).append("action").append(ACTION).append("app_key")
					.append(APP_KEY).append("data").append(demandData)
					.append("format").append(FORMAT).append("platform")
					.append(PLATFORM).append("sign_method")
					.append(SIGN_METHOD).append("timestamp").append(timestamp)
					.append("version").append(version).append(secret);
			Map<String, Object> map2 = new HashMap<>();
			map2.put("Action", ACTION);
			map2.put("AppKey", APP_KEY);
			map2.put("Data", map);
			map2.put("Format", FORMAT);
			map2.put("Platform", PLATFORM);
			map2.put("SignMethod", SIGN_METHOD);
			map2.put("Timestamp", timestamp);
			map2.put("Version", version);
			map2.put("Sign", Md5(sb.toString()));
			data = new Gson().toJson(map2);
			LogUtil.getInstance().i("param", data);


		} catch (Exception ex) {
		}
		return data;
	}
}
