/*
 * Bundles what one camera session's analysis shares: a single worker thread that runs submitted
 * tasks one at a time in submission order, the analysis type (face until reassigned), and two
 * replay-free flows whose emits reach only the collectors present at that moment.
 */
package analyzer

import com.jaltavik.domain.model.AnalyzeTypeDomain
import facedetection.FaceResult
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The analysers of one camera session and the thread their frames arrive on. */
class AnalyzerHolder {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    var analyzeType: AnalyzeTypeDomain = AnalyzeTypeDomain.FACE
    val faceAnalyzer = FaceAnalyzer()
    val progressAnalyzer = ProgressAnalyzer()

    class FaceAnalyzer {
        val results = MutableSharedFlow<List<FaceResult>>()
    }

    class ProgressAnalyzer {
        val progress = MutableSharedFlow<Double>()
    }
}
