/*
 * Holds task-log search criteria, a request-time range plus the inherited BaseEntity fields;
 * Lombok's equals and hashCode compare only the two dates declared here.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * EcsTaskLog查询业务对象
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class EcsTaskLogQueryBo extends BaseEntity {
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date beginRqTime;
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endRqTime;
}
