package com.soldedor.egov

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.soldedor.egov.util.manager.DefaultSessionManager
import java.lang.reflect.Constructor
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

/**
 * The singleton component of the app, in place of the one Hilt generates. The generated Hilt_
 * bases cast it to their entry point (none injects anything), and [viewModelFactory], the default
 * factory of the app's activities and fragments, builds each view model through its constructor,
 * taking every parameter from [get].
 */
object AppComponent :
    vg.AddressEntryPoint,
    tg.CameraSelfieEntryPoint,
    og.CaptureIdPhotoEntryPoint,
    actions.ComingSoonEntryPoint,
    contactus.ContactUsFormEntryPoint,
    app.countries.CountriesEntryPoint,
    emailotp.DeactivateEmailOtpEntryPoint,
    deactivate.DeactivateEntryPoint,
    app.deactivate.DeactivateOtpEntryPoint,
    pin.DeactivatePinEntryPoint,
    success.DeactivateSuccessEntryPoint,
    digitalid.DigitalIdBarcodeEntryPoint,
    digitalid.DigitalIdEnlargeEntryPoint,
    digitalid.DigitalIdQREntryPoint,
    signatureconfirm.DigitalSignatureConfirmEntryPoint,
    signatureinitial.DigitalSignatureInitialEntryPoint,
    signatureprocess.DigitalSignatureProcessEntryPoint,
    app.digitalsignature.DigitalSignatureSuccessEntryPoint,
    editprofile.EditProfileEntryPoint,
    app.ui.emailotp.EmailOtpEntryPoint,
    app.kyc2.IdUploadEntryPoint,
    kycconfirmation.KycConfirmationEntryPoint,
    kycemailaddress.KycEmailAddressEntryPoint,
    kycemailsuccess.KycEmailAddressSuccessEntryPoint,
    app.kyc.KycIntAddressEntryPoint,
    kycvalidid.KycValidIdEntryPoint,
    sg.LiveSelfieEntryPoint,
    philsyssuccess.MineriaSuccessEntryPoint,
    qg.PassportDetailsEntryPoint,
    editaddress.ProfileEditAddressEntryPoint,
    editaddresssuccess.ProfileEditAddressSuccessEntryPoint,
    editmobile.ProfileEditMobileEntryPoint,
    editphoto.ProfileEditPhotoEntryPoint,
    editphotofailed.ProfileEditPhotoFailedEntryPoint,
    photosuccess.ProfileEditPhotoSuccessEntryPoint,
    foreigneditaddress.ProfileForeignEditAddressEntryPoint,
    scanqr.ScanQrEntryPoint,
    ug.SelfieReviewEntryPoint,
    scanqrdialog.ShareYourInformationDialogEntryPoint,
    scanqrdialog.SharedInformationDialogEntryPoint,
    scanqrdialog.SharedPhysicalIdInformationDialogEntryPoint,
    kyc.validid.ValidIdReviewEntryPoint,
    kycverifyemail.VerifyEmailAddressEntryPoint,
    com.soldedor.egov.ui.mineria.dialogs.PcnDialogFragment_GeneratedInjector,
    com.soldedor.egov.ui.mineria.dialogs.PcnHistoryDialogFragment_GeneratedInjector,
    com.soldedor.egov.ui.account.preferredlanguage.PreferredLanguageFragment_GeneratedInjector,
    com.soldedor.egov.ui.account.personalinformation.PersonalInformationFragment_GeneratedInjector,
    com.soldedor.egov.ui.account.AccountFragment_GeneratedInjector,
    com.soldedor.egov.ui.kyc.local.details.KycProfileDetailsFragment_GeneratedInjector,
    com.soldedor.egov.ui.kyc.local.selfie.success.KycSuccessFragment_GeneratedInjector,
    com.soldedor.egov.ui.kyc.mobile_otp.MobileOtpFragment_GeneratedInjector,
    com.soldedor.egov.ui.mineria.id.capture.MineriaCaptureIdFragment_GeneratedInjector,
    com.soldedor.egov.ui.mineria.id.review.MineriaReviewIdFragment_GeneratedInjector,
    com.soldedor.egov.ui.biometrics.BiometricsFragment_GeneratedInjector,
    com.soldedor.egov.ui.changepin.ChangePinFragment_GeneratedInjector,
    com.soldedor.egov.ui.changepin.newpin.NominateNewPinFragment_GeneratedInjector,
    qrscan.QRScanCallback {
    override fun injectFragment() {}

    /**
     * How the types that can't be built through their constructor are made: the app's own, then
     * those of each part's [AppModule] (listed in META-INF/services/com.soldedor.egov.AppModule).
     */
    private val providers = mutableMapOf<Class<*>, () -> Any>(
        Context::class.java to { DictApplication.instance },
        Application::class.java to { DictApplication.instance },
        DictApplication::class.java to { DictApplication.instance },
        DefaultSessionManager::class.java to { DictApplication.appActivityTracker },
    )

    init {
        val modules = ServiceLoader.load(AppModule::class.java, AppModule::class.java.classLoader).iterator()
        while (true) {
            try {
                if (!modules.hasNext()) break
                providers.putAll(modules.next().providers())
            } catch (e: ServiceConfigurationError) {
                // A part left out of this build lists a module that isn't there.
            }
        }
    }

    private val singletons = mutableMapOf<Class<*>, Any>()

    /** A new application starts with none of the last one's instances. */
    @Synchronized
    fun onApplicationCreated() {
        singletons.clear()
    }

    /** The instance of [type] when a module provides one, else null. */
    fun <T> provided(type: Class<T>): T? = if (providers.containsKey(type)) get(type) else null

    /** Gives the one instance of [type], building it and what it needs on first use. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(type: Class<T>): T {
        singletons[type]?.let { return it as T }
        val instance = providers[type]?.invoke() ?: construct(type)
        singletons[type] = instance
        return instance as T
    }

    /** The constructor with the most parameters, leaving out Kotlin's default-argument ones. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> largestConstructor(type: Class<T>): Constructor<T> =
        type.constructors
            .filter { c -> c.parameterTypes.none { it.name == "kotlin.jvm.internal.DefaultConstructorMarker" } }
            .maxByOrNull { it.parameterCount } as Constructor<T>?
            ?: throw IllegalStateException("No way to build ${type.name}")

    private fun construct(type: Class<*>): Any {
        val constructor = largestConstructor(type)
        return constructor.newInstance(*constructor.parameterTypes.map { get(it) }.toTypedArray())
    }

    /** Builds each view model through its constructor; a SavedStateHandle comes from the extras. */
    val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val constructor = largestConstructor(modelClass)
            val arguments = constructor.parameterTypes.map {
                if (it == SavedStateHandle::class.java) extras.createSavedStateHandle() else get(it)
            }
            return constructor.newInstance(*arguments.toTypedArray())
        }
    }
}
