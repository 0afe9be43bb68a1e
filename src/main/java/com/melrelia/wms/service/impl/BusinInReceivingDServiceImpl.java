/*
 * Backs the service for goods-receiving detail rows: lookups, edits, splitting one line into
 * several, and submitting a batch of lines under a receiving summary. Submission checks each line
 * against the summary, goods master data and a system parameter, then resolves a batch id and
 * recomputes case and piece counts. For goods marked NOCHECK it also builds billing and shelf rows
 * and reserves a recommended location. It then adds the received quantities to the source order
 * lines and writes everything in one transaction. The helper builders fill caller-owned summary
 * objects in place, so one billing and one shelf summary object are shared across all lines.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.BaseEntity;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.IsReceivingEnum;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.system.service.ISysParameterService;
import com.melrelia.wms.bo.BusinInReceivingDAddBo;
import com.melrelia.wms.bo.BusinInReceivingDEditBo;
import com.melrelia.wms.bo.BusinInReceivingDQueryBo;
import com.melrelia.wms.bo.InventoryTrackingBo;
import com.melrelia.wms.bo.SelectReceivingTaskBo;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.bo.WcsReserveInTaskBo;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.OutInterConfig;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BasePackage;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinRejectionRecord;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.ContainerStausEnum;
import com.melrelia.wms.enums.DictTypeEnum;
import com.melrelia.wms.enums.IsCheckAcceptEnum;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.enums.IsMergeEnum;
import com.melrelia.wms.enums.IsWholeOrderEnum;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.OutInterEnum;
import com.melrelia.wms.enums.ReceivingDoneStatusEnum;
import com.melrelia.wms.enums.ReceivingEnum;
import com.melrelia.wms.enums.ReceivingStatusEnum;
import com.melrelia.wms.enums.ShelfStatusEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.StorageTypeEnum;
import com.melrelia.wms.mapper.BusinInReceivingDMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinInBillingDService;
import com.melrelia.wms.service.IBusinInBillingSService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinRejectionRecordService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.utils.CheckOutInter;
import com.melrelia.wms.vo.BillingDetailVoForTask;
import com.melrelia.wms.vo.BillingTaskVo;
import com.melrelia.wms.vo.BusinInReceivingDVo;
import com.melrelia.wms.vo.InventoryTrackingVo;
import com.melrelia.wms.vo.SelectReceivingTaskVo;
import com.melrelia.wms.vo.WorkloadVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 物品收货明细 服务层实现
 */
