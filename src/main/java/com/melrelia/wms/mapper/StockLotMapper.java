/*
 * Queries over container stock lots, used for location lookup, outbound picking, replenishment,
 * PDA lookups and summary views. BaseMapper covers plain CRUD on StockLot. MyBatis binds each
 * added method to a mapped statement whose id is this interface's name plus the method name.
 * Methods with several arguments name each one with @Param so the SQL can read them by those
 * names, while single-object methods expose the object's properties directly. Several queries come
 * as a base form plus a V2, Temp or FL form. These variants either share a signature or differ in
 * which filters they accept, so the caller picks the variant explicitly.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseLocationUrgentBo;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.bo.BusinStockInvGoodsQueryBo;
import com.melrelia.wms.bo.BusinUrgentReplenishQueryBo;
import com.melrelia.wms.bo.InventoryDistribution;
import com.melrelia.wms.bo.ListingAndOutbound;
import com.melrelia.wms.bo.LocationLstUsed;
import com.melrelia.wms.bo.QueryQnventoryBo;
import com.melrelia.wms.bo.StockLocationLot;
import com.melrelia.wms.bo.WmsInventoryChangeBo;
import com.melrelia.wms.controller.HandleBatchBo;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.vo.BaseLocationDetailVo;
import com.melrelia.wms.vo.BusinReplenishVo;
import com.melrelia.wms.vo.QueryQnventoryVo;
import com.melrelia.wms.vo.StockLocationGoodsAreaStorageVo;
import com.melrelia.wms.vo.StockLotLocationVo;
import com.melrelia.wms.vo.StockLotVo;
import com.melrelia.wms.vo.pda.PdaStockLotVo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 容器库存表 Mapper 接口
 *
 */

public interface StockLotMapper extends BaseMapper<StockLot> {

    /**
     * 根据产品，客户和批次id查询库存批次
     *
     * @param goodId
     * @param consignorId
     * @param batchId
     * @return
     */
    List<StockLotLocationVo> queryByGoodIdAndCIdAndBatchId(@Param("goodId") Long goodId, @Param("consignorId") Long consignorId,
                                                           @Param("batchId") Long batchId);

    /**
     * 根据仓库，客户，产品，批次获取库位列表信息，查询位置顺序根据优先级降序和默认库位降序，常量表（系统常量表）中优先级为20，
     *
     * @param isAppoint      是否指定
     * @param consignorId    客户id
     * @param branchId       仓库id
     * @param goodId         产品id
     * @param batchNo        批号
     * @param productionDate 生产日期
     * @param expiredDate    过期日期
     * @return
     */
    List<StockLotVo> getStockLotLocation(@Param("isAppoint") String isAppoint, @Param("consignorId") Long consignorId,
                                         @Param("branchId") Long branchId, @Param("goodId") Long goodId, @Param("batchNo") String batchNo,
                                         @Param("productionDate") Date productionDate, @Param("expiredDate") Date expiredDate);

    /**
     * Takes exactly the same arguments as getStockLotLocation. Switching a caller between the two
     * changes only which statement runs, not how it is called.
     */
    List<StockLotVo> getStockLotLocationV2(@Param("isAppoint") String isAppoint, @Param("consignorId") Long consignorId,
                                         @Param("branchId") Long branchId, @Param("goodId") Long goodId, @Param("batchNo") String batchNo,
                                         @Param("productionDate") Date productionDate, @Param("expiredDate") Date expiredDate);

    /**
     * 获取wcs出库信息，按照优先级降序和默认库位降序
     *
     * @param isAppoint      是否指定
     * @param consignorId    客户id
     * @param branchId       仓库id
     * @param goodId         产品id
     * @param batchNo        批号
     * @param productionDate 生产日期
     * @param expiredDate    过期日期
     * @param location       指定库位
     * @return
     */
    List<StockLotVo> getWcsStockLot(@Param("isAppoint") String isAppoint, @Param("consignorId") Long consignorId,
                                    @Param("branchId") Long branchId, @Param("goodId") Long goodId, @Param("batchNo") String batchNo,
                                    @Param("productionDate") Date productionDate, @Param("expiredDate") Date expiredDate,
                                    @Param("location") String location, @Param("containerId") Long containerId,
                                    @Param("status") String status);

    /**
     * Unlike getWcsStockLot, this filters by batchId instead of batchNo plus production and expiry
     * dates. A caller holding only the batch number and dates needs the batch id instead.
     */
    List<StockLotVo> getWcsStockLotV2(@Param("isAppoint") String isAppoint, @Param("consignorId") Long consignorId,
                                    @Param("branchId") Long branchId, @Param("goodId") Long goodId, @Param("batchId") Long batchId,
                                    @Param("location") String location,
                                    @Param("containerId") Long containerId,@Param("status") String status);
    /**
     * 根据大小写都锁定库存
     *
     * @param isAppoint      是否指定
     * @param consignorId    客户id
     * @param branchId       仓库id
     * @param goodId         产品id
     * @param batchNo        批号
     * @param productionDate 生产日期
     * @param expiredDate    过期日期
     * @param location       指定库位
     * @param status         容器/容器密封状态
     * @return
     */
    List<StockLotVo> addOnlockInQuantity(@Param("isAppoint") String isAppoint, @Param("consignorId") Long consignorId,
                                         @Param("branchId") Long branchId, @Param("goodId") Long goodId, @Param("batchNo") String batchNo,
                                         @Param("productionDate") Date productionDate, @Param("expiredDate") Date expiredDate,
                                         @Param("location") String location, @Param("containerId") Long containerId,
                                         @Param("status") String status);

