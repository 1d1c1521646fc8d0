/*
 * Wraps a Runnable with a name and a status byte that run moves idle, running, done; resetStatus
 * returns it to idle for reuse, and setExeRun can supply the runnable after construction.
 */
package openup.base;

/**
 * Runnable wrapper with three states: idle (-1), running (1) and done (0). Done is set even when
 * the wrapped runnable throws.
 */
public class NamedTask implements Runnable {

    /**
     * Done is 0, the byte default, so without status's explicit start a new task would read as
     * done.
     */
    final byte statusIdle = -1;
    final byte statusRunning = 1;
    final byte statusDone = 0;

    byte status = statusIdle;

    Runnable runnable;

    String name;

    public NamedTask(String name, Runnable runnable) {
        this.runnable = runnable;
        this.name = name;
    }

    public NamedTask(String name) {
        this.name = name;
    }

    public boolean isDone() {
        return status == statusDone;
    }

    public boolean isIDEL() {
        return status == statusIdle;
    }

    public boolean isRunnig() {
        return status == statusRunning;
    }

    public void resetStatus() {
        status = statusIdle;
    }

    /**
     * Empty hook that run calls before the wrapped runnable. Subclasses override it.
     */
    public void showLog() {

    }
    @Override
    public void run() {
        status = statusRunning;
        try {
            showLog();
            // With the name-only constructor there is no runnable, so this throws
            // NullPointerException. The exception is caught, and the task still ends as done.
            runnable.run();
        } catch (Exception e) {
            // Only Exception is caught; an Error still propagates, though finally marks the task
            // done first.
            e.printStackTrace();
        } finally {
            status = statusDone;
        }
    }

    public void setExeRun(Runnable runnable) {
        this.runnable = runnable;
    }
}
