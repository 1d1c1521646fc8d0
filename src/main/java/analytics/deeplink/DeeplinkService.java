/*
 * Marker interface that types the deeplink service as a BaseService and declares no methods of its
 * own.
 */
package analytics.deeplink;

import lib.stat.app.task.BaseService;

public interface DeeplinkService    extends BaseService {

}
