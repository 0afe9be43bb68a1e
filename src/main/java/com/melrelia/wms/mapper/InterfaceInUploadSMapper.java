package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.InterfaceInUploadS;

/**
 * (InterfaceInUploadS)表数据库访问层
 */
public interface InterfaceInUploadSMapper extends BaseMapper<InterfaceInUploadS> {

}
