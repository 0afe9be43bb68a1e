/*
 * Holds one row of a shelving (putaway) query result as a mutable bean of 25 nullable fields,
 * which callers fill through setters and read through getters. Fields marked @Excel carry the
 * column name, and for dates a format, that the project's Excel annotation declares; Jackson's
 * @JsonFormat renders and parses the five Date fields as text in a fixed pattern in GMT+8. equals,
 * hashCode and toString each walk the same 25 properties, in declaration order, through their
 * getters. Instances compare by value, so two rows with identical data are equal whatever their
 * origin.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 上架查询结果 vo
 *
 */
public class QueryShelfVo {

    /**
     * Every field starts as null because the class declares no constructor and no initial values;
     * equals, hashCode and toString all accept null in any field.
     */
    @Excel(name = "订单编号")
    private String orderNo;

    @Excel(name = "产品编号")
    private String goodNo;

    private String goodNum;

    @Excel(name = "产品名称")
    private String goodName;

    @Excel(name = "规格")
    private String specifications;

    private String unit;

    /**
     * qty is a BigDecimal, so equality and hashing depend on scale as well as value: 1.0 and 1.00
     * make two rows unequal.
     */
    @Excel(name = "数量")
    private BigDecimal qty;

    @Excel(name = "货位名称")
    private String locationName;


    @Excel(name = "巷道")
    private String tunnel;

    @Excel(name = "上架人员") //姓名
    private String shelfUser;

    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "上架日期", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date shelfDate;

    @Excel(name = "批号")
    private String batchNo;

    @Excel(name = "任务状态")
    private String lineStatus;

    /**
     * figureNumber has no Excel column name; it travels only through JSON, equals, hashCode and
     * toString.
     */
    private String figureNumber;

    @Excel(name = "库别名称")
    private String storageName;


    @Excel(name = "托盘号")
    private String containerCode;

    @Excel(name = "源单号")
    private String sourceOrderNo;


    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "订单日期", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date orderDate;

    @Excel(name = "项目号")
    private String projectNo;

    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "生产日期", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date productionDate;


    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "有效期至", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date expiredDate;

    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "验收时间", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date billingDate;

    @Excel(name = "验收员") //姓名
    private String billingUser;

    @Excel(name = "客户编号")
    private String companyNo;

    @Excel(name = "客户名称")
    private String companyName;

    /**
     * Getters return the stored reference as is; for the Date fields the caller receives the same
     * mutable Date object the row holds, so changing it changes this row.
     */
    public String getOrderNo() {
        return this.orderNo;
    }

    public String getGoodNo() {
        return this.goodNo;
    }

    public String getGoodNum() {
        return this.goodNum;
    }

    public String getGoodName() {
        return this.goodName;
    }

    public String getSpecifications() {
        return this.specifications;
    }

    public String getUnit() {
        return this.unit;
    }

