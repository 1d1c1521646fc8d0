/*
 * Helpers that turn lists and maps into URL-encoded JSON or query strings, parse a query string
 * back into JSON text, hash a string to hex MD5, and read or write files in the app's private
 * files directory. Failures are swallowed. The encoders return an empty string, readFile returns
 * "" and the writers print or drop the exception. buildQueryString relies on isUrlSafe to decide
 * whether a value is appended as is or passed through URLEncoder. The methods share no state.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import openup.core.base.runtime.tasks.TaskExecutor;

public class DataUtils {
	
	  /**
	   * Returns true when every character is a letter, a digit, one of + - _ . * or a percent sign
	   * followed by two hex digits. The index skips past both digits so they are not checked
	   * again. Example: "a%2Fb" is safe, but "a%2fb" and "a b" are not. Chars above 255 read as
	   * false from the BitSet.
	   */
	  private static boolean isUrlSafe(String value) {
	        BitSet okay = new BitSet(256);
	        // alpha characters
	        for (int i = 'a'; i <= 'z'; i++) {
	            okay.set(i);
	        }
	        for (int i = 'A'; i <= 'Z'; i++) {
	            okay.set(i);
	        }
	        // numeric characters
	        for (int i = '0'; i <= '9'; i++) {
	            okay.set(i);
	        }
	        // unreserved symbols
	        okay.set('+');
	        okay.set('-');
	        okay.set('_');
	        okay.set('.');
	        okay.set('*');

	        boolean unsafe = false;
	        for (int i = 0; i < value.length(); i++) {
	            char c = value.charAt(i);
	            if (!okay.get(c)) {
	                if (c == '%' && i + 2 < value.length()
	                        && isHexDigit(value.charAt(++i)) && isHexDigit(value.charAt(++i))) {
	                    continue;
	                } else {
	                    unsafe = true;
	                    break;
	                }
	            }
	        }
	        return !unsafe;
	    }

	    /**
	     * Accepts only 0-9 and uppercase A-F, so an escape such as %2f counts as unsafe.
	     */
	    private static boolean isHexDigit(char c) {
	        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F');
	    }
	
	/**
	 * Builds a JSON array from the strings and URL-encodes its text as UTF-8. Any Throwable yields
	 * an empty string.
	 */
	public static String encodeJsonArray(ArrayList<String> jsonArrayItems) {
		try {
			JSONArray jsonArray = new JSONArray(jsonArrayItems);

			// 对jsonArray编码
			return URLEncoder.encode(jsonArray.toString(),
					"UTF-8");
		} catch (Throwable th) {
			return "";
		}
	}

	/**
	 * Example: {k=a b} becomes the text {"k":"a b"}, encoded as %7B%22k%22%3A%22a+b%22%7D. A null
	 * map throws inside the try and returns an empty string.
	 */
	public static String encodeJsonMap(Map<String, String> jsonMapItems) {
		try {
			JSONObject jsonObj = new JSONObject();
			Iterator<Map.Entry<String, String>> ite = jsonMapItems.entrySet()
					.iterator();
			while (ite.hasNext()) {
				Map.Entry<String, String> entry = ite
						.next();
				jsonObj.put(entry.getKey(), entry.getValue());
			}

			// 对jsonMap编码
			return URLEncoder.encode(jsonObj.toString(), "UTF-8");
		} catch (Throwable th) {
			return "";
		}
	}

	/**
	 * Joins entries in map iteration order, each prefixed with &, then strips the first &. Keys
	 * are appended unencoded, and empty or null values become key=. Example: {a=1, b=x y} gives
	 * a=1&b=x+y. An empty map gives an empty string.
	 */
	public static String buildQueryString(Map<String, String> kvMap) {
		StringBuffer param = new StringBuffer();
		final String amp = "&";
		for (Iterator<Map.Entry<String, String>> it = kvMap.entrySet()
				.iterator(); it.hasNext();) {
			Map.Entry<String, String> e = it.next();
			String key = e.getKey();
			String value = e.getValue();
			if (!TextUtils.isEmpty(value)) {
				// Values that pass are kept unchanged, so an existing escape like %2F is not
				// encoded a second time.
				if (isUrlSafe(value)) {
				} else {
					try {
						value = URLEncoder.encode(value, "UTF-8");
					} catch (UnsupportedEncodingException ignored) {
						value = "";
					}
				}
				param.append(amp + key + "=" + value);
			} else {
				param.append(amp + key + "=" + "");
			}
		}
		return param.toString().replaceFirst(amp, "");
	}

	/**
	 * Values are not URL-decoded. Pairs without a value are skipped, extra '=' pieces are
	 * rejoined, and a repeated key keeps its last value. Example: "a=1&b=x=y&c&d=" gives
	 * {"a":"1","b":"x=y"}, since split drops the trailing empty piece of "d=". Null or empty input
	 * gives {}.
	 */
	public static String parseQueryString(String queryString) {
		JSONObject obj = new JSONObject();
		if (TextUtils.isEmpty(queryString)) {
			return obj.toString();
		}
		String[] kvmTable = queryString.split("&");
		if (kvmTable == null || kvmTable.length <= 0) {
			return obj.toString();
		}
		for (int i = 0; i < kvmTable.length; i++) {
			String kvm = kvmTable[i];
			String[] kv = kvm.split("=");
			if (kv == null || kv.length < 2) {
				continue;
			}
			String key = kv[0];
			String value = kv[1];
			if (kv.length > 2) {
				for (int n = 2; n < kv.length; n++) {
					value += "=" + kv[n];
				}
			}
			try {
				obj.put(key, value);
			} catch (Throwable th) {
			}
		}
		return obj.toString();
	}

	/**
	 * Hashes the bytes in the platform default charset into 32 lowercase hex characters. It
	 * returns an empty string for null or empty input, or when MD5 is unavailable.
	 */
	public static String md5(String s) {
		if (!TextUtils.isEmpty(s)) {
			try {
				MessageDigest ds = MessageDigest.getInstance("MD5");
				ds.update(s.getBytes());
				StringBuffer md5code = new StringBuffer();
				for (byte item : ds.digest()) {
					int b = item;
					// Bytes are signed, so adding 256 maps -1 to 255 ("ff"). Values under 16 get a
					// leading zero, so 5 becomes "05" and each byte yields two digits.
					if (b < 0) {
						b += 256;
					}
					if (b < 16) {
						md5code.append("0");
					}
					md5code.append(Integer.toHexString(b));
				}
				return md5code.toString();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Sizes the buffer from available() and fills it with one read, decoding it as UTF-8. A
	 * missing file or any error gives "".
	 */
	public static String readFile(Context context, String name) {
		String data = "";
		File file = new File(context.getFilesDir(), name);
		if (file.exists()) {
			FileInputStream input = null;
			try {
				input = new FileInputStream(file);
				int bufferSize = input.available();
				byte[] buffer = new byte[bufferSize];
				input.read(buffer);
				data = new String(buffer, "UTF-8");
			} catch (Throwable th) {
				th.printStackTrace();
			} finally {
				try {
					input.close();
				} catch (Throwable th) {
				}
			}
		}
		return data;
	}

	/**
	 * Replaces any existing file of that name with the bytes. Errors are only printed, so callers
	 * get no failure signal.
	 */
	public static void writeFile(Context context, String name, byte[] data) {
		FileOutputStream output = null;
		BufferedOutputStream bufferOutput = null;
		try {
			File file = new File(context.getFilesDir(), name);
			output = new FileOutputStream(file);
			bufferOutput = new BufferedOutputStream(output);
			bufferOutput.write(data);
		} catch (Throwable th) {
			th.printStackTrace();
		} finally {
			try {
				if (bufferOutput != null) {
					bufferOutput.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (Throwable th) {
			}
		}
	}
	
	/**
	 * Returns at once after handing TaskExecutor a Runnable labelled "saveStringToFile". The
	 * Runnable overwrites the private file with UTF-8 content and drops any error.
	 */
	public static void saveStringAsync(final Context context ,final String fileName,final String content) {
		TaskExecutor.execute("saveStringToFile", new Runnable() {
			@Override
			public void run() {
				try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
	    	        fos.write(content.getBytes("UTF-8"));
				 }catch(Throwable th) {
				}
			}
	 	 });
	}
}
