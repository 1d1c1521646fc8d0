/*
 * Defines the lifecycle of one download: a request is set, start begins it, stop halts it but
 * keeps its progress data, resume continues it, and a DownQueueListener hears when it ends.
 */
package org.brironor.base.lib.network.down;

/**
 * 下载内容自动获取管理器。
 * <p>
 * 内容自动获取接口，管理器负责文件下载，
 * 并记录当前文件的下载情况以及是否下载完成
 */
public interface DownController {
	/**
	 * 结束当前下载,但并不删除下载任务数据.
	 *  
	 */
	void stop();

	/**
	 * 获取请求.
	 * 
	 * @return request
	 */
	public ResQuest getRequest();

	/**
	 * 重新启动断开的下载，继续下载.
	 * */
	public void resume();

	/**
	 * 设置请求.
	 * 
	 * @param req 请求参数
	 */
	public void setRequest(ResQuest req);

	/**
	 * 启动下载流程.
	 *  
	 */
	public void start();

	/**
	 * 设置下载结束回调.
	 * @param callback 下载结束回调
	 */
	public void setDownCallback(DownQueueListener callback);

	/**
	 * 下载已经停止.
	 * 
	 * @return result
	 */
	public boolean isStopped();

	public void onDestroy();
}
