package com.aly.analysis.basicdata.useradlayer;

import lib.stat.app.task.BaseService;

/**
 * Hears the analytics server's answer to this data request.
 */
public interface UserAdLayerDataListener extends BaseService {
}
