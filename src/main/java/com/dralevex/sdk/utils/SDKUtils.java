/*
 * Static helpers that read device, package and asset data from an Android Context. Channel
 * configuration comes from a properties asset. getKey looks for a KEY.INF asset, and whether that
 * key is empty decides if getChannelConfigInfo parses the asset directly or decrypts it with
 * FileAES first. Both parse paths trim keys and values into a HashMap and return null when reading
 * fails. Most helpers catch exceptions and fall back to false, empty, null or zero.
 */
package com.dralevex.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKUtils {
	public static boolean isNetworkAvailable(Activity context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network, getActiveNetworkInfo returns null, and the resulting
			// exception is caught so the method returns false.
			return connectivity.getActiveNetworkInfo().isAvailable();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getAppName(Context context) {
		PackageManager pm = null;
		ApplicationInfo ai = null;
		try {
			pm = context.getPackageManager();
			ai = pm.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return (String) pm.getApplicationLabel(ai);
	}

	public static ChannelConfigInfo getChannelConfigInfo(Context context) {
		String key = getKey(context);
		Map mapInfo = null;
		// Without a key the config is plain text, otherwise it is AES-encrypted
		if (StringUtils.isEmpty(key)) {
			mapInfo = getAssetPropConfig(context, "dralevex_developer_config.properties");
		} else {
			mapInfo = getAESAssetPropConfig(context,
					"dralevex_developer_config.properties", key);
		}
		// mapInfo is null when the asset cannot be read or decrypted.
		return new ChannelConfigInfo(mapInfo);
	}

	// Reads the key from the KEY.INF asset; empty if the asset is absent
	public static String getKey(Context context) {
		AssetManager amResources = context.getAssets();
		String key = "";

		BufferedReader buffer = null;
		try {
			// Only the top asset directory is searched, and only an exact KEY.INF name matches.
			String[] listFiles = amResources.list("");
			for (int i = 0; i < listFiles.length; i++) {
				if (listFiles[i].equals("KEY.INF")) {
					InputStreamReader inputStream = new InputStreamReader(
							context.getResources().getAssets().open("KEY.INF"));

					buffer = new BufferedReader(inputStream);
					String line = "";
					// Lines are joined with no separator, so a key split over two lines is read as
					// one string.
					while ((line = buffer.readLine()) != null) {
						key += line;
					}
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return key;
	}

	public static Map getAESAssetPropConfig(Context context, String fileName,
			String key) {
		InputStreamReader inputStream = null;
		BufferedReader buffer = null;
		Map map = null;
		try {
			inputStream = new InputStreamReader(context.getAssets()
					.open(fileName));
			buffer = new BufferedReader(inputStream);
			StringBuffer stringBuffer = new StringBuffer();
			String line = "";
			while ((line = buffer.readLine()) != null) {
				stringBuffer.append(line);
			}
			// Line breaks are dropped before decryption, so the encrypted text is handled as one
			// continuous string.
			byte[] bytes = FileAES.decrypt(stringBuffer.toString(), key);
			// The decrypted bytes are decoded with the platform default charset.
			String contentResult = new String(bytes);
			if (!StringUtils.isEmpty(contentResult)) {
				Properties prop = new Properties();
				prop.load(new StringReader(contentResult));
				map = new HashMap();
				for (Object object : prop.stringPropertyNames()) {
					String key2 = object.toString().trim();
					String value = prop.getProperty(key2).trim();
					// Keys are trimmed, so two keys that differ only by surrounding spaces
					// collapse into one; the first one seen is kept.
					if (!map.containsKey(key2)) {
						map.put(key2, value);
					}
				}
			}
		} catch (Exception e) {
			// A failure while reading, decrypting or parsing is printed here and the method
			// returns null, as it also does for empty decrypted text.
			e.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}

	public static Map getAssetPropConfig(Context context, String fileName) {
		InputStreamReader inputStream = null;
		BufferedReader buffer = null;
		Map map = null;
		try {
			inputStream = new InputStreamReader(context.getAssets().open(
					fileName));
			buffer = new BufferedReader(inputStream);
			Properties prop = new Properties();
			// Properties.load reads the text line by line and applies the usual properties escapes
			// and comment lines.
			prop.load(buffer);
			map = new HashMap();
			for (Object object : prop.stringPropertyNames()) {
				String key = object.toString().trim();
				String value = prop.getProperty(key).trim();
				if (!map.containsKey(key))
					map.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}

	public static String getAssetConfigs(Context context, String fileName) {
		InputStreamReader inputStream = null;
		BufferedReader buffer = null;
		try {
			inputStream = new InputStreamReader(context.getAssets().open(
					fileName));
			buffer = new BufferedReader(inputStream);
			StringBuilder stringBuilder = new StringBuilder();
			String line = "";
			while ((line = buffer.readLine()) != null) {
				stringBuilder.append(line);
			}
			// The finally block still closes both readers before this value is returned; lines
			// come back joined without line breaks, and null means the read failed.
			return stringBuilder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			// metaData is absent when the manifest declares none. The exception that follows
			// returns an empty string, as does a cast failure for a value that is not a String,
			// such as an integer.
			if ((applicationInfo != null)
					&& (applicationInfo.metaData.containsKey(name))) {
				return (String) applicationInfo.metaData.get(name);
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		int code = 0;
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// code stays 0 when the package lookup fails.
		return code;
	}
}
