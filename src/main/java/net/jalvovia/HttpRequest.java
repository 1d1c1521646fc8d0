/*
 * Holds the settings for one HTTP call, collected through chained setters after create(), and
 * turns them into an HttpURLConnection when execute() runs. openConnection applies the timeouts,
 * caching, method, user agent and headers, and then writes the body if there is one. It then
 * follows at most one 3xx redirect by hand, reopening against the Location header. execute hands
 * the live connection to HttpResponse, which reads and closes it.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.brironor.base.lib.utils.Logger;

/**
 * 负责管理各项请求参数
 */
public class HttpRequest {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_HEAD = "HEAD";
    public static final String METHOD_POST = "POST";
    private URL url;
    private int connectTimeout = 10000; //HttpURLConnection 设置，连接超时时间
    private int readTimeout = 15000; //HttpURLConnection 设置，读取数据超时时间
    private boolean useCaches = false; //HttpURLConnection 设置，是否使用本地缓存

    /**
     * Never reset, so once one redirect has been followed, a later execute on the same instance
     * follows no further manual redirect.
     */
    private boolean redirected = false; //是否已经重定向过了
    private HttpURLConnection connection; //HttpURLConnection
    private String method = METHOD_GET; //HTTP方法
    private String body = null; //构造HTTP请求体
    private String userAgent = null;  //构造HTTP请求agent
    private String contentType = null;  //HTTP请求的Content-type
    private Map<String, String> headers = new ConcurrentHashMap<String, String>();

    private HttpRequest() {
    }

    public static HttpRequest create() {
        return new HttpRequest();
    }

    //执行网络请求
    private void openConnection() throws Exception {
        try {
            // This setup runs before every connection is opened, including the reopen after a
            // redirect, and only while both static flags in HttpUtils are true.
            if (HttpUtils.trustCertificates && HttpUtils.trustRequested) {
                HttpUtils.usePlatformTrust();
            }

            //连接对象
            connection = (HttpURLConnection) url.openConnection();
            //连接超时
            connection.setConnectTimeout(connectTimeout);
            //读取数据超时
            connection.setReadTimeout(readTimeout);
            //是否使用缓存
            connection.setUseCaches(useCaches);
            //设置请求方法
            connection.setRequestMethod(method);
            connection.setInstanceFollowRedirects(true);

            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }

            //设置要放在Header里的参数
            if (null != headers && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }

            //是否需要向URL写出数据
            if (METHOD_GET.equals(method) || METHOD_HEAD.equals(method)) {
                connection.setDoOutput(false);
            } else if (METHOD_POST.equals(method)) {
                connection.setDoOutput(true);
            }

            //请求体内容
            if (body != null) {
                //设置格式
                if (contentType != null)
                    connection.setRequestProperty("Content-type", contentType);
                else
                    connection.setRequestProperty("Content-type", "application/json;charset=UTF-8");

                // Opening the output stream sends the request line and headers, so every property
                // must already be set by this point.
                OutputStream os = connection.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }

            // Both header spellings are tried. redirected is set before recursing, so a second 3xx
            // response is returned to the caller unchanged. The old stream is closed and the
            // connection dropped before setUrl swaps the address, and the reopen reuses the same
            // method, headers and body.
            if (connection.getResponseCode() >= 300 && connection.getResponseCode() < 400) {
                String newUrl = connection.getHeaderField("Location");
                if (TextUtils.isEmpty(newUrl))
                    newUrl = connection.getHeaderField("location");

                if (!redirected && !TextUtils.isEmpty(newUrl)) {
                    redirected = true;
                    try {
                        connection.getInputStream().close();
                    } catch (Exception e) {

                    }

                    connection.disconnect();
                    setUrl(newUrl);
                    openConnection();
                }
            }

        } catch (Throwable et) {
            // Every failure, including a malformed Location URL from setUrl, is logged, the
            // connection is dropped, and the failure is rethrown wrapped in a plain Exception, so
            // callers see one checked type.
            Logger.logError("makeConnection Exception: " + et);
            et.printStackTrace();
            try {
                connection.disconnect();
            } catch (Throwable e) {

            }

            throw new Exception(et);
        }
    }

    //http调用
    public HttpResponse execute() throws Exception {
        // url stays null until setUrl succeeds, so calling execute first fails here before any
        // network work.
        if (url == null)
            throw new IOException("URL is empty");
        openConnection();

        return new HttpResponse(connection);
    }

    public HttpRequest setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public HttpRequest setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpRequest setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public HttpRequest addHeader(final String key, final String value) {
        // Empty keys and null values are ignored, and a repeated key replaces the earlier value
        // because headers is a map.
        if (!TextUtils.isEmpty(key) && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    public HttpRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public HttpRequest setUrl(String httpUrl) throws MalformedURLException {
        if (HttpUtils.downgradeHttps && httpUrl.startsWith("https"))
            httpUrl = "http" + httpUrl.substring(5);

        // If the URL is malformed, MalformedURLException propagates and the previous url is kept.
        this.url = new URL(httpUrl);
        return this;
    }

    public HttpRequest setUseCaches(boolean useCaches) {
        this.useCaches = useCaches;
        return this;
    }

    public HttpRequest setUserAgent(String agent) {
        this.userAgent = agent;
        return this;
    }
}
