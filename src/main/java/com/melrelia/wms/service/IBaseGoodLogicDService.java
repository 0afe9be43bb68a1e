package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseGoodLogicDQueryBo;
import com.melrelia.wms.bo.BaseGoodLogicDQueryListBo;
import com.melrelia.wms.bo.BaseGoodLogicSaveAndUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseGoodLogicD;
import com.melrelia.wms.vo.BaseGoodLogicDVo;

import java.util.List;

/**
 * 商品核算明细档案信息Service接口
 *
 */
public interface IBaseGoodLogicDService extends IService<BaseGoodLogicD> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseGoodLogicDVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseGoodLogicDVo> queryList(BaseGoodLogicDQueryBo bo);

    /**
     * 根据新增业务对象插入商品核算明细档案信息
     * @param bo 商品核算明细档案信息新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseGoodLogicSaveAndUpdateBo bo);

    /**
     * 根据编辑业务对象修改商品核算明细档案信息
     * @param bo 商品核算明细档案信息编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseGoodLogicSaveAndUpdateBo bo);

    /**
     * 校验并批量删除商品核算明细档案信息信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 获取商品核算基本信息
     */
    List<BaseGoodLogicDVo> queryBaseGoodLogic(BaseGoodLogicDQueryListBo bos);

    /**
     * 保存或修改商品核算基本信息
     */
    Result<Boolean> saveOrUpdateBaseGoodLogicD(ValidList<BaseGoodLogicSaveAndUpdateBo> baseGoodLogicD);

}
