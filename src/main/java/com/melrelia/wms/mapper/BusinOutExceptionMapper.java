/*
 * Data access for outbound exception records (BusinOutException): generic CRUD from MyBatis-Plus
 * BaseMapper, plus one filtered list query whose conditions come from the properties of its query
 * object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinOutExceptionQueryBo;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.vo.BusinOutExceptionVo;

import java.util.List;

public interface BusinOutExceptionMapper extends BaseMapper<BusinOutException> {


    /**
     * 条件查询出库异常料箱任务
     * @param bo
     * @return
     */
    List<BusinOutExceptionVo> queryList(BusinOutExceptionQueryBo bo);
}
