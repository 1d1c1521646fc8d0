/*
 * Receives notifications when a panel closes and when its UI is ready.
 */
package app.webbridge.events

interface PanelStateListener {
    fun onClosed()
    fun onUIReady()
}
