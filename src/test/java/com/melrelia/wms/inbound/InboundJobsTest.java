/*
 * Drives the inbound flow end to end through the program's HTTP routes with the shared login
 * token, after inserting its own master data straight into the database. masterData and goods fill
 * instance fields (db, sfx and the ids) that createOrder, receive and insert read, so each flow
 * test calls masterData first; the tests without it use only routes that need none of that data.
 * Every code and name carries the suffix sfx, so the test picks its own rows out of lists shared
 * with other tests and earlier runs. Stock is checked through stockOf, which sums the stock lots
 * of one goods item.
 */
package com.melrelia.wms.inbound;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.WmsTestSupport;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import javax.sql.DataSource;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Inbound jobs: one order of two goods lines goes from creation through PDA receiving,
 * acceptance and put-away into stock (an automated storage, LTK, so put-away sends each line to WCS);
 * each job refuses one harmless mistake with the code's message.
 */
class InboundJobsTest extends WmsTestSupport {

    /**
     * Used only to build the JdbcTemplate for the direct inserts.
     */
    @Autowired
    private DataSource dataSource;

    /**
     * Null until masterData runs; insert and goods fail without it.
     */
    private JdbcTemplate db;
    /**
     * Suffix from System.nanoTime added to every code, name, order number and batch, so runs on
     * the same database do not clash.
     */
    private String sfx;
    /**
     * Filled by masterData; the ordinary-storage test later replaces storageId with the storage it
     * creates through the routes.
     */
    private long consignorId, companyId, deptId, storageId;

    /** master data the flow needs: goods with measures and a logic area, an empty location there, a free container */
    private void masterData() {
        // Built on each call, since JUnit makes a fresh test instance for each test method and
        // these fields start empty.
        db = new JdbcTemplate(dataSource);
        sfx = String.valueOf(System.nanoTime());
        // Every row goes into branch 1, the branch the shared login selects, so the routes see it.
        consignorId = insert("insert into base_consignor (consignor_code, consignor_name, branch_id) values (?, ?, 1)", "IC" + sfx, "入库货主" + sfx);
        companyId = insert("insert into base_company (company_no, company_name, consignor_id, branch_id) values (?, ?, ?, 1)", "SUP" + sfx, "供应商" + sfx, consignorId);
        deptId = insert("insert into sys_dept (dept_code, dept_name, branch_id) values (?, ?, 1)", "D" + sfx, "仓储部");
        // This storage is the one the first flow's goods, order lines and receipts all point at.
        storageId = insert("insert into base_storage (storage_code, storage_name, storage_type, branch_id) values (?, ?, '4', 1)", "ST" + sfx, "立体库" + sfx);
        long areaId = insert("insert into base_area (storage_id, area_code, area_name, extend1, branch_id) values (?, ?, ?, '1', 1)", storageId, "A" + sfx, "区" + sfx);
        // Two locations and two free containers, one of each per order line; both locations carry
        // the logic id LG plus sfx that the goods link to, with routes 1 and 2.
        for (int i = 1; i <= 2; i++) {
            insert("insert into base_location (area_id, storage_type, location_code, location_name, logic_id, isuse, storage_conditions, capacity, volume, route, branch_id) "
                    + "values (?, 4, ?, ?, ?, '1', '0', 1000, 1000, ?, 1)", areaId, "L" + i + sfx, "L" + i + sfx, "LG" + sfx, String.valueOf(i));
            insert("insert into base_container (container_code, container_name, status, branch_id) values (?, ?, '0', 1)", "C" + i + sfx, "C" + i + sfx);
        }
    }

    /**
     * Inserts one goods item with 10 per package and a 1×1×1 size, links it to masterData's
     * storage and logic area, and returns the goods id.
     */
    private long goods(String no) {
        long id = insert("insert into base_goods (good_no, good_num, good_name, unit, package_qty, barcode, length, wide, height, weight, volume, standard_pallet_qty, "
                + "storage_conditions, storage_classify, is_check_accept, isuse, consignor_id, branch_id) values (?, ?, ?, '1', 10, ?, 1, 1, 1, 1, 1, 10, '0', '0', 1, '1', ?, 1)",
                no, no, "商品" + no, no, consignorId);
        // The storage and consignor ids go in as strings here, and the logic id matches that of
        // both locations.
        insert("insert into base_good_logic_d (good_id, storage_id, logic_id, consignor_id, branch_id) values (?, ?, ?, ?, 1)", id, String.valueOf(storageId), "LG" + sfx, String.valueOf(consignorId));
        return id;
    }

