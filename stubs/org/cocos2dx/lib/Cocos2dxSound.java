/* Stand-in for the Cocos2d-x engine's sound player: only the callback the game registers. */
package org.cocos2dx.lib;

public class Cocos2dxSound {

    public interface SoundLuaCallback {
        void onSoundLoadComplete(String path, int effectID);
    }
}
