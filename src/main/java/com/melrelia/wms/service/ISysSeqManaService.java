package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.SysSeqManaAddBo;
import com.melrelia.wms.bo.SysSeqManaEditBo;
import com.melrelia.wms.bo.SysSeqManaQueryBo;
import com.melrelia.wms.domain.SysSeqMana;
import com.melrelia.wms.vo.SysSeqManaVo;

import java.util.List;

/**
 * 流水生成Service接口
 */
public interface ISysSeqManaService extends IService<SysSeqMana>
{
    /**
     * 查询流水生成
     *
     * @param id 主键
     * @return 流水生成
     */
    Result<SysSeqManaVo> queryById(Long id);

    /**
     * 查询流水生成列表
     *
     * @param bo 流水生成
     * @return 流水生成集合
     */
    List<SysSeqManaVo> queryList(SysSeqManaQueryBo bo);

    /**
     * 新增流水生成
     *
     * @param bo 流水生成
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(SysSeqManaAddBo bo);

    /**
     * 修改流水生成
     *
     * @param bo 流水生成
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(SysSeqManaEditBo bo);

    /**
     * 校验并批量删除流水生成信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 生成新的ID
     * @param orderParent orderParent
     * @param orderType orderType
     * @param typeId typeId
     * @return String String
     */
    Result<String> generatorCode(String orderParent, String orderType, Long typeId);

    /**
     *  生成单据编号
     * @param orderParent orderParent
     * @param orderType orderType
     * @return String String
     */
    Result<String> generatorCodeV2(String orderParent, String orderType, Long typeId, String code);

    /**
     * 根据业务修改流水号
     */
    Result<Boolean> saveOrUpdateSeqMana(List<SysSeqManaEditBo> modifySeqList);
}
