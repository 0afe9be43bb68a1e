/*
 * Pairs an order number with an order state string, with getters, setters and value-based equals,
 * hashCode and toString over both fields.
 */
package com.melrelia.wms.vo;

public class StatusChangeVo {

	private String ordersState;

	private String ordersNumber;

	public String getOrdersState() {
		return ordersState;
	}

	public String getOrdersNumber() {
		return ordersNumber;
	}

	public void setOrdersState(String ordersState) {
		this.ordersState = ordersState;
	}

	public void setOrdersNumber(String ordersNumber) {
		this.ordersNumber = ordersNumber;
	}

    /**
     * Equal only when both the state and the number match, with null matching only null; the
     * string comparison is case-sensitive.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StatusChangeVo)) return false;
        StatusChangeVo other = (StatusChangeVo) o;
        // Asking the other side lets a subclass that overrides canEqual decline equality, which
        // keeps the relation symmetric.
        if (!other.canEqual(this)) return false;
        Object this$ordersState = this.getOrdersState();
        Object other$ordersState = other.getOrdersState();
        if (this$ordersState == null ? other$ordersState != null : !this$ordersState.equals(other$ordersState))
            return false;
        Object this$ordersNumber = this.getOrdersNumber();
        Object other$ordersNumber = other.getOrdersNumber();
        if (this$ordersNumber == null ? other$ordersNumber != null : !this$ordersNumber.equals(other$ordersNumber))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof StatusChangeVo;
    }

    /**
     * Computes (1 * 59 + hash of state) * 59 + hash of number, using 43 for a null; two null
     * fields give 102 * 59 + 43 = 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $ordersState = this.getOrdersState();
        result = result * PRIME + ($ordersState == null ? 43 : $ordersState.hashCode());
        Object $ordersNumber = this.getOrdersNumber();
        result = result * PRIME + ($ordersNumber == null ? 43 : $ordersNumber.hashCode());
        return result;
    }

    /**
     * Null fields print as "null".
     */
    @Override
    public String toString() {
        return "StatusChangeVo(ordersState=" + this.getOrdersState() + ", ordersNumber=" + this.getOrdersNumber() + ")";
    }
}
