/*
 * Exposes the BusinRegion fields as a view object and adds none.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinRegion;
import lombok.Data;

@Data
public class BusinRegionVo extends BusinRegion {
    private static final long serialVersionUID = 1L;
}
