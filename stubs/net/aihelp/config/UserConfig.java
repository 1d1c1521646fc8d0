/*
 * Stand-in for AIHelp's UserConfig (customer support service, not rebuilt here).
 */
package net.aihelp.config;

public class UserConfig {
    public final String userId;
    public final String userTags;
    public final String customData;

    private UserConfig(Builder builder) {
        userId = builder.userId;
        userTags = builder.userTags;
        customData = builder.customData;
    }

    public static class Builder {
        private String userId;
        private String userTags;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserTags(String userTags) {
            this.userTags = userTags;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
