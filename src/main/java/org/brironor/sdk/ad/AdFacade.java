/*
 * Public static entry point for ads. Each call is forwarded unchanged to the matching protected
 * method of AdManager, which holds all the state. The expected order is loadAd, which supplies the
 * activity, listener and placement, then initSdk. An initSdk call made before any activity is held
 * only marks init as pending and returns. The lifecycle methods mirror the activity's own
 * callbacks.
 */
package org.brironor.sdk.ad;

import android.app.Activity;

import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;

public class AdFacade {

    public static void initSdk(String msg){
        AdManager.initSdk(msg);
    }
    public static boolean isAdReady(Activity activity, boolean rewarded){
        return AdManager.isAdReady(activity,rewarded);
    }
    public static void warmUp(){
        AdManager.warmUp();
    }
    public static void loadAd(Activity activity, String placement, AdLoadListener adLoadListener){
        AdManager.loadAd(activity,placement,adLoadListener);
    }

    public static void destroy(Activity mActivity) {
        AdManager.destroy(mActivity);
    }

    public static void pause(Activity mActivity) {
        AdManager.pause(mActivity);
    }

    public static void restart(Activity mActivity) {
        AdManager.restart(mActivity);
    }

    /**
     * Unlike the other forwards, resume is handed to the worker thread pool, wrapped in a
     * DelayedRunnable with a delay argument of 50, so it does not run on the caller's thread.
     */
    public static void resume(final Activity mActivity) {
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                AdManager.resume(mActivity);
            }
        }), 50);
    }

    public static void start(Activity mActivity) {
        AdManager.start(mActivity);
    }

    public static void stop(Activity mActivity) {
        AdManager.stop(mActivity);
    }

    public static void backPressed(Activity mActivity) {
        AdManager.backPressed(mActivity);
    }
    public static void showInterstitial(String placeId){
        AdManager.showInterstitial(placeId);
    }
    public static void showRewardVideo(){
        AdManager.showRewardVideo();
    }
    /**
     * AdManager fires these callbacks. onRewardShown comes from the reward ad's click event, and
     * onRewardGranted(false) comes from a show error.
     */
    public interface AdLoadListener{
        void onRewardClosed();
        void onRewardShown();
        void onInterstitialShown(boolean show);
        void onRewardGranted(boolean granted);
        void onRewardLoaded(boolean loaded);
        void onInterstitialLoaded(String placement, boolean success);
        void onRewardPlayed(boolean played);
        void onInterstitialClosed();
        void onInterstitialClicked();
    }
}
