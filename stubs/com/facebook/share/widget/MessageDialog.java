/*
 * Stand-in for the Facebook SDK's MessageDialog (sharing service, not rebuilt here): Messenger's
 * dialog can show link content.
 */
package com.facebook.share.widget;

import com.facebook.share.model.ShareLinkContent;

public class MessageDialog {
    public static boolean canShow(Class<?> contentType) {
        // The answer rests on the content type alone, unlike the SDK, which also requires an
        // installed Messenger app that can show the content.
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }
}
