package com.melrelia.wms.bo.pda;

import lombok.Data;

/**
 * 未完成出库外复核任务查询条件
 */
@Data
public class PdaBusinOutOutCheckBo {
    /** 当前用户id，由后台设置 */
    private Long userId;
    /** 单号 */
    private String orderNo;
}
