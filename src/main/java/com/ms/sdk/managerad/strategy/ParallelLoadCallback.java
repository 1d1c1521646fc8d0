/*
 * Receives load results for one ParallelRequestStrategy and feeds its retry state. An error is
 * passed to a ParallelLoadErrorTask run by TaskExecutor. A successful load clears the aff's entry
 * in the strategy's retryCounts.
 */
package com.ms.sdk.managerad.strategy;

import android.content.Context;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.load.AdLoadListener;
import com.ms.sdk.load.LoadManager;

import openup.core.base.runtime.tasks.TaskExecutor;

class ParallelLoadCallback implements AdLoadListener<MsAffInfo>{
    final Context context;
    final ParallelRequestStrategy strategy;
    ParallelLoadCallback(ParallelRequestStrategy strategy,Context context){
        this.strategy = strategy;
        this.context = context;
    }
    @Override
    public void onError(MsAffInfo aff, String error) {
        handleError(aff,error);
    }

    public void handleError(MsAffInfo aff,String error){
        // The error follow-up runs as a task on TaskExecutor, not inside this callback.
        ParallelLoadErrorTask errorCallbackTask = new ParallelLoadErrorTask(this, "createLoadCallback onerror", aff, error);
        TaskExecutor.execute(errorCallbackTask);
    }
    @Override
    public void onBidded(MsAffInfo obj,double price,String currency , String extra) {
        handleBidded(obj,price,currency,extra);
    }
    public void handleBidded(MsAffInfo obj,double price,String currency , String extra){

    }
    @Override
    public void onLoaded(MsAffInfo obj) {
        handleLoaded(obj);
    }
    public void handleLoaded(MsAffInfo aff){
        try{
            String affKey = aff.getPrimaryKey();
            // Results for affs that are no longer in the current config are ignored, for example
            // after setConfig replaced it.
            if(!this.strategy.hasAffInfo(affKey)){
                return;
            }

            MsBaseAdapter adapter = LoadManager.getInstance().getLoadedAd(affKey);
            boolean isHasMap = adapter != null;
            // A load reported as done but with no entry in LoadManager's loaded map is handled as
            // an error, which can lead to a reload.
            if(!isHasMap){
                handleError(aff, affKey+" from loaded map is null");
                return;
            }
            // Dropping the retry count means a later failure of this aff starts its backoff again
            // from getTimeout(0).
            this.strategy.retryCounts.remove(affKey);
        }catch(Throwable e){
        }
    }

}
