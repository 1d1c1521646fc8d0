// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its internal native-ad listener, with the callbacks the fragments forward.
package com.ironsource.mediationsdk.ads.nativead.internal;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InternalNativeAdListener {
    void onNativeAdLoaded(AdInfo info, AdapterNativeAdData data, AdapterNativeAdViewBinder binder);

    void onNativeAdLoadFailed(IronSourceError error);

    void onNativeAdClicked(AdInfo info);

    void onNativeAdImpression(AdInfo info);
}
