/*
 * Runs 100 ms after BillingListener.onFail. If a Lua listener is set at that moment, it tracks
 * "shopping_notify_fail" and sends the failure JSON as PAY_FAIL.
 */
package org.brironor.sdk.pay;

import org.brironor.sdk.SdkListener;
import org.brironor.sdk.analytics.ThinkingAnalytics;

class FailNotifyTask implements Runnable {
  final BillingListener listener;
  final String msgtext;

  FailNotifyTask(final BillingListener listener, final String msgtext) {
    this.listener = listener;
    this.msgtext = msgtext;
  }

  @Override
  public void run() {
    if (listener.payAdapter.luaListener != null) {
      ThinkingAnalytics.trackWithMap(null, "shopping_notify_fail", null);
      listener.payAdapter.luaListener.sendEvent(SdkListener.PAY_FAIL, msgtext);
    }
  }
}
