/*
 * Holds the input for defining storage locations in bulk: one set of location attributes (type,
 * logic area, tunnel, storage classification, area id, dimensions, item count, status) plus start
 * and end values for row, column and layer. The class is only a holder. Bean Validation
 * annotations on the fields declare which values are required and which are tied to dictionary
 * types. Getters read the fields, and fluent setters write them and return the same object so
 * calls can be chained. equals, hashCode and toString all read every one of the sixteen fields
 * through the getters, so the three must be changed together whenever a field is added or removed.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * The constraints take effect only when a Bean Validation validator is run on the object; nothing
 * in this class checks them itself. type, tunnel, storageClassify and isuse must be non-blank, and
 * areaId must be non-null. logicId, the three dimensions, skunum and all six start/end values have
 * no null or range constraint here. Null, zero or negative values therefore pass through this
 * class unchanged, and nothing here relates a start value to its matching end value.
 */
public class BaseLocationManyBo implements Serializable {
    /**
     * A fixed id stops Java serialization from deriving one from the class shape. After a field
     * change the id stays the same, so whether older serialized copies still load depends on the
     * field changes themselves.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 货位类型
     */
    @NotBlank(message = "货位类型不得为空")
    @Dict(type = "base_location_type", message = "货位类型与数据字典值不匹配")
    private String type;

    /**
     * 逻辑区域
     */
    @Dict(type = "bgld_logic_id", message = "逻辑区域与数据字典值不匹配")
    private String logicId;

    /**
     * 巷道
     */
    @NotBlank(message = "巷道不得为空")
    private String tunnel;

    /**
     * 存储分类(0:整散分开； 1：整散合一)
     */

    @NotBlank(message = "存储分类(0:整散分开；1：整散合一不得为空")
    @Dict(type = "goods_storage_classify", message = "存储分类与数据字典值不匹配")
    private String storageClassify;

    /**
     * 库区ID
     */
    @NotNull(message = "库区ID不得为空")
    private Long areaId;

    /**
     * （货位）长
     */
    private BigDecimal length;

    /**
     * （货位）宽
     */
    private BigDecimal width;

    /**
     * （货位）高
     */
    private BigDecimal height;

    /**
     * （货位）商品数量
     */
    private Long skunum;

    /**
     * 状态
     */
    @NotBlank(message = "状态不得为空")
    @Dict(type = "is_use", message = "状态与数据字典值不匹配")
    private String isuse;

    /**
     * 起始 排数
     */
    private Long startLocationRow;

    /**
     * 起始 列数
     */
    private Long startLocationColumn;

    /**
     * 起始 层数
     */
    private Long startLayer;

    /**
     * 终止 排数
     */
    private Long endLocationRow;

    /**
     * 终止 列数
     */
    private Long endLocationColumn;

    /**
     * 终止 层数
     */
    private Long endLayer;

    /**
     * Getters return the stored reference directly; String, Long and BigDecimal are immutable, so
     * a caller cannot alter this object through a returned value.
     */
    public String getType() {
        return type;
    }

    public String getLogicId() {
        return logicId;
    }

    public String getTunnel() {
        return tunnel;
    }

    public String getStorageClassify() {
        return storageClassify;
    }

    public Long getAreaId() {
        return areaId;
    }

