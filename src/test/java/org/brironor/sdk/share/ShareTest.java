/*
 * Checks how SystemShare builds its chooser from the apps that accept plain-text ACTION_SEND.
 * setUp initializes the SystemShare singleton with the activity and a listener that ignores
 * events, because only the started intent is checked. Each test registers share targets and then
 * reads the chooser that shareText started.
 */
package org.brironor.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import org.brironor.sdk.SdkListener;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing as GameSupportLib calls it, with the listener that SdkInitializer registers through init. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // Discards events and reports an empty channel, since only the chooser intent is
        // inspected.
        SdkListener listener = new SdkListener() {
            @Override
            public void sendEvent(String function, String args) {
            }

            @Override
            public String getChannelName() {
                return "";
            }
        };
        SystemShare.getInstance().init(activity, listener);
    }

    private void addShareTarget(String packageName) {
        // The action, category and type must match the query that shareText resolves, or the app
        // is not offered.
        Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, info);
    }

    @Test
    public void systemShareOffersEachAppInTheChooser() {
        addShareTarget("com.chat.one");
        // Registered between the two chat apps, so three targets must produce one main intent plus
        // one initial intent, which shows com.android.mms is left out.
        addShareTarget("com.android.mms");
        addShareTarget("com.chat.two");

        SystemShare.getInstance().shareText(activity, "come play");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The first remaining target becomes the chooser's main intent, aimed at its package and
        // carrying the text.
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.chat.one", first.getPackage());
        assertEquals("come play", first.getStringExtra(Intent.EXTRA_TEXT));
        // The other targets go in EXTRA_INITIAL_INTENTS. Only com.chat.two remains here.
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("com.chat.two", ((Intent) others[0]).getPackage());
    }
}
