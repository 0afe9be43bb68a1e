package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.InterfaceStockLockAddBo;
import com.melrelia.wms.bo.InterfaceStockLockEditBo;
import com.melrelia.wms.bo.InterfaceStockLockQueryBo;
import com.melrelia.wms.domain.InterfaceStockLock;
import com.melrelia.wms.vo.InterfaceStockLockVo;

import java.util.List;

/**
 * 盘点接口上传Service接口
 */
public interface IInterfaceStockLockService extends IService<InterfaceStockLock>
{
    /**
     * 查询盘点接口上传
     *
     * @param id 主键
     * @return 盘点接口上传
     */
    Result<InterfaceStockLockVo> queryById(Long id);

    /**
     * 查询盘点接口上传列表
     *
     * @param bo 盘点接口上传
     * @return 盘点接口上传集合
     */
    List<InterfaceStockLockVo> queryList(InterfaceStockLockQueryBo bo);

    /**
     * 新增盘点接口上传
     *
     * @param bo 盘点接口上传
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(InterfaceStockLockAddBo bo);

    /**
     * 修改盘点接口上传
     *
     * @param bo 盘点接口上传
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(InterfaceStockLockEditBo bo);

    /**
     * 校验并批量删除盘点接口上传信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);
}
