/*
 * Subtype of BusinInOrderD that declares no members, used as BillingVo's list element.
 */
package com.melrelia.inter.entity.vo;

import com.melrelia.wms.domain.BusinInOrderD;
import lombok.Data;

@Data
public class BusinInOrderDBillingVo extends BusinInOrderD {
}
