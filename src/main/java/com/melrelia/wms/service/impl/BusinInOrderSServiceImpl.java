/*
 * Manages inbound orders (进仓单): it creates headers and lines, lists them for web and PDA clients,
 * and turns their quantities into receiving, billing and shelving records. Orders enter through
 * billing, billingV2 or saveOrUpdateBatchListByJinDie. PDA screens read them through
 * pageOrderSForPda, pageOrderSForPdaV2 and the getOrder variants. takenOrderToReceiving and
 * confirmReceiving validate a request and copy order lines into receiving lines. delOrderSandD and
 * confirmReceiving change line statuses, and ValidOrderSStatus then derives the header status from
 * the set of distinct line statuses. Case and piece counts are split from, or combined into, total
 * quantities using the goods' packageQty. callTheHollowStomp sends a one-item inbound task to the
 * WCS for an empty container.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseBranch;
import com.melrelia.common.core.domain.entity.SysDept;
import com.melrelia.common.core.domain.entity.SysDictData;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.DateUtils;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.common.utils.bean.BeanUtils;
import com.melrelia.system.service.IBaseBranchService;
import com.melrelia.system.service.ISysDeptService;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.system.service.ISysDictTypeService;
import com.melrelia.system.service.ISysParameterService;
import com.melrelia.wms.bo.BaseGoodLogicDQueryListBo;
import com.melrelia.wms.bo.BusinInOrderDetailTransBo;
import com.melrelia.wms.bo.BusinInOrderSDetailForPdaQueryBo;
import com.melrelia.wms.bo.BusinInOrderSForPdaQueryBo;
import com.melrelia.wms.bo.BusinInOrderSQueryBo;
import com.melrelia.wms.bo.BusinInOrderSdTransBo;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.bo.StockLotAddBo;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.bo.WcsReserveInTaskBo;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.bo.pda.BusinInOrderDForPdaQueryBo;
import com.melrelia.wms.bo.pda.BusinInOrderDetailRFBo;
import com.melrelia.wms.bo.pda.BusinInOrderSRFBo;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinRejectionRecord;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.ContainerStausEnum;
import com.melrelia.wms.enums.ContainerTypeEnum;
import com.melrelia.wms.enums.ExceptionTipsEnum;
import com.melrelia.wms.enums.IsCheckAcceptEnum;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.enums.IsWholeOrderEnum;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OderDStatusEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.OrderInType;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.enums.ReceivingDoneStatusEnum;
import com.melrelia.wms.enums.ReceivingEnum;
import com.melrelia.wms.enums.ReceivingStatusEnum;
import com.melrelia.wms.enums.ShelfStatusEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.mapper.BusinInOrderSMapper;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodLogicDService;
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
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.utils.GetNoUtils;
import com.melrelia.wms.vo.BaseGoodLogicDVo;
import com.melrelia.wms.vo.BillingVo;
import com.melrelia.wms.vo.BusinInOrderDBillingVo;
import com.melrelia.wms.vo.BusinInOrderDVo;
import com.melrelia.wms.vo.BusinInOrderDetailVo;
import com.melrelia.wms.vo.BusinInOrderRFVo;
import com.melrelia.wms.vo.BusinInOrderSDListVo;
import com.melrelia.wms.vo.BusinInOrderSVo;
import com.melrelia.wms.vo.OrderDListVo;
import com.melrelia.wms.vo.pda.BusinInOrderDVoForPda;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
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
 * 进仓单汇总Service业务层处理
 *
 */
@Service
public class BusinInOrderSServiceImpl extends ServiceImpl<BusinInOrderSMapper, BusinInOrderS> implements IBusinInOrderSService {
    private static final Logger log = LoggerFactory.getLogger(BusinInOrderSServiceImpl.class);

    /**
     * Supplies numbered codes: SH-prefixed receiving header numbers in takenOrderToReceiving and
     * confirmReceiving, and per-line ZDD and BZ sequences in billingV2. In the SH case a failed
     * Result stops the flow before anything is saved.
     */
    @Autowired
    private ISysSeqManaService iSysSeqManaService;

    @Autowired
    @Lazy
    private IBusinInOrderSService iBusinInOrderSService;
    //进仓单明细Service业务层处理
    @Autowired
    @Lazy
    private IBusinInOrderDService iBusinInOrderDService;
    // 收货单汇总Service业务层处理
    @Autowired
    private IBusinInReceivingSService iBusinInReceivingSService;
    //收货单明细Service业务层处理
    @Autowired
    private IBusinInReceivingDService iBusinInReceivingDService;
    // 批次管理Service业务层处理
    @Autowired
    private ISysBatchService iSysBatchService;
    // 容器管理Service业务层处理
    @Autowired
    private IBaseContainerService iBaseContainerService;
    // 商品管理Service业务层处理
    @Autowired
    private IBaseGoodsService iBaseGoodsService;
    // 商品逻辑区域Service业务层处理
    @Autowired
    private IBaseGoodLogicDService iBaseGoodLogicDService;
    // 获取字典类型对应的字典数据信息
    @Autowired
    private ISysDictTypeService iSysDictTypeService;
    // 字典数据Service业务层处理
    @Autowired
    private ISysDictDataService iSysDictDataService;
    /**
     * Supplies a branch name for each row in pageOrderS, and in billingV2 turns the header's
     * branch code into a branch id.
     */
    @Resource
    private IBaseBranchService baseBranchService;
    // 上架单明细Service业务层处理
    @Autowired
    private IBusinInShelfDService businInShelfDService;
    // 物料批次Service业务层处理
    @Autowired
    private IStockLotService stockLotService;

    @Autowired
    private IBusinInShelfSService businInShelfSService;

    /**
     * Returns the first LTK-type location for callTheHollowStomp and the recommended put-away
     * locations for shelf lines in confirmReceiving.
     */
    @Autowired
    private IBaseLocationService iBaseLocationService;

    @Autowired
    private IBaseStorageService baseStorageService;

    @Autowired
    private IBusinRejectionRecordService iBusinRejectionRecordService;

    @Autowired
    private ISysDictDataService sysDictDataService;

    @Autowired
    private IBusinInBillingSService iBusinInBillingSService;

    @Autowired
    private IBusinInBillingDService iBusinInBillingDService;
    @Autowired
    private IBaseConsignorService iBaseConsignorService;
    @Autowired
    private IBaseCompanyService iBaseCompanyService;

    @Autowired
    private ISysDeptService iSysDeptService;

    /**
     * HTTP client that callTheHollowStomp uses to post inbound task lists to the WCS; the "code"
     * field of the JSON reply decides success or failure.
     */
    @Autowired
    private WMSUnirestClient wmsUnirestClient;

    @Autowired
    private IStockLotService iStockLotService;

    @Autowired
    private IBusinOutPickDService iBusinOutPickDService;
    /**
     * Read by check(BusinInOrderSdTransBo) for the allow_eplacement key, which decides whether the
     * storage chosen at receiving may differ from the order line's extend5.
     */
    @Autowired
    private ISysParameterService sysParameterService;


