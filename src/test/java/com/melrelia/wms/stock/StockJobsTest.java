/*
 * Drives the warehouse's stock jobs through HTTP routes: listing, import and removal, counts,
 * locks, moves, replenishment and the inventory summary. Nearly every test first reads the
 * quantities or holds it will touch, runs the job, and then checks only the change against those
 * readings, so rows left by earlier runs do not break it. Quantities are BigDecimal and are
 * compared with compareTo, which ignores scale. Two tests write rows with JDBC that the routes do
 * not make, and one calls the stock service directly. Codes built from System.nanoTime keep new
 * storages, pallets and containers distinct between runs.
 */
package com.melrelia.wms.stock;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.WmsTestSupport;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.unirset.WMSMethod;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

import javax.sql.DataSource;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Stock jobs over HTTP on the stock seeded by db/main/40-seed-stock.sql: goods 9101/9102 on whole-case
 * location 9101 (stock 9101/9102) and on pick location 9103 (stock 9103/9104); 9102 and 9104 start empty;
 * 7 of 9102 on the 立体库 location 9105 (stock 9105).
 */
class StockJobsTest extends WmsTestSupport {

    /**
     * Used only for direct JDBC: the two lots with preset holds, their cleanup, and a container of
     * branch 2.
     */
    @Autowired
    private DataSource dataSource;
    /**
     * Called directly by the two-lot pick test, bypassing any route.
     */
    @Autowired
    private IStockLotService stockLotService;

    /**
     * One stock lot's data object, read fresh on every call; the helpers below pick single fields
     * from it.
     */
    private JSONObject stock(long id) throws Exception {
        return getJson("/wms/stockLot/" + id).getJSONObject("data");
    }

    private BigDecimal qty(long id) throws Exception {
        return stock(id).getBigDecimal("quantity");
    }

