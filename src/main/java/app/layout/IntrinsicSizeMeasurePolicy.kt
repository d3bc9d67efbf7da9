/*
 * Static helpers that share no state. The four intrinsic-size functions follow one path: wrap the
 * scope in j_2 with its layout direction, tag every measurable with Min or Max and Width or
 * Height, pass both to measurePolicy.d with a kc_2.h constraint, and read one dimension of the
 * result. The other helpers pass their arguments through in a fixed order.
 */
package app.layout

import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import i1.e_2
import m2.d_2
import m2.h_2
import m2.i_2
import m2.j_2
import m2.v_2
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import y1.s_2

object IntrinsicSizeMeasurePolicy : cq.f_2<Any> {
    @JvmStatic
    fun colorOf(i: e_2, j: Int, i1: Int, k: s_2.a_2): Long {
        i.f(j)
        i.f(i1)
        return s_2.c
    }


    /**
     * Returns the same UiExecutor singleton on every call.
     */
    override fun q(container: cq.c_2): Any {
        // Reading the field makes sure ExecutorsRegistrar is initialized
        ExecutorsRegistrar.a
        return UiExecutor.INSTANCE
    }

    /**
     * The width goes first into kc_2.h, with 0 and 13. The answer is the height of what
     * measurePolicy.d returns.
     */
    @JvmStatic
    fun maxIntrinsicHeight(
        measurePolicy: v_2,
        scope: i_2,
        measurables: List<h_2>,
        width: Int
    ): Int {
        val measureScope = j_2(scope,scope.layoutDirection)
        val mappedMeasurables = ArrayList<d_2>(measurables.size).apply { measurables.forEach { measurable ->
                add(d_2(measurable,IntrinsicMinMax.Max,IntrinsicWidthHeight.Height))}
        }
        return measurePolicy.d(measureScope,mappedMeasurables,
        kc_2.h(width,0,13)
        ).height
    }

    /**
     * The height goes second into kc_2.h, after 0 and before 7. The answer is read through a()
     * rather than height.
     */
    @JvmStatic
    fun maxIntrinsicWidth(
        measurePolicy: v_2,
        scope: i_2,
        measurables: List<h_2>,
        height: Int
    ): Int {
        val measureScope = j_2(scope,scope.layoutDirection)
        val mappedMeasurables = ArrayList<d_2>(measurables.size).apply { measurables.forEach { measurable ->
            add(
            d_2(
                measurable,
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Width)
            )
        }}
        return measurePolicy.d(measureScope,mappedMeasurables,kc_2.h(0,height,7)).a()
    }

    /**
     * Same path as maxIntrinsicHeight, but each measurable is tagged Min instead of Max.
     */
    @JvmStatic
    fun minIntrinsicHeight(
        measurePolicy: v_2,
        scope: i_2,
        measurables: List<h_2>,
        width: Int
    ): Int {
        val measureScope = j_2(scope,scope.layoutDirection)
        val mappedMeasurables = ArrayList<d_2>(measurables.size).apply {
            measurables.forEach{ measurable ->
                add(d_2(measurable,IntrinsicMinMax.Min,IntrinsicWidthHeight.Height))
            }
        }
        return measurePolicy.d(measureScope,mappedMeasurables,
        kc_2.h(width,0,13)
        ).height
    }

    /**
     * Same path as maxIntrinsicWidth, with the measurables tagged Min.
     */
    @JvmStatic
    fun minIntrinsicWidth(
        measurePolicy: v_2,
        scope: i_2,
        measurables: List<h_2>,
        height: Int
    ): Int {
        val measureScope = j_2(scope,scope.layoutDirection)
        val mappedMeasurables = ArrayList<d_2>(measurables.size).apply {
            measurables.forEach{ measurable ->
                add(d_2(measurable,IntrinsicMinMax.Min,IntrinsicWidthHeight.Width))
            }
        }
        return measurePolicy.d(measureScope,mappedMeasurables,kc_2.h(0,height,7)).a()
    }

    @JvmStatic
    fun measureAndGet(composer: e_2, first: Int, second: Int): Any? {
        composer.f(first)
        composer.f(second)
        return composer.g()
    }

    @JvmStatic
    fun concatParts(
        encodedRequest: String,
        encodedRequest1: r5.d_2,
        contentString: String,
        contentString1: r5.d_2
    ): String {
        // The string template calls toString on both r5.d_2 parts and joins all four with no
        // separator.
        return "$encodedRequest$encodedRequest1$contentString$contentString1"
    }

    @JvmStatic
    fun registerAlgorithm(
        builder: StringBuilder,
        oid: ASN1ObjectIdentifier,
        algorithm: ConfigurableProvider,
        className: String
    ) {
        // The builder is appended to and never reset. Any text already in it prefixes the oid in
        // the registered name, and repeated calls on one builder accumulate.
        builder.append(oid)
        algorithm.addAlgorithm(builder.toString(),className)
    }
}
