/*
 * Stand-in for Play Core's ReviewInfo (Play in-app review service, not rebuilt here).
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
