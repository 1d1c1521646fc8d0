/*
 * Maps each IronSource.AD_UNIT value to the a_2.a_3 constant of the same name.
 */
package app.util

import com.ironsource.environment.globaldata.a_2
import com.ironsource.mediationsdk.IronSource

object AdUnitMapper {

    /**
     * Converts an IronSource.AD_UNIT to the corresponding global AD_UNIT
     */
    @JvmStatic
    fun toGlobalAdUnit(adUnit: IronSource.AD_UNIT): a_2.a_3 {
        // The when has no else branch, so adding an AD_UNIT constant stops compilation until a
        // mapping is added here.
        return when (adUnit) {
            IronSource.AD_UNIT.REWARDED_VIDEO -> a_2.a_3.REWARDED_VIDEO
            IronSource.AD_UNIT.INTERSTITIAL -> a_2.a_3.INTERSTITIAL
            IronSource.AD_UNIT.BANNER -> a_2.a_3.BANNER
            IronSource.AD_UNIT.OFFERWALL -> a_2.a_3.OFFERWALL
            IronSource.AD_UNIT.NATIVE_AD -> a_2.a_3.NATIVE_AD
        }
    }
}
