/*
 * Holds a pick group id on top of BaseEntity's fields, with Lombok setters that chain.
 */
package com.melrelia.wms.bo.pda;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class CheckPlatformBo extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed and unconstrained, so it may be null.
     */
    private Long pickGroup;

}
