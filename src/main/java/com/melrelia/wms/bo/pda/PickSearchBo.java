/*
 * Picking search parameters that declare no fields of their own, so with callSuper false any two
 * instances compare equal.
 */
package com.melrelia.wms.bo.pda;

import com.melrelia.common.core.domain.BaseEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class PickSearchBo extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;


}
