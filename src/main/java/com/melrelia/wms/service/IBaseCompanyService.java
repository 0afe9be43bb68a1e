package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.inter.entity.jindie.ReceiveCustomInfoBo;
import com.melrelia.wms.bo.BaseCompanyQueryBo;
import com.melrelia.wms.bo.BaseCompanyQueryListBo;
import com.melrelia.wms.bo.BaseCompanySaveOrUpdateBo;
import com.melrelia.wms.bo.BaseCompanySaveOrUpdateBoV2;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.vo.BaseAddressVo;
import com.melrelia.wms.vo.BaseCompanyAddresssVo;
import com.melrelia.wms.vo.BaseCompanyVo;

import java.util.List;

/**
 * 货主单位档案信息Service接口
 *

 */
public interface IBaseCompanyService extends IService<BaseCompany> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseCompanyVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseCompanyVo> queryList(BaseCompanyQueryBo bo);

    /**
     * 根据新增业务对象插入货主单位档案信息
     * @param bo 货主单位档案信息新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseCompanySaveOrUpdateBo bo);

    /**
     * 根据编辑业务对象修改货主单位档案信息
     * @param bo 货主单位档案信息编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseCompanySaveOrUpdateBo bo);

    /**
     * 校验并批量删除货主单位档案信息信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 批量修改状态
     * @param entity 状态检查实体类
     * @return
     */
    Result<Boolean> switchStatus(SwitchStatusEntity entity);
    /**
     * 查询所有货主
     */
    List<BaseCompanyVo> queryBaseCompanyList(BaseCompanyQueryListBo bos);

    /**
     * 查询所有货主地址信息
     */
    List<BaseAddressVo> queryBaseAddressByCompanyId(Long companyId);

    /**
     * 查询单个
     * @return
     */
    BaseCompanyAddresssVo getBaseCompanyAddressByCompanyId(Long companyId);

    /**
     * 保存或修改
     */
    Result<Boolean> saveOrUpdateCompanyAndAddress(BaseCompanySaveOrUpdateBo vos);
    /**
     * 保存或修改2
     */
    Result<BaseCompany> saveOrUpdateCompanyAndAddressV2(BaseCompanySaveOrUpdateBoV2 vos);

    /**
     * 根据ID删除货主
     */
    Result<Boolean> deleteBaseCompanyByIds(ValidList<Long> ids);

    /**
     * 根据ID删除货地址
     */
    Result<Boolean> deleteBaseAddressByIds(ValidList<Long> ids);

    /**
     * 查询所有货主
     */
    List<BaseCompany> getAllBaseCompany();

    /***
     * 接收金蝶同步货主信息
     */
    public boolean saveBatchListByJinDie(List<ReceiveCustomInfoBo> customInfoBo);
}