    /**
     * 分页查询进仓单汇总管理列表
     *
     * @return 进仓单汇总管理
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bios")
    public List<BusinInOrderSVo> pageOrderS(BusinInOrderSQueryBo bo) {
        // The branch filter is always overwritten with the logged-in user's branch, so a branch id
        // sent by the caller has no effect.
        bo.setCurrentBranchId(SecurityUtils.getCurrentBranchId());
        List<BusinInOrderSVo> businInOrderSVos = baseMapper.pageOrderS(bo);
        // Each returned row triggers its own branch lookup by id, so a page of n rows costs n
        // extra queries on top of the mapper call.
        businInOrderSVos.forEach(item-> item.setBranchName(baseBranchService.getById(item.getBranchId()).getBranchName()));
        return businInOrderSVos;
    }

    /**
     * 分页查询进仓单汇总及其明细列表(pda)
     *
     * @return 进仓单汇总及其明细
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bios")
    @Transactional
    public List<BusinInOrderSDListVo> pageOrderSForPda(BusinInOrderSForPdaQueryBo bo) {
        BillingVo vo = new BillingVo();
        BusinInOrderSDListVo businInOrderSDListVo = new BusinInOrderSDListVo();
        List<BusinInOrderSDListVo> listVos = new ArrayList<>();

        int length = 0;
        String sourceOrderNo = bo.getSourceOrderNo();

        if ((56 == length)) {
            String goodNo = sourceOrderNo.substring(0, 20).toString();//商品编码
            String qty = sourceOrderNo.substring(20, 26).toString();//数量
            String packageQty = sourceOrderNo.substring(26, 32).toString();//包装数量
            String batchNo = sourceOrderNo.substring(32, 43).toString();//批次

            String extend = sourceOrderNo.substring(55, 56).toString();//单据号缺失

            String orderNo = GetNoUtils.getSHNo();
            BusinInOrderS businInOrderS = new BusinInOrderS();
            businInOrderS.setUserBuyer(SecurityUtils.getUsername());//采购员
            //部门
            String deptCode = "CC";
            SysDept sysDept = iSysDeptService.selectSysDeptByCode(deptCode);
            businInOrderS.setDeptId(sysDept.getDeptId());

            String companyNo = sourceOrderNo.substring(45, 55).toString();//供应商
            BaseCompany baseCompany = null;
            baseCompany = iBaseCompanyService.getOne(new LambdaQueryWrapper<BaseCompany>().eq(BaseCompany::getCompanyNo, companyNo));
            if (baseCompany == null) {
                String substring = companyNo.substring(7);
                baseCompany = iBaseCompanyService.getOne(new LambdaQueryWrapper<BaseCompany>().eq(BaseCompany::getCompanyNo, substring));
            }
            businInOrderS.setCompanyId(baseCompany.getId());
            businInOrderS.setConsignorId(107L);//默认货主
            businInOrderS.setOrderNo(orderNo);
            String company = sourceOrderNo.substring(32, 34).toString();


            businInOrderS.setOrderType("3");//单据类型
            businInOrderS.setArrivalDate(new Date());
            vo.setBusinInOrderS(businInOrderS);
            List<BusinInOrderDBillingVo> businInOrderDList = new ArrayList<>();
            //进仓明细表
            BusinInOrderDBillingVo businInOrderDBillingVo = new BusinInOrderDBillingVo();
            BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNo, goodNo));
            if (baseGoods.getPackageQty().compareTo(new BigDecimal(packageQty)) != 0) {
                baseGoods.setPackageQty(new BigDecimal(packageQty));
                iBaseGoodsService.updateById(baseGoods);
            }
            businInOrderDBillingVo.setPackageQty(Long.valueOf(packageQty));//设置包装数量
            businInOrderDBillingVo.setGoodId(baseGoods.getId());//设置id
            businInOrderDBillingVo.setGoodNo(baseGoods.getGoodNo());//设置编号
            businInOrderDBillingVo.setGoodName(baseGoods.getGoodName());//设置名称
            businInOrderDBillingVo.setQty(new BigDecimal(qty));//设置数量
            businInOrderDBillingVo.setFigureNumber(baseGoods.getFigureNumber());
            businInOrderDBillingVo.setBatchNo(batchNo);
            businInOrderDBillingVo.setConsignorId(107L);
            String productionDate = "20"+sourceOrderNo.substring(34, 40).toString();
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            try {
                date = sdf.parse(productionDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            businInOrderDBillingVo.setProductionDate(date);
            Long adr = 1000L;
            if (baseGoods.getGoodsValidityDays() != null && baseGoods.getGoodsValidityDays()>0l){
                adr = baseGoods.getGoodsValidityDays();
            }
            businInOrderDBillingVo.setExpiredDate(DateUtils.getDateAdr(date, adr));
            businInOrderDBillingVo.setExtend1(sourceOrderNo);
            businInOrderDBillingVo.setExtend2(extend);
            String extend3 = sourceOrderNo.substring(40, 42).toString();//质检方式
            businInOrderDBillingVo.setExtend3(extend3);
            String extend4 = sourceOrderNo.substring(42, 43).toString();//缺失单号策略
            businInOrderDBillingVo.setExtend4(extend4);
            businInOrderDList.add(businInOrderDBillingVo);
            vo.setBusinInOrderDList(businInOrderDList);
            bo.setSourceOrderNo(orderNo);
            this.billing(vo);
        } else if ((60 == length)) {
             String goodNo = sourceOrderNo.substring(0, 20).toString();//商品编码
             String qty = sourceOrderNo.substring(20, 26).toString();//数量
             String packageQty = sourceOrderNo.substring(26, 32).toString();//包装数量
             String batchNo = "20" + sourceOrderNo.substring(32, 43).toString();//批次
            String orderNo = GetNoUtils.getSHNo();
            BusinInOrderS businInOrderS = new BusinInOrderS();
            businInOrderS.setOrderNo(orderNo);
            businInOrderS.setUserBuyer(SecurityUtils.getNickName());//采购员
            String companyNo = sourceOrderNo.substring(50, 60).toString();//供应商
            BaseCompany baseCompany = null;
            baseCompany = iBaseCompanyService.getOne(new LambdaQueryWrapper<BaseCompany>().eq(BaseCompany::getCompanyNo, companyNo));
            if (baseCompany == null) {
                String substring = sourceOrderNo.substring(9);
                baseCompany = iBaseCompanyService.getOne(new LambdaQueryWrapper<BaseCompany>().eq(BaseCompany::getCompanyNo, substring));
            }
            businInOrderS.setCompanyId(baseCompany.getId());
            //部门
            String deptCode = "CC";
            SysDept sysDept = iSysDeptService.selectSysDeptByCode(deptCode);
            businInOrderS.setDeptId(sysDept.getDeptId());
            businInOrderS.setConsignorId(107L);//默认货主
            String company = sourceOrderNo.substring(32, 34).toString();
            businInOrderS.setOrderType("3");//单据类型
            businInOrderS.setArrivalDate(new Date());
            vo.setBusinInOrderS(businInOrderS);
            List<BusinInOrderDBillingVo> businInOrderDList = new ArrayList<>();
            BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNo, goodNo));
            //进仓明细表
            BusinInOrderDBillingVo businInOrderDBillingVo = new BusinInOrderDBillingVo();
            businInOrderDBillingVo.setPackageQty(baseGoods.getPackageQty().longValue());//设置包装数量
            businInOrderDBillingVo.setGoodId(baseGoods.getId());//设置id
            businInOrderDBillingVo.setGoodNo(baseGoods.getGoodNo());//设置编号
            businInOrderDBillingVo.setGoodName(baseGoods.getGoodName());//设置名称
            businInOrderDBillingVo.setQty(new BigDecimal(qty));//设置数量
            businInOrderDBillingVo.setFigureNumber(baseGoods.getFigureNumber());
            businInOrderDBillingVo.setBatchNo(batchNo);
            businInOrderDBillingVo.setConsignorId(107L);
            String productionDate = "20"+sourceOrderNo.substring(34, 40).toString();
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            try {
                date = sdf.parse(productionDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            businInOrderDBillingVo.setProductionDate(date);
            Long adr = 1000L;
            if (baseGoods.getGoodsValidityDays() != null && baseGoods.getGoodsValidityDays()>0l){
                adr = baseGoods.getGoodsValidityDays();
            }
            businInOrderDBillingVo.setExpiredDate(DateUtils.getDateAdr(date, adr));//有效期

            businInOrderDBillingVo.setExtend1(sourceOrderNo);
            String extend2 = sourceOrderNo.substring(40, 42).toString();//质检方式
            businInOrderDBillingVo.setExtend2(extend2);
            String extend3 = sourceOrderNo.substring(42, 43).toString();//缺失单号策略
            businInOrderDBillingVo.setExtend3(extend3);
            String lineId = sourceOrderNo.substring(43, 48).toString();//物料行号
            businInOrderDBillingVo.setLineId(lineId);
            businInOrderDList.add(businInOrderDBillingVo);
            vo.setBusinInOrderDList(businInOrderDList);
            this.billing(vo);

            bo.setSourceOrderNo(orderNo);

        }
        // The header query always runs with the current user's branch. Each header's lines are
        // then loaded with a second query, once per header.
        bo.setCurrentBranchId(SecurityUtils.getCurrentBranchId());
        List<BusinInOrderSDListVo> list = baseMapper.pageOrderSForPda(bo);
        list.forEach(s -> {
            // Every returned header is marked with code 200, which the PDA client receives
            // together with the row.
            s.setCode(200L);
            List<BusinInOrderDVoForPda> listD = baseMapper.queryOrderDForPda(s.getId());
            // qty adds up every line of the header. ableQty adds only lines whose status is
            // MAKE_INVOICE or TAKE_PART_GOODS, because those are the only lines that can still be
            // received or cleared.
            BigDecimal qty = BigDecimal.ZERO;
            BigDecimal ableQty = BigDecimal.ZERO;
            for (BusinInOrderDVoForPda businInOrderDVo : listD) {
                qty = qty.add(businInOrderDVo.getQty());
                if (OderDStatusEnum.MAKE_INVOICE.getValue().equals(businInOrderDVo.getLineStatus())
                        || OderDStatusEnum.TAKE_PART_GOODS.getValue().equals(businInOrderDVo.getLineStatus())) {
                    ableQty = ableQty.add(businInOrderDVo.getAbleQty());
                }
            }
            // Only the open lines are attached, so the totals can cover more lines than the list
            // shows. Example: one TAKE_PART_GOODS line with qty 10 and ableQty 4, plus one line
            // with qty 6 in another status, gives qty 16, ableQty 4 and a single attached line.
            listD = listD.stream().filter(t -> OderDStatusEnum.MAKE_INVOICE.getValue().equals(t.getLineStatus())
                    || OderDStatusEnum.TAKE_PART_GOODS.getValue().equals(t.getLineStatus())).collect(Collectors.toList());
            s.setBusinInOrderDVos(listD);
            s.setQty(qty);//总件数
            s.setAblelQty(ableQty);//可拆总件数
        });
        return list;
    }

    /**
     * @param year 是多少年
     * @param date 传入的时间
     * @return
     */
    public static Date getYear(int year, Date date) {
        // Works on a Calendar built in the default time zone. setTime copies the date's
        // millisecond value, so the Date passed in stays unchanged. A negative year moves
        // backwards.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTime(date);
        calendar.add(Calendar.YEAR,year);
        return calendar.getTime();
    }
    /**
     * 分页查询进仓单汇总及其明细列表(pda)
     *
     * @return 进仓单汇总及其明细
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bios")
    public List<BusinInOrderSDListVo> pageOrderSForPdaV2(BusinInOrderSForPdaQueryBo bo) {

        // Gives the same per-header totals and open-line filtering as pageOrderSForPda, but it
        // never creates orders and runs without a transaction. It also copies each line's goods
        // classify onto the line, at the cost of one goods lookup per line.
        bo.setCurrentBranchId(SecurityUtils.getCurrentBranchId());
        List<BusinInOrderSDListVo> list = baseMapper.pageOrderSForPda(bo);
        list.forEach(s -> {
            List<BusinInOrderDVoForPda> listD = baseMapper.queryOrderDForPda(s.getId());
            BigDecimal qty = BigDecimal.ZERO;
            BigDecimal ableQty = BigDecimal.ZERO;
            for (BusinInOrderDVoForPda businInOrderDVo : listD) {
                BaseGoods byId = iBaseGoodsService.getById(businInOrderDVo.getGoodId());
                businInOrderDVo.setClassify(byId.getClassify());
                qty = qty.add(businInOrderDVo.getQty());
                if (OderDStatusEnum.MAKE_INVOICE.getValue().equals(businInOrderDVo.getLineStatus())
                        || OderDStatusEnum.TAKE_PART_GOODS.getValue().equals(businInOrderDVo.getLineStatus())) {
                    ableQty = ableQty.add(businInOrderDVo.getAbleQty());
                }
            }
            listD = listD.stream().filter(t -> OderDStatusEnum.MAKE_INVOICE.getValue().equals(t.getLineStatus())
                    || OderDStatusEnum.TAKE_PART_GOODS.getValue().equals(t.getLineStatus())).collect(Collectors.toList());
            s.setBusinInOrderDVos(listD);
            s.setQty(qty);//总件数
            s.setAblelQty(ableQty);//可拆总件数
        });
        return list;
    }

    /**
     * 查询进仓单汇总及其明细(pda)
     *
     * @param bo 订单头id id 商品明细id
     * @return
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bios")
    public Result<BusinInOrderDetailVo> getOrder(BusinInOrderSDetailForPdaQueryBo bo) {
        // 参数校验
        if (null == bo.getSid()) {
            return Result.err().msg("订单汇总条件为空，请联系管理员！");
        }
        // Exactly one of did and barCode must be given. A did together with a barcode is rejected,
        // and so is a request with neither; both cases get the same message.
        if (null != bo.getDid()) {
            if (StrUtil.isNotBlank(bo.getBarCode())) {
                return Result.err().msg("参数错误，明细id和商品条码只能选择一个，请联系管理员！");
            }
        } else {
            if (StrUtil.isBlank(bo.getBarCode())) {
                return Result.err().msg("参数错误，明细id和商品条码只能选择一个，请联系管理员！");
            }
        }

        // The other query fields are copied from bo, and sid becomes the header id filter. The
        // lookup reuses pageOrderSForPda, so the totals and open-line filtering come from there.
        BusinInOrderSForPdaQueryBo businInOrderSForPdaQueryBo = BeanUtil.toBean(bo, BusinInOrderSForPdaQueryBo.class);
        businInOrderSForPdaQueryBo.setId(bo.getSid());
        List<BusinInOrderSDListVo> list = pageOrderSForPda(businInOrderSForPdaQueryBo);
        // Zero headers, or more than one, mean the id and the copied filters did not select
        // exactly one order, and the request fails.
        if (CollectionUtils.isEmpty(list) || list.size() > 1) {
            return Result.err().msg("订单汇总存在异常，请联系管理员！");
        }
        BusinInOrderSDListVo businInOrderSDListVo = list.get(0);
        BusinInOrderDetailVo vo = BeanUtil.toBean(businInOrderSDListVo, BusinInOrderDetailVo.class);
        List<BusinInOrderDVoForPda> listD = businInOrderSDListVo.getBusinInOrderDVos();
        listD = listD.stream().filter(t -> OderDStatusEnum.MAKE_INVOICE.getValue().equals(t.getLineStatus())
                || OderDStatusEnum.TAKE_PART_GOODS.getValue().equals(t.getLineStatus())).collect(Collectors.toList());
        // itemQty counts the open lines and specificationsQty counts the distinct goods among
        // them. Example: open lines for goods A, A and B give itemQty 3 and specificationsQty 2.
        BigDecimal itemQty = new BigDecimal(listD.size());
        List<Long> goodIds = listD.stream().map(s -> s.getGoodId()).distinct().collect(Collectors.toList());
        BigDecimal specificationsQty = new BigDecimal(goodIds.size());
        vo.setSpecificationsQty(specificationsQty);
        vo.setItemQty(itemQty);

        // A line is chosen either by matching did or by barcode. The barcode is resolved to a
        // goods record, and the first open line with that goods id wins. If the barcode cannot be
        // resolved, the method returns "商品异常" at the first line it checks.
        for (BusinInOrderDVoForPda businInOrderDVo : listD) {
            if (null != bo.getDid() && businInOrderDVo.getId().equals(bo.getDid())) {
                vo.setBusinInOrderDVo(businInOrderDVo);
                break;
            } else if (StringUtils.isNotBlank(bo.getBarCode())) {
                Result<BaseGoods> result = iBaseGoodsService.queryByBarCode(bo.getBarCode());
                if (!Result.isOk(result)) {
                    return Result.err().msg("商品异常！");
                }
                if (result.getData().getId().equals(businInOrderDVo.getGoodId())) {
                    vo.setBusinInOrderDVo(businInOrderDVo);
                    break;
                }
            }
        }


        BusinInOrderDVoForPda businInOrderDVo = vo.getBusinInOrderDVo();
        // msg carries master-data warnings. The result is still Result.ok when msg is set, so
        // callers must read msg to see gaps in the goods record.
        String msg = "";
        BaseGoods baseGoods = iBaseGoodsService.getById(businInOrderDVo.getGoodId());
        if (null == baseGoods) {
            msg = "资料未维护";
        } else {
            vo.getBusinInOrderDVo().setBpUnit(baseGoods.getUnit());
            vo.getBusinInOrderDVo().setBpFactory(baseGoods.getFactory());
            vo.getBusinInOrderDVo().setBpWaster(baseGoods.getWaster());
            vo.getBusinInOrderDVo().setPackageQty(baseGoods.getPackageQty().longValue());
            // The goods record counts as complete only when length, width, height, weight and
            // volume are all above zero (compareTo < 1 catches zero and negatives). Length × width
            // × height must also equal volume by compareTo, which ignores scale: 2×3×4 = 24
            // matches a stored 24.00. The barcode must not be blank.
            if (null == baseGoods || null == baseGoods.getLength() || baseGoods.getLength().compareTo(BigDecimal.ZERO) < 1
                    || null == baseGoods.getWide() || baseGoods.getWide().compareTo(BigDecimal.ZERO) < 1
                    || null == baseGoods.getHeight() || baseGoods.getHeight().compareTo(BigDecimal.ZERO) < 1
                    || null == baseGoods.getWeight() || baseGoods.getWeight().compareTo(BigDecimal.ZERO) < 1
                    || null == baseGoods.getVolume() || baseGoods.getVolume().compareTo(BigDecimal.ZERO) < 1
                    || (baseGoods.getLength().multiply(baseGoods.getWide()).multiply(baseGoods.getHeight())).compareTo(baseGoods.getVolume()) != 0
                    || StrUtil.isBlank(baseGoods.getBarcode())) {
                msg = "资料未维护";
            } else {
                BaseGoodLogicDQueryListBo baseGoodLogicDQueryListBo = new BaseGoodLogicDQueryListBo();
                baseGoodLogicDQueryListBo.setGoodId(baseGoods.getId());
                // A complete goods record still gets a warning when no logic-area rows exist for
                // it, because put-away location recommendation uses those areas.
                List<BaseGoodLogicDVo> baseGoodLogicDs = iBaseGoodLogicDService.queryBaseGoodLogic(baseGoodLogicDQueryListBo);
                if (CollectionUtils.isEmpty(baseGoodLogicDs)) {
                    msg = "逻辑区域未维护";
                }
            }
        }
        // 获取单位名称
        List<SysDictData> sysDictDatas = iSysDictTypeService.selectDictDataByType("goods_unit");
        String unit = baseGoods.getUnit();
        SysDictData sysDictData = sysDictDatas.stream().filter(s -> s.getDictValue().equals(unit))
                .findFirst().orElse(null);
        if (null != sysDictData) {
            vo.getBusinInOrderDVo().setUnitName(sysDictData.getDictLabel());
        }
        return Result.ok().data(vo).msg(msg);
    }

    /**
     * Differs from getOrder in three ways: the header comes from pageOrderSForPdaV2 using the
     * fields copied from bo; the line is the first order line whose orderNo equals bo's
     * sourceOrderNo, in any status; and the line view is rebuilt from that entity.
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bios")
    public Result<BusinInOrderDetailVo> getOrderV2(BusinInOrderSDetailForPdaQueryBo bo) {
        BusinInOrderSForPdaQueryBo businInOrderSForPdaQueryBo = BeanUtil.toBean(bo, BusinInOrderSForPdaQueryBo.class);
        List<BusinInOrderSDListVo> list = pageOrderSForPdaV2(businInOrderSForPdaQueryBo);
        if (CollectionUtils.isEmpty(list) || list.size() > 1) {
            return Result.err().msg("订单汇总存在异常，请联系管理员！");
        }
        BusinInOrderSDListVo businInOrderSDListVo = list.get(0);
        BusinInOrderDetailVo vo = BeanUtil.toBean(businInOrderSDListVo, BusinInOrderDetailVo.class);
        List<BusinInOrderDVoForPda> listD = businInOrderSDListVo.getBusinInOrderDVos();
        listD = listD.stream().filter(t -> OderDStatusEnum.MAKE_INVOICE.getValue().equals(t.getLineStatus())
                || OderDStatusEnum.TAKE_PART_GOODS.getValue().equals(t.getLineStatus())).collect(Collectors.toList());
        BigDecimal itemQty = new BigDecimal(listD.size());
        List<Long> goodIds = listD.stream().map(s -> s.getGoodId()).distinct().collect(Collectors.toList());
        BigDecimal specificationsQty = new BigDecimal(goodIds.size());
        vo.setSpecificationsQty(specificationsQty);
        vo.setItemQty(itemQty);

        // Takes element 0 of every line stored under that order number, so when an order has
        // several lines only the first returned by the mapper is used.
        BusinInOrderD businInOrderD = this.iBusinInOrderDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinInOrderD>().eq(BusinInOrderD::getOrderNo, bo.getSourceOrderNo())).get(0);
        BusinInOrderDVoForPda businInOrderDVo = new BusinInOrderDVoForPda();
        BeanUtils.copyProperties(businInOrderD,businInOrderDVo);
        vo.setBusinInOrderDVo(businInOrderDVo);


        String msg = "";
        BaseGoods baseGoods = iBaseGoodsService.getById(businInOrderDVo.getGoodId());
        if (null == baseGoods) {
            msg = "资料未维护";
        } else {
            vo.getBusinInOrderDVo().setBpUnit(baseGoods.getUnit());
            vo.getBusinInOrderDVo().setBpFactory(baseGoods.getFactory());
            vo.getBusinInOrderDVo().setBpWaster(baseGoods.getWaster());
            vo.getBusinInOrderDVo().setPackageQty(baseGoods.getPackageQty().longValue());
            vo.getBusinInOrderDVo().setBgGoodName(baseGoods.getGoodName());
            vo.getBusinInOrderDVo().setClassify(baseGoods.getClassify());
            // qty is the ordered amount, and the view's ablelQty receives the line's actualQty,
            // the amount already received.
            vo.getBusinInOrderDVo().setQty(businInOrderD.getQty());
            vo.getBusinInOrderDVo().setAblelQty(businInOrderD.getActualQty());
            vo.getBusinInOrderDVo().setBgSpecifications(baseGoods.getSpecifications());
            vo.getBusinInOrderDVo().setQualityStatus(businInOrderD.getQualityStatus());
            // Uses the same completeness rule as getOrder. No logic-area query runs here, so only
            // gaps in the goods record itself set msg.
            if (null == baseGoods || null == baseGoods.getLength() || baseGoods.getLength().compareTo(BigDecimal.ZERO) < 1
                    || null == baseGoods.getWide() || baseGoods.getWide().compareTo(BigDecimal.ZERO) < 1
                    || null == baseGoods.getHeight() || baseGoods.getHeight().compareTo(BigDecimal.ZERO) < 1
                    || null == baseGoods.getWeight() || baseGoods.getWeight().compareTo(BigDecimal.ZERO) < 1
                    || null == baseGoods.getVolume() || baseGoods.getVolume().compareTo(BigDecimal.ZERO) < 1
                    || (baseGoods.getLength().multiply(baseGoods.getWide()).multiply(baseGoods.getHeight())).compareTo(baseGoods.getVolume()) != 0
                    || StrUtil.isBlank(baseGoods.getBarcode())) {
                msg = "资料未维护";
            } else {
                BaseGoodLogicDQueryListBo baseGoodLogicDQueryListBo = new BaseGoodLogicDQueryListBo();
                baseGoodLogicDQueryListBo.setGoodId(baseGoods.getId());
            }
        }
        return Result.ok().data(vo).msg(msg);
    }

    /**
     * 根据PDA查询条件获取进仓单明细信息
     *
     * @return 进仓单明细信息
     */
    @Override
    public AjaxResult<BusinInOrderRFVo> getOrderV3(BusinInOrderDForPdaQueryBo bo) {
        // 判断订单是否存在
        BusinInOrderRFVo vo = iBusinInOrderDService.getPdaOrderDInfo(bo);
        // A null from getPdaOrderDInfo is treated as an unknown order number and returned as an
        // error, not as an empty success.
        if (vo == null) {
            return AjaxResult.error("请输入正确的订单号");
        }
        return AjaxResult.success(vo);
    }


