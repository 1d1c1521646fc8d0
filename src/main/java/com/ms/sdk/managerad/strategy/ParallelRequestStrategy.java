/*
 * Loads ads for one placement config by requesting every configured aff at once, then hands out
 * the first valid loaded adapter in config order. setConfig must run first: it resets all state,
 * sets initNumber to the aff count and builds one group per aff. start, preload or obtainAdapter
 * then run loadRunnable, whose fillUp pass requests the first aff of each group through
 * LoadManager, with a ParallelLoadCallback for the results. That callback and
 * ParallelLoadErrorTask use the package fields retryCounts, groupByAff, initNumber and
 * adapterCache to retry failed affs with delays from SdkConfig. onAdShown removes a shown adapter
 * from the loaded map.
 */
package com.ms.sdk.managerad.strategy;

import android.content.Context;

import com.ms.sdk.MsSDK;
import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.config.SdkConfig;
import com.ms.sdk.adconfig.ConfigItem;
import com.ms.sdk.load.AdLoadListener;
import com.ms.sdk.load.LoadManager;

import net.ixtero.NetworkUtils;

import openup.base.NamedTask;
import openup.core.base.runtime.tasks.TaskExecutor;
import platform.base.core.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ParallelRequestStrategy implements AdRequestStrategy {

    /**
     * Static, so all strategy instances share one reference; fillUp and obtainAdapter set it again
     * from LoadManager.getInstance().
     */
    static volatile LoadManager adapterCache = LoadManager.getInstance();
    //原理上讲，同一个联盟不应该出现在多个group内
    Map<MsAffInfo, AffInfoGroup> groupByAff = new ConcurrentHashMap<>(); // <affInfo, AffInfoGroup>

    //每个联盟的重试次数 key: affInfo.getPrimaryKey(), value: times
    Map<String, Integer> retryCounts = new ConcurrentHashMap<>();
    /**
     * Affs of the current config in config order. obtainAdapter searches in this order, and
     * hasAffInfo and countValidAdapters scan copies of it.
     */
    private final List<MsAffInfo> affInfos = Collections.synchronizedList(new ArrayList<>());
    /**
     * Groups whose first aff each fill pass requests. setConfig holds this list's lock while it
     * clears state, and collectNextAffInfos holds it while reading.
     */
    private final List<AffInfoGroup> groups = Collections.synchronizedList(new ArrayList<>());
    private AffInfoGroup currentGroup;
    private final List<String> pendingKeys = Collections.synchronizedList(new ArrayList<>());
    private ConfigItem config;
    private NamedTask loadRunnable;
    /**
     * Set to the aff count by setConfig; 0 stops loadAd, fillUp and the error task from requesting
     * anything.
     */
    int initNumber;//可以请求到的个数
    /**
     * Set while a fill pass runs, so an overlapping fill task returns at once.
     */
    private AtomicBoolean fillingUp = new AtomicBoolean(false);
    /**
     * One ParallelLoadCallback, built with the application context, receives every load result of
     * this strategy.
     */
    private AdLoadListener<MsAffInfo> loadCallback;

    /**
     * Only the callback and loadRunnable are built here; config stays null and the aff lists stay
     * empty until setConfig.
     */
    public ParallelRequestStrategy(ConfigItem configItem) {
        if (loadCallback == null) {
            initLoadCallback(MsSDK.getContext().getApplicationContext());
        }

        if (loadRunnable == null) {
            initLoadRunnable();
        }
    }

    private void initLoadRunnable() {
        if (loadRunnable == null) {
            // Each run starts a fill pass with the SDK context; start, preload and obtainAdapter
            // schedule it.
            loadRunnable = new NamedTask("mLoadRunnable") {
                @Override
                public void run() {
                    showLog();
                    fillUp(MsSDK.getContext());
                }
            };
        }
    }

    private void initLoadCallback(final Context context) {
        loadCallback = new ParallelLoadCallback(this,context);
    }
    /**
     * Holds a group's affs in order, plus the affs that loadAd marked pending; onAdShown removes
     * them from pending again. setConfig builds one single-aff group per configured aff.
     */
    class AffInfoGroup{
        final ArrayList<MsAffInfo> infos;
        final ArrayList<MsAffInfo> pendingInfos;

        private AffInfoGroup(){
            infos = new ArrayList<>(1);
            pendingInfos = new ArrayList<>(1);
        }
        void removePending(MsAffInfo affInfo) {
            if (affInfo == null || pendingInfos.isEmpty()) {
                return;
            }
            pendingInfos.remove(affInfo);
        }

        /**
         * Matching by equals or by primary key keeps one pending entry per aff, even for distinct
         * objects with the same key.
         */
        void addPending(MsAffInfo affInfo) {
            if (affInfo == null) {
                return;
            }
            MsAffInfo info = findMatching(pendingInfos, affInfo);
            if (info == null) {
                pendingInfos.add(affInfo);
            }
        }

        void addInfo(MsAffInfo info){
            infos.add(info);
        }

        /**
         * Returns the first aff for a null argument, else the aff after the matching one. It
         * returns null when the match is last or absent, or when the group is empty. With infos
         * [A,B]: null gives A, A gives B, B gives null.
         */
        MsAffInfo nextAfter(MsAffInfo info){
            if(infos.size() > 0){
                if(info == null){
                    return infos.get(0);
                }
                MsAffInfo infoMatch = findMatching(infos , info);
                int next = infos.indexOf(infoMatch);
                if(next >= 0 && ((++next) < infos.size())){
                    return infos.get(next);
                }
            }
            return null;
        }

        /**
         * Looks up by equals first, then compares primary keys, and returns the stored element
         * rather than the argument.
         */
        private MsAffInfo findMatching(ArrayList<MsAffInfo> infos, MsAffInfo info) {
            int idx = infos.indexOf(info);
            if (idx < 0) {
                for (MsAffInfo msAffInfo : infos) {
                    if (msAffInfo.getPrimaryKey().equals(info.getPrimaryKey()))
                        return msAffInfo;
                }
                return null;
            }
            return infos.get(idx);
        }
    }


    /**
     * Requests one aff from LoadManager with loadCallback, so the result reaches
     * ParallelLoadCallback. It is skipped for a null aff, when initNumber is 0, or when offline,
     * and any Throwable is swallowed.
     */
    private void loadAd(Context context, MsAffInfo aff) {
        // initNumber = 0, 说明当前联盟无广告可填充
        if (aff != null && initNumber != 0) {
            try {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                AffInfoGroup group = groupByAff.get(aff);
                // The aff is marked pending in its group before the request is made.
                if (group != null)
                    group.addPending(aff);
                this.adapterCache.loadAd(config, aff, loadCallback);
            } catch (Throwable e) {
            }
        }
    }

    private AffInfoGroup createGroup(MsAffInfo aff) {
        AffInfoGroup group = new AffInfoGroup();
        group.addInfo(aff);
        return group;
    }

    /**
     * Schedules one fill pass as a task. Nothing is scheduled for a null context, a null config,
     * initNumber 0 or no network.
     */
    private void fillUp(final Context context) {
        if (context == null) {
            return;
        }

        // initNumber = 0, 说明当前联盟无广告可填充，请求结束
        if (config == null || initNumber == 0)
            return;

        try {

            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            TaskExecutor.execute(new NamedTask("fillup") {
                @Override
                public void run() {
                    // Only one pass runs at a time: a task that finds fillingUp already set exits,
                    // and finally clears the flag on every path.
                    if (!fillingUp.compareAndSet(false, true))
                        return;
                    try {
                        showLog();
                        adapterCache = LoadManager.getInstance();

                        ArrayList<MsAffInfo> nextAffs = collectNextAffInfos();
                        if (nextAffs != null && !nextAffs.isEmpty()) {
                            for (MsAffInfo aff : nextAffs) {
                                // Stops early if a new config set initNumber to 0 while the pass
                                // was running.
                                if (initNumber == 0) {
                                    break;
                                }
                                loadAd(context, aff);
                            }
                        }
                    } catch (Throwable err) {
                        err.printStackTrace();
                    } finally {
                        fillingUp.set(false);
                    }
                }

            });


        } catch (Throwable err) {
        }
    }

    /**
     * Runs loadAd as a task, so the error task and delayed reloads only queue the request.
     */
    final void loadAdAsync(final Context context, final MsAffInfo aff) {
        TaskExecutor.execute(new NamedTask("loadAdAsyn") {
            @Override
            public void run() {
                showLog();
                loadAd(context, aff);
            }
        });
    }
    /**
     * Compares aff lists without regard to order: the sizes must match and every left aff must be
     * contained in the right one. So [A,B] and [B,A] count as the same config.
     */
    private boolean isSameConfig(ConfigItem left, ConfigItem right) {
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        ArrayList<MsAffInfo> leftAffs = left.getAffInfos();
        ArrayList<MsAffInfo> rightAffs = right.getAffInfos();
        int size = leftAffs.size();
        if (size != rightAffs.size()) {
            return false;
        }
        if (leftAffs.isEmpty()) {
            return true;
        }

        for (MsAffInfo pair : leftAffs) {
            if (!rightAffs.contains(pair))
                return false;
        }
        return true;
    }

    /**
     * Copies affInfos under its lock and then matches by primary key, so the scan does not run
     * while setConfig clears the list.
     */
    final boolean hasAffInfo(String affKey) {
        ArrayList<MsAffInfo> affsSnapshot = null;
        synchronized (this.affInfos) {
            affsSnapshot = new ArrayList<MsAffInfo>(this.affInfos);
        }
        if (!affsSnapshot.isEmpty()) {
            for (MsAffInfo ai : affsSnapshot) {
                if (ai.getPrimaryKey().equals(affKey))
                    return true;
            }
        }
        return false;
    }

    /**
     * With checkOwner false, it returns true without asking LoadManager.
     */
    private boolean isOwnAdapter(boolean checkOwner, MsBaseAdapter adapter) {
        boolean isOwn = true;
        if (checkOwner) {
            isOwn = this.adapterCache.isOwnerKey(adapter.getAffInfo().getPrimaryKey());
        }
        return isOwn;
    }

    /**
     * Counts configured affs whose loaded adapter exists and is valid, scanning a copy of
     * affInfos.
     */
    final int countValidAdapters() {
        if (this.affInfos == null)
            return 0;
        ArrayList<MsAffInfo> copy = new ArrayList<MsAffInfo>(this.affInfos);
        int count = 0;
        if (!copy.isEmpty()) {
            Map<String, MsBaseAdapter> loadedAds = this.adapterCache.getLoadedAds();
            for (MsAffInfo info : copy) {
                MsBaseAdapter adapter = loadedAds.get(info.getPrimaryKey());
                if (adapter != null && adapter.isValid())
                    ++count;
            }
        }
        return count;
    }

    /**
     * Takes the first aff of each group in group order and drops equal duplicates. With groups
     * [A],[B],[C], a pass requests A, B and C.
     */
    private ArrayList<MsAffInfo> collectNextAffInfos() {
        //无视相同aff info
        ArrayList<MsAffInfo> nextInfos = new ArrayList<>();
        synchronized (groups) {
            AffInfoGroup groupAfter;
            Iterator<AffInfoGroup> groupIterator = groups.iterator();
            while (groupIterator.hasNext()) {
                groupAfter = groupIterator.next();
                MsAffInfo aff = groupAfter.nextAfter(null);
                if(aff != null && !nextInfos.contains(aff)){
                    nextInfos.add(aff);
                }
            }
            return nextInfos;
        }
    }

    /**
     * Retries until an aff's count reaches getTimeoutCount(). With a limit of 2: waits
     * getTimeout(0), then getTimeout(1), then stops.
     */
    final void scheduleReload(final Context context, final MsAffInfo info) {
        final String affKey = info.getPrimaryKey();
        int maxRetries = SdkConfig.getInstance().getTimeoutCount();
        // A missing entry counts as 0 tries, so the first reload of an aff waits getTimeout(0).
        Integer retries = retryCounts.containsKey(affKey) ? retryCounts.get(affKey) : 0;
        if (retries >= maxRetries) {
            return;
        }
        long delay = SdkConfig.getInstance().getTimeout(retries);

        final int nextRetries = retries + 1;
        TaskExecutor.executeDelayed(new NamedTask("reloadAd") {
            @Override
            public void run() {

                showLog();
                //拉取之间检查
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The count is stored only when the delayed task finds a network. If it is
                    // offline then, the reload is dropped and the count stays, so a later error
                    // retries with the same delay.
                    retryCounts.put(affKey, nextRetries);
                    loadAdAsync(context, info);
                }
            }
        }, delay);
    }

    @Override
    public void start(Context context) {

        if (config == null)
            return;
        if (loadRunnable == null) {
            initLoadRunnable();
        }

        // A running loadRunnable is left alone; otherwise any queued run is cancelled before it is
        // executed again.
        if (!loadRunnable.isRunnig()) {
            TaskExecutor.cancel(this.loadRunnable);
            TaskExecutor.execute(this.loadRunnable);
        }
    }

    @Override
    public void onAdShown(MsBaseAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Cleanup runs as a task: the shown adapter's key goes to removeLoadedAd, and the adapter
        // is dropped from its group's pending list.
        TaskExecutor.execute(new NamedTask("doAfterAdapterShowed") {
            @Override
            public void run() {
                showLog();
                if (adapter.getAffInfo() != null && adapter.getAffInfo().getPrimaryKey() != null) {
                    LogUtils.debug("doAfterAdapterShowed, remove from loaded map, key: " + adapter.getAffInfo().getPrimaryKey());
                    adapterCache.removeLoadedAd(adapter.getAffInfo().getPrimaryKey());
                    AffInfoGroup affInfoGroup = groupByAff.get(adapter.getAffInfo());
                    if (affInfoGroup != null)
                        affInfoGroup.removePending(adapter.getAffInfo());
                }
            }
        });
    }

    /**
     * Returns the adapter of the first aff, in config order, whose loaded adapter is valid, or
     * null. The preload flag also reschedules loadRunnable when it is not running.
     */
    @Override
    public MsBaseAdapter obtainAdapter(Context context, String pos, boolean preload) {

        if (adapterCache == null) {
            adapterCache = LoadManager.getInstance();
        }

        Map<String, MsBaseAdapter> loadedAds = adapterCache.getLoadedAds();
        MsBaseAdapter adapter = null;
        boolean empty;
        try {
            // If reading the loaded map throws, no adapter is returned, but a fill is still
            // triggered when preload is set.
            empty = loadedAds.isEmpty();
        } catch (Throwable t) {
            if (preload) {
                if (loadRunnable == null) {
                    initLoadRunnable();
                }

                if (!loadRunnable.isRunnig()) {
                    TaskExecutor.cancel(this.loadRunnable);
                    TaskExecutor.execute(this.loadRunnable);
                }
            }
            return null;
        }
        try {
            //有预加载的广告时按配置顺序查找
            if (!empty && affInfos != null) {
                ArrayList<MsAffInfo> affsSnapshot = new ArrayList<MsAffInfo>(affInfos);
                MsBaseAdapter found = null;
                if (!affsSnapshot.isEmpty()) {
                    for (MsAffInfo affInfo : affsSnapshot) {
                        LogUtils.debug(config.getUpPlacement()+ " peek, 根据affinfo_list配置排序开始 affInfo is " + affInfo.getPrimaryKey());

                        String key = affInfo.getPrimaryKey();
                        MsBaseAdapter tempAdapter = loadedAds.get(key);
                        if (tempAdapter == null) {
                            continue;
                        }

                        //失效的广告从缓存中移除
                        if (tempAdapter != null && !tempAdapter.isValid()) {
                            // Invalid entries are removed from the loaded map during the scan; one
                            // that was already shown is destroyed first. With affs [A,B], A
                            // invalid and B valid, A is removed and B is returned.
                            if (tempAdapter.isShown() && isOwnAdapter(false, tempAdapter)) {
                                tempAdapter.destroy();
                            }
                            loadedAds.remove(key);

                            continue;
                        }

                        tempAdapter.restoreForPreload();
                        found = tempAdapter;
                        break;
                    }
                }
                if (found != null) {
                    found.setResType(3);
                }
                adapter = found;
            }
        } catch (final Throwable err) {
        }


        if (preload) {
            if (loadRunnable == null) {
                initLoadRunnable();
            }

            //任务未在执行时重新调度
            if (!loadRunnable.isRunnig()) {
                TaskExecutor.cancel(this.loadRunnable);
                TaskExecutor.execute(this.loadRunnable);
            }

        }

        return adapter;
    }

    @Override
    public HashSet getValidAffNames() {
        // Reads config directly, so a non-null config must have been set; the names are the
        // mAffName of affs with a valid loaded adapter.
        ArrayList<MsAffInfo> affInfos = config.getAffInfos();
        HashSet affNames = new HashSet<String>(affInfos.size());
        for (MsAffInfo info : affInfos) {
            MsBaseAdapter adapter = adapterCache.getLoadedAd(info.getPrimaryKey());
            if (adapter != null && adapter.isValid()) {
                affNames.add(info.mAffName);
            }
        }
        return affNames;
    }

    @Override
    public void preload(Context context) {
        // Unlike start, it cancels nothing, and a newly created loadRunnable is executed without a
        // running check.
        if (config == null)
            return;
        LogUtils.debug("ParallelRequestStrategy preload is called: " + config.getUpPlacement());
        if (loadRunnable == null) {
            initLoadRunnable();
        } else {
            if (loadRunnable.isRunnig()) {
                return;
            }
        }
        TaskExecutor.execute(loadRunnable);
    }


    @Override
    public void setConfig(ConfigItem configItem) {

        LogUtils.debug("requestStrategy setConfigItem " + configItem);

        ConfigItem lastConfig = config;
        // The call is ignored for the same object or for an aff list that is equal apart from
        // order. Otherwise all per-config structures and all retry counts are cleared before the
        // rebuild.
        if (lastConfig == configItem) {
            return;
        }
        if (lastConfig != null && isSameConfig(configItem, lastConfig)) {
            return;
        }

        config = configItem;
        // Clearing fillingUp lets a fill for the new config start while an old pass is still
        // finishing.
        fillingUp.set(false);
        synchronized (groups) {
            affInfos.clear();
            groups.clear();
            groupByAff.clear();
            pendingKeys.clear();
            retryCounts.clear();
            currentGroup = null;
        }

        // A null config stops filling: initNumber drops to 0, and loadRunnable is cancelled and
        // dropped, to be rebuilt by the next call that needs it.
        if (config == null) {
            initNumber = 0;
            if(loadRunnable != null){
                TaskExecutor.cancel(loadRunnable);
                loadRunnable = null;
            }
            return;
        }
        // initNumber equals the aff count, for example 3 for affs [A,B,C].
        initNumber = config.getAffInfos().size();
        if (initNumber == 0) {
            LogUtils.warn("mInitNumber == 0， 结束当前广告层的任何请求");
            return;
        }
        if (config.getAffInfos().isEmpty()) {
            LogUtils.warn("当前联盟列表为空， 结束当前广告层的任何请求");
            initNumber = 0;
            return;
        }

        //初始化affinfos和分组
        if (config.getAffInfos() != null)
            affInfos.addAll(config.getAffInfos());

        ArrayList<AffInfoGroup> newGroup = new ArrayList<AffInfoGroup>(affInfos.size());
        AffInfoGroup group;
        // Each aff gets its own single-aff group in groupByAff, and all affs are also collected
        // into currentGroup.
        for(MsAffInfo aff : affInfos){
            group = createGroup(aff);
            groupByAff.put(aff, group);
            if(!newGroup.contains(group)){
                newGroup.add(group);
            }
            if (currentGroup == null) {
                currentGroup = new AffInfoGroup();
            }
            currentGroup.addInfo(aff);
            group.removePending(aff);
            if (group.infos.size() == 0 ){
                groupByAff.remove(aff);
            }
        }


        //把group加入groups队列
        synchronized (groups) {
            // Because initNumber equals the aff count here, min(initNumber, size) moves every
            // group into groups in config order. With [A,B,C], groups becomes [A],[B],[C].
            if(newGroup.size() > 0){
                if(initNumber < 0){
                    groups.addAll(newGroup);
                }
                else if(initNumber > 0 ){
                    if(newGroup.size() > 0){
                        for(int i = Math.min(initNumber, newGroup.size()); i > 0 && newGroup.size()>0; --i){
                            group = newGroup.remove(0); //按配置顺序出队
                            groups.add(group);
                        }
                    }
                }
            }
        }
    }

}
