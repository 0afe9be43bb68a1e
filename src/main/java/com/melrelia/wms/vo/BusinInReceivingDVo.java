/*
 * Carries one receiving-detail row to callers: it extends BusinInReceivingD with the quantity and
 * container entered at receipt, plus flattened copies of goods-master, sales-packaging and
 * storage-location columns, grouped by the marker comments below. It holds data only, with no
 * logic or validation of its own, so every field is filled and read by outside code.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInReceivingD;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString only for the fields declared
 * here; inherited fields keep the parent's accessors.
 */
@Data
public class BusinInReceivingDVo extends BusinInReceivingD {
    /**
     * Fixed at 1L so that serialized instances stay readable while the field layout keeps
     * compatible.
     */
    private static final long serialVersionUID = 1L;


    /**
     * BigDecimal keeps fractional quantities exact, with no rounding error.
     */
    private BigDecimal ableQty;//实收数量
    private String containerCode;//新容器编码
    //-----------------sys_base_good--------------------
    /**
     * 物料编码
     */
    private String bgGoodNum;
    /**
     * 物料ID
     */
    private String bgGoodNo;
    /**
     * 物料名称
     */
    private String bgGoodName;
    /**
     * 规格/型号
     */
    private String bgSpecifications;
    /**
     * 存储条件
     */
    private String bgStorageConditions;
    /**
     * 存储分类
     */
    private String bgStorageClassify;
    /**
     * 物料分类
     */
    private String bgClassify;
    //-----------------销售包装------------------
    /**
     * bpId
     */
    private Long bpId;

    /**
     * 长--毫米（mm）
     */
    private Long bpLength;
    /**
     * 宽--毫米（mm）
     */
    private Long bpWide;
    /**
     * 高--毫米（mm）
     */
    private Long bpHeight;
    /**
     * 重量克（g）
     */
    private Long bpWeight;
    /**
     * 体积cm3
     */
    private Long bpVolume;
    /**
     * 厂商
     */
    private String bpFactory;
    /**
     * 货主--是公司内部编码
     */
    private String bpWaster;
    /**
     * 包装编码 BC000012
     */
    private String bpPackageNo;
    /**
     * 包装数量 6.00
     */
    private BigDecimal bpPackageQty;
    /**
     * 包装单位 YHGS1072584153203
     */
    private String bpUnit;
    /**
     * 包装单位名称 打包
     */
    private String unitName;
    //BgldLocStrorage
    /**
     * 逻辑存储ID--库存ID
     */
    private Long bglsId;
    /**
     * 实体存储ID--基础库位模块ID
     */
    private Long bglsStorageId;
    /**
     * 容器ID--基础容器模块ID
     */
    private Long bgldId;
    /**
     * 实体数量
     */
    private Long bgldLogicId;
    /**
     * 图号-批次号
     */
    private String figureNumber;


}
