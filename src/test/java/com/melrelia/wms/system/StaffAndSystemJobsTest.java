/*
 * Integration tests for staff-permission, table-header, version, dictionary, report-printing and
 * order-trace endpoints, run through the inherited postJson, getJson, ok and find helpers. Most
 * tests save a row whose code, name or note carries the suffix u, read it back from a list by that
 * field, then post one bad request and check the message returned. The order-trace test instead
 * saves goods and order rows through the injected services and writes WCS task rows straight into
 * the slave data source, so the trace endpoints must combine rows from both databases.
 */
package com.melrelia.wms.system;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.WmsTestSupport;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import java.math.BigDecimal;
import javax.sql.DataSource;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Staff permission and system jobs: each saves an item, finds it again, and is refused one mistake.
 */
class StaffAndSystemJobsTest extends WmsTestSupport {

    /**
     * Computed once per test-class instance; the suffix makes each saved code or note distinct, so
     * find picks out the row this test wrote from lists that also hold seeded or earlier rows.
     */
    private final String u = String.valueOf(System.nanoTime());

    @Autowired
    private IBaseGoodsService goodsService;
    @Autowired
    private IBusinInOrderSService orderSService;
    @Autowired
    private IBusinInOrderDService orderDService;
    @Autowired
    private IBusinOutOrderSService outOrderSService;
    @Autowired
    private IBusinOutOrderDService outOrderDService;
    /**
     * The bean named slaveDataSource; only orderTrace uses it, wrapping it in a JdbcTemplate.
     */
    @Autowired
    @Qualifier("slaveDataSource")
    private DataSource slave;

    /**
     * Builds a one-element JSON array from alternating keys and values, e.g. list("a", 1, "b", 2)
     * gives [{"a":1,"b":2}]; an odd count of arguments throws at kv[i + 1], and a non-String key
     * throws ClassCastException.
     */
    private String list(Object... kv) {
        // The ordered JSONObject keeps keys in argument order, so two calls with the same pairs in
        // a different order give different text, which the duplicate check below needs.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return "[" + o.toJSONString() + "]";
    }

