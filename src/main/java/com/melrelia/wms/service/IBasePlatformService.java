package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BasePlatformQueryBo;
import com.melrelia.wms.bo.BasePlatformQueryListBo;
import com.melrelia.wms.bo.BasePlatformSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.vo.BasePlatformVo;

import java.util.List;

/**
 * 平台配置信息Service接口
 *
 */
public interface IBasePlatformService extends IService<BasePlatform> {

    /**
     * 查询平台配置信息
     *
     * @param id 主键
     * @return 平台配置信息
     */
    Result<BasePlatformVo> queryById(Long id);

    /**
     * 查询平台配置信息列表
     *
     * @param queryBo 查询条件
     * @return 平台配置信息集合
     */
    List<BasePlatformVo> queryList(BasePlatformQueryBo queryBo);


    /**
     * 新增平台配置信息
     *
     * @param addBo 新增信息
     * @return 结果
     */
    Result<Boolean> insertByAddBo(BasePlatformSaveOrUpdateBo addBo);


    /**
     * 修改平台配置信息
     *
     * @param editBo 修改信息
     * @return 结果
     */
    Result<Boolean> updateByEditBo(BasePlatformSaveOrUpdateBo editBo);


    /**
     * 校验并批量删除平台配置信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);


    /**
     * 切换平台配置启停状态
     *
     * @param statusEntity
     * @return
     */
    Result<Boolean> switchStatus(SwitchStatusEntity statusEntity);


    /**
     * @Description 根据单据类型与部门ID查询不同平台信息
     * @params * @param sourceBizNo
     * @return java.util.List<com.melrelia.wms.domain.BasePlatform>
     **/
    List<BasePlatform> queryByOrderType(String sourceBizNo, Long branchId);

    /**
     * Looks up platforms by a list of primary keys and returns entities, not view objects. The
     * result carries no promise of matching the input order or covering every ID.
     */
    List<BasePlatform> queryByIds(List<Long> platformIds);

    /**
     * @Description 初始化单据类型数据----信息查询
     * @params * @param queryListBo
     * @return java.util.List<com.melrelia.wms.vo.BasePlatformVo>
     **/

    List<BasePlatformVo> queryBasePlatformList(BasePlatformQueryListBo queryListBo);


    /**
     * @Description 初始化单据类型数据----信息保存与修改
     * @params * @param lists
     * @return com.melrelia.common.core.domain.Result<java.lang.Boolean>
     **/

    Result<Boolean> saveOrUpdatePlatforms(ValidList<BasePlatformSaveOrUpdateBo> lists);

}
