/*
 * Spring service over putaway detail lines (BusinInShelfD, each under a BusinInShelfS header) that
 * splits lines, confirms them onto locations and containers, turns them into abnormity records and
 * recomputes header status. It also passes ERP write-back, WCS tasks and electronic-label light
 * requests to other clients. Confirmation validates each chosen location and container, then sorts
 * lines by storage type: LTK lines become WCS inbound and merge-outbound tasks, and DPS lines
 * trigger a light-off call. After that it updates containers, stock reservations and line status.
 * Quantities are kept as case and piece counts, whose total is pieces plus cases times the goods
 * package quantity.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.DpsInterfaceEnums;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.system.service.ISysUserService;
import com.melrelia.wms.bo.BaseLocationRecommendBo;
import com.melrelia.wms.bo.BusinInBillingDEditBo;
import com.melrelia.wms.bo.BusinInReceivingDEditBo;
import com.melrelia.wms.bo.BusinInShelfConfirmBo;
import com.melrelia.wms.bo.BusinInShelfDEditBo;
import com.melrelia.wms.bo.BusinInShelfDQueryBo;
import com.melrelia.wms.bo.BusinInShelfDetailQueryBo;
import com.melrelia.wms.bo.ErpAuditBo;
import com.melrelia.wms.bo.ErpRewriteBo;
import com.melrelia.wms.bo.QueryShelfBo;
import com.melrelia.wms.bo.SendNewCGRKOrder;
import com.melrelia.wms.bo.WcsReserveInTaskBo;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.bo.WmsInventoryChangeBo;
import com.melrelia.wms.bo.pda.PdaBaseDpsQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.controller.msgforward.send.entity.in.EntityOrderBos;
import com.melrelia.wms.controller.msgforward.util.SendErpMsgUtil;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.domain.BusinInAbnormity;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.BusinSpotCheckRecord;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.enums.AbnormalHandleStatusEnum;
import com.melrelia.wms.enums.AbnormalNodeEnum;
import com.melrelia.wms.enums.BaseContainerStatusEnum;
import com.melrelia.wms.enums.BillingStatusEnum;
import com.melrelia.wms.enums.CancelStatusEnum;
import com.melrelia.wms.enums.ContainerStausEnum;
import com.melrelia.wms.enums.DictTypeEnum;
import com.melrelia.wms.enums.ExceptionTipsEnum;
import com.melrelia.wms.enums.GetLocationEnum;
import com.melrelia.wms.enums.IsAbnormalEnum;
import com.melrelia.wms.enums.IsCheckAcceptEnum;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.enums.IsMergeEnum;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.ShelfStatusEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.StorageTypeEnum;
import com.melrelia.wms.mapper.BusinInBillingDMapper;
import com.melrelia.wms.mapper.BusinInShelfDMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinInAbnormityService;
import com.melrelia.wms.service.IBusinInBillingDService;
import com.melrelia.wms.service.IBusinInBillingSService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IBusinOutCancelOrderService;
import com.melrelia.wms.service.IBusinSpotCheckRecordService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.unirset.DpsClient;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinInShelfDVo;
import com.melrelia.wms.vo.QueryReturnErpListVo;
import com.melrelia.wms.vo.QueryReturnErpShelfsListVo;
import com.melrelia.wms.vo.QueryShelfVo;
import com.melrelia.wms.vo.ShelfDetailVoForTask;
import com.melrelia.wms.vo.ShelfTaskVo;
import com.melrelia.wms.vo.pda.GetExceptionVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * 上架明细Service业务层处理
 *
 */
@Service
public class BusinInShelfDServiceImpl extends ServiceImpl<BusinInShelfDMapper, BusinInShelfD> implements IBusinInShelfDService {

    private final static Logger log = LoggerFactory.getLogger(BusinInShelfDServiceImpl.class);

    @Autowired
    @Lazy
    private IBusinInBillingDService iBusinInBillingDService;

    @Autowired
    private ISysUserService iSysUserService;

    @Autowired
    private IBaseGoodsService iBaseGoodsService;

    @Autowired
    private IBaseContainerService baseContainerService;

    @Autowired
    private IBaseLocationService baseLocationService;

    @Autowired
    private IStockLotService stockLotService;

    @Resource
    @Lazy
    private IBusinInReceivingSService businInReceivingSService;

    @Autowired
    @Lazy
    private IBusinInAbnormityService iBusinInAbnormityService;

    @Autowired
    @Lazy
    private IBusinInShelfSService iBusinInShelfSService;

    /**
     * This service's own interface, injected as a bean, so queryListBySid and updateBatchById
     * called through it go through the Spring proxy rather than straight to this instance.
     */
    @Autowired
    private IBusinInShelfDService iBusinInShelfDService;

    @Autowired
    @Lazy
    private IBusinInReceivingDService iBusinInReceivingDService;

    @Resource
    private IBusinOutCancelOrderService iBusinOutCancelOrderService;

    @Resource
    private DpsClient dpsClient;

    @Resource
    private IStockLotFlowService stockLotFlowService;

    @Resource
    private IBaseStorageService iBaseStorageService;

    @Autowired
    @Lazy
    private IBusinInBillingSService iBusinInBillingSService;

    @Autowired
    @Lazy
    private IBusinSpotCheckRecordService iBusinSpotCheckRecordService;

    @Autowired
    @Lazy
    private WMSUnirestClient wmsUnirestClient;

    @Autowired
    @Lazy
    private IBusinInOrderDService iBusinInOrderDService;

    @Autowired
    @Lazy
    private IBusinInOrderSService iBusinInOrderSService;

    @Resource
    @Lazy
    private SendErpMsgUtil sendErpMsgUtil;

    @Autowired
    private BusinInBillingDMapper businInBillingDMapper;

    @Autowired
    private ISysSeqManaService sysSeqManaService;

    /**
     * Same mapper type as the inherited baseMapper; the ERP query and status methods near the end
     * of the class use this field.
     */
    @Resource
    private BusinInShelfDMapper businInShelfDMapper;

    @Autowired
    private ISysDictDataService sysDictDataService;

    @Autowired
    private IBaseAreaService iBaseAreaService;

