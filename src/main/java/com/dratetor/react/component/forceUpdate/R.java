package com.dratetor.react.component.forceUpdate;

public final class R {

    private R() {}

    public static final class drawable {
        public static final int yc_update_title_icon = 0x7f01017b;
        private drawable() {}
    }

    public static final class string {
        public static final int app_name = 0x7f050009;

        public static final int cn_btn_cancel = 0x7f05004e;
        public static final int cn_btn_check_msg_result = 0x7f05004f;
        public static final int cn_btn_start = 0x7f050050;

        public static final int cn_check_index = 0x7f050052;
        public static final int cn_check_result_title = 0x7f050053;
        public static final int cn_check_result_title1 = 0x7f050054;
        public static final int cn_check_result_title_mys = 0x7f050055;

        public static final int cn_desc_1 = 0x7f050058;

        public static final int cn_ed_text_error = 0x7f05005a;
        public static final int cn_ed_text_hint = 0x7f05005b;
        public static final int cn_ed_text_hint_mys = 0x7f05005c;

        public static final int cn_look_result_title = 0x7f05006c;
        public static final int cn_mail = 0x7f05006d;

        public static final int cn_network_failed = 0x7f05006f;
        public static final int cn_network_ok = 0x7f050070;
        public static final int cn_network_title = 0x7f050071;
        public static final int cn_no_network_msg = 0x7f050072;
        public static final int cn_permission_guide_agree = 0x7f05007a;

        public static final int cn_permission_guide_exitGame = 0x7f05007b;
        public static final int cn_permission_guide_msg_phone = 0x7f05007c;
        public static final int cn_permission_guide_msg_sdcard = 0x7f05007d;
        public static final int cn_permission_tip_msg = 0x7f05007e;
        public static final int cn_permission_tip_msg_with_phone = 0x7f05007f;
        public static final int cn_permission_tip_ok = 0x7f050080;
        public static final int cn_permission_wait_msg = 0x7f050081;
        public static final int cn_permission_wait_no = 0x7f050082;

        public static final int cn_permission_wait_open = 0x7f050083;

        public static final int cn_txt_result_b = 0x7f050090;
        public static final int cn_txt_result_e = 0x7f050091;
        public static final int cn_txt_result_p = 0x7f050092;

        public static final int cn_update_desc = 0x7f05009b;
        public static final int cn_update_desc_mys = 0x7f05009c;
        public static final int cn_update_error = 0x7f05009d;
        public static final int cn_update_failed = 0x7f05009e;
        public static final int cn_update_success = 0x7f05009f;

        public static final int cn_yc_private_policy_agree = 0x7f0500a2;
        public static final int cn_yc_private_policy_cancel = 0x7f0500a3;
        public static final int cn_yc_private_policy_content = 0x7f0500a4;
        public static final int cn_yc_private_policy_decline = 0x7f0500a5;
        public static final int cn_yc_private_policy_sure = 0x7f0500a6;
        public static final int cn_yc_private_policy_twice_sure_content = 0x7f0500a7;

        public static final int cn_yc_private_policy_twice_sure_title = 0x7f0500a8;
        public static final int cn_yc_update_autoupdate_failed = 0x7f0500a9;
        public static final int cn_yc_update_button1 = 0x7f0500aa;
        public static final int cn_yc_update_button2 = 0x7f0500ab;
        public static final int cn_yc_update_connected_timeout = 0x7f0500ac;

        public static final int cn_yc_update_desc = 0x7f0500ad;
        public static final int cn_yc_update_download_url_error = 0x7f0500ae;
        public static final int cn_yc_update_error_button1 = 0x7f0500af;
        public static final int cn_yc_update_error_button2 = 0x7f0500b0;

        public static final int cn_yc_update_error_desc = 0x7f0500b1;
        public static final int cn_yc_update_opentype = 0x7f0500b2;
        public static final int cn_yc_update_title = 0x7f0500b3;
        public static final int cn_yc_update_working = 0x7f0500b4;

        public static final int de_btn_cancel = 0x7f0500df;
        public static final int de_btn_check_msg_result = 0x7f0500e0;
        public static final int de_btn_start = 0x7f0500e1;

