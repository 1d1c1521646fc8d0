/*
 * Wraps a connection already opened by HttpRequest so a caller can read its status code and body.
 * readBody drains the input stream into a UTF-8 string and always disconnects in its finally
 * block, whether or not the read worked.
 */
package net.jalvovia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.brironor.base.lib.utils.Logger;

/**
 * 请求结果封装
 */
public class HttpResponse {

    private HttpURLConnection connection; //HttpURLConnection

    public HttpResponse(HttpURLConnection c) throws Exception {
        if (c == null)
            throw new IOException("HttpURLConnection is null");

        connection = c;
    }

    //断开连接
    public void disconnect() {
        try {
            connection.disconnect();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //读取响应体
    public String readBody() throws Exception {
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        String body = "";
        try {
            is = connection.getInputStream();
            bos = new ByteArrayOutputStream();

            // Bytes are copied in 1024-byte chunks until read returns -1. Decoding happens once at
            // the end, so a multibyte UTF-8 character split across two chunks stays intact.
            byte[] buf = new byte[1024];
            int size;
            while ((size = is.read(buf)) != -1) {
                bos.write(buf, 0, size);
            }

            body = bos.toString("UTF-8");

        } catch (Throwable et) {
            Logger.logError("HttpResponse getBody Exception: " + et);
            et.printStackTrace();
            // The cause is wrapped in a plain Exception, and the finally block still runs first to
            // close both streams and disconnect.
            throw new Exception(et);
        } finally {
            if (is != null) {
                try { is.close(); } catch (Exception e) {}
            }
            if (bos != null) {
                try { bos.close(); } catch (Exception e) {}
            }

            disconnect();
        }

        return body;
    }

    public int getResponseCode() throws Exception {
        return connection.getResponseCode();
    }
}
