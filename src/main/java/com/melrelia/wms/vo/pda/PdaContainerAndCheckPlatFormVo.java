/*
 * Pairs a container code with a dock check position for handheld requests.
 */
package com.melrelia.wms.vo.pda;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained setters return this.
 */
@Data
@Accessors(chain = true)

public class PdaContainerAndCheckPlatFormVo {
    private static final long serialVersionUID = 1L;
    /**
     * container_code 容器code
     */
    private String containerCode;

    /**
     * check_code 月台核验位
     */
    private String checkCode;
}
