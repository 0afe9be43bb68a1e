package com.melrelia.system.service;

import com.melrelia.common.core.domain.entity.SysDictData;

import java.util.List;

/**
 * 字典类型 业务层
 */
public interface ISysDictTypeService {

    /**
     * 字典类型下的有效字典数据, in dictionary order
     */
    List<SysDictData> selectDictDataByType(String dictType);
}
