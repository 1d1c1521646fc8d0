/* Stand-in for the Cocos2d-x engine's web view helper: with no Lua side to ask, every load may start. */
package org.cocos2dx.lib;

public class Cocos2dxWebViewHelper {

    public static boolean _shouldStartLoading(int index, String url) {
        return true;
    }
}
