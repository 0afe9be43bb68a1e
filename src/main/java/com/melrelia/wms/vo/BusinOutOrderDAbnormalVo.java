/*
 * Extends the BusinOutOrderD detail record with five more values: a list of StockLotVo entries, a
 * replenish flag, two location ids and a message. Callers fill them through the setters and read
 * them back through the getters, and nothing here computes or checks them. Equality, hashing and
 * the string form use only these five fields, in one fixed order, and do not consult state
 * inherited from BusinOutOrderD.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutOrderD;

import java.util.List;

public class BusinOutOrderDAbnormalVo extends BusinOutOrderD {
    private static final long serialVersionUID = 1L;
    private List<StockLotVo> stockLotVo;
    /**
     * Starts as false rather than null, so a fresh instance reports no replenishment;
     * setReplenish(null) still stores null, which equals and hashCode treat as its own value.
     */
    private Boolean replenish = false;
    private Long offLocation;
    private Long targetLocation;
    private String msg;


    public List<StockLotVo> getStockLotVo() {
        return stockLotVo;
    }

    public Boolean getReplenish() {
        return replenish;
    }

    public Long getOffLocation() {
        return offLocation;
    }

    public Long getTargetLocation() {
        return targetLocation;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getStockLotVo,
     * equals and hashCode.
     */
    public void setStockLotVo(List<StockLotVo> stockLotVo) {
        this.stockLotVo = stockLotVo;
    }

    public void setReplenish(Boolean replenish) {
        this.replenish = replenish;
    }

    public void setOffLocation(Long offLocation) {
        this.offLocation = offLocation;
    }

    public void setTargetLocation(Long targetLocation) {
        this.targetLocation = targetLocation;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Null-safe field-by-field comparison: two nulls match, and a null never matches a non-null.
     * Asking other.canEqual(this) lets a subclass that overrides canEqual refuse equality, so
     * a.equals(b) and b.equals(a) agree.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinOutOrderDAbnormalVo)) return false;
        final BusinOutOrderDAbnormalVo other = (BusinOutOrderDAbnormalVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$replenish = this.getReplenish();
        final Object other$replenish = other.getReplenish();
        if (this$replenish == null ? other$replenish != null : !this$replenish.equals(other$replenish)) return false;
        final Object this$offLocation = this.getOffLocation();
        final Object other$offLocation = other.getOffLocation();
        if (this$offLocation == null ? other$offLocation != null : !this$offLocation.equals(other$offLocation))
            return false;
        final Object this$targetLocation = this.getTargetLocation();
        final Object other$targetLocation = other.getTargetLocation();
        if (this$targetLocation == null ? other$targetLocation != null : !this$targetLocation.equals(other$targetLocation))
            return false;
        final Object this$stockLotVo = this.getStockLotVo();
        final Object other$stockLotVo = other.getStockLotVo();
        if (this$stockLotVo == null ? other$stockLotVo != null : !this$stockLotVo.equals(other$stockLotVo))
            return false;
        final Object this$msg = this.getMsg();
        final Object other$msg = other.getMsg();
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BusinOutOrderDAbnormalVo;
    }


    /**
     * Folds each field, in the order equals checks them, as result*59 plus the field's hash, using
     * 43 for a null field, so equal objects hash alike. For a fresh instance the first step gives
     * 1*59 + 1237 = 1296, because replenish holds Boolean.FALSE, whose hash is 1237. Later steps
     * can overflow and wrap, which does no harm to hashing.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $replenish = this.getReplenish();
        result = result * PRIME + ($replenish == null ? 43 : $replenish.hashCode());
        final Object $offLocation = this.getOffLocation();
        result = result * PRIME + ($offLocation == null ? 43 : $offLocation.hashCode());
        final Object $targetLocation = this.getTargetLocation();
        result = result * PRIME + ($targetLocation == null ? 43 : $targetLocation.hashCode());
        final Object $stockLotVo = this.getStockLotVo();
        result = result * PRIME + ($stockLotVo == null ? 43 : $stockLotVo.hashCode());
        final Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString.
        return "BusinOutOrderDAbnormalVo(stockLotVo=" + this.getStockLotVo() + ", replenish=" + this.getReplenish() + ", offLocation=" + this.getOffLocation() + ", targetLocation=" + this.getTargetLocation() + ", msg=" + this.getMsg() + ")";
    }
}
