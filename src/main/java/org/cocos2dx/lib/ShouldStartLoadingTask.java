/*
 * Asks Cocos2dxWebViewHelper._shouldStartLoading about a URL for one web view tag, stores the
 * answer in result[0], then counts down the latch so a thread waiting on it can read the result.
 */
package org.cocos2dx.lib;

import java.util.concurrent.CountDownLatch;

class ShouldStartLoadingTask implements Runnable {

	private final String urlString;
	private final int viewTag;
	private boolean[] result;
	private CountDownLatch latch;

	ShouldStartLoadingTask(CountDownLatch latch, boolean[] result, int viewTag, String urlString) {
		this.latch = latch;
		this.result = result;
		this.viewTag = viewTag;
		this.urlString = urlString;
	}

	@Override
	public void run() {
		result[0] = Cocos2dxWebViewHelper._shouldStartLoading(this.viewTag, this.urlString);
		latch.countDown();
	}
}
