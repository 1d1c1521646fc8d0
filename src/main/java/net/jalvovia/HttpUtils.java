/*
 * Offers synchronous GET and POST helpers that build an HttpRequest, execute it and return the
 * response body as a string. It also holds static flags that HttpRequest reads before connecting.
 * All helpers go through send, which never lets a failure escape: it logs the failure and returns
 * the empty string, and in most cases records the message for getLastError. The flags and
 * lastError are static fields shared by every caller with no synchronization.
 */
package net.jalvovia;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.brironor.base.lib.utils.Logger;

/**
 * Http协议服务工具类
 */
public class HttpUtils {

    private static String lastError;
    public static boolean trustCertificates;
    public static boolean trustRequested;
    public static boolean downgradeHttps;


    //证书由系统信任的证书检查
    public static void usePlatformTrust() throws Exception {
        try {
            Log.e("URLConnection ", "doTrustToCertificates start");
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            final X509TrustManager platformTrust = (X509TrustManager) factory.getTrustManagers()[0];
            final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
                    platformTrust.checkClientTrusted(arg0, arg1);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
                    platformTrust.checkServerTrusted(arg0, arg1);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return platformTrust.getAcceptedIssuers();
                }
            }};

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String urlHostName, SSLSession session) {

                    // A host mismatch only prints a warning here; the accept or reject decision
                    // comes solely from the captured verifier.
                    if (!urlHostName.equalsIgnoreCase(session.getPeerHost())) {
                        System.out.println("Warning: URL host '" + urlHostName + "' is different to SSLSession host '"
                                + session.getPeerHost() + "'.");
                    }
                    return platformVerifier.verify(urlHostName, session);
                }
            });
            Log.e("URLConnection ", "doTrustToCertificates end");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("URLConnection exception", e.toString());
        }
    }

    //返回最后一次http调用的异常信息
    public static String getLastError() {
        return lastError;
    }

    //http请求，get方式
    public static String get(final String httpUrl, final String userAgent) {
        // Passes a null body and content type, so send leaves both unset and the request stays a
        // GET.
        return send("get", httpUrl, null, userAgent, null);
    }

    //http请求，post方式
    public static String post(final String httpUrl, final String body, final String userAgent) {
        return send("post", httpUrl, body, userAgent, null);
    }

    //http请求，post方式
    public static String postEncrypted(final String httpUrl, final String body, final String userAgent, final String contentType) {
        // Same as post, except that a non-empty contentType replaces the JSON default that
        // HttpRequest would otherwise send.
        return send("post", httpUrl, body, userAgent, contentType);
    }

    //http请求，同步
    private static String send(String method, final String httpUrl, final String body, final String userAgent, final String contentType) {
        String result = "";

        try {
            HttpRequest request = HttpRequest.create().setUrl(httpUrl);

            // Only the exact lowercase string "post" switches the method; any other value keeps
            // the default GET.
            if (method.equals("post"))
                request.setMethod(HttpRequest.METHOD_POST);

            //请求body
            if (!TextUtils.isEmpty(body))
                request.setBody(body);

            //自定义user agent
            if (!TextUtils.isEmpty(userAgent))
                request.setUserAgent(userAgent);

            //自定义contentType
            if (!TextUtils.isEmpty(contentType))
                request.setContentType(contentType);

            HttpResponse response = request.execute();

            //获取结果
            result = response.readBody();

        } catch (UnknownHostException e) {
            e.printStackTrace();
            Logger.logError("httpSend UnknownHostException: " + e);
        } catch (Throwable e) {
            lastError = e + "";
            e.printStackTrace();
            Logger.logError("httpSend Throwable: " + e);
        }

        // Stays "" on every failure, so callers cannot tell an empty response body from an error
        // without checking getLastError.
        return result;
    }

    public static void setLastError(String error) {
        lastError = error;
    }
}
