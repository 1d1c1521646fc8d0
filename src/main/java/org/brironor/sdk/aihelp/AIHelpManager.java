/*
 * Turns JSON string commands into calls on the AIHelp support SDK. init parses the app key,
 * domain, app id and language, and registers a callback that sets initialized when init finishes.
 * Until then, every show and configure method, resetUser and startUnreadPolling return without
 * doing anything; updateUserInfo runs regardless. Options are read with optString, which returns
 * an empty string for a missing key. Most methods catch every exception, so bad input shows
 * nothing rather than crashing. Unread counts are forwarded to an SdkListener while polling runs.
 */
package org.brironor.sdk.aihelp;

import android.content.Context;
import android.text.TextUtils;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.ConversationConfig;
import net.aihelp.config.FaqConfig;
import net.aihelp.config.OperationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.config.enums.ShowConversationMoment;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

import org.brironor.base.lib.utils.DeviceInfo;
import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.SdkListener;
import org.brironor.sdk.analytics.AlyAnalyticsHelper;
import org.brironor.sdk.analytics.ThinkingAnalytics;
import org.json.JSONObject;

public class AIHelpManager {
    /**
     * Set when the init callback fires, on either outcome. It marks a finished attempt, not a
     * successful one.
     */
    public static boolean initialized = false;
    /**
     * Set before polling starts and not cleared in this class, so a second startUnreadPolling
     * returns early.
     */
    public static boolean pollingStarted = false;
    public static void init(Context context, String msg) {
        try{
            JSONObject obj = new JSONObject(msg);
            String appkey = obj.optString("app_key");
            String domain = obj.optString("domain");
            String id = obj.optString("app_id");
            String lan = obj.optString("lan");
            // A missing or empty lan falls back to English.
            if(TextUtils.isEmpty(lan)){
                lan = "en";
            }
            // A JSON error is thrown before this line, so init is skipped and initialized stays
            // false.
            AIHelpSupport.init(context, appkey, domain, id, lan);
            AIHelpSupport.setOnAIHelpInitializedCallback(new OnAIHelpInitializedCallback() {
                @Override
                public void onAIHelpInitialized(boolean isSuccess, String s) {
                    initialized = true;
                    if (isSuccess) {
                        Logger.logInfo("AIHelper SDK init success");
                    } else {
                        Logger.logInfo("AIHelper SDK init failed" + (s == null ? "" : s));
                    }

                }
            });
        }catch (Exception e){}
    }
    public static void resetUser() {
        try{
            if (!initialized) {
                return;
            }
            AIHelpSupport.resetUserInfo();
        }catch(Exception e){}
    }

