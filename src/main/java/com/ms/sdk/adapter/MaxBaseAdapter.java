/*
 * Turns a shown MAX ad into a JSON string holding revenue, network, ad unit, format, country, DSP
 * and waterfall details. Fullscreen adapters reach it through generateShowInfo, which passes the
 * context held by MsAdInitManager. The static impressionInfo can also be called directly with any
 * context. A JSONException stops the filling, but the fields put so far are still returned as
 * text.
 */
package com.ms.sdk.adapter;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.sdk.AppLovinSdk;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the MAX fullscreen adapters: the impression info of a shown ad is the JSON that the MAX
 * banner builds too.
 */
public abstract class MaxBaseAdapter extends MsBaseAdapter<MaxAd> {

    @Override
    public String generateShowInfo(MaxAd ad) {
        // Uses the context held in MsAdInitManager.mActRef; the country lookup below depends on
        // it.
        return impressionInfo(ad, MsAdInitManager.mActRef.get());
    }

    public static String impressionInfo(MaxAd ad, Context context) {
        JSONObject impressionData = new JSONObject();
        try {
            // Revenue is whatever MAX reports for this impression, while the currency is fixed as
            // USD below and not read from the ad.
            impressionData.put("Revenue", ad.getRevenue());
            impressionData.put("NetworkName", ad.getNetworkName());
            impressionData.put("AdUnitId", ad.getAdUnitId());
            impressionData.put("Currency", "USD");
            // Readers of this JSON must look for the format under the key exactly as spelled here.
            impressionData.put("AdFromat", ad.getFormat());
            // The country comes from the AppLovin SDK configuration for the given context, not
            // from the ad.
            impressionData.put("Country", AppLovinSdk.getInstance(context).getConfiguration().getCountryCode());
            // Missing DSP name or id is stored as the string "unknow".
            impressionData.put("DspName", ad.getDspName() == null ? "unknow" : ad.getDspName());
            impressionData.put("DspId", ad.getDspId() == null ? "unknow" : ad.getDspId());

            // Every waterfall entry writes the same keys. Only the last entry's latency
            // and credentials remain, and "error" keeps the value from the last entry that
            // had one.
            for (MaxNetworkResponseInfo responseInfo : ad.getWaterfall().getNetworkResponses()) {
                impressionData.put("latency", responseInfo.getLatencyMillis()); //latency,  延迟时间
                impressionData.put("credentials", responseInfo.getCredentials());
                if (responseInfo.getError() != null) { //如果错误有值就存下来
                    impressionData.put("error", responseInfo.getError());
                }
            }

        } catch (JSONException e) {
            // Fields put before the one that failed stay in the returned JSON.
            e.printStackTrace();
        }
        // With two waterfall entries, the first at 120 ms with no error and the second at 80 ms
        // with an error, the output carries latency 80 and the second entry's error.
        return impressionData.toString();
    }
}
