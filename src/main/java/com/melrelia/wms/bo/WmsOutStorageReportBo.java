package com.melrelia.wms.bo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 出库结果回传
 */
@Data
public class WmsOutStorageReportBo {
    /** 出库单号 */
    private String orderNo;
    /** 出库单行号 */
    private String lineId;
    /** 物料编号 */
    private String goodNo;
    /** 批号 */
    private String batchNo;
    /** 出库数量 */
    private BigDecimal quantity;
    /** 容器编码 */
    private String upperContainerNo;
    /** 出库任务号 */
    private String outTaskId;
    /** 上游行id */
    private Long upperLineId;
}
