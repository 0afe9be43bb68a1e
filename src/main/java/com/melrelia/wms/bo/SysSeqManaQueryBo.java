/*
 * Holds the filter, paging and sorting inputs for querying sequence-number configuration records.
 * Lombok @Data generates the accessors, and equals/hashCode also compare the BaseEntity fields
 * because callSuper is true.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 单据编号生成信息配置模块 Request
 *
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class SysSeqManaQueryBo extends BaseEntity {

    private Integer pageSize;

    private Integer pageNum;

    private String orderByColumn;

    /**
     * The sort direction is kept as a String rather than a Boolean.
     */
    private String isAsc;

    /**序号名称*/
    private String seqName;

    /**序号类别*/
    private String seqType;

    /**序号编码*/
    private String seqCode;

    /**序号前缀*/
    private String seqPrefix;

    /**序号位数*/
    private String seqDigit;

    /**序号创建日期*/
    private String seqDate;

    /**序号递增量*/
    private Long seqIncrease;

    /**序号上限*/
    private Long seqMax;

    /**当前序号值*/
    private Long seqCurrent;

    /**公司*/
    private Long branchId;

    /**是否删除 (0 正常 1已删除)*/
    private String isDel;




}
