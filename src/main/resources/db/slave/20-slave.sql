-- SLAVE database: tables read by the @DataSource(DataSourceType.SLAVE) mapper methods (WCS tasks, logs, locations, container info, ERP middle tables).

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

CREATE TABLE IF NOT EXISTS ecs_task_log (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    rq_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wcs_ecs_plc_exception_message (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    plc_name varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wcs_base_location (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    location_code varchar(255),
    location_status int
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wcs_base_container_info (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    box_id varchar(255),
    location_id bigint,
    task_id bigint,
    state int,
    product_code varchar(255),
    product_name varchar(255),
    classify varchar(255),
    specifications varchar(255),
    unit varchar(255),
    product_num bigint,
    batch_no varchar(255),
    in_storage_time datetime,
    lock_state int,
    lotno varchar(255),
    production_date datetime,
    expired_date datetime,
    create_time datetime,
    update_time datetime,
    onlock_in_quantity bigint,
    onlock_out_quantity bigint,
    in_out_state int,
    start_position varchar(255),
    end_position varchar(255),
    priority bigint,
    location int
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wms_erp_in (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    btype varchar(255),
    billno varchar(255),
    batch varchar(255),
    matno varchar(255),
    indate datetime,
    prodate datetime,
    company varchar(255),
    depart varchar(255),
    weight int,
    quant1 int,
    quant2 int,
    quant3 int,
    status varchar(255),
    action_status varchar(255),
    operator varchar(255),
    remark varchar(255),
    pname varchar(255),
    mname varchar(255),
    series varchar(255),
    pid int
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wms_erp_out (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    btype varchar(255),
    billno varchar(255),
    batch varchar(255),
    matno varchar(255),
    customer varchar(255),
    outdate datetime,
    weight int,
    quant1 int,
    quant2 int,
    quant3 int,
    status varchar(255),
    action_status varchar(255),
    operator varchar(255),
    remark varchar(255),
    pname varchar(255),
    mname varchar(255),
    series varchar(255),
    pid int
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
