/*
 * Mutable data for one download: source url, destination paths, checksums, retry count, size and
 * flags that queues and tasks read. Both queues use url as the identity key for deduplication and
 * task lookup, and they refuse a request whose url or savepath is empty.
 */
package org.brironor.base.lib.network.down;

/**
 * 下载资源消息封装
 */
public class ResQuest {

    public int id;
    public String name;
    public String md5;                              // 资源文件md5值
    public String ulrMd5;                           // 资源url的md5值
    /**
     * Queues dedupe waiting requests and look up running tasks by this value.
     */
    public String url;
    public String fileName;                         // 文件名
    public String finalPath;                        // 最终文件路径
    /**
     * Must be non-empty, or addDownResQuest drops the request.
     */
    public String savepath;                         // 保存路径
    public boolean isAutoDownNextOne;               // 当前任务下载完成，是否自动下载下一个
    public DownQueue.DownCallback processCallback;

    public int retryTimes;                          // 下载失败后，尝试重新下载的次数
    public long fileSize;                           // 文件大小
    public boolean isProjectFile;                   // 是否是项目包的资源
    public String localProjectPath;                 // 如果是项目包的资源，则设定下
    /**
     * MultiDownQueue builds a SingleFileDownTask when set and a DownloadTask otherwise.
     */
    public boolean isSingleFile;                    // 是否为单文件下载任务
    public boolean ingoreProgress;
    public boolean keepPieceRecoardFile;            // 保持对应的记录文件
}
