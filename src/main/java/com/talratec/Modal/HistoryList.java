/*
 * Holds one transaction row as sixteen package-private String fields, each with a getter and
 * setter that store and return the value unchanged. Dates, quantities and costs all stay as text,
 * so any sorting by date or summing of quantities must parse them first. Fields that were never
 * set read as null. Instances share no state and need no call order.
 */
package com.talratec.Modal;

public class HistoryList
{
    /**
     * The date is kept as the raw string given to the setter, in whatever format the caller
     * supplied. Comparing these strings orders the dates correctly only if every caller uses the
     * same sortable format.
     */
    String itm_trx_trx_date;
    String itm_trx_mtlrqn_lineno;
    String itm_trx_pkg_slip_no;
    String itm_trx_mtlrqnnum;
    String itm_trx_doc_no;
    String itm_trx_desc;
    /**
     * itm_trx_isu_qty, itm_trx_rcv_qty and itm_trx_rtn_qty are stored independently. Nothing in
     * the class keeps them consistent with each other or ties any of them to itm_trx_item_cost.
     */
    String itm_trx_isu_qty;
    String itm_trx_item_cost;
    /**
     * itm_trx_isu_empl_id and emp_mst_name are set separately. The name is not looked up from the
     * id, so the two can disagree.
     */
    String itm_trx_isu_empl_id;
    String emp_mst_name;
    String activity;
    String itm_trx_remark;
    String itm_trx_chg_costcenter;
    String itm_trx_stockno;
    String itm_trx_rcv_qty;
    String itm_trx_rtn_qty;

    public String getItm_trx_rtn_qty() {
        return itm_trx_rtn_qty;
    }

    public void setItm_trx_rtn_qty(String itm_trx_rtn_qty) {
        this.itm_trx_rtn_qty = itm_trx_rtn_qty;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getItm_trx_doc_no() {
        return itm_trx_doc_no;
    }

    public void setItm_trx_doc_no(String itm_trx_doc_no) {
        this.itm_trx_doc_no = itm_trx_doc_no;
    }

    public String getItm_trx_trx_date() {
        return itm_trx_trx_date;
    }

    public void setItm_trx_trx_date(String itm_trx_trx_date) {
        this.itm_trx_trx_date = itm_trx_trx_date;
    }

    public String getItm_trx_mtlrqnnum() {
        return itm_trx_mtlrqnnum;
    }

    public void setItm_trx_mtlrqnnum(String itm_trx_mtlrqnnum) {
        this.itm_trx_mtlrqnnum = itm_trx_mtlrqnnum;
    }

    public String getItm_trx_pkg_slip_no() {
        return itm_trx_pkg_slip_no;
    }

    public void setItm_trx_pkg_slip_no(String itm_trx_pkg_slip_no) {
        this.itm_trx_pkg_slip_no = itm_trx_pkg_slip_no;
    }

    public String getItm_trx_mtlrqn_lineno() {
        return itm_trx_mtlrqn_lineno;
    }

    public void setItm_trx_mtlrqn_lineno(String itm_trx_mtlrqn_lineno) {
        this.itm_trx_mtlrqn_lineno = itm_trx_mtlrqn_lineno;
    }

    public String getItm_trx_chg_costcenter() {
        return itm_trx_chg_costcenter;
    }

    public void setItm_trx_chg_costcenter(String itm_trx_chg_costcenter) {
        this.itm_trx_chg_costcenter = itm_trx_chg_costcenter;
    }

    public String getItm_trx_stockno() {
        return itm_trx_stockno;
    }

    public void setItm_trx_stockno(String itm_trx_stockno) {
        this.itm_trx_stockno = itm_trx_stockno;
    }

    public String getItm_trx_rcv_qty() {
        return itm_trx_rcv_qty;
    }

    public void setItm_trx_rcv_qty(String itm_trx_rcv_qty) {
        this.itm_trx_rcv_qty = itm_trx_rcv_qty;
    }

    public String getItm_trx_desc() {
        return itm_trx_desc;
    }

    public void setItm_trx_desc(String itm_trx_desc) {
        this.itm_trx_desc = itm_trx_desc;
    }

    public String getItm_trx_isu_qty() {
        return itm_trx_isu_qty;
    }

    public void setItm_trx_isu_qty(String itm_trx_isu_qty) {
        this.itm_trx_isu_qty = itm_trx_isu_qty;
    }

    public String getItm_trx_item_cost() {
        return itm_trx_item_cost;
    }

    public void setItm_trx_item_cost(String itm_trx_item_cost) {
        this.itm_trx_item_cost = itm_trx_item_cost;
    }

    public String getItm_trx_isu_empl_id() {
        return itm_trx_isu_empl_id;
    }

    public void setItm_trx_isu_empl_id(String itm_trx_isu_empl_id) {
        this.itm_trx_isu_empl_id = itm_trx_isu_empl_id;
    }

    public String getEmp_mst_name() {
        return emp_mst_name;
    }

    public void setEmp_mst_name(String emp_mst_name) {
        this.emp_mst_name = emp_mst_name;
    }

    public String getItm_trx_remark() {
        return itm_trx_remark;
    }

    public void setItm_trx_remark(String itm_trx_remark) {
        this.itm_trx_remark = itm_trx_remark;
    }
}
