/*
 * Holds one stock item's details as plain strings, with a getter and setter for each field and no
 * checks or conversions. Price, total and order quantity are text here, so any arithmetic needs
 * the caller to parse them and to handle null or non-numeric values.
 */
package com.talratec.Modal;

public class StockMasterList {

    /**
     * These fields have package access, so classes in this package can read or write them without
     * the accessors. Every field stays null until it is set.
     */
    String stockno,masterlocation,costcenter,description,issuesprice,total,Orderqty;
    String itm_mst_rowid,itm_det_rcv_uom,active,itm_mst_account;

    public String getOrderqty() {
        return Orderqty;
    }

    public void setOrderqty(String orderqty) {
        // The parameter differs from the field only in case, so the assignment reaches the field
        // without needing this.
        Orderqty = orderqty;
    }

    public String getItm_mst_rowid() {
        return itm_mst_rowid;
    }

    public void setItm_mst_rowid(String itm_mst_rowid) {
        this.itm_mst_rowid = itm_mst_rowid;
    }

    public String getStockno() {
        return stockno;
    }

    public void setStockno(String stockno) {
        this.stockno = stockno;
    }

    public String getMasterlocation() {
        return masterlocation;
    }

    public void setMasterlocation(String masterlocation) {
        this.masterlocation = masterlocation;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIssuesprice() {
        return issuesprice;
    }

    public void setIssuesprice(String issuesprice) {
        this.issuesprice = issuesprice;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getItm_det_rcv_uom() {
        return itm_det_rcv_uom;
    }

    public void setItm_det_rcv_uom(String itm_det_rcv_uom) {
        this.itm_det_rcv_uom = itm_det_rcv_uom;
    }

    public String getActive() {
        return active;
    }

    public String getItm_mst_account() {
        return itm_mst_account;
    }

    public void setItm_mst_account(String itm_mst_account) {
        this.itm_mst_account = itm_mst_account;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
