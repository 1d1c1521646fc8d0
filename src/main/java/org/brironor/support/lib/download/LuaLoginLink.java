/*
 * Connects SDK login, platform and activity-result calls to the game and passes login results and
 * deep links to Lua through LuaInvoke.invokeLua. Deep links that arrive before loginFinished are
 * kept in pendingLinks and replayed on the work thread pool once it is called. Later links are
 * parsed and sent at once.
 */
package org.brironor.support.lib.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.SdkManager;
import org.brironor.sdk.login.LoginListener;
import org.json.JSONObject;

public class LuaLoginLink {
    /**
     * Set by loginFinished; nothing in this class clears it, so closePlatform does not turn
     * buffering back on.
     */
    private static boolean loggedIn;
    /**
     * Holds deep-link queries until login finishes; it is null when none are waiting and is
     * dropped after replay.
     */
    private static ArrayList<String> pendingLinks;

    public static boolean isLoggedIn(){
        return loggedIn;
    }

    /**
     * 登录
     * @param context
     */
    public static void login(Context context) {
        // Type 2 is passed to the SDK and reported as type in both results, whatever type the
        // callback receives. Success sends status true with the token, and failure sends status
        // false with the error code, both as login_call.
        SdkManager.login(context, 2, new LoginListener() {
            @Override
            public void onSuccess(int type, String token) {
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("token", token);
                    jsonObject.put("type", 2);
                    LuaInvoke.invokeLua(LuaInvoke.LOGIN_CALL, jsonObject.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int type, int code) {
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", false);
                    jsonObject.put("code", code);
                    jsonObject.put("type", 2);
                    LuaInvoke.invokeLua(LuaInvoke.LOGIN_CALL, jsonObject.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loginFinished(){
        loggedIn = true;
        Logger.logError("__linkdata loginFinished linkDataList "+pendingLinks);
        if(pendingLinks != null){
            // The replay sends each held query in arrival order through notifyDeepLink, which now
            // sends directly because loggedIn is already true.
            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    for(String ld: pendingLinks){
                        notifyDeepLink(ld);
                    }
                    pendingLinks = null;
                }
            }), 500L);
        }
    }

    /**
     * 打开平台
     * @param type
     */
    public static void openPlatform(int type) {
        // Hands the given type to SdkManager.initDelegate without touching login state or held
        // links.
        SdkManager.initDelegate(type);
    }

    /**
     * 关闭平台
     */
    public static void closePlatform() {
        SdkManager.logout();
    }

    /**
     * After login the query is sent at once; before it, the query is appended, duplicates
     * included, to a list created on first use.
     */
    public static void notifyDeepLink(final String query) {
        Logger.logError("__linkdata notifyQueryData: "+query + ", isLogined:"+loggedIn);
        try {
            if(loggedIn){
                sendDeepLinkToLua(query);
            }else{
                if(pendingLinks == null){
                    pendingLinks = new ArrayList<>(4);
                }
                pendingLinks.add(query);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //act=game&actval=xx&page=xx
    private static void sendDeepLinkToLua(String query) {
        // Empty queries are ignored, values are used as they appear without URL decoding, and a
        // repeated key keeps its last value. Example:
        // "a=1&deep_link_value=<package>://game?act=game&actval=7" is cut to "act=game&actval=7",
        // which gives act "game" and actval "7", with that text as body.
        String act = null;
        String actval = null;
        try{
            if(TextUtils.isEmpty(query)){
                return;
            }
            // If the query embeds "deep_link_value=<package>://game?", only the part after it is
            // kept, also when the query starts with it.
            String scheme = "deep_link_value="+Cocos2dxActivity.getContext().getPackageName()+"://game?";
            int index = query.indexOf(scheme);
            if(index >= 0){
                query = query.substring(index+scheme.length());
            }
            String[] parts = query.split("&");
            if(parts == null || parts.length == 0){
                Logger.logError("__linkdata 错误的推广数据："+query);
                return;
            }
            for(String p: parts){
                // An actval= part never matches this test, because its fourth character is v and
                // not =.
                if(p.startsWith("act=")){
                    act = p.substring(4);
                }else if(p.startsWith("actval=")){
                    actval = p.substring(7);
                }
            }
            // Without act nothing is sent; a missing actval is only logged, and the actval key is
            // left out of the JSON.
            if(TextUtils.isEmpty(act)){
                Logger.logError("__linkdata 错误的推广数据, 未找到act参数 ："+query);
                return;
            }
            if(TextUtils.isEmpty(actval)){
                Logger.logError("__linkdata 推广数据可能有错, 未找到actval参数 ："+query);
            }
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("act", act);
            if (actval != null) {
                jsonObject.put("actval", actval);
            }
            // body carries the query after any scheme prefix was cut off, not the text as it was
            // received.
            jsonObject.put("body", query);
            String content = jsonObject.toString();
            Logger.logInfo("__linkdata notifyQueryDataToLua:" + content);
            LuaInvoke.invokeLua(LuaInvoke.DEEPLINK_QUERY, content);
        }catch (Exception e){
        }
    }

    /**
     *  退出平台
     */
    public static void destroySdk(){
        SdkManager.destroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        SdkManager.onActivityResult(requestCode, resultCode, data);
    }
}
