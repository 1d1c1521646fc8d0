/*
 * Application class built on MultiDexApplication that logs when attachBaseContext and onCreate
 * run, then defers to the superclass; onLowMemory only calls super.
 */
package org.cocos2dx.lua;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import org.brironor.base.lib.utils.Logger;

public class GameApp extends MultiDexApplication {

  @Override
  protected void attachBaseContext(Context base) {
    Logger.logInfo(".... GameApp attachBaseContext()");
    super.attachBaseContext(base);
  }

  @Override
  public void onCreate() {
    Logger.logInfo(".... GameApp onCreate()");
    super.onCreate();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }
}
