package org.brironor.sdk.pay;

import android.text.TextUtils;

import org.brironor.sdk.SdkListener;

class RemovePendingTask implements Runnable {
  final DeliverPurchaseTask deliverTask;
  RemovePendingTask(final DeliverPurchaseTask deliverTask) {
    this.deliverTask = deliverTask;
  }

  @Override
  public void run() {
    // A payload still stored for the sku id is sent once as a second onPurchaseSuccess, and the
    // entry is removed either way.
    if (deliverTask.skuId != null) {
      String stored = deliverTask.listener.payAdapter.pendingPayloads.get(deliverTask.skuId);
      if (!TextUtils.isEmpty(stored)) {
        deliverTask.listener.payAdapter.luaListener.sendEvent(SdkListener.PURCHASE_SUCCESS, stored);
      }
      deliverTask.listener.payAdapter.pendingPayloads.remove(deliverTask.skuId);
    }
  }
}
