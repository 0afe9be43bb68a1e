/*
 * Exposes BusinRejectionRecord fields as a view object and adds none.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinRejectionRecord;
import lombok.Data;

@Data
public class BusinRejectionRecordVo extends BusinRejectionRecord {
    private static final long serialVersionUID = 1L;
}