    /**
     * 清除订单明细
     * 不传明细id时清除所有可清除明细
     *
     * @param sId  订单头id
     * @param dids 待清除的id
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> delOrderSandD(Long sId, List<Long> dids) {
        // A missing header and a header without lines are both reported as errors before anything
        // is written.
        BusinInOrderS businInOrderS = this.getById(sId);
        if (null == businInOrderS) {
            return Result.err().msg("订单为空");
        }
        List<BusinInOrderD> orderDSList = iBusinInOrderDService.queryListBySid(sId);
        if (CollectionUtils.isEmpty(orderDSList)) {
            return Result.err().msg("订单明细为空已不能清除");
        }
        // Only lines in MAKE_INVOICE or TAKE_PART_GOODS can be cleared. Lines in other statuses
        // are skipped when no ids are given, and check rejects them when they are named.
        List<BusinInOrderD> ableOrderDSList =
                orderDSList.stream().filter(businInOrderD -> businInOrderD.getLineStatus().equals(OderDStatusEnum.MAKE_INVOICE.getValue())
                || businInOrderD.getLineStatus().equals(OderDStatusEnum.TAKE_PART_GOODS.getValue())).collect(Collectors.toList());
        List<BusinInOrderD> paramsOrderD = null;
        if (CollectionUtils.isEmpty(dids)) {
            //无明细参数 清除SID 下所有的可清除的明细
            paramsOrderD = ableOrderDSList;
        } else {
            // isDel = true skips the whole-order rule in check, so single lines can be cleared
            // even on a header flagged as a whole order.
            Result<List<BusinInOrderD>> check = this.check(businInOrderS, ableOrderDSList, dids, true);
            if (!Result.isOk(check)) {
                return Result.err().msg(check.getMsg());
            }
            paramsOrderD = check.getData();
        }
        // When dids is empty, paramsOrderD is the clearable list itself, so both branches write
        // the same rows. The first branch is reached only when there are no clearable lines at
        // all.
        if (CollectionUtils.isEmpty(paramsOrderD)) {
            // 无参数 全部清除
            ableOrderDSList.forEach(x -> x.setLineStatus(OderSStatusEnum.ORDER_CLEAN.getValue()));
            iBusinInOrderDService.updateBatchById(ableOrderDSList);
        } else {
            // Cleared lines get OderSStatusEnum.ORDER_CLEAN as their line status, which is the
            // value getOderSStatusEnum looks for. The header status is then recomputed from all of
            // the header's lines inside this transaction.
            paramsOrderD.forEach(x -> x.setLineStatus(OderSStatusEnum.ORDER_CLEAN.getValue()));
            iBusinInOrderDService.updateBatchById(paramsOrderD);
        }
        // 修改头状态
        this.ValidOrderSStatus(sId);

        return Result.ok();
    }

    /**
     * 公共校验
     *
     * @param businInOrderS 进仓单MAIN
     * @param orderDSList   进仓单明细
     * @param dIds          参数 待校验明细
     * @param isDel         操作类型，提取明细时该值为false
     * @return
     */
    public Result<List<BusinInOrderD>> check(BusinInOrderS businInOrderS, List<BusinInOrderD> orderDSList, List<Long> dIds, Boolean isDel) {
        //订单状态
        if (null == businInOrderS) {
            return Result.err().msg("订单为空");
        }
        // Only headers in MAKE_INVOICE or TAKE_PART_GOODS may have lines taken or cleared. Any
        // other header status fails before the ids are looked at.
        if (!businInOrderS.getOrderStatus().equals(OderSStatusEnum.MAKE_INVOICE.getValue())
                && !businInOrderS.getOrderStatus().equals(OderSStatusEnum.TAKE_PART_GOODS.getValue())) {
            return Result.err().msg("订单汇总编号" + businInOrderS.getOrderNo() + " 状态异常");
        }
        //需要处理的订单明细
        List<BusinInOrderD> paramsOrderD = new ArrayList<>();
        // Repeated ids collapse to a single line. Each id must be found in orderDSList, and
        // callers pass only open lines, so an id of a finished line or of another order's line
        // fails here.
        for (Long dId : dIds.stream().distinct().collect(Collectors.toList())) {
            BusinInOrderD businInOrderD = orderDSList.stream().filter(x -> x.getId().equals(dId)).findFirst().orElse(null);
            if (null == businInOrderD) {
                return Result.err().msg("明细参数中存在异常数据");
            }
            if (businInOrderD.getLineStatus().equals(OderDStatusEnum.MAKE_INVOICE.getValue())
                    || businInOrderD.getLineStatus().equals(OderDStatusEnum.TAKE_PART_GOODS.getValue())) {
            } else {
                return Result.err().msg("订单明细id=" + dId + " 状态异常");
            }
            // The remaining amount, qty minus actualQty, must be above zero. Example: qty 10 with
            // actualQty 10 is rejected, and qty 10 with actualQty 9 passes.
            if (businInOrderD.getQty().subtract(businInOrderD.getActualQty()).compareTo(BigDecimal.ZERO) < 1) {
                return Result.err().msg("订单明细id=" + dId + " 可提取数据不大于0");
            }
            paramsOrderD.add(businInOrderD);
        }
        //是否校验完全应该提取的数据
        if (!isDel) {
            // For a whole-order header, taking lines requires the requested ids to match the open
            // line ids exactly, in both directions. With open ids {1,2,3}, a request for {1,2}
            // fails and {1,2,3,3} passes.
            if (IsWholeOrderEnum.WHOLE_ORDER.getValue().equals(businInOrderS.getIsWholeOrder())) {
                List<Long> listAllIds = orderDSList.stream().filter(l ->
                        (l.getLineStatus().equals(OderDStatusEnum.MAKE_INVOICE.getValue()) || l.getLineStatus().equals(OderDStatusEnum.TAKE_PART_GOODS.getValue()))).map(s -> s.getId()).collect(Collectors.toList());
                if (!listAllIds.containsAll(dIds) || !dIds.containsAll(listAllIds)) {
                    //前端参数有缺失
                    return Result.err().msg(ExceptionTipsEnum.ORDER_MISTAKE_4.getDesc());
                }
            }
        }
        // The returned lines are the same objects as in orderDSList, so a change a caller makes to
        // them also appears in that list.
        return Result.ok().data(paramsOrderD);
    }

