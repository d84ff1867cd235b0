-- Schema and seed rows of the bundled resume.db, which ScreenSlideOne and NewProfile copy to
-- getDatabasePath("resume.db") on first start. The helpers' onCreate is empty, so every table
-- comes from here. Columns are in the order the helpers read them by position (SELECT *).
-- Make the database again with:  rm -f resume.db && sqlite3 resume.db < resume.sql

PRAGMA user_version = 4;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- DBNewUser / UserPOJO; addUser writes user_id itself.
CREATE TABLE tb_user (
    user_id INTEGER PRIMARY KEY,
    user_name TEXT,
    user_email TEXT,
    user_ads_free INTEGER,
    user_premium INTEGER,
    user_last_backup TEXT,
    user_language TEXT,
    user_language_name TEXT,
    user_pin TEXT,
    user_total_profiles INTEGER
);
-- The row for StaticVariables.USER_ID, which ResumeSection reads.
INSERT INTO tb_user VALUES (1, '', '', 0, 0, '', 'en', 'English', '', 0);

-- DBProfileTable / ProfilingPOJO(user_id, profile_id, ...)
CREATE TABLE tb_profile (
    user_id INTEGER,
    profile_id INTEGER PRIMARY KEY AUTOINCREMENT,
    profile_name TEXT,
    profile_image BLOB,
    profile_in_name TEXT,
    profile_date_of_birth TEXT,
    profile_address TEXT,
    profile_city TEXT,
    profile_zip_code TEXT,
    profile_country TEXT,
    profile_phonenumber TEXT,
    profile_email TEXT,
    profile_website TEXT,
    profile_objective TEXT,
    profile_title_created INTEGER,
    profile_picture_show INTEGER
);

-- DBTitles / TitlesPOJO(profileID, titleID, ...)
CREATE TABLE tb_title_setting (
    profile_id INTEGER,
    title_id INTEGER PRIMARY KEY AUTOINCREMENT,
    academic_title TEXT,
    achievement_title TEXT,
    language_title TEXT,
    reference_title TEXT,
    skill_title TEXT,
    experience_title TEXT,
    objective_title TEXT,
    contact_title TEXT,
    other_title TEXT
);

-- DBEducation / EducationPOJO
CREATE TABLE tb_academic_detail (
    profile_id INTEGER,
    academic_detail_id INTEGER PRIMARY KEY AUTOINCREMENT,
    academic_school_name TEXT,
    academic_city TEXT,
    academic_state TEXT,
    academic_degree_name TEXT,
    academic_field_of_study TEXT,
    academic_graduation_date TEXT,
    order_by INTEGER
);

-- DBExperience / ExperiencePOJO
CREATE TABLE tb_work_experience (
    profile_id INTEGER,
    experience_id INTEGER PRIMARY KEY AUTOINCREMENT,
    experience_employer TEXT,
    experience_job_title TEXT,
    experience_city TEXT,
    experience_state TEXT,
    experience_start_date TEXT,
    experience_end_date TEXT,
    experience_job_description TEXT,
    order_by INTEGER
);

-- DBSkills / SkillPOJO
CREATE TABLE tb_skills (
    profile_id INTEGER,
    skill_id INTEGER PRIMARY KEY AUTOINCREMENT,
    skill_name TEXT,
    skill_level INTEGER,
    order_by INTEGER,
    skill_level_name TEXT,
    skill_level_stars TEXT
);

-- DBLanguage / LanguagePOJO
CREATE TABLE tb_language (
    profile_id INTEGER,
    language_id INTEGER PRIMARY KEY AUTOINCREMENT,
    language_name TEXT,
    language_level INTEGER,
    order_by INTEGER,
    language_level_name TEXT
);

-- DBAchievements / AchievementsPOJO
CREATE TABLE tb_achievements (
    profile_id INTEGER,
    achievements_id INTEGER PRIMARY KEY AUTOINCREMENT,
    achievements_name TEXT,
    order_by INTEGER
);

-- DBOther / OtherPOJO
CREATE TABLE tb_other (
    profile_id INTEGER,
    other_id INTEGER PRIMARY KEY AUTOINCREMENT,
    other_title TEXT,
    other_detail TEXT,
    order_by INTEGER
);

-- DBReference / ReferencePOJO
CREATE TABLE tb_reference (
    profile_id INTEGER,
    reference_id INTEGER PRIMARY KEY AUTOINCREMENT,
    reference_name TEXT,
    reference_designation TEXT,
    reference_organization TEXT,
    reference_email TEXT,
    reference_mobile_no TEXT,
    order_by INTEGER
);

-- Pre-written phrases. The helpers skip column 0 and read category (1) and text (2).
-- Skills are searched by category, objectives and job phrases by their text.
CREATE TABLE pre_skills (
    skill_id INTEGER PRIMARY KEY AUTOINCREMENT,
    skill_category TEXT,
    skill_name TEXT
);
INSERT INTO pre_skills (skill_category, skill_name) VALUES
    ('Teamwork', 'Team Collaboration'),
    ('Teamwork', 'Team Leadership'),
    ('Management', 'Project Management'),
    ('Management', 'Time Management'),
    ('Java Development', 'Java Programming'),
    ('Java Development', 'Spring Boot'),
    ('Communication', 'Public Speaking'),
    ('Data Analysis', 'SQL Reporting');

CREATE TABLE pre_objective (
    objective_id INTEGER PRIMARY KEY AUTOINCREMENT,
    objective_category TEXT,
    objective_name TEXT
);
INSERT INTO pre_objective (objective_category, objective_name) VALUES
    ('General', 'To obtain a challenging position where I can use my skills and grow with a dynamic team.'),
    ('Management', 'Seeking a role where I can manage projects and lead people towards shared business goals.'),
    ('Software', 'To join a software company as a Java developer and build reliable, well-tested applications.'),
    ('Entry Level', 'A motivated graduate looking for an entry-level position to learn and contribute from day one.'),
    ('Sales', 'To use my communication skills to build customer relationships and exceed sales targets.'),
    ('Customer Service', 'To deliver friendly and efficient service as part of a customer-focused team.');

CREATE TABLE pre_jobs (
    job_id INTEGER PRIMARY KEY AUTOINCREMENT,
    job_category TEXT,
    job_name TEXT
);
INSERT INTO pre_jobs (job_category, job_name) VALUES
    ('Management', 'Managed a team of eight staff and organised the weekly rota.'),
    ('Teamwork', 'Worked closely with the team to deliver projects on time and on budget.'),
    ('Software', 'Developed and maintained Java applications used by more than 10,000 customers.'),
    ('Customer Service', 'Handled customer enquiries by phone and email with a 95% satisfaction rate.'),
    ('Sales', 'Exceeded monthly sales targets by an average of 15%.'),
    ('Administration', 'Prepared reports and kept accurate records for the management team.'),
    ('Training', 'Trained new starters on company procedures and tools.');
