/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity (a host program, not rebuilt here): it keeps
 * the running activity as the engine's context and shows one Cocos2dxGLSurfaceView.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;
    private Cocos2dxGLSurfaceView glSurfaceView;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // Only the view is made here, unlike Cocos2d-x, whose onCreate also loads the native
        // libraries and sets a renderer.
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        setContentView(glSurfaceView);
    }

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    /** The engine hides its splash view; the stand-in has none. */
    public void hideBackgroundView() {
    }
}
