/*
 * Serves outbound pick heads: it lists them with totals computed from their pick lines and
 * platform names, creates them from order heads and raises their priority. queryList loads the
 * heads for the current branch, then fetches the pick lines and the locked platforms of those
 * orders in two batch calls. setTotalCaseAndCombineNumber joins the lines to heads by order
 * number, and calcTotalCaseQry and calcCombineNumber fold the quantities. generatorOutPick is
 * transactional and inserts one head per order that has none, so running it again for the same
 * orders adds nothing.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.BusinOutPickSQueryBo;
import com.melrelia.wms.bo.DpsInterfacebo;
import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutPickS;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.enums.PriorityEnum;
import com.melrelia.wms.mapper.BusinOutPickSMapper;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinOnlockPlatformService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinOutPickSService;
import com.melrelia.wms.unirset.CallBackOMS;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinOnlockPlatformVo;
import com.melrelia.wms.vo.BusinOutPickDVo;
import com.melrelia.wms.vo.BusinOutPickSVo;
import com.melrelia.wms.vo.StatusChangeVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinOutPickSServiceImpl extends ServiceImpl<BusinOutPickSMapper, BusinOutPickS> implements IBusinOutPickSService {

    private static final Logger log = LoggerFactory.getLogger(BusinOutPickSServiceImpl.class);
    @Autowired
    private IBusinOutPickDService businOutPickDService;
    @Autowired
    private IBusinOnlockPlatformService businOnlockPlatformService;
    @Autowired
    private IBaseGoodsService baseGoodsService;
    @Resource
    private CallBackOMS callBackOMS;

    @Override
    @DataScopeConsignor(consignorAlias = "os", branchAlias = "os")
    public List<BusinOutPickSVo> queryList(BusinOutPickSQueryBo bo) {
        // The branch in the query object is always replaced by the current user's branch, whatever
        // the caller set.
        bo.setBranchId(SecurityUtils.getCurrentBranchId());
        List<BusinOutPickSVo> voList = baseMapper.queryList(bo);
        // Returning early avoids the follow-up queries with an empty order number list.
        if (voList.size() == 0) {
            return voList;
        }
        List<String> orderNos = voList.stream().map(x -> x.getOrderNo()).collect(Collectors.toList());
        List<BusinOutPickD> orderDList = businOutPickDService.getPickDListByOrderNos(orderNos);
        // Only active lines that are not finished count toward the totals, so a head whose lines
        // are all finished shows zero cases and zero goods.
        List<BusinOutPickD> collect = orderDList.stream()
                .filter(x -> x.getIsActivity().equals(IsUseEnum.OPEN.getValue())
                        && !x.getLineStatus().equals(LineStatusEnum.FINISH.getValue()))
                .collect(Collectors.toList());
        setTotalCaseAndCombineNumber(voList, collect);
        //查询站台
        List<BusinOnlockPlatformVo> onlockPlatformList = businOnlockPlatformService.queryByOrderNos(orderNos);
        for (BusinOutPickSVo vo : voList) {
            // Start and end names come from the first and last platform of the order, in the order
            // the service returned them. A single platform fills both, a platform record without a
            // platform object gives an empty name, and orders without platforms keep their names
            // unset.
            List<BusinOnlockPlatformVo> platforms = onlockPlatformList.stream().filter(x -> x.getOrderNo().equals(vo.getOrderNo())).collect(Collectors.toList());
            if (platforms.size() > 0) {
                BasePlatform start = platforms.get(0).getBasePlatform();
                vo.setTempPlatformStartName(start == null ? "" : start.getPlatformName());
                BasePlatform end = platforms.get(platforms.size() - 1).getBasePlatform();
                vo.setTempPlatformEndName(end == null ? "" : end.getPlatformName());
            }
        }
        return voList;
    }

    public void setTotalCaseAndCombineNumber(List<BusinOutPickSVo> voList, List<BusinOutPickD> orderDList) {
        // Lines are matched to each head by order number, so a line is counted once for each head
        // sharing its order number.
        for (BusinOutPickSVo vo : voList) {
            List<BusinOutPickD> dList = orderDList.stream().filter(x -> x.getOrderNo().equals(vo.getOrderNo())).collect(Collectors.toList());
            vo.setTotalCaseQry(calcTotalCaseQry(dList));
            // goodsNumber is the count of matching lines, not of distinct goods.
            vo.setGoodsNumber(dList.size());
            List<BusinOutPickDVo> mapList = BeanMapperUtils.mapList(dList, BusinOutPickDVo.class);
            //查询货品信息
            for (BusinOutPickDVo orderDVo : mapList) {
                // Loads the goods of each line one at a time so calcCombineNumber can read its
                // package quantity.
                orderDVo.setBaseGoods(baseGoodsService.getById(orderDVo.getGoodId()));
            }
            // For example, lines with 3 and 2 cases plus one line with 7 pieces in packs of 4 give
            // a total of 5 and a combine number of 5 + 1.75 = 6.75.
            vo.setCombineNumber(vo.getTotalCaseQry().add(calcCombineNumber(mapList)));
        }
    }

    public BigDecimal calcTotalCaseQry(List<BusinOutPickD> voList) {
        // Sums case quantities starting from zero, so an empty list gives 0.
        return voList.stream().map(x -> x.getCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public BigDecimal calcCombineNumber(List<BusinOutPickDVo> voList) {
        // Lines without pieces, goods or package quantity add nothing; each piece count is divided
        // by the package quantity to two decimals, half up, so 5 pieces in packs of 3 give 1.67.
        BigDecimal reduce = voList.stream().filter(x -> x.getPieceQty() != null && x.getBaseGoods() != null && x.getBaseGoods().getPackageQty() != null)
                .map(x -> x.getPieceQty().divide(x.getBaseGoods().getPackageQty(), 2, RoundingMode.HALF_UP))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        return reduce;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result generatorOutPick(List<String> orderNos, List<BusinOutOrderS> orderSList, List<BusinOutOrderD> orderDList) {
        // Loads the existing pick heads for all requested orders once, then checks each order head
        // against this list in memory.
        List<BusinOutPickS> outPickSList = this.list(new LambdaQueryWrapper<BusinOutPickS>()
                .in(BusinOutPickS::getOrderNo, orderNos));
        List<BusinOutPickS> addPickSList = new ArrayList<>();
        for (BusinOutOrderS orderS : orderSList) {
            BusinOutPickS businOutPickS = outPickSList.stream().filter(x -> x.getOrderNo().equals(orderS.getOrderNo())).findFirst().orElse(null);
            if (businOutPickS == null) {
                // The pick head is copied from the order head; the id is cleared so the insert
                // generates a new one, and the current user and the RWKSQ status are set on it.
                BusinOutPickS map = BeanMapperUtils.map(orderS, BusinOutPickS.class);

                StatusChangeVo statusChangeVo = new StatusChangeVo();
                statusChangeVo.setOrdersState(OutOrderStatusEnum.RWKSQ.getValue());
                statusChangeVo.setOrdersNumber(map.getOrderNo());

                map.setId(null).setUserSalesman(SecurityUtils.getUsername())
                        .setOrderStatus(OutOrderStatusEnum.RWKSQ.getValue());
                addPickSList.add(map);
            }
        }
        // Saves in one batch only when there is something new; with rollbackFor Exception, any
        // exception thrown undoes the batch.
        if (addPickSList.size() > 0) {
            saveBatch(addPickSList);
        }
        return Result.ok();
    }

    @Override
    @DataScopeConsignor(consignorAlias = "os", branchAlias = "os")
    public Integer statisticsSupplementOrderNumber(BusinOutOrderSQueryBo bo) {
        return baseMapper.statisticsSupplementOrderNumber(bo);
    }

    @Override
    public BusinOutPickS queryByOrderNo(String orderNo) {
        return getOne(new LambdaQueryWrapper<BusinOutPickS>()
                .eq(BusinOutPickS::getOrderNo, orderNo)
        );
    }

    @Override
    @DataScopeConsignor(consignorAlias = "os", branchAlias = "os")
    public Integer statisticsSupplementOrderNumberV2(BusinOutOrderSQueryBoV2 bo) {
        return baseMapper.statisticsSupplementOrderNumberV2(bo);
    }

    @Override
    public Result<Boolean> updateTagsState(DpsInterfacebo dpsInterfacebo) {
        UpdateWrapper<BusinOutPickS> wrapper = new UpdateWrapper<>();
        // The condition matches the order_no column against the proof id of the incoming object,
        // and the returned flag is what update reports.
        wrapper.eq("order_no", dpsInterfacebo.getProofId());
        boolean update = this.update(null, wrapper);
        return Result.ok().data(update);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> improvePriority(Long id) {
        BusinOutPickS pickS = new BusinOutPickS();
        // Only id, priority and priority time are set on a fresh object, so updateById writes just
        // these columns under the default rule that skips null fields, leaving the rest of the row
        // as it was.
        pickS.setId(id)
                .setPriority(PriorityEnum.HIGH.getValue())
                .setPriorityTime(new Date());
        this.updateById(pickS);
        return Result.ok();
    }


    /**
     * 转换
     */
    private List<BusinOutPickSVo> entity2Vo(Collection<BusinOutPickS> collection) {
        List<BusinOutPickSVo> list = collection.stream().map(any -> BeanUtil.toBean(any, BusinOutPickSVo.class)).collect(Collectors.toList());
        // A paging result is rebuilt as a page of view objects with the paging data copied over,
        // so callers keep the total count; any other collection comes back as a plain list.
        if (collection instanceof Page) {
            Page<BusinOutPickS> page = (Page<BusinOutPickS>) collection;
            Page<BusinOutPickSVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(list);
            return pageVo;
        }
        return list;
    }

}
