/*
 * Pairs a supplier code with its description as two strings, set and read through plain accessors
 * with no checks.
 */
package com.talratec.Modal;

public class SupplierCode {

    String sup_mst_supplier_cd,sup_mst_desc;

    public String getSup_mst_supplier_cd() {
        return sup_mst_supplier_cd;
    }

    public void setSup_mst_supplier_cd(String sup_mst_supplier_cd) {
        this.sup_mst_supplier_cd = sup_mst_supplier_cd;
    }

    public String getSup_mst_desc() {
        return sup_mst_desc;
    }

    public void setSup_mst_desc(String sup_mst_desc) {
        this.sup_mst_desc = sup_mst_desc;
    }
}
