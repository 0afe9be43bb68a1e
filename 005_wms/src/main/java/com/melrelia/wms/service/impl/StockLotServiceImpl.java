package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.wms.bo.StockLotAddBo;
import com.melrelia.wms.bo.StockLotEditBo;
import com.melrelia.wms.bo.StockLotQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.WmsConsignorIdConfig;
import com.melrelia.wms.controller.msgforward.util.SendErpMsgUtil;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.mapper.BaseGoodsMapper;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodLogicDService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.service.IBusinRegionService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.StockLotVo;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction, and any exception, checked ones included, rolls back
 * all writes made during the call.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {

    private static final Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);

    /**
     * Several collaborators are injected lazily. Spring then injects a proxy and resolves the real
     * bean on first use, which lets services that depend on each other be constructed.
     */
    @Autowired
    @Lazy
    private IBusinInShelfSService businInShelfSService;

    @Autowired
    private IBusinRegionService businRegionService;

    @Autowired
    @Lazy
    private IBaseLocationService baseLocationService;

    @Autowired
    @Lazy
    private IBusinOutPickDService businOutPickDService;

    @Autowired
    @Lazy
    private IBusinOutOrderSService businOutOrderSService;

    @Autowired
    private IStockLotFlowService stockLotFlowService;

    @Autowired
    @Lazy
    private IBusinOutPickDTempService businOutPickDTempService;

    @Autowired
    private StockLotMapper stockLotMapper;

    @Autowired
    private BaseGoodsMapper baseGoodsMapper;

    @Autowired
    private IBaseGoodLogicDService iBaseGoodLogicDService;

    @Autowired
    @Lazy
    private IBaseGoodsService iBaseGoodsService;

    @Autowired
    @Lazy
    private IBusinInReceivingDService businInReceivingDService;

    @Autowired
    private WmsConsignorIdConfig wmsConsignorIdConfig;

    @Autowired
    private IBaseConsignorService iBaseConsignorService;

    @Autowired
    private ISysBatchService iSysBatchService;

    @Autowired
    private IBaseContainerService baseContainerService;

    @Autowired
    private ISysDictDataService iSysDictDataService;

    @Resource
    @Lazy
    private SendErpMsgUtil sendErpMsgUtil;

    @Autowired
    @Lazy
    private IBusinInShelfDService businInShelfDService;

    @Autowired
    private IBaseStorageService iBaseStorageService;

    @Autowired
    private IBaseAreaService iBaseAreaService;

    @Override
    public Result<StockLotVo> queryById(Long id) {
        StockLot db = baseMapper.selectById(id);
        StockLotVo vo = BeanUtil.toBean(db, StockLotVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<StockLotVo> queryList(StockLotQueryBo bo) {
        LambdaQueryWrapper<StockLot> lqw = Wrappers.lambdaQuery();
        // Each filter applies only when its field is set, so an empty query bo lists every stock
        // lot.
        lqw.eq(bo.getConsignorId() != null, StockLot::getConsignorId, bo.getConsignorId());
        lqw.eq(bo.getLocationId() != null, StockLot::getLocationId, bo.getLocationId());
        lqw.eq(bo.getGoodId() != null, StockLot::getGoodId, bo.getGoodId());
        lqw.eq(bo.getBatchId() != null, StockLot::getBatchId, bo.getBatchId());
        lqw.eq(bo.getQuantity() != null, StockLot::getQuantity, bo.getQuantity());
        lqw.eq(bo.getOnlockInQuantity() != null, StockLot::getOnlockInQuantity, bo.getOnlockInQuantity());
        lqw.eq(bo.getOnlockOutQuantity() != null, StockLot::getOnlockOutQuantity, bo.getOnlockOutQuantity());
        lqw.eq(bo.getOnlockReplenishQuantity() != null, StockLot::getOnlockReplenishQuantity, bo.getOnlockReplenishQuantity());
        // Status is matched only when it has non-whitespace text. A blank or all-space status adds
        // no filter, rather than matching an empty value.
        lqw.eq(StrUtil.isNotBlank(bo.getStatus()), StockLot::getStatus, bo.getStatus());
        lqw.eq(bo.getContainerId() != null, StockLot::getContainerId, bo.getContainerId());
        lqw.eq(bo.getBranchId() != null, StockLot::getBranchId, bo.getBranchId());
        // Lots are listed newest first by creation time.
        lqw.orderByDesc(StockLot::getCreateTime);
        List<StockLotVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    // Keeps the paging information when the source collection is a PageHelper page
    @SuppressWarnings("unchecked")
    private List<StockLotVo> entity2Vo(Collection<StockLot> collection) {
        List<StockLotVo> voList = collection.stream().map(any -> {
            return BeanUtil.toBean(any, StockLotVo.class);
        }).collect(Collectors.toList());
        // A PageHelper Page is itself a List. Returning a plain list here would drop the total and
        // page numbers that callers read for paging.
        if (collection instanceof Page) {
            Page<StockLot> page = (Page<StockLot>) collection;
            Page<StockLotVo> pageVo = new Page<>();
            // Page settings are copied before the rows are added, so the new page holds the page
            // metadata and the converted rows together.
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(voList);
            return pageVo;
        }
        return voList;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> insertByAddBo(StockLotAddBo bo) {
        StockLot add = BeanUtil.toBean(bo, StockLot.class);
        // The update time is stamped here on insert, so any value sent in the bo is overwritten.
        add.setUpdateTime(new Date());
        goods(bo.getGoodId());
        save(add);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> updateByEditBo(StockLotEditBo bo) {
        // The row must exist before anything is written. A missing id returns an error result
        // instead of silently updating nothing.
        StockLot one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        // Only fields present in the bo are carried onto the entity. With MyBatis-Plus's default
        // field strategy, null fields are left unchanged by updateById.
        StockLot update = BeanUtil.toBean(bo, StockLot.class);
        update.setUpdateTime(new Date());
        // The goods check uses the good id already stored on the lot, not the one in the edit bo.
        goods(one.getGoodId());
        updateById(update);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        StockLot stockLot = new StockLot();
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        StockLot status = new StockLot();
        boolean b = updateById(status);
        return b ? Result.ok() : Result.err();
    }

}
