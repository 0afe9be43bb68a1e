/*
 * Carries one stock-move row as a flat bean for export: order number, source and target locations,
 * material identity, status, quantity split into cases and loose pieces, reason, creator and
 * creation time. Callers fill it through the setters. The @Excel markers give column headers to
 * every field except goodNo and createTime. The equals, hashCode and toString methods all walk the
 * fourteen fields in the same declared order. Jackson's @JsonFormat governs how createTime is
 * written and read as JSON.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 导出返回值
 */

public class BusinStockMoveDFLVo {

    //订单号
    @Excel(name = "订单号")
    private String orderNo;

    //出货位
    @Excel(name = "出货位")
    private String outLocationName;

    //入货位
    @Excel(name = "入货位")
    private String inLocationName;

    //物料名称
    @Excel(name = "物料名称")
    private String goodName;

    //物料编码
    @Excel(name = "物料编码")
    private String goodNum;

    //图号
    @Excel(name = "图号")
    private String figureNumber;

    //物料编号
    private String goodNo;

    //状态
    @Excel(name = "状态")
    private String moveStatus;

    //数量
    @Excel(name = "数量")
    private BigDecimal moveQty;

    //件数
    @Excel(name = "件数")
    private BigDecimal moveCase;

    //零散数
    @Excel(name = "零散数")
    private BigDecimal movePiece;

    //原因
    @Excel(name = "原因")
    private String reason;

    //创建时间
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date createTime;

    //创建人
    @Excel(name = "创建人")
    private String createBy;

