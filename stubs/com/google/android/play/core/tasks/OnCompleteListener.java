/*
 * Stand-in for Play Core's OnCompleteListener (Play in-app review service, not rebuilt here).
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