    /**
     * 订单汇总转收货汇总
     * 必须要有一条可提取明细
     *
     * @param sId  订单id
     * @param dIds 待提取明细
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Long> takenOrderToReceiving(Long sId, List<Long> dIds) {
        // A missing header is not checked here. It reaches check as null, which returns "订单为空"
        // unless the empty-line test below returns first.
        BusinInOrderS businInOrderS = this.getById(sId);
        // 判断当前订单明细是否满足要求
        // 明细存在
        List<BusinInOrderD> orderDSList = iBusinInOrderDService.queryListBySid(sId);
        if (CollectionUtils.isEmpty(orderDSList)) {
            return Result.err().msg("订单明细为空");
        }
        List<BusinInOrderD> ableOrderDSList =
                orderDSList.stream().filter(businInOrderD -> businInOrderD.getLineStatus().equals(OderDStatusEnum.MAKE_INVOICE.getValue())
                || businInOrderD.getLineStatus().equals(OderDStatusEnum.TAKE_PART_GOODS.getValue())).collect(Collectors.toList());
        //当前订单可提取明细为空时 不应该转入明细中
        Result<List<BusinInOrderD>> check = this.check(businInOrderS, ableOrderDSList, dIds, false);
        if (!Result.isOk(check)) {
            return Result.err().msg(check.getMsg());
        }
        List<BusinInOrderD> paramsOrderD = check.getData();
        // 获取收货头单号
        Result<String> sysSeq = iSysSeqManaService.generatorCode(NumberPreEnum.SH.getValue(), NumberPreEnum.SH.getType(), SecurityUtils.getCurrentBranchId());
        if (!Result.isOk(sysSeq)) {
            return Result.err().msg("订单号生成失败;");
        }
        log.info("校验通过、进行收货提交 dIds = {}", dIds);
        //自动生成收货主表
        BusinInReceivingS businInReceivingS = BeanUtil.toBean(businInOrderS, BusinInReceivingS.class);
        businInReceivingS.setId(null);
        businInReceivingS.setOrderNo(sysSeq.getData());
        businInReceivingS.setIsDraft(IsDraftEnum.DRAFT.getValue());
        businInReceivingS.setUpperOrderNo(businInOrderS.getOrderNo());
        businInReceivingS.setUpperLineId(businInOrderS.getId());
        iBusinInReceivingSService.save(businInReceivingS);
        List<BusinInReceivingD> addBusinInReceivingD = new ArrayList<>();
        for (BusinInOrderD businInOrderD : paramsOrderD) {
            // Each receiving line starts as a copy of its order line. Id and audit fields are
            // cleared so the rows are inserted fresh, and the status becomes TO_RECEIVING.
            BusinInReceivingD businInReceivingD = BeanUtil.toBean(businInOrderD, BusinInReceivingD.class);
            businInReceivingD.setOrderNo(businInReceivingS.getOrderNo());
            businInReceivingD.setLineStatus(ReceivingStatusEnum.TO_RECEIVING.getValue());
            businInReceivingD.setCreateTime(null);
            businInReceivingD.setUpdateTime(null);
            businInReceivingD.setCreateBy(null);
            businInReceivingD.setUpdateBy(null);
            businInReceivingD.setId(null);
            businInReceivingD.setSId(businInReceivingS.getId());
            // Only the remaining amount is carried over and split by the goods' packageQty.
            // Example: qty 30, actualQty 5 and packageQty 10 give qty 25, 2 cases and 5 pieces. A
            // zero packageQty makes divideAndRemainder throw ArithmeticException, which rolls the
            // transaction back.
            BigDecimal ableQty = businInOrderD.getQty().subtract(businInOrderD.getActualQty());
            businInReceivingD.setQty(ableQty);
            businInReceivingD.setCaseQty(BigDecimal.ZERO);
            businInReceivingD.setPieceQty(BigDecimal.ZERO);
            BaseGoods goods = iBaseGoodsService.getById(businInOrderD.getGoodId());
            BigDecimal[] divides = ableQty.divideAndRemainder(goods.getPackageQty());
            businInReceivingD.setCaseQty(divides[0]);
            businInReceivingD.setPieceQty(divides[1]);
            businInReceivingD.setActualQty(BigDecimal.ZERO);
            businInReceivingD.setActualCaseQty(BigDecimal.ZERO);
            businInReceivingD.setActualPieceQty(BigDecimal.ZERO);
            businInReceivingD.setReceivingStatus("");
            businInReceivingD.setReason("");
            businInReceivingD.setIsDraft(IsDraftEnum.DRAFT.getValue());

            businInReceivingD.setUpperLineId(String.valueOf(businInOrderD.getId()));
            businInReceivingD.setUpperOrderNo(businInOrderD.getOrderNo());
            addBusinInReceivingD.add(businInReceivingD);
        }
        // Only receiving rows are written. The order lines' actualQty and status, and the header
        // status, stay as they are.
        iBusinInReceivingDService.saveBatch(addBusinInReceivingD);
        return Result.ok().data(businInReceivingS.getId());
    }

    public SysBatch getBatch(BusinInOrderDVo businInOrderDVo) {
        // Builds the batch key from the order line view (goods, consignor, batch number, dates,
        // factory, waster, branch). It returns the Result's data without checking whether the
        // Result succeeded.
        SysBatchAddBo sysBatchAddBo = new SysBatchAddBo();
        // 商品管理主键
        sysBatchAddBo.setGoodId(businInOrderDVo.getGoodId());
        // 货主管理主键
        sysBatchAddBo.setConsignorId(businInOrderDVo.getConsignorId());
        // 批号
        sysBatchAddBo.setBatchNo(businInOrderDVo.getBatchNo());
        // 生产日期
        sysBatchAddBo.setProductionDate(businInOrderDVo.getProductionDate());
        // 过期日期
        sysBatchAddBo.setExpiredDate(businInOrderDVo.getExpiredDate());
        sysBatchAddBo.setFactory(businInOrderDVo.getBpFactory());
        sysBatchAddBo.setWaster(businInOrderDVo.getBpWaster());
        sysBatchAddBo.setBranchId(businInOrderDVo.getBranchId());
        Result<SysBatch> result = iSysBatchService.getSysBatch(sysBatchAddBo);
        return result.getData();
    }

    /**
     * 订单状态校验
     * 包括汇总与明细
     *
     * @param sid 订单汇总id
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean ValidOrderSStatus(Long sid) {
        // The header status is derived from every line stored under sid, not only the lines
        // changed by the caller.
        LambdaQueryWrapper<BusinInOrderD> wrapper = new LambdaQueryWrapper<BusinInOrderD>()
                .eq(BusinInOrderD::getSId, sid);
        List<BusinInOrderD> listD = this.iBusinInOrderDService.list(wrapper);
        // With no lines the method returns false and leaves the header unchanged.
        if (CollectionUtils.isEmpty(listD)) {
            log.info("根据SID:{},未找到明细信息，请检查数据！！！", sid);
            return false;
        }
        // Only distinct statuses matter, not how many lines have each. Three MAKE_INVOICE lines
        // give the set {MAKE_INVOICE}, just as one such line does.
        Set<String> listDStatus = listD.stream().map(d -> d.getLineStatus()).collect(Collectors.toSet());

        String oderSStatus = getOderSStatusEnum(listDStatus);
        // The update entity carries only the id and the new status, so the other fields of the
        // loaded header are not sent back.
        BusinInOrderS orderS = new BusinInOrderS();
        orderS.setId(sid);
        orderS.setOrderStatus(oderSStatus);
        this.updateById(orderS);
        // A cleared or finished header only produces a log entry here.
        if (OderSStatusEnum.ORDER_CLEAN.getValue().equals(oderSStatus) || OderSStatusEnum.ORDER_FINISHED.getValue().equals(oderSStatus)) {
            log.info("触发上传动作！");
        }
        return true;
    }

    /**
     * 根据单据号
     *
     * @param orderNo 单据号
     * @return 进仓单汇总
     */
    @Override
    public BusinInOrderS queryByOrderNo(String orderNo) {
        // The lookup is limited to the current user's branch. getOne with one argument throws when
        // more than one row matches, so an order number must be unique within a branch.
        LambdaQueryWrapper<BusinInOrderS> lqw = new LambdaQueryWrapper<BusinInOrderS>()
                .eq(BusinInOrderS::getOrderNo, orderNo)
                .eq(BusinInOrderS::getBranchId,SecurityUtils.getCurrentBranchId());
         return this.getOne(lqw);
    }

