package com.talratec.RoomDataBase.Entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "all_stock")
public class All_Stock implements Serializable {

    /**
     * With autoGenerate, Room treats an id of 0 as unset and lets SQLite assign one. A nonzero id
     * sent through the REPLACE insert overwrites the row that has that id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;



    @ColumnInfo(name = "itm_mst_rowid")
    private String itm_mst_rowid;

    @ColumnInfo(name = "itm_mst_stockno")
    private String itm_mst_stockno;

    @ColumnInfo(name = "itm_mst_costcenter")
    private String itm_mst_costcenter;

    @ColumnInfo(name = "itm_mst_account")
    private String itm_mst_account;

    @ColumnInfo(name = "itm_mst_mstr_locn")
    private String itm_mst_mstr_locn;

    @ColumnInfo(name = "itm_mst_desc")
    private String itm_mst_desc;

    /**
     * Price and quantities are strings, so any SQL ordering or comparison on them is textual: '10'
     * sorts before '9'. Compare them after parsing.
     */
    @ColumnInfo(name = "itm_mst_issue_price")
    private String itm_mst_issue_price;


    @ColumnInfo(name = "itm_mst_ttl_oh")
    private String itm_mst_ttl_oh;

    @ColumnInfo(name = "itm_det_minimum")
    private String itm_det_minimum;

    @ColumnInfo(name = "itm_det_ttl_oh")
    private String itm_det_ttl_oh;


    @ColumnInfo(name = "itm_det_part_deac_status")
    private String itm_det_part_deac_status;

    @ColumnInfo(name = "itm_mst_issue_uom")
    private String itm_mst_issue_uom;



    /**
     * The DAO queries the values 'normal', 'below_min_qty' and 'all_stock'. Any other value, or
     * null, is missed by every category query and count but is still returned by the unfiltered
     * select.
     */
    @ColumnInfo(name = "category")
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getItm_det_part_deac_status() {
        return itm_det_part_deac_status;
    }

    public void setItm_det_part_deac_status(String itm_det_part_deac_status) {
        this.itm_det_part_deac_status = itm_det_part_deac_status;
    }
}
