/*
 * Carries one row as nine package-private String fields with getters and setters. Classes in the
 * same package can also read or write the fields directly, bypassing the accessors, and any field
 * not set reads as null.
 */
package com.talratec.Modal;

public class CountBookList
{
    String itm_rcf_book_no;
    String itm_rcf_oh_qty;
    String itm_rcf_stockno;
    String itm_rcf_stk_loc;
    String itm_rcf_item_count;
    String itm_mst_desc;
    String site_cd;
    String rowid;
    String remark;

    public String getItm_mst_desc() {
        return itm_mst_desc;
    }

    public void setItm_mst_desc(String itm_mst_desc) {
        this.itm_mst_desc = itm_mst_desc;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Unlike most setters here, this one returns the remark it just stored, so a caller can store
     * the value and use it in one expression. A null argument is stored and returned as null.
     */
    public String setRemark(String remark) {
        this.remark = remark;
        return remark;
    }

    public String getRowid() {
        return rowid;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public String getSite_cd() {
        return site_cd;
    }

    public void setSite_cd(String site_cd) {
        this.site_cd = site_cd;
    }

    public String getItm_rcf_book_no() {
        return itm_rcf_book_no;
    }

    public void setItm_rcf_book_no(String itm_rcf_book_no) {
        this.itm_rcf_book_no = itm_rcf_book_no;
    }

    public String getItm_rcf_stockno() {
        return itm_rcf_stockno;
    }

    public void setItm_rcf_stockno(String itm_rcf_stockno) {
        this.itm_rcf_stockno = itm_rcf_stockno;
    }

    public String getItm_rcf_stk_loc() {
        return itm_rcf_stk_loc;
    }

    public void setItm_rcf_stk_loc(String itm_rcf_stk_loc) {
        this.itm_rcf_stk_loc = itm_rcf_stk_loc;
    }

    public String getItm_rcf_oh_qty() {
        return itm_rcf_oh_qty;
    }

    public void setItm_rcf_oh_qty(String itm_rcf_oh_qty) {
        this.itm_rcf_oh_qty = itm_rcf_oh_qty;
    }

    public String getItm_rcf_item_count() {
        return itm_rcf_item_count;
    }

    /**
     * Like setRemark, this setter returns the count string it stored. The count is kept as text
     * with no numeric check, so an empty or non-numeric count is accepted as is.
     */
    public String setItm_rcf_item_count(String itm_rcf_item_count)
    {
        this.itm_rcf_item_count = itm_rcf_item_count;
        return itm_rcf_item_count;
    }
}
