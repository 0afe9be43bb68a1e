/*
 * Carries two strings from a callback: a document status and a bill number.
 */
package com.melrelia.wms.controller.msgforward.webhook.domain.bo;

import lombok.Data;

@Data
public class JDBackData {
    /**
     * 回调状态（金蝶）
     */
    private String FDocumentStatus;
    /**
     * 单据编号（金蝶）
     */
    private String FBillNo;
}
