/*
 * Gathers everything needed to build an ExoPlayer download manager into one value: the application
 * context, the video cache policy, and factory functions for the file cache, cache, cache data
 * source, HTTP source, database provider, download manager, cookie handler and precache file
 * manager. Every property has a default, so a caller supplies only the pieces it replaces. The
 * container-backed defaults are read from ChartboostDependencyContainer each time an instance is
 * created.
 */
package com.chartboost.sdk.impl

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * The default context is the applicationContext of the container's Android component, not that
 * component's context itself.
 */
internal data class ExoPlayerDownloadManagerDependencies(
    val context: Context = ChartboostDependencyContainer.androidComponent.context
        .applicationContext,
    val videoCachePolicy: VideoCachePolicy = ChartboostDependencyContainer.applicationComponent
        .videoCachePolicy,
    val fileCachingFactory: (Context) -> FileCache =
        FileCachingFactory,
    val cacheFactory: (
        FileCache,
        VideoCachePolicy,
        DatabaseProvider,
        CacheConfig,
    ) -> Cache = DefaultCacheFactory,
    val cacheDataSourceFactoryFactory: (
        Cache,
        HttpDataSource.Factory,
    ) -> CacheDataSource.Factory = CacheDataSourceFactoryFactory,
    val httpDataSourceFactory: DefaultHttpDataSource.Factory =
        DefaultHttpDataSource.Factory(),
    val downloadManagerFactory: (
        context: Context,
        databaseProvider: DatabaseProvider,
        cache: Cache,
        upstreamFactory: HttpDataSource.Factory,
        listener: DownloadManager.Listener,
    ) -> DownloadManager = DownloadManagerFactory,
    val databaseProviderFactory: (context: Context) -> DatabaseProvider =
        DatabaseProviderFactory,
    val setCookieHandler: () -> Unit = ::setCookieHandler,
    val fakePrecacheFilesManagerFactory: (FileCache) -> PrecacheFilesManager =
        PrecacheFilesManagerFactory,
) {
    /**
     * Reorders arguments: the policy arrives before the database provider, but createCache takes
     * the database provider second and the policy third.
     */
    private object DefaultCacheFactory : (FileCache, VideoCachePolicy, DatabaseProvider, CacheConfig) -> Cache {
        override fun invoke(fc: FileCache, vcp: VideoCachePolicy, dp: DatabaseProvider, c: CacheConfig): Cache {
            return createCache(fc, dp, vcp, c)
        }
    }

    private object DownloadManagerFactory : (
        Context,
        DatabaseProvider,
        Cache,
        HttpDataSource.Factory,
        DownloadManager.Listener,
    ) -> DownloadManager {
        /**
         * Forwards all five arguments to createDownloadManager unchanged and in the same order.
         */
        override fun invoke(
            c: Context,
            dp: DatabaseProvider,
            ca: Cache,
            hf: HttpDataSource.Factory,
            l: DownloadManager.Listener,
        ): DownloadManager {
            return createDownloadManager(c, dp, ca, hf, l)
        }
    }
}
