/*
 * Maps one row of wcs_base_location, pairing a location code with an Integer status; Lombok
 * supplies getters and chainable setters.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * WCS货位表（WCS库，SLAVE数据源）
 */
@Data
@Accessors(chain = true)
@TableName(value = "wcs_base_location")
public class WcsBaseLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 货位编码
     */
    private String locationCode;

    /**
     * 货位状态
     */
    private Integer locationStatus;
}
