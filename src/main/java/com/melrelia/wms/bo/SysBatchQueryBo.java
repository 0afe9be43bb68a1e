/*
 * Holds paging and sorting settings with batch fields (goods, owner, batch number, dates, factory,
 * waster, branch) on a BaseEntity subclass whose Lombok equality includes the parent's fields.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class SysBatchQueryBo extends BaseEntity {
    private Integer pageSize;
    private Integer pageNum;
    private String orderByColumn;
    private String isAsc;
    /**
     * 商品id
     */
    private Long goodId;

    /**
     * 货主id
     */
    private Long consignorId;

    /**
     * 批次号
     */
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 到期日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 厂家
     */
    private String factory;

    /**
     * 产地
     */
    private String waster;

    /**
     * 组织id
     */
    private Long branchId;
}
