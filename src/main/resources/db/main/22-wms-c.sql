-- WMS main database: stock, batches, number rules, upload interface tables, report/app/header settings, and the WCS task tables that the WCS services also read here.

CREATE TABLE IF NOT EXISTS erp_stock_info (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    product_name varchar(255),
    product_code varchar(255),
    batch varchar(255),
    classify varchar(255),
    specifications varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='金蝶即时库存中间表（每次查询先清空再整批写入）';

CREATE TABLE IF NOT EXISTS interface_in_upload_d (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    order_no varchar(255),
    line_id varchar(255),
    consignor_code varchar(255),
    good_code varchar(255),
    qty decimal(18,4),
    case_qty decimal(18,4),
    piece_qty decimal(18,4),
    package_code varchar(255),
    actual_qty decimal(18,4),
    actual_case_qty decimal(18,4),
    actual_piece_qty decimal(18,4),
    batch_code varchar(255),
    batch_no varchar(255),
    production_date datetime,
    expired_date datetime,
    container_code varchar(255),
    stock_status varchar(255),
    billing_status varchar(255),
    reason varchar(255),
    storage_type varchar(255),
    receiving_user varchar(255),
    billing_user varchar(255),
    shelf_user varchar(255),
    line_status varchar(255) COMMENT '行状态（收货/退货订单）',
    times bigint COMMENT '传输次数',
    source_order_no varchar(255),
    source_line_id varchar(255),
    upper_order_no varchar(255),
    upper_line_id varchar(255),
    branch_code varchar(255),
    extend1 varchar(255),
    extend2 varchar(255),
    extend3 varchar(255),
    extend4 varchar(255),
    extend5 varchar(255),
    create_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='入库上传单明细';

CREATE TABLE IF NOT EXISTS interface_in_upload_s (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    order_no varchar(255),
    order_date datetime,
    company_code varchar(255),
    dept_code varchar(255),
    consignor_code varchar(255),
    user_buyer varchar(255),
    arrival_mode varchar(255),
    arrival_date datetime,
    order_type varchar(255),
    order_status varchar(255),
    source_order_no varchar(255),
    upper_order_no varchar(255),
    status varchar(255) COMMENT '上传状态',
    times bigint COMMENT '传输次数',
    branch_id bigint,
    extend1 varchar(255),
    extend2 varchar(255),
    extend3 varchar(255),
    extend4 varchar(255),
    extend5 varchar(255),
    create_by varchar(255),
    create_time datetime,
    update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='入库上传单汇总（上架完成后写入）';

CREATE TABLE IF NOT EXISTS interface_out_d (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    order_no varchar(255),
    line_id bigint,
    consignor_id bigint,
    storage_id bigint,
    good_id bigint,
    qty decimal(18,4),
    case_qty decimal(18,4),
    piece_qty decimal(18,4),
    qty_type varchar(255),
    pick_user varchar(255),
    check_user varchar(255),
    check_out_user varchar(255),
    line_status varchar(255),
    priority varchar(255),
    source_order_no varchar(255),
    source_line_id varchar(255),
    branch_id bigint,
    extend1 varchar(255),
    extend2 varchar(255),
    extend3 varchar(255),
    extend4 varchar(255),
    extend5 varchar(255),
    create_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='出库上传明细（拣货确认后由拣货明细复制）';

CREATE TABLE IF NOT EXISTS interface_stock_lock (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    order_no varchar(255),
    line_id bigint,
    consignor_id bigint,
    good_id bigint,
    batch_id bigint,
    batch_no varchar(255),
    production_date datetime,
    expired_date datetime,
    onlock_qty decimal(18,4) COMMENT '冻结数量',
    stock_status varchar(255),
    source_status varchar(255),
    reason varchar(255),
    manage_opinion varchar(255) COMMENT '处理意见',
    onlock_user varchar(255),
    onlock_time datetime,
    unlock_user varchar(255),
    unlock_time datetime,
    order_type varchar(255),
    lock_type varchar(255),
    container_code varchar(255),
    branch_id bigint,
    extend1 varchar(255),
    extend2 varchar(255),
    extend3 varchar(255),
    extend4 varchar(255),
    extend5 varchar(255),
    status varchar(255) COMMENT '上传状态',
    times varchar(255) COMMENT '传输次数',
    create_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='库存冻结上传';

CREATE TABLE IF NOT EXISTS interface_stock_move (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    order_no varchar(255),
    line_id bigint,
    out_location_id bigint,
    in_location_id bigint,
    good_id bigint,
    batch_id bigint,
    batch_no varchar(255),
    production_date datetime,
    expired_date datetime,
    quantity decimal(18,4),
    in_stock_status varchar(255),
    out_stock_status varchar(255),
    move_user varchar(255),
    unshelf_user varchar(255),
    shelf_user varchar(255),
    erp_plan_qty decimal(18,4),
    erp_reason varchar(255),
    source_order_no varchar(255),
    source_line_id bigint,
    reason varchar(255),
    unqualified_reason varchar(255),
    status varchar(255) COMMENT '上传状态',
    times bigint COMMENT '传输次数',
    branch_id bigint,
    extend1 varchar(255),
    extend2 varchar(255),
    extend3 varchar(255),
    extend4 varchar(255),
    extend5 varchar(255),
    create_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='移库上传';

CREATE TABLE IF NOT EXISTS jimu_report_type_config (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    report_type varchar(255) COMMENT '报表类型',
    excel_config_id varchar(255) COMMENT '积木报表模板ID',
    remarks varchar(255),
    branch_id bigint,
    create_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='积木报表类型配置（每个分支机构每种报表类型一条）';

CREATE TABLE IF NOT EXISTS stock_lot (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    consignor_id bigint,
    location_id bigint,
    good_id bigint,
    batch_id bigint,
    quantity decimal(18,4) DEFAULT 0,
    onlock_in_quantity decimal(18,4) DEFAULT 0 COMMENT '入库预占数量',
    onlock_out_quantity decimal(18,4) DEFAULT 0 COMMENT '出库预占数量',
    onlock_replenish_quantity decimal(18,4) DEFAULT 0 COMMENT '补货预占数量',
    status varchar(255) COMMENT '库存状态（质量状态）',
    container_id bigint,
    branch_id bigint,
    is_lock varchar(255) DEFAULT '0' COMMENT '是否冻结 0 否',
    project_no varchar(255),
    remark varchar(255),
    create_by varchar(255),
    create_time datetime,
    update_by varchar(255),
    update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='库存（货主+货位+商品+批次+状态+容器）';

CREATE TABLE IF NOT EXISTS stock_lot_flow (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    consignor_id bigint,
    location_id bigint,
    good_id bigint,
    batch_id bigint,
    status varchar(255) COMMENT '库存状态',
    business_type varchar(255) COMMENT '业务类型（StockFlowTypeEnum）',
    order_type varchar(255),
    order_no varchar(255),
    order_line_id varchar(255),
    quantity_before decimal(18,4),
    quantity decimal(18,4) COMMENT '变动数量（变动后减变动前）',
    quantity_after decimal(18,4),
    branch_id bigint,
    remark varchar(255),
    create_by varchar(255),
    create_time datetime,
    update_by varchar(255),
    update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='库存流水（由库存记录按名称复制后补充业务信息）';

CREATE TABLE IF NOT EXISTS sys_app_version (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    code varchar(255) COMMENT '版本号',
    branch_id bigint,
    create_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='PDA应用版本（每个分支机构取最新一条）';

CREATE TABLE IF NOT EXISTS sys_batch (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    good_id bigint,
    consignor_id bigint,
    batch_no varchar(255),
    production_date datetime,
    expired_date datetime,
    factory varchar(255),
    waster varchar(255) COMMENT '生产地',
    branch_id bigint,
    create_by varchar(255),
    create_time datetime,
    update_by varchar(255),
    update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='批次（商品+货主+批号）';

CREATE TABLE IF NOT EXISTS sys_seq_mana (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    seq_name varchar(255),
    seq_type varchar(255),
    seq_code varchar(255),
    seq_prefix varchar(255),
    seq_digit int COMMENT '序号位数，不足补零',
    seq_date varchar(255) COMMENT '日期格式（SimpleDateFormat 模式）',
    seq_increase bigint,
    seq_max bigint,
    seq_current bigint,
    remark varchar(255),
    branch_id bigint,
    is_del varchar(255) NOT NULL DEFAULT '0' COMMENT '删除标识（IsDelEnum）',
    update_by varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='号码生成规则';

CREATE TABLE IF NOT EXISTS table_header (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    table_desc varchar(255),
    menu_id int,
    table_name varchar(255),
    field_code varchar(255),
    label varchar(255),
    label_locale varchar(255) COMMENT '国际化键与英文名称',
    label_en varchar(255),
    prop varchar(255),
    slot_name varchar(255),
    type varchar(255),
    event varchar(255),
    sortable tinyint(1),
    prop_sort int,
    istrue tinyint(1),
    width varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='表格表头';

CREATE TABLE IF NOT EXISTS wcs_base_in_task_info (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    task_code varchar(255),
    box_id varchar(255),
    status int,
    cancel_reason int,
    back_store_flag int,
    upper_order_no varchar(255),
    upper_order_line_id varchar(255),
    upper_container_no varchar(255),
    product_code varchar(255),
    product_num bigint,
    lotno varchar(255),
    quality_status varchar(255),
    update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wcs_base_out_task_info (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    task_code varchar(255),
    box_id varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
