/*
 * Holds integer identifiers for view ids and similar id resources, one public static field per
 * name; views are found in layouts by these values, and the same name in another R class is a
 * separate resource.
 */
package com.didiglobal.ui;

public final class R$id {
   public static int back_button = 2131362021;
   public static int bottom_custom_container = 2131362106;
   public static int button_container = 2131362328;
   public static int close_btn = 2131362565;
   public static int container = 2131362675;
   public static int content = 2131362711;
   public static int content_container = 2131362716;
   public static int content_scroller = 2131362723;
   /**
    * Identifiers follow the names' string order, not their numeric suffix: df0 = 2131362891, df1 =
    * 2131362892, then df10 = 2131362893 through df13 = 2131362896, and only then df2 = 2131362897,
    * so df2 is not df1 plus one.
    */
   public static int df0 = 2131362891;
   public static int df1 = 2131362892;
   public static int df10 = 2131362893;
   public static int df11 = 2131362894;
   public static int df12 = 2131362895;
   public static int df13 = 2131362896;
   public static int df2 = 2131362897;
   public static int df3 = 2131362898;
   public static int df4 = 2131362899;
   public static int df5 = 2131362900;
   public static int df6 = 2131362901;
   public static int df7 = 2131362902;
   public static int df8 = 2131362903;
   public static int df9 = 2131362904;
   public static int didisans = 2131362929;
   public static int didisanspro = 2131362930;
   public static int doubleHorizon = 2131362976;
   public static int doubleVertical = 2131362977;
   public static int extra_container = 2131363190;
   public static int extra_icon = 2131363195;
   public static int extra_text = 2131363196;
   /**
    * Shares its name with R$layout.gdui_toast_layout but not its value, 2131363516 here against
    * 2131558913 there, so passing this one where a layout is expected names a different resource.
    */
   public static int gdui_toast_layout = 2131363516;
   public static int gray = 2131363641;
   public static int highlight = 2131363710;
   public static int icon = 2131363737;
   public static int main = 2131364880;
   public static int main_bg = 2131364883;
   public static int main_container = 2131364886;
   public static int main_view = 2131364891;
   public static int mask = 2131364998;
   public static int mask_gradient = 2131364999;
   public static int nav_container = 2131365284;
   public static int nav_icon = 2131365292;
   public static int nav_text = 2131365305;
   public static int none = 2131365349;
   public static int popup_shadow = 2131365758;
   public static int right_button = 2131365982;
   public static int ripple_drawable_content = 2131365995;
   public static int roboto = 2131366047;
   public static int rulesCheck = 2131366062;
   public static int scroller_mask = 2131366145;
   public static int single = 2131366271;
   public static int sub = 2131366389;
   public static int sub_title_text = 2131366394;
   public static int text = 2131366498;
   public static int textButton = 2131366500;
   public static int title = 2131366576;
   public static int title_banner = 2131366580;
   /**
    * title_bar is an id, while R$layout.gdui_light_title_bar is a layout resource; the two are
    * looked up through different classes.
    */
   public static int title_bar = 2131366581;
   public static int title_close_button = 2131366591;
   public static int title_close_countdown = 2131366592;
   public static int title_container = 2131366593;
   public static int title_icon = 2131366594;
   public static int title_shadow = 2131366609;
   public static int title_text = 2131366611;
   public static int toast_icon = 2131366628;
   public static int toast_text = 2131366633;
   public static int triple = 2131366820;
   public static int warningSolid = 2131367948;
   public static int warningStroke = 2131367949;
   public static int white = 2131367982;

   /**
    * The private constructor keeps this static holder from being instantiated.
    */
   private R$id() {
   }
}
