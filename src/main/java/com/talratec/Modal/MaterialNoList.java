/*
 * Holds one line as twenty-five package-private String fields, each with a plain getter and
 * setter. Some fields are declared in a block at the top and others singly after their own
 * accessors further down. Java lets a method use a field declared later in the class, so this
 * order has no effect. Nothing is validated or converted, and any field not set reads as null.
 */
package com.talratec.Modal;

public class MaterialNoList
{
    String materialno;
    String stockno;
    String stocklocation;
    String stockdescription;
    String stockUOM;
    /**
     * originationdate and requireddate are plain strings in whatever format the caller gives. The
     * class does no date parsing and does not check the order between them.
     */
    String originationdate;
    String requireddate;
    String requsterno;
    String requstername;
    String costcenter;
    /**
     * chg_account and chg_costcenter sit beside account and costcenter as four independent values.
     * Setting one pair never copies into the other.
     */
    String chg_account;
    String chg_costcenter;
    String account;
    /**
     * Actualqty and Requiredqty are separate strings. The class computes no difference between
     * them and does not compare either with OHqty, so any shortfall check happens in the caller
     * after parsing.
     */
    String Actualqty;
    String Requiredqty;

    String mr_status;

    /**
     * RowId, lslrowID, MRlineNo and Mtr_lineno are four distinct identifiers. Each setter touches
     * only its own field, so a caller that needs them aligned must set each one.
     */
    String RowId;

    public String getMRlineNo() {
        return MRlineNo;
    }

    public void setMRlineNo(String MRlineNo) {
        this.MRlineNo = MRlineNo;
    }

    String MRlineNo;

    public String getOHqty() {
        return OHqty;
    }

    public void setOHqty(String OHqty) {
        this.OHqty = OHqty;
    }

    String OHqty;

    public String getLslrowID() {
        return lslrowID;
    }

    public void setLslrowID(String lslrowID) {
        this.lslrowID = lslrowID;
    }

    String lslrowID;

    public String getMtr_ls1_varchar1() {
        return mtr_ls1_varchar1;
    }

    public void setMtr_ls1_varchar1(String mtr_ls1_varchar1) {
        this.mtr_ls1_varchar1 = mtr_ls1_varchar1;
    }

    String mtr_ls1_varchar1;

    public String getMtr_lineno() {
        return Mtr_lineno;
    }

    /**
     * The parameter mtr_lineno differs in case from the field Mtr_lineno, so the bare assignment
     * targets the field. The setters for RowId, Assetno and Issue work the same way.
     */
    public void setMtr_lineno(String mtr_lineno) {
        Mtr_lineno = mtr_lineno;
    }

    String Mtr_lineno;

    public String getChg_account() {
        return chg_account;
    }

    public void setChg_account(String chg_account) {
        this.chg_account = chg_account;
    }

    public String getChg_costcenter() {
        return chg_costcenter;
    }

    public void setChg_costcenter(String chg_costcenter) {
        this.chg_costcenter = chg_costcenter;
    }

    public String getWo_no() {
        return wo_no;
    }

    public void setWo_no(String wo_no) {
        this.wo_no = wo_no;
    }

    String wo_no;

    public String getRowId() {
        return RowId;
    }

    public void setRowId(String rowId) {
        RowId = rowId;
    }

    public String getAssetno() {
        return Assetno;
    }

    public void setAssetno(String assetno) {
        Assetno = assetno;
    }

    String Assetno;

    public String getMr_status() {
        return mr_status;
    }

    public void setMr_status(String mr_status) {
        this.mr_status = mr_status;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    String Issue;
    public String getRequiredqty() {
        return Requiredqty;
    }

    public void setRequiredqty(String requiredqty) {
        Requiredqty = requiredqty;
    }

    public String getActualqty() {
        return Actualqty;
    }

    public void setActualqty(String actualqty) {
        Actualqty = actualqty;
    }

    public String getStockno() {
        return stockno;
    }

    public void setStockno(String stockno) {
        this.stockno = stockno;
    }

    public String getStocklocation() {
        return stocklocation;
    }

    public void setStocklocation(String stocklocation) {
        this.stocklocation = stocklocation;
    }

    public String getStockdescription() {
        return stockdescription;
    }

    public void setStockdescription(String stockdescription) {
        this.stockdescription = stockdescription;
    }

    public String getStockUOM() {
        return stockUOM;
    }

    public void setStockUOM(String stockUOM) {
        this.stockUOM = stockUOM;
    }

    public String getMaterialno() {
        return materialno;
    }

    public void setMaterialno(String materialno) {
        this.materialno = materialno;
    }

    public String getRequsterno() {
        return requsterno;
    }

    public void setRequsterno(String requsterno) {
        this.requsterno = requsterno;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRequstername() {
        return requstername;
    }

    public void setRequstername(String requstername) {
        this.requstername = requstername;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
    }

    public String getOriginationdate() {
        return originationdate;
    }

    public void setOriginationdate(String originationdate) {
        this.originationdate = originationdate;
    }

    public String getRequireddate() {
        return requireddate;
    }

    public void setRequireddate(String requireddate) {
        this.requireddate = requireddate;
    }
}
