// Stand-in for Chartboost SDK internals (ads; not served by a reachable registry): the video-cache
// types and factories that ExoPlayerDownloadManagerDependencies uses. They hand the work on to the
// served ExoPlayer library (cache, database, data sources, download manager).
package com.chartboost.sdk.impl

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager

object ChartboostDependencyContainer {
    val androidComponent = AndroidComponent()
    val applicationComponent = ApplicationComponent()

    class AndroidComponent {
        lateinit var context: Context
    }

    class ApplicationComponent {
        val videoCachePolicy = VideoCachePolicy()
    }
}

class VideoCachePolicy(val maxBytes: Long = 100L * 1024 * 1024)

class FileCache(val videoDir: File)

class CacheConfig

class PrecacheFilesManager(val fileCache: FileCache)

object FileCachingFactory : (Context) -> FileCache {
    override fun invoke(context: Context) = FileCache(File(context.cacheDir, "chartboost_videos"))
}

object CacheDataSourceFactoryFactory : (Cache, HttpDataSource.Factory) -> CacheDataSource.Factory {
    override fun invoke(cache: Cache, upstream: HttpDataSource.Factory): CacheDataSource.Factory =
        CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream)
}

object DatabaseProviderFactory : (Context) -> DatabaseProvider {
    override fun invoke(context: Context): DatabaseProvider = StandaloneDatabaseProvider(context)
}

object PrecacheFilesManagerFactory : (FileCache) -> PrecacheFilesManager {
    override fun invoke(fileCache: FileCache) = PrecacheFilesManager(fileCache)
}

fun setCookieHandler() {
    if (CookieHandler.getDefault() == null) CookieHandler.setDefault(CookieManager())
}

fun createCache(
    fileCache: FileCache,
    databaseProvider: DatabaseProvider,
    policy: VideoCachePolicy,
    config: CacheConfig,
): Cache = SimpleCache(fileCache.videoDir, LeastRecentlyUsedCacheEvictor(policy.maxBytes), databaseProvider)

fun createDownloadManager(
    context: Context,
    databaseProvider: DatabaseProvider,
    cache: Cache,
    upstreamFactory: HttpDataSource.Factory,
    listener: DownloadManager.Listener,
): DownloadManager =
    DownloadManager(context, databaseProvider, cache, upstreamFactory, Runnable::run).apply { addListener(listener) }
