/*
 * Turns batches of inbound orders received from the ERP into warehouse inbound orders, creating
 * any missing goods and supplier company along the way. saveBatchListByJinDie maps each header
 * bean to a BusinInOrderS and resolves its company through insertOrUpdateCompany. It then maps
 * each detail line, resolving goods through insertOrUpdateGood and filling in fixed defaults for
 * quantities, batch, dates and status. All finished headers, each carrying its detail list, go to
 * the inbound-order service in a single saveOrUpdateBatchListByJinDie call. insertOrUpdateDepart
 * follows the same look-up-or-create pattern for departments.
 */
package com.melrelia.wms.controller.msgforward.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysDept;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.mapper.SysDeptMapper;
import com.melrelia.wms.controller.msgforward.entity.BusinInOrderDBo;
import com.melrelia.wms.controller.msgforward.entity.BusinInOrderSBo;
import com.melrelia.wms.controller.msgforward.entity.ReceiveGoodInfoBo;
import com.melrelia.wms.controller.msgforward.service.IWmsErpInService;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.QualityStatusEnum;
import com.melrelia.wms.mapper.BusinInOrderDMapper;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.utils.ErpTempId;
import com.melrelia.wms.utils.FirstLetterUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WmsErpInServiceImpl extends ServiceImpl<BusinInOrderDMapper, BusinInOrderD> implements IWmsErpInService {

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

    @Autowired
    private IBusinInOrderSService businInOrderSService;


    /**
     * 生成无的物品
     *
     * @param businInOrderDBo
     * @return
     */
    public BaseGoods insertOrUpdateGood(BusinInOrderDBo businInOrderDBo) {
        // limit 1 keeps getOne from throwing when several goods rows match the incoming good
        // number.
        BaseGoods one = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNo, businInOrderDBo.getGoodNo())
                .or().eq(BaseGoods::getGoodName, businInOrderDBo.getGoodNo()).last("limit 1"));
        if (null != one) {
            // This sets goodId on the caller's bean as a side effect, so the detail copied from
            // that bean afterwards can carry the id.
            businInOrderDBo.setGoodId(one.getId());
        } else {
            // When nothing matches, a one-item list is built so the bulk goods-creation routine
            // can be reused. The good number also serves as the material id, and a blank
            // specification and the classify field are filled with "-".
            List<ReceiveGoodInfoBo> receiveGoodInfoBos = new ArrayList<>();
            ReceiveGoodInfoBo receiveGoodInfoBo = new ReceiveGoodInfoBo();
            receiveGoodInfoBo.setGoodName(businInOrderDBo.getGoodName());
            receiveGoodInfoBo.setGoodNo(businInOrderDBo.getGoodNo());
            receiveGoodInfoBo.setFmaterialid(businInOrderDBo.getGoodNo());
            receiveGoodInfoBo.setSpecifications(StringUtils.isBlank(businInOrderDBo.getSpecifications()) ? "-" : businInOrderDBo.getSpecifications());
            receiveGoodInfoBo.setClassify("-");
            receiveGoodInfoBos.add(receiveGoodInfoBo);
            iBaseGoodsService.saveBatchListByJinDie(receiveGoodInfoBos);

            // The bulk save returns nothing, so the good is read again by number; if that lookup
            // also fails, one stays null and goodId is left unset.
            one = iBaseGoodsService.getGoodByGoodNo(businInOrderDBo.getGoodNo());
            if (null != one) {
                businInOrderDBo.setGoodId(one.getId());
            }
        }

        // A null return tells saveBatchListByJinDie to skip this detail line.
        return one;
    }



    /**
     * 获取或插入部门 不存在则插入
     *
     * @param departName
     * @return
     */
    public SysDept insertOrUpdateDepart(String departName) {
        // Looks up the department by exact name. If it is absent, inserts one with status "1",
        // delFlag "0" and the fixed ERP branch id, and returns that new object without reading it
        // back.
        SysDept one = sysDeptMapper.selectByDeptName(departName);
        if (null == one) {
            SysDept sysDept = new SysDept();
            sysDept.setDeptName(departName);
            sysDept.setStatus("1");
            sysDept.setDelFlag("0");
            sysDept.setBranchId(ErpTempId.branchId);
            sysDept.setCreateTime(new Date());
            sysDeptMapper.insertDept(sysDept);
            return sysDept;
        } else {
            return one;
        }
    }

    /**
     * 获取或插入公司 不存在则插入
     *
     * @param companyName
     * @return
     */
    public BaseCompany insertOrUpdateCompany(String companyName, String createBy, String companyType) {
        // In SQL, AND binds tighter than OR, so this matches on company name alone, or on company
        // number together with the type; limit 1 keeps getOne from throwing when several rows hit.
        BaseCompany one = iBaseCompanyService.getOne(new LambdaQueryWrapper<BaseCompany>()
                .eq(BaseCompany::getCompanyName, companyName)
                .or().eq(BaseCompany::getCompanyNo, companyName)
                .eq(BaseCompany::getType, companyType).last("limit 1"));
        if (null == one) {
            BaseCompany baseCompany = new BaseCompany();
            baseCompany.setCompanyName(companyName);
            // A new company gets a sequence code from the KH prefix, which is used as both
            // companyNum and companyNo, and its mnemonic comes from FirstLetterUtil applied to the
            // name.
            Result<String> codeCompany = iSysSeqManaService.generatorCodeV2(NumberPreEnum.KH.getValue(), NumberPreEnum.KH.getType(), ErpTempId.branchId, createBy);
            baseCompany.setCompanyNum(codeCompany.getData());
            baseCompany.setCompanyNo(codeCompany.getData());
            baseCompany.setMnemonic(FirstLetterUtil.getFirstLetter(companyName));
            baseCompany.setBranchId(ErpTempId.branchId);
            baseCompany.setType(companyType);
            baseCompany.setCreateBy(createBy);
            baseCompany.setUpdateBy(createBy);
            baseCompany.setConsignorId(ErpTempId.consignorId);

            // The caller reads getId() from the returned object, so it depends on save filling in
            // the generated id.
            iBaseCompanyService.save(baseCompany);
            return baseCompany;
        } else {
            return one;
        }
    }

    /**
     * 生成入库单老金蝶
     *
     * @param businInOrderSBos
     * @param deptId
     */

    public void saveBatchListByJinDie(List<BusinInOrderSBo> businInOrderSBos, Long deptId) {
        // Headers are collected first and saved in one call at the end, but goods and companies
        // are created right away as each line is processed.
        List<BusinInOrderS> businInOrderSList = new ArrayList<>();

        businInOrderSBos.forEach(businInOrderSBo -> {
            BusinInOrderS businInOrderS = BeanUtil.toBean(businInOrderSBo, BusinInOrderS.class);
            // The supplier company is resolved from the fPrdOrg text with type "V" and a fixed
            // createBy tag. Its consignor and branch are then copied onto the header.
            BaseCompany baseCompany = insertOrUpdateCompany(businInOrderSBo.getFPrdOrg(), "ERP-金蝶", "V");
            businInOrderS.setCompanyId(baseCompany.getId());
            businInOrderS.setDeptId(deptId);
            businInOrderS.setConsignorId(baseCompany.getConsignorId());
            businInOrderS.setBranchId(baseCompany.getBranchId());
            businInOrderS.setSourceOrderNo(businInOrderSBo.getOrderNo());
            businInOrderS.setOrderMode("1");
            businInOrderS.setOrderType(businInOrderSBo.getOrderType());
            businInOrderS.setArrivalMode("1");
            businInOrderS.setArrivalDate(new Date());
            businInOrderS.setOrderStatus(OderSStatusEnum.MAKE_INVOICE.getValue());
            // Create and update times take the ERP order date, while arrivalDate just above is set
            // to the current time.
            businInOrderS.setCreateTime(businInOrderSBo.getOrderDate());
            businInOrderS.setUpdateTime(businInOrderSBo.getOrderDate());
            businInOrderS.setProjectNo(StringUtils.isBlank(businInOrderSBo.getProjectNo()) ? "-" : businInOrderSBo.getProjectNo());
            // The extend columns hold ERP identifiers: extend1 holds the fid, extend3 the stocker
            // id and extend5 the stock id.
            businInOrderS.setExtend1(businInOrderSBo.getFid());
            businInOrderS.setExtend3(businInOrderSBo.getFStockerId());
            businInOrderS.setExtend5(businInOrderSBo.getFStockId());

            List<BusinInOrderD> inOrderDList = new ArrayList<>();
            // The detail list must not be null, because size() is called on it right away.
            List<BusinInOrderDBo> businInOrderDBos = businInOrderSBo.getBusinInOrderDBos();

            for (int i = 0; i < businInOrderDBos.size(); i++) {
                BusinInOrderDBo businInOrderDBo = businInOrderDBos.get(i);
                //物品编码为金蝶 物品表内没有有就插入新的
                BaseGoods baseGoods = insertOrUpdateGood(businInOrderDBo);
                //没找到物品 跳过该明细，继续处理后续明细
                if (null == baseGoods) {
                    // Skips only the line whose goods cannot be resolved; later detail lines of
                    // this order are still kept.
                    continue;
                }
                BusinInOrderD businInOrderD = BeanUtil.toBean(businInOrderDBo, BusinInOrderD.class);
                // lineId is the 1-based position in the incoming list, counted before any skips,
                // so skipped goods leave gaps. For example, with three lines and the second one
                // skipped, the stored ids are 1 and 3.
                businInOrderD.setLineId(String.valueOf(i + 1));
                businInOrderD.setSourceLineId(businInOrderD.getLineId());
                // Actual and piece quantities start at zero, and caseQty copies qty, so a qty of 5
                // gives a caseQty of 5.
                businInOrderD.setPieceQty(BigDecimal.ZERO);
                businInOrderD.setActualQty(BigDecimal.ZERO);
                businInOrderD.setActualCaseQty(BigDecimal.ZERO);
                businInOrderD.setActualPieceQty(BigDecimal.ZERO);
                businInOrderD.setCaseQty(businInOrderD.getQty());
                businInOrderD.setConsignorId(baseCompany.getConsignorId());
                businInOrderD.setProjectNo(StringUtils.isBlank(businInOrderDBo.getProjectNo()) ? "-" : businInOrderDBo.getProjectNo());
                businInOrderD.setExtend1(businInOrderDBo.getFid());
                businInOrderD.setExtend2(StringUtils.isBlank(businInOrderDBo.getExtend2()) ? "-" : businInOrderDBo.getExtend2());
                businInOrderD.setExtend5(businInOrderDBo.getExtend5());
                businInOrderD.setStorageId(businInOrderDBo.getExtend5()); // 存储id 金蝶是字符串

                // Only a blank batch number is replaced, using today's date in yyyy-MM-dd form.
                if (StringUtils.isBlank(businInOrderD.getBatchNo())) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    businInOrderD.setBatchNo(simpleDateFormat.format(new Date()));
                }
                // The production date is set to now, and the expiry date is that moment plus two
                // calendar years, computed with Calendar.add.
                businInOrderD.setProductionDate(new Date());
                Calendar rightNow = Calendar.getInstance();
                rightNow.setTime(businInOrderD.getProductionDate());
                rightNow.add(Calendar.YEAR, 2);//日期加2年
                businInOrderD.setExpiredDate(rightNow.getTime());

                // Unlike the header, whose branch comes from the company, the detail's branch
                // comes straight from the ErpTempId constant.
                businInOrderD.setBranchId(ErpTempId.branchId);
                businInOrderD.setPackageQty(1L);
                businInOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());
                businInOrderD.setQualityStatus(String.valueOf(QualityStatusEnum.HG.getStatus()));
                inOrderDList.add(businInOrderD);
            }
            // The details are attached to the header so the batch save can store both; an order
            // whose lines were all skipped is still added, with an empty list.
            businInOrderS.setBusinInOrderDList(inOrderDList);
            businInOrderSList.add(businInOrderS);
        });
        // This runs once per call, even when the input list is empty, in which case it receives an
        // empty list.
        businInOrderSService.saveOrUpdateBatchListByJinDie(businInOrderSList);
    }


}
