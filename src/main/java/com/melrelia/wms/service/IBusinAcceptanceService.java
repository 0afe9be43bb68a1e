package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinAcceptanceAddBo;
import com.melrelia.wms.bo.BusinAcceptanceEditBo;
import com.melrelia.wms.bo.BusinAcceptanceQueryBo;
import com.melrelia.wms.bo.BusinAcceptanceSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinAcceptance;
import com.melrelia.wms.vo.BusinAcceptanceVo;

import java.util.List;

/**
 * 验收规则Service接口
 *
 */
public interface IBusinAcceptanceService extends IService<BusinAcceptance> {

    /**
     * 查询验收规则
     *
     * @param id 主键
     * @return 验收规则
     */
    public Result<BusinAcceptanceVo> queryById(Long id);

    /**
     * 查询验收规则列表
     *
     * @param queryBo 查询条件
     * @return 验收规则集合
     */
    public List<BusinAcceptanceVo> queryList(BusinAcceptanceQueryBo queryBo);

    /**
     * 新增验收规则
     *
     * @param addBo 新增信息
     * @return 结果
     */
    public Result<Boolean> insertByAddBo(BusinAcceptanceAddBo addBo);

    /**
     * 修改验收规则
     *
     * @param editBo 修改信息
     * @return 结果
     */
    public Result<Boolean> updateByEditBo(BusinAcceptanceEditBo editBo);


    /**
     * @Description 验收规则查询,初始化数据
     * @params * @param queryListBo
     * @return java.util.List<com.melrelia.wms.vo.BusinAcceptanceVo>
     **/

    List<BusinAcceptanceVo> queryBusinAcceptanceListByUser(BusinAcceptanceQueryBo queryListBo);


    /**
     * @Description 验收规则保存与修改,初始化数据
     * @params * @param lists
     * @return com.melrelia.common.core.domain.Result<java.lang.Boolean>
     **/
    Result<Boolean> saveOrUpdateBusinAcceptances(ValidList<BusinAcceptanceSaveOrUpdateBo> lists);


    /**
     * Fetches acceptance rules limited to the given rule IDs within one branch. Both arguments
     * take part in the lookup, so a rule ID from another branch is not part of the contract.
     */
    public List<BusinAcceptance> queryBusinAcceptanceListByIdsAndBranchId(List<Long> accIds, Long branchId);

    /**
     * Unlike the delete methods of the other services, this one takes no isValid flag. Callers
     * cannot choose whether validation runs before rows are removed.
     */
    Result<Boolean> deleteWithValidById(List<Long> ids);
}
