package com.melrelia.wms.linterer;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.StockLotAddBo;
import com.melrelia.wms.service.IStockLotService;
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

    /**
     * One listener instance holds the rows of a single read, so a new instance is needed for each
     * import.
     */
    public ImportStockVoListener(IStockLotService iStockLotService) {
        this.iStockLotService = iStockLotService;
    }
    //将读取的EXCEL信息临时存入List集合中
    private final List<ImportStockVo> list = new ArrayList<>();

    /**
     * 每读取一行数据,将数据导入list集合,方便批量持久化
     */
    @Override
    public void invoke(ImportStockVo importStockVo, AnalysisContext analysisContext) {
        // Every parsed row is logged at info level, so a large sheet writes one log line per row.
        log.info("region = {}",importStockVo);
        // Rows only accumulate here and the list is never cleared, so the whole sheet stays in
        // memory for the life of this listener.
        list.add(importStockVo);
    }

    /**
     * 读取结束后调用,逐行按新增库存保存
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        log.info("------------  开始存储数据  ----------");
        if (list != null && list.size() > 0) {
            for (ImportStockVo importStockVo : list) {
                StockLotAddBo bo = BeanUtil.toBean(importStockVo, StockLotAddBo.class);
                bo.setQuantity(BigDecimal.valueOf(importStockVo.getQty()));
                bo.setCreateBy(importStockVo.getUsername());
                bo.setBranchId(SecurityUtils.getCurrentBranchId());
                iStockLotService.insertByAddBo(bo);
            }
        }
    }
}
