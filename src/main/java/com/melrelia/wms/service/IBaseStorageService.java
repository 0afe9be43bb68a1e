package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseStorageQueryBo;
import com.melrelia.wms.bo.BaseStorageSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.vo.BaseStorageVo;

import java.util.List;

/**
 * 业务存储区配置表Service接口
 *
 */
public interface IBaseStorageService extends IService<BaseStorage> {
    /**
     * 查询业务存储区配置表列表
     *
     * @param baseStorage 业务存储区配置表
     * @return 业务存储区配置表集合
     */
    public List<BaseStorageVo> queryList(BaseStorageQueryBo baseStorage);

    /**
     * 查询业务存储区配置表
     *
     * @param id
     * @return
     */
    Result<BaseStorageVo> queryById(Long id);


    /**
     * 校验并删除业务存储区配置数据
     *
     * @param ids     主键集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);


    /**
     * @Description 初始化存储区数据----信息查询
     * @params * @param queryListBo
     * @return java.util.List<com.melrelia.wms.vo.BaseStorageVo>
     **/

    List<BaseStorageVo> queryBaseStorageList(BaseStorageQueryBo queryListBo);


    /**
     * @Description 初始化存储区数据----保存与修改
     * @params * @param list
     * @return com.melrelia.common.core.domain.Result<java.lang.Boolean>
     **/

    Result<Boolean> saveOrUpdateBaseStorage(ValidList<BaseStorageSaveOrUpdateBo> list);


    /**
     * Filters storage areas by a primitive int type code, so callers cannot pass null and must
     * unbox any Integer first. Returns entities rather than view objects, so callers get database
     * fields directly.
     */
    List<BaseStorage> listByStorageType(int storageType);

    /**
     * @Description 根据名称查询存储区
     * @params * @param storageName
     * @return com.melrelia.wms.domain.BaseStorage
     **/
    BaseStorage queryByStorageName(String storageName);

}
