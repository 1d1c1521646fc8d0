/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: the clipboard, the writable path and the sound
 * callback that the game hands to the engine; the Lua function it is handed is ignored.
 */
package org.cocos2dx.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Cocos2dxHelper {

    static Cocos2dxSound.SoundLuaCallback luaCallback;

    public static int copyToClipboard(String text) {
        Context context = Cocos2dxActivity.getContext();
        if (context == null) {
            return 0;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return 1;
    }

    public static String getCocos2dxWritablePath() {
        Context context = Cocos2dxActivity.getContext();
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    public static void setLuaFunction(int function) {
    }

    public static void setLuaCallback(Cocos2dxSound.SoundLuaCallback callback) {
        luaCallback = callback;
    }
}
