package com.example.qytx_lib;

public final class R {

	public static final class color {
		public static final int qytransparent_background = 2130968576;
		public static final int qyfont_black = 2130968577;
		public static final int qyfontgrey_black = 2130968578;
		public static final int qyfont_orange = 2130968579;
		public static final int qyfont_white = 2130968580;
		public static final int qyother = 2130968581;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131034112;
		public static final int activity_vertical_margin = 2131034113;
	}

	public static final class drawable {
		public static final int cy_alipay = 2130837504;
		public static final int cy_back = 2130837505;
		public static final int cy_checkbox = 2130837506;
		public static final int cy_close = 2130837507;
		public static final int cy_credit = 2130837508;
		public static final int cy_deposit = 2130837509;
		public static final int cy_float_logo = 2130837510;
		public static final int cy_floatleft = 2130837511;
		public static final int cy_floatleftr = 2130837512;
		public static final int cy_floatlogo = 2130837513;
		public static final int cy_floatright = 2130837514;
		public static final int cy_floatrightr = 2130837515;
		public static final int cy_fudian = 2130837516;
		public static final int cy_kefur = 2130837517;
		public static final int cy_kefut = 2130837518;
		public static final int cy_libaor = 2130837519;
		public static final int cy_libaot = 2130837520;
		public static final int cy_login_up = 2130837521;
		public static final int cy_loginimg = 2130837522;
		public static final int cy_logintip = 2130837523;
		public static final int cy_ptb = 2130837524;
		public static final int cy_pya = 2130837525;
		public static final int cy_pyb = 2130837526;
		public static final int cy_tuijian = 2130837527;
		public static final int cy_user = 2130837528;
		public static final int cy_wechat = 2130837529;
		public static final int cyblues_btn_style = 2130837530;
		public static final int cydialog = 2130837531;
		public static final int cyeditlogin = 2130837532;
		public static final int cyfloat_bg = 2130837533;
		public static final int cygraynessrect_gray = 2130837534;
		public static final int cygreenrect_codegray = 2130837535;
		public static final int cygreenrect_gray = 2130837536;
		public static final int cyloginb = 2130837537;
		public static final int cyorange_btn_style = 2130837538;
		public static final int cyorangerect_gray = 2130837539;
		public static final int cyrecharge_result_style = 2130837540;
		public static final int cywhite_bg_buttom_more_count = 2130837541;
		public static final int ic_launcher = 2130837542;
	}

	public static final class id {
		public static final int qyactivity = 2131230749;
		public static final int rewardgrid = 2131230748;
		public static final int cardgrid = 2131230750;
		public static final int tvqq = 2131230751;
		public static final int tviphone = 2131230752;
		public static final int linearl = 2131230753;
		public static final int TextView = 2131230754;
		public static final int pop = 2131230755;
		public static final int qy_edit_user = 2131230756;
		public static final int qy_userlist = 2131230757;
		public static final int qy_edit_pwd = 2131230759;
		public static final int user_pwd = 2131230758;
		public static final int qy_forgetpassword = 2131230760;
		public static final int qy_login = 2131230761;
		public static final int qy_phonerregister = 2131230762;
		public static final int qy_userregister = 2131230763;
		public static final int qycontent = 2131230764;
		public static final int login_text = 2131230765;
		public static final int button_cancel = 2131230766;
		public static final int btptb = 2131230767;
		public static final int tvamount = 2131230768;
		public static final int qy_ivback = 2131230769;
		public static final int qy_edit_phone = 2131230770;
		public static final int qy_edit_code = 2131230771;
		public static final int qy_btcode = 2131230772;
		public static final int termsofservice = 2131230773;
		public static final int qy_phoneregister = 2131230774;
		public static final int qy_phonemsg = 2131230775;
		public static final int poplist = 2131230776;
		public static final int result = 2131230777;
		public static final int resultbutton = 2131230778;
		public static final int web_backbtn = 2131230779;
		public static final int webview = 2131230780;
		public static final int result_updata = 2131230781;
		public static final int next_button_updata = 2131230782;
		public static final int button_updata = 2131230783;
		public static final int iphoneback = 2131230784;
		public static final int ivclose = 2131230785;
		public static final int userr_icon = 2131230786;
		public static final int qy_editrg_user = 2131230787;
		public static final int qy_edit_rgpwd = 2131230788;
		public static final int userr_pwd = 2131230789;
		public static final int qy_userregiseter_bt = 2131230790;
		public static final int qy_usermsg = 2131230791;
		public static final int qy_phonetv = 2131230792;
		public static final int qyetsum = 2131230745;
		public static final int qyflatpaymoney = 2131230744;
		public static final int usernametv = 2131230743;
		public static final int qy_backiv = 2131230742;
		public static final int dialog_exit = 2131230741;
		public static final int dialog_cancel = 2131230740;
		public static final int linear = 2131230739;
		public static final int payname = 2131230738;
		public static final int payimage = 2131230737;
		public static final int payli = 2131230736;
		public static final int float_view_icon_imageView = 2131230735;
		public static final int float_view = 2131230734;
		public static final int tv_fudian = 2131230733;
		public static final int tv_tuijian = 2131230732;
		public static final int tv_libao = 2131230731;
		public static final int tv_kefu = 2131230730;
		public static final int tv_account = 2131230729;
		public static final int ll_menu = 2131230728;
		public static final int payamount = 2131230727;
		public static final int user_icon = 2131230746;
		public static final int tvptamount = 2131230747;
	}

	public static final class layout {
		public static final int cy_amountitem = 2130903041;
		public static final int cy_float_view = 2130903042;
		public static final int cy_payitem = 2130903043;
		public static final int cyexitdialog = 2130903044;
		public static final int cyflatpay = 2130903045;
		public static final int cyflatpay_portrait = 2130903046;
		public static final int cyitemcountlist = 2130903047;
		public static final int cylogin_main = 2130903048;
		public static final int cyloginbase = 2130903049;
		public static final int cylogindialog = 2130903050;
		public static final int cypay = 2130903051;
		public static final int cypay_portrait = 2130903052;
		public static final int cyphoneregister = 2130903053;
		public static final int cypopwindow = 2130903054;
		public static final int cyrecharge_result = 2130903055;
		public static final int cyrechargewebview = 2130903056;
		public static final int cyupdatedialog = 2130903057;
		public static final int cyuserinfo = 2130903058;
		public static final int cyuserregiseter = 2130903059;
	}

	public static final class string {
		public static final int app_name = 2131099648;
		public static final int hello_world = 2131099649;
		public static final int action_settings = 2131099650;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131165184;
		public static final int AppTheme = 2131165185;
		public static final int qytx_Transparent = 2131165186;
		public static final int qytx_MyDialog = 2131165187;
		public static final int qytx_popwindow_anim_style = 2131165188;
		public static final int CustomDialog = 2131165189;
	}
}
