/*
 * Exercises the master-data routes as the admin: consignors, companies and addresses, storages,
 * areas, locations, platforms, goods and their logic limits, packages, containers, rules,
 * sequences and batches. Most tests save an item, find it again by its unique code on the list or
 * query route, then send one mistake and check the refusal message. Helpers build
 * insertion-ordered JSON bodies and create the consignor, storage, area and goods that other tests
 * build on, each returning the row or id the list route gives back. Where no route writes a table,
 * rows go in through JdbcTemplate. Two tests call services directly, to check branch filtering and
 * deletes.
 */
package com.melrelia.wms.master;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.melrelia.WmsTestSupport;
import com.melrelia.wms.bo.BaseStorageQueryBo;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IInterfaceOutDService;
import com.melrelia.wms.service.IInterfaceStockLockService;
import com.melrelia.wms.service.IInterfaceStockMoveService;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import javax.sql.DataSource;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.crypto.password.PasswordEncoder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Master data jobs: each saves an item, finds it again on its list or query call, and is refused one mistake.
 */
class MasterDataJobsTest extends WmsTestSupport {

    /**
     * Per-test suffix, since JUnit makes a new instance for each test method by default. It keeps
     * codes, names, user and role names unique across tests and runs.
     */
    private final String u = String.valueOf(System.nanoTime());

    /**
     * The primary data source, used for rows no route writes: users, roles and menus, another
     * branch's storage, logistics and interface upload rows.
     */
    @Autowired
    private DataSource dataSource;
    /**
     * The application's encoder bean, so the password written into sys_user is one the login route
     * accepts.
     */
    @Autowired
    private PasswordEncoder passwordEncoder;
    /**
     * The services below are called without a request, for work no route reaches.
     */
    @Autowired
    private IBaseStorageService storageService;
    @Autowired
    private IInterfaceOutDService interfaceOutDService;
    @Autowired
    private IInterfaceStockLockService interfaceStockLockService;
    @Autowired
    private IInterfaceStockMoveService interfaceStockMoveService;

    /**
     * Takes alternating key and value arguments; every key must be a String. new JSONObject(true)
     * keeps insertion order, so bodies go out in the order written. An odd argument count makes
     * kv[i + 1] overrun the array.
     */
    private JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private String list(Object... items) {
        // Serializes the arguments as one JSON array. DisableCircularReferenceDetect stops
        // fastjson from writing a $ref for an object that appears twice, so list(c, c) sends two
        // full copies.
        return JSON.toJSONString(items, SerializerFeature.DisableCircularReferenceDetect);
    }

    /**
     * Saves one consignor, then returns its row from queryList found by code. Callers take the id,
     * and warehouses also checks fields the list adds, such as deadLine.
     */
    private JSONObject consignor(String code) throws Exception {
        JSONObject c = obj("isuse", "1", "consignorCode", code, "consignorName", "货主" + code, "mnemonic", "HZ",
                "consignorType", "0", "address", "addr", "consignorUser", "user", "consignorTel", "1");
        // The save route takes a list even for a single consignor.
        ok(postJson("/wms/consignor/saveOrUpdateBaseConsignors", list(c)));
        return find(ok(getJson("/wms/consignor/queryList")).getJSONArray("data"), "consignorCode", code);
    }

    private long storage(String code) throws Exception {
        ok(postJson("/wms/storage/saveOrUpdateBaseStorage", list(obj("storageCode", code, "storageName", "库别" + code, "storageType", "1"))));
        // The list is filtered by storageName using the code; find then picks the row whose
        // storageCode matches exactly.
        return find(ok(getJson("/wms/storage/queryBaseStorageList?storageName=" + code)).getJSONArray("rows"), "storageCode", code).getLongValue("id");
    }

    private long area(long storageId, String code) throws Exception {
        // The area is saved under the given storage and found again among that storage's areas by
        // areaCode.
        ok(postJson("/wms/area/saveOrUpdateBaseAreas", list(obj("storageId", storageId, "areaCode", code, "areaName", "库区" + code,
                "pickmode", "pda", "taskmode", "0", "isDouboper", "0", "pickgroup", "1"))));
        return find(ok(getJson("/wms/area/queryBaseAreaList?storageId=" + storageId)).getJSONArray("data"), "areaCode", code).getLongValue("id");
    }

