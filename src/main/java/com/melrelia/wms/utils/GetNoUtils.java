package com.melrelia.wms.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成单号：前缀 + yyyyMMddHHmmss + 三位流水，如 SH20240105103000001。
 * <p>
 * Used where no number rule of SysSeqMana applies (orders created without a branch sequence).
 * The three-digit counter is shared by all prefixes in this process and wraps after 999, so
 * numbers stay unique for up to 1000 per second.
 */
public final class GetNoUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private GetNoUtils() {
    }

    /**
     * 收货（入库订单）单号
     */
    public static String getSHNo() {
        return getNo("SH");
    }

    /**
     * 出库订单单号
     */
    public static String getCKNo() {
        return getNo("CK");
    }

    private static String getNo(String prefix) {
        int seq = COUNTER.getAndIncrement() % 1000;
        // After getAndIncrement passes Integer.MAX_VALUE the counter is negative, so % gives
        // -999..-1; adding 1000 brings it back into 0..999.
        if (seq < 0) {
            seq += 1000;
        }
        // SimpleDateFormat keeps mutable state, so a new one per call keeps it from being shared
        // between threads.
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", seq);
    }
}
