/*
 * Runs queued download requests concurrently, up to maxTasks at once, keeping the running ones in
 * a map keyed by url. createTask picks SingleFileDownTask or DownloadTask from the request, and
 * every task gets this queue as its callback. start resumes stopped running tasks and fills free
 * slots from the head of the queue. onDownEnd drops the finished url and may start one
 * replacement, and stopTask cancels one url and refills at once. pause, resume and stop act on all
 * running tasks together, and stop also empties the queue.
 */
package org.brironor.base.lib.network.down;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.brironor.base.lib.utils.Logger;
import org.brironor.base.lib.utils.NetUtils;

/**
 * 多任务下载队列，支持多任务并发
 */
@SuppressWarnings("WeakerAccess")
public final class MultiDownQueue implements DownQueueListener {

    private boolean stopped;
    /**
     * A new value has no effect on tasks already running; it is applied at the next start,
     * onDownEnd or stopTask.
     */
    private int maxTasks = 3;                                                           // 同时下载的任务数
    /**
     * Only onDownEnd reads this; start and stopTask fill free slots regardless.
     */
    private boolean autoDownNext = true;                                                // 是否自动下载下一个
    private Vector<ResQuest> pendingQueue = new Vector<>(4);                            // 待下载的任务队列
    /**
     * Tasks are put here after start() under their request url, which is how addDownResQuest,
     * isDowning, deleteDownResquest and onDownEnd find them.
     */
    private ConcurrentHashMap<String, DownController> runningTasks = new ConcurrentHashMap<>(6);    // 当前正在下载的任务集合
    private WeakReference<Context> contextRef;

    private DownController createTask(ResQuest resquest) {
        if (resquest.isSingleFile) {
            return new SingleFileDownTask(resquest);
        }
        return new DownloadTask(resquest);
    }

