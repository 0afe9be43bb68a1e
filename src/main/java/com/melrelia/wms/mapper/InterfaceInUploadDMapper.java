package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.InterfaceInUploadD;

/**
 * (InterfaceInUploadD)表数据库访问层
 */
public interface InterfaceInUploadDMapper extends BaseMapper<InterfaceInUploadD> {

}
