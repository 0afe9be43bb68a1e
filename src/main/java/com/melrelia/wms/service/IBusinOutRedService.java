/*
 * Declares the service for BusinOutRed records on top of MyBatis-Plus IService. It offers three
 * setBusinOutRed overloads that each return a BusinOutRed built from a different source entity,
 * plus one whole-order operation.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.bo.BusinOutRedAddBo;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutRed;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 出库损耗记录Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinOutRedService extends IService<BusinOutRed> {


    /**
     * This overload takes an order line and a BusinOutRedAddBo. The Date is supplied by the caller
     * rather than taken inside.
     */
    BusinOutRed  setBusinOutRed(BusinOutOrderD orderD, BusinOutRedAddBo bo, String shItem, Date date);

    /**
     * Takes a pick line with an explicit BigDecimal quantity and two separate user-name strings.
     */
    BusinOutRed setBusinOutRed(BusinOutPickD orderD, BigDecimal quantity, String shItem, String currentUserName, String userName, Date date);

    /**
     * Same parameter shape as the pick-line overload, but the source is a BusinOutInnerCheck.
     */
    BusinOutRed setBusinOutRed(BusinOutInnerCheck innerCheck, BigDecimal quantity, String shItem, String currentUserName, String userName, Date date);

    /**
     * Works from a whole BusinOutOrderS header plus shItem and returns nothing.
     */
    void addByWholeOrder(String shItem, BusinOutOrderS orderS);
}
