package com.melrelia.wms.linterer;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.vo.ImportStockVo;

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
     * 读取结束后调用,目前只记录日志,不做持久化
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // The if block below is empty, so nothing is persisted and the stock service passed in is
        // not used.
        log.info("------------  开始存储数据  ----------");
        if (list != null && list.size() > 0) {
        }
    }
}
