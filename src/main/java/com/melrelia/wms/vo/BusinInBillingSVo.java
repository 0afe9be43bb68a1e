/*
 * Carries a BusinInBillingS header with its list of BusinInBillingDVo detail rows plus flat
 * consignor, company and department codes and names.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInBillingS;
import lombok.Data;

import java.util.List;

@Data
public class BusinInBillingSVo extends BusinInBillingS {
    private static final long serialVersionUID = 1L;

    private List<BusinInBillingDVo> businInBillingDVos;

    private String bcsConsignorCode;

    private String bcsConsignorName;

    private String bcpCompanyNo;

    private String bcpCompanyName;

    private String sdDeptCode;

    private String sdDeptName;

}
