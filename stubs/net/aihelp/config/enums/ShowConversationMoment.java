/*
 * Stand-in for AIHelp's ShowConversationMoment (customer support service, not rebuilt here).
 */
package net.aihelp.config.enums;

public enum ShowConversationMoment { ALWAYS, NEVER, ONLY_IN_ANSWER_PAGE, AFTER_MARKING_UNHELPFUL }
