/*
 * Opens a Cocos2dxActivity with a VIEW link carrying deep_link_value=room5 and starts
 * AppsFlyerHelper with a listener that collects links. The test expects exactly that value to be
 * handed on, and an AppsFlyer uid to exist afterwards.
 */
package org.brironor.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** AppsFlyer started as SdkInitHelper starts it after consent: the opening link goes on as the deep link. */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerHelperTest {

    @Test
    public void openingLinkIsHandedOnAsTheDeepLink() {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.invalid/open?deep_link_value=room5"));
        Activity activity = Robolectric.buildActivity(Cocos2dxActivity.class, open).setup().get();
        List<String> links = new ArrayList<>();
        AppsFlyerHelper.start(activity, links::add);
        // Checked straight after start returns, so the link must be handed on during the call, and
        // only once.
        assertEquals("[room5]", links.toString());
        assertFalse(TextUtils.isEmpty(AppsFlyerHelper.getAppsFlyerUid()));
    }
}