    private void enqueue(ResQuest resquest) {
        try {
            if (isExist(resquest.url)) {
                return;
            }
            pendingQueue.add(resquest);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private ResQuest dequeue() {
        synchronized (pendingQueue) {
            // Returns null rather than throwing when empty; every caller skips a null.
            return pendingQueue.isEmpty() ? null : pendingQueue.remove(0);
        }
    }

    public void addDownResQuest(ResQuest resquest) {
        if (TextUtils.isEmpty(resquest.url) || TextUtils.isEmpty(resquest.savepath)) {
            Logger.logInfo("addDownResQuest(), IllegalArgumentException: the url or savepath is null or empty.");
            return;
        }
        // 当前任务更新
        if (runningTasks != null) {
            // A request for a url already running is passed to that task through setRequest
            // instead of being queued.
            DownController task = runningTasks.get(resquest.url);
            if (task != null) {
                task.setRequest(resquest);
                return;
            }
        }
        enqueue(resquest);
    }

    public void deleteDownResquest(String url) {
        try {
            // 从任务队列删除
            if (!pendingQueue.isEmpty() && url != null) {
                List<ResQuest> removeList = new ArrayList<>(2);
                for (ResQuest resQuest : pendingQueue) {
                    if (resQuest != null && resQuest.url != null && resQuest.url.equals(url)) {
                        removeList.add(resQuest);
                    }
                }
                if (removeList.size() > 0) {
                    pendingQueue.removeAll(removeList);
                }
            }
            // 当前下载删除
            if (runningTasks != null) {
                // Removing the task from the map and destroying it frees a slot, but unlike
                // stopTask nothing is started to fill it.
                DownController task = runningTasks.remove(url);
                if (task != null) {
                    task.onDestroy();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isDowning(String url) {
        boolean isDowning = false;
        if (runningTasks != null && url != null) {
            DownController task = runningTasks.get(url);
            // A task that exists but is stopped (paused) reports false, as does an unknown url.
            isDowning = task != null && !task.isStopped();
        }
        return isDowning;
    }

    public boolean isExist(String url) {
        for (int i = pendingQueue.size() - 1; i >= 0; i--) {
            ResQuest temRequest = pendingQueue.get(i);
            if (temRequest != null && temRequest.url != null && temRequest.url.equals(url)) {
                return true;
            }
        }
        return false;
    }

    public boolean isFullDowningTaks() {
        // With the default max of 3, three running tasks make this true, so onDownEnd will not
        // start another.
        return runningTasks != null && runningTasks.size() >= maxTasks;
    }

    public boolean isHasNext() {
        synchronized (pendingQueue) {
            return !pendingQueue.isEmpty();
        }
    }

    @Override
    public synchronized boolean isNetConnected() {
        Context context = contextRef.get();
        if (context == null) return true;
        return NetUtils.isNetworkAvailable(context);
    }

    public boolean isStoped() {
        return stopped;
    }

    @Override
    public synchronized void onDownEnd(boolean isDownNextOne, String url) {
        // The finished url is removed first so its slot is free before the full check below.
        if (runningTasks != null && url != null) runningTasks.remove(url);
        // 自动下载下一个
        if (autoDownNext && !stopped && isDownNextOne && isHasNext() && !isFullDowningTaks()) {
            ResQuest resquest = dequeue();
            if (resquest != null) {
                DownController task = createTask(resquest);
                task.setDownCallback(this);
                task.start();
                runningTasks.put(resquest.url, task);
            }
        }
    }

    public void pause() {
        if (!stopped) {
            stopped = true;
            if (runningTasks != null) {
                // Tasks stay in the map and the queue is kept, so resume or start can pick them up
                // again.
                for (DownController task : runningTasks.values()) {
                    task.stop();
                }
            }
        }
    }

    public void resume() {
        // When tasks exist, each gets start(). When none exist, start() fills slots from the
        // queue, and an empty queue does nothing.
        if (stopped || (runningTasks == null || runningTasks.isEmpty())) {   // 已暂停，或当前没有正在下载的任务
            stopped = false;
            if (runningTasks != null && !runningTasks.isEmpty()) {
                for (DownController task : runningTasks.values()) {
                    task.start();
                }
            } else if (!pendingQueue.isEmpty()) {
                start();
            }
        }
    }

    public void setAppContext(Context ctx) {
        if (ctx == null) return;
        if (contextRef != null) contextRef.clear();
        contextRef = new WeakReference<>(ctx.getApplicationContext());
    }

    /**
     * 设置是否自动下载下一个
     */
    public void setAutoDownNextTask(boolean autodown) {
        autoDownNext = autodown;
    }

    /**
     * 设置同时下载的最大任务数
     */
    public void setMaxDowonTaskSize(int maxDowonTaskSize) {
        // No range check: 0 or less makes the fill loops start nothing and isFullDowningTaks
        // always true.
        this.maxTasks = maxDowonTaskSize;
    }

    public void start() {
        if (!pendingQueue.isEmpty() || runningTasks != null) {
            stopped = false;
            // 重新下载之前在下载中的任务
            if (runningTasks != null && !runningTasks.isEmpty()) {
                for (DownController task : runningTasks.values()) {
                    // Only stopped tasks are resumed, with the callback re-attached; running ones
                    // are left alone.
                    if (task.isStopped()) {
                        task.setDownCallback(this);
                        task.resume();
                    }
                }
            }
            if (!pendingQueue.isEmpty()) {
                // The map size is read once and i counts slots filled: with max 3, one running and
                // five waiting, i runs 1 and 2, so two start and three stay queued.
                int totalTasks = runningTasks.size();
                for (int i = totalTasks; i < maxTasks; i++) {
                    if (pendingQueue.isEmpty()) break;
                    ResQuest resquest = dequeue();
                    if (resquest != null) {
                        DownController task = createTask(resquest);
                        task.setDownCallback(this);
                        task.start();
                        runningTasks.put(resquest.url, task);
                    }
                }
            }
        }
    }

    public void start(final ResQuest resquest) {
        addDownResQuest(resquest);
        start();
    }

    public void stop() {
        // Destroys every running task and clears both the map and the queue; start afterwards has
        // nothing left to run.
        stopped = true;
        if (runningTasks != null) {
            for (DownController task : runningTasks.values()) {
                task.onDestroy();
            }
            runningTasks.clear();
        }
        synchronized (pendingQueue) {
            pendingQueue.clear();
        }
    }

    public void stopTask(String url) {
        if (runningTasks != null && url != null) {
            // The cancelled task's slot is refilled from the queue at once, whether or not the
            // queue is stopped or autoDownNext is off.
            DownController task = runningTasks.remove(url);
            if (task != null) task.onDestroy();
            // 继续新下载
            int totalTasks = runningTasks.size();
            for (int i = totalTasks; i < maxTasks; i++) {
                if (pendingQueue.isEmpty()) break;
                ResQuest resquest = dequeue();
                if (resquest != null) {
                    task = createTask(resquest);
                    task.setDownCallback(this);
                    task.start();
                    runningTasks.put(resquest.url, task);
                }
            }
        }
    }
}
