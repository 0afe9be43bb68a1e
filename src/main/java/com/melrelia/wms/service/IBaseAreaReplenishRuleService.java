package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseAreaReplenishRuleAddBo;
import com.melrelia.wms.bo.BaseAreaReplenishRuleEditBo;
import com.melrelia.wms.bo.BaseAreaReplenishRuleQueryBo;
import com.melrelia.wms.domain.BaseAreaReplenishRule;
import com.melrelia.wms.vo.BaseAreaReplenishRuleVo;

import java.util.List;

/**
 * 补货规则辅助配置Service接口
 *
 */
public interface IBaseAreaReplenishRuleService extends IService<BaseAreaReplenishRule> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseAreaReplenishRuleVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseAreaReplenishRuleVo> queryList(BaseAreaReplenishRuleQueryBo bo);

    /**
     * 根据新增业务对象插入補货辅助配置
     * @param bo 補货辅助配置新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseAreaReplenishRuleAddBo bo);

    /**
     * 根据编辑业务对象修改補货辅助配置
     * @param bo 補货辅助配置编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseAreaReplenishRuleEditBo bo);

    /**
     * 校验并批量删除補货辅助配置信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 根据存储区id查询补货规则
     *
     * @param endAreaIds 存储区id
     * @return
     */
    List<BaseAreaReplenishRule> queryByEndAreaId(List<Long> endAreaIds);
    /**
     * 根据存储区id查询补货规则
     *
     * @param startAreaIds 源存储区id
     * @return
     */
    List<BaseAreaReplenishRule> queryByStartAreaId(List<Long> startAreaIds);
}
