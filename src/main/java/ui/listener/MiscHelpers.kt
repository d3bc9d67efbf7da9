package ui.listener

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.SizeKt
import api.ApiService
import com.google.android.gms.internal.firebase_auth_api.g8_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import i1.l_2
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence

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
        // Throws when target is null, naming paramName, before any inflation happens.
        Intrinsics.checkNotNullParameter(target, paramName)
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)
    }

    @JvmStatic
    fun createCoroutineHolder(
        scope: CoroutineScope,
        composer: i1.e_2,
    ): l_2 {
        val holder = l_2(scope)
        composer.G(holder)
        return holder
    }

    /**
     * Reinterprets the Long bits as unsigned, so -1 reaches the block as 18446744073709551615.
     */
    @JvmStatic
    fun invokeWith(values: LongArray, index: Int, block: (ULong) -> Any?): Any? =
        block(values[index].toULong())

    @JvmStatic
    fun layoutSizedContent(
        modifier: t1.e_2.a_2,
        size: Float,
        composer: i1.e_2,
        changed: Int,
        stringId: Int,
        stringComposer: i1.e_2,
    ): String {
        g8_2.d(SizeKt.j(modifier, size), composer, changed)
        return io.d_2.r(stringId, stringComposer)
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
        // Checked in order, and the first null throws, so later pairs are never checked.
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
        Intrinsics.checkNotNullParameter(bundle, paramName)
        // The class loader is set before the lookup so any unparceling it triggers can resolve
        // classes from type.
        bundle!!.classLoader = type.classLoader
        return bundle.containsKey(key)
    }

    @JvmStatic
    fun getOctetStringAt(sequence: ASN1Sequence, index: Int): ByteArray =
        ASN1OctetString.getInstance(sequence.getObjectAt(index)).octets

    // Always passes the default value "1", whatever value was given.
    @JvmStatic
    suspend fun fetchWithDefault(service: ApiService, value: String?, flags: Int, marker: Any?): Any? =
        service.fetch("1")

    @JvmStatic
    fun divideAndAdd(value: Int, divisor: Int, addend: Int): Int {
        // Integer division truncates: value 7, divisor 2 and addend 1 give 3 + 3 + 1 = 7. A
        // divisor of 0 throws.
        val quotient = value / divisor
        return quotient + quotient + addend
    }

    @JvmStatic
    fun requireNull(value: Any?) {
        // Null returns normally, and any other value throws.
        if (value != null) {
            throw ClassCastException()
        }
    }

    override fun onComplete(it: Task<Any?>) {
    }
}
