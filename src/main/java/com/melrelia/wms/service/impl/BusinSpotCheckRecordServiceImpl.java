/*
 * Creates and maintains spot-check records for the detail lines of an inbound billing master.
 * querySpotCheckRecords checks the requested detail ids against the master's lines. For lines with
 * no record yet, it builds draft records through setBusinSpotCheckRecord and saves them.
 * saveOrUpdateSpotCheckRecordlist applies the counts a checker enters, recomputes the check
 * quantity and marks the records final. updateAfterConfirm rebuilds the records for a set of lines
 * in the background. Both creation paths read the check ratio from the "case_check_ratio" system
 * parameter and fall back to a constant default.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.NumberUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysParameterService;
import com.melrelia.wms.bo.BusinSpotCheckRecordBo;
import com.melrelia.wms.bo.BusinSpotCheckRecordEditBo;
import com.melrelia.wms.constants.ParameterConstants;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinSpotCheckRecord;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.mapper.BusinSpotCheckRecordMapper;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInBillingDService;
import com.melrelia.wms.service.IBusinInBillingSService;
import com.melrelia.wms.service.IBusinSpotCheckRecordService;
import com.melrelia.wms.vo.BusinSpotCheckRecordVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 抽检记录业务层处理.
 */
@Service
public class BusinSpotCheckRecordServiceImpl extends ServiceImpl<BusinSpotCheckRecordMapper, BusinSpotCheckRecord> implements IBusinSpotCheckRecordService {

	private static final Logger log = LoggerFactory.getLogger(BusinSpotCheckRecordServiceImpl.class);
	@Autowired
	private ISysParameterService sysParameterService;

	@Autowired
	@Lazy
	private IBusinInBillingSService businInBillingSService;
    private IBusinInBillingDService businInBillingDService;

    @Autowired
    private IBaseGoodsService baseGoodsService;
    @Autowired
    private IBusinInBillingDService iBusinInBillingDService;

    /**
     * 查询入库单抽检记录
     * @param bo  查询参数
     * @return VO列表
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<BusinSpotCheckRecordVo>> querySpotCheckRecords(BusinSpotCheckRecordBo bo) {
        // The master id is required; without it nothing is queried and an error result is
        // returned.
        if(bo.getUpperLineSid() == null){
            return Result.err().msg("参数异常");
        }
        // The parameter only replaces the default when it is non-blank and numeric. For example,
        // "0.1" gives a ratio of 0.1, while an empty or non-numeric value keeps
        // ParameterConstants' default.
        String key = sysParameterService.selectConfigByKey("case_check_ratio");
        //抽检比例默认值
        BigDecimal checkRatio = ParameterConstants.ParameterCheckRatio.checkRatio;

        if (StringUtils.isNotBlank(key) && NumberUtil.isNumber(key)) {
            checkRatio = new BigDecimal(key);
        }

        List<BusinInBillingD> dList = iBusinInBillingDService.queryListBySid(bo.getUpperLineSid());
        List<Long> ids = dList.stream().map(s -> s.getId()).collect(Collectors.toList());
        // An empty id list means every detail line of the master.
        if(CollectionUtils.isEmpty(bo.getUpperLineIds())){
            bo.setUpperLineIds(ids);
        }
        // Each requested id must belong to this master's detail lines; a foreign id rejects the
        // whole request.
        if(!ids.containsAll(bo.getUpperLineIds())){
            log.error("ids = {} bo = {}",ids,bo);
            return Result.err().msg("明细参数异常");
        }

        List<BusinInBillingD> addBillingD = new ArrayList<>();
        List<Long> deleteIds = new ArrayList<>();
        // Existing records are loaded first, so a line that already has one is not created twice;
        // its record id is collected in deleteIds and the line is skipped.
        List<BusinSpotCheckRecordVo> records = baseMapper.querySpotCheckRecords(bo);
        for(Long upperLineId : bo.getUpperLineIds()){
            BusinSpotCheckRecordVo recordVo = records.stream().filter(x -> x.getUpperLineId().equals(upperLineId)).findFirst().orElse(null);
            if(recordVo != null){
                deleteIds.add(recordVo.getId());
                continue;
            }
            BusinInBillingD businInBillingD = dList.stream().filter(x -> x.getId().equals(upperLineId)).findFirst().orElse(null);
            addBillingD.add(businInBillingD);
        }

        // When every requested line already has a record, the existing list is returned without
        // loading the master or writing anything.
        if(CollectionUtils.isEmpty(addBillingD)){
            return Result.ok().data(records);
        }

        // The master supplies the order date copied onto each new record.
        BusinInBillingS billingS = businInBillingSService.getById(bo.getUpperLineSid());
        if(billingS == null){
            return Result.err().msg("总单不存在");
        }
        List<BusinSpotCheckRecord> spotCheckRecords = new ArrayList<>();
        for (BusinInBillingD businInBillingD : addBillingD) {
            // The goods' package quantity (pieces per case) feeds the check-quantity formula.
            BaseGoods byId = baseGoodsService.getById(businInBillingD.getGoodId());
            spotCheckRecords.add(setBusinSpotCheckRecord(checkRatio,businInBillingD,billingS,byId.getPackageQty()));
        }
        this.saveBatch(spotCheckRecords);
        // The list is queried again after the batch insert so the result includes the newly saved
        // records.
        return Result.ok().data(baseMapper.querySpotCheckRecords(bo));
    }

    /**
     * Builds an unsaved draft record from one detail line. The line's fields are bean-copied, then
     * the id and audit fields are cleared so the copy does not carry the line's own id or audit
     * values. The record is linked back to the line through upperLineId. For example, caseQty 7,
     * ratio 0.1, pieceQty 5 and packageQty 24 give checkCaseQty ceil(0.7) = 1, checkPieceQty 5 and
     * checkQuantity 1*24+5 = 29.
     */
    private BusinSpotCheckRecord  setBusinSpotCheckRecord(BigDecimal checkRatio,BusinInBillingD businInBillingD,BusinInBillingS businInBillingS,BigDecimal packageQty){
        BusinSpotCheckRecord businSpotCheckRecord = BeanUtil.toBean(businInBillingD, BusinSpotCheckRecord.class);
        businSpotCheckRecord.setId(null);
        businSpotCheckRecord.setUpperLineId(businInBillingD.getId());

        // 抽检状态设置为暂存
        businSpotCheckRecord.setIsDraft(IsDraftEnum.DRAFT.getValue());
        businSpotCheckRecord.setOrderDate(businInBillingS.getOrderDate());
        businSpotCheckRecord.setCreateTime(null);
        businSpotCheckRecord.setUpdateTime(null);
        businSpotCheckRecord.setCreateBy(null);
        businSpotCheckRecord.setUpdateBy(null);
        // 计算抽检箱数【向上取整】
        BigDecimal checkCaseQty = businSpotCheckRecord.getCaseQty()
            .multiply(checkRatio)
            .setScale(0, RoundingMode.UP);
        businSpotCheckRecord.setCheckCaseQty(checkCaseQty);
        businSpotCheckRecord.setCheckPieceQty(businSpotCheckRecord.getPieceQty());
        // 计算抽检数量 抽检数量=抽检箱数*整箱数+散件数
        BigDecimal checkQuantity = checkCaseQty
            .multiply(packageQty)
            .add(businSpotCheckRecord.getPieceQty());
        businSpotCheckRecord.setCheckQuantity(checkQuantity);
        return businSpotCheckRecord;
    }

