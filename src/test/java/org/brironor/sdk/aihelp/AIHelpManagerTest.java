/*
 * Drives AIHelpManager with JSON string arguments and checks each call by the activity intent it
 * starts, read in order with getNextStartedActivity. Settings carry over between calls: the uid
 * given to updateUserInfo shows up as user_id on a later screen. startUnreadPolling reports
 * through the SdkListener's sendEvent.
 */
package org.brironor.sdk.aihelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.brironor.sdk.SdkListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** AIHelp as ProtocolDispatcher drives it from Lua's sdk_ai_help_* calls. */
@RunWith(RobolectricTestRunner.class)
public class AIHelpManagerTest {

    @Test
    public void initShowEachScreenUserInfoAndUnreadCount() {
        Application app = RuntimeEnvironment.getApplication();
        AIHelpManager.init(app, "{\"app_key\":\"k\",\"domain\":\"help.invalid\",\"app_id\":\"a\"}");

        AIHelpManager.showEntrance("{\"entrance_id\":\"E1\"}");
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("E1", screen.getStringExtra("entrance_id"));
        // No welcome text was given, so the extra is absent.
        assertNull(screen.getStringExtra("welcome"));

        // The key is welcom as written; support 2 maps to HUMAN_SUPPORT and always 1 maps to true.
        AIHelpManager.configureConversation("{\"support\":\"2\",\"welcom\":\"hi\",\"always\":\"1\"}");
        screen = shadowOf(app).getNextStartedActivity();
        assertEquals("conversation HUMAN_SUPPORT hi true", screen.getStringExtra("screen") + " " + screen.getStringExtra("intent")
                + " " + screen.getStringExtra("welcome") + " " + screen.getBooleanExtra("always_human", false));

        // Moment 3 maps to ONLY_IN_ANSWER_PAGE, and support 1 maps to BOT_SUPPORT.
        AIHelpManager.configureFaq("{\"moment\":\"3\",\"support\":\"1\"}");
        screen = shadowOf(app).getNextStartedActivity();
        assertEquals("faq ONLY_IN_ANSWER_PAGE BOT_SUPPORT", screen.getStringExtra("screen") + " " + screen.getStringExtra("moment")
                + " " + screen.getStringExtra("intent"));

        AIHelpManager.updateUserInfo("{\"uid\":\"7\",\"tags\":\"vip\",\"push_token\":\"t\"}");
        AIHelpManager.configureOperation("{\"index\":\"2\",\"title\":\"Help\"}");
        screen = shadowOf(app).getNextStartedActivity();
        // Index 2 is passed on as Integer.MAX_VALUE, not 2, and user_id carries the 7 set by
        // updateUserInfo.
        assertEquals("operation " + Integer.MAX_VALUE + " Help 7", screen.getStringExtra("screen") + " "
                + screen.getIntExtra("select_index", 0) + " " + screen.getStringExtra("title") + " " + screen.getStringExtra("user_id"));

        AIHelpManager.showEntranceById("{\"entranceId\":\"E2\"}");
        assertEquals("E2", shadowOf(app).getNextStartedActivity().getStringExtra("entrance_id"));

        final List<String> events = new ArrayList<>();
        AIHelpManager.startUnreadPolling(new SdkListener() {
            @Override
            public void sendEvent(String function, String args) {
                events.add(function + " " + args);
            }

            @Override
            public String getChannelName() {
                return "";
            }
        });
        // The first report arrives before startUnreadPolling returns, with a count of 0.
        assertEquals("[aihelp_unread_msgs {\"count\":0}]", events.toString());
    }
}
