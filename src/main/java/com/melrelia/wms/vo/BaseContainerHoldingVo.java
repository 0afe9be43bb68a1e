/*
 * Plain pair of an id and a container bar code.
 */
package com.melrelia.wms.vo;

import lombok.Data;

@Data
public class BaseContainerHoldingVo {

    private Long id;
    private String containerBarCode;
}
