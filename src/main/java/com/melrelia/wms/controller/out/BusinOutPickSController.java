/*
 * Serves the picking header list under /wms/outPick/s as a paged query and lets a caller raise the
 * priority of one header by id; both calls delegate to IBusinOutPickSService.
 */
package com.melrelia.wms.controller.out;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.BusinOutPickSQueryBo;
import com.melrelia.wms.service.IBusinOutPickSService;
import com.melrelia.wms.vo.BusinOutPickSVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 出库拣货-抬头
 **/
@RestController
@RequestMapping("/wms/outPick/s")
public class BusinOutPickSController extends BaseController {

    /**
     * Set once by the constructor; the controller holds no other state.
     */
    private final IBusinOutPickSService iBusinOutPickSService;

  @Autowired
    public BusinOutPickSController(IBusinOutPickSService iBusinOutPickSService) {
        this.iBusinOutPickSService = iBusinOutPickSService;
    }

    /**
   * 查询列表
   *
   * @param bo 查询条件
   * @return 操作结果列表
   */
  @GetMapping("/list")
  public TableDataInfo<BusinOutPickSVo> list(BusinOutPickSQueryBo bo) {
    // startPage comes directly before queryList, keeping the paging setup next to the query it
    // belongs to; getDataTable wraps the resulting list.
    startPage();
    List<BusinOutPickSVo> list = iBusinOutPickSService.queryList(bo);
    return getDataTable(list);
  }

    /**
     * 提升优先级
     * @param id id
     * @return 操作结果
     */
    @Log(title = "提升优先级", businessType = BusinessType.UPDATE)
    @PostMapping("/improvePriority/{id}")
    public Result<Boolean> improvePriority(@PathVariable("id")Long id){
      // The id is taken from the path and passed on; the service's Result is returned as is, so
      // success or failure is decided there.
      return iBusinOutPickSService.improvePriority(id);
    }
}
