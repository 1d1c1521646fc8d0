/*
 * Stand-in for the Facebook SDK's AccessToken (sign-in service, not rebuilt here): the token that
 * the last login gave, kept for the process until logout or its expiry.
 */
package com.facebook;

public class AccessToken {

    /**
     * Kept in memory only, unlike the Facebook SDK, which restores it on later launches.
     */
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final long expiresAt;

    AccessToken(String token, String userId, long expiresAt) {
        this.token = token;
        this.userId = userId;
        this.expiresAt = expiresAt;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