    private long goods(long consignorId) throws Exception {
        // The goods are found later by goodNum G+u; goodNo is not sent, and goodsMasterData reads
        // the one the program assigns.
        ok(postJson("/wms/goods/add", obj("goodNum", "G" + u, "goodName", "商品" + u, "consignorId", consignorId,
                "storageClassify", "0", "abcClassify", "A", "unit", "箱", "packageQty", 12)));
        return find(ok(getJson("/wms/goods/list?goodNum=G" + u)).getJSONArray("rows"), "goodNum", "G" + u).getLongValue("id");
    }

    @Test
    void warehouses() throws Exception {
        JSONObject saved = consignor("C" + u);
        assertEquals("货主C" + u, saved.getString("consignorName"));
        // no licence installed: LicenseVerify's deadline is the epoch, formatted as the controller does
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(0)), saved.getString("deadLine"));
        JSONObject c = obj("isuse", "1", "consignorCode", "D" + u, "consignorName", "n", "mnemonic", "m",
                "consignorType", "0", "address", "a", "consignorUser", "u", "consignorTel", "1");
        // The same consignor twice in one request is refused as duplicate request data. list()
        // sends both copies in full, so the check sees two identical items.
        assertEquals("请求参数存在重复数据！", postJson("/wms/consignor/saveOrUpdateBaseConsignors", list(c, c)).getString("msg"));
    }

    @Test
    void ownersAndAddresses() throws Exception {
        long consignorId = consignor("C" + u).getLongValue("id");
        // A company with one address nested under list, tied to the consignor just saved.
        JSONObject company = obj("consignorId", consignorId, "companyName", "客户" + u, "mnemonic", "K" + u,
                "list", new Object[]{obj("addressId", "A" + u, "addressName", "地址" + u, "postcode", "100000", "tel", "1380000", "loadOrder", "1")});
        ok(postJson("/wms/company/saveOrUpdateCompanyAndAddress", company));
        JSONObject saved = find(ok(getJson("/wms/company/pageBaseCompany?mnemonic=K" + u)).getJSONArray("rows"), "companyName", "客户" + u);
        // The company list brings back consignorCode for the company's consignor.
        assertEquals("C" + u, saved.getString("consignorCode"));
        JSONObject detail = ok(getJson("/wms/company/getBaseCompanyAddressByCompanyId?id=" + saved.getLongValue("id"))).getJSONObject("data");
        find(detail.getJSONArray("list"), "addressName", "地址" + u);
        find(ok(getJson("/wms/address/list?addressName=地址" + u)).getJSONArray("rows"), "addressId", "A" + u);
        // an address added on its own joins the company named, in the current branch, and can be removed
        ok(postJson("/wms/address/add", obj("companyId", saved.getLongValue("id"), "addressId", "B" + u, "addressName", "门店" + u)));
        // Picked by consignorId, which shows the address took on the company's consignor.
        JSONObject added = find(ok(getJson("/wms/address/list?addressId=B" + u)).getJSONArray("rows"), "consignorId", consignorId);
        // The remove route takes a JSON array of ids in the body.
        ok(call(delete("/wms/address/remove"), "[" + added.getLongValue("id") + "]", true));
        assertEquals(0, ok(getJson("/wms/address/list?addressId=B" + u)).getIntValue("total"));
        // Resending the company under a new mnemonic repeats address A+u, which is refused as
        // duplicate address data.
        assertEquals("地址信息重复！", postJson("/wms/company/saveOrUpdateCompanyAndAddress", company.fluentPut("mnemonic", "M" + u)).getString("msg"));
    }

    @Test
    void storageLayout() throws Exception {
        long storageId = storage("S" + u);
        long areaId = area(storageId, "A" + u);
        long areaId2 = area(storageId, "B" + u);
        // A location in the first area, with every field of the location form filled in.
        ok(postJson("/wms/location/saveOrUpdateBaseLocations", list(obj("locationName", "L" + u, "areaId", areaId, "logicId", "1",
                "locationRow", "1", "locationColumn", "1", "layer", "1", "capacity", "100", "tunnel", "1", "floor", "1",
                "abcClassify", "A", "type", "0", "length", "1", "width", "1", "height", "1", "volume", "1", "isuse", "1",
                "skunum", "5", "storageClassify", "0", "storageConditions", "0", "route", "1"))));
        JSONObject location = find(ok(getJson("/wms/location/pageBaseLocation?areaId=" + areaId)).getJSONArray("rows"), "locationName", "L" + u);
        // The location list joins its area, so areaCode comes back.
        assertEquals("A" + u, location.getString("areaCode"));
        ok(postJson("/wms/platform/saveOrUpdatePlatforms", list(obj("isuse", "1", "platformCode", "P" + u, "platformType", "0",
                "businessType", "1", "deliveryType", "1", "lineno", "0", "platformName", "暂存" + u, "capacity", "10", "route", "1", "tunnel", "1"))));
        find(ok(getJson("/wms/platform/queryBasePlatformList?platformCode=P" + u)).getJSONArray("data"), "platformName", "暂存" + u);
        long consignorId = consignor("C" + u).getLongValue("id");
        ok(postJson("/wms/checkPlatform/saveOrUpdateCheckPlatforms", list(obj("isuse", "1", "checkCode", "K" + u, "checkType", "0",
                "consignorId", consignorId, "checkSlideway", "1", "checkCache", "1"))));
        find(ok(getJson("/wms/checkPlatform/queryCheckPlatformlList?checkCode=K" + u)).getJSONArray("data"), "checkCode", "K" + u);
        // A region rule from the first area to the second.
        ok(postJson("/wms/region/saveOrUpdateBusinRegions", list(obj("originalAreaId", areaId, "destinationAreaId", areaId2))));
        find(ok(getJson("/wms/region/queryBusinRegionList?originalAreaId=" + areaId)).getJSONArray("data"), "destinationAreaId", areaId2);
        // A storage without storageCode is refused with the empty-storage-code message.
        assertEquals("库别编号不得为空", postJson("/wms/storage/saveOrUpdateBaseStorage", list(obj("storageType", "1"))).getString("msg"));
    }

    @Test
    void regionRulesPerConfirm() throws Exception {
        long storageId = storage("R" + u);
        long from = area(storageId, "F" + u);
        long to = area(storageId, "T" + u);
        // two rules between the same areas that differ in confirm are two rules, not one sent twice
        ok(postJson("/wms/region/saveOrUpdateBusinRegions", list(obj("originalAreaId", from, "destinationAreaId", to, "confirm", 0),
                obj("originalAreaId", from, "destinationAreaId", to, "confirm", 1))));
        // Both rules come back for the origin area: 2 rows, one per confirm value.
        assertEquals(2, ok(getJson("/wms/region/queryBusinRegionList?originalAreaId=" + from)).getJSONArray("data").size());
    }

    @Test
    void goodsMasterData() throws Exception {
        long consignorId = consignor("C" + u).getLongValue("id");
        long goodId = goods(consignorId);
        JSONObject saved = find(ok(getJson("/wms/goods/list?goodNum=G" + u)).getJSONArray("rows"), "id", goodId);
        assertEquals("C" + u, saved.getString("consignorCode"));
        // A second goods reusing the saved goodNo is refused as an existing number, even though
        // goodNum differs.
        assertEquals("商品编号已存在", postJson("/wms/goods/add", obj("goodNo", saved.getString("goodNo"), "goodNum", "X",
                "goodName", "x", "consignorId", consignorId, "storageClassify", "0", "abcClassify", "A")).getString("msg"));
        long storageId = storage("S" + u);
        // Logic limits of the goods in the new storage: logic area 1, from 1 to 10. The import
        // below raises the upper limit.
        ok(postJson("/wms/logic/saveOrUpdateBaseGoodLogicD", list(obj("goodId", goodId, "storageId", storageId, "logicId", "1",
                "limitMin", "1", "limitMax", "10"))));
        JSONObject logic = find(ok(getJson("/wms/logic/queryBaseGoodLogic?goodId=" + goodId)).getJSONArray("data"), "logicId", "1");
        assertEquals("商品" + u, logic.getString("goodName"));
        // A second logic row, area 2 with limits 1 to 5, is added, read back, removed by id and
        // then no longer listed.
        ok(postJson("/wms/logic/d/add", obj("goodId", goodId, "storageId", storageId, "logicId", "2", "limitMin", "1", "limitMax", "5")));
        JSONObject logicD = find(ok(getJson("/wms/logic/d/list?goodId=" + goodId)).getJSONArray("rows"), "logicId", "2");
        assertEquals(5, logicD.getIntValue("limitMax"));
        ok(call(delete("/wms/logic/d/remove"), "[" + logicD.getLongValue("id") + "]", true));
        assertEquals(0, ok(getJson("/wms/logic/d/list?goodId=" + goodId + "&logicId=2")).getIntValue("total"));
        // Only checks that the list route answers.
        ok(getJson("/wms/logic/s/list?goodId=" + goodId)); // nothing in the code writes base_good_logic_s
        // Packages go as a nested list under basePackageAddBos.
        ok(postJson("/wms/package/edit", obj("goodId", goodId, "basePackageAddBos", new Object[]{obj("unit", "箱", "packageQty", 12)})));
        JSONObject pack = find(ok(getJson("/wms/package/queryBasPackageByGoodId?goodId=" + goodId)).getJSONArray("data"), "unit", "箱");
        assertEquals(12, pack.getIntValue("packageQty"));
        // Excel: export the goods, fill in the logic-limit columns the import reads, import the file back
        byte[] xlsx = mockMvc.perform(get("/wms/goods/export?goodNum=G" + u).header("Authorization", "Bearer " + token()))
                .andReturn().getResponse().getContentAsByteArray();
        Workbook book = WorkbookFactory.create(new ByteArrayInputStream(xlsx));
        Row head = book.getSheetAt(0).getRow(0);
        Row row = book.getSheetAt(0).getRow(1);
        int col = 0;
        // Finds the goods-code column by its header text, not by position; an export without that
        // header would run past the last cell.
        while (!"商品编码".equals(head.getCell(col).getStringCellValue())) {
            col++;
        }
        // Row 1 is the first data row under the header, and it must carry the saved goodNo.
        assertEquals(saved.getString("goodNo"), row.getCell(col).getStringCellValue());
        // Appends the goods name, storage name, logic area and both limits as new columns; the
        // storage name is the one storage() built for S+u.
        for (String[] c : new String[][]{{"商品名", "商品" + u}, {"库别", "库别S" + u}, {"逻辑区域", "1"}, {"下限", "2"}, {"上限", "20"}}) {
            // getLastCellNum is one past the last cell's index, so each new header and value pair
            // lands in the next free column.
            int i = head.getLastCellNum();
            head.createCell(i).setCellValue(c[0]);
            row.createCell(i).setCellValue(c[1]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        // Sent as the multipart part named file, using the admin token.
        JSONObject imported = call(multipart("/wms/goods/importData").file(new MockMultipartFile("file", "g.xlsx", null, out.toByteArray())), null, true);
        // The success message must report exactly one imported item; the full response is the
        // failure message.
        assertTrue(imported.getString("msg").startsWith("导入成功，共 1 项"), imported.toJSONString());
        logic = find(ok(getJson("/wms/logic/queryBaseGoodLogic?goodId=" + goodId)).getJSONArray("data"), "logicId", "1");
        // The import raised the upper limit of logic area 1 from 10 to 20.
        assertEquals(20, logic.getIntValue("limitMax"));
    }

    @Test
    void containers() throws Exception {
        JSONObject c = obj("containerCode", "T" + u, "containerName", "托盘", "containerType", "0", "status", "0");
        ok(postJson("/wms/container/saveOrUpdateBaseContainers", list(c)));
        // the same save sent again at once is refused before it reaches the service (@RepeatSubmit)
        assertEquals("不允许重复提交，请稍候再试", postJson("/wms/container/saveOrUpdateBaseContainers", list(c)).getString("msg"));
        JSONObject saved = find(ok(getJson("/wms/container/queryBaseContainerList?containerCode=T" + u)).getJSONArray("rows"), "containerCode", "T" + u);
        // containerBarCode was not sent, yet it comes back equal to the container code.
        assertEquals("T" + u, saved.getString("containerBarCode"));
        // A body that differs in name gets past the repeat check; it is then refused because the
        // code already exists.
        assertEquals("存在重复数据", postJson("/wms/container/saveOrUpdateBaseContainers", list(c.fluentPut("containerName", "托盘2"))).getString("msg"));
    }

    @Test
    void replenishRules() throws Exception {
        // number is the last nine digits of u, parsed as a long, so leading zeros drop: a u ending
        // 012345678 gives 12345678.
        ok(postJson("/wms/rule/add", obj("areaStartId", 1, "areaEndId", 2, "number", Long.parseLong(u.substring(u.length() - 9)))));
        // The lookup value strips leading zeros the same way the parse did. pageSize=1000 lets the
        // new rule appear on the single page fetched.
        JSONObject rule = find(ok(getJson("/wms/rule/list?pageSize=1000")).getJSONArray("rows"), "number", u.substring(u.length() - 9).replaceFirst("^0+", ""));
        ok(call(delete("/wms/rule/remove"), "[" + rule.getLongValue("id") + "]", true));
        // After removal, listing by the rule's number finds nothing.
        assertEquals(0, ok(getJson("/wms/rule/list?number=" + rule.getLongValue("number"))).getIntValue("total"));
        // A rule without areaEndId is refused with the empty-destination-area message.
        assertEquals("目的库区不得为空", postJson("/wms/rule/add", obj("areaStartId", 1, "number", 1)).getString("msg"));
    }

    @Test
    void batchesAndSequences() throws Exception {
        String first = ok(getJson("/wms/seqMana/generator")).getString("data");
        String second = ok(getJson("/wms/seqMana/generator")).getString("data");
        // Two generator calls must both start with SP1 and differ from each other.
        assertTrue(first.startsWith("SP1") && !first.equals(second), first + " " + second);
        JSONObject seq = obj("seqName", "号" + u, "seqType", "1", "seqCode", "Q" + u, "seqPrefix", "Q", "seqDigit", 4,
                "seqDate", "yyyyMMdd", "seqIncrease", 1, "seqMax", 9999);
        ok(postJson("/wms/seqMana/add", seq));
        find(ok(getJson("/wms/seqMana/list?seqCode=Q" + u)).getJSONArray("rows"), "seqName", "号" + u);
        // The same seqCode under another name is refused as an existing rule; seq is changed in
        // place, so later uses carry the new name.
        assertEquals("已存在号码生成规则", postJson("/wms/seqMana/add", seq.fluentPut("seqName", "号2" + u)).getString("msg"));
        // A batch for goods 1 and consignor 1, found again by its number.
        ok(postJson("/wms/batch/add", obj("goodId", 1, "consignorId", 1, "batchNo", "B" + u)));
        find(ok(getJson("/wms/batch/list?batchNo=B" + u)).getJSONArray("rows"), "batchNo", "B" + u);
    }

    @Test
    void logistics() throws Exception {
        // nothing in the program writes base_logistics: the list shows what the table holds
        new JdbcTemplate(dataSource).update("insert into base_logistics (logistics_name) values (?)", "物流" + u);
        // The list route takes no filter, so the row is searched for by name.
        find(ok(getJson("/baseLogistics/list")).getJSONArray("data"), "logisticsName", "物流" + u);
    }

    /** a user of branch 1 whose one role has one menu with these perms (no route makes users or roles); returns its login token */
    private String userWith(String perms) throws Exception {
        // The name doubles as user, role and menu name, so each insert-select below finds its rows
        // by it.
        String name = "U" + u;
        JdbcTemplate db = new JdbcTemplate(dataSource);
        db.update("insert into sys_user (user_name, password) values (?, ?)", name, passwordEncoder.encode("pw" + u));
        // Each link row is inserted after both rows it joins exist; the insert-select would
        // otherwise insert nothing.
        db.update("insert into sys_user_branch (user_id, branch_id) select user_id, 1 from sys_user where user_name = ?", name);
        db.update("insert into sys_role (role_name) values (?)", name);
        db.update("insert into sys_user_role (user_id, role_id) select u.user_id, r.role_id from sys_user u, sys_role r where u.user_name = ? and r.role_name = ?", name, name);
        db.update("insert into sys_menu (menu_name, perms) values (?, ?)", name, perms);
        db.update("insert into sys_role_menu (role_id, menu_id) select r.role_id, m.menu_id from sys_role r, sys_menu m where r.role_name = ? and m.menu_name = ?", name, name);
        // Returns the bare token for branch 1; the caller adds the Bearer prefix.
        return call(post("/pda/login"), "{\"username\":\"" + name + "\",\"password\":\"pw" + u + "\",\"branchId\":1}", false).getString("token");
    }

    @Test
    void userDoesWhatHisRoleAllowsAndIsRefusedTheRest() throws Exception {
        // The perms string names two rights separated by a comma, both for addresses.
        String bearer = "Bearer " + userWith("wms:address:remove,wms:address:edit");
        // his role holds the address rights: he removes an address the admin added
        ok(postJson("/wms/address/add", obj("addressId", "U" + u, "addressName", "门店" + u)));
        long addressId = find(ok(getJson("/wms/address/list?addressId=U" + u)).getJSONArray("rows"), "addressId", "U" + u).getLongValue("id");
        ok(call(delete("/wms/address/remove").header("Authorization", bearer), "[" + addressId + "]", false));
        assertEquals(0, ok(getJson("/wms/address/list?addressId=U" + u)).getIntValue("total"));
        // it holds no sequence rule rights: he may neither add a rule nor remove the admin's
        JSONObject seq = obj("seqName", "号" + u, "seqType", "1", "seqCode", "Q" + u, "seqPrefix", "Q", "seqDigit", 4,
                "seqDate", "yyyyMMdd", "seqIncrease", 1, "seqMax", 9999);
        ok(postJson("/wms/seqMana/add", seq));
        long seqId = find(ok(getJson("/wms/seqMana/list?seqCode=Q" + u)).getJSONArray("rows"), "seqCode", "Q" + u).getLongValue("id");
        // seqCode is changed to P+u, so a wrongly accepted add would show in the P+u count checked
        // below.
        JSONObject added = call(post("/wms/seqMana/add").header("Authorization", bearer), seq.fluentPut("seqCode", "P" + u).toJSONString(), false);
        // Refused with code 403 and the no-permission message.
        assertEquals(403, added.getIntValue("code"), added.toJSONString());
        assertEquals("没有权限，请联系管理员授权", added.getString("msg"));
        JSONObject removed = call(delete("/wms/seqMana/remove").header("Authorization", bearer), "[" + seqId + "]", false);
        assertEquals(403, removed.getIntValue("code"), removed.toJSONString());
        // Nothing was added under P+u, and the admin's Q+u rule survives the refused remove.
        assertEquals(0, ok(getJson("/wms/seqMana/list?seqCode=P" + u)).getIntValue("total"));
        assertEquals(1, ok(getJson("/wms/seqMana/list?seqCode=Q" + u)).getIntValue("total"));
    }

    @Test
    void storageListKeepsToTheCurrentBranch() throws Exception {
        storage("S" + u);
        // a storage of branch 2 (no route writes another branch's rows)
        new JdbcTemplate(dataSource).update("insert into base_storage (storage_code, storage_name, storage_type, branch_id) values (?, ?, '1', 2)", "W" + u, "库别W" + u);
        // queryList with an empty query must list branch 1's S+u storage and leave out branch 2's
        // W+u. The codes are checked with their quotes, so one code cannot match as part of
        // another.
        String codes = JSON.toJSONString(storageService.queryList(new BaseStorageQueryBo()));
        assertTrue(codes.contains("\"S" + u + "\""), codes);
        assertFalse(codes.contains("\"W" + u + "\""), codes);
    }

    @Test
    void interfaceUploadRowsAreDeleted() {
        // nothing reaches these deletes over a route; the rows stand in branch 1, the settings' branch
        JdbcTemplate db = new JdbcTemplate(dataSource);
        // The table names are fixed literals joined into the SQL; the order number is always a
        // bound parameter.
        String[] tables = {"interface_out_d", "interface_stock_lock", "interface_stock_move"};
        for (String table : tables) {
            // One row per table, order IF+u, branch 1.
            db.update("insert into " + table + " (order_no, branch_id) values (?, 1)", "IF" + u);
        }
        // Each service is given its row's id as a one-element list, with true as the second
        // argument.
        interfaceOutDService.deleteWithValidById(Collections.singletonList(uploadRow(db, tables[0])), true);
        interfaceStockLockService.deleteWithValidById(Collections.singletonList(uploadRow(db, tables[1])), true);
        interfaceStockMoveService.deleteWithValidById(Collections.singletonList(uploadRow(db, tables[2])), true);
        for (String table : tables) {
            // The count must be 0 in every table; the table name is the failure message.
            assertEquals(0, db.queryForObject("select count(*) from " + table + " where order_no = ?", Integer.class, "IF" + u), table);
        }
    }

    private long uploadRow(JdbcTemplate db, String table) {
        // queryForObject throws unless exactly one IF+u row is found, so a duplicate or missing
        // row fails before the delete.
        return db.queryForObject("select id from " + table + " where order_no = ?", Long.class, "IF" + u);
    }
}