    /**
     * The getters hand back the stored values unchanged, so any field never set reads as null;
     * equals, hashCode and toString all go through them.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public String getOutLocationName() {
        return outLocationName;
    }

    public String getInLocationName() {
        return inLocationName;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public String getFigureNumber() {
        return figureNumber;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public String getMoveStatus() {
        return moveStatus;
    }

    public BigDecimal getMoveQty() {
        return moveQty;
    }

    public BigDecimal getMoveCase() {
        return moveCase;
    }

    public BigDecimal getMovePiece() {
        return movePiece;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns the stored Date object itself rather than a copy, so calling setTime on the result
     * changes this row's createTime and its hash code.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    /**
     * The setters store the argument as given, null included, with no checks on quantities or
     * text.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutLocationName(String outLocationName) {
        this.outLocationName = outLocationName;
    }

    public void setInLocationName(String inLocationName) {
        this.inLocationName = inLocationName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public void setFigureNumber(String figureNumber) {
        this.figureNumber = figureNumber;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public void setMoveStatus(String moveStatus) {
        this.moveStatus = moveStatus;
    }

    public void setMoveQty(BigDecimal moveQty) {
        this.moveQty = moveQty;
    }

    public void setMoveCase(BigDecimal moveCase) {
        this.moveCase = moveCase;
    }

    public void setMovePiece(BigDecimal movePiece) {
        this.movePiece = movePiece;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Jackson also honours the annotation on the setter when reading JSON, so a day-only value in
     * the pattern yyyy-MM-dd becomes midnight of that day in GMT+8, not in the server's zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Compares all fourteen fields in declaration order, stopping at the first difference; two
     * nulls count as equal, and a null against a value does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinStockMoveDFLVo)) return false;
        final BusinStockMoveDFLVo other = (BusinStockMoveDFLVo) o;
        // The reverse canEqual call keeps equality symmetric when a subclass narrows canEqual to
        // its own type.
        if (!other.canEqual(this)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$outLocationName = this.getOutLocationName();
        final Object other$outLocationName = other.getOutLocationName();
        if (this$outLocationName == null ? other$outLocationName != null : !this$outLocationName.equals(other$outLocationName))
            return false;
        final Object this$inLocationName = this.getInLocationName();
        final Object other$inLocationName = other.getInLocationName();
        if (this$inLocationName == null ? other$inLocationName != null : !this$inLocationName.equals(other$inLocationName))
            return false;
        final Object this$goodName = this.getGoodName();
        final Object other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) return false;
        final Object this$goodNum = this.getGoodNum();
        final Object other$goodNum = other.getGoodNum();
        if (this$goodNum == null ? other$goodNum != null : !this$goodNum.equals(other$goodNum)) return false;
        final Object this$figureNumber = this.getFigureNumber();
        final Object other$figureNumber = other.getFigureNumber();
        if (this$figureNumber == null ? other$figureNumber != null : !this$figureNumber.equals(other$figureNumber))
            return false;
        final Object this$goodNo = this.getGoodNo();
        final Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) return false;
        final Object this$moveStatus = this.getMoveStatus();
        final Object other$moveStatus = other.getMoveStatus();
        if (this$moveStatus == null ? other$moveStatus != null : !this$moveStatus.equals(other$moveStatus))
            return false;
        // BigDecimal.equals also compares scale, so a quantity of 5 against 5.00 counts as a
        // difference, and the same holds for moveCase and movePiece.
        final Object this$moveQty = this.getMoveQty();
        final Object other$moveQty = other.getMoveQty();
        if (this$moveQty == null ? other$moveQty != null : !this$moveQty.equals(other$moveQty)) return false;
        final Object this$moveCase = this.getMoveCase();
        final Object other$moveCase = other.getMoveCase();
        if (this$moveCase == null ? other$moveCase != null : !this$moveCase.equals(other$moveCase)) return false;
        final Object this$movePiece = this.getMovePiece();
        final Object other$movePiece = other.getMovePiece();
        if (this$movePiece == null ? other$movePiece != null : !this$movePiece.equals(other$movePiece)) return false;
        final Object this$reason = this.getReason();
        final Object other$reason = other.getReason();
        if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason)) return false;
        // Date.equals compares the full millisecond time, so two rows that JSON shows with the
        // same yyyy-MM-dd date still differ if their times of day differ.
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$createBy = this.getCreateBy();
        final Object other$createBy = other.getCreateBy();
        if (this$createBy == null ? other$createBy != null : !this$createBy.equals(other$createBy)) return false;
        return true;
    }

    /**
     * Protected and not final, so a subclass can override it to refuse equality with plain
     * BusinStockMoveDFLVo instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BusinStockMoveDFLVo;
    }

    /**
     * Hashes the same fourteen fields equals compares, so equal rows always share a hash value.
     */
    @Override
    public int hashCode() {
        // Starting from 1, each field adds result times 59 plus its hash, using 43 for null; a row
        // with only orderNo null begins 1*59+43 = 102, and int overflow wraps without error.
        final int PRIME = 59;
        int result = 1;
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $outLocationName = this.getOutLocationName();
        result = result * PRIME + ($outLocationName == null ? 43 : $outLocationName.hashCode());
        final Object $inLocationName = this.getInLocationName();
        result = result * PRIME + ($inLocationName == null ? 43 : $inLocationName.hashCode());
        final Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $goodNum = this.getGoodNum();
        result = result * PRIME + ($goodNum == null ? 43 : $goodNum.hashCode());
        final Object $figureNumber = this.getFigureNumber();
        result = result * PRIME + ($figureNumber == null ? 43 : $figureNumber.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $moveStatus = this.getMoveStatus();
        result = result * PRIME + ($moveStatus == null ? 43 : $moveStatus.hashCode());
        final Object $moveQty = this.getMoveQty();
        result = result * PRIME + ($moveQty == null ? 43 : $moveQty.hashCode());
        final Object $moveCase = this.getMoveCase();
        result = result * PRIME + ($moveCase == null ? 43 : $moveCase.hashCode());
        final Object $movePiece = this.getMovePiece();
        result = result * PRIME + ($movePiece == null ? 43 : $movePiece.hashCode());
        final Object $reason = this.getReason();
        result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $createBy = this.getCreateBy();
        result = result * PRIME + ($createBy == null ? 43 : $createBy.hashCode());
        return result;
    }

    /**
     * createTime is printed through Date.toString in the JVM's default time zone rather than the
     * yyyy-MM-dd GMT+8 JSON pattern, and unset fields appear as the text null.
     */
    public String toString() {
        return "BusinStockMoveDFLVo(orderNo=" + this.getOrderNo() + ", outLocationName=" + this.getOutLocationName() + ", inLocationName=" + this.getInLocationName() + ", goodName=" + this.getGoodName() + ", goodNum=" + this.getGoodNum() + ", figureNumber=" + this.getFigureNumber() + ", goodNo=" + this.getGoodNo() + ", moveStatus=" + this.getMoveStatus() + ", moveQty=" + this.getMoveQty() + ", moveCase=" + this.getMoveCase() + ", movePiece=" + this.getMovePiece() + ", reason=" + this.getReason() + ", createTime=" + this.getCreateTime() + ", createBy=" + this.getCreateBy() + ")";
    }
}
