/*
 * Forwards non-null messages to Android Logcat as error or info entries; null messages are
 * silently dropped.
 */
package org.brironor.db.lib.log;

import android.util.Log;

public class DbLog {
    //错误日志
    public static void error(String error){
        if(error == null){
            return;
        }

        Log.e("cocos2d_DB.Game__1",error);
    }
    //信息日志
    public static void info(String info){
        if(info == null){
            return;
        }

        Log.i("cocos2d_DB.Game_1",info);
    }
}
