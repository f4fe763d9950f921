/*
 * Persists two kinds of counters through EarnPrefs: a per-partner refresh tally for the
 * scratch-card lottery, kept as one string set of "key:value" entries stamped with a timestamp,
 * and per-hash event counters, each kept as one "timestamp:count" string. The readers compare the
 * stored timestamp with the time the caller passes in and discard data that no longer applies, so
 * callers pass the current time to both the save and the read methods.
 */
package com.cs.bd.luckydog.core.helper.earn;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;

import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.util.ListHelper;
import flow.frame.util.TimeUtils;

import java.util.HashSet;
import java.util.Set;

public class EarnConfig extends PrefCache {

    public EarnConfig() {
        super("earn");
    }

    /**
     * 保存最近刮卡记录
     *
     * @param timestamp 时间戳
     * @param records   刮卡记录，key 与 value 以 "key:value" 形式保存
     */
    public final void saveLotteryRefreshRecords(long timestamp, SparseIntArray records) {
        // The set holds one "timestamp:<ts>" entry plus one "<partnerId>:<count>" entry per key;
        // e.g. timestamp 1000 with {3→2, 7→1} is saved as {"timestamp:1000", "3:2", "7:1"}.
        Set<String> set = new HashSet<>();
        // 放入时间戳
        set.add("timestamp:" + timestamp);
        // 放入各项刷新次数
        int size = records.size();
        for (int i = 0; i < size; i++) {
            int partnerId = records.keyAt(i);
            int count = records.valueAt(i);
            set.add(partnerId + ":" + count);
        }
        EarnPrefs.putStringSet("lottery_refresh_records", set);
    }

    /**
     * 获取给定时间戳对应的最近刮卡记录
     */
    public final SparseIntArray getLotteryRefreshRecords(long timestamp) {
        Set<String> set = EarnPrefs.getStringSet("lottery_refresh_records");
        long todayEpochDay = TimeUtils.getEpochDay(timestamp);
        // Data is returned only when the stored timestamp falls on the same epoch day as the given
        // one; entries without exactly one colon, with a negative partner id or with a
        // non-positive count are skipped.
        SparseIntArray records = new SparseIntArray(ListHelper.size(set));
        Long storedTimestamp = null;
        if (!ListHelper.isEmpty(set)) {
            for (String record : set) {
                String[] split = record.split(":");
                if (ListHelper.length(split) == 2) {
                    String key = split[0];
                    String value = split[1];
                    if ("timestamp".equals(key)) {
                        storedTimestamp = ListHelper.parseLong(value);
                        if (TimeUtils.getEpochDay(storedTimestamp) != todayEpochDay) {
                            DogLogger.info("EarnConfig", "getLotteryRefreshRecords: 读取刮卡刷新记录时发现跨天，请空记录数据");
                            // 跨天时丢弃全部记录
                            storedTimestamp = null;
                            // Set order is unspecified, so partner entries may already have been
                            // added before the timestamp entry is reached; the clear below drops
                            // them.
                            break;
                        }
                    } else {
                        int partnerId = ListHelper.parseInt(key);
                        int count = ListHelper.parseInt(value);
                        if (partnerId >= 0 && count > 0) {
                            records.put(partnerId, count);
                        }
                    }
                }
            }
        }
        // This also covers a set with no timestamp entry, such as an empty or missing set, so the
        // result is then empty.
        if (storedTimestamp == null) {
            records.clear();
        }
        return records;
    }


    /**
     * 获取给定时间对应的上一个事件计数记录
     */
    public final Pair<Long, Integer> getEventCountRecord(long timestamp, int hash) {
        String prefsKey = "event_count_record_" + hash;
        String storedData = EarnPrefs.getInstance().getString(prefsKey);
        if (!TextUtils.isEmpty(storedData)) {
            String[] split = storedData.split(":");
            if (ListHelper.length(split) == 2) {
                // The -1 defaults make unparseable parts fail the positive checks below, so a
                // corrupt record reads as absent and the method returns null.
                long preTimestamp = ListHelper.parseLong(split[0], -1L);
                int count = ListHelper.parseInt(split[1], -1);
                if (preTimestamp > 0 && count > 0 && !TimeUtils.isExpired(preTimestamp, timestamp)) {
                    return new Pair<>(preTimestamp, count);
                }
            }
        }
        return null;
    }

    /**
     * 记录事件被调用
     *
     * @param timestamp 当前调用事件的时间
     */
    public final void recordEventCount(long timestamp, int hash) {
        String prefsKey = "event_count_record_" + hash;
        // A live record is incremented and a missing or expired one restarts at 1; e.g. a live
        // "500:3" becomes "<timestamp>:4". The stored time is replaced by the current call's time,
        // so the next expiry check starts from the latest call.
        Pair<Long, Integer> preEventCountRecord = getEventCountRecord(timestamp, hash);
        String record = timestamp +
                ":" + (preEventCountRecord == null ? 1 : preEventCountRecord.second + 1);
        EarnPrefs.getInstance().putString(prefsKey, record);
    }

}
