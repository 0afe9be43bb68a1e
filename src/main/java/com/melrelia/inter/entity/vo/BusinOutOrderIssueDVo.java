/*
 * Extends BusinOutPickD with a packageQty count, and Lombok equality also compares the inherited
 * parent fields.
 */
package com.melrelia.inter.entity.vo;

import com.melrelia.wms.domain.BusinOutPickD;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutOrderIssueDVo extends BusinOutPickD {

    /**
     * 包装箱数量
     */
    private Long packageQty;
}
