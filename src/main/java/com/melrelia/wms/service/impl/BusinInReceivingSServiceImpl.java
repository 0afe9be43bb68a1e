/*
 * Moves inbound receiving orders toward billing and shelving. It lists receiving headers and lines
 * for web and handheld (PDA) screens, copies receiving lines into draft billing rows, and confirms
 * PDA acceptance of one receiving line per call. A confirmation runs check first, reuses or
 * creates a non-draft billing header and saves a billing line. It then either records a rejection,
 * or creates a shelving header and line with a recommended location and pre-occupied stock. On the
 * shelving path the receiving line's actual quantity and status are raised, and
 * backUpdStatusByOrderNo recomputes the header status from its lines read back from the database;
 * rejections instead feed the receiving line's difference quantity and the source order's actual
 * quantity and status.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysDictData;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.system.service.ISysDictTypeService;
import com.melrelia.system.service.ISysParameterService;
import com.melrelia.wms.bo.BusinInReceivingDetailTransBo;
import com.melrelia.wms.bo.BusinInReceivingSDetailForPdaQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSForPdaQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSPullQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSdTransBo;
import com.melrelia.wms.bo.WcsReserveInTaskBo;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.constants.ParameterConstants;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinRejectionRecord;
import com.melrelia.wms.domain.BusinSpotCheckRecord;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.BillingResultEnum;
import com.melrelia.wms.enums.IsAbnormalEnum;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.enums.OderDStatusEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.ReceivingDoneStatusEnum;
import com.melrelia.wms.enums.ReceivingStatusEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.mapper.BaseStorageMapper;
import com.melrelia.wms.mapper.BusinInReceivingSMapper;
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
import com.melrelia.wms.service.IBusinRejectionRecordService;
import com.melrelia.wms.service.IBusinSpotCheckRecordService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.vo.BusinInReceivingDForPdaVo;
import com.melrelia.wms.vo.BusinInReceivingDVo;
import com.melrelia.wms.vo.BusinInReceivingDetailVo;
import com.melrelia.wms.vo.BusinInReceivingSDlListVo;
import com.melrelia.wms.vo.BusinInReceivingSVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 管理-入库单 服务实现类
 *
 */
@Service
public class BusinInReceivingSServiceImpl extends ServiceImpl<BusinInReceivingSMapper, BusinInReceivingS> implements IBusinInReceivingSService {
    private static final Logger log = LoggerFactory.getLogger(BusinInReceivingSServiceImpl.class);
    @Autowired
    @Lazy
    private IBusinInBillingSService iBusinInBillingSService;
    @Autowired
    private IBusinInBillingDService iBusinInBillingDService;

    /**
     * Also a lazy proxy; this receiving-line service serves line reads, batch resolution through
     * getBatchV2, and the status and quantity writes after each confirmation.
     */
    @Autowired
    @Lazy
    private IBusinInReceivingDService iBusinInReceivingDService;
    /**
     * Source of the runtime switches read by key here: check_order_whole, case_check_ratio and
     * allow_eplacement.
     */
    @Autowired
    private ISysParameterService sysParameterService;

    @Autowired
    private IBaseGoodsService iBaseGoodsService;
    /**
     * Pre-occupies stock on the chosen location before a shelving line is inserted.
     */
    @Autowired
    private IStockLotService stockLotService;

    @Autowired
    private IBaseContainerService iBaseContainerService;

    /**
     * Lazy proxy; within this class only makeBusinSpotCheckRecord saves through it.
     */
    @Lazy
    @Autowired
    private IBusinSpotCheckRecordService iBusinSpotCheckRecordService;

    @Autowired
    private IBusinInShelfSService iBusinInShelfSService;

    @Autowired
    private IBusinInShelfDService iBusinInShelfDService;
    /**
     * Supplies the recommended location list that decides whether makeBusinInShelfD creates a
     * shelving line at all.
     */
    @Autowired
    private IBaseLocationService baseLocationService;
    /**
     * Looks up the goods_unit dictionary that turns unit codes into display labels for the PDA.
     */
    @Autowired
    private ISysDictTypeService iSysDictTypeService;
    @Autowired
    private IBusinInOrderSService iBusinInOrderSService;
    @Autowired
    private ISysDictDataService sysDictDataService;

    @Autowired
    private BaseStorageMapper baseStorageMapper;
    @Autowired
    private WMSUnirestClient wmsUnirestClient;
    @Autowired
    private IBusinInOrderDService iBusinInOrderDService;

    @Autowired
    private ISysBatchService sysBatchService;


    @Autowired
    private IBaseStorageService iBaseStorageService;

    /**
     * Persists the rejection records built in saveBusinRejectionRecord.
     */
    @Autowired
    private IBusinRejectionRecordService iBusinRejectionRecordService;


    /**
     * Writes the logged-in user's branch id into the query object before the mapper call,
     * overwriting any value the caller sent, and returns the mapper rows without further
     * processing.
     */
    @Override
    @DataScopeConsignor(consignorAlias = "birs")
    public List<BusinInReceivingSVo> pageReceivingS(BusinInReceivingSPullQueryBo bo) {
        //登陆用户所属营运中心
        bo.setCurrentBranchId(SecurityUtils.getCurrentBranchId());
        List<BusinInReceivingSVo> voList = baseMapper.pageReceivingS(bo);


        return voList;
    }

    /**
     * Returns whatever the mapper's queryReceivingSAndDList yields for the header id, with no
     * further processing.
     */
    @Override
    public BusinInReceivingSVo queryReceivingSAndDList(Long sId) {
        BusinInReceivingSVo vo = baseMapper.queryReceivingSAndDList(sId);
        return vo;
    }

