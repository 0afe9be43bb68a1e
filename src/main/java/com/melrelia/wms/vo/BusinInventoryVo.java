/*
 * Extends BusinInventory with user name fields, a mnemonic, and the areas and tunnel values linked
 * to the record.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInventory;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 盘点单主Model
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class BusinInventoryVo extends BusinInventory{
    private static final long serialVersionUID = 1L;

    private String userName;

    private String nickName;

    private String mnemonic;

    private List<BaseAreaVo> areaVoList;

    /**
     * Tunnels are held as plain strings, while areas carry full BaseAreaVo objects.
     */
    private List<String> tunnelList;
}
