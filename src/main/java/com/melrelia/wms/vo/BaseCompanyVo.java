/*
 * Company view that adds a consignor's code and name and a list of address views.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseCompany;

import java.util.List;

import lombok.Data;

/**
 * 货主实体类
 *
 */
@Data
public class BaseCompanyVo extends BaseCompany {

    private static final long serialVersionUID = 1L;
    private String consignorCode;
    private String consignorName;

    private List<BaseAddressVo> list;

}
