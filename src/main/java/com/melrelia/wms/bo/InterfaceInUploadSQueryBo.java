package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * 入库上传汇总查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InterfaceInUploadSQueryBo extends BaseEntity {
    /** 订单号 */
    private String orderNo;
    /** 订单日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date orderDate;
    /** 往来单位编码 */
    private String companyCode;
    /** 部门编码 */
    private String deptCode;
    /** 货主编码 */
    private String consignorCode;
    /** 采购员 */
    private String userBuyer;
    /** 到货方式 */
    private String arrivalMode;
    /** 到货日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date arrivalDate;
    /** 订单类型 */
    private String orderType;
    /** 订单状态 */
    private String orderStatus;
    /** 源单号 */
    private String sourceOrderNo;
    /** 上游单号 */
    private String upperOrderNo;
    /** 上传状态 */
    private String status;
    /** 上传次数 */
    private Long times;
    /** 公司ID */
    private Long branchCode;
    /** 扩展字段1 */
    private String extend1;
    /** 扩展字段2 */
    private String extend2;
    /** 扩展字段3 */
    private String extend3;
    /** 扩展字段4 */
    private String extend4;
    /** 扩展字段5 */
    private String extend5;
}
