package cv.resume.cvmaker.resumemaker;

public final class R {

    public static final class anim {
        public static final int slide_in_bottom = 2130772012;
        public static final int slide_out_bottom = 2130772013;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int black_color = 2131099682;
        public static final int blue_500 = 2131099683;
        public static final int colorAccent = 2131099700;
        public static final int colorPrimaryDark = 2131099701;
        public static final int colorTopTab = 2131099702;
        public static final int due_on_days = 2131099758;
        public static final int error_color = 2131099759;
        public static final int green_color = 2131099764;
        public static final int grey = 2131099765;
        public static final int grey_color = 2131099766;
        public static final int ic_restaurant = 2131099769;
        public static final int no_due_date = 2131100290;
        public static final int over_due = 2131100294;
        public static final int purple_200 = 2131100306;
        public static final int purple_500 = 2131100307;
        public static final int purple_700 = 2131100308;
        public static final int replaced_with_color = 2131100309;
        public static final int search_active = 2131100312;
        public static final int search_inactive = 2131100313;
        public static final int selector = 2131100318;
        public static final int shadow_color = 2131100319;
        public static final int teal_200 = 2131100327;
        public static final int teal_700 = 2131100328;
        public static final int templateColorA = 2131100329;
        public static final int templateColorB = 2131100330;
        public static final int templateColorC = 2131100331;
        public static final int templateColorE = 2131100332;
        public static final int templateColorF = 2131100333;
        public static final int templateColorG = 2131100334;
        public static final int templateColorH = 2131100335;
        public static final int templateColorI = 2131100336;
        public static final int templateColorJ = 2131100337;
        public static final int templateColorK = 2131100338;
        public static final int templateColorL = 2131100339;
        public static final int templateColorM = 2131100340;
        public static final int templateColorN = 2131100341;
        public static final int textview_hint_color = 2131100343;
        public static final int top_bar_bg_color = 2131100346;
        public static final int top_bar_bg_color_grey = 2131100347;
        public static final int top_bar_bg_color_light = 2131100348;
        public static final int transparent_line = 2131100349;
        public static final int tv_button_color = 2131100350;
        public static final int white = 2131100351;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int back_btn_height = 2131165268;
        public static final int back_button_width = 2131165269;
        public static final int banner_height = 2131165270;
        public static final int bullet_gap_width = 2131165275;
        public static final int bullet_radius = 2131165276;
        public static final int client_edittext_height = 2131165281;
        public static final int client_edittext_margin_left = 2131165282;
        public static final int cv_resume_section_text_size = 2131165291;
        public static final int cv_resume_section_width = 2131165292;
        public static final int desc_padding = 2131165296;
        public static final int img_width_height = 2131165368;
        public static final int internal_padding = 2131165372;
        public static final int quote_gap_width = 2131165924;
        public static final int quote_stripe_width = 2131165925;
        public static final int resume_margin_top = 2131165926;
        public static final int resume_section_elevation = 2131165927;
        public static final int resume_section_margin_bottom = 2131165928;
        public static final int resume_section_margin_top = 2131165929;
        public static final int resume_section_radius = 2131165930;
        public static final int search_box_height = 2131165931;
        public static final int search_inside_description = 2131165932;
        public static final int slide_desc = 2131165933;
        public static final int slide_desctwo = 2131165934;
        public static final int slide_one_height = 2131165935;
        public static final int slide_title = 2131165936;
        public static final int standard_105 = 2131165937;
        public static final int standard_155 = 2131165938;
        public static final int standard_55 = 2131165939;
        public static final int title_padding = 2131165944;
        public static final int top_tab_height = 2131165953;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int add_high_icon = 2131230840;
        public static final int bg_textview_selected = 2131230844;
        public static final int bg_textview_unselected = 2131230845;
        public static final int btn_more_options = 2131230850;
        public static final int buttong_bg = 2131230855;
        public static final int buttong_bg_recommend = 2131230856;
        public static final int buttong_bg_transparent = 2131230857;
        public static final int buttong_bg_unselect = 2131230858;
        public static final int buttong_bg_yellow = 2131230859;
        public static final int cv_download = 2131230880;
        public static final int cv_eight = 2131230881;
        public static final int cv_eleven = 2131230882;
        public static final int cv_email = 2131230883;
        public static final int cv_five = 2131230884;
        public static final int cv_four = 2131230885;
        public static final int cv_nine = 2131230886;
        public static final int cv_one = 2131230887;
        public static final int cv_seven = 2131230888;
        public static final int cv_six = 2131230889;
        public static final int cv_ten = 2131230890;
        public static final int cv_thirteen = 2131230891;
        public static final int cv_three = 2131230892;
        public static final int cv_twelve = 2131230893;
        public static final int cv_two = 2131230894;
        public static final int ic_back = 2131231155;
        public static final int ic_baseline_menu_24 = 2131231157;
        public static final int ic_cancel = 2131231158;
        public static final int ic_checked = 2131231160;
        public static final int ic_close = 2131231165;
        public static final int ic_currency = 2131231166;
        public static final int ic_delete = 2131231167;
        public static final int ic_delete_ec = 2131231168;
        public static final int ic_download = 2131231169;
        public static final int ic_drop_down = 2131231170;
        public static final int ic_email = 2131231171;
        public static final int ic_launcher_background = 2131231174;
        public static final int ic_launcher_foreground = 2131231175;
        public static final int ic_mic = 2131231179;
        public static final int ic_open = 2131231184;
        public static final int ic_preview = 2131231188;
        public static final int ic_profile = 2131231189;
        public static final int ic_save = 2131231192;
        public static final int ic_search = 2131231193;
        public static final int ic_share = 2131231195;
        public static final int ic_work = 2131231196;
        public static final int icon_achievement = 2131231197;
        public static final int icon_color = 2131231198;
        public static final int icon_cv = 2131231199;
        public static final int icon_edit = 2131231200;
        public static final int icon_experience = 2131231201;
        public static final int icon_languages = 2131231202;
        public static final int icon_objectives = 2131231203;
        public static final int icon_other = 2131231204;
        public static final int icon_personal_info = 2131231205;
        public static final int icon_preview = 2131231206;
        public static final int icon_project = 2131231207;
        public static final int icon_qualification = 2131231208;
        public static final int icon_rate = 2131231209;
        public static final int icon_references = 2131231210;
        public static final int icon_setting = 2131231211;
        public static final int icon_share = 2131231212;
        public static final int icon_skills = 2131231213;
        public static final int icon_titles = 2131231214;
        public static final int logo = 2131231215;
        public static final int round_button_bg = 2131231289;
        public static final int round_button_bg_blue = 2131231290;
        public static final int round_button_red = 2131231291;
        public static final int round_rect_shape = 2131231292;
        public static final int tick = 2131231294;

