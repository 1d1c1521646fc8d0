/*
 * Relays ad lifecycle callbacks to the Lua layer. loadAd hands one shared listener to
 * AdFacade.loadAd, and each callback turns its outcome into an event id, wraps it in JSON and
 * sends it through LuaInvoke.invokeLua under "ad_event_call". A success flag picks one of two ids;
 * for example, onRewardLoaded(false) sends {"e_id":"adevent_rd_load_failed"}. Only the
 * interstitial load callback adds a placement id. Both close callbacks report first and then call
 * notifyClosed.
 */
package org.brironor.support.lib.download;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import org.brironor.sdk.ad.AdFacade;

public class AdEventReporter {
	private static final String EVENT_CALL = "ad_event_call";

	private static final String RD_LOAD_FAILED = "adevent_rd_load_failed";
	private static final String RD_LOAD_SUCCESS = "adevent_rd_load_success";
	private static final String RD_CLICK = "adevent_rd_click";
	private static final String RD_REWARD_OK = "adevent_rd_reward_ok";
	private static final String RD_REWARD_FAIL = "adevent_rd_reward_fail";
	private static final String RD_SHOW = "adevent_rd_show";
	private static final String RD_SHOW_FAIL = "adevent_rd_show_fail";
	private static final String RD_CLOSE = "adevent_rd_close";

	private static final String IL_LOAD_FAILED = "adevent_il_load_failed";
	private static final String IL_LOAD_SUCCESS = "adevent_il_load_success";
	private static final String IL_CLICK = "adevent_il_click";
	private static final String IL_SHOW = "adevent_il_show";
	private static final String IL_SHOW_FAILED = "adevent_il_show_failed";
	private static final String IL_CLOSE = "adevent_il_close";

	/**
	 * One static listener serves every loadAd call, so events carry nothing that ties them to the
	 * activity or key that started the load.
	 */
	private static AdFacade.AdLoadListener listener = new AdFacade.AdLoadListener() {
		@Override
		public void onRewardClosed() {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(RD_CLOSE, null));
			// Runs after the close event has been sent to Lua.
			notifyClosed();
		}

		@Override
		public void onInterstitialShown(boolean success) {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(success ? IL_SHOW : IL_SHOW_FAILED, null));
		}

		@Override
		public void onRewardLoaded(boolean success) {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(success ? RD_LOAD_SUCCESS : RD_LOAD_FAILED, null));
		}

		@Override
		public void onRewardPlayed(boolean success) {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(success ? RD_SHOW : RD_SHOW_FAIL, null));
		}

		@Override
		public void onInterstitialClicked() {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(IL_CLICK, null));
		}

		@Override
		public void onRewardGranted(boolean success) {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(success ? RD_REWARD_OK : RD_REWARD_FAIL, null));
		}

		@Override
		public void onRewardShown() {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(RD_CLICK, null));
		}

		@Override
		public void onInterstitialClosed() {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(IL_CLOSE, null));
			notifyClosed();
		}

		@Override
		public void onInterstitialLoaded(String placementId, boolean success) {
			LuaInvoke.invokeLua(EVENT_CALL, buildParams(success ? IL_LOAD_SUCCESS : IL_LOAD_FAILED, placementId));
		}

		// e_id is always set, and place_id only when the id is non-null;
		// ("adevent_il_load_success", "p1") gives
		// {"e_id":"adevent_il_load_success","place_id":"p1"}. If put throws, the stack trace is
		// printed and the keys added so far are still returned.
		private String buildParams(String eventType, String placementId) {
			JSONObject data = new JSONObject();
			try {
				data.put("e_id", eventType);
				if (placementId != null) {
					data.put("place_id", placementId);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			return data.toString();
		}

	};

	private static void release() {
	}

	/**
	 * The key is passed on unchanged, and every outcome comes back through the shared listener.
	 */
	public static void loadAd(Activity activity, String key) {
		AdFacade.loadAd(activity, key, listener);
	}

	static void notifyClosed() {
		release();
	}

	public static void onResume(Activity activity) {

	}

	public static void onPause(Activity activity) {
	}
}
