/*
 * Carries one request to move a quantity from a stock record to a target location. Five fields are
 * required by @NotNull, while userName and reason stay optional, and the annotations act only when
 * a validator runs on the object. Setters return the instance for chaining. equals, canEqual and
 * hashCode work over all seven fields through the getters in one fixed order, and toString prints
 * them.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

/**
 * 〈移库调整Bo〉
 */

public class BusinStockAdjustAddBo implements Serializable {

    /**
     * Kept constant so that serialized instances stay readable by this class across compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nothing here requires this value to differ from targetLocationId, so a request naming the
     * same place for both passes validation.
     */
    @NotNull(message = "起始货位不得为空")
    private Long stockId;

    @NotNull(message = "目标货位不得为空")
    private Long targetLocationId;

    @NotNull(message = "数量不得为空")
    private BigDecimal moveQty;

    @NotNull(message = "件数不得为空")
    private BigDecimal moveCase;

    @NotNull(message = "零散数不得为空")
    private BigDecimal movePiece;

    /**
     * userName and reason carry no constraint and may be null.
     */
    private String userName;

    private String reason;

    public Long getStockId() {
        return stockId;
    }

    public Long getTargetLocationId() {
        return targetLocationId;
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

    public String getUserName() {
        return userName;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Each setter returns this, so a request can be built in one chained expression.
     */
    public BusinStockAdjustAddBo setStockId(Long stockId) {
        this.stockId = stockId;
        return this;
    }

    public BusinStockAdjustAddBo setTargetLocationId(Long targetLocationId) {
        this.targetLocationId = targetLocationId;
        return this;
    }

    public BusinStockAdjustAddBo setMoveQty(BigDecimal moveQty) {
        this.moveQty = moveQty;
        return this;
    }

    public BusinStockAdjustAddBo setMoveCase(BigDecimal moveCase) {
        this.moveCase = moveCase;
        return this;
    }

    public BusinStockAdjustAddBo setMovePiece(BigDecimal movePiece) {
        this.movePiece = movePiece;
        return this;
    }

    public BusinStockAdjustAddBo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public BusinStockAdjustAddBo setReason(String reason) {
        this.reason = reason;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the fields one by one and treats two nulls as equal. The BigDecimal fields
        // compare with their scale, so a moveQty of 5 and one of 5.0 make two instances unequal.
        if (o == this) return true;
        if (!(o instanceof BusinStockAdjustAddBo)) return false;
        final BusinStockAdjustAddBo other = (BusinStockAdjustAddBo) o;
        // Asking the other side's canEqual keeps equality symmetric when a subclass overrides
        // canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$stockId = this.getStockId();
        final Object other$stockId = other.getStockId();
        if (this$stockId == null ? other$stockId != null : !this$stockId.equals(other$stockId)) return false;
        final Object this$targetLocationId = this.getTargetLocationId();
        final Object other$targetLocationId = other.getTargetLocationId();
        if (this$targetLocationId == null ? other$targetLocationId != null : !this$targetLocationId.equals(other$targetLocationId))
            return false;
        final Object this$moveQty = this.getMoveQty();
        final Object other$moveQty = other.getMoveQty();
        if (this$moveQty == null ? other$moveQty != null : !this$moveQty.equals(other$moveQty)) return false;
        final Object this$moveCase = this.getMoveCase();
        final Object other$moveCase = other.getMoveCase();
        if (this$moveCase == null ? other$moveCase != null : !this$moveCase.equals(other$moveCase)) return false;
        final Object this$movePiece = this.getMovePiece();
        final Object other$movePiece = other.getMovePiece();
        if (this$movePiece == null ? other$movePiece != null : !this$movePiece.equals(other$movePiece)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$reason = this.getReason();
        final Object other$reason = other.getReason();
        if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason)) return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this together with equals and hashCode.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BusinStockAdjustAddBo;
    }

    @Override
    public int hashCode() {
        // With every field null the hash starts 1*59+43 = 102, then 102*59+43 = 6061, and
        // continues the same way through the other five fields, with int overflow wrapping.
        final int PRIME = 59;
        int result = 1;
        final Object $stockId = this.getStockId();
        // All fields are mutable and hashed, so changing one after the object is placed in a
        // hash-based collection leaves it under its old hash.
        result = result * PRIME + ($stockId == null ? 43 : $stockId.hashCode());
        final Object $targetLocationId = this.getTargetLocationId();
        result = result * PRIME + ($targetLocationId == null ? 43 : $targetLocationId.hashCode());
        final Object $moveQty = this.getMoveQty();
        result = result * PRIME + ($moveQty == null ? 43 : $moveQty.hashCode());
        final Object $moveCase = this.getMoveCase();
        result = result * PRIME + ($moveCase == null ? 43 : $moveCase.hashCode());
        final Object $movePiece = this.getMovePiece();
        result = result * PRIME + ($movePiece == null ? 43 : $movePiece.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $reason = this.getReason();
        result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The BigDecimal fields print through BigDecimal.toString, which uses exponent notation
        // for some scales; a value with unscaled 1 and scale -2 prints as 1E+2.
        return "BusinStockAdjustAddBo(stockId=" + this.getStockId() + ", targetLocationId=" + this.getTargetLocationId() + ", moveQty=" + this.getMoveQty() + ", moveCase=" + this.getMoveCase() + ", movePiece=" + this.getMovePiece() + ", userName=" + this.getUserName() + ", reason=" + this.getReason() + ")";
    }


}
