/*
 * Downloads zip archives described by a JSON config from the Lua side, extracts each into a
 * storage folder, and marks completion by writing a marker file named icon_resources_<md5 of
 * url>.json there, which checkLocalExists later looks for. A single instance, created lazily, owns
 * a MultiDownQueue. Requests are built on a worker thread and queued, and their start, progress
 * and final status are reported back through LuaInvoke under icon_down_callback. While online,
 * failures are retried up to five times, except on 404 or 401. While offline, failures are parked
 * in failedUrls/failedQuests and a network callback is registered so that parked requests are
 * restarted when connectivity returns. download must run once before the other static controls do
 * anything, since they are no-ops while instance is null.
 */
package org.brironor.support.lib.download;

import android.text.TextUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.brironor.base.lib.network.down.DownQueue;
import org.brironor.base.lib.network.down.MultiDownQueue;
import org.brironor.base.lib.network.down.ResQuest;
import org.brironor.base.lib.network.monitor.GameNetWorkCallback;
import org.brironor.base.lib.network.monitor.GameNetWorkMonitor;
import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.FileUtils;
import org.brironor.base.lib.utils.LibUtils;
import org.brironor.base.lib.utils.Logger;
import org.brironor.base.lib.utils.NetUtils;
import org.brironor.base.lib.utils.ZipUtils;
import org.json.JSONObject;

