/*
 * Collects device, telephony, storage, display, Wi-Fi, network and app-version attributes into a
 * JSON object under numeric string keys, leaving out empty values. It then encrypts the JSON text
 * with RSA under an embedded public key, in chunks, Base64-encodes the result and prefixes it with
 * "01". Most getters catch their own exceptions and fall back to "" (or "none"/"unknown"), so one
 * unreadable source does not stop the others from being collected. init must run before helpers
 * that read ContextHolder, such as DensityUtil. getSignatureMd5 is separate from this flow: it
 * hashes a package's signing certificate.
 */
package com.sina.weibo.watch.foundation.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sina.weibo.netcore.Utils.MD5;
import com.sina.weibo.watch.foundation.codec.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

    /**
     * Keeps the application context for the helpers of this package; runs once, at start.
     */
    public static void init(Context context) {
        // Storing the application context rather than the caller's context keeps the holder from
        // retaining an Activity after it is destroyed.
        ContextHolder.setContext(context.getApplicationContext());
    }

    /**
     * Returns the hex MD5 of the first signature whose byte form is non-null. Returns null if the
     * package is unknown, has no signatures, or any call throws.
     */
    public static String getSignatureMd5(Context context, String pkgName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            // The loop returns on the first usable signature, so any later signatures of a
            // multi-signed package never affect the result.
            for (int index = 0; index < info.signatures.length; index++) {
                Signature signature = info.signatures[index];
                byte[] buffer = signature.toByteArray();
                if (null != buffer) {
                    return MD5.hexdigest(buffer);
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * 收集设备信息并用 RSA 公钥加密
     */
    public static String getEncryptedDeviceInfo(Context context) {
        // This is "" if any put threw a JSONException; otherwise it is at least "{}".
        String did = buildDeviceInfoJson(context);
        try {
            // The default-charset bytes are decoded again as UTF-8, which gives back the same text
            // where the platform default is UTF-8, as it is on Android; any encryption failure is
            // printed and the method returns null.
            return rsaEncrypt(new String(did.getBytes(), "UTF-8"),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHHM0Fi2Z6+QYKXqFUX2Cy6AaWq3cPi+GSn9oeAwQbPZR75JB7Netm0HtBVVbtPhzT7UO2p1JhFUKWqrqoYuAjkgMVPmA0sFrQohns5EE44Y86XQopD4ZO+dE5KjUZFE6vrPO3rWW3np2BqlgKpjnYZri6TJApmIpGcQg9/G/3zQIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建设备信息的 json 字符串
     */
    private static String buildDeviceInfoJson(Context context) {
        // Keys 8, 9, 11 and 12 are never written here, and a key is missing whenever its source
        // returned null or "".
        JSONObject jsonObject = new JSONObject();
        try {
            String osversion = getSystemVersion();
            put(jsonObject, "1", osversion);
            // Keys 2 and 3 are both filled from TelephonyManager.getDeviceId(), so when present
            // they carry the same value.
            String imeiString = getImei(context);
            put(jsonObject, "2", imeiString);
            String deviceId = getDeviceId(context);
            put(jsonObject, "3", deviceId);
            String imsiString = getImsi(context);
            put(jsonObject, "4", imsiString);
            String macAddress = getMacAddress(context);
            put(jsonObject, "5", macAddress);
            String simSerial = getSimSerial(context);
            put(jsonObject, "6", simSerial);
            String serialNumber = getSerialNumber();
            put(jsonObject, "7", serialNumber);
            String androidId = getAndroidId(context);
            put(jsonObject, "10", androidId);
            String cpu = getCpuAbi();
            put(jsonObject, "13", cpu);
            String model = getModel();
            put(jsonObject, "14", model);
            String totalSize = getStorageSize();
            put(jsonObject, "15", totalSize);
            String resolution = getScreenResolution(context);
            put(jsonObject, "16", resolution);
            String wifiSsid = getWifiSsid(context);
            put(jsonObject, "17", wifiSsid);
            String deviceName = getDeviceName();
            put(jsonObject, "18", deviceName);
            String networkType = getNetworkType(context);
            put(jsonObject, "19", networkType);
            // Starting from "" means key 20 is simply left out when getUserAgent throws.
            String userAgent = "";
            try {
                userAgent = getUserAgent(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            put(jsonObject, "20", userAgent);
        } catch (JSONException e) {
            // A JSONException from any put discards everything collected so far, so the caller
            // gets an empty string rather than a partial object.
            return "";
        }

        return jsonObject.toString();
    }

    private static String getSystemVersion() {
        try {
            StringBuilder builder = new StringBuilder();
            // Produces text such as "Android 9" from the release string.
            builder.append("Android").append(' ').append(Build.VERSION.RELEASE);

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String getImei(Context context) {
        try {
            // A null manager or a refused permission ends in the catch, so the key is omitted
            // rather than failing the whole collection.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            return manager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    private static String getDeviceId(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            return manager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    private static String getImsi(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // getSubscriberId may return null, for example with no SIM; put then skips key 4.
            return manager.getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    // wifi 的 mac 地址
    private static String getMacAddress(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE);
            // Both a missing WifiManager and a missing connection info give "", which put treats
            // as absent.
            if (null == manager) {
                return "";
            }
            WifiInfo info = manager.getConnectionInfo();
            if (null != info) {
                return info.getMacAddress();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private static String getSimSerial(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            return manager.getSimSerialNumber();
        } catch (Exception e) {
            return "";
        }
    }

    private static String getSerialNumber() {
        String serial = "";
        try {
            // SystemProperties is reached by reflection; its static get(key, default) yields
            // "unknown" when the property is not set. Because invoke ignores the receiver for
            // static methods, passing clazz is harmless. Any reflection failure leaves serial as
            // "".
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            serial = (String) (method.invoke(clazz, "ro.serialno", "unknown"));
        } catch (Exception ignored) {
        }

        return serial;
    }

    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    // cpu架构
    private static String getCpuAbi() {
        try {
            return Build.CPU_ABI;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 手机型号
     */
    private static String getModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            return "";
        }
    }

    //存储总大小
    private static String getStorageSize() {
        try {
        // Both factors are held as long so the product cannot overflow int: 4096-byte blocks ×
        // 3,000,000 blocks = 12,288,000,000 bytes, which is well past Integer.MAX_VALUE.
        long blockSize,blockCount;
        // This measures the total size of the external storage volume, not its free space.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        blockSize = statFs.getBlockSize();
        blockCount = statFs.getBlockCount();
        long total = blockCount*blockSize;

        return Long.toString(total);
        } catch (Exception e) {
            return "";
        }
    }

    //手机分辨率
    private static String getScreenResolution(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            display.getMetrics(metrics);
            StringBuilder builder = new StringBuilder();
            // The format is width*height in pixels, for example "1080*1920".
            builder.append(metrics.widthPixels).append("*").append(metrics.heightPixels);

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    //wifi SSID
    private static String getWifiSsid(Context context) {
        try {
            WifiManager  wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo != null) {
                // The SSID is passed on exactly as WifiInfo reports it; a null connection info
                // falls through to "".
                return wifiInfo.getSSID();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    //设备的品牌 brand
    private static String getDeviceName() {
        try {
            return Build.BRAND;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 当前网络类型
     */
    private static String getNetworkType(Context context) {
        // "none" is the result when there is no active network, when the mobile subtype is not
        // listed below, and for active types that are neither mobile nor Wi-Fi.
        String networkType = "none";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = null;
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
            if (activeNetworkInfo != null) {
                // Mobile networks are classified by NetworkInfo.getSubtype() into the upper-case
                // labels "2G"/"3G"/"4G". The HSPA family and EHRPD count as 3G here, while
                // NetworkUtil labels them "4g".
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (activeNetworkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            networkType = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = "4G";
                            break;
                        // NETWORK_TYPE_UNKNOWN and any subtype not listed above land here.
                        default:
                            networkType = "none";
                            break;
                    }
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "wifi";
                }
            }
        } catch (Exception e1) {
        }
        return networkType;
    }

    private static String getUserAgent(Context context) {
        // Builds MANUFACTURER-MODEL__weibo__version__android__androidRELEASE. For example,
        // manufacturer A, model B, versionName "1.2 beta" and release "9" give
        // "A-B__weibo__1.2_beta__android__android9".
        StringBuilder sb = new StringBuilder();

        sb.append(Build.MANUFACTURER);
        sb.append("-");
        sb.append(Build.MODEL);
        sb.append("__");

        sb.append("weibo");
        sb.append("__");
        try{
            String versionName = getAppVersion(context);
            // Each run of whitespace becomes a single underscore. A null versionName throws a
            // NullPointerException, and a NameNotFoundException is thrown for an unknown package;
            // both are caught and give "unknown".
            sb.append(versionName.replaceAll("\\s+","_"));
        }catch (Exception e){
            sb.append("unknown");
        }
        sb.append("__");
        sb.append("android");
        sb.append("__");
        sb.append("android");
        sb.append(Build.VERSION.RELEASE);

        return sb.toString();
    }

    private static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        return pi == null ? null : pi.versionName;
    }


    /**
     * 使用RSA进行加密
     */
    private static String rsaEncrypt(String content, String rsaKey) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // With PKCS#1 v1.5 padding, each block may hold at most the modulus length minus 11 bytes;
        // 117 is that limit for a 128-byte (1024-bit) modulus, and each encrypted block comes out
        // at the modulus length.
        final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
        final int MAX_ENCRYPT_BLOCK = 117;

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey(rsaKey));

        // A 300-byte payload is split into chunks of 117, 117 and 66 bytes, and their three
        // ciphertext blocks are joined in order before Base64 encoding.
        byte[] data = content.getBytes("UTF-8");
        int offSet = 0;
        byte[] buffer;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            int len;
            // getChunkLength returns -1 once offSet reaches the end, so empty content produces no
            // cipher blocks at all.
            while ((len = getChunkLength(data, offSet, MAX_ENCRYPT_BLOCK)) != -1) {
                // doFinal resets the cipher to its initialised state, so the same instance
                // encrypts each chunk independently.
                buffer = cipher.doFinal(data, offSet, len);
                outputStream.write(buffer);
                offSet += len;
            }
            outputStream.flush();
            data = outputStream.toByteArray();
            data = Base64Codec.encode(data);
            // Readers of this value must drop the two-character "01" prefix before Base64-decoding
            // it.
            final String prefix = "01";
            return prefix + new String(data, "UTF-8");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static PublicKey loadPublicKey(String publicKeyStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The key text is decoded from Base64 into X.509 SubjectPublicKeyInfo bytes, which
        // X509EncodedKeySpec and the RSA KeyFactory turn into a PublicKey.
        byte[] buffer = Base64Codec.decode(publicKeyStr.getBytes());
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * Returns the size of the next chunk, or -1 when none remains; for example, length 300 at
     * offset 234 gives min(66, 117) = 66.
     */
    private static int getChunkLength(byte[] data, int offset, int maxLength) {
        if (offset >= data.length) {
            return -1;
        } else {
            return Math.min(data.length - offset, maxLength);
        }
    }

    // 只放入非空的值
    private static void put(JSONObject jo, String key, String value) throws JSONException {
        // TextUtils.isEmpty is true for both null and "", so neither is stored, while
        // whitespace-only strings are kept.
        if(!TextUtils.isEmpty(value)){
            jo.put(key,value);
        }
    }

}
