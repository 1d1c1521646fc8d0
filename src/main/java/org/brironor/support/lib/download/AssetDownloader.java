/*
 * Turns JSON download requests from Lua into ResQuest entries, fetches the remote zip packages
 * through one shared MultiDownQueue, and unzips each finished package into its target directory.
 * Start, progress and final status go back to Lua as JSON through two named callbacks. Project
 * requests first read a remote manifest, which is cached next to the download as a _tmp_ file.
 * They then pick a patch zip or a full zip by comparing the remote version with the local one.
 * While the network is up, failures are retried up to five times; while it is down, requests are
 * parked in pendingUrls and pendingQuests until a network listener or a delayed check restarts
 * them. The static entry points create the single instance lazily, and all request setup runs on
 * worker threads.
 */
package org.brironor.support.lib.download;

import android.text.TextUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import net.jalvovia.HttpUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.brironor.base.lib.network.down.DownQueue;
import org.brironor.base.lib.network.down.MultiDownQueue;
import org.brironor.base.lib.network.down.ResQuest;
import org.brironor.base.lib.network.monitor.GameNetWorkCallback;
import org.brironor.base.lib.network.monitor.GameNetWorkMonitor;
import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.FileUtils;
import org.brironor.base.lib.utils.LibUtils;
import org.brironor.base.lib.utils.Logger;
import org.brironor.base.lib.utils.NetUtils;
import org.brironor.base.lib.utils.ZipUtils;
import org.json.JSONObject;

public class AssetDownloader
{
	/**
	 * The notify methods pick one of these two Lua function names by checking isProjectFile on the
	 * request.
	 */
	private static final String ASSET_CALLBACK_NAME = "asset_down_callback";
	private static final String PROJECT_CALLBACK_NAME = "asset_project_down_callback";
	/**
	 * A request is re-queued while retryTimes is 0 to 4, so a download gets at most five attempts
	 * after the first.
	 */
	private static final int MAX_RETRY_TIMES = 5;
	
	private static int   maxDownTasks = 10; // 同时下载的任务数量
	/**
	 * Created by the first checkAndDownload call; until then the static setters and resume methods
	 * do nothing.
	 */
	private static AssetDownloader instance;
	/**
	 * True while networkCallback is registered with GameNetWorkMonitor, so the callback is never
	 * added twice.
	 */
	private boolean listeningNetwork;
	/**
	 * Lets repeated offline failures schedule only one delayed 5 second check at a time.
	 */
	private boolean retryScheduled = false;
	
	private MultiDownQueue downQueue;
	/**
	 * pendingUrls keeps the order in which requests failed while offline, and pendingQuests maps
	 * each url to its request, so startNextPending restarts the oldest one first.
	 */
	private ConcurrentHashMap<String, ResQuest> pendingQuests;
	private Vector<String> pendingUrls;

	private AssetDownloader()
	{
		downQueue = new MultiDownQueue();
		pendingQuests = new ConcurrentHashMap<String, ResQuest>(4);
		pendingUrls = new Vector<String>(4);
		// Applies a limit that setMaxDownTaskSize stored before the instance existed.
		if (maxDownTasks > 0)
			downQueue.setMaxDowonTaskSize(maxDownTasks);
	}
	
