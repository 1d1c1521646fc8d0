/**
 * Stand-in for the ironSource SDK's native-ad adapter base (ads), which its fragment
 * NativeAdListenerAdapter extends: the native ad callbacks as a network adapter reports them.
 */
package app.nativead.adapter

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

abstract class NativeAdAdapterBase {
    abstract fun onNativeAdLoaded(
        adapterNativeAdData: AdapterNativeAdData,
        nativeAdViewBinder: AdapterNativeAdViewBinder,
        info: AdInfo?
    )

    abstract fun onNativeAdLoadFailed(error: IronSourceError?)

    abstract fun onNativeAdClicked(placement: Placement, info: AdInfo?)

    abstract fun onNativeAdImpression(info: AdInfo?)
}
