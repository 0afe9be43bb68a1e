package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.InterfaceOutD;

/**
 * (InterfaceOutD)表数据库访问层
 */
public interface InterfaceOutDMapper extends BaseMapper<InterfaceOutD> {

}
