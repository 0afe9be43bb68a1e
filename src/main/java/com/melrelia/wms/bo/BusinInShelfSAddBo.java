/*
 * Carries the header fields of a new putaway summary: the order's identity and dates, the parties
 * involved, arrival details, order classification and source references. No field is validated.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 上架汇总新增传参对象
 */
@Data
public class BusinInShelfSAddBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNo;                 //订单编号
    /**
     * Order and arrival dates use a day-only pattern read and written in GMT+8. Any time part is
     * dropped, and midnight is taken in that zone whatever the server's default zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderDate;                 //订单日期
    private Long companyId;                 //承运公司
    private Long deptId;                    //部门
    private Long consignorId;               //业主
    private String userBuyer;               //采购员
    private String arrivalMode;             //到达方式
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date arrivalDate;               //到达日期
    private String orderType;               //订单类型
    private String orderMode;               //订单模式
    private String orderStatus;             //订单状态
    private String sourceOrderNo;           //来源单据编号
    private String upperOrderNo;            //上游单据编号
    private Long branchId;                  //所属仓
    private String extend1;                 //预留字段1
    private String extend2;                 //预留字段2
    private String extend3;                 //预留字段3
    private String extend4;                 //预留字段4
    private String extend5;                 //预留字段5
}