@Service
public class BusinInReceivingDServiceImpl extends ServiceImpl<BusinInReceivingDMapper, BusinInReceivingD>
        implements IBusinInReceivingDService {
    private static final Logger log = LoggerFactory.getLogger(BusinInReceivingDServiceImpl.class);
    /**
     * Injected as a lazy proxy, so the billing-summary service bean is resolved on its first call
     * rather than when this service is built.
     */
    @Autowired
    @Lazy
    private IBusinInBillingSService iBusinInBillingSService;
    @Autowired
    private IBusinInBillingDService iBusinInBillingDService;
    /**
     * Also a lazy proxy, resolved on first use. The submit methods use it to load the receiving
     * summary by sId and to persist its new draft flag and status.
     */
    @Autowired
    @Lazy
    private IBusinInReceivingSService iBusinInReceivingSService;
    @Autowired
    private IBusinRejectionRecordService iBusinRejectionRecordService;
    @Autowired
    private IBaseStorageService baseStorageService;
    /**
     * Lazy proxy for the order-header service. updateReceivingDlist calls ValidOrderSStatus on it
     * last, after all detail and order-line writes.
     */
    @Autowired
    @Lazy
    private IBusinInOrderSService iBusinInOrderSService;
    @Autowired
    @Lazy
    private IBusinInOrderDService iBusinInOrderDService;
    @Autowired
    private IBaseGoodsService iBaseGoodsService;
    @Autowired
    private IBaseContainerService iBaseContainerService;
    @Autowired
    private ISysBatchService iSysBatchService;
    @Autowired
    private IBusinInShelfDService businInShelfDService;
    @Autowired
    private IBusinInShelfSService businInShelfSService;
    @Autowired
    private IBaseLocationService iBaseLocationService;
    @Autowired
    private IStockLotService stockLotService;
    @Autowired
    private ISysDictDataService sysDictDataService;
    /**
     * Has the same mapper type as the inherited baseMapper. selectReceivingTask and
     * InventoryTracking go through this field, while other queries use baseMapper.
     */
    @Autowired
    private BusinInReceivingDMapper businInReceivingDMapper;
    @Autowired
    private WMSUnirestClient wmsUnirestClient;
    /**
     * Has the same service type as iBaseLocationService. updateReceivingDlist, toLTK and
     * AndPullOutTheLibrary use this field, and the VPT variant asks the other one for location
     * recommendations.
     */
    @Autowired
    private IBaseLocationService baseLocationService;
    @Autowired
    private IBusinOutPickDService iBusinOutPickDService;
    @Autowired
    private IBaseAreaService iBaseAreaService;
    @Autowired
    private ISysParameterService sysParameterService;
    @Autowired
    private OutInterConfig outInterConfig;
    @Autowired
    private CheckOutInter checkOutInter;
    @Resource
    private DataSourceTransactionManager transactionManager;

    /**
     * 查询单个
     *
     * @return
     */
    @Override
    public Result<BusinInReceivingDVo> queryById(Long id) {
        // Loads the row by primary key and maps it field by field onto the view object, which is
        // then wrapped in a success Result.
        BusinInReceivingD db = baseMapper.selectById(id);
        BusinInReceivingDVo vo = BeanUtil.toBean(db, BusinInReceivingDVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 分页
     *
     * @param bo 查询条件
     * @return
     */
    @Override
    public List<BusinInReceivingDVo> pageReceivingD(BusinInReceivingDQueryBo bo) {
        // The mapper query does the filtering and paging itself, and its rows are returned
        // unchanged.
        List<BusinInReceivingDVo> voList = baseMapper.pageReceivingD(bo);
        return voList;
    }

    /**
     * 查询列表
     *
     * @param bo 查询条件
     * @return
     */
    @Override
    public List<BusinInReceivingDVo> queryList(BusinInReceivingDQueryBo bo) {
        // 查询条件
        LambdaQueryWrapper<BusinInReceivingD> lqw = Wrappers.lambdaQuery();
        // Each conditional eq adds its clause only when the first argument is true. A blank string
        // or null field in bo therefore adds no filter at all.
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), BusinInReceivingD::getOrderNo, bo.getOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getLineId()), BusinInReceivingD::getLineId, bo.getLineId());
        lqw.eq(bo.getConsignorId() != null, BusinInReceivingD::getConsignorId, bo.getConsignorId());
        lqw.eq(bo.getGoodId() != null, BusinInReceivingD::getGoodId, bo.getGoodId());
        lqw.eq(bo.getQty() != null, BusinInReceivingD::getQty, bo.getQty());
        lqw.eq(bo.getCaseQty() != null, BusinInReceivingD::getCaseQty, bo.getCaseQty());
        lqw.eq(bo.getPieceQty() != null, BusinInReceivingD::getPieceQty, bo.getPieceQty());
        lqw.eq(bo.getActualQty() != null, BusinInReceivingD::getActualQty, bo.getActualQty());
        lqw.eq(bo.getActualCaseQty() != null, BusinInReceivingD::getActualCaseQty, bo.getActualCaseQty());
        lqw.eq(bo.getActualPieceQty() != null, BusinInReceivingD::getActualPieceQty, bo.getActualPieceQty());
        lqw.eq(StrUtil.isNotBlank(bo.getBatchNo()), BusinInReceivingD::getBatchNo, bo.getBatchNo());
        lqw.eq(bo.getProductionDate() != null, BusinInReceivingD::getProductionDate, bo.getProductionDate());
        lqw.eq(bo.getExpiredDate() != null, BusinInReceivingD::getExpiredDate, bo.getExpiredDate());
        lqw.eq(bo.getContainerId() != null, BusinInReceivingD::getContainerId, bo.getContainerId());
        lqw.eq(StrUtil.isNotBlank(bo.getReason()), BusinInReceivingD::getReason, bo.getReason());
        lqw.eq(StrUtil.isNotBlank(bo.getStorageId()), BusinInReceivingD::getStorageId, bo.getStorageId());
        lqw.eq(StrUtil.isNotBlank(bo.getReceivingUser()), BusinInReceivingD::getReceivingUser, bo.getReceivingUser());
        lqw.eq(StrUtil.isNotBlank(bo.getLineStatus()), BusinInReceivingD::getLineStatus, bo.getLineStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceOrderNo()), BusinInReceivingD::getSourceOrderNo, bo.getSourceOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceLineId()), BusinInReceivingD::getSourceLineId, bo.getSourceLineId());
        lqw.eq(bo.getBranchId() != null, BusinInReceivingD::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BusinInReceivingD::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BusinInReceivingD::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BusinInReceivingD::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BusinInReceivingD::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BusinInReceivingD::getExtend5, bo.getExtend5());
        // This optional isDel filter is ANDed with the fixed NORMAL filter on the next line. A bo
        // carrying any other isDel value therefore matches no rows.
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BusinInReceivingD::getIsDel, bo.getIsDel());
        lqw.eq(BusinInReceivingD::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BusinInReceivingD::getCreateTime);
        // The result of list(lqw) goes through entity2Vo, so PageHelper paging metadata survives
        // when paging was started before this call.
        List<BusinInReceivingDVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * 实体类转vo
     *
     * @param collection
     * @return
     */
    private List<BusinInReceivingDVo> entity2Vo(Collection<BusinInReceivingD> collection) {
        // Converts every entity to a view object, keeping the input order.
        List<BusinInReceivingDVo> list =
                collection.stream()
                        .map(any -> BeanUtil.toBean(any, BusinInReceivingDVo.class))
                        .collect(Collectors.toList());
        // PageHelper returns a Page, which is an ArrayList subclass carrying total and page
        // numbers. Copying those properties to a new Page and then adding the converted rows keeps
        // paging information for the caller.
        if (collection instanceof Page) {
            Page<BusinInReceivingD> page = (Page<BusinInReceivingD>) collection;
            Page<BusinInReceivingDVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(list);
            return pageVo;
        }
        return list;
    }

    /**
     * 新增物品收货明细
     *
     * @param bo 收货明细
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinInReceivingDAddBo bo) {
        // Maps the add BO onto a new entity and inserts it. Any id and audit values come only from
        // the BO mapping.
        BusinInReceivingD add = BeanUtil.toBean(bo, BusinInReceivingD.class);
        save(add);
        return Result.ok();
    }

    /**
     * 修改物品收货明细
     *
     * @param bo 收货明细
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BusinInReceivingDEditBo bo) {
        // Returns an error Result before any write when no row has the given id.
        BusinInReceivingD one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }

        // Builds a fresh entity from the edit BO, so updateById writes by the BO's id rather than
        // updating the loaded row.
        BusinInReceivingD update = BeanUtil.toBean(bo, BusinInReceivingD.class);

        updateById(update);
        return Result.ok();
    }

    /**
     * 按id删除当前分公司的订单品项
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(ValidList<Long> ids, Boolean isValid) {
        //删除订单品项数据
        LambdaQueryWrapper<BusinInOrderD> wrapper = new LambdaQueryWrapper<>();
        // Restricts removal to inbound order line rows whose ids are in the list and whose branch
        // equals the current user's branch. Ids from other branches are left untouched.
        wrapper.in(BusinInOrderD::getId, ids).eq(BusinInOrderD::getBranchId, SecurityUtils.getCurrentBranchId());
        iBusinInOrderDService.remove(wrapper);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        return null;
    }

    /**
     * Builds one billing detail from a receiving line. The billing quantity is qty − diffQty −
     * actualQty, and it is then split by the goods' packageQty. Example: qty 100, diffQty 5,
     * actualQty 20 gives 75, and with packageQty 12 that is caseQty 6 and pieceQty 3. A packageQty
     * of zero makes divideAndRemainder throw ArithmeticException.
     */
    public BusinInBillingD saveBusinInBillingD(BusinInReceivingD receivingD, BaseGoods goods) {
        // Starts from a property copy of the receiving line. The id and audit fields are cleared
        // next, so saving creates a new billing row instead of reusing the receiving line's key.
        BusinInBillingD businInBillingD = BeanUtil.toBean(receivingD, BusinInBillingD.class);
        //赋值主键id
        businInBillingD.setId(null);
        businInBillingD.setCreateTime(null);
        businInBillingD.setUpdateTime(null);
        businInBillingD.setCreateBy(null);
        businInBillingD.setUpdateBy(null);
        //记账数量 = 数量 - 差异数量 - 实收数量
        businInBillingD.setQty(receivingD.getQty().subtract(receivingD.getDiffQty()).subtract(receivingD.getActualQty()));
        //根据数量和包装信息的件装数量计算出件数和零件数
        BigDecimal[] bid = businInBillingD.getQty().divideAndRemainder(goods.getPackageQty());
        //件数
        businInBillingD.setCaseQty(bid[0]);
        //零件数
        businInBillingD.setPieceQty(bid[1]);

        // The billing row starts with nothing executed yet, so all three actual quantities are
        // zero.
        businInBillingD.setActualQty(BigDecimal.ZERO);
        businInBillingD.setActualCaseQty(BigDecimal.ZERO);
        businInBillingD.setActualPieceQty(BigDecimal.ZERO);
        //设置记账明细状态
        if (receivingD.getReceivingStatus().equals(IsReceivingEnum.RECEPTION.getValue())) {
            // The billing status follows the receiving conclusion. Only RECEPTION counts as
            // qualified, and any other value is unqualified and also carries the reason.
            businInBillingD.setBillingStatus(StockLotStatusEnum.QUALIFIED.getValue());
        } else {
            businInBillingD.setBillingStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            businInBillingD.setReason(receivingD.getReason());//不合格原因
        }
        businInBillingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());//标识非草稿了
        // Links the billing detail back to its receiving order number and receiving line id.
        businInBillingD.setUpperOrderNo(receivingD.getOrderNo());
        businInBillingD.setUpperLineId(receivingD.getId());
        return businInBillingD;
    }

    /**
     * 修改完成
     *
     * @param listBo:收货明细集合
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateReceivingDlist(Long sId, List<BusinInReceivingDEditBo> listBo) {

        // Runs before every other check. If any submitted line has a null or zero deputyQty, the
        // whole request fails. An empty list passes this step and then falls through to the final
        // error.
        BusinInReceivingDEditBo editBo = listBo.stream().filter(l -> l.getDeputyQty() == null || l.getDeputyQty().compareTo(BigDecimal.ZERO) == 0).findFirst().orElse(null);
        if (editBo != null) {
            return Result.err().msg("副数量(重量)不能小于1");
        }
        // The shelf-processing lambdas below cannot assign to ordinary local variables. These
        // atomic holders let a lambda report that no location was found, and the method checks
        // them after the forEach.
        AtomicBoolean stopFlag = new AtomicBoolean(false);
        AtomicReference<String> msg = new AtomicReference<>("");
        // Both a summary id and at least one line are required. Otherwise the generic save-failed
        // error at the end is returned.
        if (sId != null && listBo.size() > 0) {
            Boolean bool = false;
            StringBuffer reason = new StringBuffer();
            // The summary is the parent of every submitted line. Each line's sId must equal it,
            // and its draft flag and status are rewritten at the end.
            BusinInReceivingS businInReceivingS = iBusinInReceivingSService.getById(sId);
            // Submission is allowed only while the summary exists, is still a draft, and its
            // status is MAKE_INVOICE or TAKE_PART_GOODS. In every other case the status-error
            // message at the bottom is returned.
            if (businInReceivingS != null
                    && (businInReceivingS.getOrderStatus().equals(OderSStatusEnum.MAKE_INVOICE.getValue())
                    || businInReceivingS.getOrderStatus().equals(OderSStatusEnum.TAKE_PART_GOODS.getValue()))
                    && businInReceivingS.getIsDraft().equals(IsDraftEnum.DRAFT.getValue())) {
                //检查是否整单提交
                if (IsWholeOrderEnum.WHOLE_ORDER.getValue().equals(businInReceivingS.getIsWholeOrder())) {
                    //获取全部的设置数据
                    List<BusinInReceivingD> receivingDList = queryListBySid(sId);
                    //获取前端传的获取id集合
                    List<Long> ids = listBo.stream().map(x -> x.getId()).distinct().collect(Collectors.toList());
                    //获取全部集合数据的id
                    List<Long> listAllIds = receivingDList.stream().map(receiving -> receiving.getId()).collect(Collectors.toList());
                    // Whole-order summaries need the submitted ids to equal, as a set, the ids of
                    // the summary's lines that are not yet finished. Example: open lines {1,2,3}
                    // with submitted {1,2} fail, and submitted {1,2,3,3} pass because the ids are
                    // deduplicated first.
                    if (!listAllIds.containsAll(ids) || !ids.containsAll(listAllIds)) {
                        //失败了
                        return Result.err().msg("该单需要整单提取");
                    }
                }
                //总数量
                BigDecimal totalQty = BigDecimal.ZERO;
                //定义收货明细列表集合
                List<BusinInReceivingD> updReceivingDList = new ArrayList<>();
                //拒收记录
                List<BusinRejectionRecord> updRejectList = new ArrayList<>();

                List<BusinInBillingD> businInBillingDS;
                // Maps a shelf summary to its shelf details. The map is filled only for NOCHECK
                // goods and is read when the batch is persisted.
                Map<BusinInShelfS, List<BusinInShelfD>> businInShelfSListMap = new HashMap<>();
                // One shelf summary object is shared by every line. getBusinInShelfS overwrites it
                // in place on each call.
                BusinInShelfS businInShelfS = new BusinInShelfS();
                List<BaseGoods> goodsList = new ArrayList<>();
                Map<BusinInBillingS, List<BusinInBillingD>> businInBillingSListMap = new HashMap<>();
                // One billing summary object is shared by every line in the same way, through
                // getBusinInBillingS.
                BusinInBillingS businInBillingS = new BusinInBillingS();
                // A single detail list collects the shelf details of all lines, and the same list
                // is stored as the value for the shared shelf summary key.
                List<BusinInShelfD> businInShelfDS1 = new ArrayList<>();
                // Each BO is validated and applied to its stored receiving line in one pass. The
                // first validation failure returns an error, and the surrounding transaction
                // discards any writes made before it.
                for (BusinInReceivingDEditBo bo : listBo) {
                    businInBillingDS = new ArrayList<>();
                    //没选择库别
                    if (StringUtils.isBlank(bo.getStorageId())) {
                        //不能为空
                        return Result.err().msg("库别不能为空");
                    }

                    //整件和零件数量都为0或其他必填信息为空
                    if (bo.getCaseQty().compareTo(BigDecimal.ZERO) == 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) == 0
                            || StringUtils.isBlank(bo.getBatchNo()) || bo.getProductionDate() == null
                            || bo.getExpiredDate() == null
                            || StringUtils.isBlank(bo.getReceivingStatus())
                            || ReceivingEnum.REJECTED.getValue().equals(bo.getReceivingStatus()) && StringUtils.isBlank(bo.getReason())) {


                        return Result.err().msg("收货明细信息不完整");
                    }
                    if (StringUtils.isBlank(bo.getQty().toString())) {
                        return Result.err("数量为空");
                    }
                    // Accepts only positive whole numbers with an optional leading plus, checked
                    // against BigDecimal.toString. Example: 12 passes, while 0, 12.5, 12.0 and
                    // 1E+1 all fail.
                    String reg = "^\\+?[1-9][0-9]*$";
                    Pattern pattern = Pattern.compile(reg);
                    if (!pattern.matcher(bo.getQty().toString()).matches()) {
                        return Result.err("数量格式异常");
                    }

                    //判断是否重复提交问题
                    BusinInReceivingD receivingD = getById(bo.getId());
                    // The stored line must exist and belong to the same summary as sId. This stops
                    // lines of another summary from being submitted through this one.
                    if (receivingD == null || !receivingD.getSId().equals(sId)) {
                        return Result.err().msg("收货明细信息不存在");
                    }

                    //判断是否允许更换库别
                    String key = sysParameterService.selectConfigByKey("allow_eplacement");
                    // When the system parameter allow_eplacement is the string "0", the chosen
                    // storage must equal the value stored in the line's extend5. Any other
                    // parameter value allows a different storage.
                    if ("0".equals(key) && !bo.getStorageId().equals(receivingD.getExtend5())) {
                        return Result.err().msg("不允许更换库别，除非把系统参数中的“允许更换库别”设置为允许！！！");
                    }

                    // A line already marked non-draft was submitted before, so a repeated
                    // submission is rejected here.
                    if (receivingD.getIsDraft().equals(IsDraftEnum.NO_DRAFT.getValue())) {
                        return Result.err().msg("收货明细已经生成了");
                    }
                    //校验商品资料是否维护
                    BaseGoods goods = iBaseGoodsService.getById(receivingD.getGoodId());
                    if (goods == null) {
                        return Result.err().msg("商品异常");
                    }
                    // Collected so the shelf loop later can look up each shelf detail's goods by
                    // goodId without another query.
                    goodsList.add(goods);
                    // Goods master data must have a non-zero length, width, height, weight and
                    // volume and a non-null standardPalletQty. When it does not, the problem is
                    // added to the reason text, numbered by the line's position in listBo.
                    if (goods.getLength() == null || goods.getLength().compareTo(BigDecimal.ZERO) == 0
                            || goods.getWide() == null || goods.getWide().compareTo(BigDecimal.ZERO) == 0
                            || goods.getHeight() == null || goods.getHeight().compareTo(BigDecimal.ZERO) == 0
                            || goods.getWeight() == null || goods.getWeight().compareTo(BigDecimal.ZERO) == 0
                            || goods.getVolume() == null || goods.getVolume().compareTo(BigDecimal.ZERO) == 0
                            || goods.getStandardPalletQty() == null) {
                        reason.append("第" + (listBo.indexOf(bo) + 1) + "条异常" + goods.getGoodName() + " 资料未维护;");
                        bool = true;
                    }
                    //整散分开不能同时有整数和零数
                    if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(goods.getStorageClassify())) {
                        // For WHOLE_SPREAD goods a line may carry whole cases or loose pieces, but
                        // not both. Example: caseQty 2 with pieceQty 3 is flagged, while 2 and 0
                        // is accepted.
                        if (bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                            log.info("整散分开不能都有数量 bo = {}", bo);
                            reason.append("第" + (listBo.indexOf(bo) + 1) + "条异常" + goods.getGoodName() + "整散分开不能都有数量;");
                            bool = true;
                        }
                    }
                    //并且整件和零件的数量不能大于可用数量
                    bo.setQty(bo.getQty());
                    // BigDecimal.compareTo returns 1 when the submitted qty is greater than the
                    // stored line qty. Submitting more than the line holds is therefore flagged.
                    if (bo.getQty().compareTo(receivingD.getQty()) == 1) {
                        log.info("总数量不能超过可用数量 bo = {}", bo);
                        reason.append("第" + (listBo.indexOf(bo) + 1) + "条异常" + goods.getGoodName() + "总数量不能超过可用数量;");
                        bool = true;
                    }
                    // The accumulated reasons are checked once per line, so the first line with
                    // any issue stops the request. Its message also includes reasons added for
                    // earlier lines.
                    if (bool) {
                        return Result.err().msg(reason.toString());
                    }
                    //全部验证完成之后再修改数据
                    //判断批次是否存在，存在则获取,不存在则新增批次
                    //把勾选中的收货明细更新
                    receivingD.setSId(businInReceivingS.getId());
                    receivingD.setBatchNo(bo.getBatchNo());
                    // Finds or creates the batch for this batch number, dates, branch, goods and
                    // consignor through getBatchV2, and stores its id as a string.
                    receivingD.setBatchId(this.getBatchV2(
                                    bo.getBatchNo(),
                                    bo.getProductionDate(),
                                    bo.getExpiredDate(),
                                    receivingD.getBranchId(),
                                    receivingD.getGoodId(),
                                    receivingD.getConsignorId())
                            .getId()
                            .toString());
                    receivingD.setProductionDate(bo.getProductionDate());
                    receivingD.setExpiredDate(bo.getExpiredDate());

                    receivingD.setContainerId(bo.getContainerId());
                    receivingD.setStorageId(bo.getStorageId());// 库别
                    // The stored qty becomes the submitted qty, and the case and piece counts are
                    // recomputed from it. Example: qty 27 with packageQty 12 gives caseQty 2 and
                    // pieceQty 3.
                    receivingD.setQty(bo.getQty());
                    //根据数量和包装信息的件装数量计算出件数和零件数
                    BigDecimal[] ProductNumQty = bo.getQty().divideAndRemainder(goods.getPackageQty());
                    receivingD.setCaseQty(ProductNumQty[0]);
                    receivingD.setPieceQty(ProductNumQty[1]);
                    receivingD.setDeputyQty(bo.getDeputyQty());
                    receivingD.setIsMerge(bo.getIsMerge());
                    receivingD.setMergeBox(bo.getMergeBox());
                    receivingD.setReason(bo.getReason());
                    // Either the RECEPTION value or the literal "收货" is stored as RECEPTION. Every
                    // other status, including blank, is stored as REJECTION.
                    if (IsReceivingEnum.RECEPTION.getValue().equals(bo.getReceivingStatus()) ||
                            "收货".equals(bo.getReceivingStatus())) {
                        receivingD.setReceivingStatus(IsReceivingEnum.RECEPTION.getValue());
                    } else {
                        receivingD.setReceivingStatus(IsReceivingEnum.REJECTION.getValue());
                    }
                    // Marks the line as submitted. A second submission of the same line then fails
                    // the non-draft check above.
                    receivingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                    //设置收货人和收货日期
                    receivingD.setReceivingUser(SecurityUtils.getUsername());
                    receivingD.setReceivingDate(new Date());
                    //拿到订单品项设置合格状态
                    BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(new LambdaQueryWrapper<BusinInOrderD>()
                            .eq(BusinInOrderD::getOrderNo, receivingD.getUpperOrderNo())
                            .eq(BusinInOrderD::getId, receivingD.getUpperLineId()));
                    // Copies the quality status from the order line matched by upperOrderNo and
                    // upperLineId. That order line must exist for this step to succeed.
                    receivingD.setQualityStatus(businInOrderD.getQualityStatus());
                    //拒收处理
                    if (IsReceivingEnum.REJECTION.getValue().equals(receivingD.getReceivingStatus())) {
                        // Builds, but does not yet save, a rejection record. All records are
                        // written together by saveBatch near the end.
                        updRejectList.add(setBusinRejectionRecord(receivingD, businInReceivingS));
                    }
                    if (updRejectList.size() > 0) {
                        continue;
                    }
                    //判断是否质检，质检不生成记账记录
                    if (goods.getIsCheckAccept() != null && IsCheckAcceptEnum.NOCHECK.getValue().equals(goods.getIsCheckAccept())) {
                        //更新实收数量
                        receivingD.setActualQty(bo.getQty());
                        //计算收货明细的完成状态
                        if (receivingD.getQty().compareTo(receivingD.getActualQty()) > 0) {
                            // The line is partly received while its qty is greater than its
                            // actualQty, and finished otherwise. For example, qty 10 with actual
                            // 10 is finished.
                            receivingD.setLineStatus(ReceivingStatusEnum.PART_RECEIVING.getValue());//-- 部分收货
                        } else {
                            receivingD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());//-- 收货完成
                        }
                        //--------创建记账明细---------
                        businInBillingDS.add(saveBusinInBillingD(receivingD, goods));
                        // Refills the shared billing summary from the receiving summary and stores
                        // this line's billing details under it.
                        businInBillingSListMap.put(getBusinInBillingS(sId, businInReceivingS, businInBillingS), businInBillingDS);
                        //--------创建上架明细---------
                        BusinInShelfD businInShelfD = BeanUtil.toBean(receivingD, BusinInShelfD.class);
                        // Clearing the copied id makes the shelf detail insert as a new row.
                        businInShelfD.setId(null);//主键id置空
                        businInShelfD.setQty(receivingD.getQty());
                        businInShelfD.setCaseQty(receivingD.getCaseQty());
                        businInShelfD.setPieceQty(receivingD.getPieceQty());
                        businInShelfD.setUpperOrderNo(receivingD.getOrderNo());
                        businInShelfD.setContainerId(receivingD.getContainerId());
                        //货品状态
                        if (receivingD.getReceivingStatus().equals(IsReceivingEnum.RECEPTION.getValue()) ||
                                "收货".equals(receivingD.getReceivingStatus())) {
                            // The billing status on the shelf detail follows the same RECEPTION or
                            // "收货" rule as the receiving line.
                            businInShelfD.setBillingStatus(StockLotStatusEnum.QUALIFIED.getValue());
                        } else {
                            businInShelfD.setBillingStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
                        }
                        businInShelfD.setUpperLineId(receivingD.getId());
                        businInShelfD.setSourceOrderNo(receivingD.getSourceOrderNo());
                        businInShelfD.setLineStatus(ShelfStatusEnum.TO_SHELF.getValue());
                        log.info("收获结论状态---》" + receivingD.getReceivingStatus());
                        if (!receivingD.getReceivingStatus().equals(ReceivingEnum.RECEIVINGED.getValue()) &&
                                !"收货".equals(receivingD.getReceivingStatus())) {
                            // Stock status is qualified only when the receiving status equals
                            // ReceivingEnum.RECEIVINGED or the literal "收货". Any other value marks
                            // the stock unqualified.
                            businInShelfD.setStockStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
                        } else {
                            businInShelfD.setStockStatus(StockLotStatusEnum.QUALIFIED.getValue());
                        }
                        // Sets creation and update times here and clears the creators, so the
                        // batch insert carries fresh audit values.
                        businInShelfD.setCreateTime(new Date());
                        businInShelfD.setUpdateTime(new Date());
                        businInShelfD.setCreateBy(null);
                        businInShelfD.setUpdateBy(null);
                        //把数据放入容器中
                        businInShelfDS1.add(businInShelfD);
                        // Refreshes the shared shelf summary, which may load an existing summary
                        // for this receiving summary, and maps it to the shared detail list.
                        businInShelfSListMap.put(getBusinInShelfS(businInReceivingS, businInShelfS), businInShelfDS1);
                    }
                    //把修改的收货明细放入到集合中
                    updReceivingDList.add(receivingD);
                    // Adds the submitted quantity to the running total.
                    totalQty = totalQty.add(bo.getQty());
                }
                //更新订单品项
                //源订单品项可以收货的数量
                List<BusinInOrderD> businInOrderDS = iBusinInOrderDService.queryListByOrderNo(businInReceivingS.getUpperOrderNo());
                //更改后当前品项收单的数量
                BigDecimal total = businInOrderDS.stream().map(x -> x.getQty().subtract(x.getActualQty())).reduce(BigDecimal.ZERO, BigDecimal::add);
                //获取收货的数量
                BigDecimal receivingTotal = updReceivingDList.stream().map(x -> x.getQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
                // For whole-order summaries, the quantities being received must equal the
                // remaining quantity, qty − actualQty, summed over all lines of the upper order.
                // Example: remaining 70 and 30 need a received total of exactly 100.
                if (IsWholeOrderEnum.WHOLE_ORDER.getValue().equals(businInReceivingS.getIsWholeOrder())) {
                    if (total.compareTo(receivingTotal) != 0) {
                        log.error("total = {} receivingTotal = {}", total, receivingTotal);
                        return Result.err().msg("整单验收的商品总数量必须保持一致");
                    }
                }
                //获取最新的可用订单品项
                //处理订单品项
                List<BusinInOrderD> updBusinInOrderD = new ArrayList<>();
                //先把同一个id的数据进行合并然后再去处理
                Map<Long, List<BusinInReceivingD>> map = updReceivingDList.stream().collect(Collectors.groupingBy(BusinInReceivingD::getId));
                int index = 0;
                // Lines are grouped by receiving line id, so duplicate BOs for the same id are
                // summed before being checked against their one order line.
                for (Map.Entry<Long, List<BusinInReceivingD>> entry : map.entrySet()) {
                    List<BusinInReceivingD> value = entry.getValue();
                    //拿到当前订单品项可以收货的数量
                    BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(
                            new LambdaQueryWrapper<BusinInOrderD>()
                                    .eq(BusinInOrderD::getOrderNo, value.get(0).getUpperOrderNo())
                                    .eq(BusinInOrderD::getId, value.get(0).getUpperLineId())
                    );
                    // Every group needs an order line matching its upperOrderNo and upperLineId.
                    // Otherwise the whole submission fails.
                    if (businInOrderD == null) {
                        return Result.err().msg("入库订单不存在");
                    }
                    BigDecimal sum = entry.getValue().stream().map(x -> x.getQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
                    // The group's total may not exceed what remains on the order line. Example:
                    // order qty 100 with actual 30 leaves 70, so a sum of 80 is refused.
                    if (sum.compareTo(businInOrderD.getQty().subtract(businInOrderD.getActualQty())) == 1) {
                        log.error("sum = {} sumExist = {}", sum);
                        return Result.err().msg("你收货的商品不足可能已经被其他人收货了");
                    }
                    if (IsWholeOrderEnum.WHOLE_ORDER.getValue().equals(businInReceivingS.getIsWholeOrder())) {
                        // For whole-order summaries each order line must be received in full.
                        // Example: with 70 remaining, only a sum of exactly 70 passes.
                        if (sum.compareTo(businInOrderD.getQty().subtract(businInOrderD.getActualQty())) != 0) {
                            log.error("sum = {} businInOrderD = {}", sum, businInOrderD);
                            return Result.err().msg("整单验收的每一个商品数量必须保持一致");
                        }
                    }
                    //修改订单品项执行数量
                    businInOrderD.setActualQty(businInOrderD.getActualQty().add(sum));
                    // Adds the received sum to the order line's actualQty. The line is then partly
                    // received while qty is still greater, and finished otherwise. Example: 30 +
                    // 70 reaches 100 out of 100, which is finished.
                    if (businInOrderD.getQty().compareTo(businInOrderD.getActualQty()) > 0) {
                        businInOrderD.setLineStatus(ReceivingStatusEnum.PART_RECEIVING.getValue());//-- 部分收货
                    } else {
                        businInOrderD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());//-- 收货完成
                    }
                    updBusinInOrderD.add(businInOrderD);
                    index++;
                }

                // The summary leaves draft state even when no billing or shelf records are created
                // below.
                businInReceivingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());

                // Billing and shelf records are written only when both maps are non-empty, which
                // happens only when at least one line has NOCHECK goods.
                if (!businInBillingSListMap.isEmpty() && !businInShelfSListMap.isEmpty()) {
                    // Rebuilds the shared billing summary from the receiving summary, which clears
                    // its id again before it is saved.
                    getBusinInBillingS(sId, businInReceivingS, businInBillingS);
                    businInBillingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                    //遍历修改收货明细表数据
                    for (BusinInReceivingD busin : updReceivingDList) {
                        busin.setSId(businInReceivingS.getId());
                    }
                    //遍历修改记账单明细表数据
                    businInBillingSListMap.forEach((keyS, businInBillingDS1) -> {
                        for (BusinInBillingD busin1 : businInBillingDS1) {
                            busin1.setSId(keyS.getId());
                            busin1.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                        }
                    });
                    //遍历修改上架明细表数据
                    Map<String, String> map1 = new HashMap<>();
                    // Each shelf detail gets a recommended location. The break only leaves the
                    // inner loop for the current map entry, and the outcome is reported through
                    // stopFlag and msg after the forEach.
                    businInShelfSListMap.forEach((keyS, businInShelfDS) -> {
                        for (BusinInShelfD busin1 : businInShelfDS) {
                            busin1.setSId(keyS.getId());
                            //推荐货位
                            BaseGoods goods1 = goodsList.stream().filter(x -> x.getId().equals(busin1.getGoodId())).findFirst().orElse(null);
                            // The first argument is false here, while the VPT variant passes true.
                            // Only the first id of the returned list is used.
                            List<Long> locationsIds =
                                    baseLocationService.queryRecommendLocations(false, "", busin1, goods1);
                            log.info("物料：{} 分配的货位 ={}", goods1.getGoodName(), locationsIds);
                            // An empty recommendation stops the submission with a message naming
                            // the goods. The caller returns that message once the forEach ends.
                            if (locationsIds.isEmpty()) {
                                stopFlag.set(true);
                                msg.set("商品" + goods1.getGoodName() + "没有分配到货位，请检查逻辑区域是否维护或者当前区域是否存在可用货位");
                                break;
                            }
                            // The recommended location is stored as both the planned and the
                            // actual location of the shelf detail.
                            busin1.setLocationId(locationsIds.get(0)).setActualLocationId(locationsIds.get(0));
                            // The waybill number is the current time in milliseconds, written as a
                            // string.
                            busin1.setWaybillNo(String.valueOf(System.currentTimeMillis()));
                            //更新库存预占时间
                            stockLotService.preOccupiedStock(locationsIds.get(0), busin1, true);
                            //更新上架汇总数据
                            getBusinInShelfS(businInReceivingS, businInShelfS);
                            // Saves the shared shelf summary and points this detail at the
                            // resulting id. This depends on getBusinInShelfS having just refreshed
                            // the object.
                            businInShelfSService.save(businInShelfS);
                            busin1.setSId(businInShelfS.getId());
                        }
                    });
                    //如果遍历中有任务失败则返回
                    if (stopFlag.get()) {
                        // Returns the stored message before any billing summary or detail rows are
                        // written.
                        return Result.err(msg.get());
                    }
                    // Saves the shared billing summary, and then writes the updated receiving
                    // lines.
                    iBusinInBillingSService.save(businInBillingS);
                    updateBatchById(updReceivingDList);

                    // Billing and shelf details are inserted only when the request contains no
                    // rejected line.
                    if (updRejectList.size() <= 0) {
                        List<BusinInBillingD> billingDS = businInBillingSListMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
                        iBusinInBillingDService.saveBatch(billingDS);
                        // saveBatch has filled in the generated ids, and each billing detail's
                        // upperLineId is then set to its own new id in memory.
                        for (int i = 0; i < billingDS.size(); i++) {
                            billingDS.get(i).setUpperLineId(billingDS.get(i).getId());
                        }
                        //上架相关的数据
                        List<BusinInShelfD> collect1 = businInShelfSListMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
                        // Inserts all shelf details gathered in the shared list.
                        businInShelfDService.saveBatch(collect1);
                    }
                }
                // The summary is always moved to PART_BILLING, and its createTime is reset to the
                // submission time.
                businInReceivingS.setOrderStatus(ReceivingDoneStatusEnum.PART_BILLING.getValue());
                //修改收货主表对象
                businInReceivingS.setCreateTime(new Date());
                iBusinInReceivingSService.updateById(businInReceivingS);
                //修改收货明细对象和拒收
                updateBatchById(updReceivingDList);
                // Receiving lines are written again here so they are persisted when the billing
                // branch was skipped. Rejection records follow, and saveBatch on an empty list
                // writes nothing.
                iBusinRejectionRecordService.saveBatch(updRejectList);
                //修改对应订单品项
                iBusinInOrderDService.updateBatchById(updBusinInOrderD);
                //修改订单主表状态
                iBusinInOrderSService.ValidOrderSStatus(businInReceivingS.getUpperLineId());

                // A success Result is returned only after the summary, lines, rejections, order
                // lines and order-header validation have all run in this transaction.
                return Result.ok();
            }
            // Names the summary's order number when it exists, or else the raw sId, in the status
            // error.
            return Result.err().msg("收货汇总编号" + (businInReceivingS != null ? businInReceivingS.getOrderNo() : sId) + " 状态异常");
        }
        return Result.err().msg("保存失败！！！");
    }

    /**
     * 拆分收货明细
     *
     * @param listBo 物品收货明细
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<BusinInReceivingDVo>> receivingDSplit(List<BusinInReceivingDEditBo> listBo) {
        // Exactly one BO must have a positive id. That BO is the line being split, and every BO
        // with a zero or negative id becomes a new line.
        List<BusinInReceivingDEditBo> listTemp = listBo.stream().filter(s -> s.getId() > 0)
                .collect(Collectors.toList());
        if (listTemp.size() != 1) {
            log.info("拆分的初始商品只能有一条 listBo = {}", listBo);
            return Result.err().msg("拆分的初始商品只能有一条！");
        }
        // The original line is loaded once. Its fields are the template for every new line created
        // below.
        Long tempId = listTemp.get(0).getId();

        BusinInReceivingD businInReceivingD = getById(tempId);
        if (businInReceivingD == null) {
            return Result.err().msg("商品数据为空");
        }
        BaseGoods goods = iBaseGoodsService.getById(businInReceivingD.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品异常");
        }
        // WHOLE_BULK goods may hold cases and pieces together in one line. For any other
        // classification a line with both counts positive is refused.
        boolean split = goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue());//是否可以整零同存？true:是, false:否

        BigDecimal totalQty = BigDecimal.ZERO;//总数量
        for (BusinInReceivingDEditBo bo : listBo) {
            if (!split && bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                return Result.err().msg("整散分开不能都有数量，第" + (listBo.indexOf(bo) + 1) + "条异常");
            }
            // Each resulting line must carry at least one case or one piece.
            if (bo.getCaseQty().compareTo(BigDecimal.ZERO) == 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) == 0) {
                return Result.err().msg("整件和零货不能都为0");
            }
            // qty is derived as pieces plus cases times packageQty. Example: packageQty 12 with
            // caseQty 2 and pieceQty 3 gives 27.
            bo.setQty(bo.getPieceQty().add(bo.getCaseQty().multiply(goods.getPackageQty())));//件数量
            totalQty = totalQty.add(bo.getQty());//累加数量
        }
        // Collects the id of every resulting line, original or new, so the reply can be loaded in
        // one mapper call.
        List<Long> ids = new ArrayList<>();
        for (BusinInReceivingDEditBo bo : listBo) {
            // The original line keeps its id and takes the counts, container, status and reason
            // from its BO.
            if (bo.getId() > 0) {//有id->原记录
                businInReceivingD.setCaseQty(bo.getCaseQty());
                businInReceivingD.setPieceQty(bo.getPieceQty());
                businInReceivingD.setQty(bo.getQty());
                businInReceivingD.setContainerId(bo.getContainerId());
                businInReceivingD.setReceivingStatus(bo.getReceivingStatus());
                businInReceivingD.setReason(bo.getReason());
                updateById(businInReceivingD);
                ids.add(bo.getId());
            } else {//新记录
                BusinInReceivingD target = new BusinInReceivingD();
                // The new line is a property copy of the original line as it stands in memory,
                // which may already hold the updated counts.
                BeanUtils.copyProperties(businInReceivingD, target);
                // Clearing the id and audit fields makes save insert a new row with fresh audit
                // values.
                target.setId(null);// 创建新的主键ID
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
                save(target);
                ids.add(target.getId());
            }
        }
        // Reloads every resulting line through the mapper's view query, in the order of the
        // collected ids.
        List<BusinInReceivingDVo> list = baseMapper.pageReceivingDByIds(ids);
        return Result.ok().data(list);
    }

    /**
     * 查询商品收货详情
     *
     * @param ids
     * @param isDraft
     * @return
     */

    @Override
    public List<BusinInReceivingD> queryList(ValidList<Long> ids, Boolean isDraft) {
        //        查询条件
        LambdaQueryWrapper<BusinInReceivingD> wrapper = new LambdaQueryWrapper<>();
        // isDraft is unboxed, so a null value throws NullPointerException. true selects draft rows
        // and false selects submitted rows.
        if (isDraft) {
            wrapper.eq(BusinInReceivingD::getIsDraft, IsDraftEnum.DRAFT.getValue());//草稿
        } else {
            wrapper.eq(BusinInReceivingD::getIsDraft, IsDraftEnum.NO_DRAFT.getValue());//非草稿
        }
        // Only rows whose id is in ids and whose draft flag matches are returned.
        wrapper.in(BusinInReceivingD::getId, ids);
        List<BusinInReceivingD> list = list(wrapper);
        return list;
    }

    /**
     * Returns a summary's lines that are not FINISHED_RECEIVING. The whole-order check compares
     * submitted ids against exactly this set.
     */
    @Override
    public List<BusinInReceivingD> queryListBySid(Long sid) {
        return list(new LambdaQueryWrapper<BusinInReceivingD>()
                .eq(BusinInReceivingD::getSId, sid)
                .ne(BusinInReceivingD::getLineStatus, ReceivingStatusEnum.FINISHED_RECEIVING.getValue())
        );
    }

    /**
     * 根据单号查询
     *
     * @param orderNo
     * @return
     */
    @Override
    public List<BusinInReceivingD> getListByOrderNo(String orderNo) {
        // Matches on order number only, with no filter on the draft or delete flags.
        return list(new LambdaQueryWrapper<BusinInReceivingD>()
                .eq(BusinInReceivingD::getOrderNo, orderNo));
    }

    /**
     * 根据批次信息获取批次主键id
     *
     * @param batchNo           批次号
     * @param productionDate    生产日期
     * @param expiredDate       过期日期
     * @param branchId          分公司id
     * @param goodId            商品id
     * @param consignorId       货主id
     * @param basePackage      包装信息
     * @return
     */
    @Override
    public SysBatch getBatch(String batchNo, Date productionDate, Date expiredDate, Long branchId, Long goodId, Long consignorId, BasePackage basePackage) {

        //组装参数
        SysBatchAddBo sysBatchAddBo = new SysBatchAddBo();
        // Unlike getBatchV2, this request also carries the factory and waster taken from the
        // package. basePackage must therefore be non-null.
        sysBatchAddBo.setGoodId(goodId);
        sysBatchAddBo.setConsignorId(consignorId);
        sysBatchAddBo.setBatchNo(batchNo);
        sysBatchAddBo.setProductionDate(productionDate);
        sysBatchAddBo.setExpiredDate(expiredDate);
        sysBatchAddBo.setFactory(basePackage.getFactory());
        sysBatchAddBo.setWaster(basePackage.getWaster());
        sysBatchAddBo.setBranchId(branchId);

        // The batch service decides whether a matching batch exists or a new one is created. Only
        // the Result's data is returned.
        Result<SysBatch> result = iSysBatchService.getSysBatch(sysBatchAddBo);

        return result.getData();
    }

    /**
     * Builds the same lookup request as getBatch but without package data, and resolves it through
     * getSysBatchV2.
     */
    @Override
    public SysBatch getBatchV2(String batchNo, Date productionDate, Date expiredDate, Long branchId, Long goodId, Long consignorId) {

        //组装参数
        SysBatchAddBo sysBatchAddBo = new SysBatchAddBo();
        sysBatchAddBo.setGoodId(goodId);
        sysBatchAddBo.setConsignorId(consignorId);
        sysBatchAddBo.setBatchNo(batchNo);
        sysBatchAddBo.setProductionDate(productionDate);
        sysBatchAddBo.setExpiredDate(expiredDate);
        sysBatchAddBo.setBranchId(branchId);

        // The returned data may be null when the batch service reports failure. Callers that chain
        // getId() depend on it being present.
        Result<SysBatch> result = iSysBatchService.getSysBatchV2(sysBatchAddBo);

        return result.getData();
    }

    /**
     * The consignor-scope annotation uses the alias "bird", which the mapper query must use for
     * the table that carries the consignor id.
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bird")//追加货主ID查询
    public Result<List<BillingTaskVo>> queryContainerTask(BaseEntity bo) {
        // One row per billing detail is returned. Rows with a blank container code are dropped
        // before grouping.
        List<BillingDetailVoForTask> list = getBaseMapper().queryContainerTask(bo);
        //根据托盘编号分组
        Map<String, List<BillingDetailVoForTask>> map = list.stream().filter(l -> StringUtils.isNotBlank(l.getContainerCode())).collect(Collectors.groupingBy(BillingDetailVoForTask::getContainerCode));
        // Collectors.groupingBy returns a HashMap, so the order of the tasks in the list is not
        // defined.
        List<BillingTaskVo> listTask = new ArrayList<>(map.size());
        // Builds one task per pallet code. The spec count is the number of distinct goodId values
        // on that pallet.
        map.forEach((k, v) -> {
            BillingTaskVo billingTaskVo = new BillingTaskVo();
            //托盘编号
            billingTaskVo.setContainerCode(k);

            //同一托盘，商品编号有几个不同？
            List<Long> listGoods = v.stream().map(s -> s.getGoodId()).distinct().collect(Collectors.toList());
            billingTaskVo.setSpecificationsQty(new BigDecimal(listGoods.size()));
            BigDecimal totalCaseQty = BigDecimal.ZERO;
            // Each row becomes cases rounded up at one decimal place before summing. Example: qty
            // 25 with packageQty 12 gives 2.0833…, which becomes 2.1, and a second row of 24 adds
            // 2.0 for a total of 4.1.
            for (BillingDetailVoForTask billingDetail : v) {
                //商品数量转整件数，向上取整
                BigDecimal caseQty = billingDetail.getQty().divide(billingDetail.getPackageQty(), 1, RoundingMode.CEILING);
                //累加整件数
                totalCaseQty = totalCaseQty.add(caseQty);
            }
            //整件数
            billingTaskVo.setCaseQty(totalCaseQty);
            // The consignor name is taken from the first row of the pallet. If a pallet held
            // several consignors, only that first name would appear.
            billingTaskVo.setConsignorName(v.get(0).getConsignorName());
            listTask.add(billingTaskVo);
        });
        return Result.ok().data(listTask);
    }


    @Override
    public List<SelectReceivingTaskVo> selectReceivingTask(SelectReceivingTaskBo bo) {
        return businInReceivingDMapper.selectReceivingTask(bo);
    }

    /**
     * The mapper row's numeric line-status code is replaced in place by a display label.
     */
    @Override
    public List<InventoryTrackingVo> InventoryTracking(InventoryTrackingBo bo) {

        List<InventoryTrackingVo> inventoryTrackingVos = businInReceivingDMapper.InventoryTracking(bo);
        for(InventoryTrackingVo s : inventoryTrackingVos){
            // A blank status becomes an empty string. The codes "0", "1" and "2" map to their
            // labels, and any other value is left unchanged.
            if(StringUtils.isBlank(s.getLineStatus())){
                s.setLineStatus("");
                continue;
            }
            if("0".equals(s.getLineStatus())){
                s.setLineStatus("待拣货/待上架");
                continue;
            }
            if("1".equals(s.getLineStatus())){
                s.setLineStatus("待上架");
                continue;
            }
            if("2".equals(s.getLineStatus())){
                s.setLineStatus("上架完成");
            }
        }

        return inventoryTrackingVos;
    }

    /**
     * Turns each mapper row into its own view object, in which only the fields for that row's
     * table are filled.
     */
    @Override
    public List<WorkloadVo> workload() {

        List<WorkloadVo> list = new ArrayList<>();

       List<WorkloadVo> workload = baseMapper.workload();

        // Each row's tableName must be non-null, because equals is called on it.
        for(WorkloadVo workloadVo : workload){
            WorkloadVo workloadVo1 = new WorkloadVo();
            String tableName = workloadVo.getTableName();
            // Recognised table names are the five busin tables plus "HWTZ". A row with any other
            // name still adds a view object with every field empty.
            if(tableName.equals("busin_in_receiving_d")){
                workloadVo1.setReceivingDCount(workloadVo.getCount());
                workloadVo1.setReceivingDQty(workloadVo.getQty());
                workloadVo1.setReceivingDName(workloadVo.getColumnName());
            }
            if(tableName.equals("busin_in_shelf_d")){
                workloadVo1.setShelfDCount(workloadVo.getCount());
                workloadVo1.setShelfDQty(workloadVo.getQty());
                workloadVo1.setShelfDName(workloadVo.getColumnName());
            }
            if(tableName.equals("busin_out_pick_d")){
                workloadVo1.setPickDCount(workloadVo.getCount());
                workloadVo1.setPickDQty(workloadVo.getQty());
                workloadVo1.setPickDName(workloadVo.getColumnName());
            }
            if(tableName.equals("busin_stock_inv")){
                workloadVo1.setStockInvCount(workloadVo.getCount());
                workloadVo1.setStockInvQty(workloadVo.getQty());
                workloadVo1.setStockInvName(workloadVo.getColumnName());
            }
            if(tableName.equals("busin_stock_move_d")){
                workloadVo1.setMoveCount(workloadVo.getCount());
                workloadVo1.setMoveQty(workloadVo.getQty());
                workloadVo1.setMoveName(workloadVo.getColumnName());
            }
            if(tableName.equals("HWTZ")){
                workloadVo1.setHwCount(workloadVo.getCount());
                workloadVo1.setHwQty(workloadVo.getQty());
                workloadVo1.setHwName(workloadVo.getColumnName());
            }
            // One output object is added per input row, so the list has the same length as the
            // mapper result.
            list.add(workloadVo1);
        }

        return list;
    }


    @Deprecated
    public Result<Boolean> updateReceivingDlistVPT(Long sId, List<BusinInReceivingDEditBo> listBo) {
        // As in updateReceivingDlist, these holders let the shelf lambda report a missing location
        // back to this method.
        AtomicBoolean stopFlag = new AtomicBoolean(false);
        AtomicReference<String> msg = new AtomicReference<>("");
        if (sId != null && listBo.size() > 0) {
            Boolean bool = false;
            StringBuffer reason = new StringBuffer();
            BusinInReceivingS businInReceivingS = iBusinInReceivingSService.getById(sId);

            if (businInReceivingS != null
                    && (businInReceivingS.getOrderStatus().equals(OderSStatusEnum.MAKE_INVOICE.getValue())
                    || businInReceivingS.getOrderStatus().equals(OderSStatusEnum.TAKE_PART_GOODS.getValue()))
                    && businInReceivingS.getIsDraft().equals(IsDraftEnum.DRAFT.getValue())) {

                //检查是否整单提交
                if (IsWholeOrderEnum.WHOLE_ORDER.getValue().equals(businInReceivingS.getIsWholeOrder())) {
                    //获取全部的设置数据
                    List<BusinInReceivingD> receivingDList = queryListBySid(sId);
                    //获取前端传的获取id集合
                    List<Long> ids = listBo.stream().map(x -> x.getId()).distinct().collect(Collectors.toList());
                    //获取全部集合数据的id
                    List<Long> listAllIds = receivingDList.stream().map(receiving -> receiving.getId()).collect(Collectors.toList());
                    if (!listAllIds.containsAll(ids) || !ids.containsAll(listAllIds)) {
                        //失败了
                        return Result.err().msg("该单需要整单提取");
                    }
                }

                //总数量
                BigDecimal totalQty = BigDecimal.ZERO;
                //定义收货明细列表集合
                List<BusinInReceivingD> updReceivingDList = new ArrayList<>();
                //拒收记录
                List<BusinRejectionRecord> updRejectList = new ArrayList<>();
                // Collects containers confirmed by the per-goods capacity check. They are set to
                // NO_FREE after all other writes.
                List<BaseContainer> updBaseContainerList = new ArrayList<>();
                Map<BusinInShelfS, List<BusinInShelfD>> businInShelfSListMap = new HashMap<>();
                BusinInShelfS businInShelfS = new BusinInShelfS();
                List<BaseGoods> goodsList = new ArrayList<>();
                // Inbound WCS tasks are gathered while shelf details are processed and posted in
                // one request at the very end.
                List<WcsReserveInTaskBo> wcsReserveInTaskBos = new ArrayList<>();

                Map<BusinInBillingS, List<BusinInBillingD>> businInBillingSListMap = new HashMap<>();
                BusinInBillingS businInBillingS = new BusinInBillingS();
                List<BusinInShelfD> businInShelfDS1 = new ArrayList<>();

                for (BusinInReceivingDEditBo bo : listBo) {
                    List<BusinInBillingD> businInBillingDS = new ArrayList<>();
                    //库别
                    if (StringUtils.isBlank(bo.getStorageId())) {
                        //不能为空
                        return Result.err().msg("库别不能为空");
                    }

                    //整件和零件数量都为0或其他必填信息为空
                    if (bo.getCaseQty().compareTo(BigDecimal.ZERO) == 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) == 0
                            || StringUtils.isBlank(bo.getBatchNo()) || bo.getProductionDate() == null
                            || bo.getExpiredDate() == null
                            || StringUtils.isBlank(bo.getReceivingStatus())
                            || ReceivingEnum.REJECTED.getValue().equals(bo.getReceivingStatus()) && StringUtils.isBlank(bo.getReason())) {
                        //有几个为空则返回
                        return Result.err().msg("收货明细信息不完整");
                    }
                    if (StringUtils.isBlank(bo.getQty().toString())) {
                        return Result.err("数量为空");
                    }
                    String reg = "^\\+?[1-9][0-9]*$";
                    Pattern pattern = Pattern.compile(reg);
                    if (!pattern.matcher(bo.getQty().toString()).matches()) {
                        return Result.err("数量格式异常");
                    }
                    //判断是否重复提交问题
                    BusinInReceivingD receivingD = getById(bo.getId());
                    if (receivingD == null || !receivingD.getSId().equals(sId)) {
                        return Result.err().msg("收货明细信息不存在");
                    }

                    if (receivingD.getIsDraft().equals(IsDraftEnum.NO_DRAFT.getValue())) {
                        return Result.err().msg("收货明细已经生成了");
                    }
                    //校验商品资料是否维护
                    BaseGoods goods = iBaseGoodsService.getById(receivingD.getGoodId());
                    if (goods == null) {
                        return Result.err().msg("商品异常");
                    }

                    // A container code is required on every line, and the next line copies it into
                    // mergeBox.
                    if (StringUtils.isBlank(bo.getContainerCode())) {
                        return Result.err().msg("容器号不能为空");
                    }
                    bo.setMergeBox(bo.getContainerCode());
                    if (bo.getIsMerge().equals(IsMergeEnum.MERGE.getValue()) && StringUtils.isEmpty(bo.getMergeBox())) {
                        return Result.err().msg("合托托盘号必填");
                    }
                    receivingD.setMergeBox(bo.getMergeBox());
                    goodsList.add(goods);
                    if (goods.getLength() == null || goods.getLength().compareTo(BigDecimal.ZERO) == 0
                            || goods.getWide() == null || goods.getWide().compareTo(BigDecimal.ZERO) == 0
                            || goods.getHeight() == null || goods.getHeight().compareTo(BigDecimal.ZERO) == 0
                            || goods.getWeight() == null || goods.getWeight().compareTo(BigDecimal.ZERO) == 0
                            || goods.getVolume() == null || goods.getVolume().compareTo(BigDecimal.ZERO) == 0
                            || goods.getStandardPalletQty() == null) {
                        reason.append("第" + (listBo.indexOf(bo) + 1) + "条异常" + goods.getGoodName() + " 资料未维护;");
                        bool = true;
                    }
                    //整散分开不能同时有整数和零数
                    if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(goods.getStorageClassify())) {
                        if (bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                            log.info("整散分开不能都有数量 bo = {}", bo);
                            reason.append("第" + (listBo.indexOf(bo) + 1) + "条异常" + goods.getGoodName() + "整散分开不能都有数量;");
                            bool = true;
                        }
                    }
                    //并且整件和零件的数量不能大于可用数量
                    bo.setQty(bo.getQty());
                    if (bo.getQty().compareTo(receivingD.getQty()) == 1) {
                        log.info("总数量不能超过可用数量 bo = {}", bo);
                        reason.append("第" + (listBo.indexOf(bo) + 1) + "条异常" + goods.getGoodName() + "总数量不能超过可用数量;");
                        bool = true;
                    }

                    //检查容器数据
                    if (((bo.getContainerId() == null || bo.getContainerId() == 0)
                            && StringUtils.isBlank(bo.getContainerCode())
                            && StringUtils.isBlank(bo.getMergeBox()))) {
                        // The container id, code and merge pallet code must not all be empty.
                        return Result.err().msg("第" + (listBo.indexOf(bo) + 1) + "条容器数据异常！");
                    }

                    // Without an id, the container is looked up by code and also by mergeBox. The
                    // line fails only when both lookups fail, and the error message comes from the
                    // code lookup.
                    if (bo.getContainerId() == null || bo.getContainerId() == 0) {
                        Result<BaseContainer> resultTemp = iBaseContainerService.queryBaseContainerByCode(bo.getContainerCode());
                        Result<BaseContainer> resultTemp1 = iBaseContainerService.queryBaseContainerByCode(bo.getMergeBox());
                        if (!Result.isOk(resultTemp) && !Result.isOk(resultTemp1)) {
                            return Result.err().msg("第" + (listBo.indexOf(bo) + 1) + "条异常 " + resultTemp.getMsg());
                        }
                        // The id comes from the code lookup when it returned data, and from the
                        // merge pallet lookup otherwise.
                        bo.setContainerId(resultTemp.getData() != null ? resultTemp.getData().getId() : resultTemp1.getData().getId());
                        //校验托盘上是否有拣货任务
                        if (Result.isOk(resultTemp1)) {
                            // A merge pallet that still has a pick detail in WAIT status cannot
                            // receive more goods.
                            BusinOutPickD businOutPickD = iBusinOutPickDService.getOne(new LambdaQueryWrapper<BusinOutPickD>()
                                    .eq(BusinOutPickD::getContainerId, resultTemp1.getData().getId())
                                    .eq(BusinOutPickD::getLineStatus, LineStatusEnum.WAIT.getValue()));
                            // getOne throws if several waiting pick details exist for the same
                            // container. A single one leads to this error.
                            if(businOutPickD != null){
                                return Result.err().msg("第" + (listBo.indexOf(bo) + 1) + "条异常 该和托托盘有拣货任务");
                            }
                        }
                    }
                    // Only non-merge lines go through the container capacity check for this goods
                    // and these case and piece counts.
                    if (!bo.getIsMerge().equals(IsMergeEnum.MERGE.getValue())) {
                        Result<BaseContainer> result = iBaseContainerService.checkBaseContainerByGoodsAndQty(goods, bo.getContainerId(), bo.getCaseQty(), bo.getPieceQty());
                        //检查容器数据
                        if (!Result.isOk(result)) {
                            log.error("进行容器校验 bo = {}", bo);
                            return Result.err().msg("第" + (listBo.indexOf(bo) + 1) + "条异常 " + result.getMsg());
                        }
                        // The checked container is queued for the NO_FREE update only when the
                        // storage id resolves to a storage row.
                        if (StringUtils.isNotBlank(bo.getStorageId())) {
                            BaseStorage storage = baseStorageService.getById(bo.getStorageId());
                            if (storage != null) {
                                updBaseContainerList.add(result.getData());
                            }
                        }
                    }

                    //全部验证完成之后再修改数据
                    //判断批次是否存在，存在则获取,不存在则新增批次
                    //把勾选中的收货明细更新
                    receivingD.setSId(businInReceivingS.getId());
                    receivingD.setBatchNo(bo.getBatchNo());
                    receivingD.setBatchId(this.getBatchV2(
                                    bo.getBatchNo(),
                                    bo.getProductionDate(),
                                    bo.getExpiredDate(),
                                    receivingD.getBranchId(),
                                    receivingD.getGoodId(),
                                    receivingD.getConsignorId())
                            .getId()
                            .toString());
                    receivingD.setProductionDate(bo.getProductionDate());
                    receivingD.setExpiredDate(bo.getExpiredDate());
                    receivingD.setContainerId(bo.getContainerId());
                    receivingD.setStorageId(bo.getStorageId());// 库别
                    receivingD.setQty(bo.getQty());
                    //根据数量和包装信息的件装数量计算出件数和零件数
                    BigDecimal[] ProductNumQty = bo.getQty().divideAndRemainder(goods.getPackageQty());
                    receivingD.setCaseQty(ProductNumQty[0]);
                    receivingD.setPieceQty(ProductNumQty[1]);
                    receivingD.setDeputyQty(bo.getDeputyQty());
                    receivingD.setIsMerge(bo.getIsMerge());
                    receivingD.setMergeBox(bo.getMergeBox());
                    receivingD.setReason(bo.getReason());
                    if (IsReceivingEnum.RECEPTION.getValue().equals(bo.getReceivingStatus()) ||
                            "收货".equals(bo.getReceivingStatus())) {
                        receivingD.setReceivingStatus(IsReceivingEnum.RECEPTION.getValue());
                    } else {
                        receivingD.setReceivingStatus(IsReceivingEnum.REJECTION.getValue());
                    }
                    receivingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                    //设置收货人和收货日期
                    receivingD.setReceivingUser(SecurityUtils.getUsername());
                    receivingD.setReceivingDate(new Date());
                    //拿到订单品项设置合格状态
                    BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(new LambdaQueryWrapper<BusinInOrderD>()
                            .eq(BusinInOrderD::getOrderNo, receivingD.getUpperOrderNo())
                            .eq(BusinInOrderD::getId, receivingD.getUpperLineId()));
                    receivingD.setQualityStatus(businInOrderD.getQualityStatus());
                    //把修改的收货明细放入到集合中
                    updReceivingDList.add(receivingD);
                    // Unlike the newer method, every valid line counts here whether rejected or
                    // not. Collected reasons are checked once, after the loop.
                    totalQty = totalQty.add(bo.getQty());

                    //拒收处理
                    if (IsReceivingEnum.REJECTION.getValue().equals(receivingD.getReceivingStatus())) {
                        updRejectList.add(setBusinRejectionRecord(receivingD, businInReceivingS));
                    }
                    //判断是否质检，质检不生成记账记录
                    if (goods.getIsCheckAccept() != null && IsCheckAcceptEnum.NOCHECK.getValue().equals(goods.getIsCheckAccept())) {
                        //--------创建记账明细---------
                        businInBillingDS.add(saveBusinInBillingD(receivingD, goods));
                        businInBillingSListMap.put(getBusinInBillingS(sId, businInReceivingS, businInBillingS), businInBillingDS);
                        //--------创建上架明细---------
                        BusinInShelfD businInShelfD = BeanUtil.toBean(receivingD, BusinInShelfD.class);
                        businInShelfD.setId(null);//主键id置空
                        businInShelfD.setQty(receivingD.getQty());
                        businInShelfD.setCaseQty(receivingD.getCaseQty());
                        businInShelfD.setPieceQty(receivingD.getPieceQty());
                        businInShelfD.setUpperOrderNo(receivingD.getOrderNo());
                        businInShelfD.setContainerId(receivingD.getContainerId());
                        //货品状态
                        if (receivingD.getReceivingStatus().equals(IsReceivingEnum.RECEPTION.getValue()) ||
                                "收货".equals(receivingD.getReceivingStatus())) {
                            businInShelfD.setBillingStatus(StockLotStatusEnum.QUALIFIED.getValue());
                        } else {
                            businInShelfD.setBillingStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
                        }
                        businInShelfD.setUpperLineId(receivingD.getId());
                        businInShelfD.setSourceOrderNo(receivingD.getSourceOrderNo());
                        businInShelfD.setLineStatus(ShelfStatusEnum.TO_SHELF.getValue());
                        log.info("收获结论状态---》" + receivingD.getReceivingStatus());
                        if (!receivingD.getReceivingStatus().equals(ReceivingEnum.RECEIVINGED.getValue()) &&
                                !"收货".equals(receivingD.getReceivingStatus())) {
                            businInShelfD.setStockStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
                        } else {
                            businInShelfD.setStockStatus(StockLotStatusEnum.QUALIFIED.getValue());
                        }
                        businInShelfD.setCreateTime(new Date());
                        businInShelfD.setUpdateTime(new Date());
                        businInShelfD.setCreateBy(null);
                        businInShelfD.setUpdateBy(null);
                        //把数据放入容器中
                        businInShelfDS1.add(businInShelfD);
                        businInShelfSListMap.put(getBusinInShelfS(businInReceivingS, businInShelfS), businInShelfDS1);
                    }
                }
                // Reports all data and quantity problems found in the loop together, in one
                // message.
                if (bool) {
                    return Result.err().msg(reason.toString());
                }
                //更新订单品项
                //源订单品项可以收货的数量
                List<BusinInOrderD> businInOrderDS = iBusinInOrderDService.queryListByOrderNo(businInReceivingS.getUpperOrderNo());
                //更改后当前品项收单的数量
                BigDecimal total = businInOrderDS.stream().map(x -> x.getQty().subtract(x.getActualQty())).reduce(BigDecimal.ZERO, BigDecimal::add);
                //获取收货的数量
                BigDecimal receivingTotal = updReceivingDList.stream().map(x -> x.getQty()).reduce(BigDecimal.ZERO, BigDecimal::add);

                if (IsWholeOrderEnum.WHOLE_ORDER.getValue().equals(businInReceivingS.getIsWholeOrder())) {
                    if (total.compareTo(receivingTotal) != 0) {
                        log.error("total = {} receivingTotal = {}", total, receivingTotal);
                        return Result.err().msg("整单验收的商品总数量必须保持一致");
                    }
                }

                //获取最新的可用订单品项
                //处理订单品项
                List<BusinInOrderD> updBusinInOrderD = new ArrayList<>();
                // Set when any order line reaches FINISHED_RECEIVING. Only then is the
                // order-header validation called at the end.
                Boolean orderSUpd = false;
                //先把同一个id的数据进行合并然后再去处理
                Map<Long, List<BusinInReceivingD>> map = updReceivingDList.stream().collect(Collectors.groupingBy(BusinInReceivingD::getId));
                int index = 0;
                for (Map.Entry<Long, List<BusinInReceivingD>> entry : map.entrySet()) {
                    List<BusinInReceivingD> value = entry.getValue();
                    //拿到当前订单品项可以收货的数量
                    BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(
                            new LambdaQueryWrapper<BusinInOrderD>()
                                    .eq(BusinInOrderD::getOrderNo, value.get(0).getUpperOrderNo())
                                    .eq(BusinInOrderD::getId, value.get(0).getUpperLineId())
                    );
                    if (businInOrderD == null) {
                        return Result.err().msg("入库订单不存在");
                    }
                    BigDecimal sum = entry.getValue().stream().map(x -> x.getQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
                    if (sum.compareTo(businInOrderD.getQty().subtract(businInOrderD.getActualQty())) == 1) {
                        log.error("sum = {} sumExist = {}", sum);
                        return Result.err().msg("你收货的商品不足可能已经被其他人收货了");
                    }
                    if (IsWholeOrderEnum.WHOLE_ORDER.getValue().equals(businInReceivingS.getIsWholeOrder())) {
                        if (sum.compareTo(businInOrderD.getQty().subtract(businInOrderD.getActualQty())) != 0) {
                            log.error("sum = {} businInOrderD = {}", sum, businInOrderD);
                            return Result.err().msg("整单验收的每一个商品数量必须保持一致");
                        }
                    }
                    //修改订单品项执行数量
                    businInOrderD.setActualQty(businInOrderD.getActualQty().add(sum));
                    if (businInOrderD.getQty().compareTo(businInOrderD.getActualQty()) > 0) {
                        businInOrderD.setLineStatus(ReceivingStatusEnum.PART_RECEIVING.getValue());//-- 部分收货
                    } else {
                        businInOrderD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());//-- 收货完成
                    }
                    updBusinInOrderD.add(businInOrderD);
                    // One finished line is enough to set the flag for the whole request.
                    if (businInOrderD.getLineStatus().equals(ReceivingStatusEnum.FINISHED_RECEIVING.getValue())) {
                        orderSUpd = true;
                    }
                    index++;
                }
                businInReceivingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                // As in updateReceivingDlist, billing and shelf writes need at least one NOCHECK
                // goods line.
                if (!businInBillingSListMap.isEmpty() && !businInShelfSListMap.isEmpty()) {
                    // Container ids are gathered from the shelf details inside the lambda.
                    List<Long> containerIds = new ArrayList<>();
                    getBusinInBillingS(sId, businInReceivingS, businInBillingS);
                    businInBillingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                    //遍历修改收货明细表数据
                    for (BusinInReceivingD busin : updReceivingDList) {
                        busin.setSId(businInReceivingS.getId());
                    }
                    //遍历修改记账单明细表数据
                    businInBillingSListMap.forEach((keyS, businInBillingDS1) -> {
                        for (BusinInBillingD busin1 : businInBillingDS1) {
                            busin1.setSId(keyS.getId());
                            busin1.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                        }
                    });
                    //遍历修改上架明细表数据
                    Map<String, String> map1 = new HashMap<>();
                    businInShelfSListMap.forEach((keyS, businInShelfDS) -> {
                        for (BusinInShelfD busin1 : businInShelfDS) {
                            busin1.setSId(keyS.getId());
                            // When the request contains any rejected line, every shelf detail
                            // keeps the summary id and skips location, stock and WCS handling.
                            if (updRejectList.size() > 0) {
                                continue;
                            }
                            if (busin1.getContainerId() != null) {
                                containerIds.add(busin1.getContainerId());
                            }
                            //推荐货位
                            BaseGoods goods1 = goodsList.stream().filter(x -> x.getId().equals(busin1.getGoodId())).findFirst().orElse(null);
                            // Passes true as the first argument, while updateReceivingDlist passes
                            // false. The first recommended id becomes the location.
                            List<Long> locationsIds =
                                    iBaseLocationService.queryRecommendLocations(true, "", busin1, goods1);
                             log.info("分配的货位 ={}", locationsIds);
                            if(locationsIds.isEmpty()){
                                stopFlag.set(true);
                                msg.set("商品" + goods1.getGoodName() + "没有分配到货位，请检查逻辑区域是否维护或者当前区域是否存在可用货位");
                                break;
                            }
                            // The planned and actual location are both set to the first
                            // recommended id.
                            busin1.setLocationId(locationsIds.get(0)).setActualLocationId(locationsIds.get(0));
                            //更新库存预占时间
                            stockLotService.preOccupiedStockMergeBox(locationsIds.get(0), busin1, false);
                            //更新上架汇总数据
                            getBusinInShelfS(businInReceivingS, businInShelfS);
                            businInShelfSService.save(businInShelfS);
                            busin1.setSId(businInShelfS.getId());
                            // LTK storage triggers WCS tasks. The storage row must exist, since
                            // its type is read without a null check.
                            BaseStorage storageServiceById = baseStorageService.getById(busin1.getStorageId());
                            if (StorageTypeEnum.LTK.getValue().equals(storageServiceById.getStorageType())) {
                                BusinInOrderS businInOrderS = iBusinInOrderSService.getBaseMapper().selectById(businInReceivingS.getUpperLineId());
                                // The WCS order type is the dictionary label for the inbound
                                // order's type. The order header is loaded through the summary's
                                // upperLineId.
                                String orderType = sysDictDataService.selectDictLabel(DictTypeEnum.IN_ORDER_TYPE.getValue(), businInOrderS.getOrderType());
                                // The inbound task is built from the shelf detail after its
                                // location is set, so toLTK can look up that exact location.
                                WcsReserveInTaskBo wcsReserveInTaskBo = toLTK(goods1, busin1, orderType);
                                wcsReserveInTaskBo.setQualityStatus(busin1.getQualityStatus());
                                wcsReserveInTaskBos.add(wcsReserveInTaskBo);
                                //如果是立体库且为合托 开始下发立库和托出库任务
                                if (busin1.getIsMerge().equals(IsMergeEnum.MERGE.getValue())
                                        && StringUtils.isNotBlank(busin1.getMergeBox())
                                        && !map1.containsKey(busin1.getMergeBox())) {
                                    // map1 holds the merge pallet codes already handled. Each
                                    // merge pallet therefore gets at most one outbound task per
                                    // request, even when several details share it.
                                    map1.put(busin1.getMergeBox(), busin1.getMergeBox());
                                    List<WcsReserveOutTaskBo> wcsReserveOutTaskBo = AndPullOutTheLibrary(goods1, busin1, orderType, busin1.getQualityStatus());
                                    // The outbound request is sent only when the
                                    // outbound-interface check for ISSUE_WCS_CK returns true.
                                    if (wcsReserveOutTaskBo != null  && checkOutInter.checkOutInterByUrl(OutInterEnum.ISSUE_WCS_CK.getValue())) {
                                        //给立库系统下发找托任务出库
                                        log.info("下发立库和托出库任务====================>" + JSONObject.toJSONString(wcsReserveOutTaskBo));
                                        JSONObject jsonObject1 = wmsUnirestClient.doPost(
                                                WMSMethod.RESERVEOUTTASK.getPath(), JSONObject.toJSONString(wcsReserveOutTaskBo));
                                        // The reply's code must equal the Integer 200. Anything
                                        // else is logged and thrown as a RuntimeException with the
                                        // reply's msg.
                                        if (!jsonObject1.get("code").equals(200)) {
                                            log.error("调用WCS出库接口：{}", jsonObject1.get("msg").toString());
                                            throw new RuntimeException(jsonObject1.get("msg").toString());
                                        }
                                        log.info("====================>" + jsonObject1);
                                    }
                                }
                            }
                        }
                    });
                    //如果遍历中有任务失败则返回
                    if(stopFlag.get()){
                        return Result.err(msg.get());
                    }
                    // Saves the shared billing summary and writes the receiving lines, as in the
                    // newer method.
                    iBusinInBillingSService.save(businInBillingS);
                    updateBatchById(updReceivingDList);

                    if (updRejectList.size() <= 0) {
                        List<BusinInBillingD> billingDS = businInBillingSListMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
                        iBusinInBillingDService.saveBatch(billingDS);
                        for (int i = 0; i < billingDS.size(); i++) {
                            billingDS.get(i).setUpperLineId(billingDS.get(i).getId());
                        }
                        //上架相关的数据
                        List<BusinInShelfD> collect1 = businInShelfSListMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
                        businInShelfDService.saveBatch(collect1);
                    }
                }
                // The summary becomes PART_BILLING and its createTime is reset to now.
                businInReceivingS.setOrderStatus(ReceivingDoneStatusEnum.PART_BILLING.getValue());
                //修改收货主表对象
                businInReceivingS.setCreateTime(new Date());
                iBusinInReceivingSService.updateById(businInReceivingS);
                //修改收货明细对象和拒收
                updateBatchById(updReceivingDList);
                iBusinRejectionRecordService.saveBatch(updRejectList);
                //修改对应订单品项
                iBusinInOrderDService.updateBatchById(updBusinInOrderD);

                //更新托盘的状态
                if (updBaseContainerList.size() > 0) {
                    // Every queued container gets NO_FREE status, and they are written in one
                    // batch.
                    updBaseContainerList.forEach(x -> x.setStatus(ContainerStausEnum.NO_FREE.getValue()));
                    iBaseContainerService.updateBatchById(updBaseContainerList);
                }
                //修改订单主表状态
                if(orderSUpd){
                    // Header validation runs only when some order line was finished in this
                    // request.
                    iBusinInOrderSService.ValidOrderSStatus(businInReceivingS.getUpperLineId());
                }

                //给立库系统下发找托任务入库
                if (wcsReserveInTaskBos.size() > 0 ) {
                    // Posted after all database writes. A reply code other than the Integer 200 is
                    // thrown as a RuntimeException.
                    log.info("下发立库入库任务====================>" + JSONObject.toJSONString(wcsReserveInTaskBos));
                    JSONObject jsonObject = wmsUnirestClient.doPost(
                            WMSMethod.RESERVEINTASK.getPath(), JSONObject.toJSONString(wcsReserveInTaskBos));
                    if (!jsonObject.get("code").equals(200)) {
                        log.error("调用WCS入库接口：{}", jsonObject.get("msg").toString());
                        throw new RuntimeException(jsonObject.get("msg").toString());
                    }
                    log.info("====================>" + jsonObject);
                }
                // Success is returned only after the inbound WCS request, when one was needed, has
                // been accepted.
                return Result.ok();
            }
            return Result.err().msg("收货汇总编号" + (businInReceivingS != null ? businInReceivingS.getOrderNo() : sId) + " 状态异常");
        }
        return Result.err().msg("保存失败！！！");
    }

    /**
     * 封装立库找托入库任务接口入参
     *
     * @param goods
     * @param busin
     * @param orderType
     * @return
     */
    public WcsReserveInTaskBo toLTK(BaseGoods goods, BusinInShelfD busin, String orderType) {
        // Builds the inbound WCS request for one shelf detail. The location, container and goods
        // data are all read from storage or master data.
        WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();
        wcsBo.setUpperOrderNo(busin.getUpperOrderNo()); //上层订单编号
        wcsBo.setOrderNo(busin.getOrderNo()); //本次找托任务订单号
        // The upper order line id is sent as the decimal text of lineId.
        wcsBo.setUpperOrderLineId(busin.getLineId() + "");
        wcsBo.setUpperOrderType(orderType);
        Long currentBranchId = SecurityUtils.getCurrentBranchId();
        // The location filter uses the current branch and LTK type, and adds the id only when
        // actualLocationId is positive. Otherwise any LTK location of the branch may be chosen.
        // "limit 1" keeps getOne to a single row.
        BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getBranchId, currentBranchId)
                .eq(busin.getActualLocationId() > 0, BaseLocation::getId, busin.getActualLocationId())
                .eq(BaseLocation::getStorageType, StorageType.LTK.getValue())
                .last("limit 1"));
        wcsBo.setBigLocation(baseLocation.getLocationCode());
        wcsBo.setProductCode(goods.getGoodNo()); //商品编码
        // longValue and intValue drop any fractional part. Example: a qty of 27.5 is sent as 27.
        wcsBo.setProductNum(busin.getQty().longValue()); //商品总数量
        wcsBo.setProductCase(busin.getCaseQty().intValue()); //商品整件数
        wcsBo.setProductPiece(busin.getPieceQty().intValue()); //商品零货数
        wcsBo.setPriority(1L); //任务优先级
        wcsBo.setLotno(busin.getBatchNo());
        wcsBo.setProductionDate(busin.getProductionDate());
        wcsBo.setExpiredDate(busin.getExpiredDate());
        // Sends the code of the shelf detail's container, not the merge pallet code.
        BaseContainer byId = iBaseContainerService.getById(busin.getContainerId());
        wcsBo.setUpperContainerNo(byId.getContainerCode() );
        wcsBo.setInLtkArea(goods.getInLtkArea());
        wcsBo.setProductName(goods.getGoodName());
        wcsBo.setClassify(goods.getClassify());
        wcsBo.setSpecifications(goods.getSpecifications());
        wcsBo.setUnit(goods.getUnit());
        wcsBo.setInLtkArea(goods.getInLtkArea());
        // The creator is the current user's nickname, while AndPullOutTheLibrary sends the
        // username.
        wcsBo.setCreateBy(SecurityUtils.getNickName());
        wcsBo.setAbcClassify(goods.getAbcClassify());
        return wcsBo;
    }

    /**
     * 下发立库和托出库任务
     *
     * @param goods
     * @param busin
     * @return
     */
    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(BaseGoods goods, BusinInShelfD busin, String orderType, String qualityStatus) {
        // Returns a one-element list asking WCS to bring the merge pallet out, so goods can be
        // added to it.
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();
        WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
        bo.setOrderNo(busin.getOrderNo());
        bo.setUpperOrderNo(busin.getUpperOrderNo());
        bo.setUpperOrderLineId(busin.getLineId().intValue());
        // The order type is always the HTCK description, not the inbound order type passed in.
        bo.setUpperOrderType(OrderOutType.HTCK.getDesc());
        Long currentBranchId = SecurityUtils.getCurrentBranchId();
        // Uses the same location lookup as toLTK, keyed on the shelf detail's actual location when
        // it is positive.
        BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getBranchId, currentBranchId)
                .eq(busin.getActualLocationId() > 0, BaseLocation::getId, busin.getActualLocationId())
                .eq(BaseLocation::getStorageType, StorageType.LTK.getValue())
                .last("limit 1"));
        bo.setBigLocation(baseLocation.getLocationCode());
        // The task state carries the quality status passed in by the caller.
        bo.setState(qualityStatus);
        bo.setProductName(goods.getGoodName());
        bo.setClassify(goods.getClassify());
        bo.setSpecifications(goods.getSpecifications());
        bo.setUnit(goods.getUnit());
        bo.setProductCode(goods.getGoodNo());   //商品编码
        // The quantities are fixed at one case, zero pieces and a total of 1, whatever the shelf
        // detail holds.
        bo.setProductNum(1L);                   //商品总数量
        bo.setProductCase(1);                   //商品整件数
        bo.setProductPiece(0);                  //商品零货数
        bo.setPriority(1L);                     //任务优先级
        bo.setLotno(busin.getBatchNo());
        bo.setProductionDate(busin.getProductionDate());
        bo.setExpiredDate(busin.getExpiredDate());
        bo.setCreateBy(SecurityUtils.getUsername());
        // Names the merge pallet as the container to fetch.
        bo.setUpperContainerNo(busin.getMergeBox());
        wcsReserveOutTaskBoList.add(bo);
        return wcsReserveOutTaskBoList;
    }

    /**
     * 获取记账单
     *
     * @param sId
     * @param businInReceivingS
     * @param businInBillingS
     * @return
     */
    public BusinInBillingS getBusinInBillingS(Long sId, BusinInReceivingS businInReceivingS, BusinInBillingS businInBillingS) {
        // Maps the receiving summary onto a billing summary, then copies that onto the caller's
        // object. The same instance is rewritten and returned on every call.
        BusinInBillingS businInBillingSTemp = BeanUtil.toBean(businInReceivingS, BusinInBillingS.class);

        BeanUtils.copyProperties(businInBillingSTemp, businInBillingS);
        // The id is cleared so the shared object is inserted as a new billing summary. The upper
        // links point to the receiving summary's id and number.
        businInBillingS.setId(null);
        businInBillingS.setUpperLineId(sId).setUpperOrderNo(businInReceivingS.getOrderNo());
        businInBillingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
        businInBillingS.setCreateTime(null);
        businInBillingS.setUpdateTime(null);
        businInBillingS.setCreateBy(null);
        businInBillingS.setUpdateBy(null);
        return businInBillingS;
    }

    /**
     * 修改上架汇总数据
     * @param businInReceivingS
     * @param businInShelfS
     * @return
     */
    public BusinInShelfS getBusinInShelfS(BusinInReceivingS businInReceivingS, BusinInShelfS businInShelfS) {
        // Finds the shelf summary whose upperLineId is this receiving summary's id.
        LambdaQueryWrapper<BusinInShelfS> wrapper2 = new LambdaQueryWrapper<BusinInShelfS>().eq(BusinInShelfS::getUpperLineId, businInReceivingS.getId());
        // Passing true makes getOne throw when more than one shelf summary matches.
        BusinInShelfS businInShelfSTemp = businInShelfSService.getOne(wrapper2, true);
        //1、主表如果不存在则新建
        if (businInShelfSTemp == null){
            businInShelfSTemp = BeanUtil.toBean(businInReceivingS, BusinInShelfS.class);

            BeanUtils.copyProperties(businInShelfSTemp, businInShelfS);
            businInShelfS.setBranchId(businInReceivingS.getBranchId());//分公司
            businInShelfS.setId(null);//id(主键)
            businInShelfS.setUpperLineId(businInReceivingS.getId());//收货汇总id
            businInShelfS.setUpperOrderNo(businInReceivingS.getOrderNo());//收货汇总编号
            businInShelfS.setCreateTime(null);
            businInShelfS.setUpdateTime(null);
            businInShelfS.setCreateBy(null);
            businInShelfS.setUpdateBy(null);
        }
//        2、明细存在直接修改
        BeanUtils.copyProperties(businInShelfSTemp, businInShelfS);
        return businInShelfS;
    }

    /**
     * 拒收记录
     */
    public BusinRejectionRecord setBusinRejectionRecord(BusinInReceivingD receivingD, BusinInReceivingS businInReceivingS) {
        // Builds an unsaved rejection record from the receiving line and takes deptId from the
        // summary. The caller saves all records in one batch.
        BusinRejectionRecord businRejectionRecord = new BusinRejectionRecord();
        businRejectionRecord.setGoodId(receivingD.getGoodId());
        businRejectionRecord.setOrderNo(receivingD.getOrderNo());
        // lineId stores the receiving line's id, linking the rejection to that line.
        businRejectionRecord.setLineId(receivingD.getId());
        businRejectionRecord.setConsignorId(receivingD.getConsignorId());
        businRejectionRecord.setDeptId(businInReceivingS.getDeptId());
        businRejectionRecord.setQty(receivingD.getQty());
        businRejectionRecord.setCaseQty(receivingD.getCaseQty());
        businRejectionRecord.setPieceQty(receivingD.getPieceQty());
        businRejectionRecord.setReason(receivingD.getReason());
        businRejectionRecord.setReceivingUser(SecurityUtils.getUsername());
        businRejectionRecord.setReceivingDate(new Date());
        businRejectionRecord.setLineStatus(receivingD.getLineStatus());
        businRejectionRecord.setBranchId(receivingD.getBranchId());
        businRejectionRecord.setCreateTime(null);
        businRejectionRecord.setUpdateTime(null);
        businRejectionRecord.setCreateBy(null);
        businRejectionRecord.setUpdateBy(null);
        return businRejectionRecord;
    }

    /**
     * 根据订单编号、id和托盘id 查询该商品是否已经生成了收货明细
     * @param orderNo 订单编号
     * @param id
     * @param containerId
     * @return
     */
    @Override
    public BusinInReceivingD selectListByOrderNoAndGoodNoV2(String orderNo, Long id, Long containerId) {
        // Delegates to the mapper with the fourth argument null. The lookup uses only the order
        // number, id and container id.
        return baseMapper.selectListByOrderNoAndGoodNoV2(orderNo, id, containerId,null);
    }
}