    /** quantity of one goods on one location, summed over its rows */
    private BigDecimal qtyAt(long locationId, long goodId) throws Exception {
        // The reduce starts from ZERO, so a location without the goods sums to 0. The replenish
        // test relies on that when it expects its small source to end empty.
        JSONArray rows = getJson("/wms/stockLot/list?pageSize=100&locationId=" + locationId + "&goodId=" + goodId).getJSONArray("rows");
        return rows.stream().map(r -> ((JSONObject) r).getBigDecimal("quantity")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** a free container of branch 1 made through the route; its id */
    private long container(String code) throws Exception {
        // Saving takes an array of containers. The new id is then read back from the list, because
        // the save answer is not used for it.
        ok(postJson("/wms/container/saveOrUpdateBaseContainers", "[{\"containerCode\":\"" + code + "\",\"containerName\":\"托盘\",\"containerType\":\"0\",\"status\":\"0\"}]"));
        // The list is filtered by code, and find then selects the row whose code matches exactly.
        return find(getJson("/wms/container/queryBaseContainerList?containerCode=" + code).getJSONArray("rows"), "containerCode", code).getLongValue("id");
    }

    /** ids of the newest order (by orderField) in a list answer */
    private List<Long> newestOrderIds(JSONArray rows, String orderField) {
        // The first row is taken as the newest order. Example: rows with order numbers A2, A2, A1
        // give the ids of both A2 rows.
        String orderNo = rows.getJSONObject(0).getString(orderField);
        return rows.stream().map(r -> (JSONObject) r).filter(r -> orderNo.equals(r.getString(orderField)))
                .map(r -> r.getLong("id")).collect(Collectors.toList());
    }

    @Test
    void stockListsShowBothGoods() throws Exception {
        // Exactly these two goods must stand on STK-W-01; any other goods there fails the sorted
        // comparison.
        JSONArray common = getJson("/wms/stock/common/queryGoodsAndLocation?pageSize=100&locationCode=STK-W-01").getJSONArray("rows");
        assertEquals(Arrays.asList("STK-G1", "STK-G2"), common.stream().map(r -> ((JSONObject) r).getString("goodNo")).sorted().collect(Collectors.toList()));
        // The assertions expect data to be a single object even though total counts at least two
        // matches at a page size of 1.
        JSONObject pda = getJson("/wms/pda/stockLot/queryGoodsStock?content=STK-G2&pageNum=1&pageSize=1");
        assertEquals("STK-G2", pda.getJSONObject("data").getString("goodNo"));
        assertTrue(pda.getIntValue("total") >= 2);
        // Editing an id that does not exist is refused with a message, not a server error.
        assertEquals("不存在", postJson("/wms/stockLot/edit", "{\"id\":-1}").getString("msg"));
    }

    @Test
    void importTwoStockRowsAndRemoveOne() throws Exception {
        // The quantities 7771 to 7773 act as markers: filtering by quantity finds the imported
        // rows. The counts are taken before the import, so rows left from earlier runs are
        // allowed.
        String list = "/wms/stockLot/list?quantity=";
        int n1 = getJson(list + 7771).getIntValue("total"), n2 = getJson(list + 7772).getIntValue("total"), n3 = getJson(list + 7773).getIntValue("total");
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        // The nine headings must match the column titles the upload reads, in this order.
        EasyExcel.write(xlsx).head(Arrays.asList(Arrays.asList("物料名称"), Arrays.asList("物料编码"), Arrays.asList("批号"),
                Arrays.asList("生产日期"), Arrays.asList("库存数量"), Arrays.asList("质检状态"), Arrays.asList("操作人"),
                Arrays.asList("大货位名称"), Arrays.asList("货位编码"))).sheet()
                .doWrite(Arrays.asList(Arrays.asList("导入一", "STK-G1", "IMP-B1", "2024/01/01", 7771, "1", "admin", "", "STK-W-01"),
                        Arrays.asList("导入二", "STK-G2", "IMP-B2", "2024/01/01", 7772, "1", "admin", "", "STK-W-01"),
                        Arrays.asList("导入三", "IMP-NONE", "IMP-B3", "2024/01/01", 7773, "1", "admin", "", "STK-W-01")));
        // The part name "file" is the multipart parameter of the upload; no content type is given.
        MockMultipartFile file = new MockMultipartFile("file", "stock.xlsx", null, xlsx.toByteArray());
        assertEquals("导入成功", call(multipart("/wms/stockLot/uploadStock").file(file), null, true).getString("msg"));
        assertEquals(n2 + 1, getJson(list + 7772).getIntValue("total"));
        // The third row's goods code matches no goods, so it adds no stock row, and the import
        // still reports success.
        assertEquals(n3, getJson(list + 7773).getIntValue("total"));
        // imported rows carry their goods, location and batch: listed by the stock query
        JSONArray found = getJson("/wms/stockLot/queryQnventory?batchNo=IMP-B2").getJSONArray("rows");
        // The row is found by the goods record's own name, not by the name in the sheet, so the
        // import must have linked the goods.
        assertEquals("STK-W-01", find(found, "goodName", "库存商品二").getString("locationName"));
        long id2 = getJson(list + 7772).getJSONArray("rows").getJSONObject(0).getLong("id");
        JSONArray rows = getJson(list + 7771).getJSONArray("rows");
        // This uses the page size rather than total, so it holds only while every marked row fits
        // in one page.
        assertEquals(n1 + 1, rows.size());
        // The first row may be an older leftover rather than the new one; either way the count
        // drops back to n1.
        assertEquals(200, call(delete("/wms/stockLot/remove"), "[" + rows.getJSONObject(0).getLong("id") + "]", true).getIntValue("code"));
        assertEquals(n1, getJson(list + 7771).getIntValue("total"));
        // Also removes the STK-G2 import so repeated runs do not keep adding marked rows.
        ok(call(delete("/wms/stockLot/remove"), "[" + id2 + "]", true));
    }

    @Test
    void countChangesStockByDifference() throws Exception {
        BigDecimal q3 = qty(9103), q4 = qty(9104);
        // An open count over the two pick-location lots 9103 and 9104.
        assertEquals(200, postJson("/wms/stock/inv/add", "{\"invType\":\"HW\",\"invWay\":\"open\",\"stockIds\":[9103,9104]}").getIntValue("code"));
        JSONArray rows = getJson("/wms/stock/inv/list?pageSize=100&invWay=open").getJSONArray("rows");
        // The newest count order's lines must be exactly the two lots just counted.
        List<Long> ids = newestOrderIds(rows, "invOrderNo");
        assertEquals(2, ids.size());
        JSONArray entries = new JSONArray();
        for (Object r : rows) {
            JSONObject row = (JSONObject) r;
            if (ids.contains(row.getLong("id"))) {
                // The counted amount is book plus 3 for goods 9101 and book plus 2 otherwise.
                // Example: book 40 on 9103 gives a count of 43, and after approval the lot holds
                // 43.
                BigDecimal counted = row.getBigDecimal("quantity").add(new BigDecimal(row.getLong("goodId") == 9101 ? 3 : 2));
                entries.add(new JSONObject().fluentPut("id", row.getLong("id")).fluentPut("invQty", counted)
                        .fluentPut("invCase", 0).fluentPut("invPiece", counted));
            }
        }
        // Entry, confirm and approval are sent in this order; the stock checks follow the
        // approval.
        assertEquals(200, postJson("/wms/stock/inv/entrySave", entries).getIntValue("code"));
        assertEquals(200, postJson("/wms/stock/inv/confirm", new JSONObject().fluentPut("ids", ids).fluentPut("userName", "admin")).getIntValue("code"));
        assertEquals(200, postJson("/wms/stock/inv/auditConfirm", new JSONObject().fluentPut("ids", ids).fluentPut("invStatus", "approved")).getIntValue("code"));
        assertEquals(0, q3.add(new BigDecimal(3)).compareTo(qty(9103)));
        assertEquals(0, q4.add(new BigDecimal(2)).compareTo(qty(9104)));
        // At least two count-type flow rows, not exactly two, since earlier runs leave flow rows
        // on 9103.
        assertTrue(getJson("/wms/stockLot/flow/list?orderType=PD&locationId=9103").getIntValue("total") >= 2);
        // An unknown stock id is refused before any count is made.
        assertEquals("库存不存在", postJson("/wms/stock/inv/add", "{\"invType\":\"HW\",\"invWay\":\"open\",\"stockIds\":[-1]}").getString("msg"));
        // a count on an LTK location first sends the pallet's out task to WCS (the stand-in): storage, area, location,
        // pallet and stock made through the routes
        String u = String.valueOf(System.nanoTime());
        // Each level (storage, area, location) is saved and then re-read by list to get its id,
        // because the next level needs it.
        ok(postJson("/wms/storage/saveOrUpdateBaseStorage", "[{\"storageCode\":\"K" + u + "\",\"storageName\":\"立库" + u + "\",\"storageType\":\"4\"}]"));
        long storageId = find(getJson("/wms/storage/queryBaseStorageList?storageName=立库" + u).getJSONArray("rows"), "storageCode", "K" + u).getLongValue("id");
        ok(postJson("/wms/area/saveOrUpdateBaseAreas", "[{\"storageId\":" + storageId + ",\"areaCode\":\"K" + u + "\",\"areaName\":\"立库区\",\"pickmode\":\"pda\","
                + "\"taskmode\":\"1\",\"isDouboper\":\"0\",\"pickgroup\":\"1\"}]"));
        // The area list answers under data, not rows.
        long areaId = find(getJson("/wms/area/queryBaseAreaList?storageId=" + storageId).getJSONArray("data"), "areaCode", "K" + u).getLongValue("id");
        ok(postJson("/wms/location/saveOrUpdateBaseLocations", "[{\"locationName\":\"K" + u + "\",\"storageType\":4,\"areaId\":" + areaId + ",\"logicId\":\"2\","
                + "\"locationRow\":\"1\",\"locationColumn\":\"1\",\"layer\":\"1\",\"capacity\":\"100\",\"tunnel\":\"1\",\"floor\":\"1\",\"abcClassify\":\"A\",\"type\":\"1\","
                + "\"length\":\"1\",\"width\":\"1\",\"height\":\"1\",\"volume\":\"1\",\"isuse\":\"1\",\"skunum\":\"5\",\"storageClassify\":\"0\",\"storageConditions\":\"0\",\"route\":\"1\"}]"));
        // The area is new, so its first location is the one just made.
        long locationId = getJson("/wms/location/pageBaseLocation?areaId=" + areaId).getJSONArray("rows").getJSONObject(0).getLongValue("id");
        ok(postJson("/wms/container/saveOrUpdateBaseContainers", "[{\"containerCode\":\"KT" + u + "\",\"containerName\":\"托盘\",\"containerType\":\"0\",\"status\":\"1\"}]"));
        long containerId = find(getJson("/wms/container/queryBaseContainerList?containerCode=KT" + u).getJSONArray("rows"), "containerCode", "KT" + u).getLongValue("id");
        ok(postJson("/wms/stockLot/add", new JSONObject().fluentPut("consignorId", 9101).fluentPut("locationId", locationId).fluentPut("goodId", 9101)
                .fluentPut("batchId", 9101).fluentPut("containerId", containerId).fluentPut("quantity", 10).fluentPut("status", "1").fluentPut("branchId", 1)));
        long stockId = getJson("/wms/stockLot/list?locationId=" + locationId).getJSONArray("rows").getJSONObject(0).getLongValue("id");
        ok(postJson("/wms/stock/inv/add", "{\"invType\":\"HW\",\"invWay\":\"open\",\"stockIds\":[" + stockId + "]}"));
        // The new count line is the open line on the new location.
        long invId = find(getJson("/wms/stock/inv/list?pageSize=100&invWay=open").getJSONArray("rows"), "locationId", locationId).getLongValue("id");
        ok(postJson("/wms/stock/inv/toLTK", "[{\"id\":" + invId + "}]"));
        // Sending the same line again is refused with a message naming its row 1, so a count's out
        // task is sent only once.
        assertEquals("行为1任务已经入立库", postJson("/wms/stock/inv/toLTK", "[{\"id\":" + invId + "}]").getString("msg"));
    }

    @Test
    void lockAndUnlock() throws Exception {
        // Three lock lines; 9105 is the 立体库 lot, which is checked through the wcs calls rather
        // than through isLock.
        String lines = "[{\"stockId\":9101,\"lockType\":\"batchNoLocation\",\"reason\":\"t\",\"userName\":\"admin\"},"
                + "{\"stockId\":9102,\"lockType\":\"batchNoLocation\",\"reason\":\"t\",\"userName\":\"admin\"},"
                + "{\"stockId\":9105,\"lockType\":\"batchNoLocation\",\"reason\":\"t\",\"userName\":\"admin\"}]";
        assertEquals(200, postJson("/wms/stock/lock/add", lines).getIntValue("code"));
        // The new lock order's lines are the newest among orders still in init.
        List<Long> ids = newestOrderIds(getJson("/wms/stock/lock/list?pageSize=100&orderStatus=init").getJSONArray("rows"), "orderNo");
        assertEquals(200, postJson("/wms/stock/lock/lockOrUnLock", new JSONObject().fluentPut("ids", ids).fluentPut("orderStatus", "lock")).getIntValue("code"));
        assertEquals("1", stock(9101).getString("isLock"));
        assertEquals("1", stock(9102).getString("isLock"));
        // the lock of the 立体库 location's box goes to WCS
        verify(wcs).doPost(eq(WMSMethod.INVENTORYLOCK.getPath()), contains("\"boxId\":\"STK-CT5\""));
        // At this point no return-of-goods call has been made to WCS.
        verify(wcs, never()).doPost(eq(WMSMethod.RETURNOFGOODS.getPath()), any());
        assertEquals(200, postJson("/wms/stock/lock/lockOrUnLock", new JSONObject().fluentPut("ids", ids).fluentPut("orderStatus", "unLock")).getIntValue("code"));
        assertEquals("0", stock(9101).getString("isLock"));
        assertEquals("0", stock(9102).getString("isLock"));
        // An id that does not belong to one lock order is refused.
        assertEquals("所传的明细不是同一批订单", postJson("/wms/stock/lock/lockOrUnLock", "{\"ids\":[-1],\"orderStatus\":\"lock\"}").getString("msg"));
    }

    @Test
    void moveTakesStockFromOneLocationToAnother() throws Exception {
        // Before values: each goods on the target location 9102, and the two source lots.
        BigDecimal g1 = qtyAt(9102, 9101), g2 = qtyAt(9102, 9102), s1 = qty(9101), s2 = qty(9102);
        // Each line moves 10, given as 1 case and 0 pieces; String.format fills in the source lot
        // id.
        String line = "{\"stockId\":%d,\"targetLocationId\":9102,\"moveQty\":10,\"moveCase\":1,\"movePiece\":0,\"userName\":\"admin\"}";
        assertEquals(200, postJson("/wms/stock/move/add", "[" + String.format(line, 9101) + "," + String.format(line, 9102) + "]").getIntValue("code"));
        // The first row of the move list is taken as the order just made.
        String orderNo = getJson("/wms/stock/move/list?pageSize=10").getJSONArray("rows").getJSONObject(0).getString("orderNo");
        List<Long> ids = getJson("/wms/stock/move/getDetail/" + orderNo).getJSONArray("rows").stream()
                .map(r -> ((JSONObject) r).getLong("id")).collect(Collectors.toList());
        assertEquals(200, postJson("/wms/stock/move/confirm", ids).getIntValue("code"));
        // Each source loses 10 and the target gains 10 of each goods, so nothing is lost or
        // doubled across the two lines.
        assertEquals(0, s1.subtract(BigDecimal.TEN).compareTo(qty(9101)));
        assertEquals(0, s2.subtract(BigDecimal.TEN).compareTo(qty(9102)));
        assertEquals(0, g1.add(BigDecimal.TEN).compareTo(qtyAt(9102, 9101)));
        assertEquals(0, g2.add(BigDecimal.TEN).compareTo(qtyAt(9102, 9102)));
        // One receiving task per move line.
        assertEquals(2, getJson("/wms/kunene/selectReceivingTask?orderNo=" + orderNo).getIntValue("total"));
        // A move larger than the lot can give out is refused.
        String tooMuch = "[{\"stockId\":9103,\"targetLocationId\":9104,\"moveQty\":100000,\"moveCase\":10000,\"movePiece\":0}]";
        assertEquals("\u79fb\u52a8\u6570\u91cf\u4e0d\u5f97\u5927\u4e8e\u8d27\u4f4d\u7684\u53ef\u51fa\u5e93\u6570\u91cf",
                postJson("/wms/stock/move/add", tooMuch).getString("msg"));
    }

    @Test
    void replenishFromStorageAreaToPickArea() throws Exception {
        // a source that holds less than the need: 7 of goods 9101 moved onto STK-W-02, while STK-P-01 needs over 40
        String move = "[{\"stockId\":9101,\"targetLocationId\":9102,\"moveQty\":7,\"moveCase\":0,\"movePiece\":7,\"userName\":\"admin\"}]";
        // Seven pieces of goods 9101 go onto STK-W-02 to make a source smaller than the pick
        // location's need.
        assertEquals(200, postJson("/wms/stock/move/add", move).getIntValue("code"));
        String moveNo = getJson("/wms/stock/move/list?pageSize=10").getJSONArray("rows").getJSONObject(0).getString("orderNo");
        assertEquals(200, postJson("/wms/stock/move/confirm", getJson("/wms/stock/move/getDetail/" + moveNo).getJSONArray("rows").stream()
                .map(r -> ((JSONObject) r).getLong("id")).collect(Collectors.toList())).getIntValue("code"));
        long small = getJson("/wms/stockLot/list?locationId=9102&goodId=9101").getJSONArray("rows").getJSONObject(0).getLong("id");
        // Before values for the small source, the pick location 9103, and 9103's replenish hold.
        BigDecimal small0 = qtyAt(9102, 9101), pick0 = qtyAt(9103, 9101), lock0 = stock(9103).getBigDecimal("onlockReplenishQuantity");
        JSONArray rows = getJson("/wms/stock/replenish/listReplenish?pageSize=100&consignorId=9101").getJSONArray("rows");
        // The replenish list must propose lot 9102 for target 9104.
        assertTrue(rows.stream().anyMatch(r -> ((JSONObject) r).getLong("stockId") == 9102 && ((JSONObject) r).getLong("targetLocationId") == 9104));
        BigDecimal out1 = stock(9101).getBigDecimal("onlockOutQuantity"), out2 = stock(9102).getBigDecimal("onlockOutQuantity");
        BigDecimal w1 = qtyAt(9101, 9101), w2 = qtyAt(9101, 9102), p1 = qtyAt(9104, 9101), p2 = qtyAt(9104, 9102);
        // Two full sources feed 9104, and the small lot feeds 9103.
        String body = "[{\"stockId\":9101,\"targetLocationId\":9104},{\"stockId\":9102,\"targetLocationId\":9104},"
                + "{\"stockId\":" + small + ",\"targetLocationId\":9103}]";
        assertEquals(200, postJson("/wms/stock/replenish/generatorReplenishOrder", body).getIntValue("code"));
        // Generating the order holds 50 out on each full source and puts a 50 replenish hold on
        // two target rows, before anything moves.
        assertEquals(0, out1.add(new BigDecimal(50)).compareTo(stock(9101).getBigDecimal("onlockOutQuantity")));
        assertEquals(0, out2.add(new BigDecimal(50)).compareTo(stock(9102).getBigDecimal("onlockOutQuantity")));
        JSONArray target = getJson("/wms/stockLot/list?locationId=9104").getJSONArray("rows");
        assertEquals(2, target.stream().filter(r -> ((JSONObject) r).getBigDecimal("onlockReplenishQuantity").intValue() == 50).count());
        // PDA: task list by area, claim and pick the cases off the storage location, shelve them on the pick location
        assertTrue(getJson("/wms/pda/stock/replenish/queryTaskNumberGroupByArea").getJSONArray("rows").stream().anyMatch(r -> "STK-W".equals(((JSONObject) r).getString("areaCode"))));
        // Every case-pick task handed out is confirmed by its id.
        for (Object t : postJson("/wms/pick/pda/pdaPickCaseTask", "{}").getJSONArray("data")) {
            assertEquals(200, postJson("/wms/pick/pda/pdaPickCaseTaskConfirm", new JSONObject().fluentPut("id", ((JSONObject) t).getLong("id"))).getIntValue("code"));
        }
        // Each barcode is shelved on the location its replenish task names.
        for (Object r : getJson("/wms/stock/replenish/listNoReplenishTask?pageSize=100").getJSONArray("rows")) {
            JSONObject task = getJson("/wms/pda/stock/replenish/queryReplenishTaskByBarCode?barcodeCode=" + ((JSONObject) r).getString("barcodeCode")).getJSONObject("data");
            JSONObject confirm = new JSONObject().fluentPut("id", task.getLong("id")).fluentPut("inLocationCode", task.getString("inLocationCode"));
            assertEquals(200, postJson("/wms/pda/stock/replenish/replenishShelfConfirm", confirm).getIntValue("code"));
        }
        BigDecimal fifty = new BigDecimal(50);
        // Shelving moves exactly the held 50 of each goods from the storage location to 9104.
        assertEquals(0, w1.subtract(fifty).compareTo(qtyAt(9101, 9101)));
        assertEquals(0, w2.subtract(fifty).compareTo(qtyAt(9101, 9102)));
        assertEquals(0, p1.add(fifty).compareTo(qtyAt(9104, 9101)));
        assertEquals(0, p2.add(fifty).compareTo(qtyAt(9104, 9102)));
        // the small source gives what it holds, no more: it ends empty, the target gains just that
        assertEquals(0, BigDecimal.ZERO.compareTo(qtyAt(9102, 9101)));
        assertEquals(0, BigDecimal.ZERO.compareTo(stock(small).getBigDecimal("onlockOutQuantity")));
        assertEquals(0, pick0.add(small0).compareTo(qtyAt(9103, 9101)));
        assertEquals(0, lock0.compareTo(stock(9103).getBigDecimal("onlockReplenishQuantity")));
        // A target that needs no stock is refused.
        assertEquals("目的货位不需要补货", postJson("/wms/stock/replenish/generatorReplenishOrder", "[{\"stockId\":9101,\"targetLocationId\":9102}]").getString("msg"));
    }

    @Test
    void unlockOfAnLtkBoxIsSentToWcs() throws Exception {
        ok(postJson("/wms/stock/lock/add", "[{\"stockId\":9105,\"lockType\":\"batchNoLocation\",\"reason\":\"t\",\"userName\":\"admin\"}]"));
        List<Long> ids = newestOrderIds(getJson("/wms/stock/lock/list?pageSize=100&orderStatus=init").getJSONArray("rows"), "orderNo");
        ok(postJson("/wms/stock/lock/lockOrUnLock", new JSONObject().fluentPut("ids", ids).fluentPut("orderStatus", "lock")));
        ok(postJson("/wms/stock/lock/lockOrUnLock", new JSONObject().fluentPut("ids", ids).fluentPut("orderStatus", "unLock")));
        // Exactly one INVENTORYLOCK call carries lockState 0, which is the unlock of the 立体库 box.
        verify(wcs).doPost(eq(WMSMethod.INVENTORYLOCK.getPath()), contains("\"lockState\":0"));
    }

    @Test
    void moveRefusedOnItsSecondRowHoldsNoStock() throws Exception {
        BigDecimal out = stock(9101).getBigDecimal("onlockOutQuantity");
        // The first line is valid and the second asks far more than lot 9103 holds.
        String rows = "[{\"stockId\":9101,\"targetLocationId\":9102,\"moveQty\":10,\"moveCase\":1,\"movePiece\":0,\"userName\":\"admin\"},"
                + "{\"stockId\":9103,\"targetLocationId\":9104,\"moveQty\":100000,\"moveCase\":10000,\"movePiece\":0}]";
        assertEquals("\u79fb\u52a8\u6570\u91cf\u4e0d\u5f97\u5927\u4e8e\u8d27\u4f4d\u7684\u53ef\u51fa\u5e93\u6570\u91cf",
                postJson("/wms/stock/move/add", rows).getString("msg"));
        // The valid first line keeps no hold after the refusal, so the whole move is refused as
        // one.
        assertEquals(0, out.compareTo(stock(9101).getBigDecimal("onlockOutQuantity")));
    }

    @Test
    void inventorySummaryAddsUpEveryMatchingRowWhateverThePage() throws Exception {
        // The sum over up to 100 rows is the expected total.
        JSONArray rows = getJson("/wms/stockLot/queryQnventory?pageSize=100&goodNo=STK-G1").getJSONArray("rows");
        assertTrue(rows.size() >= 2);
        int sum = rows.stream().mapToInt(r -> ((JSONObject) r).getIntValue("quantity")).sum();
        // The summary is read through mockMvc as a raw string, since it is compared as text with
        // the sum. A page size of 1 shows the total does not depend on paging.
        String summary = mockMvc.perform(get("/wms/stockLot/inventorySummary?pageNum=1&pageSize=1&goodNo=STK-G1").header("Authorization", "Bearer " + token()))
                .andReturn().getResponse().getContentAsString();
        assertEquals(String.valueOf(sum), summary);
    }

    @Test
    void checkedPickOverTwoLotsTakesEachLotsShareOfItsHold() throws Exception {
        // two lots of one goods, batch and pallet: stock 5 holding 4 and stock 10 holding 6; 10 demanded and 10 checked
        String u = String.valueOf(System.nanoTime());
        long containerId = container("PT" + u);
        JdbcTemplate db = new JdbcTemplate(dataSource);
        // The placeholders are quantity, onlock_out_quantity, status and container. Both lots use
        // goods, batch and location 9101/9101/9105 on the new pallet.
        String lot = "insert into stock_lot (consignor_id, location_id, good_id, batch_id, quantity, onlock_in_quantity, onlock_out_quantity, "
                + "onlock_replenish_quantity, status, container_id, branch_id, is_lock) values (9101, 9105, 9101, 9101, ?, 0, ?, 0, ?, ?, 1, '0')";
        // Lot A: 5 with 4 held, status "1". Lot B: 10 with 6 held, status "0".
        db.update(lot, 5, 4, "1", containerId);
        db.update(lot, 10, 6, "0", containerId);
        assertEquals(200, stockLotService.pickGoodsPT(9101L, 9101L, 9101L, 1L, 9105L, containerId, BigDecimal.TEN, "PT" + u, 1L, "XS", BigDecimal.TEN).getCode());
        // Casting to signed gives text like "1/0" that does not depend on decimal scale; ordering
        // by id keeps lot A first.
        String left = "select concat(cast(quantity as signed), '/', cast(onlock_out_quantity as signed)) from stock_lot where container_id = ? order by id";
        // Each lot loses its own held share: A 5-4=1 and B 10-6=4. Together that is the 10
        // checked, and both holds drop to 0.
        assertEquals(Arrays.asList("1/0", "4/0"), db.queryForList(left, String.class, containerId));
        // Removes the lots so location 9105 is left as seeded for the other tests.
        db.update("delete from stock_lot where container_id = ?", containerId);
    }

    @Test
    void containerCheckTakesTheReturnedContainerOfThisBranch() throws Exception {
        // the returned pallet's code is free in branch 1 and also used in branch 2
        String u = String.valueOf(System.nanoTime());
        // The source pallet exists only in branch 1.
        container("CS" + u);
        container("CR" + u);
        // The same returned code is added in branch 2 by JDBC, since the route makes containers of
        // branch 1.
        new JdbcTemplate(dataSource).update("insert into base_container (container_code, container_name, container_type, status, branch_id) values (?, ?, '0', '1', 2)", "CR" + u, "CR" + u);
        JSONObject answer = call(post("/interface/checkContainerV2").header("Authorization", "melrelia-interface-token"),
                "{\"sourceContainer\":\"CS" + u + "\",\"returnBackContainer\":\"CR" + u + "\",\"flag\":\"1\"}", false);
        // The check must answer true, taking branch 1's container even though the code also exists
        // in branch 2.
        assertEquals(true, ok(answer).getBoolean("data"));
    }
}