    @Override
    @Transactional
    public Result<Boolean> confirmReceiving(BusinInOrderSdTransBo bo) {
        // Every business rule is checked before any write, so a failed check returns without
        // saving anything.
        Result result = this.check(bo);
        if (!Result.isOk(result)) {
            return result;
        }
        List<BusinInShelfD> businInShelfDS = new ArrayList<>();
        List<BaseGoods> goodsList = new ArrayList<>();
        List<BusinRejectionRecord> updRejectList = new ArrayList<>();
        List<BusinInBillingD> businInBillingDS = new ArrayList<>();
        Map<String, List<BusinInReceivingD>> longListMap = new HashMap<>();

        BusinInOrderDetailTransBo orderBo = bo.getBusinInOrderDetailTransBo();
        // 获取当前行
        BusinInOrderD businInOrderD = iBusinInOrderDService.getById(bo.getBusinInOrderDetailTransBo().getId());
        BaseGoods baseGood = iBaseGoodsService.getById(businInOrderD.getGoodId());
        goodsList.add(baseGood);
        // The received total comes from the PDA input. Example: 2 cases with packageQty 12 plus 5
        // pieces gives 29.
        BigDecimal myQty = orderBo.getActualCaseQty().multiply(baseGood.getPackageQty()).add(orderBo.getActualPieceQty());

        //2、自动生成收货主单据
        BusinInOrderS businInOrderS = this.getById(bo.getId());
        // The receiving number is generated before anything is saved, so a sequence failure stops
        // the method cleanly.
        Result<String> sysSeq = iSysSeqManaService.generatorCode(NumberPreEnum.SH.getValue(), NumberPreEnum.SH.getType(), SecurityUtils.getCurrentBranchId());
        if (!Result.isOk(sysSeq)) {
            return Result.err().msg("订单号生成失败;");
        }
        // Unlike takenOrderToReceiving, this header is not a draft and starts in PART_BILLING
        // status. It links back to the order header by number and id.
        BusinInReceivingS businInReceivingS = BeanUtil.toBean(businInOrderS, BusinInReceivingS.class);
        businInReceivingS.setId(null);
        businInReceivingS.setOrderNo(sysSeq.getData());
        businInReceivingS.setOrderStatus(ReceivingDoneStatusEnum.PART_BILLING.getValue());
        businInReceivingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
        businInReceivingS.setUpperOrderNo(businInOrderS.getOrderNo());
        businInReceivingS.setUpperLineId(businInOrderS.getId());
        //收货明细
        BusinInReceivingD businInReceivingD = BeanUtil.toBean(businInOrderD, BusinInReceivingD.class);
        businInReceivingD.setOrderNo(businInReceivingS.getOrderNo());
        businInReceivingD.setLineStatus(ReceivingStatusEnum.TO_RECEIVING.getValue());
        businInReceivingD.setCreateTime(null);
        businInReceivingD.setUpdateTime(null);
        businInReceivingD.setCreateBy(null);
        businInReceivingD.setUpdateBy(null);
        businInReceivingD.setId(null);
        // The header has not been saved yet, so this sets sId to null. It is set again once the
        // header gets its id below.
        businInReceivingD.setSId(businInReceivingS.getId());
        //设置收货数量
        businInReceivingD.setQty(myQty);
        businInReceivingD.setCaseQty(orderBo.getActualCaseQty());
        businInReceivingD.setPieceQty(orderBo.getActualPieceQty());
        //实际收货数量默认为0
        businInReceivingD.setActualQty(BigDecimal.ZERO);
        businInReceivingD.setActualCaseQty(BigDecimal.ZERO);
        businInReceivingD.setActualPieceQty(BigDecimal.ZERO);
        businInReceivingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
        businInReceivingD.setUpperLineId(String.valueOf(businInOrderD.getId()));
        businInReceivingD.setUpperOrderNo(businInOrderD.getOrderNo());
        businInReceivingD.setIsMerge(bo.getBusinInOrderDetailTransBo().getIsMerge());
        businInReceivingD.setMergeBox(bo.getBusinInOrderDetailTransBo().getMergeBox());
        // The batch is found or created by getBatchV2 from the entered batch number and dates, the
        // current branch, and the line's goods and consignor. Its id and number go onto the
        // receiving line.
        SysBatch sysBatch= iBusinInReceivingDService.getBatchV2(orderBo.getBatchNo(), orderBo.getProductionDate(), orderBo.getExpiredDate(), SecurityUtils.getCurrentBranchId(), businInOrderD.getGoodId(), businInOrderD.getConsignorId());
        businInReceivingD.setBatchId(sysBatch.getId().toString());
        businInReceivingD.setBatchNo(sysBatch.getBatchNo());
        businInReceivingD.setProductionDate(orderBo.getProductionDate());
        businInReceivingD.setExpiredDate(orderBo.getExpiredDate());
        businInReceivingD.setReason(orderBo.getReason());//收货原因
        businInReceivingD.setReceivingStatus(orderBo.getReceivingStatus());//收货状态
        businInReceivingD.setStorageId(orderBo.getStorageId());


        //设置收货员
        businInReceivingD.setReceivingUser(SecurityUtils.getUsername());
        businInReceivingD.setReceivingDate(new Date());
         //拒收添加拒收记录
        log.info("收获结论状态---》"+businInReceivingD.getReceivingStatus());
        // A line counts as rejected when its receiving status is neither the RECEIVINGED value nor
        // the literal "收货".
        if (!businInReceivingD.getReceivingStatus().equals(ReceivingEnum.RECEIVINGED.getValue())&&!"收货".equals(businInReceivingD.getReceivingStatus())){
            updRejectList.add(this.setBusinRejectionRecord(businInReceivingD, businInReceivingS));
        }
        // On rejection only the rejection record is saved and the method returns ok. No receiving
        // header or line is stored, and the order line and header keep their quantities and
        // statuses.
        if (updRejectList.size() > 0) {
            iBusinRejectionRecordService.saveBatch(updRejectList);
            return Result.ok();
        }

        //修改订单明细状态
        BusinInOrderD businInOrderDTwo = iBusinInOrderDService.getById(orderBo.getId());
        //订单数量核实
        if (businInReceivingD.getQty().compareTo(businInOrderDTwo.getQty())
                == 1) {
            return Result.err().msg("你收货的商品不足,可能已经被其他人收货了");
        }

        // The header is saved first so its generated id can be put on the receiving line before
        // that line is inserted.
        iBusinInReceivingSService.save(businInReceivingS);
        businInReceivingD.setSId(businInReceivingS.getId());
        iBusinInReceivingDService.save(businInReceivingD);

        // 商品设置了“无需验收”时，自动生成账单和上架单
        if (null != baseGood.getIsCheckAccept() && IsCheckAcceptEnum.NOCHECK.getValue().equals(baseGood.getIsCheckAccept())
                && updRejectList.size() <= 0) {
            //无差异
            businInReceivingD.setDiffQty(BigDecimal.ZERO);
            // diffQty is set to zero before the billing line is built, so the copied billing line
            // also records no difference.
            businInBillingDS.add(this.saveBusinInBillingD(businInReceivingD, baseGood));
            //账单主
            BusinInBillingS businInBillingS = BeanUtil.toBean(businInReceivingS, BusinInBillingS.class);
            businInBillingS.setId(null);
            businInBillingS.setUpperLineId(bo.getId()).setUpperOrderNo(businInReceivingS.getOrderNo());
            businInBillingS.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
            businInBillingS.setCreateTime(null);
            businInBillingS.setUpdateTime(null);
            businInBillingS.setCreateBy(null);
            businInBillingS.setUpdateBy(null);
            iBusinInBillingSService.save(businInBillingS);

            // 上架主
            LambdaQueryWrapper<BusinInShelfS> wrapper2 = new LambdaQueryWrapper<BusinInShelfS>().eq(BusinInShelfS::getUpperLineId, businInReceivingS.getId());
            // The shelf header is looked up by the receiving header id. getOne(wrapper, true)
            // throws if more than one matches. When none exists, a new header is created from the
            // receiving header.
            BusinInShelfS businInShelfS = businInShelfSService.getOne(wrapper2, true);
            if (null == businInShelfS) {
                businInShelfS = BeanUtil.toBean(businInReceivingS, BusinInShelfS.class);
                businInShelfS.setBranchId(businInReceivingS.getBranchId());
                businInShelfS.setId(null);
                businInShelfS.setUpperLineId(businInReceivingS.getId());
                businInShelfS.setUpperOrderNo(businInReceivingS.getOrderNo());
                businInShelfS.setCreateTime(null);
                businInShelfS.setUpdateTime(null);
                businInShelfS.setCreateBy(null);
                businInShelfS.setUpdateBy(null);
                businInShelfSService.save(businInShelfS);
            }

            //设置关联主表id
            businInReceivingD.setSId(businInReceivingS.getId());
            for (BusinInBillingD busin : businInBillingDS) {
                busin.setSId(businInBillingS.getId());//设置关联账单主表id
            }
            for (BusinInShelfD busin : businInShelfDS) {
                busin.setSId(businInShelfS.getId());//设置关联主表id
            }
            //设置上架明细单
            BusinInShelfD businInShelfD = BeanUtil.toBean(businInReceivingD, BusinInShelfD.class);
            businInShelfD.setId(null);
            businInShelfD.setSId(businInShelfS.getId());
            //实际数量
            businInShelfD.setQty(businInReceivingD.getQty());
            businInShelfD.setCaseQty(businInReceivingD.getCaseQty());
            businInShelfD.setPieceQty(businInReceivingD.getPieceQty());
            //上层订单(收货订单编号)
            businInShelfD.setUpperOrderNo(businInReceivingD.getOrderNo());
            businInShelfD.setContainerId(businInReceivingD.getContainerId());
            businInShelfD.setUpperLineId(businInReceivingD.getId());
            businInShelfD.setSourceOrderNo(businInReceivingD.getSourceOrderNo());
            businInShelfD.setLineStatus(ShelfStatusEnum.TO_SHELF.getValue());

            log.info("收获结论状态---》"+businInReceivingD.getReceivingStatus());
            if (!businInReceivingD.getReceivingStatus().equals(ReceivingEnum.RECEIVINGED.getValue())&&!"收货".equals(businInReceivingD.getReceivingStatus())){
                updRejectList.add(this.setBusinRejectionRecord(businInReceivingD, businInReceivingS));

                businInShelfD.setStockStatus(StockLotStatusEnum.UNQUALIFIED.getValue());//不合格
                businInShelfD.setBillingStatus(StockLotStatusEnum.UNQUALIFIED.getValue());//不合格
            }else {
                // The shelf line's stock and billing statuses are both set to QUALIFIED, the value
                // that marks the stock as usable.
                businInShelfD.setStockStatus(StockLotStatusEnum.QUALIFIED.getValue());
                businInShelfD.setBillingStatus(StockLotStatusEnum.QUALIFIED.getValue());//可用
            }
            businInShelfD.setCreateTime(new Date());
            businInShelfD.setUpdateTime(new Date());
            businInShelfD.setCreateBy(null);
            businInShelfD.setUpdateBy(null);
            businInShelfDS.add(businInShelfD);
            // Each shelf line takes the first recommended location as both its planned and actual
            // location. Its waybill number is the current millisecond time, and the location and
            // virtual stock are pre-occupied for it.
            for (BusinInShelfD busin : businInShelfDS) {
                BaseGoods goods = goodsList.stream().filter(x -> x.getId().equals(busin.getGoodId())).findFirst().orElse(null);
                //商品推荐货位
                List<Long> locationsIds = iBaseLocationService.queryRecommendLocations(false, "", busin, goods);
                log.info("物料：{} 分配的货位 ={}", goods.getGoodName(), locationsIds);
                if (!locationsIds.isEmpty()) {
                    busin.setLocationId(locationsIds.get(0)).setActualLocationId(locationsIds.get(0));
                    busin.setWaybillNo(String.valueOf(System.currentTimeMillis()));
                    stockLotService.preOccupiedStock(locationsIds.get(0), busin, true);//预占用货位和虚库操作
                } else {
                    // The method returns a Result instead of throwing, so it marks the transaction
                    // rollback-only. Without this, the receiving, billing and shelf headers saved
                    // above would commit even though the request failed.
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();//指定自定义事务回滚
                    return Result.err("商品" + goods.getGoodName() + "没有分配到货位，请检查逻辑区域是否维护或者当前区域是否存在可用货位");
                }
            }
            // Billing and shelf lines are inserted only after every shelf line has a location, so
            // a location failure leaves neither behind.
            iBusinInBillingDService.saveBatch(businInBillingDS);
            businInShelfDService.saveBatch(businInShelfDS);
        }
        //累计收货数
        businInOrderDTwo.setActualQty(businInOrderDTwo.getActualQty().add(businInReceivingD.getQty()));
        //订单状态更新
        if (businInOrderDTwo.getQty().compareTo(businInOrderDTwo.getActualQty()) > 0
        ) {
            businInOrderDTwo.setLineStatus(ReceivingStatusEnum.PART_RECEIVING.getValue());
        } else {
            businInOrderDTwo.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
        }
        // actualQty accumulates across receipts. Example: qty 10 with actualQty 4 plus 3 received
        // gives 7, so the line becomes PART_RECEIVING; receiving 6 instead gives 10 and
        // FINISHED_RECEIVING. The header status is then recomputed through the self proxy, using
        // the order header id held in the receiving header's upperLineId.
        iBusinInOrderDService.updateById(businInOrderDTwo);
        //订单主状态更新
        iBusinInOrderSService.ValidOrderSStatus(businInReceivingS.getUpperLineId());
        return Result.ok();
    }

