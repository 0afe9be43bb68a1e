/*
 * Pairs a BusinOnlockPlatform record with a full BasePlatform object.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.domain.BusinOnlockPlatform;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 锁定月台Model
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class BusinOnlockPlatformVo extends BusinOnlockPlatform{
    private static final long serialVersionUID = 1L;

    private BasePlatform basePlatform;

}
