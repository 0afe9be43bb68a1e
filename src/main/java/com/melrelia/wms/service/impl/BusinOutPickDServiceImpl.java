/*
 * Manages outbound pick lines in a warehouse system: it creates them, hands them out to pickers,
 * confirms picks, reverses short picks and answers PDA queries. Creation methods save new lines,
 * then ask the barcode service for barcodes and the DPS client to light their locations. Claim
 * methods get candidate lines through getTaskVo or getTaskVoV2, choose a subset, and stamp pick
 * user, start time, ask id and pick group on them (often through setValue) before a batch update.
 * Confirm methods accept only lines in WAIT (or DOING for the combined batch confirm) that already
 * have a pick user, so a line must be claimed before it is confirmed. They then set the pick
 * quantity, adjust stock, and push status up to the outbound detail line, the outbound header and
 * the pick header. All state between calls lives in the database; the lazily injected
 * IBusinOutPickDService reference carries several of the status writes.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.UUID;
import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.util.StringUtil;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.core.domain.model.LoginBody;
import com.melrelia.common.enums.DpsInterfaceEnums;
import com.melrelia.common.enums.HttpStatus;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.exception.ServiceException;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.common.utils.bean.BeanUtils;
import com.melrelia.framework.web.service.SysLoginService;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.system.service.ISysParameterService;
import com.melrelia.system.service.ISysUserService;
import com.melrelia.wms.bo.BusinOutPickOutCheckBo;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.bo.BusinSpecialQueryListBo;
import com.melrelia.wms.bo.DpsInterfacebo;
import com.melrelia.wms.bo.OutCheckConfirmBo;
import com.melrelia.wms.bo.PickCasePieceTaskBo;
import com.melrelia.wms.bo.PickCasePieceTaskConfirmBo;
import com.melrelia.wms.bo.PickCasePieceTaskV2Bo;
import com.melrelia.wms.bo.PickCaseTaskBo;
import com.melrelia.wms.bo.PickCaseTaskConfirmBo;
import com.melrelia.wms.bo.PickConfirmReq;
import com.melrelia.wms.bo.PickPieceTaskBo;
import com.melrelia.wms.bo.PickPieceTaskConfirmBo;
import com.melrelia.wms.bo.PickSpecialBo;
import com.melrelia.wms.bo.RelatePickTaskContainerBo;
import com.melrelia.wms.bo.SelectOutPickTaskBo;
import com.melrelia.wms.bo.pda.CheckPlatformBo;
import com.melrelia.wms.bo.pda.PdaBaseDpsQueryBo;
import com.melrelia.wms.bo.pda.PdaBusinOutPickDRedBo;
import com.melrelia.wms.bo.pda.PdaOutTaskBo;
import com.melrelia.wms.bo.pda.PdaPickCasePieceTaskConfirmBo;
import com.melrelia.wms.bo.pda.PdaPickCaseTaskConfirmBo;
import com.melrelia.wms.bo.pda.PdaPickPieceTaskConfirmBo;
import com.melrelia.wms.bo.pda.PickCheckOutBo;
import com.melrelia.wms.bo.pda.RelatePickTaskContainerPdaBo;
import com.melrelia.wms.config.PrinterConfig;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseCheckPlatform;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.domain.BusinOutBarcode;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.BusinOutPickS;
import com.melrelia.wms.domain.BusinOutRed;
import com.melrelia.wms.domain.BusinPick;
import com.melrelia.wms.domain.InterfaceOutD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.BarCodeStatusEnum;
import com.melrelia.wms.enums.CheckPlatformTypeEnum;
import com.melrelia.wms.enums.ContainerStausEnum;
import com.melrelia.wms.enums.ContainerTypeEnum;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.enums.PickSStatusEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.enums.TaskPickTypeEnum;
import com.melrelia.wms.mapper.BusinOutPickDMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseCheckPlatformService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinOnlockPlatformService;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IBusinOutInnerCheckService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinOutPickSService;
import com.melrelia.wms.service.IBusinOutRedService;
import com.melrelia.wms.service.IBusinPickService;
import com.melrelia.wms.service.IBusinSpecialService;
import com.melrelia.wms.service.IInterfaceOutDService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.unirset.DpsClient;
import com.melrelia.wms.unirset.TagsClient;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinOnlockPlatformVo;
import com.melrelia.wms.vo.BusinOutOrderDSupplementVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutPickDDetailVo;
import com.melrelia.wms.vo.BusinOutPickDTaskForCheckVo;
import com.melrelia.wms.vo.BusinOutPickDTaskVo;
import com.melrelia.wms.vo.BusinReplenishVo;
import com.melrelia.wms.vo.BusinSpecialVo;
import com.melrelia.wms.vo.ListByPickOrderIdVo;
import com.melrelia.wms.vo.SelectOutPickTask;
import com.melrelia.wms.vo.StatusChangeVo;
import com.melrelia.wms.vo.StockLotTempVo;
import com.melrelia.wms.vo.StockLotVo;
import com.melrelia.wms.vo.pda.BaseContainerAndPickQtyVo;
import com.melrelia.wms.vo.pda.BusinOutPickDAreaVo;
import com.melrelia.wms.vo.pda.PdaBusinReplenishVo;
import com.melrelia.wms.vo.pda.PdaContainerAndCheckPlatFormVo;
import com.melrelia.wms.vo.pda.PdaOutTaskStaticVo;
import com.melrelia.wms.vo.pda.PickTaskAndContainerVo;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.print.PrintService;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;
import org.apache.pdfbox.printing.PDFPrintable;
import org.apache.pdfbox.printing.Scaling;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * <p>
 * 业务出单子表（分拣任务）(BusinOutPickD)表服务实现类
 * </p>
 */
@Service
public class BusinOutPickDServiceImpl extends ServiceImpl<BusinOutPickDMapper, BusinOutPickD> implements IBusinOutPickDService {

    private static final Logger log = LoggerFactory.getLogger(BusinOutPickDServiceImpl.class);
    /**
     * Injected lazily, so the pick-header service is resolved on first use rather than when this
     * bean is built; the other lazily injected fields below work the same way.
     */
    @Autowired
    @Lazy
    private IBusinOutPickSService businOutPickSService;

    @Autowired
    private IBusinOutBarcodeService businOutBarcodeService;

    @Autowired
    private IBusinOutInnerCheckService businOutInnerCheckService;

    @Autowired
    private IBaseCheckPlatformService baseCheckPlatformService;

    @Autowired
    private IBusinOnlockPlatformService businOnlockPlatformService;

    @Autowired
    private IBaseContainerService baseContainerService;

    @Autowired
    private ISysParameterService sysParameterService;

    @Autowired
    private ISysUserService sysUserService;

    @Autowired
    private IBusinPickService businPickService;

    @Autowired
    private IBaseAreaService baseAreaService;

    @Autowired
    private IStockLotService stockLotService;

    @Autowired
    private IBaseGoodsService iBaseGoodsService;

    @Autowired
    private ISysSeqManaService sysSeqManaService;

    @Autowired
    private IBusinOutRedService businOutRedService;

    @Autowired
    @Lazy
    private IBusinOutOrderSService businOutOrderSService;

    @Autowired
    private IBusinOutOrderDService businOutOrderDService;

    /**
     * Same service type as baseContainerService; both references are used below, this one for
     * listByIds and getById on containers.
     */
    @Autowired
    private IBaseContainerService iBaseContainerService;

    @Autowired
    private IBaseLocationService iBaseLocationService;

    /**
     * Same service type as baseCheckPlatformService; this one is used only for getById when the
     * check platform is returned to the PDA.
     */
    @Autowired
    private IBaseCheckPlatformService iBaseCheckPlatformService;

    @Autowired
    private SysLoginService loginService;

    @Autowired
    private IBusinSpecialService iBusinSpecialService;

    @Autowired
    private PrinterConfig printerConfig;

    /**
     * Same service type as iBaseLocationService; this one serves light requests and location-name
     * lookups.
     */
    @Autowired
    private IBaseLocationService baseLocationService;

    @Resource
    private TagsClient tagsClient;

    @Resource
    private DpsClient dpsClient;

    /**
     * Same service type as stockLotService; this one is used for lot queries by location and for
     * removeUselessStockLot after a pick is confirmed.
     */
    @Autowired
    private IStockLotService iStockLotService;

    @Resource
    private IStockLotFlowService stockLotFlowService;

    /**
     * The confirm flows write their second line-status update and read pick lines through this
     * reference instead of this class's own updateById; being lazy, it is resolved on first call.
     */
    @Autowired
    @Lazy
    private IBusinOutPickDService businOutPickDService;

    @Autowired
    private WMSUnirestClient wmsUnirestClient;

    @Autowired
    private ISysBatchService iSysBatchService;

    @Autowired
    private ISysDictDataService sysDictDataService;

    @Autowired
    private IBusinInShelfDService iBusinInShelfDService;

    @Autowired
    private IInterfaceOutDService iInterfaceOutDService;

    /**
     * Runs a single IN query on order number with no branch, status or task-type filter, so lines
     * of every status are returned for the given orders.
     */
    @Override
    public List<BusinOutPickD> getPickDListByOrderNos(List<String> orderNos){
        return list(new LambdaQueryWrapper<BusinOutPickD>()
                .in(BusinOutPickD::getOrderNo, orderNos));
    }

