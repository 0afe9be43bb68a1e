/*
 * Holds the data for saving or updating an address record as a serializable bean whose setters
 * return the same instance, so calls can chain, e.g. new
 * BaseAddressSaveOrUpdateBo().setAddressId("A1").setAddressName("Depot"). Lombok generates
 * toString, equals and hashCode from all instance fields, so two instances with equal field values
 * compare equal. Only addressId and addressName carry constraints, and those are checked only when
 * a Bean Validation step validates the object. The setters themselves accept any value, including
 * null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Because equals and hashCode cover every field, including the mutable id, changing a field after
 * putting an instance in a hash-based set or map makes it unfindable there.
 */
@ToString
@EqualsAndHashCode
public class BaseAddressSaveOrUpdateBo implements Serializable {

    /**
     * A fixed serial version lets data serialized before compatible field additions still
     * deserialize, with the new fields left null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No constraint applies, so id may be null, and nothing in this class treats a null id
     * differently from a set one.
     */
    private Long id;

    private Long companyId;

    @NotBlank(message = "地址编号不得为空")
    private String addressId;

    /**
     * Same blank rule as addressId, checked independently, so both violations can be reported at
     * once.
     */
    @NotBlank(message = "地址名称不得为空")
    private String addressName;

    /**
     * Every field from here on is unconstrained and may be null, empty or any text.
     */
    private String addressType;

    private String postcode;

    private String contactman;

    private String tel;

    private String addressMail;

    /**
     * The six zone fields are stored independently, with no ordering or dependency check between
     * them.
     */
    private String addressZone1;

    private String addressZone2;

    private String addressZone3;

    private String addressZone4;

    private String addressZone5;

    private String addressZone6;

    private String lineno;

    private String linename;

    /**
     * Held as text with no numeric check, so a value such as "abc" is accepted.
     */
    private String loadOrder;

    private String remark;

    public Long getId() {
        return id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getContactman() {
        return contactman;
    }

    public String getTel() {
        return tel;
    }

    public String getAddressMail() {
        return addressMail;
    }

    public String getAddressZone1() {
        return addressZone1;
    }

    public String getAddressZone2() {
        return addressZone2;
    }

    public String getAddressZone3() {
        return addressZone3;
    }

    public String getAddressZone4() {
        return addressZone4;
    }

    public String getAddressZone5() {
        return addressZone5;
    }

    public String getAddressZone6() {
        return addressZone6;
    }

    public String getLineno() {
        return lineno;
    }

    public String getLinename() {
        return linename;
    }

    public String getLoadOrder() {
        return loadOrder;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Each setter assigns the argument unchanged and returns this, so a chain of setters fills one
     * object.
     */
    public BaseAddressSaveOrUpdateBo setId(Long id) {
        this.id = id;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setCompanyId(Long companyId) {
        this.companyId = companyId;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressName(String addressName) {
        this.addressName = addressName;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressType(String addressType) {
        this.addressType = addressType;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setPostcode(String postcode) {
        this.postcode = postcode;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setContactman(String contactman) {
        this.contactman = contactman;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressMail(String addressMail) {
        this.addressMail = addressMail;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressZone1(String addressZone1) {
        this.addressZone1 = addressZone1;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressZone2(String addressZone2) {
        this.addressZone2 = addressZone2;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressZone3(String addressZone3) {
        this.addressZone3 = addressZone3;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressZone4(String addressZone4) {
        this.addressZone4 = addressZone4;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressZone5(String addressZone5) {
        this.addressZone5 = addressZone5;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setAddressZone6(String addressZone6) {
        this.addressZone6 = addressZone6;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setLineno(String lineno) {
        this.lineno = lineno;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setLinename(String linename) {
        this.linename = linename;
        return this;
    }

    public BaseAddressSaveOrUpdateBo setLoadOrder(String loadOrder) {
        this.loadOrder = loadOrder;
        return this;
    }

    /**
     * Last setter in the chain, and like the others it performs no validation; validation runs
     * only when a validator checks the finished object.
     */
    public BaseAddressSaveOrUpdateBo setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
