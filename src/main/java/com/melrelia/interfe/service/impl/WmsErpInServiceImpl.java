/*
 * Turns ERP inbound data into warehouse inbound order headers (BusinInOrderS) and their detail
 * lines (BusinInOrderD). Staged WmsErpIn rows arrive in one of two ways: the scheduled job reads
 * them from the mapper and flags each one afterwards, and saveInOrder receives them as a list.
 * Both paths find or create the header by bill number, plus the department, company and goods the
 * row refers to, then update or insert one detail per bill and material. The three batch methods
 * instead map header business objects with nested detail objects, drop details whose goods number
 * is unknown, and hand every resulting header to the header service in one call. Numbers for new
 * goods, companies and detail lines come from the shared sequence service.
 */
package com.melrelia.interfe.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysDept;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.inter.entity.jindie.WmsErpIn;
import com.melrelia.interfe.mapper.WmsErpInMapper;
import com.melrelia.interfe.service.IWmsErpInService;
import com.melrelia.system.mapper.SysDeptMapper;
import com.melrelia.wcs.enums.ContainerInfoStateEnum;
import com.melrelia.wcs.enums.WcsAreaEnum;
import com.melrelia.wms.controller.msgforward.entity.BusinInOrderDBo;
import com.melrelia.wms.controller.msgforward.entity.BusinInOrderSBo;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.OrderInType;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.utils.ErpTempId;
import com.melrelia.wms.utils.FirstLetterUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * (WmsErpIn)表服务实现类
 */
@Service
public class WmsErpInServiceImpl extends ServiceImpl<WmsErpInMapper, WmsErpIn> implements IWmsErpInService {

    /**
     * Serves the header lookups by order number and the single saves; businInOrderSService below
     * holds the same service type and is used for the batch saves.
     */
    @Autowired
    private IBusinInOrderSService iBusinInOrderSService;
    @Autowired
    private IBusinInOrderDService iBusinInOrderDService;
    @Resource
    private SysDeptMapper sysDeptMapper;
    @Autowired
    private IBaseCompanyService iBaseCompanyService;
    @Autowired
    private ISysSeqManaService iSysSeqManaService;
    @Autowired
    private IBaseGoodsService iBaseGoodsService;
    @Resource
    private WmsErpInMapper wmsErpInMapper;
    @Autowired
    private IBusinInOrderSService businInOrderSService;


    /**
     * Returns whatever rows the mapper's list query yields; the scheduled job processes each of
     * them in list order.
     */
    public List<WmsErpIn> getErpInList() {
        return wmsErpInMapper.selectWmsErpInList();
    }

    /**
     * Passes the row's id and the flag "Y" to the mapper; the scheduled job calls it once a row's
     * detail has been updated or inserted, so it is never reached for a row whose processing
     * threw.
     */
    public void updateErpInListActionStatus(WmsErpIn wmsErpIn) {
        wmsErpInMapper.updateWmsErpInData(wmsErpIn.getId(), "Y");
    }


