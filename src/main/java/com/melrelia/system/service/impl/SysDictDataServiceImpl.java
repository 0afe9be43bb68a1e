/*
 * Reads dictionary rows through SysDictDataMapper. It offers a filtered list and a label lookup
 * built here, plus branch-aware value and style lookups delegated to the mapper's own queries.
 */
package com.melrelia.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.core.domain.entity.SysDictData;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.system.mapper.SysDictDataMapper;
import com.melrelia.system.service.ISysDictDataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字典数据 业务层处理
 */
@Service
public class SysDictDataServiceImpl implements ISysDictDataService {
    @Autowired
    private SysDictDataMapper dictDataMapper;

    @Override
    public List<SysDictData> selectDictDataList(SysDictData dictData) {
        // Each condition applies only when its field is non-null, so an empty example returns
        // every row in dict_sort order. Status is not defaulted, so disabled rows are included
        // unless a status is given.
        return dictDataMapper.selectList(new LambdaQueryWrapper<SysDictData>()
                .eq(dictData.getDictType() != null, SysDictData::getDictType, dictData.getDictType())
                .eq(dictData.getDictLabel() != null, SysDictData::getDictLabel, dictData.getDictLabel())
                .eq(dictData.getDictValue() != null, SysDictData::getDictValue, dictData.getDictValue())
                .eq(dictData.getStatus() != null, SysDictData::getStatus, dictData.getStatus())
                .orderByAsc(SysDictData::getDictSort));
    }

    @Override
    public String selectDictLabel(String dictType, String dictValue) {
        // Ignores status and branch: the first row matching type and value supplies the label, or
        // null when none matches.
        SysDictData data = dictDataMapper.selectOne(new LambdaQueryWrapper<SysDictData>()
                .eq(SysDictData::getDictType, dictType)
                .eq(SysDictData::getDictValue, dictValue)
                .last("limit 1"));
        return data == null ? null : data.getDictLabel();
    }

    @Override
    public Integer selectDictValue(String dictType, String dictLabel) {
        // The branch comes from SecurityUtils.getCurrentBranchId(), not from the caller;
        // selectCssClass takes it as an argument instead.
        return dictDataMapper.selectDictValue(dictType, dictLabel, SecurityUtils.getCurrentBranchId());
    }

    @Override
    public String selectCssClass(String dictType, String dictValue, Long branchId) {
        return dictDataMapper.selectCssClass(dictType, dictValue, branchId);
    }
}