        private drawable() {
        }
    }

    public static final class id {
        public static final int animation = 2131296416;
        public static final int animationFive = 2131296417;
        public static final int animationFour = 2131296418;
        public static final int animationOne = 2131296419;
        public static final int animationThree = 2131296420;
        public static final int animationTwo = 2131296421;
        public static final int backbtn = 2131296432;
        public static final int btnBack = 2131296449;
        public static final int btn_achievement = 2131296450;
        public static final int btn_add = 2131296451;
        public static final int btn_addNewProfile = 2131296452;
        public static final int btn_addOtherSection = 2131296453;
        public static final int btn_addTitleSetting = 2131296454;
        public static final int btn_back = 2131296455;
        public static final int btn_camera = 2131296456;
        public static final int btn_cancel = 2131296457;
        public static final int btn_confirm = 2131296458;
        public static final int btn_continue = 2131296459;
        public static final int btn_createNewCV = 2131296460;
        public static final int btn_education = 2131296461;
        public static final int btn_experience = 2131296462;
        public static final int btn_gallery = 2131296463;
        public static final int btn_language = 2131296464;
        public static final int btn_next = 2131296465;
        public static final int btn_objective = 2131296466;
        public static final int btn_preview = 2131296467;
        public static final int btn_profileInfo = 2131296468;
        public static final int btn_profileName = 2131296469;
        public static final int btn_reference = 2131296470;
        public static final int btn_retry = 2131296471;
        public static final int btn_save = 2131296472;
        public static final int btn_selectionFour = 2131296473;
        public static final int btn_selectionOne = 2131296474;
        public static final int btn_selectionThree = 2131296475;
        public static final int btn_selectionTwo = 2131296476;
        public static final int btn_setting = 2131296477;
        public static final int btn_skills = 2131296478;
        public static final int btn_skip = 2131296479;
        public static final int btn_stt = 2131296480;
        public static final int btn_update = 2131296481;
        public static final int cb_presentwork = 2131296489;
        public static final int cb_showProfilePicture = 2131296490;
        public static final int countryPicker = 2131296528;
        public static final int cv_downloads = 2131296538;
        public static final int cv_job_description = 2131296539;
        public static final int cv_jobs = 2131296540;
        public static final int cv_new_profile = 2131296541;
        public static final int cv_otherDetail = 2131296542;
        public static final int cv_rating = 2131296543;
        public static final int cv_share = 2131296544;
        public static final int downloadfab = 2131296568;
        public static final int downloadsrecyclerview = 2131296569;
        public static final int emailfab = 2131296587;
        public static final int et_achievementTitle = 2131296595;
        public static final int et_address = 2131296596;
        public static final int et_city = 2131296597;
        public static final int et_city_of_job = 2131296598;
        public static final int et_contactTitle = 2131296599;
        public static final int et_country = 2131296600;
        public static final int et_date_of_birth = 2131296601;
        public static final int et_degreeName = 2131296602;
        public static final int et_educationTitle = 2131296603;
        public static final int et_email = 2131296604;
        public static final int et_employer = 2131296605;
        public static final int et_end_date = 2131296606;
        public static final int et_experienceTitle = 2131296607;
        public static final int et_fieldOfStudy = 2131296608;
        public static final int et_graduation_date = 2131296609;
        public static final int et_industry = 2131296610;
        public static final int et_job_title = 2131296611;
        public static final int et_languageName = 2131296612;
        public static final int et_languageTitle = 2131296613;
        public static final int et_name = 2131296614;
        public static final int et_objectiveTitle = 2131296615;
        public static final int et_otherDetail = 2131296616;
        public static final int et_otherTitle = 2131296617;
        public static final int et_phone_no = 2131296618;
        public static final int et_profileName = 2131296619;
        public static final int et_referenceDesignation = 2131296620;
        public static final int et_referenceEmail = 2131296621;
        public static final int et_referenceMobileNo = 2131296622;
        public static final int et_referenceName = 2131296623;
        public static final int et_referenceOrganization = 2131296624;
        public static final int et_referenceTitle = 2131296625;
        public static final int et_schoolName = 2131296626;
        public static final int et_skillName = 2131296627;
        public static final int et_skillsTitle = 2131296628;
        public static final int et_start_date = 2131296629;
        public static final int et_state = 2131296630;
        public static final int et_state_of_job = 2131296631;
        public static final int et_website = 2131296632;
        public static final int et_zipCode = 2131296633;
        public static final int firstViewGroup = 2131296644;
        public static final int html_editor = 2131296679;
        public static final int item_delete = 2131296706;
        public static final int item_edit = 2131296707;
        public static final int item_image = 2131296708;
        public static final int iv_achievement = 2131296710;
        public static final int iv_addOtherSection = 2131296711;
        public static final int iv_addTitleSetting = 2131296712;
        public static final int iv_byCity_cancel = 2131296713;
        public static final int iv_byJobTitle_cancel = 2131296714;
        public static final int iv_byState_cancel = 2131296715;
        public static final int iv_cancel = 2131296716;
        public static final int iv_delete = 2131296717;
        public static final int iv_edit = 2131296718;
        public static final int iv_education = 2131296719;
        public static final int iv_experience = 2131296720;
        public static final int iv_language = 2131296721;
        public static final int iv_modification = 2131296722;
        public static final int iv_objective = 2131296723;
        public static final int iv_preview = 2131296724;
        public static final int iv_profileInfo = 2131296725;
        public static final int iv_profilePicture = 2131296726;
        public static final int iv_profile_picture = 2131296727;
        public static final int iv_reference = 2131296728;
        public static final int iv_skills = 2131296729;
        public static final int linktextview = 2131296744;
        public static final int listView_Skills = 2131296747;
        public static final int llContainer = 2131296749;
        public static final int ll_bot = 2131296750;
        public static final int ll_changeName = 2131296751;
        public static final int ll_contactUS = 2131296752;
        public static final int ll_html_editor = 2131296753;
        public static final int ll_open = 2131296754;
        public static final int ll_privacyPolicy = 2131296755;
        public static final int ll_rate_us = 2131296756;
        public static final int ll_recommend = 2131296757;
        public static final int ll_search = 2131296758;
        public static final int ll_termsofUse = 2131296759;
        public static final int ll_top = 2131296760;
        public static final int ll_version = 2131296761;
        public static final int logo = 2131296763;
        public static final int profile_name = 2131296879;
        public static final int progressBar = 2131296881;
        public static final int progressBar1 = 2131296882;
        public static final int recycler_view = 2131296891;
        public static final int recyclerview = 2131296892;
        public static final int resumeoneview = 2131296894;
        public static final int rl_additionalDetail = 2131296903;
        public static final int rl_barLayout = 2131296904;
        public static final int rl_bot = 2131296905;
        public static final int rl_bottom = 2131296906;
        public static final int rl_colorPicker = 2131296907;
        public static final int rl_master_top = 2131296908;
        public static final int rl_mid = 2131296909;
        public static final int rl_onCV = 2131296910;
        public static final int rl_top = 2131296913;
        public static final int rv_preSkills = 2131296917;
        public static final int rvlist = 2131296918;
        public static final int rvlist_profile = 2131296919;
        public static final int scrollView = 2131296928;
        public static final int sharefab = 2131296961;
        public static final int spinner = 2131296978;
        public static final int sv_byCity = 2131297001;
        public static final int sv_byJobTitle = 2131297002;
        public static final int sv_byState = 2131297003;
        public static final int sv_skills = 2131297004;
        public static final int sv_top = 2131297005;
        public static final int text = 2131297021;
        public static final int top_bar = 2131297050;
        public static final int top_layout = 2131297051;
        public static final int transparent_view = 2131297061;
        public static final int tv_achievementDetail = 2131297063;
        public static final int tv_achievementName = 2131297064;
        public static final int tv_appVersion = 2131297065;
        public static final int tv_city = 2131297066;
        public static final int tv_companyLocation = 2131297067;
        public static final int tv_companyName = 2131297068;
        public static final int tv_date = 2131297069;
        public static final int tv_degreeName = 2131297070;
        public static final int tv_employer = 2131297071;
        public static final int tv_fieldOfStudy = 2131297072;
        public static final int tv_graduationDate = 2131297073;
        public static final int tv_jobTitle = 2131297074;
        public static final int tv_jobType = 2131297075;
        public static final int tv_job_description = 2131297076;
        public static final int tv_job_title = 2131297077;
        public static final int tv_languageLevel = 2131297078;
        public static final int tv_languageName = 2131297079;
        public static final int tv_name = 2131297080;
        public static final int tv_newInvoiceEditOrUpdate = 2131297081;
        public static final int tv_noDownloads = 2131297082;
        public static final int tv_otherDetail = 2131297083;
        public static final int tv_otherTitle = 2131297084;
        public static final int tv_preview = 2131297085;
        public static final int tv_profileName = 2131297086;
        public static final int tv_rateUs = 2131297087;
        public static final int tv_referenceDesignation = 2131297088;
        public static final int tv_referenceName = 2131297089;
        public static final int tv_referenceOrganization = 2131297090;
        public static final int tv_requirement = 2131297091;
        public static final int tv_salary = 2131297092;
        public static final int tv_schoolName = 2131297093;
        public static final int tv_selectedCountyName = 2131297094;
        public static final int tv_setup = 2131297095;
        public static final int tv_showSize = 2131297096;
        public static final int tv_skillCategory = 2131297097;
        public static final int tv_skillLevelName = 2131297098;
        public static final int tv_skillLevelStars = 2131297099;
        public static final int tv_skillName = 2131297100;
        public static final int tv_suggestion1 = 2131297101;
        public static final int tv_suggestion10 = 2131297102;
        public static final int tv_suggestion11 = 2131297103;
        public static final int tv_suggestion12 = 2131297104;
        public static final int tv_suggestion2 = 2131297105;
        public static final int tv_suggestion3 = 2131297106;
        public static final int tv_suggestion4 = 2131297107;
        public static final int tv_suggestion5 = 2131297108;
        public static final int tv_suggestion6 = 2131297109;
        public static final int tv_suggestion7 = 2131297110;
        public static final int tv_suggestion8 = 2131297111;
        public static final int tv_suggestion9 = 2131297112;
        public static final int tv_title = 2131297113;
        public static final int tv_titleName = 2131297114;
        public static final int typewriter = 2131297115;
        public static final int typewriterFive = 2131297116;
        public static final int typewriterFour = 2131297117;
        public static final int typewriterOne = 2131297118;
        public static final int typewriterThree = 2131297119;
        public static final int typewriterTwo = 2131297120;
        public static final int typewriter_welcomeUser = 2131297121;
        public static final int typewriterthree = 2131297122;
        public static final int viewTwo = 2131297129;
        public static final int view_id = 2131297130;
        public static final int webView = 2131297139;
        public static final int webview = 2131297140;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_backup_resume = 2131492892;
        public static final int activity_create_main = 2131492893;
        public static final int activity_downloads = 2131492894;
        public static final int activity_find_jobs = 2131492895;
        public static final int activity_main = 2131492896;
        public static final int activity_preview_template = 2131492897;
        public static final int activity_profile_details = 2131492898;
        public static final int activity_profiling = 2131492899;
        public static final int activity_resume_one = 2131492900;
        public static final int activity_screen_slide_five = 2131492901;
        public static final int activity_screen_slide_four = 2131492902;
        public static final int activity_screen_slide_one = 2131492903;
        public static final int activity_screen_slide_senior = 2131492904;
        public static final int activity_screen_slide_two = 2131492905;
        public static final int activity_screen_slider_three = 2131492906;
        public static final int activity_splash_screen = 2131492907;
        public static final int activity_templates_recommend = 2131492908;
        public static final int activity_typewriter = 2131492909;
        public static final int activity_web = 2131492910;
        public static final int add_achievement = 2131492911;
        public static final int add_education = 2131492912;
        public static final int add_experience = 2131492913;
        public static final int add_language = 2131492914;
        public static final int add_new_profile = 2131492915;
        public static final int add_objective = 2131492916;
        public static final int add_other = 2131492917;
        public static final int add_reference = 2131492918;
        public static final int add_skill = 2131492919;
        public static final int delete_dailog_box = 2131492925;
        public static final int dialog_job_description = 2131492941;
        public static final int html_editor_descriptions = 2131492944;
        public static final int html_experience_descriptions = 2131492945;
        public static final int pick_image_dialog = 2131493018;
        public static final int rv_achievement_adapter = 2131493035;
        public static final int rv_downloads_row = 2131493036;
        public static final int rv_education_adapter = 2131493037;
        public static final int rv_experience_adapter = 2131493038;
        public static final int rv_jobs_adapter = 2131493039;
        public static final int rv_language_adapter = 2131493040;
        public static final int rv_other_adapter = 2131493041;
        public static final int rv_preskills_adapter = 2131493042;
        public static final int rv_preview_adapter = 2131493043;
        public static final int rv_profiling_modified_adapter = 2131493044;
        public static final int rv_reference_adapter = 2131493045;
        public static final int rv_skills_adapter = 2131493046;
        public static final int section_achievement = 2131493047;
        public static final int section_education = 2131493048;
        public static final int section_experience = 2131493049;
        public static final int section_language = 2131493050;
        public static final int section_othere = 2131493051;
        public static final int section_reference = 2131493052;
        public static final int section_resume = 2131493053;
        public static final int section_skills = 2131493054;
        public static final int section_title_setting = 2131493055;
        public static final int top_bar = 2131493085;

