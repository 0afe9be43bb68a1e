/*
 * Exposes the BusinPick fields as a view object and adds none.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinPick;
import lombok.Data;

@Data
public class BusinPickVo extends BusinPick {
    private static final long serialVersionUID = 1L;
}
