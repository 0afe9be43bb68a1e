/*
 * Reserves warehouse platforms for an outbound order and releases them again. findTempPlatform
 * narrows the branch's platforms by order type, the address line number, delivery mode and the
 * smallest platform type whose limit covers the order's combine number, then books the first run
 * of adjacent platforms with enough free room. findPlatformByOnLock first tries one platform from
 * a supplied list of existing lock rows, and otherwise falls back to findTempPlatform, ranking
 * candidates by distance to those platforms. Booking raises each platform's capacity and saves
 * lock rows, while releasePlatform subtracts those amounts and deletes the rows, so the two must
 * stay symmetric.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.wms.domain.BaseAddress;
import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.domain.BusinOnlockPlatform;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.domain.PlatformTypeNumber;
import com.melrelia.wms.mapper.BusinOnlockPlatformMapper;
import com.melrelia.wms.service.IBaseAddressService;
import com.melrelia.wms.service.IBasePlatformService;
import com.melrelia.wms.service.IBusinOnlockPlatformService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinOnlockPlatformVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinOnlockPlatformServiceImpl extends ServiceImpl<BusinOnlockPlatformMapper, BusinOnlockPlatform> implements IBusinOnlockPlatformService {

    private static final Logger log = LoggerFactory.getLogger(BusinOnlockPlatformServiceImpl.class);

    @Autowired
    private IBasePlatformService basePlatformService;

    @Autowired
    private IBaseAddressService baseAddressService;

    /**
     * Matches both ids by equality, so a null id matches only rows whose column is null under
     * MyBatis-Plus eq semantics.
     */
    @Override
    public List<BusinOnlockPlatform> queryByCompanyId(Long companyId, Long branchId) {
        return this.list(new LambdaQueryWrapper<BusinOnlockPlatform>()
                .eq(BusinOnlockPlatform::getCompanyId, companyId)
                .eq(BusinOnlockPlatform::getBranchId, branchId));
    }

    /**
     * 检查暂存位必须满足的要求
     *
     * @param orderS  订单
     * @param address 地址
     */
    public Result<List<BasePlatform>> check(BusinOutOrderSVo orderS, BaseAddress address) {
        // Narrows the order type's platforms in three steps and stops at the first step that
        // leaves nothing, returning that step's own message. The order-type query runs even when
        // the address is null.
        List<BasePlatform> basePlatforms = basePlatformService.queryByOrderType(orderS.getOrderType(), orderS.getBranchId());
        if (CollectionUtils.isEmpty(basePlatforms)) {
            log.warn("当前订单类型不存在暂存位 = {}", orderS);
            return Result.err().msg("当前订单类型不存在暂存位");
        }
        if (address == null) {
            log.warn("当前订单的配送方向异常 = {}", orderS);
            return Result.err().msg("当前订单的配送方向异常");
        }
        // Objects.equals lets a null line number on the address match platforms whose line number
        // is also null.
        List<BasePlatform> secondsPlatforms = basePlatforms.stream().filter(x -> Objects.equals(x.getLineno(), address.getLineno())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(secondsPlatforms)) {
            log.warn("当前订单的配送方向不存在暂存位 = {}", orderS);
            return Result.err().msg("当前订单的配送方向不存在暂存位");
        }
        List<BasePlatform> thirdPlatforms = secondsPlatforms.stream().filter(x -> Objects.equals(x.getDeliveryType(), orderS.getDeliverMode())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(thirdPlatforms)) {
            log.warn("当前订单的提货方式不存在暂存位 = {}", orderS);
            return Result.err().msg("当前订单的提货方式不存在暂存位");
        }
        return Result.ok().data(thirdPlatforms);
    }

    /**
     * Pairs a candidate's position in the input list with its distance to the nearest existing
     * platform, so the sort can map back to the candidate.
     */
    @Data
    public static class Temp {
        private Integer index;
        private BigDecimal value;
    }
    /**
     * Reorders candidates by their smallest absolute route difference to any existing platform.
     * With existing routes 10 and 30 and candidate routes 12, 25 and 40, the distances are 2, 5
     * and 10, giving the order 12, 25, 40. An empty existing list returns the input unchanged.
     */
    public List<BasePlatform> sortBasePlatform(List<BasePlatform> thirdPlatforms, List<BasePlatform> existBasePlatform) {
        if(CollectionUtils.isEmpty(existBasePlatform)){
            return thirdPlatforms;
        }
        List<Temp> objects = new ArrayList<>();
        for (BasePlatform thirdPlatform : thirdPlatforms) {
            // Mutates the candidate in place, so a null capacity is stored as zero on the caller's
            // object too.
            if (thirdPlatform.getCapacity() == null) {
                thirdPlatform.setCapacity(BigDecimal.ZERO);
            }
            // The early return above guarantees existBasePlatform is non-empty here, so get()
            // always finds a value.
            BigDecimal min = existBasePlatform.stream().map(x -> new BigDecimal(x.getRoute()).subtract(new BigDecimal(thirdPlatform.getRoute())).abs()).sorted().findFirst().get();
            Temp temp = new Temp();
            temp.setIndex(thirdPlatforms.indexOf(thirdPlatform));
            temp.setValue(min);
            objects.add(temp);
        }
        // 升序排
        List<Temp> collect = objects.stream().sorted(Comparator.comparing(x -> x.getValue())).collect(Collectors.toList());
        List<BasePlatform> list = new ArrayList<>();
        for (Temp temp : collect) {
            list.add(thirdPlatforms.get(temp.getIndex()));
        }
        return list;
    }

    /**
     * 查找一个可用的暂存位
     *
     * @param orderS              订单
     * @param outOrderDList       订单集合
     * @param platformTypeNumbers 暂存位类型
     * @param maxNumber           可用暂存位的组合数量(机会)
     * @return 执行结果
     */
    @Override
    public Result<BusinOutException> findTempPlatform(BusinOutOrderSVo orderS,
                                                      List<BusinOutOrderDVo> outOrderDList,
                                                      List<PlatformTypeNumber> platformTypeNumbers,
                                                      int maxNumber,
                                                      List<BasePlatform> basePlatformList) {
        // Builds the failure record first so every early exit returns it with only its message
        // and, later, the platform type added.
        log.info("findTempPlatform 当前订单 = {}", orderS);
        BaseAddress address = baseAddressService.getById(orderS.getAddressId());
        BusinOutException outException = new BusinOutException();
        outException.setOrderNo(orderS.getOrderNo());
        outException.setType("0");
        outException.setConsignorId(orderS.getConsignorId());
        outException.setCompanyId(orderS.getCompanyId());
        // Uses "-" as the line name when the order's address id finds no address.
        outException.setLinename(address != null ? address.getLinename() : "-");
        outException.setDeliverType(orderS.getDeliverMode());
        outException.setBusinessType(orderS.getOrderType());
        outException.setBranchId(orderS.getBranchId());
        outException.setIsDel(IsDelEnum.NORMAL.getValue());
        /** 必须满足一的要求: 暂存区类型、提货方向、配送方式 */
        Result<List<BasePlatform>> check = this.check(orderS, address);
        if (!Result.isOk(check)) {
            outException.setMsg(check.getMsg());
            return Result.err().data(outException);
        }
        List<BasePlatform> thirdPlatforms = check.getData();
        BigDecimal combineNumber = orderS.getCombineNumber();
        /** 找到满足的暂存位类型信息 */
        PlatformTypeNumber platformTypeNumber = getPlatformTypeNumber(combineNumber, platformTypeNumbers);
        if (platformTypeNumber == null) {
            log.warn("当前订单不能找到满足的暂存区类型 = {}", platformTypeNumbers);
            outException.setMsg("当前订单不能找到满足的暂存区类型");
            return Result.err().data(outException);
        }
        outException.setPlatformType(platformTypeNumber.getType());
        /** 找到满足暂存位类型的所有暂存位（根据路程升序排序） */
        List<BasePlatform> fourPlatforms = thirdPlatforms.stream().filter(x -> Objects.equals(x.getPlatformType(), platformTypeNumber.getType()))
                .sorted(Comparator.comparing(x -> new BigDecimal(x.getRoute())))
                .collect(Collectors.toList());

        // When existing platforms are given, proximity to them replaces plain route order as the
        // ranking.
        if (CollectionUtils.isNotEmpty(basePlatformList)) {
            fourPlatforms = this.sortBasePlatform(fourPlatforms, basePlatformList);
        }

        if (CollectionUtils.isEmpty(fourPlatforms)) {
            log.warn("当前订单对应的暂存区类型不存在 = {}", orderS);
            outException.setMsg("当前订单对应的暂存区类型不存在");
            return Result.err().data(outException);
        }
        /** 根据暂存位类型的最大承载录入找到暂存位 */
        BigDecimal numberMaxLimit = platformTypeNumber.getNumber();

        /** 可用暂存位集合 */
        List<BasePlatform> availablePlatform = new ArrayList<>();

        // Tries windows of adjacent platforms, smallest size first, sliding each size along the
        // ranked list. Limit 50, capacities 40, 30, 10 and combine 55: size 1 gives free room of
        // 10, 20 and 40, which is too small; size 2 gives 10+20=30, then 20+40=60, so the last two
        // platforms win.
        Boolean findOK = false; // 找到可用的暂存位
        for (int i = 1; i <= maxNumber && !findOK; i++) { // 控制暂存位组合的数量
            for (BasePlatform tempPlatform : fourPlatforms) {
                if (tempPlatform.getCapacity() == null) {
                    tempPlatform.setCapacity(BigDecimal.ZERO);
                }
                int j = fourPlatforms.indexOf(tempPlatform);
                int gap = i + j;
                // Starts only increase, so once a window runs past the end no later start of this
                // size fits either.
                if (gap > fourPlatforms.size()) {
                    break;
                }
                // subList is a view into fourPlatforms, and addAll below copies its elements into
                // the result.
                List<BasePlatform> platformList = fourPlatforms.subList(j, gap);
                // A platform booked beyond the limit contributes negative free room and lowers the
                // window's sum.
                BigDecimal sum = platformList.stream().map(x -> numberMaxLimit.subtract(x.getCapacity())).reduce(BigDecimal.ZERO, BigDecimal::add);

                // compareTo not being -1 means the free room is greater than or equal to the
                // combine number.
                if (sum.compareTo(combineNumber) != -1) {
                    availablePlatform.addAll(platformList);
                    findOK = true;
                    break;
                }
            }
        }

        log.info("availablePlatform = {}", availablePlatform);

        // Stays empty when maxNumber is below 1 or no window up to that size has enough room.
        if (CollectionUtils.isEmpty(availablePlatform)) {
            log.warn("当前订单没有可空闲的暂存区 = {}", orderS);
            outException.setMsg("当前订单没有可空闲的暂存区");
            return Result.err().data(outException);
        }

        /** 添加暂存记录数据 */
        this.addOnlockPlatform(availablePlatform, orderS, numberMaxLimit, combineNumber);

        // Success carries no data; the booking is already saved by addOnlockPlatform.
        return Result.ok();
    }

    /**
     * Gives the whole order to the nearest already-used platform that can still hold it alone. If
     * none of the ids resolve, it searches afresh with no proximity ranking. If none has room, it
     * searches afresh ranked by closeness to those platforms.
     */
    @Override
    public Result<BusinOutException> findPlatformByOnLock(BusinOutOrderSVo orderS,
                                                          List<BusinOutOrderDVo> outOrderDList,
                                                          List<PlatformTypeNumber> platformTypeNumbers,
                                                          int maxNumber,
                                                          List<BusinOnlockPlatform> onlockPlatformList) {

        BusinOutException outException = new BusinOutException();
        BaseAddress address = baseAddressService.getById(orderS.getAddressId());
        outException.setOrderNo(orderS.getOrderNo());
        outException.setType("0");
        outException.setConsignorId(orderS.getConsignorId());
        outException.setCompanyId(orderS.getCompanyId());
        outException.setLinename(address != null ? address.getLinename() : "-");
        outException.setDeliverType(orderS.getDeliverMode());
        outException.setBusinessType(orderS.getOrderType());
        outException.setBranchId(orderS.getBranchId());
        outException.setIsDel(IsDelEnum.NORMAL.getValue());

        /** 找到对应的暂存位 */
        List<Long> platformIds = onlockPlatformList.stream().map(x -> x.getPlatformId()).distinct().collect(Collectors.toList());
        // Duplicate lock rows on one platform collapse into a single id, so each platform is
        // looked up once.
        List<BasePlatform> basePlatforms = basePlatformService.queryByIds(platformIds);
        // 排序
        basePlatforms = basePlatforms.stream().sorted(Comparator.comparing(x -> new BigDecimal(x.getRoute()))).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(basePlatforms)) {
            /** 如果没有找到已经存在暂存区则继续向下走 */
            return findTempPlatform(orderS, outOrderDList, platformTypeNumbers, maxNumber, null);
        }
        BigDecimal combineNumber = orderS.getCombineNumber();
        /** 找到满足的暂存位类型信息 */
        PlatformTypeNumber platformTypeNumber = getPlatformTypeNumber(combineNumber, platformTypeNumbers);
        if (platformTypeNumber == null) {
            log.warn("当前订单不能找到满足的暂存区类型 = {}", platformTypeNumbers);
            outException.setMsg("当前订单不能找到满足的暂存区类型");
            return Result.err().data(outException);
        }
        outException.setPlatformType(platformTypeNumber.getType());
        /** 循环比较满足可用的暂存位(按照路程排序) */
        BigDecimal numberMaxLimit = platformTypeNumber.getNumber();
        /** 可用暂存位集合 */
        List<BasePlatform> availablePlatform = new ArrayList<>();
        // Only one platform is taken here, so an order that fits only across several platforms
        // moves on to the fallback search.
        for (BasePlatform basePlatform : basePlatforms) {
            BigDecimal sum = numberMaxLimit.subtract(basePlatform.getCapacity());
            if (sum.compareTo(combineNumber) != -1) {
                availablePlatform.add(basePlatform);
                break;
            }
        }
        if (CollectionUtils.isNotEmpty(availablePlatform)) {
            log.info("找到存在的暂存区了 = {}", availablePlatform);
            this.addOnlockPlatform(availablePlatform, orderS, numberMaxLimit, combineNumber);
            return Result.ok();
        }
        /** 按已有暂存位就近查询暂存位 */
        return findTempPlatform(orderS, outOrderDList, platformTypeNumbers, maxNumber, basePlatforms);
    }

    /**
     * Returns lock rows in insertion id order, and attaches each row's platform with one lookup
     * per row.
     */
    @Override
    public List<BusinOnlockPlatformVo> queryByOrderNos(List<String> orderNos) {
        List<BusinOnlockPlatform> list = this.list(new LambdaQueryWrapper<BusinOnlockPlatform>()
                .in(BusinOnlockPlatform::getOrderNo, orderNos)
                .orderByAsc(BusinOnlockPlatform::getId));
        List<BusinOnlockPlatformVo> mapList = BeanMapperUtils.mapList(list, BusinOnlockPlatformVo.class);
        for (BusinOnlockPlatformVo platform : mapList) {
            platform.setBasePlatform(basePlatformService.getById(platform.getPlatformId()));
        }
        return mapList;
    }

    /**
     * Undoes addOnlockPlatform: each lock row's case quantity comes off its platform's capacity,
     * then all the order's lock rows are deleted.
     */
    @Override
    public void releasePlatform(String orderNo) {
        LambdaQueryWrapper<BusinOnlockPlatform> wrapper = new LambdaQueryWrapper<BusinOnlockPlatform>()
                .eq(BusinOnlockPlatform::getOrderNo, orderNo);
        List<BusinOnlockPlatform> list = this.list(wrapper);
        List<BasePlatform> basePlatformList = new ArrayList<>();
        for (BusinOnlockPlatform onlockPlatform : list) {
            BasePlatform platform = basePlatformService.getById(onlockPlatform.getPlatformId());
            // A lock row whose platform no longer exists is skipped for the capacity update but is
            // still deleted below.
            if (platform == null) {
                continue;
            }
            platform.setCapacity(platform.getCapacity().subtract(onlockPlatform.getCaseQty()));
            basePlatformList.add(platform);
        }
        basePlatformService.updateBatchById(basePlatformList);
        // Reuses the same order-number condition, so exactly the rows read above are removed.
        this.remove(wrapper);
    }



    /**
     * 添加单据与暂存位记录
     *
     * @param availablePlatform 暂存位数组
     * @param orderS            订单
     * @param numberMaxLimit    暂存位最大可用量限制
     */
    public void addOnlockPlatform(List<BasePlatform> availablePlatform, BusinOutOrderSVo orderS, BigDecimal numberMaxLimit, BigDecimal combineNumber) {
        // Every platform except the last is filled to the type limit, and the last takes the
        // remainder, so the booked amounts add up to combineNumber. With limit 50, capacities 30
        // and 10 and combine 55, the first gets 20 and the last gets 35, leaving capacities of 50
        // and 45. A single platform takes the whole combine number.
        BigDecimal sumNumber = BigDecimal.ZERO;
        List<BusinOnlockPlatform> addOnlockPlatform = new ArrayList<>();
        for (BasePlatform basePlatform : availablePlatform) {
            BusinOnlockPlatform onlockPlatform = new BusinOnlockPlatform();
            onlockPlatform.setOrderNo(orderS.getOrderNo());
            onlockPlatform.setConsignorId(orderS.getConsignorId());
            onlockPlatform.setPlatformId(basePlatform.getId());
            onlockPlatform.setCompanyId(orderS.getCompanyId());
            // The last platform is found by its index position, which is what lets it absorb the
            // remainder.
            if (availablePlatform.indexOf(basePlatform) == availablePlatform.size() - 1) {
                onlockPlatform.setCaseQty(combineNumber.subtract(sumNumber));
            } else {
                onlockPlatform.setCaseQty(numberMaxLimit.subtract(basePlatform.getCapacity()));
            }
            sumNumber = sumNumber.add(onlockPlatform.getCaseQty());
            onlockPlatform.setStatus(IsUseEnum.OPEN.getValue());
            onlockPlatform.setBranchId(orderS.getBranchId());
            addOnlockPlatform.add(onlockPlatform);
            // Capacity keeps the running booked amount that releasePlatform later subtracts.
            basePlatform.setCapacity(basePlatform.getCapacity().add(onlockPlatform.getCaseQty()));
        }

        // The platforms updated are the same objects whose capacity was raised in the loop above.
        basePlatformService.updateBatchById(availablePlatform);
        this.saveBatch(addOnlockPlatform);
    }

    /**
     * Returns the lock rows on one platform that still have the open status.
     */
    private List<BusinOnlockPlatform> getOnlockPlatform(Long platformId) {
        return this.list(new LambdaQueryWrapper<BusinOnlockPlatform>()
                .eq(BusinOnlockPlatform::getPlatformId, platformId)
                .eq(BusinOnlockPlatform::getStatus, IsUseEnum.OPEN.getValue()));
    }

    /**
     * Sorts types by limit ascending and returns the first whose limit is at least the number.
     * With limits 20, 50 and 100 and a number of 35, it returns 50; with a number of 120, it
     * returns null.
     */
    public PlatformTypeNumber getPlatformTypeNumber(BigDecimal number, List<PlatformTypeNumber> platformTypeNumbers) {
        if (CollectionUtils.isEmpty(platformTypeNumbers)) {
            return null;
        }
        // 找到最小暂存位类型
        return platformTypeNumbers.stream()
                .sorted(Comparator.comparing(PlatformTypeNumber::getNumber))
                .filter(x -> x.getNumber().compareTo(number) != -1)
                .findFirst()
                .orElse(null);
    }

}
