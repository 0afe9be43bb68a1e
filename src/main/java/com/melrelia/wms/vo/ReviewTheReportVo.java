/*
 * Holds one row of a goods-check report as twelve String fields, with plain getters and setters.
 * It also has equals, hashCode and toString, and all three read the same twelve fields through the
 * getters. Every quantity is kept as text, so nothing here parses numbers or does arithmetic. Two
 * instances are equal only when every field matches, and a null matches only a null. Because
 * hashCode depends on mutable fields, changing a field after the object is placed in a hash-based
 * collection leaves it filed under its old hash, so it can no longer be found.
 */
package com.melrelia.wms.vo;

public class ReviewTheReportVo {
    private String goodName;
    private String goodNum;
    private String goodNo;
    private String orderNo;
    private String locationName;
    /**
     * The quantity fields here and below are Strings, so equals compares their text and not their
     * numbers: "5" and "5.0" count as different values.
     */
    private String qty;
    private String pickQty;
    private String checkQty;
    private String redQty;
    private String checkUser;

    public String getGoodName() {
        return goodName;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getQty() {
        return qty;
    }

    public String getPickQty() {
        return pickQty;
    }

    public String getCheckQty() {
        return checkQty;
    }

    public String getRedQty() {
        return redQty;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public String getCheckTimeEnd() {
        return checkTimeEnd;
    }

    public String getFigureNumber() {
        return figureNumber;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setPickQty(String pickQty) {
        this.pickQty = pickQty;
    }

    public void setCheckQty(String checkQty) {
        this.checkQty = checkQty;
    }

    public void setRedQty(String redQty) {
        this.redQty = redQty;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public void setCheckTimeEnd(String checkTimeEnd) {
        this.checkTimeEnd = checkTimeEnd;
    }

    public void setFigureNumber(String figureNumber) {
        this.figureNumber = figureNumber;
    }

    /**
     * These two fields are declared after the accessors, but equals, hashCode and toString still
     * include them in the same way as the fields above.
     */
    private String checkTimeEnd;
    private String figureNumber;

    /**
     * Returns true for the same reference. Otherwise it returns false for null or for anything
     * that is not this type. It then checks every field in a fixed order and stops at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReviewTheReportVo)) return false;
        final ReviewTheReportVo other = (ReviewTheReportVo) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can refuse equality with a plain instance, which keeps a.equals(b) and b.equals(a) in
        // agreement.
        if (!other.canEqual(this)) return false;
        final Object this$goodName = this.getGoodName();
        final Object other$goodName = other.getGoodName();
        // A null-safe check used for each field: both null counts as a match, and exactly one null
        // is a mismatch. Otherwise String.equals decides, which is case-sensitive.
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) return false;
        final Object this$goodNum = this.getGoodNum();
        final Object other$goodNum = other.getGoodNum();
        if (this$goodNum == null ? other$goodNum != null : !this$goodNum.equals(other$goodNum)) return false;
        final Object this$goodNo = this.getGoodNo();
        final Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$locationName = this.getLocationName();
        final Object other$locationName = other.getLocationName();
        if (this$locationName == null ? other$locationName != null : !this$locationName.equals(other$locationName))
            return false;
        final Object this$qty = this.getQty();
        final Object other$qty = other.getQty();
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty)) return false;
        final Object this$pickQty = this.getPickQty();
        final Object other$pickQty = other.getPickQty();
        if (this$pickQty == null ? other$pickQty != null : !this$pickQty.equals(other$pickQty)) return false;
        final Object this$checkQty = this.getCheckQty();
        final Object other$checkQty = other.getCheckQty();
        if (this$checkQty == null ? other$checkQty != null : !this$checkQty.equals(other$checkQty)) return false;
        final Object this$redQty = this.getRedQty();
        final Object other$redQty = other.getRedQty();
        if (this$redQty == null ? other$redQty != null : !this$redQty.equals(other$redQty)) return false;
        final Object this$checkUser = this.getCheckUser();
        final Object other$checkUser = other.getCheckUser();
        if (this$checkUser == null ? other$checkUser != null : !this$checkUser.equals(other$checkUser)) return false;
        final Object this$checkTimeEnd = this.getCheckTimeEnd();
        final Object other$checkTimeEnd = other.getCheckTimeEnd();
        if (this$checkTimeEnd == null ? other$checkTimeEnd != null : !this$checkTimeEnd.equals(other$checkTimeEnd))
            return false;
        final Object this$figureNumber = this.getFigureNumber();
        final Object other$figureNumber = other.getFigureNumber();
        if (this$figureNumber == null ? other$figureNumber != null : !this$figureNumber.equals(other$figureNumber))
            return false;
        return true;
    }

    /**
     * Returns true for any instance of this type, including subclasses. A subclass that adds its
     * own state would override this so it is not treated as equal to the parent type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ReviewTheReportVo;
    }

    /**
     * Folds the fields in the same order that equals checks them, so objects that equal each other
     * get the same hash. For each field it multiplies by 59 and adds the field's hash, or 43 when
     * the field is null. With every field null, the result goes from 1 to 1*59+43 = 102, then to
     * 102*59+43 = 6061, and so on. Int overflow wraps around silently, which is harmless for a
     * hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $goodName = this.getGoodName();
        // Null fields use the constant 43 instead of 0, so a null still changes the running
        // result.
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $goodNum = this.getGoodNum();
        result = result * PRIME + ($goodNum == null ? 43 : $goodNum.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $locationName = this.getLocationName();
        result = result * PRIME + ($locationName == null ? 43 : $locationName.hashCode());
        final Object $qty = this.getQty();
        result = result * PRIME + ($qty == null ? 43 : $qty.hashCode());
        final Object $pickQty = this.getPickQty();
        result = result * PRIME + ($pickQty == null ? 43 : $pickQty.hashCode());
        final Object $checkQty = this.getCheckQty();
        result = result * PRIME + ($checkQty == null ? 43 : $checkQty.hashCode());
        final Object $redQty = this.getRedQty();
        result = result * PRIME + ($redQty == null ? 43 : $redQty.hashCode());
        final Object $checkUser = this.getCheckUser();
        result = result * PRIME + ($checkUser == null ? 43 : $checkUser.hashCode());
        final Object $checkTimeEnd = this.getCheckTimeEnd();
        result = result * PRIME + ($checkTimeEnd == null ? 43 : $checkTimeEnd.hashCode());
        final Object $figureNumber = this.getFigureNumber();
        result = result * PRIME + ($figureNumber == null ? 43 : $figureNumber.hashCode());
        return result;
    }

    /**
     * Lists all twelve fields in the form name=value. String concatenation turns a null field into
     * the text "null", so this method never throws on unset fields.
     */
    public String toString() {
        return "ReviewTheReportVo(goodName=" + this.getGoodName() + ", goodNum=" + this.getGoodNum() + ", goodNo=" + this.getGoodNo() + ", orderNo=" + this.getOrderNo() + ", locationName=" + this.getLocationName() + ", qty=" + this.getQty() + ", pickQty=" + this.getPickQty() + ", checkQty=" + this.getCheckQty() + ", redQty=" + this.getRedQty() + ", checkUser=" + this.getCheckUser() + ", checkTimeEnd=" + this.getCheckTimeEnd() + ", figureNumber=" + this.getFigureNumber() + ")";
    }
}
