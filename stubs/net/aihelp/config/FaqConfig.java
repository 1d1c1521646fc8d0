/*
 * Stand-in for AIHelp's FaqConfig (customer support service, not rebuilt here).
 */
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

public class FaqConfig {
    public final ShowConversationMoment showConversationMoment;
    public final ConversationConfig conversationConfig;

    private FaqConfig(Builder builder) {
        showConversationMoment = builder.moment;
        conversationConfig = builder.conversationConfig;
    }

    public static class Builder {
        private ShowConversationMoment moment = ShowConversationMoment.ALWAYS;
        private ConversationConfig conversationConfig;

        public Builder setShowConversationMoment(ShowConversationMoment moment) {
            this.moment = moment;
            return this;
        }

        public Builder setConversationConfig(ConversationConfig conversationConfig) {
            this.conversationConfig = conversationConfig;
            return this;
        }

        public FaqConfig build() {
            return new FaqConfig(this);
        }
    }
}
