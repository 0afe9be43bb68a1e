/*
 * Query parameters for outbound wave lookups, made of paging and sort settings plus filter fields;
 * Lombok generates accessors, and its equality also covers the inherited base fields.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutWaveQueryBo extends BaseEntity {
    /** 页码页大小 */
    private Integer pageSize;
    /** 页码数 */
    private Integer pageNum;
    /** 排序字段 */
    private String orderByColumn;
    private String isAsc;

    private String waveCode;

    private String orderNo;

    private Long consignorId;

    /**
     * Read and written as year-month-day hour:minute:second in GMT+8, so a client time is taken as
     * GMT+8 wall-clock time.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date waveDate;

    private String waveUser;

    private String waveIp;

    private String waveStatus;

    private Long branchId;

    private String extend1;

    private String extend2;

    private String extend3;

    private String extend4;

    private String extend5;
}