    /**
     * 提取到待核算草稿
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Long> takenReceivingToBilling(Long sId, List<Long> dIds) {
        //查找收货汇总(检查是否合理)
        BusinInReceivingS businInReceivingS = this.getById(sId);
        // An unknown header id ends the call before anything is written.
        if (businInReceivingS == null) {
            return Result.err().msg("订单为空");
        }
        //未指定明细时取所有的id
        List<BusinInReceivingD> receivingDList = iBusinInReceivingDService.queryListBySid(sId);
        // Ids of the header's lines; they are both the default selection and the reference set for
        // the whole-order rule below.
        List<Long> ids = receivingDList.stream().map(x -> x.getId()).collect(Collectors.toList());
        // A null or empty selection means extract every line of the header.
        if (CollectionUtils.isEmpty(dIds)) {
            dIds = ids;
        }

        // When the parameter equals "1" the selection must match the header's lines as a set:
        // lines {1,2,3} with selection {1,2} is refused, while {3,2,1} passes. Any other value, or
        // no value, allows partial extraction.
        String checkOrderWhole = sysParameterService.selectConfigByKey("check_order_whole");
        String value = "1";
        if (Objects.equals(checkOrderWhole, value)) {
            if (!ids.containsAll(dIds) || !dIds.containsAll(ids)) {
                return Result.err().msg("系统设置必须要整单全部提取");
            }
        }
        //对象转换(处理汇总)
        BusinInBillingS businInBillingS = BeanUtil.toBean(businInReceivingS, BusinInBillingS.class);
        businInBillingS.setId(null);
        // UpperLineId and UpperOrderNo link the draft billing header back to its receiving header.
        businInBillingS.setUpperLineId(sId).setUpperOrderNo(businInReceivingS.getOrderNo());
        businInBillingS.setIsDraft(IsDraftEnum.DRAFT.getValue());
        businInBillingS.setCreateTime(null);
        businInBillingS.setUpdateTime(null);
        businInBillingS.setCreateBy(null);
        businInBillingS.setUpdateBy(null);
        businInBillingS.setProjectNo(businInReceivingS.getProjectNo());
        //保存待核算订单
        iBusinInBillingSService.save(businInBillingS);
        //根据明细id逐行生成待核算明细
        List<BusinInBillingD> list = new ArrayList<>();
        // Lines are fetched one by one by id; the billing header was saved beforehand so its
        // generated id exists for each billing line's sId.
        for (Long id : dIds) {
            BusinInReceivingD receivingD = this.iBusinInReceivingDService.getById(id);
            // An id matching no receiving line stops the loop and returns an error; the lines
            // collected so far are not inserted.
            if (receivingD == null) {
                return Result.err().msg("收货明细为空");
            }
            BusinInBillingD businInBillingD = BeanUtil.toBean(receivingD, BusinInBillingD.class);
            businInBillingD.setId(null);
            businInBillingD.setCreateTime(null);
            businInBillingD.setUpdateTime(null);
            businInBillingD.setCreateBy(null);
            businInBillingD.setUpdateBy(null);
            businInBillingD.setSId(businInBillingS.getId());
            // Quantity still open is ordered minus difference (raised by rejections in
            // saveBusinRejectionRecord) minus already received, e.g. 100 - 10 - 40 = 50.
            businInBillingD.setQty(receivingD.getQty().subtract(receivingD.getDiffQty()).subtract(receivingD.getActualQty()));
            BaseGoods goods = iBaseGoodsService.getById(businInBillingD.getGoodId());

            // Splits the open quantity into whole cases and loose pieces by the goods' package
            // size, e.g. 50 at 12 per case gives 4 cases and 2 pieces. A zero package size makes
            // divideAndRemainder throw ArithmeticException, which rolls the transaction back under
            // rollbackFor.
            BigDecimal[] bid = businInBillingD.getQty().divideAndRemainder(goods.getPackageQty());


            businInBillingD.setCaseQty(bid[0]);
            businInBillingD.setPieceQty(bid[1]);
            // Actual quantities start at zero and the reason is cleared, so the draft carries only
            // the planned case and piece split.
            businInBillingD.setActualQty(BigDecimal.ZERO);
            businInBillingD.setActualCaseQty(BigDecimal.ZERO);
            businInBillingD.setActualPieceQty(BigDecimal.ZERO);
            businInBillingD.setReason(null);
            businInBillingD.setIsDraft(IsDraftEnum.DRAFT.getValue());
            businInBillingD.setUpperOrderNo(receivingD.getOrderNo());
            // UpperLineId points each billing line at the receiving line it came from.
            businInBillingD.setUpperLineId(receivingD.getId());
            businInBillingD.setProjectNo(receivingD.getProjectNo());
            list.add(businInBillingD);

        }
        // All billing lines are inserted in one batch, only after every selected id has resolved.
        iBusinInBillingDService.saveBatch(list);

        return Result.ok().data(businInBillingS.getId());
    }

    /**
     * Builds, but does not save, a draft spot-check record from a billing line. Checked cases are
     * case quantity times ratio rounded up, e.g. 7 cases at 0.3 gives 2.1, rounded to 3. Loose
     * pieces are checked in full, so with 12 per case and 5 pieces the check quantity is 3 * 12 +
     * 5 = 41.
     */
    @Override
    public BusinSpotCheckRecord setBusinSpotCheckRecord(BigDecimal checkRatio, BusinInBillingD businInBillingD, BusinInBillingS businInBillingS, BigDecimal packageQty) {
        BusinSpotCheckRecord businSpotCheckRecord = BeanUtil.toBean(businInBillingD, BusinSpotCheckRecord.class);
        businSpotCheckRecord.setId(null);
        businSpotCheckRecord.setUpperLineId(businInBillingD.getId());
        businSpotCheckRecord.setIsDraft(IsDraftEnum.DRAFT.getValue());
        businSpotCheckRecord.setOrderDate(businInBillingS.getOrderDate());
        businSpotCheckRecord.setCreateTime(null);
        businSpotCheckRecord.setUpdateTime(null);
        businSpotCheckRecord.setCreateBy(null);
        businSpotCheckRecord.setUpdateBy(null);
        BigDecimal checkCaseQty = businSpotCheckRecord.getCaseQty().multiply(checkRatio).setScale(0, RoundingMode.UP);
        businSpotCheckRecord.setCheckCaseQty(checkCaseQty);
        businSpotCheckRecord.setCheckPieceQty(businSpotCheckRecord.getPieceQty());
        businSpotCheckRecord.setCheckQuantity(checkCaseQty.multiply(packageQty).add(businSpotCheckRecord.getPieceQty()));
        return businSpotCheckRecord;
    }

    /**
     * 2.更新待核算入库订单状态（已完成核算，部分核算）
     *
     * @param orderNo 订单号
     */
    @Override
    @Async
    public void backUpdStatusByOrderNo(String orderNo) {
        // Any failure, including a missing header or several non-draft headers for the order
        // number, lands in the catch and is only logged, so callers never see an error from here.
        // Calls come through this, so under Spring's proxy-based advice the @Async annotation is
        // bypassed and the method runs on the caller's thread inside the caller's transaction.
        try {
            log.info("进入同步收货状态 = {}", orderNo);
            BusinInReceivingS one = this.getOne(new LambdaQueryWrapper<BusinInReceivingS>().eq(BusinInReceivingS::getOrderNo, orderNo).eq(BusinInReceivingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()));
            // A header already marked finished is never downgraded.
            if (one.getOrderStatus().equals(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue())) {
                //已完成核算则不再处理
                return;
            }
            List<BusinInReceivingD> receivingDS = this.iBusinInReceivingDService.list(new LambdaQueryWrapper<BusinInReceivingD>().eq(BusinInReceivingD::getSId, one.getId()));
            // A header with no lines keeps its current status.
            if (CollectionUtils.isEmpty(receivingDS)) {
                return;
            }
            // Finds any line not yet finished; e.g. lines finished, partial, finished yield the
            // partial one, so the header becomes partially billed, and with none found the header
            // is finished.
            BusinInReceivingD tempD = receivingDS.stream().filter(x -> !x.getLineStatus().equals(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue())).findFirst().orElse(null);
            if (tempD == null) {
                //没有一条状态为未核算，则订单完成核算
                one.setOrderStatus(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue());
            } else {
                // Already partially billed: the write is skipped because nothing would change.
                if (one.getOrderStatus().equals(ReceivingDoneStatusEnum.PART_BILLING.getValue())) {
                    return;
                }
                one.setOrderStatus(ReceivingDoneStatusEnum.PART_BILLING.getValue());
            }
            this.updateById(one);
        } catch (Exception e) {
            log.error("backUpdStatusByOrderBy = {}", e);
        }
    }

