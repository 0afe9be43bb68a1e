package com.melrelia.wms.bo;

import lombok.Data;

/**
 * 物料库存查询条件
 */
@Data
public class QueryQnventoryBo {
    /** 产品编号 */
    private String goodNo;
    /** 产品名称 */
    private String goodName;
    /** 产品规格 */
    private String specifications;
    /** 批号 */
    private String batchNo;
    /** 货位 */
    private String locationName;
    /** 容器编码 */
    private String containerCode;
    /** 库存状态 */
    private String status;
    /** 图号 */
    private String figureNumber;
}
