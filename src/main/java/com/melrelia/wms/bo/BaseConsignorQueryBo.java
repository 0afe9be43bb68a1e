/*
 * Carries paging and sorting values plus branch and role id lists for a consignor query; equality
 * also compares inherited BaseEntity fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseConsignorQueryBo extends BaseEntity {


    private Integer pageSize;
    private Integer pageNum;
    private String orderByColumn;
    private String isAsc;
    private List<Long> branchIds;
    private List<Long> rolesId;

}
