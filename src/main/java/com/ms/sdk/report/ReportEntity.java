/*
 * Mutable carrier for one ad's report data, passed into every AdReporter event method except
 * reportError. adId, affInfo and affRewarded start as empty strings, while token starts as null.
 * Both constructors overwrite adId and token with their arguments, so nulls can still get in.
 */
package com.ms.sdk.report;

import com.ms.sdk.adapter.common.MsAffInfo;

public class ReportEntity {


    /**
     * A null value here makes every event method skip the report entirely.
     */
    private MsAffInfo affData;

    private String adId = "";

    private String token;

    /**
     * No constructor sets this; only setAffInfo does. Reporters URL-encode it, so setting it to
     * null makes those reports fail silently.
     */
    private String affInfo = "";

    private String affRewarded = "";

    public String getAffRewarded() {
        return affRewarded;
    }

    public MsAffInfo getAffData() {
        return affData;
    }

    public String getAdId() {
        return adId;
    }

    public String getToken() {
        return token;
    }

    public String getAffInfo() {
        return affInfo;
    }


    public void setAffRewarded(String affRewarded) {
        this.affRewarded = affRewarded;
    }




    public void setAffData(MsAffInfo affData) {
        this.affData = affData;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAffInfo(String affInfo) {
        this.affInfo = affInfo;
    }



    /**
     * Leaves affRewarded and affInfo at their empty-string defaults.
     */
    public ReportEntity(MsAffInfo affData,String adId,String token){
        this.affData = affData;
        this.adId = adId;
        this.token = token;
    }

    public ReportEntity(MsAffInfo affData,String adId,String token,String affRewarded){
        this.affData = affData;
        this.adId = adId;
        this.token = token;
        this.affRewarded = affRewarded;
    }
}
