/*
 * Downloads single files for Lua through a lazily created instance whose MultiDownQueue runs up to
 * three tasks at once by default. download either caches a file under files/single_files, named by
 * the md5 of its url plus the url's extension, or saves it at a given path. Both routes write to a
 * .temp file first, which onDownSuccess renames over the final file. Start, progress and final
 * status go to Lua as file_down_callback events. Online failures are retried up to five times;
 * offline failures are parked, and the oldest is restarted 1.5 s after the network callback
 * reports connectivity.
 */
package org.brironor.support.lib.download;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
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
import org.brironor.base.lib.utils.LibUtils;
import org.brironor.base.lib.utils.NetUtils;
import org.json.JSONObject;

public class SingleFileDownloader {
    private static int defaultMaxTasks = 3;
    /**
     * Unlike the icon downloader, every status code, 404 included, is retried while online until
     * the count reaches this limit.
     */
    private static final int MAX_RETRY_TIMES = 5;
    private DownQueue.DownCallback downCallback = new DownQueue.DownCallback() {
        @Override
        public void onDownStart(ResQuest res, long totalSize) {
            sendStart(res, totalSize);
        }

        @Override
        public void onReceive(ResQuest res, long downSize, long totalSize, long speedkb) {
            if (totalSize <= 0) {
                return;
            }
            if (!res.ingoreProgress) {
                sendProgress(res, downSize, totalSize);
            }
        }

        @Override
        public void onDownSuccess(ResQuest res) {
            // Success clears any parked copy of this url, so the network callback will not restart
            // it.
            if (!failedUrls.isEmpty()) {
                failedUrls.remove(res.url);
                failedQuests.remove(res.url);
            }
            // Any existing final file is deleted first, and the rename from the .temp file alone
            // decides the reported status; if the rename fails, the old file is already gone and
            // the .temp file remains.
            File finalF = new File(res.finalPath);
            if (finalF.exists()) {
                finalF.delete();
            }
            File keepTmp = new File(res.savepath);
            boolean success = keepTmp.renameTo(finalF);
            Log.i("down path ===> ", finalF.getAbsolutePath());
            sendDownCallback(res, success);
        }

        @Override
        public void onDownFail(ResQuest res, Exception ex, int statusCode) {
            if (NetUtils.isNetworkAvailable(Cocos2dxActivity.getContext())) {
                // 检测网络是否可用。
                // 如果网络可用 重试 默认5次。超过之后清除这个任务
                if (res.retryTimes < MAX_RETRY_TIMES) {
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
                        // The listener is dropped only when nothing is parked, since parked
                        // requests need it to restart.
                        listeningNetwork = false;
                        GameNetWorkMonitor.getInstance().removeNetworkCallback(networkCallback);
                    }
                    sendDownCallback(res, false);
                    downQueue.stopTask(res.url);
                }
            } else {
                // 整个系统的网络监听是否要移除？
                if (!listeningNetwork) {
                    listeningNetwork = true;
                    GameNetWorkMonitor.getInstance().addNetworkCallback(networkCallback);
                }
                // Each url is parked once; the list keeps arrival order, and the oldest entry is
                // restarted first.
                if (!failedUrls.contains(res.url)) {
                    failedUrls.add(res.url);
                    failedQuests.put(res.url, res);
                }
            }
        }
    };
    private boolean listeningNetwork;
    GameNetWorkCallback networkCallback = new GameNetWorkCallback() {
        @Override
        public void onNetWorkChanged(boolean hasNetWork, boolean iswifi) {
            if (hasNetWork) {
                if (!failedUrls.isEmpty()) {
                    // 如果有有网络。 就开启之前的下载队列。
                    // 获取failedurl。获取其中一个数据 从failedqueue 拿出
                    BaseThreadHelper.runInWorkThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            // Connectivity is checked again when the delayed task runs 1500 ms
                            // later. Only the oldest parked request is restarted, with its retry
                            // count reset, and the map is cleared once the list is empty.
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
                                }
                            }
                        }
                    }, 1500);
                }
            }
        }
    };

    /**
     * Reads url and by_path. An empty by_path or "0" caches the file under single_files; any
     * by_path of two or more characters downloads there using file_size. A one-character by_path
     * other than "0" does nothing.
     */
    public static void download(String configure) {
        if (TextUtils.isEmpty(configure)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(configure);
            String urldown = jsonObject.optString("url");
            if (instance == null) {
                instance = new SingleFileDownloader();
            }
            String saveName = jsonObject.optString("by_path");
            if (TextUtils.isEmpty(saveName) || saveName.equals("0")) {
                instance.downloadSingleFile(urldown);
            } else if (saveName.length() > 1) {
                int fileSize = jsonObject.optInt("file_size");
                instance.downloadToPath(urldown,saveName,fileSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A path starting with / is absolute; anything else is resolved under the app's files
     * directory. Example: "maps/a.bin" downloads to files/maps/a.bin.temp and is renamed to
     * files/maps/a.bin on success.
     */
    private void downloadToPath(final String url,final String path,final int fileSize) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ResQuest resQuest = new ResQuest();
                try {
                    new URI(url);
                    File retFile;
                    if(path.startsWith("/")){
                        retFile = new File(path);
                    }else{
                        retFile = new File(Cocos2dxActivity.getContext().getFilesDir(),path);
                    }
                    File fileDir = retFile.getParentFile();
                    if(!fileDir.exists()){
                        fileDir.mkdirs();
                    }
                    File fileRename = new File(fileDir,retFile.getName()+".temp");
                    resQuest.savepath = fileRename.getAbsolutePath();
                    resQuest.finalPath = retFile.getAbsolutePath();
                    resQuest.fileSize = fileSize;
                    resQuest.url = url;
                    resQuest.processCallback = downCallback;
                    resQuest.isSingleFile = true;
                    resQuest.isAutoDownNextOne = true;
                    downQueue.setAppContext(Cocos2dxActivity.getContext());
                    downQueue.addDownResQuest(resQuest);
                } catch (URISyntaxException ignored) {
                }
                // url stays null only when URI parsing threw, and that is reported to Lua as fail.
                if (resQuest.url == null) {
                    // 提前失败了回调
                    resQuest.url = url;
                    sendDownCallback(resQuest, false);
                } else {
                    downQueue.start();
                }
            }
        };
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(runnable));
    }

    /**
     * If getCachedPath already finds a non-empty cached file, success is reported without queueing
     * anything.
     */
    private void downloadSingleFile(final String url) {
        final String ext = getFileExtension(url);
        if (ext == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ResQuest resQuest = new ResQuest();
                // success starts true and is cleared after the prepare block, so it stays true
                // only on the cached branch. A queued request sets url and leads to start rather
                // than a callback.
                boolean success = true;
                String cachePath = getCachedPath(url);
                if (!"0".equals(cachePath)) {
                    Log.i("DownFile","file is exist");
                } else {
                    prepare:
                    {
                        try {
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
                        // Example: a url ending in b.png whose md5 is xyz gives
                        // files/single_files/xyz.png.temp while downloading and xyz.png once
                        // renamed, which is the path getCachedPath looks up.
                        String filename = md5str + "." + ext;
                        //save cache file in xxxx/files/single_files/filename.temp
                        File saveDir = new File(Cocos2dxActivity.getContext().getFilesDir(), "single_files");
                        if (!saveDir.exists()) {
                            saveDir.mkdirs();
                        }
                        File retFile = new File(saveDir, filename + ".temp");
                        if (!retFile.isDirectory()) {
                            File finalFile = new File(saveDir, filename);
                            resQuest.savepath = retFile.getAbsolutePath();
                            resQuest.finalPath = finalFile.getAbsolutePath();
                            // The size is unknown on this route and is passed to the queue as -1.
                            resQuest.fileSize = -1;
                            resQuest.url = url;
                            resQuest.processCallback = downCallback;
                            resQuest.isSingleFile = true;
                            resQuest.isAutoDownNextOne = true;
                            downQueue.setAppContext(Cocos2dxActivity.getContext());
                            downQueue.addDownResQuest(resQuest);
                        }
                    }
                    success = false;
                }
                if (resQuest.url == null) {
                    // 提前失败了回调
                    resQuest.url = url;
                    sendDownCallback(resQuest, success);
                } else {
                    downQueue.start();
                }
            }
        };
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(runnable));
    }

    private static String getFileExtension(String inUrl) {

        int endIndex = inUrl.lastIndexOf(".");
        if (endIndex > 0 && endIndex > inUrl.lastIndexOf("/")) {
            return inUrl.substring(endIndex + 1);
        }
        return "";
    }

    private MultiDownQueue downQueue = new MultiDownQueue();
    private ConcurrentHashMap<String, ResQuest> failedQuests = new ConcurrentHashMap<String, ResQuest>(4);
    private Vector<String> failedUrls = new Vector<>(4);

    private SingleFileDownloader() {
        if (defaultMaxTasks > 0) {
            downQueue.setMaxDowonTaskSize(defaultMaxTasks);
        }
    }

    /**
     * Returns the absolute path of the cached copy for a url, or "0" when the url has no
     * extension, hashing fails, or the file is missing or empty. It repeats the naming used in
     * downloadSingleFile, so the two must change together.
     */
    public static String getCachedPath(String inUrl) {
        String ext = SingleFileDownloader.getFileExtension(inUrl);
        String retVal = "0";
        if (TextUtils.isEmpty(ext)) {
            return retVal;
        }
        String md5str;
        try {
            md5str = LibUtils.textOfMd5(inUrl);
        } catch (Exception e) {
            return retVal;
        }
        String saveName = md5str + "." + ext;
        File cachedFile = new File(Cocos2dxActivity.getContext().getFilesDir(), "single_files/" + saveName);
        if (cachedFile.exists() && cachedFile.length() > 0) {
            return cachedFile.getAbsolutePath();
        }
        return retVal;
    }

    /**
     * All senders target the Lua handler file_down_callback and swallow any exception from
     * building the JSON or invoking Lua.
     */
    private void sendDownCallback(ResQuest result, boolean isSuccess) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", result.url);
            jsonObject.put("status", isSuccess ? "success" : "fail");
            LuaInvoke.invokeLua("file_down_callback", jsonObject.toString());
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
            LuaInvoke.invokeLua("file_down_callback", jsonObject.toString());
        } catch (Exception ignored) {
        }
    }

    private void sendStart(ResQuest result, long totalSize) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", result.url);
            jsonObject.put("status", "start");
            jsonObject.put("total_size", totalSize);
            LuaInvoke.invokeLua("file_down_callback", jsonObject.toString());
        } catch (Exception ignored) {
        }
    }

    private static SingleFileDownloader instance;

    /**
     * Turns automatic chaining back on and resumes the queue; has no effect before the first
     * download.
     */
    public static void resume() {
        if (instance != null && instance.downQueue != null) {
            instance.downQueue.setAutoDownNextTask(true);
            instance.downQueue.resume();
        }
    }

    public static void setAutoDown(boolean autoDown) {
        if (instance != null && instance.downQueue != null) {
            instance.downQueue.setAutoDownNextTask(autoDown);
        }
    }

    /**
     * Accepts only 1..99. The value is stored for a later constructor and applied to the existing
     * queue at once if the instance exists.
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
}
