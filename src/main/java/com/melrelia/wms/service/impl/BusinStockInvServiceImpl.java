/*
 * Manages stock-count rows, each a snapshot of one stock lot's book quantity to be checked against
 * a physical count. Rows are created from selected stock lots or from ERP count orders and share
 * one generated order number per order. They then move through statuses: init, then end on a match
 * or difference on a mismatch, then audit, then end on approval or back to init on rejection. Rows
 * at LTK storage locations must first have an outbound task sent through toLTKPD before counts can
 * be entered. Approval posts counts to the warehouse control system, updates stock through
 * stockLotService.updStockByInv and, when a dictionary flag allows, forwards the rows to ERP.
 */
package com.melrelia.wms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.wms.bo.BusinStockInvAddBo;
import com.melrelia.wms.bo.BusinStockInvEditBo;
import com.melrelia.wms.bo.BusinStockInvQueryBo;
import com.melrelia.wms.bo.BusinStockLockAuditBo;
import com.melrelia.wms.bo.BusinStockLockUserBo;
import com.melrelia.wms.bo.InventoryCheckReportBo;
import com.melrelia.wms.bo.PickConfirmReq;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.bo.pda.PdaBusinStockInvDetailBo;
import com.melrelia.wms.config.WmsConsignorIdConfig;
import com.melrelia.wms.constants.BusinessConstants;
import com.melrelia.wms.controller.msgforward.entity.receive.inventory.GetInventoryOrderBo;
import com.melrelia.wms.controller.msgforward.util.SendErpMsgUtil;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.BusinStockInvEnum;
import com.melrelia.wms.enums.InvStatusEnum;
import com.melrelia.wms.enums.InvTypeEnum;
import com.melrelia.wms.enums.InvWayEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.StorageTypeEnum;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.enums.YesAndNoEnum;
import com.melrelia.wms.mapper.BusinStockInvMapper;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinStockInvService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.unirset.UnirestClient;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.utils.ErpTempId;
import com.melrelia.wms.vo.BusinStockInvVo;
import com.melrelia.wms.vo.InventoryCheckReportVo;
import com.melrelia.wms.vo.StockLotVo;
import com.melrelia.wms.vo.pda.PdaBusinStockInvVo;
import com.melrelia.wms.vo.pda.PdaStockLotInvVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;

