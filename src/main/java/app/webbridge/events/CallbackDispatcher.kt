/*
 * Contract for sending a named callback with arguments, tagged with its ad unit.
 */
package app.webbridge.events

import com.ironsource.mediationsdk.IronSource

interface CallbackDispatcher {
    fun send(
        callbackName: String,
        adUnit: IronSource.AD_UNIT,
        args: List<Any>
    )
}
