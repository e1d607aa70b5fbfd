/*
 * Holds one row as twenty-three package-private String fields with a getter and setter each. Every
 * setter stores its argument as is and every getter returns it, so unset fields read as null.
 * Quantities, costs and account codes stay as text, and the class relates none of them to one
 * another. Instances share no state and need no particular call order.
 */
package com.talratec.Modal;

public class Return_materialList
{
    String itm_mtu_stockno;
    String itm_mtu_desc;
    /**
     * itm_mtu_mtr_no and itm_mtu_mtr_lineno are separate from the MRlineNo field, and each holds
     * its own value. setMRlineNo does not change itm_mtu_mtr_lineno, so code that expects the two
     * to match must set both.
     */
    String itm_mtu_mtr_no;
    String itm_mtu_stk_locn;
    String itm_mtu_mtr_lineno;
    String itm_mtu_used_uom;
    /**
     * itm_mtu_used_qty and ret_qty are separate fields. Nothing here caps ret_qty at
     * itm_mtu_used_qty or checks that either is numeric, so the caller must apply any such limit
     * after parsing.
     */
    String itm_mtu_used_qty;
    String itm_mtu_serial_no;
    String itm_mtu_wo;
    /**
     * These eight fields form four independent cost-centre and account pairs, with the prefixes
     * chg, po, po_crd and crd. Setting one pair never fills another.
     */
    String itm_mtu_chg_costcenter;
    String itm_mtu_chg_account;
    String itm_mtu_po_costcenter;
    String itm_mtu_po_account;
    String itm_mtu_po_crd_costcenter;
    String itm_mtu_po_crd_account;
    String itm_mtu_crd_costcenter;
    String itm_mtu_crd_account;

    String itm_mtu_assetno;
    /**
     * RowID has no prefix and is stored apart from every itm_mtu_ field. Its setter assigns
     * without this because the parameter rowID differs in case from the field.
     */
    String RowID;

    /**
     * itm_mtu_item_cost is text, so the caller must compute any total after parsing both strings.
     * For example, a cost of 2.50 and a ret_qty of 4 give 10.00.
     */
    String itm_mtu_item_cost;

    String itm_mtu_mtc_id;

    String ret_qty;



    public String getItm_mtu_item_cost() {
        return itm_mtu_item_cost;
    }

    public void setItm_mtu_item_cost(String itm_mtu_item_cost) {
        this.itm_mtu_item_cost = itm_mtu_item_cost;
    }

    public String getItm_mtu_mtc_id() {
        return itm_mtu_mtc_id;
    }

    public void setItm_mtu_mtc_id(String itm_mtu_mtc_id) {
        this.itm_mtu_mtc_id = itm_mtu_mtc_id;
    }

    public String getRet_qty() {
        return ret_qty;
    }

    public void setRet_qty(String ret_qty) {
        this.ret_qty = ret_qty;
    }

    /**
     * MRlineNo is declared after the first accessors, but as an instance field it is set to null
     * with the rest before any method runs.
     */
    String MRlineNo;

    public String getItm_mtu_stockno() {
        return itm_mtu_stockno;
    }

    public void setItm_mtu_stockno(String itm_mtu_stockno) {
        this.itm_mtu_stockno = itm_mtu_stockno;
    }

    public String getItm_mtu_desc() {
        return itm_mtu_desc;
    }

    public void setItm_mtu_desc(String itm_mtu_desc) {
        this.itm_mtu_desc = itm_mtu_desc;
    }

    public String getItm_mtu_stk_locn() {
        return itm_mtu_stk_locn;
    }

    public void setItm_mtu_stk_locn(String itm_mtu_stk_locn) {
        this.itm_mtu_stk_locn = itm_mtu_stk_locn;
    }

    public String getItm_mtu_used_uom() {
        return itm_mtu_used_uom;
    }

    public void setItm_mtu_used_uom(String itm_mtu_used_uom) {
        this.itm_mtu_used_uom = itm_mtu_used_uom;
    }

