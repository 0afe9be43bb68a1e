/*
 * Mapper for storage locations. Beyond BaseMapper's CRUD it offers filtered and paged lists,
 * id-list lookups, single lookups by id, code or name within a branch, and location recommendation
 * queries over lists of area ids. The recommendation variants share the parameter names "ids",
 * "locationName", "abcClassify", "type" and "storageId", so their statements can read the same
 * names.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseLocationQueryBo;
import com.melrelia.wms.bo.BaseLocationQueryPageBo;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.vo.BaseLocationRecommendVo;
import com.melrelia.wms.vo.BaseLocationVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description baseLocationMapper
 */
public interface BaseLocationMapper extends BaseMapper<BaseLocation> {

    List<BaseLocationVo> queryLocations(BaseLocationQueryBo baseLocationQueryBo);

    /**
     * Area ids are passed as Strings under the name "ids", together with a location name and an
     * ABC class used to narrow the result.
     */
    List<BaseLocationRecommendVo> getLocationByAreaIds(@Param("ids") List<String> storageAreaIds,  @Param("locationName") String locationName, @Param("abcClassify") String abcClassify);
    /**
     * 根据库位id查询出最近的空托盘库位
     * @param lcationId
     * @param areaId
     * @param storageId
     * @return
     */
    List<BaseLocation> getNearestEmptyLocationById(@Param("locationId") Long lcationId, @Param("areaId")Long areaId,@Param("storageId")String storageId);

    /**
     * The location ids are bound as "ids"; queryLocationsPackageByIds takes the same list plus a
     * goodId.
     */
    List<BaseLocationVo> queryLocationsByIds(@Param("ids") List<Long> locationIds);

    List<BaseLocationVo> queryLocationsPackageByIds(@Param("ids") List<Long> locationIds,@Param("goodId") Long goodId);

    /**
     * Takes the paged query object directly, so its properties are visible to the statement by
     * their own names.
     */
    List<BaseLocationVo> queryBaseLocationList(BaseLocationQueryPageBo baseLocationQueryPageBo);

    /**
     * 根据id查询库位
     * @param locationId
     * @return
     */
    BaseLocationVo queryLocationById(@Param("locationId")Long locationId);
    /**
     * 根据code查询库位
     * @param locationCode
     * @return
     */
    BaseLocationVo queryLocationByCode(@Param("locationCode")String locationCode,@Param("branchId")Long branchId);
    /**
     * 根据name查询库位
     * @param locationName
     * @return
     */
    BaseLocationVo queryLocationByName(@Param("locationName")String locationName,@Param("branchId")Long branchId);

    /**
     * The Java parameter bigOrSmallStock is bound as "type", so the statement refers to it only by
     * that name. storageId is a String here, as in the other recommendation queries.
     */
    List<BaseLocationRecommendVo> getLocationByAreaIdsV2(@Param("ids") List<String> storageAreaIds,
                                                         @Param("locationName") String locationName,
                                                         @Param("abcClassify") String abcClassify,
                                                         @Param("type") Integer bigOrSmallStock,
                                                         @Param("storageId") String storageId);

    /**
     * 正品
     */
    List<BaseLocationRecommendVo> getLocationByAreaIdsFLV2(@Param("ids") List<String> storageAreaIds,
                                                           @Param("locationName") String locationName,
                                                           @Param("abcClassify") String abcClassify,
                                                           @Param("type") Integer bigOrSmallStock,
                                                           @Param("storageId") String storageId
    );

    /**
     * 查询智能立库货位
     * @param locationName
     * @return
     */
    List<BaseLocationRecommendVo> getMixLocation(@Param("locationName") String locationName,@Param("ids") List<String> storageAreaIds,@Param("storageId") String storageId);

    /**
     * Differs from queryLocationById only in the case of "ID". It takes a branch id and a String
     * type and returns a bare Long rather than a location view.
     */
    Long queryLocationByID(@Param("branchId") Long branchId, @Param("type") String type);
    /**
     * 获取货位ID
     */
    Integer queryLocationId(@Param("storageType") Integer storageType, @Param("branchId") Long branchId);


}
