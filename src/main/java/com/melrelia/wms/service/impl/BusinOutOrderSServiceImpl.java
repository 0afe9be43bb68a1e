/*
 * Handles outbound order headers for the current branch: it lists and counts them, reverses single
 * lines or whole orders, groups orders into waves or cancels them, and allocates stock when a wave
 * is distributed. Order status moves from INIT to WAVE when orders are grouped, to RWKSQ once a
 * package task is built, to ABNORMAL when allocation for an order fails, and to RED on reversal.
 * waveDistributionFl is the main path: it splits each consignor's lines between picking here
 * through doPickOrder and reserve-out tasks posted to WCS in one batch. doPickOrder calls
 * findStockLot and the package task service. The public entry points that allocate stock first
 * check the stock_mode parameter, and the transactional methods undo partial work by throwing or
 * by marking the transaction rollback-only.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.google.common.collect.Maps;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseBranch;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.core.domain.entity.SysDept;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.core.domain.entity.WCSSysBatch;
import com.melrelia.common.core.redis.RedisCache;
import com.melrelia.common.enums.DpsInterfaceEnums;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.common.utils.bean.BeanUtils;
import com.melrelia.system.service.IBaseBranchService;
import com.melrelia.system.service.ISysDeptService;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.system.service.ISysParameterService;
import com.melrelia.system.service.ISysUserService;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.bo.BusinOutRedAddBo;
import com.melrelia.wms.bo.NeedSupplementOrderListBo;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.bo.WaveDeleteOrderBo;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.bo.pda.PdaBaseDpsQueryBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.config.OutInterConfig;
import com.melrelia.wms.constants.BusinessConstants;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinOnlockPlatform;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutRed;
import com.melrelia.wms.domain.BusinOutWave;
import com.melrelia.wms.domain.PlatformTypeNumber;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.DictTypeEnum;
import com.melrelia.wms.enums.GetStatusTbEnum;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.OutOrderModeEnum;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.enums.StockPreUseModeEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.StorageTypeEnum;
import com.melrelia.wms.enums.WaveStatusEnum;
import com.melrelia.wms.mapper.BusinOutOrderDMapper;
import com.melrelia.wms.mapper.BusinOutOrderSMapper;
import com.melrelia.wms.qrcode.entity.QrCodeOutInfo;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinOnlockPlatformService;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IBusinOutCancelOrderService;
import com.melrelia.wms.service.IBusinOutExceptionService;
import com.melrelia.wms.service.IBusinOutInnerCheckService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.service.IBusinOutPickSService;
import com.melrelia.wms.service.IBusinOutRedService;
import com.melrelia.wms.service.IBusinOutWaveService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.unirset.DpsClient;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.utils.CheckOutInter;
import com.melrelia.wms.utils.GetNoUtils;
import com.melrelia.wms.vo.BusinOutCancelOrderSVo;
import com.melrelia.wms.vo.BusinOutOrderDSupplementVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderIssueDVo;
import com.melrelia.wms.vo.BusinOutOrderIssueSVO;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutOrderSVoV2;
import com.melrelia.wms.vo.BusinOutOrderStatisticsVo;
import com.melrelia.wms.vo.BusinOutWaveVo;
import com.melrelia.wms.vo.CaseQtyAndPieceQtyVo;
import com.melrelia.wms.vo.IssueVo;
import com.melrelia.wms.vo.OrderDListVo;
import com.melrelia.wms.vo.StatusChangeVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 出库单头信息表Service业务层处理
 *
 */
@Service
public class BusinOutOrderSServiceImpl extends ServiceImpl<BusinOutOrderSMapper, BusinOutOrderS> implements IBusinOutOrderSService {

    private static final Logger log = LoggerFactory.getLogger(BusinOutOrderSServiceImpl.class);
    @Autowired
    private IBusinOutOrderDService businOutOrderDService;

    @Autowired
    private IBusinOutPickDService businOutPickDService;

    @Autowired
    private ISysDictDataService sysDictDataService;

    @Autowired
    private IBusinOutPickDTempService businOutPickDTempService;

    @Autowired
    @Lazy
    private IBusinOutExceptionService businOutExceptionService;

    @Autowired
    private IBusinOutInnerCheckService businOutInnerCheckService;

    @Autowired
    private IBusinOutRedService businOutRedService;

    @Autowired
    private IBusinOutWaveService businOutWaveService;

    @Autowired
    private IBusinOnlockPlatformService businOnlockPlatformService;

    @Autowired
    private IBusinOutBarcodeService businOutBarcodeService;

    @Resource
    @Lazy
    private IStockLotService stockLotService;

    @Autowired
    private IBusinOutPickSService businOutPickSService;

    @Autowired
    private IBaseGoodsService baseGoodsService;

    @Autowired
    private ISysParameterService sysParameterService;

    @Autowired
    private ISysBatchService sysBatchService;

    @Resource
    private IBusinOutCancelOrderService iBusinOutCancelOrderService;

    @Resource
    private ISysSeqManaService iSysSeqManaService;

    @Resource
    private IBaseBranchService baseBranchService;

    @Resource
    private BusinOutOrderDMapper businOutOrderDMapper;

    @Resource
    private IBaseLocationService baseLocationService;

    @Resource
    private IStockLotService iStockLotService;

    @Resource
    private IStockLotFlowService stockLotFlowService;

    /**
     * Holds the short-lived wave-code keys that waveDistributionFl uses to reject a second
     * submission of the same wave.
     */
    @Autowired
    private RedisCache redisCache;

    @Resource
    private DpsClient dpsClient;

    @Autowired
    private IBaseCompanyService iBaseCompanyService;

    @Autowired
    private IBaseConsignorService iBaseConsignorService;

    @Autowired
    private ISysDeptService iSysDeptService;

    /**
     * HTTP client for the WCS side. waveDistributionFl and emptyStomp post reserve-out task lists
     * through it and treat any reply whose "code" is not 200 as a failure.
     */
    @Autowired
    private WMSUnirestClient wmsUnirestClient;

    @Autowired
    private IBaseContainerService iBaseContainerService;

    @Autowired
    private IBaseStorageService iBaseStorageService;

    @Autowired
    private ISysUserService iSysUserService;

    @Autowired
    private OutInterConfig outInterConfig;

    @Autowired
    private CheckOutInter checkOutInter;

    /**
     * Overwrites the caller's branch and status filters, so only INIT orders of the current branch
     * are listed. The lines of all listed orders are then loaded in one query and used to fill
     * each header's case and combine totals.
     */
    @Override
    @DataScopeConsignor(consignorAlias = "os", branchAlias = "os")
    public List<BusinOutOrderSVo> queryList(BusinOutOrderSQueryBo bo) {
        bo.setBranchId(SecurityUtils.getCurrentBranchId());
        bo.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
        List<BusinOutOrderSVo> voList = baseMapper.queryList(bo);
        // An empty list is returned as it is, which also keeps the line query from running with an
        // empty order-number list.
        if (voList.size() == 0 || voList == null) {
            return voList;
        }
        List<String> orderNos = voList.stream().map(x -> x.getOrderNo()).collect(Collectors.toList());
        List<BusinOutOrderDVo> orderDList = businOutOrderDService.getOrderDListByOrderNosV2(orderNos);
        setTotalCaseAndCombineNumberV2(voList, orderDList);
        return voList;
    }

    @Override
    @DataScopeConsignor(consignorAlias = "os")
    public List<BusinOutOrderSVo> exceptionList(BusinOutOrderSQueryBo bo) {
        List<BusinOutOrderSVo> voList = baseMapper.exceptionList(bo);
        return voList;
    }

