/*
 * Extends the pick header with wave, collection and shipping platform, consignor, carrier, route
 * and delivery area codes and names, stored as flat strings beside the inherited fields. It also
 * carries totals for the pick: case and pallet counts as BigDecimal and the number of distinct
 * goods as an Integer.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutPickS;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 出库拣货Vo对象
 *
 */
@Data
public class BusinOutPickSVo extends BusinOutPickS {

    private static final long serialVersionUID = 1L;

    /** 波号 */
    private String waveCode;
    
    /** 集货口 */
    private String tempPlatformStartName;
    
    /** 发货口 */
    private String tempPlatformEndName;
    
    /** 委托人编码 */
    private String consignorCode;
    
    /** 委托人名称 */
    private String consignorName;
    
    /** 运输商代码 */
    private String companyNo;
    
    /** 运输商名称 */
    private String companyName;
    
    /** 路线代码 */
    private String lineno;
    
    /** 路线名称 */
    private String linename;

    /** 配送区域名称 */
    private String deptName;
    
    /** 配送区域编码 */
    private String deptCode;

    /**箱数*/
    private BigDecimal totalCaseQry;

    /**托数*/
    private BigDecimal combineNumber;

    /**货品种类数 */
    private Integer goodsNumber;

}
