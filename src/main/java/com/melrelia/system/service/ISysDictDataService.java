package com.melrelia.system.service;

import com.melrelia.common.core.domain.entity.SysDictData;

import java.util.List;

/**
 * 字典数据 业务层
 */
public interface ISysDictDataService {

    /**
     * 字典数据 matching the non-null fields of the given one (type, label, value, status)
     */
    List<SysDictData> selectDictDataList(SysDictData dictData);

    /**
     * 字典值对应的标签, null when absent
     */
    String selectDictLabel(String dictType, String dictValue);

    /**
     * 字典标签对应的数值, null when absent
     */
    Integer selectDictValue(String dictType, String dictLabel);

    /**
     * 字典值在该仓库的样式属性
     */
    String selectCssClass(String dictType, String dictValue, Long branchId);
}
