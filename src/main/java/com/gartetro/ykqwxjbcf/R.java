package com.gartetro.ykqwxjbcf;

public final class R {

    public static final class color {
        private color() {}

        public static final int purple_200 = 0x7f05031b;
        public static final int purple_500 = 0x7f05031c;
        public static final int purple_700 = 0x7f05031d;
        public static final int teal_200 = 0x7f05035a;
        public static final int teal_700 = 0x7f05035b;
        public static final int black = 0x7f050022;
        public static final int white = 0x7f050366;
        public static final int app_text_color = 0x7f05001d;
        public static final int text_color = 0x7f050362;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_bind_card_edit_back = 0x7f07007d;
        public static final int bg_login_edit = 0x7f07008c;
        public static final int bg_make_video_btn = 0x7f07008d;
        public static final int bg_open_vip = 0x7f070097;
        public static final int bg_pay_error_back = 0x7f070099;
        public static final int bg_splash_tip_back = 0x7f0700a8;
        public static final int bg_vip_select = 0x7f0700ae;
        public static final int bg_vip_unselect = 0x7f0700af;
        public static final int bg_white_24_top = 0x7f0700b4;
        public static final int bg_white_20_top = 0x7f0700b2;
        public static final int gradient_progress_drawable = 0x7f0700c4;
        public static final int ic_launcher_background = 0x7f0700cc;
        public static final int ic_launcher_foreground = 0x7f0700cd;
        public static final int progress_horizontal = 0x7f070121;
        public static final int bg_bind_card_edit_white = 0x7f07007e;
        public static final int bg_save = 0x7f0700a2;
        public static final int bg_select_card = 0x7f0700a3;
        public static final int bg_select_card_back = 0x7f0700a4;
        public static final int bg_select_card_edit_back = 0x7f0700a5;
        public static final int bg_share = 0x7f0700a6;
        public static final int bg_splash = 0x7f0700a7;
        public static final int bg_time_back = 0x7f0700aa;
        public static final int bg_white_16 = 0x7f0700b0;
        public static final int bg_white_20 = 0x7f0700b1;
        public static final int bg_white_24 = 0x7f0700b3;
        public static final int bg_white_top_24 = 0x7f0700b5;
        public static final int bg_app_back = 0x7f07007c;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int banner_img_1 = 0x7f0d000a;
        public static final int banner_img_2 = 0x7f0d000b;
        public static final int banner_img_3 = 0x7f0d000c;
        public static final int banner_img_4 = 0x7f0d000d;
        public static final int banner_img_5 = 0x7f0d000e;
        public static final int bg_1 = 0x7f0d000f;
        public static final int bg_2 = 0x7f0d0010;
        public static final int btn_login = 0x7f0d0017;
        public static final int home_type_1 = 0x7f0d001e;
        public static final int home_type_2 = 0x7f0d001f;
        public static final int home_type_3 = 0x7f0d0020;
        public static final int home_type_4 = 0x7f0d0021;
        public static final int home_type_5 = 0x7f0d0022;
        public static final int ic_close = 0x7f0d0024;
        public static final int ic_launcher = 0x7f0d0025;
        public static final int ic_launcher_round = 0x7f0d0026;
        public static final int icon_alipay = 0x7f0d0029;
        public static final int icon_app_name = 0x7f0d002a;
        public static final int icon_bbgx_ljgx = 0x7f0d002b;
        public static final int icon_camera = 0x7f0d002c;
        public static final int icon_card = 0x7f0d002d;
        public static final int icon_clone = 0x7f0d002e;
        public static final int icon_del = 0x7f0d002f;
        public static final int icon_error = 0x7f0d0030;
        public static final int icon_guide_next = 0x7f0d0032;
        public static final int icon_hm = 0x7f0d0034;
        public static final int icon_labs = 0x7f0d0035;
        public static final int icon_login_tx = 0x7f0d0036;
        public static final int icon_make_item_labs = 0x7f0d0038;
        public static final int icon_new_user = 0x7f0d003b;
        public static final int icon_open_vip = 0x7f0d003c;
        public static final int icon_pay_error_img = 0x7f0d003d;
        public static final int icon_pay_select = 0x7f0d003e;
        public static final int icon_pay_th = 0x7f0d003f;
        public static final int icon_pay_unselect = 0x7f0d0040;
        public static final int icon_photo = 0x7f0d0041;
        public static final int icon_recommend = 0x7f0d0043;
        public static final int icon_save_tips = 0x7f0d0045;
        public static final int icon_search = 0x7f0d0047;
        public static final int icon_select = 0x7f0d0048;
        public static final int icon_share = 0x7f0d0049;
        public static final int icon_splash_logo = 0x7f0d004a;
        public static final int icon_success = 0x7f0d004b;
        public static final int icon_switch = 0x7f0d004c;
        public static final int icon_sxsmf = 0x7f0d004d;
        public static final int icon_unselect = 0x7f0d0050;
        public static final int icon_unselect_new = 0x7f0d0051;
        public static final int icon_video_title = 0x7f0d0052;
        public static final int icon_vip_labs = 0x7f0d0053;
        public static final int icon_wx = 0x7f0d0055;
        public static final int icon_wxz = 0x7f0d0056;
        public static final int icon_xxyz = 0x7f0d0057;
        public static final int icon_xyhmf = 0x7f0d0058;
        public static final int icon_xz = 0x7f0d0059;
        public static final int icon_yhk_tj = 0x7f0d005a;
        public static final int icon_yhk_xz = 0x7f0d005b;
        public static final int icon_yl = 0x7f0d005e;
        public static final int icon_zfb = 0x7f0d0061;
        public static final int icpn_ljty = 0x7f0d0062;
        public static final int img_bbgx = 0x7f0d0065;
        public static final int img_fz = 0x7f0d0066;
        public static final int img_qlx = 0x7f0d0069;
        public static final int img_vip_button = 0x7f0d006c;
        public static final int img_vip_kt = 0x7f0d006d;
        public static final int img_vip_kt_bg = 0x7f0d006e;
        public static final int iocn_ss = 0x7f0d0071;
        public static final int logo = 0x7f0d0072;
        public static final int logo_login = 0x7f0d0073;
        public static final int nav_icon_collect_nor = 0x7f0d0074;
        public static final int nav_icon_collect_sel = 0x7f0d0075;
        public static final int nav_icon_computer_nor = 0x7f0d0076;
        public static final int nav_icon_computer_sel = 0x7f0d0077;
        public static final int nav_icon_home_nor = 0x7f0d0078;
        public static final int nav_icon_home_sel = 0x7f0d0079;
        public static final int nav_icon_mine_nor = 0x7f0d007a;
        public static final int nav_icon_mine_sel = 0x7f0d007b;
        public static final int nav_icon_mt_nor = 0x7f0d007c;
        public static final int nav_icon_mt_sel = 0x7f0d007d;
        public static final int pic_benefit = 0x7f0d007e;
        public static final int pic_benefit_2 = 0x7f0d007f;
        public static final int pic_benefit_btn_back = 0x7f0d0080;
        public static final int pic_example = 0x7f0d0081;
        public static final int pic_guide_1 = 0x7f0d0082;
        public static final int pic_guide_1_txt = 0x7f0d0083;
        public static final int pic_guide_2 = 0x7f0d0084;
        public static final int pic_guide_2_txt = 0x7f0d0085;
        public static final int pic_guide_3 = 0x7f0d0086;
        public static final int pic_guide_3_txt = 0x7f0d0087;
        public static final int pic_guide_4 = 0x7f0d0088;
        public static final int pic_guide_4_txt = 0x7f0d0089;
        public static final int pic_guide_shadow = 0x7f0d008a;
        public static final int pic_login_back = 0x7f0d008d;
        public static final int pic_make_select = 0x7f0d008e;
        public static final int pic_make_video_btn = 0x7f0d008f;
        public static final int pic_method_select = 0x7f0d0090;
        public static final int pic_method_unselect = 0x7f0d0091;
        public static final int pic_next_btn = 0x7f0d0092;
        public static final int pic_open_album = 0x7f0d0093;
        public static final int pic_open_camera = 0x7f0d0094;
        public static final int pic_open_vip = 0x7f0d0095;
        public static final int pic_tip_btn = 0x7f0d0096;
        public static final int pic_wx_login_btn = 0x7f0d0097;
        public static final int pic_zztk = 0x7f0d0099;
    }

