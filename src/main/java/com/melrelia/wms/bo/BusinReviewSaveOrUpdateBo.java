/*
 * Holds one save-or-update request as a mutable bean whose setters return the instance for
 * chaining. Its constraints go beyond presence checks: two fields carry the project's @Dict
 * annotation and the list carries @DictIn, each naming a dictionary type. The review order arrives
 * as a string that must match a positive-integer pattern. equals, canEqual and hashCode read the
 * same seven fields through the getters in one fixed order, and toString prints them.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;
import com.melrelia.wms.validator.DictIn;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/**
 * 复核排线设置更新Or新增Bo
 */
public class BusinReviewSaveOrUpdateBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id carries no constraint, so validation accepts it either null or set.
     */
    private Long id;

    @NotNull(message = "职员id不得为空")
    private Long userId;

    @NotBlank(message = "提货方式不得为空")
    @Dict(type = "deliver_mode_dict",message = "提货方式与数据字典值不匹配")
    private String deliveryType;

    @NotNull(message = "配送方向不得为空")
    @Dict(type = "line_name_type",message = "配送方向与数据字典值不匹配")
    private String lineno;

    @NotNull(message = "复核类型不得为空")
    @DictIn(type = "busin_review_review_type",message = "复核类型与数据字典值不匹配")
    private List<String> reviewTypeList;

    /**
     * The pattern allows an optional leading plus, then a digit from 1 to 9, then any further
     * digits. "+3" and "12" pass, while "0", "03", "-1" and "1.5" fail. The pattern sets no length
     * limit.
     */
    @NotNull(message = "复核顺序不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$",message = "复核顺序只能为正整数")
    private String reviewOrder;

    /**
     * The note carries no constraint here, so null and blank notes both pass.
     */
    private String note;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getLineno() {
        return lineno;
    }

    public List<String> getReviewTypeList() {
        return reviewTypeList;
    }

    public String getReviewOrder() {
        return reviewOrder;
    }

    public String getNote() {
        return note;
    }

    public BusinReviewSaveOrUpdateBo setId(Long id) {
        this.id = id;
        return this;
    }

    public BusinReviewSaveOrUpdateBo setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public BusinReviewSaveOrUpdateBo setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    public BusinReviewSaveOrUpdateBo setLineno(String lineno) {
        this.lineno = lineno;
        return this;
    }

    /**
     * The setter keeps the caller's list itself, so later changes to that list show up in this
     * object's equals, hashCode and toString.
     */
    public BusinReviewSaveOrUpdateBo setReviewTypeList(List<String> reviewTypeList) {
        this.reviewTypeList = reviewTypeList;
        return this;
    }

    public BusinReviewSaveOrUpdateBo setReviewOrder(String reviewOrder) {
        this.reviewOrder = reviewOrder;
        return this;
    }

    public BusinReviewSaveOrUpdateBo setNote(String note) {
        this.note = note;
        return this;
    }


    /**
     * The list compares through List.equals, which needs the same elements in the same order, so
     * ["A","B"] and ["B","A"] make two instances unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof com.melrelia.wms.bo.BusinReviewSaveOrUpdateBo)) return false;
        final com.melrelia.wms.bo.BusinReviewSaveOrUpdateBo other = (com.melrelia.wms.bo.BusinReviewSaveOrUpdateBo) o;
        // Asking the other side's canEqual keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$deliveryType = this.getDeliveryType();
        final Object other$deliveryType = other.getDeliveryType();
        if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType))
            return false;
        final Object this$lineno = this.getLineno();
        final Object other$lineno = other.getLineno();
        if (this$lineno == null ? other$lineno != null : !this$lineno.equals(other$lineno)) return false;
        final Object this$reviewTypeList = this.getReviewTypeList();
        final Object other$reviewTypeList = other.getReviewTypeList();
        if (this$reviewTypeList == null ? other$reviewTypeList != null : !this$reviewTypeList.equals(other$reviewTypeList))
            return false;
        final Object this$reviewOrder = this.getReviewOrder();
        final Object other$reviewOrder = other.getReviewOrder();
        if (this$reviewOrder == null ? other$reviewOrder != null : !this$reviewOrder.equals(other$reviewOrder))
            return false;
        final Object this$note = this.getNote();
        final Object other$note = other.getNote();
        if (this$note == null ? other$note != null : !this$note.equals(other$note)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof com.melrelia.wms.bo.BusinReviewSaveOrUpdateBo;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 when it
     * is null, with int overflow wrapping. A null id gives 1*59+43 = 102 after the first step.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $deliveryType = this.getDeliveryType();
        result = result * PRIME + ($deliveryType == null ? 43 : $deliveryType.hashCode());
        final Object $lineno = this.getLineno();
        result = result * PRIME + ($lineno == null ? 43 : $lineno.hashCode());
        final Object $reviewTypeList = this.getReviewTypeList();
        // The list's hash depends on element order, which matches how equals compares it.
        result = result * PRIME + ($reviewTypeList == null ? 43 : $reviewTypeList.hashCode());
        final Object $reviewOrder = this.getReviewOrder();
        result = result * PRIME + ($reviewOrder == null ? 43 : $reviewOrder.hashCode());
        final Object $note = this.getNote();
        result = result * PRIME + ($note == null ? 43 : $note.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // reviewTypeList prints through the list's own toString, for example [A, B].
        return "BusinReviewSaveOrUpdateBo(id=" + this.getId() + ", userId=" + this.getUserId() + ", deliveryType=" + this.getDeliveryType() + ", lineno=" + this.getLineno() + ", reviewTypeList=" + this.getReviewTypeList() + ", reviewOrder=" + this.getReviewOrder() + ", note=" + this.getNote() + ")";
    }


}
