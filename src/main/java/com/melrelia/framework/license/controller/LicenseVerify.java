package com.melrelia.framework.license.controller;

import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * 证书信息: the expiry of the installed licence. This build installs no licence and checks none.
 */
@Component
public class LicenseVerify {

    /**
     * 证书到期时间, null: no licence installed
     */
    public static Date getNotAfter() {
        return null;
    }

    /**
     * 证书截止时间 for display; with no licence installed the epoch (1970-01-01), i.e. no validity,
     * so that callers that format it get a date instead of a NullPointerException
     */
    public Date getDeadLine() {
        Date notAfter = getNotAfter();
        // The epoch lies before any current date, so a caller comparing it with now sees no
        // validity.
        return notAfter != null ? notAfter : new Date(0L);
    }
}