public class IconZipDownloader {
    /**
     * Maximum number of concurrent downloads, applied to the queue when the instance is
     * constructed; setMaxTasks can change it within 1..99 before or after the instance exists.
     */
    private static int defaultMaxTasks = 8;
    /**
     * Retries are counted in res.retryTimes: a request is re-queued while that count is below 5,
     * and the next failure after it reaches 5 is final.
     */
    private static final int MAX_RETRY_TIMES = 5;
    /**
     * Queue callback shared by every request this downloader creates; it forwards all events to
     * Lua and keeps the parked-request bookkeeping up to date.
     */
    private DownQueue.DownCallback downCallback = new DownQueue.DownCallback() {
        @Override
        public void onDownStart(ResQuest res, long totalSize) {
            sendStart(res, totalSize);
        }

        @Override
        public void onReceive(ResQuest res, long downSize, long totalSize, long speedkb) {
            // An unknown or zero total size produces no update event, so Lua never receives a
            // progress fraction with a zero denominator.
            if (totalSize <= 0) {
                return;
            }
            // noprogress from the config suppresses only update events; start and final status are
            // still sent.
            if (!res.ingoreProgress) {
                sendProgress(res, downSize, totalSize);
            }
        }

        @Override
        public void onDownSuccess(ResQuest res) {
            // A request that was parked while offline and then succeeded is dropped from the
            // pending lists, so it is not started again when the network returns.
            if (!failedUrls.isEmpty()) {
                failedUrls.remove(res.url);
                failedQuests.remove(res.url);
            }
            Logger.logInfo("LuaIconDown icon zip 已下载到:" + res.savepath);
            Logger.logInfo("LuaIconDown icon zip 将解压到:" + res.finalPath);
            boolean success = false;
            boolean unzip;
            if (!TextUtils.isEmpty(res.finalPath)) {
                File destDir = new File(res.finalPath);
                if (!destDir.exists()) {
                    if (destDir.isFile()) {
                        String error = "Dest file is not directory:"
                                + destDir.getAbsolutePath();
                        Logger.logInfo("icon zip 下载后目录异常:" + error);
                        sendDownCallback(res, success);
                        return;
                    }
                    // If the extraction folder cannot be created, the request is reported as
                    // failed and the downloaded zip is left at savepath.
                    if (!destDir.mkdirs()) {
                        String error = "Can't create directory:" + destDir.getAbsolutePath();
                        Logger.logInfo("icon zip 下载后目录异常:" + error);
                        sendDownCallback(res, success);
                        return;
                    }
                }
            }
            // Extraction reads the temporary zip at savepath into finalPath; only STATUS_SUCCESS
            // counts as extracted.
            unzip = ZipUtils.unzip(res.savepath, res.finalPath) == ZipUtils.STATUS_SUCCESS;
            Logger.logInfo("LuaIconDown icon zip 解压结果: " + unzip);
            if (unzip) {
                // 如果下载成功。存储一个说明文件
                // 删除当前临时文件。
                File successFile = new File(res.finalPath, res.name);
                // The marker file named res.name (the icon_resources_<md5>.json chosen in
                // downloadIconZip) is what checkLocalExists and later downloadIconZip calls test.
                // Success is therefore decided by whether the marker exists, not by the write
                // call, whose errors are ignored.
                if (!successFile.exists()) {
                    try {
                        FileUtils.writeTextFile("ok", successFile);
                    } catch (Exception ignored) {
                    }
                    Logger.logInfo("LuaIconDown icon zip " + res.url + " 生成json文件：" + successFile.getName());
                }
                success = successFile.exists();
                // The temporary zip is deleted only once the marker exists; if extraction or the
                // marker write fails, the zip stays at savepath.
                File keepTmp = new File(res.savepath);
                if (success && keepTmp.exists()) {
                    Logger.logInfo("LuaIconDown icon 删除 tempFile：" + keepTmp.getName());
                    keepTmp.delete(); //清除当前临时文件
                }
            }
            sendDownCallback(res, success);
        }

        @Override
        public void onDownFail(ResQuest res, Exception ex, int statusCode) {
            // Connectivity decides the path: online failures are retried or finalised right away,
            // while offline failures are parked until the network callback fires.
            if (NetUtils.isNetworkAvailable(Cocos2dxActivity.getContext())) {
                // 检测网络是否可用。
                // 如果网络可用 重试 默认5次。超过之后清除这个任务
                if (res.retryTimes < MAX_RETRY_TIMES && statusCode != HttpURLConnection.HTTP_NOT_FOUND && statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // The same request object is re-added with its incremented count; the queue is
                    // started only if it has a free slot, otherwise the request waits for a
                    // running task to finish.
                    res.retryTimes++;
                    // retry;
                    downQueue.setAppContext(Cocos2dxActivity.getContext());
                    downQueue.addDownResQuest(res);
                    if (!downQueue.isFullDowningTaks()) {
                        downQueue.start();
                    }
                } else {
                    // stop
                    if (listeningNetwork && failedUrls.isEmpty()) {
                        // The network listener is removed only when nothing is parked, because
                        // parked requests depend on it to be restarted.
                        listeningNetwork = false;
                        GameNetWorkMonitor.getInstance().removeNetworkCallback(networkCallback);
                    }
                    // Final failure: Lua receives a fail status and the queue is told to stop any
                    // task for this url.
                    sendDownCallback(res, false);
                    downQueue.stopTask(res.url);
                }
            } else {
                // 整个系统的网络监听是否要移除？
                if (!listeningNetwork) {
                    // The flag keeps the callback from being registered again on every offline
                    // failure.
                    listeningNetwork = true;
                    GameNetWorkMonitor.getInstance().addNetworkCallback(networkCallback);
                }
                // Each url is parked only once, with its first request object; the list keeps
                // arrival order, and startPendingDownloads consumes it from the front.
                if (!failedUrls.contains(res.url)) {
                    failedUrls.add(res.url);
                    failedQuests.put(res.url, res);
                }
            }
        }
    };
    private boolean listeningNetwork;
    /**
     * Active only while registered. Each time a network becomes available, it restarts just one
     * parked request through startPendingDownloads, not the whole backlog.
     */
    GameNetWorkCallback networkCallback = new GameNetWorkCallback() {
        @Override
        public void onNetWorkChanged(boolean hasNetWork, boolean iswifi) {
            if (hasNetWork) {
                if (!failedUrls.isEmpty()) {
                    // 如果有有网络。 就开启之前的下载队列。
                    // 获取failedurl。获取其中一个数据 从failedqueue 拿出
                    startPendingDownloads(false);
                }
            }
        }
    };