    /**
     * Runs the insert, then asks MySQL's last_insert_id() for the generated key and returns it.
     */
    private long insert(String sql, Object... args) {
        db.update(sql, args);
        return db.queryForObject("select last_insert_id()", Long.class);
    }

    /** create an order of the given goods and quantities, return its header */
    private JSONObject createOrder(String orderNo, String[] goodNos, int[] qtys) throws Exception {
        // One JSON line per goods number, each with its quantity, the consignor, the storage and
        // batch B plus sfx; qtys must be at least as long as goodNos.
        JSONArray lines = new JSONArray();
        for (int i = 0; i < goodNos.length; i++) {
            lines.add(new JSONObject().fluentPut("goodNo", goodNos[i]).fluentPut("qty", qtys[i]).fluentPut("consignorId", consignorId)
                    .fluentPut("storageId", String.valueOf(storageId)).fluentPut("batchNo", "B" + sfx));
        }
        // Header with masterData's consignor, department and supplier, the buyer admin and order
        // type 1.
        JSONObject head = new JSONObject().fluentPut("orderNo", orderNo).fluentPut("consignorId", consignorId).fluentPut("deptId", deptId)
                .fluentPut("companyId", companyId).fluentPut("userBuyer", "admin").fluentPut("arrivalDate", "2024-01-01 00:00:00").fluentPut("orderType", "1");
        JSONObject res = postJson("/wms/order/s/billing", new JSONObject().fluentPut("businInOrderS", head).fluentPut("businInOrderDList", lines));
        assertEquals(200, res.getIntValue("code"), res.toJSONString());
        // Finds the new header by its order number and takes the first row, which is this order
        // because the number carries sfx.
        return getJson("/wms/order/s/pageOrderS?orderNo=" + orderNo).getJSONArray("rows").getJSONObject(0);
    }

    private JSONObject receive(long sid, JSONObject line, int qty) throws Exception {
        // Whole cases only: actualCaseQty is qty / 10 with 0 pieces, so 30 gives 3 cases and 20
        // gives 2.
        JSONObject d = new JSONObject().fluentPut("id", line.getLong("id")).fluentPut("actualQty", qty).fluentPut("actualCaseQty", qty / 10)
                .fluentPut("actualPieceQty", 0).fluentPut("batchNo", "B" + sfx).fluentPut("productionDate", "2024-01-01 00:00:00")
                .fluentPut("expiredDate", "2026-01-01 00:00:00").fluentPut("storageId", String.valueOf(storageId)).fluentPut("receivingStatus", "0");
        // Posts the header id with its one line to the PDA receiving route and returns the answer
        // unchecked, so each caller tests for success or for the refusal.
        return postJson("/wms/receiving/pda/confirmReceiving", new JSONObject().fluentPut("id", sid).fluentPut("businInOrderDetailTransBo", d));
    }

