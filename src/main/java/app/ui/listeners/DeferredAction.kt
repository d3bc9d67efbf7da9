/*
 * Packs two unrelated deferred jobs into one Runnable, and the public constructor used fixes which
 * job runs. Action 0 checks an OTP field and, once it holds six characters, confirms the code and
 * resets the input. Action 1 schedules a transport event on a backend and reports the outcome
 * through a Completer.
 */
package app.ui.listeners

import android.widget.EditText
import app.transport.EventInternal
import app.transport.TransportContext
import app.transport.backend.TransportBackend
import app.transport.callback.Completer
import app.transport.scheduling.ScheduleRunnable
import app.transport.scheduling.Scheduler
import app.ui.util.EditTextUtils

/**
 * The slots are typed Any, and run() casts them back according to action. The fourth constructor
 * argument goes into arg3 and the fifth into arg2, so the casts in run must follow that order.
 */
class DeferredAction private constructor(
    private val action: Int,
    private val target: Any,
    private val arg1: Any,
    private val arg3: Any,
    private val arg2: Any
) : Runnable {

    /**
     * Sets action 0, so onHideKeyboard is stored in arg3 and onTextChanged in arg2.
     */
    constructor(
        editText: EditText,
        onOtpConfirm: () -> Unit,
        onTextChanged: (String) -> Unit,
        onHideKeyboard: () -> Unit
    ) : this(
        0,
        editText,
        onOtpConfirm,
        onHideKeyboard,
        onTextChanged
    )

    /**
     * Sets action 1, so callback is stored in arg3 and event in arg2.
     */
    constructor (
        scheduler: Scheduler,
        transportContext: TransportContext,
        callback: Completer,
        event: EventInternal
    ) : this(
        1,
        scheduler,
        transportContext,
        callback,
        event
    )

    override fun run() {
        when (this.action) {
            0 -> {
                val editText = target as EditText
                val onOtpConfirm = arg1 as (() -> Unit)
                val onTextChanged = arg2 as ((String) -> Unit)
                val onHideKeyboard = arg3 as (() -> Unit)
                // The code is confirmed once all six characters are entered
                if (EditTextUtils.textOf(editText).isNotEmpty() &&
                    EditTextUtils.textOf(editText).length == 6) {
                    // The confirm callback runs while the six characters are still in the field,
                    // and only afterwards are the observer and the field cleared and the keyboard
                    // hidden. With fewer or more than six characters, nothing happens.
                    onOtpConfirm()
                    onTextChanged("")
                    editText.setText("")
                    onHideKeyboard()
                }
            }
            else -> {
                val scheduler = target as Scheduler
                val transportContext = arg1 as TransportContext
                val callback = arg3 as Completer
                val event = arg2 as EventInternal
                try {
                    // The backend is looked up in the scheduler's registry by the name that the
                    // transport context reports.
                    val backend: TransportBackend? = scheduler.backendRegistry.get(transportContext.backendName())
                    // A missing backend is logged and passed to the callback as an
                    // IllegalArgumentException rather than thrown.
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.backendName())
                        Scheduler.LOGGER.warning(message)
                        callback.complete(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.decorate(event)
                        scheduler.executor.execute(ScheduleRunnable(scheduler, transportContext, decorated))
                        // Completing with null signals success as soon as the work is queued on
                        // the executor, before ScheduleRunnable has run.
                        callback.complete(null)
                    }
                } catch (exception: Exception) {
                    // Any exception from lookup, decoration or submission is logged and handed to
                    // the callback, so run() itself does not throw on this path.
                    Scheduler.LOGGER.warning("Error scheduling event ${exception.message}")
                    callback.complete(exception)
                }
            }
        }
    }
}
