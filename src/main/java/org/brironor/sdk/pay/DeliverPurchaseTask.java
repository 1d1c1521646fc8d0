/*
 * Delivers one purchase payload to Lua as PURCHASE_SUCCESS, then schedules RemovePendingTask 1 s
 * later. That task resends the payload if it is still pending for the sku id, then drops the
 * entry.
 */
package org.brironor.sdk.pay;

import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.sdk.SdkListener;

class DeliverPurchaseTask implements Runnable {

    final BillingListener listener;
    final String payload;
    final String skuId;

    DeliverPurchaseTask(final BillingListener listener, final String payload, final String skuId) {
        this.listener = listener;
        this.payload = payload;
        this.skuId = skuId;
    }

    @Override
    public void run() {
        // luaListener is not rechecked here; BillingListener only schedules this task after
        // finding it non-null.
        listener.payAdapter.luaListener.sendEvent(SdkListener.PURCHASE_SUCCESS, payload);
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable().setDelay(1000).setRunnable(new RemovePendingTask(this)));
    }
}
