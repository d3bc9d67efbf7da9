package com.fennevio.androidsdk.goid.internal

import kotlinx.coroutines.CoroutineScope

// Branch counters used by the block below
private var processCounter = 1
private var processToggle = 0

internal fun stringTable(handler: TaskHandler,
                         input: TaskInput,
                         options: TaskOptions): suspend CoroutineScope.() -> TaskResult = {
    val step = processCounter + 71
    processToggle = step % 128
    val result = handler.process(input, options)
    if (step % 2 != 0) {
        // Deliberately raises ArithmeticException on this branch
        18 / 0
    }
    result
}
