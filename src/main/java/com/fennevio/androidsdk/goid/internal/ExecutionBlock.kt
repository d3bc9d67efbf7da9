package com.fennevio.androidsdk.goid.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that runs [RequestExecutor.execute] with the captured request and options.
 */
internal fun executionBlock(
    executor: RequestExecutor,
    request: ExecutionRequest,
    options: ExecutionOptions
): suspend CoroutineScope.() -> ExecutionResult? = { executor.execute(request, options) }
