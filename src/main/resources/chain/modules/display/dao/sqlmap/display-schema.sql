-- schema of the display module for MariaDB/MySQL; creates what is not there yet
CREATE DATABASE IF NOT EXISTS display;
USE display;

CREATE TABLE IF NOT EXISTS fund (
  fund_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  owner_id BIGINT,
  change_user_id BIGINT,
  change_date DATETIME
);

CREATE TABLE IF NOT EXISTS exibit (
  exibit_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  fund_id BIGINT,
  name VARCHAR(255),
  owner_id BIGINT,
  change_user_id BIGINT,
  change_date DATETIME,
  KEY exibit_fund (fund_id)
);

CREATE TABLE IF NOT EXISTS exibition (
  exibition_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  owner_id BIGINT,
  change_user_id BIGINT,
  change_date DATETIME
);

CREATE TABLE IF NOT EXISTS show_case (
  show_case_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  owner_id BIGINT,
  change_user_id BIGINT,
  change_date DATETIME
);

-- the info of a show case, one row a language
CREATE TABLE IF NOT EXISTS show_case_info (
  show_case_id BIGINT NOT NULL,
  language_code VARCHAR(8),
  info TEXT,
  KEY show_case_info_case (show_case_id)
);

CREATE TABLE IF NOT EXISTS shown_exibit (
  shown_exibit_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  show_case_id BIGINT NOT NULL,
  exibit_id BIGINT,
  FOREIGN KEY (show_case_id) REFERENCES show_case (show_case_id) ON DELETE CASCADE
);

-- index_type: the code of IndexType
CREATE TABLE IF NOT EXISTS display_index (
  index_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  exibition_id BIGINT,
  name VARCHAR(255),
  index_type INT NOT NULL,
  owner_id BIGINT,
  change_user_id BIGINT,
  change_date DATETIME,
  KEY display_index_exibition (exibition_id)
);

-- mark_mode: the code of MarkMode
CREATE TABLE IF NOT EXISTS index_mark (
  mark_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  index_id BIGINT NOT NULL,
  show_case_id BIGINT,
  name VARCHAR(255),
  mark_mode INT,
  owner_id BIGINT,
  change_user_id BIGINT,
  change_date DATETIME,
  KEY index_mark_index (index_id),
  KEY index_mark_case (show_case_id)
);

CREATE TABLE IF NOT EXISTS index_stamp (
  mark_id BIGINT PRIMARY KEY,
  index_from BIGINT,
  index_to BIGINT,
  FOREIGN KEY (mark_id) REFERENCES index_mark (mark_id) ON DELETE CASCADE
);

-- relation_type: the code of RelationType
CREATE TABLE IF NOT EXISTS index_relation (
  mark_id BIGINT PRIMARY KEY,
  target_show_case_id BIGINT,
  relation_type INT,
  FOREIGN KEY (mark_id) REFERENCES index_mark (mark_id) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS index_position (
  mark_id BIGINT PRIMARY KEY,
  position BIGINT,
  FOREIGN KEY (mark_id) REFERENCES index_mark (mark_id) ON DELETE CASCADE
);
