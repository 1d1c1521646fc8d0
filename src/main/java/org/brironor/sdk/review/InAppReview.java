/*
 * Requests an in-app review flow from the Play review API for the given activity and, when that
 * request completes successfully, launches the flow. On each outcome the complete listeners
 * handle, whether the flow finishes, the request fails, or launching throws,
 * LibUtils.openGooglePlayAppStore is then called with the same activity, so the store page also
 * follows a shown review prompt.
 */
package org.brironor.sdk.review;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

import org.brironor.base.lib.utils.LibUtils;
import org.brironor.base.lib.utils.Logger;

public class InAppReview {
    public static void openAppStore(final Activity activity) {
        Logger.logInfo("___openAppStore InApp");

        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The complete listener below opens the store page for a failed request.
                Logger.logInfo("___openAppStore inapp onFailure " + e);
            }
        });
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                try {
                    Logger.logInfo("___openAppStore InApp result:" + task.isSuccessful());
                    // getResult is read only after isSuccessful; the catch below turns any
                    // exception from getResult or launchReviewFlow into the same store fallback.
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                        // A complete listener fires whether or not the review flow succeeded, so
                        // the store page opens after either outcome.
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                Logger.logInfo("___openAppStore ReviewManagerFactory onComplete()");
                                LibUtils.openGooglePlayAppStore(activity);
                            }
                        });
                    } else {
                        // 调用进入商店评分任务异常
                        LibUtils.openGooglePlayAppStore(activity);
                    }
                } catch (Exception e2) {
                    Logger.logInfo("___openAppStore inapp Exception " + e2);
                    LibUtils.openGooglePlayAppStore(activity);
                }
            }
        });
    }
}
