package app.mvpn;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int appWidgetInnerRadius = 2130968631;
        public static final int appWidgetPadding = 2130968632;
        public static final int appWidgetRadius = 2130968633;
        public static final int bgColor = 2130968680;
        public static final int fb_borderColor = 2130969007;
        public static final int fb_borderWidth = 2130969008;
        public static final int fb_defaultColor = 2130969009;
        public static final int fb_disabledBorderColor = 2130969010;
        public static final int fb_disabledColor = 2130969011;
        public static final int fb_disabledTextColor = 2130969012;
        public static final int fb_focusColor = 2130969013;
        public static final int fb_fontIconResource = 2130969014;
        public static final int fb_fontIconSize = 2130969015;
        public static final int fb_ghost = 2130969016;
        public static final int fb_iconColor = 2130969017;
        public static final int fb_iconFont = 2130969018;
        public static final int fb_iconPaddingBottom = 2130969019;
        public static final int fb_iconPaddingLeft = 2130969020;
        public static final int fb_iconPaddingRight = 2130969021;
        public static final int fb_iconPaddingTop = 2130969022;
        public static final int fb_iconPosition = 2130969023;
        public static final int fb_iconResource = 2130969024;
        public static final int fb_radius = 2130969025;
        public static final int fb_radiusBottomLeft = 2130969026;
        public static final int fb_radiusBottomRight = 2130969027;
        public static final int fb_radiusTopLeft = 2130969028;
        public static final int fb_radiusTopRight = 2130969029;
        public static final int fb_text = 2130969030;
        public static final int fb_textAllCaps = 2130969031;
        public static final int fb_textColor = 2130969032;
        public static final int fb_textFont = 2130969033;
        public static final int fb_textFontRes = 2130969034;
        public static final int fb_textGravity = 2130969035;
        public static final int fb_textPosition = 2130969036;
        public static final int fb_textSize = 2130969037;
        public static final int fb_useSystemFont = 2130969038;
        public static final int fgColor = 2130969039;
        public static final int fgColorCenter = 2130969040;
        public static final int fgColorEnd = 2130969041;
        public static final int fgColorStart = 2130969042;
        public static final int percent = 2130969466;
        public static final int startAngle = 2130969572;
        public static final int strokeWidth = 2130969589;

        private attr() {
        }
    }

    public static final class color {
        public static final int back = 2131099677;
        public static final int background = 2131099678;
        public static final int black = 2131099683;
        public static final int btn = 2131099694;
        public static final int card = 2131099697;
        public static final int color_connected = 2131099703;
        public static final int color_not_connected = 2131099704;
        public static final int dselect = 2131099762;
        public static final int gray = 2131099767;
        public static final int grayDark = 2131099768;
        public static final int green = 2131099769;
        public static final int light_blue_200 = 2131099772;
        public static final int light_blue_50 = 2131099773;
        public static final int light_blue_600 = 2131099774;
        public static final int light_blue_900 = 2131099775;
        public static final int orange = 2131100252;
        public static final int purple = 2131100261;
        public static final int purple_200 = 2131100262;
        public static final int purple_500 = 2131100263;
        public static final int purple_700 = 2131100264;
        public static final int red = 2131100266;
        public static final int selected = 2131100273;
        public static final int stroke_menu = 2131100274;
        public static final int teal_200 = 2131100284;
        public static final int teal_700 = 2131100285;
        public static final int textColor = 2131100289;
        public static final int textColorBold = 2131100290;
        public static final int textColorGreen = 2131100291;
        public static final int textColorLite = 2131100292;
        public static final int tint = 2131100293;
        public static final int trans = 2131100296;
        public static final int viewColor = 2131100297;
        public static final int white = 2131100298;

        private color() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int before_login = 2131558430;
        public static final int bottom_sheet = 2131558431;
        public static final int bottom_sheet_servers = 2131558432;
        public static final int easy_connect = 2131558456;
        public static final int easy_connect_configure = 2131558457;
        public static final int fragment_list_servers = 2131558458;
        public static final int fragment_servers = 2131558459;
        public static final int home = 2131558460;
        public static final int language_item = 2131558462;
        public static final int layout_apps = 2131558463;
        public static final int layout_apps_item = 2131558464;
        public static final int login = 2131558465;
        public static final int login_new = 2131558466;
        public static final int menu_fragment = 2131558485;
        public static final int navigation_main = 2131558518;
        public static final int new_app_widget = 2131558519;
        public static final int new_home = 2131558520;
        public static final int row_new_server = 2131558536;
        public static final int row_new_shop = 2131558537;
        public static final int row_server = 2131558538;
        public static final int row_shop = 2131558539;
        public static final int row_sub = 2131558540;
        public static final int servers_fragment = 2131558545;
        public static final int shop_fragment = 2131558546;
        public static final int signup = 2131558547;
        public static final int splash = 2131558548;
        public static final int test = 2131558550;

        private layout() {
        }
    }

    public static final class dimen {
        public static final int five = 2131166021;
        public static final int main_list_padding_bottom = 2131166191;
        public static final int widget_margin = 2131166472;
        public static final int zero = 2131166473;

        private dimen() {
        }
    }

    public static final class array {
        public static final int bypass_private_ip_address = 2130903040;
        public static final int route_value = 2130903041;
        public static final int service_mode_values = 2130903042;

        private array() {
        }
    }

    public static final class id {
        public static final int action_beforeLogin_to_loginFragment = 2131361866;
        public static final int action_beforeLogin_to_signupFragment = 2131361867;
        public static final int action_beforeLogin_to_splashFragment = 2131361868;
        public static final int action_dialogMenuFragment2_to_shopFragment = 2131361871;
        public static final int action_dialogMenuFragment2_to_splashFragment = 2131361872;
        public static final int action_fragmentServers_to_serverFragment = 2131361874;
        public static final int action_homeFragment_to_beforeLogin = 2131361875;
        public static final int action_homeFragment_to_dialogMenuFragment2 = 2131361876;
        public static final int action_homeFragment_to_fragmentServers = 2131361877;
        public static final int action_homeFragment_to_shopFragment = 2131361878;
        public static final int action_homeFragment_to_splashFragment2 = 2131361879;
        public static final int action_loginFragment_to_signupFragment = 2131361881;
        public static final int action_loginFragment_to_splashFragment = 2131361882;
        public static final int action_shopFragment_to_loginFragment = 2131361888;
        public static final int action_signupFragment_to_loginFragment = 2131361889;
        public static final int action_signupFragment_to_splashFragment = 2131361890;
        public static final int action_splashFragment_to_beforeLogin = 2131361891;
        public static final int action_splashFragment_to_homeFragment = 2131361892;
        public static final int add_button = 2131361897;
        public static final int ani = 2131361905;
        public static final int ani2 = 2131361906;
        public static final int anim = 2131361907;
        public static final int appwidget_text = 2131361912;
        public static final int auto = 2131361916;
        public static final int autoS = 2131361920;
        public static final int autoSwitch = 2131361921;
        public static final int back = 2131361923;
        public static final int back_connected = 2131361924;
        public static final int beforeLogin = 2131361933;
        public static final int bottom = 2131361939;
        public static final int btnRegister = 2131361949;
        public static final int btn_bypass = 2131361950;
        public static final int btn_off = 2131361951;
        public static final int btn_on = 2131361952;
        public static final int button2 = 2131361954;
        public static final int bypassGroup = 2131361956;
        public static final int card = 2131361961;
        public static final int center = 2131361965;
        public static final int center_horizontal = 2131361968;
        public static final int center_vertical = 2131361969;
        public static final int change = 2131361973;
        public static final int change_lan = 2131361974;
        public static final int change_server = 2131361975;
        public static final int change_theme = 2131361976;
        public static final int clip_horizontal = 2131361987;
        public static final int clip_vertical = 2131361988;
        public static final int code = 2131361991;
        public static final int connect = 2131361996;
        public static final int connect_btn = 2131361997;
        public static final int constraintLayout = 2131361999;
        public static final int desc = 2131362021;
        public static final int dialogMenuFragment2 = 2131362028;
        public static final int download = 2131362037;
        public static final int drawer = 2131362046;
        public static final int end = 2131362058;
        public static final int exit = 2131362063;
        public static final int expire = 2131362067;
        public static final int fill = 2131362069;
        public static final int fill_horizontal = 2131362070;
        public static final int fill_vertical = 2131362071;
        public static final int flag = 2131362079;
        public static final int fragmentServers = 2131362084;
        public static final int free = 2131362086;
        public static final int guideline2 = 2131362103;
        public static final int guideline3 = 2131362104;
        public static final int guideline4 = 2131362105;
        public static final int homeFragment = 2131362111;
        public static final int ic = 2131362114;
        public static final int icon = 2131362115;
        public static final int imageView = 2131362122;
        public static final int imageView2 = 2131362123;
        public static final int imageView3 = 2131362124;
        public static final int imageView4 = 2131362125;
        public static final int imageView5 = 2131362126;
        public static final int img = 2131362130;
        public static final int ip = 2131362137;
        public static final int itemcheck = 2131362140;
        public static final int itemicon = 2131362141;
        public static final int kill = 2131362144;
        public static final int kill_switch = 2131362145;
        public static final int kill_switch2 = 2131362146;
        public static final int lay = 2131362148;
        public static final int left = 2131362150;
        public static final int linearLayout = 2131362159;
        public static final int linearLayoutCompat = 2131362160;
        public static final int linearLayoutCompat2 = 2131362161;
        public static final int linearLayoutCompat3 = 2131362162;
        public static final int linearLayoutCompat4 = 2131362163;
        public static final int linearLayoutCompat5 = 2131362164;
        public static final int linearLayoutCompat6 = 2131362165;
        public static final int list = 2131362166;
        public static final int load = 2131362169;
        public static final int loading = 2131362170;
        public static final int login = 2131362171;
        public static final int loginFragment = 2131362172;
        public static final int logo = 2131362173;
        public static final int logout = 2131362174;
        public static final int lyer = 2131362176;
        public static final int massage = 2131362178;
        public static final int materialCardView = 2131362181;
        public static final int materialCardView2 = 2131362182;
        public static final int menu = 2131362204;
        public static final int mess = 2131362205;
        public static final int nav_graph = 2131362245;
        public static final int nav_main = 2131362247;
        public static final int navi = 2131362248;
        public static final int navi_view = 2131362249;
        public static final int pass = 2131362283;
        public static final int phone = 2131362289;
        public static final int privacy = 2131362295;
        public static final int progress = 2131362296;
        public static final int progressBar2 = 2131362297;
        public static final int progress_connect_bar = 2131362300;
        public static final int progress_spin = 2131362303;
        public static final int proxy = 2131362305;
        public static final int proxy_switch = 2131362306;
        public static final int rec = 2131362309;
        public static final int ref = 2131362311;
        public static final int refresh = 2131362312;
        public static final int rest = 2131362313;
        public static final int retry = 2131362315;
        public static final int right = 2131362318;
        public static final int rules = 2131362326;
        public static final int search = 2131362337;
        public static final int sendOtp = 2131362352;
        public static final int serverFragment = 2131362353;
        public static final int serverName = 2131362354;
        public static final int servers = 2131362355;
        public static final int shop = 2131362358;
        public static final int shopFragment = 2131362359;
        public static final int signup = 2131362364;
        public static final int signupFragment = 2131362365;
        public static final int snackbar = 2131362370;
        public static final int splashFragment = 2131362379;
        public static final int start = 2131362390;
        public static final int status = 2131362396;
        public static final int support = 2131362402;
        public static final int tab = 2131362404;
        public static final int telegram = 2131362419;
        public static final int telegram_bot = 2131362420;
        public static final int textView = 2131362432;
        public static final int textView10 = 2131362433;
        public static final int textView11 = 2131362434;
        public static final int textView12 = 2131362435;
        public static final int textView13 = 2131362436;
        public static final int textView16 = 2131362437;
        public static final int textView2 = 2131362438;
        public static final int textView3 = 2131362439;
        public static final int textView4 = 2131362440;
        public static final int textView5 = 2131362441;
        public static final int textView6 = 2131362442;
        public static final int textView7 = 2131362443;
        public static final int textView8 = 2131362444;
        public static final int textView9 = 2131362445;
        public static final int time = 2131362456;
        public static final int title = 2131362457;
        public static final int toolbar = 2131362461;
        public static final int top = 2131362462;
        public static final int topContainerNavigationMain = 2131362463;
        public static final int tunnel = 2131362474;
        public static final int tv_mode = 2131362475;
        public static final int txtUserRemainDaysNavigationMain = 2131362476;
        public static final int upload = 2131362481;
        public static final int view = 2131362484;
        public static final int viewPager = 2131362485;

        private id() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int easy_connect_info = 2132082690;
        public static final int new_app_widget_info = 2132082691;

        private xml() {
        }
    }

    public static final class anim {
        public static final int fragment_close_exit = 2130771996;
        public static final int fragment_open_enter = 2130771998;
        public static final int item_animation_fall_down = 2130771999;
        public static final int layout_animation = 2130772000;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int app_widget_background = 2131230812;
        public static final int app_widget_inner_view_background = 2131230813;
        public static final int arrow = 2131230814;
        public static final int auto = 2131230815;
        public static final int automatic = 2131230816;
        public static final int back = 2131230819;
        public static final int back_corner_accent_light = 2131230820;
        public static final int back_solid_gradient_accent = 2131230821;
        public static final int back_widget_massage = 2131230822;
        public static final int back_widget_massage_err = 2131230823;
        public static final int back_widget_massage_p = 2131230824;
        public static final int banner = 2131230825;
        public static final int bg_btn_disconnect = 2131230826;
        public static final int bot = 2131230827;
        public static final int connect_err = 2131230857;
        public static final int connected = 2131230858;
        public static final int dialog2 = 2131230865;
        public static final int down = 2131230866;
        public static final int example_appwidget_preview = 2131230867;
        public static final int exit = 2131230868;
        public static final int gradient_btn = 2131230871;
        public static final int gradient_btn_blue = 2131230872;
        public static final int gradient_btn_green = 2131230873;
        public static final int gradient_btn_wite = 2131230874;
        public static final int gradient_editext = 2131230875;
        public static final int green_card = 2131230876;
        public static final int ic_app = 2131230877;
        public static final int ic_launcher_background = 2131230880;
        public static final int ic_launcher_foreground = 2131230881;
        public static final int iran = 2131230890;
        public static final int kill_switch = 2131230891;
        public static final int lan = 2131230892;
        public static final int loading1 = 2131230893;
        public static final int loading2 = 2131230894;
        public static final int loading3 = 2131230895;
        public static final int loading4 = 2131230896;
        public static final int loading5 = 2131230897;
        public static final int menu = 2131230916;
        public static final int new_world = 2131230928;
        public static final int offer = 2131230941;
        public static final int on_off = 2131230942;
        public static final int pre = 2131230943;
        public static final int privacy = 2131230944;
        public static final int proxy = 2131230945;
        public static final int refresh = 2131230946;
        public static final int ring_white = 2131230947;
        public static final int rounded_dialog = 2131230948;
        public static final int rules = 2131230950;
        public static final int shop = 2131230951;
        public static final int shop_new = 2131230952;
        public static final int support = 2131230953;
        public static final int telegram = 2131230954;
        public static final int theme = 2131230957;
        public static final int toast_back = 2131230958;
        public static final int tran_card = 2131230961;
        public static final int tunnel = 2131230962;
        public static final int up = 2131230963;
        public static final int widget = 2131230964;
        public static final int world = 2131230965;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class font {
        public static final int dana_bold = 2131296256;
        public static final int dana_demi_bold = 2131296257;
        public static final int dana_medium = 2131296258;
        public static final int dana_regular = 2131296259;
        public static final int italic = 2131296260;
        public static final int ma = 2131296261;
        public static final int ma_ar = 2131296262;
        public static final int ma_en = 2131296263;
        public static final int raleway = 2131296264;

        private font() {
        }
    }

    public static final class string {
        public static final int acc_exist = 2131886107;
        public static final int add_widget = 2131886108;
        public static final int ani = 2131886110;
        public static final int app_name = 2131886111;
        public static final int app_widget_description = 2131886112;
        public static final int appwidget_text = 2131886114;
        public static final int auto_switch = 2131886115;
        public static final int bot = 2131886116;
        public static final int bypass_apps = 2131886119;
        public static final int bypass_apps_summary = 2131886120;
        public static final int change_lan = 2131886122;
        public static final int change_server = 2131886123;
        public static final int change_theme = 2131886124;
        public static final int channel = 2131886125;
        public static final int code_invalid = 2131886131;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886132;
        public static final int configure = 2131886151;
        public static final int connect = 2131886152;
        public static final int connected = 2131886153;
        public static final int connecting = 2131886154;
        public static final int connection_test_available = 2131886155;
        public static final int connection_test_error = 2131886156;
        public static final int connection_test_error_status_code = 2131886157;
        public static final int days_remaining = 2131886158;
        public static final int default_web_client_id = 2131886159;
        public static final int dif_server = 2131886160;
        public static final int disconnect = 2131886161;
        public static final int disconnect_mess_dialog = 2131886162;
        public static final int download = 2131886163;
        public static final int email = 2131886164;
        public static final int empty = 2131886165;
        public static final int enter_code = 2131886166;
        public static final int error_connection = 2131886167;
        public static final int exist = 2131886169;
        public static final int exit = 2131886170;
        public static final int expire_acc = 2131886171;
        public static final int fail_servers = 2131886175;
        public static final int forget_pass = 2131886177;
        public static final int free_sub = 2131886178;
        public static final int free_test = 2131886179;
        public static final int gcm_defaultSenderId = 2131886180;
        public static final int getting_servers = 2131886181;
        public static final int google_api_key = 2131886182;
        public static final int google_app_id = 2131886183;
        public static final int google_crash_reporting_api_key = 2131886184;
        public static final int google_storage_bucket = 2131886185;
        public static final int invalid_phone = 2131886191;
        public static final int ip = 2131886192;
        public static final int kill_switch = 2131886194;
        public static final int login = 2131886196;
        public static final int login_to = 2131886197;
        public static final int message = 2131886233;
        public static final int ms_login = 2131886236;
        public static final int ms_signup = 2131886237;
        public static final int no = 2131886276;
        public static final int not_found = 2131886277;
        public static final int notification_channel_tunnel = 2131886332;
        public static final int off = 2131886278;
        public static final int on = 2131886280;
        public static final int open_app = 2131886333;
        public static final int pass = 2131886281;
        public static final int pass_edit = 2131886282;
        public static final int password_invalid = 2131886283;
        public static final int phone_number = 2131886289;
        public static final int privacy_policy = 2131886290;
        public static final int project_id = 2131886292;
        public static final int proxied_apps = 2131886293;
        public static final int proxy = 2131886294;
        public static final int refresh = 2131886295;
        public static final int renew_account = 2131886296;
        public static final int report = 2131886297;
        public static final int reported_successfully = 2131886298;
        public static final int reported_unsuccessfully = 2131886299;
        public static final int resend = 2131886300;
        public static final int retry = 2131886301;
        public static final int retry_fa = 2131886302;
        public static final int rules = 2131886303;
        public static final int rules_title = 2131886304;
        public static final int select = 2131886306;
        public static final int select_server = 2131886307;
        public static final int send = 2131886308;
        public static final int send_code = 2131886309;
        public static final int servers_success = 2131886310;
        public static final int shop = 2131886311;
        public static final int signup = 2131886312;
        public static final int signup_to = 2131886313;
        public static final int speed = 2131886314;
        public static final int speed_detail = 2131886315;
        public static final int status = 2131886316;
        public static final int support = 2131886318;
        public static final int toast_decoding_failed = 2131886319;
        public static final int toast_failure = 2131886320;
        public static final int toast_incorrect_protocol = 2131886321;
        public static final int toast_none_data = 2131886322;
        public static final int toast_success = 2131886323;
        public static final int theme_dark = 2131886334;
        public static final int theme_light = 2131886335;
        public static final int theme_system = 2131886336;
        public static final int traffic = 2131886324;
        public static final int traffic_msg = 2131886325;
        public static final int tunnel = 2131886326;
        public static final int unknown_error = 2131886327;
        public static final int update = 2131886328;
        public static final int upload = 2131886329;
        public static final int user_limit = 2131886330;
        public static final int yes = 2131886331;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialog = 2131951616;
        public static final int CustomBottomSheetDialogTheme = 2131951904;
        public static final int CustomBottomSheetStyle = 2131951905;
        public static final int DialogStyle = 2131951906;
        public static final int ThemeOverlay_App_Button = 2131952343;
        public static final int ThemeOverlay_App_PositiveButton = 2131952344;
        public static final int Theme_MVPN = 2131952245;
        public static final int Theme_MVPN2 = 2131952248;
        public static final int Theme_MVPN_AppWidgetContainer = 2131952246;
        public static final int Theme_MVPN_AppWidgetContainerParent = 2131952247;
        public static final int WhiteEditTextBorder = 2131952450;
        public static final int Widget_App_Button = 2131952452;
        public static final int Widget_App_PositiveButton = 2131952453;
        public static final int Widget_MVPN_AppWidget_Container = 2131952540;
        public static final int Widget_MVPN_AppWidget_InnerView = 2131952541;
        public static final int dialog = 2131952811;
        public static final int windowTitleStyle = 2131952812;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static final int AppWidgetAttrs_appWidgetPadding = 1;
        public static final int AppWidgetAttrs_appWidgetRadius = 2;
        public static final int ColorfulRingProgressView_bgColor = 0;
        public static final int ColorfulRingProgressView_fgColorCenter = 1;
        public static final int ColorfulRingProgressView_fgColorEnd = 2;
        public static final int ColorfulRingProgressView_fgColorStart = 3;
        public static final int ColorfulRingProgressView_percent = 4;
        public static final int ColorfulRingProgressView_startAngle = 5;
        public static final int ColorfulRingProgressView_strokeWidth = 6;
        public static final int FancyButtonsAttrs_android_enabled = 0;
        public static final int FancyButtonsAttrs_android_fontFamily = 5;
        public static final int FancyButtonsAttrs_android_text = 3;
        public static final int FancyButtonsAttrs_android_textAllCaps = 4;
        public static final int FancyButtonsAttrs_android_textSize = 1;
        public static final int FancyButtonsAttrs_android_textStyle = 2;
        public static final int FancyButtonsAttrs_fb_borderColor = 6;
        public static final int FancyButtonsAttrs_fb_borderWidth = 7;
        public static final int FancyButtonsAttrs_fb_defaultColor = 8;
        public static final int FancyButtonsAttrs_fb_disabledBorderColor = 9;
        public static final int FancyButtonsAttrs_fb_disabledColor = 10;
        public static final int FancyButtonsAttrs_fb_disabledTextColor = 11;
        public static final int FancyButtonsAttrs_fb_focusColor = 12;
        public static final int FancyButtonsAttrs_fb_fontIconResource = 13;
        public static final int FancyButtonsAttrs_fb_fontIconSize = 14;
        public static final int FancyButtonsAttrs_fb_ghost = 15;
        public static final int FancyButtonsAttrs_fb_iconColor = 16;
        public static final int FancyButtonsAttrs_fb_iconFont = 17;
        public static final int FancyButtonsAttrs_fb_iconPaddingBottom = 18;
        public static final int FancyButtonsAttrs_fb_iconPaddingLeft = 19;
        public static final int FancyButtonsAttrs_fb_iconPaddingRight = 20;
        public static final int FancyButtonsAttrs_fb_iconPaddingTop = 21;
        public static final int FancyButtonsAttrs_fb_iconPosition = 22;
        public static final int FancyButtonsAttrs_fb_iconResource = 23;
        public static final int FancyButtonsAttrs_fb_radius = 24;
        public static final int FancyButtonsAttrs_fb_radiusBottomLeft = 25;
        public static final int FancyButtonsAttrs_fb_radiusBottomRight = 26;
        public static final int FancyButtonsAttrs_fb_radiusTopLeft = 27;
        public static final int FancyButtonsAttrs_fb_radiusTopRight = 28;
        public static final int FancyButtonsAttrs_fb_text = 29;
        public static final int FancyButtonsAttrs_fb_textAllCaps = 30;
        public static final int FancyButtonsAttrs_fb_textColor = 31;
        public static final int FancyButtonsAttrs_fb_textFont = 32;
        public static final int FancyButtonsAttrs_fb_textFontRes = 33;
        public static final int FancyButtonsAttrs_fb_textGravity = 34;
        public static final int FancyButtonsAttrs_fb_textPosition = 35;
        public static final int FancyButtonsAttrs_fb_textSize = 36;
        public static final int FancyButtonsAttrs_fb_useSystemFont = 37;
        public static final int SectorProgressView_bgColor = 0;
        public static final int SectorProgressView_fgColor = 1;
        public static final int SectorProgressView_percent = 2;
        public static final int SectorProgressView_startAngle = 3;
        public static final int[] AppWidgetAttrs = {R.attr.appWidgetInnerRadius, R.attr.appWidgetPadding, R.attr.appWidgetRadius};
        public static final int[] ColorfulRingProgressView = {R.attr.bgColor, R.attr.fgColorCenter, R.attr.fgColorEnd, R.attr.fgColorStart, R.attr.percent, R.attr.startAngle, R.attr.strokeWidth};
        public static final int[] FancyButtonsAttrs = {16842766, 16842901, 16842903, 16843087, 16843660, 16843692, R.attr.fb_borderColor, R.attr.fb_borderWidth, R.attr.fb_defaultColor, R.attr.fb_disabledBorderColor, R.attr.fb_disabledColor, R.attr.fb_disabledTextColor, R.attr.fb_focusColor, R.attr.fb_fontIconResource, R.attr.fb_fontIconSize, R.attr.fb_ghost, R.attr.fb_iconColor, R.attr.fb_iconFont, R.attr.fb_iconPaddingBottom, R.attr.fb_iconPaddingLeft, R.attr.fb_iconPaddingRight, R.attr.fb_iconPaddingTop, R.attr.fb_iconPosition, R.attr.fb_iconResource, R.attr.fb_radius, R.attr.fb_radiusBottomLeft, R.attr.fb_radiusBottomRight, R.attr.fb_radiusTopLeft, R.attr.fb_radiusTopRight, R.attr.fb_text, R.attr.fb_textAllCaps, R.attr.fb_textColor, R.attr.fb_textFont, R.attr.fb_textFontRes, R.attr.fb_textGravity, R.attr.fb_textPosition, R.attr.fb_textSize, R.attr.fb_useSystemFont};
        public static final int[] SectorProgressView = {R.attr.bgColor, R.attr.fgColor, R.attr.percent, R.attr.startAngle};

        private styleable() {
        }
    }
}
