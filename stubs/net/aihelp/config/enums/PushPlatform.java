/*
 * Stand-in for AIHelp's PushPlatform (customer support service, not rebuilt here).
 */
package net.aihelp.config.enums;

public enum PushPlatform { FIREBASE }
