/*
 * Manages warehouse storage locations: single and batch create, update, logical delete and
 * queries, generation of a grid of locations from row, column and layer ranges, and recommendation
 * of locations for a shelving line or an outbound cancel order. The save paths pass through
 * checkEntity, which rejects a name or derived code already held by another non-deleted row of the
 * same branch. Recommendation first keeps existing stock locations of the same good that still fit
 * by remaining volume and capacity (chooseLocation). It then falls back to empty locations of the
 * logic areas linked to the good, and then to mixed locations holding fewer stock lots than their
 * skunum. The branch comes from SecurityUtils, and the split between small and larger quantities
 * comes from the instock_num system parameter.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysParameterService;
import com.melrelia.wms.bo.BaseGoodLogicDQueryListBo;
import com.melrelia.wms.bo.BaseLocationManyBo;
import com.melrelia.wms.bo.BaseLocationQueryBo;
import com.melrelia.wms.bo.BaseLocationQueryPageBo;
import com.melrelia.wms.bo.BaseLocationSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseGoodLogicD;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.DeleteFlagEnum;
import com.melrelia.wms.enums.GetLocationEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.StorageTypeEnum;
import com.melrelia.wms.mapper.BaseLocationMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseGoodLogicDService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.BaseGoodLogicDVo;
import com.melrelia.wms.vo.BaseLocationRecommendVo;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.StockLotLocationVo;
import com.melrelia.wms.vo.StockLotVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * 库位信息Service业务层处理
 */
@Service
public class BaseLocationServiceImpl extends ServiceImpl<BaseLocationMapper, BaseLocation> implements IBaseLocationService {
    private static final Logger log = LoggerFactory.getLogger(BaseLocationServiceImpl.class);
    @Autowired
    private ISysBatchService sysBatchService;
    @Lazy
    @Autowired
    private IStockLotService stockLotService;
    @Autowired
    @Lazy
    private IBusinInShelfDService iBusinInShelfDService;
    /**
     * Source of the good-to-logic-area links; the recommendation methods read it to find which
     * logic areas a good may be placed in.
     */
    @Autowired
    private IBaseGoodLogicDService iBaseGoodLogicDService;
    @Autowired
    private IBaseAreaService iBaseAreaService;
    @Autowired
    private IBaseStorageService iBaseStorageService;
    /**
     * Supplies instock_num, parsed as an int and compared with the line or order quantity to
     * choose between the LHK filter and the WHOLE_SPREAD or ZJK branch.
     */
    @Autowired
    private ISysParameterService sysParameterService;

    /**
     * Loaded inside chooseLocation to compare a good's storage conditions with a location's.
     */
    @Autowired
    private IBaseGoodsService iBaseGoodsService;

