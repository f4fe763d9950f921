/*
 * Checks that EarnConfig keeps lottery refresh records and per-event counts only within one day of
 * the time they were saved under: a later read within the day sees them, while a read a full day
 * on finds nothing or starts counting again.
 */
package com.cs.bd.luckydog.core.helper.earn;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;

import com.cs.bd.luckydog.core.LuckyDogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EarnConfigTest {

    private static final long NOW = 1_700_000_000_000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final EarnConfig config = new EarnConfig();

    public EarnConfigTest() {
        // Set in the constructor so it holds before every test method, since JUnit builds a new
        // instance for each test.
        LuckyDogManager.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void lotteryRefreshRecordsLastOneDay() {
        SparseIntArray records = new SparseIntArray();
        records.put(7, 3);
        config.saveLotteryRefreshRecords(NOW, records);
        assertEquals(3, config.getLotteryRefreshRecords(NOW + 1000).get(7));
        // NOW + DAY is exactly 86,400,000 ms later, and that already counts as expired, so the map
        // comes back empty.
        assertEquals(0, config.getLotteryRefreshRecords(NOW + DAY).size());
    }

    @Test
    public void eventCountsGrowOnOneDayAndRestartOnTheNext() {
        config.recordEventCount(NOW, 5);
        config.recordEventCount(NOW + 1000, 5);
        assertEquals(2, (int) config.getEventCountRecord(NOW + 2000, 5).second);
        config.recordEventCount(NOW + DAY, 5);
        // The third record falls on the next day, so the count restarts at 1 instead of reaching
        // 3.
        assertEquals(1, (int) config.getEventCountRecord(NOW + DAY, 5).second);
    }
}
