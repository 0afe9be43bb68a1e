package com.melrelia.wms.service.impl;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.BillingResultEnum;
import com.melrelia.wms.enums.IsMergeEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.utils.BeanMapperUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 库存表 服务实现类
 * </p>
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {
    private static final Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);

    @Autowired
    @Lazy
    private IBusinInShelfSService businInShelfSService;

    @Autowired
    private IBaseContainerService baseContainerService;

    /**
     * 上架预占库存
     *
     * @param locationId    库位id
     * @param businInShelfD 上架明细实体
     */
    /*
     * @param actual               true：直接修改库存数量，false：预占库存数量
     */
    @Override
    @Deprecated
    public void preOccupiedStock(Long locationId, BusinInShelfD businInShelfD, boolean actual) {
        log.info("上架预占库存locationId = {} businInShelfD = {}", locationId, businInShelfD);
        //1、查询商品是否库位是否存在同产品，且没被占用的，有，再判断批次号，是否存在
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<>();
        // A lot counts as the same stock only if location, goods, consignor, branch and batch all
        // match and its containerId is greater than 0. The "limit 1" means that when several rows
        // match, an arbitrary one is updated.
        wrapper.eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .gt(StockLot::getContainerId, 0)
                .eq(StockLot::getBatchId, businInShelfD.getBatchId()).last("limit 1");
        StockLot one = getOne(wrapper);

        //2、没有新增
        if (one == null) {
            log.warn("上架预占库存为空  需要一条记录 = {}", businInShelfD);
            //2.1、转实体
            StockLot stockLot = BeanMapperUtils.map(businInShelfD, StockLot.class);
            // The mapped id comes from the shelf line, so it is cleared to let save() insert a new
            // row instead of reusing the line's key.
            stockLot.setId(null);
            stockLot.setLocationId(locationId);

            // Only a billing status equal to QUALIFIED yields a qualified lot. A null or any other
            // value, including an unknown one, is stored as UNQUALIFIED.
            if (businInShelfD.getBillingStatus() != null && businInShelfD.getBillingStatus().equals(BillingResultEnum.QUALIFIED.getValue())) {
                stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
            } else {
                stockLot.setStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            }
            // With actual set, the quantity goes straight into usable stock; otherwise it is only
            // held as in-transit (onlockIn) until a later release.
            if (actual) {
                stockLot.setQuantity(businInShelfD.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businInShelfD.getQty());
            }
            stockLot.setContainerId(businInShelfD.getContainerId());
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            // String.valueOf turns a null waybill number into the text "null" rather than failing.
            stockLot.setRemark(String.valueOf(businInShelfD.getWaybillNo()));

            //2.2、新增数据
            save(stockLot);

            //2.3、新增流水：默认原数量为0，移动数量为预占数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            // The flow for a new lot starts from 0 and ends at qty. The order type is empty when
            // the shelf header cannot be found.
            addStockFlow(stockLot, BigDecimal.ZERO, businInShelfD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        } else {
            // The remark grows by "-waybillNo" on every merge into an existing lot, so repeated
            // shelving of the same lot keeps lengthening it.
            one.setRemark(one.getRemark() + "-" + businInShelfD.getWaybillNo());
            //3.2、修改数量 原数量
            BigDecimal quantityBefore = one.getOnlockInQuantity();

            //3.3、修改数量 移动后数量
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businInShelfD.getQty());

            //3.4、修改数量
            if (actual) {
                one.setQuantity(one.getQuantity().add(businInShelfD.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }

            one.setUpdateTime(new Date());

            //3.5、修改数据
            updateById(one);

            //3.6、新增流水 businInShelfD.pk、预占上架数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            // An existing lot is recorded as IN_RELEASE, while a new one is recorded as IN_PRE.
            addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        }
    }


    /**
     * 上架预占库存
     *
     * @param locationId    库位id
     * @param businInShelfD 上架明细实体
     */
    /*
     * @param actual               true：直接修改库存数量，false：预占库存数量
     */
    @Override
    public void preOccupiedStockMergeBox(Long locationId, BusinInShelfD businInShelfD, boolean actual) {
        log.info("上架预占库存locationId = {} businInShelfD = {}", locationId, businInShelfD);
        //1、查询商品是否库位是否存在同产品，且没被占用的，有，再判断批次号，是否存在
        //先查询库位存在的
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<>();
        // The container condition is appended below, depending on whether the line is being
        // collected into a box.
        wrapper.eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .eq(StockLot::getBatchId, businInShelfD.getBatchId()).last("limit 1");

        String mergeBox = businInShelfD.getMergeBox();
        BaseContainer container = null;
        if (StringUtils.isNotBlank(mergeBox)) {
            container = baseContainerService.queryContainerByCode(mergeBox);
        }

        // Collection-box mode applies only when a box code is given and isMerge equals MERGE;
        // otherwise the lookup matches the shelf line's own container. If the box code resolves to
        // no container, container is null and container.getId() throws, rolling back the whole
        // transaction.
        if (StringUtils.isNotBlank(mergeBox) && IsMergeEnum.MERGE.getValue().equals(businInShelfD.getIsMerge())) {//集箱
            wrapper.eq(businInShelfD.getIsMerge().equals(IsMergeEnum.MERGE.getValue()), StockLot::getContainerId, container.getId());
        } else {
            wrapper.eq(StockLot::getContainerId, businInShelfD.getContainerId());
        }

        StockLot one = getOne(wrapper);
        log.info("库存对象--->" + one);
        //2、没有新增
        if (one == null) {
            log.warn("上架预占库存为空 = {}  需要一条记录", businInShelfD);
            //2.1、转实体
            StockLot stockLot = BeanMapperUtils.map(businInShelfD, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);

            // Here the qualified check reads stockStatus, not billingStatus, but still compares it
            // with the billing enum value.
            if (businInShelfD.getStockStatus() != null && businInShelfD.getStockStatus().equals(BillingResultEnum.QUALIFIED.getValue())) {
                stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
            } else {
                stockLot.setStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            }
            if (actual) {
                stockLot.setQuantity(businInShelfD.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businInShelfD.getQty());
            }
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());

            //2.2、新增数据
            save(stockLot);

            //2.3、新增流水：默认原数量为0，移动数量为预占数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlow(stockLot, BigDecimal.ZERO, businInShelfD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        } else {
            //3.2、修改数量 原数量
            BigDecimal quantityBefore = one.getOnlockInQuantity();

            //3.3、修改数量 移动后数量
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businInShelfD.getQty());

            //3.4、修改数量
            if (actual) {
                log.info("入库数量--->" + businInShelfD.getQty());
                log.info("加库存");
                //审核未通过 库存调整
                if ("1".equals(businInShelfD.getExtend3())) {
                    log.info("审核未通过");
                    quantityAfter = new BigDecimal(businInShelfD.getExtend4());
                    one.setOnlockInQuantity(quantityAfter);
                }

                one.setQuantity(one.getQuantity().add(businInShelfD.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }

            one.setUpdateTime(new Date());
            // getIsMerge() is compared without a null check here, so a line with isMerge null
            // throws at this point, after the quantities have already been changed in memory but
            // before updateById.
            if (businInShelfD.getIsMerge().equals(IsMergeEnum.MERGE.getValue())) {//集箱
                one.setContainerId(container.getId());
            }
            // The updater name falls back to the shelf user when the request has no real login: no
            // principal, or the "anonymousUser" principal. This assumes an Authentication object
            // exists; with none, getPrincipal() throws.
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            Object principal = null;
            if (ObjectUtils.isNotEmpty(authentication.getPrincipal())) {
                principal = authentication.getPrincipal();
            }
            System.out.println(principal);
            String userName;
            if (principal != null && !"anonymousUser".equals(principal)) {
                userName = SecurityUtils.getUsername();
            } else {
                userName = businInShelfD.getShelfUser();
            }

            one.setUpdateBy(userName);

            //3.5、修改数据
            updateById(one);

            //3.6、新增流水 businInShelfD.pk、预占上架数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        }
    }

    /**
     * 上架预占库存
     *
     * @param locationId    库位id
     * @param businInShelfD 上架明细实体
     * @param qualityStatus 商品质量状态
     */
    @Override
    public void preOccupiedStockV2(Long locationId, BusinInShelfD businInShelfD, boolean actual, String qualityStatus) {
        log.info("上架预占库存locationId = {} businInShelfD = {}", locationId, businInShelfD);
        //1、查询商品是否库位是否存在同产品，且没被占用的，有，再判断批次号，是否存在
        //先查询库位存在的
        LambdaQueryWrapper<StockLot> wrapper;
        // A non-blank qualityStatus narrows the match to lots already in that status, so goods of
        // different quality on the same location and batch stay in separate rows.
        if(StringUtils.isNotBlank(qualityStatus)){
            wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(StockLot::getLocationId, locationId)
                    .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                    .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                    .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                    .eq(StockLot::getStatus,qualityStatus)
                    .eq(StockLot::getBatchId, businInShelfD.getBatchId()).last("limit 1");
        }else{
            wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(StockLot::getLocationId, locationId)
                    .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                    .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                    .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                    .eq(StockLot::getBatchId, businInShelfD.getBatchId()).last("limit 1");
        }

        StockLot one = getOne(wrapper);

        //2、没有新增
        if (one == null) {
            log.warn("上架预占库存为空 = {}  需要一条记录", businInShelfD);
            //2.1、转实体
            StockLot stockLot = BeanMapperUtils.map(businInShelfD, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);

            // stockStatus is dereferenced without a null check, so a null value throws and rolls
            // back the transaction.
            if (businInShelfD.getStockStatus().equals(StockLotStatusEnum.QUALIFIED.getValue())) {
                stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
            } else {
                stockLot.setStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            }
            if (actual) {
                stockLot.setQuantity(businInShelfD.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businInShelfD.getQty());
            }
            stockLot.setBatchId(businInShelfD.getBatchId());
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());


            //2.2、新增数据
            save(stockLot);

            //2.3、新增流水：默认原数量为0，移动数量为预占数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlowV2(stockLot, BigDecimal.ZERO, businInShelfD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        } else {
            //3.2、修改数量 原数量
            BigDecimal quantityBefore = one.getOnlockInQuantity();

            //3.3、修改数量 移动后数量
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businInShelfD.getQty());

            //3.4、修改数量
            if (actual) {
                one.setQuantity(one.getQuantity().add(businInShelfD.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }

            one.setUpdateTime(new Date());

            //如果是修改状态
            if (StringUtils.isNotBlank(qualityStatus)) {
                // The incoming quality status overwrites the status of the matched lot. Because
                // the query already filtered on that status, this has an effect only if the filter
                // and the value differ.
                one.setStatus(qualityStatus);
            }
            // This runs before updateById, so any exception it throws stops the update from
            // happening.
            this.goods(one.getGoodId());

            //3.5、修改数据
            updateById(one);

            //3.6、新增流水 businInShelfD.pk、预占上架数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlowV2(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        }
    }


    /**
     * 收货上架预占库存
     *
     * @param locationId 库位id
     */
    /*
     * @param actual               true：直接修改库存数量，false：预占库存数量
     * @param qualityStatus        商品状态
     */
    @Override
    public void preOccupiedStockReceiving(Long locationId, BusinInReceivingD businInReceivingD, String orderType, String orderLineId, boolean actual, String qualityStatus) {
        log.info("上架预占库存locationId = {} businInReceivingD = {}", locationId, businInReceivingD);
        //1、查询商品是否库位是否存在同产品，且没被占用的，有，再判断批次号，是否存在
        //先查询库位存在的
        LambdaQueryWrapper<StockLot> wrapper;
        // Receiving uses the same matching rules as preOccupiedStockV2, but the new row's status
        // is taken directly from qualityStatus, which may be blank.
        if(StringUtils.isNotBlank(qualityStatus)){
            wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(StockLot::getLocationId, locationId)
                    .eq(StockLot::getGoodId, businInReceivingD.getGoodId())
                    .eq(StockLot::getConsignorId, businInReceivingD.getConsignorId())
                    .eq(StockLot::getBranchId, businInReceivingD.getBranchId())
                    .eq(StockLot::getStatus,qualityStatus)
                    .eq(StockLot::getBatchId, businInReceivingD.getBatchId()).last("limit 1");
        }else{
            wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(StockLot::getLocationId, locationId)
                    .eq(StockLot::getGoodId, businInReceivingD.getGoodId())
                    .eq(StockLot::getConsignorId, businInReceivingD.getConsignorId())
                    .eq(StockLot::getBranchId, businInReceivingD.getBranchId())
                    .eq(StockLot::getBatchId, businInReceivingD.getBatchId()).last("limit 1");
        }

        StockLot one = getOne(wrapper);


        //2、没有新增
        if (one == null) {
            log.warn("上架预占库存为空 = {}  需要一条记录", businInReceivingD);
            //2.1、转实体
            StockLot stockLot = BeanMapperUtils.map(businInReceivingD, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);

            if (actual) {
                stockLot.setQuantity(businInReceivingD.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businInReceivingD.getQty());
            }
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());
            stockLot.setStatus(qualityStatus);

            //2.2、新增数据
            save(stockLot);

            //2.3、新增流水：默认原数量为0，移动数量为预占数量
            addStockFlowReceving(stockLot, BigDecimal.ZERO, businInReceivingD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(), businInReceivingD.getOrderNo(), orderLineId, orderType);
        } else {
            //3.2、修改数量 原数量
            BigDecimal quantityBefore = one.getOnlockInQuantity();

            //3.3、修改数量 移动后数量
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businInReceivingD.getQty());

            //3.4、修改数量
            if (actual) {
                // With actual set, only quantity grows; the flow still reports in-transit before
                // and after values, which differ by qty even though onlockInQuantity itself is
                // unchanged.
                one.setQuantity(one.getQuantity().add(businInReceivingD.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }

            one.setUpdateTime(new Date());

            //如果是修改状态
            if (StringUtils.isNotBlank(qualityStatus)) {
                one.setStatus(qualityStatus);
            }
            //3.5、修改数据
            updateById(one);

            //3.6、新增流水
            addStockFlowReceving(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(), businInReceivingD.getOrderNo(), orderLineId, orderType);
        }
    }

}
