// Compose keeps its scope canceller @PublishedApi internal (rememberCoroutineScope inlines it).
@file:Suppress("INVISIBLE_REFERENCE")

package ui.listener

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import api.ApiService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence

/**
 * Gathers unrelated static helpers, and also serves as a task completion listener.
 */
object MiscHelpers : OnCompleteListener<Any?> {
    @JvmStatic
    fun inflateView(
        target: Context?,
        paramName: String,
        context: Context,
        layoutId: Int,
        parent: ViewGroup?,
        attachToRoot: Boolean,
    ): View {
        // The check throws, with paramName in the message, when target is null. Otherwise target
        // is not used, and inflation runs only after the check passes.
        Intrinsics.checkNotNullParameter(target, paramName)
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)
    }

    @JvmStatic
    fun createCoroutineHolder(
        scope: CoroutineScope,
        composer: Composer,
    ): RememberObserver {
        // The holder wraps the scope so that the composer can report remember and forget events to
        // it.
        val holder = CompositionScopedCoroutineScopeCanceller(scope)
        // The holder is stored in the composer's current remembered slot, so this must run during
        // composition at that slot before the holder is returned.
        composer.updateRememberedValue(holder)
        return holder
    }

    /**
     * The signed long's bits are reinterpreted as unsigned, so -1L reaches block as
     * 18446744073709551615. An index outside values throws before block runs.
     */
    @JvmStatic
    fun invokeWith(values: LongArray, index: Int, block: (ULong) -> Any?): Any? =
        block(values[index].toULong())

    @Composable
    @JvmStatic
    fun layoutSizedContent(
        modifier: Modifier,
        size: Float,
        stringId: Int,
    ): String {
        // Emits a spacer whose height is size in dp, so 8f gives 8.dp. The string is then looked
        // up, so this must be called from composable code.
        Spacer(modifier.height(size.dp))
        return stringResource(stringId)
    }

    @JvmStatic
    fun checkPairsNotNull(
        first: String?,
        firstName: String,
        second: String?,
        secondName: String,
        third: String?,
        thirdName: String,
    ) {
        // The checks run in order, so only the first null argument is reported, and later ones are
        // not checked.
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(third, thirdName)
    }

    @JvmStatic
    fun hasBundleKey(
        bundle: Bundle?,
        paramName: String,
        type: Class<*>,
        key: String?,
    ): Boolean {
        // A null bundle throws here, so the !! below only ever sees a non-null value.
        Intrinsics.checkNotNullParameter(bundle, paramName)
        // The bundle uses the given class's loader when it unparcels values to look up the key.
        bundle!!.classLoader = type.classLoader
        return bundle.containsKey(key)
    }

    /**
     * Throws if the element at index is not an octet string. Otherwise it returns that element's
     * content bytes.
     */
    @JvmStatic
    fun getOctetStringAt(sequence: ASN1Sequence, index: Int): ByteArray =
        ASN1OctetString.getInstance(sequence.getObjectAt(index)).octets

    // Always passes the default value "1", whatever value was given.
    @JvmStatic
    suspend fun fetchWithDefault(service: ApiService, value: String?, flags: Int, marker: Any?): Any? =
        service.fetch("1")

    @JvmStatic
    fun divideAndAdd(value: Int, divisor: Int, addend: Int): Int {
        // Integer division truncates toward zero, and a divisor of zero throws
        // ArithmeticException.
        val quotient = value / divisor
        // The quotient is added twice: for value 7, divisor 2 and addend 1, the quotient 3 gives 3
        // + 3 + 1 = 7.
        return quotient + quotient + addend
    }

    @JvmStatic
    fun requireNull(value: Any?) {
        // Returns normally only for null. Any non-null value throws ClassCastException.
        if (value != null) {
            throw ClassCastException()
        }
    }

    /**
     * The completed task is ignored, so its result and any failure are dropped.
     */
    override fun onComplete(it: Task<Any?>) {
    }
}