    /**
     * 构建WCS入库任务参数
     */
    public WcsReserveInTaskBo toLTK(BaseGoods goods, BusinInOrderDetailTransBo bo, BusinInReceivingD busin, String orderType, String bigLocationCode) {
        // orderNo takes the receiving line's upperOrderNo (the order number), and upperOrderNo
        // takes the receiving number. The quantities come from the request's actual fields;
        // longValue and intValue drop fractions, so 12.5 becomes 12.
        WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();
        wcsBo.setUpperOrderNo(busin.getOrderNo());//收货单号
        wcsBo.setOrderNo(busin.getUpperOrderNo());//进仓单
        wcsBo.setUpperOrderLineId(busin.getLineId());
        wcsBo.setUpperOrderType(orderType);//进仓单类型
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
     * 构建WCS出库任务参数
     */
    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(BaseGoods goods, BusinInOrderDetailTransBo brdb, BusinInReceivingD busin, String orderType, String bigLocationCode, String qualityStatus) {

        // Builds a one-element list for a single outbound task of exactly 1 case and 0 pieces,
        // with the merge box as its container. Integer.valueOf throws NumberFormatException when
        // the line id is not a plain integer.
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();
        WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
        bo.setOrderNo(busin.getOrderNo());//业务单据号
        bo.setUpperOrderNo(busin.getUpperOrderNo());//上层业务单据号
        bo.setUpperOrderLineId(Integer.valueOf(busin.getLineId()));//上层业务行号
        bo.setUpperOrderType(OrderOutType.HTCK.getDesc());//上层业务单据类型
        bo.setBigLocation(bigLocationCode);//大区
        bo.setState(qualityStatus);
        bo.setProductName(goods.getGoodName());
        bo.setClassify(goods.getClassify());
        bo.setSpecifications(goods.getSpecifications());
        bo.setUnit(goods.getUnit());

        bo.setProductCode(goods.getGoodNo());//商品编码
        bo.setProductNum(1l);//商品数量
        bo.setProductCase(1);//商品总件数
        bo.setProductPiece(0);//商品拆零数量
        bo.setPriority(1l);//优先级（保持1）
        bo.setLotno(busin.getBatchNo());//批次号
        bo.setProductionDate(busin.getProductionDate());//生产日期
        bo.setExpiredDate(busin.getExpiredDate());//到期日期
        bo.setCreateBy(SecurityUtils.getUsername());
        bo.setUpperContainerNo(busin.getMergeBox());//容器编号
        wcsReserveOutTaskBoList.add(bo);
        return wcsReserveOutTaskBoList;
    }

    /**
     * 根据收货明细生成账单明细
     * qty（数量） caseQty (整件数量） pieceQty（零散数量）
     */
    public BusinInBillingD saveBusinInBillingD(BusinInReceivingD receivingD, BaseGoods goods) {
        // Starts from a copy of the receiving line. Id and timestamps are cleared and createBy is
        // marked "自动生成" so the insert creates a new row.
        BusinInBillingD businInBillingD = BeanUtil.toBean(receivingD, BusinInBillingD.class);
        businInBillingD.setId(null);
        businInBillingD.setCreateTime(null);
        businInBillingD.setUpdateTime(null);
        businInBillingD.setCreateBy("自动生成");
        businInBillingD.setUpdateBy(null);
        businInBillingD.setQty(receivingD.getQty());
        // The quantity is split by the goods' packageQty. Example: qty 29 with packageQty 12 gives
        // 2 cases and 5 pieces. Actual billing quantities start at zero.
        BigDecimal[] bid = businInBillingD.getQty().divideAndRemainder(goods.getPackageQty());
        businInBillingD.setCaseQty(bid[0]);
        businInBillingD.setPieceQty(bid[1]);
        //实际上架数量默认为0
        businInBillingD.setActualQty(BigDecimal.ZERO);
        businInBillingD.setActualCaseQty(BigDecimal.ZERO);
        businInBillingD.setActualPieceQty(BigDecimal.ZERO);
        // The billing line is QUALIFIED only when the receiving status equals the RECEIVINGED
        // value exactly. Any other status makes it UNQUALIFIED and copies the receiving reason
        // onto it.
        if (receivingD.getReceivingStatus().equals(ReceivingEnum.RECEIVINGED.getValue())) {
            businInBillingD.setBillingStatus(StockLotStatusEnum.QUALIFIED.getValue());
        } else {
            businInBillingD.setBillingStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            businInBillingD.setReason(receivingD.getReason());
        }
        businInBillingD.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
        businInBillingD.setUpperOrderNo(receivingD.getOrderNo());
        businInBillingD.setUpperLineId(receivingD.getId());
        return businInBillingD;
    }

    /**
     * 提交校验
     *
     * @param bo
     * @return
     */
    Result<Boolean> check(BusinInOrderSdTransBo bo) {
        // Checks run from cheap to costly, and the first failure is returned. On success the
        // Result is ok and carries no data.
        BusinInOrderDetailTransBo orderBo = bo.getBusinInOrderDetailTransBo();
        //拒收》原因空
        if (ReceivingEnum.REJECTED.getValue().equals(orderBo.getReceivingStatus()) && StringUtils.isBlank(orderBo.getReason())) {
            return Result.err().msg("收货明细信息不完整,拒收必须要填写拒收原因！");
        }
        //校验能否收货
        BusinInOrderD businInOrderD = iBusinInOrderDService.getById(orderBo.getId());
        if (null == businInOrderD) {
            return Result.err().msg("订单明细信息异常！");
        }
        // 控制收货库别
        String key = sysParameterService.selectConfigByKey("allow_eplacement");
        // When the parameter is "0", the storage chosen at receiving must equal the order line's
        // extend5. Any other value, or a missing parameter, allows a different storage.
        if("0".equals(key) && !orderBo.getStorageId().equals(businInOrderD.getExtend5())){
            return Result.err().msg("不允许更换库别，除非把系统参数中的“允许更换库别”设置为允许！！！");
        }
        // The line must belong to the header named in the request, so one order's id cannot be
        // used to receive another order's line.
        if (!businInOrderD.getSId().equals(bo.getId())) {
            return Result.err().msg("入参异常，实际订单汇总id和入参id不符合！");
        }
        if (!businInOrderD.getLineStatus().equals(OderDStatusEnum.MAKE_INVOICE.getValue())
                && !businInOrderD.getLineStatus().equals(OderDStatusEnum.TAKE_PART_GOODS.getValue())) {
            return Result.err().msg("订单明细状态异常，请联系管理员！");
        }
        // The remaining amount, qty minus actualQty, must be above zero, so a line that is already
        // fully received fails here.
        if (businInOrderD.getQty().subtract(businInOrderD.getActualQty()).compareTo(BigDecimal.ZERO) < 1) {
            return Result.err().msg("该单数量不满足收货条件，请重新查看！");
        }
        BaseGoods baseGood = iBaseGoodsService.getById(businInOrderD.getGoodId());
        if (null == baseGood) {
            return Result.err().msg("商品明细异常");
        }

        //判断收货方式 零散、整仓零散或者整箱
        if (0 == orderBo.getActualCaseQty().compareTo(BigDecimal.ZERO)
                && 0 == orderBo.getActualPieceQty().compareTo(BigDecimal.ZERO)) {
            return Result.err().msg("整件或零散数不能同时为0");
        }
        // A WHOLE_SPREAD goods item may be received as cases or as pieces, but not both. Example:
        // 2 cases with 3 pieces is rejected, while 2 cases alone passes.
        if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(baseGood.getStorageClassify())
                //判断是否整箱零散都有
                && 0 < orderBo.getActualCaseQty().compareTo(BigDecimal.ZERO)
                && 0 < orderBo.getActualPieceQty().compareTo(BigDecimal.ZERO)) {
            //不支持
            return Result.err().msg("整件和零散数不能同时录入");
        }

        //校验商品是否维护了逻辑区域
        BigDecimal truncatedVolume = null == baseGood.getLength() || null == baseGood.getWide() || null == baseGood.getHeight()
                ? null : baseGood.getLength().multiply(baseGood.getWide()).multiply(baseGood.getHeight()).setScale(2, RoundingMode.DOWN);
        log.info("+================================>" + truncatedVolume);

        // Volume is checked against length × width × height cut down to 2 decimals. Example:
        // 1.234×2×3 = 7.404 becomes 7.40, which equals a stored 7.4 because compareTo ignores
        // scale. If any dimension is null, the earlier null tests short-circuit before
        // truncatedVolume is used. A standard pallet quantity and a barcode are also required.
        if ((null != baseGood && baseGood.getLength() != null && baseGood.getLength().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getWide() != null && baseGood.getWide().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getHeight() != null && baseGood.getHeight().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getWeight() != null && baseGood.getWeight().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getVolume() != null &&
                baseGood.getVolume().compareTo(BigDecimal.ZERO) >= 1
                && truncatedVolume.compareTo(baseGood.getVolume()) == 0
                && baseGood.getStandardPalletQty() != null
                && !StrUtil.isBlank(baseGood.getBarcode()))) {
            BaseGoodLogicDQueryListBo baseGoodLogicDQueryListBo = new BaseGoodLogicDQueryListBo();
            baseGoodLogicDQueryListBo.setGoodId(baseGood.getId());
            baseGoodLogicDQueryListBo.setCurrentBranchId(SecurityUtils.getCurrentBranchId());
            // The logic-area query is limited to the current branch, so areas kept only for other
            // branches do not count.
            List<BaseGoodLogicDVo> baseGoodLogicDs = iBaseGoodLogicDService.queryBaseGoodLogic(baseGoodLogicDQueryListBo);
            if (CollectionUtils.isEmpty(baseGoodLogicDs)) {
                return Result.err().msg("逻辑区域未维护");
            }
            BigDecimal myQty = orderBo.getActualCaseQty().multiply(baseGood.getPackageQty()).add(orderBo.getActualPieceQty());
            log.info("整件数量：ActualCaseQty=>{},件包装：PackageQty=>{},零货数量：ActualPieceQty=>{},收货数量：ActualQty=>{}",
                    orderBo.getActualCaseQty(), baseGood.getPackageQty(), orderBo.getActualPieceQty(), orderBo.getActualQty());
            // The received total must be above zero and must not exceed the request's actualQty.
            // Example: 2 cases × 12 + 5 = 29 passes with actualQty 30 and fails with 28.
            if (myQty.compareTo(BigDecimal.ZERO) < 1
                    || myQty.compareTo(orderBo.getActualQty()) > 0) {
                return Result.err().msg("收货明细信息异常");
            }
            BusinInOrderS businInOrderS = this.getById(bo.getId());
            // A missing header, or one that is finished or cleared, cannot take more receipts even
            // when the line itself is still open.
            if (null == businInOrderS
                    || (OderSStatusEnum.ORDER_FINISHED.getValue().equals(businInOrderS.getOrderStatus()) || OderSStatusEnum.ORDER_CLEAN.getValue().equals(businInOrderS.getOrderStatus()))
            ) {
                return Result.err().msg("订单汇总异常");
            }
            return Result.ok();
        } else {
            return Result.err().msg("资料未维护");
        }
    }

    /**
     * 校验 参数中的箱码
     */
    Result<Boolean> checkRfV2(BusinInOrderSdTransBo bo) {
        // Follows the same rules as check, except that the storage parameter is not consulted. The
        // received total must equal actualQty exactly, and the scanned container is validated as
        // well.
        BusinInOrderDetailTransBo orderBo = bo.getBusinInOrderDetailTransBo();
        //拒收》原因空
        if (ReceivingEnum.REJECTED.getValue().equals(orderBo.getReceivingStatus()) && StringUtils.isBlank(orderBo.getReason())) {
            return Result.err().msg("收货明细信息不完整,拒收必须要填写拒收原因！");
        }
        //校验能否收货
        BusinInOrderD businInOrderD = iBusinInOrderDService.getById(orderBo.getId());
        if (null == businInOrderD) {
            return Result.err().msg("订单明细信息异常！");
        }
        if (!businInOrderD.getSId().equals(bo.getId())) {
            return Result.err().msg("入参异常，实际订单汇总id和入参id不符合！");
        }
        if (!businInOrderD.getLineStatus().equals(OderDStatusEnum.MAKE_INVOICE.getValue())
                && !businInOrderD.getLineStatus().equals(OderDStatusEnum.TAKE_PART_GOODS.getValue())) {
            return Result.err().msg("订单明细状态异常，请联系管理员！");
        }
        if (businInOrderD.getQty().subtract(businInOrderD.getActualQty()).compareTo(BigDecimal.ZERO) < 1) {
            return Result.err().msg("该单数量不满足收货条件，请重新查看！");
        }
        BaseGoods baseGood = iBaseGoodsService.getById(businInOrderD.getGoodId());
        if (null == baseGood) {
            return Result.err().msg("商品明细异常");
        }

        //判断收货方式 零散、整仓零散或者整箱
        if (0 == orderBo.getActualCaseQty().compareTo(BigDecimal.ZERO)
                && 0 == orderBo.getActualPieceQty().compareTo(BigDecimal.ZERO)) {
            return Result.err().msg("整件或零散数不能同时为0");
        } else if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(baseGood.getStorageClassify())
                //判断是否整箱零散都有
                && 0 < orderBo.getActualCaseQty().compareTo(BigDecimal.ZERO)
                && 0 < orderBo.getActualPieceQty().compareTo(BigDecimal.ZERO)) {
            //不支持
            return Result.err().msg("整件和零散数不能同时录入");
        }

        //校验商品是否维护了逻辑区域
        BigDecimal truncatedVolume = null == baseGood.getLength() || null == baseGood.getWide() || null == baseGood.getHeight()
                ? null : baseGood.getLength().multiply(baseGood.getWide()).multiply(baseGood.getHeight()).setScale(2, RoundingMode.DOWN);
        log.info("+================================>" + truncatedVolume);

