/*
 * Loads SDK settings from sdk_config.properties in the app's assets into one shared static
 * Properties object, then answers key lookups and the landscape flag from it. loadProperties must
 * run before getValue or isLandspcape, because both read the field it sets. Version code and name
 * are fixed values, the channel id comes from ChannelFactory, and the game name is read from the
 * app's label resource.
 */
package com.lannorio.bytesdk.api.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.lannorio.bytesdk.api.channel.ChannelFactory;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

public class ByteInfo {
    private static Properties properties;

    private static int versionCode = 130;
    private static String versionName = "1.3.0";

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void loadProperties(Context context) {
        // Each call replaces the earlier set, so a missing or unreadable file leaves an empty set
        // and every later lookup returns null.
        properties = new Properties();
        try {
            // 读取 assets 内 sdk_config.properties 内数据
            if (isFileExists(context, "sdk_config.properties")) {
                try (InputStream stream = context.getAssets().open("sdk_config.properties")) {
                    properties.load(stream);
                }
            } else {
                ByteLog.e(MessageFormat.format("file not exist in assets filename={0}", "sdk_config.properties"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断assets下是否存在某个文件
    private static boolean isFileExists(Context context, String filename) {
        AssetManager am = context.getAssets();
        try {
            // Lists only the top level of assets, so a file in a subfolder is never found; the
            // wanted name is trimmed but listed names are compared as they are, and any
            // IOException gives false.
            String file[] = am.list("");
            for (int i = 0; i < file.length; i++) {
                if (file[i].equals(filename.trim())) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getValue(String key) {
        // A null or empty key returns null without reading the properties.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return properties.getProperty(key);
    }

    public static String getChannelId() {
        return ChannelFactory.getInstance().createChannel().getChannelId();
    }

    public static boolean isLandspcape() {
        // A missing BytesdkOrientation key means portrait. Only the exact value "1" means landscape.
        String orientaion = properties.getProperty("BytesdkOrientation");
        if ("1".equals(orientaion)) {
            return true;
        }
        return false;
    }

    public static String getGameName(Context context) {
        String gameName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is 0 when the label is not a string resource; getString then throws, and
            // the catch returns null.
            int rid = packageInfo.applicationInfo.labelRes;
            Resources resource = context.getResources();
            gameName = resource.getString(rid);
        } catch (Exception e) {
            e.printStackTrace();
            gameName = null;
        }
        return gameName;
    }
}