        private layout() {
        }
    }

    public static final class menu {
        public static final int modification_item = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
        public static final int ic_profile_picture = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int cv_loading = 2131820589;
        public static final int idea = 2131820590;
        public static final int slidetwo = 2131820592;
        public static final int tick = 2131820593;

        private raw() {
        }
    }

    public static final class string {
        public static final int _00_12_2022 = 2131886080;
        public static final int achievement = 2131886108;
        public static final int achievement_detail = 2131886109;
        public static final int achievements = 2131886110;
        public static final int achievements_replaced_with = 2131886111;
        public static final int add_achievements_to_your_resume = 2131886112;
        public static final int add_additional_titles_and_details = 2131886113;
        public static final int add_another_achievement = 2131886114;
        public static final int add_another_degree = 2131886115;
        public static final int add_another_language = 2131886116;
        public static final int add_another_other = 2131886117;
        public static final int add_another_position = 2131886118;
        public static final int add_another_reference = 2131886119;
        public static final int add_another_skill = 2131886120;
        public static final int add_information_edu = 2131886121;
        public static final int add_languages_to_your_resume = 2131886122;
        public static final int add_new_profile = 2131886123;
        public static final int add_profile_information = 2131886124;
        public static final int add_summary_to_your_resume = 2131886125;
        public static final int adding_profile_issue = 2131886126;
        public static final int address = 2131886127;
        public static final int after_login_you_can_create_online_cv_backup_import_cv_backup_without_worrying_about_any_data_lost_you_can_login_to_any_mobile_to_get_your_cv_data = 2131886128;
        public static final int all_fields_required = 2131886129;
        public static final int allow_camera_permission = 2131886130;
        public static final int already_a_member = 2131886132;
        public static final int app_name = 2131886134;
        public static final int app_version = 2131886135;
        public static final int app_version_not_available = 2131886136;
        public static final int appreciate = 2131886138;
        public static final int are_you_sure = 2131886139;
        public static final int are_you_sure_you_want_to_delete = 2131886140;
        public static final int back_button = 2131886141;
        public static final int backup = 2131886142;
        public static final int backup_created = 2131886143;
        public static final int backup_not_created = 2131886144;
        public static final int backup_online_backup = 2131886145;
        public static final int best_practise = 2131886146;
        public static final int cancel = 2131886153;
        public static final int cancel_text = 2131886154;
        public static final int change_language = 2131886155;
        public static final int change_name = 2131886156;
        public static final int city = 2131886160;
        public static final int citycomma = 2131886161;
        public static final int click_here_to_make_backup = 2131886165;
        public static final int contact_information_replaced_with = 2131886184;
        public static final int contact_us = 2131886185;
        public static final int contact_us_for_you_assistance = 2131886186;
        public static final int contact_us_if_you_need_any_help_or_guidelines_or_if_you_have_any_suggestions_to_share_with_us = 2131886187;
        public static final int continue_text = 2131886188;
        public static final int country = 2131886191;
        public static final int create_new_account = 2131886192;
        public static final int create_new_cv = 2131886193;
        public static final int cv_name = 2131886197;
        public static final int date_of_birth = 2131886199;
        public static final int degree_name = 2131886200;
        public static final int delete = 2131886201;
        public static final int display_picture_on_cv = 2131886203;
        public static final int do_you_want_to_download = 2131886204;
        public static final int download = 2131886205;
        public static final int download_1 = 2131886206;
        public static final int downloads = 2131886207;
        public static final int edit = 2131886208;
        public static final int edit_titles = 2131886209;
        public static final int education = 2131886210;
        public static final int education_replaced_with = 2131886211;
        public static final int email_address = 2131886212;
        public static final int employer = 2131886213;
        public static final int end_date = 2131886214;
        public static final int enter_4_to_6_digit_pin = 2131886215;
        public static final int enter_address = 2131886216;
        public static final int enter_city = 2131886217;
        public static final int enter_country = 2131886218;
        public static final int enter_date_of_birth = 2131886219;
        public static final int enter_degree_name = 2131886220;
        public static final int enter_email_address = 2131886221;
        public static final int enter_employer = 2131886222;
        public static final int enter_end_date = 2131886223;
        public static final int enter_field_of_study = 2131886224;
        public static final int enter_full_name = 2131886225;
        public static final int enter_graduation_date = 2131886226;
        public static final int enter_job_description = 2131886227;
        public static final int enter_job_title = 2131886228;
        public static final int enter_language_name = 2131886229;
        public static final int enter_phone = 2131886230;
        public static final int enter_profile_name = 2131886231;
        public static final int enter_reference_designation = 2131886232;
        public static final int enter_reference_email = 2131886233;
        public static final int enter_reference_mobile_number = 2131886234;
        public static final int enter_reference_name = 2131886235;
        public static final int enter_reference_organization = 2131886236;
        public static final int enter_school_name = 2131886237;
        public static final int enter_start_date = 2131886238;
        public static final int enter_state = 2131886239;
        public static final int enter_website = 2131886240;
        public static final int experience = 2131886244;
        public static final int experience_replaced_with = 2131886245;
        public static final int experiences = 2131886246;
        public static final int field_of_study = 2131886254;
        public static final int free_resume_maker = 2131886255;
        public static final int from_camera = 2131886256;
        public static final int from_gallery = 2131886257;
        public static final int full_name = 2131886258;
        public static final int giving_rating_will_improve_and_boost_our_developer_to_make_more_amazing_features_for_you = 2131886259;
        public static final int graduation_date = 2131886260;
        public static final int highlight_6_8_of_your_top_skills = 2131886263;
        public static final int i_presently_attend_here = 2131886264;
        public static final int i_presently_work_here = 2131886265;
        public static final int import_backup = 2131886272;
        public static final int imported_success = 2131886273;
        public static final int it_will_automatically_import_backup_be_careful_all_data_will_replaced_with_last_backup_file = 2131886276;
        public static final int job_description = 2131886278;
        public static final int job_title = 2131886279;
        public static final int language = 2131886280;
        public static final int language_level = 2131886281;
        public static final int language_level_basic = 2131886282;
        public static final int language_level_conversational = 2131886283;
        public static final int language_level_do_not_show = 2131886284;
        public static final int language_level_fluent = 2131886285;
        public static final int language_level_nativespeaker = 2131886286;
        public static final int language_level_proficient = 2131886287;
        public static final int language_name = 2131886288;
        public static final int language_spinner_title = 2131886289;
        public static final int languages_replaced_with = 2131886290;
        public static final int last_backup = 2131886291;
        public static final int learn_about_creating_eye_catching_cv_from_experts = 2131886292;
        public static final int list_your_reference = 2131886294;
        public static final int list_your_work_experience_from_the_most_recent_to_the_oldest_feel_free_to_use_our_pre_written_examples = 2131886295;
        public static final int logged_in = 2131886300;
        public static final int login = 2131886301;
        public static final int login_here = 2131886302;
        public static final int logo = 2131886303;
        public static final int modify_cv = 2131886337;
        public static final int need_help = 2131886401;
        public static final int new_cv = 2131886402;
        public static final int no_backup_found = 2131886403;
        public static final int no_camera_found = 2131886404;
        public static final int no_client_email = 2131886405;
        public static final int not_a_member = 2131886407;
        public static final int not_created_backup = 2131886408;
        public static final int not_logged_in = 2131886409;
        public static final int not_register_user = 2131886410;
        public static final int only_for_first_5000_users_there_isn_t_any_profile_limits_and_have_ads_free_version_for_lifetime_if_you_keep_application_for_30_days_and_given_review = 2131886414;
        public static final int open = 2131886415;
        public static final int or_edit_your_n_saved_data = 2131886416;
        public static final int other = 2131886417;
        public static final int other_description = 2131886418;
        public static final int other_detail = 2131886419;
        public static final int other_details = 2131886420;
        public static final int other_information = 2131886421;
        public static final int other_replaced_with = 2131886422;
        public static final int other_section = 2131886423;
        public static final int other_title = 2131886424;
        public static final int permission_granted = 2131886431;
        public static final int personal_info = 2131886435;
        public static final int phone = 2131886436;
        public static final int phone_number = 2131886437;
        public static final int please_capture_again = 2131886440;
        public static final int please_speak = 2131886441;
        public static final int please_wait = 2131886442;
        public static final int poor_internet_connection = 2131886443;
        public static final int preview_cv = 2131886445;
        public static final int privacy_policy = 2131886446;
        public static final int privacy_policy_and_terms_of_use = 2131886447;
        public static final int profile = 2131886448;
        public static final int profile_added = 2131886449;
        public static final int profile_complete = 2131886450;
        public static final int profile_info = 2131886451;
        public static final int profile_name = 2131886452;
        public static final int profile_name_profile = 2131886453;
        public static final int profiles = 2131886454;
        public static final int profiling = 2131886455;
        public static final int pub_key = 2131886456;
        public static final int purchased_unlimited = 2131886457;
        public static final int rate_us_now = 2131886458;
        public static final int reference = 2131886459;
        public static final int reference_designation = 2131886460;
        public static final int reference_email = 2131886461;
        public static final int reference_mobile_number = 2131886462;
        public static final int reference_name = 2131886463;
        public static final int reference_organization = 2131886464;
        public static final int reference_replaced_with = 2131886465;
        public static final int register = 2131886466;
        public static final int register_here = 2131886467;
        public static final int replace_database_data = 2131886468;
        public static final int save = 2131886471;
        public static final int save_permission = 2131886472;
        public static final int school_name = 2131886473;
        public static final int select_language_spinner = 2131886480;
        public static final int select_skill_level = 2131886481;
        public static final int select_template = 2131886482;
        public static final int selected_language = 2131886483;
        public static final int settings = 2131886484;
        public static final int share_text = 2131886485;
        public static final int show_profile_picture = 2131886486;
        public static final int sign_in_or_sign_up = 2131886489;
        public static final int sign_in_or_sign_up_now_to_get_online_backup_feature_available_for_you = 2131886490;
        public static final int skill_level_beginner = 2131886491;
        public static final int skill_level_do_not_show = 2131886492;
        public static final int skill_level_experienced = 2131886493;
        public static final int skill_level_expert = 2131886494;
        public static final int skill_level_name = 2131886495;
        public static final int skill_level_novice = 2131886496;
        public static final int skill_level_skillful = 2131886497;
        public static final int skill_name = 2131886498;
        public static final int skill_spinner_title = 2131886499;
        public static final int skill_stars = 2131886500;
        public static final int skills = 2131886501;
        public static final int skills_replaced_with = 2131886502;
        public static final int speak_to_text = 2131886503;
        public static final int speech_not_supported = 2131886504;
        public static final int start_date = 2131886505;
        public static final int start_date_adapter = 2131886506;
        public static final int state = 2131886507;
        public static final int summary = 2131886510;
        public static final int summary_replaced_with = 2131886512;
        public static final int support = 2131886513;
        public static final int template_name = 2131886514;
        public static final int terms_and_conditions = 2131886515;
        public static final int text_dismiss = 2131886516;
        public static final int text_open = 2131886517;
        public static final int this_is_the_description_of_job_user_will_enter_and_see_what_he_has_wrote_in_this_section = 2131886518;
        public static final int title_achievements = 2131886520;
        public static final int title_contact_information = 2131886521;
        public static final int title_education = 2131886522;
        public static final int title_employment_history = 2131886523;
        public static final int title_languages = 2131886524;
        public static final int title_other = 2131886525;
        public static final int title_references = 2131886526;
        public static final int title_skills = 2131886527;
        public static final int title_summary = 2131886528;
        public static final int total_profiles = 2131886529;
        public static final int tutorials = 2131886531;
        public static final int unlimited_profiles = 2131886532;
        public static final int update = 2131886533;
        public static final int upgrade_to_premium = 2131886534;
        public static final int user_details = 2131886536;
        public static final int user_email = 2131886537;
        public static final int user_name = 2131886538;
        public static final int username = 2131886539;
        public static final int video_tutorials = 2131886542;
        public static final int view_your_downloaded_cv_s = 2131886543;
        public static final int website = 2131886544;
        public static final int welcome = 2131886545;
        public static final int welcome_main = 2131886546;
        public static final int write_attach_problem = 2131886547;
        public static final int write_or_attach_problem = 2131886548;
        public static final int you_are_logged_in = 2131886550;
        public static final int you_are_not_log_in = 2131886551;
        public static final int you_are_not_logged_in = 2131886552;
        public static final int you_can_change_language_to_over_50_different_languages_changing_language_will_restart_application = 2131886553;
        public static final int your_last_backup_was_created_on = 2131886554;
        public static final int your_total_profiles = 2131886555;

        private string() {
        }
    }

    public static final class style {
        public static final int AppCompatAlertDialogStyle = 2131951625;
        public static final int Theme_Application = 2131952191;
        public static final int datepicker = 2131952755;
        public static final int progressBarBlue = 2131952756;
        public static final int spinnerDropDownItemStyle = 2131952757;
        public static final int spinnerItemStyle = 2131952758;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int network_security_config = 2132082692;
        public static final int provider_paths = 2132082693;

        private xml() {
        }
    }

    private R() {
    }
}
