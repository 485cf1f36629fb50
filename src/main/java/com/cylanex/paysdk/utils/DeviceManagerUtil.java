/*
 * Reads device, build and app facts from Android APIs through static calls that share no state.
 * The two emulator checks differ: isEmulator matches only Build strings, while isEmulator2 queries
 * the telephony and sensor services and so needs a Context. Some lookups can fail for lack of a
 * permission, a network interface or a package entry; these fall back to an empty string, zero or
 * Build.SERIAL instead of throwing.
 */
package com.cylanex.paysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * 设备信息
 */
public class DeviceManagerUtil {

    /**
     * Build 中模拟器才有的标记
     */
    public static boolean isEmulator() {
        // Any single match is enough, and the checks short-circuit left to right. For example, a
        // HARDWARE value of ranchu alone returns true. The last check needs both BRAND and DEVICE
        // to start with generic.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /**
     * 模拟器的运营商名为 Android，且没有加速度传感器
     */
    public static boolean isEmulator2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Either condition alone returns true: an operator name of Android in any letter case, or
        // no default accelerometer.
        return "android".equalsIgnoreCase(tm.getNetworkOperatorName())
                || sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null;
    }

    /**
     * 没有广告服务，以 ANDROID_ID 代替
     */
    public static String getIDFA(Context context) {
        // Returns whatever Settings.Secure holds for ANDROID_ID, with no fallback of its own.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 没有权限时为空字符串
     */
    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            // A null IMEI is mapped to an empty string in the same way as the SecurityException
            // case, so this method never returns null.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * wlan0 的 MAC，没有时为空字符串
     */
    public static String getMAC(Context context) {
        try {
            // Looks up the interface by the fixed name wlan0. A missing interface and one with no
            // hardware address both give an empty string.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // Each byte becomes two lower-case hex digits, with a colon before every byte
                // except the first. For bytes 0x0a and (byte)0xff the result is 0a:ff, because
                // %02x formats a negative byte as its unsigned value.
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    /**
     * @return 宽x高
     */
    public static String getResolution(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width comes first, so a 1080 by 2340 display gives 1080x2340.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getFacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 没有权限时为 Build.SERIAL
     */
    public static String getSerial() {
        try {
            // Build.getSerial is called only from API 26 on; below that, the static Build.SERIAL
            // field is read directly.
            return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return Build.SERIAL;
        }
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDK() {
        return Build.VERSION.SDK_INT;
    }

    public static int getVersionCode(Context context) {
        try {
            // Looks up this app's own package with no flags; an unknown package yields 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Uses the same lookup as getVersionCode; an unknown package yields an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