/**
 * 盘点表Service业务层处理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class BusinStockInvServiceImpl extends ServiceImpl<BusinStockInvMapper, BusinStockInv> implements IBusinStockInvService {
    private static final Logger log = LoggerFactory.getLogger(BusinStockInvServiceImpl.class);
    @Autowired
    private IStockLotService stockLotService;
    @Autowired
    private ISysSeqManaService sysSeqManaService;
    @Autowired
    private IBaseContainerService iBaseContainerService;
    @Autowired
    private IBaseGoodsService iBaseGoodsService;
    @Autowired
    private IBaseLocationService iBaseLocationService;
    @Autowired
    private IStockLotFlowService iStockLotFlowService;
    @Autowired
    private WmsConsignorIdConfig wmsConsignorIdConfig;
    @Autowired
    private IBaseConsignorService iBaseConsignorService;

    @Autowired
    private UnirestClient unirestClient;

    @Autowired
    private ISysBatchService sysBatchService;

    /**
     * Posts JSON to warehouse control endpoints; every caller in this class treats any reply whose
     * "code" is not the number 200 as a failure and throws.
     */
    @Autowired
    private WMSUnirestClient wmsUnirestClient;

    /**
     * Used only by auditConfirm, on approval when its tag argument is true and the ERP dictionary
     * flag is above zero.
     */
    @Resource
    private SendErpMsgUtil sendErpMsgUtil;

    /**
     * Read in auditConfirm for the "toErpFalg" dictionary value that switches the ERP upload on.
     */
    @Autowired
    private ISysDictDataService sysDictDataService;

    @Override
    @DataScopeConsignor(consignorAlias = "si")
    public List<BusinStockInvVo> queryList(BusinStockInvQueryBo bo) {
        // The mapper query is limited to the caller's consignors through the annotation's "si"
        // alias. Each row is then adjusted in place before return.
        List<BusinStockInvVo> list = baseMapper.queryList(bo);
        for (BusinStockInvVo vo : list) {
            // 明盘时按作业方式拆分箱数和件数
            if (InvWayEnum.open.getValue().equals(vo.getInvWay())) {
                // 整件盘点
                if (TaskModeEnum.WHOLE.getValue().equals(vo.getTaskmode())) {
                    // With a pack size of 12 and a quantity of 25, this gives 2 cases and 0
                    // pieces. The remainder of 1 piece is not shown in whole-case mode. A pack
                    // size of zero makes BigDecimal throw ArithmeticException, as it does in the
                    // other branches.
                    vo.setCaseQty(vo.getQuantity().divideToIntegralValue(vo.getPackageQty()));
                    vo.setPieceQty(BigDecimal.ZERO);
                } else if (TaskModeEnum.PIECE.getValue().equals(vo.getTaskmode())) {
                    // 拆零盘点
                    vo.setPieceQty(vo.getQuantity());
                    vo.setCaseQty(BigDecimal.ZERO);
                } else {
                    // 默认
                    vo.setCaseQty(vo.getQuantity().divideAndRemainder(vo.getPackageQty())[0]);
                    vo.setPieceQty(vo.getQuantity().divideAndRemainder(vo.getPackageQty())[1]);
                }
            } else if (InvWayEnum.close.getValue().equals(vo.getInvWay())) {
                // 非明盘方式 数量置为0
                vo.setQuantity(BigDecimal.ZERO);
            }
        }
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinStockInvAddBo bo) {
        // The count type must be non-null. An empty-location type returns an error at once,
        // because that type is only meant to be printed.
        if (bo.getInvType().equals(InvTypeEnum.KHW.getValue())) {
            return Result.err().msg("空货位仅调用打印功能不生成盘点表的数据");
        }
        Long branchId = SecurityUtils.getCurrentBranchId();
        String username = SecurityUtils.getUsername();
        // One order number is generated per call, and every row created below shares it.
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.PD.getValue(),NumberPreEnum.PD.getType(), branchId);
        if (!Result.isOk(result)) {
            return Result.err().msg(result.getMsg());
        }
        List<BusinStockInv> addList = new ArrayList<>();
        // Each stock id yields one row holding the lot's book quantity, with zeroed counted values
        // and init status. A duplicate id yields a duplicate row. An id whose stock is missing
        // aborts the whole call before anything is saved.
        for (Long stockId : bo.getStockIds()) {
            StockLotVo stockLot = stockLotService.queryByStockId(stockId);
            if (stockLot == null) {
                return Result.err().msg("库存不存在");
            }
            BusinStockInv inv = new BusinStockInv();
            inv.setInvOrderNo(result.getData());
            inv.setConsignorId(stockLot.getConsignorId());
            inv.setLocationId(stockLot.getLocationId());
            inv.setGoodId(stockLot.getGoodId());
            inv.setBatchId(stockLot.getBatchId());
            inv.setQuantity(stockLot.getQuantity());
            inv.setInvQty(BigDecimal.ZERO);
            inv.setInvCase(BigDecimal.ZERO);
            inv.setInvPiece(BigDecimal.ZERO);
            inv.setOrderUser(username);
            inv.setInvStatus(InvStatusEnum.init.getValue());
            inv.setInvType(bo.getInvType());
            inv.setInvWay(bo.getInvWay());
            inv.setStatus(stockLot.getStatus());
            inv.setBranchId(stockLot.getBranchId());
            inv.setContainerId(stockLot.getContainerId());
            addList.add(inv);
        }
        saveBatch(addList);
        return Result.ok();
    }

    @Override
    public Result<Boolean> cancel(List<Long> ids) {
        List<BusinStockInv> businStockInvs = listByIds(ids);
        // A size mismatch means at least one requested id has no row, and the call rejects the
        // whole list.
        if (businStockInvs.size() != ids.size()) {
            return Result.err().msg("存在数据不存在");
        }
        // All rows are checked before any write, so the first rejected row leaves every row
        // unchanged.
        for (BusinStockInv stockInv : businStockInvs) {
            // 立库点位的任务不能直接取消
            BaseLocation baseLocation = iBaseLocationService.getById(stockInv.getLocationId());
            // The location's numeric storage type is turned into a string to compare with the enum
            // value. LTK rows cannot be cancelled here and must be rejected through auditConfirm
            // instead. A missing location raises NullPointerException.
            if (StorageTypeEnum.LTK.getValue().equals(baseLocation.getStorageType() + "")) {
                return Result.err().msg("该任务是立库任务请选择反审");
            }
            if (stockInv.getInvStatus().equals(InvStatusEnum.audit.getValue())
                || stockInv.getInvStatus().equals(InvStatusEnum.approved.getValue())
                || stockInv.getInvStatus().equals(InvStatusEnum.end.getValue())) {
                return Result.err().msg("盘点数据状态异常");
            } else if (stockInv.getInvStatus().equals(InvStatusEnum.cancel.getValue())) {
                return Result.err().msg("存在数据已取消");
            } else {
                // 取消本质就是更改盘点状态
                stockInv.setInvStatus(InvStatusEnum.cancel.getValue());
            }
        }
        this.updateBatchById(businStockInvs);
        return Result.ok();
    }


    @Override
    public Result<Boolean> entrySave(List<BusinStockInvEditBo> bo) {
        List<BusinStockInv> updList = new ArrayList<>();
        for (BusinStockInvEditBo editBo : bo) {
            // Rows are validated one by one, and the first failure returns before updateBatchById,
            // so either every row in the list is saved or none is.
            BusinStockInv stockInv = this.getById(editBo.getId());
            if (stockInv == null) {
                return Result.err().msg("判断数据不存在");
            }
            if (!stockInv.getInvStatus().equals(InvStatusEnum.init.getValue())) {
                return Result.err().msg("盘点数据已经存在录入保存了");
            }
            BaseLocation baseLocation = iBaseLocationService.getById(stockInv.getLocationId());
            // An LTK row may only take a count after toLTKPD has set isToLTK to TRUE, that is,
            // after the container was ordered out of storage.
            if (baseLocation.getStorageType().equals(StorageType.LTK.getValue().longValue()) && BusinStockInvEnum.FALSE.getValue().equals(stockInv.getIsToLTK())) {
                return Result.err().msg("该任务是立库任务还没下发出立库指令");
            }
            if (stockInv.getQuantity().compareTo(editBo.getInvQty()) == 0) {
                // 如果相等 则盘点完成
                stockInv.setInvStatus(InvStatusEnum.end.getValue());
            } else {
                // 如果不一样则是差异状态
                stockInv.setInvStatus(InvStatusEnum.difference.getValue());
                // The difference is stored unsigned. A book quantity of 30 counted as 27, or as
                // 33, both give a differenceQty of 3.
                stockInv.setDifferenceQty(editBo.getInvQty().subtract(stockInv.getQuantity()).abs());
            }
            // 校验数量是否正确
            BaseGoods baseGoods = iBaseGoodsService.getById(stockInv.getGoodId());
            // 箱数大于0时
            if (editBo.getInvCase().compareTo(BigDecimal.ZERO) > 0) {
                if ((editBo.getInvCase().multiply(baseGoods.getPackageQty()).add(editBo.getInvPiece())).compareTo(editBo.getInvQty()) != 0) {
                    return Result.err().msg("盘点数量");
                }
            }
            stockInv.setInvCase(editBo.getInvCase()).setInvPiece(editBo.getInvPiece()).setInvQty(editBo.getInvQty());
            stockInv.setInvUser(SecurityUtils.getUsername());
            updList.add(stockInv);
        }
        this.updateBatchById(updList);
        return Result.ok();
    }

    @Override
    public Result<Boolean> confirm(BusinStockLockUserBo bo) {
        List<BusinStockInv> updList = new ArrayList<>();
        for (Long id : bo.getIds()) {
            BusinStockInv stockInv = this.getById(id);
            if (stockInv == null) {
                return Result.err().msg("判断数据不存在");
            }
            if (!stockInv.getInvStatus().equals(InvStatusEnum.difference.getValue())) {
                // 不是差异数据
                return Result.err().msg("盘点数据不是差异数据");
            }
            // 更新为待审核状态
            stockInv.setInvStatus(InvStatusEnum.audit.getValue());
            stockInv.setCheckUser(bo.getUserName());
            updList.add(stockInv);
        }
        this.updateBatchById(updList);
        return Result.ok();
    }

    @Override
    public Result<Boolean> generatorCheckInv(BusinStockLockUserBo bo) {
        List<BusinStockInv> updList = new ArrayList<>();
        for (Long id : bo.getIds()) {
            BusinStockInv stockInv = this.getById(id);
            if (stockInv == null) {
                return Result.err().msg("判断数据不存在");
            }
            if (!stockInv.getInvStatus().equals(InvStatusEnum.difference.getValue())) {
                // 不是差异数据
                return Result.err().msg("盘点数据不是差异数据");
            }
            // 生成复盘数据 将状态更新初始 ， 以及 标记为复盘
            stockInv.setInvStatus(InvStatusEnum.init.getValue());
            // The previous invQty, invCase and invPiece stay on the row until the recount
            // overwrites them.
            stockInv.setIsRecheck(IsUseEnum.OPEN.getValue());
            updList.add(stockInv);
        }
        this.updateBatchById(updList);
        return Result.ok();
    }

    @Override
    public Result<Boolean> auditConfirm(BusinStockLockAuditBo bo, Boolean tag) {
        List<BusinStockInv> updList = new ArrayList<>();
        //审核传实盘数量给WCS
        List<PickConfirmReq> pickConfirmReqList = new ArrayList<>();
        for (Long id : bo.getIds()) {
            BusinStockInv stockInv = this.getById(id);
            if (stockInv == null) {
                return Result.err().msg("判断数据不存在");
            }
            // All rows must be in audit status. The first row that is not causes a return before
            // any remote call or write.
            if (!stockInv.getInvStatus().equals(InvStatusEnum.audit.getValue())) {
                // 不是审核数据
                return Result.err().msg("盘点数据不是审核数据");
            }
            //当此盘点点位为ltk点位时
            BaseLocation baseLocation = iBaseLocationService.getById(stockInv.getLocationId());
            //审核传实盘数量给WCS
            PickConfirmReq pickConfirmReq = new PickConfirmReq();
            // A missing container, batch or goods record raises NullPointerException here, and the
            // class-level rollbackFor rolls back the transaction.
            BaseContainer baseContainer = iBaseContainerService.getById(stockInv.getContainerId());
            pickConfirmReq.setBoxId(baseContainer.getContainerCode());
            SysBatch sysBatch = sysBatchService.getById(stockInv.getBatchId());
            pickConfirmReq.setLotno(sysBatch.getBatchNo());
            BaseGoods baseGoods = iBaseGoodsService.getById(stockInv.getGoodId());
            // longValue drops any fraction, so a counted 2.5 is sent as 2. The book quantity on
            // the outQty line is truncated the same way.
            pickConfirmReq.setPickCount(stockInv.getInvQty().longValue());
            pickConfirmReq.setProductCode(baseGoods.getGoodNo());
            //唯一id 必填  实际传盘点id
            pickConfirmReq.setUpperLineId(stockInv.getId());
            //出库原库存为必填参数
            pickConfirmReq.setOutQty(stockInv.getQuantity().longValue());
            stockInv.setCheckUser(SecurityUtils.getUsername());
            // Requests are built for every row, but only LTK-location rows are sent to the
            // warehouse control system.
            if (StorageTypeEnum.LTK.getValue().equals(baseLocation.getStorageType() + "")) {
                pickConfirmReqList.add(pickConfirmReq);
            }
            updList.add(stockInv);
        }
        //盘点审核
        if (bo.getInvStatus().equals(InvStatusEnum.approved.getValue())) {
            //更新成结束状态
            updList.forEach(item -> item.setInvStatus(InvStatusEnum.end.getValue()));

            //审核传实盘数量给WCS
            if (pickConfirmReqList.size() > 0) {
                // The remote post happens before the stock update. A non-200 reply throws, which
                // rolls back this transaction, but it cannot undo anything the remote side has
                // already applied.
                JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.INVENTORYCONFIRM.getPath(), JSONObject.toJSONString(pickConfirmReqList));
                if (!jsonObject.get("code").equals(200)) {
                    throw new RuntimeException(jsonObject.get("msg").toString());
                }
                log.info("审核传实盘数量给WCS====================>" + jsonObject);
            }
            //更新库存表
            Result result = stockLotService.updStockByInv(updList);
            if (!Result.isOk(result)) {
                //直接使整个事务回滚
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return result;
            }
            // 获取上传到ERP字典值
            if(tag){
                // The dictionary value is unboxed for the comparison, so a null value raises
                // NullPointerException. Only values above zero send the rows to ERP.
                Integer reviewCount = sysDictDataService.selectDictValue("toErpFalg", "是否上传ERP");
                if (reviewCount > 0) {
                    log.info("审核传实盘数量ERP====================>" + updList);
                    sendErpMsgUtil.handlerPDInfo(updList);
                }
            }
          
        }
        if (InvStatusEnum.unapproved.getValue().equals(bo.getInvStatus())) {
            //盘点反审
            log.info("反审还原任务为初始状态====================>{}", updList);
            //还原成初始状态
            updList.forEach(item -> item.setInvStatus(InvStatusEnum.init.getValue()));
            //反审传原库存数量给WCS
            pickConfirmReqList.forEach(item -> item.setPickCount(item.getOutQty()));
            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.INVENTORYCONFIRM.getPath(), JSONObject.toJSONString(pickConfirmReqList));
            if (!jsonObject.get("code").equals(200)) {
                throw new RuntimeException(jsonObject.get("msg").toString());
            }
            log.info("反审传原库存数量给WCS====================>{}", jsonObject);
        }
        // Runs for every status outcome, saving the new status (if any) and the check user for
        // each row.
        this.updateBatchById(updList);
        return Result.ok();
    }

    @Override
    @DataScopeConsignor(consignorAlias = "b")
    public List<PdaBusinStockInvVo> listStockInvGroupNo(BusinStockInvQueryBo bo) {
        // Returns one entry per count order. Each entry then gets progress figures from a separate
        // query over that order's rows.
        List<PdaBusinStockInvVo> list = baseMapper.listStockInvGroupNo(bo);
        for (PdaBusinStockInvVo invVo : list) {
            List<BusinStockInv> invList = this.list(new LambdaQueryWrapper<BusinStockInv>().
                eq(BusinStockInv::getInvOrderNo, invVo.getInvOrderNo()));
            // 完成数量 状态不等于初始
            long count = invList.stream().filter(x -> !x.getInvStatus().equals(InvStatusEnum.init.getValue())).count();
            invVo.setFinishNumber((int) count);
            // 总数量 查询总数量
            invVo.setTotalNumber(invList.size());
            // 盘点人
            BusinStockInv stockInv = invList.stream().filter(x ->
                !x.getInvStatus().equals(InvStatusEnum.init.getValue()) && StringUtils.isNoneBlank(x.getInvUser()))
                .sorted(Comparator.comparing(BusinStockInv::getUpdateTime)).findFirst().orElse(null);
            invVo.setInvUser(stockInv == null ? "" : stockInv.getInvUser());
        }
        return list;
    }

    @Override
    public Result<String> optionByInvOrderNo(String invOrderNo) {
        return Result.ok().data(baseMapper.optionByInvOrderNo(invOrderNo));
    }

    @Override
    public Result<PdaStockLotInvVo> queryDetailStockInv(PdaBusinStockInvDetailBo bo) {
        List<PdaStockLotInvVo> list = baseMapper.queryDetailStockInv(bo.getInvOrderNo());
        if (CollectionUtils.isEmpty(list)) {
            // An order with no rows returns success with no data.
            return Result.ok();
        }
        // 前端条件 筛选
        List<PdaStockLotInvVo> voList = list.stream().filter(x -> new BigDecimal(x.getTunnel()).compareTo(new BigDecimal(bo.getStartTunnel())) > -1 &&
            new BigDecimal(x.getTunnel()).compareTo(new BigDecimal(bo.getEndTunnel())) < 1).collect(Collectors.toList());
        // 没有按条件筛选的数据
        if (CollectionUtils.isEmpty(voList)) {
            // 不需要考虑起始巷道
            if (bo.getOrderBy().equals(YesAndNoEnum.YES.getValue())) {
                // 如果是 升序
                   PdaStockLotInvVo vo = list.stream().sorted(Comparator.comparing(x -> new BigDecimal(x.getTunnel()))).findFirst()
                    .orElse(null);
                setCaseQtyAndPieceQty(vo);
                return Result.ok().data(vo);
            } else {
                // 如果是 降序
                PdaStockLotInvVo vo = list.stream().sorted(Comparator.comparing(x -> x.getTunnel(),
                    (left, right) -> new BigDecimal(right).compareTo(new BigDecimal(left)))).findFirst().orElse(null);
                setCaseQtyAndPieceQty(vo);
                return Result.ok().data(vo);
            }
        } else {
            // 存在数据
            if (bo.getOrderBy().equals(YesAndNoEnum.YES.getValue())) {
                // 如果是 升序
                PdaStockLotInvVo vo = voList.stream().sorted(Comparator.comparing(x -> new BigDecimal(x.getTunnel()))).findFirst()
                    .orElse(null);
                setCaseQtyAndPieceQty(vo);
                return Result.ok().data(vo);
            } else {
                // 如果是 降序
                PdaStockLotInvVo vo = voList.stream().sorted(Comparator.comparing(x -> x.getTunnel(),
                    (left, right) -> new BigDecimal(right).compareTo(new BigDecimal(left)))).findFirst().orElse(null);
                setCaseQtyAndPieceQty(vo);
                return Result.ok().data(vo);
            }
        }
    }

    private void setCaseQtyAndPieceQty(PdaStockLotInvVo vo) {
        // Mirrors the split in queryList but on the qty field. The caller never passes null,
        // because findFirst runs only on a non-empty list.
        if (InvWayEnum.open.getValue().equals(vo.getInvWay())) {
            // 明盘时按作业方式拆分箱数和件数
            // 整件盘点
            if (TaskModeEnum.WHOLE.getValue().equals(vo.getTaskmode())) {
                // For a qty of 25 with a pack size of 12, this gives 2 cases and hides the
                // remaining piece, the same as queryList.
                vo.setCaseQty(vo.getQty().divideToIntegralValue(vo.getPackageQty()));
                vo.setPieceQty(BigDecimal.ZERO);
            } else if (TaskModeEnum.PIECE.getValue().equals(vo.getTaskmode())) {
                // 拆零盘点
                vo.setPieceQty(vo.getQty());
                vo.setCaseQty(BigDecimal.ZERO);
            } else {
                // 默认
                vo.setCaseQty(vo.getQty().divideAndRemainder(vo.getPackageQty())[0]);
                vo.setPieceQty(vo.getQty().divideAndRemainder(vo.getPackageQty())[1]);
            }
        } else if (InvWayEnum.close.getValue().equals(vo.getInvWay())) {
            // 非明盘方式 数量置为0
            vo.setQty(BigDecimal.ZERO);
        }
    }

    @Override
    public Result<Boolean> pdaEntrySave(BusinStockInvEditBo bo) {
        // Handheld entry for a single row. Unlike entrySave, the counted quantity is always
        // derived from cases and pieces, so no cross-check can fail.
        BusinStockInv stockInv = this.getById(bo.getId());
        if (stockInv == null) {
            return Result.err().msg("判断数据不存在");
        }
        if (!stockInv.getInvStatus().equals(InvStatusEnum.init.getValue())) {
            return Result.err().msg("盘点数据已经存在录入保存了");
        }
        BaseGoods baseGoods = iBaseGoodsService.getById(stockInv.getGoodId());

        // The counted quantity is derived from cases times pack plus pieces.
        BigDecimal invQty = bo.getInvCase().multiply(baseGoods.getPackageQty()).add(bo.getInvPiece());
        if (stockInv.getQuantity().compareTo(invQty) == 0) {
            // 如果相等 则盘点完成
            stockInv.setInvStatus(InvStatusEnum.end.getValue());
        } else {
            // 如果不一样则是差异状态
            stockInv.setInvStatus(InvStatusEnum.difference.getValue());
            // Counting 2 cases × 12 + 3 = 27 against a book quantity of 30 sets difference status
            // and a differenceQty of 3.
            stockInv.setDifferenceQty(invQty.subtract(stockInv.getQuantity()).abs());
        }

        // 立库任务需先下发出立库指令
        BaseLocation baseLocation = iBaseLocationService.getById(stockInv.getLocationId());
        // The status was changed only in memory, so rejecting here leaves the stored row as it
        // was.
        if (baseLocation.getStorageType().equals(StorageType.LTK.getValue().longValue()) && BusinStockInvEnum.FALSE.getValue().equals(stockInv.getIsToLTK())) {
            return Result.err().msg("该任务是立库任务还没下发出立库指令");
        }
        // On the handheld, invQty is derived from cases times pack plus pieces, the same value
        // the status above was decided from.
        stockInv.setInvQty(invQty);

        stockInv.setInvCase(bo.getInvCase()).setInvPiece(bo.getInvPiece());
        stockInv.setInvUser(SecurityUtils.getUsername());
        // The row is saved before the completion check, so this row no longer counts as init in
        // the query below, which runs in the same transaction.
        updateById(stockInv);

        List<BusinStockInv> list = this.list(new LambdaQueryWrapper<BusinStockInv>().eq(BusinStockInv::getInvOrderNo, stockInv.getInvOrderNo())
            .eq(BusinStockInv::getInvStatus, InvStatusEnum.init.getValue()));
        // When no init rows remain in the order, the handheld gets a dedicated tip code and a
        // completion message instead of Result.ok().
        if (CollectionUtils.isEmpty(list)) {
            Result<Boolean> result = new Result<>();
            result.setCode(BusinessConstants.TipCode.PDA_STOCK_INV_FINISH_TIP);
            result.setMsg("盘点单" + stockInv.getInvOrderNo() + "已全部盘点完成");
            return result;
        }
        return Result.ok();
    }

    @Override
    public List<InventoryCheckReportVo> selectInventoryReport(InventoryCheckReportBo bo) {

        return baseMapper.selectInventoryReport(bo);
    }

    @Override
    @Transactional
    public AjaxResult saveBatchListByJinDie(List<GetInventoryOrderBo> bos) {

        List<BusinStockInv> addList = new ArrayList<>();
        //erp传过来同一个单号可能存在多行 ，按单号分组
        Map<String, List<GetInventoryOrderBo>> groupByOrderNo = bos.stream().collect(Collectors.groupingBy(GetInventoryOrderBo::getFBillNo));
        Collection<List<GetInventoryOrderBo>> values = groupByOrderNo.values();
        for (List<GetInventoryOrderBo> value : values) {
            //生成单号
            Result<String> result = sysSeqManaService.generatorCodeV2(NumberPreEnum.PD.getValue(), NumberPreEnum.PD.getType(), ErpTempId.branchId,value.get(0).getFCreatorId_fname());
            if (!Result.isOk(result)) {
                return AjaxResult.error(result.getMsg());
            }
            // 循环erp 的 行
            for (int i = 0; i < value.size(); i++) {
                GetInventoryOrderBo inventoryOrderBo = value.get(i);
                //根据物料编码查询物料
                BaseGoods goodByGoodNo = iBaseGoodsService.getGoodByGoodNo(inventoryOrderBo.getFMaterialId_fnumber());
                if (goodByGoodNo == null) {
                    return AjaxResult.error("根据物料编码" + inventoryOrderBo.getFMaterialId_fnumber() + "查询不到物料信息");
                }
                List<SysBatch> batchByGood = sysBatchService.getBatchByGood(goodByGoodNo.getId(), ErpTempId.branchId, ErpTempId.consignorId);
                if (batchByGood.isEmpty()) {
                    return AjaxResult.error("根据物料编码" + inventoryOrderBo.getFMaterialId_fnumber() + "查询不到批号信息");
                }
                List<StockLot> stockLots = stockLotService.queryByGoodIdAndBatchIdAndStorageType(goodByGoodNo.getId(), batchByGood.get(0).getId(), StorageType.LTK.getValue());

                if (stockLots.isEmpty()) {
                    return AjaxResult.error("根据物料编码" + inventoryOrderBo.getFMaterialId_fnumber() + "批号" + inventoryOrderBo.getFLot_fname() + "找不到库存记录");
                }
                // 遍历库存 生成库存单据
                for (StockLot stockLot : stockLots) {
                    BusinStockInv inv = new BusinStockInv();
                    inv.setInvOrderNo(result.getData());
                    inv.setLineId(i + 1L);
                    inv.setConsignorId(stockLot.getConsignorId());
                    inv.setLocationId(stockLot.getLocationId());
                    inv.setGoodId(stockLot.getGoodId());
                    inv.setBatchId(stockLot.getBatchId());
                    inv.setQuantity(stockLot.getQuantity());
                    inv.setInvQty(BigDecimal.ZERO);
                    inv.setInvCase(BigDecimal.ZERO);
                    inv.setInvPiece(BigDecimal.ZERO);
                    inv.setOrderUser(inventoryOrderBo.getFCreatorId_fname());
                    inv.setInvStatus(InvStatusEnum.init.getValue());
                    //默认动销
                    inv.setInvType(InvTypeEnum.DX.getValue());
                    //金蝶默认是明盘
                    inv.setInvWay(InvWayEnum.open.getValue());
                    inv.setStatus(stockLot.getStatus());
                    inv.setContainerId(stockLot.getContainerId());
                    inv.setBranchId(stockLot.getBranchId());
                    // extend1 keeps the ERP record's fid, so each row can be traced back to its
                    // source line.
                    inv.setExtend1(inventoryOrderBo.getFid());
                    inv.setCreateBy(inventoryOrderBo.getFCreatorId_fname());
                    inv.setUpdateBy(inventoryOrderBo.getFCreatorId_fname());
                    inv.setCreateTime(new Date());
                    inv.setUpdateTime(new Date());
                    addList.add(inv);
                }
            }
        }
        //保存批次库存盘点单据
        this.saveBatch(addList);
        return AjaxResult.success();
    }

    @Override
    public Result<Boolean> toLTKPD(List<BusinStockInvEditBo> bo) {
        List<BusinStockInv> updList = new ArrayList<>();
        // PDA端只下发第一条
        if (bo.size() > 0) {
            BusinStockInvEditBo businStockInvEditBo = bo.get(0);
            // Only a first item typed "PDA" selects the single-row path. Any other item in the
            // list is then ignored.
            if (StringUtils.isNotBlank(businStockInvEditBo.getType()) && "PDA".equals(businStockInvEditBo.getType())) {
                BusinStockInv stockInv = this.getById(businStockInvEditBo.getId());
                List<WcsReserveOutTaskBo> wcsReserveOutTaskBo = null;
                if (stockInv == null) {
                    return Result.err().msg("判断数据不存在");
                }
                if (!stockInv.getInvStatus().equals(InvStatusEnum.init.getValue())) {
                    return Result.err().msg("盘点数据已经存在录入保存了");
                }
                if (stockInv.getIsToLTK().equals(BusinStockInvEnum.TRUE.getValue())) {
                    return Result.err().msg("该任务已经下发出立库指令");
                }
                if (BusinStockInvEnum.TRUE.getValue().equals(stockInv.getIsToLTK())) {
                    return Result.err().msg("此托盘正在入库或盘点，不能再次下发立库盘点任务");
                }
                BaseLocation baseLocation = iBaseLocationService.getById(stockInv.getLocationId());
                // The container is ordered out first. The row is marked TRUE only after the
                // control system replies 200, because a non-200 reply throws before the save.
                if (baseLocation.getStorageType().equals(StorageType.LTK.getValue().longValue())) {
                    wcsReserveOutTaskBo = AndPullOutTheLibrary(stockInv);
                    if (wcsReserveOutTaskBo != null) {
                        log.info("====================>" + JSONObject.toJSONString(wcsReserveOutTaskBo));
                        JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEOUTTASK.getPath(),
                            JSONObject.toJSONString(wcsReserveOutTaskBo));
                        if (!jsonObject.get("code").equals(200)) {
                            throw new RuntimeException(jsonObject.get("msg").toString());
                        }
                        log.info("====================>" + jsonObject);
                    }
                    stockInv.setIsToLTK(BusinStockInvEnum.TRUE.getValue());
                    updList.add(stockInv);
                    this.updateBatchById(updList);
                    return Result.ok();
                }
                return Result.err("不是立库任务");
            }
        }

        // index is the 1-based row number used in error messages. It only advances on LTK rows,
        // because every other row returns an error at once.
        int index = 1;
        List<List<WcsReserveOutTaskBo>> pendingTasks = new ArrayList<>();
        for (BusinStockInvEditBo editBo : bo) {
            List<WcsReserveOutTaskBo> wcsReserveOutTaskBo = null;
            BusinStockInv stockInv = this.getById(editBo.getId());
            if (stockInv == null) {
                return Result.err().msg("行为" + index + "判断数据不存在");
            }
            // 反盘时允许非初始状态的数据重新下发
            if (!stockInv.getInvStatus().equals(InvStatusEnum.init.getValue()) && !BusinStockInvEnum.FP.getValue().equals(editBo.getType())) {
                return Result.err().msg("行为" + index + "盘点数据已经存在录入保存了");
            }

            if (stockInv.getIsToLTK().equals(BusinStockInvEnum.TRUE.getValue()) && !BusinStockInvEnum.FP.getValue().equals(editBo.getType())) {
                return Result.err().msg("行为" + index + "任务已经入立库");
            }
            if (BusinStockInvEnum.TRUE.getValue().equals(stockInv.getIsToLTK())) {
                return Result.err().msg("行为" + index + "托盘正在入库或盘点，不能再次下发立库盘点任务");
            }
            // For a recount (FP) the row goes back to init and is flagged as a recheck before
            // being sent out again.
            if (BusinStockInvEnum.FP.getValue().equals(editBo.getType())) {
                stockInv.setInvStatus(InvStatusEnum.init.getValue());
                //是否复盘
                stockInv.setIsRecheck(IsUseEnum.OPEN.getValue());
            }
            stockInv.setIsToLTK(BusinStockInvEnum.TRUE.getValue());
            BaseLocation baseLocation = iBaseLocationService.getById(stockInv.getLocationId());
            if (baseLocation.getStorageType().equals(StorageType.LTK.getValue().longValue())) {
                updList.add(stockInv);
                wcsReserveOutTaskBo = AndPullOutTheLibrary(stockInv);
                if (wcsReserveOutTaskBo != null) {
                    // WCS calls go out one row at a time only after every row has been checked.
                    pendingTasks.add(wcsReserveOutTaskBo);
                }
                index++;
            } else {
                return Result.err("行为" + index + "不是立库任务");
            }
        }
        // Any non-200 reply throws before updateBatchById, so no row is saved. Tasks posted for
        // earlier rows in this loop remain sent.
        for (List<WcsReserveOutTaskBo> tasks : pendingTasks) {
            log.info("====================>" + JSONObject.toJSONString(tasks));
            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEOUTTASK.getPath(),
                JSONObject.toJSONString(tasks));
            if (!jsonObject.get("code").equals(200)) {
                throw new RuntimeException(jsonObject.get("msg").toString());
            }
            log.info("====================>" + jsonObject);
        }
        this.updateBatchById(updList);
        return Result.ok();

    }

    @Override
    public List<BusinStockInv> checkIsEndInvs(String orderNo) {
        return baseMapper.checkIsEndInvs(orderNo);
    }


    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(BusinStockInv stockInv) {
        // Builds a one-element list holding a reserve-out task for the container behind a count
        // row. Order number, location, container, goods and batch details come from their records,
        // while quantity and priority are fixed values rather than the row's quantity. A missing
        // goods, location, container or batch record raises NullPointerException.
        BaseGoods goods = iBaseGoodsService.getById(stockInv.getGoodId());
        WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();

        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();
        bo.setOrderNo(stockInv.getInvOrderNo());
        bo.setUpperOrderNo(stockInv.getInvOrderNo());
        // intValue narrows the Long id, so ids beyond the int range would wrap.
        bo.setUpperOrderLineId(stockInv.getId().intValue());
        bo.setUpperOrderType(OrderOutType.PDCK.getDesc());
        BaseLocation baseLocation = iBaseLocationService.getById(stockInv.getLocationId());
        bo.setBigLocation(baseLocation.getLocationCode());
        // The task carries the count row's current status value as its state.
        bo.setState(stockInv.getInvStatus());
        bo.setProductName(goods.getGoodName());
        bo.setClassify(goods.getClassify());
        bo.setSpecifications(goods.getSpecifications());
        bo.setUnit(goods.getUnit());
        BaseContainer baseContainer = iBaseContainerService.getById(stockInv.getContainerId());
        bo.setUpperContainerNo(baseContainer.getContainerCode());
        bo.setProductCode(goods.getGoodNo());
        bo.setProductNum(1L);
        bo.setProductCase(1);
        bo.setProductPiece(0);
        bo.setPriority(1L);
        SysBatch sysBatch = sysBatchService.getById(stockInv.getBatchId());
        bo.setLotno(sysBatch.getBatchNo());
        bo.setProductionDate(sysBatch.getProductionDate());
        bo.setExpiredDate(sysBatch.getExpiredDate());
        bo.setCreateBy(SecurityUtils.getUsername());
        wcsReserveOutTaskBoList.add(bo);
        return wcsReserveOutTaskBoList;
    }

    /**
     * 插入库存变更流水
     */
    public void addStockFlowV2(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter,
                               String businessType, String orderNo, String orderLineId, String orderType) {
        // Writes one stock flow record built from the lot. Any exception is caught and logged, so
        // a failed write does not reach the caller's transaction.
        try {
            StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
            // Clearing the id copied from the lot makes save insert a new flow row instead of
            // targeting the lot's id.
            stockLotFlow.setId(null);
            stockLotFlow.setBusinessType(businessType);
            stockLotFlow.setOrderType(orderType);
            stockLotFlow.setOrderNo(orderNo);
            stockLotFlow.setOrderLineId(orderLineId);
            stockLotFlow.setQuantityBefore(quantityBefore);
            // The stored change is after minus before, so a drop from 30 to 27 records -3.
            stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
            stockLotFlow.setQuantityAfter(quantityAfter);
            stockLotFlow.setCreateTime(new Date());
            stockLotFlow.setUpdateTime(new Date());
            iStockLotFlowService.save(stockLotFlow);
        } catch (Exception e) {
            log.error("addStockFlow e = {}", e);
        }
    }
}