    @Override
    @DataScopeConsignor(consignorAlias = "birs")
    public List<BusinInReceivingSDlListVo> pageReceivingForPda(BusinInReceivingSForPdaQueryBo bo) {

        // Headers come from one mapper query and each header then triggers its own line query
        // below, so the number of queries grows with the number of headers returned.
        List<BusinInReceivingSDlListVo> list = baseMapper.pageReceivingSForPda(bo);
        List<SysDictData> sysDictDatas = iSysDictTypeService.selectDictDataByType("goods_unit");
        // Keyed by dictionary value for unit-code lookup; two entries with the same value would
        // make Collectors.toMap throw IllegalStateException.
        Map<String, SysDictData> sysDictDataMap = sysDictDatas.stream().collect(Collectors.toMap(SysDictData::getDictValue, Function.identity()));

        list.forEach(s -> {
            List<BusinInReceivingDVo> listD = baseMapper.queryReceivingDForPda(s.getId());
            // Header totals are sums over its lines, e.g. lines with qty 10 and 5 give 15; ableQty
            // is summed the same way.
            BigDecimal qty = BigDecimal.ZERO;
            BigDecimal ableQty = BigDecimal.ZERO;
            //设置单位名称，减少pda翻译
            for (BusinInReceivingDVo businInReceivingDVo : listD) {
                qty = qty.add(businInReceivingDVo.getQty());
                ableQty = ableQty.add(businInReceivingDVo.getAbleQty());

                // Blank unit codes, and codes absent from the dictionary, leave unitName unset.
                if (StrUtil.isNotBlank(businInReceivingDVo.getBpUnit())) {
                    SysDictData sysDictData = sysDictDataMap.get(businInReceivingDVo.getBpUnit());
                    if (sysDictData != null) {
                        businInReceivingDVo.setUnitName(sysDictData.getDictLabel());
                    }
                }
            }

            s.setBusinInReceivingDVo(listD);
            s.setQty(qty);
            s.setAbleQty(ableQty);
        });
        return list;
    }

    @Override
    @DataScopeConsignor(consignorAlias = "birs")
    public Result<BusinInReceivingDetailVo> getReceiving(BusinInReceivingSDetailForPdaQueryBo bo) {
        if (bo.getSid() == null) {
            return Result.err().msg("收货汇总条件为空，请联系管理员！");
        }

        // Exactly one of line id and barcode must be given: both missing or both present is
        // rejected.
        if ((bo.getDid() == null && StrUtil.isBlank(bo.getBarCode())) || (bo.getDid() != null && StrUtil.isNotBlank(bo.getBarCode()))) {
            return Result.err().msg("参数错误，明细id和商品条码只能选择一个，请联系管理员！");
        }

        // Reuses the PDA list query, filtered to the header id, to obtain the header with its
        // lines, totals and unit labels.
        BusinInReceivingSForPdaQueryBo businInReceivingSForPdaQueryBo = BeanUtil.toBean(bo, BusinInReceivingSForPdaQueryBo.class);
        businInReceivingSForPdaQueryBo.setId(bo.getSid());
        List<BusinInReceivingSDlListVo> list = this.pageReceivingForPda(businInReceivingSForPdaQueryBo);
        // Anything other than exactly one header, such as an empty result, is reported as an
        // error.
        if (CollectionUtils.isEmpty(list) || list.size() > 1) {
            return Result.err().msg("收货汇总存在异常，请联系管理员！");
        }
        BusinInReceivingSDlListVo businInReceivingSDlListVo = list.get(0);
        //从汇总里转过去
        BusinInReceivingDetailVo vo = BeanUtil.toBean(businInReceivingSDlListVo, BusinInReceivingDetailVo.class);
        vo.setCompanyName(businInReceivingSDlListVo.getBcpCompanyName());
        vo.setConsignorName(businInReceivingSDlListVo.getBcsConsignorName());


        //待收货明细
        List<BusinInReceivingDVo> listD = businInReceivingSDlListVo.getBusinInReceivingDVo();
        // Only lines still waiting or partly received are counted and shown.
        listD = listD.stream().filter(t -> ReceivingStatusEnum.TO_RECEIVING.getValue().equals(t.getLineStatus())
                || ReceivingStatusEnum.PART_RECEIVING.getValue().equals(t.getLineStatus())
        ).collect(Collectors.toList());


        // itemQty counts open lines and specificationsQty counts distinct goods among them, e.g.
        // three open lines where two share a good give 3 and 2.
        BigDecimal itemQty = new BigDecimal(listD.size());
        List<Long> goodIds = listD.stream().map(s -> s.getGoodId()).distinct().collect(Collectors.toList());
        BigDecimal specificationsQty = new BigDecimal(goodIds.size());

        vo.setItemQty(itemQty);
        vo.setSpecificationsQty(specificationsQty);
        //只处理第一行明细
        for (BusinInReceivingDVo businInReceivingDVo : listD) {
            //货号
            BaseGoods goods = iBaseGoodsService.getById(businInReceivingDVo.getGoodId());
            // The loop ends with break, so only the first open line fills the detail view; with no
            // open line the view has no line part and no figure number.
            vo.setFigureNumber(goods.getFigureNumber());

            BusinInReceivingDForPdaVo businInReceivingDForPdaVo = BeanUtil.toBean(businInReceivingDVo, BusinInReceivingDForPdaVo.class);
            //计算抽检件数
            String key = sysParameterService.selectConfigByKey("case_check_ratio");
            // The ratio comes from case_check_ratio when it is set and numeric, otherwise from the
            // default constant.
            BigDecimal checkRatio = ParameterConstants.ParameterCheckRatio.checkRatio;
            if (StringUtils.isNotBlank(key) && NumberUtil.isNumber(key)) {
                checkRatio = new BigDecimal(key);
            }
            // Same rounding as setBusinSpotCheckRecord: suggested check cases are case quantity
            // times ratio rounded up, e.g. 4 cases at 0.3 gives 1.2, shown as 2; loose pieces are
            // suggested in full.
            BigDecimal checkCaseQty = businInReceivingDVo.getCaseQty().multiply(checkRatio).setScale(0, RoundingMode.UP);
            businInReceivingDForPdaVo.setCheckCaseQty(checkCaseQty);
            businInReceivingDForPdaVo.setCheckPieceQty(businInReceivingDVo.getPieceQty());

            vo.setBusinInReceivingDForPdaVo(businInReceivingDForPdaVo);

            // The label shown here is looked up from the goods master's unit rather than from the
            // line's unit code.
            List<SysDictData> sysDictDatas = iSysDictTypeService.selectDictDataByType("goods_unit");
            String unit = goods.getUnit();
            SysDictData sysDictData = sysDictDatas.stream().filter(s -> s.getDictValue().equals(unit)).findFirst().orElse(null);
            if (sysDictData != null) {
                vo.getBusinInReceivingDForPdaVo().setUnitName(sysDictData.getDictLabel());
            }
            break;
        }

        return Result.ok().data(vo);

    }

