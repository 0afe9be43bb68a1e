package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BasePackageAddBo;
import com.melrelia.wms.domain.BasePackage;
import com.melrelia.wms.vo.BasePackageVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 物品包装Service接口
 *
 */
public interface IBasePackageService extends IService<BasePackage> {

    /**
     * 新增物品包装
     *
     * @param addBoS
     * @return
     */
    Result<Boolean> insertByAddBo(List<BasePackageAddBo> addBoS, Long goodId, Long consignorId);

    /**
     * 修改基础物品修改货主更新对应物品包装
     */
    void updBasePackageConsignor(Long packageId, Long consignorId);


    /**
     * 校验并批量删除物品包装信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 根据物品ID查询包装配置信息
     *
     * @param goodId
     * @return
     */
    List<BasePackageVo> queryByGoodId(Long goodId);


    /**
     * Returns the package configuration for one item as view objects, the same result shape as
     * queryByGoodId. This variant takes only the item ID, with no owner or barcode filter.
     */
    List<BasePackageVo> queryByGoodIdRFV2(Long goodId);


    /**
     * @Description 指定一个数并计算箱中箱转换个数
     * @params * @param qty
     * @return java.math.BigDecimal[]
     **/
    public BigDecimal[] getAllQty(BigDecimal qty, Long goodId);

    /**
     * @Description 根据包装条码查询包装信息
     * @params * @param barCode
     * @return com.melrelia.common.core.domain.Result<com.melrelia.wms.domain.BasePackage>
     **/

    public Result<BasePackage> queryByBarCode(String barCode);

}
