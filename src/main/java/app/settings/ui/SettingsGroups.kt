/*
 * Builds the fixed settings menu as two titled groups of rows, where each row pairs a drawable, a
 * label and a Type value. Two rows carry a "Disabled" status. SettingsUiState uses this list as
 * its default groupSections, so every state built with that default holds this same instance.
 */
package app.settings.ui

import com.soldedor.egov.ui.settings.GroupSection
import com.soldedor.egov.ui.settings.ItemSection
import com.soldedor.egov.ui.settings.Type
import egov.app.R

/**
 * As a Kotlin object it is created once, on first access, and the list below is built at that
 * moment.
 */
object SettingsGroups {

    /**
     * This is a MutableList held by reference, so any add or remove made through it is seen by
     * every state that holds the default list.
     */
    val groupSections = mutableListOf<GroupSection>().apply {
        // The order of the add calls sets the list order: the privacy and security group is first,
        // then the about group.
        add(
            GroupSection(
                "PRIVACY AND SECURITY",
                listOf(
                    ItemSection(
                        R.drawable.ic_settings_account,
                        "Account Settings",
                        Type.ACCOUNT_SETTINGS
                    ),
                    ItemSection(
                        R.drawable.ic_settings_notification,
                        "Notification Settings",
                        Type.NOTIFICATION_SETTINGS
                    ),

                    ItemSection(
                        R.drawable.ic_settings_change_pin,
                        "Change PIN",
                        Type.CHANGE_PIN
                    ),

                    ItemSection(
                        R.drawable.ic_settings_biometric_authentication,
                        "Fingerprint Authentication",
                        Type.BIOMETRIC_AUTHENTICATION,
                        status = "Disabled"
                    ),
                    ItemSection(
                        R.drawable.ic_settings_ai,
                        "eGov AI",
                        Type.AI,
                        status = "Disabled"
                    ),
                )
            )
        )
        // None of these rows passes a status, so each takes whatever default ItemSection's status
        // parameter has.
        add(
            GroupSection(
                "ABOUT eGovPH",
                listOf(
                    ItemSection(
                        R.drawable.ic_settings_suggested_service,
                        "Suggested eGovPH Services",
                        Type.SUGGESTED_EGOV_SERVICES
                    ),
                    ItemSection(
                        R.drawable.ic_settings_privacy_policy,
                        "Privacy Notice",
                        Type.PRIVACY_AND_POLICY
                    ),
                    ItemSection(
                        R.drawable.ic_settings_terms_and_conditions,
                        "Terms and Conditions",
                        Type.TERMS_AND_CONDITIONS
                    )
                )
            )
        )
    }
}
