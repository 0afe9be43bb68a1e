package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.InterfaceStockMoveAddBo;
import com.melrelia.wms.bo.InterfaceStockMoveEditBo;
import com.melrelia.wms.bo.InterfaceStockMoveQueryBo;
import com.melrelia.wms.domain.InterfaceStockMove;
import com.melrelia.wms.vo.InterfaceStockMoveVo;

import java.util.List;

/**
 * 移库接口上传Service接口
 */
public interface IInterfaceStockMoveService extends IService<InterfaceStockMove>
{
    /**
     * 查询移库接口上传
     *
     * @param id 主键
     * @return 移库接口上传
     */
    Result<InterfaceStockMoveVo> queryById(Long id);

    /**
     * 查询移库接口上传列表
     *
     * @param bo 移库接口上传
     * @return 移库接口上传集合
     */
    List<InterfaceStockMoveVo> queryList(InterfaceStockMoveQueryBo bo);

    /**
     * 新增移库接口上传
     *
     * @param bo 移库接口上传
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(InterfaceStockMoveAddBo bo);

    /**
     * 修改移库接口上传
     *
     * @param bo 移库接口上传
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(InterfaceStockMoveEditBo bo);

    /**
     * 校验并批量删除移库接口上传信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);
}
