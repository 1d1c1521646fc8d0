/*
 * Relays native ad events to the wrapped InternalNativeAdListener, one call per event, with no
 * state or filtering of its own.
 */
package app.nativead.adapter

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.internal.InternalNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

class NativeAdListenerAdapter(
    private val nativeAdListener: InternalNativeAdListener
) : NativeAdAdapterBase() {
    override fun onNativeAdLoaded(
        adapterNativeAdData: AdapterNativeAdData,
        nativeAdViewBinder: AdapterNativeAdViewBinder,
        info: AdInfo?
    ) {
        // The internal listener takes AdInfo first, so the arguments are reordered rather than
        // passed in their declared order.
        nativeAdListener.onNativeAdLoaded(info, adapterNativeAdData, nativeAdViewBinder)
    }

    override fun onNativeAdLoadFailed(error: IronSourceError?) {
        nativeAdListener.onNativeAdLoadFailed(error)
    }

    override fun onNativeAdClicked(placement: Placement, info: AdInfo?) {
        // The Placement is dropped here; the internal listener only receives the AdInfo.
        nativeAdListener.onNativeAdClicked(info)
    }

    override fun onNativeAdImpression(info: AdInfo?) {
        nativeAdListener.onNativeAdImpression(info)
    }
}
