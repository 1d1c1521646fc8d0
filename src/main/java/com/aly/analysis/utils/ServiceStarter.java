/*
 * Holds the start step called during SDK start-up; the method body is empty, so the call returns
 * at once with no effect.
 */
package com.aly.analysis.utils;

import android.content.Context;

/**
 * Background start-up of the SDK, run on its own thread by AnalysisController.start. The sending
 * loop is ServiceManager's; nothing in the project names further work for this step.
 */
public class ServiceStarter {

    public static void start(Context context) {
    }
}
