/*
 * Manages batch records, each identified by goods, consignor, batch number and branch. Reads
 * combine the batch table with stock lots and outbound orders to report usable quantities. Several
 * find-or-create methods (getSysBatch, V2, V3, changeSysBatch) look a batch up by its identifying
 * fields and insert one when none matches. They always return the found or saved entity. They
 * differ only in which fields must match and which defaults a new row gets. entity2Vo turns entity
 * lists into view lists and keeps PageHelper paging data.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wcs.bo.SelectBatchBo;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.bo.SysBatchEditBo;
import com.melrelia.wms.bo.SysBatchQueryBo;
import com.melrelia.wms.config.WmsConsignorIdConfig;
import com.melrelia.wms.controller.HandleBatchBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.mapper.SysBatchMapper;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.SysBatchVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 批次Service业务层处理
 *
 */
@Service
public class SysBatchServiceImpl extends ServiceImpl<SysBatchMapper, SysBatch> implements ISysBatchService {

    private static final Logger log = LoggerFactory.getLogger(SysBatchServiceImpl.class);
    /**
     * The stock lot and outbound order services are injected as lazy proxies, so their beans are
     * resolved on first call rather than when this service is built.
     */
    @Autowired
    @Lazy
    private IStockLotService stockLotService;

    @Autowired
    private IBaseGoodsService iBaseGoodsService;

    @Autowired
    private WmsConsignorIdConfig wmsConsignorIdConfig;

    @Autowired
    private IBaseConsignorService iBaseConsignorService;

    @Autowired
    @Lazy
    private IBusinOutOrderDService businOutOrderDService;

    @Autowired
    @Lazy
    private IBusinOutOrderSService businOutOrderSService;

