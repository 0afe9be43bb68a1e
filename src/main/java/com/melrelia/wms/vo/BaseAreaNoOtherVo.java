/*
 * Area view that adds only its storage's code to the BaseArea fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseArea;

import lombok.Data;

/**
 * 库区管理实体类
 *
 */
@Data
public class BaseAreaNoOtherVo extends BaseArea {

    private static final long serialVersionUID = 1L;
    private String storageCode;
}
