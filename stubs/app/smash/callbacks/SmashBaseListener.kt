/**
 * Stand-in for the ironSource SDK's base of the smash listeners (ads); the callbacks themselves
 * are declared by each listener.
 */
package app.smash.callbacks

interface SmashBaseListener
