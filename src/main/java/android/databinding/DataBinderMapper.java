/*
 * Resolves data-binding lookups for the app's layouts through three hand-kept tables. A layout id
 * selects the generated binding class whose static bind method wraps an already inflated view. A
 * root-view tag string is turned back into a layout id, which can then be passed to getDataBinder.
 * A small index turns a binding id into a property name. The class has no instance state; the only
 * shared data is the static name array in the nested lookup class, which no method here writes,
 * and the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.sytatec.tools.R;
import com.sytatec.tools.databinding.AcctivityAuditionBinding;
import com.sytatec.tools.databinding.ActivityOrderDetailBinding;
import com.sytatec.tools.databinding.ActivityPaySuccessBinding;
import com.sytatec.tools.databinding.ActivityPhotoAllBinding;
import com.sytatec.tools.databinding.ActivityPhotoDetailsBinding;
import com.sytatec.tools.databinding.ActivityPhotoNormalBinding;
import com.sytatec.tools.databinding.ActivityRegisterBinding;
import com.sytatec.tools.databinding.ActivitySavePhoto2Binding;
import com.sytatec.tools.databinding.ActivitySavePhotoBinding;
import com.sytatec.tools.databinding.ActivityShootTipsBinding;
import com.sytatec.tools.databinding.ActivityStereoSynthesisBinding;
import com.sytatec.tools.databinding.ActivityTakePhotoBinding;
import com.sytatec.tools.databinding.ActivityUnzipBinding;
import com.sytatec.tools.databinding.ActivityVariableSpeedBinding;
import com.sytatec.tools.databinding.ActivityVipBinding;
import com.sytatec.tools.databinding.ActivityZipFileBinding;
import com.sytatec.tools.databinding.ErrorViewBinding;
import com.sytatec.tools.databinding.FragmentAllBinding;
import com.sytatec.tools.databinding.FragmentHome2Binding;
import com.sytatec.tools.databinding.FragmentHome3Binding;
import com.sytatec.tools.databinding.FragmentIntegralBinding;
import com.sytatec.tools.databinding.FragmentLocalAudioBinding;
import com.sytatec.tools.databinding.FragmentLocalFileBinding;
import com.sytatec.tools.databinding.FragmentMineBinding;
import com.sytatec.tools.databinding.FragmentUnZipBinding;
import com.sytatec.tools.databinding.FragmentVipBinding;
import com.sytatec.tools.databinding.FragmentZipBinding;
import com.sytatec.tools.databinding.ActivityAllVideoBinding;
import com.sytatec.tools.databinding.ItemLayoutLocalAudioBinding;
import com.sytatec.tools.databinding.ItemLayoutLocalAudioSearchBinding;
import com.sytatec.tools.databinding.ItemLayoutLocalFileBinding;
import com.sytatec.tools.databinding.KefuItemBinding;
import com.sytatec.tools.databinding.DialogConversionBinding;
import com.sytatec.tools.databinding.DialogEditBinding;
import com.sytatec.tools.databinding.DialogMoreBinding;
import com.sytatec.tools.databinding.DialogRingBinding;
import com.sytatec.tools.databinding.DialogRenameBinding;
import com.sytatec.tools.databinding.LayoutItemFileBinding;
import com.sytatec.tools.databinding.LayoutItemFileDetailBinding;
import com.sytatec.tools.databinding.ItemMyRecyclerBinding;
import com.sytatec.tools.databinding.LoadingDialogBinding;
import com.sytatec.tools.databinding.MemberSubscriptionDialogBinding;
import com.sytatec.tools.databinding.RenameFileDialogBinding;
import com.sytatec.tools.databinding.WhetherSaveDialogBinding;
import com.sytatec.tools.databinding.LoadingViewBinding;
import com.sytatec.tools.databinding.ItemMergeBinding;
import com.sytatec.tools.databinding.MoreFetrueDialogBinding;
import com.sytatec.tools.databinding.PicItemBinding;
import com.sytatec.tools.databinding.ConstellationBinding;
import com.sytatec.tools.databinding.CutAudioBinding;
import com.sytatec.tools.databinding.DiscernResultBinding;
import com.sytatec.tools.databinding.EditResultBinding;
import com.sytatec.tools.databinding.EditPhotoBinding;
import com.sytatec.tools.databinding.ActivityFileDetailBinding;
import com.sytatec.tools.databinding.IdPhotoBinding;
import com.sytatec.tools.databinding.ImportFileBinding;
import com.sytatec.tools.databinding.IntegralDesBinding;
import com.sytatec.tools.databinding.IntegralExchangeBinding;
import com.sytatec.tools.databinding.IntegralListBinding;
import com.sytatec.tools.databinding.ActivityIntegralRuleBinding;
import com.sytatec.tools.databinding.ActivityInviteRegisterBinding;
import com.sytatec.tools.databinding.ActivityLocalAudioBinding;
import com.sytatec.tools.databinding.ActivityLocalAudioSearchBinding;
import com.sytatec.tools.databinding.ActivityLogin2Binding;
import com.sytatec.tools.databinding.ActivityLoginBinding;
import com.sytatec.tools.databinding.ActivityMainBinding;
import com.sytatec.tools.databinding.ActivityMake2Binding;
import com.sytatec.tools.databinding.ActivityMake3Binding;
import com.sytatec.tools.databinding.ActivityMakeBinding;
import com.sytatec.tools.databinding.ActivityMergeBinding;
import com.sytatec.tools.databinding.ActivityMyAudioBinding;
import com.sytatec.tools.databinding.ActivityOrderDetail2Binding;
import com.zalrotia.adcommon.databinding.ActivityBaseBinding;
import com.zalrotia.adcommon.databinding.ActivityFeedbackBinding;
import com.zalrotia.adcommon.databinding.ActivityNewWebviewBinding;
import com.zalrotia.adcommon.databinding.CommentDialogBinding;
import com.zalrotia.adcommon.databinding.DialogPrivacyBinding;
import com.zalrotia.adcommon.databinding.EmptyViewBinding;
import com.zalrotia.adcommon.databinding.FragmentBaseBinding;
import com.zalrotia.adcommon.databinding.NetErrorViewBinding;
import com.zalrotia.adcommon.databinding.SureDialogBinding;
import com.zalrotia.adcommon.databinding.SureDialog2Binding;

/**
 * Maps layout resource ids and layout tags to their binding classes and maps binding ids to
 * property names. Layouts from both com.sytatec.tools and com.zalrotia.adcommon are keyed by
 * com.sytatec.tools.R ids, so every layout handled here must have an id in that R class.
 */
