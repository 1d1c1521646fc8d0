/*
 * Reporting contract for one ad's lifecycle events; all methods take a ReportEntity except
 * reportError, which takes source and placement.
 */
package com.ms.sdk.report;

public interface AdReporter {

    void reportRewardOk(ReportEntity info);

    void reportAdShow(ReportEntity info);

    void reportAdComplete(ReportEntity info);

    void reportAdClick(ReportEntity info);

    void reportClose(ReportEntity info);

    void reportAdRequest(ReportEntity info);

    void reportAdExpose(ReportEntity info);

    void reportError(String adSource,String placementId);
}
