/*
 * Area list view that adds its storage's code, type and name to the BaseArea fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseArea;

import lombok.Data;

/**
 * 库区管理实体类
 *
 */
@Data
public class BaseAreaListVo extends BaseArea {

    private static final long serialVersionUID = 1L;

    private String storageCode;
    private String storageType;
    private String storageName;
}
