/*
 * Integer IDs of string resources, which callers turn into localized text through the platform
 * resource lookup. The class holds only the IDs, not the text. Values rise in the order of the
 * sorted names.
 */
package com.fenrano.navigation;

public final class R$string {
  /**
   * The Hawkeye group is not contiguous: 2131952544 to 2131952546 come between IjUi_OJYl and
   * qRcU_YyFo.
   */
  public static int GDriver_Hawkeye_Fwad_aCFs = 2131952542;

  public static int GDriver_Hawkeye_IjUi_OJYl = 2131952543;

  public static int GDriver_Hawkeye_qRcU_YyFo = 2131952547;

  /**
   * The global group runs without gaps from 2131952748 to 2131952762, fifteen IDs in all.
   */
  public static int GDriver_global_AXPO_ueYb = 2131952748;

  public static int GDriver_global_FRJr_boYA = 2131952749;

  public static int GDriver_global_FknS_vcfV = 2131952750;

  public static int GDriver_global_KGnB_XIFA = 2131952751;

  public static int GDriver_global_RnCv_aTsR = 2131952752;

  public static int GDriver_global_SQqY_KOZJ = 2131952753;

  public static int GDriver_global_fjMn_ZHbL = 2131952754;

  public static int GDriver_global_gPgs_jhVf = 2131952755;

  public static int GDriver_global_oKsY_UImM = 2131952756;

  public static int GDriver_global_pCxX_zDgo = 2131952757;

  public static int GDriver_global_pWMT_cnwL = 2131952758;

  public static int GDriver_global_rAbJ_MkaZ = 2131952759;

  public static int GDriver_global_uOtF_kdxi = 2131952760;

  public static int GDriver_global_vTud_svIB = 2131952761;

  public static int GDriver_global_yzmF_fDEd = 2131952762;

  /**
   * The popup group holds seven contiguous IDs, 2131952887 to 2131952893.
   */
  public static int GDriver_popup_AvZr_AlXL = 2131952887;

  public static int GDriver_popup_WSWm_jKJi = 2131952888;

  public static int GDriver_popup_ldDv_fhCE = 2131952889;

  public static int GDriver_popup_oEfy_EGzi = 2131952890;

  public static int GDriver_popup_voZz_oGLi = 2131952891;

  public static int GDriver_popup_yKGz_Llnk = 2131952892;

  public static int GDriver_popup_zmWN_ervq = 2131952893;

  /**
   * The time and GRider_first groups each hold three contiguous IDs.
   */
  public static int GDriver_time_AUkM_ADcV = 2131952972;

  public static int GDriver_time_PPiW_SRDd = 2131952973;

  public static int GDriver_time_kuYV_RleU = 2131952974;

  public static int GRider_first_BlqB_cGOd = 2131953178;

  public static int GRider_first_QcRT_uiTY = 2131953179;

  public static int GRider_first_fozi_QZpT = 2131953180;

  public static int app_name = 2131953731;

  /**
   * The remaining entries have readable names, and their IDs are spread apart rather than grouped.
   */
  public static int common_find_nofit_route = 2131953934;

  public static int gps_weak_voice = 2131954580;

  public static int inner_route_str = 2131954896;

  public static int manual_refresh_no_route = 2131955255;

  /**
   * The four rapid strings have consecutive IDs, 2131956684 to 2131956687.
   */
  public static int rapid_inner_route_toast = 2131956684;

  public static int rapid_toast = 2131956685;

  public static int rapid_toast_first = 2131956686;

  public static int rapid_toggle_ok_toast = 2131956687;

  private R$string() {}
}
