package com.velvevex.doutubiaoqing.gif;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvevex.doutubiaoqing.MyApplication;
import com.velvevex.doutubiaoqing.bean.SavePicInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Device ids, screen starts, and the two picture lists of the "mine" screen: the pictures saved
 * in a directory, and the record of shared pictures kept in the preferences.
 */
public class MiscUtils {

    /**
     * Request code of the phone state permission; the callers' onRequestPermissionsResult reads
     * the id again when it is granted.
     */
    public static final int REQUEST_PHONE_STATE = 101;

    /**
     * Preference key of the shared pictures record (a JSON array of SavePicInfo, newest first).
     */
    private static final String KEY_SEND_PICS = "sendpics";

    public static void launchActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 获取IMEI. Without the phone state permission it asks for it (request code 101) and
     * returns null.
     */
    public static String getImeiWithPermission(Activity activity) {
        if (!hasPhoneStatePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PHONE_STATE);
            return null;
        }
        return readImei(activity);
    }

    /**
     * 获取设备ID: the IMEI, or the ANDROID_ID where the phone gives no IMEI. Without the phone
     * state permission it asks for it (request code 101) and returns null.
     */
    public static String getDeviceIdWithPermission(Activity activity) {
        if (!hasPhoneStatePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PHONE_STATE);
            return null;
        }
        String imei = readImei(activity);
        return TextUtils.isEmpty(imei) ? getDeviceId2() : imei;
    }

    /**
     * The ANDROID_ID; needs no permission.
     */
    public static String getDeviceId2() {
        return Settings.Secure.getString(MyApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The install channel, from the manifest meta-data UMENG_CHANNEL; "" when there is none.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * null where the system keeps the IMEI from apps.
     */
    private static String readImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 记录发送过的图片. A picture shared again moves to the front instead of being listed twice.
     *
     * @param path  the picture's URL or local file path
     * @param isGif 1 for a GIF
     */
    public static void savePicRecord(Context context, String path, int isGif) {
        List<SavePicInfo> list = getSavedPics(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (path.equals(list.get(i).path)) {
                list.remove(i);
            }
        }
        SavePicInfo info = new SavePicInfo();
        info.path = path;
        info.isGif = isGif;
        list.add(0, info);
        SpHelper.put(context, KEY_SEND_PICS, new Gson().toJson(list));
    }

    /**
     * 删除发送记录: forgets every picture savePicRecord recorded.
     */
    public static void clearPicRecords(Context context) {
        SpHelper.put(context, KEY_SEND_PICS, "");
    }

    /**
     * 发送过的图片, newest first; an empty list when nothing was sent.
     */
    public static List<SavePicInfo> getSavedPics(Context context) {
        String json = SpHelper.getString2(context, KEY_SEND_PICS);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<SavePicInfo> list = new Gson().fromJson(json, new TypeToken<List<SavePicInfo>>() {
        }.getType());
        return list == null ? new ArrayList<SavePicInfo>() : list;
    }

    /**
     * 本地保存的图片: the files directly in dirPath, newest first; an empty list when the
     * directory does not exist.
     */
    public static List<SavePicInfo> listSavedPics(String dirPath) {
        List<SavePicInfo> list = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return list;
        }
        List<File> sorted = new ArrayList<>(Arrays.asList(files));
        Collections.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long d = f2.lastModified() - f1.lastModified();
                return d > 0 ? 1 : (d < 0 ? -1 : 0);
            }
        });
        for (File file : sorted) {
            if (file.isFile()) {
                SavePicInfo info = new SavePicInfo();
                info.path = file.getAbsolutePath();
                info.isGif = file.getName().toLowerCase().endsWith(".gif") ? 1 : 0;
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Deletes the directory with everything in it.
     *
     * @return true when nothing of it is left
     */
    public static boolean deleteDirectory(String dirPath) {
        return deleteFile(new File(dirPath));
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
