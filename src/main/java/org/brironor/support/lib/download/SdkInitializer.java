/*
 * Connects the system share and Facebook share helpers to Lua. Their events are forwarded by name
 * to LuaInvoke, and the channel name they ask for is the player id from GameSupportLib.
 */
package org.brironor.support.lib.download;

import android.app.Activity;

import org.brironor.sdk.SdkListener;
import org.brironor.sdk.share.FacebookShare;
import org.brironor.sdk.share.SystemShare;
import org.brironor.support.lib.GameSupportLib;

public class SdkInitializer {
	
	public static void initSdk(Activity context) {
		SdkListener listener = new SdkListener() {
			@Override
			public void sendEvent(String event, String result) {
				LuaInvoke.invokeLua(event, result);
			}

			@Override
			public String getChannelName() {
				return GameSupportLib.getPlayerId();
			}
		};
		SystemShare.getInstance().init(context, listener);
		FacebookShare.getInstance().init(context, listener);
	}
}
