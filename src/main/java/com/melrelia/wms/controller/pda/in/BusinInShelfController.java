/*
 * Backs the handheld put-away (上架) screens under /wms/shelf/pda. Task lists, task detail and
 * confirmation each come in two forms: the V2 endpoints route to separate service methods with
 * their own return types, but share the same request types. Closing a detail, looking up and
 * confirming exceptions, removing a tray and switching the electronic labels on and off all go
 * through the detail service. Every handler returns the service's response as is.
 */
package com.melrelia.wms.controller.pda.in;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinInShelfConfirmBo;
import com.melrelia.wms.bo.BusinInShelfDetailQueryBo;
import com.melrelia.wms.bo.BusinInShelfSDForPdaQueryBo;
import com.melrelia.wms.bo.WmsInventoryChangeBo;
import com.melrelia.wms.bo.pda.PdaBaseDpsQueryBo;
import com.melrelia.wms.bo.pda.ShelfToAdnormalBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.vo.BusinInShelfSDetailForPdaVo;
import com.melrelia.wms.vo.BusinInShelfSForPdaVo;
import com.melrelia.wms.vo.ShelfTaskVo;
import com.melrelia.wms.vo.pda.BusinInShelfDetailRFVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 上架 controller
 *
 */
@RestController
@RequestMapping("/wms/shelf/pda")
public class BusinInShelfController extends BaseController {

  /**
   * Header service, used for task lists, task detail and confirmation.
   */
  private final IBusinInShelfSService iBusinInShelfSService;

  /**
   * Detail service, used for container tasks, closing details, exceptions, tray removal and the
   * label lights.
   */
  private final IBusinInShelfDService iBusinInShelfDService;

  /**
   * 查询记账后的上架任务头
   *
   * @param bo bo
   * @return TableDataInfo<BusinInShelfSForPdaVo>
   */
  @GetMapping("/pageShelf")
  public TableDataInfo<BusinInShelfSForPdaVo> pageShelf(BusinInShelfSDForPdaQueryBo bo) {
    // startPage sits directly before the query, as in the V2 list below; getDataTable wraps the
    // list.
    startPage();
    List<BusinInShelfSForPdaVo> list = iBusinInShelfSService.pageShelfSAndDForPda(bo);
    return getDataTable(list);
  }

  /**
   * 查询记账后的上架任务头
   *
   * @param bo bo
   * @return TableDataInfo<BusinInShelfSForPdaVo>
   */
  @GetMapping("/pageShelfV2")
  public TableDataInfo<BusinInShelfSForPdaVo> pageShelfV2(BusinInShelfSDForPdaQueryBo bo) {
    // The V2 query binds its conditions from query parameters, as pageShelf does.
    startPage();
    List<BusinInShelfSForPdaVo> list = iBusinInShelfSService.pageShelfSAndDForPdaV2(bo);
    return getDataTable(list);
  }

  /**
   * 获取上架单详情
   *
   * @return 上架单详情
   */
  @GetMapping("/getShelf")
  public Result<BusinInShelfSDetailForPdaVo> getShelf(BusinInShelfDetailQueryBo bo) {
    // getShelf and getShelfV2 bind the same query type but return different views, so a client
    // must call the one that matches its screen version.
    return iBusinInShelfSService.getShelf(bo);
  }

  /**
   * 获取上架单详情
   *
   * @return 上架单详情
   */
  @GetMapping("/getShelfV2")
  public Result<BusinInShelfDetailRFVo> getShelfV2(BusinInShelfDetailQueryBo bo) {
    return iBusinInShelfSService.getShelfV2(bo);
  }

  /**
   * 确认上架
   *
   * @param bo 上架信息
   * @return 操作结果
   */
  @PostMapping("/confirmShelf")
  @RepeatSubmit
  public Result<Boolean> confirmShelf(@Valid @RequestBody BusinInShelfConfirmBo bo) {
    // This path calls confirmShelf with a fixed true as its second argument, while confirmShelfV2
    // calls confirmShelfRFV2, which takes the body alone.
    return iBusinInShelfSService.confirmShelf(bo, true);
  }

  /**
   * 确认上架 - rfv2
   *
   * @param bo 上架信息
   * @return 操作结果
   */
  @PostMapping("/confirmShelfV2")
  @RepeatSubmit
  public Result<Boolean> confirmShelfV2(@Valid @RequestBody BusinInShelfConfirmBo bo) {
    return iBusinInShelfSService.confirmShelfRFV2(bo);
  }

  /**
   * 获取要上架的container列表
   *
   * @return 上架任务列表
   */
  @GetMapping("/queryContainerTask")
  public Result<List<ShelfTaskVo>> queryContainerTask() {
    // Takes no parameters, so the service alone decides which containers the list covers.
    return iBusinInShelfDService.queryContainerTask();
  }

  /**
   * 完结任务
   *
   * @param adnormalBo ShelfToAdnormalBo
   * @return Result<Boolean>
   */
  @PostMapping("/shelfToAdnormal")
  @RepeatSubmit
  public Result<Boolean> shelfToAdnormal(@Valid @RequestBody ShelfToAdnormalBo adnormalBo) {
    // shelfToAdnormalByIdsRFV2 takes a list, so the single detail id is wrapped in a one-element
    // ValidList and each request closes one detail.
    ValidList<Long> list = new ValidList<>();
    list.add(adnormalBo.getDetailId());
    return iBusinInShelfDService.shelfToAdnormalByIdsRFV2(list);
  }

  /**
   * 查异常
   * @param containerCode 容器编码
   * @return 异常信息
   */
  @GetMapping("/getException")
  public AjaxResult getException(String containerCode){
    // Returns AjaxResult rather than the typed Result used by the other handlers, so clients read
    // this response in that other shape.
    return iBusinInShelfDService.getException(containerCode);
  }

  /**
   * 异常确认
   * @param bo 库存变更信息
   * @return 操作结果
   */
  @PostMapping("/exceptionConfirmed")
  public Result<Boolean> exceptionConfirmed(@RequestBody WmsInventoryChangeBo bo){
    // The body carries no @Valid, so no bean validation runs here before the service receives the
    // change data.
    return iBusinInShelfDService.exceptionConfirmed(bo);
  }

  /**
   * 撤盘
   * @param vo 库存变更信息
   * @return 操作结果
   */
  @PostMapping("/removeTheTray")
  public Result<Boolean> removeTheTray(@RequestBody WmsInventoryChangeBo vo){
    System.out.println();
    return iBusinInShelfDService.removeTheTray(vo);
  }

  /**
   * 电子标签打开
   * @param bo 电子标签信息
   * @return 操作结果
   */
  @GetMapping("/dpsOpen")
  public Result<Boolean> dpsOpen(PdaBaseDpsQueryBo bo){
    // The query object is concatenated into the log line, so the logged text is its toString
    // output.
    logger.info("电子标签亮灯" + bo);
    return iBusinInShelfDService.dpsOpen(bo);
  }

  /**
   * 电子标签关闭
   * @param bo 电子标签信息
   * @return 操作结果
   */
  @GetMapping("/dpsClose")
  public Result<Boolean> dpsClose(PdaBaseDpsQueryBo bo){
    logger.info("电子标签关灯" + bo);
    return iBusinInShelfDService.dpsClose(bo);
  }
  /**
   * Constructor injection fills both final service fields.
   */
  @Autowired
  public BusinInShelfController(IBusinInShelfSService iBusinInShelfSService, IBusinInShelfDService iBusinInShelfDService) {
    this.iBusinInShelfSService = iBusinInShelfSService;
    this.iBusinInShelfDService = iBusinInShelfDService;
  }
}
