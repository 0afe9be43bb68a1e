/*
 * Service contract for order-locking platform records, built on the MyBatis-Plus IService so
 * generic CRUD for BusinOnlockPlatform comes with it; the added methods look records up by company
 * and branch or by order numbers, pick a platform for an outbound order, and release one by order
 * number.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.domain.BusinOnlockPlatform;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.domain.PlatformTypeNumber;
import com.melrelia.wms.vo.BusinOnlockPlatformVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;

import java.util.List;

/**
 * 订单锁定平台Service接口
 *
 *
 */
public interface IBusinOnlockPlatformService extends IService<BusinOnlockPlatform> {

    List<BusinOnlockPlatform> queryByCompanyId(Long companyId, Long branchId);

    /**
     * Both platform-finding methods take the same order header, detail lines, type counts and int
     * type and wrap a BusinOutException in the Result; this one chooses from BasePlatform entries,
     * the next from locked platform records.
     */
    Result<BusinOutException> findTempPlatform(BusinOutOrderSVo orderS,
                                               List<BusinOutOrderDVo> orderDs,
                                               List<PlatformTypeNumber> platformTypeNumbers,
                                               int type,
                                               List<BasePlatform> basePlatforms);

    Result<BusinOutException> findPlatformByOnLock(BusinOutOrderSVo orderS, List<BusinOutOrderDVo> orderDs, List<PlatformTypeNumber> platformTypeNumbers, int type, List<BusinOnlockPlatform> platforms);

    List<BusinOnlockPlatformVo> queryByOrderNos(List<String> orderNos);

    void releasePlatform(String orderNo);
}
