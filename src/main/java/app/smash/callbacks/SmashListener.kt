/*
 * Adds loaded, failed and closed callbacks, each receiving a c_2, to SmashBaseListener.
 */
package app.smash.callbacks

import com.ironsource.mediationsdk.adunit.smash.bases.c_2

interface SmashListener : SmashBaseListener {
    fun onSmashLoaded(smash: c_2<*>)
    fun onSmashFailed(smash: c_2<*>)
    fun onSmashClosed(smash: c_2<*>)
}