    /**
     * 分页查询上架明细
     *
     * @param bo 上架明细查询条件
     * @return
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bisd")
    public List<BusinInShelfDVo> pageShelfD(BusinInShelfDQueryBo bo) {
        // Returns the mapper's rows unchanged; the method body adds no conditions or paging of its
        // own.
        List<BusinInShelfDVo> voList = baseMapper.pageShelfD(bo);
        return voList;
    }

    /**
     * 上架明细拆分
     *
     * @param listBo
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<List<BusinInShelfDVo>> shelfDSplit(List<BusinInShelfDEditBo> listBo) {
        // Rows with a positive id name the existing line being split; rows with a null or
        // non-positive id describe new parts to create. Exactly one existing row is allowed, so
        // [{id 15, 2 cases}, {id null, 1 case}] passes, while two positive ids or none are
        // rejected.
        List<BusinInShelfDEditBo> listBoTemp = listBo.stream().filter(s -> s.getId() != null && s.getId() > 0).collect(Collectors.toList());

        if (listBoTemp.size() != 1) {
            log.info("拆分的初始商品只能有一条 listBo = {}", listBo);
            return Result.err().msg("拆分的初始商品只能有一条！");
        }

        // tempId names the original line; every new part copies its header, goods, batch and other
        // fields below.
        Long tempId = listBoTemp.get(0).getId();

        // A missing line or missing goods stops the split before anything is changed.
        BusinInShelfD inShelfD = this.getById(tempId);
        if (inShelfD == null) {
            return Result.err().msg("商品数据为空");
        }

        BaseGoods goods = iBaseGoodsService.getById(inShelfD.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品异常");
        }
        // Only goods whose storage classify is WHOLE_BULK may put both case and piece quantities
        // on one row; for other goods each row must carry cases or pieces, not both.
        boolean split = goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue());

        BigDecimal totalQty = BigDecimal.ZERO;
        List<BusinInShelfD> addBusinInShelfD = new ArrayList<>();
        List<Long> ids = new ArrayList<>();

        List<BusinInShelfD> businInshelfDlst = iBusinInShelfDService.queryListBySid(inShelfD.getSId());
        Long lineId = businInshelfDlst.stream().mapToLong(x -> x.getLineId()).max().orElse(1) + 1;
        // Every error return in this loop happens before any shelf line is written, because the
        // update and insert only run after the loop, so a rejected split leaves the original line
        // as it was.
        for (BusinInShelfDEditBo bo : listBo) {
            if (!split && bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                return Result.err().msg("整散分开不能都有数量，第" + (listBo.indexOf(bo) + 1) + "条异常");
            }
            // Total pieces are pieces plus cases times the package quantity; 2 cases and 3 pieces
            // with a package quantity of 12 give 27. The value is written back into the row, so it
            // is used for both the original and the new parts.
            bo.setQty(bo.getPieceQty().add(bo.getCaseQty().multiply(goods.getPackageQty())));

            totalQty = totalQty.add(bo.getQty());

            if (bo.getId() != null && bo.getId() > 0) {
                // The original line's quantities change only in memory here; updateById after the
                // loop writes them.
                inShelfD.setQty(bo.getQty());
                inShelfD.setCaseQty(bo.getCaseQty());
                inShelfD.setPieceQty(bo.getPieceQty());
                ids.add(bo.getId());
            } else {
                // A new part is a bean copy of the original, so goods, batch, header and location
                // fields carry over. Clearing the id makes saveBatch insert a row, and the audit
                // fields are cleared rather than copied.
                BusinInShelfD businInShelfDTemp = BeanUtil.toBean(inShelfD, BusinInShelfD.class);
                businInShelfDTemp.setId(null);
                businInShelfDTemp.setLineId(lineId);
                businInShelfDTemp.setQty(bo.getQty());
                businInShelfDTemp.setCaseQty(bo.getCaseQty());
                businInShelfDTemp.setPieceQty(bo.getPieceQty());
                businInShelfDTemp.setUpdateTime(null);
                businInShelfDTemp.setCreateBy(null);
                businInShelfDTemp.setUpdateBy(null);

                //为拆分出的明细分配货位
                List<Long> locationsIds = baseLocationService.queryRecommendLocations(false, "", businInShelfDTemp, goods);
                // Each new part gets its own recommended location and takes the first id returned;
                // lineId only advances for a part that got one. An empty recommendation ends the
                // whole split with an error naming the goods.
                log.info("物料：{} 分配的货位 ={}", goods.getGoodName(), locationsIds);
                if (!locationsIds.isEmpty()) {
                    businInShelfDTemp.setActualLocationId(locationsIds.get(0));
                    addBusinInShelfD.add(businInShelfDTemp);
                    lineId++;
                } else {
                    return Result.err("商品" + goods.getGoodName()+"没有分配到货位，请检查逻辑区域是否维护或者当前区域是否存在可用货位");
                }

            }
        }
        // The original is updated first, then the new parts are inserted. MyBatis-Plus saveBatch
        // fills the generated ids back into the entities, which lets the next step collect them.
        this.updateById(inShelfD);
        this.saveBatch(addBusinInShelfD);

        addBusinInShelfD.forEach(x -> {
            ids.add(x.getId());
        });

        // The response covers the original line and every new part, read back through
        // pageShelfDByIds.
        List<BusinInShelfDVo> businInShelfDVos = baseMapper.pageShelfDByIds(ids);

        return Result.ok().data(businInShelfDVos);
    }


    /**
     * 上架明细确认
     *
     * @param listBo
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> confirmShelfD(List<BusinInShelfDEditBo> listBo) {
        // Confirms putaway for the selected lines in three phases. First, a per-row loop validates
        // each line and fills it in memory. Second, checks across all rows look for container and
        // location clashes. Third come the external calls and database writes. Every error return
        // in the first two phases happens before this method writes anything.
        log.info("(PC)接收到前端传输的上架数据->{}", listBo);
        // list holds every confirmed line, listLtk only lines in LTK storage and listDps only
        // lines in DPS storage; a line whose storage is neither type appears only in list.
        List<BusinInShelfD> list = new ArrayList<>();
        Date date = new Date();
        String username = SecurityUtils.getUsername();
        int count = 1;
        List<BusinInShelfD> listLtk = new ArrayList<>();
        List<BusinInShelfD> listDps = new ArrayList<>();
        List<WcsReserveInTaskBo> wcsReserveInTaskBos = new ArrayList<>();
        for (BusinInShelfDEditBo bo : listBo) {
            // Each row is reloaded by id, so only the merge flag, container code and chosen
            // location come from the request; quantities, goods and status come from the stored
            // line.
            BusinInShelfD businInShelfD = this.getById(bo.getId());
            if (businInShelfD == null) {
                return Result.err().msg("明细异常");
            }
            // extend4 records the line's quantity as text when it is blank; a line that already
            // has a value keeps it.
            if (StringUtils.isBlank(businInShelfD.getExtend4())) {
                businInShelfD.setExtend4(businInShelfD.getQty().toString());
            }
            businInShelfD.setIsMerge(bo.getIsMerge());

            // Every line in one call gets the same shelf date and the current user's name.
            businInShelfD.setShelfDate(date).setShelfUser(username);

            BaseGoods goods = iBaseGoodsService.getById(businInShelfD.getGoodId());
            if (goods == null) {
                return Result.err().msg("商品异常");
            }

            // A line already at FINISHED_SHELF stops the whole call, so one repeated line rejects
            // the batch.
            if (businInShelfD.getLineStatus().equals(ShelfStatusEnum.FINISHED_SHELF.getValue())) {
                return Result.err().msg(goods.getGoodName() + "已经上架了");
            }

            if (StringUtils.isEmpty(bo.getContainerCode())) {
                return Result.err().msg(goods.getGoodName() + "请务必绑定托盘号！！！");
            }
            // A chosen location that differs from the recommended locationId is validated only
            // when the row is not a merge. The recommendation map's lists are flattened into one,
            // so a choice passes if it appears under any mode: with {tptp: [5], empty: [8, 9]},
            // location 9 passes and 12 is rejected.
            if (!bo.getActualLocationId().equals(businInShelfD.getLocationId())) {
                if (IsMergeEnum.NO_MERGE.getValue().equals(bo.getIsMerge())) {
                    Map<String, List<Long>> locationIdMap = baseLocationService.queryRecommendLocationsToMap(false, "", businInShelfD, goods);
                    List<Long> locationIds = locationIdMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
                    if (!locationIds.contains(bo.getActualLocationId())) {
                        log.error("(PC)该货位不能存放 actualLocationId = {}， locationIds = {}", bo.getActualLocationId(), locationIds);
                        return Result.err().msg("物料：" + goods.getGoodName() + "的货位不能存放、换一个吧");
                    }
                }
            }
            businInShelfD.setActualLocationId(bo.getActualLocationId());

            // The line is marked finished before the remaining checks; an error return further
            // down still leaves the stored row unchanged, because updateBatchById runs only at the
            // end.
            businInShelfD.setLineStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
            // The quality status is copied from the line's stock status.
            businInShelfD.setQualityStatus(businInShelfD.getStockStatus());
            // The container is looked up by the code from the request, and its id replaces the
            // line's container.
            BaseContainer baseContainer = baseContainerService.queryContainerByCode(bo.getContainerCode());
            businInShelfD.setContainerId(baseContainer.getId());
            // mergeBox starts at the KHW value for every line; only the HHW branch below changes
            // it.
            businInShelfD.setMergeBox(GetLocationEnum.KHW.getValue());

            //判断当前存储类型
            BaseStorage storageServiceById = iBaseStorageService.getById(businInShelfD.getStorageId());
            // A container with status ZY that already carries stock is accepted only when the
            // location of that stock has the same storage type as this line's storage. The
            // location's storage type is turned into a string with String.valueOf before the
            // comparison.
            if (BaseContainerStatusEnum.ZY.getValue().equals(baseContainer.getStatus())) {
                StockLot stockLot = stockLotService.getOne(new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getContainerId, baseContainer.getId()).last("limit 1"));
                if (stockLot != null) {
                    BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                            .eq(BaseLocation::getId, stockLot.getLocationId()).last("limit 1"));
                    if (!String.valueOf(baseLocation.getStorageType()).equals(storageServiceById.getStorageType())) {
                        String errorMessage = String.format("(PC)物料：%s 选择的托盘号:%s 为占用状态，并且不在 %s 中，请更换托盘！",
                                goods.getGoodName(), baseContainer.getContainerCode(), storageServiceById.getStorageName());
                        log.error(errorMessage);
                        return Result.err().msg(errorMessage);
                    }
                }
            }


            // LTK lines skip the per-location stock checks below and are collected for WCS tasks.
            if (StorageTypeEnum.LTK.getValue().equals(storageServiceById.getStorageType())) {
                listLtk.add(businInShelfD);
            } else {
                //判断当前货位是否有库存数据，如果存在空货位选择了合托则不允许
                StockLot stockLot = stockLotService.getOne(new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getLocationId, bo.getActualLocationId())
                        .gt(StockLot::getContainerId, 0)
                        .last("limit 1"));
                // The stock lookup just above takes any lot at the chosen location whose container
                // id is above 0. Asking to merge onto a location with no such lot is rejected.
                if (stockLot == null && IsMergeEnum.MERGE.getValue().equals(bo.getIsMerge())) {
                    log.info("(PC)空货位选择了合托 不允许->{}", baseContainer.getContainerCode());
                    return Result.err().msg("选择数据中存在空货位选择合托的数据，请检查！{}", baseContainer.getContainerCode());
                }

                //货位上存在库存托盘，并且选择的托盘号是新的
                if (stockLot != null && IsMergeEnum.NO_MERGE.getValue().equals(bo.getIsMerge())) {
                    // The location already holds a stocked container but the row asked for no
                    // merge. The area's extend1 value is tested with contains for each rule value,
                    // and the three tests are separate ifs. An extend1 holding several values
                    // therefore applies each matching rule in this order: KHW, then HHW, then
                    // TPTP.
                    log.info("(PC)货位上存在库存托盘，并且选择的托盘号是新的，将进行合托处理->{}", baseContainer.getContainerCode());
                    BaseLocation baseLocation = baseLocationService.getById(bo.getActualLocationId());
                    BaseArea baseArea = iBaseAreaService.getById(baseLocation.getAreaId());
                    log.info("(PC)当前货位：{}，设置的规则（0：同品同批，1：空货位,2：混货位）->{}", baseLocation.getLocationCode(), baseArea != null ? baseArea.getExtend1() : null);

                    //如果要求是空货位，需要进行重新分配货位
                    if (baseArea !=null && baseArea.getExtend1().contains(GetLocationEnum.KHW.getValue())) {
                        // Under the KHW rule the line moves to the first newly recommended
                        // location; when the recommendation is empty, the chosen location is kept.
                        List<Long> locationsIds = baseLocationService.queryRecommendLocations(false, "", businInShelfD, goods);
                        log.info("(PC)物料：{} 重新分配的货位 ={}", goods.getGoodName(), locationsIds);
                        if (!locationsIds.isEmpty()) {
                            businInShelfD.setActualLocationId(locationsIds.get(0));
                        }
                    }
                    //需要混货位
                    if (baseArea!=null && baseArea.getExtend1().contains(GetLocationEnum.HHW.getValue())) {
                        // Under the HHW rule only mergeBox changes; the location and container
                        // stay as chosen.
                        log.info("(PC)物料：{} 可以混货位 ={}", goods.getGoodName(), businInShelfD.getMergeBox());
                        businInShelfD.setMergeBox(GetLocationEnum.HHW.getValue());
                    }
                    //同品同批，进行合托
                    if (baseArea!=null && baseArea.getExtend1().contains(GetLocationEnum.TPTP.getValue())) {
                        // Under the TPTP rule the line switches to a merge and takes the container
                        // of the stock already on the location, replacing the container from the
                        // request.
                        log.info("(PC)物料：{} 进行合托操作 ={}", goods.getGoodName(), stockLot.getContainerId());
                        businInShelfD.setIsMerge(IsMergeEnum.MERGE.getValue());
                        businInShelfD.setContainerId(stockLot.getContainerId());
                    }
                }
            }

            // DPS lines are collected here as well as in list, for the light-off calls further
            // down.
            if (StorageTypeEnum.DPS.getValue().equals(storageServiceById.getStorageType())) {
                listDps.add(businInShelfD);
            }
            list.add(businInShelfD);
            count++;
        }

        //相同货位相同托盘号判断
        List<Map<String, Long>> sameContainerList = new ArrayList<>();
        // Two clash checks run over the confirmed lines. sameContainerList maps container to
        // location for every line; sameLocationList maps location to container for non-LTK lines
        // only. Lines (container 7, location 100) and (container 7, location 101) fail the first
        // check; non-LTK lines (container 7, location 100) and (container 8, location 100) fail
        // the second.
        List<Map<String, Long>> sameLocationList = new ArrayList<>();
        for (BusinInShelfD businInShelfD : list) {
            Long containerId = businInShelfD.getContainerId();
            Long actualLocationId = businInShelfD.getActualLocationId();

            Map<String, Long> containerEntry = new HashMap<>();
            containerEntry.put("key", containerId);
            containerEntry.put("value", actualLocationId);
            sameContainerList.add(containerEntry);

            // The storage is read again per line, because only the line's storage id is kept on
            // it.
            BaseStorage storageServiceById = iBaseStorageService.getById(businInShelfD.getStorageId());
            if (!StorageTypeEnum.LTK.getValue().equals(storageServiceById.getStorageType())) {
                Map<String, Long> locationEntry = new HashMap<>();
                locationEntry.put("key", actualLocationId);
                locationEntry.put("value", containerId);
                sameLocationList.add(locationEntry);
            }
        }

        // These checks see the values after the area rules above, so a line that those rules moved
        // or merged is checked at its new location and container.
        if (!allBsAreSameForSameA(sameContainerList)) {
            log.error("(PC)当前选择的任务中存在相同托盘不同货位的数据，请检查！{}", sameContainerList);
            return Result.err().msg("当前选择的任务中存在相同托盘不同货位的数据，请检查！");
        }

        if (!sameLocationList.isEmpty()) {
            if (!allBsAreSameForSameA(sameLocationList)) {
                log.error("(PC)当前选择的任务中存在相同货位不同托盘的数据，请检查！{}", sameLocationList);
                return Result.err().msg("当前选择的任务中存在相同货位不同托盘的数据，请检查！");
            }
        }

        // LTK lines become WCS inbound tasks sent in one request. The response counts as success
        // only when its code equals the Integer 200; any other value throws a RuntimeException,
        // which rolls back this transaction because of rollbackFor.
        if (listLtk.size() > 0) {
            wcsReserveInTaskBos = toLTK(listLtk);
            if (wcsReserveInTaskBos.size() > 0) {
                log.info("(PC)下发wcs入库任务====================>" + JSONObject.toJSONString(wcsReserveInTaskBos));
                JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEINTASK.getPath(), JSONObject.toJSONString(wcsReserveInTaskBos));
                if (!jsonObject.get("code").equals(200)) {
                    log.error("(PC)调用WCS入库接口：{}", jsonObject.get("msg").toString());
                    throw new RuntimeException(jsonObject.get("msg").toString());
                } else {
                    log.info("(PC)WCS返回信息====================>" + jsonObject);
                }
            }

            //合托二次出库任务
            listLtk = listLtk.stream().filter(l -> l.getIsMerge().equals(IsMergeEnum.MERGE.getValue())).collect(Collectors.toList());
            // Only LTK lines that end up merged get a second, outbound task, built with the fixed
            // order-type text passed as the second argument; an empty result skips the call. The
            // response check matches the inbound one.
            List<WcsReserveOutTaskBo> wcsReserveOutTaskBo = AndPullOutTheLibrary(listLtk, "和托出库");
            if (wcsReserveOutTaskBo.size() > 0) {
                log.info("(PC)生成立库出库作业指令====================>" + JSONObject.toJSONString(wcsReserveOutTaskBo));
                JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEOUTTASK.getPath(), JSONObject.toJSONString(wcsReserveOutTaskBo));
                if (!jsonObject.get("code").equals(200)) {
                    log.error("(PC)调用WCS出库接口：{}", jsonObject.get("msg").toString());
                    throw new RuntimeException(jsonObject.get("msg").toString());
                } else {
                    log.info("(PC)WCS返回信息====================>" + jsonObject);
                }
            }
        }

        // One light-off request is sent per DPS line, for the line's locationId (the recommended
        // one); a different actual location is only logged. A missing location throws and rolls
        // back, and the light service's response is only logged.
        if (listDps.size() > 0) {
            log.info("电子标签发送数据====================>" + listDps);
            for (BusinInShelfD businInShelfD : listDps) {
                Long actualLocationId = businInShelfD.getLocationId();
                //推荐值改变
                if (!actualLocationId.equals(businInShelfD.getActualLocationId())) {
                    log.info("电子标签上架任务更换货位===<{}>=======><{}>", actualLocationId, businInShelfD.getActualLocationId());
                }
                PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
                BaseLocation one = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, actualLocationId));
                if (one == null) {
                    throw new RuntimeException("当前货位无信息，请检查数据库中是否存在货位ID为" + businInShelfD.getActualLocationId() + "的货位！");
                }
                baseDpsQueryBo.setLocationCode(one.getLocationCode());
                baseDpsQueryBo.setAccessFlag(0);
                String jsonText = JSONObject.toJSONString(baseDpsQueryBo);
                //电子标签灭灯
                JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGECLOSELIGHTS.getValue(), jsonText);
                // The response body does not affect the outcome; only an exception from the client
                // would stop the confirmation.
                log.info("电子标签上架任务闭灯:上架完成==========>" + JSON.toJSONString(jsonObject));
            }
        }
        boolean check = true;
        // Container status and stock reservations are touched only after the WCS and DPS calls
        // have returned, so a thrown WCS error leaves them as they were.
        for (BusinInShelfD businInShelfD : list) {
            //更改托盘号状态
            baseContainerService.update(new LambdaUpdateWrapper<BaseContainer>().eq(BaseContainer::getId, businInShelfD.getContainerId())
                    .set(BaseContainer::getStatus, ContainerStausEnum.NO_FREE.getValue()));
            //释放预占货位
            stockLotService.releaseStockMergeBoxV3(businInShelfD.getActualLocationId(), businInShelfD);
        }

        // Header ids are deduplicated, so updShelfStatus recomputes each header once and all
        // receiving lines of each header's orderNo are gathered for the status change below.
        List<Long> sidList = list.stream().map(x -> x.getSId()).distinct().collect(Collectors.toList());
        List<BusinInShelfS> businInShelfS = iBusinInShelfSService.listByIds(sidList);
        List<BusinInReceivingD> receivingDS = new ArrayList<>();
        for (BusinInShelfS businInShelf : businInShelfS) {
            updShelfStatus(businInShelf);
            receivingDS.addAll(iBusinInReceivingDService.getListByOrderNo(businInShelf.getOrderNo()));
            if (check) {
                businInShelf.setOrderStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
            }
        }

        stockLotService.removeUselessStockLot();

        // Saves every confirmed line with the status, actual location, container, merge flags,
        // shelf date and user set above.
        updateBatchById(list);

        //更新收货表状态
        receivingDS.forEach(item -> {
            // Every receiving line of the affected orders is set to FINISH, including lines of the
            // same order that were not part of this confirmation.
            item.setLineStatus(LineStatusEnum.FINISH.getValue());
        });
        iBusinInReceivingDService.updateBatchById(receivingDS);

        return Result.ok();
    }


    /**
     * Returns false as soon as one key appears with two different values, otherwise true; an empty
     * list gives true. For [{7→100}, {7→100}, {8→100}] the result is true, and adding {7→101}
     * makes it false. Keys and values are compared with equals, so equal Long values held in
     * different objects still match.
     */
    public static boolean allBsAreSameForSameA(List<Map<String, Long>> list) {
        Map<Long, Long> map = new HashMap<>();
        for (Map<String, Long> entry : list) {
            Long key = entry.get("key");
            Long value = entry.get("value");
            if (map.containsKey(key)) {
                if (!map.get(key).equals(value)) {
                    return false;
                }
            } else {
                map.put(key, value);
            }
        }
        return true;
    }

