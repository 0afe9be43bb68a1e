/*
 * Supplies a fixed batch number and fixed production and expiry dates, parsed once when the class
 * loads, for use wherever a batch value is needed.
 */
package com.melrelia.wms.constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SysBatchConstants {
    public static final String batchNo = "999999";

    public static Date productionDate;

    public static Date expiredDate;

    static {
        try {
            // SimpleDateFormat uses the JVM default time zone, so each date is local midnight.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            productionDate = dateFormatter.parse("2023-01-01");
            expiredDate = dateFormatter.parse("2033-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
