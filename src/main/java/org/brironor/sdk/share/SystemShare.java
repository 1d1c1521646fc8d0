/*
 * Opens an Android share chooser for plain text, limited to apps whose package names do not
 * contain "android". It queries every activity handling ACTION_SEND with text/plain, builds one
 * package-targeted send intent per remaining match, and passes the first as the chooser's target
 * and the rest as initial intents. The singleton keeps the SdkListener set by init, but shareText
 * only logs and returns on each failure path without sending events.
 */
package org.brironor.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.brironor.sdk.SdkListener;
import org.json.JSONObject;

public class SystemShare {
    private static final String TAG = "SystemShareSdk :";
    protected static final String ERROR_SHARE_FAILED = "share_failed";

    private SdkListener listener;

    private static SystemShare instance;

    /**
     * Private so instances come only from getInstance.
     */
    private SystemShare() {}

    /**
     * The outer null check skips the lock once the instance exists; the inner one keeps two
     * threads that both saw null from creating two instances.
     */
    public static SystemShare getInstance() {
        if (instance == null) {
            synchronized (SystemShare.class) {
                if (instance == null) {
                    instance = new SystemShare();
                }
            }
        }
        return instance;
    }

    private List<ResolveInfo> queryShareActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager packageManager = context.getPackageManager();
        // MATCH_ALL asks the package manager not to filter the matches, so the list can include
        // every app declaring this filter.
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
    }

    private void notifyShareFailed(String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            if (listener != null) {
                listener.sendEvent(ERROR_SHARE_FAILED, jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化
    public void init(Activity activity, SdkListener systemShareListener) {
        Log.i(TAG, "initListener");
        // Only the listener is kept; the activity argument is not stored, and shareText uses its
        // own context.
        this.listener = systemShareListener;
    }

    /**
     * 分享文本信息
     */
    public void shareText(Context context, String txtContent) {
        // 列出传递文本信息的应用组件
        List<ResolveInfo> resInfos = queryShareActivities(context);

        Log.i(TAG, "getShareApps | size == " + resInfos.size());

        if (resInfos.size() > 0) {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent intent;
            for (ResolveInfo resInfo : resInfos) {
                ActivityInfo activityInfo = resInfo.activityInfo;
                Log.i(TAG, "packageName before == " + activityInfo.packageName);
                // Any package name containing the substring is skipped, so both android and names
                // such as com.android.mms are excluded.
                if (activityInfo.packageName.contains("android")) {
                    continue;
                } else {
                    Log.i(TAG, "packageName after == " + activityInfo.packageName);
                    // Each intent in the list targets one of the matched packages.
                    intent = new Intent();
                    intent.setPackage(activityInfo.packageName);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, txtContent);
                    intent.setType("text/plain");
                    targetedShareIntents.add(intent);
                }
            }
            Log.i(TAG, "targetedShareIntents size ==== " + targetedShareIntents.size());

            if (targetedShareIntents.size() > 0) {
                // The first targeted intent is removed to become the chooser's main intent, so
                // EXTRA_INITIAL_INTENTS gets only the rest; three kept matches give one target
                // plus two initial intents.
                intent = Intent.createChooser(targetedShareIntents.remove(0), "选择分享");
                if (intent != null) {
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                } else {
                    Log.i(TAG, "分享失败");
                    return;
                }

                // Uses the context passed to shareText; a missing handler is logged and the method
                // returns without notifying anyone.
                try {
                    // 启动分享页面
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.i(TAG, "找不到该分享应用组件");
                    return;
                }
            } else {
                Log.i(TAG, "找不到可分享的应用组件");
                return;
            }
        } else {
            Log.i(TAG, "没有可分享的应用组件");
            return;
        }
    }
}
