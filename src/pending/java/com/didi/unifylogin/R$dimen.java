/*
 * Maps size resource names to integer identifiers, one public static field each. The int is only a
 * key. login_unify_dimen_16dp holds 2131166153, and using that number directly as a length would
 * give an absurd size instead of the resource's value. Identifiers follow the text order of the
 * names, not the numbers inside them, so no size can be reached by arithmetic on a neighbouring
 * field.
 */
package com.didi.unifylogin;

public final class R$dimen {
  /**
   * 05dp sorts before 0dp because the character 5 comes before d, so it takes the first value,
   * 2131166143.
   */
  public static int login_unify_dimen_05dp = 2131166143;
  
  public static int login_unify_dimen_0dp = 2131166144;
  
  /**
   * Worked order: 100dp gets 2131166145, between 0dp (2131166144) and 10dp (2131166146). Text
   * comparison matches "10" and then finds 0 before d in the third character.
   */
  public static int login_unify_dimen_100dp = 2131166145;
  
  public static int login_unify_dimen_10dp = 2131166146;
  
  public static int login_unify_dimen_11dp = 2131166147;
  
  public static int login_unify_dimen_12dp = 2131166148;
  
  /**
   * 130dp falls between 12dp and 13dp at 2131166149, for the same text-order reason.
   */
  public static int login_unify_dimen_130dp = 2131166149;
  
  public static int login_unify_dimen_13dp = 2131166150;
  
  public static int login_unify_dimen_14dp = 2131166151;
  
  public static int login_unify_dimen_15dp = 2131166152;
  
  public static int login_unify_dimen_16dp = 2131166153;
  
  public static int login_unify_dimen_17dp = 2131166154;
  
  public static int login_unify_dimen_18dp = 2131166155;
  
  public static int login_unify_dimen_19dp = 2131166156;
  
  public static int login_unify_dimen_1dp = 2131166157;
  
  /**
   * 1px follows 1dp by exactly one (2131166157 to 2131166158) because d sorts before p. It is the
   * only entry here named in px rather than dp.
   */
  public static int login_unify_dimen_1px = 2131166158;
  
  public static int login_unify_dimen_20dp = 2131166159;
  
  public static int login_unify_dimen_21dp = 2131166160;
  
  public static int login_unify_dimen_22dp = 2131166161;
  
  /**
   * 230dp lands between 22dp (2131166161) and 23dp (2131166163), again by text order rather than
   * size.
   */
  public static int login_unify_dimen_230dp = 2131166162;
  
  public static int login_unify_dimen_23dp = 2131166163;
  
  public static int login_unify_dimen_24dp = 2131166164;
  
  public static int login_unify_dimen_25dp = 2131166165;
  
  public static int login_unify_dimen_26dp = 2131166166;
  
  public static int login_unify_dimen_270dp = 2131166167;
  
  public static int login_unify_dimen_27dp = 2131166168;
  
  public static int login_unify_dimen_28dp = 2131166169;
  
  public static int login_unify_dimen_29dp = 2131166170;
  
  public static int login_unify_dimen_2dp = 2131166171;
  
  public static int login_unify_dimen_30dp = 2131166172;
  
  public static int login_unify_dimen_31dp = 2131166173;
  
  public static int login_unify_dimen_32dp = 2131166174;
  
  public static int login_unify_dimen_33dp = 2131166175;
  
  public static int login_unify_dimen_34dp = 2131166176;
  
  public static int login_unify_dimen_35dp = 2131166177;
  
  public static int login_unify_dimen_36dp = 2131166178;
  
  public static int login_unify_dimen_37dp = 2131166179;
  
  public static int login_unify_dimen_38dp = 2131166180;
  
  public static int login_unify_dimen_39dp = 2131166181;
  
  public static int login_unify_dimen_3dp = 2131166182;
  
  public static int login_unify_dimen_40dp = 2131166183;
  
  public static int login_unify_dimen_41dp = 2131166184;
  
  public static int login_unify_dimen_42dp = 2131166185;
  
  public static int login_unify_dimen_43dp = 2131166186;
  
  public static int login_unify_dimen_44dp = 2131166187;
  
  public static int login_unify_dimen_45dp = 2131166188;
  
  public static int login_unify_dimen_46dp = 2131166189;
  
  public static int login_unify_dimen_47dp = 2131166190;
  
  public static int login_unify_dimen_48dp = 2131166191;
  
  public static int login_unify_dimen_49dp = 2131166192;
  
  public static int login_unify_dimen_4dp = 2131166193;
  
