package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseLocationManyBo;
import com.melrelia.wms.bo.BaseLocationQueryBo;
import com.melrelia.wms.bo.BaseLocationQueryPageBo;
import com.melrelia.wms.bo.BaseLocationSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.vo.BaseLocationVo;

import java.util.List;
import java.util.Map;

/**
 * 标准储位档案Service接口
 *
 */
public interface IBaseLocationService extends IService<BaseLocation> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseLocationVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseLocationVo> queryList(BaseLocationQueryBo bo);

    /**
     * 根据新增业务对象插入标准储位档案
     * @param bo 标准储位档案新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseLocationSaveOrUpdateBo bo);

    /**
     * 根据编辑业务对象修改标准储位档案
     * @param bo 标准储位档案编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseLocationSaveOrUpdateBo bo);

    /**
     * 校验并批量删除标准储位档案信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);


    /**
     * 推荐储位计算,分页
     *
     * @param isAddress 是否检查 地址
     * @param areaType 库区类型(必须-类型包括 散件区，…)
     * @param shelfD 入库上架单信息
     * @param goods 商品信息
     * @return
     */
    List<Long> queryRecommendLocations(Boolean isAddress, String areaType, BusinInShelfD shelfD, BaseGoods goods);

    /**
     * 根据ids查询储位
     * @param ids
     * @return
     */
    List<BaseLocationVo> queryLocationsByIds(List<Long> ids);

    /**
     *  根据ids，包装id筛选储位
     * @param ids
     * @param packageId
     * @return
     */
    List<BaseLocationVo> queryLocationsPackageByIds(List<Long> ids,Long packageId);
    /**
     * 查询储位列表
     */
    List<BaseLocationVo> queryBaseLocationList(BaseLocationQueryPageBo bos);

    /**
     * 根据隧道查询储位
     * @param bos
     * @return
     */
    List<String> queryBaseLocationTunnelList(BaseLocationQueryPageBo bos);

    /**
     * 保存/修改 储位
     * @param bos
     * @return
     */
    Result<Boolean> saveOrUpdateBaseLocations(ValidList<BaseLocationSaveOrUpdateBo> bos);

    /**
     * 批量保存 储位
     * @param bos
     * @return
     */
    Result<Boolean> saveBaseLocationMany(BaseLocationManyBo bos);

    /**
     * 保存或修改单挑数据
     * @param bo
     * @return
     */
    Result<Boolean> saveOrUpdateBaseLocation(BaseLocationSaveOrUpdateBo bo);

    /**
     * Returns the view object directly rather than wrapped in Result as queryById does, so callers
     * see no Result message when the id has no match.
     */
    BaseLocationVo queryLocationById(Long id);

    /**
     * 根据储位编码查询对应储位
     * @param locationCode 储位编码
     * @return
     */
    BaseLocationVo queryLocationByCode(String locationCode);

    /**
     * 根据储位名称信息查询储位信息
     *
     * @param name 名称信息
     * @return
     */
    BaseLocationVo queryLocationByName(String name);

    /**
     * 推荐储位计算
     *
     * @param isAddress 是否检查 地址
     * @param areaType  库区类型(必须-类型包括 散件区，…)
     * @param shelfD    入库上架单信息
     * @param goods     商品信息
     * @return
     */
    List<Long> queryRecommendLocations(boolean isAddress, String areaType, BusinInShelfD shelfD, BaseGoods goods);

    /**
     * 推荐储位计算
     *
     * @param isAddress 是否检查 地址
     * @param areaType  库区类型(必须-类型包括 散件区，…)
     * @param shelfD    入库上架单信息
     * @param goods     商品信息
     * @return
     */
    Map<String, List<Long>> queryRecommendLocationsToMap(boolean isAddress, String areaType, BusinInShelfD shelfD, BaseGoods goods);

    /**
     * 推荐储位计算
     *
     * @param isAddress   是否检查 地址
     * @param areaType    库区类型(必须-类型包括 散件区，…)
     * @param cancelOrder 出库撤单详细单信息
     * @param goods       商品信息
     * @return
     */
    Map<String, List<Long>> queryRecommendLocationsToMap(boolean isAddress, String areaType, BusinOutCancelOrder cancelOrder, BaseGoods goods);

    /**
     * 查询出口发货区域的储位
     *
     * @param storageType
     * @return
     */
    List<BaseLocation> listByStorageType(String storageType);

    /**
     * 推荐储位计算
     *
     * @param isAddress 是否检查 地址
     * @param areaType  库区类型(必须-类型包括 散件区，…)
     * @param cancelOrderD    出库撤单详细单信息
     * @param goods     商品信息
     * @return
     */
    List<Long> queryRecommendLocations(boolean isAddress, String areaType, BusinOutCancelOrder cancelOrderD, BaseGoods goods);

    /**
     * Returns an Integer, while the other location ids in this interface are Long, so a caller
     * passing it on as an id must widen it. Both the location type and the branch narrow the
     * lookup.
     */
    Integer queryLocationId(Integer locationType,Long branchId);

    /**
     * Its name differs from queryLocationById only in the case of the final "D". It takes an
     * address id and area type, not a location id, and returns a Long rather than a view object,
     * so check which of the two a caller means.
     */
    Long queryLocationByID(Long addressId, String areaType);
}
