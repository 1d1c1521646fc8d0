/*
 * Task posted after a successful load that logs its name and passes the callback's index and
 * adapter to the banner's addAdView.
 */
package com.ms.sdk.wrapper.banner;

import openup.base.NamedTask;

class AddViewRunnable extends NamedTask {
    final AdLoadCallback outer;

    AddViewRunnable(AdLoadCallback outerClass, String methodName) {
        super(methodName);
        outer = outerClass;
    }

    @Override
    public void run() {
        showLog();
        outer.banner.addAdView(outer.index, outer.adapter);
    }
}
