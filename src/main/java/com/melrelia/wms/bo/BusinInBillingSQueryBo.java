/*
 * Carries paging, sorting and filter values as a plain bean with no logic of its own; Lombok
 * generates its accessors, equals, hashCode and toString.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInBillingSQueryBo extends BaseEntity {
	
	private Integer pageSize;               //页记录数
    private Integer pageNum;                //页数  
    private String orderByColumn;      		//排序字段名称
    private String isAsc;                   //是否升序
	
    
    private String orderNo ;                 //订单编号
    /**
     * In JSON this date is read and written as yyyy-MM-dd in GMT+8, so any time of day is dropped.
     */
    @JsonFormat(pattern="yyyy-MM-dd",timezone="GMT+8")
    private Date orderDate ;                 //订单日期
    private Long companyId ;                 //承运公司编码
    private Long deptId ;                    //承运部门编码
    private Long consignorId ;               //托运方编码
    private String userBuyer ;               //采购商
    private String arrivalMode ;             //到达方式
    /**
     * Uses the same date-only format and zone as orderDate.
     */
    @JsonFormat(pattern="yyyy-MM-dd",timezone="GMT+8")
    private Date arrivalDate ;               //到达日期
    private String orderType ;               //订单类型
    private String orderMode ;               //订单模式
    private String orderStatus ;             //订单状态
    private String sourceOrderNo ;           //来源单据编号
    private String upperOrderNo ;            //上游单据编号
    private Long branchId ;                  //分中心
    private String extend1;             	//预留字段1
    private String extend2;            		//预留字段2
    private String extend3;            		//预留字段3
    private String extend4;            		//预留字段4
    private String extend5;            		//预留字段5

    private String isDel;

    /**
     * These two dates have no JsonFormat, so Jackson reads and writes them with its default date
     * handling.
     */
    private Date startDate;
    private Date endDate;


    private String goodsMnemonic;
    private String companyMnemonic;

    private String consignorCde;

    private List<Integer> billingDids;


}