    /**
     * Builds one STORAGEOPENLIGHTS request covering several pick lines and posts it to the DPS
     * client. With flag 1, used right after lines are created, every line at a location of type
     * gjk is included with its tunnel. With any other flag, used when a claim gives a tunnel, a
     * gjk line is kept only if its location tunnel equals the given tunnel.
     */
    public void checkDpsRoadwayOpen(List<BusinOutPickD> list, String tunnel, int flag) {
        List<PdaBaseDpsQueryBo> pdaBaseDpsQueryBo = new ArrayList<>();
        for (BusinOutPickD businOutPickDS : list) {
            // One location lookup per line; the location decides whether the line is label-driven
            // and which tunnel and location code it is lit under.
            BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, businOutPickDS.getLocationId()));
            PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
            if (baseLocation != null && "gjk".equals(baseLocation.getType())) {//货位标签对接
                if (flag == 1) {
                    baseDpsQueryBo.setTunnel(baseLocation.getTunnel());
                    baseDpsQueryBo.setLocationCode(baseLocation.getLocationCode());
                    baseDpsQueryBo.setQuantity(businOutPickDS.getQty());
                    baseDpsQueryBo.setUpperOrderNo(businOutPickDS.getOrderNo());
                    baseDpsQueryBo.setUpperOrderLineId(businOutPickDS.getId());
                    baseDpsQueryBo.setAccessFlag(1);
                } else {
                    // In tunnel mode a blank tunnel matches no gjk location, so every gjk line is
                    // skipped.
                    if (!StringUtils.isEmpty(tunnel) && tunnel.equals(baseLocation.getTunnel())) {
                        baseDpsQueryBo.setLocationCode(baseLocation.getLocationCode());
                        baseDpsQueryBo.setQuantity(businOutPickDS.getQty());
                        baseDpsQueryBo.setUpperOrderNo(businOutPickDS.getOrderNo());
                        baseDpsQueryBo.setUpperOrderLineId(businOutPickDS.getId());
                        baseDpsQueryBo.setAccessFlag(1);
                    } else {
                        // Skips the add below, so a gjk line in another tunnel contributes nothing
                        // to the request.
                        continue;
                    }
                }

            }
            pdaBaseDpsQueryBo.add(baseDpsQueryBo);
        }
        // No request is posted when nothing was collected, for example for an empty input list,
        // which avoids an empty call to the DPS service.
        if (pdaBaseDpsQueryBo.size() > 0) {
            String jsonText = JSONObject.toJSONString(pdaBaseDpsQueryBo);
            log.info("电子标签拣货任务open==========>" + JSON.toJSONString(jsonText));
            // The response is only logged, so the outcome of the light request never changes the
            // caller's result.
            JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGEOPENLIGHTS.getValue(), jsonText);
            log.info("电子标签拣货任务over==========>" + JSON.toJSONString(jsonObject));
        }
    }

    /**
     * Sends one STORAGECLOSELIGHTS request that names a single pick line by its line id, order
     * number and location code. The response is only logged and nothing is returned, so the caller
     * goes on whatever the DPS service answers.
     */
    public void checkDpsClose(Long upperLineId, String upperOrderNo, String locationCode) {
        PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
        baseDpsQueryBo.setUpperOrderLineId(upperLineId);
        baseDpsQueryBo.setUpperOrderNo(upperOrderNo);
        baseDpsQueryBo.setLocationCode(locationCode);
        baseDpsQueryBo.setAccessFlag(1);
        String jsonText = JSONObject.toJSONString(baseDpsQueryBo);
        JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGECLOSELIGHTS.getValue(), jsonText);
        log.info("电子标签拣货任务闭灯:拣货完成==========>" + JSON.toJSONString(jsonObject));
    }

    /**
     * Copies the four fields that checkDpsRoadwayOpen reads (location id, qty, order number, id)
     * from task views into bare pick-line objects, so task views can be passed to the light
     * request.
     */
    public List<BusinOutPickD> checkDpsConvert(List<BusinOutPickDTaskVo> list) {
        List<BusinOutPickD> businOutPickDs = new ArrayList<>();
        for (BusinOutPickDTaskVo businOutPickDTaskVo : list) {
            BusinOutPickD businOutPickD = new BusinOutPickD();
            businOutPickD.setLocationId(businOutPickDTaskVo.getLocationId());
            businOutPickD.setQty(businOutPickDTaskVo.getQty());
            businOutPickD.setOrderNo(businOutPickDTaskVo.getOrderNo());
            businOutPickD.setId(businOutPickDTaskVo.getId());
            businOutPickDs.add(businOutPickD);
        }
        return businOutPickDs;
    }

    /**
     * 新增订单下的拣货明细和拣货主表
     * @param tempList
     * @param orderS
     */
    @Override
    public void addPickDByTemp(List<BusinOutPickDTemp> tempList, BusinOutOrderSVo orderS) {
        // Every temp row becomes a new pick line. The lines are saved in one batch, get barcodes,
        // and a pick header is added for the order if it has none.
        List<BusinOutPickD> list = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            BusinOutPickDTemp d = tempList.get(i);
            BusinOutPickD businOutPickD = BeanMapperUtils.map(d, BusinOutPickD.class);
            // The id is cleared so the insert assigns one. Check qty starts at zero, there is no
            // replenish target, status is WAIT, and the grid number is the 1-based position.
            // getCode is called per row, so three temp rows get grid numbers 1, 2, 3 and three
            // different JHD pick order ids.
            businOutPickD.setId(null).setCheckQty(BigDecimal.ZERO).setReplenishLocationId(null).setLineStatus(LineStatusEnum.WAIT.getValue()).setGridNum((long) (i + 1)).setPickOrderId(getCode(SecurityUtils.getCurrentBranchId()));
            list.add(businOutPickD);
        }
        // saveBatch fills in the generated ids, which the next loop and the barcode call rely on.
        saveBatch(list);
        // 上级行号取自身ID
        for (BusinOutPickD busin:list
             ) {
            busin.setUpperLineId(busin.getId());
        }
        // Barcodes are generated from the saved lines, which now carry database ids and the upper
        // line id set just above.
        businOutBarcodeService.addBarCode(list);
        // A pick header is created from the order view only when none exists for the order number,
        // so repeated calls for the same order add lines under one header. The current user
        // becomes the salesman and the status is WAIT.
        BusinOutPickS businOutPickS = businOutPickSService.queryByOrderNo(orderS.getOrderNo());
        if (businOutPickS == null) {
            BusinOutPickS map = BeanMapperUtils.map(orderS, BusinOutPickS.class);
            map.setId(null).setUserSalesman(SecurityUtils.getUsername()).setOrderStatus(PickSStatusEnum.WAIT.getValue());
            businOutPickSService.save(map);
        }
    }

    /**
     * Variant of addPickDByTemp in which the caller supplies the pick order id and grid number and
     * lights are opened for the new lines; no barcodes are generated here.
     */
    @Override
    public void addPickDByTempV2(List<BusinOutPickDTemp> tempList, BusinOutOrderSVo orderS,String pickOrderId, Long gridNum) {
        List<BusinOutPickD> list = new ArrayList<>();
        // Temp rows with a zero qty, zero case qty or zero pick qty are dropped before mapping.
        // For example, a row with qty 12 and case qty 0 never becomes a line.
        tempList =  tempList.stream().filter(x->x.getQty().compareTo(BigDecimal.ZERO)!=0 && x.getCaseQty().compareTo(BigDecimal.ZERO)!=0 && x.getPickQty().compareTo(BigDecimal.ZERO)!=0).collect(Collectors.toList());
        for (int i = 0; i < tempList.size(); i++) {
            BusinOutPickDTemp d = tempList.get(i);
            BusinOutPickD businOutPickD = BeanMapperUtils.map(d, BusinOutPickD.class);
            businOutPickD.setId(null).setCheckQty(BigDecimal.ZERO).setReplenishLocationId(null).setLineStatus(LineStatusEnum.WAIT.getValue());
            // A grid number of 0 means number the lines by position (1, 2, 3 ...); any other value
            // gives every line of this call the same grid number.
            if(gridNum==0){
                businOutPickD.setGridNum((long) (i + 1));
            }else{
                businOutPickD.setGridNum(gridNum);
            }
            // All lines of this call share the caller's pick order id, unlike addPickDByTemp,
            // which draws a new one per row.
            businOutPickD.setPickOrderId(pickOrderId);
            if(businOutPickD.getQty().compareTo(BigDecimal.ZERO)!=0 || businOutPickD.getCaseQty().compareTo(BigDecimal.ZERO)!=0 || businOutPickD.getPickQty().compareTo(BigDecimal.ZERO)!=0) {
                list.add(businOutPickD);
            }
        }
        saveBatch(list);
        // Lights are opened right after insert with flag 1, so there is no tunnel filter and every
        // gjk line of the batch is lit.
        checkDpsRoadwayOpen(list, "", 1);
        // Same header rule as addPickDByTemp: a header is created only when the order number has
        // none.
        BusinOutPickS businOutPickS = businOutPickSService.queryByOrderNo(orderS.getOrderNo());
        if (businOutPickS == null) {
            BusinOutPickS map = BeanMapperUtils.map(orderS, BusinOutPickS.class);
            map.setId(null).setUserSalesman(SecurityUtils.getUsername()).setOrderStatus(PickSStatusEnum.WAIT.getValue());
            businOutPickSService.save(map);
        }
    }

    /**
     * Turns a replenish plan for one outbound detail line into REPLENISH pick lines under a new
     * pick header. The lot whose target is the last lot's location becomes the active first leg
     * tied to the outbound line; the other lots become inactive legs that point at an active line.
     */
    @Override
    public void addPickDByStockLotTempVo(BusinOutOrderDVo orderD, List<StockLotTempVo> replenishVo, StockLotVo last) {
        // The outbound header is copied into the new pick header, which then gets its own number
        // instead of the outbound order number.
        BusinOutOrderS outOrderS = businOutOrderSService.queryByOrderNo(orderD.getOrderNo());
        BusinOutPickS map = BeanMapperUtils.map(outOrderS, BusinOutPickS.class);
        map.setId(null);
        // 生成业务单号
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.BH.getValue(), NumberPreEnum.BH.getType(), SecurityUtils.getCurrentBranchId());
        String code = UUID.fastUUID().toString();
        if (Result.isOk(result)) {
            code = result.getData();
        }
        map.setOrderNo(code).setUserSalesman(SecurityUtils.getUsername()).setOrderStatus(PickSStatusEnum.WAIT.getValue());
        businOutPickSService.save(map);
        List<BusinOutPickD> firstList = new ArrayList<>();
        List<BusinOutPickD> list = new ArrayList<>();
        for (StockLotTempVo stockLot : replenishVo
        ) {
            // Each lot becomes a REPLENISH line on the outbound line's order number, goods and
            // consignor, with the lot's storage, area, location, batch, target location and
            // quantities. Pick qty and check qty are both preset to the lot qty.
            BusinOutPickD pickDTemp = new BusinOutPickD();
            pickDTemp.setOrderNo(orderD.getOrderNo());
            pickDTemp.setLineId(orderD.getLineId());
            pickDTemp.setConsignorId(orderD.getConsignorId());
            pickDTemp.setStorageId(stockLot.getStorageId());
            pickDTemp.setAreaId(stockLot.getAreaId());
            pickDTemp.setGoodId(orderD.getGoodId());
            pickDTemp.setLocationId(stockLot.getLocationId());
            pickDTemp.setQty(stockLot.getQty());
            pickDTemp.setCaseQty(stockLot.getCaseQty());
            pickDTemp.setPieceQty(stockLot.getPieceQty());
            pickDTemp.setPickQty(stockLot.getQty());
            pickDTemp.setCheckQty(stockLot.getQty());
            pickDTemp.setRedQty(stockLot.getRedQty());
            pickDTemp.setTaskType(stockLot.getTaskmode());
            pickDTemp.setTaskPickType(TaskPickTypeEnum.REPLENISH.getValue());
            pickDTemp.setPickMode(stockLot.getPickmode());
            // A new JHD pick order id is drawn for every line, so each leg of the replenish plan
            // is its own pick order.
            pickDTemp.setPickOrderId(getCode(orderD.getBranchId()));
            pickDTemp.setReplenishLocationId(stockLot.getReplenishLocationId());
            pickDTemp.setBatchId(stockLot.getBatchId());
            pickDTemp.setLineStatus(LineStatusEnum.WAIT.getValue());
            pickDTemp.setPriority(orderD.getPriority());
            pickDTemp.setSourceOrderNo(orderD.getSourceOrderNo());
            pickDTemp.setSourceLineId(orderD.getSourceLineId());
            pickDTemp.setBranchId(orderD.getBranchId());
            // A lot whose replenish target equals the last lot's location is the active first leg:
            // it is OPEN and linked directly to the outbound order line by order number and line
            // id. Every other lot is CLOSE and linked in the loop further down.
            if (stockLot.getReplenishLocationId().equals(last.getLocationId())) {
                pickDTemp.setIsActivity(IsUseEnum.OPEN.getValue());
                pickDTemp.setUpperOrderNo(orderD.getOrderNo());
                pickDTemp.setUpperLineId(orderD.getId());
                firstList.add(pickDTemp);
            } else {
                pickDTemp.setIsActivity(IsUseEnum.CLOSE.getValue());
                list.add(pickDTemp);
            }
        }
        // Active lines are saved first so they have generated ids that the inactive lines can
        // point to.
        saveBatch(firstList);
        // Barcodes are generated only for active lines in WHOLE task mode; piece-mode lines get
        // none here.
        businOutBarcodeService.addBarCode(firstList.stream().filter(x -> x.getTaskType().equals(TaskModeEnum.WHOLE.getValue())).collect(Collectors.toList()));
        for (BusinOutPickD d : list
        ) {
            // An inactive line is linked only when some active line sits at its target location.
            // Its upper fields are then set from that active line's order number and id.
            BusinOutPickD busin = firstList.stream().filter(x -> x.getLocationId().equals(d.getReplenishLocationId())).findFirst().orElse(null);
            if (busin != null) {
                d.setUpperOrderNo(busin.getOrderNo());
                d.setUpperLineId(busin.getId());
            }
        }
        // Inactive lines are saved after their upper fields are filled from the matching active
        // line. One without a match keeps empty upper fields.
        saveBatch(list);
        // Lights are opened for this second group only; the active lines saved above are not
        // passed to the light request.
        checkDpsRoadwayOpen(list, "", 1);
        businOutBarcodeService.addBarCode(list.stream().filter(x -> x.getTaskType().equals(TaskModeEnum.WHOLE.getValue())).collect(Collectors.toList()));
    }

    /**
     * Creates one REPLENISH pick line that moves the shortfall in a replenish view from a stock
     * lot's location to the replenish target location.
     */
    @Override
    public void addReplenishPickD(StockLotVo stockLotVo, BusinReplenishVo replenishVo) {
        BusinOutPickD pickD = new BusinOutPickD();
        // The line's order number is drawn from the BH sequence, falling back to a random UUID, so
        // the line is not filed under any outbound order number.
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.BH.getValue(), NumberPreEnum.BH.getType(), SecurityUtils.getCurrentBranchId());
        String code = UUID.fastUUID().toString();
        if (Result.isOk(result)) {
            code = result.getData();
        }
        pickD.setOrderNo(code);
        // Line id, source line id and upper line id are 0, and source and upper order numbers are
        // empty, so no outbound order line is attached to this line.
        pickD.setLineId((long) 0);
        pickD.setConsignorId(stockLotVo.getConsignorId());
        pickD.setStorageId(stockLotVo.getStorageId());
        pickD.setAreaId(stockLotVo.getAreaId());
        pickD.setGoodId(stockLotVo.getGoodId());
        pickD.setLocationId(stockLotVo.getLocationId());
        // Qty, pick qty and check qty all take the should-add quantity and case qty the should-add
        // case quantity; piece qty and red qty start at zero.
        pickD.setQty(replenishVo.getShouldAddQty());
        pickD.setCaseQty(replenishVo.getShouldAddCaseQty());
        pickD.setPieceQty(BigDecimal.ZERO);
        pickD.setPickQty(replenishVo.getShouldAddQty());
        pickD.setCheckQty(replenishVo.getShouldAddQty());
        pickD.setRedQty(BigDecimal.ZERO);
        pickD.setTaskType(stockLotVo.getTaskmode());
        pickD.setTaskPickType(TaskPickTypeEnum.REPLENISH.getValue());
        pickD.setPickMode(stockLotVo.getPickmode());
        pickD.setPickOrderId(getCode(stockLotVo.getBranchId()));
        pickD.setReplenishLocationId(replenishVo.getTargetLocationId());
        // The line is active (OPEN) immediately, since a single-leg replenish has nothing to wait
        // for.
        pickD.setIsActivity(IsUseEnum.OPEN.getValue());
        pickD.setBatchId(stockLotVo.getBatchId());
        pickD.setLineStatus(LineStatusEnum.WAIT.getValue());
        pickD.setPriority("0");
        pickD.setSourceOrderNo("");
        pickD.setSourceLineId((long) 0);
        pickD.setUpperOrderNo("");
        pickD.setUpperLineId((long) 0);
        pickD.setBranchId(stockLotVo.getBranchId());
        pickD.setContainerId(stockLotVo.getContainerId());
        save(pickD);
        // Lights and barcodes are produced only for WHOLE task mode lines; lines in other modes
        // are saved without either.
        if(pickD.getTaskType().equals(TaskModeEnum.WHOLE.getValue())){
            List<BusinOutPickD> list = new ArrayList<>();
            list.add(pickD);
            checkDpsRoadwayOpen(list,"",1);
            businOutBarcodeService.addBarCode(list);

        }
    }

    /**
     * Returns a pick order id from the JHD sequence for the given branch. A random UUID is
     * prepared first and returned when the sequence result is not OK, so the method never returns
     * null because of a failed sequence call.
     */
    public String getCode(Long branchId) {
        // 生成单号
        String code = java.util.UUID.randomUUID().toString();
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.JHD.getValue(), NumberPreEnum.JHD.getType(), branchId);
        if (Result.isOk(result)) {
            code = result.getData();
        }
        return code;
    }

    /**
     * Same pattern as getCode but with the SQD sequence. Its result is stamped as the pick ask id
     * on claimed tasks, one per claim in setValue and pickCaseTask.
     */
    public String getPickCode(Long branchId) {
        // 生成单号
        String code = java.util.UUID.randomUUID().toString();
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.SQD.getValue(), NumberPreEnum.SQD.getType(), branchId);
        if (Result.isOk(result)) {
            code = result.getData();
        }
        return code;
    }


    @Override
    public List<BusinOutOrderDSupplementVo> getSupplementPickDList(List<Long> ids, String orderNo, Long consignorId, Long storageId) {
        // Pure delegation to the mapper query; the ids and filters are passed unchanged.
        return baseMapper.getSupplementPickDList(ids, orderNo, consignorId, storageId);
    }

    /**
     * 根据任务类型查询出任务还绑定的区域
     *
     * @param type 任务类型
     * @return 区域编号
     */
    @Override
    public Result<List<String>> getPickTaskArea(String type) {
        // Counts only WAIT lines of the given task type in the current branch.
        LambdaQueryWrapper<BusinOutPickD> wrapper = new LambdaQueryWrapper<BusinOutPickD>()
                .eq(BusinOutPickD::getTaskType, type)
                .eq(BusinOutPickD::getLineStatus, LineStatusEnum.WAIT.getValue())
                .eq(BusinOutPickD::getBranchId, SecurityUtils.getCurrentBranchId());

        List<BusinOutPickD> list = list(wrapper);
        // With no waiting lines it returns an empty list and skips the area lookup.
        if (list.size() == 0) {
            return Result.ok().data(new ArrayList<>());
        }
        // Area ids repeat when several lines share an area. Codes are made distinct at the end, so
        // five waiting lines in two areas yield two area codes.
        List<Long> areaIds = list.stream().map(x -> x.getAreaId()).collect(Collectors.toList());
        List<BaseArea> baseAreas = baseAreaService.listByIds(areaIds);
        return Result.ok().data(baseAreas.stream().map(x -> x.getAreaCode()).distinct().collect(Collectors.toList()));
    }

    //region 拣货操作

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<BusinOutPickDTaskVo>> pickCaseTask(PickCaseTaskBo bo) {
        // Claims whole-case tasks for a user. Tasks the user already holds are returned first.
        // Otherwise candidates come from getTaskVo and a batch of whole pick orders is chosen. The
        // chosen lines are stamped with one pick group, start time, user and SQD ask id, and the
        // tunnel's lights are opened.
        SysUser sysUser = sysUserService.selectUserById(bo.getUserId());
        if (sysUser == null) {
            return Result.err().msg("用户不存在");
        }

        // When the user still holds whole-case tasks in the tunnel, those are returned with the
        // CONFIRM code instead of claiming more, so held work comes back before new work is handed
        // out.
        List<BusinOutPickDTaskVo> businOutPickDTaskVos = baseMapper.checkQueryBusinOutPickDTaskVo(bo.getTunnel(), sysUser.getUserName(), TaskModeEnum.WHOLE.getValue(), SecurityUtils.getCurrentBranchId());
        List<BusinOutPickDTaskVo> newBusinOutPickDTaskVos = new ArrayList<>();
        if (businOutPickDTaskVos.size() > 0) {
            setPlatformName(businOutPickDTaskVos);
            Result<List<BusinOutPickDTaskVo>> result = new Result<>();
            result.setCode(HttpStatus.CONFIRM.getCode());
            result.setData(businOutPickDTaskVos);
            return result;
        }
        // getTaskVo checks that the user has pick-area rights and returns the sorted candidates;
        // its error is passed straight back.
        Result<List<BusinOutPickDTaskVo>> taskVo = getTaskVo(bo.getTunnel(), bo.getUserId(), sysUser.getUserName(), bo.getOrderNo(), TaskModeEnum.WHOLE.getValue());
        if (!Result.isOk(taskVo)) {
            log.error("getTaskVo = {}", taskVo);
            return taskVo;
        }
        List<BusinOutPickDTaskVo> list = new ArrayList<>();
        List<BusinOutPickDTaskVo> newPickDTaskVos = taskVo.getData();
        if (CollectionUtils.isEmpty(newPickDTaskVos)) {
            return Result.ok().data(newPickDTaskVos);
        }

        BigDecimal eachNumber = BigDecimal.ZERO;

        // Without an explicit order number, the batch is bounded by the case_pick_each_number
        // parameter; a blank or non-numeric value aborts the claim before anything is written.
        if (StringUtils.isBlank(bo.getOrderNo())) {
            String number = sysParameterService.selectConfigByKey("case_pick_each_number");
            if (StringUtils.isBlank(number) || !StringUtils.isNumeric(number)) {
                return Result.err().msg("整件索取件数未设置");
            }
            eachNumber = new BigDecimal(number);
            log.info("eachNumber = {}", eachNumber);
        }
        // Total cases over all candidates; when this is within eachNumber every candidate is
        // taken.
        BigDecimal sumCaseQty = newPickDTaskVos.stream().map(x -> x.getCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add);

        // Whole pick orders are added one group at a time until the running case total exceeds
        // eachNumber, so the last group can overshoot the limit. With eachNumber 10 and groups of
        // 6, 6 and 6 cases, two groups (12 cases) are taken. Groups come out of a HashMap, so
        // which pick order goes first does not follow the candidate order.
        if (StringUtils.isBlank(bo.getOrderNo()) && sumCaseQty.compareTo(eachNumber) > 0) {
            Map<String, List<BusinOutPickDTaskVo>> map = newPickDTaskVos.stream().collect(Collectors.groupingBy(x -> x.getPickOrderId()));
            BigDecimal temp = BigDecimal.ZERO;
            for (Map.Entry<String, List<BusinOutPickDTaskVo>> entry : map.entrySet()) {
                list.addAll(entry.getValue());
                temp = list.stream().map(x -> x.getCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
                if (temp.compareTo(eachNumber) > 0) {
                    break;
                }
            }

        } else {
            // With an order number, or when the total fits, every candidate is claimed.
            list = newPickDTaskVos;
        }
        setPlatformName(list);
        List<BusinOutPickD> pickDList = BeanMapperUtils.mapList(list, BusinOutPickD.class);
        if (CollectionUtils.isNotEmpty(pickDList)) {
            // The first line's id becomes the pick group shared by every line of this claim; later
            // queries by pick group find the whole batch.
            Long pickGroup = pickDList.get(0).getId();
            pickDList.forEach(s -> s.setPickGroup(pickGroup));
        }
        // 生成索取人，索取时间，和索取单号
        Date date = new Date();
        // One ask id and one start time cover the whole claim.
        String pickCode = getPickCode(SecurityUtils.getCurrentBranchId());
        pickDList.forEach(x -> x.setPickTimeStart(date).setPickUser(sysUser.getUserName()).setPickAskId(pickCode));
        // The same stamps go on the views so the response matches what is written.
        list.forEach(x -> x.setPickTimeStart(date).setPickUser(sysUser.getUserName()).setPickAskId(pickCode));
        updateBatchById(pickDList);
        // Lights are opened only when a tunnel is given; flag 2 limits them to gjk locations in
        // that tunnel.
        if (StringUtil.isNotEmpty(bo.getTunnel())) {
            checkDpsRoadwayOpen(pickDList, bo.getTunnel(), 2);
        }

        return Result.ok().data(list);
    }

    /**
     * Fills start and end platform names from the lock-platform records of each task's order,
     * fetched in one query for all orders. The first record's platform is the start and the last
     * one's the end. A task whose order has no record keeps both names unset, and a record without
     * a platform gives an empty name.
     */
    public void setPlatformName(List<BusinOutPickDTaskVo> businOutPickDTaskVos) {
        List<String> orderNos = businOutPickDTaskVos.stream().map(x -> x.getOrderNo()).collect(Collectors.toList());
        List<BusinOnlockPlatformVo> onlockPlatformList = businOnlockPlatformService.queryByOrderNos(orderNos);

        for (BusinOutPickDTaskVo vo : businOutPickDTaskVos) {
            List<BusinOnlockPlatformVo> platforms = onlockPlatformList.stream().filter(x -> x.getOrderNo().equals(vo.getOrderNo())).collect(Collectors.toList());
            if (platforms.size() > 0) {
                BasePlatform start = platforms.get(0).getBasePlatform();
                vo.setTempPlatformStartName(start == null ? "" : start.getPlatformName());
                BasePlatform end = platforms.get(platforms.size() - 1).getBasePlatform();
                vo.setTempPlatformEndName(end == null ? "" : end.getPlatformName());
            }
        }
    }

    /**
     * Confirms a batch of whole-case picks. Each item may name a tray. The line must be WHOLE, in
     * WAIT and claimed, and may not claim more cases than ordered. Pick qty is converted from
     * cases, and a short pick adds red quantity and a reversal record.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> pickCaseTaskConfirm(List<PickCaseTaskConfirmBo> bo) {
        List<BusinOutPickD> list = new ArrayList<>();
        List<BusinOutRed> redList = new ArrayList<>();
        Date date = new Date();
        for (PickCaseTaskConfirmBo confirmBo : bo) {
            // The container stays 0 when no container code is sent.
            Long containerId = 0L;
            // The 1-based position in the request, found by indexOf, prefixes every error message.
            String msg = "第" + (bo.indexOf(confirmBo) + 1) + "条";
            if (StringUtils.isNoneBlank(confirmBo.getContainerCode())) {
                BaseContainer baseContainer = baseContainerService.queryContainerByCode(confirmBo.getContainerCode());
                // A given container code must resolve to a container of type TRAY; otherwise the
                // whole batch is rejected.
                if (baseContainer == null || !baseContainer.getContainerType().equals(ContainerTypeEnum.TRAY.getValue())) {
                    return Result.err().msg(msg + "托盘条码不正确");
                }
                containerId = baseContainer.getId();
            }
            BusinOutPickD outPickD = getById(confirmBo.getId());
            if (outPickD == null) {
                return Result.err().msg(msg + "任务不存在");
            }
            outPickD.setContainerId(containerId);
            if (!outPickD.getLineStatus().equals(LineStatusEnum.WAIT.getValue())) {
                return Result.err().msg(msg + "任务已经拣货了");
            }
            if (!outPickD.getTaskType().equals(TaskModeEnum.WHOLE.getValue())) {
                return Result.err().msg(msg + "任务不是整件任务");
            }
            if (StringUtils.isBlank(outPickD.getPickUser())) {
                return Result.err().msg(msg + "任务还未索取");
            }
            // The picked case count may not exceed the ordered case count.
            if (confirmBo.getPickCaseQty().compareTo(outPickD.getCaseQty()) > 0) {
                return Result.err().msg(msg + "任务实际数量不能超过订单数量");
            }
            // Case qty must be at least 1 (compareTo below 1 means zero or less), which also keeps
            // the division below away from zero.
            if (outPickD.getCaseQty().compareTo(BigDecimal.ZERO) < 1) {
                return Result.err().msg(msg + "件数数据异常");
            }
            // Units per case is qty divided by case qty, truncated: qty 25 over 2 cases gives 12.
            BigDecimal packageQty = outPickD.getQty().divideToIntegralValue(outPickD.getCaseQty());
            BigDecimal pickQty = packageQty.multiply(confirmBo.getPickCaseQty());
            outPickD.setPickQty(pickQty);
            // When fewer cases are picked than ordered, the shortfall qty minus pickQty is added
            // to red qty and a reversal record is queued. With qty 24, 2 cases and 1 picked,
            // pickQty is 12 and red grows by 12.
            if (confirmBo.getPickCaseQty().compareTo(outPickD.getCaseQty()) == -1) { // 需要冲红
                BigDecimal redQty = outPickD.getQty().subtract(pickQty);
                outPickD.setRedQty(outPickD.getRedQty().add(redQty));
                redList.add(businOutRedService.setBusinOutRed(outPickD, redQty, "拣货冲红", "拣货冲红", outPickD.getPickUser(), date));
            }
            // REPLENISH lines only move to DOING here, while pick lines move to FINISH.
            if (TaskPickTypeEnum.REPLENISH.getValue().equals(outPickD.getTaskPickType())) {
                outPickD.setLineStatus(LineStatusEnum.DOING.getValue());
            } else {
                outPickD.setLineStatus(LineStatusEnum.FINISH.getValue());
            }
            outPickD.setPickTimeEnd(date);
            list.add(outPickD);
        }
        // The batch update, reversal saves and stock deduction run only after the loop, so an
        // error returned for any item skips all of them. The stock deduction uses the pick
        // quantities set in the loop.
        updateBatchById(list);
        if (redList.size() > 0) {
            businOutRedService.saveBatch(redList);
        }
        // 保存拣货量
        stockLotService.actualOutStockByPickD(list);
        return Result.ok();
    }

    /**
     * Confirms one whole-case line from the PDA without a quantity, so the stored pick qty is
     * kept. It closes the line's light and deducts stock. For pick lines it then promotes status
     * to JHQR on the line and outbound detail line, and on the outbound header and pick header
     * once all their lines agree.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> pdaPickCaseTaskConfirm(PdaPickCaseTaskConfirmBo confirmBo) {
        Date date = new Date();
            BusinOutPickD outPickD = getById(confirmBo.getId());
            if (outPickD == null) {
                return Result.err().msg("任务不存在");
            }
            if (!outPickD.getLineStatus().equals(LineStatusEnum.WAIT.getValue())) {
                return Result.err().msg("任务已经拣货了");
            }
            if (!outPickD.getTaskType().equals(TaskModeEnum.WHOLE.getValue())) {
                return Result.err().msg("任务不是整件任务");
            }
            if (StringUtils.isBlank(outPickD.getPickUser())) {
                return Result.err().msg("任务还未索取");
            }
            if (TaskPickTypeEnum.REPLENISH.getValue().equals(outPickD.getTaskPickType())) {
                outPickD.setLineStatus(LineStatusEnum.DOING.getValue());
            } else {
                outPickD.setLineStatus(LineStatusEnum.FINISH.getValue());
            }
            outPickD.setPickTimeEnd(date);
            updateById(outPickD);
            List<BusinOutPickD> list = new ArrayList<>();
            list.add(outPickD);
        // The line's location is read only for its code, which the close-light request needs.
        BaseLocation one = iBaseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getId, outPickD.getLocationId()));
        checkDpsClose(outPickD.getId(), outPickD.getOrderNo(), one.getLocationCode());
            // 保存拣货量
            stockLotService.actualOutStockByPickD(list);
        // A replenish line (BH order, upper line 0) has no outbound order; it stays DOING until shelf confirm.
        if (TaskPickTypeEnum.REPLENISH.getValue().equals(outPickD.getTaskPickType())) {
            return Result.ok();
        }

        // 更新状态
        // 拣货明细
        BusinOutPickD busin = new BusinOutPickD();
        // A second write through businOutPickDService sets the line status to JHQR over the FINISH
        // just written. Only id and status are set, so with the default field strategy the other
        // columns stay as written above.
        busin.setId(outPickD.getId());
        busin.setLineStatus(OutOrderStatusEnum.JHQR.getValue());
        businOutPickDService.updateById(busin);

        // 出库从表
        BusinOutOrderD businOutOrderD2 = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getId, outPickD.getUpperLineId()));
        // The outbound detail line named by the pick line's upper line id is marked JHQR as well.
        businOutOrderD2.setLineStatus(OutOrderStatusEnum.JHQR.getValue());
        businOutOrderDService.updateById(businOutOrderD2);

        // 出库主表
        BusinOutOrderS businOutOrderS1 = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getId, businOutOrderD2.getSId()));

        // The outbound header becomes JHQR only when every detail line under it is JHQR; a header
        // with no lines found keeps the flag true.
        List<BusinOutOrderD> businOutOrderd = businOutOrderDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getSId, businOutOrderS1.getId()));
        boolean flag = true;
        for (int i = 0; i < businOutOrderd.size(); i++) {
            if (!OutOrderStatusEnum.JHQR.getValue().equals(businOutOrderd.get(i).getLineStatus())) {
                flag = false;
                break;
            }
        }
        if (flag) {
            businOutOrderS1.setOrderStatus(OutOrderStatusEnum.JHQR.getValue());
            businOutOrderSService.updateById(businOutOrderS1);
        }

        //拣货主表
        List<BusinOutPickD> businOutPickDS = businOutPickDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutPickD>()
                .eq(BusinOutPickD::getUpperLineId, businOutOrderD2.getId()).eq(BusinOutPickD::getUpperOrderNo, businOutOrderD2.getOrderNo()));
        // Pick lines with this outbound line's id and order number must all be JHQR. The pick
        // header is then found through the first of them's order number and marked JHQR.
        boolean flag1 = true;
        for (int i = 0; i < businOutPickDS.size(); i++) {
            if (!OutOrderStatusEnum.JHQR.getValue().equals(businOutPickDS.get(i).getLineStatus())) {
                flag1 = false;
                break;
            }
        }
        if (flag1) {
            BusinOutPickS busin1 = businOutPickSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutPickS>()
                    .eq(BusinOutPickS::getOrderNo, businOutPickDS.get(0).getOrderNo()));
            busin1.setOrderStatus(OutOrderStatusEnum.JHQR.getValue());
            businOutPickSService.updateById(busin1);
        }

        // Lot cleanup runs after the stock deduction and status updates of this confirm.
        iStockLotService.removeUselessStockLot();
        return Result.ok();
    }

    /**
     * Builds one container entry per pick order id, taking the container code from that group's
     * first task. The same full list is attached to every task, so the client sees each pick order
     * of the claim with its container.
     */
    public void setContainer(List<BusinOutPickDTaskVo> list) {
        List<RelatePickTaskContainerBo> relatePickTaskContainerBos = new ArrayList<>();
        Map<String, List<BusinOutPickDTaskVo>> zzxMap = list.stream().collect(Collectors.groupingBy(x -> x.getPickOrderId()));
        for (Map.Entry<String, List<BusinOutPickDTaskVo>> entry : zzxMap.entrySet()) {
            RelatePickTaskContainerBo containerBo = new RelatePickTaskContainerBo();
            BusinOutPickDTaskVo d = entry.getValue().get(0);
            containerBo.setContainerCode(d.getContainerCode());
            containerBo.setPickOrderId(entry.getKey());
            relatePickTaskContainerBos.add(containerBo);
        }
        list.forEach(x -> x.setRelatePickTaskContainerBos(relatePickTaskContainerBos));
    }

    /**
     * Claims piece tasks for a user, like pickCaseTask, but limits the batch by a count of pick
     * orders instead of cases. Check platforms of type CG are assigned through setValue, and no
     * lights are opened.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<BusinOutPickDTaskVo>> pickPieceTask(PickPieceTaskBo bo) {
        SysUser sysUser = sysUserService.selectUserById(bo.getUserId());
        if (sysUser == null) {
            return Result.err().msg("用户不存在");
        }
        // 查询当前用户是否有任务未拣货
        List<BusinOutPickDTaskVo> businOutPickDTaskVos = baseMapper.checkQueryBusinOutPickDTaskVo("", sysUser.getUserName(), TaskModeEnum.PIECE.getValue(), SecurityUtils.getCurrentBranchId());
        // Tasks the user still holds, searched with an empty tunnel, come back with their
        // containers and the CONFIRM code instead of a new claim.
        if (businOutPickDTaskVos.size() > 0) {
            setContainer(businOutPickDTaskVos);
            Result<List<BusinOutPickDTaskVo>> result = new Result<>();
            result.setCode(HttpStatus.CONFIRM.getCode());
            result.setData(businOutPickDTaskVos);
            return result;
        }
        // 获取可拣货任务
        Result<List<BusinOutPickDTaskVo>> taskVo = getTaskVo("", bo.getUserId(), sysUser.getUserName(), bo.getOrderNo(), TaskModeEnum.PIECE.getValue());
        if (!Result.isOk(taskVo)) {
            log.error("getTaskVo = {}", taskVo);
            return taskVo;
        }
        List<BusinOutPickDTaskVo> list = new ArrayList<>();
        List<BusinOutPickDTaskVo> newPickDTaskVos = taskVo.getData();
        if (CollectionUtils.isEmpty(newPickDTaskVos)) {
            return Result.ok().data(newPickDTaskVos);
        }
        // Without an order number, whole pick-order groups are taken until oncePickTaskNumber
        // groups are in. With 3, the first, second and third groups are added and the loop stops;
        // a value of 1 or less still takes one group.
        if (StringUtils.isBlank(bo.getOrderNo())) {
            Map<String, List<BusinOutPickDTaskVo>> map = newPickDTaskVos.stream().collect(Collectors.groupingBy(x -> x.getPickOrderId()));
            int i = 1;
            for (Map.Entry<String, List<BusinOutPickDTaskVo>> entry : map.entrySet()) {
                list.addAll(entry.getValue());
                if (i >= bo.getOncePickTaskNumber()) {
                    break;
                }
                i++;
            }
        } else {
            list = newPickDTaskVos;
        }

        // 推荐平台
        Result result = setValue(list, sysUser.getUserName(), CheckPlatformTypeEnum.CG.getValue());
        // setValue assigns a check platform per order and stamps user, start time and ask id. Its
        // failure is returned before any line is updated.
        if (!Result.isOk(result)) {
            return result;
        }
        // Views are mapped back to entities so the stamps and the pick group can be written in one
        // batch.
        List<BusinOutPickD> pickDList = BeanMapperUtils.mapList(list, BusinOutPickD.class);
        if (CollectionUtils.isNotEmpty(pickDList)) {
            Long pickGroup = pickDList.get(0).getId();
            pickDList.forEach(s -> s.setPickGroup(pickGroup));
        }

        updateBatchById(pickDList);

        return Result.ok().data(list);
    }

    /**
     * PDA variant of pickPieceTask that takes the user from the login. Held tasks make it fail
     * instead of returning them. Grouping by oncePickTaskNumber applies even when an order number
     * is given.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<BusinOutPickDTaskVo>> pdaPickPieceTask(PickPieceTaskBo bo) {
        SysUser sysUser = SecurityUtils.getLoginUser().getUser();
        // 查询当前用户货道内是否有任务未拣货
        List<BusinOutPickDTaskVo> businOutPickDTaskVos = baseMapper.checkQueryBusinOutPickDTaskVo(bo.getTunnel(),sysUser.getUserName(), TaskModeEnum.PIECE.getValue(), SecurityUtils.getCurrentBranchId());
        // Any unfinished piece task of this user in the tunnel blocks a new claim, unlike
        // pickPieceTask, which returns such tasks.
        if (businOutPickDTaskVos.size() > 0) {
            return Result.err().msg("当前用户存在零货拣货任务，不可索取，请重新刷新！");
        }
        // 获取可拣货任务
        Result<List<BusinOutPickDTaskVo>> taskVo = getTaskVo("", bo.getUserId(), sysUser.getUserName(), bo.getOrderNo(), TaskModeEnum.PIECE.getValue());
        // Area rights are looked up by the request's user id, while the claim is stamped with the
        // login user's name.
        if (!Result.isOk(taskVo)) {
            log.error("getTaskVo = {}", taskVo);
            // A failed candidate lookup is reported as OK with a message pointing to the checkOut
            // call, not as an error.
            return Result.ok().msg("已索取到任务，请调用checkOut接口进行处理！");
        }
        List<BusinOutPickDTaskVo> list = new ArrayList<>();
        List<BusinOutPickDTaskVo> newPickDTaskVos = taskVo.getData();
        if (CollectionUtils.isEmpty(newPickDTaskVos)) {
            return Result.ok().data(newPickDTaskVos);
        }

            // The batch always ends after oncePickTaskNumber pick-order groups, with the same
            // counting as in pickPieceTask.
            Map<String, List<BusinOutPickDTaskVo>> map = newPickDTaskVos.stream().collect(Collectors.groupingBy(x -> x.getPickOrderId()));
            int i = 1;
            for (Map.Entry<String, List<BusinOutPickDTaskVo>> entry : map.entrySet()) {
                list.addAll(entry.getValue());
                if (i >= bo.getOncePickTaskNumber()) {
                    break;
                }
                i++;
            }


        // 推荐平台
        Result result = setValue(list, sysUser.getUserName(), CheckPlatformTypeEnum.CG.getValue());
        if (!Result.isOk(result)) {
            return result;
        }
        List<BusinOutPickD> pickDList = BeanMapperUtils.mapList(list, BusinOutPickD.class);
        if (CollectionUtils.isNotEmpty(pickDList)) {
            // The first task's id becomes the group id, as in pickPieceTask.
            Long pickGroup = pickDList.get(0).getId();
            pickDList.forEach(s -> s.setPickGroup(pickGroup));
        }

        updateBatchById(pickDList);

        return Result.ok().data(list);
    }

    /**
     * Confirms a batch of piece picks. Each line must be PIECE, in WAIT, claimed and already bound
     * to a container. Pick qty is the piece count as given, a short pick creates red quantity, and
     * confirmed lines are handed to the inner-check service.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> pickPieceTaskConfirm(List<PickPieceTaskConfirmBo> bo) {
        List<BusinOutPickD> list = new ArrayList<>();
        List<BusinOutRed> redList = new ArrayList<>();
        Date date = new Date();
        for (PickPieceTaskConfirmBo confirmBo : bo) {
            String msg = "第" + (bo.indexOf(confirmBo) + 1) + "条";
            BusinOutPickD outPickD = getById(confirmBo.getId());
            if (outPickD == null) {
                return Result.err().msg(msg + "任务不存在");
            }
            if (!outPickD.getTaskType().equals(TaskModeEnum.PIECE.getValue())) {
                return Result.err().msg(msg + "任务不是零货任务");
            }
            if (!outPickD.getLineStatus().equals(LineStatusEnum.WAIT.getValue())) {
                return Result.err().msg(msg + "任务已经拣货了");
            }
            if (StringUtils.isBlank(outPickD.getPickUser())) {
                return Result.err().msg(msg + "任务还未索取");
            }
            // 判断容器是否关联
            if (outPickD.getContainerId() == null || outPickD.getContainerId().equals(0L)) {
                // Null and 0 both count as unbound; a container is set by
                // relatePickTaskAndContainer before this confirm.
                return Result.err().msg(msg + "容器未关联");
            }
            // The picked count may not exceed the line's piece qty.
            if (confirmBo.getPickPieceQty().compareTo(outPickD.getPieceQty()) > 0) {
                return Result.err().msg(msg + "任务实际数量不能超过订单数量");
            }
            // Piece picks are counted in units directly, with no package conversion.
            BigDecimal pickQty = confirmBo.getPickPieceQty();
            outPickD.setPickQty(pickQty);
            // A short pick adds pieceQty minus pickQty to red qty with a reversal record: piece
            // qty 10 and 7 picked add 3.
            if (confirmBo.getPickPieceQty().compareTo(outPickD.getPieceQty()) == -1) { // 需要冲红
                BigDecimal redQty = outPickD.getPieceQty().subtract(pickQty);
                outPickD.setRedQty(outPickD.getRedQty().add(redQty));
                redList.add(businOutRedService.setBusinOutRed(outPickD, redQty, "拣货冲红", "拣货冲红", outPickD.getPickUser(), date));
            }
            if (TaskPickTypeEnum.REPLENISH.getValue().equals(outPickD.getTaskPickType())) {
                outPickD.setLineStatus(LineStatusEnum.DOING.getValue());
            } else {
                outPickD.setLineStatus(LineStatusEnum.FINISH.getValue());
            }
            outPickD.setPickTimeEnd(date);
            list.add(outPickD);
        }
        // As in the case confirm, nothing is written until every item has passed. Confirmed lines
        // then feed addInnerCheck to create check data.
        updateBatchById(list);
        if (redList.size() > 0) {
            businOutRedService.saveBatch(redList);
        }
        // 增加复核数据
        businOutInnerCheckService.addInnerCheck(list);
        return Result.ok();
    }

    /**
     * Confirms one piece line from the PDA. A short pick is refused outright. The locked-out
     * quantity of matching lots is consumed lot by lot with stock-flow records, and then status is
     * promoted to JHQR through the outbound and pick hierarchy as in pdaPickCaseTaskConfirm.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> pdaPickPieceTaskConfirm(PdaPickPieceTaskConfirmBo bo) {
        List<BusinOutPickD> list = new ArrayList<>();
        List<BusinOutRed> redList = new ArrayList<>();
        Date date = new Date();
        BusinOutPickD outPickD = getById(bo.getId());
        if (outPickD == null) {
            return Result.err().msg( "任务不存在");
        }
        // The line's location must still exist before the confirm can go ahead.
        BaseLocation baseLocation = iBaseLocationService.getById(outPickD.getLocationId());
        if (baseLocation == null) {
            return Result.err().msg( "货位异常");
        }
        if (!outPickD.getTaskType().equals(TaskModeEnum.PIECE.getValue())) {
            return Result.err().msg("任务不是零货任务");
        }
        if (!outPickD.getLineStatus().equals(LineStatusEnum.WAIT.getValue())) {
            return Result.err().msg( "任务已经拣货了");
        }
        if (StringUtils.isBlank(outPickD.getPickUser())) {
            return Result.err().msg("任务还未索取");
        }

        if (bo.getPickPieceQty().compareTo(outPickD.getPieceQty()) > 0) {
            return Result.err().msg( "任务实际数量不能超过订单数量");
        }
        BigDecimal pickQty = bo.getPickPieceQty();
        outPickD.setPickQty(pickQty);
        // A short pick returns an error here, so only a full pick reaches the stock deduction; the
        // pick qty set just above is not saved on this path.
        if (bo.getPickPieceQty().compareTo(outPickD.getPieceQty()) == -1) { // 需要冲红
            return Result.err().msg( "该任务需要冲红，请冲红！");
        }
        if (TaskPickTypeEnum.REPLENISH.getValue().equals(outPickD.getTaskPickType())) {
            outPickD.setLineStatus(LineStatusEnum.DOING.getValue());
        } else {
            outPickD.setLineStatus(LineStatusEnum.FINISH.getValue());
        }
        outPickD.setPickTimeEnd(date);
        updateById(outPickD);
        list.add(outPickD);

        // 出库从表
        BusinOutOrderD businOutOrderD = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getId, outPickD.getUpperLineId()).eq(BusinOutOrderD::getOrderNo, outPickD.getUpperOrderNo()));
        // The outbound detail line is matched by both upper line id and upper order number. Its
        // batch number and dates select the lots, and its header's order type is written into the
        // stock flows.
        BusinOutOrderS businOutOrderS = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getId, businOutOrderD.getSId()));
        BigDecimal quantity = bo.getPickPieceQty();
        // Lots with the OPEN flag for the line's consignor, branch and goods and the outbound
        // line's batch and dates are the candidates for deduction.
        List<StockLotVo> stockLotLocation = iStockLotService.getStockLotLocation(IsUseEnum.OPEN.getValue(
                ), outPickD.getConsignorId(), outPickD.getBranchId(), outPickD.getGoodId(), businOutOrderD.getBatchNo()
                , businOutOrderD.getProductionDate(), businOutOrderD.getExpiredDate());

        // Each lot's locked-out quantity is truncated to a whole number and summed. The pick
        // proceeds only when the sum is at least the requested quantity: locks 4 and 5 cover a
        // request of 9 but not 10.
        long count = stockLotLocation.stream().mapToLong(x -> x.getOnlockOutQuantity().longValue()).sum();
        // 判断可以扣减的库存
        if (new BigDecimal(count).compareTo(quantity) > -1) {
            // Lots are consumed in the order the lot query returns them.
            for (StockLotVo stockLotVo : stockLotLocation
            ) {
                BigDecimal stockQuantity = stockLotVo.getQuantity();
                BigDecimal onlockOutQuantity = stockLotVo.getOnlockOutQuantity();
                // This branch applies when the request quantity is at least this lot's on-hand
                // quantity and the lot still holds a lock. The lot's lock is cleared and its
                // quantity reduced by that lock, and the lot row is deleted once both on-hand and
                // locked-in reach zero.
                if (quantity.compareTo(stockQuantity) != -1 && onlockOutQuantity.compareTo(BigDecimal.ZERO) != 0) {
                    // Example: a request of 9 over lot A (on-hand 4, lock 4) and then lot B
                    // (on-hand 10, lock 5). A drops to 0 and 0 and leaves 5, which B's else branch
                    // takes, so B ends at on-hand 5 and lock 0.
                    BigDecimal quantityBefore = stockLotVo.getQuantity();
                    stockLotVo.setOnlockOutQuantity(BigDecimal.ZERO);
                    stockLotVo.setQuantity(stockQuantity.subtract(onlockOutQuantity));
                    StockLot stockLot = new StockLot();
                    // The view is copied into a plain StockLot entity so it can be updated or
                    // removed through the lot service.
                    BeanUtils.copyProperties(stockLotVo, stockLot);
                    if (stockLot.getQuantity().compareTo(BigDecimal.ZERO) == 0 && stockLot.getOnlockInQuantity().compareTo(BigDecimal.ZERO) == 0) {
                        stockLotService.removeById(stockLot);
                    } else {
                        stockLotService.updateById(stockLot);
                    }
                    // The flow row records the before and after on-hand quantity as an OUT_SUB
                    // movement under the outbound order number and line.
                    addStockFlow(stockLot, quantityBefore, stockLotVo.getQuantity(), StockFlowTypeEnum.OUT_SUB.getValue(), outPickD.getUpperOrderNo(), outPickD.getUpperLineId(), businOutOrderS.getOrderType());
                    // The lot's locked quantity is taken off the remaining quantity before the
                    // next lot.
                    quantity = quantity.subtract(onlockOutQuantity);
                } else {
                    // Otherwise the whole remaining quantity comes off this lot's lock and on-hand
                    // quantity and the walk stops: on-hand 20 with lock 8 and a remaining 5 leaves
                    // on-hand 15 and lock 3.
                    BigDecimal quantityBefore = stockLotVo.getQuantity();
                    stockLotVo.setOnlockOutQuantity(stockLotVo.getOnlockOutQuantity().subtract(quantity));
                    stockLotVo.setQuantity(stockQuantity.subtract(quantity));
                    StockLot stockLot = new StockLot();
                    BeanUtils.copyProperties(stockLotVo, stockLot);
                    stockLotService.updateById(stockLot);
                    addStockFlow(stockLot, quantityBefore, stockLotVo.getQuantity(), StockFlowTypeEnum.OUT_SUB.getValue(), outPickD.getUpperOrderNo(), outPickD.getUpperLineId(), businOutOrderS.getOrderType());
                    break;
                }
            }


            // 拣货明细
            BusinOutPickD busin = new BusinOutPickD();
            // Only id and status are set, so this write changes the line status to JHQR and leaves
            // the FINISH timestamps and pick qty from the earlier update.
            busin.setId(outPickD.getId());
            busin.setLineStatus(OutOrderStatusEnum.JHQR.getValue());
            businOutPickDService.updateById(busin);
            // 出库从表
            BusinOutOrderD businOutOrderD2 = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>()
                    .eq(BusinOutOrderD::getId, outPickD.getUpperLineId()));
            // The outbound detail line, read again by id alone, is marked JHQR; the header and
            // pick header checks below follow the same all-lines rule as pdaPickCaseTaskConfirm.
            businOutOrderD2.setLineStatus(OutOrderStatusEnum.JHQR.getValue());
            businOutOrderDService.updateById(businOutOrderD2);

            // 出库主表
            BusinOutOrderS businOutOrderS1 = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>()
                    .eq(BusinOutOrderS::getId, businOutOrderD2.getSId()));
            List<BusinOutOrderD> businOutOrderd = businOutOrderDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutOrderD>()
                    .eq(BusinOutOrderD::getSId, businOutOrderS1.getId()));
            boolean flag = true;
            for (int i = 0; i < businOutOrderd.size(); i++) {
                if (!OutOrderStatusEnum.JHQR.getValue().equals(businOutOrderd.get(i).getLineStatus())) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                businOutOrderS1.setOrderStatus(OutOrderStatusEnum.JHQR.getValue());
                businOutOrderSService.updateById(businOutOrderS1);
            }

            //拣货主表
            List<BusinOutPickD> businOutPickDS = businOutPickDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutPickD>()
                    .eq(BusinOutPickD::getUpperLineId, businOutOrderD2.getId()).eq(BusinOutPickD::getUpperOrderNo, businOutOrderD2.getOrderNo()));
            boolean flag1 = true;
            for (int i = 0; i < businOutPickDS.size(); i++) {
                if (!OutOrderStatusEnum.JHQR.getValue().equals(businOutPickDS.get(i).getLineStatus())) {
                    flag1 = false;
                    break;
                }
            }
            if (flag1) {
                BusinOutPickS busin1 = businOutPickSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutPickS>()
                        .eq(BusinOutPickS::getOrderNo, businOutPickDS.get(0).getOrderNo()));
                busin1.setOrderStatus(OutOrderStatusEnum.JHQR.getValue());
                businOutPickSService.updateById(busin1);
            }

            iStockLotService.removeUselessStockLot();
            return Result.ok();
        }
            // Reached only when locked stock does not cover the requested quantity; the line was
            // already updated earlier, so the transaction is marked for rollback before returning.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return Result.err("库存异常，请联系管理员处理！");
    }

    /**
     * Binds one container to every line of each pick order. The container must exist and be FREE.
     * PIECE pick orders need a BOX, PIECE_WHOLE orders a BOX or a TRAY, and other task types
     * accept any free container. The task type is read from the first line of each pick order.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> relatePickTaskAndContainer(List<RelatePickTaskContainerBo> bos) {
        List<BusinOutPickD> list = new ArrayList<>();
        for (RelatePickTaskContainerBo bo : bos) {
            List<BusinOutPickD> pickDList = list(new LambdaQueryWrapper<BusinOutPickD>()
                    .eq(BusinOutPickD::getPickOrderId, bo.getPickOrderId()));
            // An unknown pick order id aborts the whole request before anything is bound.
            if (pickDList.size() == 0) {
                return Result.err().msg("任务单号不存在");
            }
            String taskType = pickDList.get(0).getTaskType();
            String msg = TaskModeEnum.PIECE.getValue().equals(taskType) ? "周转箱" : "周转箱或者托盘";

            BaseContainer baseContainer = baseContainerService.queryContainerByCode(bo.getContainerCode());
            if (baseContainer == null) {
                return Result.err().msg("编号" + bo.getContainerCode() + msg + "不存在");
            }
            if (!baseContainer.getStatus().equals(ContainerStausEnum.FREE.getValue())) {
                return Result.err().msg("编号" + bo.getContainerCode() + msg + "已占用，请选择空闲的" + msg + "录入");
            }
            if (TaskModeEnum.PIECE.getValue().equals(taskType) && !baseContainer.getContainerType().equals(ContainerTypeEnum.BOX.getValue())) {
                return Result.err().msg("编号" + bo.getContainerCode() + "容器类型不正确");
            }
            if (TaskModeEnum.PIECE_WHOLE.getValue().equals(taskType) && !baseContainer.getContainerType().equals(ContainerTypeEnum.BOX.getValue())
                    && !baseContainer.getContainerType().equals(ContainerTypeEnum.TRAY.getValue())) {
                return Result.err().msg("编号" + bo.getContainerCode() + "容器类型不正确");
            }
            pickDList.forEach(x -> x.setContainerId(baseContainer.getId()));
            list.addAll(pickDList);
        }
        // All bindings are written in one batch after every entry has passed, so one bad entry
        // binds nothing.
        updateBatchById(list);
        return Result.ok();
    }

    /**
     * PDA variant of relatePickTaskAndContainer that also stores the pick sort type carried by
     * each entry.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> pdaRelatePickTaskAndContainer(List<RelatePickTaskContainerPdaBo> bos) {
        // 判断当前参数的顺序类型是否一致
        if (bos.size() > 0) {
            // Every entry must carry the same pickSortType, with null counting as one value; mixed
            // values reject the request.
            List<Integer> list = bos.stream().map(s -> s.getPickSortType()).distinct().collect(Collectors.toList());
            if (list.size() > 1) {
                return Result.err().msg("顺序参数异常，请联系管理员!");
            }
        }
        List<BusinOutPickD> list = new ArrayList<>();
        for (RelatePickTaskContainerPdaBo bo : bos) {
            List<BusinOutPickD> pickDList = list(new LambdaQueryWrapper<BusinOutPickD>()
                    .eq(BusinOutPickD::getPickOrderId, bo.getPickOrderId()));
            if (pickDList.size() == 0) {
                return Result.err().msg("任务单号不存在");
            }
            String taskType = pickDList.get(0).getTaskType();
            String msg = TaskModeEnum.PIECE.getValue().equals(taskType) ? "周转箱" : "周转箱或者托盘";
            BaseContainer baseContainer = baseContainerService.queryContainerByCode(bo.getContainerCode());
            if (baseContainer == null) {
                return Result.err().msg("编号" + bo.getContainerCode() + msg + "不存在");
            }
            if (!baseContainer.getStatus().equals(ContainerStausEnum.FREE.getValue())) {
                return Result.err().msg("编号" + bo.getContainerCode() + msg + "已占用，请选择空闲的" + msg + "录入");
            }
            if (TaskModeEnum.PIECE.getValue().equals(taskType) && !baseContainer.getContainerType().equals(ContainerTypeEnum.BOX.getValue())) {
                return Result.err().msg("编号" + bo.getContainerCode() + "容器类型不正确");
            }
            if (TaskModeEnum.PIECE_WHOLE.getValue().equals(taskType) && !baseContainer.getContainerType().equals(ContainerTypeEnum.BOX.getValue())
                    && !baseContainer.getContainerType().equals(ContainerTypeEnum.TRAY.getValue())) {
                return Result.err().msg("编号" + bo.getContainerCode() + "容器类型不正确");
            }
            pickDList.forEach(x -> {
                x.setContainerId(baseContainer.getId());
                // The sort type is copied only when given, so a null leaves the stored value in
                // place.
                if (bo.getPickSortType() != null) {
                    x.setPickSortType(bo.getPickSortType());
                }
            });
            list.addAll(pickDList);
        }
        updateBatchById(list);
        return Result.ok();
    }
    //endregion

    //region 内部方法


    /**
     * 获得可拣货的任务
     *
     * @param tunnel
     * @param userId    用户ID
     * @param pickOrderId
     * @param taskType   任务类型
     * @return
     */
    public Result getTaskVo(String tunnel, Long userId, String userName, String pickOrderId, String taskType) {
        // Reads the user's area assignments for the current branch and task type. At least one
        // must be a PICK assignment, otherwise the user may not pick.
        List<BusinPick> pickList = businPickService.queryListByUserId(userId, SecurityUtils.getCurrentBranchId(), taskType);
        List<BusinPick> collect = pickList.stream().filter(item -> item.getTaskPickType().equals(TaskPickTypeEnum.PICK.getValue())).collect(Collectors.toList());
        if (collect.size() == 0) {
            return Result.err().msg("当前用户没有可以拣货的区域权限");
        }

        // Area ids from all assignments, replenish ones included, bound the candidate query.
        List<Long> areaIds = pickList.stream().map(BusinPick::getAreaId).distinct().collect(Collectors.toList());

        // Candidates come from the mapper, filtered by tunnel, pick order id, areas and task type.
        List<BusinOutPickDTaskVo> newPickDTaskVos = baseMapper.queryBusinOutPickDTaskVo(tunnel, pickOrderId, areaIds, taskType);

        // 排序
        Boolean asc = pickList.get(0).getTaskPickType().equals(TaskPickTypeEnum.REPLENISH.getValue());
        // The sort direction depends only on the first assignment's task pick type: REPLENISH
        // sorts ascending by task pick type, anything else descending, so one kind of task comes
        // first. Stream sorting is stable, so the mapper order holds within each type.
        if (asc) {
            newPickDTaskVos = newPickDTaskVos.stream().sorted(Comparator.comparing(BusinOutPickD::getTaskPickType)).collect(Collectors.toList());
        } else {
            newPickDTaskVos = newPickDTaskVos.stream().sorted(Comparator.comparing(BusinOutPickD::getTaskPickType).reversed()).collect(Collectors.toList());
        }

        return Result.ok().data(newPickDTaskVos);
    }

    /**
     * Like getTaskVo but filtered through the V2 mapper query with the request's extra criteria
     * and without a tunnel. An empty result is an error that lists the user's area codes instead
     * of an empty list.
     */
    public Result getTaskVoV2(Long userId, String userName, String pickOrderId, String taskType,PickCasePieceTaskV2Bo bos) {
        List<BusinPick> pickList = businPickService.queryListByUserId(userId, SecurityUtils.getCurrentBranchId(), taskType);
        List<BusinPick> collect = pickList.stream().filter(item -> item.getTaskPickType().equals(TaskPickTypeEnum.PICK.getValue())).collect(Collectors.toList());
        if (collect.size() == 0) {
            return Result.err().msg("当前用户没有可以拣货的区域权限");
        }

        List<Long> areaIds = pickList.stream().map(BusinPick::getAreaId).distinct().collect(Collectors.toList());

        List<BusinOutPickDTaskVo> newPickDTaskVos = baseMapper.queryBusinOutPickDTaskVoV2(pickOrderId, areaIds, taskType,bos);
        // The area codes for the message come from a second lookup of the same area ids, made
        // distinct.
        if(newPickDTaskVos.size()==0){
             List<BaseArea> areaList = baseAreaService.listByIds(areaIds);
            List<String> areaCodes = areaList.stream().map(BaseArea::getAreaCode).distinct().collect(Collectors.toList());
            return Result.err().msg("根据当前用户的区域权限 {}，没有查询到拣货任务",areaCodes);
        }

        // 排序
        Boolean asc = pickList.get(0).getTaskPickType().equals(TaskPickTypeEnum.REPLENISH.getValue());
        if (asc) {
            newPickDTaskVos = newPickDTaskVos.stream().sorted(Comparator.comparing(BusinOutPickD::getTaskPickType)).collect(Collectors.toList());
        } else {
            newPickDTaskVos = newPickDTaskVos.stream().sorted(Comparator.comparing(BusinOutPickD::getTaskPickType).reversed()).collect(Collectors.toList());
        }

        return Result.ok().data(newPickDTaskVos);
    }

    /**
     * Claims combined (PIECE_WHOLE) tasks. Every candidate is taken, with no batch limit and no
     * pick group, and check platforms of type XN are assigned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<BusinOutPickDTaskVo>> pickCasePieceTask(PickCasePieceTaskBo bo) {
        SysUser sysUser = sysUserService.selectUserById(bo.getUserId());
        if (sysUser == null) {
            return Result.err().msg("用户不存在");
        }
        PickSpecialBo bos = new PickSpecialBo();
        bos.setTaskType(TaskModeEnum.PIECE_WHOLE.getValue());
        bos.setBranchId(SecurityUtils.getCurrentBranchId());

        // Held PIECE_WHOLE tasks in the tunnel are looked up first and returned as they are.
        List<BusinOutPickDTaskVo> businOutPickDTaskVos = baseMapper.checkQueryBusinOutPickDTaskVo(bo.getTunnel(), sysUser.getUserName(),TaskModeEnum.PIECE_WHOLE.getValue(), SecurityUtils.getCurrentBranchId());
        List<BusinOutPickDTaskVo> newBusinOutPickDTaskVos = new ArrayList<>();
        // Existing combined tasks are returned here with the SUCCESS code, not CONFIRM.
        if (businOutPickDTaskVos.size() > 0) {
            Result<List<BusinOutPickDTaskVo>> result = new Result<>();
            result.setCode(HttpStatus.SUCCESS.getCode());
            result.setData(businOutPickDTaskVos);
            return result;
        }
        // 获取可拣货任务
        Result<List<BusinOutPickDTaskVo>> taskVo = getTaskVo(bo.getTunnel(), bo.getUserId(), sysUser.getUserName(), bo.getOrderNo(), TaskModeEnum.PIECE_WHOLE.getValue());
        if (!Result.isOk(taskVo)) {
            log.error("getTaskVo = {}", taskVo);
            return taskVo;
        }
        List<BusinOutPickDTaskVo> list = new ArrayList<>();
        List<BusinOutPickDTaskVo> newPickDTaskVos = taskVo.getData();
        if (CollectionUtils.isEmpty(newPickDTaskVos)) {
            return Result.ok().data(newPickDTaskVos);
        }
        // Every candidate is claimed, even without an order number.
        list = newPickDTaskVos;

        Result result = setValue(list, sysUser.getUserName(), CheckPlatformTypeEnum.XN.getValue());
        if (!Result.isOk(result)) {
            return result;
        }
        // The stamps from setValue are written; no pick group is set in this path.
        updateBatchById(BeanMapperUtils.mapList(list, BusinOutPickD.class));

        return Result.ok().data(list);
    }

    /**
     * Combined-task claim for the RF client. Held tasks are checked with the V2 query and returned
     * with CONFIRM. A new batch is limited by oncePickTaskNumber like pickPieceTask and gets one
     * pick group.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<BusinOutPickDTaskVo>> pickCasePieceTaskRFV2(PickCasePieceTaskBo bo) {
        SysUser sysUser = sysUserService.selectUserById(bo.getUserId());
        if (sysUser == null) {
            return Result.err().msg("用户不存在");
        }
        PickCasePieceTaskV2Bo bos = new PickCasePieceTaskV2Bo();
        bos.setTaskType(TaskModeEnum.PIECE_WHOLE.getValue());
        bos.setBranchId(SecurityUtils.getCurrentBranchId());

        // The V2 check uses a filter object holding only the task type and branch.
        List<BusinOutPickDTaskVo> businOutPickDTaskVos = baseMapper.checkQueryBusinOutPickDTaskVoV2(sysUser.getUserName(), bos);
        if (businOutPickDTaskVos.size() > 0) {
            Result<List<BusinOutPickDTaskVo>> result = new Result<>();
            result.setCode(HttpStatus.CONFIRM.getCode());
            result.setData(businOutPickDTaskVos);
            return result;
        }
        // 获取可拣货任务
        Result<List<BusinOutPickDTaskVo>> taskVo = getTaskVo(bo.getTunnel(), bo.getUserId(), sysUser.getUserName(), bo.getOrderNo(), TaskModeEnum.PIECE_WHOLE.getValue());
        if (!Result.isOk(taskVo)) {
            log.error("getTaskVo = {}", taskVo);
            return taskVo;
        }
        List<BusinOutPickDTaskVo> list = new ArrayList<>();
        List<BusinOutPickDTaskVo> newPickDTaskVos = taskVo.getData();
        if (CollectionUtils.isEmpty(newPickDTaskVos)) {
            return Result.ok().data(newPickDTaskVos);
        }
        if (StringUtils.isBlank(bo.getOrderNo())) {
            Map<String, List<BusinOutPickDTaskVo>> map = newPickDTaskVos.stream().collect(Collectors.groupingBy(x -> x.getPickOrderId()));
            int i = 1;
            for (Map.Entry<String, List<BusinOutPickDTaskVo>> entry : map.entrySet()) {
                list.addAll(entry.getValue());
                if (i >= bo.getOncePickTaskNumber()) {
                    break;
                }
                i++;
            }
        } else {
            list = newPickDTaskVos;
        }
        // Platforms are of type XN, as for the other combined claims.
        Result result = setValue(list, sysUser.getUserName(), CheckPlatformTypeEnum.XN.getValue());
        if (!Result.isOk(result)) {
            return result;
        }
        List<BusinOutPickD> pickDList = BeanMapperUtils.mapList(list, BusinOutPickD.class);
        if (CollectionUtils.isNotEmpty(pickDList)) {
            Long pickGroup = pickDList.get(0).getId();
            pickDList.forEach(s -> s.setPickGroup(pickGroup));
            pickDList.forEach(s -> s.setPickUser(sysUser.getUserName()));
        }

        updateBatchById(pickDList);

        return Result.ok().data(list);
    }

    /**
     * 推荐平台
     *
     * @param list
     * @return
     */
    private Result setValue(List<BusinOutPickDTaskVo> list, String userName, String checkType) {
        // Groups the tasks by outbound order number. For each order it picks the check platform
        // returned by queryMinByCheckType for the consignor and branch of the order's first task.
        // If any order gets none, the call fails before the claim stamps are applied. Afterwards
        // every task gets one start time, the user name and one SQD ask id.
        Map<String, List<BusinOutPickDTaskVo>> map = list.stream().collect(Collectors.groupingBy(x -> x.getOrderNo()));
        for (Map.Entry<String, List<BusinOutPickDTaskVo>> entry : map.entrySet()) {
            BusinOutPickDTaskVo businOutPickD = entry.getValue().get(0);
            BaseCheckPlatform baseCheckPlatform = baseCheckPlatformService.queryMinByCheckType(checkType, businOutPickD.getConsignorId(), businOutPickD.getBranchId());
            if (baseCheckPlatform == null) {
                return Result.err().msg("暂无可用的复核台");
            }
            // All tasks of an order share one check platform code and id.
            entry.getValue().forEach(x -> x.setCheckPlatformCode(baseCheckPlatform.getCheckCode()).setCheckPlatformId(baseCheckPlatform.getId()));
        }
        // 生成索取人，索取时间，和索取单号
        Date date = new Date();
        String pickCode = getPickCode(SecurityUtils.getCurrentBranchId());
        list.forEach(x -> x.setPickTimeStart(date).setPickUser(userName).setPickAskId(pickCode));
        return Result.ok();
    }
    //endregion

    // region 整散合一拣货确认

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> pdaPickCasePieceTaskConfirm(PdaPickCasePieceTaskConfirmBo bo) {
        // Confirms one combined (PIECE_WHOLE) line from the PDA with separate case and piece
        // counts. It promotes status through the outbound and pick hierarchy. Depending on two
        // dictionary switches, it also claims, and may confirm, the line's check task.
        List<BusinOutPickD> list = new ArrayList<>();
        List<BusinOutPickD> listTemp = new ArrayList<>();
        Date date = new Date();
            BusinOutPickD outPickD = getById(bo.getId());
            if (outPickD == null) {
                return Result.err().msg( "任务不存在");
            }
            BaseLocation baseLocation = iBaseLocationService.getById(outPickD.getLocationId());
            if (baseLocation == null) {
                return Result.err().msg( "货位异常");
            }
            if (!outPickD.getTaskType().equals(TaskModeEnum.PIECE_WHOLE.getValue())) {
                return Result.err().msg( "任务不是整散合一任务");
            }
            if (!outPickD.getLineStatus().equals(LineStatusEnum.WAIT.getValue())) {
                // A line no longer in WAIT still gets its light closed before the error, so
                // scanning a finished line again turns its light off.
                checkDpsClose(outPickD.getId(),outPickD.getOrderNo(),baseLocation.getLocationCode());
                return Result.err().msg("任务已经拣货了");
            }
            if (StringUtils.isBlank(outPickD.getPickUser())) {
                return Result.err().msg("任务还未索取");
            }

            // Piece and case counts are each capped by the line's own piece qty and case qty.
            if (bo.getPickPieceQty().compareTo(outPickD.getPieceQty()) > 0) {
                return Result.err().msg("任务实际零散数量不能超过订单数量");
            }
            if(bo.getPickCaseQty().compareTo(outPickD.getCaseQty())>0){
                return Result.err().msg("任务实际整件数量不能超过订单数量");
            }
            BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                    .eq(BaseGoods::getId, outPickD.getGoodId()));
            // 拣货量 = 包装数量 * 拣货件数 + 拣货散数
            BigDecimal pickQty = baseGoods.getPackageQty().multiply(bo.getPickCaseQty()).add(bo.getPickPieceQty());
            // Example: package qty 12, 2 cases and 5 pieces give pick qty 29.
            outPickD.setPickQty(pickQty);
            if (TaskPickTypeEnum.REPLENISH.getValue().equals(outPickD.getTaskPickType())) {
                outPickD.setLineStatus(LineStatusEnum.DOING.getValue());
            } else {
                outPickD.setLineStatus(LineStatusEnum.FINISH.getValue());
            }
            outPickD.setPickTimeEnd(date);
            // The first write saves pick qty, status and end time; no stock deduction is made in
            // this method.
            updateById(outPickD);

        // 更新出库单状态
        BusinOutOrderD businOutOrderD = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getId, outPickD.getUpperLineId()).eq(BusinOutOrderD::getOrderNo, outPickD.getUpperOrderNo()));
        BusinOutOrderS businOutOrderS = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getId, businOutOrderD.getSId()));

        // The second write copies extend1 and extend2 from the outbound detail line and sets
        // FINISH, where the other PDA confirms set JHQR.
        BusinOutPickD busin = new BusinOutPickD();
        busin.setId(outPickD.getId());
        busin.setExtend1(businOutOrderD.getExtend1());
        busin.setExtend2(businOutOrderD.getExtend2());
        busin.setLineStatus(LineStatusEnum.FINISH.getValue());
        businOutPickDService.updateById(busin);
        // 出库从表
        BusinOutOrderD businOutOrderD2 = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getId, outPickD.getUpperLineId()));
        // The outbound detail line is marked JHQR by id, and its header follows once every line
        // under it is JHQR.
        businOutOrderD2.setLineStatus(OutOrderStatusEnum.JHQR.getValue());
        businOutOrderDService.updateById(businOutOrderD2);

        // 出库主表
        BusinOutOrderS businOutOrderS1 = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getId, businOutOrderD2.getSId()));
        List<BusinOutOrderD> businOutOrderd = businOutOrderDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getSId, businOutOrderS1.getId()));
        boolean flag = true;
        for (int i = 0; i < businOutOrderd.size(); i++) {
            if (!OutOrderStatusEnum.JHQR.getValue().equals(businOutOrderd.get(i).getLineStatus())) {
                flag = false;
                break;
            }
        }
        if (flag) {
            businOutOrderS1.setOrderStatus(OutOrderStatusEnum.JHQR.getValue());
            businOutOrderSService.updateById(businOutOrderS1);
        }

        //拣货主表
        List<BusinOutPickD> businOutPickDS = businOutPickDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutPickD>()
                .eq(BusinOutPickD::getUpperLineId, businOutOrderD2.getId()).eq(BusinOutPickD::getUpperOrderNo, businOutOrderD2.getOrderNo()));
        // When every pick line of this outbound line reports JHQR, the pick header is closed as
        // FINISH, with create and update stamps set to the current user and time.
        boolean flag1 = true;
        for (int i = 0; i < businOutPickDS.size(); i++) {
            if (!OutOrderStatusEnum.JHQR.getValue().equals(businOutPickDS.get(i).getLineStatus())) {
                flag1 = false;
                break;
            }
        }
        if (flag1) {
            BusinOutPickS busin1 = businOutPickSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutPickS>()
                    .eq(BusinOutPickS::getOrderNo, businOutPickDS.get(0).getOrderNo()));
            busin1.setOrderStatus(LineStatusEnum.FINISH.getValue());
            busin1.setCreateBy(SecurityUtils.getUsername());
            busin1.setCreateTime(new Date());
            busin1.setUpdateBy(SecurityUtils.getUsername());
            busin1.setUpdateTime(new Date());
            businOutPickSService.updateById(busin1);
        }

        iStockLotService.removeUselessStockLot();
        // 查询复核方式和是否自动索取
        Integer requestCount = sysDictDataService.selectDictValue("is_auto_request","复核自动索取");
        // Both switches come from dictionary data. is_auto_request 1 claims the check task
        // automatically. With is_auto_review 0 only the claim is made; with 1 the claimed check is
        // also confirmed at once. Any other value does neither.
        Integer reviewCount = sysDictDataService.selectDictValue("is_auto_review" , "自动复核");
        if (requestCount.intValue() == 1 ) {
            if(reviewCount.intValue() == 0){
                autoRequest(outPickD);
            }else if (reviewCount.intValue() == 1) {
                BusinOutBarcode businOutBarcode = autoRequest(outPickD);

                List<OutCheckConfirmBo> outCheckConfirmBos = new ArrayList<>();
                OutCheckConfirmBo outCheckConfirmBo = new OutCheckConfirmBo();
                outCheckConfirmBo.setOutCheckId(businOutBarcode.getId());
                outCheckConfirmBos.add(outCheckConfirmBo);
                // The check task is confirmed with the flag set to true, using the barcode
                // returned by autoRequest.
                businOutBarcodeService.outCheckConfirm(outCheckConfirmBos,true);
            }
        }
        return Result.ok().msg("拣货成功");
    }


    /**
     * Copies the lot into a new flow row, clearing the id for insert. It records before, after and
     * the signed change after minus before: before 20 and after 15 give a change of -5.
     */
    public void addStockFlow(StockLot stock, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, Long orderLineId, String orderType) {
        StockLotFlow stockLotFlow = BeanMapperUtils.map(stock, StockLotFlow.class);
        stockLotFlow.setId(null);
        stockLotFlow.setBusinessType(businessType);
        stockLotFlow.setOrderType(orderType);
        stockLotFlow.setOrderNo(orderNo);
        // The line id is stored as text, so a null line id becomes the string "null".
        stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
        stockLotFlow.setQuantityBefore(quantityBefore);
        stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
        stockLotFlow.setQuantityAfter(quantityAfter);
        stockLotFlow.setCreateTime(new Date());
        stockLotFlow.setUpdateTime(new Date());
        stockLotFlowService.save(stockLotFlow);
    }


    /**
     * Batch confirm for combined lines claimed with pickCasePieceTaskV2. For each requested id it
     * confirms every line with the same order number, not only the requested one, at full
     * quantity. Each such line must be PIECE_WHOLE, in DOING and claimed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> pickCasePieceTaskConfirm(List<PickCasePieceTaskConfirmBo> bo) {
        List<BusinOutPickD> list = new ArrayList<>();
        List<BusinOutRed> redList = new ArrayList<>();
        Date date = new Date();
        String orderNo = null;
        for (PickCasePieceTaskConfirmBo confirmBo : bo) {
            String msg = "第" + (bo.indexOf(confirmBo) + 1) + "条";
            BusinOutPickD outPickD = getById(confirmBo.getId());
            orderNo = outPickD.getOrderNo();
            List<BusinOutPickD> outPickDS = list(new LambdaQueryWrapper<BusinOutPickD>()
                    .eq(BusinOutPickD::getOrderNo, orderNo));
            for (BusinOutPickD pickD : outPickDS) {
                if (pickD == null) {
                    return Result.err().msg(msg + "任务不存在");
                }
                if (!pickD.getTaskType().equals(TaskModeEnum.PIECE_WHOLE.getValue())) {
                    return Result.err().msg(msg + "任务不是整散合一任务");
                }
                // Lines claimed through pickCasePieceTaskV2 are in DOING, which is the state
                // required here.
                if (!pickD.getLineStatus().equals(LineStatusEnum.DOING.getValue())) {
                    return Result.err().msg(msg + "任务已经拣货了");
                }
                if (StringUtils.isBlank(pickD.getPickUser())) {
                    return Result.err().msg(msg + "任务还未索取");
                }

                // Pick qty is set to the full ordered qty, so this path creates no red quantity.
                pickD.setPickQty(pickD.getQty());
                if (TaskPickTypeEnum.REPLENISH.getValue().equals(pickD.getTaskPickType())) {
                    pickD.setLineStatus(LineStatusEnum.DOING.getValue());
                } else {
                    pickD.setLineStatus(LineStatusEnum.FINISH.getValue());
                }
                pickD.setPickTimeEnd(date);
                list.add(pickD);
            }
        }
        // Lines are written only after every line of every requested order has passed the checks.
        updateBatchById(list);
        if (redList.size() > 0) {
            businOutRedService.saveBatch(redList);
        }

        // Confirmed lines are handed to the inner-check service to create check data.
        businOutInnerCheckService.addInnerCheck(list);
        // 更新出库单状态
        if(orderNo != null){
            // 1.出库单主表
            StatusChangeVo statusChangeVo = new StatusChangeVo();
            statusChangeVo.setOrdersState(OutOrderStatusEnum.JHQR.getValue());
            statusChangeVo.setOrdersNumber(orderNo);
            // Only the order number from the last request item is moved to JHQR; when all items
            // share one order, that covers them all.
            businOutOrderSService.updateStatusByOrderNo(orderNo, OutOrderStatusEnum.JHQR.getValue());
        }
        return Result.ok();
    }
    // endregion

    // region APP 查询任务数量
    @DataScopeConsignor(branchAlias = "bopd", consignorAlias = "bopd")
    @Override
    public Result<List<PdaOutTaskStaticVo>> queryTaskStatic(PdaOutTaskBo bo) {
        // Sets the current user on the query, loads that user's task rows with their areas, and
        // counts per area code how many are PICK and how many REPLENISH; rows of other types count
        // in neither. Areas come out in HashMap order, not the query's.
        bo.setUserId(SecurityUtils.getUserId());
        List<BusinOutPickDAreaVo> list = baseMapper.queryTaskByType(bo);
        Map<String, List<BusinOutPickDAreaVo>> map = list.stream().collect(Collectors.groupingBy(BusinOutPickDAreaVo::getAreaCode));
        List<PdaOutTaskStaticVo> listVo = new ArrayList<>();
        map.forEach((key, value) -> {
            PdaOutTaskStaticVo pdaOutTaskStaticVo = new PdaOutTaskStaticVo();
            pdaOutTaskStaticVo.setAreaCode(key);
            pdaOutTaskStaticVo.setAreaId(value.get(0).getAreaId());
            pdaOutTaskStaticVo.setAreaName(value.get(0).getAreaName());
            List<BusinOutPickDAreaVo> listPick = value.stream().filter(s -> TaskPickTypeEnum.PICK.getValue().equals(s.getTaskPickType())).collect(Collectors.toList());
            List<BusinOutPickDAreaVo> listReplenish = value.stream().filter(s -> TaskPickTypeEnum.REPLENISH.getValue().equals(s.getTaskPickType())).collect(Collectors.toList());
            // An area with no rows of a kind reports zero rather than leaving the count unset.
            pdaOutTaskStaticVo.setPickTaskQty(CollectionUtils.isNotEmpty(listPick) ? new BigDecimal(listPick.size()) : BigDecimal.ZERO);
            pdaOutTaskStaticVo.setReplenishQty(CollectionUtils.isNotEmpty(listReplenish) ? new BigDecimal(listReplenish.size()) : BigDecimal.ZERO);
            listVo.add(pdaOutTaskStaticVo);
        });
        return Result.ok().data(listVo);
    }

    /**
     * For each area row from the mapper, counts the WAIT lines in that area and how many of them
     * nobody has claimed yet. This is one extra query per area: five waiting lines with two
     * claimed give wait 5 and init 3.
     */
    @Override
    @DataScopeConsignor(consignorAlias = "b")
    public List<PdaBusinReplenishVo> queryTaskNumberGroupByArea(BusinReplenishQueryBo bo) {
        List<PdaBusinReplenishVo> pdaBusinReplenishVos = baseMapper.queryTaskNumberGroupByArea(bo);

        for (PdaBusinReplenishVo vo : pdaBusinReplenishVos
        ) {
            List<BusinOutPickD> list = list(new LambdaQueryWrapper<BusinOutPickD>().eq(BusinOutPickD::getAreaId, vo.getId()).eq(BusinOutPickD::getLineStatus, LineStatusEnum.WAIT.getValue()));
            vo.setWaitPickNumber(list.size());
            vo.setInitNumber((int) (list.stream().filter(x -> StringUtils.isBlank(x.getPickUser())).count()));
        }
        return pdaBusinReplenishVos;
    }
    // endregion

    // region APP checkOut 查询库存数量

    /**
     * APP第一步调用此接口返回任务数据
     * @param bo
     * @return
     */
    @DataScopeConsignor(branchAlias = "bopd", consignorAlias = "bopd")
    public Result<BusinOutPickDTaskForCheckVo> checkOutPickV2(PickCheckOutBo bo) {
        // First PDA call of the pick flow. Only PIECE, PIECE_WHOLE and WHOLE task types are
        // accepted. Held tasks make it return either the next task to pick or the pick orders that
        // still need containers; without held tasks it returns per-area task counts.
        if (StringUtils.isBlank(bo.getTaskType()) || !(TaskModeEnum.PIECE.getValue().equals(bo.getTaskType()) || TaskModeEnum.PIECE_WHOLE.getValue().equals(bo.getTaskType()) || TaskModeEnum.WHOLE.getValue().equals(bo.getTaskType()))) {
            return Result.err().msg("请求参数异常");
        }
        String userName = SecurityUtils.getUsername();
        // 只查询待拣货的任务
        List<BusinOutPickDTaskVo> businOutPickDTaskVos = baseMapper.checkQueryBusinOutPickDTaskVo("", userName, bo.getTaskType(), SecurityUtils.getCurrentBranchId());
        // 以上返回值为空的情况下，查询此刻的任务统计信息不为空的时候，提示有未拣货的任务
        if (CollectionUtils.isNotEmpty(businOutPickDTaskVos)) { // 存在要处理的单据 需要前端来判断返回的pickType枚举值，区分出执行逻辑
            // 排序
            if(businOutPickDTaskVos.get(0).getPickSortType().equals("0")){
                // The held tasks are re-sorted by pickSortType before one of them is chosen.
                businOutPickDTaskVos = businOutPickDTaskVos.stream().sorted(Comparator.comparing(BusinOutPickD::getPickSortType)).collect(Collectors.toList());
            }else{
                businOutPickDTaskVos = businOutPickDTaskVos.stream().sorted(Comparator.comparing(BusinOutPickD::getPickSortType).reversed()).collect(Collectors.toList());
            }
            // 根据任务单类型返回数据
            if (TaskModeEnum.PIECE.getValue().equals(bo.getTaskType()) || TaskModeEnum.PIECE_WHOLE.getValue().equals(bo.getTaskType())) {
                   // 零散的时候，查询是否关联了周转箱
                List<BusinOutPickDTaskVo> listNoReleate = businOutPickDTaskVos.stream().filter(s -> s.getContainerId() ==  null).collect(Collectors.toList());
                    // When every held task has a container, the client gets TO_DEAL_PICK with the
                    // first task and the containers used by that task's pick group.
                    if(CollectionUtils.isEmpty(listNoReleate) ) {// 关联容器，但是拣货任务未拣货，返回前端处理的json
                        BusinOutPickDTaskForCheckVo businOutPickDTaskForCheckVo = new BusinOutPickDTaskForCheckVo();
                        businOutPickDTaskForCheckVo.setPickType(HttpStatus.TO_DEAL_PICK.getCode());
                        businOutPickDTaskForCheckVo.setBusinOutPickDTaskVo(businOutPickDTaskVos.get(0));
                        LambdaQueryWrapper lqw = new LambdaQueryWrapper<BusinOutPickD>().eq(BusinOutPickD::getPickGroup, businOutPickDTaskVos.get(0).getPickGroup());
                        List<BusinOutPickD> businOutPickDs = list(lqw);
                        // 根据任务查询关联的容器编号
                        if (CollectionUtils.isNotEmpty(businOutPickDs)) {
                            // Distinct container ids of the group are loaded in one call and
                            // mapped to views.
                            List<Long> list = businOutPickDs.stream().map(s -> s.getContainerId()).distinct().collect(Collectors.toList());
                            List<BaseContainer> baseContainers = iBaseContainerService.listByIds(list);
                            List<BaseContainerAndPickQtyVo> baseContainerAndPickQtyVos = BeanMapperUtils.mapList(baseContainers, BaseContainerAndPickQtyVo.class);
                            for (BaseContainerAndPickQtyVo baseContainerAndPickQtyVo : baseContainerAndPickQtyVos) {
                                // Only the container of the first task gets a pick qty, taken from
                                // that task; the other containers carry none.
                                if (businOutPickDTaskVos.get(0).getContainerId().equals(baseContainerAndPickQtyVo.getId())) {
                                    baseContainerAndPickQtyVo.setPickQty(businOutPickDTaskVos.get(0).getPickQty());
                                }
                            }
                            businOutPickDTaskForCheckVo.setContainrList(baseContainerAndPickQtyVos);
                        }
                        return Result.ok().data(businOutPickDTaskForCheckVo);
                    } else { //不存在关联容器，处理返回前端让其关联容器
                        // When any held task lacks a container, the client gets
                        // TO_DEAL_RELEATE_CONTAINER so it can bind containers first.
                        BusinOutPickDTaskForCheckVo businOutPickDTaskForCheckVo = new BusinOutPickDTaskForCheckVo();
                        // 查询到结果，返回前端进行处理
                        businOutPickDTaskForCheckVo.setPickType(HttpStatus.TO_DEAL_RELEATE_CONTAINER.getCode());

                        Map<String, List<BusinOutPickDTaskVo>> map = businOutPickDTaskVos.stream().collect(Collectors.groupingBy(BusinOutPickD::getPickOrderId));
                        List<PickTaskAndContainerVo> list = new ArrayList<>();
                        // 获取pickorderId 和 规格 需要的周转箱个数
                        map.forEach((k,v) ->{
                                // For each pick order, the needed count is its number of distinct
                                // goods: a pick order with goods A, A and B needs 2.
                                PickTaskAndContainerVo pickTaskAndContainerVo = new PickTaskAndContainerVo();
                                pickTaskAndContainerVo.setPickOrderId(k);
                                // 需要的周转箱个数 查询符合要求的周转箱信息 规格就是数量
                           pickTaskAndContainerVo.setSpecificationsQty( new BigDecimal(v.stream().map(s -> s.getGoodId()).distinct().count()));
                            list.add(pickTaskAndContainerVo);
                        });

                        businOutPickDTaskForCheckVo.setTaskAndContainerList(list);
                        return Result.ok().data(businOutPickDTaskForCheckVo);
                    }
                } else if(TaskModeEnum.WHOLE.getValue().equals(bo.getTaskType())) {
                    // Whole-case tasks go straight to picking, so no container check is made here.
                    BusinOutPickDTaskForCheckVo businOutPickDTaskForCheckVo = new BusinOutPickDTaskForCheckVo();
                    businOutPickDTaskForCheckVo.setPickType(HttpStatus.TO_DEAL_PICK.getCode());
                    // 如果扫码的话按照扫码获得任务
                    if(StringUtils.isNotBlank(bo.getBarCode())){
                        // With a scanned barcode, the task whose id equals the barcode's upper
                        // line id is chosen. If none matches, no task is set in the response.
                        LambdaQueryWrapper lqw = new LambdaQueryWrapper<BusinOutBarcode>()
                                .eq(BusinOutBarcode::getBarcodeCode, bo.getBarCode());
                       BusinOutBarcode businOutBarcode = businOutBarcodeService.getOne(lqw);
                        businOutPickDTaskVos.forEach(s -> {
                                if(s.getId().equals(businOutBarcode.getUpperLineId())){
                                    businOutPickDTaskForCheckVo.setBusinOutPickDTaskVo(s);
                                }
                        });
                    } else { // 没有扫码按照正常数据
                        businOutPickDTaskForCheckVo.setBusinOutPickDTaskVo(businOutPickDTaskVos.get(0));
                    }
                    return Result.ok().data(businOutPickDTaskForCheckVo);
                }


        }
        // With no held tasks, area statistics are returned with the SUCCESS pick type; an empty
        // list adds a no-tasks message.
        PdaOutTaskBo pdaOutTaskBo = BeanUtil.toBean(bo, PdaOutTaskBo.class);
        pdaOutTaskBo.setUserId(SecurityUtils.getUserId());
        Result<List<PdaOutTaskStaticVo>> result = queryTaskStatic(pdaOutTaskBo);
        if (!Result.isOk(result)) {
            return Result.err().msg(result.getMsg());
        }
        BusinOutPickDTaskForCheckVo businOutPickDTaskForCheckVo = new BusinOutPickDTaskForCheckVo();
        businOutPickDTaskForCheckVo.setPickType(HttpStatus.SUCCESS.getCode());
        businOutPickDTaskForCheckVo.setTaskStaticList(result.getData());
        // 以上数据为空的时候，返回任务数量统计列表
        if (CollectionUtils.isEmpty(result.getData())) {
            return Result.ok().data(businOutPickDTaskForCheckVo).msg("暂时没有拣货任务！");
        }
        // 返回任务数量统计列表
        businOutPickDTaskForCheckVo.setTaskStaticList(result.getData());
        return Result.ok().data(businOutPickDTaskForCheckVo);
    }
    /**
     * Simpler first PDA call, filtered by the request tunnel. Held tasks are always sorted
     * ascending by pickSortType and returned as TO_DEAL_PICK with no container checks. Without
     * held tasks the area statistics are returned as in checkOutPickV2.
     */
    @Override
    @DataScopeConsignor(branchAlias = "bopd", consignorAlias = "bopd")
    public Result<BusinOutPickDTaskForCheckVo> checkOutPick(PickCheckOutBo bo) {
        if (StringUtils.isBlank(bo.getTaskType()) || !(TaskModeEnum.PIECE.getValue().equals(bo.getTaskType()) || TaskModeEnum.PIECE_WHOLE.getValue().equals(bo.getTaskType()) || TaskModeEnum.WHOLE.getValue().equals(bo.getTaskType()))) {
            return Result.err().msg("请求参数异常");
        }
        String userName = SecurityUtils.getUsername();
        // 只查询待拣货的任务
        List<BusinOutPickDTaskVo> businOutPickDTaskVos = baseMapper.checkQueryBusinOutPickDTaskVo(bo.getTunnel(), userName, bo.getTaskType(), SecurityUtils.getCurrentBranchId());
        // 以上返回值为空的情况下，查询此刻的任务统计信息不为空的时候，提示有未拣货的任务
        if (CollectionUtils.isNotEmpty(businOutPickDTaskVos)) { // 存在要处理的单据 需要前端来判断返回的pickType枚举值，区分出执行逻辑

            // 排序
            businOutPickDTaskVos = businOutPickDTaskVos.stream().sorted(Comparator.comparing(BusinOutPickD::getPickSortType)).collect(Collectors.toList());

            BusinOutPickDTaskForCheckVo businOutPickDTaskForCheckVo = new BusinOutPickDTaskForCheckVo();
            // 存在任务了，返回前端处理的枚举
            businOutPickDTaskForCheckVo.setPickType(HttpStatus.TO_DEAL_PICK.getCode());

            // 如果扫码的话按照扫码获得任务
            if(StringUtils.isNotBlank(bo.getBarCode())){
                // Scanned barcodes choose the task the same way as in checkOutPickV2.
                LambdaQueryWrapper lqw = new LambdaQueryWrapper<BusinOutBarcode>()
                        .eq(BusinOutBarcode::getBarcodeCode, bo.getBarCode());
                BusinOutBarcode businOutBarcode = businOutBarcodeService.getOne(lqw);
                businOutPickDTaskVos.forEach(s -> {
                    if(s.getId().equals(businOutBarcode.getUpperLineId())){
                        businOutPickDTaskForCheckVo.setBusinOutPickDTaskVo(s);
                    }
                });
            } else { // 没有扫码按照正常数据
              businOutPickDTaskForCheckVo.setBusinOutPickDTaskVo(businOutPickDTaskVos.get(0));
            }
            return Result.ok().data(businOutPickDTaskForCheckVo);
        } else {
            PdaOutTaskBo pdaOutTaskBo = BeanUtil.toBean(bo,PdaOutTaskBo.class);
            pdaOutTaskBo.setUserId(SecurityUtils.getUserId());
            Result<List<PdaOutTaskStaticVo>> result = queryTaskStatic(pdaOutTaskBo);
            if (!Result.isOk(result)) {
                return Result.err().msg(result.getMsg());
            }
            BusinOutPickDTaskForCheckVo businOutPickDTaskForCheckVo = new BusinOutPickDTaskForCheckVo();
            businOutPickDTaskForCheckVo.setPickType(HttpStatus.SUCCESS.getCode());
            businOutPickDTaskForCheckVo.setTaskStaticList(result.getData());
            // 以上数据为空的时候，返回任务数量统计列表
            if (CollectionUtils.isEmpty(result.getData())) {
                return Result.ok().data(businOutPickDTaskForCheckVo).msg("暂时没有拣货任务！");
            }
            // 返回任务数量统计列表
            businOutPickDTaskForCheckVo.setTaskStaticList(result.getData());
            return Result.ok().data(businOutPickDTaskForCheckVo);
        }
    }
    // endregion

    // region 依据任务单据编号来返回复核台编号 第二步

    /**
     * 返回复核任务单据及复核台编号给用户进行复核
     *
     * @param bo
     * @return
     */
    @Override
    public Result<List<PdaContainerAndCheckPlatFormVo>> pdaCheckPlatformBo(CheckPlatformBo bo) {
        // Second PDA step: for a pick group, returns the container code and check platform code of
        // each line, so the picker knows where to take each container.
        List<PdaContainerAndCheckPlatFormVo> list = new ArrayList<>();
        // 查询此刻分配好的任务的
        if (bo.getPickGroup() != null && !"0".equals(bo.getPickGroup())) {
            // The request must name a pick group; every line sharing it is loaded.
            LambdaQueryWrapper lqw = new LambdaQueryWrapper<BusinOutPickD>()
                    .eq(BusinOutPickD::getPickGroup, bo.getPickGroup());
            List<BusinOutPickD> businOutPickDs = list(lqw);
            // 此刻不存在处理的任务数据 返回前端进行处理
            if (CollectionUtils.isEmpty(businOutPickDs)) {
                return Result.err().msg("任务数据异常，请询问管理员！");
            } else {
                // 检查任务是否满足条件
                List<BusinOutPickD> checkTasks = businOutPickDs.stream().filter(s -> s.getCheckPlatformId() == null || !LineStatusEnum.FINISH.getValue().equals(s.getLineStatus())).collect(Collectors.toList());
                // Every line of the group must already have a check platform and be FINISH; a
                // single line that fails blocks the whole answer.
                if (CollectionUtils.isNotEmpty(checkTasks)) {
                    return Result.err().msg("任务数据异常，请询问管理员！");
                }
                // A missing container or check platform on any line also fails the whole request.
                for (BusinOutPickD businOutPickD : businOutPickDs) {
                    BaseContainer baseContainer = iBaseContainerService.getById(businOutPickD.getContainerId());
                    if (baseContainer == null) {
                        return Result.err().msg("容器数据异常，请询问管理员！");
                    }
                    BaseCheckPlatform baseCheckPlatform = iBaseCheckPlatformService.getById(businOutPickD.getCheckPlatformId());
                    if (baseCheckPlatform == null) {
                        return Result.err().msg("复核台数据异常，请询问管理员！");
                    }

                    PdaContainerAndCheckPlatFormVo pdaContainerAndCheckPlatFormVo = new PdaContainerAndCheckPlatFormVo();
                    pdaContainerAndCheckPlatFormVo.setContainerCode(baseContainer.getContainerCode());
                    pdaContainerAndCheckPlatFormVo.setCheckCode(baseCheckPlatform.getCheckCode());
                    list.add(pdaContainerAndCheckPlatFormVo);
                }
            }
        } else {
            return Result.err().msg("参数异常，请询问管理员！");
        }
        list = list.stream().distinct().collect(Collectors.toList());
        return Result.ok().data(list);
    }
    // endregion

    // region 拣货任务冲红
    @Override
    public Result<Boolean> pdaPickTaskRed(PdaBusinOutPickDRedBo bo) {
        // Reverses part of a claimed, unfinished PICK line from the PDA. It lowers the line's pick
        // qty to the actual amount, and adds the difference to qty as red quantity on the line and
        // its outbound detail line. The line's barcode gets the actual qty split into cases and
        // pieces, and stock is adjusted before the three rows are saved.
        List<BusinOutPickD> pickDS = new ArrayList<>();
        BusinOutPickD businOutPickD = getById(bo.getId());
        if(businOutPickD == null){
            return Result.err().msg("请求参数异常！");
        }
        // Only PICK lines can be reversed here; a replenish line is rejected.
        if(!TaskPickTypeEnum.PICK.getValue().equals(businOutPickD.getTaskPickType())){
            return Result.err().msg("必须为拣货冲红！");
        }
        if(LineStatusEnum.FINISH.getValue().equals(businOutPickD.getLineStatus())){
            return Result.err().msg("拣货已经完成无法冲红！");
        }
        if(StrUtil.isBlank(businOutPickD.getPickUser())){
            return Result.err().msg("未被索取,暂时无法冲红！");
        }
        BaseGoods goods = iBaseGoodsService.getById(businOutPickD.getGoodId());
        // For whole-case tasks the request quantity is read as a case count and converted to
        // units; for other task types it is taken as units directly.
        BigDecimal actualQty = TaskModeEnum.WHOLE.getValue().equals(businOutPickD.getTaskType()) ? bo.getQty().multiply(goods.getPackageQty()) : bo.getQty();
        // The actual quantity may not exceed what the line currently records as picked.
        if (actualQty.compareTo(businOutPickD.getPickQty()) > 0) {
            return Result.err().msg("实际数量异常，暂时无法冲红！");
        }

        // 处理扣减出库订单明细数量
        BusinOutOrderD businOutOrderD = businOutOrderDService.getByOrderNoAndLineId(businOutPickD.getUpperOrderNo(), String.valueOf(businOutPickD.getUpperLineId()));
        // The outbound detail line is found by upper order number and upper line id, with the line
        // id passed as text.
        if (businOutOrderD == null) {
            return Result.err().msg("获取原订单数据失败，暂时无法冲红！");
        }
        // 处理扣减拣货条码实际拣货量
        BusinOutBarcode businOutBarcode = businOutBarcodeService.getOne(new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getOrderNo, businOutPickD.getOrderNo())
                .eq(BusinOutBarcode::getUpperLineId, businOutPickD.getId()).last("limit 1"));
        // The first barcode of this order and line is used (limit 1).
        if (businOutBarcode == null) {
            return Result.err().msg("获取拣货条码数据失败，暂时无法冲红！");
        }
        // 数据处理
        BigDecimal[] bigDecimals = actualQty.divideAndRemainder(goods.getPackageQty());
        // Red grows by ordered qty minus actual qty; pick qty is not used here. For example,
        // package qty 12, qty 36 and actual 29 split into 2 cases and 5 pieces on the barcode and
        // add 7 to red.
        BigDecimal redQty = businOutPickD.getQty().subtract(actualQty);

        businOutPickD.setPickQty(actualQty);
        businOutPickD.setRedQty(businOutPickD.getRedQty().add(redQty));

        businOutOrderD.setRedQty(businOutOrderD.getRedQty().add(redQty));
        businOutOrderD.setRemark("PDA冲红");

        businOutBarcode.setActualQty(actualQty);
        businOutBarcode.setActualCaseQty(bigDecimals[0]);
        businOutBarcode.setActualPieceQty(bigDecimals[1]);
        businOutBarcode.setRemark("PDA冲红");

        // When the accumulated red equals the ordered qty, so nothing is left to pick, the line
        // and its barcode become FINISH.
        if(businOutPickD.getQty().compareTo(businOutPickD.getRedQty())==0){
            businOutPickD.setLineStatus(LineStatusEnum.FINISH.getValue());
            businOutBarcode.setLineStatus(BarCodeStatusEnum.FINISH.getValue());
        }
        pickDS.add(businOutPickD);
        // Stock is adjusted from the updated line before the line, outbound detail line and
        // barcode are saved.
        stockLotService.actualOutStockByPickDV3(pickDS);

        updateById(businOutPickD);
        businOutOrderDService.updateById(businOutOrderD);
        businOutBarcodeService.updateById(businOutBarcode);

        return Result.ok().msg("冲红完成，请直接调用checkOutPick重新进入拣货界面！");

    }
    //endregion

    // 登录校验并确认用户的拣货冲红权限
    @Override
    public AjaxResult loginConfirm(LoginBody loginBody) {
        // Logs in with the supplied credentials in the current branch, then requires a
        // special-permission record of business type "1" for that user. Without one a
        // ServiceException is thrown whose message names the outbound pick reversal right.
        loginBody.setBranchId(SecurityUtils.getCurrentBranchId());
        loginService.login(loginBody.getUsername(), loginBody.getPassword(), loginBody.getCode(),
                loginBody.getUuid(),loginBody.getBranchId(),true);
        BusinSpecialQueryListBo businSpecialQueryListBo = new BusinSpecialQueryListBo();
        businSpecialQueryListBo.setUserMsg(loginBody.getUsername());
        List<BusinSpecialVo> list = iBusinSpecialService.queryBusinSpecialListByUser(businSpecialQueryListBo);
        // Only records whose business type equals "1" count.
        list = list.stream().filter(s -> s.getBusinessType().equals("1")).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(list)){
            throw new ServiceException("您没有出库拣货冲红权限！");
        }

        return AjaxResult.success();
    }


    /**
     * Claims combined tasks via getTaskVoV2. For each task's pick order it walks the business
     * orders under it and claims every detail line of each order: pick group, user, start time and
     * DOING. It then moves each outbound header to RWYSQ.
     */
    @Override
    public Result<List<BusinOutPickDTaskVo>> pickCasePieceTaskV2(PickCasePieceTaskV2Bo bo) throws Exception {
            SysUser sysUser = sysUserService.selectUserById(bo.getUserId());
            if (sysUser == null) {
                return Result.err().msg("用户不存在");
            }
            bo.setTaskType(TaskModeEnum.PIECE_WHOLE.getValue());
            bo.setBranchId(SecurityUtils.getCurrentBranchId());
            // 查询此刻待拣货的任务
            List<BusinOutPickDTaskVo> businOutPickDTaskVos = baseMapper.checkQueryBusinOutPickDTaskVoV2(sysUser.getUserName(),bo);
            // Held tasks found by the V2 query are returned with CONFIRM instead of a new claim.
            if (businOutPickDTaskVos.size() > 0) {
                Result<List<BusinOutPickDTaskVo>> result = new Result<>();
                result.setCode(HttpStatus.CONFIRM.getCode());
                result.setData(businOutPickDTaskVos);
                return result;
            }
            // 获取可拣货任务
            Result<List<BusinOutPickDTaskVo>> taskVo = getTaskVoV2(bo.getUserId(), sysUser.getUserName(), bo.getPickOrderId(), TaskModeEnum.PIECE_WHOLE.getValue(),bo);
            if (!Result.isOk(taskVo)) {
                log.error("getTaskVo = {}", taskVo);
                return taskVo;
            }
            List<BusinOutPickDTaskVo> list = new ArrayList<>();
            List<BusinOutPickDTaskVo> newPickDTaskVos = taskVo.getData();
            if (CollectionUtils.isEmpty(newPickDTaskVos)) {
                return Result.ok().data(newPickDTaskVos);
            }
            list = newPickDTaskVos;

            for (BusinOutPickDTaskVo dTaskVo : list) {
                // The pick group is always the first task's id, so all orders claimed in this call
                // share one group.
                Long pickGroup = list.get(0).getId();
                // 获取子单据数据
                Result<List<ListByPickOrderIdVo>> listResult = listByPickOrderId(dTaskVo.getPickOrderId());
                List<ListByPickOrderIdVo> data = listResult.getData();
                for (ListByPickOrderIdVo datum : data) {
                    // Detail lines are read per business order and stamped with one start time
                    // each.
                    List<BusinOutPickDDetailVo> outPickDList = getListByOrderNo(datum.getOrderNo()).getData();
                    List<BusinOutPickD> updates = new ArrayList<>();
                    outPickDList.forEach(s -> {
                        s.setPickGroup(pickGroup).setPickUser(sysUser.getUserName()).setPickTimeStart(new Date()).setLineStatus(LineStatusEnum.DOING.getValue());
                        BusinOutPickD businOutPickD = new BusinOutPickD();
                        org.springframework.beans.BeanUtils.copyProperties(s, businOutPickD);
                        updates.add(businOutPickD);
                    });
                    // One batch update per business order, so orders are claimed one after another
                    // inside the loop.
                    updateBatchById(updates);

                    StatusChangeVo statusChangeVo = new StatusChangeVo();

                    // 任务已索取
                    statusChangeVo.setOrdersState(OutOrderStatusEnum.RWYSQ.getValue());
                    statusChangeVo.setOrdersNumber(dTaskVo.getOrderNo());
                    // The outbound header is moved to RWYSQ by order number, and the status it
                    // reports back is copied onto the task view.
                    BusinOutOrderS businOutOrderS = businOutOrderSService.updateStatusByOrderNo(datum.getOrderNo(), OutOrderStatusEnum.RWYSQ.getValue());
                    dTaskVo.setOrderStatus(businOutOrderS.getOrderStatus());
                }
            }
            return Result.ok().data(list);
    }

    // 根据拣货单号获取关联的业务单号和数量
    @Override
    public Result<List<ListByPickOrderIdVo>> listByPickOrderId(String pickOrderId) {
        // Passes the mapper's rows of business order numbers and quantities under the pick order
        // id straight through.
        return Result.ok().data(baseMapper.listByPickOrderId(pickOrderId));
    }

    /**
     * Prints the express certificate PDF of the line's outbound order on the printer named by the
     * printer config. Any exception during download or printing is printed and reported as a
     * failed print instead of being thrown.
     */
    @Override
    public Result<Boolean> printPdf(Long id) {
        BusinOutPickD byId = getById(id);

        BusinOutOrderS byOrder = businOutOrderSService.getByOrder(byId.getOrderNo());

        String expressCertPath = byOrder.getExpressCertPath();
        try {
            printPdf(expressCertPath, printerConfig.getDddy());
        } catch (Exception e) {
            e.printStackTrace();
            return Result.err("打印失败");
        }
        return Result.ok().msg("打印成功");
    }

    @Override
    public Result<List<BusinOutPickDDetailVo>> getListByOrderNo(String orderNo) {
        // Each detail row gets its location name through one location lookup per row.
        List<BusinOutPickDDetailVo> list = baseMapper.getListByOrderNo(orderNo);
        for (BusinOutPickDDetailVo vo : list) {
            vo.setLocationName(baseLocationService.getById(vo.getLocationId()).getLocationName());
        }
        return Result.ok().data(list);
    }

    @Override
    public Result<Boolean> updateTagsState(DpsInterfacebo dpsInterfacebo) {
        // 按单号回写实际拣货量
        UpdateWrapper<BusinOutPickD> wrapper = new UpdateWrapper<>();
        wrapper.eq("order_no",dpsInterfacebo.getProofId());
        wrapper.set("pick_qty",dpsInterfacebo.getRealQuantity());
        boolean update = this.update(wrapper);
        return Result.ok().data(update);
    }

    @Override
    public List<SelectOutPickTask> selectOutboundTask(SelectOutPickTaskBo bo) {
        List<SelectOutPickTask> selectOutPickTasks = this.baseMapper.selectOutboundTask(bo);
        for (SelectOutPickTask selectOutPickTask : selectOutPickTasks) {
            if (LineStatusEnum.WAIT.getValue().equals(selectOutPickTask.getLineStatus())) {
                selectOutPickTask.setLineStatus(LineStatusEnum.WAIT.getDesc());
            } else if (LineStatusEnum.DOING.getValue().equals(selectOutPickTask.getLineStatus())) {
                selectOutPickTask.setLineStatus(LineStatusEnum.DOING.getDesc());
            } else if (LineStatusEnum.FINISH.getValue().equals(selectOutPickTask.getLineStatus())) {
                selectOutPickTask.setLineStatus(LineStatusEnum.FINISH.getDesc());
            }
        }
        return selectOutPickTasks;
    }

    @Override
    public Result<List<BusinOutPickDTaskVo>> getContainerOrOrderNo(PickCaseTaskBo bo) {
        String msg = "";
        // A blank value is only logged; the query still runs with it.
        if(StringUtils.isBlank(bo.getOrderNo()) || bo.getOrderNo().length()==0){
             msg = "未输入容器号或者任务号，查询当前可拣货平库任务！";
            log.info(msg);
        }
        // Lines are matched by the given container or task number and the request id; no match is
        // an error naming the input.
        List<BusinOutPickDTaskVo> containerOrOrderNo = baseMapper.getContainerOrOrderNo(bo.getOrderNo(),bo.getId());
        if(containerOrOrderNo.size()<=0){
            return Result.err("当前" + bo.getOrderNo() + "没有任务");
        }
        List<BusinOutPickD> updates = new ArrayList<>();
        for (BusinOutPickDTaskVo businOutPickDTaskVo :  containerOrOrderNo) {
            BusinOutPickD busin = new BusinOutPickD();
            Date date = new Date();
            businOutPickDTaskVo.setPickTimeStart(date);
                // 生成单据
                String pickCode = getPickCode(SecurityUtils.getCurrentBranchId());
                // A new SQD ask id is drawn per line, unlike setValue, which shares one per claim.
                businOutPickDTaskVo.setPickAskId(pickCode);

            // 更新索取时间、结束时间、索取人，分组字段同id
            businOutPickDTaskVo.setPickTimeEnd(new Date());
            // Claiming here also sets the end time and makes each line its own pick group, using
            // its own id.
            businOutPickDTaskVo.setPickUser(SecurityUtils.getUsername());
            businOutPickDTaskVo.setPickGroup(businOutPickDTaskVo.getId());
            org.springframework.beans.BeanUtils.copyProperties(businOutPickDTaskVo, busin);

            updates.add(busin);
        }
        updateBatchById(updates);

        // Only the first matched task is returned, tagged with pickType 800.
        return Result.ok().data(containerOrOrderNo.get(0).setPickType(800));
    }

    /**
     * Confirms one line found by container or task number, with case and piece counts and no
     * task-type check. It promotes status through the outbound and pick hierarchy and writes
     * interface-out rows once all lines of the outbound line are JHQR. For LTK locations it calls
     * the return-of-goods endpoint, and it applies the same auto-check switches as
     * pdaPickCasePieceTaskConfirm.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> pdaPickContainerOrOrderNoTask(PdaPickCasePieceTaskConfirmBo bo) {
        Date date = new Date();
        BusinOutPickD outPickD = getById(bo.getId());
        if (outPickD == null) {
            return Result.err().msg( "任务不存在");
        }
        BaseLocation baseLocation = iBaseLocationService.getById(outPickD.getLocationId());
        if (baseLocation == null) {
            return Result.err().msg( "货位异常");
        }
        if (!outPickD.getLineStatus().equals(LineStatusEnum.WAIT.getValue())) {
            return Result.err().msg("任务已经拣货了");
        }
        if (StringUtils.isBlank(outPickD.getPickUser())) {
            return Result.err().msg("任务还未索取");
        }

        // Piece and case counts are each capped by the line's own piece and case quantities.
        if (bo.getPickPieceQty().compareTo(outPickD.getPieceQty()) > 0) {
            return Result.err().msg("任务实际零散数量不能超过订单数量");
        }
        if(bo.getPickCaseQty().compareTo(outPickD.getCaseQty())>0){
            return Result.err().msg("任务实际整件数量不能超过订单数量");
        }
        BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getId, outPickD.getGoodId()));
        // 拣货量 = 拣货件数 * 包装数量 + 拣货散数 - 冲红量
        BigDecimal pickQty = bo.getPickCaseQty().multiply(baseGoods.getPackageQty()).add(bo.getPickPieceQty()).subtract(outPickD.getRedQty());
        log.info("pickQty===============>" + pickQty);
        // Example: 2 cases of 12 plus 5 pieces with red qty 3 give pick qty 26.
        outPickD.setPickQty(pickQty);
        if (TaskPickTypeEnum.REPLENISH.getValue().equals(outPickD.getTaskPickType())) {
            outPickD.setLineStatus(LineStatusEnum.DOING.getValue());
        } else {
            outPickD.setLineStatus(LineStatusEnum.FINISH.getValue());
        }
        outPickD.setPickTimeEnd(date);
        updateById(outPickD);

        // 更新出库单状态
        BusinOutOrderD businOutOrderD = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getId, outPickD.getUpperLineId()).eq(BusinOutOrderD::getOrderNo, outPickD.getUpperOrderNo()));
        BusinOutOrderS businOutOrderS = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getId, businOutOrderD.getSId()));

        BusinOutPickD busin = new BusinOutPickD();
        busin.setId(outPickD.getId());
        busin.setExtend1(businOutOrderD.getExtend1());
        busin.setExtend2(businOutOrderD.getExtend2());
        // As in pdaPickCasePieceTaskConfirm, the second write copies the outbound line's extend
        // fields and sets FINISH.
        busin.setLineStatus(LineStatusEnum.FINISH.getValue());

        businOutPickDService.updateById(busin);
        // 出库从表
        BusinOutOrderD businOutOrderD2 = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getId, outPickD.getUpperLineId()));
        businOutOrderD2.setLineStatus(OutOrderStatusEnum.JHQR.getValue());
        businOutOrderDService.updateById(businOutOrderD2);

        // 出库主表
        BusinOutOrderS businOutOrderS1 = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>()
                .eq(BusinOutOrderS::getId, businOutOrderD2.getSId()));
        List<BusinOutOrderD> businOutOrderd = businOutOrderDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getSId, businOutOrderS1.getId()));
        boolean flag = true;
        for (int i = 0; i < businOutOrderd.size(); i++) {
            if (!OutOrderStatusEnum.JHQR.getValue().equals(businOutOrderd.get(i).getLineStatus())) {
                flag = false;
                break;
            }
        }
        if (flag) {
            businOutOrderS1.setOrderStatus(OutOrderStatusEnum.JHQR.getValue());
            businOutOrderSService.updateById(businOutOrderS1);
        }

        //拣货主表
        List<BusinOutPickD> businOutPickDS = businOutPickDService.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutPickD>()
                .eq(BusinOutPickD::getUpperLineId, businOutOrderD2.getId()).eq(BusinOutPickD::getUpperOrderNo, businOutOrderD2.getOrderNo()));
        boolean flag1 = true;
        for (int i = 0; i < businOutPickDS.size(); i++) {
            if (!OutOrderStatusEnum.JHQR.getValue().equals(businOutPickDS.get(i).getLineStatus())) {
                flag1 = false;
                break;
            }
        }
        if (flag1) {
            // Each pick line of the outbound line is copied field by field into an interface-out
            // row before the pick header is closed.
            List<InterfaceOutD> interfaceOutDS = new ArrayList<>();
            for (BusinOutPickD businOutPickD: businOutPickDS) {
                InterfaceOutD interfaceOutD = new InterfaceOutD();
                BeanUtil.copyProperties(businOutPickD,interfaceOutD);
                interfaceOutDS.add(interfaceOutD);
            }
            iInterfaceOutDService.saveBatch(interfaceOutDS);
            BusinOutPickS busin1 = businOutPickSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutPickS>()
                    .eq(BusinOutPickS::getOrderNo, businOutPickDS.get(0).getOrderNo()));
            busin1.setOrderStatus(LineStatusEnum.FINISH.getValue());
            busin1.setCreateBy(SecurityUtils.getUsername());
            busin1.setCreateTime(new Date());
            busin1.setUpdateBy(SecurityUtils.getUsername());
            busin1.setUpdateTime(new Date());
            businOutPickSService.updateById(busin1);
        }

        iStockLotService.removeUselessStockLot();
        // 出库货位为LTK类型时，调用回库接口

        if(baseLocation.getStorageType().equals(StorageType.LTK.getValue().longValue())){
            // For locations whose storage type is LTK, the picked count, container code, goods
            // number, WCS line id, batch number and user are posted to the RETURNOFGOODS endpoint.
            PickConfirmReq pickConfirmReq = new PickConfirmReq();
            pickConfirmReq.setPickCount(outPickD.getPickQty().longValue());
            BaseContainer baseContainer = baseContainerService.getById(outPickD.getContainerId());
            pickConfirmReq.setBoxId(baseContainer.getContainerCode());
            pickConfirmReq.setProductCode(baseGoods.getGoodNo());
            pickConfirmReq.setOutTaskId(outPickD.getWcsLineId());
            SysBatch sysBatch = iSysBatchService.getById(outPickD.getBatchId());
            pickConfirmReq.setLotno(sysBatch.getBatchNo());
            pickConfirmReq.setPickUserName(SecurityUtils.getUsername());

            JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RETURNOFGOODS.getPath(), JSONObject.toJSONString(pickConfirmReq));
            // A reply code other than 200 throws a RuntimeException with the reply message, which
            // rolls back this transaction, including every status change made above.
            if (!jsonObject.get("code").equals(200)) {
                throw new RuntimeException(jsonObject.get("msg").toString());
            }
            log.info("出库拣货====================>" + jsonObject);
        }

        // 查询复核方式和是否自动索取
        Integer requestCount = sysDictDataService.selectDictValue("is_auto_request","复核自动索取");
        Integer reviewCount = sysDictDataService.selectDictValue("is_auto_review" , "自动复核");
        // Auto-claim and auto-confirm of the check task follow the same dictionary switches as in
        // pdaPickCasePieceTaskConfirm.
        if (requestCount.intValue() == 1 ) {
            if(reviewCount.intValue() == 0){
                autoRequest(outPickD);
            }else if (reviewCount.intValue() == 1) {
                BusinOutBarcode businOutBarcode = autoRequest(outPickD);

                List<OutCheckConfirmBo> outCheckConfirmBos = new ArrayList<>();
                OutCheckConfirmBo outCheckConfirmBo = new OutCheckConfirmBo();
                outCheckConfirmBo.setOutCheckId(businOutBarcode.getId());
                outCheckConfirmBos.add(outCheckConfirmBo);
                businOutBarcodeService.outCheckConfirm(outCheckConfirmBos,true);
            }
        }
        return Result.ok().msg("拣货成功");
    }

    /**
     * Finds the barcode whose upper order number and upper line id equal the pick line's order
     * number and id. It claims that barcode's check task for the current user and returns the
     * barcode so the caller can confirm the check at once.
     */
    public BusinOutBarcode autoRequest(BusinOutPickD outPickD) {
        List<BusinOutPickOutCheckBo> bos = new ArrayList<>();
        BusinOutPickOutCheckBo businOutPickOutCheckBo = new BusinOutPickOutCheckBo();
        BusinOutBarcode businOutBarcode = businOutBarcodeService.getOne(new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getUpperOrderNo,outPickD.getOrderNo())
                .eq(BusinOutBarcode::getUpperLineId,outPickD.getId()));
        businOutPickOutCheckBo.setOutCheckId(businOutBarcode.getId());
        businOutPickOutCheckBo.setUserId(SecurityUtils.getUserId());
        bos.add(businOutPickOutCheckBo);
        businOutBarcodeService.toPickOutTask(bos);

        return businOutBarcode;
    }



    /**
     * Selects the first print service whose toString contains printerName. This is a substring
     * test, so a short name can match a longer printer name. It throws when no service matches.
     */
    public static PrinterJob getPrintServiceByName(String printerName) throws Exception {
        String psName;
        PrinterJob job = PrinterJob.getPrinterJob();
        boolean flag = false;
        PrintService[] services = PrinterJob.lookupPrintServices();
        for (PrintService ps : services) {
            psName = ps.toString();
            if (psName.contains(printerName)) {
                flag = true;
                job.setPrintService(ps);
                break;
            }
        }
        if (!flag) {
            throw new RuntimeException("打印失败，未找到名称为" + printerName + "的打印机，请检查。");
        }
        return job;
    }

    /**
     * 设置打印pdf的页面样式
     *
     * @param document
     * @param job
     */
    public static void setPageStyle(PDDocument document, PrinterJob job) {
        // The first pageable is replaced below by the Book, which carries the custom paper.
        job.setPageable(new PDFPageable(document));
        //设置打印纸张大小和打印样式
        Paper paper = new Paper();
        // The paper is 416 by 397 units of 1/72 inch with a 1-unit offset; pages print at actual
        // size without scaling.
        double width = 416;
        double height = 397;
        paper.setSize(width, height);
        paper.setImageableArea(1, 1, width - 1, height - 1);
        PageFormat pageFormat = new PageFormat();
        pageFormat.setPaper(paper);
        Book book = new Book();
        // The book holds one page entry, so only the document's first page is printed.
        book.append(new PDFPrintable(document, Scaling.ACTUAL_SIZE), pageFormat, 1);
        job.setPageable(book);
    }

    /**
     * 打印pdf文件，直接调用，传入pdf的地址和打印机名称即可
     *
     * @param pdfPath     pdf文件地址
     * @param printerName 打印机名称
     * @throws Exception
     */
    public static void printPdf(String pdfPath, String printerName) throws Exception {
        // 下载pdf地址
        URL url = new URL(pdfPath);
        // 打开链接
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Downloads the PDF from the given URL, saves it under its last path segment, then loads
        // and prints it; the document is closed by try-with-resources even when printing fails.
        DataInputStream in = new DataInputStream(conn.getInputStream());
        // A null local path means the save failed, and printing stops with an exception.
        String address = saveToLocal(in, pdfPath.substring(pdfPath.lastIndexOf("/") + 1));
        if (address == null) {
            throw new RuntimeException("本地存储失败");
        }
        // 加载pdf文件
        File file = new File(address);
        try (PDDocument document = PDDocument.load(file)) {

            PrinterJob job = getPrintServiceByName(printerName);
            setPageStyle(document, job);
            // 打印
            job.print();
        }

    }

    /**
     * 保存文件到本地服务器
     *
     * @param inputStream 输入流
     * @param fileName    保存该文件使用的名称
     * @return 保存后的完整文件路径
     */
    public static String saveToLocal(InputStream inputStream, String fileName) {
        // Copies the stream into a fixed local directory, creating it when missing, under the
        // given file name, and returns the full path. Exceptions are printed and not thrown.
        String localAddress = null;
        OutputStream os = null;
        try {
            String path = "D:\\wmsPrint\\";
            // 1K的数据缓冲
            byte[] bs = new byte[1024];
            File tempFile = new File(path);
            // 判断文件目录是否存在
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            localAddress = tempFile.getPath() + File.separator + fileName;
            os = new FileOutputStream(localAddress);
            // 开始读取
            int len;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = inputStream.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 完毕，关闭所有链接
            try {
                // Both streams, including the caller's input stream, are closed in finally.
                if (os != null) {
                    os.close();
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return localAddress;
    }

    /**
     * Posts the task list as JSON to the tags client's receiveWMS call on a Hutool async thread,
     * then blocks in future.get until it answers. It returns the reply's data field re-serialized
     * as JSON; a failure inside the task surfaces from get as an ExecutionException.
     */
    public String toTags(List<BusinOutPickDTaskVo> list) throws Exception {
        Callable<String> task = () -> {
            // 阻塞操作
            JSONObject jsonObject = tagsClient.doPost("receiveWMS",
                    JSON.toJSONString(list));
            return JSON.toJSONString(jsonObject.get("data"));
        };
        //执行异步任务Task，返回结果Future
        Future<String> future = ThreadUtil.execAsync(task);
        String result = future.get();
        System.out.println("异步执行结果：" + result);
        return result;
    }
}
