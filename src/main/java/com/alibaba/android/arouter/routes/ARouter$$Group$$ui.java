/*
 * Registers every screen of the "ui" route group with the ARouter library by filling a
 * caller-supplied route table, keyed by path string, with one RouteMeta per destination Activity.
 * The single method, loadInto, only writes into the map it receives and reads nothing from it.
 * Each entry ties a path to an Activity class and, where the destination accepts arguments, to a
 * map from extra names to integer type codes. No state is kept between calls, so calling loadInto
 * again on the same map just rebuilds identical entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.bridge.H5UrlContainerActivity;
import com.ralvelor.smartcity.features.ARScan.ARResultActivity;
import com.ralvelor.smartcity.features.ARScan.ARScanActivity;
import com.ralvelor.smartcity.features.app_comment.AppCommentActivity;
import com.ralvelor.smartcity.features.app_comment.AppCommentListActivity;
import com.ralvelor.smartcity.features.app_comment.ReplayActivity;
import com.ralvelor.smartcity.features.apps.AddressSelectionAcitvity;
import com.ralvelor.smartcity.features.apps.AppCategoryDetailActivity;
import com.ralvelor.smartcity.features.apps.AppsActivity;
import com.ralvelor.smartcity.features.apps.AppsEditActivity;
import com.ralvelor.smartcity.features.apps.CameraLiveActivity;
import com.ralvelor.smartcity.features.apps.MoreFuwuAppsActivity;
import com.ralvelor.smartcity.features.apps.MyCameraLiveActivity;
import com.ralvelor.smartcity.features.apps.MyCommentLikeActivity;
import com.ralvelor.smartcity.features.apps.MyDemandDetailActivity;
import com.ralvelor.smartcity.features.apps.PublishActivity;
import com.ralvelor.smartcity.features.apps.PublishDemandAcitivity;
import com.ralvelor.smartcity.features.apps.PublishDemandLocationActivity;
import com.ralvelor.smartcity.features.apps.SearchAddressActivity;
import com.ralvelor.smartcity.features.apps.SearchAppActivity;
import com.ralvelor.smartcity.features.apps.SearchClassifiedActivity;
import com.ralvelor.smartcity.features.apps.SearchDepartmentActivity;
import com.ralvelor.smartcity.features.apps.SearchMainActivity;
import com.ralvelor.smartcity.features.authorization.AuthorizationActivity;
import com.ralvelor.smartcity.features.authorization.AuthorizationInfoActivity;
import com.ralvelor.smartcity.features.authorization.AuthorizationManagerActivity;
import com.ralvelor.smartcity.features.card.CardActivity;
import com.ralvelor.smartcity.features.corporateauthentication.CorporateAuthenticationActivity;
import com.ralvelor.smartcity.features.corporateauthentication.SwitchCorporationActivity;
import com.ralvelor.smartcity.features.ensure.DialogActivity;
import com.ralvelor.smartcity.features.identification.AlipayIdentificationActivity;
import com.ralvelor.smartcity.features.identification.ArgeeActivity;
import com.ralvelor.smartcity.features.identification.CardIdentificationActivity;
import com.ralvelor.smartcity.features.identification.FaceIdentificationActivity;
import com.ralvelor.smartcity.features.identification.IdentificationActivity;
import com.ralvelor.smartcity.features.identification.IdentificationStatusActivity;
import com.ralvelor.smartcity.features.identification.PhoneIdentificationActivity;
import com.ralvelor.smartcity.features.identification.TEFPIdentificationActivity;
import com.ralvelor.smartcity.features.identification.TencentIdentificationActivity;
import com.ralvelor.smartcity.features.jifen.JiFenActivity;
import com.ralvelor.smartcity.features.jifen.JiFenHistoryActivity;
import com.ralvelor.smartcity.features.jifen.JiFenSortActivity;
import com.ralvelor.smartcity.features.kefu.ui.LoginHuanXinServerActivity;
import com.ralvelor.smartcity.features.login.FindpwdActivity;
import com.ralvelor.smartcity.features.login.LoginActivity;
import com.ralvelor.smartcity.features.login.LoginActivity_bh;
import com.ralvelor.smartcity.features.login.LoginBindActivity;
import com.ralvelor.smartcity.features.login.LoginCodeActivity;
import com.ralvelor.smartcity.features.login.ReSetpwdActivity;
import com.ralvelor.smartcity.features.login.RegisterActivity;
import com.ralvelor.smartcity.features.mails.AddOrganizationActivity;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.main.ZixunActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.HudongSearchActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.XinxiangDetialActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.XinxiangWriteActivity;
import com.ralvelor.smartcity.features.medical.MedicalActivity;
import com.ralvelor.smartcity.features.mine.ScanActivity2;
import com.ralvelor.smartcity.features.newmanage.NewsListActivity;
import com.ralvelor.smartcity.features.newmanage.NewsManageActivity;
import com.ralvelor.smartcity.features.oldpeopleversion.OldPeopleVersionActivity;
import com.ralvelor.smartcity.features.oldpeopleversion.OldPeopleVersionSortActivity;
import com.ralvelor.smartcity.features.oldpeopleversion.OldPeopleVersionVoiceActivity;
import com.ralvelor.smartcity.features.setting.AboutActivity;
import com.ralvelor.smartcity.features.setting.AccountInfoActivity;
import com.ralvelor.smartcity.features.setting.AddressEditActivity;
import com.ralvelor.smartcity.features.setting.AddressManageActivity;
import com.ralvelor.smartcity.features.setting.BusCodeActivity;
import com.ralvelor.smartcity.features.setting.CancellationAccountActivity;
import com.ralvelor.smartcity.features.setting.ChangeNickActivity;
import com.ralvelor.smartcity.features.setting.ContactUsActivity;
import com.ralvelor.smartcity.features.setting.CreateGestureActivity;
import com.ralvelor.smartcity.features.setting.FeedbackActivity;
import com.ralvelor.smartcity.features.setting.FingerprintActivity;
import com.ralvelor.smartcity.features.setting.FingerprintCheckActivity;
import com.ralvelor.smartcity.features.setting.GestureActivity;
import com.ralvelor.smartcity.features.setting.GestureUnlockActivity;
import com.ralvelor.smartcity.features.setting.LoginHistoryActivity;
import com.ralvelor.smartcity.features.setting.ModifyPasswordActivity;
import com.ralvelor.smartcity.features.setting.ModifyPhoneActivity;
import com.ralvelor.smartcity.features.setting.ModifyPhoneChooseActivity;
import com.ralvelor.smartcity.features.setting.ModifyPhoneCodeActivity;
import com.ralvelor.smartcity.features.setting.ModifyPhoneNewActivity;
import com.ralvelor.smartcity.features.setting.ModifyPhoneSuccessActivity;
import com.ralvelor.smartcity.features.setting.ModifyPhoneUserInfoActivity;
import com.ralvelor.smartcity.features.setting.MyDoneActivity;
import com.ralvelor.smartcity.features.setting.NetworkCheckActivity;
import com.ralvelor.smartcity.features.setting.NetworkTipsActivity;
import com.ralvelor.smartcity.features.setting.PersonManageActivity;
import com.ralvelor.smartcity.features.setting.PrivacySettingActivity;
import com.ralvelor.smartcity.features.setting.RecommendActivity;
import com.ralvelor.smartcity.features.setting.SafeActivity;
import com.ralvelor.smartcity.features.setting.SafeLockActivity;
import com.ralvelor.smartcity.features.setting.SettingActivity;
import com.ralvelor.smartcity.features.social.ElectrcSocialActivity;
import com.ralvelor.smartcity.features.social.SocialActivity;
import com.ralvelor.smartcity.features.traffic.JournalismActivity;
import com.ralvelor.smartcity.features.welcome.GuidePageActivity;
import com.ralvelor.smartcity.features.welcome.UpdatingActivity;
import com.ralvelor.smartcity.features.welcome.WelcomeActivity;
import com.ralvelor.smartcity.view.InviteCodeActivity;
import com.ralvelor.smartcity.view.Tips.TipsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields and needs no setup, so any instance fills a route table the same way, and the
 * order of calls does not matter.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Keys are added with Map.put, so if the caller's map already holds one of these paths, for
   * example from another group using the same string, the entry written here replaces it. Every
   * entry uses RouteType.ACTIVITY and group "ui". The last two build arguments, which fill the
   * priority and extra slots, are -1 and Integer.MIN_VALUE in every entry, so no route here is
   * told apart by them.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A route whose destination declares no arguments passes null for the parameter map rather
    // than an empty map. Code that reads the parameter types must allow for null on these routes.
    atlas.put("/ui/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/ui/about", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/account", RouteMeta.build(RouteType.ACTIVITY, AccountInfoActivity.class, "/ui/account", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/add_organization", RouteMeta.build(RouteType.ACTIVITY, AddOrganizationActivity.class, "/ui/add_organization", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/address_edit", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/ui/address_edit", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/address_manage", RouteMeta.build(RouteType.ACTIVITY, AddressManageActivity.class, "/ui/address_manage", "ui", null, -1, Integer.MIN_VALUE));
    // The double-brace form creates an anonymous HashMap subclass whose instance initializer runs
    // the put calls. Each call to loadInto therefore builds a fresh map for each route with
    // arguments, and routes never share one map instance.
    atlas.put("/ui/address_selection", RouteMeta.build(RouteType.ACTIVITY, AddressSelectionAcitvity.class, "/ui/address_selection", "ui", new HashMap<String, Integer>() {{put("city", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/alipay_identification", RouteMeta.build(RouteType.ACTIVITY, AlipayIdentificationActivity.class, "/ui/alipay_identification", "ui", null, -1, Integer.MIN_VALUE));
    // The integer mapped to each argument name is a type code that ARouter reads when it turns
    // values, such as URI query parameters, into typed extras. Names with equal codes are handled
    // the same way; "appId" here and "city" in the address routes both use 8.
    atlas.put("/ui/app_comment", RouteMeta.build(RouteType.ACTIVITY, AppCommentActivity.class, "/ui/app_comment", "ui", new HashMap<String, Integer>() {{put("appId", 8); }}, -1, Integer.MIN_VALUE));
    // The lookup key and the path stored inside the RouteMeta differ only in case. The key ends in
    // "List" and the stored path ends in "list". A lookup in this map must use the exact key
    // string, capital L included.
    atlas.put("/ui/app_comment_List", RouteMeta.build(RouteType.ACTIVITY, AppCommentListActivity.class, "/ui/app_comment_list", "ui", null, -1, Integer.MIN_VALUE));
    // AppsActivity is registered under the "appcategory" path, not a path built from its own name.
    // Callers must use the path string, so renaming the class does not change how it is reached.
    atlas.put("/ui/appcategory", RouteMeta.build(RouteType.ACTIVITY, AppsActivity.class, "/ui/appcategory", "ui", new HashMap<String, Integer>() {{put("selectTab", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/appcategory_edit", RouteMeta.build(RouteType.ACTIVITY, AppsEditActivity.class, "/ui/appcategory_edit", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/appsearch", RouteMeta.build(RouteType.ACTIVITY, SearchAppActivity.class, "/ui/appsearch", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/argee", RouteMeta.build(RouteType.ACTIVITY, ArgeeActivity.class, "/ui/argee", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/arscan", RouteMeta.build(RouteType.ACTIVITY, ARScanActivity.class, "/ui/arscan", "ui", null, -1, Integer.MIN_VALUE));
    // Routes can declare several arguments. Here "result" and "type" share code 8, so both are
    // converted the same way when this route is filled from a URI.
    atlas.put("/ui/arscan_result", RouteMeta.build(RouteType.ACTIVITY, ARResultActivity.class, "/ui/arscan_result", "ui", new HashMap<String, Integer>() {{put("result", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/authorization", RouteMeta.build(RouteType.ACTIVITY, AuthorizationActivity.class, "/ui/authorization", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/authorization_info", RouteMeta.build(RouteType.ACTIVITY, AuthorizationInfoActivity.class, "/ui/authorization_info", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/authorization_manager", RouteMeta.build(RouteType.ACTIVITY, AuthorizationManagerActivity.class, "/ui/authorization_manager", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/buscode", RouteMeta.build(RouteType.ACTIVITY, BusCodeActivity.class, "/ui/buscode", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/cameralive", RouteMeta.build(RouteType.ACTIVITY, CameraLiveActivity.class, "/ui/cameralive", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/cancel_account", RouteMeta.build(RouteType.ACTIVITY, CancellationAccountActivity.class, "/ui/cancel_account", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/card", RouteMeta.build(RouteType.ACTIVITY, CardActivity.class, "/ui/card", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/card_identification", RouteMeta.build(RouteType.ACTIVITY, CardIdentificationActivity.class, "/ui/card_identification", "ui", null, -1, Integer.MIN_VALUE));
    // Argument names are scoped per route. "type" has code 8 here and on the fingerprint check,
    // gesture unlock and AR result routes, but code 3 on findpwd, my_camera_live, resetpwd and
    // url_h5container. Changing one route's code leaves the others as they are.
    atlas.put("/ui/change_nick", RouteMeta.build(RouteType.ACTIVITY, ChangeNickActivity.class, "/ui/change_nick", "ui", new HashMap<String, Integer>() {{put("type", 8); put("content", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/check_fringerprint", RouteMeta.build(RouteType.ACTIVITY, FingerprintCheckActivity.class, "/ui/check_fringerprint", "ui", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/classfied_search", RouteMeta.build(RouteType.ACTIVITY, SearchClassifiedActivity.class, "/ui/classfied_search", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/contactus", RouteMeta.build(RouteType.ACTIVITY, ContactUsActivity.class, "/ui/contactus", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/corporate_authentication", RouteMeta.build(RouteType.ACTIVITY, CorporateAuthenticationActivity.class, "/ui/corporate_authentication", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/demand_location", RouteMeta.build(RouteType.ACTIVITY, PublishDemandLocationActivity.class, "/ui/demand_location", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/department_search", RouteMeta.build(RouteType.ACTIVITY, SearchDepartmentActivity.class, "/ui/department_search", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/dianzishebaoka", RouteMeta.build(RouteType.ACTIVITY, ElectrcSocialActivity.class, "/ui/dianzishebaoka", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/face_identification", RouteMeta.build(RouteType.ACTIVITY, FaceIdentificationActivity.class, "/ui/face_identification", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/ui/feedback", "ui", new HashMap<String, Integer>() {{put("beUserId", 8); put("contentId", 8); }}, -1, Integer.MIN_VALUE));
    // This map mixes codes within one route. "type" uses 3 while "userName" uses 8, so the two
    // values from the same request are converted differently.
    atlas.put("/ui/findpwd", RouteMeta.build(RouteType.ACTIVITY, FindpwdActivity.class, "/ui/findpwd", "ui", new HashMap<String, Integer>() {{put("type", 3); put("userName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/fringerprint", RouteMeta.build(RouteType.ACTIVITY, FingerprintActivity.class, "/ui/fringerprint", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/gesture", RouteMeta.build(RouteType.ACTIVITY, CreateGestureActivity.class, "/ui/gesture", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/gesture_manager", RouteMeta.build(RouteType.ACTIVITY, GestureActivity.class, "/ui/gesture_manager", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/gestureunlock", RouteMeta.build(RouteType.ACTIVITY, GestureUnlockActivity.class, "/ui/gestureunlock", "ui", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/guide", RouteMeta.build(RouteType.ACTIVITY, GuidePageActivity.class, "/ui/guide", "ui", null, -1, Integer.MIN_VALUE));
    // The H5 container route is the only one in this group that uses code 0, for both of its
    // arguments. The separate url_h5container route points to a different class with its own
    // arguments.
    atlas.put("/ui/h5container", RouteMeta.build(RouteType.ACTIVITY, H5ContainerActivity.class, "/ui/h5container", "ui", new HashMap<String, Integer>() {{put("isNeedShareURL", 0); put("isNewWebview", 0); }}, -1, Integer.MIN_VALUE));
    // HomeActivity takes a single "comeFrom" argument with code 8. That is the same code used for
    // most string-like names in this table, such as "title" and "guid".
    atlas.put("/ui/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/ui/home", "ui", new HashMap<String, Integer>() {{put("comeFrom", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/hudong_search", RouteMeta.build(RouteType.ACTIVITY, HudongSearchActivity.class, "/ui/hudong_search", "ui", new HashMap<String, Integer>() {{put("searchType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/identification", RouteMeta.build(RouteType.ACTIVITY, IdentificationActivity.class, "/ui/identification", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/identification_status", RouteMeta.build(RouteType.ACTIVITY, IdentificationStatusActivity.class, "/ui/identification_status", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/invite_code", RouteMeta.build(RouteType.ACTIVITY, InviteCodeActivity.class, "/ui/invite_code", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/jifen", RouteMeta.build(RouteType.ACTIVITY, JiFenActivity.class, "/ui/jifen", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/jifen_history", RouteMeta.build(RouteType.ACTIVITY, JiFenHistoryActivity.class, "/ui/jifen_history", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/jifen_sort", RouteMeta.build(RouteType.ACTIVITY, JiFenSortActivity.class, "/ui/jifen_sort", "ui", new HashMap<String, Integer>() {{put("currentItem", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/journalism", RouteMeta.build(RouteType.ACTIVITY, JournalismActivity.class, "/ui/journalism", "ui", null, -1, Integer.MIN_VALUE));
    // The plain "/ui/login" path resolves to LoginActivity_bh. LoginActivity is reached only
    // through "/ui/login_pass", so navigating to "/ui/login" never opens LoginActivity.
    atlas.put("/ui/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity_bh.class, "/ui/login", "ui", null, -1, Integer.MIN_VALUE));
    // The login bind route declares four arguments, all with code 8. Each map's put calls run in
    // order, but HashMap does not keep that order for iteration.
    atlas.put("/ui/login_bind", RouteMeta.build(RouteType.ACTIVITY, LoginBindActivity.class, "/ui/login_bind", "ui", new HashMap<String, Integer>() {{put("channel", 8); put("icon", 8); put("nickname", 8); put("uuid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/login_code", RouteMeta.build(RouteType.ACTIVITY, LoginCodeActivity.class, "/ui/login_code", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/login_history", RouteMeta.build(RouteType.ACTIVITY, LoginHistoryActivity.class, "/ui/login_history", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/login_pass", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/ui/login_pass", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/mainsearch", RouteMeta.build(RouteType.ACTIVITY, SearchMainActivity.class, "/ui/mainsearch", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/medical", RouteMeta.build(RouteType.ACTIVITY, MedicalActivity.class, "/ui/medical", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/modify_password", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/ui/modify_password", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/modify_phone", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneActivity.class, "/ui/modify_phone", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/modify_phone_choose", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneChooseActivity.class, "/ui/modify_phone_choose", "ui", null, -1, Integer.MIN_VALUE));
    // "currentStep" with code 3 and "phoneNum" with code 8 show that one route can declare
    // arguments converted in two different ways.
    atlas.put("/ui/modify_phone_code", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneCodeActivity.class, "/ui/modify_phone_code", "ui", new HashMap<String, Integer>() {{put("currentStep", 3); put("phoneNum", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/modify_phone_new", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneNewActivity.class, "/ui/modify_phone_new", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/modify_phone_success", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneSuccessActivity.class, "/ui/modify_phone_success", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/modify_phone_userinfo", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneUserInfoActivity.class, "/ui/modify_phone_userinfo", "ui", null, -1, Integer.MIN_VALUE));
    // "list" uses code 9 while "banner" and "title" use 8, so this route carries two kinds of
    // argument. Code 9 appears only on the names "list", "currentItem" in replay, "rowsbean",
    // "pushModel" and "model".
    atlas.put("/ui/more_fuwu_apps", RouteMeta.build(RouteType.ACTIVITY, MoreFuwuAppsActivity.class, "/ui/more_fuwu_apps", "ui", new HashMap<String, Integer>() {{put("banner", 8); put("title", 8); put("list", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/my_camera_live", RouteMeta.build(RouteType.ACTIVITY, MyCameraLiveActivity.class, "/ui/my_camera_live", "ui", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/my_comment_like", RouteMeta.build(RouteType.ACTIVITY, MyCommentLikeActivity.class, "/ui/my_comment_like", "ui", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/my_demand_detail", RouteMeta.build(RouteType.ACTIVITY, MyDemandDetailActivity.class, "/ui/my_demand_detail", "ui", new HashMap<String, Integer>() {{put("guid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/mydone", RouteMeta.build(RouteType.ACTIVITY, MyDoneActivity.class, "/ui/mydone", "ui", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/network_check", RouteMeta.build(RouteType.ACTIVITY, NetworkCheckActivity.class, "/ui/network_check", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/network_tips", RouteMeta.build(RouteType.ACTIVITY, NetworkTipsActivity.class, "/ui/network_tips", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/news_list", RouteMeta.build(RouteType.ACTIVITY, NewsListActivity.class, "/ui/news_list", "ui", new HashMap<String, Integer>() {{put("messageTypeId", 8); put("showMode", 8); put("messageTypeImage", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/news_manage", RouteMeta.build(RouteType.ACTIVITY, NewsManageActivity.class, "/ui/news_manage", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/oldpeopleversion", RouteMeta.build(RouteType.ACTIVITY, OldPeopleVersionActivity.class, "/ui/oldpeopleversion", "ui", null, -1, Integer.MIN_VALUE));
    // As with the comment list route, the key keeps a capital S while the path stored in the
    // RouteMeta is all lowercase. A lookup by "/ui/oldpeopleversionsort" will not find this entry
    // in the map.
    atlas.put("/ui/oldpeopleversionSort", RouteMeta.build(RouteType.ACTIVITY, OldPeopleVersionSortActivity.class, "/ui/oldpeopleversionsort", "ui", new HashMap<String, Integer>() {{put("sortName", 8); put("sortId", 8); }}, -1, Integer.MIN_VALUE));
    // The voice route follows the same pattern. The map key is "/ui/oldpeopleversionVoice" and the
    // stored path is "/ui/oldpeopleversionvoice", so callers must match the key's capital V.
    atlas.put("/ui/oldpeopleversionVoice", RouteMeta.build(RouteType.ACTIVITY, OldPeopleVersionVoiceActivity.class, "/ui/oldpeopleversionvoice", "ui", null, -1, Integer.MIN_VALUE));
    // LoginHuanXinServerActivity sits in a nested "ui" package. The route is still registered in
    // group "ui" under a plain path, since the path alone decides where it is found.
    atlas.put("/ui/online_service", RouteMeta.build(RouteType.ACTIVITY, LoginHuanXinServerActivity.class, "/ui/online_service", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/person_manage", RouteMeta.build(RouteType.ACTIVITY, PersonManageActivity.class, "/ui/person_manage", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/phone_identification", RouteMeta.build(RouteType.ACTIVITY, PhoneIdentificationActivity.class, "/ui/phone_identification", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/privacy_setting", RouteMeta.build(RouteType.ACTIVITY, PrivacySettingActivity.class, "/ui/privacy_setting", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/ui/publish", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/publish_demand", RouteMeta.build(RouteType.ACTIVITY, PublishDemandAcitivity.class, "/ui/publish_demand", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/recommend", RouteMeta.build(RouteType.ACTIVITY, RecommendActivity.class, "/ui/recommend", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/ui/register", "ui", null, -1, Integer.MIN_VALUE));
    // The reply route declares the most arguments in this group, six. The name "currentItem" has
    // code 9 here but code 3 on the jifen_sort route. The same name therefore must not be assumed
    // to carry the same kind of value across routes.
    atlas.put("/ui/replay", RouteMeta.build(RouteType.ACTIVITY, ReplayActivity.class, "/ui/replay", "ui", new HashMap<String, Integer>() {{put("currentPosition", 3); put("replyId", 8); put("pageSource", 3); put("from", 3); put("id", 8); put("currentItem", 9); }}, -1, Integer.MIN_VALUE));
    // "code", "phone" and "inviteCode" use 8 and "type" uses 3. This matches findpwd, where "type"
    // is also 3 and the other names are 8.
    atlas.put("/ui/resetpwd", RouteMeta.build(RouteType.ACTIVITY, ReSetpwdActivity.class, "/ui/resetpwd", "ui", new HashMap<String, Integer>() {{put("code", 8); put("phone", 8); put("inviteCode", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/safe", RouteMeta.build(RouteType.ACTIVITY, SafeActivity.class, "/ui/safe", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/safe_lock", RouteMeta.build(RouteType.ACTIVITY, SafeLockActivity.class, "/ui/safe_lock", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity2.class, "/ui/scan", "ui", null, -1, Integer.MIN_VALUE));
    // The search address route and the two AddressSelectionAcitvity routes each declare only
    // "city" with code 8. All three destinations receive that argument in the same form.
    atlas.put("/ui/search_address", RouteMeta.build(RouteType.ACTIVITY, SearchAddressActivity.class, "/ui/search_address", "ui", new HashMap<String, Integer>() {{put("city", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/ui/setting", "ui", null, -1, Integer.MIN_VALUE));
    // Five arguments mix codes 9, 3 and 8. "currentPosition" and "from" share code 3 with the same
    // names on the reply route, while "id" is 8 on both routes.
    atlas.put("/ui/share_life_comment_detail", RouteMeta.build(RouteType.ACTIVITY, ShareLifeCommentDetailActivity.class, "/ui/share_life_comment_detail", "ui", new HashMap<String, Integer>() {{put("rowsbean", 9); put("currentPosition", 3); put("from", 3); put("id", 8); put("fromId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/social_face", RouteMeta.build(RouteType.ACTIVITY, SocialActivity.class, "/ui/social_face", "ui", null, -1, Integer.MIN_VALUE));
    // The "social_identification" path resolves to TencentIdentificationActivity. The
    // "social_face" path above it resolves to SocialActivity, so the two similar paths open
    // different classes.
    atlas.put("/ui/social_identification", RouteMeta.build(RouteType.ACTIVITY, TencentIdentificationActivity.class, "/ui/social_identification", "ui", null, -1, Integer.MIN_VALUE));
    // The "/ui/sos" path opens DialogActivity and declares no arguments. The related "sos_map"
    // route opens a different class with its own argument map.
    atlas.put("/ui/sos", RouteMeta.build(RouteType.ACTIVITY, DialogActivity.class, "/ui/sos", "ui", null, -1, Integer.MIN_VALUE));
    // AddressSelectionAcitvity is registered twice, under "/ui/address_selection" and
    // "/ui/sos_map", with separate but equal parameter maps. Either path opens the same class, so
    // changing one entry's arguments does not change the other's.
    atlas.put("/ui/sos_map", RouteMeta.build(RouteType.ACTIVITY, AddressSelectionAcitvity.class, "/ui/sos_map", "ui", new HashMap<String, Integer>() {{put("city", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/switch_corporation", RouteMeta.build(RouteType.ACTIVITY, SwitchCorporationActivity.class, "/ui/switch_corporation", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/tefp_identification", RouteMeta.build(RouteType.ACTIVITY, TEFPIdentificationActivity.class, "/ui/tefp_identification", "ui", null, -1, Integer.MIN_VALUE));
    // "tipsPage" uses code 3, the same code used by "tab" on my_comment_like and "searchType" on
    // hudong_search.
    atlas.put("/ui/tips", RouteMeta.build(RouteType.ACTIVITY, TipsActivity.class, "/ui/tips", "ui", new HashMap<String, Integer>() {{put("tipsPage", 3); }}, -1, Integer.MIN_VALUE));
    // The "/ui/traffic" path resolves to AppCategoryDetailActivity, so a class name cannot be
    // inferred from this path.
    atlas.put("/ui/traffic", RouteMeta.build(RouteType.ACTIVITY, AppCategoryDetailActivity.class, "/ui/traffic", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/updating", RouteMeta.build(RouteType.ACTIVITY, UpdatingActivity.class, "/ui/updating", "ui", null, -1, Integer.MIN_VALUE));
    // This route pairs "appUrl" with code 8 and "type" with code 3. This is unlike the other H5
    // container route, whose two arguments both use 0.
    atlas.put("/ui/url_h5container", RouteMeta.build(RouteType.ACTIVITY, H5UrlContainerActivity.class, "/ui/url_h5container", "ui", new HashMap<String, Integer>() {{put("appUrl", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // The welcome route's only argument, "pushModel", uses code 9. A caller passing it has to
    // supply the kind of value that code stands for in the library, not a plain string.
    atlas.put("/ui/welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/ui/welcome", "ui", new HashMap<String, Integer>() {{put("pushModel", 9); }}, -1, Integer.MIN_VALUE));
    // "model" uses code 9 like "pushModel". The matching xinxiang_write route declares no
    // arguments and passes null.
    atlas.put("/ui/xinxiang_detail", RouteMeta.build(RouteType.ACTIVITY, XinxiangDetialActivity.class, "/ui/xinxiang_detail", "ui", new HashMap<String, Integer>() {{put("model", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/xinxiang_write", RouteMeta.build(RouteType.ACTIVITY, XinxiangWriteActivity.class, "/ui/xinxiang_write", "ui", null, -1, Integer.MIN_VALUE));
    // This is the last put. Entries are written roughly in alphabetical order of key, but the
    // order has no effect on lookups because the map is keyed by path.
    atlas.put("/ui/zixun", RouteMeta.build(RouteType.ACTIVITY, ZixunActivity.class, "/ui/zixun", "ui", null, -1, Integer.MIN_VALUE));
  }
}
