package com.melrelia.wms.bo;

import lombok.Data;

/**
 * ERP退货上架单查询条件
 */
@Data
public class ErpAuditBo {
    /** 单号 */
    private String orderNo;
    /** 物料编号 */
    private String goodNo;
    /** 物料名称 */
    private String goodName;
    /** 项目号 */
    private String projectNo;
    /** ERP状态 */
    private String erpStatus;
}
