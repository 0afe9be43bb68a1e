/*
 * Serves read-only, paged query endpoints under /wcs for ECS task logs, PLC exception messages,
 * received inbound and outbound tasks, and container inventory. Four endpoints call startPage()
 * and then run one mapper or service query, handing its list to getDataTable. The PLC endpoint
 * instead builds a MyBatis-Plus Page from its path, passes it to the service and wraps the
 * returned IPage. The three methods named list are overloads told apart by their parameter types,
 * each bound to its own path.
 */
package com.melrelia.wms.controller.wcs;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.EcsTaskLogQueryBo;
import com.melrelia.wms.domain.BaseContainerInfo;
import com.melrelia.wms.domain.EcsTaskLog;
import com.melrelia.wms.domain.WcsBaseInTaskInfo;
import com.melrelia.wms.domain.WcsBaseOutTaskInfo;
import com.melrelia.wms.mapper.EcsTaskLogMapper;
import com.melrelia.wms.mapper.WcsBaseInTaskInfoMapper;
import com.melrelia.wms.mapper.WcsBaseOutTaskInfoMapper;
import com.melrelia.wms.service.IBaseContainerInfoService;
import com.melrelia.wms.service.IWcsEcsPlcExceptionMessageService;
import com.melrelia.wms.vo.WcsEcsPlcExceptionMessageVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wcs")
public class WcsLogsController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(WcsLogsController.class);
    @Resource
    private EcsTaskLogMapper ecsTaskLogMapper;

    @Resource
    private IWcsEcsPlcExceptionMessageService iWcsEcsPlcExceptionMessageService;

    @Resource
    private WcsBaseInTaskInfoMapper wcsBaseInTaskInfoMapper;

    @Resource
    private WcsBaseOutTaskInfoMapper wcsBaseOutTaskInfoMapper;

    @Resource
    private IBaseContainerInfoService baseContainerInfoService;

    @GetMapping("/logList")
    public TableDataInfo<EcsTaskLog> list(EcsTaskLogQueryBo bo) throws ParseException {
        // startPage() is called first, and queryList is the only query that follows it in this
        // method.
        startPage();
        Map<String, Object> params = bo.getParams();
        // The date range is applied only when both params.beginRqTime and params.endRqTime are
        // sent; if just one arrives, neither bound is set on the bo and the query runs without a
        // range.
        if (null != params.get("beginRqTime") && null != params.get("endRqTime")) {
            // Both values are parsed as year-month-day text from the start of the string, so any
            // text after the day is ignored. A value that cannot be parsed throws ParseException
            // out of the endpoint instead of being skipped.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            bo.setBeginRqTime(sdf.parse(params.get("beginRqTime").toString()));
            bo.setEndRqTime(sdf.parse(params.get("endRqTime").toString()));
        }
        List<EcsTaskLog> list = ecsTaskLogMapper.queryList(bo);
        return getDataTable(list);
    }

    @GetMapping("/logPlcExceptionList/{page}/{limit}")
    public TableDataInfo<WcsEcsPlcExceptionMessageVo> getPlcWarningPage(@PathVariable("page") Long page,
                                                                        @PathVariable("limit") Long limit, String plcName) {
        // page is the current page number and limit the page size, both taken from the path.
        // plcName is an optional request parameter that is null when omitted and is passed to the
        // service unchanged.
        Page<WcsEcsPlcExceptionMessageVo> warnVoPage = new Page<WcsEcsPlcExceptionMessageVo>(page, limit);
        IPage<WcsEcsPlcExceptionMessageVo> pageModel = iWcsEcsPlcExceptionMessageService.getPlcWarningPage(warnVoPage, plcName);
        return getDataTable(pageModel);
    }

    /**
     * 接收到的入库任务
     */
    @GetMapping("/list")
    public TableDataInfo list(WcsBaseInTaskInfo wcsBaseInTaskInfo) {
        startPage();
        List<WcsBaseInTaskInfo> list = wcsBaseInTaskInfoMapper.selectWcsBaseInTaskInfoListV2(wcsBaseInTaskInfo);
        return getDataTable(list);
    }


    /**
     * 接收到的出库任务
     */
    @GetMapping("/outList")
    public TableDataInfo list(WcsBaseOutTaskInfo wcsBaseOutTaskInfo) {
        startPage();
        List<WcsBaseOutTaskInfo> list = wcsBaseOutTaskInfoMapper.selectWcsBaseOutTaskInfoListV2(wcsBaseOutTaskInfo);
        return getDataTable(list);
    }

    /**
     * 库存信息查询
     */
    @GetMapping("/baseContainerInfoList")
    public TableDataInfo list(BaseContainerInfo baseContainerInfo) {
        // Unlike the two task lists, inventory is read through the service layer rather than a
        // mapper, still right after startPage().
        startPage();
        List<BaseContainerInfo> list = baseContainerInfoService.selectBaseContainerInfoList(baseContainerInfo);
        return getDataTable(list);
    }
}
