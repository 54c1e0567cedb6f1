package com.obbedex.sdk.webviewsdk;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        /** Warm prompt	温馨提示 */
        public static final int ft_component_webview_web_view_error_title_cn = 2131034515;

        /** Warm prompt	温馨提示 */
        public static final int ft_component_webview_web_view_error_title_en = 2131034516;

        /** You also have not open goods website, please open goods website address.	
         * 您还未打开商品网址，请打开商品网址。  */
        public static final int ft_component_webview_web_view_web_error_web_cannot_find_cn = 2131034520;

        /** You also have not open goods website, please open goods website address. */
        public static final int ft_component_webview_web_view_web_error_web_cannot_find_en = 2131034521;

        /** Site fault.	网页出错。  */
        public static final int ft_component_webview_web_view_web_error = 2131034519;

        /** Site not connect network.	当前网络无法连接到商品网址。  */
        public static final int ft_component_webview_web_view_net_error_cn = 2131034517;

        /** Site not connect network.	*/
        public static final int ft_component_webview_web_view_net_error_en = 2131034518;

        public static final int mLoadingTvStr_cn = 2131035050;

        public static final int mLoadingTvStr_en = 2131035051;

        /** Retry	重试  */
        public static final int ft_component_webview_ClickRetryStr_cn = 2131034509;

        /** Retry	*/
        public static final int ft_component_webview_ClickRetryStr_en = 2131034510;

        /** Wrong goods website address.	商品网址有误。  */
        public static final int ft_component_webview_web_view_wrong_url_cn = 2131034523;

        /** Wrong goods website address.  */
        public static final int ft_component_webview_web_view_wrong_url_en = 2131034524;

        /** Left here?	您要离开了吗？ */
        public static final int ft_component_webview_web_view_web_leave = 2131034522;

        public static final int ft_component_webview_dock_dialog_btn_ok_str_cn = 2131034513;

        public static final int ft_component_webview_dock_dialog_btn_ok_str_en = 2131034514;

        /** Cancel	取消	 */
        public static final int ft_component_webview_dock_dialog_btn_cancel_str_cn = 2131034511;

        /** Cancel */
        public static final int ft_component_webview_dock_dialog_btn_cancel_str_en = 2131034512;

        /** WebView	WebView */
        public static final int ft_component_webview_webview = 2131034525;
    }

    public static final class layout {
        private layout() {}

        /** 客服中心 */
        public static final int ft_component_webview_layout = 2130903089;
    }

    public static final class id {
        private id() {}

        /** 关闭按钮 */
        public static final int ft_component_webview_img_closebutton = 2130837789;
        
        /** title text_view */
        public static final int ft_component_title_text_view = 2130837787;

        /** Progress of the loading bar	加载进度条 */
        public static final int ft_component_progress_web_view = 2130837785;
        
        public static final int ft_component_title_bar_close_img = 2130837786;

        /** Customer Center	客服中心  */
        public static final int ft_component_webview_activity = 2130837788;

        /** ID of the layout	 */
        public static final int ft_cs_sdk_customerCenterLlId = 2130837790;

        /** ID of the manual close the layout */
        public static final int ft_cs_sdk_id_close_customer_center_image_view_icon = 2130837791;
    }

    public static final class drawable {
        private drawable() {}
        
        /** 客服中心返回imag */
        public static final int ft_component_webview_back = 2130772130;

        /** 关闭按钮 */
        public static final int ft_component_webview_web_view_close = 2130772132;

        /** 关闭按钮按下imag	 */
        public static final int ft_component_webview_web_view_close_press = 2130772133;

        /** 关闭按钮selector*/
        public static final int ft_component_webview_close_selector = 2130772131;
    }

    public static final class color {
        private color() {}

        /** 客服中心粉色 */
        public static final int ft_component_webview_title_color = 2131492956;
        
        /** title text color white */
        public static final int ft_component_webview_title_textcolor = 2131492957;
    }
}
