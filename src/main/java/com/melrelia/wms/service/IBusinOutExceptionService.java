package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinOutExceptionQueryBo;
import com.melrelia.wms.bo.ChooseLocationBo;
import com.melrelia.wms.bo.StockReissueBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.vo.BusinOutExceptionVo;

import java.util.List;

/**
 * 出库异常订单信息Service接口
 *
 *
 */
public interface IBusinOutExceptionService extends IService<BusinOutException> {

    /**
     * 查询异常订单列表
     * @param queryBo
     * @return
     */
    List<BusinOutExceptionVo> queryList(BusinOutExceptionQueryBo queryBo);

    /**
     * 忽略处理异常订单
     * @param exceptionOrderNoBo
     * @return
     */
    Result<Boolean> handleException(OrderNoBo exceptionOrderNoBo);

    /**
     * 重新补货
     * @param exceptionBo
     * @return
     */
    Result<Boolean> stockReissue(StockReissueBo exceptionBo);

    /**
     * 重新组织数据，异常默认为货位不足，顺序为agv、thr、wel
     * @param orderNo
     * @return
     */
    List<BusinOutException> getExceptionByOrderNo(String orderNo);

    /**
     * 恢复订单
     * @param orderNoBo
     * @return
     */
    Result<Boolean> restore(OrderNoBo orderNoBo);

    /**
     * 手工选择货位
     * @param chooseLocationBo
     * @return
     */
    Result<Boolean> chooseLocation(ChooseLocationBo chooseLocationBo);
}
