/*
 * Extends BusinOutPickD with extra fields so one object can carry a picking line together with its
 * order, goods, batch, source and target location, container, platform and shipping details. Each
 * setter stores its argument and returns the same object, so a caller can fill many fields in one
 * chained expression. Getters hand back the stored references unchanged. equals, hashCode and
 * toString all walk the same fields declared in this class, and canEqual lets a subclass refuse
 * equality with this type. Date fields marked with JsonFormat are written to and read from JSON as
 * day-only text in GMT+8.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.bo.RelatePickTaskContainerBo;
import com.melrelia.wms.domain.BusinOutPickD;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Instances are plain mutable holders. Nothing here validates, defaults or copies a value, so each
 * field starts as null and keeps whatever the last setter stored, null included. Of the fields
 * declared here, only specifications, factory, packageQty, unit and batchNo carry the Excel
 * annotation.
 */
public class BusinOutPickDTaskVo extends BusinOutPickD {

    /**
     * An explicit serialVersionUID stops Java serialization from deriving an ID from the class
     * shape. Adding or removing fields therefore keeps the ID at 1L. Streams written before a
     * field was added still deserialize, and the new field comes back null.
     */
    private static final long serialVersionUID = 1L;

    /*任务归集人员*/
    private String       dispatchUser;
    /**
     * 订单数量,来自业务单据
     */
    private Integer orderNum;

    /**
     * 品种数,来自订单明细
     */
    private Integer pzs;

    /**
     * 数量
     */
    private Integer nums;
    /*波次号*/
    private String   waveCode;
    /*出库日期*/
    private Date     orderDate;

    /**
     * 货主编码
     */
    private String consignorCode;

    /**
     * 货主名称
     */
    private String consignorName;

    /**
     * 商品编码
     */
    private String goodNo;
    /**
     * 商品条形码
     */
    private String goodNum;
    /**
     * 商品名称
     */
    private String goodName;
    /**
     * 规格
     */
    @Excel(name = "规格", width = 20)
    private String specifications;
    /**
     * 存储类型
     */
    private String storageClassify;
    /**
     * 厂家
     */
    @Excel(name = "厂家", width = 20)
    private String factory;
    /**
     * 件装量
     */
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;
    /**
     * 单位
     */
    @Excel(name = "单位", width = 20)
    private String unit;

    /**
     * 拣选数量(箱数)
     */
    private BigDecimal pickCaseQty;

    /**
     * 拣选数量(支数)
     */
    private BigDecimal pickPieceQty;

    /**
     * 库区编码
     */
    private String areaCode;

    /**
     * 拣选库位编码
     */
    private String outLocationCode;

    /**
     * 拣选库位名称
     */
    private String outLocationName;

    /**
     * 拣选库位路由
     */
    private String outLocationRoute;

    /**
     * 拣选到库位编码
     */
    private String inLocationCode;

    /**
     * 拣选到库位名称
     */
    private String inLocationName;

    /**
     * 拣选到托盘编码
     */
    private String containerCode;
    /**
     * 批号
     */
    @Excel(name = "批号", width = 20)
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 过期日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 暂存区编码 : Y000N1这种格式
     */
    private String tempPlatformStartName;

    /**
     * 暂存区编码 : Y000N1这种格式
     */
    private String tempPlatformEndName;
    /*复核台*/
    private String checkPlatformCode;

    /**
     * The JsonFormat pattern keeps only year, month and day when this is written as JSON. Any time
     * of day is dropped from the text. The day is reckoned in GMT+8, so an instant late in the UTC
     * day can print as the following calendar day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderStartDate;
    /**
     * When read from JSON, the day-only text is parsed to midnight GMT+8 of that day, not to the
     * end of it. A value of the same day with a later clock time is therefore greater than what
     * this field holds.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderEndDate;

    /*店铺*/
    private String shopna;

    /* 承运商名称*/
    private String caname;
    /*运单号*/
    private String waybillCode;

    /* 是否添加发票*/
    private String isInvoice;

    /* 订单状态*/
    private String orderStatus;

    /* 电子面单存储地址*/
    private String expressCertPath;


    /* 关联拣选任务容器 */
    private List<RelatePickTaskContainerBo> relatePickTaskContainerBos;

    /*耗材分类*/
    private String classify;

    /*订单类型*/
    private String  orderType;

    /* 加工单名称，与加工单编号type无关，类型为普通-N时关联wms_inv_packageinfo.packinfoName*/
    private String bgSpecifications;

    /* WCS出库任务ID */
    private Integer wcsOutTaskId;

