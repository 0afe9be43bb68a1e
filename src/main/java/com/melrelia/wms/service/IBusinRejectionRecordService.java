/*
 * Declares the service for BusinRejectionRecord records on top of MyBatis-Plus IService. It
 * provides query, add, edit and flagged delete through Result wrappers, plus a status switch.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinRejectionRecordAddBo;
import com.melrelia.wms.bo.BusinRejectionRecordEditBo;
import com.melrelia.wms.bo.BusinRejectionRecordQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.domain.BusinRejectionRecord;
import com.melrelia.wms.vo.BusinRejectionRecordVo;

import java.util.List;

/**
 * 拒绝记录Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinRejectionRecordService extends IService<BusinRejectionRecord> {

    /**
     * 查询单个
     */
    Result<BusinRejectionRecordVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BusinRejectionRecordVo> queryList(BusinRejectionRecordQueryBo bo);

    /**
     * 新增拒绝记录
     */
    Result<Boolean> insertByAddBo(BusinRejectionRecordAddBo bo);

    /**
     * 修改拒绝记录
     */
    Result<Boolean> updateByEditBo(BusinRejectionRecordEditBo bo);

    /**
     * 批量删除
     *
     * @param ids     主键集合
     * @param isValid 是否校验,true-删除前校验,false-不校验
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * Takes the shared SwitchStatusEntity from the common package and returns Result<Boolean>.
     */
    Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity);
}
