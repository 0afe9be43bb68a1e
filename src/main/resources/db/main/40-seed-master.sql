-- 主数据种子: the dictionary values behind every @Dict/@DictIn check, and the number rules (sys_seq_mana)
-- behind number generation (NumberPreEnum codes, seq_type 1, branch 1). Idempotent: runs at every start.

INSERT IGNORE INTO sys_dict_type (dict_name, dict_type) VALUES
  ('是否可用', 'is_use'),
  ('货主类型', 'base_consignor_consignor_type'),
  ('容器类型', 'base_container_containerType'),
  ('货位类型', 'base_location_type'),
  ('业务类型', 'base_platform_business_type'),
  ('暂存区类型', 'platform_type'),
  ('复核台类别', 'base_check_platform_check_type'),
  ('提货方式', 'deliver_mode_dict'),
  ('配送方向', 'line_name_type'),
  ('逻辑区域', 'bgld_logic_id'),
  ('区域类型', 'busin_pick_task_type'),
  ('复核类型', 'busin_review_review_type'),
  ('ABC分类', 'goods_abc_classify'),
  ('存储分类', 'goods_storage_classify'),
  ('库房条件', 'goods_storage_conditions'),
  ('商品分类', 'product_classify'),
  ('盘点类型', 'inv_type_dict'),
  ('是否双人操作', 'is_douboper'),
  ('一次索取任务数', 'once_pick_task_number'),
  ('拣货方式', 'pickmode'),
  ('验收结论', 'acceptance_conclusion'),
  ('收货结论', 'receiving_status'),
  ('序列号日期格式', 'seq_date_dict');

