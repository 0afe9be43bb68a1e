/*
 * Declares the stock-move header service on the MyBatis-Plus IService for BusinStockMoveS. A move
 * is created from a list of detail add bos, confirmed by a list of ids, and read back as detail
 * views for a goods id, and adjustments can be confirmed from a list or from one PDA bo.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinStockAdjustAddBo;
import com.melrelia.wms.bo.BusinStockMoveDAddBo;
import com.melrelia.wms.bo.BusinStockMoveSQueryBo;
import com.melrelia.wms.bo.pda.PdaBusinStockAdjustAddBo;
import com.melrelia.wms.domain.BusinStockMoveS;
import com.melrelia.wms.vo.BusinStockMoveDVo;
import com.melrelia.wms.vo.BusinStockMoveSVo;

import java.util.List;

/**
 * 移库单Service接口
 */
public interface IBusinStockMoveSService extends IService<BusinStockMoveS> {

    Result<Boolean> add(List<BusinStockMoveDAddBo> bos);

    Result<List<BusinStockMoveDVo>> getDetail(String goodsId);

    /**
     * The parameter is named bos but holds Long ids, not business objects.
     */
    Result<Boolean> confirm(List<Long> bos);

    List<BusinStockMoveSVo> queryList(BusinStockMoveSQueryBo bo);

    Result<Boolean> adjustConfirm(List<BusinStockAdjustAddBo> adjustAddBo);

    Result<Boolean> pdaAdjustConfirm(PdaBusinStockAdjustAddBo adjustAddBo);
}
