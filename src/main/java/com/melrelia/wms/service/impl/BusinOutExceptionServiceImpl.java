/*
 * Manages outbound-order exception records: it lists them with a readable description and resolves
 * them in three ways. Every flow first loads the order's records through getExceptionByOrderNo,
 * which only sees the current branch's records that are not deleted. A record of type "0" is
 * described as a staging-area allocation failure; other types are stock or replenishment problems.
 * stockReissue and chooseLocation validate per-line red-off quantities through
 * checkChooseLocationStockReissue, post red entries, move pick temp lines from TO_HANDLE to
 * DESIGNATED, then re-run order exception handling. restore drops the records, releases the
 * platform and resets the order, and for stock-type records it also cancels waves and frees the
 * stock that temporary pick tasks hold.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.BusinOutExceptionQueryBo;
import com.melrelia.wms.bo.BusinOutExceptionStockQueryBo;
import com.melrelia.wms.bo.BusinOutRedAddBo;
import com.melrelia.wms.bo.BusinOutStockReissueBo;
import com.melrelia.wms.bo.ChooseLocationBo;
import com.melrelia.wms.bo.StockReissueBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.BusinOutWave;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.enums.PickDTempStatusEnum;
import com.melrelia.wms.enums.WaveStatusEnum;
import com.melrelia.wms.mapper.BusinOutExceptionMapper;
import com.melrelia.wms.service.IBusinOnlockPlatformService;
import com.melrelia.wms.service.IBusinOutExceptionService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.service.IBusinOutWaveService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.unirset.CallBackOMS;
import com.melrelia.wms.vo.BusinOutExceptionVo;
import com.melrelia.wms.vo.BusinOutStockExceptionVo;
import com.melrelia.wms.vo.CheckOutOrderTempVo;
import com.melrelia.wms.vo.StatusChangeVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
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
 * 出库异常Service业务层处理
 *
 */
@Service
public class BusinOutExceptionServiceImpl extends ServiceImpl<BusinOutExceptionMapper, BusinOutException> implements IBusinOutExceptionService {

	private static final Logger log = LoggerFactory.getLogger(BusinOutExceptionServiceImpl.class);

    @Autowired
    private IBusinOutOrderSService businOutOrderSService;

    @Autowired
    private IBusinOnlockPlatformService businOnlockPlatformService;

    @Autowired
    private IStockLotService stockLotService;

    @Autowired
    private IBusinOutOrderDService businOutOrderDService;

    /**
     * Injected as a lazy proxy, so the pick-temp service is resolved on its first call rather than
     * when this bean is built.
     */
    @Autowired
    @Lazy
    private IBusinOutPickDTempService businOutPickDTempService;

    @Autowired
    private IBusinOutWaveService businOutWaveService;

    @Resource
    private CallBackOMS callBackOMS;

	/**
	 * 查询出库异常列表，并拼接异常描述
	 * 
	 * @param bo 查询条件
	 * @return 出库异常列表
	 */
	@Override
	public List<BusinOutExceptionVo> queryList(BusinOutExceptionQueryBo bo){
		// The mapper returns view objects already joined with wave, order, owner and location
		// names; the loop below only rewrites msg.
		List<BusinOutExceptionVo> voList = baseMapper.queryList(bo);
		for (BusinOutExceptionVo vo:voList) {
			// Type "0" gets the staging-area allocation text; every other type gets the
			// replenishment text.
			if (vo.getType().equals("0")) {
				// The delivery line uses its dictionary label when present and falls back to the
				// raw line name. The final placeholder appends the msg already stored on the row.
				// Every occurrence of the text "null" in the result becomes "-", so missing fields
				// show as dashes.
				vo.setMsg(StrUtil.format("波次：{}  订单：{}  业主：{}  暂存区分配失败；客户：{}  配送方向：{}  提货方式：{}  类型：{}  {}",
						vo.getWaveCode(),vo.getOrderNo(),vo.getConsignorName(),vo.getCompanyName(),
						vo.getLineNameDict()==null?vo.getLinename():vo.getLineNameDict(),vo.getDeliverModeDict(),vo.getPlatformTypeDict(),vo.getMsg()).replaceAll("null","-"));
			} else {
				vo.setMsg(StrUtil.format("波次：{}  订单：{}  业主：{}  补货异常；商品编号：{}  商品名称：{}  下架货位：{}  目的货位：{}  目的货位分配失败：“请检查目的货位是否可用，区域移动规则，逻辑区域维护等信息",
						vo.getWaveCode(),vo.getOrderNo(),vo.getConsignorName(),vo.getOrderNo(),vo.getGoodName(),
						vo.getOffLocationName(),vo.getTargetLocationName()).replaceAll("null","-"));
			}
		}
		return voList;
	}

