package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseAddressQueryBo;
import com.melrelia.wms.bo.BaseAddressSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.domain.BaseAddress;
import com.melrelia.wms.vo.BaseAddressVo;

import java.util.List;

/**
 * 地址信息Service接口
 *
 */
public interface IBaseAddressService extends IService<BaseAddress> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseAddressVo> queryById(Long addressId);

    /**
     * 查询列表
     */
    List<BaseAddressVo> queryList(BaseAddressQueryBo bo);

    /**
     * 根据新增业务对象插入地址信息
     * @param bo 地址信息新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseAddressSaveOrUpdateBo bo);

    /**
     * 根据编辑业务对象修改地址信息
     * @param bo 地址信息编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseAddressSaveOrUpdateBo bo);

    /**
     * 校验并批量删除地址信息信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 批量修改状态
     * @param entity 状态检查实体类
     * @return
     */
    Result<Boolean> switchStatus(SwitchStatusEntity entity);

    /**
     * 批量查询地址信息
     * @param addressIds 实体主键
     * @return
     */
    List<BaseAddress> listByAddressIds(List<String> addressIds);

    /**
     * 批量删除地址信息
     * @param addressIds 地址信息主键
     */
    void removeByAddressIds(List<String> addressIds);

}