        public static final int de_check_index = 0x7f0500e2;
        public static final int de_check_result_title = 0x7f0500e3;
        public static final int de_check_result_title1 = 0x7f0500e4;

        public static final int de_desc_1 = 0x7f0500e5;

        public static final int de_ed_text_error = 0x7f0500e6;
        public static final int de_ed_text_hint = 0x7f0500e7;

        public static final int de_look_result_title = 0x7f0500e8;
        public static final int de_mail = 0x7f0500e9;

        public static final int de_network_failed = 0x7f0500ea;
        public static final int de_network_ok = 0x7f0500eb;
        public static final int de_network_title = 0x7f0500ec;
        public static final int de_no_network_msg = 0x7f0500ed;
        public static final int de_permission_guide_agree = 0x7f0500ee;
        public static final int de_permission_guide_exitGame = 0x7f0500ef;
        public static final int de_permission_guide_msg_phone = 0x7f0500f0;
        public static final int de_permission_guide_msg_sdcard = 0x7f0500f1;
        public static final int de_permission_tip_msg = 0x7f0500f2;

        public static final int de_permission_tip_ok = 0x7f0500f3;
        public static final int de_permission_wait_msg = 0x7f0500f4;
        public static final int de_permission_wait_no = 0x7f0500f5;
        public static final int de_permission_wait_open = 0x7f0500f6;
        public static final int de_txt_result_b = 0x7f0500f7;
        public static final int de_txt_result_e = 0x7f0500f8;
        public static final int de_txt_result_p = 0x7f0500f9;

        public static final int de_update_desc = 0x7f0500fa;
        public static final int de_update_error = 0x7f0500fb;
        public static final int de_update_failed = 0x7f0500fc;
        public static final int de_update_success = 0x7f0500fd;
        public static final int de_yc_update_autoupdate_failed = 0x7f0500fe;
        public static final int de_yc_update_button1 = 0x7f0500ff;
        public static final int de_yc_update_button2 = 0x7f050100;
        public static final int de_yc_update_connected_timeout = 0x7f050101;
        public static final int de_yc_update_desc = 0x7f050102;
        public static final int de_yc_update_download_url_error = 0x7f050103;
        public static final int de_yc_update_error_button1 = 0x7f050104;
        public static final int de_yc_update_error_button2 = 0x7f050105;
        public static final int de_yc_update_error_desc = 0x7f050106;
        public static final int de_yc_update_opentype = 0x7f050107;
        public static final int de_yc_update_title = 0x7f050108;
        public static final int de_yc_update_working = 0x7f050109;

        public static final int en_btn_cancel = 0x7f05010c;
        public static final int en_btn_check_msg_result = 0x7f05010d;
        public static final int en_btn_start = 0x7f05010e;

        public static final int en_check_index = 0x7f050110;
        public static final int en_check_result_title = 0x7f050111;
        public static final int en_check_result_title1 = 0x7f050112;

        public static final int en_desc_1 = 0x7f050115;

        public static final int en_ed_text_error = 0x7f050117;
        public static final int en_ed_text_hint = 0x7f050118;

        public static final int en_look_result_title = 0x7f050124;
        public static final int en_mail = 0x7f050125;

        public static final int en_network_failed = 0x7f050127;
        public static final int en_network_ok = 0x7f050128;
        public static final int en_network_title = 0x7f050129;
        public static final int en_no_network_msg = 0x7f05012a;
        public static final int en_permission_guide_agree = 0x7f050132;
        public static final int en_permission_guide_exitGame = 0x7f050133;
        public static final int en_permission_guide_msg_phone = 0x7f050134;
        public static final int en_permission_guide_msg_sdcard = 0x7f050135;
        public static final int en_permission_tip_msg = 0x7f050136;
        public static final int en_permission_tip_ok = 0x7f050137;
        public static final int en_permission_wait_msg = 0x7f050138;

        public static final int en_permission_wait_no = 0x7f050139;
        public static final int en_permission_wait_open = 0x7f05013a;

