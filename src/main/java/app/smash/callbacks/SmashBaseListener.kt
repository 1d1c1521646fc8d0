package app.smash.callbacks

/**
 * Base of the smash listeners; the callbacks themselves are declared by each listener.
 */
interface SmashBaseListener
