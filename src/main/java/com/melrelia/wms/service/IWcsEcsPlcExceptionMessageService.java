/*
 * Declares a paged lookup of PLC alarm messages filtered by equipment id, returning a MyBatis-Plus
 * IPage of view objects for the page passed in.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrelia.wms.vo.WcsEcsPlcExceptionMessageVo;

/**
 * <p>
 * PLC报警表 服务类
 * </p>
 */
public interface IWcsEcsPlcExceptionMessageService {

    IPage<WcsEcsPlcExceptionMessageVo> getPlcWarningPage(Page<WcsEcsPlcExceptionMessageVo> page, String equipmentId);
}
