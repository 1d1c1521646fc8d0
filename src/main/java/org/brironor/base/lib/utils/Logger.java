/*
 * Sends info and error messages to the Android log under one fixed tag, drops null messages, and
 * holds an on/off flag that callers can set and read.
 */
package org.brironor.base.lib.utils;

import android.util.Log;

public class Logger {
	
	private static final String LOG_TAG = "cocos2d_Support.Lib_1";
	private static boolean enabled = false;

	public static boolean isEnabled() {
		return enabled;
	}

	public static void logDebug(String aMessage) { 
	}
	
	public static void logInfo(String aMessage) { 
		 
		 if (aMessage != null) { Log.i(LOG_TAG, aMessage); }
	}
	
	public static void logError(String aMessage) {
		 
		 if (aMessage != null) { Log.e(LOG_TAG, aMessage); }
	}
	
	public static void setEnabled(boolean aEnabled) {
		
		Logger.enabled = aEnabled;
	}
}
