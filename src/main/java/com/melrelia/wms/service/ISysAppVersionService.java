package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.SysAppVersionAddBo;
import com.melrelia.wms.bo.SysAppVersionQueryBo;
import com.melrelia.wms.domain.SysAppVersion;
import com.melrelia.wms.vo.SysAppVersionVo;

import java.util.List;

/**
 * APP版本Service接口
 */
public interface ISysAppVersionService extends IService<SysAppVersion>
{
    /**
     * 查询APP版本
     *
     * @param id 主键
     * @return APP版本
     */
    Result<SysAppVersionVo> queryById(Long id);

    /**
     * 查询APP版本列表
     *
     * @param bo APP版本
     * @return APP版本集合
     */
    List<SysAppVersionVo> queryList(SysAppVersionQueryBo bo);

    /**
     * 新增APP版本
     *
     * @param bo APP版本
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(SysAppVersionAddBo bo);

    /**
     * Compares the given current version with the stored versions and returns the version to
     * update to, if there is one.
     */
    Result<SysAppVersionVo> checkAppNeedUpdate(String currentVersion);
}
