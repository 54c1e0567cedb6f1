package com.obbedex.common.webview;

public final class R {
	private R() {

	}

	public static final class color {
		public static final int process = 0x7f0c008c;
		public static final int toolbar_background = 0x7f0c009a;
		public static final int toolbar_text = 0x7f0c009b;

		private color() {

		}
	}

	public static final class dimen {
		public static final int fab_margin = 0x7f0d006f;
		public static final int toolbar_bottom_height = 0x7f0d00b5;

		private dimen() {

		}
	}

	public static final class drawable {
		public static final int toolbar_back_disenable = 0x7f0100fa;
		public static final int toolbar_back_enable = 0x7f0100fb;
		public static final int toolbar_back_selector = 0x7f0100fc;
		public static final int toolbar_forward_disenable = 0x7f0100fd;
		public static final int toolbar_forward_enable = 0x7f0100fe;
		public static final int toolbar_forward_selector = 0x7f0100ff;
		public static final int toolbar_quit = 0x7f010100;
		public static final int toolbar_quit_background_center = 0x7f010101;
		public static final int toolbar_quit_background_right = 0x7f010102;
		public static final int toolbar_reload = 0x7f010103;

		private drawable() {

		}
	}

	public static final class id {
		public static final int iv_toolbar_back = 0x7f02015b;
		public static final int iv_toolbar_forward = 0x7f02015c;
		public static final int iv_toolbar_reload = 0x7f02015d;
		public static final int layout_toolbar = 0x7f020165;
		public static final int layout_toolbar_quit_img = 0x7f020166;
		public static final int layout_toolbar_top = 0x7f020167;
		public static final int layout_webview = 0x7f020168;
		public static final int toolbar_bg_bmp = 0x7f02021e;
		public static final int tv_title_toolbar_top = 0x7f020226;
		public static final int v_process = 0x7f020260;

		private id() {

		}
	}

	public static final class layout {
		public static final int activity_ft_webview = 0x7f030020;

		private layout() {

		}
	}

	public static final class string {
		public static final int certificate_detail = 0x7f05004c;
		public static final int close = 0x7f05004d;
		public static final int ssl_error_SSL_DATE_INVALID = 0x7f0503e0;
		public static final int ssl_error_SSL_EXPIRED = 0x7f0503e1;
		public static final int ssl_error_SSL_IDMISMATCH = 0x7f0503e2;
		public static final int ssl_error_SSL_INVALID = 0x7f0503e3;
		public static final int ssl_error_SSL_NOTYETVALID = 0x7f0503e4;
		public static final int ssl_error_SSL_UNTRUSTED = 0x7f0503e5;
		public static final int ssl_error_SSL_unknown = 0x7f0503e6;
		public static final int ssl_error_continue = 0x7f0503e7;
		public static final int ssl_error_msg = 0x7f0503e8;
		public static final int ssl_error_return = 0x7f0503e9;
		public static final int ssl_error_scan = 0x7f0503ea;
		public static final int ssl_error_warning = 0x7f0503eb;

		private string() {

		}
	}

}