    /**
     * 实体转VO
     * @param collection
     * @return
     */
    private List<BusinOutExceptionVo> entity2Vo(Collection<BusinOutException> collection){
        // Each entity is copied field by field into a new VO with Hutool's BeanUtil.toBean.
        List<BusinOutExceptionVo> result = collection.stream().map(any -> BeanUtil.toBean(any, BusinOutExceptionVo.class)).collect(Collectors.toList());
        // A PageHelper Page also carries paging data such as the total and page number. That data
        // is copied into a new Page, and the converted rows are added to it, so callers keep the
        // pagination.
        if (collection instanceof Page) {
            Page<BusinOutException> page = (Page<BusinOutException>) collection;
            Page<BusinOutExceptionVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            result = pageVo;
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> handleException(OrderNoBo bo) {
        List<BusinOutException> one = getExceptionByOrderNo(bo.getOrderNo());
        if (one.size() == 0) {
            return Result.err().msg("异常信息不存在");
        }

        // Only the first record's type decides whether the order service checks the platform.
        Boolean checkPlatform = one.get(0).getType().equals("0");

        // The exception records are deleted before the order service runs. A failed result marks
        // the transaction rollback-only, so the records come back.
        removeByIds(one.stream().map(x -> { return x.getId(); }).collect(Collectors.toList()));
        // The wave code is also taken from the first record only.
        Result<Boolean> result = businOutOrderSService.handleException(bo, one.get(0).getWaveCode(), checkPlatform);
        if (!Result.isOk(result)) {
            log.error("handleException = {}", result);
            // Marking rollback-only, rather than throwing, returns the failed result to the caller
            // while undoing the deletion. When this method is reached from stockReissue, it shares
            // that transaction, so the red entries and status changes made there are undone too.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return result;
        }

        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> stockReissue(StockReissueBo bo) {
        List<BusinOutException> one = getExceptionByOrderNo(bo.getOrderNo());
        if (one.size() == 0) {
            return Result.err().msg("异常信息不存在");
        }

        // Any type "0" record blocks reissue; it must be cleared through handleException first.
        if (one.stream().filter(x -> { return x.getType().equals("0"); }).findFirst().orElse(null) != null) {
            return Result.err().msg("存在资料异常、请先处理资料异常");
        }

        List<BusinOutStockReissueBo> bos = bo.getBusinOutStockReissueBoList();

        // compareTo(...) == 1 means the red quantity is above zero. Every such line must carry a
        // reason, while lines with zero red quantity need none.
        if (bos.stream().filter(x -> { return x.getRedQty().compareTo(BigDecimal.ZERO) == 1 && StringUtils.isBlank(x.getReason()); }).findFirst()
                .orElse(null) != null) {
            return Result.err().msg("冲红原因不得为空");
        }
        BusinOutExceptionStockQueryBo queryBo = new BusinOutExceptionStockQueryBo();
        queryBo.setOrderNo(bo.getOrderNo());
        // Queries with IsUseEnum.CLOSE as the type, where chooseLocation passes OPEN for the same
        // lookup.
        queryBo.setType(IsUseEnum.CLOSE.getValue());
        Result<List<BusinOutStockExceptionVo>> listResult = businOutPickDTempService.stockExceptionByOrderNo(queryBo);
        if (Result.isOk(listResult) && !CollectionUtils.isEmpty(listResult.getData())) {
            List<BusinOutStockExceptionVo> data = listResult.getData();
            // Validation builds both the red-entry list and the list of every submitted detail id;
            // the first invalid line ends the whole request.
            Result<CheckOutOrderTempVo> checkOutOrderTempVoResult = checkChooseLocationStockReissue(data, bos, bo.getOrderNo());
            if (!Result.isOk(checkOutOrderTempVoResult)) {
                log.error("checkOutOrderTempVoResult = {}", checkOutOrderTempVoResult);
                return Result.err().msg(checkOutOrderTempVoResult.getMsg());
            }

            CheckOutOrderTempVo vo = checkOutOrderTempVoResult.getData();

            List<BusinOutRedAddBo> redAddBos = vo.getRedAddBos();
            List<Long> upperLindIdList = vo.getUpperLindIdList();

            // Red posting, and the platform release after it, happen only when at least one line
            // has a positive red quantity.
            if (redAddBos.size() > 0) {
                Result<Boolean> result = businOutOrderSService.orderDetailRed(redAddBos);
                if (!Result.isOk(result)) {
                    log.error("result = {}", result);
                    return result;
                }


                businOnlockPlatformService.releasePlatform(bo.getOrderNo());
            }

            // Targets temp pick lines whose upper line id is among the submitted detail ids and
            // that are still TO_HANDLE. Lines in any other status stay as they are.
            LambdaQueryWrapper<BusinOutPickDTemp> wrapper = new LambdaQueryWrapper<BusinOutPickDTemp>()
                    .in(BusinOutPickDTemp::getUpperLineId, upperLindIdList)
                    .eq(BusinOutPickDTemp::getLineStatus, PickDTempStatusEnum.TO_HANDLE.getValue());

            BusinOutPickDTemp temp = new BusinOutPickDTemp();
            temp.setLineStatus(PickDTempStatusEnum.DESIGNATED.getValue());
            // MyBatis-Plus update by entity writes only the non-null fields, so only lineStatus
            // changes.
            businOutPickDTempService.update(temp, wrapper);

            OrderNoBo orderNoBo = new OrderNoBo(bo.getOrderNo());
            // This self-call runs inside the current transaction. It deletes the exception records
            // and delegates to the order service, and its rollback-only also covers the steps
            // above.
            return handleException(orderNoBo);
        } else {
            // Reached both when the lookup fails and when it returns no rows.
            log.error("listResult = {}", listResult);
            return Result.err().msg("查询不到该订单信息");
        }
    }

    /**
     * Requires exactly one submitted line for each exception row. It returns the red entries to
     * post and all submitted detail ids, or the first error found.
     */
    public Result<CheckOutOrderTempVo> checkChooseLocationStockReissue(List<BusinOutStockExceptionVo> data, List<BusinOutStockReissueBo> bos, String orderNo) {
        if (bos.size() != data.size()) {
            log.error("bos.size() = {} data.size() = {}", bos.size(), data.size());
            return Result.err().msg("订单明细数据不全");
        }

        List<BusinOutRedAddBo> redAddBos = new ArrayList<>();
        List<Long> upperLindIdList = new ArrayList<>();

        for (BusinOutStockReissueBo busin : bos) {
            // The id is collected before the line is checked; the list is only used when every
            // line passes.
            upperLindIdList.add(busin.getId());
            BusinOutOrderD orderD = businOutOrderDService.getById(busin.getId());

            // The detail must exist and belong to the same order, so ids from another order are
            // rejected.
            if (orderD == null || !orderD.getOrderNo().equals(orderNo)) {
                return Result.err().msg("明细不存在");
            }

            // Pairs the submitted line with the exception row of the same detail id.
            BusinOutStockExceptionVo stockExceptionVo = data.stream().filter(x -> { return x.getId().equals(busin.getId()); }).findFirst().orElse(null);

            if (stockExceptionVo == null) {
                log.error("busin = {}", busin);
                return Result.err().msg("明细不存在");
            }

            // The red quantity must equal the gap exactly. BigDecimal compareTo ignores scale, so
            // a gap of 5.00 with red 5 passes, and a gap of 5 with red 3 is rejected.
            if (stockExceptionVo.getGapQty().compareTo(busin.getRedQty()) != 0) {
                log.error("已索取数量和冲红数量之和必须和需求数量保持一致 stockExceptionVo = {}, busin = {}", stockExceptionVo, busin);
                return Result.err().msg("已索取数量和冲红数量之和必须和需求数量保持一致");
            }

            // Only positive quantities become red entries. A gap of 0 with red 0 passes the check
            // but posts nothing, though its id still enters the status update.
            if (busin.getRedQty().compareTo(BigDecimal.ZERO) > 0) {
                BusinOutRedAddBo redAddBo = new BusinOutRedAddBo();
                redAddBo.setId(busin.getId()).setReason(busin.getReason()).setRedQty(busin.getRedQty());

                redAddBos.add(redAddBo);
            }
        }

        CheckOutOrderTempVo vo = new CheckOutOrderTempVo();
        vo.setRedAddBos(redAddBos);
        vo.setUpperLindIdList(upperLindIdList);

        return Result.ok().data(vo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> chooseLocation(ChooseLocationBo bo) {
        // The order must exist and still be in INIT status; any later status refuses the location
        // assignment.
        BusinOutOrderS outOrderS = businOutOrderSService.queryByOrderNo(bo.getOrderNo());

        if (outOrderS == null || !outOrderS.getOrderStatus().equals(OutOrderStatusEnum.INIT.getValue())) {
            return Result.err().msg("该订单已处理过不能进行指定货位下发");
        }

        List<BusinOutStockReissueBo> bos = bo.getBusinOutStockReissueBoList();

        if (bos.stream().filter(x -> { return x.getRedQty().compareTo(BigDecimal.ZERO) == 1 && StringUtils.isBlank(x.getReason()); }).findFirst()
                .orElse(null) != null) {
            return Result.err().msg("冲红原因不得为空");
        }

        BusinOutExceptionStockQueryBo queryBo = new BusinOutExceptionStockQueryBo();
        queryBo.setOrderNo(bo.getOrderNo());
        // Uses OPEN as the query type, where stockReissue passes CLOSE.
        queryBo.setType(IsUseEnum.OPEN.getValue());
        Result<List<BusinOutStockExceptionVo>> listResult = businOutPickDTempService.stockExceptionByOrderNo(queryBo);
        if (Result.isOk(listResult) && !CollectionUtils.isEmpty(listResult.getData())) {
            List<BusinOutStockExceptionVo> data = listResult.getData();
            Result<CheckOutOrderTempVo> checkOutOrderTempVoResult = checkChooseLocationStockReissue(data, bos, bo.getOrderNo());
            if (!Result.isOk(checkOutOrderTempVoResult)) {
                log.error("checkOutOrderTempVoResult = {}", checkOutOrderTempVoResult);
                return Result.err().msg(checkOutOrderTempVoResult.getMsg());
            }

            CheckOutOrderTempVo vo = checkOutOrderTempVoResult.getData();

            List<BusinOutRedAddBo> redAddBos = vo.getRedAddBos();
            List<Long> upperLindIdList = vo.getUpperLindIdList();

            // Unlike stockReissue, no platform is released after posting red entries.
            if (redAddBos.size() > 0) {
                Result<Boolean> result = businOutOrderSService.orderDetailRed(redAddBos);
                if (!Result.isOk(result)) {
                    log.error("result = {}", result);
                    return result;
                }

            }
            LambdaQueryWrapper<BusinOutPickDTemp> wrapper = new LambdaQueryWrapper<BusinOutPickDTemp>()
                    .in(BusinOutPickDTemp::getUpperLineId, upperLindIdList)
                    .eq(BusinOutPickDTemp::getLineStatus, PickDTempStatusEnum.TO_HANDLE.getValue());

            BusinOutPickDTemp temp = new BusinOutPickDTemp();
            temp.setLineStatus(PickDTempStatusEnum.DESIGNATED.getValue());
            businOutPickDTempService.update(temp, wrapper);

            OrderNoBo orderNoBo = new OrderNoBo(bo.getOrderNo());

            // Calls the order service directly, with an empty wave code and the platform check on.
            // Exception records are not deleted here.
            Result<Boolean> exception = businOutOrderSService.handleException(orderNoBo, "", true);

            if (!Result.isOk(exception)) {
                // On failure the transaction is marked rollback-only, undoing the red entries and
                // status update, and the failed result is still returned.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            }

            return exception;
        } else {
            log.error("listResult = {}", listResult);
            return Result.err().msg("查询不到该订单信息");
        }

    }

    @Override
    public List<BusinOutException> getExceptionByOrderNo(String orderNo) {
        // Filters by order number, by the not-deleted flag and by the current user's branch, so
        // other branches' records are never returned. The list may be empty.
        LambdaQueryWrapper<BusinOutException> wrapper = new LambdaQueryWrapper<BusinOutException>()
                .eq(BusinOutException::getOrderNo, orderNo)
                .eq(BusinOutException::getIsDel, IsDelEnum.NORMAL.getValue())
                .eq(BusinOutException::getBranchId, SecurityUtils.getCurrentBranchId());
        return list(wrapper);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> restore(OrderNoBo bo) {
        // Nothing changes when no records are found, and the error below is returned.
        List<BusinOutException> one = getExceptionByOrderNo(bo.getOrderNo());
        if (one.size() > 0) {
            //取消异常信息
            removeByIds(one.stream().map(x -> { return x.getId(); }).collect(Collectors.toList()));
            //解锁月台
            businOnlockPlatformService.releasePlatform(bo.getOrderNo());
            StatusChangeVo statusChangeVo = new StatusChangeVo();
            statusChangeVo.setOrdersState(OutOrderStatusEnum.INIT.getValue());
            statusChangeVo.setOrdersNumber(bo.getOrderNo());
            // The order goes back to INIT whatever status it had.
            businOutOrderSService.updateStatusByOrderNo(bo.getOrderNo(), OutOrderStatusEnum.INIT.getValue());
            // A type "0" first record stops here, leaving waves and stock untouched.
            if (one.size() > 0 && one.get(0).getType().equals("0")) {
                return Result.ok();
            }
            // 波次状态更新
            List<BusinOutWave> waveListByOrderNo = businOutWaveService.getWaveListByOrderNo(bo.getOrderNo());
            waveListByOrderNo.forEach(item ->{
                item.setWaveStatus(WaveStatusEnum.CANCEL.getValue());
            });
            businOutWaveService.updateBatchById(waveListByOrderNo);
            //查询订单的拣货临时任务
            List<BusinOutPickDTemp> tempList = businOutPickDTempService.getListByOrderNo(bo.getOrderNo());


            // 释放临时任务占用的库存
            for (BusinOutPickDTemp temp : tempList) {
                // Stock is released from each task's location before the tasks are removed below,
                // while their data is still readable.
                stockLotService.releaseStockByTemp(temp.getLocationId(), temp);
            }
            businOutPickDTempService.removeByOrderNo(bo.getOrderNo());
            return Result.ok();
        } else {
            return Result.err().msg("异常不存在");
        }
    }

}