    /**任务来源**/
    private Integer pickType;

    /* 库存存储类型如【N普通,C易燃，Y易制毒，H高值，K贵重，A危险品类，F大气温度，W外用】*/
    private String storageType;

    /**
     * Like every setter in this class, it assigns and then returns this instead of void. That
     * allows chains such as new BusinOutPickDTaskVo().setDispatchUser(u).setWaveCode(w). The
     * standard JavaBeans Introspector only recognises void setters, so tools built on it may not
     * see these as writable properties.
     */
    public BusinOutPickDTaskVo setDispatchUser(String dispatchUser) {
        this.dispatchUser = dispatchUser;
        return this;
    }

    /**
     * A boxed Integer lets null mean "not set" rather than zero. equals treats null and 0 as
     * different. In hashCode a null contributes 43 while Integer 0 contributes 0, so the two cases
     * also hash apart.
     */
    public BusinOutPickDTaskVo setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    /**
     * Stored exactly as given. Nothing here derives this count from any order detail list or
     * checks it against nums.
     */
    public BusinOutPickDTaskVo setPzs(Integer pzs) {
        this.pzs = pzs;
        return this;
    }

    /**
     * Independent of pickCaseQty and pickPieceQty. Setting one of these quantities never updates
     * the others.
     */
    public BusinOutPickDTaskVo setNums(Integer nums) {
        this.nums = nums;
        return this;
    }

    public BusinOutPickDTaskVo setWaveCode(String waveCode) {
        this.waveCode = waveCode;
        return this;
    }

