/*
 * Shows a tip text as a short toast on the Cocos2dx context. BillingListener posts it to the UI
 * thread only while logging is enabled. Errors from the toast are printed and swallowed.
 */
package org.brironor.sdk.pay;

import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

class ToastTask implements Runnable {
  final BillingListener listener;
  final String tiptext;

  ToastTask(final BillingListener listener, final String tiptext) {
    this.listener = listener;
    this.tiptext = tiptext;
  }

  @Override
  public void run() {
    try {
      Toast.makeText(Cocos2dxActivity.getContext(), tiptext, Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