    /**
     * 根据订单号更新订单状态
     */
    @Override
    public BusinOutOrderS updateStatusByOrderNo(String orderNo, String value) {

        // The template entity carries only the new status and the wrapper matches by order number,
        // so every header row with that number gets the status. The returned object is the
        // template, not a reloaded row, so only its status is set.
        LambdaQueryWrapper<BusinOutOrderS> wrapper = new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getOrderNo, orderNo);
        BusinOutOrderS busin = new BusinOutOrderS();
        busin.setOrderStatus(value);
        update(busin, wrapper);
        return busin;
    }

    /**
     * getOne expects at most one row for the order number; getByOrder further down tolerates
     * duplicates by taking the newest.
     */
    @Override
    public BusinOutOrderS queryByOrderNo(String orderNo) {
        LambdaQueryWrapper<BusinOutOrderS> wrapper = new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getOrderNo, orderNo);
        return getOne(wrapper);
    }

    /**
     * Older form of the totals. For each header it filters the matching lines, sums their actual
     * case quantities, counts the lines as the goods number and looks up each line's goods one by
     * one to get the package quantity that the combine number needs. This costs one goods query
     * per line.
     */
    @Deprecated
    public void setTotalCaseAndCombineNumber(List<BusinOutOrderSVo> voList, List<BusinOutOrderD> orderDList) {
        for (BusinOutOrderSVo vo : voList) {
            List<BusinOutOrderD> dList = orderDList.stream().filter(x -> x.getOrderNo().equals(vo.getOrderNo())).collect(Collectors.toList());
            vo.setTotalCaseQry(calcTotalCaseQry(dList));
            vo.setGoodsNumber(dList.size());
            List<BusinOutOrderDVo> mapList = BeanMapperUtils.mapList(dList, BusinOutOrderDVo.class);
            for (BusinOutOrderDVo orderDVo : mapList) {
                BaseGoods goods = baseGoodsService.getById(orderDVo.getGoodId());
                orderDVo.setPackageQty(goods != null ? goods.getPackageQty() : BigDecimal.ZERO);
            }
            vo.setCombineNumber(vo.getTotalCaseQry().add(calcCombineNumber(mapList)));
        }
    }

    /**
     * Same totals for V2 headers. With tag true, each line's package quantity is reloaded from its
     * goods, or set to zero when the goods is missing. With tag false, lines keep the package
     * quantity the mapping gave them, and calcCombineNumber ignores any line whose package
     * quantity is null or not above zero.
     */
    public void setTotalCaseAndCombineNumberV2(List<BusinOutOrderSVoV2> voList, List<BusinOutOrderD> orderDList, boolean tag) {
        for (BusinOutOrderSVoV2 vo : voList) {
            List<BusinOutOrderD> dList = orderDList.stream().filter(x -> x.getOrderNo().equals(vo.getOrderNo())).collect(Collectors.toList());
            vo.setTotalCaseQry(calcTotalCaseQry(dList));
            vo.setGoodsNumber(dList.size());
            List<BusinOutOrderDVo> mapList = BeanMapperUtils.mapList(dList, BusinOutOrderDVo.class);
            if (tag) {
                for (BusinOutOrderDVo orderDVo : mapList) {
                    BaseGoods goods = baseGoodsService.getById(orderDVo.getGoodId());
                    orderDVo.setPackageQty(goods != null ? goods.getPackageQty() : BigDecimal.ZERO);
                }
            }

            vo.setCombineNumber(vo.getTotalCaseQry().add(calcCombineNumber(mapList)));
        }
    }

    /**
     * Used when the lines are already loaded as BusinOutOrderDVo, which carry a package quantity,
     * so no goods lookups are needed. The filter scans every line once per header, so the work
     * grows with headers times lines.
     */
    private void setTotalCaseAndCombineNumberV2(List<BusinOutOrderSVo> voList, List<BusinOutOrderDVo> orderDList) {
        for (BusinOutOrderSVo vo : voList) {
            List<BusinOutOrderDVo> dList = orderDList.stream().filter(x -> x.getOrderNo().equals(vo.getOrderNo())).collect(Collectors.toList());
            vo.setTotalCaseQry(calcTotalCaseQryV2(dList));
            vo.setGoodsNumber(dList.size());
            vo.setCombineNumber(vo.getTotalCaseQry().add(calcCombineNumber(dList)));
        }
    }

    /**
     * The sum starts from zero, so an empty list gives zero.
     */
    private BigDecimal calcTotalCaseQryV2(List<BusinOutOrderDVo> dList) {
        return dList.stream().map(x -> x.getActualCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Same sum over entity lines; calcTotalCaseQryVo below is the identical form for view objects.
     */
    public BigDecimal calcTotalCaseQry(List<BusinOutOrderD> voList) {
        return voList.stream().map(x -> x.getActualCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public BigDecimal calcTotalCaseQryVo(List<BusinOutOrderDVo> voList) {
        return voList.stream().map(x -> x.getActualCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Converts loose pieces into fractions of a case and adds them up. Lines with no piece count,
     * or with a package quantity of zero or less, are skipped, which also keeps divide away from
     * zero. Each fraction is rounded to two places HALF_UP before summing. Example: 3 pieces in
     * packs of 8 give 0.375, stored as 0.38; a line with 2 full cases then gets a combine number
     * of 2.38.
     */
    public BigDecimal calcCombineNumber(List<BusinOutOrderDVo> voList) {
        BigDecimal reduce = voList.stream().filter(x -> x.getActualPieceQty() != null && x.getPackageQty() != null && x.getPackageQty().compareTo(BigDecimal.ZERO) == 1).
                map(x -> x.getActualPieceQty().divide(x.getPackageQty(), 2, RoundingMode.HALF_UP)).reduce(BigDecimal.ZERO, BigDecimal::add);
        return reduce;
    }

    /**
     * The status filter is cleared before the query, so the counts below are taken over orders of
     * every status in the branch. The normal and supplement counts come from the barcode and pick
     * header services, which receive the same filter object.
     */
    @Override
    @DataScopeConsignor(consignorAlias = "os", branchAlias = "os")
    public Result<BusinOutOrderStatisticsVo> getOrderStatistics(BusinOutOrderSQueryBo bo) {
        bo.setBranchId(SecurityUtils.getCurrentBranchId());
        bo.setOrderStatus(null);
        List<BusinOutOrderSVo> list = baseMapper.queryList(bo);
        BusinOutOrderStatisticsVo vo = new BusinOutOrderStatisticsVo();
        vo.setTotalOrderNumber((int) list.stream().filter(x -> x.getOrderStatus().equals(OutOrderStatusEnum.INIT.getValue())).count());
        vo.setNormalOrderNumber(businOutBarcodeService.statisticsNoFinishOrderNumber(bo));
        vo.setSupplementOrderNumber(businOutPickSService.statisticsSupplementOrderNumber(bo));
        // Own-pickup count: INIT orders whose mode is ZT.
        vo.setOwnOrderNumber((int) list.stream().filter(x -> x.getOrderStatus().equals(OutOrderStatusEnum.INIT.getValue()) && x.getOrderMode().equals(OutOrderModeEnum.ZT.getValue())).count());
        vo.setAbnormalOrderNumber((int) list.stream().filter(x -> x.getOrderStatus().equals(OutOrderStatusEnum.ABNORMAL.getValue())).count());
        return Result.ok().data(vo);
    }

    /**
     * Reverses part or all of the actual quantity on chosen lines of one order. Every requested
     * line must exist and all must share one order number, and both checks return an error before
     * anything is written. Quantities are reduced in memory, then the lines and the reversal
     * records are each saved in one batch. When every requested amount equals its line's actual
     * quantity, the whole order is re-read and moves to RED only if no line still has a non-zero
     * actual quantity.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> orderDetailRed(List<BusinOutRedAddBo> bo) {
        LambdaQueryWrapper<BusinOutOrderD> wrapper = new LambdaQueryWrapper<BusinOutOrderD>().in(BusinOutOrderD::getId, bo.stream().map(x -> x.getId()).collect(Collectors.toList()));
        List<BusinOutOrderD> orderDList = businOutOrderDService.list(wrapper);
        // The IN query loads a repeated id only once. The loop below then applies each repeat to
        // that same object, checking it each time against the quantity left by the earlier one.
        if (orderDList.size() == 0) {
            return Result.err().msg("明细不存在");
        }
        if (orderDList.stream().map(x -> x.getOrderNo()).distinct().count() != 1) {
            return Result.err().msg("明细不属于同一个订单");
        }
        Date date = new Date();
        String username = SecurityUtils.getUsername();
        // Starts true and turns false as soon as any request leaves part of its line unreversed;
        // in that case the whole-order check is skipped.
        Boolean isAllRed = true;
        String orderNo = "";
        List<BusinOutRed> businOutReds = new ArrayList<>();
        for (BusinOutRedAddBo addBo : bo) {
            BusinOutOrderD businOutOrderD = orderDList.stream().filter(x -> x.getId().equals(addBo.getId())).findFirst().orElse(null);
            if (businOutOrderD == null) {
                return Result.err().msg("明细id=" + addBo.getId() + "不存在");
            }
            orderNo = businOutOrderD.getOrderNo();
            // A line never reversed before has a null red quantity; it is set to
            // BusinessConstants.ZERO so that the add below works.
            businOutOrderD.setRedQty(businOutOrderD.getRedQty() == null ? BusinessConstants.ZERO : businOutOrderD.getRedQty());
            BigDecimal qty = businOutOrderD.getActualQty();
            // Example: with an actual quantity of 10, a request for 12 is rejected. A request for
            // 10 reverses the line fully. A request for 4 leaves 6 and clears isAllRed.
            if (qty.compareTo(addBo.getRedQty()) == -1) {
                return Result.err().msg("明细id=" + addBo.getId() + "冲红数据不能大于实际数据");
            }
            if (qty.compareTo(addBo.getRedQty()) == 1) {
                isAllRed = false;
            }
            businOutOrderD.setRedQty(businOutOrderD.getRedQty().add(addBo.getRedQty()));
            businOutOrderD.setActualQty(businOutOrderD.getActualQty().subtract(addBo.getRedQty()));
            // The case and piece split is recomputed from the reduced actual quantity using the
            // goods' package quantity, so the goods row must exist.
            BaseGoods goods = baseGoodsService.getById(businOutOrderD.getGoodId());
            CaseQtyAndPieceQtyVo caseQtyAndPieceQtyVo = calcCaseQtyAndPieceQtyVo(businOutOrderD.getActualQty(), goods.getPackageQty());
            businOutOrderD.setActualCaseQty(caseQtyAndPieceQtyVo.getActualCaseQty()).setActualPieceQty(caseQtyAndPieceQtyVo.getActualPieceQty());
            businOutReds.add(businOutRedService.setBusinOutRed(businOutOrderD, addBo, username, date));
        }
        // Lines are written only after every request has passed its checks, so an error result
        // above leaves the database untouched.
        businOutOrderDService.updateBatchById(orderDList);
        businOutRedService.saveBatch(businOutReds);
        if (isAllRed) {
            List<BusinOutOrderD> allOrderDList = businOutOrderDService.getOrderDList(orderNo);
            // The order moves to RED only when no line of the order, including lines outside this
            // request, still has a non-zero actual quantity.
            if (allOrderDList.stream().filter(x -> x.getActualQty().compareTo(BusinessConstants.ZERO) != 0).findFirst().orElse(null) == null) {
                updateOrderStatus(orderNo, OutOrderStatusEnum.RED.getValue());
            }
        }
        return Result.ok();
    }

    /**
     * Splits a total into whole cases and leftover pieces. The case count is rounded to scale 0
     * with HALF_DOWN, so an exact half goes down: 25 in packs of 10 gives 2 cases and 5 pieces,
     * and 23 gives 2 cases and 3 pieces. A zero package quantity makes divide throw
     * ArithmeticException.
     */
    public CaseQtyAndPieceQtyVo calcCaseQtyAndPieceQtyVo(BigDecimal totalNumber, BigDecimal packageQty) {
        CaseQtyAndPieceQtyVo vo = new CaseQtyAndPieceQtyVo();
        BigDecimal caseQty = totalNumber.divide(packageQty, 0, RoundingMode.HALF_DOWN);
        vo.setActualCaseQty(caseQty);
        vo.setActualPieceQty(totalNumber.subtract(caseQty.multiply(packageQty)));
        return vo;
    }

    /**
     * Only an order in INIT status can be reversed as a whole. The header and every line get RED
     * status, and the reversal service writes one record for the whole order under the current
     * user name. The line quantities themselves are not changed here.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> wholeOrderRed(OrderNoBo bo) {
        BusinOutOrderS businOutOrderS = this.getOrderByOrderNo(bo.getOrderNo());
        if (businOutOrderS == null) {
            return Result.err().msg("总单不存在");
        }
        if (!businOutOrderS.getOrderStatus().equals(OutOrderStatusEnum.INIT.getValue())) {
            return Result.err().msg("总单状态不是正常状态");
        }
        businOutOrderS.setOrderStatus(OutOrderStatusEnum.RED.getValue());
        this.updateById(businOutOrderS);

        List<BusinOutOrderD> orderDList = businOutOrderDService.getOrderDList(bo.getOrderNo());
        for (BusinOutOrderD businOutOrderD : orderDList) {
            businOutOrderD.setLineStatus(OutOrderStatusEnum.RED.getValue());
        }
        businOutOrderDService.updateBatchById(orderDList);

        String userName = SecurityUtils.getUsername();
        businOutRedService.addByWholeOrder(userName, businOutOrderS);

        return Result.ok();
    }

    @Override
    public Result<List<BusinOutWaveVo>> waveOrderList(BusinOutOutCheckBo bo) {
        List<BusinOutWave> waitWaveList = businOutWaveService.getWaitWaveList(bo);
        List<BusinOutWaveVo> list = new ArrayList<>();

        // Waiting wave rows are grouped by wave code and then copied into a TreeMap, so the waves
        // come out in ascending code order.
        Map<String, List<BusinOutWave>> map = waitWaveList.stream().collect(Collectors.groupingBy(BusinOutWave::getWaveCode));

        TreeMap<String, List<BusinOutWave>> treeMap = Maps.newTreeMap();
        treeMap.putAll(map);
        for (Map.Entry<String, List<BusinOutWave>> entry : treeMap.entrySet()) {
            BusinOutWaveVo vo = new BusinOutWaveVo();
            vo.setWaveCode(entry.getKey());
            vo.setWaveStatus(WaveStatusEnum.WAIT.getValue());
            // The order count is the number of wave rows carrying this code.
            vo.setOrderNumber(entry.getValue().size());
            List<String> orderNos = entry.getValue().stream().map(x -> x.getOrderNo()).collect(Collectors.toList());
            List<BusinOutOrderSVo> orderSVoList = baseMapper.queryListByOrderNos(orderNos);
            List<BusinOutOrderDVo> orderDList = businOutOrderDService.getOrderDListByOrderNosV2(orderNos);
            // Each wave loads its own headers and lines and fills their totals; the wave then sums
            // goods counts, case totals and combine numbers over its orders.
            setTotalCaseAndCombineNumberV2(orderSVoList, orderDList);

            vo.setGoodsNumber(orderSVoList.stream().mapToInt(x -> x.getGoodsNumber()).sum());
            vo.setCaseNumber(orderSVoList.stream().map(x -> x.getTotalCaseQry()).reduce(BigDecimal.ZERO, BigDecimal::add));
            vo.setCombineNumber(orderSVoList.stream().map(x -> x.getCombineNumber()).reduce(BigDecimal.ZERO, BigDecimal::add));
            vo.setBusinOutOrderSVos(orderSVoList);
            list.add(vo);
        }
        // The total on the result comes from a separate count of waiting waves, not from the size
        // of the list built here.
        int total = businOutWaveService.totalWaitWaveList();
        Result result = Result.ok().data(list);
        result.setTotal(total);
        return result;
    }

    /**
     * The id list must match the rows found exactly, so a repeated or unknown id makes the sizes
     * differ and the call fails. All orders must be in INIT status. The wave service creates the
     * wave, and a result code other than 200 is passed back unchanged before any status changes.
     * On success every order moves to WAVE.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> waveSetGroup(List<Long> ids) {
        List<BusinOutOrderS> list = this.list(new LambdaQueryWrapper<BusinOutOrderS>().in(BusinOutOrderS::getId, ids));
        if (CollectionUtils.isEmpty(list) || list.size() != ids.size()) {
            return Result.err().msg("选择订单参数异常");
        }
        if (list.stream().filter(x -> !x.getOrderStatus().equals(OutOrderStatusEnum.INIT.getValue())).findFirst().orElse(null) != null) {
            return Result.err().msg("存在订单不是正常状态");
        }
        Result result = businOutWaveService.addWaveBySetGroup(list);
        if (result.getCode() != 200) {
            return result;
        }
        for (BusinOutOrderS businOutOrderS : list) {
            StatusChangeVo statusChangeVo = new StatusChangeVo();
            statusChangeVo.setOrdersState(OutOrderStatusEnum.WAVE.getValue());
            statusChangeVo.setOrdersNumber(businOutOrderS.getOrderNo());
        }
        list.forEach(x -> x.setOrderStatus(OutOrderStatusEnum.WAVE.getValue()));
        updateBatchById(list);

        //设置为波次自动下发
        Integer integer = sysDictDataService.selectDictValue("is_auto_wave", "波次自动下发");
        // The is_auto_wave dictionary entry decides whether the new wave is distributed at once.
        // The entry must exist, because comparing a null Integer with 1 unboxes it and throws. The
        // wave result's data, turned into a string, is used as the wave code.
        if (integer == 1) {
            waveDistributionFl(result.getData() + "");
        }
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> recombinationGroup(List<Long> ids) {
        List<BusinOutOrderD> listDetl = businOutOrderDService.list(new LambdaQueryWrapper<BusinOutOrderD>().in(BusinOutOrderD::getId, ids));
        if (CollectionUtils.isEmpty(listDetl) || listDetl.size() != ids.size()) {
            return Result.err().msg("选择订单参数异常");
        }
        List<String> orderNos = listDetl.stream().map(x -> x.getOrderNo()).distinct().collect(Collectors.toList());
        List<BusinOutOrderS> orderSList = this.list(new LambdaQueryWrapper<BusinOutOrderS>().in(BusinOutOrderS::getOrderNo, orderNos));
        // Every source order of the chosen lines must be in INIT status before anything is
        // written.
        if (orderSList.stream().filter(x -> !x.getOrderStatus().equals(OutOrderStatusEnum.INIT.getValue())).findFirst().orElse(null) != null) {
            return Result.err().msg("存在订单不是正常状态");
        }

        List<BusinOutOrderS> list = new ArrayList<>();
        for (BusinOutOrderD orderD : listDetl) {
            BusinOutOrderS orderS = this.getOne(new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getId, orderD.getSId()));
            BusinOutOrderS orderS1 = new BusinOutOrderS();
            BeanUtils.copyProperties(orderS, orderS1);
            // The remark marks the header as created from a notice line rather than from an
            // original order.
            orderS1.setOrderNo(orderD.getOrderNo() + orderD.getLineId());
            orderS1.setRemark("由通知单生成出库波次");
            list.add(orderS1);
        }
        // saveBatch runs before the relinking loop, which reads the id of each saved header to set
        // the header id on its line.
        this.saveBatch(list);
        List<BusinOutOrderD> orderDlist = new ArrayList<>();

        // The lines are renamed first so that the next loop can find each line by its new order
        // number; getOne there expects exactly one line per new number.
        listDetl.forEach(x -> x.setOrderNo(x.getOrderNo() + x.getLineId()));
        businOutOrderDService.updateBatchById(listDetl);

        for (BusinOutOrderS orderS : list) {
            BusinOutOrderD orderD = businOutOrderDService.getOne(new LambdaQueryWrapper<BusinOutOrderD>().eq(BusinOutOrderD::getOrderNo, orderS.getOrderNo()));
            orderD.setSId(orderS.getId());
            orderD.setOrderNo(orderS.getOrderNo());
            orderDlist.add(orderD);
        }
        businOutOrderDService.updateBatchById(orderDlist);

        Long currentBranchId = SecurityUtils.getCurrentBranchId();
        Result<String> result = iSysSeqManaService.generatorCode(
                NumberPreEnum.BC.getValue(),
                NumberPreEnum.BC.getType(),
                currentBranchId);
        if (!Result.isOk(result)) {
            return Result.ok();
        }
        String waveCode = result.getData();
        Date date = new Date();
        String username = SecurityUtils.getUsername();
        List<BusinOutWave> businOutWaves = new ArrayList<>();

        // Every split header becomes one WAIT row of the same wave, stamped with the current
        // branch, user and time.
        for (BusinOutOrderS orderS : list) {
            BusinOutWave wave = new BusinOutWave();
            wave.setWaveCode(waveCode);
            wave.setOrderNo(orderS.getOrderNo());
            wave.setConsignorId(orderS.getConsignorId());
            wave.setWaveDate(date);
            wave.setWaveUser(username);
            wave.setWaveStatus(WaveStatusEnum.WAIT.getValue());
            wave.setBranchId(currentBranchId);
            businOutWaves.add(wave);
        }
        businOutWaveService.saveBatch(businOutWaves);
        Result result1 = waveDistribution(waveCode);
        if (!Result.isOk(result1)) {
            return result1;
        }
        for (BusinOutOrderS businOutOrderS : list) {
            StatusChangeVo statusChangeVo = new StatusChangeVo();
            statusChangeVo.setOrdersState(OutOrderStatusEnum.WAVE.getValue());
            statusChangeVo.setOrdersNumber(businOutOrderS.getOrderNo());
        }
        // The headers move to WAVE only after distribution has returned an ok result.
        list.forEach(x -> x.setOrderStatus(OutOrderStatusEnum.WAVE.getValue()));
        updateBatchById(list);
        return Result.ok();
    }

    /**
     * Takes one order out of a wave that has not been distributed. The order must be in WAVE
     * status. Cancelled wave rows are ignored, and every remaining row of the wave must still be
     * WAIT, so a wave that is already partly handled cannot lose orders. The order's wave row
     * becomes CANCEL and the order returns to INIT.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> waveDeleteOrder(WaveDeleteOrderBo bo) {
        BusinOutOrderS outOrderS = this.getOrderByOrderNo(bo.getOrderNo());
        if (outOrderS == null || !outOrderS.getOrderStatus().equals(OutOrderStatusEnum.WAVE.getValue())) {
            return Result.err().msg("该订单不存在或者不属于波次");
        }

        List<BusinOutWave> waveList = businOutWaveService.getWaveListByCode(bo.getWaveCode());
        if (CollectionUtils.isEmpty(waveList)) {
            return Result.err().msg("波次不存在");
        }
        waveList = waveList.stream().filter(x -> !x.getWaveStatus().equals(WaveStatusEnum.CANCEL.getValue())).collect(Collectors.toList());
        for (BusinOutWave businOutWave : waveList) {
            if (!businOutWave.getWaveStatus().equals(WaveStatusEnum.WAIT.getValue())) {
                return Result.err().msg("存在波次不是待下发状态");
            }
        }
        if (waveList.stream().filter(x -> x.getOrderNo().equals(bo.getOrderNo())).findFirst().orElse(null) == null) {
            return Result.err().msg("订单和波次不匹配");
        }

        BusinOutWave businOutWave = waveList.stream().filter(x -> x.getOrderNo().equals(bo.getOrderNo())).findFirst().orElse(null);
        businOutWave.setWaveStatus(WaveStatusEnum.CANCEL.getValue());
        businOutWaveService.updateById(businOutWave);

        outOrderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
        this.updateById(outOrderS);

        return Result.ok();
    }

    /**
     * Cancels the waiting rows of a wave and returns their orders to INIT. Rows in any other
     * status are left as they are, and so are their orders. If no row is waiting, nothing changes
     * and an error is returned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> waveCancel(String waveCode) {
        List<BusinOutWave> waveList = businOutWaveService.getWaveListByCode(waveCode);
        if (CollectionUtils.isEmpty(waveList)) {
            return Result.err().msg("波次不存在");
        }
        //只保留待下发的
        waveList = waveList.stream().filter(x -> x.getWaveStatus().equals(WaveStatusEnum.WAIT.getValue())).collect(Collectors.toList());
        if (waveList.stream().filter(x -> x.getWaveStatus().equals(WaveStatusEnum.WAIT.getValue())).findFirst().orElse(null) == null) {
            return Result.err().msg("没有波次不是待下发状态");
        }

        List<String> orderNos = waveList.stream().map(x -> x.getOrderNo()).collect(Collectors.toList());

        waveList.forEach(x -> x.setWaveStatus(WaveStatusEnum.CANCEL.getValue()));
        businOutWaveService.updateBatchById(waveList);

        for (String orderNo : orderNos) {
            StatusChangeVo statusChangeVo = new StatusChangeVo();
            statusChangeVo.setOrdersState(OutOrderStatusEnum.INIT.getValue());
            statusChangeVo.setOrdersNumber(orderNo);
        }

        // One update statement sets INIT on every header whose order number appears in a waiting
        // row of the wave.
        BusinOutOrderS orderS = new BusinOutOrderS();
        orderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
        this.update(orderS, new LambdaQueryWrapper<BusinOutOrderS>().in(BusinOutOrderS::getOrderNo, orderNos));
        return Result.ok();
    }

    /**
     * Reads the three platform type limits from system parameters and returns them under their
     * parameter keys. If any of them is blank, only an error is returned. A non-numeric value
     * makes the BigDecimal constructor throw NumberFormatException.
     */
    public Result<List<PlatformTypeNumber>> getPlatformTypeNumbers() {
        List<PlatformTypeNumber> platformTypeNumbers = new ArrayList<>();
        String small = sysParameterService.selectConfigByKey("platform_type_small");
        String middle = sysParameterService.selectConfigByKey("platform_type_middle");
        String big = sysParameterService.selectConfigByKey("platform_type_big");
        if (StringUtils.isBlank(small) || StringUtils.isBlank(middle) || StringUtils.isBlank(big)) {
            return Result.err().msg("暂存区类型数据上限未设置完成");
        }
        platformTypeNumbers.add(new PlatformTypeNumber("platform_type_small", new BigDecimal(small)));
        platformTypeNumbers.add(new PlatformTypeNumber("platform_type_middle", new BigDecimal(middle)));
        platformTypeNumbers.add(new PlatformTypeNumber("platform_type_big", new BigDecimal(big)));
        return Result.ok().data(platformTypeNumbers);
    }

    /**
     * Lists supplement pick lines for the orders of a wave, taking only its WAIT rows, or for the
     * given header ids. The wave code wins when both are sent. For each order the method reads the
     * existing supplement rows, runs stock allocation, then reads again, passing the ids from the
     * first read. An order whose allocation fails is logged and left out of the result.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<BusinOutOrderDSupplementVo>> needSupplementOrderList(NeedSupplementOrderListBo bo) {
        if (StringUtils.isBlank(bo.getWaveCode()) && CollectionUtils.isEmpty(bo.getIdList())) {
            return Result.err().msg("参数不合法");
        }
        String stockMode = sysParameterService.selectConfigByKey("stock_mode");
        // stock_mode must be non-blank, numeric and known to StockPreUseModeEnum. The same
        // three-part check guards every public method here that allocates stock.
        if (StringUtils.isBlank(stockMode) || !StringUtils.isNumeric(stockMode) || StockPreUseModeEnum.getStockPreUseModeEnum(stockMode) == null) {
            return Result.err().msg("出库预占模式未配置");
        }
        //根据波次或者总单id查询总单
        List<BusinOutOrderS> orderSList = new ArrayList<>();
        if (StringUtils.isNotBlank(bo.getWaveCode())) {
            List<BusinOutWave> waveList = businOutWaveService.getWaveListByCode(bo.getWaveCode());
            if (CollectionUtils.isEmpty(waveList)) {
                return Result.err().msg("波次不存在订单");
            }
            List<String> orderNos = waveList.stream().filter(x -> WaveStatusEnum.WAIT.getValue().equals(x.getWaveStatus())).map(x -> x.getOrderNo()).distinct().collect(Collectors.toList());
            LambdaQueryWrapper<BusinOutOrderS> wrapper = new LambdaQueryWrapper<BusinOutOrderS>().in(BusinOutOrderS::getOrderNo, orderNos);
            orderSList = this.list(wrapper);
        } else {
            LambdaQueryWrapper<BusinOutOrderS> wrapper = new LambdaQueryWrapper<BusinOutOrderS>().in(BusinOutOrderS::getId, bo.getIdList());
            orderSList = this.list(wrapper);
        }
        log.info("订单数 = {}", orderSList);
        List<BusinOutOrderSVo> voList = BeanMapperUtils.mapList(orderSList, BusinOutOrderSVo.class);
        // Read once and handed to findStockLot for every order in the loop.
        String priorityOrders = sysParameterService.selectConfigByKey("no_package_priority_orders");
        List<BusinOutOrderDVo> orderDList = businOutOrderDService.getOrderDDetailListByOrderNos(voList.stream().map(x -> x.getOrderNo()).distinct().collect(Collectors.toList()));
        List<BusinOutOrderDSupplementVo> list = new ArrayList<>();
        for (BusinOutOrderSVo orderS : voList) {
            List<BusinOutOrderDSupplementVo> supplementDbVos =
                    businOutPickDService.getSupplementPickDList(
                            null,
                            orderS.getOrderNo(),
                            bo.getConsignorId(),
                            bo.getStorageId()
                    );
            // The lines of all orders were loaded in one query above; each order takes its own
            // lines from that list.
            List<BusinOutOrderDVo> dList = orderDList.stream().filter(x -> x.getOrderNo().equals(orderS.getOrderNo())).collect(Collectors.toList());
            Result<List<BusinOutException>> result = stockLotService.findStockLot(
                    orderS,
                    dList,
                    stockMode,
                    priorityOrders
            );
            if (!Result.isOk(result)) {
                log.error("needSupplementOrderList result = {}", result);
                continue;
            }
            // The ids of the supplement rows found before allocation are passed to the second
            // query.
            List<Long> ids = supplementDbVos.stream().map(x -> x.getId()).collect(Collectors.toList());
            List<BusinOutOrderDSupplementVo> supplementVos = businOutPickDService.getSupplementPickDList(
                    ids,
                    orderS.getOrderNo(),
                    bo.getConsignorId(),
                    bo.getStorageId());
            list.addAll(supplementVos);
        }
        // With rollBack set, the transaction is marked rollback-only. Every write made during the
        // call, including those by findStockLot, is undone at commit time, while the computed list
        // is still returned to the caller.
        if (bo.getRollBack()) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        return Result.ok().data(list);
    }

    /**
     * Re-allocates stock for the chosen lines only. The orders of those lines are loaded, and each
     * requested line is marked isOnlyReplenish before findStockLot runs for its order. The first
     * order that fails ends the call with its message. For each order that succeeds, its temporary
     * pick rows are removed by order number.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> waveSupplement(List<Long> ids) {
        List<BusinOutOrderD> list = businOutOrderDService.list(
                new LambdaQueryWrapper<BusinOutOrderD>()
                        .in(BusinOutOrderD::getId, ids));
        List<String> orderNos = list.stream().map(x -> x.getOrderNo()).distinct().collect(Collectors.toList());
        //补货
        LambdaQueryWrapper<BusinOutOrderS> wrapper = new LambdaQueryWrapper<BusinOutOrderS>().in(BusinOutOrderS::getOrderNo, orderNos);
        List<BusinOutOrderS> orderSList = this.list(wrapper);
        List<BusinOutOrderSVo> voList = BeanMapperUtils.mapList(orderSList, BusinOutOrderSVo.class);
        String priorityOrders = sysParameterService.selectConfigByKey("no_package_priority_orders");
        List<BusinOutOrderDVo> orderDList = businOutOrderDService.getOrderDDetailListByOrderNos(orderNos);
        String stockMode = sysParameterService.selectConfigByKey("stock_mode");
        if (StringUtils.isBlank(stockMode) || !StringUtils.isNumeric(stockMode) || StockPreUseModeEnum.getStockPreUseModeEnum(stockMode) == null) {
            return Result.err().msg("出库预占模式未配置");
        }
        // The query above loaded every line of the affected orders; this filter keeps only the
        // requested ones.
        orderDList = orderDList.stream().filter(x -> ids.contains(x.getId())).collect(Collectors.toList());
        for (BusinOutOrderSVo orderS : voList) {
            List<BusinOutOrderDVo> dList = orderDList.stream().filter(x -> x.getOrderNo().equals(orderS.getOrderNo())).collect(Collectors.toList());
            dList.forEach(x -> x.setIsOnlyReplenish(true));
            Result<List<BusinOutException>> result = stockLotService.findStockLot(orderS, dList, stockMode, priorityOrders);
            if (!Result.isOk(result)) {
                log.error("waveSupplement = {}", result);
                return Result.err().msg(result.getMsg());
            } else {
                businOutPickDTempService.removeByOrderNo(orderS.getOrderNo());
            }
        }
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> waveDistribution(String waveCode) {

        return Result.ok();
    }

    /**
     * Allocates and releases a whole wave. After the guards, the wave's lines are grouped by
     * consignor. Within a consignor, each line goes to the pk route, where pick tasks are made
     * here through doPickOrder, or to the lk route, where reserve-out tasks are collected for WCS,
     * or is split across both. Any stop condition ends that consignor's loop and, once all
     * consignors are done, raises an exception that rolls everything back. Otherwise the WCS tasks
     * are posted in one call and every non-cancelled wave row becomes FINISHED.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> waveDistributionFl(String waveCode) {
        // Duplicate guard: the wave code itself is the Redis key, kept for 15000 ms. The key is
        // written before any check and is not removed here, so even a call that fails validation
        // blocks repeats of the same wave code until the key expires.
        String redisWaveCode = redisCache.getCacheObject(waveCode);
        if (StringUtils.isNotBlank(redisWaveCode)) {
            return Result.err("请勿重复提交");
        }
        redisCache.setCacheObject(waveCode, waveCode, 15000, TimeUnit.MILLISECONDS);

        AtomicBoolean pkOut = new AtomicBoolean(false);
        AtomicBoolean lkOut = new AtomicBoolean(false);

        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();

        // Locations of storage type LTK split the stock in two. Lots in these locations form the
        // lk list, and all other lots form the pk list.
        List<BaseLocation> location = baseLocationService.list(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getStorageType, StorageType.LTK.getValue()));
        List<Long> locations = location.stream().map(BaseLocation::getId).collect(Collectors.toList());

        List<BusinOutWave> waveList = businOutWaveService.getWaveListByCode(waveCode);
        if (CollectionUtils.isEmpty(waveList)) {
            return Result.err().msg("波次不存在");
        }
        // Cancelled rows are dropped first, so a wave that mixes CANCEL and WAIT rows is accepted;
        // any other status stops the call.
        waveList = waveList.stream().filter(x -> !x.getWaveStatus().equals(WaveStatusEnum.CANCEL.getValue())).collect(Collectors.toList());
        for (BusinOutWave businOutWave : waveList) {
            if (!businOutWave.getWaveStatus().equals(WaveStatusEnum.WAIT.getValue())) {
                return Result.err().msg("存在波次不是待下发状态");
            }
        }

        String stockMode = sysParameterService.selectConfigByKey("stock_mode");
        if (StringUtils.isBlank(stockMode) || !StringUtils.isNumeric(stockMode) || StockPreUseModeEnum.getStockPreUseModeEnum(stockMode) == null) {
            return Result.err().msg("出库预占模式未配置");
        }

        //获取配置出库最大任务数量
        String businOutOrderSMaxCount = sysParameterService.selectConfigByKey("BusinOutOrderS_Max_Count");
        // The pattern accepts only a positive whole number without a leading zero: "20" passes,
        // while "0", "05" and "2.5" fail. A value beyond the int range still passes the pattern
        // and then makes parseInt throw NumberFormatException.
        Pattern compile = Pattern.compile("^[1-9]\\d*$");
        Matcher matcher = compile.matcher(businOutOrderSMaxCount);
        if (!matcher.find() || StringUtils.isBlank(stockMode)) {
            return Result.err().msg("出库打包数量未配置");
        }

        Integer packagUpperLimit = Integer.parseInt(businOutOrderSMaxCount);

        List<String> orderNos = waveList.stream().map(BusinOutWave::getOrderNo).collect(Collectors.toList());
        List<BusinOutOrderDVo> orderDList = businOutOrderDService.getOrderDDetailListByOrderNos(orderNos);
        // Headers are ordered by priority, highest first, and then by priority time, earliest
        // first.
        List<BusinOutOrderS> orderSList = this.list(new LambdaQueryWrapper<BusinOutOrderS>().in(BusinOutOrderS::getOrderNo, orderNos)
                .orderByDesc(BusinOutOrderS::getPriority).orderByAsc(BusinOutOrderS::getPriorityTime));
        AtomicBoolean stopFlag = new AtomicBoolean(false);
        AtomicReference<String> msg = new AtomicReference<>("");
        // One-element arrays let the consignor lambda below assign new lists to variables captured
        // from the enclosing method.
        List<BusinOutOrderS>[] resOrderSList = new List[]{new ArrayList<BusinOutOrderS>()};
        // Each consignor group is handled on its own. A break in the inner loop ends only that
        // consignor's lines, while stopFlag carries the failure to the check after all groups.
        Map<Long, List<BusinOutOrderDVo>> consignorGroup = orderDList.stream().collect(Collectors.groupingBy(BusinOutOrderD::getConsignorId));
        List<BusinOutWave> finalWaveList = waveList;
        List<BusinOutOrderSVo>[] finalVoList2 = new ArrayList[]{new ArrayList<BusinOutOrderSVo>()};
        consignorGroup.forEach((consingorid, consingorOwnerOrder) -> {
            Map<Long, List<BusinOutOrderDVo>> collect = consingorOwnerOrder.stream().collect(Collectors.groupingBy(BusinOutOrderD::getGoodId));
            List<BusinOutOrderS> finalResOrderSList = new ArrayList<>();
            // Gathers the headers that share a goods with this consignor's lines. For each header,
            // and each goods group holding one of the header's lines, every header named in that
            // goods group is queried and collected. The list holds repeats until the distinct call
            // below, which judges them by BusinOutOrderS.equals.
            orderSList.forEach(s -> {
                collect.forEach((key, value) -> {
                    value.forEach(d -> {
                        if (s.getOrderNo().equals(d.getOrderNo())) {
                            List<String> orderSNO = value.stream().map(BusinOutOrderD::getOrderNo).collect(Collectors.toList());
                            List<BusinOutOrderS> sList = list(new LambdaQueryWrapper<BusinOutOrderS>().in(BusinOutOrderS::getOrderNo, orderSNO));
                            finalResOrderSList.addAll(sList);
                        }
                    });
                });
            });

            resOrderSList[0] = finalResOrderSList.stream().distinct().collect(Collectors.toList());

            // voList is passed to every doPickOrder call for this consignor; doPickOrder works
            // only on those headers that have lines in the line list it receives.
            List<BusinOutOrderSVo> voList = BeanMapperUtils.mapList(resOrderSList[0], BusinOutOrderSVo.class);

            // rangeIndex and count number this consignor's WCS tasks. The first task gets count 0,
            // then count drops to -1 before the increment, so the tasks carry 0, 0, 1, 2 and so
            // on. Both values start again for the next consignor.
            int rangeIndex = 1;
            int count = 0;
            Set<Long> pickedLineIds = new HashSet<>();
            for (BusinOutOrderDVo businOutOrderDVo : consingorOwnerOrder) {
                // A line already picked together with an earlier line of its goods is skipped.
                if (!pickedLineIds.add(businOutOrderDVo.getId())) {
                    continue;
                }
                String priorityOrders = sysParameterService.selectConfigByKey("no_package_priority_orders");
                boolean flag = false;
                // The goods row supplies the name for messages and the package quantity for the
                // case and piece split of WCS tasks.
                BaseGoods baseGoods = baseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getId, businOutOrderDVo.getGoodId()));
                // Demand is the ordered quantity minus what has already been reversed.
                BigDecimal qty = businOutOrderDVo.getQty().subtract(businOutOrderDVo.getRedQty());
                BigDecimal[] caseQtyAndPieceQty = businOutOrderDVo.getQty().divideAndRemainder(baseGoods.getPackageQty());
                // Both lot queries use the same rules: same goods, the line's batch when one is
                // set, unlocked lots only, oldest first. They differ only in being outside or
                // inside the LTK locations.
                LambdaQueryWrapper<StockLot> pkWrapper = new LambdaQueryWrapper<>();
                pkWrapper.eq(StockLot::getGoodId, businOutOrderDVo.getGoodId());
                if (businOutOrderDVo.getBatchId() != null) {
                    pkWrapper.eq(StockLot::getBatchId, businOutOrderDVo.getBatchId());
                }
                pkWrapper.eq(StockLot::getIsLock, 0);
                pkWrapper.orderByAsc(StockLot::getCreateTime);
                pkWrapper.notIn(StockLot::getLocationId, locations);
                List<StockLot> pkStockLots = iStockLotService.getBaseMapper().selectList(pkWrapper);

                LambdaQueryWrapper<StockLot> lkWrapper = new LambdaQueryWrapper<>();
                lkWrapper.eq(StockLot::getGoodId, businOutOrderDVo.getGoodId());
                if (businOutOrderDVo.getBatchId() != null) {
                    lkWrapper.eq(StockLot::getBatchId, businOutOrderDVo.getBatchId());
                }
                lkWrapper.eq(StockLot::getIsLock, 0);
                lkWrapper.orderByAsc(StockLot::getCreateTime);
                lkWrapper.in(StockLot::getLocationId, locations);
                List<StockLot> lkStockLots = iStockLotService.getBaseMapper().selectList(lkWrapper);
                // When neither side has an unlocked lot, the whole distribution stops with a
                // no-stock message for this line.
                if (pkStockLots.size() <= 0 && lkStockLots.size() <= 0) {
                    stopFlag.set(true);
                    msg.set("行号为" + businOutOrderDVo.getLineId() + "商品" + baseGoods.getGoodName() + "没有库存！");
                    break;
                }
                // The lk lots with container id 0 give a second lk figure, lkStockQtyTmp: their
                // quantity minus the quantity already locked for outbound. The lk route below
                // picks this part directly through doPickOrder and sends only the rest of the
                // demand to WCS.
                List<StockLot> lkStockLots0 = lkStockLots.stream().filter(i -> i.getContainerId() == 0).collect(Collectors.toList());
                BigDecimal lkQuantityTmp = lkStockLots0.stream().map(s -> s.getQuantity()).reduce(BigDecimal.ZERO, BigDecimal::add);
                //在途数量
                BigDecimal lkOnlockOutQuantityTmp = lkStockLots0.stream().map(s -> s.getOnlockOutQuantity()).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal lkStockQtyTmp = lkQuantityTmp.subtract(lkOnlockOutQuantityTmp);
                //计算 平库可用库存数量
                BigDecimal pkQuantity = pkStockLots.stream().map(s -> s.getQuantity()).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal pkOnlockOutQuantity = pkStockLots.stream().map(s -> s.getOnlockOutQuantity()).reduce(BigDecimal.ZERO, BigDecimal::add);
                // Available stock is the summed quantity minus the summed outbound-locked
                // quantity; for example, pk lots of 30 and 20 with 10 locked give 40.
                BigDecimal pkStockQty = pkQuantity.subtract(pkOnlockOutQuantity);
                //计算 立库可用库存数量
                BigDecimal lkQuantity = lkStockLots.stream().map(s -> s.getQuantity()).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal lkOnlockOutQuantity = lkStockLots.stream().map(s -> s.getOnlockOutQuantity()).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal lkStockQty = lkQuantity.subtract(lkOnlockOutQuantity);
                //判断库存 库存不足就抛出异常
                log.info("物料：{}，订单需求数量：{}，平库可用库存：{}，立库可用库存：{}，立库未进库库存：{}", baseGoods.getGoodName(), qty, pkStockQty, lkStockQty, lkStockQtyTmp);
                // Demand is checked against pk and lk together. For example, a demand of 100
                // against 40 pk and 50 lk stops the distribution with a shortage message.
                if (qty.compareTo(pkStockQty.add(lkStockQty)) > 0) {
                    stopFlag.set(true);
                    msg.set("行号为" + businOutOrderDVo.getLineId() + "商品" + baseGoods.getGoodName() + "库存数量不足,需求数量：" + qty + " 可用库存数量：" + pkStockQty.add(lkStockQty));
                    break;
                }
                BaseLocation baseLocation1 = null;

                // The route is chosen from the oldest lot on each side. If one side is empty, the
                // other is used. With both present, pk is chosen when its oldest lot is older than
                // lk's and pk alone covers more than the demand, and lk in the mirror case. When
                // both sides fall short, flag is set. When none of these holds, for example with
                // equal oldest times or when the older side cannot cover the demand, the location
                // stays null and flag stays false.
                if (lkStockLots.size() > 0 && pkStockLots.size() <= 0) {
                    //按立库出库
                    log.info("===>立库");
                    baseLocation1 = baseLocationService.getById(lkStockLots.get(0).getLocationId());
                } else if (pkStockLots.size() > 0 && lkStockLots.size() <= 0) {
                    //按平库出库
                    log.info("===>平库");
                    baseLocation1 = baseLocationService.getById(pkStockLots.get(0).getLocationId());
                } else if (lkStockLots.size() > 0 && pkStockLots.size() > 0
                        && lkStockLots.get(0).getCreateTime().compareTo(pkStockLots.get(0).getCreateTime()) > 0
                        && pkStockQty.compareTo(qty) > 0) {
                    //按平库出库
                    log.info("===>平库");
                    baseLocation1 = baseLocationService.getById(pkStockLots.get(0).getLocationId());
                } else if (lkStockLots.size() > 0 && pkStockLots.size() > 0
                        && pkStockLots.get(0).getCreateTime().compareTo(lkStockLots.get(0).getCreateTime()) > 0
                        && lkStockQty.compareTo(qty) > 0) {
                    //按立库出库
                    log.info("===>立库");
                    baseLocation1 = baseLocationService.getById(lkStockLots.get(0).getLocationId());
                } else if (pkStockQty.compareTo(qty) < 0 && lkStockQty.compareTo(qty) < 0) {
                    log.info("===>立库平库");
                    flag = true;
                }
                // With a location set, its storage type decides between pk and lk. With no
                // location and flag false the test is true, so the unmatched cases above take the
                // pk route. With flag set, both ternaries are false and the flag branch runs.
                if (baseLocation1 != null ? !StorageTypeEnum.LTK.getValue().equals(baseLocation1.getStorageType().toString()) : !flag) {
                    //平库
                    pkOut.set(true);
                    // This line and the lines of its goods not picked yet are picked together.
                    List<BusinOutOrderDVo> goodsLines = consingorOwnerOrder.stream().filter(s -> s == businOutOrderDVo || s.getGoodId().equals(businOutOrderDVo.getGoodId()) && pickedLineIds.add(s.getId())).collect(Collectors.toList());
                    // When the headers exceed BusinOutOrderS_Max_Count they are picked in slices
                    // of that size, and each doPickOrder call draws its own pick order code. With
                    // 45 headers and a limit of 20, divideAndRemainder gives 2 and 5, so the
                    // slices are 0-20 and 20-40, followed by 40-45.
                    if (voList.size() > packagUpperLimit) {
                        BigDecimal[] bigDecimals = new BigDecimal(voList.size())
                                .divideAndRemainder(new BigDecimal(packagUpperLimit));
                        int tempIndex = 0;
                        for (int i = 1; i <= bigDecimals[0].intValue(); i++) {
                            List<BusinOutOrderSVo> businOutOrderSVos = voList.subList(tempIndex, packagUpperLimit * i);
                            doPickOrder(waveCode, stockMode, goodsLines, businOutOrderSVos, priorityOrders);
                            tempIndex = packagUpperLimit * i;
                        }
                        if (bigDecimals[1].intValue() != 0) {
                            List<BusinOutOrderSVo> businOutOrderSVos = voList.subList(tempIndex, voList.size());
                            doPickOrder(waveCode, stockMode, goodsLines, businOutOrderSVos, priorityOrders);
                        }
                        continue;
                    } else {
                        doPickOrder(waveCode, stockMode, goodsLines, voList, priorityOrders);
                        // orderDList holds every line of the wave across all consignors. Only when
                        // this goods' lines make up all of them does control fall through to the
                        // break and end the loop.
                        if (orderDList.size() != goodsLines.size()) {
                            continue;
                        }
                    }
                } else if (baseLocation1 != null ? StorageTypeEnum.LTK.getValue().equals(baseLocation1.getStorageType().toString()) : !flag) {
                    //先判断是否足够，足够的话只在立库出，不够的话剩余数量下发立库出库任务
                    if (lkStockLots0.size() > 0) {
                        // Example: with a demand of 100 and 30 free in container-0 lk lots, 30 is
                        // picked here, the line is rewritten to 30, and qty drops to 70 for the
                        // WCS task. With 120 free, the line is picked whole and no WCS task is
                        // made.
                        if (lkStockQtyTmp.compareTo(qty) >= 0) {
                            doPickOrder(waveCode, stockMode, Collections.singletonList(businOutOrderDVo), voList, priorityOrders);
                            continue;
                        } else {
                            // Changes the current line in place so that only the free
                            // automated-storage quantity is picked. The rest of the demand goes to
                            // WCS below.
                            businOutOrderDVo.setActualQty(lkStockQtyTmp).setQty(lkStockQtyTmp);
                            List<BusinOutOrderDVo> list = Collections.singletonList(businOutOrderDVo);
                            doPickOrder(waveCode, stockMode, list, voList, priorityOrders);
                            qty = qty.subtract(lkStockQtyTmp);
                        }
                    }

                    lkOut.set(true);
                    // The task carries the remaining demand. The order type is sent as the
                    // dictionary label of the newest header's order type, and the state is taken
                    // from the oldest lk lot.
                    WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
                    bo.setOrderNo(businOutOrderDVo.getOrderNo());
                    bo.setUpperOrderNo(businOutOrderDVo.getOrderNo());
                    bo.setUpperOrderLineId(businOutOrderDVo.getLineId().intValue());
                    BusinOutOrderS businOutOrderS = getByOrder(businOutOrderDVo.getOrderNo());
                    bo.setUpperOrderType(sysDictDataService.selectDictLabel(DictTypeEnum.OUT_ORDER_TYPE.getValue(), businOutOrderS.getOrderType()));
                    bo.setBigLocation(baseLocation1.getLocationCode());
                    bo.setState(lkStockLots.size() > 0 ? lkStockLots.get(0).getStatus() : pkStockLots.get(0).getStatus());
                    BaseGoods goods = baseGoodsService.getById(businOutOrderDVo.getGoodId());
                    if (goods == null) {
                        throw new RuntimeException("商品信息为空");
                    }
                    bo.setProductName(goods.getGoodName());
                    bo.setClassify(goods.getClassify());
                    bo.setSpecifications(goods.getSpecifications());
                    bo.setUnit(goods.getUnit());
                    bo.setProductCode(businOutOrderDVo.getGoodNo());
                    // longValue drops any fraction of the demand. Cases and pieces come from
                    // divideAndRemainder by the goods' package quantity: 70 in packs of 12 gives 5
                    // cases and 10 pieces.
                    bo.setProductNum(qty.longValue());
                    BigDecimal[] ProductNumQty = qty.divideAndRemainder(baseGoods.getPackageQty());
                    bo.setProductCase(ProductNumQty[0].intValue());
                    bo.setProductPiece(ProductNumQty[1].intValue());
                    // The line's priority string is parsed into a Long, so it must hold a whole
                    // number.
                    bo.setPriority(new Long(businOutOrderDVo.getPriority()));
                    bo.setCount(count);
                    bo.setBatchNo(businOutOrderDVo.getBatchNo());
                    if (rangeIndex == 1) {
                        count--;
                    }
                    bo.setLotno(businOutOrderDVo.getBatchNo());
                    bo.setProductionDate(businOutOrderDVo.getProductionDate());
                    bo.setExpiredDate(businOutOrderDVo.getExpiredDate());
                    bo.setCreateBy(businOutOrderDVo.getCreateBy());
                    wcsReserveOutTaskBoList.add(bo);
                    rangeIndex++;
                    count++;
                    continue;
                } else if (flag) {
                    //立库在途和平库不够
                    if (lkStockLots0.size() > 0 && lkStockQtyTmp.compareTo(qty) < 0) {
                        // Both lot lists are non-empty here, because one-sided stock was routed
                        // earlier and the no-stock case already stopped the loop. When the free
                        // container-0 lk quantity is below the demand, that part is picked first
                        // and the demand is reduced by it.
                        businOutOrderDVo.setActualQty(lkStockQtyTmp).setQty(lkStockQtyTmp);
                        List<BusinOutOrderDVo> list = new ArrayList<>();
                        list.add(businOutOrderDVo);
                        doPickOrder(waveCode, stockMode, list, voList, priorityOrders);
                        qty = qty.subtract(lkStockQtyTmp);
                    }

                    WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
                    bo.setOrderNo(businOutOrderDVo.getOrderNo());
                    bo.setUpperOrderNo(businOutOrderDVo.getOrderNo());
                    bo.setUpperOrderLineId(businOutOrderDVo.getLineId().intValue());
                    BusinOutOrderS businOutOrderS = getByOrder(businOutOrderDVo.getOrderNo());
                    bo.setUpperOrderType(sysDictDataService.selectDictLabel(DictTypeEnum.OUT_ORDER_TYPE.getValue(), businOutOrderS.getOrderType()));
                    // In the flag branch no location was chosen, so the location of the oldest
                    // automated-storage lot is used.
                    bo.setBigLocation(baseLocationService.getById(lkStockLots.get(0).getLocationId()).getLocationCode());
                    bo.setState(lkStockLots.size() > 0 ? lkStockLots.get(0).getStatus() : pkStockLots.get(0).getStatus());
                    BaseGoods goods = baseGoodsService.getById(businOutOrderDVo.getGoodId());
                    if (goods == null) {
                        throw new RuntimeException("商品信息为空");
                    }
                    bo.setProductName(goods.getGoodName());
                    bo.setClassify(goods.getClassify());
                    bo.setSpecifications(goods.getSpecifications());
                    bo.setUnit(goods.getUnit());
                    bo.setProductCode(businOutOrderDVo.getGoodNo());
                    bo.setProductNum(qty.longValue());
                    BigDecimal[] ProductNumQty = qty.divideAndRemainder(baseGoods.getPackageQty());
                    bo.setProductCase(ProductNumQty[0].intValue());
                    bo.setProductPiece(ProductNumQty[1].intValue());
                    bo.setPriority(new Long(businOutOrderDVo.getPriority()));
                    bo.setCount(count);
                    bo.setBatchNo(businOutOrderDVo.getBatchNo());
                    if (rangeIndex == 1) {
                        count--;
                    }
                    bo.setLotno(businOutOrderDVo.getBatchNo());
                    bo.setProductionDate(businOutOrderDVo.getProductionDate());
                    bo.setExpiredDate(businOutOrderDVo.getExpiredDate());
                    bo.setCreateBy(businOutOrderDVo.getCreateBy());
                    wcsReserveOutTaskBoList.add(bo);
                    // After the WCS task is queued with the whole remaining qty, the line is
                    // rewritten to qty minus the lk available figure and picked on its own.
                    // Example: demand 100, pk 40, lk 70 with 20 of it free in container-0 lots.
                    // Then 20 is picked, the task asks for 80, and the line is rewritten to 10 and
                    // picked.
                    businOutOrderDVo.setActualQty(qty.subtract(lkStockQty)).setQty(qty.subtract(lkStockQty));
                    List<BusinOutOrderDVo> list = new ArrayList<>();
                    list.add(businOutOrderDVo);
                    doPickOrder(waveCode, stockMode, list, voList, priorityOrders);
                    continue;
                } else {
                    stopFlag.set(true);
                    msg.set("行号为" + businOutOrderDVo.getLineId() + "商品" + baseGoods.getGoodName() + "库存数量不足,需求数量：" + qty + " 可用库存数量：" + pkStockQty.add(lkStockQty));
                }
                // Reached on a stop, or when the pick above took every line of the wave; the loop
                // ends.
                break;
            }
        });
        // A stop in any consignor surfaces here as a RuntimeException. With rollbackFor Exception,
        // the allocations and pick tasks of every consignor are undone together.
        if (stopFlag.get()) {
            //异常抛出
            throw new RuntimeException("库存分配异常：" + msg.get());
        }

        // The WCS tasks of all consignors go out in one POST after allocation. The reply's code
        // must equal the Integer 200; otherwise its message is thrown and the transaction rolls
        // back, although the remote call has already been made.
        if (wcsReserveOutTaskBoList.size() > 0) {
            //等待波次分配完成再出库
            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEOUTTASK.getPath(), JSONObject.toJSONString(wcsReserveOutTaskBoList));
            if (!jsonObject.get("code").equals(200)) {
                log.error("调用WCS出库接口：{},{}", jsonObject.get("msg").toString());
                throw new RuntimeException(jsonObject.get("msg").toString());
            }
            log.info("====================>" + jsonObject);
        }

        // finalWaveList holds the non-cancelled rows filtered earlier, so cancelled rows keep
        // their CANCEL status.
        finalWaveList.forEach(x -> x.setWaveStatus(WaveStatusEnum.FINISHED.getValue()));
        businOutWaveService.updateBatchById(finalWaveList);
        // The message tells the caller that both the pk and the lk route were used in this wave.
        if (lkOut.get() && pkOut.get()) {
            return Result.ok().msg("平库立库都出");
        }
        return Result.ok();
    }

    /**
     * Value holder for a creation date, a quantity, a storage type number and the ordering key
     * pori; calOutTy reads it. equals covers all four fields, and canEqual lets a subclass refuse
     * equality with this class.
     */
    public static class QtyStock {
        Date create;
        Long qty;
        int storckType;
        int pori;

        public Date getCreate() {
            return create;
        }

        public Long getQty() {
            return qty;
        }

        public int getStorckType() {
            return storckType;
        }

        public int getPori() {
            return pori;
        }

        public void setCreate(Date create) {
            this.create = create;
        }

        public void setQty(Long qty) {
            this.qty = qty;
        }

        public void setStorckType(int storckType) {
            this.storckType = storckType;
        }

        public void setPori(int pori) {
            this.pori = pori;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof BusinOutOrderSServiceImpl.QtyStock)) return false;
            final BusinOutOrderSServiceImpl.QtyStock other = (BusinOutOrderSServiceImpl.QtyStock) o;
            if (!other.canEqual(this)) return false;
            if (this.getStorckType() != other.getStorckType()) return false;
            if (this.getPori() != other.getPori()) return false;
            final Object this$qty = this.getQty();
            final Object other$qty = other.getQty();
            if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty)) return false;
            final Object this$create = this.getCreate();
            final Object other$create = other.getCreate();
            if (this$create == null ? other$create != null : !this$create.equals(other$create)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof BusinOutOrderSServiceImpl.QtyStock;
        }

        /**
         * Folds the fields in the same order as equals with multiplier 59, using 43 for a null
         * quantity or date, so objects that are equal also hash alike.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getStorckType();
            result = result * PRIME + this.getPori();
            final Object $qty = this.getQty();
            result = result * PRIME + ($qty == null ? 43 : $qty.hashCode());
            final Object $create = this.getCreate();
            result = result * PRIME + ($create == null ? 43 : $create.hashCode());
            return result;
        }

        public String toString() {
            return "BusinOutOrderSServiceImpl.QtyStock(create=" + this.getCreate() + ", qty=" + this.getQty() + ", storckType=" + this.getStorckType() + ", pori=" + this.getPori() + ")";
        }
    }


    /**
     * Sorts the given list in place by pori, lowest first, and returns a one-element list with the
     * first entry whose quantity is strictly above qty. For entries of pori 2 with 5 and pori 1
     * with 10, and qty 7, the pori-1 entry holding 10 is chosen. If no entry exceeds qty,
     * Optional.get throws NoSuchElementException.
     */
    private List<QtyStock> calOutTy(long qty, List<QtyStock> qtyStockList) {
        List<QtyStock> result = new ArrayList<>();


        qtyStockList.sort(new Comparator<QtyStock>() {
            @Override
            public int compare(QtyStock o1, QtyStock o2) {
                return o1.pori - o2.pori;
            }
        });

        Optional<QtyStock> first = qtyStockList.stream().filter(q -> q.qty > qty).findFirst();

        result.add(first.get());

        return result;
    }

    /**
     * Collects lots to cover qty for one line. With flag true the batch number comes from the
     * line's batch, with flag false from tempBatch; every batch row of the same goods with that
     * number is then used. Lots of the line's consignor, goods and branch with a non-zero quantity
     * and some free quantity are considered. The chosen lots and their batch details are appended
     * to the caller's stockLots and batchList.
     */
    private Result getSysStockLot(List<WCSSysBatch> batchList,
                                  BusinOutOrderDVo businOutOrderDVo,
                                  List<StockLot> stockLots, BigDecimal qty, int i, boolean flag, SysBatch tempBatch) {
        BigDecimal needQty = qty;
        List<SysBatch> batches;
        if (flag) {
            SysBatch batch = sysBatchService.getById(businOutOrderDVo.getBatchId());
            batches = sysBatchService.list(new LambdaQueryWrapper<SysBatch>()
                    .eq(SysBatch::getGoodId, businOutOrderDVo.getGoodId())
                    .eq(SysBatch::getBatchNo, batch.getBatchNo())
            );
            if (batches.size() == 0) {
                return Result.err("无批号信息");
            }
        } else {
            SysBatch batch = sysBatchService.getById(tempBatch.getId());
            batches = sysBatchService.list(new LambdaQueryWrapper<SysBatch>()
                    .eq(SysBatch::getGoodId, businOutOrderDVo.getGoodId())
                    .eq(SysBatch::getBatchNo, batch.getBatchNo())
            );
            if (batches.size() == 0) {
                return Result.err("无批号信息");
            }
        }


        List<StockLot> stockLotLocation = stockLotService.list(
                new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getConsignorId, businOutOrderDVo.getConsignorId())
                        //获取订单对应批次与数量
                        .in(StockLot::getBatchId, batches.stream().map(SysBatch::getId).collect(Collectors.toList()))
                        .eq(StockLot::getGoodId, businOutOrderDVo.getGoodId())
                        .eq(StockLot::getBranchId, businOutOrderDVo.getBranchId())
                        //过滤库存为0的
                        .ne(StockLot::getQuantity, BigDecimal.ZERO)
        );
        //过滤库存锁定
        stockLotLocation = stockLotLocation.stream().filter(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
        // The totals use longValue, so fractional quantities are truncated. When the demand
        // exceeds the total minus the locked quantity, an error naming the line index i is
        // returned.
        BigDecimal sum = BigDecimal.valueOf(stockLotLocation.stream().mapToLong(x -> x.getQuantity().longValue()).sum());
        BigDecimal outLock = BigDecimal.valueOf(stockLotLocation.stream().mapToLong(x -> x.getOnlockOutQuantity().longValue()).sum());
        if (needQty.compareTo(sum.subtract(outLock)) > 0) {
            log.info("行号为" + i + "商品" + businOutOrderDVo.getGoodNo() + "库存数量不足");
            return Result.err("行号为" + i + "商品" + businOutOrderDVo.getGoodNo() + "库存数量不足");
        }
        // Greedy fill in query order. A lot with less free quantity than still needed is taken
        // whole and reduces the need; the first lot that covers the rest is taken and ends the
        // loop. Example: a need of 50 with free quantities 20 and then 40; the first lot leaves
        // 30, and the second covers it.
        for (StockLot stockLot : stockLotLocation) {
            BigDecimal quantity = stockLot.getQuantity().subtract(stockLot.getOnlockOutQuantity());
            if (quantity.compareTo(needQty) <= -1) {
                stockLots.add(stockLot);
                SysBatch byId = sysBatchService.getById(stockLot.getBatchId());
                WCSSysBatch wcsSysBatch = new WCSSysBatch();
                wcsSysBatch.setBatchNo(byId.getBatchNo());
                wcsSysBatch.setProductionDate(byId.getProductionDate());
                wcsSysBatch.setExpiredDate(byId.getExpiredDate());
                batchList.add(wcsSysBatch);
                needQty = needQty.subtract(quantity);
            } else {
                stockLots.add(stockLot);
                SysBatch byId = sysBatchService.getById(stockLot.getBatchId());
                WCSSysBatch wcsSysBatch = new WCSSysBatch();
                wcsSysBatch.setBatchNo(byId.getBatchNo());
                wcsSysBatch.setProductionDate(byId.getProductionDate());
                wcsSysBatch.setExpiredDate(byId.getExpiredDate());
                batchList.add(wcsSysBatch);
                break;
            }
        }
        return null;
    }

    /**
     * Runs allocation and packaging for each header with the given lines. One pick order code is
     * drawn per call and passed with every header. goodsNumber counts distinct goods over all the
     * given lines, not only the header's own. A header whose step fails is set to ABNORMAL and
     * saved while the others continue; gridNum rises by one per success.
     */
    private void doPickOrder(String waveCode, String stockMode, List<BusinOutOrderDVo> orderDList, List<BusinOutOrderSVo> voList, String priorityOrders) {
        String pickOrderId = getCode(SecurityUtils.getCurrentBranchId());
        long gridNum = 1;
        for (BusinOutOrderSVo orderS : voList) {
            List<BusinOutOrderDVo> dList = orderDList.stream().filter(x -> x.getOrderNo().equals(orderS.getOrderNo())).collect(Collectors.toList());
            List<Long> goodsLst = orderDList.stream().map(BusinOutOrderD::getGoodId).distinct().collect(Collectors.toList());//不同商品的数量
            orderS.setTotalCaseQry(calcTotalCaseQryVo(dList));
            orderS.setGoodsNumber(goodsLst.size());
            orderS.setCombineNumber(orderS.getTotalCaseQry().add(calcCombineNumber(dList)));
            Result<Boolean> result = handlePlatformStockPackageV2(
                    waveCode,
                    stockMode,
                    dList,
                    orderS,
                    priorityOrders,
                    pickOrderId,
                    gridNum
            );
            if (!Result.isOk(result)) {
                log.warn("订单号 {} 没有通过生成拣货任务", orderS.getOrderNo());
                orderS.setOrderStatus(OutOrderStatusEnum.ABNORMAL.getValue());
                this.updateById(orderS);
            } else {
                gridNum += 1;
            }
        }
    }

    /**
     * Variant that only allocates stock, through handlePlatformStockPackageV3. goodsNumber is the
     * header's own line count, and failed headers are set to ABNORMAL in the same way.
     */
    private void doPickOrderV2(String waveCode, String stockMode, List<BusinOutOrderDVo> orderDList, List<BusinOutOrderSVo> voList, String priorityOrders) {
        for (BusinOutOrderSVo orderS : voList) {
            List<BusinOutOrderDVo> dList = orderDList.stream().filter(x -> x.getOrderNo().equals(orderS.getOrderNo())).collect(Collectors.toList());
            orderS.setTotalCaseQry(calcTotalCaseQryVo(dList));
            orderS.setGoodsNumber(dList.size());
            orderS.setCombineNumber(orderS.getTotalCaseQry().add(calcCombineNumber(dList)));
            Result<Boolean> result = handlePlatformStockPackageV3(
                    waveCode,
                    stockMode,
                    dList,
                    orderS,
                    priorityOrders
            );
            if (!Result.isOk(result)) {
                log.warn("订单号 {} 没有通过生成拣货任务", orderS.getOrderNo());
                orderS.setOrderStatus(OutOrderStatusEnum.ABNORMAL.getValue());
                this.updateById(orderS);
            }
        }
    }

    /**
     * 判断暂存区分配
     */
    private Result<Boolean> handlePlatformStockPackage(String waveCode, List<PlatformTypeNumber> platformTypeNumbers
            , String maxNumber, String stockMode, Long branchId, List<BusinOutOrderDVo> orderDList, BusinOutOrderSVo orderS, String priorityOrders, Boolean checkPlatform, BigDecimal zzxVolume, Boolean packageTask) {
        // With checkPlatform set, the company's staging platforms are checked first. A company
        // without locked platforms goes through findTempPlatform; one with locked platforms must
        // fit findPlatformByOnLock, with maxNumber parsed as an int. A failure saves the returned
        // exception tagged with the wave code and ends the call. Stock is allocated next, and its
        // exceptions are saved the same way on failure. On success with packageTask set, a package
        // task is built under a new pick order code and the header moves to RWKSQ.
        log.info("checkPlatform = {}", checkPlatform);
        if (checkPlatform) {
            List<BusinOnlockPlatform> onlockPlatformList = businOnlockPlatformService.queryByCompanyId(orderS.getCompanyId(), branchId);
            if (CollectionUtils.isEmpty(onlockPlatformList)) {
                //查看当前有没有商品在暂存区
                Result<BusinOutException> result = businOnlockPlatformService
                        .findTempPlatform(
                                orderS,
                                orderDList, platformTypeNumbers,
                                Integer.parseInt(maxNumber),
                                null
                        );
                if (!Result.isOk(result)) {
                    log.warn("此客户没有订单分配过暂存位 result = {}", result);
                    BusinOutException data = result.getData();
                    data.setWaveCode(waveCode);
                    businOutExceptionService.save(data);
                    return Result.err().msg(data.getMsg());
                }
            } else {
                //已有暂存区分配过，后续波次都需要分配到这个暂存区
                Result<BusinOutException> result = businOnlockPlatformService.findPlatformByOnLock(
                        orderS,
                        orderDList,
                        platformTypeNumbers,
                        Integer.parseInt(maxNumber),
                        onlockPlatformList
                );
                if (!Result.isOk(result)) {
                    log.warn("此客户存在订单分配过暂存位 result = {}", result);
                    BusinOutException data = result.getData();
                    data.setWaveCode(waveCode);
                    businOutExceptionService.save(data);
                    return Result.err().msg(data.getMsg());
                }
            }
            log.info("已通过暂存区 orderS = {}", orderS);
        }
        Result<List<BusinOutException>> result = stockLotService.findStockLot(orderS, orderDList, stockMode, priorityOrders);
        if (!Result.isOk(result)) {
            log.warn("寻找库存 result = {}", result);
            List<BusinOutException> data = result.getData();
            data.forEach(x -> x.setWaveCode(waveCode));
            businOutExceptionService.saveBatch(data);
            return Result.err();
        } else {
            String pickOrderId = getCode(SecurityUtils.getCurrentBranchId());
            log.info("已通过库存预占 orderS = {}", orderS);
            if (packageTask) {
                //打包任务
                businOutPickDTempService.packageTaskV2(orderS, pickOrderId, 0L);
                //生成拣货任务
                orderS.setOrderStatus(OutOrderStatusEnum.RWKSQ.getValue());
                this.updateById(orderS);
            }
        }
        return Result.ok();
    }

    /**
     * Allocates stock for the header's given lines; on failure, each returned exception is saved
     * with the wave code and an error is returned. On success the package task is built with the
     * fixed figure 9999 and the header moves to RWKSQ.
     */
    private Result<Boolean> handlePlatformStockPackageV2(String waveCode, String stockMode, List<BusinOutOrderDVo> orderDList, BusinOutOrderSVo orderS, String priorityOrders, String pickOrderId, long gridNum) {
        Result<List<BusinOutException>> result = stockLotService.findStockLot(orderS, orderDList, stockMode, priorityOrders);
        if (!Result.isOk(result)) {
            log.warn("寻找库存 result = {}", result);
            List<BusinOutException> data = result.getData();
            data.forEach(x -> x.setWaveCode(waveCode));
            businOutExceptionService.saveBatch(data);
            return Result.err();
        }
        log.info("已通过库存预占 orderS = {}", orderS);
        businOutPickDTempService.packageTask(orderS, new BigDecimal("9999"));
        orderS.setOrderStatus(OutOrderStatusEnum.RWKSQ.getValue());
        this.updateById(orderS);
        return Result.ok();
    }

    /**
     * Allocation only: the same findStockLot call and exception recording, with no package task
     * and no status change.
     */
    private Result<Boolean> handlePlatformStockPackageV3(String waveCode, String stockMode, List<BusinOutOrderDVo> orderDList, BusinOutOrderSVo orderS, String priorityOrders) {
        Result<List<BusinOutException>> result = stockLotService.findStockLot(orderS, orderDList, stockMode, priorityOrders);
        if (!Result.isOk(result)) {
            log.warn("寻找库存 result = {}", result);
            List<BusinOutException> data = result.getData();
            data.forEach(x -> x.setWaveCode(waveCode));
            businOutExceptionService.saveBatch(data);
            return Result.err();
        }
        return Result.ok();
    }


    @Override
    public Result<List<BusinOutOrderSVo>> chooseLocationOrderList(Long id) {
        List<BusinOutOrderSVo> businOutOrderSVo = baseMapper.queryOrderSBySId(id);
        return Result.ok().data(businOutOrderSVo);
    }

    /**
     * Re-runs allocation and packaging for one order. The lines, the header and stock_mode are
     * checked first. The header is turned into a view object with totals from its lines and passed
     * to handlePlatformStockPackageV2 with grid number 0. An allocation failure is logged and
     * still answered with ok; by then V2 has saved the exceptions.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> handleException(OrderNoBo bo, String waveCode, Boolean checkPlatform) {
        String orderNo = bo.getOrderNo();
        Result<List<BusinOutOrderDVo>> listResult = businOutOrderDService.getListByOrderNo(orderNo);
        if (!Result.isOk(listResult) || listResult.getData() == null) {
            return Result.err().msg("订单明细不存在");
        }
        List<BusinOutOrderDVo> outOrderDList = listResult.getData();
        if (CollectionUtils.isEmpty(outOrderDList)) {
            return Result.err().msg("订单明细不存在");
        }
        BusinOutOrderS orderS = this.getOne(new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getOrderNo, orderNo));
        if (orderS == null) {
            return Result.err().msg("订单不存在");
        }
        String stockMode = sysParameterService.selectConfigByKey("stock_mode");
        if (StringUtils.isBlank(stockMode) || !StringUtils.isNumeric(stockMode) || StockPreUseModeEnum.getStockPreUseModeEnum(stockMode) == null) {
            return Result.err().msg("出库预占模式未配置");
        }
        BusinOutOrderSVo vo = BeanMapperUtils.map(orderS, BusinOutOrderSVo.class);
        vo.setTotalCaseQry(calcTotalCaseQryVo(outOrderDList));
        vo.setGoodsNumber(outOrderDList.size());
        vo.setCombineNumber(vo.getTotalCaseQry().add(calcCombineNumber(outOrderDList)));
        String pickOrderId = getCode(SecurityUtils.getCurrentBranchId());
        String priorityOrders = sysParameterService.selectConfigByKey("no_package_priority_orders");
        Result<Boolean> result = handlePlatformStockPackageV2(waveCode, stockMode, outOrderDList, vo, priorityOrders, pickOrderId, 0L);
        if (!Result.isOk(result)) {
            log.error("已处理已生成其他异常 result = {}", result);
            return Result.ok();
        }
        return Result.ok();
    }

    /**
     * Maps headers to view objects with hutool. When the input is a PageHelper Page, a new Page
     * receives the page's properties and the mapped items, so the paging totals survive the
     * conversion.
     */
    private List<BusinOutOrderSVo> entity2Vo(Collection<BusinOutOrderS> collection) {
        List<BusinOutOrderSVo> vos = collection.stream().map(item -> BeanUtil.toBean(item, BusinOutOrderSVo.class))
                .collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BusinOutOrderS> page = (Page<BusinOutOrderS>) collection;
            Page<BusinOutOrderSVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(vos);
            vos = pageVo;
        }
        return vos;
    }

    /**
     * Sets the status on every header row with the given order number through a template that
     * carries only the status.
     */
    public void updateOrderStatus(String orderNo, String orderStatus) {
        BusinOutOrderS orderS = new BusinOutOrderS();
        orderS.setOrderStatus(orderStatus);
        this.update(orderS, new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getOrderNo, orderNo));
    }

    public BusinOutOrderS getOrderByOrderNo(String orderNo) {
        return this.getOne(new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getOrderNo, orderNo));
    }

    /**
     * 对接出库
     */
    @Override
    @Transactional
    public Result<Boolean> issue(IssueVo vo) {
        // Creates an outbound order from an external request. The header is checked and filled,
        // then saved unless an order with the same number exists; each line is checked against
        // available stock before it is saved. Header errors return before any write. Line quantity
        // errors mark the transaction rollback-only, so the header save is undone; other line
        // errors throw RuntimeException, which also rolls back.
        BusinOutOrderIssueSVO businOutOrderSVo = vo.getBusinInOrderS();
        BusinOutOrderS businOutOrderS = new BusinOutOrderS();
        BeanUtil.copyProperties(businOutOrderSVo, businOutOrderS);
        //业主id
        if (businOutOrderS.getConsignorId() == null) {
            return Result.err("请选择业主");
        }

        //部门id
        if (businOutOrderS.getDeptId() == null) {
            return Result.err("请选择部门");
        }
        //发货客户
        if (businOutOrderS.getCompanyId() == null) {
            return Result.err("请选择发货客户");
        }
        //操作员
        if (businOutOrderSVo.getUserBuyer() == null) {
            return Result.err("请选择操作员");
        }
        //单据类型
        if (businOutOrderSVo.getOrderType() == null) {
            return Result.err("请选择单据类型");
        }
        //仓库id
        String branchCode = businOutOrderSVo.getBranchCode();
        BaseBranch baseBranch = null;
        // A branch code, when sent, must name an existing branch; otherwise the current user's
        // branch is used further down.
        if (StringUtils.isNotBlank(branchCode)) {
            baseBranch = baseBranchService.getOne(new LambdaQueryWrapper<BaseBranch>().eq(BaseBranch::getBranchCode, branchCode));
            if (baseBranch == null) {
                return Result.err("仓库不存在");
            }
            businOutOrderS.setBranchId(baseBranch.getId());
        }

        // The operator name must match at least one user of the current branch; the first match's
        // nickname is stored as the salesman.
        List<SysUser> sysUsers = iSysUserService.loginByUserNameAndBranchId(businOutOrderSVo.getUserBuyer(), SecurityUtils.getCurrentBranchId());
        businOutOrderS.setUserSalesman(sysUsers.get(0).getNickName());
        businOutOrderS.setDeliverMode(StringUtils.isBlank(businOutOrderSVo.getDeliverMode()) ? "1" : businOutOrderSVo.getDeliverMode());
        businOutOrderS.setDeliverDate(businOutOrderSVo.getArrivalDate());//到货时间
        businOutOrderS.setOrderNo(businOutOrderSVo.getOrderNo());
        businOutOrderS.setOrderDate(new Date());
        businOutOrderS.setOrderMode(OutOrderModeEnum.ZT.getValue());
        // New orders always start as own-pickup (ZT) orders in INIT status.
        businOutOrderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());

        String sourceOrderNo = businOutOrderSVo.getOrderNo();

        // A blank source order number is stored as a single space.
        if (businOutOrderS.getSourceOrderNo() == null || "".equals(businOutOrderS.getSourceOrderNo())) {
            businOutOrderS.setSourceOrderNo(" ");
        } else {
            sourceOrderNo = businOutOrderS.getSourceOrderNo();
            businOutOrderS.setSourceOrderNo(sourceOrderNo);
        }
        businOutOrderS.setOrderType(businOutOrderSVo.getOrderType());
        if (StringUtils.isNotBlank(businOutOrderSVo.getWaybillCode())) {
            businOutOrderS.setGetstatustb(GetStatusTbEnum.YES.getValue());
        }
        // A blank order number is replaced by one from GetNoUtils.getCKNo; the lines below take
        // the header's final number.
        businOutOrderS.setOrderNo(StringUtils.isBlank(businOutOrderSVo.getOrderNo()) ? GetNoUtils.getCKNo() : businOutOrderSVo.getOrderNo());
        businOutOrderS.setBranchId(StringUtils.isBlank(businOutOrderSVo.getBranchCode()) ? SecurityUtils.getCurrentBranchId() : baseBranch.getId());
        businOutOrderS.setCreateTime(new Date());
        businOutOrderS.setUpdateTime(new Date());
        businOutOrderS.setPriority("1");

        businOutOrderS.setCompanyRemark(" ");
        businOutOrderS.setShipingAddress("-");
        businOutOrderS.setShipingPerson(businOutOrderSVo.getUserBuyer());
        businOutOrderS.setShipingTel("-");
        businOutOrderS.setDeliverDate(new Date());
        // The existence check uses the number from the request. An existing header is kept without
        // being updated, and lines are still added to it.
        BusinOutOrderS businOutOrderS11 = queryByOrderNo(businOutOrderSVo.getOrderNo());
        if (businOutOrderS11 == null) {
            this.save(businOutOrderS);
        }

        List<BusinOutOrderIssueDVo> businOutOrderDList = vo.getBusinOutOrderDList();
        for (int i = 0; i < businOutOrderDList.size(); i++) {
            BusinOutOrderIssueDVo businOutOrderIssueDVo = businOutOrderDList.get(i);
            BusinOutOrderD businOutOrderD = new BusinOutOrderD();
            BeanUtil.copyProperties(businOutOrderIssueDVo, businOutOrderD);
            // The quantity must print as a positive whole number, with an optional plus sign. 5
            // passes, while 0, 5.0 (BigDecimal keeps its scale) and a null quantity, printed as
            // "null", fail.
            String input = String.valueOf(businOutOrderD.getQty());
            String regex = "^\\+?[1-9][0-9]*$";
            boolean isMatch = Pattern.matches(regex, input);
            if (!isMatch) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return Result.err("行明细为" + (i + 1) + "的订单数量异常");
            }
            // compareTo below 1 means zero or negative.
            if (businOutOrderD.getQty().compareTo(BigDecimal.ZERO) < 1) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return Result.err("行明细为" + (i + 1) + "的订单数量异常");
            }

            String goodsNo = businOutOrderIssueDVo.getGoodNo();
            BaseGoods goods = null;
            if (StringUtils.isNotBlank(goodsNo)) {
                goods = baseGoodsService
                        .getOne(new LambdaQueryWrapper<BaseGoods>()
                                .eq(BaseGoods::getGoodNo, goodsNo));
                if (goods == null) {
                    throw new RuntimeException("行id为" + (i + 1) + "数据商品不存在");
                }
                businOutOrderD.setGoodId(goods.getId());
            }

            // The piece quantity is reset to zero here and recomputed from the package split
            // further down.
            businOutOrderD.setPieceQty(BigDecimal.ZERO);
            if (businOutOrderD.getQty() == null || businOutOrderD.getPieceQty() == null) {
                throw new RuntimeException("请输入" + (i + 1) + "行明细的整件数量或零散数量");
            }

            BigDecimal qty = businOutOrderD.getQty();
            //输入的格式正确，检测其他信息


            if (businOutOrderIssueDVo.getPackageQty() == null) {
                // Without a package quantity in the request, the goods' value is used, converted
                // to a long.
                businOutOrderIssueDVo.setPackageQty(goods.getPackageQty().longValue());
            }
            BigDecimal packageQty = new BigDecimal(businOutOrderIssueDVo.getPackageQty());
            //批次处理
            List<SysBatch> batches = sysBatchService.list(new LambdaQueryWrapper<SysBatch>().eq(SysBatch::getGoodId, goods.getId()));

            // With a batch number, only matching batch rows count and the line takes the first
            // one's id; without one, every batch of the goods is used.
            if (StringUtils.isNotEmpty(businOutOrderIssueDVo.getBatchNo())) {
                batches = sysBatchService.list(new LambdaQueryWrapper<SysBatch>()
                        .eq(SysBatch::getGoodId, goods.getId())
                        .eq(SysBatch::getBatchNo, businOutOrderIssueDVo.getBatchNo())
                );
                businOutOrderD.setBatchId(batches.get(0).getId());
            }


            if (batches.size() == 0) {
                throw new RuntimeException("行号为" + (i + 1) + "的商品无批号信息");
            }


            // Stock lots of the goods, for those batches, in the header's branch and for the
            // line's consignor must exist.
            List<StockLot> list = stockLotService.list(new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getGoodId, businOutOrderD.getGoodId())
                    .in(StockLot::getBatchId, batches.stream().map(SysBatch::getId).collect(Collectors.toList()))
                    .eq(StockLot::getBranchId, businOutOrderS.getBranchId())
                    .eq(StockLot::getConsignorId, businOutOrderD.getConsignorId())
            );
            if (list.size() == 0) {
                throw new RuntimeException("行号为" + (i + 1) + "的商品无库存记录");
            }
            BigDecimal quantity = list.stream().map(StockLot::getQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal onlockOutQuantity = list.stream().map(StockLot::getOnlockOutQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);

            //判断可销售库存是否满足
            Integer poolNum = businOutOrderDService.getOrderPoolNum(baseBranch == null ? SecurityUtils.getCurrentBranchId() : baseBranch.getId(), businOutOrderD.getConsignorId(), goods.getId(), businOutOrderD.getBatchId());
            if (poolNum == null) {
                poolNum = 0;
            }

            BigDecimal ksykcNum = quantity.subtract(onlockOutQuantity).subtract(new BigDecimal(poolNum));
            if (qty.compareTo(ksykcNum) > 0) {
                throw new RuntimeException("行号为" + (i + 1) + "的商品出库数量大于可出库数量,可能已被他人索取，请刷新页面重试");
            }
            //设置批号信息
            Long batchId = businOutOrderD.getBatchId();
            // With a batch id, the line copies the batch's number and its production and expiry
            // dates.
            if (batchId != null) {
                SysBatch byId = sysBatchService.getById(batchId);
                businOutOrderD.setBatchNo(byId.getBatchNo());
                businOutOrderD.setExpiredDate(byId.getExpiredDate());
                businOutOrderD.setProductionDate(byId.getProductionDate());
            }
            businOutOrderD.setQty(qty);

            businOutOrderD.setActualQty(businOutOrderD.getQty());
            businOutOrderD.setPriority("1");
            businOutOrderD.setDeptId(businOutOrderS.getDeptId());

            // Example: a qty of 25 in packs of 10 gives 2 cases and 5 pieces, stored both as the
            // ordered and as the actual figures.
            BigDecimal[] results = businOutOrderD.getQty().divideAndRemainder(packageQty);
            log.info(results[0] + "");
            log.info(results[1] + "");
            businOutOrderD.setCaseQty(results[0]);
            businOutOrderD.setPieceQty(qty.subtract(results[0].multiply(packageQty)));

            businOutOrderD.setActualCaseQty(results[0]);
            businOutOrderD.setActualPieceQty(qty.subtract(results[0].multiply(packageQty)));
            businOutOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());
            // Line ids follow the request order, starting at 1.
            businOutOrderD.setLineId(i + 1L);
            businOutOrderD.setSId(businOutOrderS.getId());
            //订单号之与总单号一致
            businOutOrderD.setOrderNo(businOutOrderS.getOrderNo());
            businOutOrderD.setBranchId(businOutOrderS.getBranchId());
            businOutOrderD.setCreateBy(businOutOrderSVo.getCreateBy());
            businOutOrderD.setUpdateBy(businOutOrderSVo.getUpdateBy());
            // When the header was not saved because it already existed, its id can be unset, so
            // the existing header's id is used.
            if (businOutOrderD.getSId() == null) {
                businOutOrderD.setSId(businOutOrderS11.getId());
            }
            businOutOrderDService.save(businOutOrderD);
        }

        return Result.ok();
    }

    /**
     * PDA集货指定订单列表
     */
    @Override
    public List<OrderDListVo> queryInOrderList(OrderDListQueryBo bo) {
        return baseMapper.queryInOrderList(bo);
    }

    /**
     * Like queryList but over V2 objects. An empty result returns a new empty list, and totals use
     * a goods lookup per line (tag true).
     */
    @Override
    @DataScopeConsignor(consignorAlias = "os", branchAlias = "os")
    public List<BusinOutOrderSVoV2> queryListV2(BusinOutOrderSQueryBoV2 bo) {
        bo.setBranchId(SecurityUtils.getCurrentBranchId());
        bo.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
        List<BusinOutOrderSVoV2> businOutOrderSVoV2s = baseMapper.queryListV2(bo);
        if (BeanUtil.isEmpty(businOutOrderSVoV2s) || businOutOrderSVoV2s.size() <= 0) {
            return new ArrayList<>();
        }
        List<String> orderNos = businOutOrderSVoV2s.stream().map(BusinOutOrderS::getOrderNo).collect(Collectors.toList());
        List<BusinOutOrderD> orderDList = businOutOrderDService.getOrderDListByOrderNos(orderNos);
        setTotalCaseAndCombineNumberV2(businOutOrderSVoV2s, orderDList, true);
        return businOutOrderSVoV2s;
    }

    @Override
    @DataScopeConsignor(consignorAlias = "os", branchAlias = "os")
    public Result<BusinOutOrderStatisticsVo> getOrderStatisticsV2(BusinOutOrderSQueryBoV2 bo) {
        BusinOutOrderStatisticsVo vo = new BusinOutOrderStatisticsVo();
        bo.setBranchId(SecurityUtils.getCurrentBranchId());
        bo.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
        // Paging fields are cleared so that the counts cover all matching INIT orders. Totals are
        // filled without goods lookups (tag false), and the normal and supplement counts come from
        // the inner check and pick header services.
        bo.setPageNum(null);
        bo.setPageSize(null);
        List<BusinOutOrderSVoV2> result = baseMapper.queryListV2(bo);

        if (result == null || result.size() == 0) return Result.ok().data(vo);
        List<String> orderNos = result.stream().map(BusinOutOrderS::getOrderNo).collect(Collectors.toList());
        List<BusinOutOrderD> orderDList = businOutOrderDService.getOrderDListByOrderNos(orderNos);
        setTotalCaseAndCombineNumberV2(result, orderDList, false);
        vo.setTotalOrderNumber((int) result.stream().filter(x -> x.getOrderStatus().equals(OutOrderStatusEnum.INIT.getValue())).count());

        vo.setNormalOrderNumber(businOutInnerCheckService.statisticsNoFinishOrderNumber(bo));

        vo.setSupplementOrderNumber(businOutPickSService.statisticsSupplementOrderNumberV2(bo));
        vo.setOwnOrderNumber((int) result.stream().filter(x -> x.getOrderStatus().equals(OutOrderStatusEnum.INIT.getValue()) && x.getOrderMode().equals(OutOrderModeEnum.ZT.getValue())).count());
        vo.setAbnormalOrderNumber((int) result.stream().filter(x -> x.getOrderStatus().equals(OutOrderStatusEnum.ABNORMAL.getValue())).count());
        return Result.ok().data(vo);
    }

    @Override
    @DataScopeConsignor(consignorAlias = "os", branchAlias = "os")
    public List<BusinOutCancelOrderSVo> queryCancelList(BusinOutOrderSQueryBoV2 bo) {
        bo.setBranchId(SecurityUtils.getCurrentBranchId());
        List<BusinOutCancelOrderSVo> voList = baseMapper.queryCancelList(bo);
        if (voList.size() == 0) {
            return voList;
        }
        List<String> orderNos = voList.stream().map(BusinOutOrderS::getOrderNo).collect(Collectors.toList());
        List<BusinOutCancelOrder> businOutCancelOrders = iBusinOutCancelOrderService.queryList(orderNos);
        for (BusinOutCancelOrderSVo vo : voList) {
            // For each cancelled order, goodsNumber counts its cancel records and combineNumber
            // sums their quantities.
            List<BusinOutCancelOrder> cancelOrders = businOutCancelOrders.stream().filter(x -> x.getOrderNo().equals(vo.getOrderNo())).collect(Collectors.toList());
            vo.setGoodsNumber(cancelOrders.size());
            vo.setCombineNumber(cancelOrders.stream().map(BusinOutCancelOrder::getQty).reduce(BigDecimal.ZERO, BigDecimal::add));
        }
        return voList;
    }

    /**
     * Tolerates several headers with the same number by taking the newest by create time; returns
     * null when there is none.
     */
    @Override
    public BusinOutOrderS getByOrder(String orderNo) {
        List<BusinOutOrderS> list = this.list(new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getOrderNo, orderNo).orderByDesc(BusinOutOrderS::getCreateTime));
        if (list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * The value is matched against either the order number or the waybill code.
     */
    @Override
    public Result<BusinOutOrderS> getInfoSByOrderNo(String orderNo) {
        BusinOutOrderS one = this.getOne(new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getOrderNo, orderNo)
                .or().eq(BusinOutOrderS::getWaybillCode, orderNo));
        return Result.ok().data(one);
    }

    /**
     * Records a stock movement. The lot's fields are copied into a flow row whose id is cleared so
     * that a new row is inserted. The quantity is after minus before; for example, 50 before and
     * 30 after gives -20.
     */
    public void addStockFlow(
            StockLot stock, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType,
            String orderNo, Long orderLineId, String orderType
    ) {
        StockLotFlow stockLotFlow = BeanMapperUtils.map(stock, StockLotFlow.class);
        stockLotFlow.setId(null);
        stockLotFlow.setBusinessType(businessType);
        stockLotFlow.setOrderType(orderType);
        stockLotFlow.setOrderNo(orderNo);
        stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
        stockLotFlow.setQuantityBefore(quantityBefore);
        stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
        stockLotFlow.setQuantityAfter(quantityAfter);
        stockLotFlow.setCreateTime(new Date());
        stockLotFlow.setUpdateTime(new Date());
        stockLotFlowService.save(stockLotFlow);

    }

    /**
     * Draws a JHD pick order number for the branch; when the sequence service fails, the random
     * UUID remains the code.
     */
    public String getCode(Long branchId) {
        String code = UUID.randomUUID().toString();
        Result<String> result = iSysSeqManaService.generatorCode(
                NumberPreEnum.JHD.getValue(),
                NumberPreEnum.JHD.getType(),
                branchId
        );
        if (Result.isOk(result)) {
            code = result.getData();
        }
        return code;
    }

    /**
     * Sends the tunnel to the DPS exception-handling endpoint as a query parameter. The reply is
     * only logged, and ok is returned whatever it says.
     */
    @Override
    public Result<Boolean> checkDpsClose(String tunnel) {
        JSONObject jsonObject = dpsClient.doGet(DpsInterfaceEnums.EXCEPTIONHANDLING.getValue() +
                "?tunnel=" + tunnel);
        log.info("电子标签巷道内闭灯==========>" + JSON.toJSONString(jsonObject));
        return Result.ok();
    }

    @Override
    @Transactional
    public Result<Boolean> insertOrderS(BusinOutOrderD orderD) {
        // Wraps one line into an IssueVo and runs issue on it. The buyer is the current user's
        // nickname, company and consignor are the ones found for the current branch, and the
        // department is looked up by name. The package quantity comes from the goods matching both
        // goods number and figure number.
        IssueVo vo = new IssueVo();
        BusinOutOrderIssueSVO businInOrderS = new BusinOutOrderIssueSVO();
        //将BusinOutOrderD转BusinOutOrderIssueSVO
        BeanUtils.copyProperties(orderD, businInOrderS);
        //把当前操作人
        businInOrderS.setUserBuyer(SecurityUtils.getNickName());
        //设置到货方式
        businInOrderS.setArrivalMode("zt");
        //自动获取仓库id
        businInOrderS.setBranchId(SecurityUtils.getCurrentBranchId());
        //自动获取公司id
        BaseCompany baseCompany = iBaseCompanyService.getOne(new LambdaQueryWrapper<BaseCompany>().eq(BaseCompany::getBranchId, SecurityUtils.getCurrentBranchId()));
        businInOrderS.setCompanyId(baseCompany.getId());


        //自动获取业主id
        BaseConsignor baseConsignor = iBaseConsignorService.getOne(new LambdaQueryWrapper<BaseConsignor>().eq(BaseConsignor::getBranchId, SecurityUtils.getCurrentBranchId()));
        businInOrderS.setConsignorId(baseConsignor.getId());
        //部门id
        SysDept sysDept = iSysDeptService.selectSysDept(orderD.getDeptName());
        businInOrderS.setDeptId(sysDept.getDeptId());
        vo.setBusinInOrderS(businInOrderS);

        List<BusinOutOrderIssueDVo> businOutOrderDList = new ArrayList<>();
        BusinOutOrderIssueDVo busin = new BusinOutOrderIssueDVo();
        BeanUtils.copyProperties(orderD, busin);
        BaseGoods baseGoods = baseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNo, orderD.getGoodNo())
                .eq(BaseGoods::getFigureNumber, orderD.getFigureNumber())
        );

        busin.setBatchNo(orderD.getBatchNo());
        busin.setGoodNo(orderD.getGoodNo());
        busin.setConsignorId(baseConsignor.getId());

        busin.setPackageQty(baseGoods.getPackageQty().longValue());

        busin.setOrderNo(businInOrderS.getOrderNo());
        //把料号放进去
        busin.setFigureNumber(orderD.getFigureNumber());

        businOutOrderDList.add(busin);
        vo.setBusinOutOrderDList(businOutOrderDList);
        // The result of issue is returned, so an error from issue reaches the caller.
        return this.issue(vo);
    }

    /**
     * 批量出库单数据导入
     * 说明：
     * 1.订单不存在，创建订单主表及明细表数据
     * 2.订单存在，更新更新订单主表及明细表数据
     *
     * @param businOutOrderSList
     * @return
     */
    @Override
    @Transactional
    public boolean saveOrUpdateBatchListByJinDie(List<BusinOutOrderS> businOutOrderSList) {
        // Imports headers with their lines. A header whose order number is new is inserted, and
        // its lines are numbered after the current maximum line id. That maximum is re-read for
        // each line after the previous save, so a new order's lines get 1, 2, 3. An existing
        // header is updated under its stored id, and its lines go to saveOrUpdateBatchByJinDie.
        // Every call that completes returns true.
        log.info("param==>" + JSON.toJSONString(businOutOrderSList));
        businOutOrderSList.forEach(businOutOrderS -> {
            BusinOutOrderS getone = this.baseMapper.selectOne(new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getOrderNo, businOutOrderS.getOrderNo()));
            if (getone == null) {
                boolean save = this.save(businOutOrderS);
                if (save) {
                    businOutOrderS.getBusinOutOrderDList().forEach(businOutOrderD -> {
                        businOutOrderD.setSId(businOutOrderS.getId());
                        Long maxLineId = businOutOrderDService.getMaxLineId(businOutOrderS.getOrderNo());
                        if (maxLineId == null) {
                            businOutOrderD.setLineId(1L);
                        } else {
                            businOutOrderD.setLineId(maxLineId + 1L);
                        }
                        businOutOrderDService.save(businOutOrderD);
                    });
                }
            } else {
                // The stored id is copied onto the incoming header so that updateById targets the
                // existing row.
                businOutOrderS.setId(getone.getId());
                this.baseMapper.updateById(businOutOrderS);
                businOutOrderS.getBusinOutOrderDList().forEach(businOutOrderD -> {
                    businOutOrderD.setSId(businOutOrderS.getId());
                });
                businOutOrderDService.saveOrUpdateBatchByJinDie(businOutOrderS);
            }
        });
        return true;
    }

    @Override
    public List<QrCodeOutInfo> listQrCodeOutInfo(String orderNo) {
        return baseMapper.listQrCodeOutInfo(orderNo);
    }

    /**
     * Releases one unit of the goods with number KTD001 to WCS. The oldest lot with stock and no
     * inbound or outbound lock is taken. Its outbound lock is set to 1 so the next call skips it,
     * and one reserve-out task is posted. A reply code other than 200 throws and rolls the lock
     * back.
     */
    @RepeatSubmit
    @Override
    @Transactional
    public Result<Boolean> emptyStomp() {
        BaseGoods baseGoods = baseGoodsService.queryByGoodNo("KTD001");
        if (baseGoods == null) {
            return Result.err("空托跺err");
        }
        LambdaQueryWrapper<StockLot> stockLotLambdaQueryWrapper = new LambdaQueryWrapper<>();
        stockLotLambdaQueryWrapper.eq(StockLot::getGoodId, baseGoods.getId());
        stockLotLambdaQueryWrapper.eq(StockLot::getOnlockOutQuantity, 0);
        stockLotLambdaQueryWrapper.gt(StockLot::getQuantity, 0);
        stockLotLambdaQueryWrapper.eq(StockLot::getOnlockInQuantity, 0);
        stockLotLambdaQueryWrapper.orderByAsc(StockLot::getCreateTime).last("LIMIT 1");

        StockLot stockLot = stockLotService.getBaseMapper().selectOne(stockLotLambdaQueryWrapper);
        if (stockLot == null) {
            return Result.err("没有空托跺");
        }
        stockLot.setOnlockOutQuantity(new BigDecimal(1));
        stockLotService.updateById(stockLot);
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBo = AndPullOutTheLibrary(baseGoods, stockLot);
        log.info("空托跺出库====================>" + JSONObject.toJSONString(wcsReserveOutTaskBo));
        JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEOUTTASK.getPath(), JSONObject.toJSONString(wcsReserveOutTaskBo));
        if (!jsonObject.get("code").equals(200)) {
            throw new RuntimeException(jsonObject.get("msg").toString());
        }
        log.info("====================>" + jsonObject);
        return Result.ok().msg("出库成功");
    }

    /**
     * 空托跺出库结构体
     */
    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(BaseGoods goods, StockLot stockLot) {
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();
        WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
        bo.setOrderNo(UUID.randomUUID() + "");
        bo.setUpperOrderNo(UUID.randomUUID() + "");
        bo.setUpperOrderLineId(1);
        bo.setUpperOrderType(OrderOutType.KTDCK.getDesc());
        BaseLocation location = baseLocationService.getById(stockLot.getLocationId());
        bo.setBigLocation(location.getLocationCode());
        bo.setState("1");
        bo.setProductName(goods.getGoodName());
        bo.setClassify(goods.getClassify());
        bo.setSpecifications(goods.getSpecifications());
        bo.setUnit(goods.getUnit());

        BaseContainer baseContainer = iBaseContainerService.getById(stockLot.getContainerId());
        bo.setUpperContainerNo(baseContainer.getContainerCode());
        bo.setProductCode(goods.getGoodNo());
        bo.setProductNum(1L);
        bo.setProductCase(1);
        bo.setProductPiece(0);
        bo.setPriority(1L);
        SysBatch sysBatch = sysBatchService.getById(stockLot.getBatchId());
        bo.setLotno(sysBatch.getBatchNo());
        bo.setProductionDate(sysBatch.getProductionDate());
        bo.setExpiredDate(sysBatch.getExpiredDate());
        bo.setCreateBy(SecurityUtils.getUsername());
        wcsReserveOutTaskBoList.add(bo);
        return wcsReserveOutTaskBoList;
    }

    /**
     * Fills the DPS query data only when the pick line's location has type "gjk": tunnel, location
     * code, quantity, order number, pick line id and access flag 1. For any other location, or
     * none, an empty query object is returned.
     */
    public PdaBaseDpsQueryBo checkDpsRoadwayOpen(BusinOutPickD businOutPickDS) {
        BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getId, businOutPickDS.getLocationId())
        );
        PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
        if (baseLocation != null && "gjk".equals(baseLocation.getType())) {
            baseDpsQueryBo.setTunnel(baseLocation.getTunnel());
            baseDpsQueryBo.setLocationCode(baseLocation.getLocationCode());
            baseDpsQueryBo.setQuantity(businOutPickDS.getQty());
            baseDpsQueryBo.setUpperOrderNo(businOutPickDS.getOrderNo());
            baseDpsQueryBo.setUpperOrderLineId(businOutPickDS.getId());
            baseDpsQueryBo.setAccessFlag(1);
        }
        return baseDpsQueryBo;
    }
}
