package com.jalvivel.sdkrule;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ft_sdk_login_dialog_account_unequal_password_cn = 0x7f0501c7;
        public static final int ft_sdk_login_dialog_account_unequal_password_de = 0x7f0501c8;
        public static final int ft_sdk_login_dialog_account_unequal_password_en = 0x7f0501c9;
        public static final int ft_sdk_login_dialog_account_unequal_password_fr = 0x7f0501ca;
        public static final int ft_sdk_login_dialog_account_unequal_password_kr = 0x7f0501cb;
        public static final int ft_sdk_login_dialog_account_unequal_password_tw = 0x7f0501cc;

        public static final int ft_sdk_login_dialog_confirm_password_unequal_cn = 0x7f0501ce;
        public static final int ft_sdk_login_dialog_confirm_password_unequal_de = 0x7f0501cf;
        public static final int ft_sdk_login_dialog_confirm_password_unequal_en = 0x7f0501d0;
        public static final int ft_sdk_login_dialog_confirm_password_unequal_fr = 0x7f0501d1;
        public static final int ft_sdk_login_dialog_confirm_password_unequal_kr = 0x7f0501d2;
        public static final int ft_sdk_login_dialog_confirm_password_unequal_tw = 0x7f0501d3;


        public static final int ft_sdk_login_dialog_invalid_old_password_cn = 0x7f0501d5;
        public static final int ft_sdk_login_dialog_invalid_old_password_de = 0x7f0501d6;
        public static final int ft_sdk_login_dialog_invalid_old_password_en = 0x7f0501d7;
        public static final int ft_sdk_login_dialog_invalid_old_password_fr = 0x7f0501d8;
        public static final int ft_sdk_login_dialog_invalid_old_password_kr = 0x7f0501d9;
        public static final int ft_sdk_login_dialog_invalid_old_password_tw = 0x7f0501da;


        public static final int ft_sdk_login_dialog_new_password_unequal_cn = 0x7f0501dc;
        public static final int ft_sdk_login_dialog_new_password_unequal_de = 0x7f0501dd;
        public static final int ft_sdk_login_dialog_new_password_unequal_en = 0x7f0501de;
        public static final int ft_sdk_login_dialog_new_password_unequal_fr = 0x7f0501df;
        public static final int ft_sdk_login_dialog_new_password_unequal_kr = 0x7f0501e0;
        public static final int ft_sdk_login_dialog_new_password_unequal_tw = 0x7f0501e1;


        public static final int ft_sdk_new_confirm_text_cn = 0x7f0501e3;
        public static final int ft_sdk_new_confirm_text_de = 0x7f0501e4;
        public static final int ft_sdk_new_confirm_text_en = 0x7f0501e5;
        public static final int ft_sdk_new_confirm_text_fr = 0x7f0501e6;
        public static final int ft_sdk_new_confirm_text_kr = 0x7f0501e7;
        public static final int ft_sdk_new_confirm_text_tw = 0x7f0501e8;


        public static final int ft_sdk_new_text_cn = 0x7f0501ea;
        public static final int ft_sdk_new_text_de = 0x7f0501eb;
        public static final int ft_sdk_new_text_en = 0x7f0501ec;
        public static final int ft_sdk_new_text_fr = 0x7f0501ed;
        public static final int ft_sdk_new_text_kr = 0x7f0501ee;
        public static final int ft_sdk_new_text_tw = 0x7f0501ef;

        public static final int ft_sdk_rule_account_and_password_cn = 0x7f0501f1;
        public static final int ft_sdk_rule_account_and_password_de = 0x7f0501f2;
        public static final int ft_sdk_rule_account_and_password_en = 0x7f0501f3;
        public static final int ft_sdk_rule_account_and_password_fr = 0x7f0501f4;
        public static final int ft_sdk_rule_account_and_password_kr = 0x7f0501f5;

        public static final int ft_sdk_rule_dialog_wish_account_login_cn = 0x7f0501f7;
        public static final int ft_sdk_rule_dialog_wish_account_login_de = 0x7f0501f8;
        public static final int ft_sdk_rule_dialog_wish_account_login_en = 0x7f0501f9;
        public static final int ft_sdk_rule_dialog_wish_account_login_fr = 0x7f0501fa;
        public static final int ft_sdk_rule_dialog_wish_account_login_jp = 0x7f0501fb;
        public static final int ft_sdk_rule_dialog_wish_account_login_kr = 0x7f0501fc;


        public static final int ft_sdk_rule_login_dialog_account_unequal_password_cn = 0x7f0501fe;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_de = 0x7f0501ff;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_en = 0x7f050200;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_fr = 0x7f050201;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_kr = 0x7f050202;

        public static final int ft_sdk_rule_login_dialog_account_unequal_password_relogin_cn = 0x7f050203;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_relogin_de = 0x7f050204;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_relogin_en = 0x7f050205;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_relogin_fr = 0x7f050206;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_relogin_jp = 0x7f050207;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_relogin_kr = 0x7f050208;

        public static final int ft_sdk_rule_login_dialog_account_unequal_password_tw = 0x7f050209;



        public static final int ft_sdk_rule_login_dialog_check_code_expired_cn = 0x7f05020a;
        public static final int ft_sdk_rule_login_dialog_check_code_expired_de = 0x7f05020b;
        public static final int ft_sdk_rule_login_dialog_check_code_expired_en = 0x7f05020c;
        public static final int ft_sdk_rule_login_dialog_check_code_expired_fr = 0x7f05020d;
        public static final int ft_sdk_rule_login_dialog_check_code_expired_jp = 0x7f05020e;
        public static final int ft_sdk_rule_login_dialog_check_code_expired_kr = 0x7f05020f;


        public static final int ft_sdk_rule_login_dialog_confirm_cn = 0x7f050210;
        public static final int ft_sdk_rule_login_dialog_confirm_de = 0x7f050211;
        public static final int ft_sdk_rule_login_dialog_confirm_en = 0x7f050212;
        public static final int ft_sdk_rule_login_dialog_confirm_fr = 0x7f050213;
        public static final int ft_sdk_rule_login_dialog_confirm_jp = 0x7f050214;
        public static final int ft_sdk_rule_login_dialog_confirm_kr = 0x7f050215;

        public static final int ft_sdk_rule_login_dialog_confirm_password_unequal_cn = 0x7f050217;
        public static final int ft_sdk_rule_login_dialog_confirm_password_unequal_de = 0x7f050218;
        public static final int ft_sdk_rule_login_dialog_confirm_password_unequal_en = 0x7f050219;
        public static final int ft_sdk_rule_login_dialog_confirm_password_unequal_fr = 0x7f05021a;
        public static final int ft_sdk_rule_login_dialog_confirm_password_unequal_jp = 0x7f05021b;
        public static final int ft_sdk_rule_login_dialog_confirm_password_unequal_kr = 0x7f05021c;


        public static final int ft_sdk_rule_login_dialog_correct_check_code_cn = 0x7f05021e;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_de = 0x7f05021f;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_en = 0x7f050220;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_fr = 0x7f050221;

        public static final int ft_sdk_rule_login_dialog_correct_check_code_in_mail_cn = 0x7f050222;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_in_mail_de = 0x7f050223;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_in_mail_en = 0x7f050224;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_in_mail_fr = 0x7f050225;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_in_mail_jp = 0x7f050226;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_in_mail_kr = 0x7f050227;



        public static final int ft_sdk_rule_login_dialog_correct_check_code_jp = 0x7f050228;
        public static final int ft_sdk_rule_login_dialog_correct_check_code_kr = 0x7f050229;


        public static final int ft_sdk_rule_login_dialog_correct_mail_cn = 0x7f05022b;
        public static final int ft_sdk_rule_login_dialog_correct_mail_de = 0x7f05022c;
        public static final int ft_sdk_rule_login_dialog_correct_mail_en = 0x7f05022d;
        public static final int ft_sdk_rule_login_dialog_correct_mail_fr = 0x7f05022e;
        public static final int ft_sdk_rule_login_dialog_correct_mail_jp = 0x7f05022f;
        public static final int ft_sdk_rule_login_dialog_correct_mail_kr = 0x7f050230;


        public static final int ft_sdk_rule_login_dialog_correct_password_cn = 0x7f050232;
        public static final int ft_sdk_rule_login_dialog_correct_password_de = 0x7f050233;
        public static final int ft_sdk_rule_login_dialog_correct_password_en = 0x7f050234;
        public static final int ft_sdk_rule_login_dialog_correct_password_fr = 0x7f050235;
        public static final int ft_sdk_rule_login_dialog_correct_password_jp = 0x7f050236;
        public static final int ft_sdk_rule_login_dialog_correct_password_kr = 0x7f050237;


        public static final int ft_sdk_rule_login_dialog_correct_six_check_code_cn = 0x7f050239;
        public static final int ft_sdk_rule_login_dialog_correct_six_check_code_de = 0x7f05023a;
        public static final int ft_sdk_rule_login_dialog_correct_six_check_code_en = 0x7f05023b;
        public static final int ft_sdk_rule_login_dialog_correct_six_check_code_fr = 0x7f05023c;
        public static final int ft_sdk_rule_login_dialog_correct_six_check_code_jp = 0x7f05023d;
        public static final int ft_sdk_rule_login_dialog_correct_six_check_code_kr = 0x7f05023e;



        public static final int ft_sdk_rule_login_dialog_get_check_code_cn = 0x7f05023f;
        public static final int ft_sdk_rule_login_dialog_get_check_code_de = 0x7f050240;
        public static final int ft_sdk_rule_login_dialog_get_check_code_en = 0x7f050241;
        public static final int ft_sdk_rule_login_dialog_get_check_code_fr = 0x7f050242;
        public static final int ft_sdk_rule_login_dialog_get_check_code_jp = 0x7f050243;
        public static final int ft_sdk_rule_login_dialog_get_check_code_kr = 0x7f050244;



        public static final int ft_sdk_rule_login_dialog_invalid_account_cn = 0x7f050246;
        public static final int ft_sdk_rule_login_dialog_invalid_account_de = 0x7f050247;
        public static final int ft_sdk_rule_login_dialog_invalid_account_en = 0x7f050248;
        public static final int ft_sdk_rule_login_dialog_invalid_account_fr = 0x7f050249;
        public static final int ft_sdk_rule_login_dialog_invalid_account_kr = 0x7f05024a;


        public static final int ft_sdk_rule_login_dialog_invalid_account_length_cn = 0x7f05024c;
        public static final int ft_sdk_rule_login_dialog_invalid_account_length_de = 0x7f05024d;
        public static final int ft_sdk_rule_login_dialog_invalid_account_length_en = 0x7f05024e;
        public static final int ft_sdk_rule_login_dialog_invalid_account_length_fr = 0x7f05024f;
        public static final int ft_sdk_rule_login_dialog_invalid_account_length_kr = 0x7f050250;
        public static final int ft_sdk_rule_login_dialog_invalid_account_length_tw = 0x7f050251;

        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter_cn = 0x7f050253;
        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter_de = 0x7f050254;
        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter_en = 0x7f050255;
        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter_fr = 0x7f050256;
        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter_kr = 0x7f050257;
        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter_tw = 0x7f050258;

        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter_cn = 0x7f05025a;
        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter_de = 0x7f05025b;
        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter_en = 0x7f05025c;
        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter_fr = 0x7f05025d;
        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter_kr = 0x7f05025e;
        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter_tw = 0x7f05025f;

        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol_cn = 0x7f050261;
        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol_de = 0x7f050262;
        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol_en = 0x7f050263;
        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol_fr = 0x7f050264;
        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol_kr = 0x7f050265;
        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol_tw = 0x7f050266;


        public static final int ft_sdk_rule_login_dialog_invalid_account_tw = 0x7f050267;


        public static final int ft_sdk_rule_login_dialog_invalid_check_code_cn = 0x7f050268;
        public static final int ft_sdk_rule_login_dialog_invalid_check_code_de = 0x7f050269;
        public static final int ft_sdk_rule_login_dialog_invalid_check_code_en = 0x7f05026a;
        public static final int ft_sdk_rule_login_dialog_invalid_check_code_fr = 0x7f05026b;
        public static final int ft_sdk_rule_login_dialog_invalid_check_code_jp = 0x7f05026c;
        public static final int ft_sdk_rule_login_dialog_invalid_check_code_kr = 0x7f05026d;


        public static final int ft_sdk_rule_login_dialog_invalid_confirm_password_cn = 0x7f05026f;
        public static final int ft_sdk_rule_login_dialog_invalid_confirm_password_de = 0x7f050270;
        public static final int ft_sdk_rule_login_dialog_invalid_confirm_password_en = 0x7f050271;
        public static final int ft_sdk_rule_login_dialog_invalid_confirm_password_fr = 0x7f050272;
        public static final int ft_sdk_rule_login_dialog_invalid_confirm_password_jp = 0x7f050273;
        public static final int ft_sdk_rule_login_dialog_invalid_confirm_password_kr = 0x7f050274;

        public static final int ft_sdk_rule_login_dialog_invalid_mail_cn = 0x7f050275;
        public static final int ft_sdk_rule_login_dialog_invalid_mail_de = 0x7f050276;
        public static final int ft_sdk_rule_login_dialog_invalid_mail_en = 0x7f050277;
        public static final int ft_sdk_rule_login_dialog_invalid_mail_fr = 0x7f050278;
        public static final int ft_sdk_rule_login_dialog_invalid_mail_jp = 0x7f050279;
        public static final int ft_sdk_rule_login_dialog_invalid_mail_kr = 0x7f05027a;


        public static final int ft_sdk_rule_login_dialog_invalid_password = 0x7f05027b;
        public static final int ft_sdk_rule_login_dialog_invalid_password_cn = 0x7f05027c;
        public static final int ft_sdk_rule_login_dialog_invalid_password_de = 0x7f05027d;
        public static final int ft_sdk_rule_login_dialog_invalid_password_en = 0x7f05027e;
        public static final int ft_sdk_rule_login_dialog_invalid_password_fr = 0x7f05027f;
        public static final int ft_sdk_rule_login_dialog_invalid_password_jp = 0x7f050280;
        public static final int ft_sdk_rule_login_dialog_invalid_password_kr = 0x7f050281;


        public static final int ft_sdk_rule_login_dialog_invalid_password_length_cn = 0x7f050283;
        public static final int ft_sdk_rule_login_dialog_invalid_password_length_de = 0x7f050284;
        public static final int ft_sdk_rule_login_dialog_invalid_password_length_en = 0x7f050285;
        public static final int ft_sdk_rule_login_dialog_invalid_password_length_fr = 0x7f050286;
        public static final int ft_sdk_rule_login_dialog_invalid_password_length_jp = 0x7f050287;
        public static final int ft_sdk_rule_login_dialog_invalid_password_length_kr = 0x7f050288;
        public static final int ft_sdk_rule_login_dialog_invalid_password_length_tw = 0x7f050289;

        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_cn = 0x7f05028b;
        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_de = 0x7f05028c;
        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_en = 0x7f05028d;
        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_fr = 0x7f05028e;
        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_jp = 0x7f05028f;
        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_kr = 0x7f050290;
        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_tw = 0x7f050291;


        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_cn = 0x7f050293;
        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_de = 0x7f050294;
        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_en = 0x7f050295;
        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_fr = 0x7f050296;
        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_jp = 0x7f050297;
        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_kr = 0x7f050298;
        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_tw = 0x7f050299;

        public static final int ft_sdk_rule_login_dialog_invalid_password_tw = 0x7f05029a;


        public static final int ft_sdk_rule_login_dialog_login_cn = 0x7f05029c;
        public static final int ft_sdk_rule_login_dialog_login_de = 0x7f05029d;
        public static final int ft_sdk_rule_login_dialog_login_en = 0x7f05029e;
        public static final int ft_sdk_rule_login_dialog_login_fr = 0x7f05029f;
        public static final int ft_sdk_rule_login_dialog_login_jp = 0x7f0502a0;
        public static final int ft_sdk_rule_login_dialog_login_kr = 0x7f0502a1;


        public static final int ft_sdk_rule_login_dialog_mail_cn = 0x7f0502a2;
        public static final int ft_sdk_rule_login_dialog_mail_de = 0x7f0502a3;
        public static final int ft_sdk_rule_login_dialog_mail_en = 0x7f0502a4;
        public static final int ft_sdk_rule_login_dialog_mail_fr = 0x7f0502a5;
        public static final int ft_sdk_rule_login_dialog_mail_jp = 0x7f0502a6;
        public static final int ft_sdk_rule_login_dialog_mail_kr = 0x7f0502a7;


        public static final int ft_sdk_rule_login_dialog_mail_run_out_cn = 0x7f0502a8;
        public static final int ft_sdk_rule_login_dialog_mail_run_out_de = 0x7f0502a9;
        public static final int ft_sdk_rule_login_dialog_mail_run_out_en = 0x7f0502aa;
        public static final int ft_sdk_rule_login_dialog_mail_run_out_fr = 0x7f0502ab;
        public static final int ft_sdk_rule_login_dialog_mail_run_out_jp = 0x7f0502ac;
        public static final int ft_sdk_rule_login_dialog_mail_run_out_kr = 0x7f0502ad;


        public static final int ft_sdk_rule_login_dialog_password_cn = 0x7f0502ae;
        public static final int ft_sdk_rule_login_dialog_password_de = 0x7f0502af;
        public static final int ft_sdk_rule_login_dialog_password_en = 0x7f0502b0;
        public static final int ft_sdk_rule_login_dialog_password_fr = 0x7f0502b1;
        public static final int ft_sdk_rule_login_dialog_password_jp = 0x7f0502b2;
        public static final int ft_sdk_rule_login_dialog_password_kr = 0x7f0502b3;



        public static final int ft_sdk_rule_login_dialog_send_mail_to_check_cn = 0x7f0502b5;
        public static final int ft_sdk_rule_login_dialog_send_mail_to_check_de = 0x7f0502b6;
        public static final int ft_sdk_rule_login_dialog_send_mail_to_check_en = 0x7f0502b7;
        public static final int ft_sdk_rule_login_dialog_send_mail_to_check_fr = 0x7f0502b8;
        public static final int ft_sdk_rule_login_dialog_send_mail_to_check_jp = 0x7f0502b9;
        public static final int ft_sdk_rule_login_dialog_send_mail_to_check_kr = 0x7f0502ba;




        public static final int ft_sdk_rule_login_dialog_verification_code_cn = 0x7f0502bb;
        public static final int ft_sdk_rule_login_dialog_verification_code_de = 0x7f0502bc;
        public static final int ft_sdk_rule_login_dialog_verification_code_en = 0x7f0502bd;
        public static final int ft_sdk_rule_login_dialog_verification_code_fr = 0x7f0502be;
        public static final int ft_sdk_rule_login_dialog_verification_code_jp = 0x7f0502bf;
        public static final int ft_sdk_rule_login_dialog_verification_code_kr = 0x7f0502c0;



        public static final int ft_sdk_rule_login_dialog_wait_mail_again_cn = 0x7f0502c1;
        public static final int ft_sdk_rule_login_dialog_wait_mail_again_de = 0x7f0502c2;
        public static final int ft_sdk_rule_login_dialog_wait_mail_again_en = 0x7f0502c3;
        public static final int ft_sdk_rule_login_dialog_wait_mail_again_fr = 0x7f0502c4;
        public static final int ft_sdk_rule_login_dialog_wait_mail_again_jp = 0x7f0502c5;
        public static final int ft_sdk_rule_login_dialog_wait_mail_again_kr = 0x7f0502c6;

        private string() {
        }
    }
}