INSERT INTO sys_dict_data (dict_sort, dict_label, dict_value, dict_type)
SELECT v.s, v.l, v.v, v.t FROM (
  SELECT 1 s, '有效' l, '1' v, 'is_use' t
  UNION ALL
  SELECT 2 s, '无效' l, '0' v, 'is_use' t
  UNION ALL
  SELECT 1 s, '普通货主' l, '0' v, 'base_consignor_consignor_type' t
  UNION ALL
  SELECT 1 s, '托盘' l, '0' v, 'base_container_containerType' t
  UNION ALL
  SELECT 2 s, '周转箱' l, '1' v, 'base_container_containerType' t
  UNION ALL
  SELECT 3 s, '托盘笼' l, '2' v, 'base_container_containerType' t
  UNION ALL
  SELECT 4 s, '笼车' l, '3' v, 'base_container_containerType' t
  UNION ALL
  SELECT 1 s, '零货' l, '0' v, 'base_location_type' t
  UNION ALL
  SELECT 2 s, '整件' l, '1' v, 'base_location_type' t
  UNION ALL
  SELECT 3 s, '整散合一' l, '2' v, 'base_location_type' t
  UNION ALL
  SELECT 1 s, '入库' l, '0' v, 'base_platform_business_type' t
  UNION ALL
  SELECT 2 s, '出库' l, '1' v, 'base_platform_business_type' t
  UNION ALL
  SELECT 1 s, '常规' l, '0' v, 'platform_type' t
  UNION ALL
  SELECT 2 s, '虚拟' l, '1' v, 'platform_type' t
  UNION ALL
  SELECT 1 s, '常规' l, '0' v, 'base_check_platform_check_type' t
  UNION ALL
  SELECT 2 s, '虚拟' l, '1' v, 'base_check_platform_check_type' t
  UNION ALL
  SELECT 1 s, '自提' l, '0' v, 'deliver_mode_dict' t
  UNION ALL
  SELECT 2 s, '配送' l, '1' v, 'deliver_mode_dict' t
  UNION ALL
  SELECT 1 s, '线路一' l, '0' v, 'line_name_type' t
  UNION ALL
  SELECT 2 s, '线路二' l, '1' v, 'line_name_type' t
  UNION ALL
  SELECT 1 s, '逻辑区域1' l, '1' v, 'bgld_logic_id' t
  UNION ALL
  SELECT 2 s, '逻辑区域2' l, '2' v, 'bgld_logic_id' t
  UNION ALL
  SELECT 3 s, '逻辑区域3' l, '3' v, 'bgld_logic_id' t
  UNION ALL
  SELECT 1 s, '零货' l, '0' v, 'busin_pick_task_type' t
  UNION ALL
  SELECT 2 s, '整件' l, '1' v, 'busin_pick_task_type' t
  UNION ALL
  SELECT 3 s, '整散合一' l, '2' v, 'busin_pick_task_type' t
  UNION ALL
  SELECT 1 s, '零货' l, '0' v, 'busin_review_review_type' t
  UNION ALL
  SELECT 2 s, '整件' l, '1' v, 'busin_review_review_type' t
  UNION ALL
  SELECT 1 s, 'A类' l, 'A' v, 'goods_abc_classify' t
  UNION ALL
  SELECT 2 s, 'B类' l, 'B' v, 'goods_abc_classify' t
  UNION ALL
  SELECT 3 s, 'C类' l, 'C' v, 'goods_abc_classify' t
  UNION ALL
  SELECT 1 s, '整散分开' l, '0' v, 'goods_storage_classify' t
  UNION ALL
  SELECT 2 s, '整散合一' l, '1' v, 'goods_storage_classify' t
  UNION ALL
  SELECT 1 s, '常温' l, '0' v, 'goods_storage_conditions' t
  UNION ALL
  SELECT 2 s, '阴凉' l, '1' v, 'goods_storage_conditions' t
  UNION ALL
  SELECT 3 s, '冷藏' l, '2' v, 'goods_storage_conditions' t
  UNION ALL
  SELECT 1 s, '普通商品' l, '0' v, 'product_classify' t
  UNION ALL
  SELECT 1 s, '货位' l, 'HW' v, 'inv_type_dict' t
  UNION ALL
  SELECT 2 s, '全盘' l, 'QP' v, 'inv_type_dict' t
  UNION ALL
  SELECT 3 s, '空货位' l, 'KHW' v, 'inv_type_dict' t
  UNION ALL
  SELECT 4 s, '动销' l, 'DX' v, 'inv_type_dict' t
  UNION ALL
  SELECT 1 s, '否' l, '0' v, 'is_douboper' t
  UNION ALL
  SELECT 2 s, '是' l, '1' v, 'is_douboper' t
  UNION ALL
  SELECT 1 s, '1' l, '1' v, 'once_pick_task_number' t
  UNION ALL
  SELECT 2 s, '2' l, '2' v, 'once_pick_task_number' t
  UNION ALL
  SELECT 3 s, '3' l, '3' v, 'once_pick_task_number' t
  UNION ALL
  SELECT 4 s, '4' l, '4' v, 'once_pick_task_number' t
  UNION ALL
  SELECT 5 s, '5' l, '5' v, 'once_pick_task_number' t
  UNION ALL
  SELECT 1 s, 'pc' l, 'pc' v, 'pickmode' t
  UNION ALL
  SELECT 2 s, 'pda' l, 'pda' v, 'pickmode' t
  UNION ALL
  SELECT 3 s, 'RFID' l, 'RFID' v, 'pickmode' t
  UNION ALL
  SELECT 1 s, '不合格' l, '0' v, 'acceptance_conclusion' t
  UNION ALL
  SELECT 2 s, '合格' l, '1' v, 'acceptance_conclusion' t
  UNION ALL
  SELECT 3 s, '拒收' l, '2' v, 'acceptance_conclusion' t
  UNION ALL
  SELECT 1 s, '收货' l, '0' v, 'receiving_status' t
  UNION ALL
  SELECT 2 s, '拒收' l, '1' v, 'receiving_status' t
  UNION ALL
  SELECT 1 s, 'yyyyMMdd' l, 'yyyyMMdd' v, 'seq_date_dict' t
  UNION ALL
  SELECT 2 s, 'yyMMdd' l, 'yyMMdd' v, 'seq_date_dict' t
  UNION ALL
  SELECT 3 s, 'yyyyMM' l, 'yyyyMM' v, 'seq_date_dict' t
) v
WHERE NOT EXISTS (SELECT 1 FROM sys_dict_data d WHERE d.dict_type = v.t AND d.dict_value = v.v);

INSERT INTO sys_seq_mana (seq_name, seq_type, seq_code, seq_prefix, seq_digit, seq_date, seq_increase, seq_max, seq_current, branch_id, is_del)
SELECT v.n, '1', v.c, v.c, 4, 'yyyyMMdd', 1, 9999, 0, 1, '0' FROM (
  SELECT 'SP' c, '商品' n
  UNION ALL
  SELECT 'BZ' c, '包装' n
  UNION ALL
  SELECT 'BC' c, '波次' n
  UNION ALL
  SELECT 'SH' c, '收货' n
  UNION ALL
  SELECT 'BH' c, '补货' n
  UNION ALL
  SELECT 'JHD' c, '拣货单' n
  UNION ALL
  SELECT 'SQD' c, '索取单' n
  UNION ALL
  SELECT 'TM' c, '出库条码' n
  UNION ALL
  SELECT 'YK' c, '移库' n
  UNION ALL
  SELECT 'HWTZ' c, '货位调整' n
  UNION ALL
  SELECT 'SD' c, '锁定' n
  UNION ALL
  SELECT 'PD' c, '盘点' n
  UNION ALL
  SELECT 'ZDD' c, '入库子订单' n
  UNION ALL
  SELECT 'ERP' c, 'erp单号' n
  UNION ALL
  SELECT 'KH' c, '客户信息' n
) v
WHERE NOT EXISTS (SELECT 1 FROM sys_seq_mana m WHERE m.branch_id = 1 AND m.seq_type = '1' AND m.seq_code = v.c AND m.is_del = '0');
