package com.evdanex.easyhomehd;

/**
 * Helper class used to fetch the resources associated with your project.
 * Please <b>DO NOT MODIFY</b> this class.
 */
public final class R {
  private R() {}

  public static final class array {
    public static int bundled_in_assets=0x7f030000;
    public static int bundled_in_lib=0x7f030001;
    public static int bundled_libs=0x7f030002;
    public static int qt_libs=0x7f030003;
    public static int qt_sources=0x7f030004;
    private array() {}
  }

  public static final class color {
    public static int button_background=0x7f060027;
    public static int input_hint=0x7f06006b;
    public static int shrine_blue_100=0x7f06030b;
    public static int shrine_blue_200=0x7f06030c;
    public static int shrine_blue_300=0x7f06030d;
    public static int shrine_blue_400=0x7f06030e;
    public static int shrine_blue_50=0x7f06030f;
    public static int shrine_blue_500=0x7f060310;
    public static int shrine_blue_600=0x7f060311;
    public static int shrine_blue_700=0x7f060312;
    public static int shrine_blue_800=0x7f060313;
    public static int shrine_blue_900=0x7f060314;
    public static int shrine_gray_100=0x7f060315;
    public static int shrine_gray_300=0x7f060316;
    public static int shrine_gray_400=0x7f060317;
    public static int shrine_gray_50=0x7f060318;
    public static int shrine_gray_900=0x7f060319;
    public static int shrine_gray_blue_900=0x7f06031a;
    public static int shrine_gray_blue_dark=0x7f06031b;
    public static int shrine_gray_dark=0x7f06031c;
    public static int shrine_gray_light=0x7f06031d;
    public static int text_color_selector=0x7f060324;
    private color() {}
  }

  public static final class drawable {
    public static int ic_action_name=0x7f08009c;
    public static int ic_icon_background=0x7f0800a7;
    public static int ic_icon_foreground=0x7f0800a8;
    public static int ic_notification_24=0x7f0800b1;
    public static int ic_qrcode_scan_icon=0x7f0800b2;
    public static int ic_stat_name=0x7f0800b4;
    public static int rounded_accent_button=0x7f0800ff;
    public static int rounded_button_background=0x7f080100;
    public static int rounded_dialog_background=0x7f080101;
    public static int rounded_edittext_background=0x7f080102;
    private drawable() {}
  }

  public static final class id {
    public static int barcodeScanner=0x7f090054;
    public static int closeButton=0x7f09006d;
    public static int dialogCancelButton=0x7f090088;
    public static int dialogInput=0x7f090089;
    public static int dialogInputLayout=0x7f09008a;
    public static int dialogOkButton=0x7f09008b;
    public static int dialogTitle=0x7f09008c;
    public static int payloadText=0x7f090166;
    public static int scanQRButton=0x7f090165;
    private id() {}
  }

  public static final class layout {
    public static int _splash=0x7f0c0000;
    public static int activity_main=0x7f0c001c;
    public static int activity_qr_code_scan=0x7f0c001d;
    public static int download_dialog=0x7f0c002e;
    public static int splash=0x7f0c007f;
    private layout() {}
  }

  public static final class mipmap {
    public static int ic_icon=0x7f0e0000;
    public static int ic_icon_round=0x7f0e0001;
    private mipmap() {}
  }

  public static final class string {
    public static int app_name=0x7f11001c;
    public static int app_version_name=0x7f11001e;
    public static int close=0x7f110031;
    public static int download_dialog_cancel=0x7f110046;
    public static int download_dialog_hint=0x7f110047;
    public static int download_dialog_ok=0x7f110048;
    public static int download_dialog_titlle=0x7f110049;
    public static int fatal_error_msg=0x7f110050;
    public static int gcm_defaultSenderId=0x7f110052;
    public static int google_api_key=0x7f110053;
    public static int google_app_id=0x7f110054;
    public static int google_crash_reporting_api_key=0x7f110055;
    public static int google_storage_bucket=0x7f110056;
    public static int ministro_needed_msg=0x7f110089;
    public static int ministro_not_found_msg=0x7f11008a;
    public static int project_id=0x7f1100d0;
    public static int scan_qr_code=0x7f1100d1;
    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f12000b;
    public static int TextAppearance_App_BodySmall=0x7f1201b4;
    public static int Theme_App_MaterialAlertDialog=0x7f12022d;
    public static int Theme_App_MaterialAlertDialog_Button=0x7f12022e;
    public static int Theme_App_MaterialAlertDialog_Title=0x7f12022f;
    public static int Widget_App_TextInputLayout=0x7f12030b;
    private style() {}
  }

  public static final class xml {
    public static int preferences=0x7f140000;
    private xml() {}
  }
}