    /**
     * 查询库位信息
     *
     * @param id 库位信息主键
     * @return 库位信息返回值
     */
    @Override
    public Result<BaseLocationVo> queryById(Long id) {
        // No existence check happens here; an unknown id still returns an ok Result.
        BaseLocation db = baseMapper.selectById(id);
        BaseLocationVo vo = BeanUtil.toBean(db, BaseLocationVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询库位信息列表
     *
     * @param bo 库位信息查询对象
     * @return 库位信息查询对象List
     */
    @Override
    public List<BaseLocationVo> queryList(BaseLocationQueryBo bo) {
        // Builds an AND of optional filters: each condition is added only when its bo field is
        // non-null or non-blank, so an empty bo matches every location that passes the fixed isDel
        // filter below. Location name alone uses SQL LIKE; every other field uses equality.
        LambdaQueryWrapper<BaseLocation> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getLocationCode()), BaseLocation::getLocationCode, bo.getLocationCode());
        lqw.like(StrUtil.isNotBlank(bo.getLocationName()), BaseLocation::getLocationName, bo.getLocationName());
        lqw.eq(bo.getAreaId() != null, BaseLocation::getAreaId, bo.getAreaId());
        lqw.eq(StrUtil.isNotBlank(bo.getType()), BaseLocation::getType, bo.getType());
        lqw.eq(StrUtil.isNotBlank(bo.getTunnel()), BaseLocation::getTunnel, bo.getTunnel());
        lqw.eq(StrUtil.isNotBlank(bo.getLocationRow()), BaseLocation::getLocationRow, bo.getLocationRow());
        lqw.eq(StrUtil.isNotBlank(bo.getLayer()), BaseLocation::getLayer, bo.getLayer());
        lqw.eq(StrUtil.isNotBlank(bo.getLocationColumn()), BaseLocation::getLocationColumn, bo.getLocationColumn());
        lqw.eq(StrUtil.isNotBlank(bo.getIsuse()), BaseLocation::getIsuse, bo.getIsuse());
        lqw.eq(bo.getLength() != null, BaseLocation::getLength, bo.getLength());
        lqw.eq(bo.getWidth() != null, BaseLocation::getWidth, bo.getWidth());
        lqw.eq(bo.getHeight() != null, BaseLocation::getHeight, bo.getHeight());
        lqw.eq(bo.getVolume() != null, BaseLocation::getVolume, bo.getVolume());
        lqw.eq(bo.getWeight() != null, BaseLocation::getWeight, bo.getWeight());
        lqw.eq(bo.getCapacity() != null, BaseLocation::getCapacity, bo.getCapacity());
        lqw.eq(bo.getSkunum() != null, BaseLocation::getSkunum, bo.getSkunum());
        lqw.eq(StrUtil.isNotBlank(bo.getLocationGroup()), BaseLocation::getLocationGroup, bo.getLocationGroup());
        lqw.eq(StrUtil.isNotBlank(bo.getAbcClassify()), BaseLocation::getAbcClassify, bo.getAbcClassify());
        lqw.eq(StrUtil.isNotBlank(bo.getFloor()), BaseLocation::getFloor, bo.getFloor());
        lqw.eq(StrUtil.isNotBlank(bo.getStorageConditions()), BaseLocation::getStorageConditions, bo.getStorageConditions());
        lqw.eq(StrUtil.isNotBlank(bo.getRoute()), BaseLocation::getRoute, bo.getRoute());
        lqw.eq(StrUtil.isNotBlank(bo.getStorageClassify()), BaseLocation::getStorageClassify, bo.getStorageClassify());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BaseLocation::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BaseLocation::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BaseLocation::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BaseLocation::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BaseLocation::getExtend5, bo.getExtend5());
        lqw.eq(bo.getBranchId() != null, BaseLocation::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseLocation::getIsDel, bo.getIsDel());
        // Added unconditionally, so only normal rows come back regardless of the optional isDel
        // filter above.
        lqw.eq(BaseLocation::getIsDel,IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BaseLocation::getCreateTime);
        // Rows come newest first by create time; entity2Vo keeps paging data when list returned a
        // PageHelper Page.
        List<BaseLocationVo> voList =entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Maps entities to VOs by property copy. When the input is a PageHelper Page, for example a
     * query run after PageHelper.startPage, a new Page is built, its paging properties such as
     * total are copied from the source, and the mapped VOs are added, so callers still see the
     * totals. Any other collection comes back as a plain list.
     */
    private List<BaseLocationVo> entity2Vo(Collection<BaseLocation> collection) {
        List<BaseLocationVo> list = collection.stream()
                .map(v -> {
                    return BeanUtil.toBean(v, BaseLocationVo.class);
                })
                .collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BaseLocation> page = (Page<BaseLocation>) collection;
            Page<BaseLocationVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(list);
            return pageVo;
        } else {
            return list;
        }
    }


    /**
     * 新增库位信息
     *
     * @param bo 库位信息新增业务对象
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BaseLocationSaveOrUpdateBo bo) {
        // Saves the copied entity as is; this path does not call checkEntity, so name and code
        // uniqueness are not checked here.
        BaseLocation add = BeanUtil.toBean(bo, BaseLocation.class);
        save(add);
        return Result.ok();
    }

    /**
     * 修改库位信息
     *
     * @param bo 库位信息编辑业务对象
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BaseLocationSaveOrUpdateBo bo) {
        BaseLocation one = getById(bo.getId());
        // Unknown ids are rejected before updating; the loaded row serves only this existence
        // check.
        if (one == null) return Result.err().msg("不存在");
        BaseLocation update = BeanUtil.toBean(bo, BaseLocation.class);
        updateById(update);
        return Result.ok();
    }


    /**
     * 逻辑删除库位信息
     *
     * @param ids 主键集合
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete: one UPDATE sets isDel to DELETED on rows whose id is in ids and whose
        // branch is the current user's branch. Ids from another branch or ids that do not exist
        // are left untouched without error, and success is reported either way.
        BaseLocation del = new BaseLocation();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BaseLocation> wrapper = new LambdaQueryWrapper<BaseLocation>()
                .in(BaseLocation::getId, ids)
                .eq(BaseLocation::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();
    }

    /**
     * 查询推荐的库位
     *
     * @param businInShelfD
     * @param goods
     * @return
     */
    @Override
    public List<Long> queryRecommendLocations(Boolean distribute,String locationName, BusinInShelfD businInShelfD, BaseGoods goods) {
        // Recommends location ids for a shelving line when distribute is passed as a Boolean
        // object; a primitive boolean argument selects the overload further down. Required volume
        // is goods volume times line qty divided by packageQty, rounded HALF_UP to 2 places:
        // volume 0.5, qty 30 and packageQty 10 give 1.50. Ids accumulate in this order: fitting
        // stock locations, nearest empty ones for full locations, then fitting empty locations of
        // the good's logic areas.
        List<Long> locationIds = new ArrayList<>();
        try {
            //计算产品所需要的体积
            BigDecimal goodTotalVolume = goods.getVolume().multiply(businInShelfD.getQty()).divide(goods.getPackageQty(), 2, RoundingMode.HALF_UP);
            //首先查询现有的库存存储该商品的批次的货位
            List<StockLotLocationVo> stockLotLocationVos = stockLotService.queryByGoodIdAndCIdAndBatchId(businInShelfD.getGoodId(), businInShelfD.getConsignorId(), businInShelfD.getBatchId());
            // Each row is an existing stock lot of the same good, consignor and batch, carrying
            // its location and package.
            for (StockLotLocationVo locationVo : stockLotLocationVos) {
                //货位总体积(方)
                BigDecimal maxVolume = locationVo.getBaseLocation().getVolume();
                //包装体积
                BigDecimal packageQty = locationVo.getBasePackage().getVolume();
                // Quantity already committed to this stock row: on-hand quantity plus the locked
                // inbound quantity.
                BigDecimal existQty = (locationVo.getQuantity().add(locationVo.getOnlockInQuantity()));
                //先拿到每个货位的库存
                List<StockLotVo> stockLotVos = stockLotService.listByLocationId((locationVo.getBaseLocation().getId()));
                // Occupied volume sums every lot at the location, each as (quantity +
                // onlockInQuantity) * volume / packageQty rounded to 2 places; lots of
                // (40+10)*0.2/10 = 1.00 and (20+0)*0.5/5 = 2.00 occupy 3.00.
                BigDecimal existVolume = stockLotVos.stream().map(x -> (
                        x.getQuantity().add(x.getOnlockInQuantity())).multiply(x.getVolume()).divide(x.getPackageQty(), 2, RoundingMode.HALF_UP)
                ).reduce(BigDecimal.ZERO, BigDecimal::add);
                // Example: location volume 10 minus 3.00 occupied leaves 7.00, and capacity 100
                // minus 60 committed leaves 40. A line needing 1.50 volume and qty 30 therefore
                // fits, because compareTo > -1 also accepts equality.
                BigDecimal remainVolume = maxVolume.subtract(existVolume);
                BigDecimal remainQty = (new BigDecimal(locationVo.getBaseLocation().getCapacity())).subtract(existQty);
                //判断库位的容量和需要的体积，满足放入的库位编号
                //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                if (remainVolume.compareTo(goodTotalVolume) > -1
                        && remainQty.compareTo(businInShelfD.getQty()) > -1) {
                    // Fits on both volume and remaining capacity, so the existing location is
                    // recommended as is.
                    locationIds.add(locationVo.getLocationId());
                } else {
                    log.warn("库存id = {} 需要体积 = {} 剩余体积 = {}  ", locationVo.getId(), goodTotalVolume, remainVolume);
                    log.warn("库存id = {} 需要数量 = {} 剩余数量 = {}  ", locationVo.getId(), businInShelfD.getQty(), remainQty);
                    // Location is too full: candidates come from the mapper's nearest-empty query
                    // for this location, its area and the line's storage.
                    List<BaseLocation> nearestEmptyLocationList = baseMapper.getNearestEmptyLocationById(locationVo.getLocationId(),locationVo.getBaseLocation().getAreaId(),businInShelfD.getStorageId());
                    // Non-empty candidates are ordered by absolute route difference from the full
                    // location. With route 120 and candidates at 118, 125 and 121, the order is
                    // 121, 118, 125. Every sorted candidate is appended with no volume or capacity
                    // check, and a route that does not parse as a number throws, which ends the
                    // whole search in the catch.
                    if (CollectionUtils.isEmpty(nearestEmptyLocationList)) {
                        log.warn("库存 = {} 根据货位id查询最近的空货位为空  ", locationVo);
                    } else {
                        //查询最近的储位
                        // 计算与给定整数的差距
                        BigDecimal route = new BigDecimal(locationVo.getBaseLocation().getRoute());
                        // 使用Comparator.comparing()来比较差距
                        List<BaseLocation> sortLocation = nearestEmptyLocationList.stream()
                                .sorted(Comparator.comparing(x -> new BigDecimal(x.getRoute()).subtract(route).abs()))
                                .collect(Collectors.toList());
                        //将现有货位的编号加入集合
                        locationIds.addAll(sortLocation.stream().map(x -> x.getId()).collect(Collectors.toList()));
                    }
                }
            }
            // If distribute is false, the empty-location search runs in addition to the stock
            // results; if it is true, that search runs only when nothing was found above.
            log.info("没有找到才去找空的distribute = {}",distribute);
            //如果存储的货位id为空，则再去找空货位
            if(!distribute || locationIds.size() == 0){
                //找到商品对应的混存区域下的所有货位，再根据排序规则找到货位
                LambdaQueryWrapper<BaseGoodLogicD> wrapper = new LambdaQueryWrapper<BaseGoodLogicD>()
                        .eq(BaseGoodLogicD::getGoodId, businInShelfD.getGoodId())
                        .eq(BaseGoodLogicD::getIsDel, IsDelEnum.NORMAL.getValue())
                        .eq(businInShelfD.getStorageId() != null,BaseGoodLogicD::getStorageId,businInShelfD.getStorageId())
                        .eq(BaseGoodLogicD::getBranchId, businInShelfD.getBranchId());

                // Logic-area links of the good that are not deleted, in the line's branch and,
                // when a storage id is set, in that storage.
                List<BaseGoodLogicD> listLogicDs = iBaseGoodLogicDService.list(wrapper);
                if (CollectionUtils.isEmpty(listLogicDs)) {
                    // Without a logic area only the stock-based ids are returned.
                    return locationIds;
                }

                List<String> listLogicIds = listLogicDs.stream().map(s -> s.getLogicId()).collect(Collectors.toList());
                //根据逻辑区域id并且货位上无商品，货位已用，货位未冻结
                List<BaseLocationRecommendVo> locationList = baseMapper.getLocationByAreaIds(listLogicIds,locationName,goods.getAbcClassify());
                if (CollectionUtils.isEmpty(locationList)) {
                    return locationIds;
                }
                // Each candidate is judged on its full volume and capacity with nothing
                // subtracted, and kept only if both cover the line's volume and quantity.
                for (BaseLocationRecommendVo vo : locationList) {
                    BigDecimal remainVolume = vo.getVolume();
                    BigDecimal remainQty = (new BigDecimal(vo.getCapacity())) ;
                    //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                    if (remainVolume.compareTo(goodTotalVolume) > -1
                            && remainQty.compareTo(businInShelfD.getQty()) > -1
                           ) {
                        locationIds.add(vo.getId());
                    } else {
                        log.warn("找不到 找新的 库存id = {} 需要体积 = {} 剩余体积 = {}  "
                                , vo.getId()
                                , goodTotalVolume, remainVolume);
                        log.warn("找不到 找新的 库存id = {} 需要数量 = {} 剩余容量capacity = {}  "
                                , vo.getId()
                                , businInShelfD.getQty(), remainQty);
                    }
                }
            }
            return locationIds;
        } catch (Exception e) {
            // Any failure, such as a null field or a zero packageQty in the division, is logged,
            // and the ids collected before it are returned instead of an exception.
            log.error("queryRecommendLocations = {}", e);
            return locationIds;
        }
    }

    /**
     * 根据id集合查询货位信息
     *
     * @param locationIds
     * @return
     */
    @Override
    public List<BaseLocationVo> queryLocationsByIds(List<Long> locationIds) {
        // Pure delegation to the mapper; no branch or delete filter is added in this method.
        return baseMapper.queryLocationsByIds(locationIds);
    }

    /**
     * 根据货位id和商品id查询货位
     *
     * @param locationIds
     * @param goodsId
     * @return
     */
    @Override
    public List<BaseLocationVo> queryLocationsPackageByIds(List<Long> locationIds, Long goodsId) {
        return baseMapper.queryLocationsPackageByIds(locationIds, goodsId);
    }

    @Override
    @DataScopeConsignor(
            branchAlias = "bl"
    )
    public List<BaseLocationVo> queryBaseLocationList(BaseLocationQueryPageBo query) {
        List<BaseLocationVo> list = this.getBaseMapper().queryBaseLocationList(query);
        return list;
    }

    @Override
    @DataScopeConsignor(
            branchAlias = "bl"
    )
    public List<String> queryBaseLocationTunnelList(BaseLocationQueryPageBo bo) {
        // Works on a copy of bo and keeps each distinct tunnel once, in the order the mapper
        // returned them; null tunnels collapse to a single null entry.
        BaseLocationQueryPageBo boo = BeanUtil.toBean(bo, BaseLocationQueryPageBo.class);
        List<BaseLocationVo> list = this.getBaseMapper().queryBaseLocationList(boo);
        return list.stream().map(b->b.getTunnel()).distinct().collect(Collectors.toList());
    }

    /**
     * Returns the non-deleted locations among ids that belong to the current user's branch; ids
     * from other branches are dropped without notice.
     */
    public List<BaseLocation> queryBaseLocationByIds(List<Long> ids) {
        LambdaQueryWrapper<BaseLocation> wrapper = new LambdaQueryWrapper<BaseLocation>()
                .in(BaseLocation::getId,ids)
                .eq(BaseLocation::getBranchId,SecurityUtils.getCurrentBranchId())
                .eq(BaseLocation::getIsDel, DeleteFlagEnum.NORMAL.getValue());
        return list(wrapper);
    }

    /**
     * Validates the whole batch first, then builds update and insert entities. Any failing
     * checkEntity returns its message before updateBatchById and saveBatch run, so a rejected
     * batch writes nothing.
     */
    @Override
    public Result<Boolean> saveOrUpdateBaseLocations(ValidList<BaseLocationSaveOrUpdateBo> list) {
        List<BaseLocation> addList = new ArrayList<>();
        List<BaseLocation> updList = new ArrayList<>();
        //校验
        Result<Boolean> resultBo = checkBaseLocationSaveOrUpdateBo(list);
        if(!Result.isOk(resultBo)){
            return resultBo;
        }
        for(BaseLocationSaveOrUpdateBo bo : list){
            // The batch check has already confirmed that every area id exists, so the area and its
            // storage can be read here; the storage's type is copied onto each location.
            BaseArea baseArea = iBaseAreaService.getById(bo.getAreaId());
            BaseStorage baseStorage = iBaseStorageService.getById(baseArea.getStorageId());
            if(bo.getId() != null ){
                BaseLocation one = getById(bo.getId());
                BaseLocation update = BeanUtil.toBean(bo, BaseLocation.class);
                // Branch is kept from the stored row, whose existence the batch check confirmed,
                // rather than taken from the current user.
                update.setBranchId(one.getBranchId());
                update.setStorageType(Long.valueOf(baseStorage.getStorageType()));
                Result result = this.checkEntity(update);
                if(!Result.isOk(result)){
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
            }else {
                BaseLocation add  = BeanUtil.toBean(bo, BaseLocation.class);
                // New codes join area code, tunnel, a dash, then row, layer and column without
                // padding: area A, tunnel 01, row 2, layer 3, column 4 give A01-234. checkEntity
                // derives the same string for its code check.
                String code = baseArea.getAreaCode() + add.getTunnel() + "-" + add.getLocationRow() + add.getLayer() + add.getLocationColumn();
                add.setLocationCode(code);
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                add.setStorageType(Long.valueOf(baseStorage.getStorageType()));
                Result result = this.checkEntity(add);
                if(!Result.isOk(result)){
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }

        }
        // Both batch writes run only after every item has passed validation.
        updateBatchById(updList);
        saveBatch(addList);

        return Result.ok();
    }

    /**
     * Checks made inside the batch before anything is written: names must be unique within the
     * list, the derived code key must be unique within the list, every area id must exist, and
     * every given id must match a stored location. An empty list fails the first check and is
     * reported as a duplicate name.
     */
    private Result<Boolean> checkBaseLocationSaveOrUpdateBo( ValidList<BaseLocationSaveOrUpdateBo> list){
        //检查货位名称重复
        List<String> listLocationNames = list.stream().map(s->s.getLocationName()).distinct().collect(Collectors.toList());
        // A distinct count below the list size means a repeat: names a, b, a give 2 distinct
        // values for 3 items. Null names compare equal, so two nulls also collide.
        if(CollectionUtils.isEmpty(listLocationNames)
                || listLocationNames.size() != list.size() ){
            return Result.err().msg("货位名称重复!");
        }
        //检查货位编号重复
        List<String> listLocationCodes =  list.stream()
                .map(s->
                        s.getAreaId()+ s.getTunnel() + "-" + s.getLocationRow()  + s.getLayer() + s.getLocationColumn() )
                .distinct().collect(Collectors.toList());
        // The key uses the area id, not the area code, so it only detects repeats within this
        // list; null parts join as the text null.
        if(CollectionUtils.isEmpty(listLocationCodes)
                || listLocationCodes.size() != list.size() ){
            return Result.err().msg("根据规则货位编号重复!");
        }

        //查询库区根据库区id
        List<Long> listAreaIds = list.stream().map(s->s.getAreaId()).distinct().collect(Collectors.toList());
        // listByIds returns only existing rows, so a result shorter than the distinct id list
        // means at least one area is missing.
        List<BaseArea> baseAreaList = iBaseAreaService.listByIds(listAreaIds);
        if(CollectionUtils.isEmpty(baseAreaList) || baseAreaList.size() != listAreaIds.size() ){
            return Result.err().msg("库区资料存在异常!");
        }
        // Only items carrying an id are updates, and each of those ids must load. Two items with
        // the same id give 2 ids but 1 row and are rejected.
        List<Long> listLocationIds = list.stream().filter(s->s.getId() != null).map(s->s.getId()).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(listLocationIds)){
            List<BaseLocation>  baseLocations = listByIds(listLocationIds);
            if(CollectionUtils.isEmpty(baseLocations) || listLocationIds.size() != baseLocations.size() ){
                return Result.err().msg("存在货位资料不存在的数据！");
            }
        }
        return Result.ok();
    }

    /**
     * 自增行列层
     * @param bo
     * @return
     */
    @Override
    public Result<Boolean> saveBaseLocationMany(BaseLocationManyBo bo) {
        // Generates one location for each row, column and layer combination in the given inclusive
        // ranges. Every location is validated with checkEntity before a single saveBatch, so one
        // conflict stores nothing.
        List<BaseLocation> addList = new ArrayList<>();
        //首先判断大小 --》然后查找区域
        if(bo.getStartLocationRow() < 0 || bo.getEndLocationRow() < 0 || bo.getStartLocationRow() > bo.getEndLocationRow()){
            log.error("起始终止排存在错误:"+bo);
            return Result.err().msg("起始终止排存在错误！");
        }
        if(bo.getStartLocationColumn() < 0 || bo.getEndLocationColumn() < 0 || bo.getStartLocationColumn() > bo.getEndLocationColumn()){
            log.error("起始终止列存在错误:"+bo);
            return Result.err().msg("起始终止列存在错误！");
        }

        if(bo.getStartLayer() < 0 || bo.getEndLayer() < 0 || bo.getStartLayer() > bo.getEndLayer()){
            log.error("起始终止层存在错误:"+bo);
            return Result.err().msg("起始终止层存在错误！");
        }
        //在判断货位是否存在
        BaseLocation temp = BeanUtil.toBean(bo, BaseLocation.class);
        //根据后台位数来补零  查找货位储存类型
        int rowLength = bo.getEndLocationRow().toString().length();
        int columnLength = bo.getEndLocationColumn().toString().length();
        int layerLength = bo.getEndLayer().toString().length();
        //查找库区
        BaseArea baseArea = iBaseAreaService.getById(bo.getAreaId());
        // The prefix is area code followed by tunnel; the dash is added after it when each code is
        // built.
        String areaPrefix = baseArea.getAreaCode()+bo.getTunnel();
        BaseStorage baseStorage = iBaseStorageService.getById(baseArea.getStorageId());
        // Row is the outer loop and layer the inner one. Rows 1..12, columns 1..5 and layers 1..3
        // produce 180 locations, saved in that order.
        for (Long row = bo.getStartLocationRow(); row <= bo.getEndLocationRow(); row++) {
            for (Long column = bo.getStartLocationColumn(); column <= bo.getEndLocationColumn(); column++) {
                for (Long layer = bo.getStartLayer(); layer <= bo.getEndLayer(); layer++) {
                    BaseLocation baseLocation = new BaseLocation();
                    baseLocation.setAreaId(bo.getAreaId());
                    baseLocation.setTunnel(bo.getTunnel());
                    baseLocation.setLocationRow(row.toString());
                    baseLocation.setLocationColumn(column.toString());
                    baseLocation.setLayer(layer.toString());
                    // Segments here run row, column, layer: area A, tunnel T1, row 3 of 1..12,
                    // column 5 of 1..5, layer 2 of 1..3 give AT1-0352, which also becomes the
                    // name.
                    String code = areaPrefix+"-"+String.format("%0" + rowLength + "d",row ) +
                            String.format("%0" + columnLength + "d",column) + String.format("%0" + layerLength + "d",layer);
                    baseLocation.setLocationCode(code);
                    baseLocation.setLocationName(code);
                    baseLocation.setType(bo.getType());
                    baseLocation.setLogicId(bo.getLogicId());
                    baseLocation.setStorageClassify(bo.getStorageClassify());
                    baseLocation.setLength(bo.getLength());
                    baseLocation.setWidth(bo.getWidth());
                    baseLocation.setHeight(bo.getHeight());
                    // Volume is length times width times height; 1.2 x 1.0 x 1.5 gives 1.800 in
                    // BigDecimal.
                    baseLocation.setVolume(bo.getLength().multiply(bo.getWidth()).multiply(bo.getHeight()));
                    baseLocation.setSkunum(bo.getSkunum());
                    baseLocation.setIsuse(bo.getIsuse());
                    baseLocation.setBranchId(SecurityUtils.getCurrentBranchId());
                    baseLocation.setStorageType(Long.valueOf(baseStorage.getStorageType()));
                    // checkEntity compares the name, and its own unpadded row-layer-column code,
                    // with stored non-deleted rows of the branch, so a clash with existing data
                    // stops the whole batch.
                    Result result = this.checkEntity(baseLocation);
                    if(!Result.isOk(result)){
                        //不成功直接返回
                        return Result.err().msg(result.getMsg());
                    }
                    addList.add(baseLocation);
                }
            }
        }
        saveBatch(addList);
        return Result.ok();
    }

    /**
     * Checks existence for updates, then copies bo and stamps the current user's branch, on update
     * as well as insert. checkEntity ignores a match on the row's own id, and saveOrUpdate inserts
     * when the id is null.
     */
    @Override
    public Result<Boolean> saveOrUpdateBaseLocation(BaseLocationSaveOrUpdateBo bo) {
        BaseLocation saveOrupDate = null;
        if(bo.getId() != null){
            BaseLocation one = getById(bo.getId());
            if(one == null) {
                log.error("货位资料不存在:" + bo);
                return Result.err().msg("货位资料不存在！");
            }
        }
        saveOrupDate = BeanUtil.toBean(bo, BaseLocation.class);
        saveOrupDate.setBranchId(SecurityUtils.getCurrentBranchId());
        Result result = this.checkEntity(saveOrupDate);
        if(! Result.isOk(result)){
            return Result.err().msg(result.getMsg());
        }
        saveOrUpdate(saveOrupDate);
        return Result.ok();
    }

    @Override
    public BaseLocationVo queryLocationById(Long targetLocationId) {
        return baseMapper.queryLocationById(targetLocationId);
    }

    @Override
    public BaseLocationVo queryLocationByCode(String locationCode) {
        // Looked up only within the current user's branch, as is the name lookup below.
        return baseMapper.queryLocationByCode(locationCode,SecurityUtils.getCurrentBranchId());
    }

    @Override
    public BaseLocationVo queryLocationByName(String locationName) {
        return baseMapper.queryLocationByName(locationName ,SecurityUtils.getCurrentBranchId());
    }

    /**
     * Recommendation for a shelving line when distribute is a primitive boolean. Missing logic
     * areas raise a RuntimeException before the try block, so that error reaches the caller; later
     * failures return an empty list. In LTK storage the first location of the logic areas is
     * returned alone. Otherwise stock, empty and mixed locations are screened according to the
     * area's extend1 flags.
     */
    @Override
    public List<Long> queryRecommendLocations(boolean distribute, String locationName, BusinInShelfD businInShelfD, BaseGoods goods) {
        //首先找到目标库区下的货位区域
        BaseStorage baseStorage = iBaseStorageService.getById(businInShelfD.getStorageId());
        // The storageId filter applies only when the line's storage id is not blank.
        LambdaQueryWrapper<BaseGoodLogicD> wrapper = new LambdaQueryWrapper<BaseGoodLogicD>()
                .eq(BaseGoodLogicD::getGoodId, businInShelfD.getGoodId())
                .eq(BaseGoodLogicD::getIsDel, IsDelEnum.NORMAL.getValue())
                .eq(StringUtils.isNotBlank(businInShelfD.getStorageId()),BaseGoodLogicD::getStorageId,businInShelfD.getStorageId())
                .eq(BaseGoodLogicD::getBranchId, businInShelfD.getBranchId());

        List<BaseGoodLogicD> listLogicDs = iBaseGoodLogicDService.list(wrapper);
        //如果没有找到相应的逻辑区域，则抛出异常
        if (CollectionUtils.isEmpty(listLogicDs)) {
            log.error("没有找到{}的逻辑区域,无法分配货位，请检查物料 {}，的逻辑区域是否维护",baseStorage.getStorageName(),goods.getGoodName());
            throw new RuntimeException("没有找到物料"+goods.getGoodName()+"的"+baseStorage.getStorageName()+"的逻辑区域,无法分配货位，请检查物料 "+goods.getGoodName()+"逻辑区域是否维护");
        }

        List<String> listLogicIds = listLogicDs.stream().map(BaseGoodLogicD::getLogicId).collect(Collectors.toList());
        List<Long> locationIds = new ArrayList<>();
        //如果找到了逻辑区域，判断库位的存储类型是否是立体库，如果是立体库，直接分到本操作上去
        List<BaseLocation> logicLocations = baseMapper.selectList(new LambdaQueryWrapper<BaseLocation>()
                .in(BaseLocation::getLogicId, listLogicIds));
        if (CollectionUtils.isEmpty(logicLocations)) {
            log.warn("物料：{}，逻辑区域 {} 下没有货位", goods.getGoodName(), listLogicIds);
            // No locations gives an empty result, without the exception used for missing logic
            // areas.
            return locationIds;
        }
        BaseLocation baseLocation = logicLocations.get(0);
        BaseArea baseArea = iBaseAreaService.getById(baseLocation.getAreaId());
        // LTK storage skips every capacity check: the first location found is the only
        // recommendation.
        if (StorageTypeEnum.LTK.getValue().equals(baseStorage.getStorageType())) {
            log.info("物料：{}，匹配到货位：{}", goods.getGoodName(), baseLocation.getLocationCode());
            locationIds.add(baseLocation.getId());
            return locationIds;
        }

        //如果不是立体库，则需要分配货位
        try {
            //首先查询现有的库存存储该商品的批次的货位
            List<StockLotLocationVo> stockLotLocationVos = stockLotService.queryByGoodIdAndCIdAndBatchIdV2(locationName,businInShelfD.getGoodId(), businInShelfD.getConsignorId(), businInShelfD.getBatchId(),businInShelfD.getStorageId());
            //获取整零的阈值
            int instockNum = Integer.parseInt(sysParameterService.selectConfigByKey("instock_num"));
            //计算产品所需要的体积
            BigDecimal goodTotalVolume = goods.getVolume().multiply(businInShelfD.getQty()).divide(goods.getPackageQty(), 2, RoundingMode.HALF_UP);
            // Stock locations are narrowed to match how the goods will be stored. WHOLE_BULK goods
            // keep WHOLE_BULK locations. Other goods with qty below instock_num keep locations
            // whose storage type is LHK, and the rest keep WHOLE_SPREAD locations. With
            // instock_num 50, qty 20 takes the LHK branch and qty 50 takes WHOLE_SPREAD. A
            // non-numeric instock_num fails the parse above and lands in the empty-list catch.
            if(goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue())){
                //整批不同
                stockLotLocationVos = stockLotLocationVos.stream().filter(s->StorageClassifyEnum.WHOLE_BULK.getValue().equals(s.getBaseLocation().getStorageClassify())).collect(Collectors.toList());
            }else{
                if(businInShelfD.getQty().compareTo(BigDecimal.valueOf(instockNum))<0){
                    //拆零
                    stockLotLocationVos = stockLotLocationVos.stream().filter(s->s.getBaseLocation().getStorageType() == (long) StorageType.LHK.getValue()).collect(Collectors.toList());
                }else{
                    //整零混放
                    stockLotLocationVos = stockLotLocationVos.stream().filter(s->StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(s.getBaseLocation().getStorageClassify())).collect(Collectors.toList());
                }
            }
            // Stock is tried only when the area's extend1 contains the TPTP value, matched as a
            // substring; otherwise locationIds is still empty at this point.
            if(baseArea.getExtend1().contains(GetLocationEnum.TPTP.getValue())){
                locationIds = chooseLocation(businInShelfD, stockLotLocationVos, goodTotalVolume);
            }
            log.info("同品同批还可以存放的货位 = {}", locationIds);
            // With distribute true, stock-based matches end the search; with false, the search
            // continues and later ids are appended.
            if (distribute && locationIds.size() != 0) {
                log.info("根据库区设置的找货位逻辑处理后，符合条件的货位 = {}", locationIds);
                return locationIds;
            }
            log.info("没有找到相同托盘号的货位，找空闲和混货位的符合条件的货位的distribute(true：自动推荐货位，false：手动分配货位) = {}",distribute);
            //如果存储的货位id为空，则再去找空货位
            //进行空货位判断，根据货位类型和规则
            List<BaseLocationRecommendVo>locationList;
            Integer storageType = Integer.valueOf(baseStorage.getStorageType());
            // The three branches pass identical arguments, so the empty candidates here depend on
            // logic areas, name, storage type and storage id but not on classification or
            // quantity.
            if(goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue())){
                //整批不同
                locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,null,storageType,businInShelfD.getStorageId());
            }else{
                if(businInShelfD.getQty().compareTo(BigDecimal.valueOf(instockNum))<0){
                    //拆零找有储位类型数据的货位
                    locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,null, storageType,businInShelfD.getStorageId());
                }else{
                    //整零混放
                    locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,null,storageType,businInShelfD.getStorageId());
                }
            }

            //库区设置为找空货位或尚无货位时，从空闲货位中筛选
            if ((baseArea.getExtend1().contains(GetLocationEnum.KHW.getValue()) || locationIds.size()<1)) {
                for (BaseLocationRecommendVo vo : locationList) {
                    BigDecimal remainVolume = vo.getVolume();
                    BigDecimal remainQty = (new BigDecimal(vo.getCapacity())) ;
                    //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                    if (remainVolume.compareTo(goodTotalVolume) > -1
                            && remainQty.compareTo(businInShelfD.getQty()) > -1
                    ) {
                        locationIds.add(vo.getId());
                    } else {
                        log.warn("empty 找不到 找新的 库存id = {} 需要体积 = {} 剩余体积 = {}  "
                                , vo.getId()
                                , goodTotalVolume, remainVolume);
                        log.warn("empty 找不到 找新的 库存id = {} 需要数量 = {} 剩余容量capacity = {}  "
                                , vo.getId()
                                , businInShelfD.getQty(), remainQty);
                    }
                }
            }
            //增加混存区判断
            log.info("根据库区设置的找货位逻辑处理后，空闲的符合条件的货位 = {}", locationIds);
            // Mixed locations are considered when the area has the HHW value or the list is still
            // empty, and then only when distribute is false or there is no empty candidate.
            if (baseArea.getExtend1().contains(GetLocationEnum.HHW.getValue()) || locationIds.size()<1) {
                if(!distribute || CollectionUtils.isEmpty(locationList)){
                    List<BaseLocationRecommendVo> mixLocations = baseMapper.getMixLocation(locationName,listLogicIds, businInShelfD.getStorageId());
                    Map<BaseLocationRecommendVo, Integer> skunums = new HashMap<>();
                    Map<BaseLocationRecommendVo, Integer> skunumRes = new HashMap<>();
                    // Counts stock lot rows per mixed location, one query each. A location stays
                    // eligible while its count is below its skunum: skunum 3 with 2 lots
                    // qualifies, with 3 it does not. Eligible ones are appended to locationList so
                    // the final pass screens them too.
                    for (BaseLocationRecommendVo baseLocationRecommendVo : mixLocations) {
                        List<StockLot> list = stockLotService.list(new LambdaQueryWrapper<StockLot>()
                                .eq(StockLot::getLocationId, baseLocationRecommendVo.getId()));
                        skunums.put(baseLocationRecommendVo, list.size());
                    }
                    skunums.entrySet().stream()
                            .sorted(Map.Entry.comparingByValue())
                            .forEachOrdered(x -> skunumRes.put(x.getKey(), x.getValue()));
                    skunumRes.forEach((location, s) -> {
                        if (s< location.getSkunum()){
                            locationList.add(location);
                        }
                    });
                }
            }
            // Final pass over every candidate, empty ones included, which adds the
            // storage-condition match to the volume and capacity tests; passing ids are appended
            // after any found earlier.
            for (BaseLocationRecommendVo vo : locationList) {
                BigDecimal remainVolume = vo.getVolume();
                BigDecimal remainQty = (new BigDecimal(vo.getCapacity())) ;
                //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                if (remainVolume.compareTo(goodTotalVolume) > -1
                        && remainQty.compareTo(businInShelfD.getQty()) > -1
                        && vo.getStorageConditions().equals(goods.getStorageConditions())
                ) {
                    locationIds.add(vo.getId());
                } else {
                    log.warn("找不到 找新的 库存id = {} 需要体积 = {} 剩余体积 = {}  "
                            , vo.getId()
                            , goodTotalVolume, remainVolume);
                    log.warn("找不到 找新的 库存id = {} 需要数量 = {} 剩余容量capacity = {}  "
                            , vo.getId()
                            , businInShelfD.getQty(), remainQty);
                }
            }
            log.info("根据库区设置的找货位逻辑处理后，符合条件的货位 = {}", locationIds);
            return locationIds;

        } catch (Exception e) {
            // Failures inside the try, such as a zero packageQty or a non-numeric instock_num, are
            // logged and give an empty list.
            log.error("queryRecommendLocations = {}", e);
            return new ArrayList<>();
        }
    }

    /**
     * Map variant for an outbound cancel order: ids are grouped under tptp (existing stock of the
     * same good in any batch), empty and mix. Returns null instead of a map when the good has no
     * logic area or when any exception occurs.
     */
    @Override
    public Map<String, List<Long>> queryRecommendLocationsToMap(boolean distribute, String locationName, BusinOutCancelOrder cancelOrder, BaseGoods goods) {
        Map<String, List<Long>> resultMap = new HashMap<>();
        List<Long> tptp = new ArrayList<>();
        List<Long> empty = new ArrayList<>();
        List<Long> mix = new ArrayList<>();
        try {
            //首先查询现有的库存存储该商品的批次的货位
            List<StockLotLocationVo> stockLotLocationVos = stockLotService.queryByGoodIdAndCIdAndBatchIdV2(locationName,cancelOrder.getGoodId(), cancelOrder.getConsignorId(), null,String.valueOf(cancelOrder.getStorageId()));
            //获取整零的阈值
            int instockNum = Integer.parseInt(sysParameterService.selectConfigByKey("instock_num"));
            //计算产品所需要的体积
            BigDecimal goodTotalVolume = goods.getVolume().multiply(cancelOrder.getQty()).divide(goods.getPackageQty(), 2, RoundingMode.HALF_UP);
            // Same narrowing as in the list variants; the batch argument above was null, so lots
            // of every batch are considered.
            if(goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue())){
                //整批不同
                stockLotLocationVos = stockLotLocationVos.stream().filter(s->StorageClassifyEnum.WHOLE_BULK.getValue().equals(s.getBaseLocation().getStorageClassify())).collect(Collectors.toList());
            }else{
                if(cancelOrder.getQty().compareTo(BigDecimal.valueOf(instockNum))<0){
                    //拆零
                    stockLotLocationVos = stockLotLocationVos.stream().filter(s->s.getBaseLocation().getStorageType() == (long) StorageType.LHK.getValue()).collect(Collectors.toList());
                }else{
                    //整零混放
                    stockLotLocationVos = stockLotLocationVos.stream().filter(s->StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(s.getBaseLocation().getStorageClassify())).collect(Collectors.toList());
                }
            }
            // For a cancel order, chooseLocation returns fitting stock locations plus, for full
            // ones, nearby empty locations with matching storage conditions; all of them go into
            // tptp.
            List<Long> locationIds = chooseLocation(cancelOrder, stockLotLocationVos, goodTotalVolume);
            tptp.addAll(locationIds);
            log.info("没有找到才去找空的distribute = {}",distribute);
            //找空逻辑
            if(!distribute || locationIds.size() == 0){
                //找到商品对应的混存区域下的所有货位，再根据排序规则找到货位
                LambdaQueryWrapper<BaseGoodLogicD> wrapper = new LambdaQueryWrapper<BaseGoodLogicD>()
                        .eq(BaseGoodLogicD::getGoodId, cancelOrder.getGoodId())
                        .eq(BaseGoodLogicD::getIsDel, IsDelEnum.NORMAL.getValue())
                        .eq(cancelOrder.getStorageId() != 0, BaseGoodLogicD::getStorageId, cancelOrder.getStorageId())
                        .eq(BaseGoodLogicD::getBranchId, cancelOrder.getBranchId());

                // The storage filter is skipped when the cancel order's storage id is 0.
                List<BaseGoodLogicD> listLogicDs = iBaseGoodLogicDService.list(wrapper);
                if (CollectionUtils.isEmpty(listLogicDs)) {
                    return null;
                }

                List<String> listLogicIds = listLogicDs.stream().map(BaseGoodLogicD::getLogicId).collect(Collectors.toList());
                //根据逻辑区域id并且货位上无商品，货位已用，货位未冻结，逻辑区域下根据整零混放来分
                List<BaseLocationRecommendVo> locationList;
                // Storage type passed to the mapper: BHK for WHOLE_BULK goods, LHK when qty is
                // below instock_num, ZJK otherwise; the ABC class also filters.
                if (goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue())) {
                    //整批不同
                    locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,goods.getAbcClassify(),StorageType.BHK.getValue(),cancelOrder.getStorageId().toString());
                } else {
                    if (cancelOrder.getQty().compareTo(BigDecimal.valueOf(instockNum)) < 0) {
                        //拆零找有储位类型数据的货位
                        locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,goods.getAbcClassify(), StorageType.LHK.getValue(),cancelOrder.getStorageId().toString());
                    } else {
                        //整零混放
                        locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,goods.getAbcClassify(), StorageType.ZJK.getValue(),cancelOrder.getStorageId().toString());
                    }
                }
                List<BaseLocationRecommendVo> mixLocations = new ArrayList<>();
                // Mixed locations are fetched when distribute is false or there is no empty
                // candidate, and are kept only while their stock lot count is below skunum.
                if (!distribute || CollectionUtils.isEmpty(locationList)) {
                    mixLocations = baseMapper.getMixLocation(locationName,listLogicIds, String.valueOf(cancelOrder.getStorageId()));
                    Map<BaseLocationRecommendVo, Integer> skunums = new HashMap<>();
                    Map<BaseLocationRecommendVo, Integer> skunumRes = new HashMap<>();
                    for (BaseLocationRecommendVo baseLocationRecommendVo : mixLocations) {
                        List<StockLot> list = stockLotService.list(new LambdaQueryWrapper<StockLot>()
                                .eq(StockLot::getLocationId, baseLocationRecommendVo.getId()));
                        skunums.put(baseLocationRecommendVo, list.size());
                    }
                    skunums.entrySet().stream()
                            .sorted(Map.Entry.comparingByValue())
                            .forEachOrdered(x -> skunumRes.put(x.getKey(), x.getValue()));

                    List<BaseLocationRecommendVo> availableMix = new ArrayList<>();
                    for (Map.Entry<BaseLocationRecommendVo, Integer> entry : skunumRes.entrySet()) {
                        if (entry.getValue() < entry.getKey().getSkunum()){
                            availableMix.add(entry.getKey());
                        }
                    }
                    mixLocations = availableMix;
                }

                // locationIds is reused as scratch. Its stock results were already copied into
                // tptp, so clearing does not touch them; it then collects empty candidates for
                // empty and, after another clear, mixed ones for mix.
                locationIds.clear();
                // Empty and mixed candidates are tested on full volume and capacity only; storage
                // conditions are not compared in this method.
                for (BaseLocationRecommendVo vo : locationList) {
                    BigDecimal remainVolume = vo.getVolume();
                    BigDecimal remainQty = (new BigDecimal(vo.getCapacity())) ;
                    //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                    if (remainVolume.compareTo(goodTotalVolume) > -1
                            && remainQty.compareTo(cancelOrder.getQty()) > -1
                    ) {
                        locationIds.add(vo.getId());
                    } else {
                        log.warn("empty 找不到 找新的 库存id = {} 需要体积 = {} 剩余体积 = {}  "
                                , vo.getId()
                                , goodTotalVolume, remainVolume);
                        log.warn("rmpty 找不到 找新的 库存id = {} 需要数量 = {} 剩余容量capacity = {}  "
                                , vo.getId()
                                , cancelOrder.getQty(), remainQty);
                    }
                }
                empty.addAll(locationIds);
                locationIds.clear();
                for (BaseLocationRecommendVo vo : mixLocations) {
                    BigDecimal remainVolume = vo.getVolume();
                    BigDecimal remainQty = (new BigDecimal(vo.getCapacity())) ;
                    //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                    if (remainVolume.compareTo(goodTotalVolume) > -1
                            && remainQty.compareTo(cancelOrder.getQty()) > -1
                    ) {
                        locationIds.add(vo.getId());
                    } else {
                        log.warn("mix 找不到 找新的 库存id = {} 需要体积 = {} 剩余体积 = {}  "
                                , vo.getId()
                                , goodTotalVolume, remainVolume);
                        log.warn("mix 找不到 找新的 库存id = {} 需要数量 = {} 剩余容量capacity = {}  "
                                , vo.getId()
                                , cancelOrder.getQty(), remainQty);
                    }
                }
                mix.addAll(locationIds);
            }
            // All three keys are present in any returned map; with distribute true and stock
            // matches found, empty and mix stay empty lists.
            resultMap.put("tptp", tptp);
            resultMap.put("empty", empty);
            resultMap.put("mix", mix);
            return resultMap;
        } catch (Exception e) {
            log.error("queryRecommendLocations = {}", e);
            return null;
        }
    }

    /**
     * Shelving-line map variant with the same three groups. Stock lots of any batch are used,
     * chooseLocation first honours an existing container, logic areas come from
     * queryBaseGoodLogic, and WHOLE_BULK goods ask the mapper for ZSK. Null is returned when no
     * logic area is found or on any exception.
     */
    @Override
    public Map<String, List<Long>> queryRecommendLocationsToMap(boolean distribute, String locationName, BusinInShelfD businInShelfD, BaseGoods goods) {
        Map<String, List<Long>> resultMap = new HashMap<>();
        List<Long> tptp = new ArrayList<>();
        List<Long> empty = new ArrayList<>();
        List<Long> mix = new ArrayList<>();
        try {
            //首先查询现有的库存存储该商品的批次的货位
            List<StockLotLocationVo> stockLotLocationVos = stockLotService.queryByGoodIdAndCIdAndBatchIdV2(locationName,businInShelfD.getGoodId(), businInShelfD.getConsignorId(), null,businInShelfD.getStorageId());
            //获取整零的阈值
            int instockNum = Integer.parseInt(sysParameterService.selectConfigByKey("instock_num"));
            //计算产品所需要的体积
            BigDecimal goodTotalVolume = goods.getVolume().multiply(businInShelfD.getQty()).divide(goods.getPackageQty(), 2, RoundingMode.HALF_UP);
            if(goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue())){
                //整批不同
                stockLotLocationVos = stockLotLocationVos.stream().filter(s->StorageClassifyEnum.WHOLE_BULK.getValue().equals(s.getBaseLocation().getStorageClassify())).collect(Collectors.toList());
            }else{
                if(businInShelfD.getQty().compareTo(BigDecimal.valueOf(instockNum))<0){
                    //拆零
                    stockLotLocationVos = stockLotLocationVos.stream().filter(s->s.getBaseLocation().getStorageType() == (long) StorageType.LHK.getValue()).collect(Collectors.toList());
                }else{
                    //整零混放
                    stockLotLocationVos = stockLotLocationVos.stream().filter(s->StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(s.getBaseLocation().getStorageClassify())).collect(Collectors.toList());
                }
            }
            List<Long> locationIds = chooseLocation(businInShelfD, stockLotLocationVos, goodTotalVolume);
            tptp.addAll(locationIds);
            log.info("没有找到才去找空的distribute = {}",distribute);
            //找空逻辑
            if(!distribute || locationIds.size() == 0){
                //找到商品对应的混存区域下的所有货位，再根据排序规则找到货位
                BaseGoodLogicDQueryListBo bo = new BaseGoodLogicDQueryListBo();
                bo.setGoodId(businInShelfD.getGoodId());
                // Storage is constrained only when the line's storage id is not blank.
                if (StringUtils.isNotBlank(businInShelfD.getStorageId())) {
                    bo.setStorageId(businInShelfD.getStorageId());
                }
                bo.setBranchId(businInShelfD.getBranchId());
                List<BaseGoodLogicDVo> listLogicDs = iBaseGoodLogicDService.queryBaseGoodLogic(bo);
                if (CollectionUtils.isEmpty(listLogicDs)) {
                    return null;
                }

                // The VO list is read through BaseGoodLogicD's getter, which compiles because
                // BaseGoodLogicDVo is a subtype of it.
                List<String> listLogicIds = listLogicDs.stream().map(BaseGoodLogicD::getLogicId).collect(Collectors.toList());
                //根据逻辑区域id并且货位上无商品，货位已用，货位未冻结，逻辑区域下根据整零混放来分
                List<BaseLocationRecommendVo> locationList;
                if (goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue())) {
                    //整批不同
                    locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,goods.getAbcClassify(),StorageType.ZSK.getValue(),businInShelfD.getStorageId());
                } else {
                    if (businInShelfD.getQty().compareTo(BigDecimal.valueOf(instockNum)) < 0) {
                        //拆零找有储位类型数据的货位
                        locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,goods.getAbcClassify(), StorageType.LHK.getValue(),businInShelfD.getStorageId());
                    } else {
                        //整零混放
                        locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds,locationName,goods.getAbcClassify(), StorageType.ZJK.getValue(),businInShelfD.getStorageId());
                    }
                }
                List<BaseLocationRecommendVo> mixLocations = new ArrayList<>();
                if(!distribute || CollectionUtils.isEmpty(locationList)){
                    //调用方法查询货位的商品品项
                    //查询混存的货位信息同储位类型
                    mixLocations = baseMapper.getMixLocation(locationName,listLogicIds, businInShelfD.getStorageId());
                    Map<BaseLocationRecommendVo, Integer> skunums = new HashMap<>();
                    Map<BaseLocationRecommendVo, Integer> skunumRes = new HashMap<>();
                    for (BaseLocationRecommendVo baseLocationRecommendVo : mixLocations) {
                        List<StockLot> list = stockLotService.list(new LambdaQueryWrapper<StockLot>()
                                .eq(StockLot::getLocationId, baseLocationRecommendVo.getId()));
                        skunums.put(baseLocationRecommendVo, list.size());
                    }
                    skunums.entrySet().stream()
                            .sorted(Map.Entry.comparingByValue())
                            .forEachOrdered(x -> skunumRes.put(x.getKey(), x.getValue()));

                    List<BaseLocationRecommendVo> availableMix = new ArrayList<>();
                    for (Map.Entry<BaseLocationRecommendVo, Integer> entry : skunumRes.entrySet()) {
                        if (entry.getValue() < entry.getKey().getSkunum()){
                            availableMix.add(entry.getKey());
                        }
                    }
                    mixLocations = availableMix;
                }
                // Same scratch reuse as in the cancel-order map variant: tptp already holds its
                // own copy of the stock results.
                locationIds.clear();
                for (BaseLocationRecommendVo vo : locationList) {
                    BigDecimal remainVolume = vo.getVolume();
                    BigDecimal remainQty = (new BigDecimal(vo.getCapacity())) ;
                    //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                    if (remainVolume.compareTo(goodTotalVolume) > -1
                            && remainQty.compareTo(businInShelfD.getQty()) > -1
                    ) {
                        locationIds.add(vo.getId());
                    } else {
                        log.warn("empty 找不到 找新的 库存id = {} 需要体积 = {} 剩余体积 = {}  "
                                , vo.getId()
                                , goodTotalVolume, remainVolume);
                        log.warn("rmpty 找不到 找新的 库存id = {} 需要数量 = {} 剩余容量capacity = {}  "
                                , vo.getId()
                                , businInShelfD.getQty(), remainQty);
                    }
                }
                empty.addAll(locationIds);
                locationIds.clear();
                for (BaseLocationRecommendVo vo : mixLocations) {
                    BigDecimal remainVolume = vo.getVolume();
                    BigDecimal remainQty = (new BigDecimal(vo.getCapacity())) ;
                    //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                    if (remainVolume.compareTo(goodTotalVolume) > -1
                            && remainQty.compareTo(businInShelfD.getQty()) > -1
                    ) {
                        locationIds.add(vo.getId());
                    } else {
                        log.warn("mix 找不到 找新的 库存id = {} 需要体积 = {} 剩余体积 = {}  "
                                , vo.getId()
                                , goodTotalVolume, remainVolume);
                        log.warn("mix 找不到 找新的 库存id = {} 需要数量 = {} 剩余容量capacity = {}  "
                                , vo.getId()
                                , businInShelfD.getQty(), remainQty);
                    }
                }
                mix.addAll(locationIds);
            }
            resultMap.put("tptp", tptp);
            resultMap.put("empty", empty);
            resultMap.put("mix", mix);

            return resultMap;
        } catch (Exception e) {
            log.error("queryRecommendLocations = {}", e);
            return null;
        }
    }

    /**
     * Stock-based choice for a shelving line. If any stock lot already sits in the line's
     * container, that lot's location is the only answer. Otherwise each stock location is kept
     * when its remaining volume and capacity cover the line and its storage conditions equal those
     * of the good in that stock row; rejected ones are only logged.
     */
    private List<Long> chooseLocation(BusinInShelfD businInShelfD, List<StockLotLocationVo> stockLotLocationVos, BigDecimal goodTotalVolume) {
        List<Long> locationIds = new ArrayList<>();

        //同一托盘已有库存时直接使用该托盘所在货位
        LambdaQueryWrapper<StockLot> stockLotwrapper = new LambdaQueryWrapper<>();
        // gt 0 stops a zero container id from matching, and limit 1 keeps getOne to a single row
        // when several lots share the container.
        stockLotwrapper.eq( StockLot::getContainerId,businInShelfD.getContainerId())
                .gt( StockLot::getContainerId,0)
                        .last("limit 1");
        StockLot stockLotLocationVo = stockLotService.getOne(stockLotwrapper);
        // ObjectUtils.isEmpty is true for null, so this branch means a lot was found.
        if(!ObjectUtils.isEmpty(stockLotLocationVo)){
            locationIds.add(stockLotLocationVo.getLocationId());
            return locationIds;
        }


        for (StockLotLocationVo locationVo : stockLotLocationVos) {
            //货位总体积(方)
            BigDecimal maxVolume = locationVo.getBaseLocation().getVolume();
            // Committed quantity comes from this stock row alone, while the volume below is summed
            // over every lot at the location.
            BigDecimal existQty = (locationVo.getQuantity().add(locationVo.getOnlockInQuantity()));
            //先拿到每个货位的库存
            List<StockLotVo> stockLotVos = stockLotService.listByLocationId((locationVo.getBaseLocation().getId()));
            BigDecimal existVolume = stockLotVos.stream().map(x -> (
                    x.getQuantity().add(x.getOnlockInQuantity())).multiply(x.getVolume()).divide(x.getPackageQty(), 2, RoundingMode.HALF_UP)
            ).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal remainVolume = maxVolume.subtract(existVolume);
            BigDecimal remainQty = (new BigDecimal(locationVo.getBaseLocation().getCapacity())).subtract(existQty);
            //判断库位的容量和需要的体积，满足放入的库位编号
            //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
            if (remainVolume.compareTo(goodTotalVolume) > -1
                    && remainQty.compareTo(businInShelfD.getQty()) > -1) {
                // The good is the one in the stock row, loaded on each iteration. A
                // storage-condition match adds the location, and continue skips the warnings.
                LambdaQueryWrapper<BaseGoods> wrapper = new LambdaQueryWrapper<>();
                wrapper.eq(BaseGoods::getId, locationVo.getGoodId());
                BaseGoods goods = iBaseGoodsService.getOne(wrapper);
                if (locationVo.getBaseLocation().getStorageConditions().equals(goods.getStorageConditions())) {
                    locationIds.add(locationVo.getLocationId());
                    continue;
                }
            }
            log.warn("库存id = {} 需要体积 = {} 剩余体积 = {}  ", locationVo.getId(), goodTotalVolume, remainVolume);
            log.warn("库存id = {} 需要数量 = {} 剩余数量 = {}  ", locationVo.getId(), businInShelfD.getQty(), remainQty);
        }
        return locationIds;
    }

    /**
     * Stock-based choice for a cancel order, with no container check. The order's good is loaded
     * once for its storage conditions. Fitting locations are added directly without a condition
     * check. For each full one, nearest empty locations sorted by route distance are appended when
     * their storage conditions equal the good's, so the list mixes both kinds.
     */
    private List<Long> chooseLocation(BusinOutCancelOrder cancelOrder, List<StockLotLocationVo> stockLotLocationVos, BigDecimal goodTotalVolume) {
        List<Long> locationIds = new ArrayList<>();
        LambdaQueryWrapper<BaseGoods> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(BaseGoods::getId, cancelOrder.getGoodId());
        BaseGoods baseGoods = iBaseGoodsService.getOne(wrapper);
        for (StockLotLocationVo locationVo : stockLotLocationVos) {
            //货位总体积(方)
            BigDecimal maxVolume = locationVo.getBaseLocation().getVolume();
            BigDecimal existQty = (locationVo.getQuantity().add(locationVo.getOnlockInQuantity()));
            //先拿到每个货位的库存
            List<StockLotVo> stockLotVos = stockLotService.listByLocationId((locationVo.getBaseLocation().getId()));
            BigDecimal existVolume = stockLotVos.stream().map(x -> (
                    x.getQuantity().add(x.getOnlockInQuantity())).multiply(x.getVolume()).divide(x.getPackageQty(), 2, RoundingMode.HALF_UP)
            ).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal remainVolume = maxVolume.subtract(existVolume);
            BigDecimal remainQty = (new BigDecimal(locationVo.getBaseLocation().getCapacity())).subtract(existQty);
            //判断库位的容量和需要的体积，满足放入的库位编号
            //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
            if (remainVolume.compareTo(goodTotalVolume) > -1
                    && remainQty.compareTo(cancelOrder.getQty()) > -1) {
                locationIds.add(locationVo.getLocationId());
            } else {
                log.warn("库存id = {} 需要体积 = {} 剩余体积 = {}  ", locationVo.getId(), goodTotalVolume, remainVolume);
                log.warn("库存id = {} 需要数量 = {} 剩余数量 = {}  ", locationVo.getId(), cancelOrder.getQty(), remainQty);
                // The storage id is passed in its string form.
                List<BaseLocation> nearestEmptyLocationList = baseMapper.getNearestEmptyLocationById(locationVo.getLocationId(), locationVo.getBaseLocation().getAreaId(), String.valueOf(cancelOrder.getStorageId()));
                if (CollectionUtils.isEmpty(nearestEmptyLocationList)) {
                    log.warn("库存 = {} 根据货位id查询最近的空货位为空  ", locationVo);
                } else {
                    //查询最近的储位
                    // 计算与给定整数的差距
                    BigDecimal route = new BigDecimal(locationVo.getBaseLocation().getRoute());
                    // 使用Comparator.comparing()来比较差距
                    List<BaseLocation> sortLocation = nearestEmptyLocationList.stream()
                            .sorted(Comparator.comparing(x -> new BigDecimal(x.getRoute()).subtract(route).abs()))
                            .collect(Collectors.toList());
                    // Sorting example: route 120 with candidates at 118, 125 and 121 orders them
                    // 121, 118, 125; candidates with other storage conditions are skipped. A route
                    // that does not parse as a number throws into the caller's catch.
                    for (BaseLocation baseLocation : sortLocation) {
                        if (baseGoods.getStorageConditions().equals(baseLocation.getStorageConditions())) {
                            locationIds.add(baseLocation.getId());
                        }
                    }
                }
            }
        }
        return locationIds;
    }

    /**
     * 根据存储类型List
     * @param areaId
     * @return
     */
    @Override
    public List<BaseLocation> listByStorageType(String areaId) {
        // Filters by area id only when it is non-blank, not by storage type, applies no isDel
        // filter, and caps the result at 10 rows through limit 10.
        return list(new LambdaQueryWrapper<BaseLocation>()
                .eq(StrUtil.isNotBlank(areaId),BaseLocation::getAreaId,areaId) .last("limit 10"));
    }

    /**
     * Cancel-order list variant. Stock of the order's batch is screened by chooseLocation; when
     * distribute is false or nothing fits, empty and mixed candidates of the good's logic areas
     * are appended after those ids. Only the final pass requires the good's storage conditions to
     * equal the location's. A missing logic area returns the stock-based ids, and any exception
     * returns an empty list.
     */
    @Override
    public List<Long> queryRecommendLocations(boolean distribute, String locationName, BusinOutCancelOrder cancelOrder, BaseGoods goods) {
        try {
            //首先查询现有的库存存储该商品的批次的货位
            List<StockLotLocationVo> stockLotLocationVos = stockLotService.queryByGoodIdAndCIdAndBatchIdV2(null,cancelOrder.getGoodId(), cancelOrder.getConsignorId(), cancelOrder.getBatchId(),String.valueOf(cancelOrder.getStorageId()));
            //获取整零的阈值
            int instockNum = Integer.parseInt(sysParameterService.selectConfigByKey("instock_num"));
            //计算产品所需要的体积
            BigDecimal goodTotalVolume = goods.getVolume().multiply(cancelOrder.getQty()).divide(goods.getPackageQty(), 2, RoundingMode.HALF_UP);
            if(goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue())){
                //整批不同
                stockLotLocationVos = stockLotLocationVos.stream().filter(s->StorageClassifyEnum.WHOLE_BULK.getValue().equals(s.getBaseLocation().getStorageClassify())).collect(Collectors.toList());
            }else{
                if(cancelOrder.getQty().compareTo(BigDecimal.valueOf(instockNum))<0){
                    //拆零
                    stockLotLocationVos = stockLotLocationVos.stream().filter(s->s.getBaseLocation().getStorageType() == (long) StorageType.LHK.getValue()).collect(Collectors.toList());
                }else{
                    //整零混放
                    stockLotLocationVos = stockLotLocationVos.stream().filter(s->StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(s.getBaseLocation().getStorageClassify())).collect(Collectors.toList());
                }
            }
            List<Long> locationIds = chooseLocation(cancelOrder,stockLotLocationVos,goodTotalVolume);
            log.info("没有找到才去找空的distribute = {}",distribute);
            //如果存储的货位id为空，则再去找空货位
            if (!distribute || locationIds.size() == 0) {
                //找到商品对应的混存区域下的所有货位，再根据排序规则找到货位
                LambdaQueryWrapper<BaseGoodLogicD> wrapper = new LambdaQueryWrapper<BaseGoodLogicD>()
                        .eq(BaseGoodLogicD::getGoodId, cancelOrder.getGoodId())
                        .eq(BaseGoodLogicD::getIsDel, IsDelEnum.NORMAL.getValue())
                        .eq(cancelOrder.getStorageId() != null, BaseGoodLogicD::getStorageId, cancelOrder.getStorageId())
                        .eq(BaseGoodLogicD::getBranchId, cancelOrder.getBranchId());

                List<BaseGoodLogicD> listLogicDs = iBaseGoodLogicDService.list(wrapper);
                if (CollectionUtils.isEmpty(listLogicDs)) {
                    return locationIds;
                }

                List<String> listLogicIds = listLogicDs.stream().map(BaseGoodLogicD::getLogicId).collect(Collectors.toList());
                //根据逻辑区域id并且货位上无商品，货位已用，货位未冻结，逻辑区域下根据整零混放来分
                List<BaseLocationRecommendVo> locationList;
                if (goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue())) {
                    //整批不同
                    locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds, locationName, goods.getAbcClassify(), StorageType.BHK.getValue(), cancelOrder.getStorageId().toString());
                } else {
                    if (cancelOrder.getQty().compareTo(BigDecimal.valueOf(instockNum)) < 0) {
                        //拆零找有储位类型数据的货位
                        locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds, locationName, goods.getAbcClassify(), StorageType.LHK.getValue(), cancelOrder.getStorageId().toString());
                    } else {
                        //整零混放
                        locationList = baseMapper.getLocationByAreaIdsV2(listLogicIds, locationName, goods.getAbcClassify(), StorageType.ZJK.getValue(), cancelOrder.getStorageId().toString());
                    }
                }
                if (!distribute || CollectionUtils.isEmpty(locationList)) {
                    List<BaseLocationRecommendVo> mixLocations;
                    // Mixed locations are limited to the order's storage only when its id is
                    // non-null and non-zero; otherwise an empty string is passed.
                    if(cancelOrder.getStorageId() != null && cancelOrder.getStorageId() != 0){
                        mixLocations = baseMapper.getMixLocation(locationName,listLogicIds, String.valueOf(cancelOrder.getStorageId()));
                    }else {
                        //查询混存的货位信息同储位类型
                        mixLocations = baseMapper.getMixLocation(locationName,listLogicIds,"");
                    }
                    Map<BaseLocationRecommendVo, Integer> skunums = new HashMap<>();
                    Map<BaseLocationRecommendVo, Integer> skunumRes = new HashMap<>();
                    for (BaseLocationRecommendVo baseLocationRecommendVo : mixLocations) {
                        List<StockLot> list = stockLotService.list(new LambdaQueryWrapper<StockLot>()
                                .eq(StockLot::getLocationId, baseLocationRecommendVo.getId()));
                        skunums.put(baseLocationRecommendVo, list.size());
                    }
                    skunums.entrySet().stream()
                            .sorted(Map.Entry.comparingByValue())
                            .forEachOrdered(x -> skunumRes.put(x.getKey(), x.getValue()));
                    // Mixed locations below their skunum join locationList, so the final loop
                    // screens them along with the empty candidates.
                    skunumRes.forEach((location, s) -> {
                        if (s< location.getSkunum()){
                            locationList.add(location);
                        }
                    });
                }

                for (BaseLocationRecommendVo vo : locationList) {
                    BigDecimal remainVolume = vo.getVolume();
                    BigDecimal remainQty = (new BigDecimal(vo.getCapacity())) ;
                    //判断货位体积是否满足 剩余体积是否大于商品所需要的总体积
                    if (remainVolume.compareTo(goodTotalVolume) > -1
                            && remainQty.compareTo(cancelOrder.getQty()) > -1
                            && goods.getStorageConditions().equals(vo.getStorageConditions())
                    ) {
                        locationIds.add(vo.getId());
                    } else {
                        log.warn("找不到 找新的 库存id = {} 需要体积 = {} 剩余体积 = {}  "
                                , vo.getId()
                                , goodTotalVolume, remainVolume);
                        log.warn("找不到 找新的 库存id = {} 需要数量 = {} 剩余容量capacity = {}  "
                                , vo.getId()
                                , cancelOrder.getQty(), remainQty);
                    }
                }
                return locationIds;
            } else {
                return locationIds;
            }
        } catch (Exception e) {
            log.error("queryRecommendLocations = {}", e);
            return new ArrayList<>();
        }
    }

    @Override
    public Integer queryLocationId(Integer storageType,Long branchId) {
        return baseMapper.queryLocationId(storageType,branchId);
    }

    @Override
    public Long queryLocationByID(Long branchId, String type) {
        return baseMapper.queryLocationByID(branchId,type);
    }


    /**
     * 校验货位名称和货位编号是否唯一
     */
    private Result<Boolean> checkEntity(BaseLocation entity) {
        // Uniqueness check called by saveOrUpdateBaseLocations, saveBaseLocationMany and
        // saveOrUpdateBaseLocation, scoped to non-deleted rows of the entity's branch. A new
        // entity gets id -1, so any match is a conflict. An existing entity ignores a match on its
        // own id: id 7 passes against stored row 7 but fails against row 9 with the same name.
        Long id = entity.getId() != null?entity.getId(): -1L;
        LambdaQueryWrapper<BaseLocation> wrapper = new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getLocationName, entity.getLocationName())
                .eq(BaseLocation::getIsDel, IsDelEnum.NORMAL.getValue())
                .eq(BaseLocation::getBranchId,entity.getBranchId());
        // getOne expects at most one matching row; with MyBatis-Plus defaults it throws when
        // several match.
        BaseLocation one = getOne(wrapper);
        if (one !=null && !id.equals(one.getId())) {
            log.error("存在货位名称相同的数据："+entity);
            return Result.err().msg("存在货位名称相同的数据");
        }
        // The code is recomputed from area code, tunnel, dash, row, layer and column, ignoring the
        // entity's own locationCode field.
        String LocationCode = iBaseAreaService.getById(entity.getAreaId()).getAreaCode() + entity.getTunnel() + "-" + entity.getLocationRow()  + entity.getLayer() + entity.getLocationColumn() ;
        LambdaQueryWrapper<BaseLocation> wrapper2 = new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getLocationCode, LocationCode)
                .eq(BaseLocation::getIsDel, IsDelEnum.NORMAL.getValue())
                .eq(BaseLocation::getBranchId,entity.getBranchId());
        BaseLocation one2 = getOne(wrapper2);
        if (one2 !=null && !id.equals(one2.getId())) {
            log.error("存在货位编号相同的数据："+entity);
            return Result.err().msg("存在货位编号相同的数据");
        }
        return Result.ok();
    }

}
