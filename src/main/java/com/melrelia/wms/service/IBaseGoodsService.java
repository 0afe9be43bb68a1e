package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseGoodsAddBo;
import com.melrelia.wms.bo.BaseGoodsEditBo;
import com.melrelia.wms.bo.BaseGoodsFixEditBo;
import com.melrelia.wms.bo.BaseGoodsQueryBo;
import com.melrelia.wms.bo.pda.PickGoodsTaskBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.controller.msgforward.entity.ReceiveGoodInfoBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseGoodsList;
import com.melrelia.wms.domain.BasePackage;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.vo.BaseGoodLogicDVo;
import com.melrelia.wms.vo.BaseGoodsBliingVo;
import com.melrelia.wms.vo.BaseGoodsFixVo;
import com.melrelia.wms.vo.BaseGoodsVo;
import com.melrelia.wms.vo.BasePackageVo;
import com.melrelia.wms.vo.BillingVo;
import com.melrelia.wms.vo.ImportStockVo;

import java.util.List;

/**
 * 商品主档案信息Service接口
 *
 *
 */
public interface IBaseGoodsService extends IService<BaseGoods> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseGoodsVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseGoodsVo> queryList(BaseGoodsQueryBo bo);

    /**
     * 根据新增业务对象插入商品主档案信息
     * @param bo 商品主档案信息新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseGoodsAddBo bo);

    /**
     * 根据编辑业务对象修改商品主档案信息
     * @param bo 商品主档案信息编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseGoodsEditBo bo);

    /**
     * 校验并批量删除商品主档案信息信息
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
     * 验证商品数据是否完；如果商品的主单位，辅单位中；规格，箱规/匡规其中之一填写不完；都是不可以使用当前刚加的商品
     * @param goodsBo
     * @return
     */
     Result<Boolean> isInfoComplete(BaseGoods goodsBo);

    /***
     * 维护商品包装
     * @param fixEditBo
     * @return
     */
    Result<BasePackage> editGoodsPackage(BaseGoodsFixEditBo fixEditBo);

    /***
     * 商品信息
     * @param goodsId
     * @return
     */
    Result<BaseGoodsFixVo> getGoodsIdAndPackageId(Long goodsId);

    /**
     * 根据传递过来的信息查询完整的商品包装信息并返回
     * 传递参数
     * @param goodsId  商品主键
     * @param packageId  包装主键
     * @return
     */
    Result<BaseGoodsFixVo> getGoodsIdAndPackageId(Long goodsId, Long packageId);

    /**
     * 查询商品
     * @return
     */
    List<BaseGoodsVo> queryListForLogic(BaseGoodsQueryBo bos);

    /**
     * 商品核算所需要全部商品;无分页
     * @return
     */
    List<BaseGoodsBliingVo> listAll();

    /**
     * Takes a BillingVo and returns SysBatch rows, not goods. Its name differs from listAll only
     * by the trailing "s", so check which one a caller means.
     */
    List<SysBatch> listAlls(BillingVo bo);

    /***
     * 根据条码查询商品
     * @param bacode
     * @return
     */
    Result<BaseGoods> queryByBarCode(String bacode);
    /**
     * 修改商品档案
     *
     * @param goods
     * @return
     */
    Result<BaseGoodsList> saveOrUpdateGoods(List<BaseGoods> goods);


    /**
     * 根据 商品id和branch商品的包装id
     * @param goodId
     * @param branchId
     * @return
     */
    List<BasePackageVo> queryBasPackageByGoodId(Long goodId,Long branchId);

    /**
     * 根据商品编号查询商品
     * @return
     */
    BaseGoods getGoodByGoodNo(String goodNo);

    /**
     * Returns AjaxResult rather than Result, like the other PDA-facing calls that take a bo.pda
     * type.
     */
    AjaxResult getInLtkArea(PickGoodsTaskBo goods);

    /**
     * 接收jd系统导入商品信息
     * @param importStockVo
     * @return
     */
    BaseGoods saveGoodByImportStock(ImportStockVo importStockVo);

    /**
     * 接受金蝶信息
     * @param informationList
     * @return
     */
    boolean saveBatchListByJinDie(List<ReceiveGoodInfoBo> informationList);


    /**
     * 根据商品编号，查询商品信息
     *
     * @param goodNo 商品编号
     * @return BaseGoods
     */
    BaseGoods queryByGoodNo(String goodNo);



    /**
     * Takes goods accounting detail view objects, not BaseGoods, and reports the outcome as a
     * String rather than a Result.
     */
    String importData(List<BaseGoodLogicDVo> baseGoodLogicDVoList);

}
