package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.InterfaceInUploadSAddBo;
import com.melrelia.wms.bo.InterfaceInUploadSEditBo;
import com.melrelia.wms.bo.InterfaceInUploadSQueryBo;
import com.melrelia.wms.domain.InterfaceInUploadS;
import com.melrelia.wms.vo.InterfaceInUploadSVo;

import java.util.List;

/**
 * 入库上传接口Service接口
 */
public interface IInterfaceInUploadSService extends IService<InterfaceInUploadS>
{
    /**
     * 查询入库上传接口
     *
     * @param id 主键
     * @return 入库上传接口
     */
    Result<InterfaceInUploadSVo> queryById(Long id);

    /**
     * 查询入库上传接口列表
     *
     * @param bo 入库上传接口
     * @return 入库上传接口集合
     */
    List<InterfaceInUploadSVo> queryList(InterfaceInUploadSQueryBo bo);

    /**
     * 新增入库上传详细
     *
     * @param bo 入库上传详细
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(InterfaceInUploadSAddBo bo);

    /**
     * 修改入库上传详细
     *
     * @param bo 入库上传详细
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(InterfaceInUploadSEditBo bo);

    /**
     * 校验并批量删除入库上传详细信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);
}
