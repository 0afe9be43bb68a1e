package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 收货汇总分页查询条件；数据范围由 params.dataScope 与当前营运中心限定
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInReceivingSPullQueryBo extends BaseEntity {
}
