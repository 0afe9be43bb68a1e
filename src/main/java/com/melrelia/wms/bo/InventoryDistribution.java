/*
 * Pairs a tunnel with its total stock quantity, with hand-written accessors and value equality
 * over both fields.
 */
package com.melrelia.wms.bo;

import java.math.BigDecimal;

public class InventoryDistribution {
    /*库道*/
    private String tunnel;
    /*库存总量*/
    private BigDecimal allQty;

   public String getTunnel() {
      return tunnel;
   }

   public BigDecimal getAllQty() {
      return allQty;
   }

   public void setTunnel(String tunnel) {
      this.tunnel = tunnel;
   }

   public void setAllQty(BigDecimal allQty) {
      this.allQty = allQty;
   }

   /**
    * Two instances are equal only when both tunnel and allQty match, with null matching null;
    * BigDecimal.equals also compares scale, so 5.0 and 5.00 are not equal.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof InventoryDistribution)) return false;
      final InventoryDistribution other = (InventoryDistribution) o;
      if (!other.canEqual(this)) return false;
      final Object this$tunnel = this.getTunnel();
      final Object other$tunnel = other.getTunnel();
      if (this$tunnel == null ? other$tunnel != null : !this$tunnel.equals(other$tunnel)) return false;
      final Object this$allQty = this.getAllQty();
      final Object other$allQty = other.getAllQty();
      if (this$allQty == null ? other$allQty != null : !this$allQty.equals(other$allQty)) return false;
      return true;
   }

   /**
    * Called on the other object, so a subclass that overrides this can refuse equality with a base
    * instance and keep equals symmetric.
    */
   protected boolean canEqual(Object other) {
      return other instanceof InventoryDistribution;
   }

   /**
    * A null field adds 43, so with both fields null the result is (1*59+43)*59+43 = 6061.
    */
   @Override
   public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final Object $tunnel = this.getTunnel();
      result = result * PRIME + ($tunnel == null ? 43 : $tunnel.hashCode());
      final Object $allQty = this.getAllQty();
      result = result * PRIME + ($allQty == null ? 43 : $allQty.hashCode());
      return result;
   }

   @Override
   public String toString() {
      return "InventoryDistribution(tunnel=" + this.getTunnel() + ", allQty=" + this.getAllQty() + ")";
   }
}
