/*
 * Rewarded video factory for AdAdapterFactory: "max" gives a new adapter and "admob" one from
 * AdmobRewardVideoAdapter.newInstance, each only when its SDK is detected; other names return
 * null.
 */
package com.ms.sdk.factory.video;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.video.AdmobRewardVideoAdapter;
import com.ms.sdk.adapter.video.MaxRewardVideoAdapter;
import com.ms.sdk.factory.AdAdapterFactory;
import com.ms.sdk.util.AdapterDetector;

public class RewardVideoAdapterFactory extends AdAdapterFactory {
    @Override
    public MsBaseAdapter getAdapter(String mediation) {
        // A null mediation name throws NullPointerException here.
        if (mediation.equals("max")){
            return AdapterDetector.isMaxPresent() ? new MaxRewardVideoAdapter() : null;
        }else if(mediation.equals("admob")){
            return AdapterDetector.isAdmobMediationPresent() ? AdmobRewardVideoAdapter.newInstance() : null;
        }
        return null;
    }
}
