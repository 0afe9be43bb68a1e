/*
 * Carries paging, sorting and filter values for a company list query; Lombok generates accessors,
 * and equality also compares inherited BaseEntity fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseCompanyQueryListBo extends BaseEntity {


    private Integer pageSize;
    private Integer pageNum;
    private String orderByColumn;
    private String isAsc;
    private String consignorName;
    private String consignorCode;
    private String companyNo;
    private String mnemonic;
    private String linename;
    private String type;

}
