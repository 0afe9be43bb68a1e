/*
 * Serializable record of string, date and number fields; Lombok @Data supplies accessors and
 * value-based equality.
 */
package com.melrelia.inter.entity.jindie;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class WmsErpIn implements Serializable {

    /**
     * A fixed id lets serialized copies load after compatible field changes; changing it makes
     * earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed types let every field, numbers included, stay null when unset.
     */
    private Long    id;
    private String  btype;
    private String  billno;
    private String  batch;
    private String  matno;
    private Date    indate;
    private Date    prodate;
    private String  company;
    private String  depart;
    private Integer weight;
    private Integer quant1;
    private Integer quant2;
    private Integer quant3;
    private String status;
    private String actionStatus;
    private String operator;
    private String remark;
    private String pname;
    private String mname;
    private String series;
    private Integer pid;

}
