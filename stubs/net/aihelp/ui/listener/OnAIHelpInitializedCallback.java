/*
 * Stand-in for AIHelp's OnAIHelpInitializedCallback (customer support service, not rebuilt here).
 */
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized(boolean isSuccess, String message);
}
