/*
 * Carries the fields of one add request as a mutable bean whose setters each assign a field and
 * return the same instance, so calls can be chained. The Bean Validation annotations on the fields
 * take effect only when a validator is run on an instance. equals, canEqual and hashCode read the
 * same seven fields through the getters, so they agree on which fields define identity and treat
 * two nulls as equal. toString joins those fields into one line of text.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 〈复核排线设置新增Bo〉
 */

public class BusinReviewAddBo implements Serializable {

    /**
     * Kept constant so that serialized instances stay readable by this class across compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id carries no constraint, so validation passes whether it is null or set.
     */
    private Long id;

    @NotNull(message = "职员id不得为空")
    private Long userId;

    @NotBlank(message = "配送方向不得为空")
    private String lineno;

    @NotBlank(message = "提货方式不得为空")
    private String deliveryType;

    @NotBlank(message = "复核类型不得为空")
    private String reviewType;

    /**
     * Unlike the string fields around it, this Long is checked only for null, so 0 or -5 passes.
     */
    @NotNull(message = "复核顺序不得为空")
    private Long reviewOrder;

    /**
     * The note is required here, so an empty or whitespace-only note fails validation.
     */
    @NotBlank(message = "备注不得为空")
    private String note;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getLineno() {
        return lineno;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getReviewType() {
        return reviewType;
    }

    public Long getReviewOrder() {
        return reviewOrder;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returning this lets a caller build the object in one expression, as in new
     * BusinReviewAddBo().setUserId(1L).setLineno("A").
     */
    public BusinReviewAddBo setId(Long id) {
        this.id = id;
        return this;
    }

    public BusinReviewAddBo setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public BusinReviewAddBo setLineno(String lineno) {
        this.lineno = lineno;
        return this;
    }

    public BusinReviewAddBo setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    public BusinReviewAddBo setReviewType(String reviewType) {
        this.reviewType = reviewType;
        return this;
    }

    public BusinReviewAddBo setReviewOrder(Long reviewOrder) {
        this.reviewOrder = reviewOrder;
        return this;
    }

    public BusinReviewAddBo setNote(String note) {
        this.note = note;
        return this;
    }


    /**
     * Compares id, userId and reviewOrder first and then the four strings, returning false at the
     * first field that differs; a null field equals only another null field.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof com.melrelia.wms.bo.BusinReviewAddBo)) return false;
        final com.melrelia.wms.bo.BusinReviewAddBo other = (com.melrelia.wms.bo.BusinReviewAddBo) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse instances of this class.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$reviewOrder = this.getReviewOrder();
        final Object other$reviewOrder = other.getReviewOrder();
        if (this$reviewOrder == null ? other$reviewOrder != null : !this$reviewOrder.equals(other$reviewOrder))
            return false;
        final Object this$lineno = this.getLineno();
        final Object other$lineno = other.getLineno();
        if (this$lineno == null ? other$lineno != null : !this$lineno.equals(other$lineno)) return false;
        final Object this$deliveryType = this.getDeliveryType();
        final Object other$deliveryType = other.getDeliveryType();
        if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType))
            return false;
        final Object this$reviewType = this.getReviewType();
        final Object other$reviewType = other.getReviewType();
        if (this$reviewType == null ? other$reviewType != null : !this$reviewType.equals(other$reviewType))
            return false;
        final Object this$note = this.getNote();
        final Object other$note = other.getNote();
        if (this$note == null ? other$note != null : !this$note.equals(other$note)) return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this together with equals and hashCode.
     */
    protected boolean canEqual(Object other) {
        return other instanceof com.melrelia.wms.bo.BusinReviewAddBo;
    }

    /**
     * Every field feeds the hash and every field is mutable, so changing a field after the object
     * is stored in a HashSet or used as a HashMap key leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 for
        // null. With id and userId both null that gives 1*59+43 = 102, then 102*59+43 = 6061, and
        // int overflow wraps silently.
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $reviewOrder = this.getReviewOrder();
        result = result * PRIME + ($reviewOrder == null ? 43 : $reviewOrder.hashCode());
        final Object $lineno = this.getLineno();
        result = result * PRIME + ($lineno == null ? 43 : $lineno.hashCode());
        final Object $deliveryType = this.getDeliveryType();
        result = result * PRIME + ($deliveryType == null ? 43 : $deliveryType.hashCode());
        final Object $reviewType = this.getReviewType();
        result = result * PRIME + ($reviewType == null ? 43 : $reviewType.hashCode());
        final Object $note = this.getNote();
        result = result * PRIME + ($note == null ? 43 : $note.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null.
        return "BusinReviewAddBo(id=" + this.getId() + ", userId=" + this.getUserId() + ", lineno=" + this.getLineno() + ", deliveryType=" + this.getDeliveryType() + ", reviewType=" + this.getReviewType() + ", reviewOrder=" + this.getReviewOrder() + ", note=" + this.getNote() + ")";
    }

}
