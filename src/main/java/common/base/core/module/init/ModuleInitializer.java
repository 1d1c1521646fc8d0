/*
 * Events are only logged, while Requests copy baseParams and their own params into a form body and
 * POST it off the calling thread. initFirst and initSecond read the context that
 * AppDataInitializer.init stores, so they do nothing if it has not run. Reports sent before
 * initSecond carry a null User-Agent. Normal reports run in order through one single-thread queue;
 * high-priority ones go to TaskExecutor.
 */
package common.base.core.module.init;

import net.jalvovia.FormParams;
import net.jalvovia.HttpUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import openup.core.base.runtime.tasks.TaskExecutor;
import platform.base.core.log.LogUtils;

/**
 * The SDKs' shared request state: the common parameters sent with every request (baseParams), the
 * environment parameters (extraParams), analytics events and fire-and-forget HTTP reports.
 */
public class ModuleInitializer {
    public static final Map<String, String> baseParams = Collections.synchronizedMap(new HashMap<String, String>());
    public static final Map<String, String> extraParams = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Names of once-only events already sent; add returns false for a name already present, and
     * Event.send uses that to skip the event.
     */
    private static final Set<String> sentOnce = Collections.synchronizedSet(new HashSet<String>());
    // Reports of normal priority are sent one after another, in the order they were made.
    private static final ExecutorService reportQueue = Executors.newSingleThreadExecutor();
    /**
     * Null until initSecond runs with a context set.
     */
    private static String userAgent;

    /**
     * Phase one: the app's package, sent with every request.
     */
    public static void initFirst() {
        android.content.Context context = AppDataInitializer.getContext();
        if (context != null) {
            addParam("__pkg", context.getPackageName());
        }
    }

    /**
     * Phase two: the User-Agent that the reports carry.
     */
    public static void initSecond() {
        android.content.Context context = AppDataInitializer.getContext();
        if (context != null) {
            userAgent = AppDataInitializer.getRequestKey(context);
        }
    }

    public static void addParam(String key, String value) {
        // A repeated key replaces the earlier value for every request sent afterwards.
        baseParams.put(key, value);
    }

    public static void addEnvParam(String key, String value) {
        // Stored separately from baseParams, and Request.send does not read it.
        extraParams.put(key, value);
    }

    public static Event create() {
        return new Event();
    }

    public static Request newRequest() {
        return new Request();
    }

    /**
     * An analytics event: a name and its parameters, written to the SDK log when sent.
     */
    public static class Event {
        private String name;
        private Map<String, String> params;
        private boolean once;
        private boolean realtime;

        public Event realtime() {
            realtime = true;
            return this;
        }

        /** Sent at most once per process under its name. */
        public Event once() {
            once = true;
            return this;
        }

        public Event event(String name) {
            this.name = name;
            return this;
        }

        public Event params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public void send() {
            // The set is touched only for once-events. Because HashSet holds null, two once-events
            // with no name share one slot, and only the first is logged.
            if (once && !sentOnce.add(name)) {
                return;
            }
            LogUtils.info((realtime ? "event(realtime) " : "event ") + name + " " + params);
        }
    }

    /**
     * A report: the common parameters and its own, POSTed as a form to its URL.
     */
    public static class Request {
        private String url;
        private Map<String, String> params;
        private boolean highPriority;

        /** Sent at once on the worker pool, ahead of the queued reports. */
        public Request highPriority() {
            highPriority = true;
            return this;
        }

        public Request url(String url) {
            this.url = url;
            return this;
        }

        public Request params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public void send() {
            final String body;
            // Iterating a Collections.synchronizedMap needs a manual lock on the map. The
            // request's own params are added after the common ones.
            synchronized (baseParams) {
                body = new FormParams().addMapParams(baseParams).addMapParams(params).toString();
            }
            // The URL and the body are both fixed now, so calling url or params again after send
            // does not change this report.
            final String target = url;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    HttpUtils.post(target, body, userAgent);
                }
            };
            // A default report waits behind earlier default reports in reportQueue. A
            // highPriority() report runs on TaskExecutor instead and does not wait for that queue.
            if (highPriority) {
                TaskExecutor.execute(task);
            } else {
                reportQueue.execute(task);
            }
        }
    }
}