        public static final int en_txt_result_b = 0x7f050142;
        public static final int en_txt_result_e = 0x7f050143;
        public static final int en_txt_result_p = 0x7f050144;
        public static final int en_update_desc = 0x7f050145;
        public static final int en_update_error = 0x7f050146;
        public static final int en_update_failed = 0x7f050147;
        public static final int en_update_success = 0x7f050148;
        public static final int en_yc_private_policy_agree = 0x7f05014b;
        public static final int en_yc_private_policy_cancel = 0x7f05014c;
        public static final int en_yc_private_policy_content = 0x7f05014d;
        public static final int en_yc_private_policy_decline = 0x7f05014e;
        public static final int en_yc_private_policy_sure = 0x7f05014f;
        public static final int en_yc_private_policy_twice_sure_content = 0x7f050150;

        public static final int en_yc_private_policy_twice_sure_title = 0x7f050151;
        public static final int en_yc_update_autoupdate_failed = 0x7f050152;
        public static final int en_yc_update_button1 = 0x7f050153;
        public static final int en_yc_update_button2 = 0x7f050154;
        public static final int en_yc_update_connected_timeout = 0x7f050155;
        public static final int en_yc_update_desc = 0x7f050156;
        public static final int en_yc_update_download_url_error = 0x7f050157;
        public static final int en_yc_update_error_button1 = 0x7f050158;
        public static final int en_yc_update_error_button2 = 0x7f050159;
        public static final int en_yc_update_error_desc = 0x7f05015a;
        public static final int en_yc_update_opentype = 0x7f05015b;
        public static final int en_yc_update_title = 0x7f05015c;
        public static final int en_yc_update_working = 0x7f05015d;
        public static final int fr_btn_cancel = 0x7f050162;
        public static final int fr_btn_check_msg_result = 0x7f050163;
        public static final int fr_btn_start = 0x7f050164;
        public static final int fr_check_index = 0x7f050165;
        public static final int fr_check_result_title = 0x7f050166;
        public static final int fr_check_result_title1 = 0x7f050167;
        public static final int fr_desc_1 = 0x7f050168;
        public static final int fr_ed_text_error = 0x7f050169;
        public static final int fr_ed_text_hint = 0x7f05016a;
        public static final int fr_look_result_title = 0x7f05016b;
        public static final int fr_mail = 0x7f05016c;
        public static final int fr_network_failed = 0x7f05016d;

