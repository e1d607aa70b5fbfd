/*
 * Holds one stock record as fourteen private String fields, so outside code reaches each one only
 * through its own getter and setter. Nothing is parsed, checked or defaulted. A value comes back
 * exactly as it was set, and a property that was never set reads as null. Callers fill an instance
 * through the setters and read it back through the getters, with no state shared between instances
 * and no required call order.
 */
package com.talratec.Modal;

public class AllStock
{
    /**
     * Every field keeps its text form, even where it looks numeric, such as the price and the two
     * totals. A caller that needs arithmetic must parse the string itself and handle a null or
     * non-numeric value.
     */
    private String itm_mst_account;
    private String itm_mst_issue_uom;
    private String itm_mst_rowid;
    private String itm_mst_stockno;
    private String itm_mst_costcenter;
    private String itm_mst_mstr_locn;
    private String itm_mst_desc;
    private String itm_mst_issue_price;
    /**
     * itm_mst_ttl_oh and itm_det_ttl_oh are two independent totals. Setting one leaves the other
     * unchanged, and the class never checks that they agree.
     */
    private String itm_mst_ttl_oh;
    private String itm_det_part_deac_status;
    private String itm_det_minimum;
    private String itm_det_ttl_oh;
    /**
     * RowID is a separate field from itm_mst_rowid. The two are never kept in step, so a caller
     * that relies on both must set each one.
     */
    private String RowID;
    private String category;

    public String getItm_mst_account() {
        return itm_mst_account;
    }

    public void setItm_mst_account(String itm_mst_account) {
        this.itm_mst_account = itm_mst_account;
    }

    public String getItm_mst_issue_uom() {
        return itm_mst_issue_uom;
    }

    public void setItm_mst_issue_uom(String itm_mst_issue_uom) {
        this.itm_mst_issue_uom = itm_mst_issue_uom;
    }

    public String getItm_mst_rowid() {
        return itm_mst_rowid;
    }

    public void setItm_mst_rowid(String itm_mst_rowid) {
        this.itm_mst_rowid = itm_mst_rowid;
    }

    public String getItm_mst_stockno() {
        return itm_mst_stockno;
    }

    public void setItm_mst_stockno(String itm_mst_stockno) {
        this.itm_mst_stockno = itm_mst_stockno;
    }

    public String getItm_mst_costcenter() {
        return itm_mst_costcenter;
    }

    public void setItm_mst_costcenter(String itm_mst_costcenter) {
        this.itm_mst_costcenter = itm_mst_costcenter;
    }

    public String getItm_mst_mstr_locn() {
        return itm_mst_mstr_locn;
    }

    public void setItm_mst_mstr_locn(String itm_mst_mstr_locn) {
        this.itm_mst_mstr_locn = itm_mst_mstr_locn;
    }

    public String getItm_mst_desc() {
        return itm_mst_desc;
    }

    public void setItm_mst_desc(String itm_mst_desc) {
        this.itm_mst_desc = itm_mst_desc;
    }

    public String getItm_mst_issue_price() {
        return itm_mst_issue_price;
    }

    public void setItm_mst_issue_price(String itm_mst_issue_price) {
        this.itm_mst_issue_price = itm_mst_issue_price;
    }

    public String getItm_mst_ttl_oh() {
        return itm_mst_ttl_oh;
    }

    public void setItm_mst_ttl_oh(String itm_mst_ttl_oh) {
        this.itm_mst_ttl_oh = itm_mst_ttl_oh;
    }

    public String getItm_det_part_deac_status() {
        return itm_det_part_deac_status;
    }

    public void setItm_det_part_deac_status(String itm_det_part_deac_status) {
        this.itm_det_part_deac_status = itm_det_part_deac_status;
    }

    public String getItm_det_minimum() {
        return itm_det_minimum;
    }

    public void setItm_det_minimum(String itm_det_minimum) {
        this.itm_det_minimum = itm_det_minimum;
    }

    public String getItm_det_ttl_oh() {
        return itm_det_ttl_oh;
    }

    public void setItm_det_ttl_oh(String itm_det_ttl_oh) {
        this.itm_det_ttl_oh = itm_det_ttl_oh;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRowID() {
        return RowID;
    }

    /**
     * The parameter rowID differs in case from the field RowID, so the plain assignment reaches
     * the field without needing this.
     */
    public void setRowID(String rowID) {
        RowID = rowID;
    }
}
