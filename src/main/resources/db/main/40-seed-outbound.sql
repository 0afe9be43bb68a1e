-- 出库种子: the system parameters and switches the outbound services read, so that an order
-- can be waved, picked, checked and written back to the ERP forwarder. Idempotent.

INSERT IGNORE INTO sys_parameter (parameter_name, parameter_key, parameter_value) VALUES
  ('出库预占模式', 'stock_mode', '2'),
  ('整件优先出库', 'no_package_priority_orders', '0'),
  ('出库打包数量', 'BusinOutOrderS_Max_Count', '20'),
  ('整件索取件数', 'case_pick_each_number', '100');

INSERT IGNORE INTO sys_dict_type (dict_name, dict_type) VALUES
  ('波次自动下发', 'is_auto_wave'),
  ('复核自动索取', 'is_auto_request'),
  ('自动复核', 'is_auto_review'),
  ('出库自动回写', 'toErpFalg'),
  ('外部接口', 'out_inter');

INSERT INTO sys_dict_data (dict_sort, dict_label, dict_value, dict_type)
SELECT v.s, v.l, v.v, v.t FROM (
  SELECT 1 s, '波次自动下发' l, '0' v, 'is_auto_wave' t
  UNION ALL SELECT 1, '复核自动索取', '0', 'is_auto_request'
  UNION ALL SELECT 1, '自动复核', '0', 'is_auto_review'
  UNION ALL SELECT 1, '出库自动回写', '1', 'toErpFalg'
  UNION ALL SELECT 1, '发送销售出库消息', '/k3CloudPTSend/XSCK', 'out_inter'
  UNION ALL SELECT 2, '发送其他出库单消息', '/k3CloudPTSend/QTCK', 'out_inter'
) v
WHERE NOT EXISTS (SELECT 1 FROM sys_dict_data d WHERE d.dict_type = v.t AND d.dict_label = v.l);
