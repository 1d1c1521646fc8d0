/*
 * Stand-in for AIHelp's ConversationIntent (customer support service, not rebuilt here).
 */
package net.aihelp.config.enums;

public enum ConversationIntent { BOT_SUPPORT, HUMAN_SUPPORT }
