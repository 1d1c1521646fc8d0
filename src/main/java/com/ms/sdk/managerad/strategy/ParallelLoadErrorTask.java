/*
 * Runs the follow-up for one failed aff load. It stops when the strategy has nothing to fill or
 * the aff is no longer configured. When none of the aff's group has a valid loaded adapter, it
 * tries the next aff in that group. Then it asks the strategy for a delayed reload, unless the
 * error message is null or equals adapter_factory_return_null.
 */
package com.ms.sdk.managerad.strategy;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAffInfo;

import openup.base.NamedTask;

import java.util.Map;

class ParallelLoadErrorTask extends NamedTask {
    final MsAffInfo info;
    final String message;
    final ParallelLoadCallback callback;

    ParallelLoadErrorTask(ParallelLoadCallback callback, String name, MsAffInfo aff, String error) {
        super(name);
        this.callback = callback;
        this.info = aff;
        this.message = error;
    }

    @Override
    public void run() {
        // Any Throwable from the follow-up is caught here, so it does not leave the task.
        try {
            onErrorTask();
        } catch (Throwable error) {
        }
    }

    private void onErrorTask() {
        showLog();
        // initNumber is 0 when the current config has no affs, so nothing may be requested.
        if (callback.strategy.initNumber == 0) {
            return;
        }

        String affKey = info.getPrimaryKey();
        boolean inConfig = callback.strategy.hasAffInfo(affKey);
        if (!inConfig) {
            return;
        }
        int tried = 0;
        if (callback.strategy.retryCounts.containsKey(affKey)) {
            tried = callback.strategy.retryCounts.get(affKey);
        }
        //组内没有可用广告时加载组内的下一个联盟
        ParallelRequestStrategy.AffInfoGroup group = callback.strategy.groupByAff.get(info);
        // A group counts as served when any of its affs already has a valid adapter in the loaded
        // map. Only when none has one is the next aff of the group requested.
        if(group != null && group.infos.size() > 0){
            Map<String, MsBaseAdapter> loadedAds = callback.strategy.adapterCache.getLoadedAds();
            boolean find = false;
            for(MsAffInfo info : group.infos){
                MsBaseAdapter adapter = loadedAds.get(info.getPrimaryKey());
                if(adapter != null && adapter.isValid()){
                    find = true;
                    break;
                }
            }
            MsAffInfo nextInfo = group.nextAfter(info);
            if (!find && nextInfo != null && callback.strategy.initNumber > 0 ) {
                int affsSize = callback.strategy.countValidAdapters();

                String nextAffKey = nextInfo.getPrimaryKey();
                Integer nextTries = 0;
                // The next aff is loaded only if it has no retry entry yet. Storing 1 marks it, so
                // repeated errors do not start it again. The same count later sets its
                // scheduleReload delay.
                if (!callback.strategy.retryCounts.containsKey(nextAffKey)) {
                    nextTries =nextTries+1;
                    callback.strategy.retryCounts.put(nextAffKey, nextTries);
                    callback.strategy.loadAdAsync(callback.context, nextInfo);
                }
            }
        }


        // The number of reloads is limited by retryCounts inside scheduleReload.
        if (this.message != null && !this.message.equals("adapter_factory_return_null")) {
            callback.strategy.scheduleReload(this.callback.context, info);
        }
    }
}