    public String getItm_mtu_used_qty() {
        return itm_mtu_used_qty;
    }

    public void setItm_mtu_used_qty(String itm_mtu_used_qty) {
        this.itm_mtu_used_qty = itm_mtu_used_qty;
    }

    public String getItm_mtu_serial_no() {
        return itm_mtu_serial_no;
    }

    public void setItm_mtu_serial_no(String itm_mtu_serial_no) {
        this.itm_mtu_serial_no = itm_mtu_serial_no;
    }

    public String getItm_mtu_mtr_no() {
        return itm_mtu_mtr_no;
    }

    public void setItm_mtu_mtr_no(String itm_mtu_mtr_no) {
        this.itm_mtu_mtr_no = itm_mtu_mtr_no;
    }

    public String getItm_mtu_mtr_lineno() {
        return itm_mtu_mtr_lineno;
    }

    public void setItm_mtu_mtr_lineno(String itm_mtu_mtr_lineno) {
        this.itm_mtu_mtr_lineno = itm_mtu_mtr_lineno;
    }

    public String getItm_mtu_wo() {
        return itm_mtu_wo;
    }

    public void setItm_mtu_wo(String itm_mtu_wo) {
        this.itm_mtu_wo = itm_mtu_wo;
    }

    public String getItm_mtu_assetno() {
        return itm_mtu_assetno;
    }

    public void setItm_mtu_assetno(String itm_mtu_assetno) {
        this.itm_mtu_assetno = itm_mtu_assetno;
    }

    public String getItm_mtu_chg_costcenter() {
        return itm_mtu_chg_costcenter;
    }

    public void setItm_mtu_chg_costcenter(String itm_mtu_chg_costcenter) {
        this.itm_mtu_chg_costcenter = itm_mtu_chg_costcenter;
    }

    public String getItm_mtu_chg_account() {
        return itm_mtu_chg_account;
    }

    public void setItm_mtu_chg_account(String itm_mtu_chg_account) {
        this.itm_mtu_chg_account = itm_mtu_chg_account;
    }

    public String getItm_mtu_po_costcenter() {
        return itm_mtu_po_costcenter;
    }

    public void setItm_mtu_po_costcenter(String itm_mtu_po_costcenter) {
        this.itm_mtu_po_costcenter = itm_mtu_po_costcenter;
    }

    public String getItm_mtu_po_account() {
        return itm_mtu_po_account;
    }

    public void setItm_mtu_po_account(String itm_mtu_po_account) {
        this.itm_mtu_po_account = itm_mtu_po_account;
    }

    public String getItm_mtu_po_crd_costcenter() {
        return itm_mtu_po_crd_costcenter;
    }

    public void setItm_mtu_po_crd_costcenter(String itm_mtu_po_crd_costcenter) {
        this.itm_mtu_po_crd_costcenter = itm_mtu_po_crd_costcenter;
    }

    public String getItm_mtu_po_crd_account() {
        return itm_mtu_po_crd_account;
    }

    public void setItm_mtu_po_crd_account(String itm_mtu_po_crd_account) {
        this.itm_mtu_po_crd_account = itm_mtu_po_crd_account;
    }

    public String getMRlineNo() {
        return MRlineNo;
    }

    public void setMRlineNo(String MRlineNo) {
        this.MRlineNo = MRlineNo;
    }

    public String getRowID() {
        return RowID;
    }

    public void setRowID(String rowID) {
        RowID = rowID;
    }

    public String getItm_mtu_crd_costcenter() {
        return itm_mtu_crd_costcenter;
    }

    public void setItm_mtu_crd_costcenter(String itm_mtu_crd_costcenter) {
        this.itm_mtu_crd_costcenter = itm_mtu_crd_costcenter;
    }

    public String getItm_mtu_crd_account() {
        return itm_mtu_crd_account;
    }

    public void setItm_mtu_crd_account(String itm_mtu_crd_account) {
        this.itm_mtu_crd_account = itm_mtu_crd_account;
    }
}
