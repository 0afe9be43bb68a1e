package com.melrelia.wms.bo;

import lombok.Data;

/**
 * 外复核任务查询条件；状态由后台设置
 */
@Data
public class BusinOutOutCheckBo {

    /**
     * 条码明细行状态
     */
    private String lineStatus;

    /**
     * 回写ERP状态
     */
    private String erpStatus;
}
