package pl.talradex.mobile;

public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f050021;

    public static final int colorAccent=0x7f050032;

    public static final int colorPrimary=0x7f050033;

    public static final int colorPrimaryDark=0x7f050034;

    public static final int talradex_color=0x7f05007f;

    public static final int talradex_color_dark_btn=0x7f050080;

    public static final int talradex_color_dark_silver=0x7f050081;

    public static final int talradex_color_kreska=0x7f050082;

    public static final int talradex_color_light_silver=0x7f050083;

    public static final int talradex_color_top_background=0x7f050084;

    public static final int talradex_oferr_label=0x7f050085;

    public static final int talradex_text_color_silver=0x7f050086;

    public static final int placeholder_text=0x7f050272;

    public static final int purple_200=0x7f05027b;

    public static final int purple_500=0x7f05027c;

    public static final int purple_700=0x7f05027d;

    public static final int teal_200=0x7f05028a;

    public static final int teal_700=0x7f05028b;

    public static final int white=0x7f05028e;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f060051;

    public static final int activity_vertical_margin=0x7f060052;

    public static final int fab_margin=0x7f0600a4;

    public static final int nav_header_height=0x7f060269;

    public static final int nav_header_vertical_spacing=0x7f06026a;

    private dimen() {}
  }

  public static final class drawable {
    public static final int apla=0x7f070073;

    public static final int auth_edit_text_background=0x7f070074;

    public static final int button=0x7f07007f;

    public static final int button_gray=0x7f070080;

    public static final int button_gray_off=0x7f070081;

    public static final int button_off=0x7f070082;

    public static final int button_on=0x7f070083;

    public static final int button_white=0x7f070084;

    public static final int card_background=0x7f070085;

    public static final int checkbox=0x7f070086;

    public static final int checkbox_off=0x7f070087;

    public static final int checkbox_on=0x7f070088;

    public static final int contest_done=0x7f0700b3;

    public static final int edit_text_background=0x7f0700bd;

    public static final int email_icon=0x7f0700be;

    public static final int empty_cover=0x7f0700bf;

    public static final int ic_menu_4you=0x7f0700c7;

    public static final int ic_menu_4you_off=0x7f0700c8;

    public static final int ic_menu_4you_on=0x7f0700c9;

    public static final int ic_menu_back=0x7f0700ca;

    public static final int ic_menu_konkurs=0x7f0700cb;

    public static final int ic_menu_konkurs_off=0x7f0700cc;

    public static final int ic_menu_konkurs_on=0x7f0700cd;

    public static final int ic_menu_kontakt=0x7f0700ce;

    public static final int ic_menu_kontakt_off=0x7f0700cf;

    public static final int ic_menu_kontakt_on=0x7f0700d0;

    public static final int ic_menu_promo=0x7f0700d1;

    public static final int ic_menu_promo_off=0x7f0700d2;

    public static final int ic_menu_promo_on=0x7f0700d3;

    public static final int ic_menu_settings=0x7f0700d4;

    public static final int ic_menu_settings_off=0x7f0700d5;

    public static final int ic_menu_settings_on=0x7f0700d6;

    public static final int ic_menu_shops=0x7f0700d7;

    public static final int ic_menu_shops_off=0x7f0700d8;

    public static final int ic_menu_shops_on=0x7f0700d9;

    public static final int ic_menu_slideshow=0x7f0700da;

    public static final int ic_menu_user=0x7f0700db;

    public static final int ic_menu_user_off=0x7f0700dc;

    public static final int ic_menu_user_on=0x7f0700dd;

    public static final int konkurs_icon=0x7f0700e2;

    public static final int logged_only_background=0x7f0700e3;

    public static final int menu_item_background=0x7f0700f6;

    public static final int no_active_contest=0x7f070126;

    public static final int open_gazetka_btn=0x7f070133;

    public static final int phone_icon=0x7f070134;

    public static final int pin_talradex=0x7f070135;

    public static final int pin_kramp=0x7f070136;

    public static final int push_toolbar=0x7f070137;

    public static final int rounded_shape=0x7f070138;

    public static final int scan_qrcode=0x7f070139;

    public static final int side_nav_bar=0x7f07013a;

    public static final int sklep_obrazek=0x7f07013b;

    public static final int slider=0x7f07013c;

    public static final int stop_search=0x7f07013d;

    public static final int stop_search_2=0x7f07013e;

    public static final int tab_background=0x7f07013f;

    public static final int tab_background_active=0x7f070140;

    public static final int tab_background_back=0x7f070141;

    public static final int toolbar_logo=0x7f070143;

    private drawable() {}
  }

  public static final class id {
    public static final int activity_settings_login=0x7f080047;

    public static final int activity_settings_login_register_box=0x7f080048;

    public static final int activity_settings_logout=0x7f080049;

    public static final int activity_settings_register=0x7f08004a;

    public static final int activity_settings_register_phrase=0x7f08004b;

    public static final int agreement_box1=0x7f08004f;

    public static final int agreement_box2=0x7f080050;

    public static final int agreement_box3=0x7f080051;

    public static final int agreement_box4=0x7f080052;

    public static final int agreement_txt1=0x7f080053;

    public static final int agreement_txt2=0x7f080054;

    public static final int agreement_txt3=0x7f080055;

    public static final int agreement_txt4=0x7f080056;

    public static final int app_bar_main=0x7f080062;

    public static final int authAgreement1=0x7f080066;

    public static final int authAgreement2=0x7f080067;

    public static final int authAgreement3=0x7f080068;

    public static final int authAgreement4=0x7f080069;

    public static final int authEmail=0x7f08006a;

    public static final int authFirstName=0x7f08006b;

    public static final int authForgotPassword=0x7f08006c;

    public static final int authForgotTip=0x7f08006d;

    public static final int authLastName=0x7f08006e;

    public static final int authMainAction=0x7f08006f;

    public static final int authPassword=0x7f080070;

    public static final int authPhone=0x7f080071;

    public static final int authRegister=0x7f080072;

    public static final int authShop=0x7f080073;

    public static final int authTitle=0x7f080074;

    public static final int auth_layout=0x7f080075;

    public static final int completed_ebook=0x7f0800af;

    public static final int contestTitle=0x7f0800b7;

    public static final int contest_login=0x7f0800b8;

    public static final int contest_login_button=0x7f0800b9;

    public static final int contest_login_title=0x7f0800ba;

    public static final int contest_question=0x7f0800bb;

    public static final int contest_question_ans_a=0x7f0800bc;

    public static final int contest_question_ans_b=0x7f0800bd;

    public static final int contest_question_ans_c=0x7f0800be;

    public static final int contest_question_ans_d=0x7f0800bf;

    public static final int contest_question_ans_e=0x7f0800c0;

    public static final int contest_question_next=0x7f0800c1;

    public static final int contest_question_prev=0x7f0800c2;

    public static final int contest_question_question=0x7f0800c3;

    public static final int contest_scan_qr_code=0x7f0800c4;

    public static final int contest_scan_qr_code_button=0x7f0800c5;

    public static final int contest_start=0x7f0800c6;

    public static final int contest_start_button=0x7f0800c7;

    public static final int contest_start_title=0x7f0800c8;

    public static final int contest_summary=0x7f0800c9;

    public static final int contest_summary_position=0x7f0800ca;

    public static final int contest_summary_position_text=0x7f0800cb;

    public static final int contest_summary_result=0x7f0800cc;

    public static final int contest_summary_result_text=0x7f0800cd;

    public static final int contest_summary_subtitle=0x7f0800ce;

    public static final int contest_summary_time=0x7f0800cf;

    public static final int contest_summary_time_text=0x7f0800d0;

    public static final int contest_summary_title=0x7f0800d1;

    public static final int day1=0x7f0800de;

    public static final int day2=0x7f0800df;

    public static final int day3=0x7f0800e0;

    public static final int day4=0x7f0800e1;

    public static final int day5=0x7f0800e2;

    public static final int day6=0x7f0800e3;

    public static final int day7=0x7f0800e4;

    public static final int doc_cover=0x7f0800f9;

    public static final int doc_dates=0x7f0800fa;

    public static final int doc_label=0x7f0800fb;

    public static final int doc_login=0x7f0800fc;

    public static final int drawer_layout=0x7f080105;

    public static final int ebookSend=0x7f08010b;

    public static final int ebook_start=0x7f08010c;

    public static final int email=0x7f08010f;

    public static final int filterText=0x7f08011e;

    public static final int firstName=0x7f08011f;

    public static final int gazetkiPager=0x7f08012c;

    public static final int gazetkiTabs=0x7f08012d;

    public static final int talradex_email=0x7f080133;

    public static final int talradex_phone=0x7f080134;

    public static final int groupName=0x7f080135;

    public static final int header=0x7f08013a;

    public static final int hours1=0x7f080141;

    public static final int hours2=0x7f080142;

    public static final int hours3=0x7f080143;

    public static final int hours4=0x7f080144;

    public static final int hours5=0x7f080145;

    public static final int hours6=0x7f080146;

    public static final int hours7=0x7f080147;

    public static final int lastName=0x7f08015d;

    public static final int mapView=0x7f08016a;

    public static final int mobile_navigation=0x7f080187;

    public static final int nav_back=0x7f0801a7;

    public static final int nav_contact=0x7f0801a8;

    public static final int nav_contest=0x7f0801a9;

    public static final int nav_ebook=0x7f0801ab;

    public static final int nav_host_fragment_content_main=0x7f0801ad;

    public static final int nav_pdfs=0x7f0801ae;

    public static final int nav_profile=0x7f0801af;

    public static final int nav_settings=0x7f0801b0;

    public static final int nav_shops=0x7f0801b1;

    public static final int nav_view=0x7f0801b2;

    public static final int notification_message=0x7f0801c6;

    public static final int notification_title=0x7f0801c7;

    public static final int notifications=0x7f0801c8;

    public static final int offer_type=0x7f0801ca;

    public static final int open_gazetka_btn=0x7f0801cd;

    public static final int pager=0x7f0801d4;

    public static final int pdfView=0x7f0801dd;

    public static final int pdf_list=0x7f0801de;

    public static final int phoneNumber=0x7f0801e1;

    public static final int shop_address=0x7f08020e;

    public static final int shop_details=0x7f08020f;

    public static final int shop_location=0x7f080210;

    public static final int shop_name=0x7f080211;

    public static final int shop_navigate=0x7f080212;

    public static final int shop_state=0x7f080213;

    public static final int shopsList=0x7f080214;

    public static final int stop_search=0x7f080239;

    public static final int tabs=0x7f08023f;

    public static final int thank_you_img=0x7f08025e;

    public static final int toolbar=0x7f080264;

    private id() {}
  }

  public static final class layout {
    public static final int activity_auth=0x7f0b001c;

    public static final int activity_main=0x7f0b001d;

    public static final int app_bar_main=0x7f0b0021;

    public static final int arrayadapter_item=0x7f0b0022;

    public static final int content_main=0x7f0b002a;

    public static final int fragment_contact=0x7f0b003b;

    public static final int fragment_ebook=0x7f0b003c;

    public static final int fragment_pdf=0x7f0b003d;

    public static final int fragment_profile=0x7f0b003e;

    public static final int fragment_quiz=0x7f0b003f;

    public static final int fragment_settings=0x7f0b0040;

    public static final int fragment_shops=0x7f0b0041;

    public static final int header_layout=0x7f0b0042;

    public static final int notification=0x7f0b0079;

    public static final int view_pdf_list=0x7f0b008d;

    public static final int view_pdf_list_element=0x7f0b008e;

    public static final int view_shop_list_element=0x7f0b008f;

    public static final int view_shop_list_group=0x7f0b0090;

    public static final int view_shops_list=0x7f0b0091;

    public static final int view_shops_map=0x7f0b0092;

    private layout() {}
  }

  public static final class menu {
    public static final int activity_main_drawer=0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0e0000;

    public static final int ic_launcher_round=0x7f0e0001;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation=0x7f0f0000;

    private navigation() {}
  }

  public static final class string {
    public static final int agreeement1=0x7f12001b;

    public static final int agreeement2=0x7f12001c;

    public static final int agreeement3=0x7f12001d;

    public static final int agreeement4=0x7f12001e;

    public static final int app_name=0x7f120020;

    public static final int default_channel_notification_id=0x7f120056;

    public static final int default_web_client_id=0x7f120057;

    public static final int facebook_app_id=0x7f12005e;

    public static final int facebook_client_token=0x7f12005f;

    public static final int fb_login_protocol_scheme=0x7f120060;

    public static final int gcm_defaultSenderId=0x7f120062;

    public static final int google_api_key=0x7f120063;

    public static final int google_app_id=0x7f120064;

    public static final int google_crash_reporting_api_key=0x7f120065;

    public static final int google_maps_key=0x7f120066;

    public static final int google_storage_bucket=0x7f120067;

    public static final int talradex_email=0x7f120068;

    public static final int talradex_phone=0x7f120069;

    public static final int menu_contact=0x7f120095;

    public static final int menu_contest=0x7f120096;

    public static final int menu_ebook=0x7f120097;

    public static final int menu_profile=0x7f120098;

    public static final int menu_promotions=0x7f120099;

    public static final int menu_shops=0x7f12009a;

    public static final int menu_ustawienia=0x7f12009b;

    public static final int project_id=0x7f1200dc;

    private string() {}
  }

  public static final class style {
    public static final int ActionbarLogo=0x7f130000;

    public static final int DrawerArrowStyle=0x7f130112;

    public static final int Theme_Talradex=0x7f130216;

    public static final int Theme_Talradex_AppBarOverlay=0x7f130217;

    public static final int Theme_Talradex_NoActionBar=0x7f130218;

    public static final int Theme_Talradex_PopupOverlay=0x7f130219;

    private style() {}
  }
}
