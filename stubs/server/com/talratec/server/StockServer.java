/*
 * Stand-in for the app's PHP server, which can't be had: a small HTTP server on this machine's
 * loopback that answers the calls the app makes, doing the real work on the seeded data in
 * data.json beside it (logins, filters by site and parameters, categories, stock movements).
 * Its state lives in memory; every start begins again from the data file.
 *
 * Alone: mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 *        -Dexec.mainClass=com.talratec.server.StockServer [-Dserver.port=8080] [-Dserver.data=FILE]
 */
package com.talratec.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StockServer {
    private final HttpServer http;
    private final File imageDir;
    private final JSONObject db;
    private int docNo = 1;

    public StockServer(String host, int port, File dataFile) throws IOException, JSONException {
        db = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        imageDir = new File(dataFile.getParentFile(), "images");
        datesFromDaysAgo();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        String host = System.getProperty("server.host", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("server.port", "8080"));
        StockServer server = new StockServer(host, port, new File(System.getProperty("server.data", "stubs/server/data.json")));
        server.start();
        System.out.println("Stock server on " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        try {
            if (path.startsWith("/images/")) {
                File f = new File(imageDir, new File(path).getName());
                if (!f.isFile()) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                body = Files.readAllBytes(f.toPath());
                type = "image/png";
            } else {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                String name = path.substring(1).replace(".php", "");
                String sent = "POST".equals(ex.getRequestMethod()) ? read(ex.getRequestBody()) : null;
                boolean form = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded");
                JSONObject post = sent == null ? null : form ? new JSONObject(query(sent)) : new JSONObject(sent);
                String host = ex.getRequestHeaders().getFirst("Host");
                body = answer(name, q, post, "http://" + host).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = ("{\"status\":\"ERROR\",\"message\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    JSONObject answer(String name, Map<String, String> q, JSONObject post, String base) throws JSONException {
        String site = q.get("site_cd");
        switch (name) {
            case "get_sitecode":
                return ok("", copy(db.getJSONArray("sites"), "site_cd", "site_name"));
            case "authenticate_login":
                // The login comes as a posted form only.
                return login(post.getString("login_id"), post.getString("password"), post.getString("site_cd"));
            case "get_emp_detail":
                return ok("", copy(bySite("employees", site), "emp_mst_empl_id", "emp_mst_name"));
            case "get_inventory_by_params_all":
                return ok("", items(site, null, q.get("status")));
            case "get_inventory_by_params":
                JSONArray itm = items(site, q.get("itm_mst_stockno"), q.get("status"));
                if (itm.length() == 0) {
                    return fail("Stock item not found");
                }
                JSONObject details = ok("", new JSONObject().put("itm", itm));
                return details.put("Order", Double.parseDouble(itm.getJSONObject(0).getString("itm_det_order_pt")) > 0 ? "Visible" : "Invisible");
            case "get_inventory_location_by_params":
                return ok("", locations(item(site, q.get("itm_mst_stockno"))));
            case "get_work_order_attachment_by_params":
                return ok("", attachments(site, q.get("rowid"), base));
            case "get_material_requestno":
                return ok("", pendingRequests(site, "ME".equals(q.get("requester")) ? q.get("mtr_mst_requester") : null));
            case "get_material_return_list":
                return ok("", returnRequests(site));
            case "get_material_returnlist_details":
                return ok("", usedLines(site, q.get("itm_mtu_mtr_no")));
            case "update_stock_return":
                return stockReturn(post);
            case "get_material_request_details":
                return ok("", requestLines(site, q.get("mtr_mst_mtr_no")));
            case "update_stock_issue":
                return stockIssue(post);
            case "get_stock_location":
                return ok("", copy(bySite("stock_locations", site), "loc_mst_stk_loc", "loc_mst_desc"));
            case "get_supplier":
                return ok("", copy(bySite("suppliers", site), "sup_mst_supplier_cd", "sup_mst_desc"));
            case "get_uom":
                return ok("", db.getJSONArray("uoms"));
            case "update_stock_receive":
                return stockReceive(post);
            case "get_inventory_count_book_by_params":
                return ok("", countBooks(site));
            case "get_inventory_count_book_details":
                return ok("", countLines(site, q.get("itm_rcb_book_no")));
            case "update_inventory_count":
                return saveCount(post);
            case "get_history":
                return ok("", history(site, q.get("type"), q.get("from_date"), q.get("to_date")));
            default:
                return fail("Unknown call " + name);
        }
    }

    // ---- login and lists ----

    private JSONObject login(String loginId, String password, String site) throws JSONException {
        for (JSONObject e : rows(bySite("employees", site))) {
            if (e.getString("emp_mst_empl_id").equalsIgnoreCase(loginId) || e.getString("emp_mst_name").equalsIgnoreCase(loginId)) {
                if (!e.getString("password").equals(password)) {
                    return fail("Invalid password");
                }
                return ok("Login successful", new JSONObject().put("emp_mst_empl_id", e.getString("emp_mst_empl_id"))
                        .put("emp_mst_name", e.getString("emp_mst_name")));
            }
        }
        return fail("User " + loginId + " is not registered at site " + site);
    }

    private JSONArray items(String site, String stockNo, String status) throws JSONException {
        JSONArray out = new JSONArray();
        boolean active = status == null || status.startsWith("ACT");
        for (JSONObject i : rows(bySite("items", site))) {
            if ((stockNo == null || i.getString("itm_mst_stockno").equalsIgnoreCase(stockNo))
                    && active == i.getString("itm_det_part_deac_status").equals("ACT")) {
                JSONObject row = new JSONObject(i.toString());
                row.remove("locations");
                row.remove("image");
                double oh = onHand(i);
                row.put("itm_mst_ttl_oh", fmt(oh)).put("itm_det_ttl_oh", fmt(oh)).put("itm_mst_rowid", i.getString("RowID"))
                        .put("category", oh < Double.parseDouble(i.getString("itm_det_minimum")) ? "BELOW" : "NORMAL");
                out.put(row);
            }
        }
        return out;
    }

    private JSONArray locations(JSONObject item) throws JSONException {
        return item == null ? new JSONArray() : item.getJSONArray("locations");
    }

    private JSONArray attachments(String site, String rowId, String base) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject i : rows(bySite("items", site))) {
            if (i.getString("RowID").equals(rowId) && i.has("image")) {
                out.put(new JSONObject().put("file_name", i.getString("image"))
                        .put("thumbnail_link", base + "/images/" + i.getString("image")));
            }
        }
        return out;
    }

    private JSONArray pendingRequests(String site, String requester) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject mr : rows(bySite("material_requests", site))) {
            if ((requester == null || mr.getString("mtr_mst_requester").equals(requester)) && stillToIssue(mr)) {
                out.put(header(site, mr).put("mtr_mst_assetno", mr.getString("mtr_mst_assetno"))
                        .put("mtr_mst_wo_no", mr.getString("mtr_mst_wo_no")).put("mtr_mst_mr_status", mr.getString("mtr_mst_mr_status")));
            }
        }
        return out;
    }

    private boolean stillToIssue(JSONObject mr) throws JSONException {
        if (!mr.getString("mtr_mst_mr_status").equals("A")) {
            return false;
        }
        for (JSONObject l : rows(mr.getJSONArray("lines"))) {
            if (num(l, "mtr_ls1_act_qty") < num(l, "mtr_ls1_req_qty")) {
                return true;
            }
        }
        return false;
    }

    private JSONArray returnRequests(String site) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject mr : rows(bySite("material_requests", site))) {
            for (JSONObject u : rows(mr.getJSONArray("used"))) {
                if (num(u, "itm_mtu_used_qty") > 0) {
                    out.put(header(site, mr));
                    break;
                }
            }
        }
        return out;
    }

    private JSONObject header(String site, JSONObject mr) throws JSONException {
        return new JSONObject().put("mtr_mst_mtr_no", mr.getString("mtr_mst_mtr_no"))
                .put("mtr_mst_costcenter", mr.getString("mtr_mst_costcenter")).put("mtr_mst_account", mr.getString("mtr_mst_account"))
                .put("RowID", mr.getString("RowID")).put("mtr_mst_requester", mr.getString("mtr_mst_requester"))
                .put("Requester_Name", employeeName(site, mr.getString("mtr_mst_requester")))
                .put("mtr_mst_req_date", new JSONObject().put("date", mr.getString("mtr_mst_req_date")))
                .put("mtr_mst_org_date", new JSONObject().put("date", mr.getString("mtr_mst_org_date")));
    }

    private JSONArray usedLines(String site, String mrNo) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject mr = request(site, mrNo);
        if (mr != null) {
            for (JSONObject u : rows(mr.getJSONArray("used"))) {
                if (num(u, "itm_mtu_used_qty") > 0) {
                    out.put(u);
                }
            }
        }
        return out;
    }

    private JSONArray requestLines(String site, String mrNo) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject mr = request(site, mrNo);
        for (JSONObject l : rows(mr == null ? new JSONArray() : mr.getJSONArray("lines"))) {
            JSONObject item = item(site, l.getString("mtr_ls1_stockno"));
            out.put(new JSONObject(l.toString()).put("mtr_ls1_desc", item.getString("itm_mst_desc"))
                    .put("itm_loc_oh_qty", fmt(locationOnHand(item, l.getString("mtr_ls1_stk_locn")))));
        }
        return out;
    }

    private JSONArray countBooks(String site) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject b : rows(bySite("count_books", site))) {
            int total = b.getJSONArray("lines").length();
            int counted = 0;
            for (JSONObject l : rows(b.getJSONArray("lines"))) {
                counted += l.getString("itm_rcf_item_count").isEmpty() ? 0 : 1;
            }
            out.put(new JSONObject().put("itm_rcb_book_no", b.getString("itm_rcb_book_no")).put("itm_rcb_desc", b.getString("itm_rcb_desc"))
                    .put("itm_rcb_total_item", String.valueOf(total)).put("itm_rcb_item_count", String.valueOf(counted))
                    .put("itm_rcb_completed", counted == total ? "1" : "0"));
        }
        return out;
    }

    private JSONArray countLines(String site, String bookNo) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject b : rows(bySite("count_books", site))) {
            if (b.getString("itm_rcb_book_no").equals(bookNo)) {
                for (JSONObject l : rows(b.getJSONArray("lines"))) {
                    JSONObject item = item(site, l.getString("itm_rcf_stockno"));
                    out.put(new JSONObject(l.toString()).put("site_cd", site).put("itm_rcf_book_no", bookNo)
                            .put("itm_mst_desc", item.getString("itm_mst_desc"))
                            .put("itm_rcf_oh_qty", fmt(locationOnHand(item, l.getString("itm_rcf_stk_loc")))));
                }
            }
        }
        return out;
    }

    private JSONArray history(String site, String type, String from, String to) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject t : rows(bySite("transactions", site))) {
            String day = t.getString("itm_trx_trx_date").substring(0, 10);
            if (t.getString("type").equals(type) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                JSONObject item = item(site, t.getString("itm_trx_stockno"));
                String qty = t.getString("qty");
                out.put(new JSONObject(t.toString())
                        .put("itm_trx_desc", item == null ? "" : item.getString("itm_mst_desc"))
                        .put("itm_trx_rcv_qty", type.equals("MT41") ? qty : "0")
                        .put("itm_trx_isu_qty", type.equals("MT21") ? qty : "0")
                        .put("itm_trx_rtn_qty", type.equals("MT51") ? qty : "0")
                        .put("emp_mst_name", employeeName(site, t.getString("itm_trx_isu_empl_id")))
                        .put("itm_trx_trx_date", new JSONObject().put("date", t.getString("itm_trx_trx_date") + ".000000")));
            }
        }
        return out;
    }

    // ---- posts that change stock ----

    private JSONObject stockReturn(JSONObject post) throws JSONException {
        JSONObject h = post.getJSONArray("Header").getJSONObject(0);
        String site = h.getString("site_cd");
        JSONArray details = post.getJSONArray("Details");
        for (JSONObject d : rows(details)) {
            JSONObject used = null;
            JSONObject mr = request(site, d.getString("itm_mtu_mtr_no"));
            for (JSONObject u : rows(mr == null ? new JSONArray() : mr.getJSONArray("used"))) {
                used = u.getString("RowID").equals(d.getString("RowID")) ? u : used;
            }
            if (used == null || num(d, "ret_qty") <= 0 || num(d, "ret_qty") > num(used, "itm_mtu_used_qty")) {
                return fail("Return of " + d.getString("itm_mtu_stockno") + " refused: quantity over what was used");
            }
        }
        String doc = "RT-" + (docNo++);
        for (JSONObject d : rows(details)) {
            double qty = num(d, "ret_qty");
            JSONObject mr = request(site, d.getString("itm_mtu_mtr_no"));
            for (JSONObject u : rows(mr.getJSONArray("used"))) {
                if (u.getString("RowID").equals(d.getString("RowID"))) {
                    u.put("itm_mtu_used_qty", fmt(num(u, "itm_mtu_used_qty") - qty));
                }
            }
            moveStock(site, d.getString("itm_mtu_stockno"), d.getString("itm_mtu_stk_locn"), qty);
            record(site, "MT51", doc, d.getString("itm_mtu_stockno"), qty, d.getString("itm_mtu_mtr_no"),
                    d.getString("itm_mtu_mtr_lineno"), d.getString("itm_mtu_chg_costcenter"), d.getString("itm_mtu_item_cost"),
                    h.getString("isu_empl_id").trim(), h.getString("remark"));
        }
        return ok("Stock returned, document " + doc, new JSONArray());
    }

    private JSONObject saveCount(JSONObject post) throws JSONException {
        String count = post.getString("itm_rcf_item_count").trim();
        for (JSONObject b : rows(bySite("count_books", post.getString("site_cd")))) {
            for (JSONObject l : rows(b.getJSONArray("lines"))) {
                if (l.getString("RowID").equals(post.getString("RowID"))) {
                    if (count.isEmpty()) {
                        return fail("Please key in counted quantity");
                    }
                    l.put("itm_rcf_item_count", fmt(Double.parseDouble(count))).put("remark", post.getString("remark"));
                    return ok("Count saved for " + l.getString("itm_rcf_stockno"), new JSONArray());
                }
            }
        }
        return fail("Count line not found");
    }

    private JSONObject stockIssue(JSONObject post) throws JSONException {
        JSONObject h = post.getJSONArray("Header").getJSONObject(0);
        String site = h.getString("site_cd");
        JSONObject mr = request(site, h.getString("mtr_mst_mtr_no"));
        JSONArray details = post.getJSONArray("Details");
        for (JSONObject d : rows(details)) {
            JSONObject l = requestLine(mr, d.getString("RowID"));
            double qty = num(d, "isu_qty");
            if (l == null || qty <= 0 || qty > num(l, "mtr_ls1_req_qty") - num(l, "mtr_ls1_act_qty")
                    || qty > locationOnHand(item(site, l.getString("mtr_ls1_stockno")), l.getString("mtr_ls1_stk_locn"))) {
                return fail("Issue of line " + d.getString("mtr_ls1_lineno") + " refused: over what is required or on hand");
            }
        }
        String doc = "IS-" + (docNo++);
        for (JSONObject d : rows(details)) {
            JSONObject l = requestLine(mr, d.getString("RowID"));
            JSONObject item = item(site, l.getString("mtr_ls1_stockno"));
            double qty = num(d, "isu_qty");
            l.put("mtr_ls1_act_qty", fmt(num(l, "mtr_ls1_act_qty") + qty));
            moveStock(site, l.getString("mtr_ls1_stockno"), l.getString("mtr_ls1_stk_locn"), -qty);
            JSONObject used = null;
            for (JSONObject u : rows(mr.getJSONArray("used"))) {
                used = u.getString("itm_mtu_mtr_lineno").equals(l.getString("mtr_ls1_lineno")) ? u : used;
            }
            if (used == null) {
                used = new JSONObject().put("RowID", "U" + l.getString("RowID")).put("itm_mtu_stockno", l.getString("mtr_ls1_stockno"))
                        .put("itm_mtu_desc", item.getString("itm_mst_desc")).put("itm_mtu_stk_locn", l.getString("mtr_ls1_stk_locn"))
                        .put("itm_mtu_serial_no", "")
                        .put("itm_mtu_used_uom", l.getString("mtr_ls1_uom")).put("itm_mtu_used_qty", "0")
                        .put("itm_mtu_mtr_no", mr.getString("mtr_mst_mtr_no")).put("itm_mtu_mtr_lineno", l.getString("mtr_ls1_lineno"))
                        .put("itm_mtu_wo", mr.getString("mtr_mst_wo_no")).put("itm_mtu_assetno", mr.getString("mtr_mst_assetno"))
                        .put("itm_mtu_chg_costcenter", l.getString("mtr_ls1_chg_costcenter")).put("itm_mtu_chg_account", l.getString("mtr_ls1_chg_account"))
                        .put("itm_mtu_crd_costcenter", item.getString("itm_mst_costcenter")).put("itm_mtu_crd_account", item.getString("itm_mst_account"))
                        .put("itm_mtu_po_costcenter", "").put("itm_mtu_po_account", "").put("itm_mtu_po_crd_costcenter", "")
                        .put("itm_mtu_po_crd_account", "").put("itm_mtu_item_cost", item.getString("itm_mst_issue_price"))
                        .put("itm_mtu_mtc_id", "MTC-U" + l.getString("RowID"));
                mr.getJSONArray("used").put(used);
            }
            used.put("itm_mtu_used_qty", fmt(num(used, "itm_mtu_used_qty") + qty));
            record(site, "MT21", doc, l.getString("mtr_ls1_stockno"), qty, mr.getString("mtr_mst_mtr_no"), l.getString("mtr_ls1_lineno"),
                    l.getString("mtr_ls1_chg_costcenter"), item.getString("itm_mst_issue_price"), h.getString("isu_empl_id").trim(), h.getString("remark"));
        }
        return ok("Stock issued, document " + doc, new JSONArray());
    }

    private JSONObject stockReceive(JSONObject post) throws JSONException {
        JSONObject h = post.getJSONArray("Header").getJSONObject(0);
        String site = h.getString("site_cd");
        JSONArray details = post.getJSONArray("Details");
        for (JSONObject d : rows(details)) {
            if (item(site, d.getString("itm_mst_stockno")) == null || d.getString("stk_loc").isEmpty() || num(d, "rcv_qty") <= 0) {
                return fail("Receipt of " + d.getString("itm_mst_stockno") + " refused: item, location or quantity missing");
            }
        }
        String doc = "RC-" + (docNo++);
        for (JSONObject d : rows(details)) {
            moveStock(site, d.getString("itm_mst_stockno"), d.getString("stk_loc"), num(d, "rcv_qty"));
            record(site, "MT41", doc, d.getString("itm_mst_stockno"), num(d, "rcv_qty"), "", "",
                    d.getString("itm_mst_costcenter"), d.getString("item_cost"), h.getString("rcv_empl_id").trim(), h.getString("remark"));
        }
        return ok("Stock received, document " + doc, new JSONArray());
    }

    private JSONObject requestLine(JSONObject mr, String rowId) throws JSONException {
        for (JSONObject l : rows(mr == null ? new JSONArray() : mr.getJSONArray("lines"))) {
            if (l.getString("RowID").equals(rowId)) {
                return l;
            }
        }
        return null;
    }

    private static double locationOnHand(JSONObject item, String location) throws JSONException {
        double oh = 0;
        for (JSONObject l : rows(item.getJSONArray("locations"))) {
            oh += l.getString("itm_loc_stk_loc").equals(location) ? num(l, "itm_loc_oh_qty") : 0;
        }
        return oh;
    }

    private void moveStock(String site, String stockNo, String location, double qty) throws JSONException {
        JSONObject item = item(site, stockNo);
        JSONArray locs = item.getJSONArray("locations");
        for (JSONObject l : rows(locs)) {
            if (l.getString("itm_loc_stk_loc").equals(location)) {
                l.put("itm_loc_oh_qty", fmt(num(l, "itm_loc_oh_qty") + qty));
                return;
            }
        }
        locs.put(new JSONObject().put("itm_loc_stk_loc", location).put("itm_loc_oh_qty", fmt(qty)).put("itm_loc_prim_locn_flg", "0"));
    }

    private void record(String site, String type, String doc, String stockNo, double qty, String mrNo, String lineNo,
                        String costCenter, String cost, String empId, String remark) throws JSONException {
        db.getJSONArray("transactions").put(new JSONObject().put("site_cd", site).put("type", type).put("qty", fmt(qty))
                .put("itm_trx_doc_no", doc).put("itm_trx_mtlrqnnum", mrNo).put("itm_trx_mtlrqn_lineno", lineNo)
                .put("itm_trx_pkg_slip_no", "").put("itm_trx_chg_costcenter", costCenter).put("itm_trx_stockno", stockNo)
                .put("itm_trx_item_cost", cost).put("itm_trx_isu_empl_id", empId).put("itm_trx_remark", remark)
                .put("itm_trx_trx_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date())));
    }

    // ---- lookups ----

    private JSONObject item(String site, String stockNo) throws JSONException {
        for (JSONObject i : rows(bySite("items", site))) {
            if (i.getString("itm_mst_stockno").equalsIgnoreCase(stockNo)) {
                return i;
            }
        }
        return null;
    }

    private JSONObject request(String site, String mrNo) throws JSONException {
        for (JSONObject mr : rows(bySite("material_requests", site))) {
            if (mr.getString("mtr_mst_mtr_no").equals(mrNo)) {
                return mr;
            }
        }
        return null;
    }

    private String employeeName(String site, String id) throws JSONException {
        for (JSONObject e : rows(bySite("employees", site))) {
            if (e.getString("emp_mst_empl_id").equals(id)) {
                return e.getString("emp_mst_name");
            }
        }
        return "";
    }

    private double onHand(JSONObject item) throws JSONException {
        double oh = 0;
        for (JSONObject l : rows(item.getJSONArray("locations"))) {
            oh += num(l, "itm_loc_oh_qty");
        }
        return oh;
    }

    private JSONArray bySite(String table, String site) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows(db.getJSONArray(table))) {
            if (r.getString("site_cd").equals(site)) {
                out.put(r);
            }
        }
        return out;
    }

    /** Dates in the data are given as days before today, so the seeded history stays recent. */
    private void datesFromDaysAgo() throws JSONException {
        for (String table : new String[]{"transactions", "material_requests"}) {
            for (JSONObject r : rows(db.getJSONArray(table))) {
                java.util.List<String> keys = new java.util.ArrayList<>();
                r.keys().forEachRemaining(keys::add);
                for (String key : keys) {
                    if (key.endsWith("_days_ago")) {
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.DAY_OF_YEAR, -r.getInt(key));
                        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
                        r.put(key.substring(0, key.length() - "_days_ago".length()), day + " 09:30:00");
                    }
                }
            }
        }
    }

    // ---- small helpers ----

    private static JSONArray copy(JSONArray in, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows(in)) {
            out.put(new JSONObject(r, keys));
        }
        return out;
    }

    static Iterable<JSONObject> rows(JSONArray a) throws JSONException {
        java.util.List<JSONObject> l = new java.util.ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    static double num(JSONObject o, String key) throws JSONException {
        String v = o.getString(key).trim();
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String fmt(double v) {
        return String.format(Locale.ENGLISH, "%.2f", v);
    }

    private static JSONObject ok(String message, Object data) throws JSONException {
        return new JSONObject().put("status", "SUCCESS").put("message", message).put("data", data);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("status", "FAILED").put("message", message).put("data", new JSONArray());
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
