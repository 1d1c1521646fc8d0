package org.brironor.sdk.pay;

import android.text.TextUtils;

class RemovePendingTask implements Runnable {
  final DeliverPurchaseTask deliverTask;
  RemovePendingTask(final DeliverPurchaseTask deliverTask) {
    this.deliverTask = deliverTask;
  }

  @Override
  public void run() {
    // msgtext is the sku id. A stored payload is sent once as a second onPurchaseSuccess, and the
    // entry is removed either way.
    if (deliverTask.msgtext != null) {
      String stored = deliverTask.listener.payAdapter.pendingPayloads.get(deliverTask.msgtext);
      if (!TextUtils.isEmpty(stored)) {
        deliverTask.listener.payAdapter.luaListener.sendEvent("onPurchaseSuccess", stored);
      }
      deliverTask.listener.payAdapter.pendingPayloads.remove(deliverTask.msgtext);
    }
  }
}
