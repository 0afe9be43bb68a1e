/*
 * Plain holder of string parameters for releasing containers: source containers, a return
 * container, a flag, a warehouse id and a flag container.
 */
package com.melrelia.wms.bo.pda;

import lombok.Data;

/**
 * No field carries a validation constraint, so any of them may be null.
 */
@Data
public class ReleaseWmsContainerBo {

    /**
     * 周转箱集合
     */
    private String sourceContainer;

    /**
     * 返回周转箱号
     */
    private String returnBackContainer;

    /**
     * 标识
     */
    private String flag;

    /**
     * 仓库标识
     */
    private String branchId;

    private String flagContainer;

}