    public static void showEntrance(String msg) {
        try{
            if (!initialized) {
                return;
            }
            JSONObject obj = new JSONObject(msg);
            String id = obj.optString("entrance_id");
            // optString never yields null, so only an absent or empty entrance_id stops here.
            if (id == null || id.length() <= 0) {
                return;
            }
            // The key is spelled welcom, the same in every method here. An empty value means no
            // welcome message is set on the builder.
            String welcome = obj.optString("welcom");
            ApiConfig.Builder builder = new ApiConfig.Builder();
            builder.setEntranceId(id); //此处设置 entranceId
            if (welcome != null && welcome.length() > 0) {
                builder.setWelcomeMessage(welcome);
            }
            AIHelpSupport.show(builder.build());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public static void configureConversation(String msg) {
        try{
            if (!initialized) {
                return;
            }
            JSONObject obj = new JSONObject(msg);
            String support = obj.optString("support"); //1 机器人问答&人工聊天, 2 人工聊天
            ConversationIntent intent = ConversationIntent.BOT_SUPPORT; //默认为机器人问答&人工聊天
            // Only support "2" selects human support. The value "1", any other value and a missing
            // key all keep bot support.
            if (support != null && support.equals("2")) {
                intent = ConversationIntent.HUMAN_SUPPORT;
            }
            String welcome = obj.optString("welcom");
            String always = obj.optString("always");
            if (always == null) {
                always = "";
            }

            ConversationConfig.Builder builder = new ConversationConfig.Builder();
            // The button is turned on only when always is "1". For example,
            // {"support":"2","always":"1"} opens human support with the button shown.
            builder.setAlwaysShowHumanSupportButtonInBotPage(always.equals("1"));
            builder.setConversationIntent(intent);
            if (!TextUtils.isEmpty(welcome)) {
                builder.setWelcomeMessage(welcome);
            }
            AIHelpSupport.showConversation(builder.build());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showEntranceById(String msg) {
        try{
            if (!initialized) {
                return;
            }
            JSONObject obj = new JSONObject(msg);
            // Uses the key entranceId, not entrance_id as showEntrance does. When the key is
            // missing, an empty string is passed through.
            String id = obj.optString("entranceId");
            AIHelpSupport.show(id);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void configureFaq(String msg) {
        try{
            if (!initialized) {
                return;
            }
            JSONObject obj = new JSONObject(msg);
            String moment = obj.optString("moment"); //1 always, 2 never, 3 only in answer page, 4 after marking unhelpful
            ShowConversationMoment showConversationMoment = ShowConversationMoment.ALWAYS;
            if (moment == null) {
                moment = "1";
            }
            // Any value other than 1 to 4, including a missing key (empty string), keeps ALWAYS.
            if (moment.equals("1")) {
                // 保持 ALWAYS
            } else if (moment.equals("2")) {
                showConversationMoment = ShowConversationMoment.NEVER;
            } else if (moment.equals("3")) {
                showConversationMoment = ShowConversationMoment.ONLY_IN_ANSWER_PAGE;
            } else if (moment.equals("4")) {
                showConversationMoment = ShowConversationMoment.AFTER_MARKING_UNHELPFUL;
            }

            FaqConfig.Builder faqConfigBuilder = new FaqConfig.Builder();
            faqConfigBuilder.setShowConversationMoment(showConversationMoment);

            ConversationIntent intent = null;
            String support = obj.optString("support"); //1 机器人问答&人工聊天, 2 人工聊天
            if (support != null && support.equals("2")) {
                intent = ConversationIntent.HUMAN_SUPPORT;
            } else if (support != null && support.equals("1")) {
                intent = ConversationIntent.BOT_SUPPORT;
            }

            // A conversation config is attached only when support is "1" or "2". For example,
            // {"moment":"3","support":"1"} gives ONLY_IN_ANSWER_PAGE with bot support.
            if (intent != null) {
                String welcome = obj.optString("welcom");
                String always = obj.optString("always");
                if (always == null) {
                    always = "";
                }

                ConversationConfig.Builder conversationBuilder = new ConversationConfig.Builder();
                conversationBuilder.setAlwaysShowHumanSupportButtonInBotPage(always.equals("1"));
                conversationBuilder.setConversationIntent(intent);

                if (!TextUtils.isEmpty(welcome)) {
                    conversationBuilder.setWelcomeMessage(welcome);
                }

                faqConfigBuilder.setConversationConfig(conversationBuilder.build());
            }
            AIHelpSupport.showAllFAQSections(faqConfigBuilder.build());
        }catch(Exception e){}
    }

    public static void configureOperation(String msg) {
        try{
            if (!initialized) {
                return;
            }
            JSONObject obj = new JSONObject(msg);
            String index = obj.optString("index");
            OperationConfig.Builder operationConfigBuilder = new OperationConfig.Builder();
            // Only index "0" selects tab 0. Any other value, including a missing key, takes this
            // branch. For example, {"title":"Help"} opens with select index Integer.MAX_VALUE and
            // that conversation title.
            if (index != null && !index.equals("0")) {
                String title = obj.optString("title");
                String welcome = obj.optString("welcom");
                String always = obj.optString("always");
                if (always == null) {
                    always = "";
                }
                operationConfigBuilder.setSelectIndex(Integer.MAX_VALUE);
                operationConfigBuilder.setConversationTitle(title);

                ConversationConfig.Builder conversationBuilder = new ConversationConfig.Builder();
                conversationBuilder.setAlwaysShowHumanSupportButtonInBotPage(always.equals("1"));
                // The welcome is set even when empty, unlike the other methods, which skip an
                // empty welcom.
                conversationBuilder.setWelcomeMessage(welcome);
                operationConfigBuilder.setConversationConfig(conversationBuilder.build());
            } else {
                operationConfigBuilder.setSelectIndex(0);
            }
            AIHelpSupport.showOperation(operationConfigBuilder.build());
        } catch (Exception e) {}
    }

    public static void startUnreadPolling(final SdkListener listener) {
        if (!initialized || pollingStarted) {
            return;
        }
        pollingStarted = true;
        AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
            @Override
            public void onMessageCountArrived(int i) {
                if (listener != null) {
                    try {
                        JSONObject json = new JSONObject();
                        // Each count is sent as {"count":n} under AIHELP_UNREAD_MSGS. With a null
                        // listener, counts are dropped.
                        json.put("count", i);
                        listener.sendEvent(SdkListener.AIHELP_UNREAD_MSGS, json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void updateUserInfo(String msg) {
        try{
            // There is no initialized check here, and the whole input string is logged.
            Logger.logInfo("AIHelpSupport updateUserInfo inited: " +initialized);
            Logger.logInfo("AIHelpSupport updateUserInfo: " +msg);
            JSONObject obj = new JSONObject(msg);
            String uid = obj.optString("uid");
            String tags = obj.optString("tags");
            // optString never returns null, so this block runs even when uid is missing, with an
            // empty user id.
            if (uid != null) {
                UserConfig.Builder builder = new UserConfig.Builder();
                builder.setUserId(uid); //此处设置您APP的userId
                if (tags != null) {
                    builder.setUserTags(tags);
                }
                // gaid and aly_token fall back to empty strings. The three identifiers go into the
                // custom data as a single JSON string.
                String gaid = DeviceInfo.getCachedGaid(null);
                if (gaid == null) {
                    gaid = "";
                }

                String alyToken = AlyAnalyticsHelper.getUserId();
                if (alyToken == null) {
                    alyToken = "";
                }
                JSONObject customObject = new JSONObject();
                customObject.put("aly_token", alyToken);
                customObject.put("gaid", gaid);
                customObject.put("distinct_id", ThinkingAnalytics.getDistinctId());
                builder.setCustomData(customObject.toString());

                String pushToken = obj.optString("push_token"); //此处是FCM获取的token
                // The push token is registered only when it is non-empty, and this happens before
                // the user info update.
                if ((pushToken != null) && (!pushToken.equals(""))) {
                    AIHelpSupport.setPushTokenAndPlatform(pushToken, PushPlatform.FIREBASE);
                    Logger.logInfo("AIHelpSupport updateUserInfo setPushToken: " +pushToken);
                }
                AIHelpSupport.updateUserInfo(builder.build());
            }
        }catch(Exception e){}
    }
}
