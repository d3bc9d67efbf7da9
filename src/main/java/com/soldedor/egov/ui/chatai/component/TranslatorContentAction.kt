/*
 * Defines an action that does nothing when it is invoked.
 */
package com.soldedor.egov.ui.chatai.component

val TranslatorContentAction : () -> Unit = {
}
