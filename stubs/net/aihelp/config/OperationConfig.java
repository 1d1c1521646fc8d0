/*
 * Stand-in for AIHelp's OperationConfig (customer support service, not rebuilt here).
 */
package net.aihelp.config;

/**
 * Builder setters store a select index, title and conversation config; build() copies them into
 * final public fields.
 */
public class OperationConfig {
    public final int selectIndex;
    public final String conversationTitle;
    public final ConversationConfig conversationConfig;

    private OperationConfig(Builder builder) {
        selectIndex = builder.selectIndex;
        conversationTitle = builder.title;
        conversationConfig = builder.conversationConfig;
    }

    public static class Builder {
        private int selectIndex;
        private String title;
        private ConversationConfig conversationConfig;

        public Builder setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            return this;
        }

        public Builder setConversationTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConversationConfig(ConversationConfig conversationConfig) {
            this.conversationConfig = conversationConfig;
            return this;
        }

        public OperationConfig build() {
            return new OperationConfig(this);
        }
    }
}
