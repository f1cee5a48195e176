/*
 * Maps theme and text style names to integer identifiers, one public static field per style.
 * Values follow name order. For example, LoginUnifyNextBtnStyle (2132017584) comes just before
 * LoginUnifyNextBtnStyle_Bold (2132017585), because a name sorts ahead of any longer name it
 * prefixes. OneLoginStyle stands 69 above the end of the LoginUnify run.
 */
package com.didi.unifylogin;

public final class R$style {
  public static int CustomDialog = 2132017499;
  
  public static int EmailLoginUnifyEditStyle = 2132017519;
  
  public static int LoginStyleGeradualOrange = 2132017570;
  
  public static int LoginUnifyBackStyle = 2132017571;
  
  public static int LoginUnifyBaseStyle = 2132017572;
  
  /**
   * Each PassengerStyle name sorts before its plain counterpart because P has a lower code than S.
   * So ColorWarningPassengerStyle is 2132017573 and ColorWarningStyle is 2132017574.
   */
  public static int LoginUnifyDeleteAccountColorWarningPassengerStyle = 2132017573;
  
  public static int LoginUnifyDeleteAccountColorWarningStyle = 2132017574;
  
  public static int LoginUnifyDeleteAccountGrayWarningPassengerStyle = 2132017575;
  
  public static int LoginUnifyDeleteAccountGrayWarningStyle = 2132017576;
  
  public static int LoginUnifyDeleteAccountSubTitlePassengerStyle = 2132017577;
  
  public static int LoginUnifyDeleteAccountSubTitleStyle = 2132017578;
  
  public static int LoginUnifyDeleteAccountTitlePassengerStyle = 2132017579;
  
  public static int LoginUnifyDeleteAccountTitleStyle = 2132017580;
  
  public static int LoginUnifyEditStyle = 2132017581;
  
  public static int LoginUnifyItemTitleStyle = 2132017582;
  
  public static int LoginUnifyLineStyle = 2132017583;
  
  public static int LoginUnifyNextBtnStyle = 2132017584;
  
  public static int LoginUnifyNextBtnStyle_Bold = 2132017585;
  
  public static int LoginUnifyOtherWayStyle = 2132017586;
  
  public static int LoginUnifySmallHintStyle = 2132017587;
  
  public static int LoginUnifySubTiTileStyle = 2132017588;
  
  public static int LoginUnifyThemeTextStyle = 2132017589;
  
  public static int LoginUnifyTiTileStyle = 2132017590;
  
  public static int OneLoginStyle = 2132017659;
  
  private R$style() {}
}