        public static final int fr_network_ok = 0x7f05016e;
        public static final int fr_network_title = 0x7f05016f;
        public static final int fr_no_network_msg = 0x7f050170;
        public static final int fr_permission_guide_agree = 0x7f050171;
        public static final int fr_permission_guide_exitGame = 0x7f050172;
        public static final int fr_permission_guide_msg_phone = 0x7f050173;
        public static final int fr_permission_guide_msg_sdcard = 0x7f050174;
        public static final int fr_permission_tip_msg = 0x7f050175;
        public static final int fr_permission_tip_ok = 0x7f050176;
        public static final int fr_permission_wait_msg = 0x7f050177;
        public static final int fr_permission_wait_no = 0x7f050178;
        public static final int fr_permission_wait_open = 0x7f050179;
        public static final int fr_txt_result_b = 0x7f05017a;
        public static final int fr_txt_result_e = 0x7f05017b;
        public static final int fr_txt_result_p = 0x7f05017c;
        public static final int fr_update_desc = 0x7f05017d;
        public static final int fr_update_error = 0x7f05017e;
        public static final int fr_update_failed = 0x7f05017f;
        public static final int fr_update_success = 0x7f050180;
        public static final int fr_yc_update_autoupdate_failed = 0x7f050181;
        public static final int fr_yc_update_button1 = 0x7f050182;
        public static final int fr_yc_update_button2 = 0x7f050183;
        public static final int fr_yc_update_connected_timeout = 0x7f050184;
        public static final int fr_yc_update_desc = 0x7f050185;
        public static final int fr_yc_update_download_url_error = 0x7f050186;
        public static final int fr_yc_update_error_button1 = 0x7f050187;
        public static final int fr_yc_update_error_button2 = 0x7f050188;
        public static final int fr_yc_update_error_desc = 0x7f050189;
        public static final int fr_yc_update_opentype = 0x7f05018a;
        public static final int fr_yc_update_title = 0x7f05018b;
        public static final int fr_yc_update_working = 0x7f05018c;
        public static final int hk_permission_guide_agree = 0x7f0502b2;
        public static final int hk_permission_guide_exitGame = 0x7f0502b3;
        public static final int hk_permission_guide_msg_phone = 0x7f0502b4;
        public static final int hk_permission_guide_msg_sdcard = 0x7f0502b5;
        public static final int hk_permission_tip_msg = 0x7f0502b6;
        public static final int hk_permission_tip_ok = 0x7f0502b7;
        public static final int hk_permission_wait_msg = 0x7f0502b8;
        public static final int hk_permission_wait_no = 0x7f0502b9;
        public static final int hk_permission_wait_open = 0x7f0502ba;
        public static final int hk_yc_update_autoupdate_failed = 0x7f0502bb;
        public static final int hk_yc_update_button1 = 0x7f0502bc;
        public static final int hk_yc_update_button2 = 0x7f0502bd;
        public static final int hk_yc_update_connected_timeout = 0x7f0502be;
        public static final int hk_yc_update_desc = 0x7f0502bf;
        public static final int hk_yc_update_download_url_error = 0x7f0502c0;
        public static final int hk_yc_update_error_button1 = 0x7f0502c1;
        public static final int hk_yc_update_error_button2 = 0x7f0502c2;
        public static final int hk_yc_update_error_desc = 0x7f0502c3;
        public static final int hk_yc_update_opentype = 0x7f0502c4;
        public static final int hk_yc_update_title = 0x7f0502c5;
        public static final int hk_yc_update_working = 0x7f0502c6;
        public static final int ja_permission_guide_agree = 0x7f0502d0;
        public static final int ja_permission_guide_exitGame = 0x7f0502d1;
        public static final int ja_permission_guide_msg_phone = 0x7f0502d2;
        public static final int ja_permission_guide_msg_sdcard = 0x7f0502d3;
        public static final int ja_permission_tip_msg = 0x7f0502d4;
        public static final int ja_permission_tip_ok = 0x7f0502d5;
        public static final int ja_permission_wait_msg = 0x7f0502d6;
        public static final int ja_permission_wait_no = 0x7f0502d7;
        public static final int ja_permission_wait_open = 0x7f0502d8;

        public static final int jp_btn_cancel = 0x7f0502d9;
        public static final int jp_btn_check_msg_result = 0x7f0502da;
        public static final int jp_btn_start = 0x7f0502db;

        public static final int jp_check_index = 0x7f0502dd;
        public static final int jp_check_result_title = 0x7f0502de;
        public static final int jp_check_result_title1 = 0x7f0502df;

        public static final int jp_desc_1 = 0x7f0502e2;

        public static final int jp_ed_text_error = 0x7f0502e4;
        public static final int jp_ed_text_hint = 0x7f0502e5;

        public static final int jp_game_28 = 0x7f0502ec;

        public static final int jp_look_result_title = 0x7f0502f2;
        public static final int jp_mail = 0x7f0502f3;

        public static final int jp_network_failed = 0x7f0502f5;
        public static final int jp_network_ok = 0x7f0502f6;
        public static final int jp_network_title = 0x7f0502f7;
        public static final int jp_no_network_msg = 0x7f0502f8;
        public static final int jp_permission_guide_agree = 0x7f050300;
        public static final int jp_permission_guide_exitGame = 0x7f050301;
        public static final int jp_permission_guide_msg_phone = 0x7f050302;

        public static final int jp_permission_guide_msg_sdcard = 0x7f050303;
        public static final int jp_permission_tip_msg = 0x7f050304;
        public static final int jp_permission_tip_ok = 0x7f050305;
        public static final int jp_permission_wait_msg = 0x7f050306;
        public static final int jp_permission_wait_no = 0x7f050307;
        public static final int jp_permission_wait_open = 0x7f050308;
        public static final int jp_txt_result_b = 0x7f050315;
        public static final int jp_txt_result_e = 0x7f050316;
        public static final int jp_txt_result_p = 0x7f050317;

