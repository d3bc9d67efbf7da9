/*
 * Resolves data binding classes for this app's layouts. getDataBinder turns a layout resource id
 * into a small index through layoutIds, checks the inflated root view's tag against the one string
 * expected for that layout, and builds the matching ViewDataBinding subclass. getLayoutId goes the
 * other way, from a tag string to a layout resource id, and convertBrIdToString turns a binding
 * variable id into its name. collectDependencies supplies two more mappers for ids these tables do
 * not hold, so unknown ids here return null or 0 rather than throwing. The lookup tables are
 * static and are filled once, when their holder class is first initialized.
 */
package com.soldedor.egov;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ChangePinBindingImpl;
import app.binding.ComingSoonBinding;
import app.binding.CountryAddressBindingImpl;
import app.binding.CountrySearchBinding;
import app.binding.CategoryItemBinding;
import app.binding.DetailScreenBinding;
import app.binding.EditProfileBinding;
import binding.EmailOtpBinding;
import app.binding.EmailVerificationBindingImpl;
import app.binding.EmailVerifyBindingImpl;
import binding.HomePrimaryPromoCardBinding;
import app.binding.ImageTextCardBinding;
import app.binding.ImageTextItemBinding;
import app.binding.ImageTextRowBinding;
import app.binding.LogoutSeparatorBinding;
import binding.ItemNgaBinding;
import binding.ItemSuggestedServiceBinding;
import binding.KycAddressBinding;
import binding.KycBenefitsBinding;
import binding.KycEmailAddressBinding;
import binding.KycEmailAddressSuccessBinding;
import binding.KycFailedBinding;
import app.binding.ForeignAddressFormBinding;
import app.binding.IdVerificationBindingImpl;
import app.binding.RegisterFormBinding;
import binding.KycReviewLiveSelfieBinding;
import binding.KycSelfieReviewBinding;
import binding.KycSuccessBinding;
import binding.KycValidIdBinding;
import app.binding.KycValidIdReviewBindingImpl;
import binding.KycVerifyEmailAddressBinding;
import binding.LayoutDrawerBinding;
import binding.LayoutMaintenanceBinding;
import app.binding.DorveVanBindingImpl;
import app.binding.LoginNumberBinding;
import app.binding.LoginPinBindingImpl;
import app.binding.CardLayoutBindingImpl;
import app.binding.MpinSuccessBindingImpl;
import app.binding.NgaListBindingImpl;
import app.binding.NominateNewPinBindingImpl;
import app.binding.OnboardingBindingImpl;
import app.binding.OtpBinding2;
import app.binding.OtpCountDownBindingImpl;
import app.binding.PcnSelectBindingImpl;
import app.binding.PendingDialogBinding;
import app.binding.PersonalDetailsBinding;
import app.binding.PersonalInfoFormBindingImpl;
import binding.PhilsysReviewIdBinding;
import binding.PhilsysSuccessBinding;
import app.binding.MineriaValidIdsBinding;
import app.binding.PinBinding;
import app.binding.PinEntryBinding;
import app.binding.PromoCardBindingImpl;
import app.binding.ProfileBindingImpl;
import binding.RegisterMobileBinding;
import binding.RegisterSmsOtpBinding;
import app.binding.ResetPinBinding;
import app.binding.SelfieCaptureBinding;
import app.binding.SettingsItemBindingImpl;
import app.binding.SignupFormBinding;
import app.binding.SplashBinding;
import binding.SplashThemeBinding;
import app.binding.TitleBodyButtonBindingImpl;
import app.binding.UpdateAppBinding;
import app.binding.UpdatesItemBinding;
import app.binding.UpdatesItemBindingImpl;
import binding.UpgradeYourAccountBinding;
import binding.ForgotOtpBinding;

