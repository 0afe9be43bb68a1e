/*
 * Holds the filter fields for a detail query; generated equals and hashCode also compare the
 * inherited BaseEntity fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInOrderSDetailForPdaQueryBo extends BaseEntity {
    private String barCode;
    private Long did;
    private Long sid;
    private String sourceOrderNo;

    private String containerId;
}