    public BigDecimal getQty() {
        return this.qty;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public String getTunnel() {
        return this.tunnel;
    }

    public String getShelfUser() {
        return this.shelfUser;
    }

    public Date getShelfDate() {
        return this.shelfDate;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public String getLineStatus() {
        return this.lineStatus;
    }

    public String getFigureNumber() {
        return this.figureNumber;
    }

    public String getStorageName() {
        return this.storageName;
    }

    public String getContainerCode() {
        return this.containerCode;
    }

    public String getSourceOrderNo() {
        return this.sourceOrderNo;
    }

    public Date getOrderDate() {
        return this.orderDate;
    }

    public String getProjectNo() {
        return this.projectNo;
    }

    public Date getProductionDate() {
        return this.productionDate;
    }

    public Date getExpiredDate() {
        return this.expiredDate;
    }

    public Date getBillingDate() {
        return this.billingDate;
    }

    public String getBillingUser() {
        return this.billingUser;
    }

    public String getCompanyNo() {
        return this.companyNo;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    /**
     * Setters store the argument with no checks, so null, empty strings or any status text are
     * accepted; changing a field after the object is placed in a HashSet or used as a HashMap key
     * changes its hash and can make it unfindable.
     */
    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    public void setGoodNo(final String goodNo) {
        this.goodNo = goodNo;
    }

    public void setGoodNum(final String goodNum) {
        this.goodNum = goodNum;
    }

    public void setGoodName(final String goodName) {
        this.goodName = goodName;
    }

    public void setSpecifications(final String specifications) {
        this.specifications = specifications;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void setQty(final BigDecimal qty) {
        this.qty = qty;
    }

    public void setLocationName(final String locationName) {
        this.locationName = locationName;
    }

    public void setTunnel(final String tunnel) {
        this.tunnel = tunnel;
    }

    public void setShelfUser(final String shelfUser) {
        this.shelfUser = shelfUser;
    }

    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setShelfDate(final Date shelfDate) {
        this.shelfDate = shelfDate;
    }

    public void setBatchNo(final String batchNo) {
        this.batchNo = batchNo;
    }

    public void setLineStatus(final String lineStatus) {
        this.lineStatus = lineStatus;
    }

    public void setFigureNumber(final String figureNumber) {
        this.figureNumber = figureNumber;
    }

    public void setStorageName(final String storageName) {
        this.storageName = storageName;
    }

    public void setContainerCode(final String containerCode) {
        this.containerCode = containerCode;
    }

    public void setSourceOrderNo(final String sourceOrderNo) {
        this.sourceOrderNo = sourceOrderNo;
    }

    /**
     * Same read-side format as setShelfDate, here for orderDate.
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setOrderDate(final Date orderDate) {
        this.orderDate = orderDate;
    }

    public void setProjectNo(final String projectNo) {
        this.projectNo = projectNo;
    }

    /**
     * Same read-side format as setShelfDate, here for productionDate.
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setProductionDate(final Date productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Same read-side format as setShelfDate, here for expiredDate.
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setExpiredDate(final Date expiredDate) {
        this.expiredDate = expiredDate;
    }

    /**
     * Same read-side format as setShelfDate, here for billingDate.
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setBillingDate(final Date billingDate) {
        this.billingDate = billingDate;
    }

    public void setBillingUser(final String billingUser) {
        this.billingUser = billingUser;
    }

    public void setCompanyNo(final String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    /**
     * Two rows are equal only when all 25 properties match pairwise, in declaration order, and the
     * other side's canEqual accepts this object; the first mismatch returns false at once, so the
     * later fields are not read.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same object is always equal to itself without reading any field.
        if (o == this) {
            return true;
        }
        // Rejects null and objects of unrelated types; instanceof is false for null, so o == null
        // returns false here.
        if (!(o instanceof QueryShelfVo)) {
            return false;
        }
        final QueryShelfVo other = (QueryShelfVo) o;
        // Asking the other object's canEqual, not this one's, lets a subclass that overrides
        // canEqual refuse equality with a plain QueryShelfVo, so a.equals(b) and b.equals(a) give
        // the same answer.
        if (!other.canEqual(this)) {
            return false;
        }
        // Values are read through getters, not fields, so a subclass overriding a getter changes
        // what is compared.
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        // Null-safe comparison: two nulls match, null against non-null does not, otherwise
        // String.equals decides, which is case-sensitive so "a" and "A" differ.
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) {
            return false;
        }
        final Object this$goodNo = this.getGoodNo();
        final Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) {
            return false;
        }
        final Object this$goodNum = this.getGoodNum();
        final Object other$goodNum = other.getGoodNum();
        if (this$goodNum == null ? other$goodNum != null : !this$goodNum.equals(other$goodNum)) {
            return false;
        }
        final Object this$goodName = this.getGoodName();
        final Object other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) {
            return false;
        }
        final Object this$specifications = this.getSpecifications();
        final Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications)) {
            return false;
        }
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) {
            return false;
        }
        final Object this$qty = this.getQty();
        final Object other$qty = other.getQty();
        // BigDecimal.equals checks scale, so qty 2 and qty 2.00 make the rows unequal even though
        // they are numerically the same.
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty)) {
            return false;
        }
        final Object this$locationName = this.getLocationName();
        final Object other$locationName = other.getLocationName();
        if (this$locationName == null ? other$locationName != null : !this$locationName.equals(other$locationName)) {
            return false;
        }
        final Object this$tunnel = this.getTunnel();
        final Object other$tunnel = other.getTunnel();
        if (this$tunnel == null ? other$tunnel != null : !this$tunnel.equals(other$tunnel)) {
            return false;
        }
        final Object this$shelfUser = this.getShelfUser();
        final Object other$shelfUser = other.getShelfUser();
        if (this$shelfUser == null ? other$shelfUser != null : !this$shelfUser.equals(other$shelfUser)) {
            return false;
        }
        final Object this$shelfDate = this.getShelfDate();
        final Object other$shelfDate = other.getShelfDate();
        // Date.equals compares the millisecond instant, so two dates that print identically but
        // differ by milliseconds are unequal.
        if (this$shelfDate == null ? other$shelfDate != null : !this$shelfDate.equals(other$shelfDate)) {
            return false;
        }
        final Object this$batchNo = this.getBatchNo();
        final Object other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) {
            return false;
        }
        final Object this$lineStatus = this.getLineStatus();
        final Object other$lineStatus = other.getLineStatus();
        if (this$lineStatus == null ? other$lineStatus != null : !this$lineStatus.equals(other$lineStatus)) {
            return false;
        }
        final Object this$figureNumber = this.getFigureNumber();
        final Object other$figureNumber = other.getFigureNumber();
        if (this$figureNumber == null ? other$figureNumber != null : !this$figureNumber
                .equals(other$figureNumber)) {
            return false;
        }
        final Object this$storageName = this.getStorageName();
        final Object other$storageName = other.getStorageName();
        if (this$storageName == null ? other$storageName != null : !this$storageName
                .equals(other$storageName)) {
            return false;
        }
        final Object this$containerCode = this.getContainerCode();
        final Object other$containerCode = other.getContainerCode();
        if (this$containerCode == null ? other$containerCode != null : !this$containerCode
                .equals(other$containerCode)) {
            return false;
        }
        final Object this$sourceOrderNo = this.getSourceOrderNo();
        final Object other$sourceOrderNo = other.getSourceOrderNo();
        if (this$sourceOrderNo == null ? other$sourceOrderNo != null : !this$sourceOrderNo
                .equals(other$sourceOrderNo)) {
            return false;
        }
        final Object this$orderDate = this.getOrderDate();
        final Object other$orderDate = other.getOrderDate();
        if (this$orderDate == null ? other$orderDate != null : !this$orderDate.equals(other$orderDate)) {
            return false;
        }
        final Object this$projectNo = this.getProjectNo();
        final Object other$projectNo = other.getProjectNo();
        if (this$projectNo == null ? other$projectNo != null : !this$projectNo.equals(other$projectNo)) {
            return false;
        }
        final Object this$productionDate = this.getProductionDate();
        final Object other$productionDate = other.getProductionDate();
        if (this$productionDate == null ? other$productionDate != null : !this$productionDate
                .equals(other$productionDate)) {
            return false;
        }
        final Object this$expiredDate = this.getExpiredDate();
        final Object other$expiredDate = other.getExpiredDate();
        if (this$expiredDate == null ? other$expiredDate != null : !this$expiredDate.equals(other$expiredDate)) {
            return false;
        }
        final Object this$billingDate = this.getBillingDate();
        final Object other$billingDate = other.getBillingDate();
        if (this$billingDate == null ? other$billingDate != null : !this$billingDate
                .equals(other$billingDate)) {
            return false;
        }
        final Object this$billingUser = this.getBillingUser();
        final Object other$billingUser = other.getBillingUser();
        if (this$billingUser == null ? other$billingUser != null : !this$billingUser
                .equals(other$billingUser)) {
            return false;
        }
        final Object this$companyNo = this.getCompanyNo();
        final Object other$companyNo = other.getCompanyNo();
        if (this$companyNo == null ? other$companyNo != null : !this$companyNo.equals(other$companyNo)) {
            return false;
        }
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName
                .equals(other$companyName)) {
            return false;
        }
        // Reached only when all 25 properties have matched.
        return true;
    }

    /**
     * Subclasses that add state should override this to return instanceof their own type,
     * otherwise equals could treat a subclass row and a base row as equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof QueryShelfVo;
    }

    @Override
    public int hashCode() {
        // Folds the same 25 properties as equals, in the same order, so equal rows always get
        // equal hash codes.
        final int PRIME = 59;
        // Starting at 1 and folding each property as result*59 + h means an all-null row gives
        // 1*59+43 = 102 after orderNo, then 102*59+43 = 6061 after goodNo, and so on; int overflow
        // simply wraps.
        int result = 1;
        final Object $orderNo = this.getOrderNo();
        // A null property contributes the constant 43 instead of calling hashCode, which keeps the
        // method null-safe.
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $goodNum = this.getGoodNum();
        result = result * PRIME + ($goodNum == null ? 43 : $goodNum.hashCode());
        final Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $qty = this.getQty();
        // BigDecimal.hashCode depends on scale too, which keeps it consistent with equals for qty
        // values such as 1.0 and 1.00.
        result = result * PRIME + ($qty == null ? 43 : $qty.hashCode());
        final Object $locationName = this.getLocationName();
        result = result * PRIME + ($locationName == null ? 43 : $locationName.hashCode());
        final Object $tunnel = this.getTunnel();
        result = result * PRIME + ($tunnel == null ? 43 : $tunnel.hashCode());
        final Object $shelfUser = this.getShelfUser();
        result = result * PRIME + ($shelfUser == null ? 43 : $shelfUser.hashCode());
        final Object $shelfDate = this.getShelfDate();
        // Date.hashCode derives from the millisecond instant, matching Date.equals.
        result = result * PRIME + ($shelfDate == null ? 43 : $shelfDate.hashCode());
        final Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
        final Object $lineStatus = this.getLineStatus();
        result = result * PRIME + ($lineStatus == null ? 43 : $lineStatus.hashCode());
        final Object $figureNumber = this.getFigureNumber();
        result = result * PRIME + ($figureNumber == null ? 43 : $figureNumber.hashCode());
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $containerCode = this.getContainerCode();
        result = result * PRIME + ($containerCode == null ? 43 : $containerCode.hashCode());
        final Object $sourceOrderNo = this.getSourceOrderNo();
        result = result * PRIME + ($sourceOrderNo == null ? 43 : $sourceOrderNo.hashCode());
        final Object $orderDate = this.getOrderDate();
        result = result * PRIME + ($orderDate == null ? 43 : $orderDate.hashCode());
        final Object $projectNo = this.getProjectNo();
        result = result * PRIME + ($projectNo == null ? 43 : $projectNo.hashCode());
        final Object $productionDate = this.getProductionDate();
        result = result * PRIME + ($productionDate == null ? 43 : $productionDate.hashCode());
        final Object $expiredDate = this.getExpiredDate();
        result = result * PRIME + ($expiredDate == null ? 43 : $expiredDate.hashCode());
        final Object $billingDate = this.getBillingDate();
        result = result * PRIME + ($billingDate == null ? 43 : $billingDate.hashCode());
        final Object $billingUser = this.getBillingUser();
        result = result * PRIME + ($billingUser == null ? 43 : $billingUser.hashCode());
        final Object $companyNo = this.getCompanyNo();
        result = result * PRIME + ($companyNo == null ? 43 : $companyNo.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        // Field order matters: swapping two properties with different values changes the result,
        // so any new field must be added to equals and here in matching fashion.
        return result;
    }

    @Override
    public String toString() {
        // Lists all 25 properties in declaration order through their getters; null fields print as
        // "null", and dates print via Date.toString in the JVM default zone, not in the
        // @JsonFormat pattern or GMT+8.
        return "QueryShelfVo(orderNo=" + this.getOrderNo() + ", goodNo=" + this.getGoodNo() + ", goodNum=" + this.getGoodNum() + ", goodName=" + this.getGoodName() + ", specifications=" + this.getSpecifications() + ", unit=" + this.getUnit() + ", qty=" + this.getQty() + ", locationName=" + this.getLocationName() + ", tunnel=" + this.getTunnel() + ", shelfUser=" + this.getShelfUser() + ", shelfDate=" + this.getShelfDate() + ", batchNo=" + this.getBatchNo() + ", lineStatus=" + this.getLineStatus() + ", figureNumber=" + this.getFigureNumber() + ", storageName=" + this.getStorageName() + ", containerCode=" + this.getContainerCode() + ", sourceOrderNo=" + this.getSourceOrderNo() + ", orderDate=" + this.getOrderDate() + ", projectNo=" + this.getProjectNo() + ", productionDate=" + this.getProductionDate() + ", expiredDate=" + this.getExpiredDate() + ", billingDate=" + this.getBillingDate() + ", billingUser=" + this.getBillingUser() + ", companyNo=" + this.getCompanyNo() + ", companyName=" + this.getCompanyName() + ")";
    }
}