    /**
     * Takes a JSON string with url, down (prefix of the temporary zip path), storage (extraction
     * folder), forcedown, noprogress and file_size; the opt getters turn missing keys into empty
     * strings, false or 0. Creates the shared instance on first use and hands off to
     * downloadIconZip. Malformed JSON is only printed, so Lua gets no callback in that case.
     */
    public static void download(String configure) {
        if (TextUtils.isEmpty(configure)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(configure);
            String url = jsonObject.optString("url");
            String dirPath = jsonObject.optString("down");
            String storage = jsonObject.optString("storage");
            boolean forcedDown = jsonObject.optBoolean("forcedown");
            boolean ignoreProgress = jsonObject.optBoolean("noprogress");
            int size = jsonObject.optInt("file_size");
            if (instance == null) {
                instance = new IconZipDownloader();
            }
            instance.downloadIconZip(url, dirPath, storage, forcedDown, ignoreProgress, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "1" when the marker json for the url's md5 exists in the storage folder, otherwise
     * "0", including for empty input, a missing folder or a parse error. Only the marker is
     * checked, not the extracted files.
     */
    public static String checkLocalExists(String configure) {
        if (TextUtils.isEmpty(configure)) {
            return "0";
        }
        try {
            JSONObject jsonObject = new JSONObject(configure);
            String storagePath = jsonObject.optString("storage");
            File storageDir = new File(storagePath);
            if (!storageDir.exists()) {
                return "0";
            }
            String url = jsonObject.optString("url");
            String md5str = LibUtils.textOfMd5(url);
            String saveName = "icon_resources_" + md5str + ".json";
            File keepJson = new File(storageDir, saveName);
            if (keepJson.exists()) {
                Logger.logInfo("资源" + url
                        + " 存在下载的文件：" + keepJson.getName());
                return "1";
            }
        } catch (Exception ignored) {
        }
        return "0";
    }


    /**
     * Queue and parked-request state are used from queue callbacks, the network callback and
     * worker-pool runnables; ConcurrentHashMap and Vector each synchronize their own single
     * operations.
     */
    private MultiDownQueue downQueue = new MultiDownQueue();
    private ConcurrentHashMap<String, ResQuest> failedQuests = new ConcurrentHashMap<String, ResQuest>(4);
    private Vector<String> failedUrls = new Vector<>(4);

    private IconZipDownloader() {
        if (defaultMaxTasks > 0) {
            downQueue.setMaxDowonTaskSize(defaultMaxTasks);
        }
    }

    /**
     * All three senders post to the same Lua handler, icon_down_callback, with the url and a
     * status of start, update, success or fail; exceptions from building the JSON or invoking Lua
     * are swallowed, so reporting never interrupts the download flow.
     */
    private void sendDownCallback(ResQuest result, boolean isSuccess) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", result.url);
            jsonObject.put("status", isSuccess ? "success" : "fail");
            LuaInvoke.invokeLua("icon_down_callback", jsonObject.toString());
        } catch (Exception ignored) {
        }
    }

    private void sendProgress(ResQuest result, long downSize, long totalSize) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", result.url);
            jsonObject.put("status", "update");
            jsonObject.put("down_size", downSize);
            jsonObject.put("total_size", totalSize);
            LuaInvoke.invokeLua("icon_down_callback", jsonObject.toString());
        } catch (Exception ignored) {
        }
    }

    private void sendStart(ResQuest result, long totalSize) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", result.url);
            jsonObject.put("status", "start");
            jsonObject.put("total_size", totalSize);
            LuaInvoke.invokeLua("icon_down_callback", jsonObject.toString());
        } catch (Exception ignored) {
        }
    }

    private static IconZipDownloader instance;

    /**
     * Turns automatic chaining of queued tasks back on and resumes the queue; has no effect before
     * the first download call.
     */
    public static void resumeDownloads() {
        if (instance != null && instance.downQueue != null) {
            instance.downQueue.setAutoDownNextTask(true);
            instance.downQueue.resume();
        }
    }

    /**
     * Restarts the oldest parked request, or restarts the queue itself when nothing is parked.
     */
    public static void retryPendingDownloads() {
        if (instance != null) {
            instance.startPendingDownloads(true);
        }
    }

    /**
     * Switches the queue's automatic start of the next task on or off; resumeDownloads always
     * switches it back on.
     */
    public static void setAutoDown(boolean autoDown) {
        if (instance != null && instance.downQueue != null) {
            instance.downQueue.setAutoDownNextTask(autoDown);
        }
    }

    /**
     * Values outside 1..99 are ignored. For example, setMaxTasks(3) before any download stores 3
     * for the constructor to apply; after the instance exists, it goes straight to the live queue.
     */
    public static void setMaxTasks(int tasksCount) {
        if (tasksCount > 0 && tasksCount < 100) {
            defaultMaxTasks = tasksCount;
            if (instance != null) {
                // 如果没有初始化不用管
                instance.downQueue.setMaxDowonTaskSize(tasksCount);
            }
        }
    }

    /**
     * Runs on a worker thread through DelayedRunnable. It validates the url and derives file names
     * from the url's md5. Then it either reports success at once because the marker exists, queues
     * a new request, or reports failure. Example: a url hashing to abc gives the temp file
     * <down>_abc.zip and the marker <storage>/icon_resources_abc.json.
     */
    public void downloadIconZip(final String url
            , final String downDirPath
            , final String storagePath
            , final boolean forcedDown
            , final boolean ignoreProgress
            , final int fileSize) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ResQuest resQuest = new ResQuest();
                boolean success = false;
                // Labeled block: any break jumps to the reporting step below, with success still
                // false unless it was set just before the break.
                prepare:
                if (downDirPath.length() != 0
                        && storagePath.length() != 0) {
                    try {
                        // Only checks that the url parses; the URI object is discarded.
                        new URI(url);
                    } catch (URISyntaxException e) {
                        break prepare;
                    }
                    String md5str;
                    try {
                        md5str = LibUtils.textOfMd5(url);
                    } catch (Exception e) {
                        break prepare;
                    }
                    String saveName = "_" + md5str + ".zip";
                    String jsonName = "icon_resources_" + md5str + ".json";
                    File storageDir = new File(storagePath);
                    if (!storageDir.isDirectory() || storageDir.exists() || storageDir.mkdirs()) {
                        File keepJson = new File(storageDir, jsonName);
                        if (keepJson.exists()) {
                            Logger.logInfo("资源" + url + " 存在下载的文件：" + keepJson.getName());
                            // Without forcedown, an existing marker counts as already downloaded
                            // and success is reported without any network use. With forcedown, the
                            // marker is deleted first, so a later failure leaves the resource
                            // reported as absent.
                            if (!forcedDown) {
                                // 被动下载不用管。 强制下载才会删除后下载。
                                success = true;
                                break prepare;
                            }
                            keepJson.delete();
                            Logger.logInfo("强制下载，删除文件 " + keepJson.getName());
                        }
                        // downDirPath is concatenated with no separator, so it must end in one for
                        // the zip to land inside that folder.
                        File keepTmp = new File(downDirPath + saveName);
                        if (!keepTmp.isDirectory()) {
                            File downFile = keepTmp.getParentFile();
                            if (downFile.isDirectory() || downFile.mkdirs()) {
                                resQuest.ingoreProgress = ignoreProgress;
                                resQuest.name = keepJson.getName();
                                resQuest.savepath = keepTmp.getAbsolutePath();
                                resQuest.finalPath = storageDir.getAbsolutePath();
                                // A config size of 0 or 1 is passed to the queue as unknown (-1).
                                if (fileSize > 1) {
                                    resQuest.fileSize = fileSize;
                                } else {
                                    resQuest.fileSize = -1;
                                }
                                resQuest.url = url;
                                resQuest.processCallback = downCallback;
                                resQuest.keepPieceRecoardFile = true;
                                resQuest.isSingleFile = false;
                                resQuest.isAutoDownNextOne = true;
                                downQueue.setAppContext(Cocos2dxActivity.getContext());
                                downQueue.addDownResQuest(resQuest);
                            }
                        }
                    }
                }
                // url is assigned only when the request was queued, so null here means it never
                // was: either an early exit with success true because the marker exists, or a
                // preparation failure reported as fail.
                if (resQuest.url == null) {
                    // 提前失败了回调
                    resQuest.url = url;
                    sendDownCallback(resQuest, success);
                } else {
                    // A freshly queued url is removed from the parked lists, so a later network
                    // change does not start a second copy.
                    downQueue.start();
                    if (!failedUrls.isEmpty()) {
                        failedUrls.remove(url);
                        failedQuests.remove(url);
                    }
                }
            }
        };
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(runnable));
    }

    /**
     * Runs 600 ms later on the worker pool, and only if the network is available. It takes the
     * oldest parked url, clears failedQuests once the list is empty, resets the retry count so the
     * request gets its full five retries again, and starts it directly. With nothing parked and
     * forcedRetry true, it restarts the queue instead.
     */
    void startPendingDownloads(final boolean forcedRetry) {
        final long RUN_DELAY = 600;
        BaseThreadHelper.runInWorkThreadPool(new Runnable() {
            @Override
            public void run() {
                if (NetUtils.isNetworkAvailable(Cocos2dxActivity.getContext())) {
                    if (!failedUrls.isEmpty()) {
                        String url = failedUrls.remove(0);
                        ResQuest res = failedQuests.remove(url);
                        if (failedUrls.isEmpty()) {
                            failedQuests.clear();
                        }
                        if (res == null) {
                            return;
                        }
                        res.retryTimes = 0;
                        downQueue.setAppContext(Cocos2dxActivity.getContext());
                        downQueue.start(res);
                    } else if (forcedRetry) {
                        if (downQueue != null) {
                            downQueue.start();
                        }
                    }
                }
            }
        }, RUN_DELAY);
    }
}
