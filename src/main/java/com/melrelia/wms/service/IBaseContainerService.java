package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseContainerManySaveBo;
import com.melrelia.wms.bo.BaseContainerQueryBo;
import com.melrelia.wms.bo.BaseContainerQueryListBo;
import com.melrelia.wms.bo.BaseContainerSaveOrUpdateBo;
import com.melrelia.wms.bo.CheckContainerBo;
import com.melrelia.wms.bo.pda.ReleaseWmsContainerBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.vo.BaseContainerHoldingVo;
import com.melrelia.wms.vo.BaseContainerVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 托盘信息Service接口
 *
 *
 */
public interface IBaseContainerService extends IService<BaseContainer> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseContainerVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseContainerVo> queryList(BaseContainerQueryBo bo);

    /**
     * 根据新增业务对象插入托盘信息
     * @param bo 托盘信息新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseContainerSaveOrUpdateBo bo);

    /**
     * 根据编辑业务对象修改托盘信息
     * @param bo 托盘信息编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseContainerSaveOrUpdateBo bo);

    /**
     * 校验并批量删除托盘信息信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 验证托盘规则-滁州散件规格标签规则校验-托盘一致校验，不一致不能收货
     * @param code 容器编码
     * @return
     */
    Result<BaseContainerVo> checkBaseContainer(String code);

    /**
     * @description 根据商品货体积进行托盘校验
     * @return Result
     */
    Result<BaseContainer> checkBaseContainerByGoodsAndQty(BaseGoods goods,Long goodLinesValue,BigDecimal quantity,BigDecimal weight);

    /**
     * 验证托盘规则
     * @param entity 托盘校验实体，包含rfId和code，taskType(2:接运同步时不校验)
     * @return 校验结果
     */
    Result<BaseContainerVo> checkContainer(CheckContainerBo entity);

    /**
     * description 托盘调整状态判断
     *
     * @return Result 结果
     */
    Result checkChangeTray(Long branchId);

    /**
     * 释放托盘(批量)
     * @param ids 待释放的key集合
     */
    void releaseContainer(List<Long> ids);
    /**
     * 释放托盘(批量)---释放选中
     * @param ids 待释放的key集合
     */
    void releaseContainerFL(List<Long> ids);


    /**
     * 根据托盘编号查询托盘
     *
     * @param containerId
     * @return
     */
    Result<BaseContainer> queryBaseContainerByCode(String containerId);

    /**
     * 查询托盘根据编码
     */
    BaseContainer queryContainerByCode(String code);
    /**
     * 查询托盘根据编码
     */
    BaseContainer queryContainerByCodeV2(String code,Long branchId);

    /**
     * 获取托盘的基本信息
     */
    List<BaseContainerVo> queryBaseContainerList(BaseContainerQueryListBo bos);


    /**
     * 添加修改托卢
     */
    Result<Boolean> saveOrUpdateBaseContainers(ValidList<BaseContainerSaveOrUpdateBo> bos);

    /**
     * 批量删除托卢相关信息
     */
    Result<Boolean> removeBaseContainers(ValidList<Long> ids);


    /**
     * 批量保存托卢
     * @param containerManyBo
     * @return
     */
    Result<Boolean> saveManyBaseContainers(BaseContainerManySaveBo containerManyBo);
    /**
     * 更新托卢
     */
    int updateContainerById(String id,String code);

    /**
     * Pda释放托盘(批量)
     * @param releaseBo 参数
     * @return
     */
    AjaxResult releaseContainer(ReleaseWmsContainerBo releaseBo);

    /***
     * pda同步wms扫描托盘按钮
     * @param releaseBo
     * @return
     */
    AjaxResult<Boolean> checkContainerCodeV2(ReleaseWmsContainerBo releaseBo);
    /***
     *查询hold在托盘上的单据
     * @return
     */
    List<BaseContainerHoldingVo> holdingContainers(BaseContainerQueryListBo baseContainerQueryListBo);

}