    @Override
    @Transactional
    public Result<Boolean> saveOrUpdateSpotCheckRecordlist(List<BusinSpotCheckRecordEditBo> listBo) {
        List<BusinSpotCheckRecord> list = new ArrayList<>();
        for (BusinSpotCheckRecordEditBo bo : listBo) {
            BusinSpotCheckRecord businSpotCheckRecord = this.getById(bo.getId());
            if(businSpotCheckRecord == null){
                return  Result.err().msg("抽检记录为空");
            }
            // With no whole cases, the check quantity becomes the check-piece count sent in the
            // request. The case count sent in the request is not used for the quantity.
            if(businSpotCheckRecord.getCaseQty().compareTo(BigDecimal.ZERO) == 0){
                businSpotCheckRecord.setCheckQuantity(bo.getCheckPieceQty());
            }else{
                // Pieces per case are derived from the record itself as (qty − pieceQty) /
                // caseQty, rounded half-up to a whole number, not from the goods master. For
                // example, qty 245, pieceQty 5 and caseQty 10 give 24 per case; with 2 check cases
                // and 3 check pieces this yields 24*2+3 = 51.
                BigDecimal checkQuantity = businSpotCheckRecord.getQty().subtract(businSpotCheckRecord.getPieceQty())
                    .divide(businSpotCheckRecord.getCaseQty(),0,RoundingMode.HALF_UP)
                    .multiply(bo.getCheckCaseQty())
                    .add(bo.getCheckPieceQty());
                businSpotCheckRecord.setCheckQuantity(checkQuantity);
            }

            businSpotCheckRecord.setCheckCaseQty(bo.getCheckCaseQty());
            businSpotCheckRecord.setCheckPieceQty(bo.getCheckPieceQty());
            // The current user becomes the checker, and the record leaves draft status.
            businSpotCheckRecord.setCheckUser(SecurityUtils.getUsername());
            businSpotCheckRecord.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
            // The check quantity may equal the line's total quantity but not exceed it.
            if(businSpotCheckRecord.getCheckQuantity().compareTo(businSpotCheckRecord.getQty()) > 0){
                return Result.err().msg("抽检数量不能大于总数量");
            }
            list.add(businSpotCheckRecord);
        }
        this.updateBatchById(list);
        return Result.ok();
    }

    @Override
    @Async
    public void updateAfterConfirm(List<BusinInBillingD> businInBillingDS,BusinInBillingS businInBillingS){
        List<Long> ids = businInBillingDS.stream().map(s -> s.getId()).collect(Collectors.toList());
        // 查询抽检比例参数
        String key = sysParameterService.selectConfigByKey("case_check_ratio");
        // 抽检比例默认值
        BigDecimal checkRatio = ParameterConstants.ParameterCheckRatio.checkRatio;
        // 解析参数值
        if (StringUtils.isNotBlank(key) && NumberUtil.isNumber(key)) {
            checkRatio = new BigDecimal(key);
        }
        List<BusinSpotCheckRecord> spotCheckRecords = new ArrayList<>();
        for (BusinInBillingD businInBillingD : businInBillingDS) {
            BaseGoods byId = baseGoodsService.getById(businInBillingD.getGoodId());
            spotCheckRecords.add(setBusinSpotCheckRecord(checkRatio,businInBillingD,businInBillingS,byId.getPackageQty()));
        }
        // Removing before saving leaves each line with only the freshly computed record.
        this.remove(new LambdaQueryWrapper<BusinSpotCheckRecord>().in(BusinSpotCheckRecord::getUpperLineId,ids));
        this.saveBatch(spotCheckRecords);
    }
}