    @Test
    void staffPermissions() throws Exception {
        ok(postJson("/wms/storage/saveOrUpdateBaseStorage", list("storageCode", "S" + u, "storageName", "库别S" + u, "storageType", "1")));
        // The row is picked by storageCode rather than by the name filter, so only the storage
        // just saved supplies the id for the area and inventory rows.
        long storageId = find(ok(getJson("/wms/storage/queryBaseStorageList?storageName=S" + u)).getJSONArray("rows"), "storageCode", "S" + u).getLongValue("id");
        ok(postJson("/wms/area/saveOrUpdateBaseAreas", list("storageId", storageId, "areaCode", "A" + u, "areaName", "库区" + u,
                "pickmode", "pda", "taskmode", "0", "isDouboper", "0", "pickgroup", "1")));
        // This list answers under data, not rows.
        long areaId = find(ok(getJson("/wms/area/queryBaseAreaList?storageId=" + storageId)).getJSONArray("data"), "areaCode", "A" + u).getLongValue("id");

        String pick = list("userId", 1, "areaId", areaId, "taskType", "0", "taskPickType", "1", "orderNum", 1);
        ok(postJson("/wms/pick/saveOrUpdateBusinPicks", pick));
        // Picked by the fresh areaId; userName admin shows that userId 1 was resolved to the admin
        // account.
        JSONObject saved = find(ok(getJson("/wms/pick/queryBusinPickListByUser?pageSize=1000&userMsg=admin")).getJSONArray("rows"), "areaId", areaId);
        assertEquals("admin", saved.getString("userName"));
        // the picking job reads the areas the user may pick in
        find(ok(getJson("/wms/area/queryBaseAreaByUserNo?userName=admin")).getJSONObject("data").getJSONArray("baseAreaVos"), "areaCode", "A" + u);
        // the same pick again, its fields in another order (the very same body at once is refused by @RepeatSubmit)
        assertEquals("存在重复数据", postJson("/wms/pick/saveOrUpdateBusinPicks", list("areaId", areaId, "userId", 1, "taskType", "0",
                "taskPickType", "1", "orderNum", 1)).getString("msg"));

        // The String array is sent as a JSON array; the read-back below expects the same two
        // values in the same order.
        ok(postJson("/wms/acceptance/saveOrUpdateBusinAcceptances", list("userId", 1, "acceptanceTypeList", new String[]{"1", "2"}, "note", u)));
        assertEquals("[\"1\",\"2\"]", find(ok(getJson("/wms/acceptance/queryBusinAcceptanceListByUser?note=" + u)).getJSONArray("data"), "note", u)
                .getJSONArray("acceptanceTypeList").toJSONString());
        ok(postJson("/wms/review/saveOrUpdateBusinReview", list("userId", 1, "deliveryType", "1", "lineno", "1",
                "reviewTypeList", new String[]{"0", "1"}, "reviewOrder", u, "note", u)));
        find(ok(getJson("/wms/review/queryBusinReviewListByUser?pageSize=1000&userMsg=admin")).getJSONArray("rows"), "note", u);
        // Differs from the accepted save in lineno, L plus the suffix instead of 1, and in
        // reviewTypeList; the refusal names the delivery direction not matching a dictionary
        // value.
        assertEquals("配送方向与数据字典值不匹配", postJson("/wms/review/saveOrUpdateBusinReview", list("userId", 1, "deliveryType", "1",
                "lineno", "L" + u, "reviewTypeList", new String[]{"1"}, "reviewOrder", "1")).getString("msg"));
        ok(postJson("/wms/special/saveOrUpdateBusinSpecials", list("userId", 1, "businessType", "1", "flowType", "1", "note", u)));
        find(ok(getJson("/wms/special/queryBusinSpecialListByUser?pageSize=1000&userMsg=admin")).getJSONArray("rows"), "note", u);
        ok(postJson("/wms/inventory/saveOrUpdateBusinInventorys", list("userId", 1, "storageId", storageId, "areaId", areaId, "note", u)));
        // Looked up by storageId, then by note, so the assertion reads this test's inventory row.
        JSONObject inv = find(ok(getJson("/wms/inventory/queryBusinInventoryListByUser?storageId=" + storageId)).getJSONArray("rows"), "note", u);
        assertEquals("admin", inv.getString("userName"));
    }

    @Test
    void tableHeaders() throws Exception {
        ok(postJson("/wms/header/syncTableHeader", "{\"tableName\":\"busin_pick\"}"));
        JSONObject row = find(ok(getJson("/wms/header/queryTableList?tableName=busin_pick")).getJSONArray("rows"), "tableName", "busin_pick");
        // The row is passed as the failure message, so a missing fileList shows the whole row.
        assertTrue(row.getString("fileList") != null, row.toJSONString());
        // labels and the table's description come from the schema's comments
        assertEquals("任务拣货类型", find(ok(getJson("/wms/header/list?tableName=busin_pick&pageSize=100")).getJSONArray("rows"), "prop", "taskPickType").getString("label"));
        // The table description comes from the table's schema comment, like the column labels
        // above.
        assertEquals("拣货员", find(ok(getJson("/wms/header/getTableOption?tableName=busin_pick")).getJSONArray("data"), "tableName", "busin_pick").getString("tableDesc"));
        // A table name with the suffix does not exist, so sync is refused.
        assertEquals("没有该数据表", postJson("/wms/header/syncTableHeader", "{\"tableName\":\"no_table_" + u + "\"}").getString("msg"));
    }

    @Test
    void versionsDictTypesCommon() throws Exception {
        ok(postJson("/wms/version/add", "{\"code\":\"" + u + "\",\"branchId\":1}"));
        find(ok(getJson("/wms/version/list?pageSize=1000")).getJSONArray("rows"), "code", u);
        // The check of the code just added is expected to report isUpdate 0.
        assertEquals(0, ok(postJson("/wms/version/check", "{\"code\":\"" + u + "\"}")).getJSONObject("data").getIntValue("isUpdate"));
        // An empty code is refused before anything is saved.
        assertEquals("版本号不得为空", postJson("/wms/version/add", "{\"code\":\"\"}").getString("msg"));
        // The body is expected to be a bare JSON array, so it is read as text with a bearer token
        // and parsed with parseArray, which throws on anything else.
        String types = mockMvc.perform(get("/selectSysDictType").header("Authorization", "Bearer " + token())).andReturn().getResponse().getContentAsString();
        assertTrue(JSON.parseArray(types) != null, types);
        // Each character maps to the initial letter of its reading, so 仓库 gives CK.
        assertEquals("CK", ok(getJson("/wms/common/getFirstLetter/仓库")).getString("data"));
    }

