/*
 * Stand-in for Play Core's ReviewManagerFactory (Play in-app review service, not rebuilt here):
 * the review card is offered only to an app that the Play Store installed; otherwise the request
 * fails. Launching the card always completes, whatever the user does in it.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    public static ReviewManager create(final Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if ("com.android.vending".equals(installer)) {
                    return new Task<>(new ReviewInfo(), null);
                }
                return new Task<>(null, new IllegalStateException("not installed from Google Play"));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                // Nothing is shown to the user in this stub, unlike Play Core, which may draw the
                // review card over the activity before this task completes.
                return new Task<>(null, null);
            }
        };
    }
}
