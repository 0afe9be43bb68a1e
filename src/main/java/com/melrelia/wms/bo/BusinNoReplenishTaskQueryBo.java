package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 补货上架列表查询条件；数据范围由 params.dataScope 限定
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinNoReplenishTaskQueryBo extends BaseEntity {
}