        if ((null != baseGood && baseGood.getLength() != null && baseGood.getLength().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getWide() != null && baseGood.getWide().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getHeight() != null && baseGood.getHeight().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getWeight() != null && baseGood.getWeight().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getVolume() != null &&
                baseGood.getVolume().compareTo(BigDecimal.ZERO) >= 1
                && truncatedVolume.compareTo(baseGood.getVolume()) == 0
                && baseGood.getStandardPalletQty() != null
                && !StrUtil.isBlank(baseGood.getBarcode()))) {
            BaseGoodLogicDQueryListBo baseGoodLogicDQueryListBo = new BaseGoodLogicDQueryListBo();
            baseGoodLogicDQueryListBo.setGoodId(baseGood.getId());
            baseGoodLogicDQueryListBo.setCurrentBranchId(SecurityUtils.getCurrentBranchId());
            List<BaseGoodLogicDVo> baseGoodLogicDs = iBaseGoodLogicDService.queryBaseGoodLogic(baseGoodLogicDQueryListBo);
            if (CollectionUtils.isEmpty(baseGoodLogicDs)) {
                return Result.err().msg("逻辑区域未维护");
            }

            BigDecimal myQty = orderBo.getActualCaseQty().multiply(baseGood.getPackageQty()).add(orderBo.getActualPieceQty());
            // Equality is required here: 2 cases × 12 + 5 = 29 passes only when actualQty is also
            // 29.
            if (myQty.compareTo(BigDecimal.ZERO) < 1
                    || myQty.compareTo(orderBo.getActualQty()) != 0) {
                return Result.err().msg("收货明细信息异常");
            }
            BusinInOrderS businInOrderS = this.getById(bo.getId());
            if (null == businInOrderS
                    || (OderSStatusEnum.ORDER_FINISHED.getValue().equals(businInOrderS.getOrderStatus()) || OderSStatusEnum.ORDER_CLEAN.getValue().equals(businInOrderS.getOrderStatus()))
            ) {
                return Result.err().msg("订单汇总异常");
            }

            // The container must exist and must not be in NO_FREE status.
            BaseContainer baseContainer = iBaseContainerService.queryContainerByCode(orderBo.getContainerCode());
            if (null == baseContainer) {
                return Result.err().msg("容器不存在！");
            }
            if (ContainerStausEnum.NO_FREE.getValue().equals(baseContainer.getStatus())) {
                return Result.err().msg("容器已被占用！");
            }
            // The container type must fit the goods. WHOLE_SPREAD received in cases, and any
            // WHOLE_BULK goods, need a TRAY. WHOLE_SPREAD received in pieces needs a BOX. Example:
            // WHOLE_SPREAD with 0 cases and 5 pieces passes only with a BOX.
            if ((StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(baseGood.getStorageClassify())
                    && 0l < orderBo.getActualCaseQty().compareTo(BigDecimal.ZERO)
                    || StorageClassifyEnum.WHOLE_BULK.getValue().equals(baseGood.getStorageClassify()))
                    && !baseContainer.getContainerType().equals(ContainerTypeEnum.TRAY.getValue())) {
                return Result.err().msg("请选择正确的容器！");
            }
            if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(baseGood.getStorageClassify())
                    && 0l < orderBo.getActualPieceQty().compareTo(BigDecimal.ZERO)
                    && !baseContainer.getContainerType().equals(ContainerTypeEnum.BOX.getValue())) {
                return Result.err().msg("请选择正确的容器！");
            }
            return Result.ok();
        } else {
            return Result.err().msg("资料未维护");
        }
    }

    /**
     * 校验 参数中的箱码
     */
    Result<Boolean> checkRfV3(BusinInOrderSRFBo bo) {
        // A shorter check than checkRfV2. It does not check the reject reason, quantities, the
        // case/piece mix or logic areas. It checks the order line, the goods master data, the
        // header state and that the container exists and is free.
        BusinInOrderDetailRFBo orderBo = bo.getBusinInOrderDetailRFBo();

        //校验能否收货
        BusinInOrderD businInOrderD = iBusinInOrderDService.getById(orderBo.getId());
        if (null == businInOrderD) {
            return Result.err().msg("订单明细信息异常！");
        }
        if (!businInOrderD.getSId().equals(bo.getId())) {
            return Result.err().msg("入参异常，实际订单汇总id和入参id不符合！");
        }
        if (!businInOrderD.getLineStatus().equals(OderDStatusEnum.MAKE_INVOICE.getValue())
                && !businInOrderD.getLineStatus().equals(OderDStatusEnum.TAKE_PART_GOODS.getValue())) {
            return Result.err().msg("订单明细状态异常，请联系管理员！");
        }
        if (businInOrderD.getQty().subtract(businInOrderD.getActualQty()).compareTo(BigDecimal.ZERO) < 1) {
            return Result.err().msg("该单数量不满足收货条件，请重新查看！");
        }
        BaseGoods baseGood = iBaseGoodsService.getById(businInOrderD.getGoodId());
        if (null == baseGood) {
            return Result.err().msg("商品明细异常");
        }

        BigDecimal truncatedVolume = null == baseGood.getLength() || null == baseGood.getWide() || null == baseGood.getHeight()
                ? null : baseGood.getLength().multiply(baseGood.getWide()).multiply(baseGood.getHeight()).setScale(2, RoundingMode.DOWN);
        log.info("+================================>" + truncatedVolume);

        if ((null != baseGood && baseGood.getLength() != null && baseGood.getLength().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getWide() != null && baseGood.getWide().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getHeight() != null && baseGood.getHeight().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getWeight() != null && baseGood.getWeight().compareTo(BigDecimal.ZERO) >= 1
                && baseGood.getVolume() != null &&
                baseGood.getVolume().compareTo(BigDecimal.ZERO) >= 1
                && truncatedVolume.compareTo(baseGood.getVolume()) == 0
                && baseGood.getStandardPalletQty() != null
                && !StrUtil.isBlank(baseGood.getBarcode()))) {
            BaseGoodLogicDQueryListBo baseGoodLogicDQueryListBo = new BaseGoodLogicDQueryListBo();
            baseGoodLogicDQueryListBo.setGoodId(baseGood.getId());
            baseGoodLogicDQueryListBo.setCurrentBranchId(SecurityUtils.getCurrentBranchId());
            BusinInOrderS businInOrderS = this.getById(bo.getId());
            if (null == businInOrderS
                    || (OderSStatusEnum.ORDER_FINISHED.getValue().equals(businInOrderS.getOrderStatus()) || OderSStatusEnum.ORDER_CLEAN.getValue().equals(businInOrderS.getOrderStatus()))
            ) {
                return Result.err().msg("订单汇总异常");
            }

            BaseContainer baseContainer = iBaseContainerService.queryContainerByCode(orderBo.getContainerCode());
            if (null == baseContainer) {
                return Result.err().msg("容器不存在！");
            }
            if (ContainerStausEnum.NO_FREE.getValue().equals(baseContainer.getStatus())) {
                return Result.err().msg("容器已被占用！");
            }
            return Result.ok();
        } else {
            return Result.err().msg("资料未维护");
        }
    }


    /**
     * 拒收明细字段赋值
     *
     * @param receivingD,businInReceivingS
     * @return
     */
    public BusinRejectionRecord setBusinRejectionRecord(BusinInReceivingD receivingD, BusinInReceivingS businInReceivingS) {
        // Copies goods, order number, consignor, quantities, reason and line status from the
        // receiving line, and the department from the receiving header. The receiver is the
        // current user and the receiving date is the current time.
        BusinRejectionRecord businRejectionRecord = new BusinRejectionRecord();
        businRejectionRecord.setGoodId(receivingD.getGoodId());
        businRejectionRecord.setOrderNo(receivingD.getOrderNo());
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
     * 获取当前汇总的单据状态，应该由其明细的状态组成信息来决定
     * 根据当前订单汇总中下的所有明细行状态来确定
     *
     * @param set 该订单明细所有状态信息
     * @return
     */
    private String getOderSStatusEnum(Set<String> set) {
        // 明细仅存在待制单
        if (set.size() == 1 && set.contains(OderSStatusEnum.MAKE_INVOICE.getValue())) {
            // 待制单
            return OderSStatusEnum.MAKE_INVOICE.getValue();
        }
        // 明细仅存在已完结
        if (set.size() == 1 && set.contains(OderSStatusEnum.ORDER_FINISHED.getValue())) {
            // 已结束
            return OderSStatusEnum.ORDER_FINISHED.getValue();
        }
        // 明细中存在部分提货、已清除的组合
        if (set.size() == 2 && set.contains(OderSStatusEnum.TAKE_PART_GOODS.getValue()) && set.contains(OderSStatusEnum.ORDER_CLEAN.getValue())) {
            // A mix of partly-taken and cleared lines is treated as cleared, so the header stops
            // accepting receipts once any line has been cleared while the rest are only partly
            // taken.
            return OderSStatusEnum.ORDER_CLEAN.getValue();
        }
        // 明细仅存在已清除
        // || 明细中存在已清除、已完结的组合
        if (set.size() == 1 && set.contains(OderSStatusEnum.ORDER_CLEAN.getValue())
                || set.size() == 2 && set.contains(OderSStatusEnum.ORDER_FINISHED.getValue()) && set.contains(OderSStatusEnum.ORDER_CLEAN.getValue())) {
            // 已清除
            return OderSStatusEnum.ORDER_CLEAN.getValue();
        }
        // Every other combination gives TAKE_PART_GOODS. Examples: {MAKE_INVOICE, ORDER_FINISHED},
        // {MAKE_INVOICE, ORDER_CLEAN}, or any set of three statuses. All comparisons use
        // OderSStatusEnum values.
        return OderSStatusEnum.TAKE_PART_GOODS.getValue();
    }

    @Override
    @Transactional
    public Result<Boolean> billing(BillingVo vo) {
        // 主数据
        BusinInOrderS businInOrderS = vo.getBusinInOrderS();
        // All required header fields are checked before any write. The first missing one is
        // reported.
        if (businInOrderS.getConsignorId() == null) {
            return Result.err("请选择货主");
        }
        if (businInOrderS.getDeptId() == null) {
            return Result.err("请选择部门");
        }
        if (businInOrderS.getCompanyId() == null) {
            return Result.err("请选择供应商");
        }
        if (businInOrderS.getUserBuyer() == null) {
            return Result.err("请选择采购员");
        }
        if (businInOrderS.getArrivalDate() == null) {
            return Result.err("请选择到货日期");
        }
        if (businInOrderS.getOrderType() == null) {
            return Result.err("请选择单据类型");
        }
        if (businInOrderS.getOrderType() == null) {
            return Result.err("请选择单据类型");
        }
        // Arrival mode and order mode are fixed to "1". The status starts at INIT, the order is
        // marked PART_ORDER (not whole order), and the branch is the current user's.
        businInOrderS.setArrivalMode("1");
        businInOrderS.setOrderDate(new Date());
        businInOrderS.setOrderMode("1");
        businInOrderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
        businInOrderS.setIsWholeOrder(IsWholeOrderEnum.PART_ORDER.getValue());
        businInOrderS.setBranchId(SecurityUtils.getCurrentBranchId());
        businInOrderS.setCreateTime(new Date());
        businInOrderS.setUpdateTime(new Date());
        // An order number is generated only when the caller left it blank, so an order number
        // supplied by the caller is kept.
        if (StringUtils.isBlank(businInOrderS.getOrderNo())) {
            businInOrderS.setOrderNo(GetNoUtils.getSHNo());
        }

        businInOrderS.setOrderIdentifying(businInOrderS.getOrderIdentifying());

        // An XSTH order that has a source number keeps it. Every other order uses its own order
        // number as the source number.
        if (String.valueOf(OrderInType.XSTH.getValue()).equals(businInOrderS.getOrderType()) && StringUtils.isNotBlank(businInOrderS.getSourceOrderNo())) {
            businInOrderS.setSourceOrderNo(businInOrderS.getSourceOrderNo());
        } else {
            businInOrderS.setSourceOrderNo(businInOrderS.getOrderNo());
        }
        // The header is saved first so its generated id can be stored as sId on each line.
        save(businInOrderS);
        // 明细单
        List<BusinInOrderDBillingVo> businInOrderDList = vo.getBusinInOrderDList();
        for (int i = 0; i < businInOrderDList.size(); i++) {
            BusinInOrderDBillingVo businInOrderDBillingVo = businInOrderDList.get(i);

            // A line with no batch number gets "T0".
            if (StringUtils.isEmpty(businInOrderDBillingVo.getBatchNo())) {
                businInOrderDBillingVo.setBatchNo("T0");
            }


            BusinInOrderD businInOrderD = new BusinInOrderD();
            BeanUtil.copyProperties(businInOrderDBillingVo, businInOrderD);
            //判断数量是否合理
            if (StringUtils.isBlank(businInOrderDBillingVo.getQty().toString())) {
                return Result.err("第" + (i + 1) + "行的数量为空");
            }
            // The pattern accepts only positive whole numbers with no decimal point. A BigDecimal
            // that prints as "25" passes, while "25.0", "0" and "-3" fail.
            String reg = "^\\+?[1-9][0-9]*$";
            Pattern pattern = Pattern.compile(reg);
            if (!(pattern.matcher(businInOrderDBillingVo.getQty().toString()).matches())) {
                return Result.err("第" + (i + 1) + "行的数量格式异常");
            }
            // caseQty briefly holds the full quantity for the zero test; the package split below
            // overwrites it.
            businInOrderD.setCaseQty(new BigDecimal(businInOrderDBillingVo.getQty().toString()));
            businInOrderD.setPieceQty(BigDecimal.ZERO);
            if (businInOrderD.getCaseQty().compareTo(BigDecimal.ZERO) < 1) {
                return Result.err("行明细为" + (i + 1) + "的订单数量异常");
            }
            if (null == businInOrderD.getCaseQty()
                    || null == businInOrderD.getPieceQty()) {
                return Result.err("请输入" + (i + 1) + "行明细的整件数量或零散数量");
            }

            // The goods record is looked up by goods number. When the line has no packageQty, the
            // goods record's value is used.
            BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNo, businInOrderDBillingVo.getGoodNo()));
            if (null == businInOrderDBillingVo.getPackageQty()) {
                baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNo, businInOrderDBillingVo.getGoodNo()));
                businInOrderDBillingVo.setPackageQty(baseGoods.getPackageQty().longValue());
            }
            BigDecimal packageQty = new BigDecimal(businInOrderDBillingVo.getPackageQty());

            // Example: qty 25 with packageQty 10 gives 2 cases and 5 pieces. A packageQty of 0
            // makes divideAndRemainder throw ArithmeticException, and since that is a
            // RuntimeException the transaction rolls back.
            BigDecimal[] results = businInOrderD.getQty().divideAndRemainder(packageQty);
            log.info(results[0] + "");
            log.info(results[1] + "");
            businInOrderD.setQty(businInOrderD.getQty());
            businInOrderD.setCaseQty(results[0]);
            businInOrderD.setPieceQty(results[1]);
            businInOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());
            // Line ids number the lines from 1 in request order.
            businInOrderD.setLineId(String.valueOf(i + 1));
            businInOrderD.setSId(businInOrderS.getId());//主表
            businInOrderD.setOrderNo(businInOrderS.getOrderNo());//设置订单流水号
            businInOrderD.setBranchId(SecurityUtils.getCurrentBranchId());
            // When the goods record has positive validity days, the expired date is recomputed as
            // production date plus those days. Otherwise the expired date from the request stays.
            if (null != baseGoods.getGoodsValidityDays() && baseGoods.getGoodsValidityDays()>0l){
                businInOrderD.setExpiredDate(DateUtils.getDateAdr(businInOrderD.getProductionDate(), baseGoods.getGoodsValidityDays()));//有效期
            }
            // A request line without a goods id takes the id of the goods record found by number.
            if (null == businInOrderD.getGoodId()) {
                businInOrderD.setGoodId(baseGoods.getId());
            }
            businInOrderD.setId(null);
            this.iBusinInOrderDService.save(businInOrderD);
        }
        return Result.ok();
    }

    /**
     * Differs from billing: the branch comes from a branch code, the department id and order type
     * are fixed values, and the total qty is built from case and piece counts rather than split
     * from qty.
     */
    @Override
    @Transactional
    public Result<Boolean> billingV2(BillingVo vo) {
        // 主数据
        BusinInOrderS businInOrderS = vo.getBusinInOrderS();
        if (businInOrderS.getConsignorId() == null) {
            return Result.err("请选择货主");
        }
        if (businInOrderS.getDeptId() == null) {
            return Result.err("请选择部门");
        }
        if (businInOrderS.getCompanyId() == null) {
            return Result.err("请选择供应商");
        }
        if (businInOrderS.getUserBuyer() == null) {
            return Result.err("请选择采购员");
        }
        if (businInOrderS.getArrivalMode() == null) {
            return Result.err("请选择到货方式");
        }
        if (businInOrderS.getArrivalDate() == null) {
            return Result.err("请选择到货日期");
        }
        if ( StringUtils.isBlank(businInOrderS.getBranchCode()) ) {
            return Result.err("仓编码为空");
        }

        // The branch code must match an existing branch, and its id becomes the header's branch.
        BaseBranch baseBranch = baseBranchService.getOne(new LambdaQueryWrapper<BaseBranch>().eq(BaseBranch::getBranchCode, businInOrderS.getBranchCode()));
        if ( baseBranch == null ) {
            return Result.err("仓库不存在");
        }
        businInOrderS.setBranchId(baseBranch.getId());
        businInOrderS.setOrderDate(new Date());
        businInOrderS.setOrderMode("1");
        businInOrderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
        businInOrderS.setIsWholeOrder(IsWholeOrderEnum.PART_ORDER.getValue());
        // The order's own number becomes its source number, with no exception for XSTH orders.
        businInOrderS.setSourceOrderNo(businInOrderS.getOrderNo());

        businInOrderS.setCreateTime(new Date());
        businInOrderS.setUpdateTime(new Date());
        businInOrderS.setDeptId(232L);
        businInOrderS.setOrderType("3");
        save(businInOrderS);
        // 明细单
        List<BusinInOrderDBillingVo> businInOrderDList = vo.getBusinInOrderDList();
        for (int i = 0; i < businInOrderDList.size(); i++) {
            BusinInOrderDBillingVo businInOrderDBillingVo = businInOrderDList.get(i);

            BusinInOrderD businInOrderD = new BusinInOrderD();
            BeanUtil.copyProperties(businInOrderDBillingVo, businInOrderD);

            if (null == businInOrderD.getCaseQty()
                    || null == businInOrderD.getPieceQty()) {
                return Result.err("请输入" + (i + 1) + "行明细的整件数量或零散数量");
            }
            BigDecimal packageQty = new BigDecimal(businInOrderDBillingVo.getPackageQty());
            // Example: 3 cases × packageQty 12 + 5 pieces gives qty 41. Actual quantities start at
            // zero.
            BigDecimal qty = businInOrderD.getCaseQty().multiply(packageQty).add(businInOrderD.getPieceQty());
            businInOrderD.setQty(qty);
            businInOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());
            businInOrderD.setActualCaseQty(BigDecimal.ZERO);
            businInOrderD.setActualQty(BigDecimal.ZERO);
            businInOrderD.setActualPieceQty(BigDecimal.ZERO);
            // 设置行序
            Result<String> subOrderNo = iSysSeqManaService.generatorCodeV2(NumberPreEnum.ZDD.getValue(), NumberPreEnum.ZDD.getType(), SecurityUtils.getCurrentBranchId(), SecurityUtils.getUsername());
            // Each line gets its own ZDD sequence value, trimmed, as its line id instead of a
            // position number.
            businInOrderD.setLineId(subOrderNo.getData().trim());

            businInOrderD.setSId(businInOrderS.getId());//主表
            businInOrderD.setOrderNo(businInOrderS.getOrderNo());//设置订单流水号
            // 设置箱条码
            Result<String> boxSeq = iSysSeqManaService.generatorCodeV2(NumberPreEnum.BZ.getValue(),
                    NumberPreEnum.BZ.getType(), businInOrderS.getBranchId(), businInOrderS.getUpdateBy());
            // Each line also gets a BZ box sequence, generated with the header's branch id and
            // updateBy.
            businInOrderD.setBoxSeq(boxSeq.getData());
            // 创建人、更新人置为空格
            businInOrderD.setCreateBy(" ");
            // createBy and updateBy are set to a single space on every line.
            businInOrderD.setUpdateBy(" ");
            businInOrderD.setBranchId(baseBranch.getId());
            iBusinInOrderDService.save(businInOrderD);
        }
        return Result.ok();

    }


    /**
     * 按订单号判断：已存在则更新，否则新增
     */
    @Override
    public boolean saveOrUpdateBatchListByJinDie(List<BusinInOrderS> businInOrderSList) {
        log.info("param==>" + JSON.toJSONString(businInOrderSList));
        businInOrderSList.forEach(businInOrderS -> {
            // A match is looked up by order number alone, across all branches, and only the first
            // row is used.
            BusinInOrderS getone = baseMapper.selectOne(new LambdaQueryWrapper<BusinInOrderS>().eq(BusinInOrderS::getOrderNo, businInOrderS.getOrderNo()).last("limit 1"));
            if (getone == null) {
                // For a new order, the lines get the new header id and are saved only if the
                // header insert returned true.
                boolean save = save(businInOrderS);
                if (save) {
                    businInOrderS.getBusinInOrderDList().forEach(businInOrderD -> businInOrderD.setSId(businInOrderS.getId()));
                    iBusinInOrderDService.saveBatch(businInOrderS.getBusinInOrderDList());
                }
            } else {
                // An existing order keeps its stored id. The header is overwritten, and its lines
                // are upserted through saveOrUpdateBatchByJinDie.
                businInOrderS.setId(getone.getId());
                baseMapper.updateById(businInOrderS);
                businInOrderS.getBusinInOrderDList().forEach(businInOrderD -> businInOrderD.setSId(businInOrderS.getId()));
                iBusinInOrderDService.saveOrUpdateBatchByJinDie(businInOrderS.getBusinInOrderDList());
            }
        });
        // Returns true whenever no exception occurred; the individual save and update results are
        // not combined into it.
        return true;
    }

    /**
     * 呼叫空托入库
     * @return
     */
    @Override
    public Result<Boolean> callTheHollowStomp(String containerCode) {

        BaseContainer baseContainer = this.iBaseContainerService.queryContainerByCode(containerCode);
        if(baseContainer == null) {
            return Result.err("没有此容器");
        }

        // The goods record with number KTD001 is the item recorded in stock for the container; it
        // is looked up again by queryByGoodNo below.
        BaseGoods goods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNo,"KTD001"));
        //判断容器是否已有库存
        List<StockLot> stockLots = stockLotService.getBaseMapper().selectList(new LambdaQueryWrapper<StockLot>().eq(StockLot::getContainerId, baseContainer.getId()).eq(StockLot::getGoodId, goods.getId()));
        // A container that already has a stock lot for that goods item is refused, so the same
        // empty container cannot be registered twice.
        if(stockLots.size()>0){
            return Result.err("当前容器有库存！");
        }

        StockLotAddBo bo  = new StockLotAddBo();

        bo.setStatus("1");
        // The first location of LTK storage type is used both for the stock lot and as the task's
        // big-location code.
        BaseLocation ltk = iBaseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getStorageType, StorageType.LTK.getValue()).last("limit 1"));
        bo.setLocationId(ltk.getId());
        bo.setContainerId(baseContainer.getId());

        bo.setConsignorId(107l);
        BaseGoods baseGoods = this.iBaseGoodsService.queryByGoodNo("KTD001");
        bo.setGoodId(baseGoods.getId());
        // A date three years from now serves as the expiry date for both the KT batch and the WCS
        // task.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 3);
        // The KT batch is found or created by getBatchV2, dated today, with the same branch and
        // consignor ids that the stock lot below uses.
        SysBatch ktd001 = iBusinInReceivingDService.getBatchV2("KT", new Date(), calendar.getTime(),
                42L, baseGoods.getId(),
                107l);
        bo.setBatchId(ktd001.getId());
        // The stock lot starts with quantity zero and one unit locked for inbound, so the
        // container is reserved before the WCS reports it stored.
        bo.setQuantity(BigDecimal.ZERO);
        bo.setOnlockInQuantity(new BigDecimal(1));
        bo.setOnlockOutQuantity(BigDecimal.ZERO);
        bo.setOnlockReplenishQuantity(BigDecimal.ZERO);
        bo.setBranchId(42L);
        bo.setRemark("KTD");
        bo.setCreateTime(new Date());
        bo.setCreateBy(SecurityUtils.getUsername());
        bo.setUpdateTime(new Date());
        bo.setUpdateBy(SecurityUtils.getUsername());

        WcsReserveInTaskBo wcsReserveInTaskBos = toLTKKTD(baseGoods, ltk.getLocationCode(),"KT", calendar.getTime(),containerCode);
        List<WcsReserveInTaskBo> taskBoList = new ArrayList<>();
        taskBoList.add(wcsReserveInTaskBos);
        log.info("====================>"+JSONObject.toJSONString(taskBoList));
        // The task is posted before any local write. A reply code other than 200 is logged and
        // thrown as a RuntimeException, so the container status is not changed and no stock lot is
        // inserted.
        JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEINTASK.getPath(), JSONObject.toJSONString(taskBoList));
        if (!jsonObject.get("code").equals(200)) {
            log.error("调用WCS入库接口：{}",jsonObject.get("msg").toString());
            throw new RuntimeException(jsonObject.get("msg").toString());
        }
        log.info("====================>"+jsonObject);
        // After the WCS accepts the task, the container status is changed and then the stock lot
        // row is inserted.
        this.iBaseContainerService.updateContainerById(baseContainer.getContainerCode(), "0");//改变容器状态
        iStockLotService.insertByAddBo(bo);
        return Result.ok().msg("入库成功");
    }

    @Override
    public List<OrderDListVo> queryOutOrderList(OrderDListQueryBo bo) {
        return this.baseMapper.queryOutOrderList(bo);
    }

    public WcsReserveInTaskBo toLTKKTD(BaseGoods goods, String locationCode, String lotno, Date expiredDate,String containerCode) {
        WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();

        // Fresh random UUIDs fill both order-number fields on every call, so each empty-container
        // task has its own numbers. The line id is "1".
        wcsBo.setUpperOrderNo(UUID.randomUUID() + "");              //收货单号
        wcsBo.setOrderNo(UUID.randomUUID() + "");                   //进仓单单号
        wcsBo.setUpperOrderLineId("1");                             //进仓单行号
        wcsBo.setUpperOrderType(OrderInType.QTRK.getDesc());        //收货类型
        wcsBo.setQualityStatus("1");
        wcsBo.setBigLocation(locationCode);
        wcsBo.setProductCode(goods.getGoodNo());                    //商品编码
        // The task is always one case and zero pieces, with quality status "1" and today's
        // production date.
        wcsBo.setProductNum(1l);                                    //商品数量
        wcsBo.setProductCase(1);
        wcsBo.setProductPiece(0);
        wcsBo.setPriority(1l);
        wcsBo.setLotno(lotno);
        wcsBo.setProductionDate(new Date());
        wcsBo.setExpiredDate(expiredDate);
        wcsBo.setUpperContainerNo(containerCode);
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

}
