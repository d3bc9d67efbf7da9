/*
 * Adapts a back-navigation callback into a Function0 that simply calls it.
 */
package com.soldedor.egov.ui.chatai

class ChatAiNavigateBackAction(private val onNavigateBack: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onNavigateBack()
    }
}
