package com.melrelia.wms.bo;

import lombok.Data;

/**
 * 入库明细查询条件
 */
@Data
public class WarehousingQueryBo {
    /** 物料编号 */
    private String goodNo;
    /** 物料名称 */
    private String goodName;
    /** 批号 */
    private String batchNo;
    /** 往来单位编号 */
    private String companyNo;
    /** 往来单位名称 */
    private String companyName;
    /** 容器编码 */
    private String containerCode;
}