    /**
     * 1.pda收货到核算
     */
    @Override
    @Transactional
    public Result<Boolean> confirmBilling(BusinInReceivingSdTransBo bo) {
        //调用前校验
        Result result = this.check(bo);
        // check has already verified the line, header, quantities and storage rule, so the lookups
        // below assume those rows exist.
        if (!Result.isOk(result)) {
            return result;
        }
        Map<String, List<WcsReserveInTaskBo>> stringListMap = new HashMap<>();
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBos = new ArrayList<>();

        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = null;
        BusinInReceivingDetailTransBo businInReceivingDetailTransBo = bo.getBusinInReceivingDetailTransBo();
        Long id = businInReceivingDetailTransBo.getId();
        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(id);


        BaseGoods baseGoods = iBaseGoodsService.getById(businInReceivingD.getGoodId());
        //2.保存待核算
        BusinInReceivingS businInReceivingS = this.getById(bo.getId());

        // Source inbound order line, matched by both order number and id; its quality status is
        // copied to the billing line and from there to the shelving line.
        BusinInOrderD orderD = iBusinInOrderDService.getOne(new LambdaQueryWrapper<BusinInOrderD>().eq(BusinInOrderD::getOrderNo, businInReceivingD.getUpperOrderNo()).eq(BusinInOrderD::getId, businInReceivingD.getUpperLineId()));


        // Reuses the receiving header's non-draft billing header or creates one, then saves a
        // billing line carrying the quantities entered on the PDA.
        BusinInBillingS businInBillingS = this.makeBusinInBillingS(businInReceivingS);
        BusinInBillingD businInBillingD = this.makeBusinInBillingD(businInBillingS, businInReceivingD, baseGoods, businInReceivingDetailTransBo);
        businInBillingD.setQualityStatus(orderD.getQualityStatus());

        log.info("验收结论（0：不合格，1：合格，2：拒收）：{}", businInReceivingDetailTransBo.getBillingStatus());
        //拒收处理
        if (businInReceivingDetailTransBo.getBillingStatus().equals(BillingResultEnum.REJECTION.getValue())) {
            log.info("PDA验收确认->拒收数据行：{}", businInBillingD);
            this.saveBusinRejectionRecord(businInBillingD);
            return Result.ok().msg("拒收成功！");
        }

        //3.生成入库上架订单
        BusinInShelfS businInShelfS = this.makeBusinInShelfS(businInBillingS);
        BusinInShelfD businInShelfD = this.makeBusinInShelfD(businInBillingD, baseGoods, businInShelfS);
        // No recommended location: the transaction is marked rollback-only, so the billing header,
        // billing line and shelving header written above are discarded, while an ordinary error
        // Result is still returned to the client.
        if (businInShelfD == null) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return Result.err("商品" + baseGoods.getGoodName() + "没有分配到货位，在“逻辑区域与货位限定中”检查维护改商品逻辑区域");
        }

        //更新实际收货量
        businInReceivingD.setActualQty(businInReceivingD.getActualQty().add(businInReceivingDetailTransBo.getActualQty()));
        // Cumulative actual quantity decides the line status, e.g. ordered 100, earlier 40 plus
        // now 30 gives 70, still partly billed; reaching or passing 100 marks it finished.
        if (businInReceivingD.getQty().compareTo(businInReceivingD.getActualQty()) > 0) {
            businInReceivingD.setLineStatus(ReceivingDoneStatusEnum.PART_BILLING.getValue());
        } else {
            businInReceivingD.setLineStatus(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue());
        }
        // The line is written before the header status is recomputed, because
        // backUpdStatusByOrderNo reads the lines back from the database.
        iBusinInReceivingDService.updateById(businInReceivingD);

        //更新收货汇总状态
        this.backUpdStatusByOrderNo(businInBillingS.getOrderNo());

