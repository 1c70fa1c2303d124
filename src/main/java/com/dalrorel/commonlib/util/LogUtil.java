/*
 * Thin wrapper over android.util.Log that writes non-null messages at info, error, debug or
 * verbose level, and the one-argument error call always uses the tag "OkHttp".
 */
package com.dalrorel.commonlib.util;

import android.util.Log;

public class LogUtil {
	private static LogUtil logUtil;

	/**
	 * Fixed at true, so this gate never blocks and only a null message is skipped.
	 */
	private final boolean debug = true;

	public LogUtil() {
	}

	public static LogUtil getInstance() {
		if (logUtil == null) {
			logUtil = new LogUtil();
		}
		return logUtil;
	}

	public void i(String TAG, String msg) {
		if (msg != null && debug) {
			Log.i(TAG, msg);
		}
	}
	public void e(String TAG, String msg) {
		if (msg != null && debug) {
			Log.e(TAG, msg);
		}
	}
	public void d(String TAG, String msg) {
		if (msg != null && debug) {
			Log.d(TAG, msg);
		}
	}

	public void v(String TAG, String msg) {
		if (msg != null && debug) {
			Log.v(TAG, msg);
		}
	}

	public void e(String msg) {
		if (msg != null && debug) {
			Log.e("OkHttp", msg);
		}
	}
}
