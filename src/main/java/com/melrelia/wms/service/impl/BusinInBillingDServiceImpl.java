/*
 * Handles the acceptance lines of inbound receipts, which record how much of each received item
 * was checked. It can split one line into several, turn lines into pending abnormity records or
 * rejection records, and confirm a batch of lines into shelf tasks. Data flows from receiving
 * details (each billing line's upperLineId) into billing lines, and from confirmed billing lines
 * into one shelf header and its shelf details, with recommended locations and pre-occupied stock.
 * Each path writes the receiving detail quantities back: accepted amounts go to actualQty, and
 * amounts moved to abnormity or rejection go to diffQty. The deprecated confirm variant also posts
 * inbound and merge-box outbound tasks to an external WCS over HTTP.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.NumberUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.system.service.ISysParameterService;
import com.melrelia.wms.bo.BusinInBillingDEditBo;
import com.melrelia.wms.bo.BusinInBillingDQueryBo;
import com.melrelia.wms.bo.QueryBillingDetailBo;
import com.melrelia.wms.bo.WcsReserveInTaskBo;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.constants.ParameterConstants;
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
import com.melrelia.wms.domain.BusinRejectionRecord;
import com.melrelia.wms.domain.BusinSpotCheckRecord;
import com.melrelia.wms.enums.AbnormalHandleStatusEnum;
import com.melrelia.wms.enums.AbnormalNodeEnum;
import com.melrelia.wms.enums.BillingResultEnum;
import com.melrelia.wms.enums.BillingStatusEnum;
import com.melrelia.wms.enums.ContainerStausEnum;
import com.melrelia.wms.enums.DictTypeEnum;
import com.melrelia.wms.enums.IsAbnormalEnum;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.enums.IsMergeEnum;
import com.melrelia.wms.enums.OderDStatusEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.ReceivingDoneStatusEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.mapper.BusinInBillingDMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBasePackageService;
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
import com.melrelia.wms.service.IBusinRejectionRecordService;
import com.melrelia.wms.service.IBusinSpotCheckRecordService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.vo.BusinInBillingDVo;
import com.melrelia.wms.vo.QueryBillingDetailVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Extends the MyBatis-Plus ServiceImpl, so getById, list, save, updateBatchById, removeByIds and
 * baseMapper all act on the BusinInBillingD table through BusinInBillingDMapper.
 */
@Service
public class BusinInBillingDServiceImpl extends ServiceImpl<BusinInBillingDMapper, BusinInBillingD> implements IBusinInBillingDService {

    private final static Logger log = LoggerFactory.getLogger(BusinInBillingDServiceImpl.class);
    @Autowired
    @Lazy
    private IBusinInAbnormityService iBusinInAbnormityService;
    @Autowired
    @Lazy
    private IBusinInReceivingDService iBusinInReceivingDService;
    @Autowired
    private IStockLotService stockLotService;
    @Autowired
    @Lazy
    private IBusinInReceivingSService iBusinInReceivingSService;
    @Autowired
    private IBusinInShelfSService iBusinInShelfSService;
    @Autowired
    private IBusinInShelfDService iBusinInShelfDService;
    @Autowired
    @Lazy
    private IBusinInBillingSService iBusinInBillingSService;
    @Autowired
    private IBaseGoodsService iBaseGoodsService;
    @Autowired
    private IBusinSpotCheckRecordService iBusinSpotCheckRecordService;
    @Autowired
    private IBaseLocationService baseLocationService;
    @Autowired
    private IBaseStorageService iBaseStorageService;
    @Autowired
    private IBusinInOrderSService iBusinInOrderSService;
    @Autowired
    private ISysDictDataService sysDictDataService;
    @Autowired
    private WMSUnirestClient wmsUnirestClient;
    @Autowired
    private IBusinInOrderDService iBusinInOrderDService;
    @Autowired
    private ISysBatchService sysBatchService;
    /**
     * The same mapper type as baseMapper, injected again; it is used for the custom queries
     * getBillingDById and queryBillingDetail.
     */
    @Autowired
    private BusinInBillingDMapper businInBillingDMapper;
    @Autowired
    private ISysParameterService sysParameterService;
    @Autowired
    private IBaseAreaService iBaseAreaService;
    @Autowired
    private IBusinRejectionRecordService iBusinRejectionRecordService;
    @Autowired
    private IBasePackageService iBasePackageService;
    @Autowired
    private IBaseContainerService iBaseContainerService;

    /**
     * 按总单Id查询
     *
     * @param bo 查询条件(总单Id)
     * @return 草稿且正常的验收明细列表
     */
    @Override
    public List<BusinInBillingD> queryBillingD(BusinInBillingDQueryBo bo) {
        // All three conditions are ANDed: lines of the given header that are still drafts and not
        // flagged abnormal. selectList returns an empty list when nothing matches.
        LambdaQueryWrapper<BusinInBillingD> wrapper = new LambdaQueryWrapper<BusinInBillingD>()
                .eq(BusinInBillingD::getSId, bo.getSid())
                .eq(BusinInBillingD::getIsDraft, IsDraftEnum.DRAFT.getValue())
                .eq(BusinInBillingD::getIsAbnormal, IsAbnormalEnum.NORMAL.getValue());
        return baseMapper.selectList(wrapper);
    }

    /**
     * For each edit bo, a shelf detail is copied from its same-named properties and inserted. The
     * copy's id is nulled first so the insert generates a new key instead of reusing the billing
     * line id. After the insert, the billing line with the bo's id is deleted. The method has no
     * transaction annotation of its own.
     */
    public void saveBusinInShelfD(List<BusinInBillingDEditBo> listBo) {
        for (BusinInBillingDEditBo bo : listBo) {
            BusinInShelfD businInShelfD = BeanUtil.toBean(bo, BusinInShelfD.class);
            businInShelfD.setId(null);
            iBusinInShelfDService.save(businInShelfD);
            removeById(bo.getId());
        }
    }

