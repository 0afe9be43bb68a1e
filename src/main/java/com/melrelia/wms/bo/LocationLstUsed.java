/*
 * Lombok data holder carrying total, occupied and unoccupied location counts as strings.
 */
package com.melrelia.wms.bo;

import lombok.Data;

@Data
public class LocationLstUsed {
    private String allloc;//所有货位数

    private String usedloc;//已占用货位数

    private String notused;//未占用货位数
}