    public BigDecimal getLength() {
        return length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public Long getSkunum() {
        return skunum;
    }

    public String getIsuse() {
        return isuse;
    }

    public Long getStartLocationRow() {
        return startLocationRow;
    }

    public Long getStartLocationColumn() {
        return startLocationColumn;
    }

    public Long getStartLayer() {
        return startLayer;
    }

    public Long getEndLocationRow() {
        return endLocationRow;
    }

    public Long getEndLocationColumn() {
        return endLocationColumn;
    }

    public Long getEndLayer() {
        return endLayer;
    }

    /**
     * Each setter stores its argument without any check and returns this, allowing chains such as
     * new BaseLocationManyBo().setType(t).setAreaId(1L); the stored values are validated only when
     * a validator is run on the object later.
     */
    public BaseLocationManyBo setType(String type) {
        this.type = type;
        return this;
    }

    public BaseLocationManyBo setLogicId(String logicId) {
        this.logicId = logicId;
        return this;
    }

    public BaseLocationManyBo setTunnel(String tunnel) {
        this.tunnel = tunnel;
        return this;
    }

    public BaseLocationManyBo setStorageClassify(String storageClassify) {
        this.storageClassify = storageClassify;
        return this;
    }

    public BaseLocationManyBo setAreaId(Long areaId) {
        this.areaId = areaId;
        return this;
    }

    public BaseLocationManyBo setLength(BigDecimal length) {
        this.length = length;
        return this;
    }

    public BaseLocationManyBo setWidth(BigDecimal width) {
        this.width = width;
        return this;
    }

    public BaseLocationManyBo setHeight(BigDecimal height) {
        this.height = height;
        return this;
    }

    public BaseLocationManyBo setSkunum(Long skunum) {
        this.skunum = skunum;
        return this;
    }

    public BaseLocationManyBo setIsuse(String isuse) {
        this.isuse = isuse;
        return this;
    }

    public BaseLocationManyBo setStartLocationRow(Long startLocationRow) {
        this.startLocationRow = startLocationRow;
        return this;
    }

    public BaseLocationManyBo setStartLocationColumn(Long startLocationColumn) {
        this.startLocationColumn = startLocationColumn;
        return this;
    }

    public BaseLocationManyBo setStartLayer(Long startLayer) {
        this.startLayer = startLayer;
        return this;
    }

    public BaseLocationManyBo setEndLocationRow(Long endLocationRow) {
        this.endLocationRow = endLocationRow;
        return this;
    }

    public BaseLocationManyBo setEndLocationColumn(Long endLocationColumn) {
        this.endLocationColumn = endLocationColumn;
        return this;
    }

    public BaseLocationManyBo setEndLayer(Long endLayer) {
        this.endLayer = endLayer;
        return this;
    }

    /**
     * Two objects are equal only when every one of the sixteen fields matches, with two nulls
     * counting as a match.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal without comparing any fields.
        if (o == this) return true;
        if (!(o instanceof BaseLocationManyBo)) return false;
        final BaseLocationManyBo other = (BaseLocationManyBo) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain instance, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) return false;
        // Fields are compared Long ones first, then strings, then BigDecimals, then isuse; the
        // order only decides which mismatch ends the check first, not the result.
        final Object this$areaId = this.getAreaId();
        final Object other$areaId = other.getAreaId();
        // When this value is null and the other is not, the objects differ; when both are null,
        // the check moves on to the next field; otherwise the value's own equals decides.
        if (this$areaId == null ? other$areaId != null : !this$areaId.equals(other$areaId)) return false;
        final Object this$skunum = this.getSkunum();
        final Object other$skunum = other.getSkunum();
        if (this$skunum == null ? other$skunum != null : !this$skunum.equals(other$skunum)) return false;
        final Object this$startLocationRow = this.getStartLocationRow();
        final Object other$startLocationRow = other.getStartLocationRow();
        if (this$startLocationRow == null ? other$startLocationRow != null : !this$startLocationRow.equals(other$startLocationRow))
            return false;
        final Object this$startLocationColumn = this.getStartLocationColumn();
        final Object other$startLocationColumn = other.getStartLocationColumn();
        if (this$startLocationColumn == null ? other$startLocationColumn != null : !this$startLocationColumn.equals(other$startLocationColumn))
            return false;
        final Object this$startLayer = this.getStartLayer();
        final Object other$startLayer = other.getStartLayer();
        if (this$startLayer == null ? other$startLayer != null : !this$startLayer.equals(other$startLayer))
            return false;
        final Object this$endLocationRow = this.getEndLocationRow();
        final Object other$endLocationRow = other.getEndLocationRow();
        if (this$endLocationRow == null ? other$endLocationRow != null : !this$endLocationRow.equals(other$endLocationRow))
            return false;
        final Object this$endLocationColumn = this.getEndLocationColumn();
        final Object other$endLocationColumn = other.getEndLocationColumn();
        if (this$endLocationColumn == null ? other$endLocationColumn != null : !this$endLocationColumn.equals(other$endLocationColumn))
            return false;
        final Object this$endLayer = this.getEndLayer();
        final Object other$endLayer = other.getEndLayer();
        if (this$endLayer == null ? other$endLayer != null : !this$endLayer.equals(other$endLayer)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$logicId = this.getLogicId();
        final Object other$logicId = other.getLogicId();
        if (this$logicId == null ? other$logicId != null : !this$logicId.equals(other$logicId)) return false;
        final Object this$tunnel = this.getTunnel();
        final Object other$tunnel = other.getTunnel();
        if (this$tunnel == null ? other$tunnel != null : !this$tunnel.equals(other$tunnel)) return false;
        final Object this$storageClassify = this.getStorageClassify();
        final Object other$storageClassify = other.getStorageClassify();
        if (this$storageClassify == null ? other$storageClassify != null : !this$storageClassify.equals(other$storageClassify))
            return false;
        // BigDecimal equality includes scale, so a length of 1.0 and one of 1.00 make the objects
        // unequal even though the sizes are numerically the same.
        final Object this$length = this.getLength();
        final Object other$length = other.getLength();
        if (this$length == null ? other$length != null : !this$length.equals(other$length)) return false;
        final Object this$width = this.getWidth();
        final Object other$width = other.getWidth();
        if (this$width == null ? other$width != null : !this$width.equals(other$width)) return false;
        final Object this$height = this.getHeight();
        final Object other$height = other.getHeight();
        if (this$height == null ? other$height != null : !this$height.equals(other$height)) return false;
        final Object this$isuse = this.getIsuse();
        final Object other$isuse = other.getIsuse();
        if (this$isuse == null ? other$isuse != null : !this$isuse.equals(other$isuse)) return false;
        // Reached only after all sixteen fields have matched.
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type; otherwise a
     * base instance could be reported equal to a subclass instance whose extra fields differ.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BaseLocationManyBo;
    }

    /**
     * Folds in every field that equals compares, in the same order, so equal objects always get
     * the same hash. The object is mutable, so changing a field after it is stored in a hash-based
     * set or map changes its hash and leaves it unreachable there.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 for a
        // null field; int overflow simply wraps around. With every field null, the first step
        // gives 1*59+43=102 and the second gives 102*59+43=6061.
        final int PRIME = 59;
        int result = 1;
        final Object $areaId = this.getAreaId();
        result = result * PRIME + ($areaId == null ? 43 : $areaId.hashCode());
        final Object $skunum = this.getSkunum();
        result = result * PRIME + ($skunum == null ? 43 : $skunum.hashCode());
        final Object $startLocationRow = this.getStartLocationRow();
        result = result * PRIME + ($startLocationRow == null ? 43 : $startLocationRow.hashCode());
        final Object $startLocationColumn = this.getStartLocationColumn();
        result = result * PRIME + ($startLocationColumn == null ? 43 : $startLocationColumn.hashCode());
        final Object $startLayer = this.getStartLayer();
        result = result * PRIME + ($startLayer == null ? 43 : $startLayer.hashCode());
        final Object $endLocationRow = this.getEndLocationRow();
        result = result * PRIME + ($endLocationRow == null ? 43 : $endLocationRow.hashCode());
        final Object $endLocationColumn = this.getEndLocationColumn();
        result = result * PRIME + ($endLocationColumn == null ? 43 : $endLocationColumn.hashCode());
        final Object $endLayer = this.getEndLayer();
        result = result * PRIME + ($endLayer == null ? 43 : $endLayer.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $logicId = this.getLogicId();
        result = result * PRIME + ($logicId == null ? 43 : $logicId.hashCode());
        final Object $tunnel = this.getTunnel();
        result = result * PRIME + ($tunnel == null ? 43 : $tunnel.hashCode());
        final Object $storageClassify = this.getStorageClassify();
        result = result * PRIME + ($storageClassify == null ? 43 : $storageClassify.hashCode());
        // BigDecimal.hashCode also depends on scale, which keeps it consistent with the
        // scale-sensitive comparison in equals.
        final Object $length = this.getLength();
        result = result * PRIME + ($length == null ? 43 : $length.hashCode());
        final Object $width = this.getWidth();
        result = result * PRIME + ($width == null ? 43 : $width.hashCode());
        final Object $height = this.getHeight();
        result = result * PRIME + ($height == null ? 43 : $height.hashCode());
        final Object $isuse = this.getIsuse();
        result = result * PRIME + ($isuse == null ? 43 : $isuse.hashCode());
        return result;
    }

    /**
     * Lists all sixteen fields in declaration order, which differs from the order used by equals
     * and hashCode; a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "BaseLocationManyBo(type=" + this.getType() + ", logicId=" + this.getLogicId() + ", tunnel=" + this.getTunnel() + ", storageClassify=" + this.getStorageClassify() + ", areaId=" + this.getAreaId() + ", length=" + this.getLength() + ", width=" + this.getWidth() + ", height=" + this.getHeight() + ", skunum=" + this.getSkunum() + ", isuse=" + this.getIsuse() + ", startLocationRow=" + this.getStartLocationRow() + ", startLocationColumn=" + this.getStartLocationColumn() + ", startLayer=" + this.getStartLayer() + ", endLocationRow=" + this.getEndLocationRow() + ", endLocationColumn=" + this.getEndLocationColumn() + ", endLayer=" + this.getEndLayer() + ")";
    }
}
