package com.aly.analysis.basicdata.conversion;

import lib.stat.app.task.BaseService;

/**
 * Hears the analytics server's answer to this data request.
 */
public interface AFConversionDataResultListener extends BaseService {
}
