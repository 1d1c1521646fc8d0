/*
 * Stand-in for AIHelp's AIHelpSupport (customer support service, not rebuilt here). Init succeeds
 * when app key, domain and app id are given. Each show opens the support screen (an activity
 * started with action "net.aihelp.SHOW" and the config in its extras). With no support server,
 * a user has no messages: the unread count polled is 0.
 */
package net.aihelp.init;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.ConversationConfig;
import net.aihelp.config.FaqConfig;
import net.aihelp.config.OperationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

public class AIHelpSupport {

    private static Context context;
    private static Boolean initResult;
    private static UserConfig user;
    public static void init(Context ctx, String appKey, String domain, String appId, String language) {
        context = ctx.getApplicationContext();
        initResult = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appId);
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        // The callback is not kept, so one set before init is never called, unlike AIHelp, which
        // keeps it and reports when init ends.
        if (initResult != null) {
            callback.onAIHelpInitialized(initResult, initResult ? "" : "app key, domain and app id are required");
        }
    }

    private static void open(Intent extras) {
        Intent screen = new Intent("net.aihelp.SHOW").putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (user != null) {
            screen.putExtra("user_id", user.userId);
        }
        context.startActivity(screen);
    }

    private static Intent conversation(Intent extras, ConversationConfig config) {
        if (config != null) {
            extras.putExtra("intent", config.conversationIntent.name())
                    .putExtra("always_human", config.alwaysShowHumanSupportButtonInBotPage)
                    .putExtra("welcome", config.welcomeMessage);
        }
        return extras;
    }

    public static void show(ApiConfig config) {
        open(new Intent().putExtra("entrance_id", config.entranceId).putExtra("welcome", config.welcomeMessage));
    }

    public static void show(String entranceId) {
        open(new Intent().putExtra("entrance_id", entranceId));
    }

    public static void showConversation(ConversationConfig config) {
        open(conversation(new Intent().putExtra("screen", "conversation"), config));
    }

    public static void showAllFAQSections(FaqConfig config) {
        open(conversation(new Intent().putExtra("screen", "faq").putExtra("moment", config.showConversationMoment.name()),
                config.conversationConfig));
    }

    public static void showOperation(OperationConfig config) {
        open(conversation(new Intent().putExtra("screen", "operation").putExtra("select_index", config.selectIndex)
                .putExtra("title", config.conversationTitle), config.conversationConfig));
    }

    public static void updateUserInfo(UserConfig config) {
        user = config;
    }

    public static void resetUserInfo() {
        user = null;
    }

    /**
     * Ignored in this stub, unlike AIHelp, which registers the token so that support replies reach
     * the device as push messages.
     */
    public static void setPushTokenAndPlatform(String token, PushPlatform platform) {
    }

    public static void startUnreadMessageCountPolling(OnMessageCountArrivedCallback callback) {
        // Reports 0 once, at once, unlike AIHelp, which polls its server again and again and
        // reports each count.
        callback.onMessageCountArrived(0);
    }
}
