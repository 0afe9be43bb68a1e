/*
 * Address view that inherits every BaseAddress field and adds none.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseAddress;

import lombok.Data;

/**
 * 货主维护门店关联实体类
 *
 */
@Data
public class BaseAddressVo extends BaseAddress {

    private static final long serialVersionUID = 1L;

}
