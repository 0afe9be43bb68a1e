/*
 * Alarm record for the WMS link to the WCS, adding nothing to the inherited entity but a
 * serialVersionUID.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.WcsEcsPlcExceptionMessage;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * wms连接wcs异常警告
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WcsEcsPlcExceptionMessageVo extends WcsEcsPlcExceptionMessage {

    private static final long serialVersionUID = 1L;

}
