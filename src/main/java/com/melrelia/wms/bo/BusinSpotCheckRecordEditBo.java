/*
 * Carries an edit to one record: the id to change plus two BigDecimal quantities, all three
 * required by @NotNull. Setters return the instance for chaining. equals, canEqual and hashCode
 * compare and hash the three fields through the getters, and toString prints them.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

/**
 * 〈抽检记录Bo〉
 */

public class BusinSpotCheckRecordEditBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the add beans, an edit must name its id, so validation fails when it is null.
     */
    @NotNull(message = "主键ID不得为空")
    private Long id;

    @NotNull(message = "抽检整件数不得为空")
    private BigDecimal checkCaseQty;

    @NotNull(message = "抽检零散数不得为空")
    private BigDecimal checkPieceQty;

    public Long getId() {
        return id;
    }

    public BigDecimal getCheckCaseQty() {
        return checkCaseQty;
    }

    public BigDecimal getCheckPieceQty() {
        return checkPieceQty;
    }

    /**
     * Each setter returns this, so an edit can be built in one chained expression.
     */
    public BusinSpotCheckRecordEditBo setId(Long id) {
        this.id = id;
        return this;
    }

    public BusinSpotCheckRecordEditBo setCheckCaseQty(BigDecimal checkCaseQty) {
        this.checkCaseQty = checkCaseQty;
        return this;
    }

    public BusinSpotCheckRecordEditBo setCheckPieceQty(BigDecimal checkPieceQty) {
        this.checkPieceQty = checkPieceQty;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinSpotCheckRecordEditBo)) return false;
        final BusinSpotCheckRecordEditBo other = (BusinSpotCheckRecordEditBo) o;
        // Asking the other side's canEqual keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$checkCaseQty = this.getCheckCaseQty();
        final Object other$checkCaseQty = other.getCheckCaseQty();
        // BigDecimal.equals also compares scale, so 1.0 and 1.00 make two instances unequal even
        // though compareTo treats the values as the same.
        if (this$checkCaseQty == null ? other$checkCaseQty != null : !this$checkCaseQty.equals(other$checkCaseQty))
            return false;
        final Object this$checkPieceQty = this.getCheckPieceQty();
        final Object other$checkPieceQty = other.getCheckPieceQty();
        if (this$checkPieceQty == null ? other$checkPieceQty != null : !this$checkPieceQty.equals(other$checkPieceQty))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BusinSpotCheckRecordEditBo;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 59 and adds the field's hash or 43 for
        // null; a null id alone gives 102 after the first step.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $checkCaseQty = this.getCheckCaseQty();
        // BigDecimal.hashCode also depends on scale, which keeps it consistent with equals above.
        result = result * PRIME + ($checkCaseQty == null ? 43 : $checkCaseQty.hashCode());
        final Object $checkPieceQty = this.getCheckPieceQty();
        result = result * PRIME + ($checkPieceQty == null ? 43 : $checkPieceQty.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BusinSpotCheckRecordEditBo(id=" + this.getId() + ", checkCaseQty=" + this.getCheckCaseQty() + ", checkPieceQty=" + this.getCheckPieceQty() + ")";
    }


}
