package com.melrelia.wms.bo;

import lombok.Data;

/**
 * 外复核索取任务传参对象
 */
@Data
public class BusinOutPickOutCheckBo {

    /**
     * 条码明细（外复核任务）id
     */
    private Long outCheckId;

    /**
     * 索取人id
     */
    private Long userId;
}
