/*
 * Robolectric tests of two factories: the impression factory wiring one dependency through
 * presenter, renderer, tracker and view params, and download dependencies built entirely from
 * defaults, whose factories must yield a working cache and download manager.
 */
package com.chartboost.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class ChartboostFactoriesTest {

    @Test
    public void impressionIsBuiltFromOneDependencyWithTheContainerInItsViewParams() {
        Object callback = new Object();
        // The callback is a bare Object, so assertSame can show it is handed on as is.
        ImpressionDependency dependency = new ImpressionDependency("unit", "main_menu", "rewarded", callback, null, null);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        Impression impression = new ImpressionComponentFactory().getImpressionFactory().invoke(dependency, container);

        assertSame(dependency, impression.getPresenter().getDependency());
        assertSame(dependency, impression.getRenderer().getDependency());
        assertSame(dependency, impression.getTracker().getDependency());
        ImpressionViewParams params = (ImpressionViewParams) impression.getViewHolder();
        // Joining the three fields checks them in one go: unit, main_menu and rewarded give
        // unit/main_menu/rewarded.
        assertEquals("unit/main_menu/rewarded", params.getAdUnit() + "/" + params.getLocation() + "/" + params.getAdType());
        assertSame(container, params.getContainer());
        assertSame(callback, params.getImpressionCallback());
    }

    @Test
    public void defaultDownloadDependenciesBuildACacheAndADownloadManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The defaults take their context from this container, so it is set before construction,
        // and getContext must then return the same app.
        ChartboostDependencyContainer.INSTANCE.getAndroidComponent().setContext(app);
        // the Kotlin constructor that fills every parameter from its default (bit mask of 10 defaults)
        Constructor<?> withDefaults = null;
        for (Constructor<?> constructor : ExoPlayerDownloadManagerDependencies.class.getConstructors()) {
            if (constructor.getParameterCount() == 12) withDefaults = constructor;
        }
        // 0x3ff sets bits 0 to 9, one per parameter, so all ten take their defaults; the last null
        // is the marker Kotlin adds. If no 12-parameter constructor exists, withDefaults is null
        // and this throws NullPointerException.
        ExoPlayerDownloadManagerDependencies deps = (ExoPlayerDownloadManagerDependencies)
                withDefaults.newInstance(null, null, null, null, null, null, null, null, null, null, 0x3ff, null);
        assertSame(app, deps.getContext());
        assertSame(ChartboostDependencyContainer.INSTANCE.getApplicationComponent().getVideoCachePolicy(),
                deps.getVideoCachePolicy());

        Context context = deps.getContext();
        // Pieces are built in dependency order: database and file cache, then the cache from them,
        // then the data source factory and download manager on that cache.
        DatabaseProvider database = deps.getDatabaseProviderFactory().invoke(context);
        FileCache files = deps.getFileCachingFactory().invoke(context);
        Cache cache = deps.getCacheFactory().invoke(files, deps.getVideoCachePolicy(), database, new CacheConfig());
        assertTrue(cache instanceof SimpleCache);
        assertSame(cache, deps.getCacheDataSourceFactoryFactory().invoke(cache, deps.getHttpDataSourceFactory()).getCache());

        // An empty listener is enough because Listener's methods all have default bodies.
        DownloadManager.Listener listener = new DownloadManager.Listener() { };
        DownloadManager manager = deps.getDownloadManagerFactory()
                .invoke(context, database, cache, deps.getHttpDataSourceFactory(), listener);
        assertTrue(manager.getDownloadIndex() != null);
        manager.release();
        cache.release();
    }
}
