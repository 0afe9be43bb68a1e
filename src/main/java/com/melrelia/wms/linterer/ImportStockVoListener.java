/*
 * Imports stock from an Excel sheet read by EasyExcel. Each parsed row is held in a list, and only
 * after the whole sheet has been read is each row matched to goods and location by code, given a
 * batch and an optional container, and inserted as a stock lot. The injected services are used
 * only in that final pass, so reading a row never touches the database.
 */
package com.melrelia.wms.linterer;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.StockLotAddBo;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.ImportStockVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 库存对象监听类
 */
public class ImportStockVoListener extends AnalysisEventListener<ImportStockVo> {

    private static final Logger log = LoggerFactory.getLogger(ImportStockVoListener.class);

    private final IStockLotService iStockLotService;
    private final IBaseGoodsService iBaseGoodsService;
    private final IBaseLocationService iBaseLocationService;
    private final ISysBatchService iSysBatchService;
    private final IBaseContainerService iBaseContainerService;

    public ImportStockVoListener(IStockLotService iStockLotService, IBaseGoodsService iBaseGoodsService, IBaseLocationService iBaseLocationService,
                                 ISysBatchService iSysBatchService, IBaseContainerService iBaseContainerService) {
        this.iStockLotService = iStockLotService;
        this.iBaseGoodsService = iBaseGoodsService;
        this.iBaseLocationService = iBaseLocationService;
        this.iSysBatchService = iSysBatchService;
        this.iBaseContainerService = iBaseContainerService;
    }
    //将读取的EXCEL信息临时存入List集合中
    private final List<ImportStockVo> list = new ArrayList<>();

    /**
     * 每读取一行数据,将数据导入list集合,方便批量持久化
     */
    @Override
    public void invoke(ImportStockVo importStockVo, AnalysisContext analysisContext) {
        log.info("region = {}",importStockVo);
        list.add(importStockVo);
    }

    /**
     * 读取结束后调用,按编码查出商品、货位、批次、容器后逐行按新增库存保存;商品或货位不存在的行不保存
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        log.info("------------  开始存储数据  ----------");
        // An empty sheet leaves the list empty, so nothing is looked up or saved.
        if (list != null && list.size() > 0) {
            for (ImportStockVo importStockVo : list) {
                BaseGoods good = iBaseGoodsService.getGoodByGoodNo(importStockVo.getProductCode());
                BaseLocationVo location = iBaseLocationService.queryLocationByCode(importStockVo.getLocationCode());
                // A row whose goods code or location code matches nothing is logged and skipped,
                // and the loop moves on to the next row.
                if (good == null || location == null) {
                    log.info("商品或货位不存在,不导入 = {}", importStockVo);
                    continue;
                }
                // BeanUtil copies the properties whose names match. Quantity, creator, branch and
                // the id fields are then set by hand, because the row carries codes and qty rather
                // than ids.
                StockLotAddBo bo = BeanUtil.toBean(importStockVo, StockLotAddBo.class);
                bo.setQuantity(BigDecimal.valueOf(importStockVo.getQty()));
                bo.setCreateBy(importStockVo.getUsername());
                // The branch comes from the logged-in user. The batch and container lookups below
                // reuse it through bo.getBranchId().
                bo.setBranchId(SecurityUtils.getCurrentBranchId());
                bo.setGoodId(good.getId());
                bo.setConsignorId(good.getConsignorId());
                bo.setLocationId(location.getId());
                SysBatchAddBo batchBo = new SysBatchAddBo();
                batchBo.setGoodId(good.getId());
                batchBo.setConsignorId(good.getConsignorId());
                batchBo.setBatchNo(importStockVo.getBatchNo());
                // The production date arrives as text and is parsed by hutool's DateUtil. Text in
                // a format it cannot parse throws, which ends the loop and leaves the remaining
                // rows unsaved.
                batchBo.setProductionDate(DateUtil.parse(importStockVo.getProductionDate()));
                batchBo.setBranchId(bo.getBranchId());
                // The batch id is read from the data wrapped in getSysBatchV2's result, keyed by
                // goods, consignor, batch number, production date and branch.
                bo.setBatchId(iSysBatchService.getSysBatchV2(batchBo).getData().getId());
                if (StringUtils.isNotBlank(importStockVo.getContainerCode())) {
                    BaseContainer container = iBaseContainerService.queryContainerByCodeV2(importStockVo.getContainerCode(), bo.getBranchId());
                    // A blank container code leaves containerId untouched. A code that matches no
                    // container for this branch sets it to null, so the lot is saved without a
                    // container.
                    bo.setContainerId(container == null ? null : container.getId());
                }
                // Each row is inserted by its own call, in sheet order.
                iStockLotService.insertByAddBo(bo);
            }
        }
    }
}