        public static final int jp_update_desc = 0x7f050320;
        public static final int jp_update_error = 0x7f050321;
        public static final int jp_update_failed = 0x7f050322;
        public static final int jp_update_success = 0x7f050323;
        public static final int jp_yc_private_policy_agree = 0x7f050324;
        public static final int jp_yc_private_policy_cancel = 0x7f050325;
        public static final int jp_yc_private_policy_content = 0x7f050326;
        public static final int jp_yc_private_policy_decline = 0x7f050327;
        public static final int jp_yc_private_policy_sure = 0x7f050328;
        public static final int jp_yc_private_policy_twice_sure_content = 0x7f050329;
        public static final int jp_yc_private_policy_twice_sure_title = 0x7f05032a;
        public static final int jp_yc_update_autoupdate_failed = 0x7f05032b;
        public static final int jp_yc_update_button1 = 0x7f05032c;
        public static final int jp_yc_update_button2 = 0x7f05032d;
        public static final int jp_yc_update_connected_timeout = 0x7f05032e;
        public static final int jp_yc_update_desc = 0x7f05032f;
        public static final int jp_yc_update_download_url_error = 0x7f050330;
        public static final int jp_yc_update_error_button1 = 0x7f050331;
        public static final int jp_yc_update_error_button2 = 0x7f050332;
        public static final int jp_yc_update_error_desc = 0x7f050333;
        public static final int jp_yc_update_opentype = 0x7f050334;
        public static final int jp_yc_update_title = 0x7f050335;
        public static final int jp_yc_update_working = 0x7f050336;
        public static final int ko_permission_guide_agree = 0x7f05033e;
        public static final int ko_permission_guide_exitGame = 0x7f05033f;
        public static final int ko_permission_guide_msg_phone = 0x7f050340;
        public static final int ko_permission_guide_msg_sdcard = 0x7f050341;
        public static final int ko_permission_tip_msg = 0x7f050342;
        public static final int ko_permission_tip_ok = 0x7f050343;
        public static final int ko_permission_wait_msg = 0x7f050344;
        public static final int ko_permission_wait_no = 0x7f050345;
        public static final int ko_permission_wait_open = 0x7f050346;
        public static final int kr_btn_cancel = 0x7f050347;
        public static final int kr_btn_check_msg_result = 0x7f050348;
        public static final int kr_btn_start = 0x7f050349;

        public static final int kr_check_index = 0x7f05034b;
        public static final int kr_check_result_title = 0x7f05034c;
        public static final int kr_check_result_title1 = 0x7f05034d;

        public static final int kr_desc_1 = 0x7f050350;

        public static final int kr_ed_text_error = 0x7f050352;
        public static final int kr_ed_text_hint = 0x7f050353;

        public static final int kr_look_result_title = 0x7f050363;
        public static final int kr_mail = 0x7f050364;

        public static final int kr_network_failed = 0x7f050366;
        public static final int kr_network_ok = 0x7f050367;
        public static final int kr_network_title = 0x7f050368;
        public static final int kr_no_network_msg = 0x7f050369;
        public static final int kr_permission_guide_agree = 0x7f050371;
        public static final int kr_permission_guide_exitGame = 0x7f050372;
        public static final int kr_permission_guide_msg_phone = 0x7f050373;
        public static final int kr_permission_guide_msg_sdcard = 0x7f050374;
        public static final int kr_permission_tip_msg = 0x7f050375;

        public static final int kr_permission_tip_ok = 0x7f050376;
        public static final int kr_permission_wait_msg = 0x7f050377;
        public static final int kr_permission_wait_no = 0x7f050378;
        public static final int kr_permission_wait_open = 0x7f050379;
        public static final int kr_txt_result_b = 0x7f050386;
        public static final int kr_txt_result_e = 0x7f050387;
        public static final int kr_txt_result_p = 0x7f050388;