    /**
     * Builds one WCS inbound task per line from the line, its goods, its header's order type and
     * its container. The header is found by the line's orderNo, and its order type becomes a label
     * through the IN_ORDER_TYPE dictionary.
     */
    public List<WcsReserveInTaskBo> toLTK(List<BusinInShelfD> businLst) {
        List<WcsReserveInTaskBo> wcsReserveInTaskBos = new ArrayList<>();
        for (BusinInShelfD busin : businLst) {
            WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();
            BaseGoods goods = iBaseGoodsService.getById(busin.getGoodId());
            BusinInShelfS businInShelfS = iBusinInShelfSService.queryByOrderNo(busin.getOrderNo());
            String orderType = sysDictDataService.selectDictLabel(DictTypeEnum.IN_ORDER_TYPE.getValue(), businInShelfS.getOrderType());
            wcsBo.setUpperOrderNo(busin.getUpperOrderNo());
            wcsBo.setOrderNo(busin.getOrderNo());
            wcsBo.setUpperOrderLineId(busin.getLineId() + "");
            wcsBo.setUpperOrderType(orderType);
            //根据具体存储区域查询货位编号
            Long currentBranchId = SecurityUtils.getCurrentBranchId();
            // The location must belong to the current user's branch and have the LTK storage type.
            // The id condition is added only when actualLocationId is above 0, so a line with 0
            // gets whichever LTK location of the branch the query returns first.
            BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                    .eq(BaseLocation::getBranchId, currentBranchId)
                    .eq(busin.getActualLocationId() > 0, BaseLocation::getId, busin.getActualLocationId())
                    .eq(BaseLocation::getStorageType, StorageType.LTK.getValue()).last("limit 1"));
            wcsBo.setBigLocation(baseLocation.getLocationCode());
            wcsBo.setProductCode(goods.getGoodNo());
            // BigDecimal.longValue and intValue drop any fraction, so 27.5 pieces are sent as 27.
            wcsBo.setProductNum(busin.getQty().longValue());
            wcsBo.setProductCase(busin.getCaseQty().intValue());
            wcsBo.setProductPiece(busin.getPieceQty().intValue());
            // Every task is sent with priority 1.
            wcsBo.setPriority(1L);
            wcsBo.setLotno(busin.getBatchNo());
            wcsBo.setProductionDate(busin.getProductionDate());
            wcsBo.setExpiredDate(busin.getExpiredDate());
            BaseContainer byId = baseContainerService.getById(busin.getContainerId());
            wcsBo.setUpperContainerNo(byId.getContainerCode());
            wcsBo.setInLtkArea(goods.getInLtkArea());
            wcsBo.setProductName(goods.getGoodName());
            wcsBo.setClassify(goods.getClassify());
            wcsBo.setSpecifications(goods.getSpecifications());
            wcsBo.setUnit(goods.getUnit());
            wcsBo.setInLtkArea(goods.getInLtkArea());
            wcsBo.setCreateBy(SecurityUtils.getNickName());
            wcsBo.setAbcClassify(goods.getAbcClassify());
            wcsBo.setQualityStatus(busin.getQualityStatus());
            wcsReserveInTaskBos.add(wcsBo);
        }
        return wcsReserveInTaskBos;
    }

    /**
     * 和托出库任务
     *
     * @param businLst
     * @param orderType
     * @return
     */
    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(List<BusinInShelfD> businLst, String orderType) {
        // Builds one outbound task per merged line, for a fixed quantity of one case and no
        // pieces. The location lookup follows the same branch, LTK and optional-id rule as toLTK.
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();
        for (BusinInShelfD busin : businLst) {
            BaseGoods goods = iBaseGoodsService.getById(busin.getGoodId());
            WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
            bo.setOrderNo(busin.getOrderNo());
            bo.setUpperOrderNo(busin.getUpperOrderNo());
            bo.setUpperOrderLineId(busin.getLineId().intValue());
            bo.setUpperOrderType(OrderOutType.HTCK.getDesc());
            //根据具体存储区域查询货位编号
            Long currentBranchId = SecurityUtils.getCurrentBranchId();
            BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                    .eq(BaseLocation::getBranchId, currentBranchId)
                    .eq(busin.getActualLocationId() > 0, BaseLocation::getId, busin.getActualLocationId())
                    .eq(BaseLocation::getStorageType, StorageType.LTK.getValue()).last("limit 1"));
            bo.setBigLocation(baseLocation.getLocationCode());
            bo.setState(busin.getStockStatus());
            // This overwrites the HTCK description set a few lines above, so the task carries the
            // orderType argument.
            bo.setUpperOrderType(orderType);
            bo.setProductName(goods.getGoodName());
            bo.setClassify(goods.getClassify());
            bo.setSpecifications(goods.getSpecifications());
            bo.setUnit(goods.getUnit());
            bo.setProductCode(goods.getGoodNo());
            bo.setProductNum(1L);
            bo.setProductCase(1);
            bo.setProductPiece(0);
            bo.setPriority(1L);
            bo.setLotno(busin.getBatchNo());
            bo.setProductionDate(busin.getProductionDate());
            bo.setExpiredDate(busin.getExpiredDate());
            bo.setCreateBy(SecurityUtils.getUsername());
            // The container number sent is the line's mergeBox value, not the code of its
            // container record.
            bo.setUpperContainerNo(busin.getMergeBox());
            wcsReserveOutTaskBoList.add(bo);
        }
        return wcsReserveOutTaskBoList;
    }


    /**
     * 上架明细确认
     *
     * @param listBo
     * @return
     */
    @Deprecated
    public Result<Boolean> confirmShelfDVPT(List<BusinInShelfDEditBo> listBo) {
        // Deprecated confirmation path with no WCS or DPS calls. It validates each row, may revert
        // some lines to TO_SHELF in a second pass, then recomputes headers and saves like
        // confirmShelfD.
        List<BusinInShelfD> list = new ArrayList<>();
        Date date = new Date();
        String username = SecurityUtils.getUsername();
        int count = 1;
        for (BusinInShelfDEditBo bo : listBo) {
            BusinInShelfD businInShelfD = this.getById(bo.getId());
            if (businInShelfD == null) {
                return Result.err().msg("明细异常");
            }
            // A line whose waybillNo equals "RF" is skipped without error and is not added to
            // list.
            if (StringUtils.isNotEmpty(businInShelfD.getWaybillNo()) && "RF".equals(businInShelfD.getWaybillNo())) {
                log.info("该任务已在RF上架，PC端放弃后续操作！-->" + businInShelfD);
                continue;
            }
            if (StringUtils.isBlank(businInShelfD.getExtend4())) {
                businInShelfD.setExtend4(businInShelfD.getQty().toString());
            }
            businInShelfD.setShelfDate(date).setShelfUser(username);
            BaseGoods goods = iBaseGoodsService.getById(businInShelfD.getGoodId());
            if (goods == null) {
                return Result.err().msg("商品异常");
            }
            if (businInShelfD.getLineStatus().equals(ShelfStatusEnum.FINISHED_SHELF.getValue())) {
                return Result.err().msg(goods.getGoodName() + "已经上架了");
            }
            // A different chosen location must be among the recommended ids. If it is, the
            // reservation at the previously recommended location is released at once, inside the
            // validation loop, before later rows are checked.
            if (!bo.getActualLocationId().equals(businInShelfD.getLocationId())) {
                List<Long> locationIds = baseLocationService.queryRecommendLocations(false, "", businInShelfD, goods);
                if (!locationIds.contains(bo.getActualLocationId())) {
                    log.error("该货位不能存放 actualLocationId = {}， locationIds = {}", bo.getActualLocationId(), locationIds);
                    return Result.err().msg("该货位不能存放、换一个吧");
                } else {
                    stockLotService.releaseStock(businInShelfD.getLocationId(), businInShelfD);
                }
            }
            LambdaQueryWrapper<BaseLocation> lqw = new LambdaQueryWrapper();
            lqw.eq(BaseLocation::getId, bo.getActualLocationId()).last("limit 1");
            BaseLocation byId = baseLocationService.getOne(lqw);
            // The goods' storage conditions must equal those of the chosen location.
            if (!goods.getStorageConditions().equals(byId.getStorageConditions())) {
                return Result.err().msg("上架商品存储条件与货架存储条件不一致");
            }
            businInShelfD.setActualLocationId(bo.getActualLocationId());
            // Unlike confirmShelfD, this path overwrites locationId too, so the recommended
            // location is no longer kept on the line.
            businInShelfD.setLocationId(bo.getActualLocationId());
            businInShelfD.setLineStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
            list.add(businInShelfD);
            count++;
        }
        boolean check = true;
        List<Long> containerIds = new ArrayList<>();

        // The second pass decides for each line whether its confirmation stands. For NOCHECK
        // goods, upperLineId points at a receiving line; for other goods it points at a billing
        // line, whose own upperLineId points at the receiving line.
        for (BusinInShelfD businInShelfD : list) {
            boolean flag = true;
            BaseGoods byId = iBaseGoodsService.getById(businInShelfD.getGoodId());
            if (IsCheckAcceptEnum.NOCHECK.getValue().equals(byId.getIsCheckAccept())) {
                //不检验验收
                BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInShelfD.getUpperLineId());
                // The first four characters of the receiving line's upperOrderNo are compared with
                // "RK20", so that order number needs at least four characters or substring throws.
                String substring = businInReceivingD.getUpperOrderNo().substring(0, 4);
                // The line is reverted when extend3 is not "0" and the prefix is not "RK20":
                // extend4 takes the current quantity, the quantity is restored from extend5 and
                // the status goes back to TO_SHELF. A line with extend3 "0" is kept.
                if (!"0".equals(businInShelfD.getExtend3()) && !"RK20".equals(substring)) {
                    businInShelfD.setExtend4(businInShelfD.getQty().toString());
                    flag = false;
                    check = false;

                }
            } else {
                BusinInBillingD businInBillingD = iBusinInBillingDService.getById(businInShelfD.getUpperLineId());
                BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
                // Same rule as the NOCHECK branch, applied to the receiving line reached through
                // the billing line.
                String substring = businInReceivingD.getUpperOrderNo().substring(0, 4);
                if (!"0".equals(businInShelfD.getExtend3()) && !"RK20".equals(substring)) {
                    businInShelfD.setExtend4(businInShelfD.getQty().toString());
                    flag = false;
                    check = false;
                }
            }
            // For a kept line, any reservation at its actual location is released and then
            // reserved again there through preOccupiedStockMergeBox.
            if (flag) {
                containerIds.add(businInShelfD.getContainerId());
                if (businInShelfD.getLocationId() != null && businInShelfD.getActualLocationId() != null) {
                    stockLotService.releaseStockMergeBox(businInShelfD.getActualLocationId(), businInShelfD);
                }
                //预占货位
                stockLotService.preOccupiedStockMergeBox(businInShelfD.getActualLocationId(), businInShelfD, true);
            } else {
                //把数量改回之前
                businInShelfD.setQty(new BigDecimal(businInShelfD.getExtend5()));
                // A reverted line stays in list, so it is saved below with the restored quantity
                // and TO_SHELF status.
                businInShelfD.setLineStatus(ShelfStatusEnum.TO_SHELF.getValue());
            }
        }
        // list is empty only when every row was skipped as "RF", since every other failure in the
        // first loop returns early.
        if (list.size() < 1) {
            return Result.err().msg("当前选择的行已全部上架，请到ERP进行审核处理！");
        }

        // From here the steps match the end of confirmShelfD: header recomputation, stock lot
        // cleanup, saving the lines and finishing the receiving lines.
        List<Long> sidList = list.stream().map(x -> x.getSId()).distinct().collect(Collectors.toList());
        List<BusinInShelfS> businInShelfS = iBusinInShelfSService.listByIds(sidList);
        List<BusinInReceivingD> receivingDS = new ArrayList<>();
        for (BusinInShelfS businInShelf : businInShelfS) {
            updShelfStatus(businInShelf);
            receivingDS.addAll(iBusinInReceivingDService.getListByOrderNo(businInShelf.getOrderNo()));
            if (check) {
                businInShelf.setOrderStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
            }
        }

        stockLotService.removeUselessStockLot();

        updateBatchById(list);

        //更新收货表状态
        receivingDS.forEach(item -> {
            item.setLineStatus(LineStatusEnum.FINISH.getValue());
        });
        iBusinInReceivingDService.updateBatchById(receivingDS);
        return Result.ok();
    }


    /**
     * Confirms putaway for cancelled-order records that are passed in directly rather than loaded
     * by id. Each record gets a shelf date, a user and FINISHED_HANDLE status in memory; then
     * reservations are moved and all records are saved in one batch.
     */
    @Override
    public Result<Boolean> confirmShelfDCancelOrder(List<BusinOutCancelOrder> listBo) {
        List<BusinOutCancelOrder> list = new ArrayList<>();
        Date date = new Date();
        String username = SecurityUtils.getUsername();
        // A null element or unknown goods ends the call before any reservation changes, since
        // those only start after this loop.
        for (BusinOutCancelOrder bo : listBo) {
            if (bo == null) {
                return Result.err().msg("明细异常");
            }
            bo.setShelfDate(date);
            bo.setShelfUser(username);
            BaseGoods goods = iBaseGoodsService.getById(bo.getGoodId());
            if (goods == null) {
                return Result.err().msg("商品异常");
            }
            // A location that differs from recommendLocationId must be among the recommended ids
            // for this record.
            if (!bo.getLocationId().equals(bo.getRecommendLocationId())) {
                List<Long> locationIds = baseLocationService.queryRecommendLocations(false, "", bo, goods);
                if (!locationIds.contains(bo.getLocationId())) {
                    log.error("该货位不能存放 actualLocationId = {}， locationIds = {}", bo.getLocationId(), locationIds);
                    return Result.err().msg("该货位不能存放、换一个吧");
                }
            }
            bo.setCancelOrderStatus(CancelStatusEnum.FINISHED_HANDLE.getValue());
            list.add(bo);
        }
        for (BusinOutCancelOrder cancelOrder : list) {
            // The reservation on the recommended location is released only when one is set. The
            // chosen location is always reserved, so when both are the same location it is
            // released and then reserved again there.
            if (cancelOrder.getRecommendLocationId() != null) {
                // 释放推荐货位
                stockLotService.releaseStock(cancelOrder.getRecommendLocationId(), cancelOrder);
            }
            // 占用新货位
            stockLotService.preOccupiedStockCancelOrderV2(cancelOrder.getLocationId(), cancelOrder, true);
        }
        // Saves the records with status, shelf date and user through the cancel-order service.
        iBusinOutCancelOrderService.updateBatchById(list);

        return Result.ok();
    }

    /**
     * Recomputes a header's order status from its lines and saves it through the header service.
     * Any exception, including one from a null status, is logged and swallowed, so callers never
     * see a failure from this method.
     */
    @Override
    public void updShelfStatus(BusinInShelfS businInShelf) {
        try {
            log.info("进入同步上架状态 = {}", businInShelf);
            // This method never moves a header off FINISHED_SHELF.
            if (businInShelf.getOrderStatus().equals(ShelfStatusEnum.FINISHED_SHELF.getValue())) {
                return;
            }
            List<BusinInShelfD> shelfDS = queryListBySid(businInShelf.getId());
            if (CollectionUtils.isEmpty(shelfDS)) {
                return;
            }
            // shelfD is the first line not yet finished; null means every line is finished.
            BusinInShelfD shelfD = shelfDS.stream().filter(x -> !x.getLineStatus().equals(ShelfStatusEnum.FINISHED_SHELF.getValue())).findFirst().orElse(null);
            if (shelfD == null) {
                // With all lines finished, the header becomes FINISHED_SHELF only when the lines'
                // total quantity equals the total of the receiving lines for the first line's
                // orderNo. Lines of 10 and 15 against 30 received leave it PART_SHELF. compareTo
                // is used, so 25 and 25.00 count as equal.
                BigDecimal reduce = shelfDS.stream().map(BusinInShelfD::getQty).reduce(BigDecimal.ZERO, BigDecimal::add);
                List<BusinInReceivingD> businInReceivingDS = iBusinInReceivingDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinInReceivingD>().eq(BusinInReceivingD::getOrderNo, shelfDS.get(0).getOrderNo()));
                BigDecimal reduce1 = businInReceivingDS.stream().map(BusinInReceivingD::getQty).reduce(BigDecimal.ZERO, BigDecimal::add);
                if (reduce.compareTo(reduce1) != 0) {
                    businInShelf.setOrderStatus(ShelfStatusEnum.PART_SHELF.getValue());
                } else {
                    businInShelf.setOrderStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
                }
            } else {
                // With some line unfinished, a header already at PART_SHELF returns without a
                // write; any other status becomes PART_SHELF.
                if (businInShelf.getOrderStatus().equals(ShelfStatusEnum.PART_SHELF.getValue())) {
                    return;
                }
                businInShelf.setOrderStatus(ShelfStatusEnum.PART_SHELF.getValue());
            }
            iBusinInShelfSService.updateById(businInShelf);
        } catch (Exception e) {
            log.error("updShelfStatus = {}", e);
        }
    }

    /**
     * 上架明细转异常
     *
     * @param ids
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> shelfToAdnormalByIds(ValidList<Long> ids) {
        // Turns putaway lines into abnormity records, adds their quantity to the difference on
        // their billing lines, releases their reservations and deletes them. Every check and
        // lookup runs before the first write, so an error return leaves the data as it was.
        List<BusinInShelfD> listD = listByIds(ids);

        // Each line's upperLineId is treated as a billing line id; duplicates are dropped before
        // looking for open abnormities on those lines.
        List<Long> billingIds = listD.stream().map(s -> s.getUpperLineId()).distinct().collect(Collectors.toList());
        iBusinInBillingDService.listByIds(billingIds);

        List<BusinInAbnormity> list = iBusinInAbnormityService.getBusinInAbnormityList(billingIds, AbnormalHandleStatusEnum.TO_HANDLE.getValue());

        // Duplicate ids, ids with no line, and billing lines that already have an abnormity in
        // TO_HANDLE status all stop the call.
        Result result = validateShelfDToAdnormalByIds(ids, listD, list);
        if (!Result.isOk(result)) {
            return result;
        }

        Map<Long, BusinInBillingD> map = new HashMap<>();
        List<BusinInAbnormity> abnormityList = new ArrayList<>();


        for (BusinInShelfD businInShelfD : listD) {
            // Billing lines are cached by upperLineId, so several putaway lines on one billing
            // line add up on a single object: a diffQty of 0 with lines of 5 and 3 ends at 8.
            // isAbnormal is set only when the billing line is first loaded.
            BusinInBillingD businInBillingD = map.get(businInShelfD.getUpperLineId());
            if (businInBillingD == null) {
                businInBillingD = iBusinInBillingDService.getById(businInShelfD.getUpperLineId());
                if (businInBillingD == null) {
                    return Result.err().msg("验收明细信息不存在！");
                }
                businInBillingD.setIsAbnormal(IsAbnormalEnum.ABNORMAL.getValue());
            }
            businInBillingD.setDiffQty(businInBillingD.getDiffQty().add(businInShelfD.getQty()));
            map.put(businInShelfD.getUpperLineId(), businInBillingD);

            BusinInShelfS businInShelfS = iBusinInShelfSService.getById(businInShelfD.getSId());
            if (businInShelfS == null) {
                return Result.err().msg("异常汇总信息不存在！");
            }
            // The receiving record is looked up with the same upperLineId, and its id becomes the
            // abnormity's upperTopLineId.
            BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInShelfD.getUpperLineId());
            if (businInReceivingD == null) {
                return Result.err().msg("异常汇总收获信息不存在！");
            }

            // The abnormity copies every matching property from the putaway line. Its id is
            // cleared so it is inserted, and upperBottomLineId points back to the putaway line.
            BusinInAbnormity businInAbnormity = BeanUtil.toBean(businInShelfD, BusinInAbnormity.class);
            businInAbnormity.setId(null);
            businInAbnormity.setOrderDate(businInShelfS.getOrderDate());
            businInAbnormity.setCompanyId(businInShelfS.getCompanyId());
            businInAbnormity.setUpperBottomLineId(businInShelfD.getId());
            businInAbnormity.setAbnormityNode(AbnormalNodeEnum.SHIFD.getValue());
            businInAbnormity.setUpperLineId(businInShelfD.getUpperLineId());
            businInAbnormity.setUpperTopLineId(businInReceivingD.getId());
            businInAbnormity.setAbnormityHandleStatus(AbnormalHandleStatusEnum.TO_HANDLE.getValue());

            // Handled quantities, batch and dates start as copies of the recorded values.
            businInAbnormity.setHandledCaseQty(businInAbnormity.getCaseQty());
            businInAbnormity.setHandledPieceQty(businInAbnormity.getPieceQty());
            businInAbnormity.setHandledBatchNo(businInAbnormity.getBatchNo());
            businInAbnormity.setHandledBatchId(businInAbnormity.getBatchId());
            businInAbnormity.setHandledProductionDate(businInAbnormity.getProductionDate());
            businInAbnormity.setHandledExpiredDate(businInAbnormity.getExpiredDate());
            businInAbnormity.setHandledQty(businInAbnormity.getQty());
            businInAbnormity.setCreateTime(null);
            businInAbnormity.setUpdateTime(null);
            businInAbnormity.setCreateBy(null);
            businInAbnormity.setUpdateBy(null);
            abnormityList.add(businInAbnormity);
        }

        iBusinInAbnormityService.saveBatch(abnormityList);

        // Writes run in this order: insert the abnormities, release reservations at each line's
        // recommended location, delete the putaway lines, then save the billing lines with the
        // added difference. Their locationId is set to null in memory just before that save.
        listD.stream().forEach(shelf -> {
            if (shelf.getLocationId() != null) {
                stockLotService.releaseStock(shelf.getLocationId(), shelf);
            }
        });
        map.values().stream().forEach(businInBillingD -> {
            businInBillingD.setLocationId(null);
        });

        //删除上架明细数据
        this.removeByIds(ids);
        //更新验收明细
        iBusinInBillingDService.updateBatchById(map.values());

        return Result.ok();
    }

    /**
     * Variant of shelfToAdnormalByIds that also sends a light-off call and saves the listed lines
     * with status "R" at the end. A billing line is optional here: when none matches upperLineId,
     * the receiving record is looked up directly by upperLineId instead of through the billing
     * line.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> shelfToAdnormalByIdsRFV2(ValidList<Long> ids) {
        List<BusinInShelfD> listD = new ArrayList<>();
        //电子标签操作
        PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
        // One request object is shared across the whole loop, so the light-off call sends the
        // location code of the last id.
        baseDpsQueryBo.setAccessFlag(0);
        for (Long id : ids) {
            // Lines are read one by one, and the location is found by each line's recommended
            // locationId.
            BusinInShelfD businInShelfD = this.baseMapper.selectById(id);
            BaseLocation one = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, businInShelfD.getLocationId()));
            baseDpsQueryBo.setLocationCode(one.getLocationCode());
            listD.add(businInShelfD);
        }
        String jsonText = JSONObject.toJSONString(baseDpsQueryBo);

        List<Long> billingIds = listD.stream().map(s -> s.getUpperLineId()).distinct().collect(Collectors.toList());
        List<BusinInAbnormity> list = iBusinInAbnormityService.getBusinInAbnormityList(billingIds, AbnormalHandleStatusEnum.TO_HANDLE.getValue());

        // Same validation as shelfToAdnormalByIds, applied to the lines loaded above.
        Result result = validateShelfDToAdnormalByIds(ids, listD, list);
        if (!Result.isOk(result)) {
            return result;
        }

        Map<Long, BusinInBillingD> map = new HashMap<>();
        List<BusinInAbnormity> abnormityList = new ArrayList<>();


        //更新验收明细
        for (BusinInShelfD businInShelfD : listD) {
            BusinInShelfS businInShelfS = null;
            BusinInReceivingD businInReceivingD = null;
            BusinInAbnormity businInAbnormity = BeanUtil.toBean(businInShelfD, BusinInAbnormity.class);

            // Three cases: a billing line cached from an earlier line, a billing line loaded now,
            // or no billing line. In both billing cases the line is marked abnormal, its diffQty
            // grows by this line's quantity and it is saved at once.
            BusinInBillingD businInBillingD = map.get(businInShelfD.getUpperLineId());
            if (businInBillingD == null) {

                businInBillingD = iBusinInBillingDService.getById(businInShelfD.getUpperLineId());
                if (businInBillingD == null) {

                    //判定是否是不验收和异常托拆分出来的托盘
                    businInShelfS = iBusinInShelfSService.getById(businInShelfD.getSId());
                    // With no billing line, the receiving record is loaded straight from
                    // upperLineId and no billing data changes. Nothing is cached, so a later line
                    // with the same upperLineId repeats the lookup.
                    if (businInShelfS == null) {
                        return Result.err().msg("异常汇总信息不存在！");
                    }
                    businInReceivingD = iBusinInReceivingDService.getById(businInShelfD.getUpperLineId());
                    if (businInReceivingD == null) {
                        return Result.err().msg("异常汇总收获信息不存在！");
                    }
                } else {
                    //异常托
                    businInShelfS = iBusinInShelfSService.getById(businInShelfD.getSId());
                    if (businInShelfS == null) {
                        return Result.err().msg("异常汇总信息不存在！");
                    }

                    businInReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
                    if (businInReceivingD == null) {
                        return Result.err().msg("异常汇总收获信息不存在！");
                    }
                    businInBillingD.setIsAbnormal(IsAbnormalEnum.ABNORMAL.getValue());
                    businInBillingD.setDiffQty(businInBillingD.getDiffQty().add(businInShelfD.getQty()));
                    map.put(businInShelfD.getUpperLineId(), businInBillingD);
                    iBusinInBillingDService.updateById(businInBillingD);
                }
            } else {
                //异常托
                businInShelfS = iBusinInShelfSService.getById(businInShelfD.getSId());
                if (businInShelfS == null) {
                    return Result.err().msg("异常汇总信息不存在！");
                }

                businInReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
                if (businInReceivingD == null) {
                    return Result.err().msg("异常汇总收获信息不存在！");
                }
                // In the cached case the difference keeps adding up on the same object, so two
                // lines of 5 and 3 raise a diffQty of 0 to 8.
                businInBillingD.setIsAbnormal(IsAbnormalEnum.ABNORMAL.getValue());
                businInBillingD.setDiffQty(businInBillingD.getDiffQty().add(businInShelfD.getQty()));
                map.put(businInShelfD.getUpperLineId(), businInBillingD);
                iBusinInBillingDService.updateById(businInBillingD);
            }
            //修改状态为已转异常
            businInShelfD.setLineStatus("R");
            // The abnormity was copied from the line before its status was set to "R", so any
            // lineStatus it copied is the earlier value.
            businInAbnormity.setId(null);
            businInAbnormity.setOrderDate(businInShelfS.getOrderDate());
            businInAbnormity.setCompanyId(businInShelfS.getCompanyId());
            businInAbnormity.setUpperBottomLineId(businInShelfD.getId());
            businInAbnormity.setAbnormityNode(AbnormalNodeEnum.SHIFD.getValue());
            businInAbnormity.setUpperLineId(businInShelfD.getUpperLineId());
            businInAbnormity.setUpperTopLineId(businInReceivingD.getId());
            businInAbnormity.setAbnormityHandleStatus(AbnormalHandleStatusEnum.TO_HANDLE.getValue());

            businInAbnormity.setHandledCaseQty(businInAbnormity.getCaseQty());
            businInAbnormity.setHandledPieceQty(businInAbnormity.getPieceQty());
            businInAbnormity.setHandledBatchNo(businInAbnormity.getBatchNo());
            businInAbnormity.setHandledBatchId(businInAbnormity.getBatchId());
            businInAbnormity.setHandledProductionDate(businInAbnormity.getProductionDate());
            businInAbnormity.setHandledExpiredDate(businInAbnormity.getExpiredDate());
            businInAbnormity.setHandledQty(businInAbnormity.getQty());
            businInAbnormity.setCreateTime(null);
            businInAbnormity.setUpdateTime(null);
            businInAbnormity.setCreateBy(null);
            businInAbnormity.setUpdateBy(null);
            abnormityList.add(businInAbnormity);
        }

        // After the abnormities are inserted, reservations at each line's recommended location are
        // released, and the billing lines get locationId set to null in memory before the batch
        // save below.
        iBusinInAbnormityService.saveBatch(abnormityList);

        listD.stream().forEach(shelf -> {
            if (shelf.getLocationId() != null) {
                stockLotService.releaseStock(shelf.getLocationId(), shelf);
            }
        });
        map.values().stream().forEach(businInBillingD -> {
            businInBillingD.setLocationId(null);
        });


        //删除上架明细数据
        for (Long id : ids) {
            this.remove(new LambdaQueryWrapper<BusinInShelfD>().eq(BusinInShelfD::getSId, id));
        }

        //电子标签发送指令闭灯
        JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGECLOSELIGHTS.getValue(), jsonText);
        // The light-off call is made once, after the deletions, and its response is only logged.
        log.info("电子标签上架任务闭灯:上架完成==========>" + JSON.toJSONString(jsonObject));
        iBusinInBillingDService.updateBatchById(map.values());
        stockLotService.removeUselessStockLot();
        // The lines are saved through the injected service interface, carrying the "R" status set
        // in the loop.
        iBusinInShelfDService.updateBatchById(listD);
        return Result.ok();
    }

    /**
     * 上架明细审核
     *
     * @param ids
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Long> CheckShelfD(ValidList<Long> ids) {
        // Only draft lines among the ids are loaded. The call fails unless every id matched one,
        // so [4, 4] loads one line and is rejected, as is any non-draft id.
        LambdaQueryWrapper<BusinInShelfD> wrapper = new LambdaQueryWrapper<BusinInShelfD>()
                .in(BusinInShelfD::getId, ids)
                .eq(BusinInShelfD::getIsDraft, IsDraftEnum.DRAFT.getValue());
        List<BusinInShelfD> listShelfD = this.getBaseMapper().selectList(wrapper);

        if (listShelfD == null || listShelfD.size() == 0 || listShelfD.size() != ids.size()) {
            return Result.err().msg(ExceptionTipsEnum.ORDER_MISTAKE_11.getDesc());
        }

        // The distinct billing line ids behind the putaway lines go to the billing service's
        // check, and its result is returned unchanged.
        Set<Long> idBillings = listShelfD.stream().map(s -> s.getUpperLineId()).collect(Collectors.toSet());
        ValidList<Long> billList = new ValidList<>(new ArrayList<>(idBillings));

        return iBusinInBillingDService.CheckBillingD(billList);
    }

    @Override
    public List<BusinInShelfD> queryListBySid(Long sid) {
        // Returns all putaway lines under one header id, in the order the database returns them.
        return list(new LambdaQueryWrapper<BusinInShelfD>().eq(BusinInShelfD::getSId, sid));
    }

    @Override
    public Result<List<SysUser>> queryUser(String userName) {
        return Result.ok().data(iSysUserService.selectUserByUserNameLike(userName));
    }

    @Override
    public Result<BusinInShelfDVo> getShelfDetail(BusinInShelfDetailQueryBo bo) {
        // Always answers success with no data, whatever the query holds.
        return Result.ok().data(null);
    }

    @Override
    public Result<List<ShelfTaskVo>> queryContainerTask() {
        // Builds one task summary per container code from the mapper's rows; rows without a
        // container code are dropped. groupingBy collects into a HashMap, so the order of the
        // summaries is not defined.
        List<ShelfDetailVoForTask> list = this.getBaseMapper().queryContainerTask();

        Map<String, List<ShelfDetailVoForTask>> map = list.stream().filter(item -> item.getContainerCode() != null)
                .collect(Collectors.groupingBy(ShelfDetailVoForTask::getContainerCode));

        List<ShelfTaskVo> listTask = new ArrayList<>(map.size());
        map.forEach((k, v) -> {
            ShelfTaskVo shelfTaskVo = new ShelfTaskVo();

            shelfTaskVo.setContainerCode(k);

            // specificationsQty counts distinct goods ids on the container, not rows.
            List<Long> listGoods = v.stream().map(s -> s.getGoodId()).distinct().collect(Collectors.toList());
            shelfTaskVo.setSpecificationsQty(new BigDecimal(listGoods.size()));

            BigDecimal totalCaseQty = BigDecimal.ZERO;
            for (ShelfDetailVoForTask shelfDetailVoForTask : v) {
                // Each row's case count is its quantity divided by the package quantity, rounded
                // up to one decimal place: 25 pieces at 12 give 2.1 and 24 give 2.0, for a total
                // of 4.1. A zero package quantity throws ArithmeticException.
                BigDecimal caseQty = shelfDetailVoForTask.getQty().divide(shelfDetailVoForTask.getPackageQty(), 1, BigDecimal.ROUND_CEILING);
                totalCaseQty = totalCaseQty.add(caseQty);
            }
            shelfTaskVo.setCaseQty(totalCaseQty);
            // The consignor name is taken from the first row of the group.
            shelfTaskVo.setConsignorName(v.get(0).getConsignorName());
            listTask.add(shelfTaskVo);
        });
        return Result.ok().data(listTask);
    }

    @Override
    public TableDataInfo<List<BaseLocationVo>> recommendLocations(BaseLocationRecommendBo bo) {

        // Each failure answers code 500 with an empty row list and a message; a missing line,
        // missing goods or a null recommendation map stops here.
        BusinInShelfD businInShelfD = this.getById(bo.getId());
        if (businInShelfD == null) {
            TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo<>();
            tableDataInfo.setMsg("上架明细为空");
            tableDataInfo.setCode(500);
            tableDataInfo.setRows(new ArrayList<>());
            return tableDataInfo;
        }
        BaseGoods goods = iBaseGoodsService.getById(businInShelfD.getGoodId());
        if (goods == null) {
            TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo<>();
            tableDataInfo.setMsg("商品不存在");
            tableDataInfo.setCode(500);
            tableDataInfo.setRows(new ArrayList<>());
            return tableDataInfo;
        }

        Map<String, List<Long>> stringListMap = baseLocationService.queryRecommendLocationsToMap(
                false, bo.getLocationName(), businInShelfD, goods);

        if (stringListMap == null) {
            TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo<>();
            tableDataInfo.setMsg("没有查询到商品对应库别的逻辑区域");
            tableDataInfo.setCode(500);
            tableDataInfo.setRows(new ArrayList<>());
            return tableDataInfo;
        }
        // The mode picks one list from the recommendation map by key. "tptp" and "empty" name two
        // of them in the message, and any other mode is reported as the mixed-location list. A
        // null mode throws in the switch.
        List<Long> longs = stringListMap.get(bo.getMode());
        log.info("map location -->" + stringListMap);
        log.info("mode -->" + bo.getMode());
        String msg = "";
        switch (bo.getMode()) {
            case "tptp":
                msg = "同品同批";
                break;
            case "empty":
                msg = "空货位";
                break;
            default:
                msg = "混货位";
                break;
        }
        if (CollectionUtils.isEmpty(longs)) {
            TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo<>();
            tableDataInfo.setMsg("没有查询到" + msg + "中可分配的货位");
            tableDataInfo.setCode(500);
            tableDataInfo.setRows(new ArrayList<>());
            return tableDataInfo;
        }
        // PageHelper pages only the next MyBatis query, which is the queryLocationsByIds call
        // right after it, so total is the unpaged row count of that query.
        Page<Object> objects = PageHelper.startPage(bo.getPageNum(), bo.getPageSize());
        List<BaseLocationVo> baseLocationVos = baseLocationService.queryLocationsByIds(longs);
        TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo<>();
        List<Long> locationIds = new ArrayList<>();
        // Only locations with the goods' storage conditions and the current user's branch count.
        // When none match, the method returns a fresh TableDataInfo with no code, message or rows
        // set.
        for (BaseLocationVo s : baseLocationVos) {
            if (goods.getStorageConditions().equals(s.getStorageConditions()) && s.getBranchId().equals(SecurityUtils.getCurrentBranchId())) {
                locationIds.add(s.getId().longValue());
            }
        }
        // locationIds is never null at this point, so only the size check has any effect.
        if (locationIds.size() == 0 || locationIds == null) {
            return tableDataInfo;
        }
        baseLocationService.queryLocationsByIds(locationIds);
        tableDataInfo.setMsg("查询成功");
        tableDataInfo.setCode(200);
        // The single row returned is the whole page of locations from the paged query; the
        // filtered id list only decides whether anything is returned.
        tableDataInfo.setRows(Collections.singletonList(baseLocationVos));
        tableDataInfo.setTotal(objects.getTotal());
        return tableDataInfo;
    }


    /**
     * Checks run in order and the first failure is returned: repeated ids such as [3, 3], then a
     * number of loaded lines that differs from the number of ids, then any open abnormity.
     */
    private Result validateShelfDToAdnormalByIds(List<Long> ids, List<BusinInShelfD> listD, List<BusinInAbnormity> list) {
        List<Long> idsDis = ids.stream().distinct().collect(Collectors.toList());
        if (idsDis.size() != ids.size()) {
            log.error("存在重复的参数!");
            return Result.err().msg("存在重复的参数！");
        }
        if (listD.size() != ids.size()) {
            log.error("上架数据缺失!");
            return Result.err().msg("上架数据缺失！");
        }
        if (!list.isEmpty()) {
            return Result.err().msg("存在未处理的异常，不允许操作！");
        }
        return Result.ok();
    }

    /**
     * 上架明细列表查询
     *
     * @param bo
     * @return
     */
    @Override
    public List<QueryShelfVo> queryShelfDList(QueryShelfBo bo) {
        List<QueryShelfVo> queryShelfVos = baseMapper.queryShelfDList(bo);
        queryShelfVos.stream().forEach(queryShelfVo -> {
            // Line status codes "0", "1" and "2" are replaced by the descriptions of WAIT, DOING
            // and FINISH. Other codes pass through unchanged, and a null status throws in the
            // switch.
            switch (queryShelfVo.getLineStatus()) {
                case "0":
                    queryShelfVo.setLineStatus(LineStatusEnum.WAIT.getDesc());
                    break;
                case "1":
                    queryShelfVo.setLineStatus(LineStatusEnum.DOING.getDesc());
                    break;
                case "2":
                    queryShelfVo.setLineStatus(LineStatusEnum.FINISH.getDesc());
                    break;
            }
        });
        return queryShelfVos;
    }

    /**
     * 异常件信息获取
     *
     * @param containerCode
     * @return
     */
    @Override
    public AjaxResult getException(String containerCode) {
        // Builds one view of the goods on a container from receiving and billing lines whose
        // extend1 is null. Receiving data is used only for NOCHECK goods and billing data only for
        // CHECK goods; when both apply, the billing block runs later and overwrites the shared
        // fields.
        GetExceptionVo getExceptionVo = new GetExceptionVo();

        BaseContainer one = baseContainerService.getOne(new LambdaQueryWrapper<BaseContainer>().eq(BaseContainer::getContainerCode, containerCode));
        if (one == null) {
            return AjaxResult.error("没有此容器号");
        }
        List<BusinInReceivingD> businInReceivingDS = iBusinInReceivingDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinInReceivingD>().eq(BusinInReceivingD::getContainerId, one.getId()).isNull(BusinInReceivingD::getExtend1));
        if (businInReceivingDS.size() > 0) {
            BusinInReceivingD businInReceivingD = businInReceivingDS.get(0);
            businInReceivingD.getStorageId();

            BaseGoods goods = iBaseGoodsService.getById(businInReceivingD.getGoodId());
            if (IsCheckAcceptEnum.NOCHECK.getValue().equals(goods.getIsCheckAccept())) {


                getExceptionVo.setGoodName(goods.getGoodName());
                getExceptionVo.setGoodNo(goods.getGoodNo());
                getExceptionVo.setContainerNo(one.getContainerCode());
                getExceptionVo.setFactory(goods.getFactory());
                getExceptionVo.setWaster(goods.getWaster());
                getExceptionVo.setCreateBy(businInReceivingD.getCreateBy());
                getExceptionVo.setLocationName(StorageType.LTK.getDest());
                // BeanUtils.copyProperties runs after the explicit setters, so any readable
                // property of the receiving line that matches a writable property of the view by
                // name and type replaces what was set above.
                BeanUtils.copyProperties(businInReceivingD, getExceptionVo);
                BigDecimal qty = businInReceivingDS.stream().map(s -> s.getQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
                getExceptionVo.setQty(qty);
            }
        }

        List<BusinInBillingD> businInBillingDS = iBusinInBillingDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinInBillingD>().eq(BusinInBillingD::getContainerId, one.getId()).isNull(BusinInBillingD::getExtend1));
        if (businInBillingDS.size() > 0) {
            BusinInBillingD businInBillingD = businInBillingDS.get(0);
            BaseGoods goods = iBaseGoodsService.getById(businInBillingD.getGoodId());
            if (IsCheckAcceptEnum.CHECK.getValue().equals(goods.getIsCheckAccept())) {
                getExceptionVo.setGoodName(goods.getGoodName());
                getExceptionVo.setGoodNo(goods.getGoodNo());
                getExceptionVo.setContainerNo(one.getContainerCode());
                getExceptionVo.setFactory(goods.getFactory());
                getExceptionVo.setWaster(goods.getWaster());
                getExceptionVo.setCreateBy(businInBillingD.getCreateBy());
                getExceptionVo.setLocationName(StorageType.LTK.getDest());
                // Same overwrite rule as the receiving block, this time from the first billing
                // line.
                BeanUtils.copyProperties(businInBillingD, getExceptionVo);
                BigDecimal qty = businInBillingDS.stream().map(BusinInBillingD::getQty).reduce(BigDecimal.ZERO, BigDecimal::add);
                getExceptionVo.setQty(qty);
            }
        }

        // With both lists empty the container has no inbound task. Otherwise the final quantity is
        // the sum over both lists, whatever the goods checks decided, and replaces the per-branch
        // sums: receiving lines of 10 and 5 plus a billing line of 20 give 35.
        if (businInReceivingDS.size() <= 0 && businInBillingDS.size() <= 0) return AjaxResult.error("没有此入库任务");
        BigDecimal qty = businInBillingDS.stream().map(BusinInBillingD::getQty).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal add = qty.add(businInReceivingDS.stream().map(BusinInReceivingD::getQty).reduce(BigDecimal.ZERO, BigDecimal::add));
        getExceptionVo.setQty(add);

        return AjaxResult.success(getExceptionVo);
    }

    /**
     * 异常件确认并修改库存
     *
     * @param bo
     * @return
     */
    @Override
    public Result<Boolean> exceptionConfirmed(WmsInventoryChangeBo bo) {
        // Turns the reserved inbound quantity on an LTK container into available stock. The lookup
        // chain is: goods by goodNo, receiving header by orderNo, container by code and branch,
        // and receiving line by order, goods and container. It ends with the branch's LTK location
        // and the stock lots matching consignor, location and container.
        log.info("接受到的数据" + JSON.toJSONString(bo));
        BaseGoods goods = iBaseGoodsService.queryByGoodNo(bo.getGoodNo());
        if (goods == null) return Result.err("没有此商品");
        //根据订单号查询异常入库单
        BusinInReceivingS businInReceivingS = businInReceivingSService.getOne(new LambdaQueryWrapper<BusinInReceivingS>().eq(BusinInReceivingS::getOrderNo, bo.getOrderNo()));
        BaseContainer baseContainer = baseContainerService.queryContainerByCodeV2(bo.getUpperContainerNo(),businInReceivingS.getBranchId());
        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.selectListByOrderNoAndGoodNoV2(businInReceivingS.getOrderNo(), goods.getId(),baseContainer.getId());

        Long currentBranchId = businInReceivingD.getBranchId();
        Long locationsId = baseLocationService.queryLocationByID(currentBranchId, StorageType.LTK.getValue().toString());

        //根据货主，货位和托盘号查询库存
        List<StockLot> stockLotList = stockLotService.queryInventoryLTK(businInReceivingD.getConsignorId(), locationsId,baseContainer.getId());
        // decimal is the total reserved inbound quantity over all matching lots, computed once
        // before the loop.
        BigDecimal decimal = stockLotList.stream().map(s -> s.getOnlockInQuantity()).reduce(BigDecimal.ZERO, BigDecimal::add);
        for (StockLot stock : stockLotList) {
            // Each lot's available quantity is replaced by its reserved inbound quantity, not
            // added to it. The sufficiency test uses the total: reserved 30 and 20 with 45
            // requested leaves 5 and passes, while 60 returns an error. The reservation is then
            // zeroed, the lot saved and a flow record written, e.g. before 0 and after 30.
            BigDecimal quantityBefore = stock.getQuantity();
            //可用库存=入库数量
            stock.setQuantity(stock.getOnlockInQuantity());

            //判断预占入库数量是否足够
            if ((decimal.subtract(bo.getQuantity())).compareTo(BigDecimal.ZERO) < 0) {
                return Result.err("入库预占不足");
            }
            //预占清0
            stock.setOnlockInQuantity(BigDecimal.ZERO);
            stockLotService.updateById(stock);
            //添加库存流水
            addStockFlow(stock, quantityBefore, stock.getQuantity(), StockFlowTypeEnum.IN_ADD.getValue(), bo.getOrderNo(), businInReceivingD.getLineId(), businInReceivingS.getOrderType());
        }
        return Result.ok();
    }


    /**
     * 撤托
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional
    public Result<Boolean> removeTheTray(WmsInventoryChangeBo bo) {

        // Moves part of a container's goods onto a free container. The receiving path (NOCHECK
        // goods) and the billing path (CHECK goods) are separate. Each builds a row for the
        // original line, a row with id -1 for the new part and a WCS inbound task for the new
        // container. Both split methods then run before the tasks are sent.
        List<BusinInBillingDEditBo> businInBillingDEditBos = new ArrayList<>();
        List<BusinInReceivingDEditBo> businInReceivingDEditBos = new ArrayList<>();
        List<WcsReserveInTaskBo> wcsReserveInTaskBos = new ArrayList<>();

        //根据原托盘号和拆分商品拆分
        if (StringUtils.isBlank(bo.getSplitContainerNo())) return Result.err("拆分的容器编号不能为空");
        // Both container codes must exist; the split container is looked up again below with a
        // FREE status condition.
        BaseContainer baseContainer = baseContainerService.getOne(new LambdaQueryWrapper<BaseContainer>().eq(BaseContainer::getContainerCode, bo.getSplitContainerNo()));
        if (baseContainer == null) return Result.err("拆分的容器不存在");
        BaseContainer one = baseContainerService.getOne(new LambdaQueryWrapper<BaseContainer>().eq(BaseContainer::getContainerCode, bo.getUpperContainerNo()));
        if (one == null) return Result.err("没有此容器号");
        // Only receiving lines on the original container with extend1 null are considered, and the
        // first one's goods decide whether this path applies.
        List<BusinInReceivingD> businInReceivingDS = iBusinInReceivingDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinInReceivingD>().eq(BusinInReceivingD::getContainerId, one.getId()).isNull(BusinInReceivingD::getExtend1));
        //不验证收货判断
        if (businInReceivingDS.size() > 0) {
            BusinInReceivingD businInReceivingD = businInReceivingDS.get(0);
            BaseGoods goods = iBaseGoodsService.getById(businInReceivingD.getGoodId());
            if (IsCheckAcceptEnum.NOCHECK.getValue().equals(goods.getIsCheckAccept())) {
                List<BusinInReceivingD> collect = businInReceivingDS.stream().filter(s -> s.getGoodId().equals(goods.getId())).collect(Collectors.toList());
                // More than one line of the same goods on the container stops the split, and the
                // split quantity may not exceed that line's quantity.
                if (collect.size() > 1) return Result.err("多条相同商品不能拆分");
                BusinInReceivingD businInReceivingD1 = collect.get(0);
                //拆分数量不能大于总数量
                if (bo.getSplitQuantity().compareTo(businInReceivingD1.getQty()) > 0) return Result.err("拆分数量不能大于总数量");
                BusinInReceivingDEditBo busin = new BusinInReceivingDEditBo();
                busin.setId(businInReceivingD1.getId());
                busin.setBatchNo(businInReceivingD1.getBatchNo());
                // The original keeps its quantity minus the split quantity, and cases and pieces
                // are derived again from it: 30 pieces with package 10 and a split of 10 keep 20
                // pieces as 2 cases and 0 pieces. divide with a RoundingMode keeps the scale of
                // the quantity, and remainder gives the pieces.
                busin.setQty(businInReceivingD.getQty().subtract(bo.getSplitQuantity()));
                busin.setCaseQty(busin.getQty().divide(goods.getPackageQty(), RoundingMode.HALF_UP));
                busin.setPieceQty(busin.getQty().remainder(goods.getPackageQty()));
                busin.setProductionDate(businInReceivingD1.getProductionDate());
                busin.setExpiredDate(businInReceivingD1.getExpiredDate());
                busin.setContainerId(businInReceivingD1.getContainerId());
                busin.setContainerCode(bo.getUpperContainerNo());
                busin.setReceivingStatus(businInReceivingD1.getReceivingStatus());

                //新增新商品信息
                BusinInReceivingDEditBo splitBusin = new BusinInReceivingDEditBo();
                businInReceivingDEditBos.add(busin);
                // The new part starts as a copy of the original's row, so batch, dates and status
                // carry over before its container and quantities are replaced.
                BeanUtils.copyProperties(busin, splitBusin);
                //根据拆分的托盘号查询托盘
                BaseContainer splitContainer = baseContainerService.getOne(new LambdaQueryWrapper<BaseContainer>().eq(BaseContainer::getContainerCode, bo.getSplitContainerNo()).eq(BaseContainer::getStatus, ContainerStausEnum.FREE.getValue()));
                // The target container must have FREE status; a container that is not FREE is
                // rejected here.
                if (splitContainer == null) return Result.err("没有此容器或此容器已有入库任务");
                //拆分的新增
                splitBusin.setId(-1L);
                // The id -1 marks this row as the new part for receivingDSplit, which treats
                // positive ids as the existing line. The new part's quantity is the original
                // quantity minus what the original keeps, which equals the split quantity: 30 − 20
                // = 10, or 1 case and 0 pieces.
                splitBusin.setContainerId(splitContainer.getId());
                splitBusin.setQty(businInReceivingD.getQty().subtract(busin.getQty()));
                splitBusin.setCaseQty(splitBusin.getQty().divide(goods.getPackageQty(),RoundingMode.HALF_UP));
                splitBusin.setPieceQty(splitBusin.getQty().remainder(goods.getPackageQty()));
                splitBusin.setContainerCode(splitContainer.getContainerCode());

                //调用方法拆分收货单
                businInReceivingDEditBos.add(splitBusin);

                //重新生成wcs入库任务
                BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(new LambdaQueryWrapper<BusinInOrderD>().eq(BusinInOrderD::getId, businInReceivingD.getUpperLineId()).eq(BusinInOrderD::getOrderNo, businInReceivingD.getUpperOrderNo()));
                // The order type comes from the inbound order header, reached through the order
                // line found by the receiving line's upperLineId and upperOrderNo.
                BusinInOrderS businInOrderS = iBusinInOrderSService.getById(businInOrderD.getSId());
                // The task carries the original line's stored quantities, read before the split,
                // and the new container's code; no location is given on this path.
                WcsReserveInTaskBo wcsReserveInTaskBo = toLTK(goods, businInReceivingD1.getUpperOrderNo(), businInReceivingD1.getOrderNo(), businInReceivingD1.getLineId() + "", businInOrderS.getOrderType(), null, businInReceivingD1.getQty().longValue(), businInReceivingD1.getCaseQty().intValue(), businInReceivingD1.getPieceQty().intValue(), businInReceivingD1.getBatchNo(), businInReceivingD1.getProductionDate(), businInReceivingD1.getExpiredDate(), splitContainer.getContainerCode(), businInReceivingD1.getQualityStatus());
                wcsReserveInTaskBos.add(wcsReserveInTaskBo);
            }
        }

        // The billing path repeats the same steps with billing lines of CHECK goods; its new
        // part's container code goes into bcContainerCode.
        List<BusinInBillingD> businInBillingDS = iBusinInBillingDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinInBillingD>().eq(BusinInBillingD::getContainerId, one.getId()).isNull(BusinInBillingD::getExtend1));
        if (businInBillingDS.size() > 0) {
            BusinInBillingD businInBillingD = businInBillingDS.get(0);
            BaseGoods goods = iBaseGoodsService.getById(businInBillingD.getGoodId());
            if (IsCheckAcceptEnum.CHECK.getValue().equals(goods.getIsCheckAccept())) {
                List<BusinInBillingD> collect = businInBillingDS.stream().filter(s -> s.getGoodId().equals(goods.getId())).collect(Collectors.toList());
                if (collect.size() > 1) return Result.err("多条相同商品不能拆分");
                BusinInBillingD businInBillingD1 = collect.get(0);
                //拆分数量不能大于总数量
                if (bo.getSplitQuantity().compareTo(businInBillingD1.getQty()) > 0) return Result.err("拆分数量不能大于总数量");

                BusinInBillingDEditBo busin = new BusinInBillingDEditBo();
                busin.setId(businInBillingD1.getId());
                busin.setQty(businInBillingD1.getQty().subtract(bo.getSplitQuantity()));
                busin.setCaseQty(busin.getQty().divide(goods.getPackageQty(), RoundingMode.HALF_UP));
                busin.setPieceQty(busin.getQty().remainder(goods.getPackageQty()));
                busin.setBatchId(businInBillingD1.getBatchId());
                busin.setBatchNo(businInBillingD1.getBatchNo());
                busin.setProductionDate(businInBillingD1.getProductionDate());
                busin.setExpiredDate(businInBillingD1.getExpiredDate());
                busin.setContainerId(businInBillingD1.getContainerId());
                busin.setBillingStatus(businInBillingD1.getBillingStatus());
                //新增新商品信息
                BusinInBillingDEditBo splitBusin = new BusinInBillingDEditBo();

                businInBillingDEditBos.add(busin);
                BeanUtils.copyProperties(busin, splitBusin);

                //根据拆分的托盘号查询托盘
                BaseContainer splitContainer = baseContainerService.getOne(new LambdaQueryWrapper<BaseContainer>().eq(BaseContainer::getContainerCode, bo.getSplitContainerNo()).eq(BaseContainer::getStatus, ContainerStausEnum.FREE.getValue()));
                if (splitContainer == null) return Result.err("没有此容器或此容器已有入库任务");
                //新增
                splitBusin.setId(-1L);
                splitBusin.setContainerId(splitContainer.getId());
                splitBusin.setQty(businInBillingD1.getQty().subtract(busin.getQty()));
                splitBusin.setCaseQty(splitBusin.getQty().divide(goods.getPackageQty(), RoundingMode.HALF_UP));
                splitBusin.setPieceQty(splitBusin.getQty().remainder(goods.getPackageQty()));
                splitBusin.setBcContainerCode(splitContainer.getContainerCode());

                //调用方法拆分验收单
                businInBillingDEditBos.add(splitBusin);

                //重新生成wcs入库任务
                BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInBillingD1.getUpperLineId());
                BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(new LambdaQueryWrapper<BusinInOrderD>().eq(BusinInOrderD::getId, businInReceivingD.getUpperLineId()).eq(BusinInOrderD::getOrderNo, businInReceivingD.getUpperOrderNo()));
                BusinInOrderS businInOrderS = iBusinInOrderSService.getById(businInOrderD.getSId());
                // This task's location is the billing line's locationId turned into text by string
                // concatenation, so a null id becomes "null".
                WcsReserveInTaskBo wcsReserveInTaskBo = toLTK(goods, businInBillingD1.getUpperOrderNo(), businInBillingD1.getOrderNo(), businInBillingD1.getLineId() + "", businInOrderS.getOrderType(), businInBillingD1.getLocationId() + "", businInBillingD1.getQty().longValue(), businInBillingD1.getCaseQty().intValue(), businInBillingD1.getPieceQty().intValue(), businInBillingD1.getBatchNo(), businInBillingD1.getProductionDate(), businInBillingD1.getExpiredDate(), splitContainer.getContainerCode(), businInBillingD1.getQualityStatus());
                wcsReserveInTaskBos.add(wcsReserveInTaskBo);
            }
        }
        // Both split methods run even when their list is empty; with an empty list a split method
        // returns an error result before writing anything.
        receivingDSplit(businInReceivingDEditBos);
        billingDSplit(businInBillingDEditBos);
        // Tasks are sent only after both splits. A response code other than the Integer 200 throws
        // a RuntimeException, which rolls back the split writes, since @Transactional rolls back
        // on unchecked exceptions by default.
        if (wcsReserveInTaskBos.size() > 0) {
            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEINTASK.getPath(), JSONObject.toJSONString(wcsReserveInTaskBos));
            if (!jsonObject.get("code").equals(200)) {
                log.error("调用WCS入库接口：{}", jsonObject.get("msg").toString());
                throw new RuntimeException(jsonObject.get("msg").toString());
            } else {
                log.info("====================>" + jsonObject);
            }
        }
        return Result.ok();
    }

    /**
     * @param orderNo
     * @return
     */
    @Override
    public int updateByOrderNo(String orderNo, String lineId, String FDocumentStatus) {
        // Passes the three arguments straight to the mapper and returns its count of updated rows.
        return baseMapper.updateByOrderNo(orderNo, lineId, FDocumentStatus);
    }
    /**
     * 查询回写Erp单据
     * @param sId
     * @return
     */
    @Override
    public QueryReturnErpListVo queryReturnErp(Long sId) {
        return baseMapper.queryReturnErp(sId);
    }
    /**
     * 查询回写Erp单据
     * @param bo
     * @return
     */
    @Override
    public List<QueryReturnErpShelfsListVo> queryReturnErpShelfsList(ErpAuditBo bo) {
        List<QueryReturnErpShelfsListVo> voList = baseMapper.queryReturnErpShelfsList(bo);
        return voList;
    }

    /**
     * Erp审核 => 回写入库
     * @param dIds
     * @return
     */
    @Override
    @Transactional
    public Result<Boolean> erpAudit(List<Long> dIds) {
        // Assigns one newly generated ERP number to the selected lines, confirms lines whose
        // source order number is "0" on the spot, and sends the other lines to the ERP write-back.
        if(dIds.size()==0){
            return Result.err().msg("参数不能为空");
        }
        List<BusinInShelfS> businInShelfSList = new ArrayList<>();
        // Only a list in which no id matches a line returns the not-found error.
        List<BusinInShelfD> businInShelfDS = getBaseMapper().selectBatchIds(dIds);
        if(ObjectUtils.isEmpty(businInShelfDS)){
            return Result.err("此订单不存在");
        }
        Long currentBranchId = SecurityUtils.getCurrentBranchId();
        // One number is generated per call for the current branch and shared by every line that
        // has none yet; a failed generation stops the call before any change.
        Result<String> result = sysSeqManaService.generatorCode(
                NumberPreEnum.ERP.getValue(), NumberPreEnum.ERP.getType(), currentBranchId);
        if(!Result.isOk(result)){
            return Result.err(result.getMsg());
        }

        for (BusinInShelfD businInShelfD : businInShelfDS) {
            BusinInShelfS busin = iBusinInShelfSService.getById(businInShelfD.getSId());
            // Only lines without an ERP number, together with their headers, take the new number,
            // the current user, the time and status "1".
            if(StringUtils.isBlank(businInShelfD.getErpOrderNo())){
                busin.setErpOrderNo(result.getData());
                busin.setErpCreateBy(SecurityUtils.getUsername());
                busin.setErpCreateTime(new Date());
                businInShelfSList.add(busin);
                businInShelfD.setErpOrderNo(result.getData());
                businInShelfD.setErpCreateBy(SecurityUtils.getUsername());
                businInShelfD.setErpCreateTime(new Date());
                businInShelfD.setErpStatus("1");
            }
            //来源单号为0的托盘,在审核时上架
            if("0".equals(businInShelfD.getSourceOrderNo())){
                // Lines with source order number "0" are confirmed through confirmShelf, with
                // cases and pieces from divideAndRemainder: 27 pieces with package 12 give 2 cases
                // and 3 pieces. The line and header then get status "2".
                BusinInShelfConfirmBo bo = new BusinInShelfConfirmBo();
                bo.setId(busin.getId());
                bo.setDid(businInShelfD.getId());
                BaseGoods goods = iBaseGoodsService.getById(businInShelfD.getGoodId());
                BigDecimal[] remainder = businInShelfD.getQty().divideAndRemainder(goods.getPackageQty());
                bo.setCaseQty(remainder[0]);
                bo.setPieceQty(remainder[1]);
                iBusinInShelfSService.confirmShelf(bo,false);
                businInShelfD.setErpStatus("2");
                busin.setErpStatus("2");
                businInShelfSList.add(busin);
            }

        }
        // A header can be in the list twice when its line took both branches; both entries are the
        // same object, so the batch update writes the same values.
        iBusinInShelfSService.updateBatchById(businInShelfSList);
        // Only lines whose source order number is not "0" go to the ERP sender and to the batch
        // save that follows.
        List<BusinInShelfD> collect = businInShelfDS.stream().filter(s -> !"0".equals(s.getSourceOrderNo())).collect(Collectors.toList());

        //回写入库
        sendErpMsgUtil.sendIPCPdaOrderLst(collect, StockLotStatusEnum.QUALIFIED.getValue(), SecurityUtils.getUserMnemonic(), true);
        updateBatchById(collect);
        return Result.ok().msg("添加成功");
    }

    /**
     * 电子标签亮灯
     *
     * @param bo
     * @return
     */
    @Override
    public Result<Boolean> dpsOpen(PdaBaseDpsQueryBo bo) {
        //判断货位ID是否为空
        if (StrUtil.isBlank(bo.getLocationId())) return Result.err().msg("货位ID不能为空");
        // The location must belong to the current user's branch. The request carries its tunnel
        // and code, the quantity, container and order data from the input, and the goods found by
        // goodNo.
        PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
        BaseLocation one = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, bo.getLocationId()).eq(BaseLocation::getBranchId, SecurityUtils.getCurrentBranchId()));
        baseDpsQueryBo.setTunnel(one.getTunnel());
        baseDpsQueryBo.setLocationCode(one.getLocationCode());
        baseDpsQueryBo.setQuantity(bo.getQuantity());
        baseDpsQueryBo.setContainerCode(bo.getContainerCode());
        baseDpsQueryBo.setUpperOrderNo(bo.getUpperOrderNo());
        baseDpsQueryBo.setUpperOrderLineId(bo.getUpperOrderLineId());
        BaseGoods one1 = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNo, bo.getGoodNo()));
        baseDpsQueryBo.setGoodName(one1.getGoodName());
        baseDpsQueryBo.setSpecifications(one1.getSpecifications());
        baseDpsQueryBo.setGoodNo(one1.getGoodNo());

        String jsonText = JSONObject.toJSONString(baseDpsQueryBo);
        log.info("电子标签亮灯任务open==========>" + JSON.toJSONString(jsonText));
        //电子标签亮灯
        JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGEOPENLIGHTS.getValue(), jsonText);
        // The light service's response is only logged; the method answers success whatever it
        // returns.
        log.info("电子标签亮灯任务over==========>" + JSON.toJSONString(jsonObject));
        return Result.ok();
    }

    /**
     * 电子标签灭灯
     *
     * @param bo
     * @return
     */
    @Override
    public Result<Boolean> dpsClose(PdaBaseDpsQueryBo bo) {
        //判断货位ID是否为空
        if (StrUtil.isBlank(bo.getLocationId())) return Result.err().msg("货位ID不能为空");
        PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
        // Unlike dpsOpen, the location is found by id alone with no branch condition, and only its
        // code is sent.
        BaseLocation one = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, bo.getLocationId()));
        baseDpsQueryBo.setLocationCode(one.getLocationCode());
        String jsonText = JSONObject.toJSONString(baseDpsQueryBo);
        //电子标签灭灯
        JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGECLOSELIGHTS.getValue(), jsonText);
        log.error("电子标签上架任务闭灯==========>" + JSON.toJSONString(jsonObject));
        return Result.ok();
    }

    /**
     * 回写入库单审核
     * @param bo
     * @return
     */
    @Override
    public Result<Boolean> erpRewrite(ErpRewriteBo bo) {
        // Works like erpAudit without confirming lines: lines with source order number "0" get an
        // ERP number and status "2", and the rest go to the ERP sender.
        log.info("回写入库单接收参数 : " + JSON.toJSONString(bo));

        List<Long> dIds = bo.getDIds();
        List<BusinInShelfS> businInShelfSList = new ArrayList<>();
        List<BusinInShelfD> businInShelfDS = getBaseMapper().selectBatchIds(dIds);
        if (ObjectUtils.isEmpty(businInShelfDS)) {
            return Result.err("此订单不存在");
        }
        // The number is generated for the current branch and used only by lines whose source order
        // number is "0".
        Result<String> result = sysSeqManaService.generatorCode(
                NumberPreEnum.ERP.getValue(), NumberPreEnum.ERP.getType(), SecurityUtils.getCurrentBranchId());

        for (BusinInShelfD businInShelfD : businInShelfDS) {
            BusinInShelfS busin = iBusinInShelfSService.getById(businInShelfD.getSId());

            if("0".equals(businInShelfD.getSourceOrderNo())){
                String erpOrderNo = "";
                // When the generated number is null or empty, the line falls back to orderNo, a
                // dash and lineId: orderNo A with lineId 3 gives "A-3".
                if (StringUtils.isNotEmpty(result.getData())) {
                    erpOrderNo = result.getData();
                } else {
                    erpOrderNo = businInShelfD.getOrderNo() + "-" + businInShelfD.getLineId();
                }
                businInShelfD.setErpOrderNo(erpOrderNo);
                businInShelfD.setErpCreateBy(SecurityUtils.getUsername());
                businInShelfD.setErpCreateTime(new Date());
                businInShelfD.setErpStatus("2");
                busin.setErpStatus("2");
                businInShelfSList.add(busin);
            }
        }
        iBusinInShelfSService.updateBatchById(businInShelfSList);
        List<BusinInShelfD> collect = businInShelfDS.stream().filter(s -> !"0".equals(s.getSourceOrderNo())).collect(Collectors.toList());

        // The request's isAutoSub value is passed through as the sender's last argument.
        sendErpMsgUtil.sendIPCPdaOrderLst(collect, StockLotStatusEnum.QUALIFIED.getValue(), SecurityUtils.getUserMnemonic(), bo.isAutoSub());
        return Result.ok().msg("添加成功");
    }

    /**
     * MaxERP条件查询需要回单的订单
     * @param ids
     * @param orderType
     * @return
     */
    @Override
    public List<SendNewCGRKOrder> querySendErpNewDataByIds(List<Long> ids, String orderType) {
        // Passes the ids and order type straight to the mapper query.
        return businInShelfDMapper.selectSendErpNewDataByIds(ids, orderType);
    }

    /**
     * maxERP其他入库查询
     * @param sourceOrderNo
     * @return
     */
    @Override
    public List<SendNewCGRKOrder> queryAddStorageByNoAndEntryId(String sourceOrderNo, String entryId) {
        // Passes the source order number and entry id straight to the mapper query.
        return businInShelfDMapper.selectAddStorageByNoAndEntryId(sourceOrderNo,entryId);
    }

    @Override
    public void updateShelfDerpStatus(List<Long> ids, String erpStatus, String userName) {
        // Hands the ids, status and user name to the mapper update in one call.
        businInShelfDMapper.updateShelfDerpStatus(ids,erpStatus,userName);
    }

    @Override
    public List<EntityOrderBos> querySendErpDataByIds(List<Long> ids) {
        // Passes the ids straight to the mapper query.
        return businInShelfDMapper.selectStorageByNoAndEntryId(ids);
    }

    /**
     * Splits a billing line the same way shelfDSplit splits a putaway line, and also moves
     * reserved inbound stock: the existing row's lot loses the row's quantity, and a lot is saved
     * for each new row. The existing row must come before any new row in the list, because new
     * rows reuse the stock lot it loads.
     */
    public Result<Boolean> billingDSplit(List<BusinInBillingDEditBo> listBo) {
        List<BusinInBillingDEditBo> listTemp = listBo.stream().filter(s -> s.getId() != null && s.getId() > 0).collect(Collectors.toList());

        if (listTemp.size() != 1) {
            log.info("拆分的初始商品只能有一条 listBo = {}", listBo);
            return Result.err().msg("拆分的初始商品只能有一条！");
        }

        Long tempId = listTemp.get(0).getId();

        BusinInBillingD businInBillingD = iBusinInBillingDService.getById(tempId);
        if (businInBillingD == null) {
            return Result.err().msg("商品数据为空");
        }

        // The header status is set to TO_SHELF and saved before the goods are checked.
        BusinInBillingS billingS = iBusinInBillingSService.getById(businInBillingD.getSId());
        if (billingS == null) {
            return Result.err().msg("总单不存在");
        }
        billingS.setOrderStatus(BillingStatusEnum.TO_SHELF.getValue());
        iBusinInBillingSService.updateById(billingS);

        BaseGoods goods = iBaseGoodsService.getById(businInBillingD.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品异常");
        }
        boolean split = goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue());

        BigDecimal totalQty = BigDecimal.ZERO;
        // Same rules as shelfDSplit: WHOLE_BULK goods may mix cases and pieces on one row and
        // other goods may not, and each row's quantity becomes pieces plus cases times the package
        // quantity.
        for (BusinInBillingDEditBo bo : listBo) {
            if (!split && bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                return Result.err().msg("整散分开不能都有数量，第" + (listBo.indexOf(bo) + 1) + "条异常");
            }
            bo.setQty(bo.getPieceQty().add(bo.getCaseQty().multiply(goods.getPackageQty())));

            totalQty = totalQty.add(bo.getQty());
        }

        List<Long> ids = new ArrayList<>();
        StockLot stockLot = null;
        for (BusinInBillingDEditBo bo : listBo) {
            if (bo.getId() != null && bo.getId() > 0) {
                businInBillingD.setCaseQty(bo.getCaseQty());
                businInBillingD.setPieceQty(bo.getPieceQty());
                businInBillingD.setQty(bo.getQty());
                businInBillingD.setContainerId(bo.getContainerId());
                businInBillingD.setBillingStatus(bo.getBillingStatus());
                businInBillingD.setReason(bo.getReason());
                businInBillingD.setLineStatus("0");
                iBusinInBillingDService.updateById(businInBillingD);
                // The lot is matched on goods, batch, the row's container, consignor, branch and
                // the billing line's location, and must have a non-zero reserved inbound quantity.
                // Its reservation drops by the row's quantity, so 30 reserved with a kept row of
                // 20 leaves 10.
                stockLot = stockLotService.getOne(new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getGoodId, businInBillingD.getGoodId())
                        .eq(StockLot::getBatchId, businInBillingD.getBatchId())
                        .eq(StockLot::getContainerId, bo.getContainerId())
                        .eq(StockLot::getConsignorId, businInBillingD.getConsignorId())
                        .eq(StockLot::getBranchId, businInBillingD.getBranchId())
                        .eq(StockLot::getLocationId, businInBillingD.getLocationId())
                        .ne(StockLot::getOnlockInQuantity, BigDecimal.ZERO));
                stockLot.setOnlockInQuantity(stockLot.getOnlockInQuantity().subtract(bo.getQty()));
                stockLotService.updateById(stockLot);
                ids.add(bo.getId());
            } else {
                // A new row copies the original billing line after the update above, so it carries
                // the updated fields until its quantities, container, status and reason are
                // replaced.
                BusinInBillingD target = new BusinInBillingD();
                BeanUtils.copyProperties(businInBillingD, target);
                target.setId(null);
                //新增
                Long lineId = businInBillingDMapper.getBillingDById(bo.getSId());
                // The line id comes from the mapper for the row's sId; when it is not above 0, the
                // copied line id stays.
                if (lineId > 0) {
                    target.setLineId(lineId);
                }
                target.setCaseQty(bo.getCaseQty());
                target.setPieceQty(bo.getPieceQty());
                target.setQty(bo.getQty());
                target.setContainerId(bo.getContainerId());
                target.setBillingStatus(bo.getBillingStatus());
                target.setReason(bo.getReason());
                target.setCreateTime(null);
                target.setUpdateTime(null);
                target.setCreateBy("");
                target.setUpdateBy("");
                iBusinInBillingDService.save(target);
                //栈板库存
                stockLot.setQuantity(BigDecimal.ZERO);
                // The lot loaded for the existing row is reused for the new row: its available,
                // outbound and replenish quantities are zeroed and its reserved inbound quantity
                // is set to the new row's quantity before it is saved.
                stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
                stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(bo.getQty());
                stockLotService.save(stockLot);
                ids.add(target.getId());
            }
        }


        // Spot-check records of the original billing line are removed once the split rows are
        // written.
        iBusinSpotCheckRecordService.remove(new LambdaQueryWrapper<BusinSpotCheckRecord>().eq(BusinSpotCheckRecord::getUpperLineId, tempId));

        return Result.ok();
    }

    /**
     * Splits a receiving line with the same structure as billingDSplit, and also rejects a row
     * whose cases and pieces are both 0. The header status is set to "0" and saved before the
     * quantity checks. Every row needs a non-null id, since the filter compares getId() with 0
     * without a null check.
     */
    public Result<Boolean> receivingDSplit(List<BusinInReceivingDEditBo> listBo) {
        List<BusinInReceivingDEditBo> listTemp = listBo.stream().filter(s -> s.getId() > 0).collect(Collectors.toList());

        if (listTemp.size() != 1) {
            log.info("拆分的初始商品只能有一条 listBo = {}", listBo);
            return Result.err().msg("拆分的初始商品只能有一条！");
        }

        Long tempId = listTemp.get(0).getId();

        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(tempId);

        if (businInReceivingD == null) {
            return Result.err().msg("商品数据为空");
        }

        BaseGoods goods = iBaseGoodsService.getById(businInReceivingD.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品异常");
        }

        // 修改接收表头状态为开始
        BusinInReceivingS receivingS = businInReceivingSService.getById(businInReceivingD.getSId());
        if (receivingS == null) {
            return Result.err().msg("总单不存在");
        }
        receivingS.setOrderStatus("0");
        businInReceivingSService.updateById(receivingS);

        boolean split = goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue());

        BigDecimal totalQty = BigDecimal.ZERO;
        for (BusinInReceivingDEditBo bo : listBo) {
            if (!split && bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                return Result.err().msg("整散分开不能都有数量，第" + (listBo.indexOf(bo) + 1) + "条异常");
            }
            if (bo.getCaseQty().compareTo(BigDecimal.ZERO) == 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) == 0) {
                return Result.err().msg("整件和零货不能都为0");
            }

            bo.setQty(bo.getPieceQty().add(bo.getCaseQty().multiply(goods.getPackageQty())));
            totalQty = totalQty.add(bo.getQty());
        }

        List<Long> ids = new ArrayList<>();
        StockLot stockLot = null;
        for (BusinInReceivingDEditBo bo : listBo) {
            if (bo.getId() > 0) {
                businInReceivingD.setCaseQty(bo.getCaseQty());
                businInReceivingD.setPieceQty(bo.getPieceQty());
                businInReceivingD.setQty(bo.getQty());
                businInReceivingD.setContainerId(bo.getContainerId());
                businInReceivingD.setReceivingStatus(bo.getReceivingStatus());
                businInReceivingD.setReason(bo.getReason());
                businInReceivingD.setLineStatus("0");
                iBusinInReceivingDService.updateById(businInReceivingD);
                // The lot is matched on goods, batch, the row's container, consignor and branch,
                // with a non-zero reserved inbound quantity and no location condition. Its
                // reservation is reduced in memory only; it reaches the database through the save
                // in the new-row branch.
                stockLot = stockLotService.getOne(new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getGoodId, businInReceivingD.getGoodId())
                        .eq(StockLot::getBatchId, businInReceivingD.getBatchId())
                        .eq(StockLot::getContainerId, bo.getContainerId())
                        .eq(StockLot::getConsignorId, businInReceivingD.getConsignorId())
                        .eq(StockLot::getBranchId, businInReceivingD.getBranchId())
                        .ne(StockLot::getOnlockInQuantity, BigDecimal.ZERO));
                stockLot.setOnlockInQuantity(stockLot.getOnlockInQuantity().subtract(bo.getQty()));
                ids.add(bo.getId());
            } else {
                // The new row copies the updated original, then takes its own container,
                // quantities, status and reason.
                BusinInReceivingD target = new BusinInReceivingD();
                BeanUtils.copyProperties(businInReceivingD, target);
                target.setId(null);
                target.setContainerId(bo.getContainerId());
                target.setCaseQty(bo.getCaseQty());
                target.setPieceQty(bo.getPieceQty());
                target.setQty(bo.getQty());
                target.setReceivingStatus(bo.getReceivingStatus());
                target.setReason(bo.getReason());
                target.setCreateTime(null);
                target.setUpdateTime(null);
                target.setCreateBy(null);
                target.setUpdateBy(null);
                iBusinInReceivingDService.save(target);
                //栈板库存
                stockLot.setQuantity(BigDecimal.ZERO);
                // The lot is reused as in billingDSplit: its quantities are zeroed and its
                // reserved inbound quantity is set to the new row's quantity before saving.
                stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
                stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(bo.getQty());
                stockLotService.save(stockLot);
                ids.add(target.getId());
            }
        }

        return Result.ok();
    }



    /**
     * Builds one WCS inbound task from explicit values plus the goods' code, name, classes,
     * specifications, unit and LTK area. It sets priority 1 and the current user's nick name as
     * creator; nothing is looked up or saved here.
     */
    public WcsReserveInTaskBo toLTK(BaseGoods goods, String upperOrderNo, String orderNo, String upperOrderLineId, String upperOrderType, String bigLocation, Long productNum, Integer productCase, Integer productPiece, String lotno, Date productionDate, Date expiredDate, String containerCode, String qualityStatus) {
        WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();
        wcsBo.setUpperOrderNo(upperOrderNo);
        wcsBo.setOrderNo(orderNo);
        wcsBo.setUpperOrderLineId(upperOrderLineId);
        wcsBo.setUpperOrderType(upperOrderType);
        wcsBo.setBigLocation(bigLocation);
        wcsBo.setProductNum(productNum);
        wcsBo.setProductCase(productCase);
        wcsBo.setProductPiece(productPiece);
        wcsBo.setPriority(1L);
        wcsBo.setLotno(lotno);
        wcsBo.setProductionDate(productionDate);
        wcsBo.setExpiredDate(expiredDate);
        wcsBo.setUpperContainerNo(containerCode);
        wcsBo.setQualityStatus(qualityStatus);
        wcsBo.setProductCode(goods.getGoodNo());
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

    /**
     * 保存流水
     */
    public void addStockFlow(StockLot stock, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, String orderLineId, String orderType) {
        // The flow record starts as a mapped copy of the lot with its id cleared, so it is
        // inserted as a new row.
        StockLotFlow stockLotFlow = BeanMapperUtils.map(stock, StockLotFlow.class);
        stockLotFlow.setId(null);
        stockLotFlow.setBusinessType(businessType);
        stockLotFlow.setOrderType(orderType);
        stockLotFlow.setOrderNo(orderNo);
        // String.valueOf turns a null line id into the text "null".
        stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
        stockLotFlow.setQuantityBefore(quantityBefore);
        // The recorded change is after minus before, so before 0 and after 30 record a change of
        // 30.
        stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
        stockLotFlow.setQuantityAfter(quantityAfter);
        stockLotFlow.setCreateTime(new Date());
        stockLotFlow.setUpdateTime(new Date());
        stockLotFlowService.save(stockLotFlow);
    }



}