    /**
     * ERP数据转单证据和单证据明细
     */
    @Override
    @Scheduled(cron = "*/30 * * * * ?")
    public void erpInToOrderDAndOrderS() {
        List<WmsErpIn> wmsErpIns = getErpInList();
        // An empty list skips the loop entirely and nothing is written.
        if (wmsErpIns.size() > 0) {
            for (WmsErpIn wmsErpIn : wmsErpIns) {
                // The bill number is the header key; MyBatis-Plus getOne throws when more than one
                // header matches, so order numbers must stay unique.
                BusinInOrderS businInOrderS = iBusinInOrderSService.getOne(new LambdaQueryWrapper<BusinInOrderS>()
                        .eq(BusinInOrderS::getOrderNo, wmsErpIn.getBillno()));
                // Department and company are resolved only when the header is new; a bill that
                // already has a header keeps its stored dept and company ids, and later rows of
                // the same bill only add or update details.
                if (businInOrderS == null) {
                    //同步部门和单位
                    SysDept sysDept = insertOrUpdateDepart(wmsErpIn.getDepart());
                    BaseCompany baseCompany = insertOrUpdateCompany(wmsErpIn.getCompany(), wmsErpIn.getOperator());
                    //生产单证据
                    businInOrderS = new BusinInOrderS();
                    // Order number and source order number both take the ERP bill number, which is
                    // the value the lookup above matches on.
                    businInOrderS.setOrderNo(wmsErpIn.getBillno());//订单号
                    businInOrderS.setSourceOrderNo(wmsErpIn.getBillno());//原订单号
                    businInOrderS.setOrderMode("1");//境内订单
                    businInOrderS.setOrderType("3");
                    businInOrderS.setArrivalMode("1");
                    // Arrival date is the time of this run, while order, create and update times
                    // all come from the ERP in-date.
                    businInOrderS.setArrivalDate(new Date());
                    businInOrderS.setDeptId(sysDept.getDeptId());//同步部门
                    businInOrderS.setCompanyId(baseCompany.getId());//同步单位
                    businInOrderS.setOrderDate(wmsErpIn.getIndate());
                    businInOrderS.setOrderStatus(OderSStatusEnum.MAKE_INVOICE.getValue());
                    // Branch and consignor are fixed ErpTempId values, not taken from the row.
                    businInOrderS.setBranchId(ErpTempId.branchId);//	项目id
                    businInOrderS.setCreateBy(wmsErpIn.getOperator());
                    businInOrderS.setRemark(wmsErpIn.getRemark());
                    businInOrderS.setCreateTime(wmsErpIn.getIndate());
                    businInOrderS.setUpdateBy(wmsErpIn.getOperator());
                    businInOrderS.setUpdateTime(wmsErpIn.getIndate());
                    businInOrderS.setConsignorId(ErpTempId.consignorId);//客户ID
                    businInOrderS.setUserBuyer(wmsErpIn.getOperator());//	采购员/采购小组
                    businInOrderS.setOrderIdentifying(wmsErpIn.getBtype());
                    // Saving here gives the header the id that a new detail below stores as its
                    // SId.
                    iBusinInOrderSService.save(businInOrderS);
                }
                //生产单据明细
                //查询物料
                BaseGoods baseGoods = insertOrUpdateGood(wmsErpIn);

                // The detail is matched by billno and goods, so each material of a bill keeps its
                // own line and a repeated row updates that line.
                BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(new LambdaQueryWrapper<BusinInOrderD>()
                        .eq(BusinInOrderD::getOrderNo, wmsErpIn.getBillno())
                        .eq(BusinInOrderD::getGoodId, baseGoods.getId()));
                // Only the two quantities are refreshed on an existing line; batch, dates, quality
                // status and line id keep their first-insert values. The count is replaced, not
                // summed: a second row of 3 boxes for a line holding 5 leaves 3.
                if (businInOrderD != null) {
                    // intValue drops any fraction before the BigDecimal is built, so a quant2 of
                    // 12.7 is stored as 12 boxes; qty and caseQty always hold the same number.
                    businInOrderD.setQty(BigDecimal.valueOf(wmsErpIn.getQuant2().intValue()));//箱数
                    businInOrderD.setCaseQty(BigDecimal.valueOf(wmsErpIn.getQuant2().intValue()));//箱数
                    //更新
                    iBusinInOrderDService.updateById(businInOrderD);
                } else {
                    businInOrderD = new BusinInOrderD();
                    businInOrderD.setOrderNo(wmsErpIn.getBillno());
                    // businInOrderS is either the header found above or the one just saved, so the
                    // line links to it in both cases.
                    businInOrderD.setSId(businInOrderS.getId());
                    // Each new line draws one number from the sequence service for the fixed
                    // branch; the returned text is trimmed before it becomes the line id.
                    Result<String> result = iSysSeqManaService.generatorCodeV2(NumberPreEnum.ZDD.getValue(), NumberPreEnum.ZDD.getType(),
                            ErpTempId.branchId, wmsErpIn.getOperator());
                    businInOrderD.setLineId(result.getData().trim());// 单号
                    businInOrderD.setConsignorId(ErpTempId.consignorId);
                    businInOrderD.setGoodId(baseGoods.getId());
                    businInOrderD.setQty(BigDecimal.valueOf(wmsErpIn.getQuant2().intValue()));//箱数
                    businInOrderD.setCaseQty(BigDecimal.valueOf(wmsErpIn.getQuant2().intValue()));//箱数
                    // Only box counts come from the ERP row, so the piece quantity and all actual
                    // quantities start at zero.
                    businInOrderD.setPieceQty(BigDecimal.ZERO);//数量
                    businInOrderD.setActualQty(BigDecimal.ZERO);
                    businInOrderD.setActualCaseQty(BigDecimal.ZERO);
                    businInOrderD.setActualPieceQty(BigDecimal.ZERO);

                    //批号
                    businInOrderD.setBatchNo(wmsErpIn.getBatch());
                    businInOrderD.setProductionDate(wmsErpIn.getProdate());
                    // Expiry is the production date plus two calendar years. Calendar.add keeps
                    // the day and month, and when that day does not exist in the target year it
                    // moves to the last day of that month.
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTime(wmsErpIn.getProdate());
                    rightNow.add(Calendar.YEAR, 2);//在日历的年份上增加两年
                    businInOrderD.setExpiredDate(rightNow.getTime());
                    businInOrderD.setBranchId(ErpTempId.branchId);
                    businInOrderD.setCreateTime(new Date());
                    businInOrderD.setCreateBy(wmsErpIn.getOperator());
                    businInOrderD.setUpdateBy(wmsErpIn.getOperator());
                    businInOrderD.setUpdateTime(new Date());
                    // Package quantity is fixed at 1, the same package quantity that
                    // insertOrUpdateGood gives to goods it creates.
                    businInOrderD.setPackageQty((long) 1);//包装单位
                    businInOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());//待出库
                    //质量状态
                    businInOrderD.setQualityStatus(String.valueOf(ContainerInfoStateEnum.getCodeByDesc(wmsErpIn.getStatus())));
                    iBusinInOrderDService.save(businInOrderD);
                }
                // Flagging comes after the detail write, so a row is only marked once its header
                // and detail exist.
                updateErpInListActionStatus(wmsErpIn);
            }
        }
    }

    /**
     * 保存入库单数据
     *
     * @param wmsErpIns
     */
    @Override
    public AjaxResult saveInOrder(List<WmsErpIn> wmsErpIns) {
        // Follows the same steps as the scheduled job but never touches the flag. Any exception,
        // including one from a null list, is caught, printed and turned into an error result, and
        // rows after the failing one are not processed.
        try {
            // An empty list returns success without any writes.
            if (wmsErpIns.size() > 0) {
                for (WmsErpIn wmsErpIn : wmsErpIns) {
                    BusinInOrderS businInOrderS = iBusinInOrderSService.getOne(new LambdaQueryWrapper<BusinInOrderS>()
                            .eq(BusinInOrderS::getOrderNo, wmsErpIn.getBillno()));
                    // As in the job, dept and company are only resolved for a bill that has no
                    // header yet.
                    if (businInOrderS == null) {
                        //同步部门和单位
                        SysDept sysDept = insertOrUpdateDepart(wmsErpIn.getDepart());
                        BaseCompany baseCompany = insertOrUpdateCompany(wmsErpIn.getCompany(), wmsErpIn.getOperator());
                        //生产单证据
                        businInOrderS = new BusinInOrderS();
                        businInOrderS.setOrderNo(wmsErpIn.getBillno());//订单号
                        businInOrderS.setSourceOrderNo(wmsErpIn.getBillno());//原订单号
                        businInOrderS.setOrderMode("1");//境内订单
                        businInOrderS.setOrderType("3");
                        businInOrderS.setArrivalMode("1");
                        businInOrderS.setArrivalDate(new Date());
                        businInOrderS.setDeptId(sysDept.getDeptId());//同步部门
                        businInOrderS.setCompanyId(baseCompany.getId());//同步单位
                        businInOrderS.setOrderDate(wmsErpIn.getIndate());
                        businInOrderS.setOrderStatus(OderSStatusEnum.MAKE_INVOICE.getValue());
                        businInOrderS.setBranchId(ErpTempId.branchId);//	项目id
                        businInOrderS.setCreateBy(wmsErpIn.getOperator());
                        businInOrderS.setRemark(wmsErpIn.getRemark());
                        businInOrderS.setCreateTime(wmsErpIn.getIndate());
                        businInOrderS.setUpdateBy(wmsErpIn.getOperator());
                        businInOrderS.setUpdateTime(wmsErpIn.getIndate());
                        businInOrderS.setConsignorId(ErpTempId.consignorId);//客户ID
                        businInOrderS.setUserBuyer(wmsErpIn.getOperator());//	采购员/采购小组
                        businInOrderS.setOrderIdentifying(wmsErpIn.getBtype());
                        iBusinInOrderSService.save(businInOrderS);
                    }
                    //生产单据明细
                    //查询物料
                    BaseGoods baseGoods = insertOrUpdateGood(wmsErpIn);

                    // Matched by billno and goods, as in the job above, so one detail per material.
                    BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(new LambdaQueryWrapper<BusinInOrderD>()
                            .eq(BusinInOrderD::getOrderNo, wmsErpIn.getBillno())
                            .eq(BusinInOrderD::getGoodId, baseGoods.getId()));
                    // An existing line only has its quantities overwritten; a new line draws a
                    // sequence number, while updating draws none.
                    if (businInOrderD != null) {
                        // Same truncation as the job: intValue drops the fraction of quant2.
                        businInOrderD.setQty(BigDecimal.valueOf(wmsErpIn.getQuant2().intValue()));//箱数
                        businInOrderD.setCaseQty(BigDecimal.valueOf(wmsErpIn.getQuant2().intValue()));//箱数
                        //更新
                        iBusinInOrderDService.updateById(businInOrderD);
                    } else {
                        businInOrderD = new BusinInOrderD();
                        businInOrderD.setOrderNo(wmsErpIn.getBillno());
                        // The header id links the line whether the header was found or just saved.
                        businInOrderD.setSId(businInOrderS.getId());
                        Result<String> result = iSysSeqManaService.generatorCodeV2(NumberPreEnum.ZDD.getValue(), NumberPreEnum.ZDD.getType(),
                                ErpTempId.branchId, wmsErpIn.getOperator());
                        businInOrderD.setLineId(result.getData().trim());// 单号
                        businInOrderD.setConsignorId(ErpTempId.consignorId);
                        businInOrderD.setGoodId(baseGoods.getId());
                        businInOrderD.setQty(BigDecimal.valueOf(wmsErpIn.getQuant2().intValue()));//箱数
                        businInOrderD.setCaseQty(BigDecimal.valueOf(wmsErpIn.getQuant2().intValue()));//箱数
                        businInOrderD.setPieceQty(BigDecimal.ZERO);//数量
                        businInOrderD.setActualQty(BigDecimal.ZERO);
                        businInOrderD.setActualCaseQty(BigDecimal.ZERO);
                        businInOrderD.setActualPieceQty(BigDecimal.ZERO);

                        //批号
                        businInOrderD.setBatchNo(wmsErpIn.getBatch());
                        businInOrderD.setProductionDate(wmsErpIn.getProdate());
                        // Expiry is again the production date plus two years; a null prodate
                        // throws here and ends as the error result.
                        Calendar rightNow = Calendar.getInstance();
                        rightNow.setTime(wmsErpIn.getProdate());
                        rightNow.add(Calendar.YEAR, 2);//在日历的年份上增加两年
                        businInOrderD.setExpiredDate(rightNow.getTime());
                        businInOrderD.setBranchId(ErpTempId.branchId);
                        businInOrderD.setCreateTime(new Date());
                        businInOrderD.setCreateBy(wmsErpIn.getOperator());
                        businInOrderD.setUpdateBy(wmsErpIn.getOperator());
                        businInOrderD.setUpdateTime(new Date());
                        businInOrderD.setPackageQty((long) 1);//包装单位
                        businInOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());//待出库
                        //质量状态
                        businInOrderD.setQualityStatus(String.valueOf(ContainerInfoStateEnum.getCodeByDesc(wmsErpIn.getStatus())));
                        iBusinInOrderDService.save(businInOrderD);
                    }
                }
            }
        } catch (Exception e) {
            // The stack trace goes to standard error, and the caller receives only the generic
            // message.
            e.printStackTrace();
            return AjaxResult.error("系统异常");
        }
        return AjaxResult.success();
    }

    /**
     * Looks up goods by material number. An existing record is returned as is with no field
     * changed, and only an unknown material number creates a new record. getOne throws if more
     * than one goods record shares the number.
     */
    public BaseGoods insertOrUpdateGood(WmsErpIn wmsErpIn) {
        BaseGoods one = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNo, wmsErpIn.getMatno()));
        if (one != null) {
            return one;
        }
        //添加物料
        BaseGoods baseGoods = new BaseGoods();
        baseGoods.setGoodNo(wmsErpIn.getMatno());
        baseGoods.setGoodName(wmsErpIn.getMname());
        // A blank series or pname falls back to "-", so classify and specifications never get an
        // empty value from here.
        baseGoods.setClassify(StringUtils.isBlank(wmsErpIn.getSeries()) ? "-" : wmsErpIn.getSeries());
        baseGoods.setSpecifications(StringUtils.isBlank(wmsErpIn.getPname()) ? "-" : wmsErpIn.getPname());
        // 生成单据前缀
        Result<String> result = iSysSeqManaService.generatorCodeV2(NumberPreEnum.SP.getValue(), NumberPreEnum.SP.getType(),
                ErpTempId.branchId, wmsErpIn.getOperator());
        // goodNum takes the sequence text untrimmed, while goodNo keeps the ERP material number
        // that lookups match on.
        baseGoods.setGoodNum(result.getData());
        // The mnemonic is derived from the goods name by FirstLetterUtil.
        baseGoods.setMnemonic(FirstLetterUtil.getFirstLetter(wmsErpIn.getMname()));
        baseGoods.setBranchId(ErpTempId.branchId);
        baseGoods.setCreateTime(new Date());
        baseGoods.setCreateBy(wmsErpIn.getOperator());
        baseGoods.setUpdateBy(wmsErpIn.getOperator());
        baseGoods.setUpdateTime(new Date());
        baseGoods.setInLtkArea(WcsAreaEnum.NORMAL.getValue());
        baseGoods.setBarcode("-");
        // Length, width, height, volume and standard pallet quantity default to 1, since the ERP
        // row carries none of them.
        baseGoods.setLength(BigDecimal.ONE);
        baseGoods.setWide(BigDecimal.ONE);
        baseGoods.setHeight(BigDecimal.ONE);
        // Weight is truncated to a whole number the same way as quantities, so 2.9 becomes 2.
        baseGoods.setWeight(BigDecimal.valueOf(wmsErpIn.getWeight().intValue()));
        baseGoods.setVolume(BigDecimal.ONE);
        // The ERP company name fills both the factory and the waster field.
        baseGoods.setFactory(wmsErpIn.getCompany()); //生产厂
        baseGoods.setWaster(wmsErpIn.getCompany());
        baseGoods.setStandardPalletQty(BigDecimal.ONE);
        baseGoods.setOriginalPrice(BigDecimal.ZERO);
        baseGoods.setPrice(BigDecimal.ZERO);
        baseGoods.setPackageQty(BigDecimal.ONE);
        baseGoods.setUnit("1");
        baseGoods.setStorageClassify("1"); //存储物料
        baseGoods.setConsignorId(ErpTempId.consignorId);
        baseGoods.setIsAuto("1");//立库
        // The record is saved before it is returned, so callers can use its id as the detail's
        // goodId.
        iBaseGoodsService.save(baseGoods);
        return baseGoods;
    }

    /**
     * Lookup only: an unknown goods number returns null and nothing is created. On a match the id
     * is written back into the business object, which the batch methods then copy into the detail
     * with BeanUtil.toBean, so this call must come before that copy.
     */
    public BaseGoods insertOrUpdateGood(BusinInOrderDBo businInOrderDBo) {
        BaseGoods one = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNo, businInOrderDBo.getGoodNo()));
        if (one != null) {
            businInOrderDBo.setGoodId(one.getId());
        }
        return one;
    }

    /**
     * Finds the department by name through the mapper. Only when none is returned is a new one
     * built with status "1", delFlag "0" and the fixed branch, inserted and returned.
     */
    public SysDept insertOrUpdateDepart(String departName) {
        SysDept one = sysDeptMapper.selectByDeptName(departName);
        if (one != null) {
            return one;
        }
        //添加部门数据
        SysDept sysDept = new SysDept();
        sysDept.setDeptName(departName);
        sysDept.setStatus("1");
        sysDept.setDelFlag("0");
        sysDept.setBranchId(ErpTempId.branchId);
        sysDept.setCreateTime(new Date());
        sysDeptMapper.insertDept(sysDept);
        return sysDept;
    }

    /**
     * Finds a company by exact name, and getOne throws if the name is shared. A new company gets
     * one sequence value used as both companyNum and companyNo, type "V", and the fixed branch and
     * consignor; createBy serves the sequence call and both audit names.
     */
    public BaseCompany insertOrUpdateCompany(String companyName, String createBy) {
        BaseCompany one = iBaseCompanyService.getOne(new LambdaQueryWrapper<BaseCompany>()
                .eq(BaseCompany::getCompanyName, companyName));
        if (one != null) {
            return one;
        }
        //添加单位
        BaseCompany baseCompany = new BaseCompany();
        baseCompany.setCompanyName(companyName);
        // 生成单据前缀
        Result<String> result1 = iSysSeqManaService.generatorCodeV2(NumberPreEnum.KH.getValue(),
                NumberPreEnum.KH.getType(), ErpTempId.branchId, createBy);
        baseCompany.setCompanyNum(result1.getData());
        baseCompany.setCompanyNo(result1.getData());
        baseCompany.setMnemonic(FirstLetterUtil.getFirstLetter(companyName));
        baseCompany.setBranchId(ErpTempId.branchId);
        baseCompany.setType("V");//类型 是否客户/供应商
        baseCompany.setCreateBy(createBy);
        baseCompany.setUpdateBy(createBy);
        baseCompany.setConsignorId(ErpTempId.consignorId);
        iBaseCompanyService.save(baseCompany);
        return baseCompany;
    }


    /**
     * Production-order variant. Each header business object is copied into a header by
     * BeanUtil.toBean, which copies properties with matching names. The company is then found or
     * created from getFPrdOrg under a fixed creator label, and its consignor and branch are copied
     * onto the header.
     */
    public void saveBatchListByJinDie(List<BusinInOrderSBo> businInOrderSBos) {
        List<BusinInOrderS> businInOrderSList = new ArrayList<>();
        businInOrderSBos.forEach(businInOrderSBo -> {
            BusinInOrderS businInOrderS = BeanUtil.toBean(businInOrderSBo, BusinInOrderS.class);
            BaseCompany baseCompany = insertOrUpdateCompany(businInOrderSBo.getFPrdOrg(), "ERP-金蝶");
            businInOrderS.setCompanyId(baseCompany.getId());
            // The department id is the literal 245 for every production header, where the other
            // two batch methods use the ErpTempId value.
            businInOrderS.setDeptId(245L);
            businInOrderS.setConsignorId(baseCompany.getConsignorId());
            businInOrderS.setBranchId(baseCompany.getBranchId());
            businInOrderS.setSourceOrderNo(businInOrderSBo.getOrderNo());
            businInOrderS.setOrderMode("1");//境内订单
            // Order type comes from OrderInType.SCRK, and the identifying text marks the header as
            // a production order.
            businInOrderS.setOrderType(String.valueOf(OrderInType.SCRK.getValue()));
            businInOrderS.setOrderIdentifying("生产订单");
            businInOrderS.setArrivalMode("1");
            businInOrderS.setArrivalDate(new Date());
            businInOrderS.setOrderStatus(OderSStatusEnum.MAKE_INVOICE.getValue());
            // Create and update times come from the business object's order date; arrival date is
            // the current time.
            businInOrderS.setCreateTime(businInOrderSBo.getOrderDate());
            businInOrderS.setUpdateTime(businInOrderSBo.getOrderDate());
            List<BusinInOrderD> inOrderDList = new ArrayList<>();
            // An explicit Iterator lets details with unknown goods be removed during the walk.
            // Removed entries are taken out of the list returned by getBusinInOrderDBos and never
            // reach the saved header.
            for (Iterator<BusinInOrderDBo> iterator = businInOrderSBo.getBusinInOrderDBos().iterator(); iterator.hasNext(); ) {
                BusinInOrderDBo businInOrderDBo = iterator.next();
                //处理订单详情
                BaseGoods baseGoods = insertOrUpdateGood(businInOrderDBo);
                if (baseGoods == null) {
                    iterator.remove();
                } else {
                    // The line number is requested with the detail's updateBy as the operator.
                    Result<String> result = iSysSeqManaService.generatorCodeV2(NumberPreEnum.ZDD.getValue(), NumberPreEnum.ZDD.getType(),
                            ErpTempId.branchId, businInOrderDBo.getUpdateBy());
                    // Fields with matching names, including the goodId just set, are copied from
                    // the business object; the setters below then override quantities, consignor,
                    // expiry and status.
                    BusinInOrderD businInOrderD = BeanUtil.toBean(businInOrderDBo, BusinInOrderD.class);
                    businInOrderD.setLineId(result.getData().trim());// 单号
                    // caseQty mirrors qty as given, with no truncation, unlike the WmsErpIn path.
                    businInOrderD.setCaseQty(businInOrderDBo.getQty());//箱数
                    businInOrderD.setPieceQty(BigDecimal.ZERO);//数量
                    businInOrderD.setActualQty(BigDecimal.ZERO);
                    businInOrderD.setActualCaseQty(BigDecimal.ZERO);
                    businInOrderD.setActualPieceQty(BigDecimal.ZERO);
                    // Consignor comes from the resolved company, while the branch set below is the
                    // fixed ErpTempId value.
                    businInOrderD.setConsignorId(baseCompany.getConsignorId());
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTime(businInOrderDBo.getProductionDate());
                    rightNow.add(Calendar.YEAR, 2);//在日历的年份上增加两年
                    businInOrderD.setExpiredDate(rightNow.getTime());
                    businInOrderD.setBranchId(ErpTempId.branchId);
                    businInOrderD.setPackageQty((long) 1);//包装单位
                    businInOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());//待出库
                    //质量状态
                    businInOrderD.setQualityStatus(String.valueOf(ContainerInfoStateEnum.DY.getCode()));
                    inOrderDList.add(businInOrderD);
                }
            }
            // A header whose details were all dropped is still added, with an empty detail list.
            businInOrderS.setBusinInOrderDList(inOrderDList);
            businInOrderSList.add(businInOrderS);
        });
        // All headers and their details go to the header service in a single call after the loop,
        // so apart from companies created on the way, nothing of this batch is written until every
        // header is built.
        businInOrderSService.saveOrUpdateBatchListByJinDie(businInOrderSList);
    }

    @Override
    public void saveBatchListProcureByJinDie(List<BusinInOrderSBo> businInOrderSBos) {
        List<BusinInOrderS> businInOrderSList = new ArrayList<>();
        businInOrderSBos.forEach(businInOrderSBo -> {
            // Purchase-receipt variant: company, department, consignor and branch all come from
            // ErpTempId, so no company lookup happens. Otherwise the steps match
            // saveBatchListByJinDie.
            BusinInOrderS businInOrderS = BeanUtil.toBean(businInOrderSBo, BusinInOrderS.class);
            businInOrderS.setCompanyId(ErpTempId.companyId);
            businInOrderS.setDeptId(ErpTempId.deptId);
            businInOrderS.setConsignorId(ErpTempId.consignorId);
            businInOrderS.setBranchId(ErpTempId.branchId);
            businInOrderS.setSourceOrderNo(businInOrderSBo.getOrderNo());
            businInOrderS.setOrderMode("1");//境内订单
            // Order type comes from OrderInType.CGRK, with identifying text for a purchase
            // receipt.
            businInOrderS.setOrderType(String.valueOf(OrderInType.CGRK.getValue()));
            businInOrderS.setOrderIdentifying("采购入库");
            businInOrderS.setArrivalMode("1");
            businInOrderS.setArrivalDate(new Date());
            businInOrderS.setOrderStatus(OderSStatusEnum.MAKE_INVOICE.getValue());
            businInOrderS.setCreateTime(businInOrderSBo.getOrderDate());
            businInOrderS.setUpdateTime(businInOrderSBo.getOrderDate());
            List<BusinInOrderD> inOrderDList = new ArrayList<>();
            // Details with unknown goods are removed from the business object list, as in the
            // production variant.
            for (Iterator<BusinInOrderDBo> iterator = businInOrderSBo.getBusinInOrderDBos().iterator(); iterator.hasNext(); ) {
                BusinInOrderDBo businInOrderDBo = iterator.next();
                //处理订单详情
                BaseGoods baseGoods = insertOrUpdateGood(businInOrderDBo);
                if (baseGoods == null) {
                    iterator.remove();
                } else {
                    Result<String> result = iSysSeqManaService.generatorCodeV2(NumberPreEnum.ZDD.getValue(), NumberPreEnum.ZDD.getType(),
                            ErpTempId.branchId, businInOrderDBo.getUpdateBy());
                    BusinInOrderD businInOrderD = BeanUtil.toBean(businInOrderDBo, BusinInOrderD.class);
                    businInOrderD.setLineId(result.getData().trim());// 单号
                    businInOrderD.setCaseQty(businInOrderDBo.getQty());//箱数
                    businInOrderD.setPieceQty(BigDecimal.ZERO);//数量
                    businInOrderD.setActualQty(BigDecimal.ZERO);
                    businInOrderD.setActualCaseQty(BigDecimal.ZERO);
                    businInOrderD.setActualPieceQty(BigDecimal.ZERO);
                    // The consignor is the fixed value here, matching the header.
                    businInOrderD.setConsignorId(ErpTempId.consignorId);
                    Calendar rightNow = Calendar.getInstance();
                    // Expiry is the production date plus two years, with Calendar moving a missing
                    // day to the month's last day.
                    rightNow.setTime(businInOrderDBo.getProductionDate());
                    rightNow.add(Calendar.YEAR, 2);//在日历的年份上增加两年
                    businInOrderD.setExpiredDate(rightNow.getTime());
                    businInOrderD.setBranchId(ErpTempId.branchId);
                    businInOrderD.setPackageQty((long) 1);//包装单位
                    businInOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());//待出库
                    //质量状态
                    businInOrderD.setQualityStatus(String.valueOf(ContainerInfoStateEnum.DY.getCode()));
                    inOrderDList.add(businInOrderD);
                }
            }
            businInOrderS.setBusinInOrderDList(inOrderDList);
            businInOrderSList.add(businInOrderS);
        });
        // One batch save for all headers, as in the production variant.
        businInOrderSService.saveOrUpdateBatchListByJinDie(businInOrderSList);
    }

    @Override
    public void saveBatchListTransferByJinDie(List<BusinInOrderSBo> businInOrderSBos) {
        List<BusinInOrderS> businInOrderSList = new ArrayList<>();
        businInOrderSBos.forEach(businInOrderSBo -> {
            // Transfer-receipt variant: identical to the purchase variant except for the order
            // type and identifying text.
            BusinInOrderS businInOrderS = BeanUtil.toBean(businInOrderSBo, BusinInOrderS.class);
            businInOrderS.setCompanyId(ErpTempId.companyId);
            businInOrderS.setDeptId(ErpTempId.deptId);
            businInOrderS.setConsignorId(ErpTempId.consignorId);
            businInOrderS.setBranchId(ErpTempId.branchId);
            businInOrderS.setSourceOrderNo(businInOrderSBo.getOrderNo());
            businInOrderS.setOrderMode("1");//境内订单
            // Order type comes from OrderInType.DBHK, with identifying text for a transfer
            // receipt.
            businInOrderS.setOrderType(String.valueOf(OrderInType.DBHK.getValue()));
            businInOrderS.setOrderIdentifying("调拨入库");
            businInOrderS.setArrivalMode("1");
            businInOrderS.setArrivalDate(new Date());
            businInOrderS.setOrderStatus(OderSStatusEnum.MAKE_INVOICE.getValue());
            businInOrderS.setCreateTime(businInOrderSBo.getOrderDate());
            businInOrderS.setUpdateTime(businInOrderSBo.getOrderDate());
            List<BusinInOrderD> inOrderDList = new ArrayList<>();
            // Unknown goods numbers are dropped from the business object list here too.
            for (Iterator<BusinInOrderDBo> iterator = businInOrderSBo.getBusinInOrderDBos().iterator(); iterator.hasNext(); ) {
                BusinInOrderDBo businInOrderDBo = iterator.next();
                //处理订单详情
                BaseGoods baseGoods = insertOrUpdateGood(businInOrderDBo);
                if (baseGoods == null) {
                    iterator.remove();
                } else {
                    Result<String> result = iSysSeqManaService.generatorCodeV2(NumberPreEnum.ZDD.getValue(), NumberPreEnum.ZDD.getType(),
                            ErpTempId.branchId, businInOrderDBo.getUpdateBy());
                    // goodId is already set on the business object by the lookup, so the copied
                    // detail carries it.
                    BusinInOrderD businInOrderD = BeanUtil.toBean(businInOrderDBo, BusinInOrderD.class);
                    businInOrderD.setLineId(result.getData().trim());// 单号
                    businInOrderD.setCaseQty(businInOrderDBo.getQty());//箱数
                    businInOrderD.setPieceQty(BigDecimal.ZERO);//数量
                    businInOrderD.setActualQty(BigDecimal.ZERO);
                    businInOrderD.setActualCaseQty(BigDecimal.ZERO);
                    businInOrderD.setActualPieceQty(BigDecimal.ZERO);
                    businInOrderD.setConsignorId(ErpTempId.consignorId);
                    Calendar rightNow = Calendar.getInstance();
                    // Expiry is again the production date plus two calendar years.
                    rightNow.setTime(businInOrderDBo.getProductionDate());
                    rightNow.add(Calendar.YEAR, 2);//在日历的年份上增加两年
                    businInOrderD.setExpiredDate(rightNow.getTime());
                    businInOrderD.setBranchId(ErpTempId.branchId);
                    businInOrderD.setPackageQty((long) 1);//包装单位
                    businInOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());//待出库
                    //质量状态
                    businInOrderD.setQualityStatus(String.valueOf(ContainerInfoStateEnum.DY.getCode()));
                    inOrderDList.add(businInOrderD);
                }
            }
            businInOrderS.setBusinInOrderDList(inOrderDList);
            businInOrderSList.add(businInOrderS);
        });
        // The headers built from this call are saved together in one batch call.
        businInOrderSService.saveOrUpdateBatchListByJinDie(businInOrderSList);
    }
}
