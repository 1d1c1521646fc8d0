/*
 * Stand-in for the Cocos2d-x engine's GL view. There is no GL thread here, so queueEvent runs the
 * event at once; the pause and touch flags are ignored. Like the game's engine, it reports its size to the
 * game bridge.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import org.brironor.support.lib.GameSupportLib;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        // No renderer is set, unlike Cocos2d-x, so nothing is drawn and no GL thread is started.
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public static void setBlockPause(boolean block) {
    }

    public static void setMustBlockPause(boolean block) {
    }

    public void setMultipleTouchEnabled(boolean enabled) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        GameSupportLib.onGameSuraceLayout(w, h);
    }

    @Override
    public void queueEvent(Runnable r) {
        r.run();
    }
}
