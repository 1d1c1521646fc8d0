/*
 * Stand-in for Play Core's OnFailureListener (Play in-app review service, not rebuilt here).
 */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
