/*
 * Mapper for storages, adding a filtered list and a lookup by storage name to BaseMapper's CRUD.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseStorageQueryBo;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.vo.BaseStorageVo;

import java.util.List;

/**
 * @Description baseStorageMapper
 */
public interface BaseStorageMapper extends BaseMapper<BaseStorage> {

    List<BaseStorageVo> queryBaseStorageList(BaseStorageQueryBo baseStorageQueryListBo);

    BaseStorage queryByStorageName(String storageName);
}
