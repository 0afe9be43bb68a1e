/*
 * Empty view subclass of BaseGoodLogicS; the equals and hashCode that Lombok generates skip every
 * inherited field.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseGoodLogicS;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
public class BaseGoodLogicSVo extends BaseGoodLogicS {

    private static final long serialVersionUID = 1L;

}
