/*
 * Singleton that drives banners through the native methods inherited from UnityBridge and forwards
 * native events to per-placement listeners. init binds the activity and registers the event
 * callback, so listener events can arrive only after it is called. The show and hide methods pass
 * 1 for visible and 0 for hidden, either for one placement or for all of them.
 */
package com.ms.sdk.wrapper.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.ms.sdk.unity.UnityBridge;
import com.ms.sdk.unity.UnityCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerManager extends UnityBridge {

    private static volatile BannerManager instance;
    private Map<String, BannerListener> listeners = new ConcurrentHashMap<>(2);

    /**
     * Routes native events by placement. Events with an empty name or placement, or for a
     * placement with no listener, are dropped, and only banner_didshow and banner_didclick reach
     * the listener.
     */
    private UnityCallback unityCallback = new UnityCallback() {
        @Override
        public void onEvent(String event, String pkey, String placement) {
            try {
                if (TextUtils.isEmpty(event) || TextUtils.isEmpty(placement) || !listeners.containsKey(placement)) {
                    return;
                }
                BannerListener listener = listeners.get(placement);
                if (listener == null) {
                    return;
                }
                if ("banner_didshow".equals(event)) {
                    listener.onShown();
                } else if ("banner_didclick".equals(event)) {
                    listener.onClicked();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    };

    /**
     * Double-checked locking: the volatile field makes the finished instance visible to other
     * threads, and the lock ensures only one instance is built.
     */
    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removing first means that passing null clears the placement's listener; a ConcurrentHashMap
     * cannot hold null values.
     */
    public void setBannerListener(String placement, BannerListener listener) {
        listeners.remove(placement);
        if (listener != null) {
            listeners.put(placement, listener);
        }
    }

    public void showAllBanners() {
        setAllVisibleNative(1);
    }

    public void hideAllBanners() {
        setAllVisibleNative(0);
    }

    public void init(Activity activity) {
        bindActivityNative(activity);
        registerCallbackNative(unityCallback);
    }

    public void removeBannerListener(String placement) {
        listeners.remove(placement);
    }

    public void destroyBanner(String placement) {
        removeBannerNative(placement);
    }

    @Deprecated
    public void setBannerMode(int bannerMode) {
        setBannerModeNative(bannerMode);
    }

    public void showBanner(String placement) {
        setBannerVisibleNative(placement, 1);
    }

    public void hideBanner(String placement) {
        setBannerVisibleNative(placement, 0);
    }

}
