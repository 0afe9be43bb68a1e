/*
 * Check platform view that inherits BaseCheckPlatform and adds no fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseCheckPlatform;

import lombok.Data;

/**
 * 质检维护库区实体类
 *
 */
@Data
public class BaseCheckPlatformVo extends BaseCheckPlatform {

    private static final long serialVersionUID = 1L;

}
