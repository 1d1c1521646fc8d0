/*
 * Checks that openAppStore ends with exactly one start of the Play Store details page for this
 * app, whether or not the review step runs. setUp makes the package manager resolve the market
 * details intent to a Play Store activity so the start can be recorded. The two tests differ only
 * in whether the app's installer is the Play Store.
 */
package org.brironor.sdk.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GameSupportLib.openAppStore: the review card, then the store page, which opens once either way. */
@RunWith(RobolectricTestRunner.class)
public class InAppReviewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // The intent must match what the code starts, with the same URI and the Play Store
        // package, or resolving it finds nothing.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))
                .setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
    }

    private void assertStoreOpenedOnce() {
        // getNextStartedActivity takes each recorded start off the list, so the following null
        // shows the page was not opened a second time.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reviewThenStorePage() {
        // Recording the Play Store as installer is the only difference from the next test, where
        // the review request fails.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        InAppReview.openAppStore(activity);
        assertStoreOpenedOnce();
    }

    @Test
    public void failedReviewRequestFallsBackToTheStoreOnce() {
        InAppReview.openAppStore(activity);
        assertStoreOpenedOnce();
    }
}
