/*
 * Maps a mediation name to its network init manager and returns the shared getInstance object
 * rather than a new one. It returns null when the name is unknown or the SDK is not detected.
 */
package com.ms.sdk.factory.initializer;

import com.ms.sdk.adapter.networkInit.AdmobInitManager;
import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;
import com.ms.sdk.util.AdapterDetector;

public class InitManagerFactory {
    public static MsAdInitManager createInitManager(String mediation){
        if (mediation.equals("admob")){
            return AdapterDetector.isAdmobMediationPresent() ? AdmobInitManager.getInstance() : null;
        }else if(mediation.equals("max")){
            return AdapterDetector.isMaxPresent() ? MaxInitManager.getInstance() : null;
        }
        return null;
    }
}
