/*
 * Maps one row of wcs_ecs_plc_exception_message with only its id and PLC name; Lombok generates
 * getters and chainable setters.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * wms连接wcs异常警告（WCS库，SLAVE数据源）
 */
@Data
@Accessors(chain = true)
@TableName(value = "wcs_ecs_plc_exception_message")
public class WcsEcsPlcExceptionMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * PLC名称
     */
    private String plcName;
}