        return Result.ok();
    }

    //logic仓库
    public WcsReserveInTaskBo toLTK(BaseGoods goods, BusinInReceivingDetailTransBo bo, BusinInBillingD busin, String orderType, String bigLocationCode) {

        // Builds a WcsReserveInTaskBo from goods attributes, the PDA entry and the billing line.
        // Quantities are truncated to whole numbers by longValue and intValue, e.g. 2.7 cases
        // becomes 2, and priority is fixed at 1.
        WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();
        wcsBo.setUpperOrderNo(busin.getUpperOrderNo());
        wcsBo.setOrderNo(busin.getOrderNo());
        // The line id becomes text by string concatenation, so a null id becomes the text "null".
        wcsBo.setUpperOrderLineId(busin.getLineId() + "");
        wcsBo.setUpperOrderType(orderType);
        wcsBo.setBigLocation(bigLocationCode);
        wcsBo.setProductCode(goods.getGoodNo());
        wcsBo.setProductNum(bo.getActualQty().longValue());
        wcsBo.setProductCase(bo.getActualCaseQty().intValue());
        wcsBo.setProductPiece(bo.getActualPieceQty().intValue());
        wcsBo.setPriority(1L);
        wcsBo.setLotno(bo.getBatchNo());
        wcsBo.setProductionDate(bo.getProductionDate());
        wcsBo.setExpiredDate(bo.getExpiredDate());
        wcsBo.setUpperContainerNo(bo.getContainerCode());
        //属性值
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

    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(BaseGoods goods, BusinInReceivingDetailTransBo brdb, BusinInBillingD busin, String orderType, String bigLocationCode, String qualityStatus) {
        // Returns a one-element list holding an outbound task for the billing line's goods and
        // batch. Quantity is fixed at one case, zero pieces and product number 1 regardless of the
        // received amounts, and the upper order type always comes from OrderOutType.HTCK.
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();

        WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
        bo.setOrderNo(busin.getOrderNo());
        bo.setUpperOrderNo(busin.getUpperOrderNo());
        bo.setUpperOrderLineId(busin.getLineId().intValue());
        bo.setUpperOrderType(OrderOutType.HTCK.getDesc());
        bo.setBigLocation(bigLocationCode);
        bo.setState(qualityStatus);
        //属性值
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

        // The container sent is the billing line's merge-box value.
        bo.setUpperContainerNo(busin.getMergeBox());

        wcsReserveOutTaskBoList.add(bo);
        return wcsReserveOutTaskBoList;
    }


    /**
     * 有箱号，入参业务数据更新
     */
    @Override
    @Transactional
    public Result<Boolean> confirmBillingRFV2(BusinInReceivingSdTransBo bo) {
        //调用前校验
        Result result = this.check(bo);
        // Same validation as confirmBilling; this path adds a container lookup and a saved
        // spot-check record, and has no rejection branch.
        if (!Result.isOk(result)) {
            return result;
        }
        BusinInReceivingDetailTransBo businInReceivingDetailTransBo = bo.getBusinInReceivingDetailTransBo();
        Long id = businInReceivingDetailTransBo.getId();
        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(id);


        BaseGoods baseGoods = iBaseGoodsService.getById(businInReceivingD.getGoodId());
        //1.hum数量 变为 实际数量
        BigDecimal actualQty = businInReceivingDetailTransBo.getActualCaseQty().multiply(baseGoods.getPackageQty()).add(businInReceivingDetailTransBo.getActualPieceQty());
        //2.保存待核算
        BusinInReceivingS businInReceivingS = this.getById(bo.getId());

        // The container is resolved from the code typed on the PDA; its id is stored on the
        // billing line.
        BaseContainer baseContainer = iBaseContainerService.queryContainerByCode(businInReceivingDetailTransBo.getContainerCode());
        BusinInBillingS businInBillingS = this.makeBusinInBillingSRFV2(businInReceivingS);
        BusinInBillingD businInBillingD = this.makeBusinInBillingDRFV2(businInBillingS, businInReceivingD, baseGoods, businInReceivingDetailTransBo, baseContainer);

        //3.生成抽检记录
        BusinSpotCheckRecord businSpotCheckRecord = makeBusinSpotCheckRecord(businInBillingD, businInBillingS, businInReceivingDetailTransBo.getCheckCaseQty(), businInReceivingDetailTransBo.getCheckPieceQty(), baseGoods.getPackageQty());

        //4.生成入库上架订单
        BusinInShelfS businInShelfS = this.makeBusinInShelfS(businInBillingS);
        BusinInShelfD businInShelfD = this.makeBusinInShelfD(businInBillingD, baseGoods, businInShelfS);

        //更新实际收货量
        businInReceivingD.setActualQty(businInReceivingD.getActualQty().add(businInReceivingDetailTransBo.getActualQty()));
        // Same cumulative status rule as confirmBilling, using the client's actualQty, which check
        // has matched against cases times package size plus pieces.
        if (businInReceivingD.getQty().compareTo(businInReceivingD.getActualQty()) > 0) {
            businInReceivingD.setLineStatus(ReceivingDoneStatusEnum.PART_BILLING.getValue());
        } else {
            businInReceivingD.setLineStatus(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue());
        }
        iBusinInReceivingDService.updateById(businInReceivingD);

        //更新收货汇总状态
        this.backUpdStatusByOrderNo(businInBillingS.getOrderNo());

        return Result.ok();
    }

    /**
     * 验收核查
     */
    Result<Boolean> check(BusinInReceivingSdTransBo bo) {
        // Checks run in order and the first failure is returned; nothing is written here.
        BusinInReceivingDetailTransBo businInReceivingDetailTransBo = bo.getBusinInReceivingDetailTransBo();

        // A value counts as whole when it equals its own intValue: 3.00 passes because compareTo
        // ignores scale, while 2.5 fails against 2.
        BigDecimal bd1 = new BigDecimal(businInReceivingDetailTransBo.getActualCaseQty().intValue());
        if (bd1.compareTo(businInReceivingDetailTransBo.getActualCaseQty()) != 0) {
            System.out.println("CaseQty 是小数");
            return Result.err().msg("件数不能为小数");
        } else {
            System.out.println("CaseQty 是整数");
        }
        BigDecimal bd2 = new BigDecimal(businInReceivingDetailTransBo.getActualPieceQty().intValue());
        if (bd2.compareTo(businInReceivingDetailTransBo.getActualPieceQty()) != 0) {
            System.out.println("PieceQty 是小数");
            return Result.err().msg("零散数不能为小数");
        } else {
            System.out.println("PieceQty 是整数");
        }
        //2、判断验收结论、不合格原因是否填写
        if (BillingResultEnum.UNQUALIFIED.getValue().equals(businInReceivingDetailTransBo.getBillingStatus()) && StringUtils.isBlank(businInReceivingDetailTransBo.getReason())) {
            return Result.err().msg("验收不合格需要填写原因！");
        }
        //3.收货明细不存在
        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInReceivingDetailTransBo.getId());
        if (businInReceivingD == null) {
            return Result.err().msg("收货明细信息异常！");
        }
        //4.仓库
        String key = sysParameterService.selectConfigByKey("allow_eplacement");
        // With allow_eplacement set to "0" the storage id sent must equal the line's extend5
        // value; any other setting skips the comparison.
        if ("0".equals(key) && !businInReceivingDetailTransBo.getStorageId().equals(businInReceivingD.getExtend5())) {
            return Result.err().msg("不允许更换库别，除非把系统参数中的“允许更换库别”设置为允许！！！");
        }
        //5、入参异常
        if (!(businInReceivingD.getSId().equals(bo.getId()))) {
            return Result.err().msg("入参异常，实际收货汇总id和入参id不符合！");
        }
        //5.收货明细状态
        if (!(businInReceivingD.getLineStatus().equals(ReceivingStatusEnum.TO_RECEIVING.getValue()) || businInReceivingD.getLineStatus().equals(ReceivingStatusEnum.PART_RECEIVING.getValue()))) {
            return Result.err().msg("收货明细状态异常，请联系管理员！");
        }
        //6.剩余待收量须大于0
        if (businInReceivingD.getQty().subtract(businInReceivingD.getActualQty()).compareTo(BigDecimal.ZERO) < 1) {
            return Result.err().msg("该单数量不满足收货条件，请重新查看！");
        }

        BaseGoods baseGood = iBaseGoodsService.getById(businInReceivingD.getGoodId());
        if (baseGood == null) {
            return Result.err().msg("商品不存在");
        }

        //7.整件和零散数不能同时为0
        //8.整散标记的商品不能同时录入整件和零散数
        if (businInReceivingDetailTransBo.getActualCaseQty().compareTo(BigDecimal.ZERO) == 0 && businInReceivingDetailTransBo.getActualPieceQty().compareTo(BigDecimal.ZERO) == 0) {
            return Result.err().msg("整件和零散数不能同时为0");
        }
        // Goods classified WHOLE_SPREAD accept either cases or pieces in one entry, not both.
        if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(baseGood.getStorageClassify()) && businInReceivingDetailTransBo.getActualCaseQty().compareTo(BigDecimal.ZERO) > 0 && businInReceivingDetailTransBo.getActualPieceQty().compareTo(BigDecimal.ZERO) > 0) {
            return Result.err().msg("整件和零散数不能同时录入");
        }
        //计算实际件数+零散数
        BigDecimal myQty = businInReceivingDetailTransBo.getActualCaseQty().multiply(baseGood.getPackageQty()).add(businInReceivingDetailTransBo.getActualPieceQty());
        if (myQty.compareTo(BigDecimal.ZERO) < 1 || myQty.compareTo(businInReceivingDetailTransBo.getActualQty()) != 0) {
            return Result.err().msg("收货明细数量异常，件数零散数与总数不一致。");
        }
        //9.核对收货汇总状态
        BusinInReceivingS businInReceivingS = this.getById(bo.getId());
        // A finished header takes no more confirmations.
        if (businInReceivingS == null || ReceivingDoneStatusEnum.FINISHED_BILLING.getValue().equals(businInReceivingS.getOrderStatus())) {
            return Result.err().msg("收货汇总状态异常");
        }
        return Result.ok();
    }

    /**
     * 构造核算单
     */
    BusinInBillingS makeBusinInBillingS(BusinInReceivingS businInReceivingS) {
        //验证是不是有待核算单
        BusinInBillingS businInBillingS = iBusinInBillingSService.getOne(new LambdaQueryWrapper<BusinInBillingS>().eq(BusinInBillingS::getUpperLineId, businInReceivingS.getId())
                .eq(BusinInBillingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()).eq(BusinInBillingS::getIsDel, IsDelEnum.NORMAL.getValue()));
        // A non-draft, non-deleted billing header is looked up by the receiving header id and
        // created only when absent. Draft headers from takenReceivingToBilling do not match this
        // filter, and getOne throws if the filter matches several rows.
        if (businInBillingS == null) {
            // Copies the receiving header, clearing id and audit fields so the save inserts a new
            // row.
            businInBillingS = BeanUtil.toBean(businInReceivingS, BusinInBillingS.class);
            businInBillingS.setId(null);
            businInBillingS.setUpperLineId(businInReceivingS.getId()).setUpperOrderNo(businInReceivingS.getOrderNo());
            businInBillingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
            businInBillingS.setCreateTime(null);
            businInBillingS.setUpdateTime(null);
            businInBillingS.setCreateBy(null);
            businInBillingS.setUpdateBy(null);
            //保存订单
            iBusinInBillingSService.save(businInBillingS);
        }
        return businInBillingS;
    }

    /**
     * 构造核算单（RFV2）
     */
    BusinInBillingS makeBusinInBillingSRFV2(BusinInReceivingS businInReceivingS) {
        //根据收货汇总id，确认是否存在核算单
        BusinInBillingS businInBillingS = iBusinInBillingSService.getOne(new LambdaQueryWrapper<BusinInBillingS>().eq(BusinInBillingS::getUpperLineId, businInReceivingS.getId()).eq(BusinInBillingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()).eq(BusinInBillingS::getIsDel, IsDelEnum.NORMAL.getValue()));
        // Same lookup-or-create rule as makeBusinInBillingS: one non-draft billing header per
        // receiving header.
        if (businInBillingS == null) {
            businInBillingS = BeanUtil.toBean(businInReceivingS, BusinInBillingS.class);
            businInBillingS.setId(null);
            businInBillingS.setUpperLineId(businInReceivingS.getId()).setUpperOrderNo(businInReceivingS.getOrderNo());
            businInBillingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
            businInBillingS.setCreateTime(null);
            businInBillingS.setUpdateTime(null);
            businInBillingS.setCreateBy(null);
            businInBillingS.setUpdateBy(null);
            //保存订单
            iBusinInBillingSService.save(businInBillingS);
        }
        return businInBillingS;
    }

    /**
     * 根据收货明细对象构造待核算明细对象
     */
    BusinInBillingD makeBusinInBillingD(BusinInBillingS businInBillingS, BusinInReceivingD businInReceivingD, BaseGoods baseGoods, BusinInReceivingDetailTransBo businInReceivingDetailTransBo) {
        //根据收货明细行数据实例化待核算行
        BusinInBillingD businInBillingD = BeanUtil.toBean(businInReceivingD, BusinInBillingD.class);
        // Each call saves a new billing line, so a receiving line confirmed in several PDA steps
        // gets one billing line per step.
        businInBillingD.setId(null);
        businInBillingD.setCreateTime(null);
        businInBillingD.setUpdateTime(null);
        businInBillingD.setCreateBy(null);
        businInBillingD.setUpdateBy(null);
        businInBillingD.setSId(businInBillingS.getId());
        // Planned quantities on the billing line are what the PDA entered, not what was ordered;
        // actual quantities start at zero.
        businInBillingD.setQty(businInReceivingDetailTransBo.getActualQty());
        businInBillingD.setCaseQty(businInReceivingDetailTransBo.getActualCaseQty());
        businInBillingD.setPieceQty(businInReceivingDetailTransBo.getActualPieceQty());

        businInBillingD.setActualQty(BigDecimal.ZERO);
        businInBillingD.setActualCaseQty(BigDecimal.ZERO);
        businInBillingD.setActualPieceQty(BigDecimal.ZERO);

        //批次号
        businInBillingD.setBatchNo(businInReceivingDetailTransBo.getBatchNo());
        // getBatchV2 resolves a batch from number, dates, branch, goods and consignor; only its id
        // is kept on the line.
        SysBatch sysBatch = iBusinInReceivingDService.getBatchV2(businInReceivingDetailTransBo.getBatchNo(), businInReceivingDetailTransBo.getProductionDate(), businInReceivingDetailTransBo.getExpiredDate(), SecurityUtils.getCurrentBranchId(), baseGoods.getId(), businInReceivingD.getConsignorId());
        businInBillingD.setBatchId(sysBatch.getId());
        businInBillingD.setProductionDate(businInReceivingDetailTransBo.getProductionDate());
        businInBillingD.setExpiredDate(businInReceivingDetailTransBo.getExpiredDate());
        //仓库
        businInBillingD.setStorageId(businInReceivingDetailTransBo.getStorageId());
        //核算状态
        businInBillingD.setBillingStatus(businInReceivingDetailTransBo.getBillingStatus());
        // The PDA reason is taken only for unqualified or rejected results.
        if (BillingResultEnum.UNQUALIFIED.getValue().equals(businInReceivingDetailTransBo.getBillingStatus()) || BillingResultEnum.REJECTION.getValue().equals(businInReceivingDetailTransBo.getBillingStatus())) {
            businInBillingD.setReason(businInReceivingDetailTransBo.getReason());
        }

        businInBillingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
        businInBillingD.setUpperOrderNo(businInReceivingD.getOrderNo());
        businInBillingD.setUpperLineId(businInReceivingD.getId());

        // Billing user and date record who confirmed the line and when.
        businInBillingD.setBillingUser(SecurityUtils.getUsername());
        businInBillingD.setBillingDate(new Date());

        //保存待核算明细
        iBusinInBillingDService.save(businInBillingD);

        // Saved before returning, so its generated id can serve as upper line id for the shelving
        // line and as line id in a rejection record.
        return businInBillingD;
    }

    /**
     * Same as makeBusinInBillingD, except that the PDA reason is taken only for unqualified
     * results and the container id is stored on the line.
     */
    BusinInBillingD makeBusinInBillingDRFV2(BusinInBillingS businInBillingS, BusinInReceivingD businInReceivingD, BaseGoods baseGoods, BusinInReceivingDetailTransBo businInReceivingDetailTransBo, BaseContainer baseContainer) {
        //根据收货明细行数据实例化待核算行
        BusinInBillingD businInBillingD = BeanUtil.toBean(businInReceivingD, BusinInBillingD.class);
        businInBillingD.setId(null);
        businInBillingD.setCreateTime(null);
        businInBillingD.setUpdateTime(null);
        businInBillingD.setCreateBy(null);
        businInBillingD.setUpdateBy(null);
        businInBillingD.setSId(businInBillingS.getId());
        businInBillingD.setQty(businInReceivingDetailTransBo.getActualQty());
        businInBillingD.setCaseQty(businInReceivingDetailTransBo.getActualCaseQty());
        businInBillingD.setPieceQty(businInReceivingDetailTransBo.getActualPieceQty());

        businInBillingD.setActualQty(BigDecimal.ZERO);
        businInBillingD.setActualCaseQty(BigDecimal.ZERO);
        businInBillingD.setActualPieceQty(BigDecimal.ZERO);

        //批次号
        businInBillingD.setBatchNo(businInReceivingDetailTransBo.getBatchNo());
        SysBatch sysBatch = iBusinInReceivingDService.getBatchV2(businInReceivingDetailTransBo.getBatchNo(), businInReceivingDetailTransBo.getProductionDate(), businInReceivingDetailTransBo.getExpiredDate(), SecurityUtils.getCurrentBranchId(), baseGoods.getId(), businInReceivingD.getConsignorId());
        businInBillingD.setBatchId(sysBatch.getId());
        businInBillingD.setProductionDate(businInReceivingDetailTransBo.getProductionDate());
        businInBillingD.setExpiredDate(businInReceivingDetailTransBo.getExpiredDate());
        //仓库
        businInBillingD.setStorageId(businInReceivingDetailTransBo.getStorageId());
        //核算状态
        businInBillingD.setBillingStatus(businInReceivingDetailTransBo.getBillingStatus());
        if (BillingResultEnum.UNQUALIFIED.getValue().equals(businInReceivingDetailTransBo.getBillingStatus())) {
            businInBillingD.setReason(businInReceivingDetailTransBo.getReason());
        }

        businInBillingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
        //箱号信息
        businInBillingD.setContainerId(baseContainer.getId());
        businInBillingD.setUpperOrderNo(businInReceivingD.getOrderNo());
        businInBillingD.setUpperLineId(businInReceivingD.getId());

        businInBillingD.setBillingUser(SecurityUtils.getUsername());
        businInBillingD.setBillingDate(new Date());

        //保存待核算明细
        iBusinInBillingDService.save(businInBillingD);

        return businInBillingD;
    }

    /**
     * Unlike setBusinSpotCheckRecord, the case count to check comes from the caller and the record
     * is saved as non-draft. Pieces checked equal the line's pieces, so 2 check cases at 12 per
     * case plus 5 pieces give a check quantity of 29.
     */
    public BusinSpotCheckRecord makeBusinSpotCheckRecord(BusinInBillingD businInBillingD, BusinInBillingS businInBillingS, BigDecimal checkCaseQty, BigDecimal checkPieceQty, BigDecimal packageQty) {
        //创建抽检记录对象
        BusinSpotCheckRecord businSpotCheckRecord = BeanUtil.toBean(businInBillingD, BusinSpotCheckRecord.class);
        businSpotCheckRecord.setId(null);
        businSpotCheckRecord.setUpperLineId(businInBillingD.getId());
        businSpotCheckRecord.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
        businSpotCheckRecord.setOrderDate(businInBillingS.getOrderDate());
        businSpotCheckRecord.setCreateTime(null);
        businSpotCheckRecord.setUpdateTime(null);
        businSpotCheckRecord.setCreateBy(null);
        businSpotCheckRecord.setUpdateBy(null);
        businSpotCheckRecord.setCheckCaseQty(checkCaseQty);
        businSpotCheckRecord.setCheckPieceQty(businSpotCheckRecord.getPieceQty());
        businSpotCheckRecord.setSourceOrderNo(businInBillingS.getOrderNo());
        businSpotCheckRecord.setCheckQuantity(checkCaseQty.multiply(packageQty).add(businSpotCheckRecord.getPieceQty()));

        iBusinSpotCheckRecordService.save(businSpotCheckRecord);
        return businSpotCheckRecord;
    }


    /**
     * 初始化入库上架汇总
     */
    BusinInShelfS makeBusinInShelfS(BusinInBillingS businInBillingS) {
        //查询是否有上架汇总
        LambdaQueryWrapper<BusinInShelfS> wrapper = new LambdaQueryWrapper<BusinInShelfS>().eq(BusinInShelfS::getUpperLineId, businInBillingS.getId());
        // One shelving header per billing header: getOne with true throws if several match, and a
        // missing one is created from the billing header.
        BusinInShelfS businInShelfS = iBusinInShelfSService.getOne(wrapper, true);
        if (businInShelfS == null) {
            businInShelfS = BeanUtil.toBean(businInBillingS, BusinInShelfS.class);
            businInShelfS.setId(null);
            businInShelfS.setUpperLineId(businInBillingS.getId());
            businInShelfS.setUpperOrderNo(businInBillingS.getOrderNo());
            businInShelfS.setCreateTime(null);
            businInShelfS.setUpdateTime(null);
            businInShelfS.setCreateBy(null);
            businInShelfS.setUpdateBy(null);

            //保存上架订单汇总
            iBusinInShelfSService.save(businInShelfS);
        }
        return businInShelfS;
    }


    /**
     * 上架订单明细，未分配到货位时返回null
     */
    BusinInShelfD makeBusinInShelfD(BusinInBillingD businInBillingD, BaseGoods baseGoods, BusinInShelfS businInShelfS) {
        //初始化入库上架订单（待上架的货根据货位分配规则指定货位）
        BusinInShelfD businInShelfD = BeanUtil.toBean(businInBillingD, BusinInShelfD.class);
        businInShelfD.setId(null);
        // Only a qualified result gives qualified stock; unqualified and any other result give
        // unqualified stock.
        if (businInBillingD.getBillingStatus().equals(BillingResultEnum.QUALIFIED.getValue())) {
            businInShelfD.setStockStatus(StockLotStatusEnum.QUALIFIED.getValue());
        } else {
            businInShelfD.setStockStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
        }

        // longValue drops any fraction of the package size.
        businInShelfD.setPackageQty(baseGoods.getPackageQty().longValue());
        businInShelfD.setUpperOrderNo(businInBillingD.getOrderNo());
        businInShelfD.setUpperLineId(businInBillingD.getId());
        businInShelfD.setCreateTime(new Date());
        businInShelfD.setUpdateTime(new Date());
        businInShelfD.setCreateBy(businInBillingD.getCreateBy());
        businInShelfD.setUpdateBy(businInBillingD.getUpdateBy());
        businInShelfD.setSId(businInShelfS.getId());
        //质检状态
        businInShelfD.setQualityStatus(businInBillingD.getQualityStatus());

        // The shelving line is filled in before asking for locations because the recommendation
        // receives it, together with the goods, as input.
        List<Long> locationsIds = baseLocationService.queryRecommendLocations(true, "", businInShelfD, baseGoods);
        log.info("物料：{} 分配的货位 ={}", baseGoods.getGoodName(), locationsIds);
        if (!locationsIds.isEmpty()) {
            // The first recommended location becomes both the planned and the actual location.
            businInShelfD.setLocationId(locationsIds.get(0)).setActualLocationId(locationsIds.get(0));
            // The waybill number is the current epoch time in milliseconds, as text.
            businInShelfD.setWaybillNo(String.valueOf(System.currentTimeMillis()));
            // Stock is pre-occupied on that location before the shelving line is inserted; the
            // line is saved only on this path.
            stockLotService.preOccupiedStock(locationsIds.get(0), businInShelfD, true);
            //保存 入库上架订单明细
            iBusinInShelfDService.save(businInShelfD);

            return businInShelfD;
        }
        // An empty recommendation saves nothing and returns null, which confirmBilling turns into
        // a rollback.
        return null;
    }

    public void saveBusinRejectionRecord(BusinInBillingD businInBillingD) {
        //1、汇总对象
        BusinInBillingS businInBillingS = iBusinInBillingSService.getById(businInBillingD.getSId());

        //2、拒收对象构建
        BusinRejectionRecord businRejectionRecord = new BusinRejectionRecord();
        businRejectionRecord.setId(null);
        businRejectionRecord.setGoodId(businInBillingD.getGoodId());
        businRejectionRecord.setOrderNo(businInBillingD.getOrderNo());
        businRejectionRecord.setLineId(businInBillingD.getId());
        businRejectionRecord.setConsignorId(businInBillingD.getConsignorId());
        businRejectionRecord.setDeptId(businInBillingS.getDeptId());
        businRejectionRecord.setQty(businInBillingD.getQty());//记录待核算数量为实际拒收数量
        businRejectionRecord.setCaseQty(businInBillingD.getCaseQty());
        businRejectionRecord.setPieceQty(businInBillingD.getPieceQty());
        businRejectionRecord.setReason(businInBillingD.getReason());
        businRejectionRecord.setReceivingUser(SecurityUtils.getUsername());
        businRejectionRecord.setReceivingDate(new Date());
        businRejectionRecord.setLineStatus(businInBillingD.getLineStatus());
        businRejectionRecord.setBranchId(businInBillingD.getBranchId());
        businRejectionRecord.setCreateTime(null);
        businRejectionRecord.setUpdateTime(null);
        businRejectionRecord.setCreateBy(null);
        businRejectionRecord.setUpdateBy(null);

        //3、更新收货明细异常标签、拒收量
        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
        // A missing receiving line or order line throws, discarding everything confirmBilling
        // wrote before this call.
        if (businInReceivingD == null) {
            throw new RuntimeException("收货明细缺失!");
        }
        businInReceivingD.setIsAbnormal(IsAbnormalEnum.ABNORMAL.getValue());
        // Raising the difference quantity removes the rejected amount from what
        // takenReceivingToBilling later extracts, e.g. 100 ordered, 10 rejected and 40 received
        // leaves 50.
        businInReceivingD.setDiffQty(businInReceivingD.getDiffQty().add(businInBillingD.getQty()));

        //4、更新订单明细实收量及状态
        BusinInOrderD businInOrderD = iBusinInOrderDService.getById(businInReceivingD.getUpperLineId());
        if (businInOrderD == null) {
            throw new RuntimeException("订单明细缺失!");
        }

        BusinInOrderS businInOrderS = iBusinInOrderSService.getById(businInOrderD.getSId());
        // The order line's actual quantity drops by the rejected quantity only when the result
        // stays non-negative: 10 minus 4 gives 6, while 10 minus 12 leaves 10 unchanged.
        BigDecimal qty = businInOrderD.getActualQty().subtract(businInBillingD.getQty());
        if (qty.signum() >= 0) {
            businInOrderD.setActualQty(qty);
        }
        // If either the order line or its header was finished, both are set back to
        // TAKE_PART_GOODS.
        if (OderDStatusEnum.ORDER_FINISHED.getValue().equals(businInOrderD.getLineStatus()) || OderSStatusEnum.ORDER_FINISHED.getValue().equals(businInOrderS.getOrderStatus())) {
            businInOrderD.setLineStatus(OderDStatusEnum.TAKE_PART_GOODS.getValue());
            businInOrderS.setOrderStatus(OderSStatusEnum.TAKE_PART_GOODS.getValue());
        }
        iBusinInOrderSService.updateById(businInOrderS);
        iBusinInOrderDService.updateById(businInOrderD);
        iBusinRejectionRecordService.save(businRejectionRecord);
        //5、删除待核算行
        iBusinInBillingDService.removeById(businInBillingD);
        iBusinInReceivingDService.updateById(businInReceivingD);

    }


}