        public static final int kr_update_desc = 0x7f050391;
        public static final int kr_update_error = 0x7f050392;
        public static final int kr_update_failed = 0x7f050393;
        public static final int kr_update_success = 0x7f050394;
        public static final int kr_yc_private_policy_agree = 0x7f050395;
        public static final int kr_yc_private_policy_cancel = 0x7f050396;
        public static final int kr_yc_private_policy_content = 0x7f050397;
        public static final int kr_yc_private_policy_decline = 0x7f050398;
        public static final int kr_yc_private_policy_sure = 0x7f050399;
        public static final int kr_yc_private_policy_twice_sure_content = 0x7f05039a;

        public static final int kr_yc_private_policy_twice_sure_title = 0x7f05039b;
        public static final int kr_yc_update_autoupdate_failed = 0x7f05039c;
        public static final int kr_yc_update_button1 = 0x7f05039d;
        public static final int kr_yc_update_button2 = 0x7f05039e;
        public static final int kr_yc_update_connected_timeout = 0x7f05039f;
        public static final int kr_yc_update_desc = 0x7f0503a0;
        public static final int kr_yc_update_download_url_error = 0x7f0503a1;
        public static final int kr_yc_update_error_button1 = 0x7f0503a2;
        public static final int kr_yc_update_error_button2 = 0x7f0503a3;
        public static final int kr_yc_update_error_desc = 0x7f0503a4;
        public static final int kr_yc_update_opentype = 0x7f0503a5;
        public static final int kr_yc_update_title = 0x7f0503a6;
        public static final int kr_yc_update_working = 0x7f0503a7;
        public static final int mo_permission_guide_agree = 0x7f0503b4;
        public static final int mo_permission_guide_exitGame = 0x7f0503b5;
        public static final int mo_permission_guide_msg_phone = 0x7f0503b6;
        public static final int mo_permission_guide_msg_sdcard = 0x7f0503b7;
        public static final int mo_permission_tip_msg = 0x7f0503b8;
        public static final int mo_permission_tip_ok = 0x7f0503b9;
        public static final int mo_permission_wait_msg = 0x7f0503ba;

        public static final int mo_permission_wait_no = 0x7f0503bb;
        public static final int mo_permission_wait_open = 0x7f0503bc;
        public static final int mo_yc_update_autoupdate_failed = 0x7f0503bd;
        public static final int mo_yc_update_button1 = 0x7f0503be;
        public static final int mo_yc_update_button2 = 0x7f0503bf;
        public static final int mo_yc_update_connected_timeout = 0x7f0503c0;
        public static final int mo_yc_update_desc = 0x7f0503c1;
        public static final int mo_yc_update_download_url_error = 0x7f0503c2;
        public static final int mo_yc_update_error_button1 = 0x7f0503c3;
        public static final int mo_yc_update_error_button2 = 0x7f0503c4;
        public static final int mo_yc_update_error_desc = 0x7f0503c5;
        public static final int mo_yc_update_opentype = 0x7f0503c6;
        public static final int mo_yc_update_title = 0x7f0503c7;
        public static final int mo_yc_update_working = 0x7f0503c8;
        public static final int th_permission_guide_agree = 0x7f050418;
        public static final int th_permission_guide_exitGame = 0x7f050419;
        public static final int th_permission_guide_msg_phone = 0x7f05041a;
        public static final int th_permission_guide_msg_sdcard = 0x7f05041b;
        public static final int th_permission_tip_msg = 0x7f05041c;
        public static final int th_permission_tip_ok = 0x7f05041d;
        public static final int th_permission_wait_msg = 0x7f05041e;
        public static final int th_permission_wait_no = 0x7f05041f;
        public static final int th_permission_wait_open = 0x7f050420;
        public static final int th_yc_update_autoupdate_failed = 0x7f050435;
        public static final int th_yc_update_button1 = 0x7f050436;
        public static final int th_yc_update_button2 = 0x7f050437;
        public static final int th_yc_update_connected_timeout = 0x7f050438;
        public static final int th_yc_update_desc = 0x7f050439;
        public static final int th_yc_update_download_url_error = 0x7f05043a;
        public static final int th_yc_update_error_button1 = 0x7f05043b;
        public static final int th_yc_update_error_button2 = 0x7f05043c;
        public static final int th_yc_update_error_desc = 0x7f05043d;
        public static final int th_yc_update_opentype = 0x7f05043e;
        public static final int th_yc_update_title = 0x7f05043f;
        public static final int th_yc_update_working = 0x7f050440;
        public static final int tw_btn_cancel = 0x7f05045a;
        public static final int tw_btn_check_msg_result = 0x7f05045b;
        public static final int tw_btn_start = 0x7f05045c;

