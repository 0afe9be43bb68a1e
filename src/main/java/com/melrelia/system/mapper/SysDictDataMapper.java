package com.melrelia.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.core.domain.entity.SysDictData;

import org.apache.ibatis.annotations.Param;

/**
 * 字典表 数据层
 */
public interface SysDictDataMapper extends BaseMapper<SysDictData> {

    /**
     * 外部接口开关: the status of the dictionary row whose value is the interface path ("0" = on)
     */
    String selectStatusByUrl(@Param("url") String url);

    /**
     * 字典标签对应的数值, for the branch (a row of the branch before a row without branch)
     */
    Integer selectDictValue(@Param("dictType") String dictType, @Param("dictLabel") String dictLabel, @Param("branchId") Long branchId);

    /**
     * 字典值的样式属性, for the branch (a row of the branch before a row without branch)
     */
    String selectCssClass(@Param("dictType") String dictType, @Param("dictValue") String dictValue, @Param("branchId") Long branchId);
}
