/*
 * Holds a base_logistics row, an id key and a name, with Lombok accessors whose setters return the
 * object for chaining.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 物流商档案
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_logistics")
public class BaseLogistics implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String logisticsName;
}
