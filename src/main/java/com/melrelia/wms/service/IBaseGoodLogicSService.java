package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseGoodLogicSAddBo;
import com.melrelia.wms.bo.BaseGoodLogicSEditBo;
import com.melrelia.wms.bo.BaseGoodLogicSQueryBo;
import com.melrelia.wms.domain.BaseGoodLogicS;
import com.melrelia.wms.vo.BaseGoodLogicSVo;

import java.util.List;

/**
 * 商品核算汇总档案信息Service接口
 *

 */
public interface IBaseGoodLogicSService extends IService<BaseGoodLogicS> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseGoodLogicSVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseGoodLogicSVo> queryList(BaseGoodLogicSQueryBo bo);

    /**
     * 根据新增业务对象插入商品核算汇总档案信息
     * @param bo 商品核算汇总档案信息新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseGoodLogicSAddBo bo);

    /**
     * 根据编辑业务对象修改商品核算汇总档案信息
     * @param bo 商品核算汇总档案信息编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseGoodLogicSEditBo bo);

    /**
     * 校验并批量删除商品核算汇总档案信息信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

}