    /**
     * The Date reference itself is kept, not a copy. If the caller later calls setTime on the same
     * Date, this object's value changes with it, and so does its hash code.
     */
    public BusinOutPickDTaskVo setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
        return this;
    }

    public BusinOutPickDTaskVo setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
        return this;
    }

    public BusinOutPickDTaskVo setConsignorName(String consignorName) {
        this.consignorName = consignorName;
        return this;
    }

    public BusinOutPickDTaskVo setGoodNo(String goodNo) {
        this.goodNo = goodNo;
        return this;
    }

    public BusinOutPickDTaskVo setGoodNum(String goodNum) {
        this.goodNum = goodNum;
        return this;
    }

    public BusinOutPickDTaskVo setGoodName(String goodName) {
        this.goodName = goodName;
        return this;
    }

    public BusinOutPickDTaskVo setSpecifications(String specifications) {
        this.specifications = specifications;
        return this;
    }

    public BusinOutPickDTaskVo setStorageClassify(String storageClassify) {
        this.storageClassify = storageClassify;
        return this;
    }

    public BusinOutPickDTaskVo setFactory(String factory) {
        this.factory = factory;
        return this;
    }

    /**
     * BigDecimal equality includes scale. A packageQty of 12 and one of 12.0 make two otherwise
     * identical objects unequal in equals, and usually give different hash codes too.
     */
    public BusinOutPickDTaskVo setPackageQty(BigDecimal packageQty) {
        this.packageQty = packageQty;
        return this;
    }

    public BusinOutPickDTaskVo setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    /**
     * No conversion through packageQty happens here. Setting 2 cases with a packageQty of 10
     * leaves pickPieceQty untouched rather than making it 20, so callers must set each quantity
     * they need.
     */
    public BusinOutPickDTaskVo setPickCaseQty(BigDecimal pickCaseQty) {
        this.pickCaseQty = pickCaseQty;
        return this;
    }

    /**
     * Same scale rule as the other BigDecimal fields. A piece count of 5 and one of 5.00 compare
     * unequal in equals.
     */
    public BusinOutPickDTaskVo setPickPieceQty(BigDecimal pickPieceQty) {
        this.pickPieceQty = pickPieceQty;
        return this;
    }

    public BusinOutPickDTaskVo setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public BusinOutPickDTaskVo setOutLocationCode(String outLocationCode) {
        this.outLocationCode = outLocationCode;
        return this;
    }

    public BusinOutPickDTaskVo setOutLocationName(String outLocationName) {
        this.outLocationName = outLocationName;
        return this;
    }

    /**
     * The route text is stored as given. Nothing here parses it or orders tasks by it.
     */
    public BusinOutPickDTaskVo setOutLocationRoute(String outLocationRoute) {
        this.outLocationRoute = outLocationRoute;
        return this;
    }

    public BusinOutPickDTaskVo setInLocationCode(String inLocationCode) {
        this.inLocationCode = inLocationCode;
        return this;
    }

    public BusinOutPickDTaskVo setInLocationName(String inLocationName) {
        this.inLocationName = inLocationName;
        return this;
    }

    /**
     * Holds a single code. Any further containers linked to the task live separately in
     * relatePickTaskContainerBos and are not synchronised with this value.
     */
    public BusinOutPickDTaskVo setContainerCode(String containerCode) {
        this.containerCode = containerCode;
        return this;
    }

    /**
     * Batch identity here is only this string. Production and expiry dates are held in their own
     * fields and are not checked against it.
     */
    public BusinOutPickDTaskVo setBatchNo(String batchNo) {
        this.batchNo = batchNo;
        return this;
    }
    /**
     * The same JsonFormat as on the field is repeated on the setter. Jackson may read the format
     * from the setter when it binds incoming JSON, and this keeps both paths on the yyyy-MM-dd,
     * GMT+8 rule.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public BusinOutPickDTaskVo setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
        return this;
    }
    /**
     * Reading JSON through this setter yields midnight GMT+8 of the given day. No check keeps it
     * after productionDate.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public BusinOutPickDTaskVo setExpiredDate(Date expiredDate) {
        this.expiredDate = expiredDate;
        return this;
    }

    public BusinOutPickDTaskVo setTempPlatformStartName(String tempPlatformStartName) {
        this.tempPlatformStartName = tempPlatformStartName;
        return this;
    }

    /**
     * Start and end names are independent strings. Nothing enforces the format noted on the fields
     * or checks that both are set together.
     */
    public BusinOutPickDTaskVo setTempPlatformEndName(String tempPlatformEndName) {
        this.tempPlatformEndName = tempPlatformEndName;
        return this;
    }

    public BusinOutPickDTaskVo setCheckPlatformCode(String checkPlatformCode) {
        this.checkPlatformCode = checkPlatformCode;
        return this;
    }
    /**
     * Same date-only JSON handling as orderStartDate's field. The annotation on the setter governs
     * values parsed from incoming JSON.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public BusinOutPickDTaskVo setOrderStartDate(Date orderStartDate) {
        this.orderStartDate = orderStartDate;
        return this;
    }
    /**
     * A parsed value is the day's midnight in GMT+8. No check keeps it on or after orderStartDate.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public BusinOutPickDTaskVo setOrderEndDate(Date orderEndDate) {
        this.orderEndDate = orderEndDate;
        return this;
    }

    public BusinOutPickDTaskVo setShopna(String shopna) {
        this.shopna = shopna;
        return this;
    }

    public BusinOutPickDTaskVo setCaname(String caname) {
        this.caname = caname;
        return this;
    }

    public BusinOutPickDTaskVo setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
        return this;
    }

    /**
     * Kept as a String, so any flag values are free text. Nothing here maps them to a boolean.
     */
    public BusinOutPickDTaskVo setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
        return this;
    }

    public BusinOutPickDTaskVo setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public BusinOutPickDTaskVo setExpressCertPath(String expressCertPath) {
        this.expressCertPath = expressCertPath;
        return this;
    }

    /**
     * The list reference is stored as given, with no copy and no null check. Later additions or
     * removals by the caller show through here, change equals and hashCode results, and are
     * visible to anyone who called the getter.
     */
    public BusinOutPickDTaskVo setRelatePickTaskContainerBos(
            List<RelatePickTaskContainerBo> relatePickTaskContainerBos) {
        this.relatePickTaskContainerBos = relatePickTaskContainerBos;
        return this;
    }

    public BusinOutPickDTaskVo setClassify(String classify) {
        this.classify = classify;
        return this;
    }

    public BusinOutPickDTaskVo setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    /**
     * Stored as free text. Nothing here looks up or checks the relation described on the field.
     */
    public BusinOutPickDTaskVo setBgSpecifications(String bgSpecifications) {
        this.bgSpecifications = bgSpecifications;
        return this;
    }

    /**
     * Boxed so that null can mean no WCS task has been linked. In equals it is compared among the
     * Integer fields near the start.
     */
    public BusinOutPickDTaskVo setWcsOutTaskId(Integer wcsOutTaskId) {
        this.wcsOutTaskId = wcsOutTaskId;
        return this;
    }

    /**
     * Any Integer is accepted. This class defines no set of allowed source values.
     */
    public BusinOutPickDTaskVo setPickType(Integer pickType) {
        this.pickType = pickType;
        return this;
    }

    /**
     * The code letters listed on the field are not enforced. Any string, including null or an
     * unknown letter, is stored as is.
     */
    public BusinOutPickDTaskVo setStorageType(String storageType) {
        this.storageType = storageType;
        return this;
    }

    /**
     * Getters return the stored reference with no copy or defaulting. A field never set comes back
     * as null.
     */
    public String getDispatchUser() {
        return dispatchUser;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public Integer getPzs() {
        return pzs;
    }

    public Integer getNums() {
        return nums;
    }

    public String getWaveCode() {
        return waveCode;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public String getConsignorCode() {
        return consignorCode;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getStorageClassify() {
        return storageClassify;
    }

    public String getFactory() {
        return factory;
    }

    public BigDecimal getPackageQty() {
        return packageQty;
    }

    public String getUnit() {
        return unit;
    }

    public BigDecimal getPickCaseQty() {
        return pickCaseQty;
    }

    public BigDecimal getPickPieceQty() {
        return pickPieceQty;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getOutLocationCode() {
        return outLocationCode;
    }

    public String getOutLocationName() {
        return outLocationName;
    }

    public String getOutLocationRoute() {
        return outLocationRoute;
    }

    public String getInLocationCode() {
        return inLocationCode;
    }

    public String getInLocationName() {
        return inLocationName;
    }

    public String getContainerCode() {
        return containerCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    /**
     * Returns the same mutable Date the object holds. Calling setTime on the result changes this
     * object's state without going through a setter.
     */
    public Date getProductionDate() {
        return productionDate;
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    public String getTempPlatformStartName() {
        return tempPlatformStartName;
    }

    public String getTempPlatformEndName() {
        return tempPlatformEndName;
    }

    public String getCheckPlatformCode() {
        return checkPlatformCode;
    }

    public Date getOrderStartDate() {
        return orderStartDate;
    }

    public Date getOrderEndDate() {
        return orderEndDate;
    }

    public String getShopna() {
        return shopna;
    }

    public String getCaname() {
        return caname;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getExpressCertPath() {
        return expressCertPath;
    }

    /**
     * Returns the live list, or null if never set. Changing it from outside changes this object's
     * equality and hash code.
     */
    public List<RelatePickTaskContainerBo> getRelatePickTaskContainerBos() {
        return relatePickTaskContainerBos;
    }

    public String getClassify() {
        return classify;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getBgSpecifications() {
        return bgSpecifications;
    }

    /**
     * Returns null when no WCS task ID was stored. Unboxing it straight into an int would then
     * throw NullPointerException.
     */
    public Integer getWcsOutTaskId() {
        return wcsOutTaskId;
    }

    public Integer getPickType() {
        return pickType;
    }

    public String getStorageType() {
        return storageType;
    }

    /**
     * Two instances are equal only if every field declared in this class matches, with both-null
     * counting as a match. Fields are compared through their getters, so a subclass that overrides
     * a getter changes what is compared. When adding a field, add it here, in hashCode and in
     * toString together, or equal objects could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        // The identity check returns early when an object is compared with itself, skipping every
        // field comparison.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without any field
        // access.
        if (!(o instanceof BusinOutPickDTaskVo)) return false;
        BusinOutPickDTaskVo other = (BusinOutPickDTaskVo) o;
        // Asks the other side whether it accepts this type. If the other object is a subclass
        // whose canEqual rejects plain BusinOutPickDTaskVo, the result is false in both
        // directions, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$orderNum = this.getOrderNum(), other$orderNum = other.getOrderNum();
        // The pattern used for every field: if this side is null, the other must also be null;
        // otherwise this side's equals decides. For example, null versus 3 is unequal, 3 versus 3
        // is equal and null versus null is equal.
        if (this$orderNum == null ? other$orderNum != null : !this$orderNum.equals(other$orderNum)) return false;
        Object this$pzs = this.getPzs(), other$pzs = other.getPzs();
        if (this$pzs == null ? other$pzs != null : !this$pzs.equals(other$pzs)) return false;
        Object this$nums = this.getNums(), other$nums = other.getNums();
        if (this$nums == null ? other$nums != null : !this$nums.equals(other$nums)) return false;
        // Integer.equals compares values, so two distinct boxed Integers both holding 1000 still
        // match here. A == comparison would not guarantee that.
        Object this$wcsOutTaskId = this.getWcsOutTaskId(), other$wcsOutTaskId = other.getWcsOutTaskId();
        if (this$wcsOutTaskId == null ? other$wcsOutTaskId != null : !this$wcsOutTaskId.equals(other$wcsOutTaskId))
            return false;
        Object this$pickType = this.getPickType(), other$pickType = other.getPickType();
        if (this$pickType == null ? other$pickType != null : !this$pickType.equals(other$pickType)) return false;
        Object this$dispatchUser = this.getDispatchUser(), other$dispatchUser = other.getDispatchUser();
        if (this$dispatchUser == null ? other$dispatchUser != null : !this$dispatchUser.equals(other$dispatchUser))
            return false;
        Object this$waveCode = this.getWaveCode(), other$waveCode = other.getWaveCode();
        if (this$waveCode == null ? other$waveCode != null : !this$waveCode.equals(other$waveCode)) return false;
        Object this$orderDate = this.getOrderDate(), other$orderDate = other.getOrderDate();
        // Date.equals compares millisecond instants. Two dates that print as the same day but
        // differ in clock time are unequal, even though JSON would show them the same.
        if (this$orderDate == null ? other$orderDate != null : !this$orderDate.equals(other$orderDate)) return false;
        Object this$consignorCode = this.getConsignorCode(), other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        Object this$consignorName = this.getConsignorName(), other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        Object this$goodNo = this.getGoodNo(), other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) return false;
        Object this$goodNum = this.getGoodNum(), other$goodNum = other.getGoodNum();
        if (this$goodNum == null ? other$goodNum != null : !this$goodNum.equals(other$goodNum)) return false;
        Object this$goodName = this.getGoodName(), other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) return false;
        Object this$specifications = this.getSpecifications(), other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications))
            return false;
        Object this$storageClassify = this.getStorageClassify(), other$storageClassify = other.getStorageClassify();
        if (this$storageClassify == null ? other$storageClassify != null : !this$storageClassify.equals(other$storageClassify))
            return false;
        Object this$factory = this.getFactory(), other$factory = other.getFactory();
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) return false;
        // BigDecimal.equals is scale-sensitive, so 1.0 and 1.00 fail here. compareTo would treat
        // them as equal, but it is not used.
        Object this$packageQty = this.getPackageQty(), other$packageQty = other.getPackageQty();
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty))
            return false;
        Object this$unit = this.getUnit(), other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        Object this$pickCaseQty = this.getPickCaseQty(), other$pickCaseQty = other.getPickCaseQty();
        if (this$pickCaseQty == null ? other$pickCaseQty != null : !this$pickCaseQty.equals(other$pickCaseQty))
            return false;
        Object this$pickPieceQty = this.getPickPieceQty(), other$pickPieceQty = other.getPickPieceQty();
        if (this$pickPieceQty == null ? other$pickPieceQty != null : !this$pickPieceQty.equals(other$pickPieceQty))
            return false;
        Object this$areaCode = this.getAreaCode(), other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        Object this$outLocationCode = this.getOutLocationCode(), other$outLocationCode = other.getOutLocationCode();
        if (this$outLocationCode == null ? other$outLocationCode != null : !this$outLocationCode.equals(other$outLocationCode))
            return false;
        Object this$outLocationName = this.getOutLocationName(), other$outLocationName = other.getOutLocationName();
        if (this$outLocationName == null ? other$outLocationName != null : !this$outLocationName.equals(other$outLocationName))
            return false;
        Object this$outLocationRoute = this.getOutLocationRoute(), other$outLocationRoute = other.getOutLocationRoute();
        if (this$outLocationRoute == null ? other$outLocationRoute != null : !this$outLocationRoute.equals(other$outLocationRoute))
            return false;
        Object this$inLocationCode = this.getInLocationCode(), other$inLocationCode = other.getInLocationCode();
        if (this$inLocationCode == null ? other$inLocationCode != null : !this$inLocationCode.equals(other$inLocationCode))
            return false;
        Object this$inLocationName = this.getInLocationName(), other$inLocationName = other.getInLocationName();
        if (this$inLocationName == null ? other$inLocationName != null : !this$inLocationName.equals(other$inLocationName))
            return false;
        Object this$containerCode = this.getContainerCode(), other$containerCode = other.getContainerCode();
        if (this$containerCode == null ? other$containerCode != null : !this$containerCode.equals(other$containerCode))
            return false;
        Object this$batchNo = this.getBatchNo(), other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) return false;
        // Same instant-level comparison as orderDate. Day-only JSON output can hide differences
        // that make this check fail.
        Object this$productionDate = this.getProductionDate(), other$productionDate = other.getProductionDate();
        if (this$productionDate == null ? other$productionDate != null : !this$productionDate.equals(other$productionDate))
            return false;
        Object this$expiredDate = this.getExpiredDate(), other$expiredDate = other.getExpiredDate();
        if (this$expiredDate == null ? other$expiredDate != null : !this$expiredDate.equals(other$expiredDate))
            return false;
        Object this$tempPlatformStartName = this.getTempPlatformStartName(), other$tempPlatformStartName = other.getTempPlatformStartName();
        if (this$tempPlatformStartName == null ? other$tempPlatformStartName != null : !this$tempPlatformStartName.equals(other$tempPlatformStartName))
            return false;
        Object this$tempPlatformEndName = this.getTempPlatformEndName(), other$tempPlatformEndName = other.getTempPlatformEndName();
        if (this$tempPlatformEndName == null ? other$tempPlatformEndName != null : !this$tempPlatformEndName.equals(other$tempPlatformEndName))
            return false;
        Object this$checkPlatformCode = this.getCheckPlatformCode(), other$checkPlatformCode = other.getCheckPlatformCode();
        if (this$checkPlatformCode == null ? other$checkPlatformCode != null : !this$checkPlatformCode.equals(other$checkPlatformCode))
            return false;
        Object this$orderStartDate = this.getOrderStartDate(), other$orderStartDate = other.getOrderStartDate();
        if (this$orderStartDate == null ? other$orderStartDate != null : !this$orderStartDate.equals(other$orderStartDate))
            return false;
        Object this$orderEndDate = this.getOrderEndDate(), other$orderEndDate = other.getOrderEndDate();
        if (this$orderEndDate == null ? other$orderEndDate != null : !this$orderEndDate.equals(other$orderEndDate))
            return false;
        Object this$shopna = this.getShopna(), other$shopna = other.getShopna();
        if (this$shopna == null ? other$shopna != null : !this$shopna.equals(other$shopna)) return false;
        Object this$caname = this.getCaname(), other$caname = other.getCaname();
        if (this$caname == null ? other$caname != null : !this$caname.equals(other$caname)) return false;
        Object this$waybillCode = this.getWaybillCode(), other$waybillCode = other.getWaybillCode();
        if (this$waybillCode == null ? other$waybillCode != null : !this$waybillCode.equals(other$waybillCode))
            return false;
        Object this$isInvoice = this.getIsInvoice(), other$isInvoice = other.getIsInvoice();
        if (this$isInvoice == null ? other$isInvoice != null : !this$isInvoice.equals(other$isInvoice)) return false;
        Object this$orderStatus = this.getOrderStatus(), other$orderStatus = other.getOrderStatus();
        if (this$orderStatus == null ? other$orderStatus != null : !this$orderStatus.equals(other$orderStatus))
            return false;
        Object this$expressCertPath = this.getExpressCertPath(), other$expressCertPath = other.getExpressCertPath();
        if (this$expressCertPath == null ? other$expressCertPath != null : !this$expressCertPath.equals(other$expressCertPath))
            return false;
        // List.equals compares size and then each element in order with the element's own equals.
        // Two lists holding the same containers in a different order are therefore unequal.
        Object this$relatePickTaskContainerBos = this.getRelatePickTaskContainerBos(), other$relatePickTaskContainerBos = other.getRelatePickTaskContainerBos();
        if (this$relatePickTaskContainerBos == null ? other$relatePickTaskContainerBos != null : !this$relatePickTaskContainerBos.equals(other$relatePickTaskContainerBos))
            return false;
        Object this$classify = this.getClassify(), other$classify = other.getClassify();
        if (this$classify == null ? other$classify != null : !this$classify.equals(other$classify)) return false;
        Object this$orderType = this.getOrderType(), other$orderType = other.getOrderType();
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) return false;
        Object this$bgSpecifications = this.getBgSpecifications(), other$bgSpecifications = other.getBgSpecifications();
        if (this$bgSpecifications == null ? other$bgSpecifications != null : !this$bgSpecifications.equals(other$bgSpecifications))
            return false;
        Object this$storageType = this.getStorageType(), other$storageType = other.getStorageType();
        if (this$storageType == null ? other$storageType != null : !this$storageType.equals(other$storageType))
            return false;
        // Reached only when every field comparison above has passed.
        return true;
    }

    /**
     * Subclasses can override this to reject instances of the base type. equals checks it on the
     * other object, so both sides must agree before any field is compared.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BusinOutPickDTaskVo;
    }

    /**
     * Combines the same fields as equals, so two equal objects always get the same hash. Because
     * every field is mutable, an object stored in a HashSet or used as a HashMap key cannot be
     * found again if any of these fields changes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the next field's hash. int
        // arithmetic wraps silently on overflow, which is harmless for hashing.
        int PRIME = 59;
        // Starting at 1 rather than 0 means an object whose fields all hash to 0 still gets a
        // non-zero hash.
        int result = 1;
        Object $orderNum = this.getOrderNum();
        // A null field adds 43 rather than 0. With orderNum null the first step gives 1*59+43 =
        // 102. If pzs is also null, the next step gives 102*59+43 = 6061.
        result = result * PRIME + ($orderNum == null ? 43 : $orderNum.hashCode());
        Object $pzs = this.getPzs();
        result = result * PRIME + ($pzs == null ? 43 : $pzs.hashCode());
        Object $nums = this.getNums();
        result = result * PRIME + ($nums == null ? 43 : $nums.hashCode());
        Object $wcsOutTaskId = this.getWcsOutTaskId();
        result = result * PRIME + ($wcsOutTaskId == null ? 43 : $wcsOutTaskId.hashCode());
        Object $pickType = this.getPickType();
        result = result * PRIME + ($pickType == null ? 43 : $pickType.hashCode());
        Object $dispatchUser = this.getDispatchUser();
        result = result * PRIME + ($dispatchUser == null ? 43 : $dispatchUser.hashCode());
        Object $waveCode = this.getWaveCode();
        result = result * PRIME + ($waveCode == null ? 43 : $waveCode.hashCode());
        Object $orderDate = this.getOrderDate();
        result = result * PRIME + ($orderDate == null ? 43 : $orderDate.hashCode());
        Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        Object $goodNum = this.getGoodNum();
        result = result * PRIME + ($goodNum == null ? 43 : $goodNum.hashCode());
        Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        Object $storageClassify = this.getStorageClassify();
        result = result * PRIME + ($storageClassify == null ? 43 : $storageClassify.hashCode());
        Object $factory = this.getFactory();
        result = result * PRIME + ($factory == null ? 43 : $factory.hashCode());
        Object $packageQty = this.getPackageQty();
        // BigDecimal.hashCode depends on scale as well as value, matching the scale-sensitive
        // equals above.
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        Object $pickCaseQty = this.getPickCaseQty();
        result = result * PRIME + ($pickCaseQty == null ? 43 : $pickCaseQty.hashCode());
        Object $pickPieceQty = this.getPickPieceQty();
        result = result * PRIME + ($pickPieceQty == null ? 43 : $pickPieceQty.hashCode());
        Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        Object $outLocationCode = this.getOutLocationCode();
        result = result * PRIME + ($outLocationCode == null ? 43 : $outLocationCode.hashCode());
        Object $outLocationName = this.getOutLocationName();
        result = result * PRIME + ($outLocationName == null ? 43 : $outLocationName.hashCode());
        Object $outLocationRoute = this.getOutLocationRoute();
        result = result * PRIME + ($outLocationRoute == null ? 43 : $outLocationRoute.hashCode());
        Object $inLocationCode = this.getInLocationCode();
        result = result * PRIME + ($inLocationCode == null ? 43 : $inLocationCode.hashCode());
        Object $inLocationName = this.getInLocationName();
        result = result * PRIME + ($inLocationName == null ? 43 : $inLocationName.hashCode());
        Object $containerCode = this.getContainerCode();
        result = result * PRIME + ($containerCode == null ? 43 : $containerCode.hashCode());
        Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
        Object $productionDate = this.getProductionDate();
        // Date.hashCode is derived from the millisecond value, so changing the time of day changes
        // the hash.
        result = result * PRIME + ($productionDate == null ? 43 : $productionDate.hashCode());
        Object $expiredDate = this.getExpiredDate();
        result = result * PRIME + ($expiredDate == null ? 43 : $expiredDate.hashCode());
        Object $tempPlatformStartName = this.getTempPlatformStartName();
        result = result * PRIME + ($tempPlatformStartName == null ? 43 : $tempPlatformStartName.hashCode());
        Object $tempPlatformEndName = this.getTempPlatformEndName();
        result = result * PRIME + ($tempPlatformEndName == null ? 43 : $tempPlatformEndName.hashCode());
        Object $checkPlatformCode = this.getCheckPlatformCode();
        result = result * PRIME + ($checkPlatformCode == null ? 43 : $checkPlatformCode.hashCode());
        Object $orderStartDate = this.getOrderStartDate();
        result = result * PRIME + ($orderStartDate == null ? 43 : $orderStartDate.hashCode());
        Object $orderEndDate = this.getOrderEndDate();
        result = result * PRIME + ($orderEndDate == null ? 43 : $orderEndDate.hashCode());
        Object $shopna = this.getShopna();
        result = result * PRIME + ($shopna == null ? 43 : $shopna.hashCode());
        Object $caname = this.getCaname();
        result = result * PRIME + ($caname == null ? 43 : $caname.hashCode());
        Object $waybillCode = this.getWaybillCode();
        result = result * PRIME + ($waybillCode == null ? 43 : $waybillCode.hashCode());
        Object $isInvoice = this.getIsInvoice();
        result = result * PRIME + ($isInvoice == null ? 43 : $isInvoice.hashCode());
        Object $orderStatus = this.getOrderStatus();
        result = result * PRIME + ($orderStatus == null ? 43 : $orderStatus.hashCode());
        Object $expressCertPath = this.getExpressCertPath();
        result = result * PRIME + ($expressCertPath == null ? 43 : $expressCertPath.hashCode());
        Object $relatePickTaskContainerBos = this.getRelatePickTaskContainerBos();
        // A List hash is built from its elements' hashes in order. Reordering the containers
        // changes this object's hash, consistent with the order-sensitive equals.
        result = result * PRIME + ($relatePickTaskContainerBos == null ? 43 : $relatePickTaskContainerBos.hashCode());
        Object $classify = this.getClassify();
        result = result * PRIME + ($classify == null ? 43 : $classify.hashCode());
        Object $orderType = this.getOrderType();
        result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
        Object $bgSpecifications = this.getBgSpecifications();
        result = result * PRIME + ($bgSpecifications == null ? 43 : $bgSpecifications.hashCode());
        Object $storageType = this.getStorageType();
        result = result * PRIME + ($storageType == null ? 43 : $storageType.hashCode());
        // The result can be any int, including negative values after overflow.
        return result;
    }

    /**
     * The output is meant for reading and logs, not for parsing back. It lists every field
     * declared here in declaration order, and none of the parent's.
     */
    public String toString() {
        // String concatenation prints null fields as "null". Dates use Date.toString with the
        // JVM's default zone rather than the JsonFormat pattern, and the container list prints
        // through each element's own toString.
        return "BusinOutPickDTaskVo(dispatchUser=" + this.getDispatchUser() + ", orderNum=" + this.getOrderNum() + ", pzs=" + this.getPzs() + ", nums=" + this.getNums() + ", waveCode=" + this.getWaveCode() + ", orderDate=" + this.getOrderDate() + ", consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ", goodNo=" + this.getGoodNo() + ", goodNum=" + this.getGoodNum() + ", goodName=" + this.getGoodName() + ", specifications=" + this.getSpecifications() + ", storageClassify=" + this.getStorageClassify() + ", factory=" + this.getFactory() + ", packageQty=" + this.getPackageQty() + ", unit=" + this.getUnit() + ", pickCaseQty=" + this.getPickCaseQty() + ", pickPieceQty=" + this.getPickPieceQty() + ", areaCode=" + this.getAreaCode() + ", outLocationCode=" + this.getOutLocationCode() + ", outLocationName=" + this.getOutLocationName() + ", outLocationRoute=" + this.getOutLocationRoute() + ", inLocationCode=" + this.getInLocationCode() + ", inLocationName=" + this.getInLocationName() + ", containerCode=" + this.getContainerCode() + ", batchNo=" + this.getBatchNo() + ", productionDate=" + this.getProductionDate() + ", expiredDate=" + this.getExpiredDate() + ", tempPlatformStartName=" + this.getTempPlatformStartName() + ", tempPlatformEndName=" + this.getTempPlatformEndName() + ", checkPlatformCode=" + this.getCheckPlatformCode() + ", orderStartDate=" + this.getOrderStartDate() + ", orderEndDate=" + this.getOrderEndDate() + ", shopna=" + this.getShopna() + ", caname=" + this.getCaname() + ", waybillCode=" + this.getWaybillCode() + ", isInvoice=" + this.getIsInvoice() + ", orderStatus=" + this.getOrderStatus() + ", expressCertPath=" + this.getExpressCertPath() + ", relatePickTaskContainerBos=" + this.getRelatePickTaskContainerBos() + ", classify=" + this.getClassify() + ", orderType=" + this.getOrderType() + ", bgSpecifications=" + this.getBgSpecifications() + ", wcsOutTaskId=" + this.getWcsOutTaskId() + ", pickType=" + this.getPickType() + ", storageType=" + this.getStorageType() + ")";
    }
}
