/*
 * Chainable, serializable Lombok holder with a consignor, a storage, a wave code and a list of
 * ids.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NeedSupplementOrderListBo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long consignorId;
    private Long storageId;
    private String waveCode;
    private List<Long> idList;
    /**
     * Defaults to true unless a caller sets it otherwise.
     */
    private Boolean rollBack = true;
}