        public static final int tw_check_index = 0x7f05045e;
        public static final int tw_check_result_title = 0x7f05045f;
        public static final int tw_check_result_title1 = 0x7f050460;

        public static final int tw_desc_1 = 0x7f050463;

        public static final int tw_ed_text_error = 0x7f050465;
        public static final int tw_ed_text_hint = 0x7f050466;

        public static final int tw_look_result_title = 0x7f050476;
        public static final int tw_mail = 0x7f050477;

        public static final int tw_network_failed = 0x7f050479;
        public static final int tw_network_ok = 0x7f05047a;
        public static final int tw_network_title = 0x7f05047b;
        public static final int tw_no_network_msg = 0x7f05047c;
        public static final int tw_permission_guide_agree = 0x7f050484;
        public static final int tw_permission_guide_exitGame = 0x7f050485;
        public static final int tw_permission_guide_msg_phone = 0x7f050486;
        public static final int tw_permission_guide_msg_sdcard = 0x7f050487;
        public static final int tw_permission_tip_msg = 0x7f050488;
        public static final int tw_permission_tip_ok = 0x7f050489;
        public static final int tw_permission_wait_msg = 0x7f05048a;
        public static final int tw_permission_wait_no = 0x7f05048b;
        public static final int tw_permission_wait_open = 0x7f05048c;
        public static final int tw_txt_result_b = 0x7f050499;
        public static final int tw_txt_result_e = 0x7f05049a;
        public static final int tw_txt_result_p = 0x7f05049b;
        public static final int tw_update_desc = 0x7f0504a4;

        public static final int tw_update_error = 0x7f0504a5;
        public static final int tw_update_failed = 0x7f0504a6;
        public static final int tw_update_success = 0x7f0504a7;
        public static final int tw_yc_private_policy_agree = 0x7f0504a8;
        public static final int tw_yc_private_policy_cancel = 0x7f0504a9;
        public static final int tw_yc_private_policy_content = 0x7f0504aa;
        public static final int tw_yc_private_policy_decline = 0x7f0504ab;
        public static final int tw_yc_private_policy_sure = 0x7f0504ac;
        public static final int tw_yc_private_policy_twice_sure_content = 0x7f0504ad;
        public static final int tw_yc_private_policy_twice_sure_title = 0x7f0504ae;
        public static final int tw_yc_update_autoupdate_failed = 0x7f0504af;
        public static final int tw_yc_update_button1 = 0x7f0504b0;
        public static final int tw_yc_update_button2 = 0x7f0504b1;
        public static final int tw_yc_update_connected_timeout = 0x7f0504b2;

        public static final int tw_yc_update_desc = 0x7f0504b3;
        public static final int tw_yc_update_download_url_error = 0x7f0504b4;
        public static final int tw_yc_update_error_button1 = 0x7f0504b5;
        public static final int tw_yc_update_error_button2 = 0x7f0504b6;
        public static final int tw_yc_update_error_desc = 0x7f0504b7;
        public static final int tw_yc_update_opentype = 0x7f0504b8;
        public static final int tw_yc_update_title = 0x7f0504b9;
        public static final int tw_yc_update_working = 0x7f0504ba;
        public static final int us_btn_cancel = 0x7f0504c4;
        public static final int us_btn_check_msg_result = 0x7f0504c5;
        public static final int us_btn_start = 0x7f0504c6;

        public static final int us_check_index = 0x7f0504c8;
        public static final int us_check_result_title = 0x7f0504c9;
        public static final int us_check_result_title1 = 0x7f0504ca;

        public static final int us_desc_1 = 0x7f0504cd;

        public static final int us_ed_text_error = 0x7f0504cf;
        public static final int us_ed_text_hint = 0x7f0504d0;

        public static final int us_look_result_title = 0x7f0504e0;
        public static final int us_mail = 0x7f0504e1;

