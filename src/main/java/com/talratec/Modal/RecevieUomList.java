/*
 * Holds two String values, each stored and returned unchanged by its setter and getter, and null
 * until set.
 */
package com.talratec.Modal;

public class RecevieUomList
{
    String uom_mst_uom;
    String uom_mst_desc;

    public String getUom_mst_uom() {
        return uom_mst_uom;
    }

    public void setUom_mst_uom(String uom_mst_uom) {
        this.uom_mst_uom = uom_mst_uom;
    }

    public String getUom_mst_desc() {
        return uom_mst_desc;
    }

    public void setUom_mst_desc(String uom_mst_desc) {
        this.uom_mst_desc = uom_mst_desc;
    }
}