  public static int login_unify_dimen_50dp = 2131166194;
  
  public static int login_unify_dimen_51dp = 2131166195;
  
  public static int login_unify_dimen_52dp = 2131166196;
  
  public static int login_unify_dimen_53dp = 2131166197;
  
  public static int login_unify_dimen_54dp = 2131166198;
  
  public static int login_unify_dimen_55dp = 2131166199;
  
  public static int login_unify_dimen_56dp = 2131166200;
  
  public static int login_unify_dimen_57dp = 2131166201;
  
  public static int login_unify_dimen_58dp = 2131166202;
  
  public static int login_unify_dimen_59dp = 2131166203;
  
  public static int login_unify_dimen_5dp = 2131166204;
  
  public static int login_unify_dimen_60dp = 2131166205;
  
  public static int login_unify_dimen_61dp = 2131166206;
  
  public static int login_unify_dimen_62dp = 2131166207;
  
  public static int login_unify_dimen_63dp = 2131166208;
  
  public static int login_unify_dimen_64dp = 2131166209;
  
  public static int login_unify_dimen_65dp = 2131166210;
  
  public static int login_unify_dimen_66dp = 2131166211;
  
  public static int login_unify_dimen_67dp = 2131166212;
  
  public static int login_unify_dimen_68dp = 2131166213;
  
  public static int login_unify_dimen_69dp = 2131166214;
  
  public static int login_unify_dimen_6dp = 2131166215;
  
  public static int login_unify_dimen_70dp = 2131166216;
  
  public static int login_unify_dimen_71dp = 2131166217;
  
  public static int login_unify_dimen_72dp = 2131166218;
  
  public static int login_unify_dimen_73dp = 2131166219;
  
  public static int login_unify_dimen_74dp = 2131166220;
  
  public static int login_unify_dimen_75dp = 2131166221;
  
  public static int login_unify_dimen_76dp = 2131166222;
  
  public static int login_unify_dimen_77dp = 2131166223;
  
  public static int login_unify_dimen_78dp = 2131166224;
  
  public static int login_unify_dimen_79dp = 2131166225;
  
  public static int login_unify_dimen_7dp = 2131166226;
  
  public static int login_unify_dimen_80dp = 2131166227;
  
  public static int login_unify_dimen_81dp = 2131166228;
  
  public static int login_unify_dimen_82dp = 2131166229;
  
  public static int login_unify_dimen_83dp = 2131166230;
  
  public static int login_unify_dimen_84dp = 2131166231;
  
  public static int login_unify_dimen_85dp = 2131166232;
  
  public static int login_unify_dimen_86dp = 2131166233;
  
  public static int login_unify_dimen_87dp = 2131166234;
  
  public static int login_unify_dimen_88dp = 2131166235;
  
  public static int login_unify_dimen_89dp = 2131166236;
  
  public static int login_unify_dimen_8dp = 2131166237;
  
  public static int login_unify_dimen_90dp = 2131166238;
  
  public static int login_unify_dimen_91dp = 2131166239;
  
  public static int login_unify_dimen_92dp = 2131166240;
  
  public static int login_unify_dimen_93dp = 2131166241;
  
  public static int login_unify_dimen_94dp = 2131166242;
  
  public static int login_unify_dimen_95dp = 2131166243;
  
  public static int login_unify_dimen_96dp = 2131166244;
  
  public static int login_unify_dimen_97dp = 2131166245;
  
  public static int login_unify_dimen_98dp = 2131166246;
  
  public static int login_unify_dimen_99dp = 2131166247;
  
  /**
   * 9dp is the last numbered entry, 2131166248, coming after 99dp because 9 sorts before d in the
   * second character.
   */
  public static int login_unify_dimen_9dp = 2131166248;
  
  /**
   * The pre_face entries come after every numbered dimen, since pre_ sorts after dimen_. They run
   * consecutively from 2131166249 to 2131166254.
   */
  public static int login_unify_pre_face_border = 2131166249;
  
  public static int login_unify_pre_face_img_bottom_margin = 2131166250;
  
  public static int login_unify_pre_face_img_size = 2131166251;
  
  public static int login_unify_pre_face_img_top_margin = 2131166252;
  
  public static int login_unify_pre_face_sub_title_size = 2131166253;
  
  public static int login_unify_pre_face_title_size = 2131166254;
  
  /**
   * This constructor is private and the class is final, so no instance or subclass can exist and
   * the fields are reached only as statics.
   */
  private R$dimen() {}
}
