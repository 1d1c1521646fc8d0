/*
 * Wraps a Runnable with an optional start delay, a state flag and an error callback. run marks the
 * state running and spins, yielding, until the delay has passed. It then runs the wrapped
 * runnable, catching any Throwable, printing it and passing it to errorCallback, and marks done in
 * all cases. reset returns the state to idle for reuse, and the setters return this so calls can
 * be chained.
 */
package org.brironor.base.lib.task;

/**
 * 包装 {@link Runnable}，允许设置执行延迟，默认无延迟。
 */
@SuppressWarnings("WeakerAccess")
public class DelayedRunnable implements Runnable {

    final byte STATE_IDLE = -1;      // 初始状态
    final byte STATE_RUNNING = 1;    // 运行状态
    final byte STATE_DONE = 0;       // 完成状态

    Runnable runnable;
    /**
     * Milliseconds compared against System.currentTimeMillis; zero or a negative value skips the
     * wait.
     */
    long delay = 0;
    byte state = STATE_IDLE;
    ErrorCallback errorCallback;

    public DelayedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public DelayedRunnable() {
    }

    public boolean isDone() {
        return state == STATE_DONE;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public void reset() {
        state = STATE_IDLE;
    }

    public DelayedRunnable setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public DelayedRunnable setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public DelayedRunnable setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    @Override
    public void run() {
        state = STATE_RUNNING;
        try {
            if (delay > 0) {
                final long startTime = System.currentTimeMillis();
                // A busy wait: with a delay of 500 the calling thread stays occupied, only
                // yielding, for about 500 ms before the runnable starts.
                while (System.currentTimeMillis() - startTime < delay)
                    Thread.yield();
            }
            // A null runnable throws NullPointerException here, which the catch below hands to
            // errorCallback.
            runnable.run();
        } catch (Throwable error) {
            error.printStackTrace();
            if (errorCallback != null) {
                // A throwing callback is caught as well, so run never lets an exception escape.
                try {
                    errorCallback.onError(error);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } finally {
            // Set in finally, so isDone is true after a failed run as well; it does not mean
            // success.
            state = STATE_DONE;
        }
    }

    public interface ErrorCallback {

        void onError(Throwable error);
    }
}