import egov.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is listed in four places that must agree: a LAYOUT_ constant, its put into
 * layoutIds, a case in getDataBinder with its tag string, and the same tag string in
 * InnerLayoutIdLookup. To add or rename a layout, change all four. If an index is put into
 * layoutIds but has no case, the lookup succeeds, the switch matches nothing and the method
 * returns null. If the tag differs between the case and the lookup table, getLayoutId and
 * getDataBinder disagree about that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
     * getDataBinder treats 0 as an unknown layout, so a layout given index 0 could never reach its
     * case.
     */
    private static final int LAYOUT_ACTIVITYFORGOTOTP = 1;

    private static final int LAYOUT_ACTIVITYINITIALPIN = 2;

    private static final int LAYOUT_ACTIVITYLOGINBIOMETRIC = 3;

    private static final int LAYOUT_ACTIVITYLOGINNUMBER = 4;

    private static final int LAYOUT_ACTIVITYMPIN = 5;

    private static final int LAYOUT_ACTIVITYONBOARDING = 6;

    private static final int LAYOUT_ACTIVITYOTP = 7;

    private static final int LAYOUT_ACTIVITYPIN = 8;

    private static final int LAYOUT_ACTIVITYPINCREATED = 9;

    private static final int LAYOUT_ACTIVITYREGISTER = 10;

    private static final int LAYOUT_ACTIVITYREGISTEREMAILOTP = 11;

    private static final int LAYOUT_ACTIVITYREGISTERMOBILE = 12;

    private static final int LAYOUT_ACTIVITYREGISTERSMSOTP = 13;

    private static final int LAYOUT_ACTIVITYRESETPIN = 14;

    /**
     * Index order does not affect lookups, which are by key only. The indices follow the
     * alphabetical order of the constant names: 1 to 16 for the activity_ layouts, 17 for
     * dialog_prompt_message, 18 to 53 for the fragment_ layouts, 54 to 57 for home_, 58 to 63 for
     * item_, 64 to 66 for layout_ and 67 to 68 for service_. What matters is that each value is
     * unique and above 0.
     */
    private static final int LAYOUT_ACTIVITYSPLASH = 15;

    private static final int LAYOUT_ACTIVITYSPLASHTHEME = 16;

    private static final int LAYOUT_DIALOGPROMPTMESSAGE = 17;

    private static final int LAYOUT_FRAGMENTCHANGEPIN = 18;

    private static final int LAYOUT_FRAGMENTCHANGEPINSUCCESS = 19;

    private static final int LAYOUT_FRAGMENTCOMINGSOON = 20;

    private static final int LAYOUT_FRAGMENTCOUNTRIES = 21;

    private static final int LAYOUT_FRAGMENTEDITINTADDRESS = 22;

    private static final int LAYOUT_FRAGMENTEDITPROFILE = 23;

    private static final int LAYOUT_FRAGMENTEMAILOTP = 24;

    private static final int LAYOUT_FRAGMENTKYCADDRESS = 25;

    private static final int LAYOUT_FRAGMENTKYCBENEFITS = 26;

    private static final int LAYOUT_FRAGMENTKYCCONFIRMATION = 27;

    private static final int LAYOUT_FRAGMENTKYCEMAILADDRESS = 28;

    private static final int LAYOUT_FRAGMENTKYCEMAILADDRESSSUCCESS = 29;

    private static final int LAYOUT_FRAGMENTKYCFAILED = 30;

    private static final int LAYOUT_FRAGMENTKYCIDCHOICE = 31;

    private static final int LAYOUT_FRAGMENTKYCINTADDRESS = 32;

    private static final int LAYOUT_FRAGMENTKYCINTROIDUPLOAD = 33;

    private static final int LAYOUT_FRAGMENTKYCLIVESELFIE = 34;

    private static final int LAYOUT_FRAGMENTKYCPROFILEDETAILS = 35;

    private static final int LAYOUT_FRAGMENTKYCREVIEWLIVESELFIE = 36;

    private static final int LAYOUT_FRAGMENTKYCSELFIEREVIEW = 37;

    private static final int LAYOUT_FRAGMENTKYCSUCCESS = 38;

    private static final int LAYOUT_FRAGMENTKYCVALIDID = 39;

    private static final int LAYOUT_FRAGMENTKYCVALIDIDREVIEW = 40;

    private static final int LAYOUT_FRAGMENTKYCVERIFYEMAILADDRESS = 41;

    private static final int LAYOUT_FRAGMENTNGASERVICE = 42;

    private static final int LAYOUT_FRAGMENTNOMINATENEWPIN = 43;

    private static final int LAYOUT_FRAGMENTONBOARDINGPAGE1 = 44;

    private static final int LAYOUT_FRAGMENTONBOARDINGPAGE2 = 45;

    private static final int LAYOUT_FRAGMENTONBOARDINGPAGE3 = 46;

    private static final int LAYOUT_FRAGMENTPASSPORTDETAILS = 47;

    private static final int LAYOUT_FRAGMENTPENDINGACCOUNT = 48;

    /**
     * This constant and the next two are paired with the fragment_mineria_ layouts in the static
     * block below. The put calls, not the constant names, decide which layout an index stands for,
     * and the indices sit where the names sort alphabetically.
     */
    private static final int LAYOUT_FRAGMENTPHILSYSREVIEWID = 49;

    private static final int LAYOUT_FRAGMENTPHILSYSSUCCESS = 50;

    private static final int LAYOUT_FRAGMENTPHILSYSVALIDIDS = 51;

    private static final int LAYOUT_FRAGMENTPROFILE = 52;

    private static final int LAYOUT_FRAGMENTUPGRADEYOURACCOUNT = 53;

    private static final int LAYOUT_HOMEPRIMARYPROMOCARDVIEW = 54;

    private static final int LAYOUT_HOMEPROMOCARDVIEW = 55;

    private static final int LAYOUT_HOMESERVICECARDVIEW = 56;

    private static final int LAYOUT_HOMEUPDATESCARDVIEW = 57;

    private static final int LAYOUT_ITEMCOUNTRIES = 58;

    private static final int LAYOUT_ITEMFEATUREDNEWS = 59;

    private static final int LAYOUT_ITEMFEATUREDNEWSVERTICAL = 60;

    private static final int LAYOUT_ITEMNEWSCATEGORIES = 61;

    private static final int LAYOUT_ITEMNGA = 62;

    private static final int LAYOUT_ITEMSUGGESTEDSERVICE = 63;

    private static final int LAYOUT_LAYOUTDRAWER = 64;

    private static final int LAYOUT_LAYOUTFORCEUPDATE = 65;

    private static final int LAYOUT_LAYOUTMAINTENANCE = 66;

    private static final int LAYOUT_SERVICEEMAILVERIFICATIONSDIALOG = 67;

    private static final int LAYOUT_SERVICEMOBILEVERIFICATIONSDIALOG = 68;

    // Maps layout resource ids to the internal indices used in getDataBinder
    public static final SparseIntArray layoutIds = new SparseIntArray(68);

    static {
        // Keys are R.layout resource ids and values are the indices above. SparseIntArray keeps
        // its keys sorted and finds them by binary search, so with 68 entries a lookup takes at
        // most seven comparisons. Each index must appear once here: if two layouts shared an
        // index, both would reach the same case and one of them would always fail the tag check.
        layoutIds.put(R.layout.activity_forgot_otp, LAYOUT_ACTIVITYFORGOTOTP);
        layoutIds.put(R.layout.activity_initial_pin, LAYOUT_ACTIVITYINITIALPIN);
        layoutIds.put(R.layout.activity_login_biometric, LAYOUT_ACTIVITYLOGINBIOMETRIC);
        layoutIds.put(R.layout.activity_login_number, LAYOUT_ACTIVITYLOGINNUMBER);
        layoutIds.put(R.layout.activity_mpin, LAYOUT_ACTIVITYMPIN);
        layoutIds.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
        layoutIds.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
        layoutIds.put(R.layout.activity_pin, LAYOUT_ACTIVITYPIN);
        layoutIds.put(R.layout.activity_pin_created, LAYOUT_ACTIVITYPINCREATED);
        layoutIds.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        layoutIds.put(R.layout.activity_register_email_otp, LAYOUT_ACTIVITYREGISTEREMAILOTP);
        layoutIds.put(R.layout.activity_register_mobile, LAYOUT_ACTIVITYREGISTERMOBILE);
        layoutIds.put(R.layout.activity_register_sms_otp, LAYOUT_ACTIVITYREGISTERSMSOTP);
        layoutIds.put(R.layout.activity_reset_pin, LAYOUT_ACTIVITYRESETPIN);
        layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        layoutIds.put(R.layout.activity_splash_theme, LAYOUT_ACTIVITYSPLASHTHEME);
        layoutIds.put(R.layout.dialog_prompt_message, LAYOUT_DIALOGPROMPTMESSAGE);
        layoutIds.put(R.layout.fragment_change_pin, LAYOUT_FRAGMENTCHANGEPIN);
        layoutIds.put(R.layout.fragment_change_pin_success, LAYOUT_FRAGMENTCHANGEPINSUCCESS);
        layoutIds.put(R.layout.fragment_coming_soon, LAYOUT_FRAGMENTCOMINGSOON);
        layoutIds.put(R.layout.fragment_countries, LAYOUT_FRAGMENTCOUNTRIES);
        layoutIds.put(R.layout.fragment_edit_int_address, LAYOUT_FRAGMENTEDITINTADDRESS);
        layoutIds.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
        layoutIds.put(R.layout.fragment_email_otp, LAYOUT_FRAGMENTEMAILOTP);
        layoutIds.put(R.layout.fragment_kyc_address, LAYOUT_FRAGMENTKYCADDRESS);
        layoutIds.put(R.layout.fragment_kyc_benefits, LAYOUT_FRAGMENTKYCBENEFITS);
        layoutIds.put(R.layout.fragment_kyc_confirmation, LAYOUT_FRAGMENTKYCCONFIRMATION);
        layoutIds.put(R.layout.fragment_kyc_email_address, LAYOUT_FRAGMENTKYCEMAILADDRESS);
        layoutIds.put(R.layout.fragment_kyc_email_address_success, LAYOUT_FRAGMENTKYCEMAILADDRESSSUCCESS);
        layoutIds.put(R.layout.fragment_kyc_failed, LAYOUT_FRAGMENTKYCFAILED);
        layoutIds.put(R.layout.fragment_kyc_id_choice, LAYOUT_FRAGMENTKYCIDCHOICE);
        layoutIds.put(R.layout.fragment_kyc_int_address, LAYOUT_FRAGMENTKYCINTADDRESS);
        layoutIds.put(R.layout.fragment_kyc_intro_id_upload, LAYOUT_FRAGMENTKYCINTROIDUPLOAD);
        layoutIds.put(R.layout.fragment_kyc_live_selfie, LAYOUT_FRAGMENTKYCLIVESELFIE);
        layoutIds.put(R.layout.fragment_kyc_profile_details, LAYOUT_FRAGMENTKYCPROFILEDETAILS);
        layoutIds.put(R.layout.fragment_kyc_review_live_selfie, LAYOUT_FRAGMENTKYCREVIEWLIVESELFIE);
        layoutIds.put(R.layout.fragment_kyc_selfie_review, LAYOUT_FRAGMENTKYCSELFIEREVIEW);
        layoutIds.put(R.layout.fragment_kyc_success, LAYOUT_FRAGMENTKYCSUCCESS);
        layoutIds.put(R.layout.fragment_kyc_valid_id, LAYOUT_FRAGMENTKYCVALIDID);
        layoutIds.put(R.layout.fragment_kyc_valid_id_review, LAYOUT_FRAGMENTKYCVALIDIDREVIEW);
        layoutIds.put(R.layout.fragment_kyc_verify_email_address, LAYOUT_FRAGMENTKYCVERIFYEMAILADDRESS);
        layoutIds.put(R.layout.fragment_nga_service, LAYOUT_FRAGMENTNGASERVICE);
        layoutIds.put(R.layout.fragment_nominate_new_pin, LAYOUT_FRAGMENTNOMINATENEWPIN);
        layoutIds.put(R.layout.fragment_onboarding_page_1, LAYOUT_FRAGMENTONBOARDINGPAGE1);
        layoutIds.put(R.layout.fragment_onboarding_page_2, LAYOUT_FRAGMENTONBOARDINGPAGE2);
        layoutIds.put(R.layout.fragment_onboarding_page_3, LAYOUT_FRAGMENTONBOARDINGPAGE3);
        layoutIds.put(R.layout.fragment_passport_details, LAYOUT_FRAGMENTPASSPORTDETAILS);
        layoutIds.put(R.layout.fragment_pending_account, LAYOUT_FRAGMENTPENDINGACCOUNT);
        // These three fragment_mineria_ layouts take indices 49 to 51, the PHILSYS-named
        // constants. The matching cases in getDataBinder compare against fragment_mineria_ tags,
        // so the names differ but the pairing holds.
        layoutIds.put(R.layout.fragment_mineria_review_id, LAYOUT_FRAGMENTPHILSYSREVIEWID);
        layoutIds.put(R.layout.fragment_mineria_success, LAYOUT_FRAGMENTPHILSYSSUCCESS);
        layoutIds.put(R.layout.fragment_mineria_valid_ids, LAYOUT_FRAGMENTPHILSYSVALIDIDS);
        layoutIds.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        layoutIds.put(R.layout.fragment_upgrade_your_account, LAYOUT_FRAGMENTUPGRADEYOURACCOUNT);
        layoutIds.put(R.layout.home_primary_promo_card_view, LAYOUT_HOMEPRIMARYPROMOCARDVIEW);
        layoutIds.put(R.layout.home_promo_card_view, LAYOUT_HOMEPROMOCARDVIEW);
        layoutIds.put(R.layout.home_service_card_view, LAYOUT_HOMESERVICECARDVIEW);
        layoutIds.put(R.layout.home_updates_card_view, LAYOUT_HOMEUPDATESCARDVIEW);
        layoutIds.put(R.layout.item_countries, LAYOUT_ITEMCOUNTRIES);
        layoutIds.put(R.layout.item_featured_news, LAYOUT_ITEMFEATUREDNEWS);
        layoutIds.put(R.layout.item_featured_news_vertical, LAYOUT_ITEMFEATUREDNEWSVERTICAL);
        layoutIds.put(R.layout.item_news_categories, LAYOUT_ITEMNEWSCATEGORIES);
        layoutIds.put(R.layout.item_nga, LAYOUT_ITEMNGA);
        layoutIds.put(R.layout.item_suggested_service, LAYOUT_ITEMSUGGESTEDSERVICE);
        layoutIds.put(R.layout.layout_drawer, LAYOUT_LAYOUTDRAWER);
        layoutIds.put(R.layout.layout_force_update, LAYOUT_LAYOUTFORCEUPDATE);
        layoutIds.put(R.layout.layout_maintenance, LAYOUT_LAYOUTMAINTENANCE);
        layoutIds.put(R.layout.service_email_verifications_dialog, LAYOUT_SERVICEEMAILVERIFICATIONSDIALOG);
        layoutIds.put(R.layout.service_mobile_verifications_dialog, LAYOUT_SERVICEMOBILEVERIFICATIONSDIALOG);
    }

    /**
     * Builds a new list on every call and adds two newly constructed mappers: the one from the
     * data binding base adapters library, then the one from the signature pad library. The data
     * binding runtime consults these for layouts and ids that this class's tables do not contain.
     * That is why getDataBinder returns null and getLayoutId returns 0 on a miss instead of
     * failing.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with a single root view, in three steps: translate layoutId
     * to an index, require a tag on the view, then compare the tag with the one string expected
     * for that index. Trace: R.layout.activity_pin gives index 8, the view's tag must be exactly
     * "layout/activity_pin_0", and a PinBinding is returned. The same id with the tag
     * "layout/activity_otp_0" throws IllegalArgumentException naming that tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from layoutIds yields 0, skips the whole block and ends at return null,
        // leaving the id to the dependency mappers.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is found. A view from a layout this mapper does
            // not hold therefore gets null back even if it has no tag, and never reaches the
            // exception below.
            final Object tag = view.getTag();
            if(tag == null) {
                // For a known layout, a root view without a tag is a hard failure. The tag is the
                // only check that the view was inflated from the layout the id names.
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape. It calls equals on the string literal, so a tag of
            // any other type just fails to match without a cast. It returns on a match and throws
            // on anything else. Since each case either returns or throws, none falls through into
            // the next.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYFORGOTOTP: {
                    if ("layout/activity_forgot_otp_0".equals(tag)) {
                        // ForgotOtpBinding is imported from the top-level binding package, while
                        // many other classes here come from app.binding. The import list decides
                        // which class each simple name means, so moving a binding class between
                        // packages only needs its import changed.
                        return new ForgotOtpBinding(bindingComponent, view);
                    }
                    // The message appends the received tag by string concatenation, so a
                    // non-String tag shows its toString value. The exception propagates to whoever
                    // asked the runtime for the binding.
                    throw new IllegalArgumentException("The tag for activity_forgot_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINITIALPIN: {
                    if ("layout/activity_initial_pin_0".equals(tag)) {
                        // activity_initial_pin builds PinEntryBinding, while activity_pin further
                        // down builds PinBinding. These are two separate classes, so changes to
                        // one pin layout do not carry over to the other.
                        return new PinEntryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_initial_pin is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGINBIOMETRIC: {
                    if ("layout/activity_login_biometric_0".equals(tag)) {
                        // activity_login_biometric builds DorveVanBindingImpl. This tag check is
                        // the only link between that class and the layout.
                        return new DorveVanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_biometric is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGINNUMBER: {
                    if ("layout/activity_login_number_0".equals(tag)) {
                        // LoginNumberBinding serves activity_login_number. It is constructed with
                        // the same two arguments as every other binding in this switch.
                        return new LoginNumberBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_number is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMPIN: {
                    if ("layout/activity_mpin_0".equals(tag)) {
                        // activity_mpin builds LoginPinBindingImpl, while activity_pin_created
                        // further down builds MpinSuccessBindingImpl. The class names do not line
                        // up with the layout names, so search by layout key, not by class name.
                        return new LoginPinBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mpin is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONBOARDING: {
                    if ("layout/activity_onboarding_0".equals(tag)) {
                        // OnboardingBindingImpl is the binding for the activity_onboarding layout.
                        // Its three pages have their own layouts and classes at indices 44 to 46.
                        return new OnboardingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOTP: {
                    if ("layout/activity_otp_0".equals(tag)) {
                        // activity_otp builds OtpBinding2. Other OTP layouts, such as
                        // activity_forgot_otp, activity_register_sms_otp and fragment_email_otp,
                        // each have their own class.
                        return new OtpBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPIN: {
                    if ("layout/activity_pin_0".equals(tag)) {
                        // PinBinding is built only for activity_pin. activity_initial_pin and
                        // activity_mpin use different classes.
                        return new PinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pin is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPINCREATED: {
                    if ("layout/activity_pin_created_0".equals(tag)) {
                        // activity_pin_created builds MpinSuccessBindingImpl.
                        return new MpinSuccessBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pin_created is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        // activity_register builds SignupFormBinding, while
                        // fragment_kyc_profile_details builds RegisterFormBinding. The layout key,
                        // not the class name, tells the two forms apart.
                        return new SignupFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTEREMAILOTP: {
                    if ("layout/activity_register_email_otp_0".equals(tag)) {
                        // activity_register_email_otp builds DetailScreenBinding, while
                        // fragment_email_otp builds EmailOtpBinding from the binding package.
                        return new DetailScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_email_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTERMOBILE: {
                    if ("layout/activity_register_mobile_0".equals(tag)) {
                        // RegisterMobileBinding and RegisterSmsOtpBinding below both come from the
                        // top-level binding package.
                        return new RegisterMobileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_mobile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTERSMSOTP: {
                    if ("layout/activity_register_sms_otp_0".equals(tag)) {
                        return new RegisterSmsOtpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_sms_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRESETPIN: {
                    if ("layout/activity_reset_pin_0".equals(tag)) {
                        // ResetPinBinding, from app.binding, serves activity_reset_pin.
                        return new ResetPinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_pin is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        // The tags "layout/activity_splash_0" and "layout/activity_splash_theme_0"
                        // share a prefix. Because equals needs an exact match, neither can be
                        // taken for the other, and the two layouts get distinct classes.
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASHTHEME: {
                    if ("layout/activity_splash_theme_0".equals(tag)) {
                        return new SplashThemeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_theme is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPROMPTMESSAGE: {
                    if ("layout/dialog_prompt_message_0".equals(tag)) {
                        // dialog_prompt_message, the only dialog_ layout, builds
                        // TitleBodyButtonBindingImpl.
                        return new TitleBodyButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_prompt_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCHANGEPIN: {
                    if ("layout/fragment_change_pin_0".equals(tag)) {
                        // fragment_change_pin builds ChangePinBindingImpl, while its success
                        // screen below builds OtpCountDownBindingImpl.
                        return new ChangePinBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_pin is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCHANGEPINSUCCESS: {
                    if ("layout/fragment_change_pin_success_0".equals(tag)) {
                        // fragment_change_pin_success maps to OtpCountDownBindingImpl. The class
                        // name does not follow the layout name.
                        return new OtpCountDownBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_pin_success is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMINGSOON: {
                    if ("layout/fragment_coming_soon_0".equals(tag)) {
                        // ComingSoonBinding, from app.binding, serves fragment_coming_soon.
                        return new ComingSoonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coming_soon is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOUNTRIES: {
                    if ("layout/fragment_countries_0".equals(tag)) {
                        // fragment_countries builds CountrySearchBinding, while item_countries
                        // builds LogoutSeparatorBinding. The two countries layouts do not share a
                        // binding class.
                        return new CountrySearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_countries is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEDITINTADDRESS: {
                    if ("layout/fragment_edit_int_address_0".equals(tag)) {
                        // fragment_edit_int_address builds CountryAddressBindingImpl, while
                        // fragment_kyc_int_address builds ForeignAddressFormBinding. These are
                        // separate classes for the two address layouts.
                        return new CountryAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_int_address is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEDITPROFILE: {
                    if ("layout/fragment_edit_profile_0".equals(tag)) {
                        // EditProfileBinding serves fragment_edit_profile, and fragment_profile
                        // has its own ProfileBindingImpl.
                        return new EditProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEMAILOTP: {
                    if ("layout/fragment_email_otp_0".equals(tag)) {
                        // EmailOtpBinding comes from the top-level binding package, as do most of
                        // the Kyc-named classes that follow.
                        return new EmailOtpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCADDRESS: {
                    if ("layout/fragment_kyc_address_0".equals(tag)) {
                        // KycAddressBinding and KycBenefitsBinding below are imported from the
                        // binding package, not from app.binding.
                        return new KycAddressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_address is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCBENEFITS: {
                    if ("layout/fragment_kyc_benefits_0".equals(tag)) {
                        return new KycBenefitsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_benefits is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCCONFIRMATION: {
                    if ("layout/fragment_kyc_confirmation_0".equals(tag)) {
                        // fragment_kyc_confirmation builds PersonalDetailsBinding, whose name does
                        // not follow the layout name.
                        return new PersonalDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_confirmation is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCEMAILADDRESS: {
                    if ("layout/fragment_kyc_email_address_0".equals(tag)) {
                        // The email address step and its success screen map to two classes,
                        // KycEmailAddressBinding and KycEmailAddressSuccessBinding. Their tags
                        // differ only by the "_success" part.
                        return new KycEmailAddressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_email_address is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCEMAILADDRESSSUCCESS: {
                    if ("layout/fragment_kyc_email_address_success_0".equals(tag)) {
                        return new KycEmailAddressSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_email_address_success is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCFAILED: {
                    if ("layout/fragment_kyc_failed_0".equals(tag)) {
                        // KycFailedBinding, from the binding package, serves fragment_kyc_failed.
                        return new KycFailedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_failed is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCIDCHOICE: {
                    if ("layout/fragment_kyc_id_choice_0".equals(tag)) {
                        // fragment_kyc_id_choice builds PcnSelectBindingImpl. Only this case ties
                        // that class to the layout.
                        return new PcnSelectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_id_choice is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCINTADDRESS: {
                    if ("layout/fragment_kyc_int_address_0".equals(tag)) {
                        // ForeignAddressFormBinding, from app.binding, serves
                        // fragment_kyc_int_address.
                        return new ForeignAddressFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_int_address is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCINTROIDUPLOAD: {
                    if ("layout/fragment_kyc_intro_id_upload_0".equals(tag)) {
                        // fragment_kyc_intro_id_upload builds IdVerificationBindingImpl.
                        return new IdVerificationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_intro_id_upload is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCLIVESELFIE: {
                    if ("layout/fragment_kyc_live_selfie_0".equals(tag)) {
                        // fragment_kyc_live_selfie builds SelfieCaptureBinding from app.binding.
                        // The two selfie review layouts below build KycReviewLiveSelfieBinding and
                        // KycSelfieReviewBinding from the binding package.
                        return new SelfieCaptureBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_live_selfie is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCPROFILEDETAILS: {
                    if ("layout/fragment_kyc_profile_details_0".equals(tag)) {
                        // RegisterFormBinding serves fragment_kyc_profile_details, not
                        // activity_register.
                        return new RegisterFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_profile_details is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCREVIEWLIVESELFIE: {
                    if ("layout/fragment_kyc_review_live_selfie_0".equals(tag)) {
                        return new KycReviewLiveSelfieBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_review_live_selfie is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCSELFIEREVIEW: {
                    if ("layout/fragment_kyc_selfie_review_0".equals(tag)) {
                        return new KycSelfieReviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_selfie_review is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCSUCCESS: {
                    if ("layout/fragment_kyc_success_0".equals(tag)) {
                        // KycSuccessBinding comes from the binding package.
                        return new KycSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_success is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCVALIDID: {
                    if ("layout/fragment_kyc_valid_id_0".equals(tag)) {
                        // fragment_kyc_valid_id builds KycValidIdBinding from the binding package,
                        // while the review layout below builds KycValidIdReviewBindingImpl from
                        // app.binding.
                        return new KycValidIdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_valid_id is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCVALIDIDREVIEW: {
                    if ("layout/fragment_kyc_valid_id_review_0".equals(tag)) {
                        return new KycValidIdReviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_valid_id_review is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYCVERIFYEMAILADDRESS: {
                    if ("layout/fragment_kyc_verify_email_address_0".equals(tag)) {
                        // KycVerifyEmailAddressBinding serves fragment_kyc_verify_email_address.
                        // Its tag is different from the fragment_kyc_email_address tag above.
                        return new KycVerifyEmailAddressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc_verify_email_address is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNGASERVICE: {
                    if ("layout/fragment_nga_service_0".equals(tag)) {
                        // fragment_nga_service builds NgaListBindingImpl, while item_nga builds
                        // ItemNgaBinding from the binding package.
                        return new NgaListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nga_service is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOMINATENEWPIN: {
                    if ("layout/fragment_nominate_new_pin_0".equals(tag)) {
                        // NominateNewPinBindingImpl, from app.binding, serves
                        // fragment_nominate_new_pin.
                        return new NominateNewPinBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nominate_new_pin is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGPAGE1: {
                    if ("layout/fragment_onboarding_page_1_0".equals(tag)) {
                        // The three onboarding pages map to three different classes: page 1 to
                        // ImageTextCardBinding, page 2 to ImageTextRowBinding and page 3 to
                        // ImageTextItemBinding. The tags differ only in the page digit before
                        // "_0".
                        return new ImageTextCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_page_1 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGPAGE2: {
                    if ("layout/fragment_onboarding_page_2_0".equals(tag)) {
                        return new ImageTextRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_page_2 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGPAGE3: {
                    if ("layout/fragment_onboarding_page_3_0".equals(tag)) {
                        return new ImageTextItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_page_3 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPASSPORTDETAILS: {
                    if ("layout/fragment_passport_details_0".equals(tag)) {
                        // fragment_passport_details builds PersonalInfoFormBindingImpl.
                        return new PersonalInfoFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_passport_details is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPENDINGACCOUNT: {
                    if ("layout/fragment_pending_account_0".equals(tag)) {
                        // fragment_pending_account builds PendingDialogBinding.
                        return new PendingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pending_account is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPHILSYSREVIEWID: {
                    if ("layout/fragment_mineria_review_id_0".equals(tag)) {
                        // PhilsysReviewIdBinding and PhilsysSuccessBinding come from the binding
                        // package. The third fragment_mineria_ layout builds
                        // MineriaValidIdsBinding from app.binding.
                        return new PhilsysReviewIdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mineria_review_id is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPHILSYSSUCCESS: {
                    if ("layout/fragment_mineria_success_0".equals(tag)) {
                        return new PhilsysSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mineria_success is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPHILSYSVALIDIDS: {
                    if ("layout/fragment_mineria_valid_ids_0".equals(tag)) {
                        // MineriaValidIdsBinding serves fragment_mineria_valid_ids under index 51.
                        return new MineriaValidIdsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mineria_valid_ids is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROFILE: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        // ProfileBindingImpl serves fragment_profile.
                        return new ProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUPGRADEYOURACCOUNT: {
                    if ("layout/fragment_upgrade_your_account_0".equals(tag)) {
                        // UpgradeYourAccountBinding is imported from the binding package.
                        return new UpgradeYourAccountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_upgrade_your_account is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEPRIMARYPROMOCARDVIEW: {
                    if ("layout/home_primary_promo_card_view_0".equals(tag)) {
                        // HomePrimaryPromoCardBinding comes from the binding package, while
                        // home_promo_card_view below builds PromoCardBindingImpl from app.binding.
                        return new HomePrimaryPromoCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_primary_promo_card_view is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEPROMOCARDVIEW: {
                    if ("layout/home_promo_card_view_0".equals(tag)) {
                        return new PromoCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_promo_card_view is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMESERVICECARDVIEW: {
                    if ("layout/home_service_card_view_0".equals(tag)) {
                        // home_service_card_view builds CardLayoutBindingImpl. The class name
                        // does not follow the layout name.
                        return new CardLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_service_card_view is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEUPDATESCARDVIEW: {
                    if ("layout/home_updates_card_view_0".equals(tag)) {
                        // home_updates_card_view builds UpdatesItemBinding, while
                        // item_featured_news builds UpdatesItemBindingImpl. The two class names
                        // differ only in the Impl suffix but are distinct imports, so keep each
                        // with its own layout.
                        return new UpdatesItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_updates_card_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOUNTRIES: {
                    if ("layout/item_countries_0".equals(tag)) {
                        // item_countries builds LogoutSeparatorBinding. The class name does not
                        // follow the layout name.
                        return new LogoutSeparatorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_countries is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFEATUREDNEWS: {
                    if ("layout/item_featured_news_0".equals(tag)) {
                        // UpdatesItemBindingImpl serves item_featured_news, not
                        // home_updates_card_view.
                        return new UpdatesItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_featured_news is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFEATUREDNEWSVERTICAL: {
                    if ("layout/item_featured_news_vertical_0".equals(tag)) {
                        // item_featured_news_vertical builds SettingsItemBindingImpl. Its tag
                        // extends the item_featured_news tag, but because the match is exact, each
                        // tag still reaches only its own case.
                        return new SettingsItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_featured_news_vertical is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNEWSCATEGORIES: {
                    if ("layout/item_news_categories_0".equals(tag)) {
                        // item_news_categories builds CategoryItemBinding.
                        return new CategoryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_news_categories is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNGA: {
                    if ("layout/item_nga_0".equals(tag)) {
                        return new ItemNgaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_nga is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSUGGESTEDSERVICE: {
                    if ("layout/item_suggested_service_0".equals(tag)) {
                        // ItemSuggestedServiceBinding comes from the binding package.
                        return new ItemSuggestedServiceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_suggested_service is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDRAWER: {
                    if ("layout/layout_drawer_0".equals(tag)) {
                        // LayoutDrawerBinding serves layout_drawer.
                        return new LayoutDrawerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_drawer is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFORCEUPDATE: {
                    if ("layout/layout_force_update_0".equals(tag)) {
                        // layout_force_update builds UpdateAppBinding, whose name does not follow
                        // the layout name.
                        return new UpdateAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_force_update is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMAINTENANCE: {
                    if ("layout/layout_maintenance_0".equals(tag)) {
                        // LayoutMaintenanceBinding, from the binding package, serves
                        // layout_maintenance.
                        return new LayoutMaintenanceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_maintenance is invalid. Received: " + tag);
                }
                case  LAYOUT_SERVICEEMAILVERIFICATIONSDIALOG: {
                    if ("layout/service_email_verifications_dialog_0".equals(tag)) {
                        // service_email_verifications_dialog builds EmailVerificationBindingImpl,
                        // while the mobile dialog below builds EmailVerifyBindingImpl. Keep each
                        // pairing as it is when editing either dialog.
                        return new EmailVerificationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for service_email_verifications_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_SERVICEMOBILEVERIFICATIONSDIALOG: {
                    if ("layout/service_mobile_verifications_dialog_0".equals(tag)) {
                        return new EmailVerifyBindingImpl(bindingComponent, view);
                    }
                    // This is the last of the 68 cases. A new layout needs its own case added
                    // here, with the same tag string that goes into InnerLayoutIdLookup.
                    throw new IllegalArgumentException("The tag for service_mobile_verifications_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Every case returns or throws, so this is reached only when layoutIds does not hold the
        // id.
        return null;
    }

    /**
     * Variant for a layout inflated with several root views. Here the tag is read from the first
     * view of the array.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always in
        // bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view method. An unknown id gives 0 and goes straight to
        // return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As with a single view, a known layout whose first root view has no tag throws.
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so for a known id this method either throws on an untagged
            // first view or returns null. None of the 68 layouts is built through this path.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder. A tag such as "layout/item_nga_0" gives
     * R.layout.item_nga, which layoutIds then maps to index 62. Null and unknown tags both give 0,
     * which the caller treats as not found.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Returning early on null skips the map lookup and leaves InnerLayoutIdLookup
        // uninitialized if nothing else has used it yet.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built
        // on the first call and reused afterwards. The JVM runs that initializer once, even when
        // several threads arrive together.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check has to come before unboxing: unboxing a missing entry directly would
        // throw NullPointerException instead of giving 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name. Id 5 gives "entity" and id 16 gives "viewModel".
     * Ids between the listed ones, such as 1, 6 or 15, give null, and so does any id above 16 or
     * below 0.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, and that null is passed straight back to
        // the caller.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Nested holder for the variable-name table. It is initialized on its first use in
     * convertBrIdToString, not when the mapper class loads. The initial capacity of 9 equals the
     * number of entries, so the array does not grow while the static block fills it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(9);

        static {
            // The ids are sparse: 0, 2, 3, 4, 5, 8, 13, 14 and 16. They must stay in step with the
            // variable ids the bindings use, or names resolve wrongly or to null.
            sKeys.put(0, "_all");
            sKeys.put(2, "label");
            sKeys.put(3, "listener");
            sKeys.put(4, "enabled");
            sKeys.put(5, "entity");
            sKeys.put(8, "profile");
            sKeys.put(13, "headerTitle");
            sKeys.put(14, "serviceName");
            sKeys.put(16, "viewModel");
        }
    }

    /**
     * Holds the same 68 tag strings that getDataBinder compares against, each keyed to its layout
     * resource id. With an initial capacity of 68, HashMap starts with a 128-slot table and a
     * resize threshold of 96 at the default load factor, so the 68 puts never trigger a resize.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

        static {
            // Keys are exact strings, so lookups are case-sensitive and need the trailing "_0" as
            // written. A tag that differs in any character falls back to 0 in getLayoutId.
            sKeys.put("layout/activity_forgot_otp_0", R.layout.activity_forgot_otp);
            sKeys.put("layout/activity_initial_pin_0", R.layout.activity_initial_pin);
            sKeys.put("layout/activity_login_biometric_0", R.layout.activity_login_biometric);
            sKeys.put("layout/activity_login_number_0", R.layout.activity_login_number);
            sKeys.put("layout/activity_mpin_0", R.layout.activity_mpin);
            sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
            sKeys.put("layout/activity_otp_0", R.layout.activity_otp);
            sKeys.put("layout/activity_pin_0", R.layout.activity_pin);
            sKeys.put("layout/activity_pin_created_0", R.layout.activity_pin_created);
            sKeys.put("layout/activity_register_0", R.layout.activity_register);
            sKeys.put("layout/activity_register_email_otp_0", R.layout.activity_register_email_otp);
            sKeys.put("layout/activity_register_mobile_0", R.layout.activity_register_mobile);
            sKeys.put("layout/activity_register_sms_otp_0", R.layout.activity_register_sms_otp);
            sKeys.put("layout/activity_reset_pin_0", R.layout.activity_reset_pin);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_splash_theme_0", R.layout.activity_splash_theme);
            sKeys.put("layout/dialog_prompt_message_0", R.layout.dialog_prompt_message);
            sKeys.put("layout/fragment_change_pin_0", R.layout.fragment_change_pin);
            sKeys.put("layout/fragment_change_pin_success_0", R.layout.fragment_change_pin_success);
            sKeys.put("layout/fragment_coming_soon_0", R.layout.fragment_coming_soon);
            sKeys.put("layout/fragment_countries_0", R.layout.fragment_countries);
            sKeys.put("layout/fragment_edit_int_address_0", R.layout.fragment_edit_int_address);
            sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
            sKeys.put("layout/fragment_email_otp_0", R.layout.fragment_email_otp);
            sKeys.put("layout/fragment_kyc_address_0", R.layout.fragment_kyc_address);
            sKeys.put("layout/fragment_kyc_benefits_0", R.layout.fragment_kyc_benefits);
            sKeys.put("layout/fragment_kyc_confirmation_0", R.layout.fragment_kyc_confirmation);
            sKeys.put("layout/fragment_kyc_email_address_0", R.layout.fragment_kyc_email_address);
            sKeys.put("layout/fragment_kyc_email_address_success_0", R.layout.fragment_kyc_email_address_success);
            sKeys.put("layout/fragment_kyc_failed_0", R.layout.fragment_kyc_failed);
            sKeys.put("layout/fragment_kyc_id_choice_0", R.layout.fragment_kyc_id_choice);
            sKeys.put("layout/fragment_kyc_int_address_0", R.layout.fragment_kyc_int_address);
            sKeys.put("layout/fragment_kyc_intro_id_upload_0", R.layout.fragment_kyc_intro_id_upload);
            sKeys.put("layout/fragment_kyc_live_selfie_0", R.layout.fragment_kyc_live_selfie);
            sKeys.put("layout/fragment_kyc_profile_details_0", R.layout.fragment_kyc_profile_details);
            sKeys.put("layout/fragment_kyc_review_live_selfie_0", R.layout.fragment_kyc_review_live_selfie);
            sKeys.put("layout/fragment_kyc_selfie_review_0", R.layout.fragment_kyc_selfie_review);
            sKeys.put("layout/fragment_kyc_success_0", R.layout.fragment_kyc_success);
            sKeys.put("layout/fragment_kyc_valid_id_0", R.layout.fragment_kyc_valid_id);
            sKeys.put("layout/fragment_kyc_valid_id_review_0", R.layout.fragment_kyc_valid_id_review);
            sKeys.put("layout/fragment_kyc_verify_email_address_0", R.layout.fragment_kyc_verify_email_address);
            sKeys.put("layout/fragment_nga_service_0", R.layout.fragment_nga_service);
            sKeys.put("layout/fragment_nominate_new_pin_0", R.layout.fragment_nominate_new_pin);
            sKeys.put("layout/fragment_onboarding_page_1_0", R.layout.fragment_onboarding_page_1);
            sKeys.put("layout/fragment_onboarding_page_2_0", R.layout.fragment_onboarding_page_2);
            sKeys.put("layout/fragment_onboarding_page_3_0", R.layout.fragment_onboarding_page_3);
            sKeys.put("layout/fragment_passport_details_0", R.layout.fragment_passport_details);
            sKeys.put("layout/fragment_pending_account_0", R.layout.fragment_pending_account);
            // The fragment_mineria_ tags are keyed here under their own names, the same strings
            // used in the PHILSYS-named cases of getDataBinder.
            sKeys.put("layout/fragment_mineria_review_id_0", R.layout.fragment_mineria_review_id);
            sKeys.put("layout/fragment_mineria_success_0", R.layout.fragment_mineria_success);
            sKeys.put("layout/fragment_mineria_valid_ids_0", R.layout.fragment_mineria_valid_ids);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
            sKeys.put("layout/fragment_upgrade_your_account_0", R.layout.fragment_upgrade_your_account);
            sKeys.put("layout/home_primary_promo_card_view_0", R.layout.home_primary_promo_card_view);
            sKeys.put("layout/home_promo_card_view_0", R.layout.home_promo_card_view);
            sKeys.put("layout/home_service_card_view_0", R.layout.home_service_card_view);
            sKeys.put("layout/home_updates_card_view_0", R.layout.home_updates_card_view);
            sKeys.put("layout/item_countries_0", R.layout.item_countries);
            sKeys.put("layout/item_featured_news_0", R.layout.item_featured_news);
            sKeys.put("layout/item_featured_news_vertical_0", R.layout.item_featured_news_vertical);
            sKeys.put("layout/item_news_categories_0", R.layout.item_news_categories);
            sKeys.put("layout/item_nga_0", R.layout.item_nga);
            sKeys.put("layout/item_suggested_service_0", R.layout.item_suggested_service);
            sKeys.put("layout/layout_drawer_0", R.layout.layout_drawer);
            sKeys.put("layout/layout_force_update_0", R.layout.layout_force_update);
            sKeys.put("layout/layout_maintenance_0", R.layout.layout_maintenance);
            sKeys.put("layout/service_email_verifications_dialog_0", R.layout.service_email_verifications_dialog);
            // This is the last of the 68 entries. Each key here should match one case's tag in
            // getDataBinder, and each value should be a key of layoutIds, so that a tag can be
            // followed through to an index.
            sKeys.put("layout/service_mobile_verifications_dialog_0", R.layout.service_mobile_verifications_dialog);
        }
    }
}