    @Test
    void orderOfTwoLinesGoesFromCreationToStock() throws Exception {
        masterData();
        long g1 = goods("G1" + sfx), g2 = goods("G2" + sfx);
        String orderNo = "IN" + sfx;
        // created, its two lines listed
        long sid = createOrder(orderNo, new String[]{"G1" + sfx, "G2" + sfx}, new int[]{30, 20}).getLong("id");
        // Lines of the new header, looked up by its id.
        JSONArray lines = getJson("/wms/order/d/pageOrderD?sid=" + sid).getJSONArray("rows");
        // The two goods became the order's two lines.
        assertEquals(2, lines.size());
        // received on the PDA, line by line
        for (int i = 0; i < 2; i++) {
            // Each line is received in full: 30, then 20.
            JSONObject res = receive(sid, lines.getJSONObject(i), lines.getJSONObject(i).getBigDecimal("qty").intValue());
            assertEquals(200, res.getIntValue("code"), res.toJSONString());
        }
        // accepted on the PDA, each line onto its own container
        JSONArray receipts = getJson("/wms/billing/pda/pageReceiving").getJSONArray("rows");
        // c counts this order's receipts and picks container C1, then C2, for them.
        int c = 0;
        List<Long> receivingIds = new ArrayList<>(), billingIds = new ArrayList<>();
        for (int i = 0; i < receipts.size(); i++) {
            JSONObject r = receipts.getJSONObject(i);
            // The list holds pending receipts of every order, so other orders' receipts are
            // skipped.
            if (!orderNo.equals(r.getString("upperOrderNo"))) continue;
            receivingIds.add(r.getLong("id"));
            // Only the first detail of each receipt is accepted, with its whole quantity.
            JSONObject rd = r.getJSONArray("businInReceivingDVo").getJSONObject(0);
            int qty = rd.getBigDecimal("qty").intValue();
            JSONObject d = new JSONObject().fluentPut("id", rd.getLong("id")).fluentPut("actualQty", qty).fluentPut("actualCaseQty", qty / 10)
                    .fluentPut("actualPieceQty", 0).fluentPut("batchNo", "B" + sfx).fluentPut("storageId", String.valueOf(storageId))
                    .fluentPut("productionDate", "2024-01-01 00:00:00").fluentPut("expiredDate", "2026-01-01 00:00:00").fluentPut("billingStatus", "1").fluentPut("containerCode", "C" + (++c) + sfx);
            JSONObject res = postJson("/wms/billing/pda/confirmBilling", new JSONObject().fluentPut("id", r.getLong("id")).fluentPut("businInReceivingDetailTransBo", d));
            assertEquals(200, res.getIntValue("code"), res.toJSONString());
        }
        // Exactly two receipts of this order were accepted, one for each received line.
        assertEquals(2, c);
        // put away on the PDA to the recommended location; the LTK storage sends each line to WCS (the stand-in)
        JSONArray shelves = getJson("/wms/shelf/pda/pageShelf").getJSONArray("rows");
        // done counts put-away lines of this order's goods and picks container C1 or C2.
        int done = 0;
        for (int i = 0; i < shelves.size(); i++) {
            JSONObject s = shelves.getJSONObject(i);
            for (Object o : s.getJSONArray("businInShelfDVoList")) {
                JSONObject sd = (JSONObject) o;
                // Lines of other goods are skipped; getLong unboxes for the comparison.
                if (sd.getLong("goodId") != g1 && sd.getLong("goodId") != g2) continue;
                // The put-away header's upperLineId is kept as the acceptance id checked at the
                // end.
                billingIds.add(s.getLong("upperLineId"));
                // No actualLocationCode is sent, so the put-away goes to the recommended location.
                JSONObject bo = new JSONObject().fluentPut("id", s.getLong("id")).fluentPut("did", sd.getLong("id")).fluentPut("caseQty", sd.getBigDecimal("caseQty"))
                        .fluentPut("pieceQty", 0).fluentPut("containerCode", "C" + (done + 1) + sfx).fluentPut("isMerge", 0);
                if (done == 0) {
                    // mistake: a location that does not exist
                    JSONObject bad = postJson("/wms/shelf/pda/confirmShelf", ((JSONObject) bo.clone()).fluentPut("actualLocationCode", "NO-SUCH-" + sfx));
                    assertEquals("货位异常，请询问管理员！", bad.getString("msg"));
                }
                JSONObject res = postJson("/wms/shelf/pda/confirmShelf", bo);
                assertEquals(200, res.getIntValue("code"), res.toJSONString());
                done++;
            }
        }
        // Both lines of the order were put away.
        assertEquals(2, done);
        // stock shows both quantities; put-away writes it only after WCS (the stand-in) answered each task with 200
        assertEquals(0, new BigDecimal(30).compareTo(stockOf(g1)));
        assertEquals(0, new BigDecimal(20).compareTo(stockOf(g2)));
        // every receiving and billing header reaches its end status, and each order is written for upload
        // (the billing header's update runs @Async with the PDA user's login after put-away commits: wait for it)
        for (int t = 0; t < 50 && getJson("/wms/s/list?sourceOrderNo=" + orderNo).getIntValue("total") < 2; t++) {
            Thread.sleep(200);
        }
        assertEquals(2, getJson("/wms/s/list?sourceOrderNo=" + orderNo).getIntValue("total"));
        for (long id : receivingIds) {
            // Each receipt header ends in status 2.
            assertEquals("2", getJson("/wms/receiving/s/queryReceivingSAndDList?id=" + id).getJSONObject("data").getString("orderStatus"));
        }
        for (long id : billingIds) {
            JSONObject billing = getJson("/wms/billing/s/queryBillingSAndDlist?id=" + id).getJSONObject("data");
            assertEquals("2", billing.getString("orderStatus"));
            // The asynchronous update still records the PDA user who did the put-away.
            assertEquals("admin", billing.getString("updateBy"));
        }
        // the production date sent in on receipt reads back as the same day: in JSON and in the stock export (Excel)
        for (Object o : getJson("/wms/batch/list?batchNo=B" + sfx).getJSONArray("rows")) {
            assertEquals("2024-01-01 00:00:00", ((JSONObject) o).getString("productionDate"));
        }
        // The export comes back as raw bytes under the same token and is opened with Apache POI.
        byte[] xlsx = mockMvc.perform(post("/wms/stockLot/exportStockLot?batchNo=B" + sfx).header("Authorization", "Bearer " + token()))
                .andReturn().getResponse().getContentAsByteArray();
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(xlsx)).getSheetAt(0);
        int col = 0;
        // Walks the header row to the column titled 生产日期; the loop has no bound, so a missing
        // title ends in an exception from getCell.
        while (!"生产日期".equals(sheet.getRow(0).getCell(col).getStringCellValue())) {
            col++;
        }
        // getLastRowNum is zero-based: the header is row 0 and the two stock rows, 30 and 20, are
        // rows 1 and 2.
        assertEquals(2, sheet.getLastRowNum());
        for (Row row : sheet) {
            // Row 0 is the header; every other row must show the date alone, as a text cell.
            assertTrue(row.getRowNum() == 0 || "2024-01-01".equals(row.getCell(col).getStringCellValue()), row.getCell(col).toString());
        }
    }

    @Test
    void orderIsAcceptedOnTheWebAndPutAwayOnAnOrdinaryStorage() throws Exception {
        masterData();
        long g = goods("G5" + sfx);
        // an ordinary storage (整件库), its area and two locations made through the routes, the goods' logic area there
        ok(postJson("/wms/storage/saveOrUpdateBaseStorage", "[{\"storageCode\":\"P" + sfx + "\",\"storageName\":\"平库" + sfx + "\",\"storageType\":\"2\"}]"));
        // From here on storageId is the ordinary storage, so createOrder and receive use it.
        storageId = find(getJson("/wms/storage/queryBaseStorageList?storageName=平库" + sfx).getJSONArray("rows"), "storageCode", "P" + sfx).getLongValue("id");
        ok(postJson("/wms/area/saveOrUpdateBaseAreas", "[{\"storageId\":" + storageId + ",\"areaCode\":\"P" + sfx + "\",\"areaName\":\"平库区" + sfx
                + "\",\"pickmode\":\"pda\",\"taskmode\":\"2\",\"isDouboper\":\"0\",\"pickgroup\":\"1\"}]"));
        // This list answers under data, not rows.
        long areaId = find(getJson("/wms/area/queryBaseAreaList?storageId=" + storageId).getJSONArray("data"), "areaCode", "P" + sfx).getLongValue("id");
        for (int i = 1; i <= 2; i++) {
            // Two locations in the new area with logic id 1, routes 1 and 2.
            ok(postJson("/wms/location/saveOrUpdateBaseLocations", "[{\"locationName\":\"P" + i + sfx + "\",\"storageType\":2,\"areaId\":" + areaId
                    + ",\"logicId\":\"1\",\"locationRow\":\"1\",\"locationColumn\":\"" + i + "\",\"layer\":\"1\",\"capacity\":\"1000\",\"tunnel\":\"1\",\"floor\":\"1\","
                    + "\"abcClassify\":\"A\",\"type\":\"0\",\"length\":\"10\",\"width\":\"10\",\"height\":\"10\",\"volume\":\"1000\",\"isuse\":\"1\",\"skunum\":\"5\","
                    + "\"storageClassify\":\"0\",\"storageConditions\":\"0\",\"route\":\"" + i + "\"}]"));
        }
        // Links the goods to logic id 1 of this storage, the logic id of both new locations, with
        // limits 1 to 10.
        ok(postJson("/wms/logic/saveOrUpdateBaseGoodLogicD", "[{\"goodId\":" + g + ",\"storageId\":" + storageId + ",\"logicId\":\"1\",\"limitMin\":\"1\",\"limitMax\":\"10\"}]"));
        String orderNo = "IN5" + sfx;
        long sid = createOrder(orderNo, new String[]{"G5" + sfx}, new int[]{30}).getLong("id");
        // The single line is received in full, 30.
        ok(receive(sid, getJson("/wms/order/d/pageOrderD?sid=" + sid).getJSONArray("rows").getJSONObject(0), 30));
        // on the web: the receipt is taken into a draft acceptance, confirmed, and books stock on a recommended location
        long receiptId = find(getJson("/wms/receiving/s/pageReceivingS").getJSONArray("rows"), "upperOrderNo", orderNo).getLongValue("id");
        // takenReceivingToBilling answers the id of the draft acceptance in data.
        long billingId = ok(postJson("/wms/receiving/s/takenReceivingToBilling", new JSONObject().fluentPut("id", receiptId))).getLongValue("data");
        JSONObject bd = getJson("/wms/billing/s/queryBillingSAndDlist?id=" + billingId).getJSONObject("data").getJSONArray("businInBillingDVos").getJSONObject(0);
        // 3 cases of 10 make the 30 received, with no loose pieces.
        JSONObject line = new JSONObject().fluentPut("id", bd.getLong("id")).fluentPut("qty", 30).fluentPut("caseQty", 3).fluentPut("pieceQty", 0)
                .fluentPut("batchNo", "B" + sfx).fluentPut("productionDate", "2024-01-01 00:00:00").fluentPut("expiredDate", "2026-01-01 00:00:00")
                .fluentPut("billingStatus", "1").fluentPut("storageId", String.valueOf(storageId));
        ok(postJson("/wms/billing/d/confirmBilling", new JSONObject().fluentPut("sid", billingId).fluentPut("listBo", new JSONArray().fluentAdd(line))));
        // Stock is booked when the acceptance is confirmed, before any put-away.
        assertEquals(0, new BigDecimal(30).compareTo(stockOf(g)));
        // on the PDA: put away onto a location of the area's rule, the stock stands there
        JSONObject shelf = find(getJson("/wms/shelf/pda/pageShelf").getJSONArray("rows"), "upperOrderNo", bd.getString("orderNo"));
        JSONObject sd = shelf.getJSONArray("businInShelfDVoList").getJSONObject(0);
        // No location is sent, so the server chooses one by the area's rule.
        ok(postJson("/wms/shelf/pda/confirmShelf", new JSONObject().fluentPut("id", shelf.getLong("id")).fluentPut("did", sd.getLong("id"))
                .fluentPut("caseQty", 3).fluentPut("pieceQty", 0).fluentPut("containerCode", "C1" + sfx).fluentPut("isMerge", 0)));
        // The first stock row of the goods must still hold all 30 after the move.
        JSONObject stock = getJson("/wms/stockLot/list?goodId=" + g).getJSONArray("rows").getJSONObject(0);
        assertEquals(0, new BigDecimal(30).compareTo(stock.getBigDecimal("quantity")));
        // find throws AssertionError unless the stock's location is one of the new area's
        // locations.
        find(getJson("/wms/location/pageBaseLocation?areaId=" + areaId).getJSONArray("rows"), "id", stock.getLong("locationId"));
    }

    /**
     * Sums quantity over the stock lot rows the list returns for one goods id; with no rows the
     * sum is zero.
     */
    private BigDecimal stockOf(long goodId) throws Exception {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : getJson("/wms/stockLot/list?goodId=" + goodId).getJSONArray("rows")) {
            sum = sum.add(((JSONObject) o).getBigDecimal("quantity"));
        }
        return sum;
    }

    @Test
    void orderWithoutConsignorIsRefused() throws Exception {
        // No masterData here: the header has no consignorId, department and supplier are plain id
        // 1, and there are no lines.
        JSONObject head = new JSONObject().fluentPut("orderNo", "IN" + System.nanoTime()).fluentPut("deptId", 1).fluentPut("companyId", 1);
        JSONObject res = postJson("/wms/order/s/billing", new JSONObject().fluentPut("businInOrderS", head).fluentPut("businInOrderDList", new JSONArray()));
        assertEquals("请选择货主", res.getString("msg"));
    }

    @Test
    void receivingMoreThanOrderedIsRefused() throws Exception {
        masterData();
        long g3 = goods("G3" + sfx);
        String orderNo = "IN3" + sfx;
        long sid = createOrder(orderNo, new String[]{"G3" + sfx}, new int[]{10}).getLong("id");
        JSONObject line = getJson("/wms/order/d/pageOrderD?sid=" + sid).getJSONArray("rows").getJSONObject(0);
        // Receiving 20 against the 10 ordered is refused with the message below.
        JSONObject res = receive(sid, line, 20);
        assertEquals("你收货的商品不足,可能已经被其他人收货了", res.getString("msg"));
        // the refused receipt is not kept: acceptance lists no receipt of the order
        assertTrue(getJson("/wms/billing/pda/pageReceiving").getJSONArray("rows").stream().noneMatch(x -> orderNo.equals(((JSONObject) x).getString("upperOrderNo"))));
        // refusal: the ordered 10 received and accepted (booked in stock), then turned to an exception at put-away, leave stock
        ok(receive(sid, line, 10));
        // After the refusal the exact 10 is received, and its receipt is found among the pending
        // ones.
        JSONObject r = find(getJson("/wms/billing/pda/pageReceiving").getJSONArray("rows"), "upperOrderNo", orderNo);
        JSONObject rd = r.getJSONArray("businInReceivingDVo").getJSONObject(0);
        // Accepted without a container code, with billingStatus 1 as in the other flows.
        ok(postJson("/wms/billing/pda/confirmBilling", new JSONObject().fluentPut("id", r.getLong("id")).fluentPut("businInReceivingDetailTransBo", new JSONObject().fluentPut("id", rd.getLong("id"))
                .fluentPut("actualQty", 10).fluentPut("actualCaseQty", 1).fluentPut("actualPieceQty", 0).fluentPut("batchNo", "B" + sfx).fluentPut("storageId", String.valueOf(storageId))
                .fluentPut("productionDate", "2024-01-01 00:00:00").fluentPut("expiredDate", "2026-01-01 00:00:00").fluentPut("billingStatus", "1"))));
        // Acceptance booked the 10 into stock.
        assertEquals(0, new BigDecimal(10).compareTo(stockOf(g3)));
        // Keeps the last put-away detail of this goods across all tasks; it stays null when none
        // exists, and the call below then throws.
        JSONObject sd = null;
        for (Object s : getJson("/wms/shelf/pda/pageShelf").getJSONArray("rows")) {
            for (Object o : ((JSONObject) s).getJSONArray("businInShelfDVoList")) {
                if (((JSONObject) o).getLong("goodId") == g3) sd = (JSONObject) o;
            }
        }
        // Turning the line into an exception takes its 10 back out of stock.
        ok(postJson("/wms/shelf/pda/shelfToAdnormal", new JSONObject().fluentPut("detailId", sd.getLong("id"))));
        assertEquals(0, BigDecimal.ZERO.compareTo(stockOf(g3)));
    }

    @Test
    void exceptionAndUploadListsAnswer() throws Exception {
        // the lists run their SQL and page
        for (String url : new String[]{"/wms/abnormity/pageAbnormity", "/wms/record/list", "/wms/s/list", "/wms/d/list", "/wms/billing/d/queryBillingDetail"}) {
            // Each list must answer with a rows key, even when it is empty.
            JSONObject res = getJson(url);
            assertTrue(res.containsKey("rows"), url + " " + res.toJSONString());
        }
        // a rejection record added by hand is listed and can be removed
        String orderNo = "RJ" + System.nanoTime();
        // A record with goods id 1 and quantity 3 under a fresh order number.
        assertEquals(200, postJson("/wms/record/add", new JSONObject().fluentPut("orderNo", orderNo).fluentPut("goodId", 1).fluentPut("qty", 3)).getIntValue("code"));
        long recordId = getJson("/wms/record/list?orderNo=" + orderNo).getJSONArray("rows").getJSONObject(0).getLongValue("id");
        // remove takes a JSON array of ids as the body of a DELETE.
        assertEquals(200, call(delete("/wms/record/remove"), "[" + recordId + "]", true).getIntValue("code"));
        // A total of 0 shows the record is gone.
        assertEquals(0, getJson("/wms/record/list?orderNo=" + orderNo).getIntValue("total"));
        // An empty query object is refused.
        JSONObject res = postJson("/wms/spotCheckRecord/querySpotCheckRecords", new JSONObject());
        assertEquals("参数异常", res.getString("msg"));
    }

    @Test
    void pdaPagesPutAwayTasksWithTheV2Query() throws Exception {
        // Only the answer code is checked, not the rows.
        assertEquals(200, getJson("/wms/shelf/pda/pageShelfV2?pageNum=1&pageSize=10").getIntValue("code"));
    }
}
