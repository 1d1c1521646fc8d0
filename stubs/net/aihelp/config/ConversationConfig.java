/*
 * Stand-in for AIHelp's ConversationConfig (customer support service, not rebuilt here).
 */
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public class ConversationConfig {
    public final boolean alwaysShowHumanSupportButtonInBotPage;
    public final ConversationIntent conversationIntent;
    public final String welcomeMessage;

    private ConversationConfig(Builder builder) {
        alwaysShowHumanSupportButtonInBotPage = builder.alwaysShowHuman;
        conversationIntent = builder.intent;
        welcomeMessage = builder.welcomeMessage;
    }

    public static class Builder {
        private boolean alwaysShowHuman;
        private ConversationIntent intent = ConversationIntent.BOT_SUPPORT;
        private String welcomeMessage;

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean always) {
            alwaysShowHuman = always;
            return this;
        }

        public Builder setConversationIntent(ConversationIntent intent) {
            this.intent = intent;
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            this.welcomeMessage = welcomeMessage;
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig(this);
        }
    }
}
