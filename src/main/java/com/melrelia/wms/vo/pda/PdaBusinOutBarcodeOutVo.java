/*
 * Holds a flat PDA outbound barcode summary: order number, total packages, consignor, customer,
 * mixed-case sequence number, actual and full-case quantities, and outbound line status. Lombok
 * @Data generates its accessors, equals, hashCode and toString. The id is marked as a MyBatis-Plus
 * auto-increment key on column id. Fields marked @Excel map to export columns of width 20.
 */
package com.melrelia.wms.vo.pda;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

/**
 * <p>
 * pda出库条码 视图
 * </p>
 *
 */
@Data
public class PdaBusinOutBarcodeOutVo {


    private static final long serialVersionUID = 1L;

    /**自增ID    */
    @TableId(value = "id", type = IdType.AUTO)
    @Excel(name = "自增ID", width = 20)
    private Long id;

    /** 单号    */
    @Excel(name = "单号", width = 20)
    private String orderNo;

    /** 总箱量    */
    private Integer totalPackage;

    /** 货主编码    */
    private String consignorCode;

    /** 货主名称    */
    private String consignorName;

    /**客户编号    */
    @Excel(name = "客户编号", width = 20)
    private String companyNo;

    /**客户名称    */
    @Excel(name = "客户名称", width = 20)
    private String companyName;

    /** 拼箱号    */
    @Excel(name = "拼箱号", width = 20)
    private Integer caseNumSeq;

    /** 实际数量    */
    private BigDecimal actualQty;

    /**整箱数量   */
    private BigDecimal actualCaseQty;

    /**出库状态    */
    private String lineStatus;
}
