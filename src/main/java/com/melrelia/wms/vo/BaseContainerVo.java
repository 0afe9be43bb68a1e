/*
 * Container view that adds a container bar code to the BaseContainer fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseContainer;

import lombok.Data;

/**
 * 载具描述实体类
 *
 */
@Data
public class BaseContainerVo extends BaseContainer {

    private static final long serialVersionUID = 1L;

    private String containerBarCode;

}
