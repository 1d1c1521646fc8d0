package com.aly.analysis.basicdata.payuserlayer;

import lib.stat.app.task.BaseService;

/**
 * Hears the analytics server's answer to this data request.
 */
public interface PayUserLayerDataListener extends BaseService {
}