        public static final int us_network_failed = 0x7f0504e3;
        public static final int us_network_ok = 0x7f0504e4;
        public static final int us_network_title = 0x7f0504e5;
        public static final int us_no_network_msg = 0x7f0504e6;
        public static final int us_permission_guide_agree = 0x7f0504ee;
        public static final int us_permission_guide_exitGame = 0x7f0504ef;
        public static final int us_permission_guide_msg_phone = 0x7f0504f0;
        public static final int us_permission_guide_msg_sdcard = 0x7f0504f1;
        public static final int us_permission_tip_msg = 0x7f0504f2;
        public static final int us_permission_tip_ok = 0x7f0504f3;

        public static final int us_permission_wait_msg = 0x7f0504f4;
        public static final int us_permission_wait_no = 0x7f0504f5;
        public static final int us_permission_wait_open = 0x7f0504f6;
        public static final int us_txt_result_b = 0x7f050503;
        public static final int us_txt_result_e = 0x7f050504;
        public static final int us_txt_result_p = 0x7f050505;

        public static final int us_update_desc = 0x7f050510;
        public static final int us_update_error = 0x7f050511;
        public static final int us_update_failed = 0x7f050512;
        public static final int us_update_success = 0x7f050513;

        public static final int us_yc_private_policy_agree = 0x7f050516;
        public static final int us_yc_private_policy_cancel = 0x7f050517;
        public static final int us_yc_private_policy_content = 0x7f050518;
        public static final int us_yc_private_policy_decline = 0x7f050519;
        public static final int us_yc_private_policy_sure = 0x7f05051a;
        public static final int us_yc_private_policy_twice_sure_content = 0x7f05051b;
        public static final int us_yc_private_policy_twice_sure_title = 0x7f05051c;
        public static final int us_yc_update_autoupdate_failed = 0x7f05051d;
        public static final int us_yc_update_button1 = 0x7f05051e;
        public static final int us_yc_update_button2 = 0x7f05051f;
        public static final int us_yc_update_connected_timeout = 0x7f050520;
        public static final int us_yc_update_desc = 0x7f050521;
        public static final int us_yc_update_download_url_error = 0x7f050522;
        public static final int us_yc_update_error_button1 = 0x7f050523;

        public static final int us_yc_update_error_button2 = 0x7f050524;
        public static final int us_yc_update_error_desc = 0x7f050525;
        public static final int us_yc_update_opentype = 0x7f050526;
        public static final int us_yc_update_title = 0x7f050527;
        public static final int us_yc_update_working = 0x7f050528;

        public static final int vi_permission_guide_agree = 0x7f05052b;
        public static final int vi_permission_guide_exitGame = 0x7f05052c;
        public static final int vi_permission_guide_msg_phone = 0x7f05052d;
        public static final int vi_permission_guide_msg_sdcard = 0x7f05052e;
        public static final int vi_permission_tip_msg = 0x7f05052f;
        public static final int vi_permission_tip_ok = 0x7f050530;
        public static final int vi_permission_wait_msg = 0x7f050531;
        public static final int vi_permission_wait_no = 0x7f050532;

        public static final int vi_permission_wait_open = 0x7f050533;
        public static final int vn_yc_update_autoupdate_failed = 0x7f05055a;
        public static final int vn_yc_update_button1 = 0x7f05055b;
        public static final int vn_yc_update_button2 = 0x7f05055c;
        public static final int vn_yc_update_connected_timeout = 0x7f05055d;
        public static final int vn_yc_update_desc = 0x7f05055e;
        public static final int vn_yc_update_download_url_error = 0x7f05055f;
        public static final int vn_yc_update_error_button1 = 0x7f050560;
        public static final int vn_yc_update_error_button2 = 0x7f050561;
        public static final int vn_yc_update_error_desc = 0x7f050562;
        public static final int vn_yc_update_opentype = 0x7f050563;
        public static final int vn_yc_update_title = 0x7f050564;
        public static final int vn_yc_update_working = 0x7f050565;

        private string() {}
    }

    public static final class xml {
        public static final int update_provider_paths = 0x7f120005;

        private xml() {}
    }
}
