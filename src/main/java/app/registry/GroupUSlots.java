package app.registry;

/**
 * A hidden-string slot group read by StringRegistry; its getters are HiddenSlots'.
 */
class GroupUSlots extends HiddenSlots {
}