    /**
     * The list must hold exactly one bo with a positive id: that is the original line, updated in
     * place. Every other bo becomes a new line copied from it. Example: the original has qty 100,
     * actualQty 20 and diffQty 0, so 80 is available, and the bos together must add up to exactly
     * 80.
     */
    @Override
    @Transactional
    public Result<List<BusinInBillingDVo>> billingDSplit(List<BusinInBillingDEditBo> listBo) {
        //判断数据的数量
        List<BusinInBillingDEditBo> listTemp = listBo.stream().filter(s -> s.getId() != null && s.getId() > 0)
                .collect(Collectors.toList());
        // Covers both the case with no original line and the case with more than one bo carrying
        // an id.
        if (listTemp.size() != 1) {
            log.info("拆分的初始商品只能有一条 listBo = {}", listBo);
            return Result.err().msg("拆分的初始商品只能有一条！");
        }
        Long tempId = listTemp.get(0).getId();
        //判断商品是否为空
        BusinInBillingD businInBillingD = this.getById(tempId);
        if (businInBillingD == null) {
            return Result.err().msg("商品数据为空");
        }
        //查询验收单信息
        BusinInBillingS billingS = iBusinInBillingSService.getById(businInBillingD.getSId());
        if (billingS == null) {
            return Result.err().msg("总单不存在");
        }
        //查询商品信息
        BaseGoods goods = iBaseGoodsService.getById(businInBillingD.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品异常");
        }
        //判断是否整散分开
        boolean split = goods.getStorageClassify().equals(StorageClassifyEnum.WHOLE_BULK.getValue());
        BigDecimal totalQty = BigDecimal.ZERO;
        for (BusinInBillingDEditBo bo : listBo) {
            if (!split) {
                if (bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                    return Result.err().msg("整散分开不能都有数量，第" + (listBo.indexOf(bo) + 1) + "条异常");
                }
            }
            //计算商品总数量
            bo.setQty(bo.getPieceQty().add(bo.getCaseQty().multiply(goods.getPackageQty())));
            totalQty = totalQty.add(bo.getQty());
        }
        //判断可用数量是否和实际数量一致
        BigDecimal ableQty = businInBillingD.getQty().subtract(businInBillingD.getActualQty()).subtract(businInBillingD.getDiffQty());
        // Uses compareTo, not equals, so values that differ only in scale, such as 80 and 80.00,
        // count as equal. Any surplus or shortfall rejects the whole split before anything is
        // written.
        if (ableQty.compareTo(totalQty) != 0) {
            return Result.err().msg("总数量和可使用数量必须一致");
        }
        //获取抽检比例
        String key = sysParameterService.selectConfigByKey("case_check_ratio");
        BigDecimal checkRatio = ParameterConstants.ParameterCheckRatio.checkRatio;
        if (StringUtils.isNotBlank(key) && NumberUtil.isNumber(key)) {
            checkRatio = new BigDecimal(key);
        }


        List<Long> ids = new ArrayList<>();
        for (BusinInBillingDEditBo bo : listBo) {
            // The original line takes the new quantities, status and reason. Spot-check records
            // linked to it by upperLineId are then updated from a copy of the updated line and
            // marked non-draft, so their quantities follow the split.
            if (bo.getId() != null && bo.getId() > 0) {
                //初始的数据直接修改,并更新对应的抽检明细
                businInBillingD.setQty(bo.getQty());
                businInBillingD.setCaseQty(bo.getCaseQty());
                businInBillingD.setPieceQty(bo.getPieceQty());
                businInBillingD.setBillingStatus(bo.getBillingStatus());
                businInBillingD.setReason(bo.getReason());
                this.updateById(businInBillingD);
                ids.add(bo.getId());
                BusinSpotCheckRecord spotCheck = BeanUtil.toBean(businInBillingD, BusinSpotCheckRecord.class);
                spotCheck.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                spotCheck.setUpperLineId(businInBillingD.getId());
                LambdaQueryWrapper<BusinSpotCheckRecord> wrapper2 = new LambdaQueryWrapper<BusinSpotCheckRecord>().eq(BusinSpotCheckRecord::getUpperLineId, businInBillingD.getId());
                iBusinSpotCheckRecordService.update(spotCheck, wrapper2);

            } else {
                //否则是新增验收明细及抽检明细
                BusinInBillingD target = new BusinInBillingD();
                // The new part starts as a full property copy of the original line (header, goods,
                // batch and so on). Id, quantities, status, reason, timestamps and updateBy are
                // then overridden.
                BeanUtils.copyProperties(businInBillingD, target);
                target.setId(null);
                // The mapper is queried with the header id. Only a positive result replaces the
                // lineId copied from the original line.
                Long lineId = businInBillingDMapper.getBillingDById(target.getSId());
                if (lineId > 0) {
                    target.setLineId(lineId);
                }
                target.setCaseQty(bo.getCaseQty());
                target.setPieceQty(bo.getPieceQty());
                target.setQty(bo.getQty());
                target.setBillingStatus(bo.getBillingStatus());
                target.setReason(bo.getReason());
                target.setCreateTime(new Date());
                target.setUpdateTime(new Date());
                target.setUpdateBy("拆分生成");
                // After save, MyBatis-Plus fills the generated id into target, which is why
                // target.getId() can be collected right after.
                this.save(target);
                ids.add(target.getId());
                //新增抽检记录
                BusinSpotCheckRecord spotCheck = iBusinInReceivingSService.setBusinSpotCheckRecord(checkRatio, target, billingS, goods.getPackageQty());
                spotCheck.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
                iBusinSpotCheckRecordService.save(spotCheck);
            }
        }
        // Returns views of every line touched by the split: the original and the new parts.
        List<BusinInBillingDVo> list = iBusinInBillingSService.pageBillingDByIds(ids);
        return Result.ok().data(list);
    }

