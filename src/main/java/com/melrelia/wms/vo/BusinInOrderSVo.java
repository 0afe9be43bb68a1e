/*
 * Extends BusinInOrderS with company, department, consignor and branch name fields and a nested
 * list of BusinInOrderDVo rows.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInOrderS;
import lombok.Data;

import java.util.List;

@Data
public class BusinInOrderSVo extends BusinInOrderS{
    private static final long serialVersionUID = 1L;

    private String bcpCompanyNo;

    private String bcpCompanyName;

    private String sdDeptName;

    private String bcsConsignorName;

    private String bcsConsignorCode;

    private String branchName;

    /**
     * This list has no initializer, so it stays null until set.
     */
    private List<BusinInOrderDVo> businInOrderDVos;
}
