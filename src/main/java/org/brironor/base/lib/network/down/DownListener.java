package org.brironor.base.lib.network.down;

/**
 * 下载器监听器.
 * <p>
 * 下载监听器的实现类应该实现对外接口, 在下载过程中的任务取消, 断点以及异常中断(网络问题或者应用程序意外退出等),
 * 在下次下载时可以继续之前中断的下载.
 */
public interface DownListener {
	/**
	 * 下载获得数据.
	 * 
	 * @param receivedLen 接收到的数据长度
	 * @param seq         下载文件部分的序号
	 */
	void onProgress(long receivedLen, long seq);

	/**
	 * 此次get返回的长度.
	 * 
	 * @param bytes 下载内容的长度
	 */
	public void onContentLength(long bytes);

	/**
	 * 下载结束回调方法.
	 * 
	 * @param success  是否下载成功
	 * @param e        下载失败获得的异常
	 * @param httpcode 下载获得错误结果码（若可获得）
	 * @param piece   文件分段信息
	 * @param respLen  响应的文件长度
	 */
	public void onPieceFinished(boolean success, Exception e, int httpcode, DownProgress piece, long respLen);

	/**
	 * 检测网络环境，在下载过程中如果网络环境断开或者异常，应立即停止下载任务.
	 * 
	 * @return 是否网络可用
	 */
	boolean isNetConnected();
}