	/**
	 * Missing keys read as empty strings and noprogress defaults to false. An empty down_path or
	 * save_path later ends in a fail callback, while text that is not valid JSON is only logged
	 * and Lua hears nothing.
	 */
	public static void checkAndDownloadProject(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			try {
				final JSONObject data = new JSONObject(msg);
				String version = data.optString("cur_version");
                String url = data.optString("url");
                String down_path = data.optString("down_path");
                String save_path = data.optString("save_path");
                String assetId = data.optString("asset_id");
                String localPath = data.optString("local_path");
                boolean noprogress = data.optBoolean("noprogress");
                if (instance == null)
                	instance = new AssetDownloader();
                instance.downloadProject(version, url, localPath, down_path, save_path, assetId, noprogress);
			} catch (Exception e) {
				Logger.logError("checkAndDownloadProject Exception:"+e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same flow as checkAndDownloadProject but with no version or manifest step.
	 */
	public static void checkAndDownloadAsset(final String msg) {
		if (!TextUtils.isEmpty(msg)) {
			try {
				final JSONObject data = new JSONObject(msg);
                String url = data.optString("url");
                String down_path = data.optString("down_path");
                String save_path = data.optString("save_path");
                String assetId = data.optString("asset_id");
                boolean noprogress = data.optBoolean("noprogress");
                if (instance == null)
                	instance = new AssetDownloader();
                instance.downloadAsset(url, down_path, save_path, assetId, noprogress);
			} catch (Exception e) {
				Logger.logError("checkAndDowonAssetResources Exception:"+e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * One callback instance is shared by every request this class creates, so all results are
	 * routed through the notify methods below.
	 */
	private DownQueue.DownCallback downCallback = new DownQueue.DownCallback() {
		@Override
		public void onDownStart(ResQuest down, long filesize) {
			notifyStart(down, filesize);
		}

		@Override
		public void onDownSuccess(ResQuest down) {
			// The parking key is the request url, so a request that was parked and later finished
			// is no longer tracked.
			if (!pendingUrls.isEmpty()) {
				pendingUrls.remove(down.url);
				pendingQuests.remove(down.url);
			}
			Logger.logInfo("LuaAssetDown asset zip 已下载到:" + down.savepath);
			Logger.logInfo("LuaAssetDown asset zip 将解压到:" + down.finalPath);
			boolean unzip = false;
			// A missing target directory is created; if that fails, Lua gets a fail result and
			// nothing is unzipped.
			if (!TextUtils.isEmpty(down.finalPath)) {
				File dir = new File(down.finalPath);
				if (!dir.exists()) {
					if (!dir.isFile()) {
						if (!dir.mkdirs()) {
							String err_msg = "Can't create directory:" + dir.getAbsolutePath();
							Logger.logInfo("asset zip 下载后目录异常:" + err_msg);
							notifyResult(down, unzip);
							return;
						}
					} else {
						String err_msg = "Dest file is not directory:" + dir.getAbsolutePath();
						Logger.logInfo("asset zip 下载后目录异常:" + err_msg);
						notifyResult(down, unzip);
						return;
					}
				}
			}
			try {
				LibUtils.textOfMd5(down.url);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The zip is renamed with an __ok__ prefix so a later request for the same url can
			// find it and skip the download. If the plain file is gone, an __ok__ copy left by an
			// earlier run is used. For example, _abc.zip becomes __ok___abc.zip in the same
			// folder.
			String savepath = down.savepath;
			File zipfile = new File(savepath);
			if (zipfile.exists()) {
				File okFile = new File(zipfile.getParentFile(), "__ok__" + zipfile.getName());
				if (zipfile.renameTo(okFile)) {
					savepath = okFile.getAbsolutePath();
					zipfile = okFile;
				}
			} else {
				File okFile = new File(zipfile.getParentFile(), "__ok__" + zipfile.getName());
				if (okFile.exists()) {
					savepath = okFile.getAbsolutePath();
					zipfile = okFile;
				}
			}
			// Any status other than STATUS_SUCCESS leaves the __ok__ zip on disk, so the next
			// request for that url reuses it instead of downloading again.
			int ret = ZipUtils.unzip(savepath, down.finalPath);
			if (ret == ZipUtils.STATUS_SUCCESS) {
				unzip = true;
			}
			if (unzip) {
				if (zipfile.exists()) {
					zipfile.delete();
				}
				if (down.isProjectFile) { // project 文件,改名
					// Moves the manifest that downloadProject cached to the local project path, so
					// the next request reads the new version from it. The file name uses ulrMd5,
					// which is the md5 of the manifest url, not of the package url.
					File dest_file = new File(down.localProjectPath);
					File version_file = new File(zipfile.getParentFile(), "_tmp_" + down.ulrMd5 + "_project.manifest");
					if (version_file.exists()) {
						if (dest_file.exists()) {
							dest_file.delete();
						}
						File parentpath = dest_file.getParentFile();
						if (!parentpath.exists()) {
							parentpath.mkdirs();
						}
						version_file.renameTo(dest_file);
					}
				}
			}
			notifyResult(down, unzip);
		}

		@Override
		public void onDownFail(ResQuest down, Exception e, int errcode) {
			if (NetUtils.isNetworkAvailable(Cocos2dxActivity.getContext())) {
				// A 404 or 401 is treated as final, so no retry is spent on it.
				if (down.retryTimes < MAX_RETRY_TIMES && errcode!=HttpURLConnection.HTTP_NOT_FOUND&&errcode!=HttpURLConnection.HTTP_UNAUTHORIZED) {
					down.retryTimes++;
					downQueue.setAppContext(Cocos2dxActivity.getContext());
					downQueue.addDownResQuest(down);
					// The queue is started only when it has a free slot; otherwise the re-queued
					// request waits behind the running tasks.
					if (!downQueue.isFullDowningTaks())
						downQueue.start();
				} else {
					// The network listener is dropped only once no request is parked.
					if(listeningNetwork && pendingUrls.isEmpty()){
						listeningNetwork=false;
						GameNetWorkMonitor.getInstance().removeNetworkCallback(networkCallback);
					}
					notifyResult(down, false);
					downQueue.stopTask(down.url);
				}
			} else {
				// An offline failure does not count toward retryTimes; startNextPending resets the
				// count to 0 anyway.
				if (!listeningNetwork) {
					listeningNetwork = true;
					GameNetWorkMonitor.getInstance().addNetworkCallback(networkCallback);
				}
				if (!pendingUrls.contains(down.url)) {
					pendingUrls.add(down.url);
					pendingQuests.put(down.url, down);
				}
				// One check runs 5000 ms later and restarts a parked request if the network is
				// back. The flag is cleared first so a later failure can schedule another check.
				if (!retryScheduled) {
					retryScheduled = true;
					BaseThreadHelper.runInWorkThreadPool(new Runnable() {
						@Override
						public void run() {
							retryScheduled = false;
							if (NetUtils.isNetworkAvailable(Cocos2dxActivity.getContext())) {
								startNextPending(false);
							}
						}
					}, 5000L);
				}
			}
		}

		@Override
		public void onReceive(ResQuest down, long sizeDownloaded, long totalSize, long speed) {
			// Reports with an unknown total (zero or less) are dropped, and requests flagged
			// noprogress never report progress.
			if(totalSize<=0)
				return;
			if (!down.ingoreProgress) {
				notifyProgress(down, sizeDownloaded, totalSize);
			}
		}
	};
	
	/**
	 * Registered only while requests are parked. Each connect event restarts the oldest parked
	 * request through startNextPending.
	 */
	GameNetWorkCallback networkCallback = new GameNetWorkCallback() {

		@Override
		public void onNetWorkChanged(boolean connted, boolean iswifi) {
			if (connted) {
				if (!pendingUrls.isEmpty()) {
					startNextPending(false);
				}
			}
		}
	};

	/**
	 * Sends status success or fail with the url and the asset id taken from down.name. JSON errors
	 * are ignored.
	 */
	private void notifyResult(ResQuest down, boolean ret) {
		try {
			JSONObject result = new JSONObject();
			result.put("url", down.url);
			result.put("assetid", down.name);
			result.put("status", ret ? "success" : "fail");
			LuaInvoke.invokeLua(down.isProjectFile ? PROJECT_CALLBACK_NAME : ASSET_CALLBACK_NAME, result.toString());
		} catch (Exception e) {

		}
	}

	/**
	 * Sends status update with the downloaded and total byte counts.
	 */
	private void notifyProgress(ResQuest task, long sizeDownloaded, long totalSize) {
		try {
			JSONObject result = new JSONObject();
			result.put("url", task.url);
			result.put("status", "update");
			result.put("assetid", task.name);
			result.put("down_size", sizeDownloaded);
			result.put("total_size", totalSize);
			LuaInvoke.invokeLua(task.isProjectFile ? PROJECT_CALLBACK_NAME : ASSET_CALLBACK_NAME, result.toString());
		} catch (Exception e) {

		}
	}

	/**
	 * Sends status start; file_name is added only when the request has one.
	 */
	private void notifyStart(ResQuest task, long size) {
		try {
			JSONObject result = new JSONObject();
			result.put("url", task.url);
			result.put("status", "start");
			result.put("assetid", task.name);
			if (task.fileName != null) {
				result.put("file_name", task.fileName);
			}
			result.put("total_size", size);
			LuaInvoke.invokeLua(task.isProjectFile ? PROJECT_CALLBACK_NAME : ASSET_CALLBACK_NAME, result.toString());
		} catch (Exception e) {

		}
	}

	/* 重新开始下载 */
	public static void resumeDownload() {
		// Auto-next is turned on before resume so the queue keeps taking waiting tasks after the
		// current ones finish.
		if (instance != null) {
			if (instance.downQueue != null) {
				instance.downQueue.setAutoDownNextTask(true);
				instance.downQueue.resume();
			}
		}
	}
	
	/* 继续等待网络的下载 */
	public static void resumePendingDownloads() {
		// Passing true makes startNextPending restart the queue itself even when nothing is
		// parked.
		if (instance != null) {
			instance.startNextPending(true);
		}
	}

	public static void setAutoDownNextTask(boolean down) {
		if (instance != null) {
			if (instance.downQueue != null) {
				instance.downQueue.setAutoDownNextTask(down);
			}
		}
	}

	public static void setMaxDownTaskSize(int maxsize) {
		// Only values from 1 to 99 are accepted; others are ignored. The value is stored
		// statically so a later constructor applies it.
		if (maxsize > 0 && maxsize<100) {
			maxDownTasks = maxsize;
			if (instance != null)
				instance.downQueue.setMaxDowonTaskSize(maxsize);
		}
	}
	
	/**
	 * Any exception is ignored, including one from a call made before the first download.
	 */
	public static void cancelAssetDownload(String url){
		try {
			instance.cancelTask(url);
		}catch(Exception e){
			
		}
	}
    
	/**
	 * Runs on a worker thread. It resolves the local version, loads or fetches the remote
	 * manifest, picks the zip to get, and then queues it, reuses an earlier copy, or reports the
	 * result straight away.
	 */
	void downloadProject(final String curVersion, final String urlarg, final String localProjectpath, final String downPath, final String savepath, final String assetId, final boolean ingoreprogress)
	{
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ResQuest down = new ResQuest();
				down.name = assetId;
				down.url = null;
				down.isProjectFile = true;
				
				// A retCode of 1 means the local version equals the remote one, so there is
				// nothing to download.
				int retCode = 0;
				boolean alreadyDownloaded = false;
				
				// If any of these paths is empty, down.url stays null and the request ends in a
				// fail callback.
				if (downPath.length() != 0 && savepath.length() != 0 && !TextUtils.isEmpty(localProjectpath)) {
					File localfile = new File(localProjectpath);
					String ver = null;
					// A cur_version given in the request overrides the version in the local
					// manifest. If the local file is missing, ver stays null and the full package
					// is chosen.
					if (localfile.exists()) { // 本地版号
						try {
							if (!TextUtils.isEmpty(curVersion)) {
								ver = curVersion;
							} else {
								String manifest = FileUtils.readFileAsString(localfile);
								ver = new JSONObject(manifest).optString("version");
							}
							Logger.logInfo("LuaAssetDown createProjectTask ...........,    local ver:" + ver);
						} catch (Throwable e) {
						}
					} else {
						File parent = localfile.getParentFile();
						if (!parent.exists()) {
							parent.mkdirs();
						}
					}
					down.localProjectPath = localfile.getAbsolutePath();
					String md5 = "";
					String packageUrl = null;
					boolean validUrl = false;
					// Only URI syntax is checked here. Any exception leaves validUrl false, which
					// leads to a fail callback.
					try {
						new URI(urlarg);
						md5 = LibUtils.textOfMd5(urlarg);
						validUrl = true;
					} catch (Exception e1) {

					}
					if (validUrl) {
						// The local zip is named assetId_md5(url).zip and is joined to downPath by
						// plain concatenation, so downPath must end with a separator.
						String f = assetId + "_" + md5 + ".zip";
						File destfile = new File(downPath + f);
						if (!destfile.isDirectory()) { // 文件不是目录
							File parent = destfile.getParentFile();
							if (parent.isDirectory() || parent.mkdirs()) {
								File version_file = new File(parent, "_tmp_" + md5 + "_project.manifest");
								JSONObject manjsondata = null;
								// The cached manifest is reused only if it has a packageUrl and
								// its remoteManifestUrl equals this request's url; otherwise it is
								// deleted and fetched again.
								if (version_file.exists()) {
									try {
										String manfileString = FileUtils.readFileAsString(version_file);
										manjsondata = new JSONObject(manfileString);
										packageUrl = manjsondata.optString("packageUrl");
										String remoteUrl = manjsondata.optString("remoteManifestUrl");
										if (TextUtils.isEmpty(packageUrl) || TextUtils.isEmpty(remoteUrl) || !remoteUrl.equals(urlarg)) {
											version_file.delete();
											packageUrl = null;
											manjsondata = null;
										}
									} catch (Throwable e) {
										packageUrl = null;
									}

								}
								if (packageUrl == null) {
									try {
										// A fetched manifest is cached only when it names a
										// packageUrl. If the fetch fails, manjsondata stays null
										// and the request ends in a fail callback.
										String data = HttpUtils.get(urlarg, null);
										manjsondata = new JSONObject(data);
										packageUrl = manjsondata.optString("packageUrl");
										if (!TextUtils.isEmpty(packageUrl)) {
											// ${base} 表示包地址为清单地址所在目录
											if (packageUrl.equals("${base}") && (urlarg.endsWith("/project.manifest") || urlarg.endsWith("/version.manifest"))) {
												// Both suffixes are 17 characters long, so this
												// strips either one. For example,
												// base/version.manifest gives base, and the remote
												// urls are rebuilt from it.
												packageUrl = urlarg.substring(0, urlarg.length() - "/project.manifest".length());
												manjsondata.put("packageUrl", packageUrl);
												manjsondata.put("remoteVersionUrl", packageUrl + "/version.manifest");
												manjsondata.put("remoteManifestUrl", packageUrl + "/project.manifest");
												data = manjsondata.toString();
											}
											FileUtils.writeTextFile(data, version_file);
										}
									} catch (Throwable e) {
										Logger.logError("LuaAssetDown createProjectTask ..........., exception：");
										Logger.logError(e.toString());
									}
								}
								if (manjsondata != null) {
									JSONObject assets = manjsondata.optJSONObject("assets");
									if (assets != null) {
										if (!packageUrl.endsWith("/")) {
											packageUrl += "/";
										}
										String remoteVer = manjsondata.optString("version");
										JSONObject synobj = null;
										// With no local version, the full zip remoteVer.zip is
										// chosen. A different local version tries the patch
										// v<ver>.zip first. For example, local 1.2 against remote
										// 1.3 looks up v1.2.zip, then falls back to 1.3.zip.
										if (TextUtils.isEmpty(ver)){
											f = remoteVer + ".zip";
											synobj = assets.optJSONObject(f);
										} else {
											if (ver.equals(remoteVer)) {
												retCode = 1;
											} else {
												f = "v" + ver + ".zip";
												synobj = assets.optJSONObject(f);
												if (synobj==null) { // 补丁包，找不到回退整包
												    f =  remoteVer + ".zip";
			                                        synobj = assets.optJSONObject(f);
												}
											}
										}
										if(synobj != null){
											String packagename = packageUrl + f;
											File dest = new File(savepath);
											if (!dest.isDirectory() || dest.exists() || dest.mkdirs()) {
												down.ingoreProgress = ingoreprogress;
												down.savepath = destfile.getAbsolutePath();
												down.finalPath = dest.getAbsolutePath();
												down.fileName = f;
												down.fileSize = synobj.optInt("size");
												down.url = packagename;
												down.ulrMd5 = md5;
												down.md5 = synobj.optString("md5");
												down.processCallback = downCallback;
												down.keepPieceRecoardFile = true;
												down.isSingleFile = false;
												down.isAutoDownNextOne = true;
												try {
													LibUtils.textOfMd5(down.url);
												} catch (Exception e) {
													e.printStackTrace();
												}
												// An earlier __ok__ zip is reused when the manifest
												// size is under 10 or the file is within 10 bytes of
												// it; otherwise it is deleted. For example, size
												// 2048 with a 2040-byte file is reused.
												File okfile = new File(destfile.getParentFile(), "__ok__" + destfile.getName());
												if(okfile.exists()){
													if(downCallback!=null && (down.fileSize<10 || Math.abs(okfile.length()-down.fileSize)<10)){
														down.fileSize = okfile.length();
														alreadyDownloaded = true;
													}else{
														okfile.delete();
													}
												}
												if (!alreadyDownloaded) {
													downQueue.setAppContext(Cocos2dxActivity.getContext());
													downQueue.addDownResQuest(down);
												}
											}
										}
									}
								}
							}
						}
					}
				}

				// A reused zip gets a full progress report and is then unzipped on this thread
				// through onDownSuccess. An up-to-date project reports success and a request that
				// was never built reports fail, both under the manifest url; anything else starts
				// the queue.
				if (alreadyDownloaded) {
					if (!pendingUrls.isEmpty()) {
						pendingUrls.remove(down.url);
						pendingQuests.remove(down.url);
					}
					if (down.fileSize > 0) {
						downCallback.onReceive(down, down.fileSize, down.fileSize, 100L);
					}
					downCallback.onDownSuccess(down);
				} else if (retCode == 1) {
					down.url = urlarg;
					if (!pendingUrls.isEmpty()) {
						pendingUrls.remove(down.url);
						pendingQuests.remove(down.url);
					}
					notifyResult(down, true);
				} else if (down.url == null) {
					down.url = urlarg;
					notifyResult(down, false);
				} else {
					// Once the request is queued, it is no longer kept in the parked list.
					downQueue.start();
					if (!pendingUrls.isEmpty()) {
						pendingUrls.remove(down.url);
						pendingQuests.remove(down.url);
					}
				}
			}
		};
		BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(runnable));
	}
	
	
	/**
	 * Like downloadProject but with no manifest. The zip is named _md5(url).zip, so a given url
	 * always maps to the same file, and the size stays unknown as -1 until it is checked.
	 */
	void downloadAsset(final String urlarg, final String downPath, final String savepath, final String assetId, final boolean ingoreprogress)
	{
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ResQuest down = new ResQuest();
				down.name = assetId;
				down.url = null;
				down.isProjectFile = false;
				
				boolean alreadyDownloaded = false;
				if (downPath.length() != 0 && savepath.length() != 0) {
					String md5 = "";
					boolean validUrl = false;
					try {
						new URI(urlarg);
						md5 = LibUtils.textOfMd5(urlarg);
						validUrl = true;
					} catch (Exception e1) {
	    				
					}
					if (validUrl) {
						String f = "_" + md5 + ".zip";
						File destfile = new File(downPath + f);
						if (!destfile.isDirectory()) { // 文件不是目录
							File parent = destfile.getParentFile();
							if (parent.isDirectory() || parent.mkdirs()) {
								File dest = new File(savepath);
								if (!dest.isDirectory() || dest.exists() || dest.mkdirs()) {
									down.url = urlarg;
									down.ingoreProgress = ingoreprogress;
									down.savepath = destfile.getAbsolutePath();
									down.finalPath = dest.getAbsolutePath();
									down.fileName = destfile.getName();
									down.fileSize = -1;
									down.processCallback = downCallback;
									down.keepPieceRecoardFile = true;
									down.isSingleFile = false;
									down.isAutoDownNextOne = true;
									try {
										LibUtils.textOfMd5(down.url);
									} catch (Exception e) {
										e.printStackTrace();
									}
									File okfile = new File(destfile.getParentFile(), "__ok__" + destfile.getName());
									if(okfile.exists()){
										// Here any __ok__ file longer than 10 bytes is reused,
										// because there is no expected size to compare against.
										if(downCallback!=null  && okfile.length()>10 ){
											down.fileSize = okfile.length();
											alreadyDownloaded = true;
										}else{
											okfile.delete();
										}
									}
									if (!alreadyDownloaded) {
										downQueue.setAppContext(Cocos2dxActivity.getContext());
										downQueue.addDownResQuest(down);
									}
								}
							}
						}
					}
				}

				if (alreadyDownloaded) {
					if (!pendingUrls.isEmpty()) {
						pendingUrls.remove(down.url);
						pendingQuests.remove(down.url);
					}
					if (down.fileSize > 0) {
						downCallback.onReceive(down, down.fileSize, down.fileSize, 100L);
					}
					downCallback.onDownSuccess(down);
				} else if (down.url == null) {
					down.url = urlarg;
					notifyResult(down, false);
				} else {
					downQueue.start();
					if (!pendingUrls.isEmpty()) {
						// urlarg equals down.url in this branch.
						pendingUrls.remove(urlarg);
						pendingQuests.remove(urlarg);
					}
				}
			}
		};
		BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(runnable));
	}

	
	/**
	 * After a delay on a worker thread, this stops the task in the queue and removes it from the
	 * parked list. No result callback is sent.
	 */
	public void cancelTask(String url){
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				downQueue.stopTask(url);
				if (!pendingUrls.isEmpty()) {
					pendingUrls.remove(url);
					pendingQuests.remove(url);
				}
			}
		};
		BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(runnable));
	}
	
	/**
	 * Runs after 300 ms on a worker thread, and only while the network is up. It takes the oldest
	 * parked url, resets that request's retry count and starts it directly. Emptying the list also
	 * clears the map, which drops any stray entries.
	 */
	void startNextPending(final boolean resume) {
		BaseThreadHelper.runInWorkThreadPool(new Runnable() {
			@Override
			public void run() {
				if (NetUtils.isNetworkAvailable(Cocos2dxActivity.getContext())) {
					if (!pendingUrls.isEmpty()) {
						String url = pendingUrls.remove(0);
						ResQuest nextPending = pendingQuests.remove(url);
						if (pendingUrls.isEmpty())
							pendingQuests.clear();
						// A url with no matching request is skipped, and nothing else is started
						// in this round.
						if (nextPending == null)
							return;
						nextPending.retryTimes = 0;
						downQueue.setAppContext(Cocos2dxActivity.getContext());
						downQueue.start(nextPending);
					} else if (resume && downQueue != null) {
						downQueue.start();
					}
				}
			}
		}, 300L);
	}

	 
}
