/*
 * Keeps a FIFO of download requests, skipping a url that is already waiting, and runs at most one
 * DownloadTask at a time in currentTask. addDownResQuest drops requests with an empty url or
 * savepath, hands a request for the running url to the current task, and queues the rest. start
 * turns the head of the queue into the current task with this queue as its end listener, and
 * onDownEnd clears the slot and chains the next request unless stopped. pause keeps everything and
 * stops the task, while stop destroys the task and empties the queue.
 */
package org.brironor.base.lib.network.down;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.brironor.base.lib.utils.Logger;
import org.brironor.base.lib.utils.NetUtils;

/**
 * 下载队列，同一时间最多下载1个任务。
 */
public final class DownQueue implements DownQueueListener {


    /**
     * Set by pause and stop and cleared by start and resume; onDownEnd reads it so no next task is
     * chained while the queue is paused or stopped.
     */
    private boolean stopped;
    /**
     * Requests wait here in arrival order; dequeue always takes index 0.
     */
    private Vector<ResQuest> pendingQueue = new Vector<>(4);
    private DownloadTask currentTask = null;
    /**
     * setAppContext must run before isNetConnected, which reads this reference without a null
     * check.
     */
    private WeakReference<Context> contextRef;

    private void enqueue(ResQuest resquest) {
        try {
            // A second request for a url already waiting is dropped, so the first request object
            // stays queued.
            if (isExist(resquest.url)) {
                return;
            }
            pendingQueue.add(resquest);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Vector.remove(0) throws on an empty queue, so callers check first: start uses the size it
     * just read and onDownEnd calls isHasNext.
     */
    private ResQuest dequeue() {
        synchronized (pendingQueue) {
            return pendingQueue.remove(0);
        }
    }

    public void addDownResQuest(ResQuest resquest) {
        if (TextUtils.isEmpty(resquest.url) || TextUtils.isEmpty(resquest.savepath)) {
            Logger.logInfo("addDownResQuest(), IllegalArgumentException: the url or savepath is null or empty.");
            return;
        }
        // 当前任务更新
        if (currentTask != null && currentTask.request != null) {
            // A request for the url being downloaded replaces the running task's request object
            // instead of being queued a second time.
            if (resquest.url.equals(currentTask.request.url)) {
                currentTask.request = resquest;
                return;
            }
        }
        enqueue(resquest);
    }

    public void deleteDownResquest(String url) {
        try {
            // 从任务队列删除
            if (pendingQueue.size() > 0) {
                // Matches are collected first and removed afterwards, because removing from the
                // Vector inside the for-each loop would throw ConcurrentModificationException.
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
            if (currentTask != null && currentTask.request != null && url.equals(currentTask.request.url)) {
                currentTask.onDestroy();
                currentTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isDowning() {
        // A task that exists but is paused counts as not downloading.
        return currentTask != null && !currentTask.isStopped();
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

    public boolean isHasNext() {
        synchronized (pendingQueue) {
            return pendingQueue.size() > 0;
        }
    }

    @Override
    public synchronized boolean isNetConnected() {
        Context context = contextRef.get();
        // A collected context is treated as connected.
        if (context == null) return true;
        return NetUtils.isNetworkAvailable(context);
    }

    public boolean isStoped() {
        return stopped;
    }

    @Override
    public synchronized void onDownEnd(boolean isDownNextOne, String url) {
        // The slot is cleared before chaining, so it is left empty when the queue is stopped, the
        // finisher declines chaining or nothing is waiting.
        currentTask = null;
        // 自动下载下一个
        if (!stopped && isDownNextOne && isHasNext()) {
            currentTask = new DownloadTask(dequeue());
            currentTask.endListener = this;
            currentTask.start();
        }
    }

    public void pause() {
        // Pause keeps both the current task and the pending queue, so resume or start can carry on
        // from them.
        if (!stopped) {
            stopped = true;
            if (currentTask != null) {
                currentTask.stop();
            }
        }
    }

    public void resume() {
        // Runs when paused or when idle: with a current task its start is called, and with none
        // start() takes the next queued request.
        if (stopped || currentTask == null) {
            stopped = false;
            if (currentTask != null) {
                currentTask.start();
            } else {
                start();
            }
        }
    }

    public void setAppContext(Context ctx) {
        if (ctx == null) return;
        if (contextRef != null) contextRef.clear();
        // The application context is stored rather than ctx, so the weak reference does not point
        // at an Activity.
        contextRef = new WeakReference<>(ctx.getApplicationContext());
    }

    public void start() {
        int size;
        synchronized (pendingQueue) {
            size = pendingQueue.size();
        }
        // Nothing happens when the queue is empty and no task exists. An existing task is resumed
        // only if stopped, and a running one is left alone, so start(ResQuest) during a download
        // just queues the request.
        if (size > 0 || currentTask != null) {
            stopped = false;
            if (currentTask != null) {
                if (currentTask.isStopped()) {
                    currentTask.endListener = this;
                    currentTask.resume();
                }
            } else if (size > 0) {
                currentTask = new DownloadTask(dequeue());
                currentTask.endListener = this;
                currentTask.start();
            }
        }
    }

    public void stop() {
        // Unlike pause, this destroys the current task and discards every pending request, so a
        // later start has nothing to run.
        stopped = true;
        if (currentTask != null) {
            if (currentTask != null) currentTask.onDestroy();
            currentTask = null;
        }
        synchronized (pendingQueue) {
            pendingQueue.clear();
        }
    }

    public void start(ResQuest resquest) {
        addDownResQuest(resquest);
        start();
    }

    /**
     * Per-request progress callbacks carried in ResQuest.processCallback; this class never calls
     * them itself.
     */
    public interface DownCallback {

        void onDownFail(ResQuest resquest, Exception e, int httpcode);

        void onDownStart(ResQuest resquest, long filesize);

        void onDownSuccess(ResQuest resquest);

        void onReceive(ResQuest resquest, long length, long filesize, long speed);
    }
}
