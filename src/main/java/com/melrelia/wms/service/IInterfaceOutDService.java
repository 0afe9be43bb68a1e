package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.InterfaceOutDAddBo;
import com.melrelia.wms.bo.InterfaceOutDEditBo;
import com.melrelia.wms.bo.InterfaceOutDQueryBo;
import com.melrelia.wms.domain.InterfaceOutD;
import com.melrelia.wms.vo.InterfaceOutDVo;

import java.util.List;

/**
 * 出库上传接口Service接口
 */
public interface IInterfaceOutDService extends IService<InterfaceOutD>
{
    /**
     * 查询出库上传接口
     *
     * @param id 主键
     * @return 出库上传接口
     */
    Result<InterfaceOutDVo> queryById(Long id);

    /**
     * 查询出库上传接口列表
     *
     * @param bo 出库上传接口
     * @return 出库上传接口集合
     */
    List<InterfaceOutDVo> queryList(InterfaceOutDQueryBo bo);

    /**
     * 新增出库上传接口
     *
     * @param bo 出库上传接口
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(InterfaceOutDAddBo bo);

    /**
     * 修改出库上传接口
     *
     * @param bo 出库上传接口
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(InterfaceOutDEditBo bo);

    /**
     * 校验并批量删除出库上传接口信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);


}
