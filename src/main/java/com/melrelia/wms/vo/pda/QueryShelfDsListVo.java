/*
 * Holds one row of outbound order header data, including dates, type, order numbers, buyer,
 * company and ERP origin, with Jackson date formats for output.
 */
package com.melrelia.wms.vo.pda;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

@Data
public class QueryShelfDsListVo{

    /** 出库日期 */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date orderDate;

    /** 单据类型 */
    private String orderType;

    /** 订单编号 */
    private String orderNo;

    /** 用户名称 */
    private String userBuyer;

    /** 公司名称 */
    private String companyName;

    /** ERP创建人 */
    private String erpCreateBy;

    /** ERP创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date erpCreateTime;

    /** ERP单号 */
    private String erpOrderNo;


    /**
     * With Jackson's default naming, the Lombok accessors getSId and getDId give JSON property
     * names sid and did.
     */
    private Long sId;

    private Long dId;
    
}
