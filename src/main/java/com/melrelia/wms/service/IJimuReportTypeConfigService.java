package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.JimuReportTypeConfigAddBo;
import com.melrelia.wms.bo.JimuReportTypeConfigEditBo;
import com.melrelia.wms.bo.JimuReportTypeConfigQueryBo;
import com.melrelia.wms.domain.JimuReportTypeConfig;
import com.melrelia.wms.vo.JimuReportTypeConfigVo;

import java.util.List;

/**
 * 报表对外开放接口Service接口
 */
public interface IJimuReportTypeConfigService extends IService<JimuReportTypeConfig>
{
    /**
     * 查询报表对外开放接口
     *
     * @param id 主键
     * @return 报表对外开放接口
     */
    Result<JimuReportTypeConfigVo> queryById(Long id);

    /**
     * 查询报表对外开放接口列表
     *
     * @param bo 报表对外开放接口
     * @return 报表对外开放接口集合
     */
    List<JimuReportTypeConfigVo> queryList(JimuReportTypeConfigQueryBo bo);

    /**
     * 新增报表对外开放接口
     *
     * @param bo 报表对外开放接口
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(JimuReportTypeConfigAddBo bo);

    /**
     * 修改报表对外开放接口
     *
     * @param bo 报表对外开放接口
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(JimuReportTypeConfigEditBo bo);

    /**
     * 校验并批量删除报表对外开放接口信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * Looks up the report config for one branch by its third-level type. It returns the entity
     * itself and not a Result wrapper, so callers need to handle a missing config themselves.
     */
    JimuReportTypeConfig getReportTypeByTypeAndBranchId(String typeThird, Long branchId);

}
