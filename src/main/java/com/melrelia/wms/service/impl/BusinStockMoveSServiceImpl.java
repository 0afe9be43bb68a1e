/*
 * Manages stock-move orders, each a header record with detail rows that move a quantity of one
 * stock lot from its location to a target location. add checks the rows, reserves stock for each
 * one and saves them as pending. confirm later runs pending rows: moves into or out of the LTK
 * storage type become task lists posted to the WCS endpoints through WMSUnirestClient, and every
 * other row is booked through the stock lot service before finished orders are closed.
 * adjustConfirm and pdaAdjustConfirm check and book an adjustment in a single call, saving the
 * header and rows already ended. All public methods run in the class-level transaction, which
 * rolls back on any exception.
 */
package com.melrelia.wms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.BusinStockAdjustAddBo;
import com.melrelia.wms.bo.BusinStockMoveDAddBo;
import com.melrelia.wms.bo.BusinStockMoveSQueryBo;
import com.melrelia.wms.bo.WcsReserveInTaskBo;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.bo.pda.PdaBusinStockAdjustAddBo;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.domain.BusinStockMoveS;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.MoveDStatusEnum;
import com.melrelia.wms.enums.MoveStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OrderInType;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.mapper.BusinStockMoveSMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinStockMoveDService;
import com.melrelia.wms.service.IBusinStockMoveSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinStockMoveDVo;
import com.melrelia.wms.vo.BusinStockMoveSVo;
import com.melrelia.wms.vo.StockLotVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 移库信息  服务层实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class BusinStockMoveSServiceImpl extends ServiceImpl<BusinStockMoveSMapper, BusinStockMoveS> implements IBusinStockMoveSService {


    /**
     * Used only by confirm, to log the WCS responses.
     */
    private static final Logger log = LoggerFactory.getLogger(BusinStockMoveSServiceImpl.class);

    /**
     * Central stock-lot collaborator: it looks up lots by id, reserves and releases quantities for
     * pending rows, books the actual out and in movement, and deletes lots that are no longer
     * needed.
     */
    @Autowired
    private IStockLotService stockLotService;
    /**
     * Resolves locations by id or by code, and finds the LTK location whose code is sent in WCS
     * tasks.
     */
    @Autowired
    private IBaseLocationService baseLocationService;
    @Autowired
    private IBaseAreaService baseAreaService;
    @Autowired
    private IBaseStorageService baseStorageService;
    @Autowired
    private IBusinStockMoveDService businStockMoveDService;

    /**
     * Issues order numbers: the YK sequence in add and the HWTZ sequence through getCode.
     */
    @Autowired
    private ISysSeqManaService sysSeqManaService;

    @Autowired
    private IBaseLocationService iBaseLocationService;

    /**
     * Supplies the batch number and production and expiry dates copied into both WCS task types.
     */
    @Autowired
    private ISysBatchService iSysBatchService;

    /**
     * Supplies the goods master data (name, number, unit, classification) copied into WCS tasks.
     */
    @Autowired
    private IBaseGoodsService iBaseGoodsService;

    /**
     * Used only by toLTK, to turn a row's inbound container reference into a container code.
     */
    @Autowired
    private IBaseContainerService iBaseContainerService;

    /**
     * Posts WCS task lists as JSON; confirm treats any response whose code field is not the
     * Integer 200 as a failure.
     */
    @Autowired
    private WMSUnirestClient wmsUnirestClient;

    /**
     * Returns an HWTZ order number for the branch. If the sequence service does not return OK, the
     * random UUID string is kept, so adjustments continue without a sequence number, whereas add
     * stops when its own YK number cannot be generated.
     */
    public String getCode(Long branchId) {
        String code = UUID.randomUUID().toString();
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.HWTZ.getValue(), NumberPreEnum.HWTZ.getType(), branchId);
        if (Result.isOk(result)) {
            code = result.getData();
        }
        return code;
    }

    /**
     * 标记当前事务回滚并返回错误结果
     */
    private Result rollbackErr(Result err) {
        // Marks the surrounding transaction so that saves and reservations from earlier loop
        // passes are undone even though the caller returns normally instead of throwing. It needs
        // an active transaction, which the class-level @Transactional supplies when the call comes
        // through the Spring proxy.
        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        return err;
    }

    /**
     * 新增移库信息(其他移动调整)
     *
     * @param bo 移库信息
     * @return 结果
     */
    @Override
    public Result<Boolean> add(List<BusinStockMoveDAddBo> bo) {
        BusinStockMoveS businStockMoveS = new BusinStockMoveS();
        businStockMoveS.setId(0L);
        businStockMoveS.setMoveType("WMS");
        businStockMoveS.setStatus(MoveStatusEnum.DOING.getValue());
        businStockMoveS.setMoveDate(new Date());
        Long branchId = SecurityUtils.getCurrentBranchId();
        businStockMoveS.setBranchId(branchId);
        String username = SecurityUtils.getUsername();
        businStockMoveS.setMoveUser(username);
        // One YK number is generated before the loop and shared by the header and every row. If
        // generation fails, the method returns before anything is reserved or saved, so no
        // rollback is needed.
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.YK.getValue(), NumberPreEnum.YK.getType(), branchId);
        if (!Result.isOk(result)) return Result.err().msg(result.getMsg());
        //校验数据并且赋值
        List<BusinStockMoveD> addList = new ArrayList<>();
        for (BusinStockMoveDAddBo addBo : bo) {
            StockLotVo stockLot = stockLotService.queryByStockId(addBo.getStockId());
            if (stockLot == null) return rollbackErr(Result.err().msg("\u5e93\u5b58\u4e0d\u5b58\u5728"));
            // The header's consignor is overwritten on each pass, so it ends up as the consignor
            // of the last row's lot.
            businStockMoveS.setConsignorId(stockLot.getConsignorId());
            //调整后的货位信息
            BaseLocationVo baseLocationVo = baseLocationService.queryLocationById(addBo.getTargetLocationId());
            if (baseLocationVo == null)
                return rollbackErr(Result.err().msg("\u76ee\u7684\u8d27\u4f4d\u4e0d\u5b58\u5728"));

            //检验货位是否允许跨物料
            if (baseLocationVo.getSkunum() < 2) {
                List<StockLot> stockLots = stockLotService.getBaseMapper().selectList(new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getLocationId, baseLocationVo.getId()));
                if (stockLots.size() > 0) {
                    for (StockLot lot : stockLots) {
                        if (!lot.getGoodId().equals(stockLot.getGoodId())) {
                            return rollbackErr(Result.err().msg("\u76ee\u7684\u8d27\u4f4d\u5b58\u5728\u5176\u4ed6\u7269\u6599\uff0c\u65e0\u6cd5\u8c03\u6574\u5230\u8be5\u8d27\u4f4d"));
                        }
                    }
                }
            }

            // 剩余可用数量=在库数量-锁定待拣数量+锁定待移回数量
            BigDecimal remainQty = stockLot.getQuantity().subtract(stockLot.getOnlockOutQuantity())
                    .add(stockLot.getOnlockReplenishQuantity());
            BigDecimal[] bigDecimals = remainQty.divideAndRemainder(stockLot.getPackageQty());
            //验证大小写和件数
            if (stockLot.getPackageQty().multiply(addBo.getMoveCase()).add(addBo.getMovePiece()).compareTo(addBo.getMoveQty()) != 0)
                return rollbackErr(Result.err().msg("\u79fb\u52a8\u6570\u91cf\u603b\u6570\u91cf\u548c\u4ef6\u6570\u548c\u96f6\u6563\u6570\u4e0d\u5339\u914d"));
            //校验移动数量是否大于可出库数量
            if (addBo.getMoveQty().compareTo(remainQty) > 0)
                return rollbackErr(Result.err().msg("\u79fb\u52a8\u6570\u91cf\u4e0d\u5f97\u5927\u4e8e\u8d27\u4f4d\u7684\u53ef\u51fa\u5e93\u6570\u91cf"));
            //判断移动数量是否为空
            if (StringUtils.isBlank(addBo.getMoveQty().toString())) {
                return rollbackErr(Result.err("\u6570\u91cf\u4e3a\u7a7a"));
            }
            //判断零散数量是否为空
            if (StringUtils.isBlank(addBo.getMovePiece().toString())) {
                return rollbackErr(Result.err("\u96f6\u6563\u6570\u4e3a\u7a7a"));
            }
            //判断移动数量是否为正整数
            String reg = "^\\+?[1-9][0-9]*$";
            Pattern pattern = Pattern.compile(reg);
            if (!pattern.matcher(addBo.getMoveQty().toString()).matches()) {
                return rollbackErr(Result.err("\u6570\u91cf\u683c\u5f0f\u5f02\u5e38"));
            }
            //判断零散数量是否为非负整数
            String reg1 = "^\\+?[0-9][0-9]*$";
            Pattern pattern1 = Pattern.compile(reg1);
            if (!pattern1.matcher(addBo.getMovePiece().toString()).matches()) {
                return rollbackErr(Result.err("\u96f6\u6563\u6570\u683c\u5f0f\u5f02\u5e38"));
            }
            // The row starts in CREATE status. Both the unshelf user and the shelf user are taken
            // from the request's userName, not from the logged-in user.
            BusinStockMoveD moveD = new BusinStockMoveD();
            moveD.setOrderNo(result.getData());
            moveD.setOutLocationId(stockLot.getLocationId());
            moveD.setInLocationId(addBo.getTargetLocationId());
            moveD.setGoodId(stockLot.getGoodId());
            moveD.setBatchId(stockLot.getBatchId());
            moveD.setMoveStatus(MoveDStatusEnum.CREATE.getValue());
            moveD.setConsignorId(stockLot.getConsignorId());
            moveD.setMoveQty(addBo.getMoveQty());
            moveD.setMoveCase(addBo.getMoveCase());
            moveD.setMovePiece(addBo.getMovePiece());
            moveD.setReason(addBo.getReason());
            moveD.setOutStockStatus(stockLot.getStatus());
            moveD.setUnshelfUser(addBo.getUserName());
            moveD.setShelfUser(addBo.getUserName());
            moveD.setBranchId(branchId);
            addList.add(moveD);
            //明细预占
            stockLotService.preOccupiedBusinStockMoveD(stockLot.getLocationId(), moveD, false);
        }
        // Detail rows are saved before the header. They are linked only through the shared order
        // number.
        businStockMoveS.setOrderNo(result.getData());
        businStockMoveDService.saveBatch(addList);
        save(businStockMoveS);
        return Result.ok();
    }

    @Override
    public Result<List<BusinStockMoveDVo>> getDetail(String orderNo) {
        // Splits each row's stock quantity by taskmode. With stock 40 and packageQty 12: WHOLE
        // gives 3 cases and 0 pieces, with the remainder of 4 not shown. PIECE gives 0 cases and
        // 40 pieces. Any other mode gives 3 cases and 4 pieces.
        List<BusinStockMoveDVo> list = baseMapper.getDetail(orderNo, SecurityUtils.getCurrentBranchId());
        for (BusinStockMoveDVo vo : list) {
            if (TaskModeEnum.WHOLE.getValue().equals(vo.getTaskmode())) {
                vo.setStockCaseQty(vo.getStockQty().divideToIntegralValue(vo.getPackageQty()));
                vo.setStockPieceQty(BigDecimal.ZERO);
            } else if (TaskModeEnum.PIECE.getValue().equals(vo.getTaskmode())) {
                vo.setStockPieceQty(vo.getStockQty());
                vo.setStockCaseQty(BigDecimal.ZERO);
            } else {
                vo.setStockCaseQty(vo.getStockQty().divideAndRemainder(vo.getPackageQty())[0]);
                vo.setStockPieceQty(vo.getStockQty().divideAndRemainder(vo.getPackageQty())[1]);
            }
        }
        return Result.ok().data(list);
    }

    @Override
    public Result<Boolean> confirm(List<Long> ids) {
        // Ids with no matching row are simply missing from the result and are never reported.
        List<BusinStockMoveD> businStockMoveDS = businStockMoveDService.listByIds(ids);
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBo = null;
        List<WcsReserveInTaskBo> wcsReserveInTaskBos = new ArrayList<>();
        //存在非待执行状态的明细则不允许确认
        BusinStockMoveD businStockMoveD = businStockMoveDS.stream().filter(x -> !x.getMoveStatus().equals(MoveDStatusEnum.CREATE.getValue())).findFirst().orElse(null);
        if (businStockMoveD != null)
            return Result.err().msg("\u5b58\u5728\u660e\u7ec6\u5df2\u7ecf\u786e\u8ba4\u79fb\u5e93\u4e86");

        // Order numbers are collected before rows are removed below, so the header check at the
        // end covers the orders of all selected rows. Duplicate numbers are harmless inside the IN
        // condition.
        List<String> orderNo = businStockMoveDS.stream().map(x -> x.getOrderNo()).collect(Collectors.toList());
        //移入立柜的明细转为立柜入库任务
        for (BusinStockMoveD stockMoveD : new ArrayList<>(businStockMoveDS)) {
            BaseLocation inLocationId = baseLocationService.getById(stockMoveD.getInLocationId());
            BaseLocation outLocationId = baseLocationService.getById(stockMoveD.getOutLocationId());
            // Storage types are compared as Long values. A move from LTK to LTK, or between two
            // non-LTK locations, matches neither branch and is booked locally.
            if (!outLocationId.getStorageType().equals((long) StorageType.LTK.getValue()) &&
                    inLocationId.getStorageType().equals((long) StorageType.LTK.getValue())) {
                WcsReserveInTaskBo wcsReserveInTaskBo = this.toLTK(stockMoveD);
                wcsReserveInTaskBos.add(wcsReserveInTaskBo);
                businStockMoveDS.remove(stockMoveD);
                // When every row has been handed to WCS the loop stops, and the local steps below
                // then run on an empty list.
                if (businStockMoveDS.size() == 0) break;
            }
            //从立柜移出到非立柜货位
            if (outLocationId.getStorageType().equals((long) StorageType.LTK.getValue()) &&
                    !inLocationId.getStorageType().equals((long) StorageType.LTK.getValue())) {
                // Each outbound match adds its task to the list, so every row that leaves the
                // cabinet is sent below.
                if (wcsReserveOutTaskBo == null) wcsReserveOutTaskBo = new ArrayList<>();
                wcsReserveOutTaskBo.addAll(AndPullOutTheLibrary(stockMoveD));
                businStockMoveDS.remove(stockMoveD);
                if (businStockMoveDS.size() == 0) break;
            }


        }

        //发送立柜到人接口
        if (wcsReserveOutTaskBo != null) {
            // All out tasks go in one JSON array. A response code other than the Integer 200
            // throws a RuntimeException carrying the msg field, which rolls back this transaction
            // through rollbackFor.
            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEOUTTASK.getPath(), JSONObject.toJSONString(wcsReserveOutTaskBo));
            if (!jsonObject.get("code").equals(200)) {
                throw new RuntimeException(jsonObject.get("msg").toString());
            }
            log.info("====================>" + jsonObject);
        }
        //进立柜
        if (wcsReserveInTaskBos.size() > 0) {
            // In tasks are posted after out tasks, with the same 200 check and the same throw on
            // failure.
            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEINTASK.getPath(), JSONObject.toJSONString(wcsReserveInTaskBos));
            if (!jsonObject.get("code").equals(200)) {
                throw new RuntimeException(jsonObject.get("msg").toString());
            }
            log.info("====================>" + jsonObject);
        }

        // Books only the rows that were not handed to WCS. A failed Result is returned after
        // marking rollback, so the status updates below never run.
        Result result = stockLotService.actualOutAndInStock(businStockMoveDS);
        if (!Result.isOk(result)) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return result;
        }

        //释放状态为待执行的预占数量
        List<BusinStockMoveD> createMoveD = businStockMoveDS.stream().filter(x -> x.getMoveStatus().equals(MoveDStatusEnum.CREATE.getValue())).collect(Collectors.toList());
        for (BusinStockMoveD stockMoveD : createMoveD) {
            stockLotService.releaseStock(stockMoveD.getOutLocationId(), stockMoveD);
        }

        //更改明细和主单状态为已完成
        for (BusinStockMoveD stockMoveD : businStockMoveDS) {
            stockMoveD.setMoveStatus(MoveDStatusEnum.END.getValue());
        }
        businStockMoveDService.updateBatchById(businStockMoveDS);

        //查询主单的明细如果完成全部更改移库主单状态
        List<BusinStockMoveD> list = businStockMoveDService.list(new LambdaQueryWrapper<BusinStockMoveD>()
                .in(BusinStockMoveD::getOrderNo, orderNo)
                .eq(BusinStockMoveD::getMoveStatus, MoveDStatusEnum.CREATE.getValue()));
        if (list.size() == 0) {
            BusinStockMoveS businStockMoveS = new BusinStockMoveS();
            businStockMoveS.setStatus(MoveDStatusEnum.END.getValue());
            // Every header in the collected order list gets the same status in one update
            // statement.
            update(businStockMoveS, new LambdaQueryWrapper<BusinStockMoveS>().
                    in(BusinStockMoveS::getOrderNo, orderNo));
        }
        //删除库存多余为0的数据
        stockLotService.removeUselessStockLot();
        return Result.ok();
    }

    /**
     * 到人工作站
     */
    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(BusinStockMoveD businStockMoveD) {

        // Builds the single out task for a row that leaves LTK. A list is returned so that confirm
        // can addAll it. The row's lineId must be non-null for intValue().
        BaseGoods goods = iBaseGoodsService.getById(businStockMoveD.getGoodId());

        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();
        WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
        bo.setOrderNo(businStockMoveD.getOrderNo());
        bo.setUpperOrderNo(businStockMoveD.getSourceOrderNo());
        bo.setUpperOrderLineId(businStockMoveD.getLineId().intValue());
        bo.setUpperOrderType(OrderOutType.YKCK.getDesc());
        Long currentBranchId = SecurityUtils.getCurrentBranchId();
        // The query is limited to the current branch and to LTK. The id condition applies only
        // when outLocationId is above 0; otherwise the first LTK location of the branch is used.
        BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getBranchId, currentBranchId)
                .eq(businStockMoveD.getOutLocationId() > 0, BaseLocation::getId, businStockMoveD.getOutLocationId())
                .eq(BaseLocation::getStorageType, StorageType.LTK.getValue())
                .last("limit 1"));
        bo.setBigLocation(baseLocation.getLocationCode());
        bo.setState(businStockMoveD.getOutStockStatus());
        bo.setProductName(goods.getGoodName());
        bo.setClassify(goods.getClassify());
        bo.setSpecifications(goods.getSpecifications());
        bo.setUnit(goods.getUnit());
        bo.setProductCode(goods.getGoodNo());
        // BigDecimal quantities are cut to long and int with longValue and intValue, so any
        // fraction is dropped.
        bo.setProductNum(businStockMoveD.getMoveQty().longValue());
        bo.setProductCase(businStockMoveD.getMoveCase().intValue());
        bo.setProductPiece(businStockMoveD.getMovePiece().intValue());
        bo.setPriority(1L);
        SysBatch byId = iSysBatchService.getById(businStockMoveD.getBatchId());
        bo.setLotno(byId.getBatchNo());
        bo.setProductionDate(byId.getProductionDate());
        bo.setExpiredDate(byId.getExpiredDate());
        // The out task records the username, while toLTK records the nickname.
        bo.setCreateBy(SecurityUtils.getUsername());
        wcsReserveOutTaskBoList.add(bo);


        return wcsReserveOutTaskBoList;
    }

    /**
     * 入立柜
     */
    public WcsReserveInTaskBo toLTK(BusinStockMoveD businStockMoveD) {
        // Builds the in task for a row entering LTK from another storage type. Here the line id is
        // sent as a string, whereas the out task sends it as an int.
        BaseGoods goods = iBaseGoodsService.getById(businStockMoveD.getGoodId());
        WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();
        wcsBo.setUpperOrderNo(businStockMoveD.getSourceOrderNo());
        wcsBo.setOrderNo(businStockMoveD.getOrderNo());
        wcsBo.setUpperOrderLineId(businStockMoveD.getLineId() + "");
        wcsBo.setUpperOrderType(OrderInType.YKRK.getDesc());
        Long currentBranchId = SecurityUtils.getCurrentBranchId();
        // Same location lookup as the out task, but keyed on inLocationId: the id is used only
        // when above 0, otherwise any LTK location of the branch is taken.
        BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getBranchId, currentBranchId)
                .eq(businStockMoveD.getInLocationId() > 0, BaseLocation::getId, businStockMoveD.getInLocationId())
                .eq(BaseLocation::getStorageType, StorageType.LTK.getValue())
                .last("limit 1"));
        wcsBo.setBigLocation(baseLocation.getLocationCode());
        wcsBo.setProductCode(goods.getGoodNo());
        wcsBo.setProductNum(businStockMoveD.getMoveQty().longValue());
        wcsBo.setProductCase(businStockMoveD.getMoveCase().intValue());
        wcsBo.setProductPiece(businStockMoveD.getMovePiece().intValue());
        wcsBo.setPriority(1L);
        SysBatch byId = iSysBatchService.getById(businStockMoveD.getBatchId());
        wcsBo.setLotno(byId.getBatchNo());
        wcsBo.setProductionDate(byId.getProductionDate());
        wcsBo.setExpiredDate(byId.getExpiredDate());
        // The row's inContainerCode is used as the container's primary key, and the container's
        // code is sent as upperContainerNo.
        BaseContainer baseContainer = iBaseContainerService.getById(businStockMoveD.getInContainerCode());
        wcsBo.setUpperContainerNo(baseContainer.getContainerCode());
        wcsBo.setInLtkArea(goods.getInLtkArea());
        wcsBo.setProductName(goods.getGoodName());
        wcsBo.setClassify(goods.getClassify());
        wcsBo.setSpecifications(goods.getSpecifications());
        wcsBo.setUnit(goods.getUnit());
        wcsBo.setInLtkArea(goods.getInLtkArea());
        wcsBo.setCreateBy(SecurityUtils.getNickName());
        wcsBo.setAbcClassify(goods.getAbcClassify());
        return wcsBo;
    }

    @Override
    @DataScopeConsignor(consignorAlias = "s", branchAlias = "s")
    public List<BusinStockMoveSVo> queryList(BusinStockMoveSQueryBo bo) {
        List<BusinStockMoveSVo> list = baseMapper.queryList(bo);
        return list;
    }

    @Override
    public Result<Boolean> adjustConfirm(List<BusinStockAdjustAddBo> bo) {
        BusinStockMoveS businStockMoveS = new BusinStockMoveS();
        businStockMoveS.setId(0L);
        businStockMoveS.setMoveType("WMS");
        businStockMoveS.setStatus(MoveStatusEnum.END.getValue());
        businStockMoveS.setMoveDate(new Date());
        Long branchId = SecurityUtils.getCurrentBranchId();
        businStockMoveS.setBranchId(branchId);
        String username = SecurityUtils.getUsername();
        businStockMoveS.setMoveUser(username);
        // getCode falls back to a UUID, so this method does not fail when no sequence number is
        // available.
        String code = this.getCode(branchId);
        List<BusinStockMoveD> addList = new ArrayList<>();
        for (BusinStockAdjustAddBo addBo : bo) {
            StockLotVo stockLot = stockLotService.queryByStockId(addBo.getStockId());
            if (stockLot == null) return Result.err().msg("\u5e93\u5b58\u4e0d\u5b58\u5728");
            businStockMoveS.setConsignorId(stockLot.getConsignorId());
            //验证大小写和件数
            if (stockLot.getPackageQty().multiply(addBo.getMoveCase()).add(addBo.getMovePiece()).compareTo(addBo.getMoveQty()) != 0)
                return Result.err().msg("\u79fb\u52a8\u6570\u91cf\u603b\u6570\u91cf\u548c\u4ef6\u6570\u548c\u96f6\u6563\u6570\u4e0d\u5339\u914d");
            // 剩余可用数量=在库数量-锁定待拣数量+锁定待移回数量
            BigDecimal remainQty = stockLot.getQuantity().subtract(stockLot.getOnlockOutQuantity())
                    .add(stockLot.getOnlockReplenishQuantity());
            //校验移动数量是否大于可出库数量
            if (addBo.getMoveQty().compareTo(remainQty) > 0)
                return Result.err().msg("\u79fb\u52a8\u6570\u91cf\u4e0d\u5f97\u5927\u4e8e\u8d27\u4f4d\u7684\u53ef\u51fa\u5e93\u6570\u91cf");
            //判断移动数量是否为空
            if (StringUtils.isBlank(addBo.getMoveQty().toString())) {
                return Result.err("\u6570\u91cf\u4e3a\u7a7a");
            }
            //判断零散数量是否为空
            if (StringUtils.isBlank(addBo.getMovePiece().toString())) {
                return Result.err("\u96f6\u6563\u6570\u4e3a\u7a7a");
            }
            //判断移动数量是否为正整数
            String reg = "^\\+?[1-9][0-9]*$";
            Pattern pattern = Pattern.compile(reg);
            if (!pattern.matcher(addBo.getMoveQty().toString()).matches()) {
                return Result.err("\u6570\u91cf\u683c\u5f0f\u5f02\u5e38");
            }
            //判断零散数量是否为非负整数
            String reg1 = "^\\+?[0-9][0-9]*$";
            Pattern pattern1 = Pattern.compile(reg1);
            if (!pattern1.matcher(addBo.getMovePiece().toString()).matches()) {
                return Result.err("\u96f6\u6563\u6570\u683c\u5f0f\u5f02\u5e38");
            }
            //调整后的货位信息
            BaseLocationVo baseLocationVo = baseLocationService.queryLocationById(addBo.getTargetLocationId());
            if (baseLocationVo == null)
                return Result.err().msg("\u76ee\u7684\u8d27\u4f4d\u4e0d\u5b58\u5728");
            //检验货位是否允许跨物料
            if (baseLocationVo.getSkunum() < 2) {
                for (StockLot stockLot1 : stockLotService.list(new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getLocationId, baseLocationVo.getId()))) {
                    if (!stockLot1.getGoodId().equals(stockLot.getGoodId()) ||
                            !stockLot1.getBatchId().equals(stockLot.getBatchId()))
                        return Result.err().msg("\u76ee\u7684\u8d27\u4f4d\u5b58\u5728\u5176\u4ed6\u7269\u6599\u6216\u5176\u4ed6\u6279\u6b21\uff0c\u65e0\u6cd5\u8c03\u6574\u5230\u8be5\u8d27\u4f4d");
                }
            }
            //判断移入位置和移出位置是否同库房
            if (!baseLocationVo.getStorageId().equals(stockLot.getStorageId()))
                return Result.err().msg("\u79fb\u51fa\u8d27\u4f4d\u4e0e\u79fb\u5165\u8d27\u4f4d\u5fc5\u987b\u662f\u540c\u5e93\u623f");
            BusinStockMoveD moveD = new BusinStockMoveD();
            moveD.setOrderNo(code);
            moveD.setConsignorId(stockLot.getConsignorId());
            moveD.setOutLocationId(stockLot.getLocationId());
            moveD.setInLocationId(addBo.getTargetLocationId());
            moveD.setGoodId(stockLot.getGoodId());
            moveD.setBatchId(stockLot.getBatchId());
            moveD.setMoveStatus(MoveDStatusEnum.END.getValue());
            moveD.setMoveQty(addBo.getMoveQty());
            moveD.setMoveCase(addBo.getMoveCase());
            moveD.setMovePiece(addBo.getMovePiece());
            moveD.setReason(addBo.getReason());
            moveD.setOutStockStatus(stockLot.getStatus());
            moveD.setUnshelfUser(addBo.getUserName());
            moveD.setShelfUser(addBo.getUserName());
            moveD.setBranchId(branchId);
            // Rows from both adjustment paths carry extend1 "HWTZ"; rows created by add leave it
            // unset.
            moveD.setExtend1("HWTZ");
            addList.add(moveD);
        }
        // Rows are saved first and booked second. A failed booking marks rollback, so the saved
        // rows and any part of the booking are undone.
        businStockMoveDService.saveBatch(addList);
        Result result = stockLotService.actualOutAndInStock(addList);
        if (!Result.isOk(result)) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return result;
        }
        // The header is saved last, only after booking has succeeded.
        businStockMoveS.setOrderNo(code);
        save(businStockMoveS);
        stockLotService.removeUselessStockLot();
        return Result.ok();
    }


    @Override
    public Result<Boolean> pdaAdjustConfirm(PdaBusinStockAdjustAddBo addBo) {
        BusinStockMoveS businStockMoveS = new BusinStockMoveS();
        businStockMoveS.setId(0L);
        businStockMoveS.setMoveType("WMS");
        businStockMoveS.setStatus(MoveStatusEnum.END.getValue());
        businStockMoveS.setMoveDate(new Date());
        Long branchId = SecurityUtils.getCurrentBranchId();
        businStockMoveS.setBranchId(branchId);
        String username = SecurityUtils.getUsername();
        businStockMoveS.setMoveUser(username);
        String code = this.getCode(branchId);
        List<BusinStockMoveD> addList = new ArrayList<>();

        StockLotVo stockLot = stockLotService.queryByStockId(addBo.getId());
        if (stockLot == null) return Result.err().msg("\u79fb\u51fa\u5e93\u5b58\u4e0d\u5b58\u5728");
        businStockMoveS.setConsignorId(stockLot.getConsignorId());
        //验证大小写和件数
        if (stockLot.getPackageQty().multiply(addBo.getMoveCase()).add(addBo.getMovePiece()).compareTo(addBo.getMoveQty()) != 0)
            return Result.err().msg("\u79fb\u52a8\u6570\u91cf\u603b\u6570\u91cf\u548c\u4ef6\u6570\u548c\u96f6\u6563\u6570\u4e0d\u5339\u914d");
        // 剩余可用数量=在库数量-锁定待拣数量+锁定待移回数量
        BigDecimal remainQty = stockLot.getQuantity().subtract(stockLot.getOnlockOutQuantity())
                .add(stockLot.getOnlockReplenishQuantity());
        //校验移动数量是否大于可出库数量
        if (addBo.getMoveQty().compareTo(remainQty) > 0)
            return Result.err().msg("\u79fb\u52a8\u6570\u91cf\u4e0d\u5f97\u5927\u4e8e\u8d27\u4f4d\u7684\u53ef\u51fa\u5e93\u6570\u91cf");
        //判断移动数量是否为空
        if (StringUtils.isBlank(addBo.getMoveQty().toString())) {
            return Result.err("\u6570\u91cf\u4e3a\u7a7a");
        }
        //判断零散数量是否为空
        if (StringUtils.isBlank(addBo.getMovePiece().toString())) {
            return Result.err("\u6570\u91cf\u4e3a\u7a7a");
        }
        //判断移动数量是否为正整数
        String reg = "^\\+?[1-9][0-9]*$";
        Pattern pattern = Pattern.compile(reg);
        if (!pattern.matcher(addBo.getMoveQty().toString()).matches()) {
            return Result.err("\u6570\u91cf\u683c\u5f0f\u5f02\u5e38");
        }
        //判断零散数量是否为非负整数
        String reg1 = "^\\+?[0-9][0-9]*$";
        Pattern pattern1 = Pattern.compile(reg1);
        if (!pattern1.matcher(addBo.getMovePiece().toString()).matches()) {
            return Result.err("\u96f6\u6563\u6570\u683c\u5f0f\u5f02\u5e38");
        }
        //调整后的货位信息
        BaseLocationVo baseLocationVo = baseLocationService.queryLocationByName(addBo.getTargetLocationCode());
        if (baseLocationVo == null)
            return Result.err().msg("\u76ee\u7684\u8d27\u4f4d\u4e0d\u5b58\u5728");

        //检验货位是否允许跨物料
        if (baseLocationVo.getSkunum() < 2) {
            for (StockLot stockLot1 : stockLotService.list(new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, baseLocationVo.getId()))) {
                // Same rule as adjustConfirm: a single-good target may hold only this good in this
                // batch.
                if (!stockLot1.getGoodId().equals(stockLot.getGoodId()) ||
                        !stockLot1.getBatchId().equals(stockLot.getBatchId()))
                    return Result.err().msg("\u76ee\u7684\u8d27\u4f4d\u5b58\u5728\u5176\u4ed6\u7269\u6599\u6216\u5176\u4ed6\u6279\u6b21\uff0c\u65e0\u6cd5\u8c03\u6574\u5230\u8be5\u8d27\u4f4d");

            }
        }
        //判断移入位置和移出位置是否同库房
        if (!baseLocationVo.getStorageId().equals(stockLot.getStorageId()))
            return Result.err().msg("\u79fb\u51fa\u8d27\u4f4d\u4e0e\u79fb\u5165\u8d27\u4f4d\u5fc5\u987b\u662f\u540c\u5e93\u623f");
        BusinStockMoveD moveD = new BusinStockMoveD();
        moveD.setOrderNo(code);
        moveD.setConsignorId(stockLot.getConsignorId());
        moveD.setOutLocationId(stockLot.getLocationId());
        moveD.setInLocationId(baseLocationVo.getId());
        moveD.setGoodId(stockLot.getGoodId());
        moveD.setBatchId(stockLot.getBatchId());
        moveD.setMoveStatus(MoveDStatusEnum.END.getValue());
        moveD.setMoveQty(addBo.getMoveQty());
        moveD.setMoveCase(addBo.getMoveCase());
        moveD.setMovePiece(addBo.getMovePiece());
        moveD.setReason("");
        moveD.setOutStockStatus(stockLot.getStatus());
        moveD.setUnshelfUser(username);
        moveD.setShelfUser(username);
        moveD.setBranchId(branchId);
        moveD.setExtend1("HWTZ");
        addList.add(moveD);

        // Same order as adjustConfirm: save the row, book it, mark rollback on failure, then save
        // the header and delete lots that are no longer needed.
        businStockMoveDService.saveBatch(addList);
        Result result = stockLotService.actualOutAndInStock(addList);
        if (!Result.isOk(result)) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return result;
        }
        businStockMoveS.setOrderNo(code);
        save(businStockMoveS);
        stockLotService.removeUselessStockLot();
        return Result.ok();
    }

}
