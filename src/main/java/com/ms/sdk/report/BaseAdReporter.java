/*
 * Turns ad lifecycle events into server reports. Each event method checks that the entity and its
 * affData are non-null, builds a parameter map from the entity, and sends it with
 * ModuleInitializer.newRequest() to a URL that the subclass supplies through the abstract getters.
 * Only show and close requests are marked high priority. Each method catches every Throwable and
 * drops it, so a failed report never reaches the ad flow; reportRewardOk and reportClose also log
 * an error when the entity check fails.
 */
package com.ms.sdk.report;

import com.ms.sdk.adapter.common.MsAdType;

import com.ms.sdk.strings.ConfigLoader;

import app.webview.useragent.UserAgentResolver;

import common.base.core.module.init.ModuleInitializer;
import platform.base.core.log.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public abstract class BaseAdReporter implements AdReporter {

    /**
     * Sends aff JSON (when present), aff info, ad id and token. URLEncoder.encode throws on a null
     * affInfo, so an entity whose affInfo was set to null sends nothing here, in click or in
     * request.
     */
    @Override
    public void reportRewardOk(ReportEntity entity){
        if(entity != null && entity.getAffData() != null){
            try {
                HashMap<String,String> map = new HashMap<>();
                if(entity.getAffData().mAffJson != null){
                    map.put(ConfigLoader.KEY_AFF_JSON, URLEncoder.encode(entity.getAffData().mAffJson, UserAgentResolver.userAgentHj));
                }
                map.put("__s_aff_info", URLEncoder.encode(entity.getAffInfo(), UserAgentResolver.userAgentHj));
                map.put(ConfigLoader.KEY_AD_ID,entity.getAdId());
                map.put(ConfigLoader.KEY_TOKEN,entity.getToken());

                ModuleInitializer.newRequest()
                        .url(getRewardEndpoint())
                        .params(map)
                        .send();
            } catch (Throwable e) {
            }
        } else{
            LogUtils.error("entity is null in reportRewardOk");
        }
    }

    /**
     * Unlike click, this omits aff info and sends affRewarded under the show-specific rewarded
     * key.
     */
    @Override
    public void reportAdShow(ReportEntity entity) {
        try {
            if (entity != null && entity.getAffData() != null){
                HashMap<String, String> map = new HashMap<>();

                if (entity.getAffData().mAffJson != null) {
                    map.put(ConfigLoader.KEY_AFF_JSON, URLEncoder.encode(entity.getAffData().mAffJson, UserAgentResolver.userAgentHj));
                }

                map.put(ConfigLoader.KEY_TOKEN,entity.getToken());
                 map.put(ConfigLoader.KEY_SHOW_REWARDED,entity.getAffRewarded());

                map.put(ConfigLoader.KEY_AD_ID,entity.getAdId());

                ModuleInitializer.newRequest().highPriority()
                        .url(getShowEndpoint())
                        .params(map)
                        .send();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The aff JSON is encoded without a null check, so a null mAffJson throws inside encode and
     * the catch drops the whole report.
     */
    @Override
    public void reportAdComplete(ReportEntity entity){
        try {
            if (entity != null && entity.getAffData() != null){
                HashMap<String, String> map = new HashMap<>();

                map.put(ConfigLoader.KEY_AFF_JSON,java.net.URLEncoder.encode(entity.getAffData().mAffJson, UserAgentResolver.userAgentHj));
                map.put(ConfigLoader.KEY_REWARDED,entity.getAffRewarded());
                map.put(ConfigLoader.KEY_AD_ID,entity.getAdId());

                // The extra field depends on the subclass's ad type: reward video adds the token,
                // interstitial sends affRewarded under the ad source key, and any other type adds
                // neither.
                if(getAdType() == MsAdType.REWARDVIDEO){
                    map.put(ConfigLoader.KEY_TOKEN,entity.getToken());
                }else if(getAdType() == MsAdType.INTERSTITIAL){
                    map.put(ConfigLoader.KEY_AD_SOURCE,entity.getAffRewarded());
                }

                ModuleInitializer.newRequest()
                        .url(getCompleteEndpoint())
                        .params(map)
                        .send();
            }
        } catch (Throwable e) {
        }
    }



    /**
     * Carries the same fields as reportRewardOk; only the endpoint differs.
     */
    @Override
    public void reportAdClick(ReportEntity entity) {
        try {
            if (entity != null && entity.getAffData() != null){
                HashMap<String, String> map = new HashMap<>();

                if (entity.getAffData().mAffJson != null) {
                    map.put(ConfigLoader.KEY_AFF_JSON,URLEncoder.encode(entity.getAffData().mAffJson, UserAgentResolver.userAgentHj));
                }

                map.put("__s_aff_info",URLEncoder.encode(entity.getAffInfo(), UserAgentResolver.userAgentHj));
                map.put(ConfigLoader.KEY_TOKEN,entity.getToken());
                map.put(ConfigLoader.KEY_AD_ID,entity.getAdId());

                ModuleInitializer.newRequest().url(getClickEndpoint())
                        .params(map)
                        .send();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Here the rewarded flag goes under the literal key "aff_rewarded" rather than a ConfigLoader
     * key.
     */
    @Override
    public void reportClose(ReportEntity entity){
        if(entity != null && entity.getAffData() != null){

            try {
                HashMap<String,String> map = new HashMap<>();

                if (entity.getAffData().mAffJson != null){
                    map.put(ConfigLoader.KEY_AFF_JSON,URLEncoder.encode(entity.getAffData().mAffJson, UserAgentResolver.userAgentHj));
                }

                map.put(ConfigLoader.KEY_TOKEN,entity.getToken());
                map.put(ConfigLoader.KEY_AD_ID,entity.getAdId());
                map.put("aff_rewarded",entity.getAffRewarded());

                ModuleInitializer.newRequest().highPriority()
                        .url(getCloseEndpoint())
                        .params(map)
                        .send();
            } catch (Throwable e) {
            }
        } else {
            LogUtils.error("entity is null in reportClose");
        }
    }

    /**
     * The only report that sends every entity field, with aff JSON encoded unconditionally as in
     * complete.
     */
    @Override
    public void reportAdRequest(ReportEntity entity) {
        try {
            if (entity != null && entity.getAffData() != null){
                HashMap<String, String> map = new HashMap<>();
                map.put(ConfigLoader.KEY_AFF_JSON,java.net.URLEncoder.encode(entity.getAffData().mAffJson, UserAgentResolver.userAgentHj));
                map.put(ConfigLoader.KEY_TOKEN,entity.getToken());
                map.put(ConfigLoader.KEY_AD_ID,entity.getAdId());
                map.put("__s_aff_info",URLEncoder.encode(entity.getAffInfo(), UserAgentResolver.userAgentHj));
                map.put(ConfigLoader.KEY_REWARDED,entity.getAffRewarded());

                ModuleInitializer.newRequest().url(getRequestEndpoint())
                        .params(map)
                        .send();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sends two requests: one to the subclass's expose endpoint and one to the fixed reward video
     * expose endpoint, which interstitial exposes reach as well.
     */
    @Override
    public void reportAdExpose(ReportEntity entity){
        try {
            if (entity != null && entity.getAffData() != null){
                HashMap<String, String> map = new HashMap<>();

                if (entity.getAffData().mAffJson != null) {
                    map.put(ConfigLoader.KEY_AFF_JSON,java.net.URLEncoder.encode(entity.getAffData().mAffJson, UserAgentResolver.userAgentHj));
                }
                map.put(ConfigLoader.KEY_TOKEN,entity.getToken());
                map.put(ConfigLoader.KEY_EXPOSE_REWARDED,entity.getAffRewarded());

                ModuleInitializer.newRequest().url(getExposeEndpoint())
                        .params(map)
                        .send();

                // the expose is sent once more to the reward video expose endpoint, with the ad id added
                map.put(ConfigLoader.KEY_AD_ID,entity.getAdId());
                ModuleInitializer.newRequest().url(ConfigLoader.REWARD_VIDEO_EXPOSE_ENDPOINT)
                        .params(map)
                        .send();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Needs no entity; placement id and source are put into the map as given, null included.
     */
    @Override
    public void reportError(String adSource, String placementId){
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(ConfigLoader.KEY_PLACEMENT_ID, placementId);
            map.put(ConfigLoader.KEY_AD_SOURCE, adSource);

            ModuleInitializer.newRequest().url(getErrorEndpoint())
                    .params(map)
                    .send();
        } catch (Throwable e) {

        }
    }

    /**
     * Each endpoint getter supplies the URL for one event method above; the subclasses return
     * ConfigLoader constants.
     */
    public abstract String getShowEndpoint();

    public abstract String getCompleteEndpoint();

    public abstract String getCloseEndpoint();

    public abstract String getClickEndpoint();

    public abstract String getRequestEndpoint();

    public abstract String getExposeEndpoint();

    public abstract String getRewardEndpoint();

    /**
     * Read only by reportAdComplete, to pick the type-specific field.
     */
    public abstract MsAdType getAdType();

    public abstract String getErrorEndpoint();
}