    public static final class id {
        private id() {}

        public static final int cal_tablayout = 0x7f080087;
        public static final int viewImageSuccess = 0x7f08035a;
        public static final int btn_decline = 0x7f08007f;
        public static final int tvTip = 0x7f080335;
        public static final int llEdit = 0x7f080199;
        public static final int imClone = 0x7f080140;
        public static final int ivSetUp = 0x7f08017e;
        public static final int conContactCustomerService = 0x7f0800aa;
        public static final int imDel = 0x7f080141;
        public static final int edName = 0x7f0800ed;
        public static final int subscriptionTime = 0x7f0802c1;
        public static final int conVersionInformation = 0x7f0800b5;
        public static final int tvMoney = 0x7f08031f;
        public static final int btn_submit = 0x7f080080;
        public static final int rcvLise = 0x7f080253;
        public static final int llBtn = 0x7f080197;
        public static final int imSave = 0x7f08014e;
        public static final int delete = 0x7f0800ce;
        public static final int noSubscriptionsAtThisTime = 0x7f0801ff;
        public static final int conAvatar = 0x7f0800a9;
        public static final int imLabe = 0x7f080144;
        public static final int tvPaystyle = 0x7f08032e;
        public static final int centerDivider = 0x7f080093;
        public static final int edId = 0x7f0800ec;
        public static final int llShare = 0x7f0801a0;
        public static final int mobilePhoneNumber = 0x7f0801d0;
        public static final int imMine = 0x7f080148;
        public static final int imPlayVip = 0x7f08014c;
        public static final int freeForTheFirstTime = 0x7f080114;
        public static final int theTimingOfTheCharge = 0x7f0802ee;
        public static final int tvOpenPay = 0x7f08032d;
        public static final int imLogo = 0x7f080147;
        public static final int tvHome = 0x7f080316;
        public static final int conFeedback = 0x7f0800ab;
        public static final int ivPaymentType = 0x7f080179;
        public static final int imBack = 0x7f08013d;
        public static final int imAppName = 0x7f08013c;
        public static final int conAboutUs = 0x7f0800a8;
        public static final int phoneTime = 0x7f080219;
        public static final int onlineTime = 0x7f08020a;
        public static final int tvMine = 0x7f08031c;
        public static final int edPas = 0x7f0800ee;
        public static final int conUserAgreement = 0x7f0800b4;
        public static final int myMessage = 0x7f0801f1;
        public static final int activateItNow = 0x7f080050;
        public static final int tvStart = 0x7f080333;
        public static final int im70 = 0x7f08013a;
        public static final int versionNumber = 0x7f080352;
        public static final int tvBtn = 0x7f080309;
        public static final int imOpenVip = 0x7f080149;
        public static final int tvNum = 0x7f080328;
        public static final int calImage = 0x7f080085;
        public static final int imPhoto = 0x7f08014b;
        public static final int tv_title = 0x7f080345;
        public static final int edPhoto = 0x7f0800ef;
        public static final int imPay = 0x7f08014a;
        public static final int selectAll = 0x7f08028e;
        public static final int title = 0x7f0802f0;
        public static final int tvAgreement = 0x7f080308;
        public static final int imVideo = 0x7f080154;
        public static final int tvMake = 0x7f08031b;
        public static final int searchForABank = 0x7f080274;
        public static final int image = 0x7f080156;
        public static final int conSubscriptionTime = 0x7f0800b2;
        public static final int llMine = 0x7f08019d;
        public static final int rcListOfBankCards = 0x7f080252;
        public static final int rcvView = 0x7f080255;
        public static final int textView5 = 0x7f0802df;
        public static final int tvSecond1 = 0x7f080331;
        public static final int textView6 = 0x7f0802e0;
        public static final int conPrivacyPolicy = 0x7f0800af;
        public static final int llAccount = 0x7f080195;
        public static final int relativeLayout = 0x7f080259;
        public static final int group = 0x7f08011d;
        public static final int tvLabs = 0x7f080319;
        public static final int cardView = 0x7f08008e;
        public static final int conSelectedStatus = 0x7f0800b0;
        public static final int car = 0x7f08008d;
        public static final int llVideo = 0x7f0801a1;
        public static final int imBm = 0x7f08013e;
        public static final int symbol = 0x7f0802c5;
        public static final int llAgeSelection = 0x7f080196;
        public static final int linearLayoutCompat2 = 0x7f080192;
        public static final int imCamera = 0x7f08013f;
        public static final int videoView = 0x7f080356;
        public static final int vBack = 0x7f080350;
        public static final int btn_agree = 0x7f08007c;
        public static final int tvVipMember = 0x7f08033a;
        public static final int conMyPhoto = 0x7f0800ae;
        public static final int constraintLayout3 = 0x7f0800ba;
        public static final int tvNo = 0x7f080327;
        public static final int tvTime = 0x7f080334;
        public static final int mainCon = 0x7f0801ad;
        public static final int llHome = 0x7f08019b;
        public static final int tvEnd = 0x7f080312;
        public static final int cancelYourSubscription = 0x7f08008a;
        public static final int imHome = 0x7f080143;
        public static final int img = 0x7f080164;
        public static final int linearLayoutCompat = 0x7f080191;
        public static final int imAd = 0x7f08013b;
        public static final int conSubscriptionDetails = 0x7f0800b1;
        public static final int imLjty = 0x7f080146;
        public static final int tvFq = 0x7f080313;
        public static final int circleProgress = 0x7f08009e;
        public static final int conTheTimingOfTheCharge = 0x7f0800b3;
        public static final int offerIcon = 0x7f080207;
        public static final int tvLogin = 0x7f08031a;
        public static final int refresh = 0x7f080258;
        public static final int tvGetCode = 0x7f080314;
        public static final int tvUpdateProgress = 0x7f080337;
        public static final int progressBar = 0x7f080222;
        public static final int imLabs = 0x7f080145;
        public static final int tvConfirm = 0x7f080310;
        public static final int selectABankCard = 0x7f08028d;
        public static final int view = 0x7f080358;
        public static final int tvVideo = 0x7f080339;
        public static final int shutDown = 0x7f080299;
        public static final int llGd = 0x7f08019a;
        public static final int conMobilePhoneNumber = 0x7f0800ad;
        public static final int signOutOfYourAccount = 0x7f08029a;
        public static final int include = 0x7f080169;
        public static final int content = 0x7f0800bc;
        public static final int makeItNow = 0x7f0801b0;
        public static final int tvPhoto = 0x7f08032f;
        public static final int tv_content = 0x7f08033d;
        public static final int tvName = 0x7f080325;
        public static final int webView = 0x7f080366;
        public static final int tvProtocol = 0x7f080330;
        public static final int linearLayout = 0x7f080190;
        public static final int tvOpen = 0x7f08032a;
        public static final int ivPhotograph = 0x7f08017a;
        public static final int textView7 = 0x7f0802e1;
        public static final int calView = 0x7f080086;
        public static final int tvOpenAlbum = 0x7f08032b;
        public static final int textView = 0x7f0802db;
        public static final int textView3 = 0x7f0802dd;
        public static final int llLogin = 0x7f08019c;
        public static final int textView2 = 0x7f0802dc;
        public static final int conMessageNotifications = 0x7f0800ac;
        public static final int rcvList = 0x7f080254;
        public static final int video = 0x7f080355;
        public static final int privacy_dialog = 0x7f080220;
        public static final int llButton = 0x7f080198;
        public static final int textView9 = 0x7f0802e3;
        public static final int scrollView2 = 0x7f080271;
        public static final int textView4 = 0x7f0802de;
        public static final int llPrompt = 0x7f08019f;
        public static final int tvMinute2 = 0x7f08031e;
        public static final int tvMinute1 = 0x7f08031d;
        public static final int llPhoto = 0x7f08019e;
        public static final int llView = 0x7f0801a2;
        public static final int tvOk = 0x7f080329;
        public static final int tvCancel = 0x7f08030c;
        public static final int textView8 = 0x7f0802e2;
        public static final int imError = 0x7f080142;
        public static final int tvAge = 0x7f080307;
        public static final int rImg = 0x7f08024f;
        public static final int tvColon2 = 0x7f08030f;
        public static final int rImage = 0x7f08024e;
        public static final int avatar = 0x7f080068;
        public static final int banner = 0x7f080069;
        public static final int button = 0x7f080081;
        public static final int calBack = 0x7f080084;
        public static final int cancelYourAccount = 0x7f080089;
        public static final int constraintLayout = 0x7f0800b8;
        public static final int constraintLayout2 = 0x7f0800b9;
        public static final int et_contact = 0x7f0800fd;
        public static final int et_problem_description = 0x7f0800fe;
        public static final int groupPortrait = 0x7f08011e;
        public static final int im5 = 0x7f080139;
        public static final int imPortrait = 0x7f08014d;
        public static final int imSelect = 0x7f08014f;
        public static final int imSelect5 = 0x7f080150;
        public static final int imSelect70 = 0x7f080151;
        public static final int imTitle = 0x7f080152;
        public static final int imTxt = 0x7f080153;
        public static final int imVip = 0x7f080155;
        public static final int imageView = 0x7f080157;
        public static final int imageView10 = 0x7f080158;
        public static final int imageView11 = 0x7f080159;
        public static final int imageView12 = 0x7f08015a;
        public static final int imageView13 = 0x7f08015b;
        public static final int imageView2 = 0x7f08015c;
        public static final int imageView3 = 0x7f08015d;
        public static final int imageView4 = 0x7f08015e;
        public static final int imageView5 = 0x7f08015f;
        public static final int imageView6 = 0x7f080160;
        public static final int imageView7 = 0x7f080161;
        public static final int imageView8 = 0x7f080162;
        public static final int imageView9 = 0x7f080163;
        public static final int indicator = 0x7f08016d;
        public static final int ivBankCards = 0x7f080175;
        public static final int ivMessageRotundity = 0x7f080178;
        public static final int ivSelectAPhoto = 0x7f08017d;
        public static final int ivTryItNow = 0x7f08017f;
        public static final int iv_close = 0x7f080180;
        public static final int myPhoto = 0x7f0801f2;
        public static final int rimg = 0x7f080261;
        public static final int titles = 0x7f0802f6;
        public static final int tv1 = 0x7f080305;
        public static final int tv2 = 0x7f080306;
        public static final int tvCall = 0x7f08030a;
        public static final int tvColon1 = 0x7f08030e;
        public static final int tvContent = 0x7f080311;
        public static final int tvGoGetInTouch = 0x7f080315;
        public static final int tvHour1 = 0x7f080317;
        public static final int tvHour2 = 0x7f080318;
        public static final int tvMsg = 0x7f080320;
        public static final int tvMsg1 = 0x7f080321;
        public static final int tvMsg2 = 0x7f080322;
        public static final int tvMsg3 = 0x7f080323;
        public static final int tvMsg4 = 0x7f080324;
        public static final int tvNext = 0x7f080326;
        public static final int tvOpenCamera = 0x7f08032c;
        public static final int tvSecond2 = 0x7f080332;
        public static final int tvTitle = 0x7f080336;
        public static final int tvVersion = 0x7f080338;
        public static final int tvXy = 0x7f08033b;
        public static final int vShadow = 0x7f080351;
        public static final int vipText = 0x7f080361;
        public static final int vp2 = 0x7f080364;
        public static final int webContainer = 0x7f080365;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_feedback = 0x7f0b001e;
        public static final int activity_html = 0x7f0b0020;
        public static final int empty_view = 0x7f0b0055;
        public static final int item_home_list = 0x7f0b0062;
        public static final int activity_guide = 0x7f0b001f;
        public static final int activity_make_video = 0x7f0b0023;
        public static final int activity_select_card = 0x7f0b0028;
        public static final int activity_wx_login = 0x7f0b002e;
        public static final int fragment_guide_end = 0x7f0b0058;
        public static final int view_image_success = 0x7f0b00d1;
        public static final int activity_about_us = 0x7f0b001c;
        public static final int activity_edit_image = 0x7f0b001d;
        public static final int activity_login = 0x7f0b0021;
        public static final int activity_main = 0x7f0b0022;
        public static final int activity_message_notifications = 0x7f0b0024;
        public static final int activity_my_photo = 0x7f0b0025;
        public static final int activity_old_photo_restoration = 0x7f0b0026;
        public static final int activity_select_bank_card = 0x7f0b0027;
        public static final int activity_splash = 0x7f0b0029;
        public static final int activity_subscription_details = 0x7f0b002a;
        public static final int activity_time_travel = 0x7f0b002b;
        public static final int activity_user_information = 0x7f0b002c;
        public static final int activity_web_view = 0x7f0b002d;
        public static final int dialog_agreement = 0x7f0b0044;
        public static final int dialog_benefit = 0x7f0b0045;
        public static final int dialog_bind_card = 0x7f0b0046;
        public static final int dialog_common = 0x7f0b0047;
        public static final int dialog_customer = 0x7f0b0048;
        public static final int dialog_login_tips = 0x7f0b004a;
        public static final int dialog_open_vip = 0x7f0b004b;
        public static final int dialog_pay = 0x7f0b004c;
        public static final int dialog_pay_error = 0x7f0b004d;
        public static final int dialog_permission = 0x7f0b004e;
        public static final int dialog_privacy = 0x7f0b004f;
        public static final int dialog_save_tips = 0x7f0b0050;
        public static final int dialog_update_image = 0x7f0b0051;
        public static final int dialog_update_ing = 0x7f0b0052;
        public static final int dialog_update_version = 0x7f0b0053;
        public static final int dialog_video_complete = 0x7f0b0054;
        public static final int fragment_affair = 0x7f0b0056;
        public static final int fragment_guide = 0x7f0b0057;
        public static final int fragment_home = 0x7f0b0059;
        public static final int fragment_mine = 0x7f0b005a;
        public static final int fragment_play = 0x7f0b005b;
        public static final int fragment_video = 0x7f0b005c;
        public static final int fragment_video_son = 0x7f0b005d;
        public static final int item_age = 0x7f0b005e;
        public static final int item_bank_cards = 0x7f0b005f;
        public static final int item_edit_choose = 0x7f0b0060;
        public static final int item_guide_pay_method = 0x7f0b0061;
        public static final int item_home_type = 0x7f0b0063;
        public static final int item_information = 0x7f0b0064;
        public static final int item_make_view = 0x7f0b0065;
        public static final int item_photograph = 0x7f0b0066;
        public static final int item_play_list = 0x7f0b0067;
        public static final int item_select_card = 0x7f0b0068;
        public static final int item_select_pay = 0x7f0b0069;
        public static final int item_shop_title = 0x7f0b006a;
        public static final int item_video = 0x7f0b006b;
        public static final int item_video_2 = 0x7f0b006c;
        public static final int view_make_it_now = 0x7f0b00d2;
    }

    public static final class raw {
        private raw() {}

        public static final int pay = 0x7f0f0000;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f100037;
    }

    public static final class style {
        private style() {}

        public static final int Theme_MyApplication = 0x7f1102c5;
        public static final int Theme_Wytj = 0x7f1102c6;
        public static final int SplashActivityTheme = 0x7f1101df;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
        public static final int file_paths = 0x7f130002;
        public static final int network_security_config = 0x7f130003;
    }
}
