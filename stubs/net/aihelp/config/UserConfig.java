/*
 * Stand-in for AIHelp's UserConfig (customer support service, not rebuilt here).
 */
package net.aihelp.config;

public class UserConfig {
    public final String userId;

    private UserConfig(Builder builder) {
        userId = builder.userId;
    }

    public static class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserTags(String userTags) {
            // User tags are dropped here, as is custom data below, unlike AIHelp, which sends both
            // with the user's info.
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
