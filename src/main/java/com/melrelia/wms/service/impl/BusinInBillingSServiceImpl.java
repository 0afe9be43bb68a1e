/*
 * Keeps an inbound billing header's status in step with its detail lines and, once the order is
 * finished, writes an upload summary record for it. backUpdBillingStatusByOrderNos handles a list
 * of order numbers in turn. For each, it loads the non-draft billing header, stamps who updated
 * it, and sets its status from its detail lines and the receiving header. When the header becomes
 * finished it calls uploadInterface. Both upload methods build an InterfaceInUploadS from the
 * shelf header plus company, department, consignor and receiving lookups; uploadInterfaceV2 skips
 * the billing check.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.core.domain.entity.SysDept;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.system.service.ISysDeptService;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.InterfaceInUploadS;
import com.melrelia.wms.enums.BillingStatusEnum;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.ReceivingDoneStatusEnum;
import com.melrelia.wms.enums.ShelfStatusEnum;
import com.melrelia.wms.mapper.BusinInBillingSMapper;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBusinInBillingDService;
import com.melrelia.wms.service.IBusinInBillingSService;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IInterfaceInUploadSService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinInBillingDVo;
import com.melrelia.wms.vo.BusinInBillingSVo;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

@Service
public class BusinInBillingSServiceImpl extends ServiceImpl<BusinInBillingSMapper, BusinInBillingS> implements IBusinInBillingSService {
    private static final Logger log = LoggerFactory.getLogger(BusinInBillingSServiceImpl.class);
    @Autowired
    @Lazy
    private IBusinInBillingDService iBusinInBillingDService;

    @Autowired
    private ISysDeptService sysDeptService;

    @Autowired
    private IBaseConsignorService baseConsignorService;

    @Autowired
    private IBaseCompanyService baseCompanyService;

    /**
     * Lazy for the same reason as the detail service; it is used only inside the status sync and
     * upload checks.
     */
    @Autowired
    @Lazy
    private IBusinInReceivingSService iBusinInReceivingSService;

    @Autowired
    private IBusinInShelfSService iBusinInShelfSService;

    @Autowired
    private IInterfaceInUploadSService interfaceInUploadSService;


    @Override
    public BusinInBillingSVo queryBillingSAndDlist(Long id) {
        // Passes the id straight to the mapper query of the same name; nothing is filtered or
        // post-processed here.
        return this.baseMapper.queryBillingSAndDlist(id);

    }

    @Override
    public List<BusinInBillingDVo> pageBillingDByIds(List<Long> collect) {
        // The id list goes to the mapper unchanged, so paging and handling of an empty list depend
        // entirely on the mapper.
        return this.baseMapper.pageBillingDByIds(collect);
    }

    @Override
    @Async
    public void backUpdBillingStatusByOrderNos(List<String> orderNos) {
        // Any exception ends the whole loop, so later order numbers are left unprocessed, and the
        // error is only logged.
        try {
            for (String orderNo : orderNos) {
                log.info("进入同步收货状态 = {}", orderNo);
                // MyBatis-Plus getOne throws if more than one non-draft header shares the order
                // number, and that ends the loop through the catch.
                BusinInBillingS billingS = this.getOne(new LambdaQueryWrapper<BusinInBillingS>()
                        .eq(BusinInBillingS::getOrderNo, orderNo)
                        .eq(BusinInBillingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()));
                Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
                Object principal = null;
                String userName;
                if (ObjectUtils.isNotEmpty(authentication.getPrincipal())) {
                    principal = authentication.getPrincipal();
                }
                System.out.println(principal);
                // The updater is the logged-in user when there is a real principal; for the
                // anonymous user or no principal, it falls back to the header's creator.
                if (principal != null && !"anonymousUser".equals(principal)) {
                    userName = SecurityUtils.getUsername();
                } else {
                    userName = billingS.getCreateBy();
                }
                billingS.setUpdateBy(userName);
                // A header that is already FINISHED_SHELF is left as is, so its status never goes
                // back. The updater set just above is not saved in that case.
                if (billingS.getOrderStatus().equals(BillingStatusEnum.FINISHED_SHELF.getValue())) {
                    continue;
                }
                /**
                 * 1.查看billingD全部是完成上架，
                 */
                List<BusinInBillingD> billingDList = iBusinInBillingDService.queryListBySid(billingS.getId());
                // A header with no detail lines keeps its current status.
                if (CollectionUtils.isEmpty(billingDList)) {
                    continue;
                }
                // Finds the first line that is not FINISHED_SHELF; null means every line is
                // finished. With lines [FINISHED_SHELF, PART_SHELF], it returns the second line
                // and the else branch runs.
                BusinInBillingD billingDNo = billingDList.stream().filter(x -> !x.getLineStatus().equals(BillingStatusEnum.FINISHED_SHELF.getValue())).findFirst().orElse(null);
                if (billingDNo == null) {
                    /**
                     * 2.收货单返回已完成状态，则计费汇总表、上架汇总表、收货汇总表状态为已完成，则同时上传
                     */
                    BusinInReceivingS receivingS = iBusinInReceivingSService.getOne(new LambdaQueryWrapper<BusinInReceivingS>()
                            .eq(BusinInReceivingS::getOrderNo, orderNo)
                            .eq(BusinInReceivingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()));
                    // Even with every line finished, the header only becomes FINISHED_SHELF if a
                    // non-draft receiving header exists with status FINISHED_BILLING; otherwise it
                    // is marked PART_SHELF.
                    if (receivingS != null && receivingS.getOrderStatus().equals(ReceivingDoneStatusEnum.FINISHED_BILLING.getValue())) {
                        billingS.setOrderStatus(BillingStatusEnum.FINISHED_SHELF.getValue());
                        // This is called on this object rather than through the Spring proxy, so
                        // @Async does not apply and the upload check runs right here. It re-reads
                        // the billing header, so the header is saved first.
                        this.updateById(billingS);
                        // uploadInterface re-reads the header, so it sees the FINISHED_SHELF
                        // status that was just saved.
                        uploadInterface(orderNo);
                    } else {
                        billingS.setOrderStatus(BillingStatusEnum.PART_SHELF.getValue());
                    }
                    // Saves the header in both branches; in the finished branch, this second write
                    // repeats the values already saved.
                    this.updateById(billingS);
                } else {
                    // With some lines still unfinished, a header already at PART_SHELF is skipped,
                    // so it is not written again.
                    if (billingS.getOrderStatus().equals(BillingStatusEnum.PART_SHELF.getValue())) {
                        continue;
                    }
                    billingS.setOrderStatus(BillingStatusEnum.PART_SHELF.getValue());
                    this.updateById(billingS);
                }

            }
        } catch (Exception e) {
            log.error("backUpdBillingStatusByOrderNos = {}", e);
        }
    }

    /**
     * Writes an upload record only when all three headers exist: billing is FINISHED_SHELF,
     * receiving is ORDER_FINISHED or ORDER_CLEAN, and shelf is FINISHED_SHELF. Nothing here checks
     * for an earlier record, so each call that qualifies saves another one.
     */
    @Override
    @Async
    public void uploadInterface(String orderNo) {
        //检查是否要上传接口，计费汇总、收货汇总表、上架汇总表已完成
        BusinInBillingS billingS = this.getOne(new LambdaQueryWrapper<BusinInBillingS>()
                .eq(BusinInBillingS::getOrderNo, orderNo)
                .eq(BusinInBillingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()));

        BusinInReceivingS receivingS = iBusinInReceivingSService.getOne(new LambdaQueryWrapper<BusinInReceivingS>()
                .eq(BusinInReceivingS::getOrderNo, orderNo)
                .eq(BusinInReceivingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()));
        // Unlike the billing and receiving lookups, the shelf query has no draft filter.
        BusinInShelfS shelfS = iBusinInShelfSService.getOne(new LambdaQueryWrapper<BusinInShelfS>()
                .eq(BusinInShelfS::getOrderNo, orderNo));

        if (billingS != null && receivingS != null && shelfS != null) {
            if (billingS.getOrderStatus().equals(BillingStatusEnum.FINISHED_SHELF.getValue())
                    && (receivingS.getOrderStatus().equals(OderSStatusEnum.ORDER_FINISHED.getValue()) || receivingS.getOrderStatus().equals(OderSStatusEnum.ORDER_CLEAN.getValue()))
                    && shelfS.getOrderStatus().equals(ShelfStatusEnum.FINISHED_SHELF.getValue())) {
                //推上传汇总表
                log.warn("*************上传汇总表************** = {}", orderNo);
                InterfaceInUploadS inUploadS = new InterfaceInUploadS();
                // Copies the shelf header's properties first; the lines after it overwrite the
                // code fields and audit values.
                BeanMapperUtils.map(shelfS, inUploadS);
                BaseCompany company = baseCompanyService.getById(shelfS.getCompanyId());
                // A missing company leaves an empty string, not null.
                inUploadS.setCompanyCode(company != null ? company.getCompanyNo() : "");

                // The department code is filled with the department's name, and only when the
                // shelf header has a department.
                if (shelfS.getDeptId() != null) {
                    SysDept sysDept = sysDeptService.selectDeptById(shelfS.getDeptId());
                    inUploadS.setDeptCode(sysDept != null ? sysDept.getDeptName() : "");
                }

                BaseConsignor consignor = baseConsignorService.getById(shelfS.getConsignorId());
                inUploadS.setConsignorCode(consignor != null ? consignor.getConsignorCode() : "");
                // The upper order number comes from the receiving header, not the shelf header.
                inUploadS.setUpperOrderNo(receivingS.getUpperOrderNo());
                inUploadS.setTimes(0L); // 传输次数 0
                inUploadS.setCreateTime(new Date());
                // The creator comes from the current security context, with no fallback to the
                // header's creator as in the status sync.
                inUploadS.setCreateBy(SecurityUtils.getUsername());
                inUploadS.setUpdateTime(new Date());
                // Clears any id copied from the shelf header, so save inserts a new row instead of
                // reusing that key.
                inUploadS.setId(null);
                interfaceInUploadSService.save(inUploadS);
            }
        }
    }

    @Override
    public void uploadInterfaceV2(String orderNo) {
        BusinInReceivingS receivingS = iBusinInReceivingSService.getOne(new LambdaQueryWrapper<BusinInReceivingS>()
                .eq(BusinInReceivingS::getOrderNo, orderNo)
                .eq(BusinInReceivingS::getIsDraft, IsDraftEnum.NO_DRAFT.getValue()));
        BusinInShelfS shelfS = iBusinInShelfSService.getOne(new LambdaQueryWrapper<BusinInShelfS>()
                .eq(BusinInShelfS::getOrderNo, orderNo));
        // Nothing is written if either the receiving or the shelf header is missing.
        if (receivingS != null && shelfS != null) {
            // Requires receiving to be ORDER_FINISHED or ORDER_CLEAN and the shelf to be
            // FINISHED_SHELF, whatever state billing is in.
            if ((receivingS.getOrderStatus().equals(OderSStatusEnum.ORDER_FINISHED.getValue()) || receivingS.getOrderStatus().equals(OderSStatusEnum.ORDER_CLEAN.getValue()))
                    && shelfS.getOrderStatus().equals(ShelfStatusEnum.FINISHED_SHELF.getValue())) {
                //推上传汇总表
                log.warn("*************上传汇总表************** = {}", orderNo);
                InterfaceInUploadS inUploadS = new InterfaceInUploadS();
                BeanMapperUtils.map(shelfS, inUploadS);
                BaseCompany company = baseCompanyService.getById(shelfS.getCompanyId());
                inUploadS.setCompanyCode(company != null ? company.getCompanyNo() : "");

                if (shelfS.getDeptId() != null) {
                    SysDept sysDept = sysDeptService.selectDeptById(shelfS.getDeptId());
                    inUploadS.setDeptCode(sysDept != null ? sysDept.getDeptName() : "");
                }

                BaseConsignor consignor = baseConsignorService.getById(shelfS.getConsignorId());
                inUploadS.setConsignorCode(consignor != null ? consignor.getConsignorCode() : "");
                inUploadS.setUpperOrderNo(receivingS.getUpperOrderNo());
                inUploadS.setTimes(0L); // 传输次数 0
                inUploadS.setCreateTime(new Date());
                inUploadS.setCreateBy(SecurityUtils.getUsername());
                inUploadS.setUpdateTime(new Date());
                inUploadS.setId(null);
                // As in uploadInterface, each qualifying call inserts a new record.
                interfaceInUploadSService.save(inUploadS);
            }
        }
    }
}
