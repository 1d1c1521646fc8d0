/*
 * Marker interface that types the A/B-test service as a BaseService and adds no methods of its
 * own.
 */
package analytics.abtest;

import lib.stat.app.task.BaseService;

public interface AbTestService extends BaseService {
}