    @Override
    public Result<SysBatchVo> queryById(Long id) {
        SysBatch db = baseMapper.selectById(id);
        SysBatchVo vo = BeanUtil.toBean(db, SysBatchVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<SysBatchVo> queryList(SysBatchQueryBo bo) {
        LambdaQueryWrapper<SysBatch> lqw = Wrappers.lambdaQuery();
        // Each filter is added only when its query field is present: non-null for ids and dates,
        // non-blank for strings. Empty criteria therefore list every batch, newest first.
        lqw.eq(bo.getGoodId() != null, SysBatch::getGoodId, bo.getGoodId());
        lqw.eq(bo.getConsignorId() != null, SysBatch::getConsignorId, bo.getConsignorId());
        lqw.eq(StrUtil.isNotBlank(bo.getBatchNo()), SysBatch::getBatchNo, bo.getBatchNo());
        lqw.eq(bo.getProductionDate() != null, SysBatch::getProductionDate, bo.getProductionDate());
        lqw.eq(bo.getExpiredDate() != null, SysBatch::getExpiredDate, bo.getExpiredDate());
        lqw.eq(StrUtil.isNotBlank(bo.getFactory()), SysBatch::getFactory, bo.getFactory());
        lqw.eq(StrUtil.isNotBlank(bo.getWaster()), SysBatch::getWaster, bo.getWaster());
        lqw.eq(bo.getBranchId() != null, SysBatch::getBranchId, bo.getBranchId());
        lqw.orderByDesc(SysBatch::getCreateTime);
        List<SysBatchVo> voList = this.entity2Vo(list(lqw));

        // With a goods id given, each batch's qty is filled with the total of its stock lot
        // quantities for that goods. For example, lots of 5 and 7 give qty 12. Without a goods id,
        // qty stays as mapped from the entity.
        if (bo.getGoodId() != null) {
            voList.forEach(item -> {
                List<StockLot> list = stockLotService.list(new LambdaQueryWrapper<StockLot>().eq(StockLot::getGoodId, bo.getGoodId()).eq(StockLot::getBatchId, item.getId()));
                item.setQty(list.stream().mapToLong(x -> x.getQuantity().longValue()).sum());
            });
        }

        return voList;
    }

    @Override
    public List<SysBatchVo> listBatchGroup(Integer goodId,Integer consingorId ) {


        // The mapper returns grouped batch rows whose qty is the stocked amount. The loop then
        // takes away what unreleased outbound orders have already claimed.
        List<SysBatchVo> sysBatchVos = baseMapper.selectBatchGroup(goodId,consingorId);



        for(int i=0;i < sysBatchVos.size() ;i++){

            SysBatchVo sysBatchVo = sysBatchVos.get(i);

            // Collects every outbound order header still in INIT status. Their detail lines for
            // this goods and batch number are summed as claimed quantity.
            List<BusinOutOrderS> list = businOutOrderSService.list(new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getOrderStatus, OutOrderStatusEnum.INIT.getValue()));
            long sum = 0;
            for (BusinOutOrderS orderS : list) {
                List<BusinOutOrderD> oList = businOutOrderDService.list(new LambdaQueryWrapper<BusinOutOrderD>().eq(BusinOutOrderD::getOrderNo, orderS.getOrderNo()).eq(BusinOutOrderD::getGoodId, goodId)
                        .eq(BusinOutOrderD::getBatchNo, sysBatchVo.getBatchNo()));
                if (oList.size() != 0){
                    sum = sum + oList.stream().mapToLong(x -> x.getQty().longValue()).sum();
                }
            }


            // Available qty is the stocked qty minus the claimed qty. For example, 10 stocked with
            // 4 claimed leaves 6, while 10 claimed leaves 0 and the row is removed.
            sysBatchVo.setQty(sysBatchVo.getQty() - sum);
            if (sysBatchVo.getQty() == 0){
                sysBatchVos.remove(sysBatchVo);
                // the next element has shifted into this index
                i--;
            }

        }
        // Rows that went negative, such as 10 stocked with 12 claimed giving -2, survive the zero
        // check above. This filter drops them, so only positive quantities are returned.
        if (sysBatchVos.size() > 0) {
            return sysBatchVos.stream().filter(x -> {
                return x.getQty() > 0;
            }).collect(Collectors.toList());
        }
        return sysBatchVos;
    }

    @Override
    public List<SysBatchVo> checkBatch(String goodNo, String batchNo) {
        // An unknown goods number yields an empty list rather than a query, and selectBatch then
        // reports false.
        BaseGoods good = iBaseGoodsService.getGoodByGoodNo(goodNo);
        if( good == null){
            return new ArrayList<>();
        }
        List<SysBatch> list = this.list(new LambdaQueryWrapper<SysBatch>().eq(SysBatch::getGoodId, good.getId()).eq(SysBatch::getBatchNo, batchNo));
        List<SysBatchVo> voList = this.entity2Vo(list);
        return voList;
    }

    @Override
    public Result<Boolean> selectBatch(SelectBatchBo bo) {
        // True when at least one batch matches the goods code and batch code.
        return Result.ok().data(!checkBatch(bo.getGoodsCode(), bo.getBatchCode()).isEmpty());
    }

    @Override
    public List<SysBatch> getSysBatchByStockState(HandleBatchBo bo) {
        // Distinct ids of the batches that have stock lots for this goods in the requested status.
        List<Long> batchIds = stockLotService.list(new LambdaQueryWrapper<StockLot>().eq(StockLot::getGoodId, bo.getGoodId())
                .eq(StockLot::getStatus, bo.getStatus())).stream().map(StockLot::getBatchId).distinct().collect(Collectors.toList());
        // Returning early keeps the IN condition below from being built with an empty id list.
        if (batchIds.isEmpty()) {
            return new ArrayList<>();
        }
        return list(new LambdaQueryWrapper<SysBatch>().eq(SysBatch::getBatchNo, bo.getBatchNo()).in(SysBatch::getId, batchIds).orderByAsc(SysBatch::getId));
    }

    private List<SysBatchVo> entity2Vo(Collection<SysBatch> collection) {
        List<SysBatchVo> voList = collection.stream().map(entity -> {
            return BeanUtil.toBean(entity, SysBatchVo.class);
        }).collect(Collectors.toList());

        // A PageHelper Page result is rebuilt as a Page of views with its paging properties
        // copied, so totals and page numbers reach the caller.
        if (collection instanceof Page) {
            Page<SysBatch> page = (Page) collection;
            Page<SysBatchVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(voList);
            voList = pageVo;
        }

        return voList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(SysBatchAddBo bo) {
        SysBatch add = BeanUtil.toBean(bo, SysBatch.class);
        save(add);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(SysBatchEditBo bo) {
        // A missing id returns an error result before any update is attempted.
        SysBatch one = this.getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        SysBatch update = BeanUtil.toBean(bo, SysBatch.class);
        updateById(update);
        return Result.ok();
    }

    /**
     * Only rows of the current user's branch are removed, and isValid is not read.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        LambdaQueryWrapper<SysBatch> wrapper = new LambdaQueryWrapper<SysBatch>()
                .in(SysBatch::getId, ids)
                .eq(SysBatch::getBranchId, SecurityUtils.getCurrentBranchId());
        this.remove(wrapper);
        return Result.ok();
    }

    @Override
    public Result<SysBatch> getSysBatch(SysBatchAddBo bo) {


        // Matches on every batch attribute. A null production date, expiry date, factory or waster
        // in the request is matched with IS NULL, so a batch with no expiry never merges with one
        // that has an expiry. When nothing matches, a new row is saved with cleared timestamps and
        // empty creator and updater.
        LambdaQueryWrapper<SysBatch> wrapper = new LambdaQueryWrapper<SysBatch>()
                .eq(SysBatch::getGoodId, bo.getGoodId())
                .eq(SysBatch::getConsignorId, bo.getConsignorId())

                .eq(SysBatch::getBatchNo, bo.getBatchNo())
                .eq(bo.getProductionDate() != null, SysBatch::getProductionDate, bo.getProductionDate())
                .isNull(bo.getProductionDate() == null, SysBatch::getProductionDate)
                .eq(bo.getExpiredDate() != null, SysBatch::getExpiredDate, bo.getExpiredDate())
                .isNull(bo.getExpiredDate() == null, SysBatch::getExpiredDate)
                .eq(bo.getFactory() != null, SysBatch::getFactory, bo.getFactory())
                .isNull(bo.getFactory() == null, SysBatch::getFactory)
                .eq(bo.getWaster() != null, SysBatch::getWaster, bo.getWaster())
                .isNull(bo.getWaster() == null, SysBatch::getWaster)
                .eq(SysBatch::getBranchId, bo.getBranchId())
                .last("limit 1");
        // Only the first match is used; "limit 1" caps the query at one row.
        List<SysBatch> list = this.list(wrapper);
        if (list.size() == 0) {
            SysBatch sysBatch = BeanUtil.toBean(bo, SysBatch.class);
            sysBatch.setCreateTime(null);
            sysBatch.setUpdateTime(null);
            sysBatch.setCreateBy("");
            sysBatch.setUpdateBy("");
            this.save(sysBatch);

            return Result.ok().data(sysBatch);
        } else {

            return Result.ok().data(list.get(0));
        }
    }

    @Override
    public Result<SysBatch> getSysBatchV2(SysBatchAddBo bo) {


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


        // Matches only goods, consignor, batch number and branch, so differing dates, factory or
        // waster still reuse the existing batch.
        LambdaQueryWrapper<SysBatch> wrapper = new LambdaQueryWrapper<SysBatch>()
                .eq(SysBatch::getGoodId, bo.getGoodId())
                .eq(SysBatch::getConsignorId, bo.getConsignorId())

                .eq(SysBatch::getBatchNo, bo.getBatchNo())
                .eq(SysBatch::getBranchId, bo.getBranchId())
                .last("limit 1");
        List<SysBatch> list = this.list(wrapper);
        if (list.size() == 0) {
            SysBatch sysBatch = BeanUtil.toBean(bo, SysBatch.class);
            // A new row here gets the current time and a single-space creator and updater, unlike
            // getSysBatch and V3, which clear the timestamps and use empty strings.
            sysBatch.setCreateTime(new Date());
            sysBatch.setUpdateTime(new Date());
            sysBatch.setCreateBy(" ");
            sysBatch.setUpdateBy(" ");
            this.save(sysBatch);

            return Result.ok().data(sysBatch);
        } else {

            return Result.ok().data(list.get(0));
        }
    }

    @Override
    public Result<SysBatch> getSysBatchV3(SysBatchAddBo bo) {


        // Uses the same four-field match as V2, but a new row gets null timestamps and empty
        // creator and updater strings, as in getSysBatch.
        LambdaQueryWrapper<SysBatch> wrapper = new LambdaQueryWrapper<SysBatch>()
                .eq(SysBatch::getGoodId, bo.getGoodId())
                .eq(SysBatch::getConsignorId, bo.getConsignorId())

                .eq(SysBatch::getBatchNo, bo.getBatchNo())
                .eq(SysBatch::getBranchId, bo.getBranchId())
                .last("limit 1");
        List<SysBatch> list = this.list(wrapper);
        if (list.size() == 0) {
            SysBatch sysBatch = BeanUtil.toBean(bo, SysBatch.class);
            sysBatch.setCreateTime(null);
            sysBatch.setUpdateTime(null);
            sysBatch.setCreateBy("");
            sysBatch.setUpdateBy("");
            this.save(sysBatch);

            return Result.ok().data(sysBatch);
        } else {

            return Result.ok().data(list.get(0));
        }
    }

    @Override
    public List<SysBatch> getBatchByGood(Long goodId,Long branchId,Long consignorId) {
        // Batches come back earliest expiry first, so callers walking the list reach
        // soon-to-expire batches first.
        LambdaQueryWrapper<SysBatch> wrapper = new LambdaQueryWrapper<SysBatch>()
                .eq(SysBatch::getGoodId, goodId)
                .eq(SysBatch::getBranchId, branchId)
                .eq(SysBatch::getConsignorId, consignorId)
                .orderByAsc(SysBatch::getExpiredDate);
        List<SysBatch> list = this.list(wrapper);
        return list;
    }


    public Result<SysBatch> changeSysBatch(SysBatchAddBo bo) {


        // Uses the same four-field match as V2 and V3. When no batch exists, the new one gets
        // today as production date and an expiry two years later, regardless of the dates in the
        // request.
        LambdaQueryWrapper<SysBatch> wrapper = new LambdaQueryWrapper<SysBatch>()
                .eq(SysBatch::getGoodId, bo.getGoodId())
                .eq(SysBatch::getConsignorId, bo.getConsignorId())

                .eq(SysBatch::getBatchNo, bo.getBatchNo())
                .eq(SysBatch::getBranchId, bo.getBranchId())
                .last("limit 1");
        List<SysBatch> list = this.list(wrapper);
        if (list.size() == 0) {
            SysBatch sysBatch = BeanUtil.toBean(bo, SysBatch.class);
            sysBatch.setCreateTime(null);
            sysBatch.setUpdateTime(null);
            sysBatch.setCreateBy("");
            sysBatch.setUpdateBy("");
            sysBatch.setProductionDate(new Date());
            sysBatch.setExpiredDate(getYear(2));
            this.save(sysBatch);

            return Result.ok().data(sysBatch);
        } else {

            return Result.ok().data(list.get(0));
        }

    }
    /**
     * Returns the current date and time shifted by the given number of years. For example,
     * getYear(2) keeps today's month, day and time of day but two years on; a negative value moves
     * back.
     */
    public static Date getYear(int year) {
        Calendar calendar2 = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        calendar2.add(Calendar.YEAR, year);

        return calendar2.getTime();
    }
}