    /**
     * 根据库位号和产品code获取库存
     *
     * @param locationId
     * @param goodId
     * @return
     */
    StockLotVo getStockLotLocationByIdAndGoodId(@Param("locationId") Long locationId, @Param("goodId") Long goodId);

    /**
     * 根据库位号获取容器库位列表
     *
     * @param id 库位号ID
     * @return
     */
    List<StockLotVo> listByLocationId(@Param("id") Long id);

    /**
     * 查询单个SKU的库位库存数量集合
     * @param businUrgentReplenishQueryBo
     * @return
     */
    List<StockLocationGoodsAreaStorageVo>  getStockLocationGoodsAreaStorageVo(BusinUrgentReplenishQueryBo businUrgentReplenishQueryBo);


    /**
     * 获取可用通道的目标库位
     *
     * @param baseLocationUrgentBo
     * @return
     */
    List<BaseLocationDetailVo> queryTargetLocation(BaseLocationUrgentBo baseLocationUrgentBo);
    /**
     * Same input type as queryTargetLocation, but it runs its own statement, so edits to one query
     * do not carry over to the other.
     */
    List<BaseLocationDetailVo> queryTargetLocationTemp(BaseLocationUrgentBo baseLocationUrgentBo);

    /**
     * 补货主页面列表
     *
     * @param businReplenishQueryBo
     * @return
     */
    List<BusinReplenishVo> listReplenish(BusinReplenishQueryBo businReplenishQueryBo);
    /**
     * Same input and result types as listReplenish, backed by a separate statement.
     */
    List<BusinReplenishVo> listReplenishTemp(BusinReplenishQueryBo businReplenishQueryBo);

    /**
     * 根据出库明细id，获取库存信息
     *
     * @param stockId
     * @return
     */
    StockLotVo queryByStockId(@Param("stockId") Long stockId);

    List<StockLocationGoodsAreaStorageVo> queryGoods(BusinStockInvGoodsQueryBo businZoneGoodsQueryBo);

    /**
     * Returns a single PdaStockLotVo for the search string. If the statement yields more than one
     * row, MyBatis throws instead of choosing one; no row gives null.
     */
    PdaStockLotVo queryGoodsStock(@Param("content") String content);
    // 指定年限内货品汇总
    PdaStockLotVo queryGoodsStockFY(@Param("content") String content,@Param("offset") Integer offset,
                                    @Param("pageSize") Integer pageSize);
    // 指定年限内货品汇总
    Integer queryGoodsStockCount(@Param("content") String content);


    /**
     * 根据产品，客户和批次id查询库存批次
     *
     * @param goodId
     * @param consignorId
     * @param batchId
     * @return
     */
    List<StockLotLocationVo> queryByGoodIdAndCIdAndBatchIdV2(@Param("locationName") String locationName,
     @Param("goodId") Long goodId, @Param("consignorId") Long consignorId,
        @Param("batchId") Long batchId,@Param("storageId") String storageId);


    /**
     * Takes no arguments and returns nothing. What it changes is decided entirely by its own SQL,
     * and callers get no row count back.
     */
    void removeUselessStockLot();

    /**
     * V2 variant of the target-location query on the same BaseLocationUrgentBo input.
     */
    List<BaseLocationDetailVo> queryTargetLocationV2(BaseLocationUrgentBo baseLocationUrgentBo);

    /**
     * FL variant of the target-location query, also driven only by BaseLocationUrgentBo
     * properties.
     */
    List<BaseLocationDetailVo> queryTargetLocationFL(BaseLocationUrgentBo baseLocationUrgentBo);

    /**
     * 根据库位号占用所有库存
     * @param locationId
     * @return
     */
    StockLotVo inventoryPreoccupationsById(@Param("locationId") Long locationId);

    /**
     * Looks up one StockLot by good, consignor, batch, branch, location, state and container
     * together. A match of several rows makes MyBatis throw, and no match returns null.
     */
    StockLot queryInventoryChange(@Param("goodId") Long goodId, @Param("consignorId") Long consignorId, @Param("batchId") Long batchId,
                                  @Param("branchId") Long branchId, @Param("locationId") Long locationId, @Param("state") Integer state,@Param("containerId") Long containerId);

    List<QueryQnventoryVo> queryQnventory(QueryQnventoryBo queryQnventoryBo);

    /**
     * First of four argument-free summary queries, through listingAndOutbound. None takes a filter
     * from Java, so their scope and grouping are fixed in the SQL.
     */
    List<StockLocationLot> stockLocationLot();

    List<LocationLstUsed> locationLstUsed();

    List<InventoryDistribution> inventoryDistribution();

    List<ListingAndOutbound> listingAndOutbound();

    /**
     * Matches on the properties of a WmsInventoryChangeBo and returns at most one StockLot;
     * several matching rows make MyBatis throw.
     */
    StockLot selectBackInfo(WmsInventoryChangeBo wmsInventoryChangeBo);

    List<StockLot> selectByGoodIdAndBatchIdAndStorageType(@Param("goodId") Long goodId, @Param("batchId") Long batchId, @Param("type") Integer type);

    /**
     * 根据容器id查询，注意，这里不加仓库客户限制
     *
     * @param containerId
     * @return
     */
    StockLot queryContainerIdStock(@Param("containerId") Long containerId);

    /**
     * Unlike queryContainerIdStock, this also takes consignor and location ids and returns every
     * matching row as a list.
     */
    List<StockLot> queryInventoryLTK(@Param("consignorId") Long consignorId,@Param("locationId") Long locationId,@Param("containerId") Long containerId);

    /**
     * 同一商品、批号、库存状态下有多个批次的分组（重复批号）
     */
    List<HandleBatchBo> getDouBatchInfo();

}
