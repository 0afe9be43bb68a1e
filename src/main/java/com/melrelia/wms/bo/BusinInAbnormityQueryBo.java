/*
 * Query filters for listing inbound anomalies: paging and sort settings, order number, creation
 * date range, goods and consignor mnemonics, and consignor code.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BusinInAbnormityQueryBo extends BaseEntity {

    /**
     * Page size, page number, sort column and direction travel in the same object as the filters.
     */
    private Integer pageSize;
    private Integer pageNum;
    private String orderByColumn;
    private String isAsc;

    /**
     * 单据编号
     */
    private String orderNo;

    /**
     * 创建开始日期
     */
    private Date startDate;

    /**
     * 创建结束日期
     */
    private Date endDate;

    /**
     * 货主商品助记码
     */
    private String goodsMnemonic;

    /**
     * 货主助记码
     */
    private String companyMnemonic;

    /**
     * 货主code
     */
    private String consignorCde;

}