    /**
     * The listed billing lines become pending abnormity records at the RECEIVING node and are then
     * deleted. Their quantities are added to the diffQty of their receiving details, and those
     * details are flagged abnormal. Validation runs first, and nothing is written unless it
     * passes.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> billingToAdnormalByIds(ValidList<Long> ids) {
        //1、根据Ids查询到所有验收明细，
        // 2、根据验收明细中的upper_line_id查询到所有的收货明细SET receive_ids,由receive_ids查询出所有未处理的异常，应该为0，
        // 3、准备2个list,一个放生成的异常，一个放需要update的收货明细：
        // [1] 遍历验收明细，将对象转为异常，加入Obj1中；
        // [2] 遍历验收明细，根据upper_line_id查询收货明细放入Obj_T,并将验收数量累加到该收货明细的差异数量
        // [3] update收货明细的is_abnormal为true;
        // 4 统一插入异常，删除验收明细，update收货明细
        //查询验收明细
        List<BusinInBillingD> listD = listByIds(ids);
        //根据验收明细查询到总单数据
        List<Long> listS = listD.stream().map(s -> s.getSId()).distinct().collect(Collectors.toList());
        //根据id查询所有的收货明细
        List<Long> receiveDIds = listD.stream().map(s -> s.getUpperLineId()).distinct().collect(Collectors.toList());
        //查询有没有未处理的异常明细
        List<BusinInAbnormity> list = iBusinInAbnormityService.getBusinInAbnormityList(receiveDIds, AbnormalHandleStatusEnum.TO_HANDLE.getValue());
        //判断数据合法性
        Result result = this.validateBillingToAdnormalByIds(ids, listD, receiveDIds, list);
        // Any failed validation is returned unchanged to the caller.
        if (!Result.isOk(result)) {
            return result;
        }

        //处理并生成异常单
        List<BusinInAbnormity> listAbnormity = new ArrayList<>();
        // Caches receiving details by id, so several billing lines under the same receiving detail
        // add into one object that is updated once. Example: lines of 10 and 5 on a detail with
        // diffQty 0 leave it at 15.
        Map<Long, BusinInReceivingD> map = new HashMap<>();
        // Validation guarantees at least one line, so get(0) is safe here. Order date and company
        // for every record come from the first line's header.
        BusinInBillingS businInBillingS = iBusinInBillingSService.getById(listD.get(0).getSId());
        for (BusinInBillingD businInBillingD : listD) {
            //生成异常单
            BusinInAbnormity businInAbnormity = BeanUtil.toBean(businInBillingD, BusinInAbnormity.class);
            businInAbnormity.setId(null);
            businInAbnormity.setOrderDate(businInBillingS.getOrderDate());
            businInAbnormity.setCompanyId(businInBillingS.getCompanyId());
            businInAbnormity.setAbnormityNode(AbnormalNodeEnum.RECEIVING.getValue());
            businInAbnormity.setAbnormityHandleStatus(AbnormalHandleStatusEnum.TO_HANDLE.getValue());
            // The handled* fields start equal to the original quantities, batch and dates, ready
            // to be edited when the abnormity is processed.
            businInAbnormity.setHandledCaseQty(businInAbnormity.getCaseQty());
            businInAbnormity.setHandledPieceQty(businInAbnormity.getPieceQty());
            businInAbnormity.setHandledBatchNo(businInAbnormity.getBatchNo());
            businInAbnormity.setHandledBatchId(businInAbnormity.getBatchId());
            businInAbnormity.setHandledProductionDate(businInAbnormity.getProductionDate());
            businInAbnormity.setHandledExpiredDate(businInAbnormity.getExpiredDate());
            businInAbnormity.setHandledQty(businInAbnormity.getQty());
            //清空BaseEntity的信息
            businInAbnormity.setCreateTime(null);
            businInAbnormity.setUpdateTime(null);
            businInAbnormity.setCreateBy(null);
            businInAbnormity.setUpdateBy(null);
            listAbnormity.add(businInAbnormity);
            //处理收货明细
            BusinInReceivingD businInReceivingD = map.get(businInBillingD.getUpperLineId());
            if (businInReceivingD == null) {
                businInReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
                if (businInReceivingD == null) {
                    // Nothing has been written yet at this point, because all inserts, deletes and
                    // updates happen after the loop.
                    return Result.err().msg("收货明细缺失!");
                }
                // The abnormal flag is set only on the first fetch. Later lines reuse the cached
                // object, which already carries it.
                businInReceivingD.setIsAbnormal(IsAbnormalEnum.ABNORMAL.getValue());
            }
            businInReceivingD.setDiffQty(businInReceivingD.getDiffQty().add(businInBillingD.getQty()));
            map.put(businInBillingD.getUpperLineId(), businInReceivingD);
        }
        //保存异常单
        iBusinInAbnormityService.saveBatch(listAbnormity);
        //删除验收明细
        this.removeByIds(ids);
        //更新收货明细
        iBusinInReceivingDService.updateBatchById(map.values());
        return Result.ok();
    }

    /**
     * Here ids.get(0) is read as a receiving detail id, and every billing line whose upperLineId
     * matches it is converted, at the BILLING node instead of RECEIVING. Validation compares the
     * number of ids passed with the number of billing lines found, so the call only proceeds when
     * these counts match.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> billingToAdnormalByIdsFL(ValidList<Long> ids) {
        // An empty id list is rejected before any lookup.
        if (ids.size() <= 0) {
            return Result.err("没有此单号");
        }
        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getOne(new LambdaQueryWrapper<BusinInReceivingD>().eq(BusinInReceivingD::getId, ids.get(0)));
        //查询验收明细
        List<BusinInBillingD> listD = baseMapper.selectList(new LambdaQueryWrapper<BusinInBillingD>().eq(BusinInBillingD::getUpperLineId, businInReceivingD.getId()));
        //根据验收明细查询到总单数据
        List<Long> listS = listD.stream().map(s -> s.getSId()).distinct().collect(Collectors.toList());
        //根据id查询所有的收货明细
        List<Long> receiveDIds = listD.stream().map(s -> s.getUpperLineId()).distinct().collect(Collectors.toList());
        //查询有没有未处理的异常明细
        List<BusinInAbnormity> list = iBusinInAbnormityService.getBusinInAbnormityList(receiveDIds, AbnormalHandleStatusEnum.TO_HANDLE.getValue());
        //判断数据合法性
        Result result = this.validateBillingToAdnormalByIds(ids, listD, receiveDIds, list);
        if (!Result.isOk(result)) {
            return result;
        }

        //处理并生成异常单
        List<BusinInAbnormity> listAbnormity = new ArrayList<>();
        Map<Long, BusinInReceivingD> map = new HashMap<>();
        // As in the by-ids variant, header data for all records comes from the first line found.
        BusinInBillingS businInBillingS = iBusinInBillingSService.getById(listD.get(0).getSId());
        for (BusinInBillingD businInBillingD : listD) {
            //生成异常单
            BusinInAbnormity businInAbnormity = cn.hutool.core.bean.BeanUtil.toBean(businInBillingD, BusinInAbnormity.class);
            businInAbnormity.setId(null);
            businInAbnormity.setOrderDate(businInBillingS.getOrderDate());
            businInAbnormity.setCompanyId(businInBillingS.getCompanyId());
            businInAbnormity.setAbnormityNode(AbnormalNodeEnum.BILLING.getValue());
            businInAbnormity.setAbnormityHandleStatus(AbnormalHandleStatusEnum.TO_HANDLE.getValue());
            businInAbnormity.setUpperLineId(businInAbnormity.getUpperLineId());
            businInAbnormity.setHandledCaseQty(businInAbnormity.getCaseQty());
            businInAbnormity.setHandledPieceQty(businInAbnormity.getPieceQty());
            businInAbnormity.setHandledBatchNo(businInAbnormity.getBatchNo());
            businInAbnormity.setHandledBatchId(businInAbnormity.getBatchId());
            businInAbnormity.setHandledProductionDate(businInAbnormity.getProductionDate());
            businInAbnormity.setHandledExpiredDate(businInAbnormity.getExpiredDate());
            businInAbnormity.setHandledQty(businInAbnormity.getQty());
            //清空BaseEntity的信息
            businInAbnormity.setCreateTime(null);
            businInAbnormity.setUpdateTime(null);
            businInAbnormity.setCreateBy(null);
            businInAbnormity.setUpdateBy(null);
            listAbnormity.add(businInAbnormity);
            //处理收货明细
            BusinInReceivingD receivingDetail = map.get(businInBillingD.getUpperLineId());
            if (receivingDetail == null) {
                receivingDetail = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
                if (receivingDetail == null) {
                    return Result.err().msg("收货明细缺失!");
                }
                receivingDetail.setIsAbnormal(IsAbnormalEnum.ABNORMAL.getValue());
            }
            receivingDetail.setDiffQty(receivingDetail.getDiffQty().add(businInBillingD.getQty()));
            map.put(businInBillingD.getUpperLineId(), receivingDetail);
        }
        //保存异常单
        iBusinInAbnormityService.saveBatch(listAbnormity);
        // Deletes by the ids of the billing lines actually found, not by the ids that were passed
        // in.
        List<Long> idS = listD.stream().map(s -> s.getId()).distinct().collect(Collectors.toList());
        //删除验收明细
        this.removeByIds(idS);
        //更新收货明细
        iBusinInReceivingDService.updateBatchById(map.values());
        return Result.ok();
    }


    /**
     * Follows the same conversion as billingToAdnormalByIds, with records at the RECEIVING node.
     * It runs no validation step before converting and deleting the lines.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> billingToAdnormalByIdsRFV2(ValidList<Long> ids) {
        //查询验收明细
        List<BusinInBillingD> listD = listByIds(ids);
        //根据验收明细查询到总单数据
        List<Long> listS = listD.stream().map(s -> s.getSId()).distinct().collect(Collectors.toList());
        //根据id查询所有的收货明细
        List<Long> receiveDIds = listD.stream().map(s -> s.getUpperLineId()).distinct().collect(Collectors.toList());
        //查询有没有未处理的异常明细
        List<BusinInAbnormity> list = iBusinInAbnormityService.getBusinInAbnormityList(receiveDIds, AbnormalHandleStatusEnum.TO_HANDLE.getValue());
        //处理并生成异常单
        List<BusinInAbnormity> listAbnormity = new ArrayList<>();
        Map<Long, BusinInReceivingD> map = new HashMap<>();
        // With an empty id list, listD is empty and get(0) throws.
        BusinInBillingS businInBillingS = iBusinInBillingSService.getById(listD.get(0).getSId());
        for (BusinInBillingD businInBillingD : listD) {
            //生成异常单
            BusinInAbnormity businInAbnormity = BeanUtil.toBean(businInBillingD, BusinInAbnormity.class);
            businInAbnormity.setId(null);
            businInAbnormity.setOrderDate(businInBillingS.getOrderDate());
            businInAbnormity.setCompanyId(businInBillingS.getCompanyId());
            businInAbnormity.setAbnormityNode(AbnormalNodeEnum.RECEIVING.getValue());
            businInAbnormity.setAbnormityHandleStatus(AbnormalHandleStatusEnum.TO_HANDLE.getValue());
            businInAbnormity.setHandledCaseQty(businInAbnormity.getCaseQty());
            businInAbnormity.setHandledPieceQty(businInAbnormity.getPieceQty());
            businInAbnormity.setHandledBatchNo(businInAbnormity.getBatchNo());
            businInAbnormity.setHandledBatchId(businInAbnormity.getBatchId());
            businInAbnormity.setHandledProductionDate(businInAbnormity.getProductionDate());
            businInAbnormity.setHandledExpiredDate(businInAbnormity.getExpiredDate());
            businInAbnormity.setHandledQty(businInAbnormity.getQty());
            //清空BaseEntity的信息
            businInAbnormity.setCreateTime(null);
            businInAbnormity.setUpdateTime(null);
            businInAbnormity.setCreateBy(null);
            businInAbnormity.setUpdateBy(null);
            listAbnormity.add(businInAbnormity);
            //处理收货明细
            BusinInReceivingD businInReceivingD = map.get(businInBillingD.getUpperLineId());
            if (businInReceivingD == null) {
                businInReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
                if (businInReceivingD == null) {
                    return Result.err().msg("收货明细缺失!");
                }
                businInReceivingD.setIsAbnormal(IsAbnormalEnum.ABNORMAL.getValue());
            }
            businInReceivingD.setDiffQty(businInReceivingD.getDiffQty().add(businInBillingD.getQty()));
            map.put(businInBillingD.getUpperLineId(), businInReceivingD);
        }
        //保存异常单
        iBusinInAbnormityService.saveBatch(listAbnormity);
        //删除验收明细
        this.removeByIds(ids);
        //更新收货明细
        iBusinInReceivingDService.updateBatchById(map.values());
        return Result.ok();
    }


    /**
     * Rejects one billing line in several steps. It builds a rejection record and flags the
     * receiving detail abnormal, adding the rejected quantity to its diffQty. It lowers the order
     * detail's actualQty, saves everything and deletes the billing line. Missing receiving or
     * order details throw a RuntimeException, so a transactional caller rolls back.
     */
    public void saveBusinRejectionRecord(BusinInBillingD businInBillingD) {
        //生成拒收记录
        BusinInBillingS businInBillingS = iBusinInBillingSService.getById(businInBillingD.getSId());
        BusinRejectionRecord businRejectionRecord = new BusinRejectionRecord();
        businRejectionRecord.setId(null);
        businRejectionRecord.setGoodId(businInBillingD.getGoodId());
        businRejectionRecord.setOrderNo(businInBillingD.getOrderNo());
        // The rejection record's lineId points at the billing line itself, not at the line's own
        // lineId.
        businRejectionRecord.setLineId(businInBillingD.getId());
        businRejectionRecord.setConsignorId(businInBillingD.getConsignorId());
        businRejectionRecord.setDeptId(businInBillingS.getDeptId());
        businRejectionRecord.setQty(businInBillingD.getQty());
        businRejectionRecord.setCaseQty(businInBillingD.getCaseQty());
        businRejectionRecord.setPieceQty(businInBillingD.getPieceQty());
        businRejectionRecord.setReason(businInBillingD.getReason());
        businRejectionRecord.setReceivingUser(SecurityUtils.getUsername());
        businRejectionRecord.setReceivingDate(new Date());
        businRejectionRecord.setLineStatus(businInBillingD.getLineStatus());
        businRejectionRecord.setBranchId(businInBillingD.getBranchId());
        //清空BaseEntity的信息
        businRejectionRecord.setCreateTime(null);
        businRejectionRecord.setUpdateTime(null);
        businRejectionRecord.setCreateBy(null);
        businRejectionRecord.setUpdateBy(null);
        //处理收货明细
        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
        if (businInReceivingD == null) {
            throw new RuntimeException("收货明细缺失!");
        }
        businInReceivingD.setIsAbnormal(IsAbnormalEnum.ABNORMAL.getValue());
        businInReceivingD.setDiffQty(businInReceivingD.getDiffQty().add(businInBillingD.getQty()));
        //扣减订单的实际数量
        BusinInOrderD businInOrderD = iBusinInOrderDService.getById(businInReceivingD.getUpperLineId());
        if (businInOrderD == null) {
            throw new RuntimeException("订单明细缺失!");
        }
        BusinInOrderS businInOrderS = iBusinInOrderSService.getById(businInOrderD.getSId());
        // The order quantity is reduced only when the result stays non-negative. Example:
        // actualQty 50 with 20 rejected becomes 30. With actualQty 10 and 20 rejected, the result
        // is -10, so the value stays at 10.
        BigDecimal qty = businInOrderD.getActualQty().subtract(businInBillingD.getQty());
        if (qty.signum() >= 0) {
            businInOrderD.setActualQty(qty);
        }
        // When either the order line or the order header is finished, both are moved back to
        // TAKE_PART_GOODS, because part of the goods is no longer accepted.
        if (OderDStatusEnum.ORDER_FINISHED.getValue().equals(businInOrderD.getLineStatus()) || OderSStatusEnum.ORDER_FINISHED.getValue().equals(businInOrderS.getOrderStatus())) {
            businInOrderD.setLineStatus(OderDStatusEnum.TAKE_PART_GOODS.getValue());
            businInOrderS.setOrderStatus(OderSStatusEnum.TAKE_PART_GOODS.getValue());
        }
        iBusinInOrderSService.updateById(businInOrderS);
        iBusinInOrderDService.updateById(businInOrderD);
        iBusinRejectionRecordService.save(businRejectionRecord);
        //删除验收明细
        this.removeById(businInBillingD);
        //更新收货明细
        iBusinInReceivingDService.updateById(businInReceivingD);
    }

