-- 盘点审核后是否上传 ERP (read by auditConfirm; 0 = no upload)
INSERT INTO sys_dict_data (dict_sort, dict_label, dict_value, dict_type)
SELECT 1, '是否上传ERP', '0', 'toErpFalg' FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM sys_dict_data d WHERE d.dict_type = 'toErpFalg' AND d.dict_label = '是否上传ERP');