class DataBinderMapper {
  /**
   * Holds a minimum SDK level of 19 as a static final int compile-time constant, so any code that
   * reads it gets the value inlined when compiled and must be recompiled to see a change.
   */
  final static int TARGET_MIN_SDK = 19;
  /**
   * Holds nothing, and every lookup below reads only constants and static data, so any number of
   * instances behave identically and no setup call is needed before use.
   */
  public DataBinderMapper() {
  }
  /**
   * Turns a layout id into a binding by delegating to the generated class's static bind(view,
   * bindingComponent), so the view must already be inflated from that very layout. The component
   * is passed through untouched, null included. For example, R.layout.activity_main reaches
   * ActivityMainBinding.bind(view, bindingComponent), and an id missing from the switch falls
   * through to the null at the end.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels in an int switch must be compile-time constants, so every R.layout field used
    // here has to be a final int in com.sytatec.tools.R, or this method stops compiling.
    switch(layoutId) {
      case R.layout.acctivity_audition:
        return AcctivityAuditionBinding.bind(view, bindingComponent);
      case R.layout.activity_all_video:
        return ActivityAllVideoBinding.bind(view, bindingComponent);
      // activity_base is bound with a class from the com.zalrotia.adcommon package but is selected
      // by its com.sytatec.tools.R id, so that R class must carry an id for this layout.
      case R.layout.activity_base:
        return ActivityBaseBinding.bind(view, bindingComponent);
      // The binding class name differs from the layout name here (ConstellationBinding for
      // activity_constellation), so the pairing can't be derived from the layout file name and has
      // to be kept in this case list.
      case R.layout.activity_constellation:
        return ConstellationBinding.bind(view, bindingComponent);
      case R.layout.activity_cut_audio:
        return CutAudioBinding.bind(view, bindingComponent);
      case R.layout.activity_discern_result:
        return DiscernResultBinding.bind(view, bindingComponent);
      case R.layout.activity_edit_result:
        return EditResultBinding.bind(view, bindingComponent);
      case R.layout.activity_edite_photo:
        return EditPhotoBinding.bind(view, bindingComponent);
      case R.layout.activity_feedback:
        return ActivityFeedbackBinding.bind(view, bindingComponent);
      case R.layout.activity_file_detail:
        return ActivityFileDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_id_photo:
        return IdPhotoBinding.bind(view, bindingComponent);
      case R.layout.activity_import_file:
        return ImportFileBinding.bind(view, bindingComponent);
      case R.layout.activity_integral_des:
        return IntegralDesBinding.bind(view, bindingComponent);
      case R.layout.activity_integral_exchange:
        return IntegralExchangeBinding.bind(view, bindingComponent);
      case R.layout.activity_integral_list:
        return IntegralListBinding.bind(view, bindingComponent);
      case R.layout.activity_integral_rule:
        return ActivityIntegralRuleBinding.bind(view, bindingComponent);
      case R.layout.activity_invite_register:
        return ActivityInviteRegisterBinding.bind(view, bindingComponent);
      case R.layout.activity_local_audio:
        return ActivityLocalAudioBinding.bind(view, bindingComponent);
      case R.layout.activity_local_audio_search:
        return ActivityLocalAudioSearchBinding.bind(view, bindingComponent);
      case R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_login2:
        return ActivityLogin2Binding.bind(view, bindingComponent);
      case R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.activity_make:
        return ActivityMakeBinding.bind(view, bindingComponent);
      case R.layout.activity_make2:
        return ActivityMake2Binding.bind(view, bindingComponent);
      case R.layout.activity_make3:
        return ActivityMake3Binding.bind(view, bindingComponent);
      case R.layout.activity_merge:
        return ActivityMergeBinding.bind(view, bindingComponent);
      case R.layout.activity_my_audio:
        return ActivityMyAudioBinding.bind(view, bindingComponent);
      case R.layout.activity_new_webview:
        return ActivityNewWebviewBinding.bind(view, bindingComponent);
      case R.layout.activity_order_detail:
        return ActivityOrderDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_order_detail2:
        return ActivityOrderDetail2Binding.bind(view, bindingComponent);
      // The layout name ends in "successs" while the class is ActivityPaySuccessBinding, so the id
      // and class must be paired by hand when either is renamed.
      case R.layout.activity_pay_successs:
        return ActivityPaySuccessBinding.bind(view, bindingComponent);
      case R.layout.activity_photo_all:
        return ActivityPhotoAllBinding.bind(view, bindingComponent);
      case R.layout.activity_photo_details:
        return ActivityPhotoDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_photo_normal:
        return ActivityPhotoNormalBinding.bind(view, bindingComponent);
      case R.layout.activity_register:
        return ActivityRegisterBinding.bind(view, bindingComponent);
      case R.layout.activity_save_photo:
        return ActivitySavePhotoBinding.bind(view, bindingComponent);
      case R.layout.activity_save_photo2:
        return ActivitySavePhoto2Binding.bind(view, bindingComponent);
      case R.layout.activity_shoot_tips:
        return ActivityShootTipsBinding.bind(view, bindingComponent);
      case R.layout.activity_stereo_synthesis:
        return ActivityStereoSynthesisBinding.bind(view, bindingComponent);
      case R.layout.activity_take_photo:
        return ActivityTakePhotoBinding.bind(view, bindingComponent);
      case R.layout.activity_unzip:
        return ActivityUnzipBinding.bind(view, bindingComponent);
      case R.layout.activity_variable_speed:
        return ActivityVariableSpeedBinding.bind(view, bindingComponent);
      case R.layout.activity_vip:
        return ActivityVipBinding.bind(view, bindingComponent);
      case R.layout.activity_zip_file:
        return ActivityZipFileBinding.bind(view, bindingComponent);
      case R.layout.comment_dialog:
        return CommentDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_privacy:
        return DialogPrivacyBinding.bind(view, bindingComponent);
      case R.layout.empty_view:
        return EmptyViewBinding.bind(view, bindingComponent);
      case R.layout.error_view:
        return ErrorViewBinding.bind(view, bindingComponent);
      case R.layout.fragment_all:
        return FragmentAllBinding.bind(view, bindingComponent);
      case R.layout.fragment_base:
        return FragmentBaseBinding.bind(view, bindingComponent);
      case R.layout.fragment_home2:
        return FragmentHome2Binding.bind(view, bindingComponent);
      case R.layout.fragment_home3:
        return FragmentHome3Binding.bind(view, bindingComponent);
      case R.layout.fragment_integral:
        return FragmentIntegralBinding.bind(view, bindingComponent);
      case R.layout.fragment_local_audio:
        return FragmentLocalAudioBinding.bind(view, bindingComponent);
      case R.layout.fragment_local_file:
        return FragmentLocalFileBinding.bind(view, bindingComponent);
      case R.layout.fragment_mine:
        return FragmentMineBinding.bind(view, bindingComponent);
      case R.layout.fragment_un_zip:
        return FragmentUnZipBinding.bind(view, bindingComponent);
      case R.layout.fragment_vip:
        return FragmentVipBinding.bind(view, bindingComponent);
      case R.layout.fragment_zip:
        return FragmentZipBinding.bind(view, bindingComponent);
      case R.layout.item_layout_local_audio:
        return ItemLayoutLocalAudioBinding.bind(view, bindingComponent);
      case R.layout.item_layout_local_audio_search:
        return ItemLayoutLocalAudioSearchBinding.bind(view, bindingComponent);
      case R.layout.item_layout_local_file:
        return ItemLayoutLocalFileBinding.bind(view, bindingComponent);
      case R.layout.kefu_item:
        return KefuItemBinding.bind(view, bindingComponent);
      // The four audio bottom-sheet layouts starting here map to short Dialog*Binding class names
      // rather than names built from their layout files.
      case R.layout.layout_audio_conversion_bottom_sheet_dialog:
        return DialogConversionBinding.bind(view, bindingComponent);
      case R.layout.layout_audio_edit_bottom_sheet_dialog:
        return DialogEditBinding.bind(view, bindingComponent);
      case R.layout.layout_audio_more_bottom_sheet_dialog:
        return DialogMoreBinding.bind(view, bindingComponent);
      case R.layout.layout_audio_ring_bottom_sheet_dialog:
        return DialogRingBinding.bind(view, bindingComponent);
      case R.layout.layout_input_name_dialog:
        return DialogRenameBinding.bind(view, bindingComponent);
      case R.layout.layout_item_file:
        return LayoutItemFileBinding.bind(view, bindingComponent);
      case R.layout.layout_item_file_detail:
        return LayoutItemFileDetailBinding.bind(view, bindingComponent);
      case R.layout.layout_item_my_recycler:
        return ItemMyRecyclerBinding.bind(view, bindingComponent);
      case R.layout.layout_loading_dialog:
        return LoadingDialogBinding.bind(view, bindingComponent);
      // The trailing 1 in the layout name is absent from MemberSubscriptionDialogBinding; another
      // layout with a similar name would need its own case and class.
      case R.layout.layout_member_subscription_dialog1:
        return MemberSubscriptionDialogBinding.bind(view, bindingComponent);
      case R.layout.layout_rename_file_dialog:
        return RenameFileDialogBinding.bind(view, bindingComponent);
      case R.layout.layout_whether_save_dialog:
        return WhetherSaveDialogBinding.bind(view, bindingComponent);
      case R.layout.loading_view:
        return LoadingViewBinding.bind(view, bindingComponent);
      case R.layout.merge_item:
        return ItemMergeBinding.bind(view, bindingComponent);
      case R.layout.more_fetrue_dialog:
        return MoreFetrueDialogBinding.bind(view, bindingComponent);
      case R.layout.net_error_view:
        return NetErrorViewBinding.bind(view, bindingComponent);
      case R.layout.pic_item:
        return PicItemBinding.bind(view, bindingComponent);
      case R.layout.sure_dialog:
        return SureDialogBinding.bind(view, bindingComponent);
      case R.layout.sure_dialog2:
        return SureDialog2Binding.bind(view, bindingComponent);
    }
    // Reached for any id that no case matches, including 0, so callers get null rather than an
    // exception and must check for it before using the binding.
    return null;
  }
  /**
   * Returns null for every id and every views array, whatever its length, so no layout in this
   * mapper can be bound from several root views through this overload.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Maps a root-view tag of the form "layout/<layout name>_0" back to its layout id. For example,
   * "layout/activity_main_0" gives R.layout.activity_main. "layout/activity_main" without the
   * suffix, or any other case or spelling, gives 0, and so does null. Callers therefore cannot
   * tell a null tag from an unknown one.
   */
  int getLayoutId(String tag) {
    // Switching on a null String throws NullPointerException in Java, so the null case has to be
    // handled before the switch.
    if (tag == null) {
      return 0;
    }
    // A String switch compares with equals after hashing, so matching is exact and case-sensitive,
    // and the order of the cases has no effect on the result.
    switch(tag) {
      case "layout/fragment_local_audio_0":
        return R.layout.fragment_local_audio;
      case "layout/layout_whether_save_dialog_0":
        return R.layout.layout_whether_save_dialog;
      case "layout/layout_loading_dialog_0":
        return R.layout.layout_loading_dialog;
      case "layout/layout_item_file_detail_0":
        return R.layout.layout_item_file_detail;
      case "layout/layout_input_name_dialog_0":
        return R.layout.layout_input_name_dialog;
      case "layout/fragment_local_file_0":
        return R.layout.fragment_local_file;
      // The tag has to repeat the layout file name exactly as spelled, "acctivity" included;
      // correcting the spelling in only one place would make this tag miss.
      case "layout/acctivity_audition_0":
        return R.layout.acctivity_audition;
      case "layout/activity_vip_0":
        return R.layout.activity_vip;
      case "layout/activity_integral_exchange_0":
        return R.layout.activity_integral_exchange;
      case "layout/item_layout_local_audio_search_0":
        return R.layout.item_layout_local_audio_search;
      case "layout/layout_audio_conversion_bottom_sheet_dialog_0":
        return R.layout.layout_audio_conversion_bottom_sheet_dialog;
      case "layout/fragment_base_0":
        return R.layout.fragment_base;
      case "layout/sure_dialog2_0":
        return R.layout.sure_dialog2;
      case "layout/activity_all_video_0":
        return R.layout.activity_all_video;
      case "layout/activity_integral_list_0":
        return R.layout.activity_integral_list;
      case "layout/activity_import_file_0":
        return R.layout.activity_import_file;
      case "layout/activity_take_photo_0":
        return R.layout.activity_take_photo;
      case "layout/fragment_mine_0":
        return R.layout.fragment_mine;
      case "layout/activity_integral_rule_0":
        return R.layout.activity_integral_rule;
      case "layout/activity_local_audio_search_0":
        return R.layout.activity_local_audio_search;
      case "layout/activity_file_detail_0":
        return R.layout.activity_file_detail;
      case "layout/activity_unzip_0":
        return R.layout.activity_unzip;
      case "layout/item_layout_local_audio_0":
        return R.layout.item_layout_local_audio;
      case "layout/fragment_integral_0":
        return R.layout.fragment_integral;
      case "layout/activity_cut_audio_0":
        return R.layout.activity_cut_audio;
      // The layout name already ends in a digit, so the tag becomes "..._dialog1_0"; only the
      // final "_0" is the suffix, and the 1 belongs to the name.
      case "layout/layout_member_subscription_dialog1_0":
        return R.layout.layout_member_subscription_dialog1;
      case "layout/net_error_view_0":
        return R.layout.net_error_view;
      case "layout/fragment_all_0":
        return R.layout.fragment_all;
      case "layout/activity_order_detail2_0":
        return R.layout.activity_order_detail2;
      case "layout/fragment_vip_0":
        return R.layout.fragment_vip;
      case "layout/fragment_zip_0":
        return R.layout.fragment_zip;
      case "layout/activity_zip_file_0":
        return R.layout.activity_zip_file;
      case "layout/activity_edite_photo_0":
        return R.layout.activity_edite_photo;
      case "layout/activity_save_photo2_0":
        return R.layout.activity_save_photo2;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/fragment_home2_0":
        return R.layout.fragment_home2;
      case "layout/fragment_home3_0":
        return R.layout.fragment_home3;
      case "layout/pic_item_0":
        return R.layout.pic_item;
      case "layout/activity_edit_result_0":
        return R.layout.activity_edit_result;
      case "layout/loading_view_0":
        return R.layout.loading_view;
      case "layout/activity_base_0":
        return R.layout.activity_base;
      case "layout/activity_feedback_0":
        return R.layout.activity_feedback;
      case "layout/activity_make2_0":
        return R.layout.activity_make2;
      case "layout/activity_make3_0":
        return R.layout.activity_make3;
      case "layout/layout_audio_ring_bottom_sheet_dialog_0":
        return R.layout.layout_audio_ring_bottom_sheet_dialog;
      case "layout/activity_discern_result_0":
        return R.layout.activity_discern_result;
      case "layout/activity_merge_0":
        return R.layout.activity_merge;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/activity_make_0":
        return R.layout.activity_make;
      case "layout/activity_invite_register_0":
        return R.layout.activity_invite_register;
      case "layout/sure_dialog_0":
        return R.layout.sure_dialog;
      case "layout/comment_dialog_0":
        return R.layout.comment_dialog;
      case "layout/activity_variable_speed_0":
        return R.layout.activity_variable_speed;
      case "layout/layout_item_file_0":
        return R.layout.layout_item_file;
      case "layout/merge_item_0":
        return R.layout.merge_item;
      case "layout/activity_local_audio_0":
        return R.layout.activity_local_audio;
      case "layout/activity_photo_normal_0":
        return R.layout.activity_photo_normal;
      case "layout/activity_save_photo_0":
        return R.layout.activity_save_photo;
      case "layout/layout_audio_edit_bottom_sheet_dialog_0":
        return R.layout.layout_audio_edit_bottom_sheet_dialog;
      case "layout/dialog_privacy_0":
        return R.layout.dialog_privacy;
      case "layout/fragment_un_zip_0":
        return R.layout.fragment_un_zip;
      case "layout/activity_login2_0":
        return R.layout.activity_login2;
      case "layout/activity_stereo_synthesis_0":
        return R.layout.activity_stereo_synthesis;
      case "layout/layout_rename_file_dialog_0":
        return R.layout.layout_rename_file_dialog;
      case "layout/kefu_item_0":
        return R.layout.kefu_item;
      case "layout/activity_pay_successs_0":
        return R.layout.activity_pay_successs;
      case "layout/activity_constellation_0":
        return R.layout.activity_constellation;
      case "layout/activity_order_detail_0":
        return R.layout.activity_order_detail;
      case "layout/activity_photo_all_0":
        return R.layout.activity_photo_all;
      case "layout/activity_photo_details_0":
        return R.layout.activity_photo_details;
      case "layout/activity_my_audio_0":
        return R.layout.activity_my_audio;
      case "layout/activity_integral_des_0":
        return R.layout.activity_integral_des;
      case "layout/empty_view_0":
        return R.layout.empty_view;
      case "layout/item_layout_local_file_0":
        return R.layout.item_layout_local_file;
      case "layout/activity_id_photo_0":
        return R.layout.activity_id_photo;
      case "layout/activity_register_0":
        return R.layout.activity_register;
      case "layout/more_fetrue_dialog_0":
        return R.layout.more_fetrue_dialog;
      case "layout/layout_audio_more_bottom_sheet_dialog_0":
        return R.layout.layout_audio_more_bottom_sheet_dialog;
      case "layout/error_view_0":
        return R.layout.error_view;
      case "layout/activity_new_webview_0":
        return R.layout.activity_new_webview;
      case "layout/activity_shoot_tips_0":
        return R.layout.activity_shoot_tips;
      case "layout/layout_item_my_recycler_0":
        return R.layout.layout_item_my_recycler;
    }
    // 0 is the shared "no match" result. Passed on to getDataBinder, it falls through its switch
    // and yields null.
    return 0;
  }
  /**
   * Looks up a binding id in the lookup array by index. A range check rejects anything outside it
   * with null instead of an ArrayIndexOutOfBoundsException. With the eight names below, 0 gives
   * "_all", 7 gives "viewModel", and both -1 and 8 give null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are needed: Java arrays throw on a negative index just as on one past the end.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Nested static holder for the id-to-name array. Java initializes it on the first access to
   * sKeys, so the array is built on the first call to convertBrIdToString, not when
   * DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Position in this array is the binding id, so the order matters. Inserting or removing a name
     * shifts the id of every later name, and convertBrIdToString would then hand back the wrong
     * property for ids compiled against the old order. "_all" sits at index 0, and the remaining
     * names follow in alphabetical order.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"baseViewModel"
      ,"content"
      ,"isAd"
      ,"isNeedSet"
      ,"isShowTit"
      ,"title"
      ,"viewModel"};
  }
}
