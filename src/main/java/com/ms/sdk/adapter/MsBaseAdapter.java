/*
 * Keeps the shared state of a full-screen style ad adapter: whether the ad is currently on screen,
 * when loading started and how long it took, a per-request id, the configuration info and a result
 * type. Subclasses call loadStart before a load and then loadEnd or one of the two sentinel
 * setters, and mark display through didShown and resetShown. isValid simply defers to the
 * subclass's isReady check.
 */
package com.ms.sdk.adapter;

import com.ms.sdk.adapter.common.MsAffInfo;

import app.storage.DataUtils;

import java.util.UUID;

public abstract class MsBaseAdapter<U> implements MsAdAdapter {
    protected MsBaseAdListener mMsBaseAdListener;
    //在显示之后，标记一下，保证不展示两次
    protected boolean isShown;
    protected long mLoadStartTimestamp;
    /**
     * Starts at -1, the same value loadCostTimeUnknown sets; loadCostTimeCache sets -2, and
     * loadEnd stores a measured duration instead.
     */
    protected long mLoadCostTimestamp = -1;
    protected MsAffInfo mAffInfo;
    private String mRequestId;
    protected int resType;
    protected long mLoadedTimestamp;

    protected void didShown() {
        isShown = true;
    }

    protected void resetShown() {
        isShown = false;
    }

    public boolean isValid() {
        return isReady();
    }

    public long getLoadedTimestamp() {
        return mLoadedTimestamp;
    }

    public void setMsBaseAdListener(MsBaseAdListener msBaseAdListener) {
        mMsBaseAdListener = msBaseAdListener;
    }

    public boolean isShown() {
        return isShown;

    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Each call replaces the id with the MD5 of a fresh random UUID; getRequestId returns null
     * until the first call.
     */
    public void generateRequestId() {
        mRequestId = DataUtils.md5(UUID.randomUUID().toString());
    }

    /**
     * Empty hook here; subclasses may override it to react when a bidding round finishes.
     */
    public void loadByBiddingComplete(boolean used) {

    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setLoadedTimestamp(long loadedTimestamp) {
        this.mLoadedTimestamp = loadedTimestamp;
    }

    protected void loadStart() {
        mLoadStartTimestamp = System.currentTimeMillis();
    }

    public void loadEnd() {
        // Elapsed milliseconds since the last loadStart, e.g. start at 1000 and end at 1350 gives
        // 350; without a prior loadStart the start is 0 and the result is the full current time.
        mLoadCostTimestamp = System.currentTimeMillis() - mLoadStartTimestamp;
    }

    public void loadCostTimeUnknown() {
        mLoadCostTimestamp = -1;
    }

    public void loadCostTimeCache() {
        mLoadCostTimestamp = -2;
    }

    public long getLoadCostTimestamp() {
        return mLoadCostTimestamp;
    }

    public MsAffInfo getAffInfo() {
        return mAffInfo;
    }


    public void setAffInfo(MsAffInfo affInfo) {
        mAffInfo = affInfo;
    }

    public abstract String generateShowInfo(U adInfo);

}