    @Test
    void reportPrinting() throws Exception {
        ok(postJson("/wms/jimuReport/config/add", "{\"reportType\":\"R" + u + "\",\"excelConfigId\":\"X" + u + "\"}"));
        find(ok(getJson("/wms/jimuReport/config/list?reportType=R" + u)).getJSONArray("rows"), "excelConfigId", "X" + u);
        // The HTML URL comes back absolute.
        String url = ok(postJson("/wms/jmreport/getHtmlUrl", "{\"reportType\":\"R" + u + "\"}")).getString("data");
        // Searching for the first slash after the scheme's length drops scheme, host and port,
        // leaving a path that MockMvc can perform.
        String page = mockMvc.perform(get(url.substring(url.indexOf('/', "http://".length())))).andReturn().getResponse().getContentAsString();
        // The rendered page embeds a PNG image as a base64 data URI.
        assertTrue(page.contains("data:image/png;base64,"), page);
        assertEquals("报表类型错误", postJson("/wms/jmreport/getHtmlUrl", "{\"reportType\":\"none" + u + "\"}").getString("msg"));
    }

    @Test
    void orderTrace() throws Exception {
        // save fills each entity's id, which the following rows take as their link.
        BaseGoods goods = new BaseGoods().setGoodNo("G" + u).setGoodName("商品" + u);
        goodsService.save(goods);
        BusinInOrderS order = new BusinInOrderS().setOrderNo("IN" + u).setBranchId(1L);
        orderSService.save(order);
        BusinInOrderD line = new BusinInOrderD();
        line.setSId(order.getId());
        line.setOrderNo("IN" + u);
        line.setGoodId(goods.getId());
        line.setQty(BigDecimal.ONE);
        orderDService.save(line);
        // the WCS writes its tasks in its own database, the SLAVE one
        JdbcTemplate wcs = new JdbcTemplate(slave);
        // The WCS task code equals the inbound order number; the trace below finds the task by it
        // and reports its box.
        wcs.update("insert into wcs_base_in_task_info (task_code, box_id) values (?, ?)", "IN" + u, "B" + u);
        JSONObject trace = ok(getJson("/wms/orderTrc/inOrderS/" + order.getId())).getJSONObject("data");
        // The first detail line carries the goods name joined from base goods and its WCS tasks.
        JSONObject step = trace.getJSONArray("trcInOrderDVo").getJSONObject(0);
        assertEquals("商品" + u, step.getString("bgGoodName"));
        assertEquals("B" + u, step.getJSONArray("trcWcsOrderVo").getJSONObject(0).getString("boxId"));

        BusinOutOrderS outOrder = new BusinOutOrderS().setOrderNo("OUT" + u).setBranchId(1L);
        outOrderSService.save(outOrder);
        outOrderDService.save(new BusinOutOrderD().setSId(outOrder.getId()).setOrderNo("OUT" + u).setGoodId(goods.getId()).setQty(BigDecimal.ONE));
        wcs.update("insert into wcs_base_out_task_info (task_code, box_id) values (?, ?)", "OUT" + u, "B" + u);
        // An inbound WCS task whose upper_order_no is the outbound order, on the same box; the
        // trace reports it as the backTask of the outbound task.
        wcs.update("insert into wcs_base_in_task_info (task_code, box_id, upper_order_no) values (?, ?, ?)", "BACK" + u, "B" + u, "OUT" + u);
        JSONObject outTask = ok(getJson("/wms/orderTrc/outOrderS/" + outOrder.getId())).getJSONObject("data")
                .getJSONArray("trcOutOrderDVos").getJSONObject(0).getJSONArray("outTaskInfos").getJSONObject(0);
        assertEquals("B" + u, outTask.getString("boxId"));
        assertEquals("BACK" + u, outTask.getJSONObject("backTask").getString("taskCode"));
    }
}
