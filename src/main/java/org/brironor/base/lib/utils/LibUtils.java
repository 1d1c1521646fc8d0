/*
 * Groups stateless static helpers for MD5 digests of text and files, opening store pages, URLs,
 * settings and email composers through intents, saving an image to the gallery, and building query
 * strings or JSON from string maps. The store openers resolve an intent first and only start it
 * when an activity can handle it, otherwise logging, and they catch every exception. File digests
 * go through digestStream and bytesToHex and come out upper-case, while textOfMd5 produces
 * lower-case hex.
 */
package org.brironor.base.lib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class LibUtils {
    /**
     * Feeds the stream into MD5 in 1024-byte chunks until read returns -1; the stream is closed in
     * every case, and any failure gives null.
     */
    private static String digestStream(InputStream inputStream) {
        try {
            int read = 0;
            byte[] bytes = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while (read != -1) {
                read = inputStream.read(bytes);
                if (read > 0) {
                    md5.update(bytes, 0, read);
                }
            }
            return bytesToHex(md5.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {

                }
            }
        }
    }

    private static String bytesToHex(byte[] bytes) {
        String hax = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits so dropping the first keeps a leading zero:
            // byte 0x0A becomes 266, "10a", then "0a"; the whole string is upper-cased at the end.
            String hex = Integer.toString((bytes[i] & 0xFF) + 0x100, 16)
                    .substring(1);
            hax += hex;
        }
        return hax.toUpperCase();
    }

    public static void openAmazonAppStore(Context context) {
        try {
            Intent intent;
            String amzUrlCommon = "amzn://apps/android?asin=" + "YOUR_APP_ASIN";
            String httpUrlCommon = "http://www.amazon.com/gp/mas/dl/android?asin=" + "YOUR_APP_ASIN";
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(amzUrlCommon));
            // The amzn scheme is tried first; if no app handles it, the same listing is opened via
            // an http URL, typically in a browser.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                Logger.logInfo("openAppStore amzn:// resolveActivity: " + intent);
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(httpUrlCommon));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    Logger.logInfo("openAppStore http:// resolveActivity: " + intent);
                    context.startActivity(intent);
                } else {
                    Logger.logInfo("You don't have an app market installed, not even a browser!");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void openCatappultAppStore(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pinning the package means only that store app may handle the link; there is no
            // fallback to another handler.
            intent.setPackage("cm.aptoide.pt");
            intent.setData(Uri.parse("https://game-listing.example/app"));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Logger.logInfo("You don't have an app market installed, not even a browser!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void openGooglePlayAppStore(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The listing is looked up by this app's own package name.
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                // The package stays pinned to the store app, so this https fallback is still only
                // offered to that app, not to a browser.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Logger.logInfo("You don't have an app market installed, not even a browser!");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void openMonocoAppStore(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://store-portal.example"));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Logger.logInfo("You don't have an app market installed, not even a browser!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void openUrl(Context context, String url) {
        // Null or empty URLs are ignored; unlike the store openers there is no resolve check or
        // catch, and no NEW_TASK flag, so the context should be an Activity.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    public static void openWireLessSettingUI(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(intent);
    }

    public static void postEmail(Context context, String email, String title,
                                 String message) {
        // Always targets the Gmail package first; sendEmailViaPackage falls back to any mail app
        // when Gmail cannot handle it.
        sendEmailViaPackage(context, email, title, message,
                "com.google.android.gm");
    }


    private static void sendEmailViaPackage(Context context, String email,
                                            String title, String message, String gmpkg) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:" + email));

        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        if (null != title) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (message != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        }
        if (!TextUtils.isEmpty(gmpkg)) {
            emailIntent.setPackage(gmpkg);
        }
        PackageManager packageManager = context.getPackageManager();
        // The chooser is shown only when the package-pinned intent resolves; if gmpkg is empty and
        // nothing resolves, the call does nothing.
        if (emailIntent.resolveActivity(packageManager) != null) {
            Intent chooser = Intent.createChooser(emailIntent, "Please select an email APP");
            context.startActivity(chooser);
        } else if (!TextUtils.isEmpty(gmpkg)) {
            Logger.logInfo("not exit Gmail, select other emails: " + email + ", title:" + title);
            sendEmailFallback(context, email, title, message);
        }
    }

    private static void sendEmailFallback(Context context, String email,
                                          String title, String message) {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        // The fallback carries subject and body both as mailto query parameters, encoded with
        // empty text for null, and as extras, since mail apps differ in which they read.
        emailIntent.setData(Uri.parse("mailto:" + email + "?&subject=" + Uri.encode(title == null ? "" : title)
                + "&body=" + Uri.encode(message == null ? "" : message)));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        Intent chooser = Intent.createChooser(emailIntent, "Please select an email APP");
        context.startActivity(chooser);
    }

    /**
     * Returns the strings "success" or "fail" rather than a boolean; a path that does not exist
     * fails before touching the media store.
     */
    public static String saveImageToGallery(Context context, String bmpPath) {
        File file = new File(bmpPath);
        if (!file.exists()) {
            return "fail";
        }
        ContentResolver cr = context.getContentResolver();
        try {
            // insertImage copies the file into the media store with a fixed title and description;
            // a missing file surfaces as FileNotFoundException and gives "fail".
            MediaStore.Images.Media.insertImage(cr, bmpPath, "funFarm1", "farnFarm2");
            Uri uri = Uri.parse(bmpPath);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            return "success";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fail";
        }
    }

    public static boolean hasClass(String call) {
        try {
            // Class.forName also initialises the class, so its static initialisers run; any
            // Throwable, including linkage errors, is reported as false.
            Class.forName(call);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static String md5OfUUID() {
        try {
            // Yields 32 lower-case hex characters for a fresh random UUID, or "" if hashing fails.
            return textOfMd5(UUID.randomUUID().toString());
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * A null map returns uri unchanged; otherwise uri must be non-null, and pairs are appended in
     * the map's iteration order with "?" or "&" chosen by whether uri already has a query.
     */
    public static String convertMapToUrlPath(String uri, Map<String, String> paramsMap, boolean isEscape) {
        if (paramsMap != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                if (stringBuilder.length() > 0) {
                    stringBuilder.append('&');
                }
                value = value == null ? "" : value;
                try {
                    if (isEscape) {
                        // URLEncoder encodes spaces as "+", rewritten to "%20": with escaping, uri
                        // "a?x=1" and {b: "c d"} give "a?x=1&b=c%20d".
                        String desc = URLEncoder.encode(value, "UTF-8");
                        desc = desc.replaceAll("\\+", "%20");
                        desc = desc.replaceAll("\\+", "%2B");
                        stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                        stringBuilder.append('=');
                        stringBuilder.append(desc);
                    } else {
                        stringBuilder.append(key);
                        stringBuilder.append('=');
                        stringBuilder.append(value);
                    }
                } catch (UnsupportedEncodingException e) {

                }
            }
            // An empty uri yields the bare query with no "?"; a non-empty uri with an empty map
            // still gets a lone "?" or "&" appended.
            if (uri.isEmpty()) {
                uri = stringBuilder.toString();
            } else {
                if (uri.contains("?")) {
                    stringBuilder.insert(0, "&");
                } else {
                    stringBuilder.insert(0, "?");
                }
                uri += stringBuilder.toString();
            }
        }
        return uri;
    }

    public static String convertMapToJson(Map<String, String> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Any failure, including a null map, returns "" rather than partial JSON.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return jsonObject.toString();
        } catch (Throwable ex) {

        }
        return "";
    }

    public static String textOfMd5(String text) throws IOException, NoSuchAlgorithmException {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        // getBytes uses the platform default charset, so non-ASCII text hashes according to that
        // charset.
        byte[] btInput = text.getBytes();
        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest mdInst = MessageDigest.getInstance("MD5");
        // 使用指定的字节更新摘要
        mdInst.update(btInput, 0, btInput.length);
        // 获得摘要
        byte[] md = mdInst.digest();
        // 把摘要转换成十六进制的字符串形式
        int j = md.length;
        char str[] = new char[j * 2];
        int k = 0;
        for (int i = 0; i < j; i++) {
            byte byte0 = md[i];
            // The shift binds tighter than the mask, taking the high nibble first: byte 0xAB gives
            // 'a' then 'b'.
            str[k++] = hexDigits[byte0 >>> 4 & 0xf];
            str[k++] = hexDigits[byte0 & 0xf];
        }
        return new String(str);
    }

    public static String fileToMD5(String path, Context context) {
        InputStream inputStream = null;
        try {
            // Paths not starting with the separator are read from the APK assets, with an
            // "assets/" prefix stripped, e.g. "assets/img/a.png" opens "img/a.png"; absolute paths
            // are read from disk.
            if (!path.startsWith(File.separator)) {
                if (path.startsWith("assets/")) {
                    path = path.substring("assets/".length());
                }
                inputStream = context.getAssets().open(path);
            } else {
                inputStream = new FileInputStream(path);
            }
            // digestStream closes the stream; an open failure prints the stack trace and returns
            // null.
            return digestStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads only from the file system, so asset-relative paths fail and return null.
     */
    public static String fileToMD5(String path) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            return digestStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
