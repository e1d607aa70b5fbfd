/*
 * Holds one row as nine package-private String fields with plain getters and setters. Values are
 * stored and returned unchanged, and each reads as null until set.
 */
package com.talratec.Modal;

public class StockLocationList
{
    String rowid;
    /**
     * rowid and mst_rowid are separate identifiers. The class only keeps mst_rowid as a string and
     * does not link this row to any other object through it.
     */
    String mst_rowid;
    String site_cd;
    String stk_loc;
    String part_no;
    String oh_qty;
    /**
     * primaryloc_check is a String rather than a boolean, so the caller decides which text values
     * count as set. No value is rejected here.
     */
    String primaryloc_check;
    String stk_dcp;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    String ImageUrl;

    public String getRowid() {
        return rowid;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public String getMst_rowid() {
        return mst_rowid;
    }

    public void setMst_rowid(String mst_rowid) {
        this.mst_rowid = mst_rowid;
    }

    public String getSite_cd() {
        return site_cd;
    }

    public void setSite_cd(String site_cd) {
        this.site_cd = site_cd;
    }

    public String getStk_loc() {
        return stk_loc;
    }

    public void setStk_loc(String stk_loc) {
        this.stk_loc = stk_loc;
    }

    public String getPart_no() {
        return part_no;
    }

    public void setPart_no(String part_no) {
        this.part_no = part_no;
    }

    public String getOh_qty() {
        return oh_qty;
    }

    public void setOh_qty(String oh_qty) {
        this.oh_qty = oh_qty;
    }

    public String getPrimaryloc_check() {
        return primaryloc_check;
    }

    public void setPrimaryloc_check(String primaryloc_check) {
        this.primaryloc_check = primaryloc_check;
    }

    public String getStk_dcp() {
        return stk_dcp;
    }

    public void setStk_dcp(String stk_dcp) {
        this.stk_dcp = stk_dcp;
    }
}
