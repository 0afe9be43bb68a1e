/*
 * Company value object that adds nothing to BaseCompanyVo but a serialVersionUID; equals and
 * hashCode cover the inherited fields.
 */
package com.melrelia.wms.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 货主及其全部地址（list 为该货主的地址）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseCompanyAddresssVo extends BaseCompanyVo {

    private static final long serialVersionUID = 1L;

}
