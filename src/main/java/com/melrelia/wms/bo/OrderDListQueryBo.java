package com.melrelia.wms.bo;

import lombok.Data;

/**
 * 订单明细列表查询条件
 */
@Data
public class OrderDListQueryBo {
    /** 单号 */
    private String orderNo;
    /** 源单号 */
    private String sourceOrderNo;
    /** 物料编号 */
    private String goodNo;
    /** 物料名称 */
    private String goodName;
}
