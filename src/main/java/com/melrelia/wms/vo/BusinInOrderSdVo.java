/*
 * Adds the same company, department and consignor fields as BusinInOrderSVo to BusinInOrderS, but
 * has no branch name or detail list.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInOrderS;
import lombok.Data;

@Data
public class BusinInOrderSdVo extends BusinInOrderS {
    private static final long serialVersionUID = 1L;

    private String bcpCompanyNo;

    private String bcpCompanyName;

    private String sdDeptName;

    private String bcsConsignorName;

    private String bcsConsignorCode;
}