    /**
     * Confirms all submitted lines of one billing header. Rejected lines become rejection records,
     * and every other line is checked, updated to TO_SHELF and turned into a shelf detail.
     * Receiving quantities are then checked and written, the header is finalised or merged, and
     * locations are assigned. Each line is checked and changed in memory first, and database
     * writes for accepted lines happen only after every check passes.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> confirmBilling(Long sid, List<BusinInBillingDEditBo> listBo) {

        // A quantity of exactly zero rejects the batch. A null quantity passes this check because
        // qty is recomputed from cases and pieces later.
        BusinInBillingDEditBo businInBillingDEditBo = listBo.stream().filter(l -> l.getQty() != null && l.getQty().compareTo(BigDecimal.ZERO) == 0).findFirst().orElse(null);
        if (businInBillingDEditBo != null) {
            return Result.err().msg("存在数量为0的商品！！！");
        }
        List<Long> spotIds = listBo.stream().map(s -> s.getId()).collect(Collectors.toList());
        List<BusinInBillingD> billingDList = queryListBySid(sid);
        //判断是否所有的收货明细均提交了
        if (billingDList.stream().filter(x -> x.getIsAbnormal().equals(IsAbnormalEnum.NORMAL.getValue())).count() != listBo.stream().map(x -> x.getId()).distinct().count()) {
            return Result.err().msg("所有商品必须提交");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<BusinInBillingD> businInBillingDS = new ArrayList<>();
        List<BusinInShelfD> businInShelfDS = new ArrayList<>();
        List<BaseGoods> goodsList = new ArrayList<>();
        // 循环商品: 拒收的生成拒收记录, 其余的校验后生成上架明细
        for (BusinInBillingDEditBo bo : listBo) {
            BusinInBillingD businInBillingD = this.getById(bo.getId());
            if (businInBillingD == null) {
                return Result.err().msg("验收明细为空");
            }
            // Rejected lines are handled at once and skipped. They add nothing to the total, the
            // shelf details or the receiving quantity update.
            if (bo.getBillingStatus().equals(BillingResultEnum.REJECTION.getValue())) {
                log.info("验收确认->拒收数据行：{}", businInBillingD);
                this.saveBusinRejectionRecord(businInBillingD);
                continue;
            }
            // Only the exact parameter value "0" forbids a storage change. In that case the
            // submitted storage is compared with extend5 on the line.
            String key = sysParameterService.selectConfigByKey("allow_eplacement");
            if ("0".equals(key) && !bo.getStorageId().equals(businInBillingD.getExtend5())) {
                return Result.err().msg("不允许更换库别，除非把系统参数中的“允许更换库别”设置为允许！！！");
            }
            // A non-draft line has already been confirmed once, so confirming it again is refused.
            if (businInBillingD.getIsDraft().equals(IsDraftEnum.NO_DRAFT.getValue())) {
                return Result.err().msg("验收明细已经生成了");
            }
            BaseGoods goods = iBaseGoodsService.getById(businInBillingD.getGoodId());
            if (goods == null) {
                return Result.err().msg("商品异常");
            }
            if (!businInBillingD.getStorageId().equals(bo.getStorageId())) {
                log.info("验收更换库别-->" + businInBillingD.getStorageId() + "-->" + bo.getStorageId());
                businInBillingD.setStorageId(bo.getStorageId());
            }
            goodsList.add(goods);

            // When the goods are classed WHOLE_SPREAD, one line may not carry both cases and
            // pieces.
            if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(goods.getStorageClassify())) {
                if (bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                    return Result.err().msg("整散分开不能都有数量");
                }
            }
            //计算商品总数量
            bo.setQty(bo.getPieceQty().add(bo.getCaseQty().multiply(goods.getPackageQty())));
            // compareTo returning 1 means greater. Example: with 40 available, a bo computing to
            // 41 is refused.
            if (bo.getQty().compareTo(businInBillingD.getQty()) == 1) {
                log.info("总数量不能超过可用数量 bo = {}", bo);
                return Result.err().msg("总数量不能超过可用数量");
            }
            total = total.add(bo.getQty());
            businInBillingD.setLineStatus(BillingStatusEnum.TO_SHELF.getValue());
            businInBillingD.setCaseQty(bo.getCaseQty()).setPieceQty(bo.getPieceQty()).setQty(bo.getQty());
            businInBillingD.setBatchNo(bo.getBatchNo());
            //根据批次号和日期获取批次
            businInBillingD.setBatchId(iBusinInReceivingDService.getBatchV2(bo.getBatchNo(), bo.getProductionDate(), bo.getExpiredDate(), businInBillingD.getBranchId(), businInBillingD.getGoodId(), businInBillingD.getConsignorId()).getId());
            businInBillingD.setProductionDate(bo.getProductionDate());
            businInBillingD.setContainerId(bo.getContainerId());
            businInBillingD.setBillingStatus(bo.getBillingStatus());
            businInBillingD.setReason(bo.getReason());
            businInBillingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
            businInBillingD.setBillingUser(SecurityUtils.getUsername());
            businInBillingD.setBillingDate(new Date());
            BusinInReceivingD inReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
            if (inReceivingD == null) {
                return Result.err().msg("收货明细为空");
            }
            //生成上架明细
            BusinInShelfD businInShelfD = new BusinInShelfD();
            // The shelf detail is a property copy of the billing line, taken after it was updated,
            // so it carries the confirmed quantities, batch, container and storage.
            businInShelfD = BeanUtil.toBean(businInBillingD, BusinInShelfD.class);
            businInShelfD.setId(null);
            businInShelfD.setUpperOrderNo(businInBillingD.getOrderNo());
            // The upperLineId links each shelf detail back to the billing line it came from.
            businInShelfD.setUpperLineId(businInBillingD.getId());
            //清空BaseEntity的信息
            businInShelfD.setCreateTime(null);
            businInShelfD.setUpdateTime(null);
            businInShelfD.setCreateBy(null);
            businInShelfD.setUpdateBy(null);
            // BigDecimal.longValue drops any fractional part of the package size.
            businInShelfD.setPackageQty(goods.getPackageQty().longValue());
            log.info("验收结论状态---》" + bo.getBillingStatus());
            // A QUALIFIED result makes both stock and quality status qualified. Any other accepted
            // result makes both unqualified.
            if (bo.getBillingStatus().equals(BillingResultEnum.QUALIFIED.getValue())) {
                businInShelfD.setStockStatus(StockLotStatusEnum.QUALIFIED.getValue());
                businInShelfD.setQualityStatus(StockLotStatusEnum.QUALIFIED.getValue());
            } else {
                businInShelfD.setStockStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
                businInShelfD.setQualityStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            }

            businInBillingDS.add(businInBillingD);
            businInShelfDS.add(businInShelfD);
        }
        //按收货明细汇总验收数量并更新收货明细
        Map<Long, List<BusinInBillingD>> map = businInBillingDS.stream().collect(Collectors.groupingBy(x -> x.getUpperLineId()));
        List<BusinInReceivingD> updReceivingD = new ArrayList<>();
        for (Map.Entry<Long, List<BusinInBillingD>> entry : map.entrySet()) {
            BusinInReceivingD busin = iBusinInReceivingDService.getById(entry.getKey());
            busin.setLineStatus(ReceivingDoneStatusEnum.PART_BILLING.getValue());
            BigDecimal qty = busin.getQty();
            BigDecimal actualQty = busin.getActualQty();
            //该收货明细本次验收的数量
            BigDecimal sum = entry.getValue().stream().map(x -> x.getQty()).reduce(BigDecimal.ZERO, BigDecimal::add);

            // The sum accepted now may not exceed qty minus actualQty minus diffQty. Example: qty
            // 100, actual 60 and diff 10 leave 30, so a sum of 35 is refused.
            if (sum.compareTo(qty.subtract(actualQty).subtract(busin.getDiffQty())) == 1) {
                log.error("total = {} sum = {}", total, sum);
                return Result.err().msg("你验收的商品不足可能已经被其他人验收了");
            }
            busin.setActualQty(actualQty.add(sum));
            // The line is marked FINISHED_BILLING once the new actualQty reaches qty; otherwise it
            // stays PART_BILLING. Example: qty 100 with actual 90 stays partial, while actual 100
            // finishes it.
            if (qty.compareTo(busin.getActualQty()) < 1) {
                log.info("触发收货状态变更 = {}", busin);
                busin.setLineStatus(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue());
            }
            updReceivingD.add(busin);
        }
        BusinInBillingS businInBillingS = iBusinInBillingSService.getById(sid);
        LambdaQueryWrapper<BusinInBillingS> wrapper = new LambdaQueryWrapper<BusinInBillingS>()
                .eq(BusinInBillingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue())
                .ne(BusinInBillingS::getId, sid)
                .eq(BusinInBillingS::getOrderNo, businInBillingS.getOrderNo());
        // Looks for another non-draft header with the same order number. When one exists, the
        // confirmed lines move under it and this draft header is deleted; otherwise this header
        // itself becomes non-draft. With throwEx set to true, MyBatis-Plus getOne throws if more
        // than one row matches.
        BusinInBillingS existingS = iBusinInBillingSService.getOne(wrapper, true);
        if (existingS != null) {
            businInBillingS = existingS;
            iBusinInBillingSService.removeById(sid);
        } else {
            businInBillingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
            iBusinInBillingSService.updateById(businInBillingS);
        }

        // A shelf header already linked to the final billing header is reused. Otherwise one is
        // built from the billing header, with a cleared id and audit fields.
        LambdaQueryWrapper<BusinInShelfS> shelfWrapper = new LambdaQueryWrapper<BusinInShelfS>()
                .eq(BusinInShelfS::getUpperLineId, businInBillingS.getId());
        BusinInShelfS businInShelfS = iBusinInShelfSService.getOne(shelfWrapper, true);
        if (businInShelfS == null) {
            businInShelfS = BeanUtil.toBean(businInBillingS, BusinInShelfS.class);
            businInShelfS.setId(null);
            businInShelfS.setUpperLineId(businInBillingS.getId());
            businInShelfS.setUpperOrderNo(businInBillingS.getOrderNo());
            //清空BaseEntity的信息
            businInShelfS.setCreateTime(null);
            businInShelfS.setUpdateTime(null);
            businInShelfS.setCreateBy(null);
            businInShelfS.setUpdateBy(null);
        }

        //推荐上架货位
        for (BusinInShelfD busin : businInShelfDS) {
            BaseGoods goods = goodsList.stream().filter(x -> x.getId().equals(busin.getGoodId())).findFirst().orElse(null);
            List<Long> locationsIds = baseLocationService.queryRecommendLocations(true, "", busin, goods);
            log.info("物料：{} 分配的货位 ={}", goods.getGoodName(), locationsIds);
            if (!locationsIds.isEmpty()) {
                //锁定第一个货位
                busin.setLocationId(locationsIds.get(0)).setActualLocationId(locationsIds.get(0));
                //生成运单号
                busin.setWaybillNo(String.valueOf(System.currentTimeMillis()));
                //预制库存
                stockLotService.preOccupiedStock(locationsIds.get(0), busin, true);
            } else {
                return Result.err("商品" + goods.getGoodName() + "没有分配到货位，请检查逻辑区域是否维护或者当前区域是否存在可用货位");
            }
        }
        //更新明细状态
        for (BusinInBillingD busin : businInBillingDS) {
            // The header id is written only now, because it may have changed to the existing
            // header during the merge step.
            busin.setSId(businInBillingS.getId());
        }
        // The steps run in this order: update the billing lines, insert the shelf header to obtain
        // its id, stamp that id on the shelf details and insert them, update the receiving
        // details, then recompute the receiving header status by order number.
        this.updateBatchById(businInBillingDS);//更新验收明细状态
        iBusinInShelfSService.save(businInShelfS);//插入上架总单
        for (BusinInShelfD busin : businInShelfDS) {
            busin.setSId(businInShelfS.getId());
        }
        iBusinInShelfDService.saveBatch(businInShelfDS); //插入明细
        iBusinInReceivingDService.updateBatchById(updReceivingD);//更新收货明细
        iBusinInReceivingSService.backUpdStatusByOrderNo(businInBillingS.getOrderNo());
        return Result.ok();
    }

    /**
     * This deprecated confirm variant first requires non-draft spot-check records. For LTK storage
     * it builds WCS inbound tasks and posts a WCS outbound task once per distinct merge box. It
     * marks used containers NO_FREE and updates spot checks after confirming. Unlike
     * confirmBilling, it creates no rejection records and carries no transaction annotation.
     */
    @Deprecated
    public Result<Boolean> confirmBillingVPT(Long sid, List<BusinInBillingDEditBo> listBo) {
        BusinInBillingDEditBo businInBillingDEditBo = listBo.stream().filter(l -> l.getQty() != null && l.getQty().compareTo(BigDecimal.ZERO) == 0).findFirst().orElse(null);
        if (businInBillingDEditBo != null) {
            return Result.err().msg("存在数量为0的商品！！！");
        }
        List<Long> spotIds = listBo.stream().map(s -> s.getId()).collect(Collectors.toList());
        //校验这些商品是否做过抽检
        LambdaQueryWrapper<BusinSpotCheckRecord> wrapperSpot = new LambdaQueryWrapper<BusinSpotCheckRecord>()
                .eq(BusinSpotCheckRecord::getIsDraft, IsDraftEnum.NO_DRAFT.getValue())
                .in(BusinSpotCheckRecord::getUpperLineId, spotIds);
        List<BusinSpotCheckRecord> list = iBusinSpotCheckRecordService.list(wrapperSpot);
        // Fails only when none of the submitted ids has a confirmed spot-check record. A single
        // record among them is enough to pass.
        if (CollectionUtils.isEmpty(list)) {
            return Result.err().msg("存在未确认抽检的商品！！！");
        }
        List<BusinInBillingD> billingDList = queryListBySid(sid);
        //判断是否所有的收货明细均提交了
        if (billingDList.stream().filter(x -> x.getIsAbnormal().equals(IsAbnormalEnum.NORMAL.getValue())).count() != listBo.stream().map(x -> x.getId()).distinct().count()) {
            return Result.err().msg("所有商品必须提交");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<BusinInBillingD> businInBillingDS = new ArrayList<>();
        List<WcsReserveInTaskBo> wcsReserveInTaskBos = new ArrayList<>();
        List<BusinInShelfD> businInShelfDS = new ArrayList<>();
        List<BaseGoods> goodsList = new ArrayList<>();
        Map<String, String> map1 = new HashMap<>();
        // Takes the first LTK location of the current user's branch, with "limit 1" appended to
        // the SQL. Its code is used as the big location for every WCS task in this call.
        Long currentBranchId = SecurityUtils.getCurrentBranchId();
        BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getBranchId,currentBranchId).eq(BaseLocation::getStorageType, StorageType.LTK.getValue()).last("limit 1"));
        for (BusinInBillingDEditBo bo : listBo) {
            BusinInBillingD businInBillingD = this.getById(bo.getId());
            if (businInBillingD == null) {
                return Result.err().msg("验收明细为空");
            }
            if (businInBillingD.getIsDraft().equals(IsDraftEnum.NO_DRAFT.getValue())) {
                return Result.err().msg("验收明细已经生成了");
            }
            BaseGoods goods = iBaseGoodsService.getById(businInBillingD.getGoodId());
            if (goods == null) {
                return Result.err().msg("商品异常");
            }
            if (!businInBillingD.getStorageId().equals(bo.getStorageId())) {
                log.info("验收更换库别-->" + businInBillingD.getStorageId() + "-->" + bo.getStorageId());
                businInBillingD.setStorageId(bo.getStorageId());
            }
            goodsList.add(goods);

            if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(goods.getStorageClassify())) {
                if (bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                    return Result.err().msg("整散分开不能都有数量");
                }
            }
            //计算商品总数量
            bo.setQty(bo.getPieceQty().add(bo.getCaseQty().multiply(goods.getPackageQty())));
            if (bo.getQty().compareTo(businInBillingD.getQty()) == 1) {
                log.info("总数量不能超过可用数量 bo = {}", bo);
                return Result.err().msg("总数量不能超过可用数量");
            }
            total = total.add(bo.getQty());
            BaseStorage baseStorage = iBaseStorageService.getById(businInBillingD.getStorageId());
            businInBillingD.setLineStatus(BillingStatusEnum.TO_SHELF.getValue());
            businInBillingD.setCaseQty(bo.getCaseQty()).setPieceQty(bo.getPieceQty()).setQty(bo.getQty());
            businInBillingD.setBatchNo(bo.getBatchNo());
            //根据批次号和日期获取批次
            businInBillingD.setBatchId(iBusinInReceivingDService.getBatchV2(bo.getBatchNo(), bo.getProductionDate(), bo.getExpiredDate(), businInBillingD.getBranchId(), businInBillingD.getGoodId(), businInBillingD.getConsignorId()).getId());
            businInBillingD.setProductionDate(bo.getProductionDate());
            // When the submitted container code matches a container, its id replaces the bo's
            // containerId before the line takes it.
            BaseContainer baseContainer1 = iBaseContainerService.queryContainerByCode(bo.getContainerCode());
            if (baseContainer1 != null){
                bo.setContainerId(baseContainer1.getId());
            }
            businInBillingD.setContainerId(bo.getContainerId());
            businInBillingD.setBillingStatus(bo.getBillingStatus());
            businInBillingD.setReason(bo.getReason());
            businInBillingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
            businInBillingD.setBillingUser(SecurityUtils.getUsername());
            businInBillingD.setBillingDate(new Date());
            BusinInReceivingD inReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
            if (inReceivingD == null) {
                return Result.err().msg("收货明细为空");
            }
            WcsReserveInTaskBo wcsReserveInTaskBo;
            // The storage type is compared as a string against the LTK value. Only lines in such
            // storage produce WCS tasks.
            if (String.valueOf(StorageType.LTK.getValue()).equals(baseStorage.getStorageType())) {
                BusinInReceivingS businInReceivingS = iBusinInReceivingSService.getById(inReceivingD.getSId());
                // The order type label is found through the receiving header's upperLineId, which
                // points at the order header, and the inbound order type dictionary.
                BusinInOrderS businInOrderS = iBusinInOrderSService.getBaseMapper().selectById(businInReceivingS.getUpperLineId());
                String orderType = sysDictDataService.selectDictLabel(DictTypeEnum.IN_ORDER_TYPE.getValue(), businInOrderS.getOrderType());
                wcsReserveInTaskBo = toLTK(goods, bo, businInBillingD, orderType, baseLocation.getLocationCode());
                //查询商品质量
                BusinInOrderS orderS = iBusinInOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinInOrderS>().eq(BusinInOrderS::getOrderNo,businInReceivingS.getSourceOrderNo()));
                BusinInOrderD orderD = iBusinInOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinInOrderD>().eq(BusinInOrderD::getOrderNo,orderS.getOrderNo()).eq(BusinInOrderD::getId,inReceivingD.getUpperLineId()));
                wcsReserveInTaskBo.setQualityStatus(orderD.getQualityStatus());
                businInBillingD.setQualityStatus(orderD.getQualityStatus());
                wcsReserveInTaskBos.add(wcsReserveInTaskBo);
                // map1 works as a set of merge-box codes, so each merged box gets one outbound
                // task per call even when several lines share it.
                if (inReceivingD.getIsMerge().equals(IsMergeEnum.MERGE.getValue())
                        && StringUtils.isNotBlank(inReceivingD.getMergeBox())) {
                    if (!map1.containsKey(inReceivingD.getMergeBox())){
                        map1.put(inReceivingD.getMergeBox(),inReceivingD.getMergeBox());
                        List<WcsReserveOutTaskBo> wcsReserveOutTaskBo = AndPullOutTheLibrary(goods, bo, businInBillingD,orderType, baseLocation.getLocationCode(),orderD.getQualityStatus());
                        if (wcsReserveOutTaskBo != null) {
                            log.info("生成立库出库作业指令====================>" + JSONObject.toJSONString(wcsReserveOutTaskBo));
                            // The outbound task is posted right away, inside the loop. The
                            // response's code must equal Integer 200, so any other value or type
                            // ends the call with a RuntimeException carrying msg.
                            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEOUTTASK.getPath(), JSONObject.toJSONString(wcsReserveOutTaskBo));
                            if (!jsonObject.get("code").equals(200)) {
                                log.error("调用WCS出库接口：{}", jsonObject.get("msg").toString());
                                throw new RuntimeException(jsonObject.get("msg").toString());
                            }
                            log.info("====================>" + jsonObject);
                        }
                    }
                }
            }
            // When the container differs from the one on the receiving detail, checkChangeTray is
            // called. Its result is only logged.
            if (!inReceivingD.getContainerId().equals(bo.getContainerId())) {
                Result result = iBaseContainerService.checkChangeTray(bo.getContainerId());
                if (Result.isOk(result)) {
                    log.error("验收更换托盘容器 = {}", bo.getContainerId());
                }
            }
            //生成上架明细
            BusinInShelfD businInShelfD = new BusinInShelfD();
            businInShelfD = BeanUtil.toBean(businInBillingD, BusinInShelfD.class);
            businInShelfD.setId(null);
            businInShelfD.setUpperOrderNo(businInBillingD.getOrderNo());
            businInShelfD.setUpperLineId(businInBillingD.getId());
            //清空BaseEntity的信息
            businInShelfD.setCreateTime(null);
            businInShelfD.setUpdateTime(null);
            businInShelfD.setCreateBy(null);
            businInShelfD.setUpdateBy(null);
            businInShelfD.setPackageQty(goods.getPackageQty().longValue());
            log.info("验收结论状态---》" + bo.getBillingStatus());
            if (bo.getBillingStatus().equals(BillingResultEnum.QUALIFIED.getValue())) {
                businInShelfD.setStockStatus(StockLotStatusEnum.QUALIFIED.getValue());
                businInShelfD.setQualityStatus(StockLotStatusEnum.QUALIFIED.getValue());
            } else {
                businInShelfD.setStockStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
                businInShelfD.setQualityStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            }

            businInBillingDS.add(businInBillingD);
            businInShelfDS.add(businInShelfD);
        }
        //按收货明细汇总验收数量并更新收货明细
        Map<Long, List<BusinInBillingD>> map = businInBillingDS.stream().collect(Collectors.groupingBy(x -> x.getUpperLineId()));
        List<BusinInReceivingD> updReceivingD = new ArrayList<>();
        for (Map.Entry<Long, List<BusinInBillingD>> entry : map.entrySet()) {
            BusinInReceivingD busin = iBusinInReceivingDService.getById(entry.getKey());
            busin.setLineStatus(ReceivingDoneStatusEnum.PART_BILLING.getValue());
            BigDecimal qty = busin.getQty();
            BigDecimal actualQty = busin.getActualQty();
            //该收货明细本次验收的数量
            BigDecimal sum = entry.getValue().stream().map(x -> x.getQty()).reduce(BigDecimal.ZERO, BigDecimal::add);

            if (sum.compareTo(qty.subtract(actualQty).subtract(busin.getDiffQty())) == 1) {
                log.error("total = {} sum = {}", total, sum);
                return Result.err().msg("你验收的商品不足可能已经被其他人验收了");
            }
            busin.setActualQty(actualQty.add(sum));
            if (qty.compareTo(busin.getActualQty()) < 1) {
                log.info("触发收货状态变更 = {}", busin);
                busin.setLineStatus(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue());
            }
            updReceivingD.add(busin);
        }
        BusinInBillingS businInBillingS = iBusinInBillingSService.getById(sid);
        LambdaQueryWrapper<BusinInBillingS> wrapper = new LambdaQueryWrapper<BusinInBillingS>()
                .eq(BusinInBillingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue())
                .ne(BusinInBillingS::getId, sid)
                .eq(BusinInBillingS::getOrderNo, businInBillingS.getOrderNo());
        BusinInBillingS existingS = iBusinInBillingSService.getOne(wrapper, true);
        if (existingS != null) {
            businInBillingS = existingS;
            iBusinInBillingSService.removeById(sid);
        } else {
            businInBillingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
            iBusinInBillingSService.updateById(businInBillingS);
        }

        LambdaQueryWrapper<BusinInShelfS> shelfWrapper = new LambdaQueryWrapper<BusinInShelfS>()
                .eq(BusinInShelfS::getUpperLineId, businInBillingS.getId());
        BusinInShelfS businInShelfS = iBusinInShelfSService.getOne(shelfWrapper, true);
        if (businInShelfS == null) {
            businInShelfS = BeanUtil.toBean(businInBillingS, BusinInShelfS.class);
            businInShelfS.setId(null);
            businInShelfS.setUpperLineId(businInBillingS.getId());
            businInShelfS.setUpperOrderNo(businInBillingS.getOrderNo());
            //清空BaseEntity的信息
            businInShelfS.setCreateTime(null);
            businInShelfS.setUpdateTime(null);
            businInShelfS.setCreateBy(null);
            businInShelfS.setUpdateBy(null);
        }

        // Collects the container ids of all shelf details, so they can be marked NO_FREE in one
        // update after the shelf details are saved.
        List<Long> containerIds = new ArrayList<>();
        //推荐上架货位
        for (BusinInShelfD busin : businInShelfDS) {
            if (busin.getContainerId() != null) {
                containerIds.add(busin.getContainerId());
            }
            BaseGoods goods = goodsList.stream().filter(x -> x.getId().equals(busin.getGoodId())).findFirst().orElse(null);
            List<Long> locationsIds = baseLocationService.queryRecommendLocations(true, "", busin, goods);
            log.info("分配的货位 ={}", locationsIds);
            if (!locationsIds.isEmpty()) {
                //锁定第一个货位
                busin.setLocationId(locationsIds.get(0)).setActualLocationId(locationsIds.get(0));
                //预制库存
                stockLotService.preOccupiedStockMergeBox(locationsIds.get(0), busin, false);
            } else {
                return Result.err("商品" + goods.getGoodName() + "没有分配到货位，请检查逻辑区域是否维护或者当前区域是否存在可用货位");
            }
        }
        //更新明细状态
        for (BusinInBillingD busin : businInBillingDS) {
            busin.setSId(businInBillingS.getId());
        }
        this.updateBatchById(businInBillingDS);
        //插入上架总单
        iBusinInShelfSService.save(businInShelfS);
        for (BusinInShelfD busin : businInShelfDS) {
            busin.setSId(businInShelfS.getId());
        }
        List<BusinInReceivingD> updReceivingD1 = new ArrayList<>();
        //插入明细
        iBusinInShelfDService.saveBatch(businInShelfDS);
        // The update entity carries only the status, so only that column is set on the matching
        // containers.
        BaseContainer container = new BaseContainer();
        if(containerIds.size() > 0){
            container.setStatus(ContainerStausEnum.NO_FREE.getValue());
            iBaseContainerService.update(container, new LambdaQueryWrapper<BaseContainer>().in(BaseContainer::getId, containerIds));
        }
        // All inbound tasks collected in the loop go to WCS in one request, after the database
        // writes above. A response code other than Integer 200 throws a RuntimeException with the
        // msg field.
        if (wcsReserveInTaskBos.size() > 0) {
            log.info("下发wcs入库任务====================>" + JSONObject.toJSONString(wcsReserveInTaskBos));
            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEINTASK.getPath(), JSONObject.toJSONString(wcsReserveInTaskBos));
            if (!jsonObject.get("code").equals(200)) {
                log.error("调用WCS入库接口：{}", jsonObject.get("msg").toString());
                throw new RuntimeException(jsonObject.get("msg").toString());
            }
            log.info("====================>" + jsonObject);
        }
        //更新收货明细
        iBusinInReceivingDService.updateBatchById(updReceivingD);
        //抽检更新
        iBusinSpotCheckRecordService.updateAfterConfirm(businInBillingDS, businInBillingS);
        //确认更新收货抬头
        iBusinInReceivingSService.backUpdStatusByOrderNo(businInBillingS.getOrderNo());
        return Result.ok();
    }

    /**
     * Maps the goods, the submitted bo and the billing line to one WCS inbound task with priority
     * 1. Quantities come from the bo, and longValue or intValue drop any fraction. The pallet code
     * is looked up from the bo's containerId. The line's lineId is turned into a string by
     * concatenation.
     */
    public WcsReserveInTaskBo toLTK(BaseGoods goods, BusinInBillingDEditBo bo, BusinInBillingD busin, String orderType, String bigLocationCode) {
        WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();
        wcsBo.setUpperOrderNo(busin.getUpperOrderNo());
        wcsBo.setOrderNo(busin.getOrderNo());
        wcsBo.setUpperOrderLineId(busin.getLineId() + "");
        wcsBo.setUpperOrderType(orderType);
        // 目标大库位 因为只有立库才去这里
        wcsBo.setBigLocation(bigLocationCode);
        wcsBo.setProductCode(goods.getGoodNo());
        wcsBo.setProductNum(bo.getQty().longValue());
        wcsBo.setProductCase(bo.getCaseQty().intValue());
        wcsBo.setProductPiece(bo.getPieceQty().intValue());
        //优先级
        wcsBo.setPriority(1l);
        wcsBo.setLotno(bo.getBatchNo());
        wcsBo.setProductionDate(bo.getProductionDate());
        wcsBo.setExpiredDate(bo.getExpiredDate());
        //托盘编号
        BaseContainer baseContainer = iBaseContainerService.getById(bo.getContainerId());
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

    // 为合并箱生成立库出库任务
    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(BaseGoods goods, BusinInBillingDEditBo brdb, BusinInBillingD busin, String orderType, String bigLocationCode,String qualityStatus) {
        // Builds a one-element list holding a single outbound task for the merged box. It has type
        // HTCK and a fixed quantity of 1 case and 0 pieces. Its state is the given quality status
        // and its container number is the line's mergeBox code, while batch and dates come from
        // the billing line.
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();
        WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
        bo.setOrderNo(busin.getOrderNo());
        bo.setUpperOrderNo(busin.getUpperOrderNo());
        bo.setUpperOrderLineId(busin.getLineId().intValue());
        bo.setUpperOrderType(OrderOutType.HTCK.getDesc());
        // 目标大库位 因为只有立库才去这里
        bo.setBigLocation(bigLocationCode);
        bo.setState(qualityStatus);
        bo.setProductName(goods.getGoodName());
        bo.setClassify(goods.getClassify());
        bo.setSpecifications(goods.getSpecifications());
        bo.setUnit(goods.getUnit());
        bo.setProductCode(goods.getGoodNo());
        bo.setProductNum(1l);
        bo.setProductCase(1);
        bo.setProductPiece(0);
        //优先级
        bo.setPriority(1l);
        bo.setLotno(busin.getBatchNo());
        bo.setProductionDate(busin.getProductionDate());
        bo.setExpiredDate(busin.getExpiredDate());
        bo.setCreateBy(SecurityUtils.getUsername());
        //合并箱编号
        bo.setUpperContainerNo(busin.getMergeBox());
        wcsReserveOutTaskBoList.add(bo);
        return wcsReserveOutTaskBoList;
    }


    /**
     * 回写已验收完成的验收明细状态
     *
     * @param orderNo 订单号
     */
    public void backUpdStatus(String orderNo) {
        // Loads every normal, non-draft billing line. It marks as FINISHED_BILLING those not yet
        // finished whose qty minus actualQty minus diffQty is at most zero. Example: qty 50,
        // actual 45 and diff 5 give 0, so the line is finished, while actual 40 leaves 5 and it is
        // not.
        List<BusinInBillingD> list = list(new LambdaQueryWrapper<BusinInBillingD>()
                .eq(BusinInBillingD::getIsAbnormal, IsAbnormalEnum.NORMAL.getValue())
                .eq(BusinInBillingD::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()));
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        //可能存在一个收货商品分多次验收
        //判断是否所有的商品均验收完成
        List<BusinInBillingD> upd = list.stream().filter(x -> !x.getLineStatus()
                        .equals(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue())
                        && x.getQty().subtract(x.getActualQty()).subtract(x.getDiffQty()).compareTo(BigDecimal.ZERO) < 1)
                .collect(Collectors.toList());
        // When no line needs a change, the method returns without issuing an update.
        if (CollectionUtils.isEmpty(upd)) {
            return;
        }

        upd.forEach(x -> x.setLineStatus(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue())
        );
        this.updateBatchById(upd);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Long> CheckBillingD(ValidList<Long> ids) {
        LambdaQueryWrapper<BusinInBillingD> wrapper = new LambdaQueryWrapper<BusinInBillingD>()
                .in(BusinInBillingD::getId, ids)
                .eq(BusinInBillingD::getIsDraft, IsDraftEnum.DRAFT.getValue());
        List<BusinInBillingD> billingDList = getBaseMapper().selectList(wrapper);

        //逻辑暂时不完善

        return null;
    }

    @Override
    public List<BusinInBillingD> queryListBySid(Long sid) {
        // Using in with a single value acts as equality on the header id. The result includes
        // drafts and abnormal lines, so callers such as confirmBilling filter it themselves.
        LambdaQueryWrapper<BusinInBillingD> wrapper = new LambdaQueryWrapper<BusinInBillingD>()
                .in(BusinInBillingD::getSId, sid);
        return list(wrapper);
    }

    @Override
    public List<QueryBillingDetailVo> queryBillingDetail(QueryBillingDetailBo bo) {
        // Delegates to the mapper's custom detail query, passing the bo's conditions straight
        // through.
        return businInBillingDMapper.queryBillingDetail(bo);
    }

    public Result<Long> handleBillingD(Long id) {
        return null;
    }

    private Result validateBillingToAdnormalByIds(List<Long> ids, List<BusinInBillingD> listD, List<Long> receiveDIds, List<BusinInAbnormity> list) {
        //校验ids不得重复
        List<Long> idsDis = ids.stream().distinct().collect(Collectors.toList());
        List<BusinInBillingD> idsDis1 = listD.stream().distinct().collect(Collectors.toList());
        if (idsDis.size() != ids.size()) {
            log.error("存在重复的参数!");
            return Result.err().msg("存在重复的参数！");
        }
        //判断传参数量和验收明细数量是否一致
        if (listD.size() != ids.size()) {
            log.error("验收数据缺失!");
            return Result.err().msg("验收数据缺失！");
        }
        // This list is empty when no billing lines were found, since it is derived from their
        // upperLineIds.
        if (CollectionUtils.isEmpty(receiveDIds)) {
            log.error("收货数据异常!");
            return Result.err().msg("收货数据异常！");
        }

        //判断是否存在未处理的异常
        if (list.size() > 0) {
            return Result.err().msg("存在未处理的异常，不允许操作！");
        }
        return Result.ok();
    }
}
