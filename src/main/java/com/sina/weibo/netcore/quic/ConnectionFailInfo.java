/*
 * Keeps process-wide connection failure state in static fields guarded by one ReentrantLock.
 * Short-term counts for types 1–4 live in FailStats. recordFailure bumps them, resetFailure or
 * resetAll clear them, and isAnyFailMax checks them against per-type limits inside a three-minute
 * window. A separate QuicRecord tracks QUIC failures and slowness for each network type.
 * refreshQuicRecord saves the record under the previous network key and loads the one for the
 * current network from preferences. updateQuicRecord adjusts it after each attempt, and
 * isQuicAvailable reads it.
 */
package com.sina.weibo.netcore.quic;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.netcore.Utils.NetLog;
import com.sina.weibo.netcore.Utils.NetStateUtils;
import com.sina.weibo.netcore.Utils.PreferenceUtil;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionFailInfo {

    /**
     * Type codes matched against the enum_type arguments below; a value outside 1–4 leaves every
     * counter unchanged.
     */
    public static int typeA = 1;
    public static int typeB = 2;
    public static int typeC = 3;
    public static int typeD = 4;

    /**
     * Preference key of the record now held in QuicRecord; refreshQuicRecord saves under this key
     * before replacing it with the new network type.
     */
    private static String currentNetType = "";

    /**
     * Must be reentrant because isAnyFailMax holds it while isFailMax and getLastFailTime lock it
     * again on the same thread; a non-reentrant lock would deadlock there.
     */
    private static final Lock lock = new ReentrantLock();

    /**
     * According to accumulation in 3 minutes.
     */
    public static class FailStats {
        public static int typeAFailCount = 0;
        public static int typeBFailCount = 0;
        public static int typeCFailCount = 0;
        public static int typeDFailCount = 0;

        public static long typeALastFailTime = 0;
        public static long typeBLastFailTime = 0;
        public static long typeCLastFailTime = 0;
        public static long typeDLastFailTime = 0;

        public static long maxFailA = 3;
        public static long maxFailB = 3;
        public static long maxFailC = 3;

        public static long maxFailD = 2;
        public static long maxFailE = 2;
        public static long maxFailF = 2;

        /**
         * Clears the A, B and C counts and the A and B timestamps; the C timestamp and all D
         * fields keep their values.
         */
        public static void reset(){
            typeAFailCount = 0;
            typeBFailCount = 0;
            typeCFailCount = 0;

            typeALastFailTime = 0;
            typeBLastFailTime = 0;
        }
    }

    public static void resetAll(){
        lock.lock();
        try {
            FailStats.reset();
        } finally {
            lock.unlock();
        }

    }

    public static void recordFailure(int enum_type) {
        lock.lock();
        try {
            if (typeA == enum_type) {
                FailStats.typeAFailCount++;
                FailStats.typeALastFailTime = System.currentTimeMillis();
            } else if (typeB == enum_type) {
                FailStats.typeBFailCount++;
                FailStats.typeBLastFailTime = System.currentTimeMillis();
            } else if (typeC == enum_type) {
                FailStats.typeCFailCount++;
                FailStats.typeCLastFailTime = System.currentTimeMillis();
            } else if (typeD == enum_type) {
                FailStats.typeDFailCount++;
                FailStats.typeDLastFailTime = System.currentTimeMillis();
            }
        } finally {
            lock.unlock();
        }
    }

    public static void resetFailure(int enum_type) {
        lock.lock();
        try {
            if (typeA == enum_type) {
                FailStats.typeAFailCount = 0;
                FailStats.typeALastFailTime = 0;
            } else if (typeB == enum_type) {
                FailStats.typeBFailCount = 0;
                FailStats.typeBLastFailTime = 0;
            } else if (typeC == enum_type) {
                FailStats.typeCFailCount = 0;
                FailStats.typeCLastFailTime = 0;
            } else if (typeD == enum_type) {
                FailStats.typeDFailCount = 0;
                FailStats.typeDLastFailTime = 0;
            }
        } finally {
            lock.unlock();
        }
    }

    private static boolean isFailMax(int type) {
        lock.lock();
        try {
            // A type never recorded has time 0, so the elapsed time is far past the window and the
            // result is false.
            long lastFailTime = getLastFailTime(type);
            long currntTime = System.currentTimeMillis();
            // 3 * 60 * 1000 = 180000 ms. Example: type A failed three times, the last one 60 s
            // ago, so 60000 < 180000 and 3 >= maxFailA gives true; after 180 s the same count
            // gives false.
            long inteval = 3 * 60 * 1000;
            if (currntTime - lastFailTime < inteval) {
                if (type == typeA) {
                    NetLog.i("WeiboPostEngine", "isFailMax: type = " + type + ", failTimes = " + FailStats.typeAFailCount);
                    return FailStats.typeAFailCount >= FailStats.maxFailA;
                } else if (type == typeB) {
                    return FailStats.typeBFailCount >= FailStats.maxFailB;
                } else if (type == typeC) {
                    return FailStats.typeCFailCount >= FailStats.maxFailC;
                }
                else if (type == typeD) {
                    return FailStats.typeDLastFailTime >= FailStats.maxFailF;
                }
            } else {
                return false;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Only types A, B and C are consulted; the result is true as soon as one of them has reached
     * its limit inside the window.
     */
    public static boolean isAnyFailMax() {
        lock.lock();
        try {
            if (isFailMax(typeA) || isFailMax(typeB) || isFailMax(typeC)) {
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }

    }

    private static long getLastFailTime(int type) {
        lock.lock();
        try {
            long lastFailTime = 0;
            if (typeA == type) {
                lastFailTime = FailStats.typeALastFailTime;
            } else if (typeB == type) {
                lastFailTime = FailStats.typeBLastFailTime;
            } else if (typeC == type) {
                lastFailTime = FailStats.typeCLastFailTime;
            }
            return lastFailTime;
        } finally {
            lock.unlock();
        }

    }

    /**
     * In-memory QUIC health for the current network type, persisted as JSON with the keys
     * create_time, fail_count and is_time_consuming.
     */
    public static class QuicRecord {
        public static long createTime = 0;
        public static int failCount = 0;
        public static boolean isTimeConsuming = false;

        /**
         * A missing key or wrong type throws JSONException after earlier fields may already be
         * assigned, which is why refreshQuicRecord resets the whole record on that exception.
         */
        public static void loadFromJson(String jsonString) throws JSONException {
            JSONObject jsonObject = new JSONObject(jsonString);
            createTime = jsonObject.getLong("create_time");
            failCount = jsonObject.getInt("fail_count");
            isTimeConsuming = jsonObject.getBoolean("is_time_consuming");
        }

        /**
         * Restarts the 24-hour age window from now and clears both health signals.
         */
        public static void reset() {
            createTime = System.currentTimeMillis();
            failCount = 0;
            isTimeConsuming = false;
        }

        public static String toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("create_time", createTime);
            jsonObject.put("fail_count", failCount);
            jsonObject.put("is_time_consuming", isTimeConsuming);
            return jsonObject.toString();
        }
    }

    /**
     * Refresh local memory quic information with the record stored in preferences for the current network type.
     * Save local memory information as last data before update local quic data
     */
    public static void refreshQuicRecord(Context context, boolean saveLastRecord) {
        lock.lock();
        try {
            context = context.getApplicationContext();
            // Must run before currentNetType changes so the outgoing record is stored under the
            // network it was collected on.
            if (saveLastRecord) saveQuicRecord(currentNetType, context);
            currentNetType = NetStateUtils.getCurrentNetType(context);
            String key = currentNetType;
            String strRecord = PreferenceUtil.getInstance(context).getQuicRecord(key);
            NetLog.i("ConnectionFailInfo", "refreshQuicRecord: getStrRecord: key = " + key + ", value = " + strRecord);
            // No stored record for this network starts a fresh one.
            if (TextUtils.isEmpty(strRecord)) {
                QuicRecord.reset();
            } else {
                try {
                    QuicRecord.loadFromJson(strRecord);
                } catch (JSONException e) {
                    QuicRecord.reset();
                    e.printStackTrace();
                }
            }
            // A record created more than 24 * 60 * 60 * 1000 = 86400000 ms ago is discarded, so
            // failures and slowness only count for about a day.
            if (System.currentTimeMillis() - QuicRecord.createTime > 24 * 60 * 60 * 1000) {
                QuicRecord.reset();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Save the quic record to preferences
     */
    private static void saveQuicRecord(String key, Context context) {
        // Runs under the lock already taken by refreshQuicRecord. If serialising fails, the empty
        // string is stored, which the next refresh treats as no record and resets.
        String saveStrRecord = "";
        try {
            saveStrRecord = QuicRecord.toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetLog.i("ConnectionFailInfo", "saveQuicRecord: key = " + key + ", saveStrRecord = " + saveStrRecord);
        PreferenceUtil.getInstance(context).saveQuicRecord(key, saveStrRecord);
    }

    public static void updateQuicRecord(boolean success, long timeDuration) {
        lock.lock();
        try {
            // One attempt longer than 20000 marks the record slow until it is reset; nothing in
            // this method clears the flag.
            if (timeDuration > 20000) QuicRecord.isTimeConsuming = true;
            // Failures add one and successes subtract one, floored at 0: from 0, three failures
            // give 3, and one success brings it back to 2.
            if (!success) {
                QuicRecord.failCount++;
            } else {
                QuicRecord.failCount--;
                if (QuicRecord.failCount < 0) {
                    QuicRecord.failCount = 0;
                }
            }
            NetLog.i("ConnectionFailInfo", "updateQuicRecord finished: timeConsuming = " + QuicRecord.isTimeConsuming + ", failCount = " + QuicRecord.failCount);
        } finally {
            lock.unlock();
        }
    }

    public static boolean isQuicAvailable() {
        // False once an attempt was marked slow or failCount reaches 3; for example a count of 2
        // gives true and 3 gives false.
        return !(QuicRecord.isTimeConsuming || QuicRecord.failCount >= 3);
    }
}
