package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseCheckPlatformQueryBo;
import com.melrelia.wms.bo.BaseCheckPlatformSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseCheckPlatform;
import com.melrelia.wms.vo.BaseCheckPlatformVo;

import java.util.List;

/**
 * 稽查台Service接口
 *
 */
public interface IBaseCheckPlatformService extends IService<BaseCheckPlatform> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseCheckPlatformVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseCheckPlatformVo> queryList(BaseCheckPlatformQueryBo bo);

    /**
     * 根据新增业务对象插入稽查台
     * @param bo 稽查台新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseCheckPlatformSaveOrUpdateBo bo);

    /**
     * 根据编辑业务对象修改稽查台
     * @param bo 稽查台编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseCheckPlatformSaveOrUpdateBo bo);

    /**
     * 校验并批量删除稽查台信息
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
     * 根据稽查台类型、所属货仓，获取标签队列可用的 稽查台
     */
    BaseCheckPlatform queryMinByCheckType(String type,Long consignorId,Long branchId);

    /**
     * 根据稽查台编码获取稽查台
     */
    BaseCheckPlatform queryByCode(String code,Long branchId);
    /**
     * 根据 ids 和 branchId 查询稽查台的信息
     * @param ids
     * @param branchId
     * @return
     */
    List<BaseCheckPlatform> queryCheckPlatformListByIdsAndBranchId(List<Long> ids, Long branchId);
    /**
     * 获取稽查台的基本信息
     * @param bos
     * @return
     */
    List<BaseCheckPlatformVo> queryCheckPlatformlList(BaseCheckPlatformQueryBo bos);

    /**
     * 添加修改稽查台
     *
     * @param bos
     * @return
     */
    Result<Boolean> saveOrUpdateCheckPlatforms(ValidList<BaseCheckPlatformSaveOrUpdateBo> bos);

}
