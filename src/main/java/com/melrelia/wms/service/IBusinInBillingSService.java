package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.vo.BusinInBillingDVo;
import com.melrelia.wms.vo.BusinInBillingSVo;

import java.util.List;

/**
 * 入库开单主Service接口
 *
 */
public interface IBusinInBillingSService extends IService<BusinInBillingS> {

    /**
     * 查询入库开单主列表
     *
     * @param billingId
     * @return
     */
    public BusinInBillingSVo queryBillingSAndDlist(Long billingId);


    /**
     * 超转错分页查询，根据Ids集合
     *
     * @param ids
     * @return
     */
    public List<BusinInBillingDVo> pageBillingDByIds(List<Long> ids);


    /**
     * @param orderNos
     * @Description 根据订单号批量更新状态
     * @return void
     **/
    void backUpdBillingStatusByOrderNos(List<String> orderNos);




    /**
     * 上传接口
     *
     * @param code
     */
    void uploadInterface(String code);


    /**
     * @Description 修复上传明细数据
     * @params * @param typeValue 是否是自提入库
     * @return void
     **/

    void uploadInterfaceV2(String typeValue);

}
