// Owners of the GoID SDK's small Java pieces (CallbackRunnable, CancelRunnable, CompleteTask,
// DataDeliveryTask, DeferredCall, ...), written from those callers: each holds the types and
// members the pieces name and hands a call on to its listener or task.
package com.fennevio.androidsdk.goid.internal

import android.nfc.Tag
import android.view.View
import co.nstant.`in`.cbor.model.DataItem

object CallbackHost {
    fun interface Callback {
        fun invoke()
    }
}

/** Tasks waiting to run; a cancelled task is dropped from the queue. */
object PendingTasks {
    class Task

    private val queued = ArrayList<Task>()

    @JvmStatic
    fun cancel(task: Task) {
        synchronized(queued) { queued.remove(task) }
    }
}

object CallbackDispatcher {
    interface Listener {
        fun complete()

        fun onError(error: Throwable)
    }

    @JvmStatic
    fun cancelWithError(listener: Listener, error: Throwable) = listener.onError(error)

    @JvmStatic
    fun notifyUpdate(listener: UpdateListener, first: Long, second: Long) = listener.onUpdate(first, second)
}

fun interface UpdateListener {
    fun onUpdate(first: Long, second: Long)
}

object DataChannel {
    fun interface Receiver {
        fun onData(data: ByteArray)
    }

    @JvmStatic
    fun deliver(receiver: Receiver, data: ByteArray) = receiver.onData(data)
}

object TaskDispatcher {
    fun interface Task {
        fun run(flag: Boolean)
    }

    @JvmStatic
    fun dispatch(task: Task, flag: Boolean) = task.run(flag)
}

class TaskRunner(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun execute(runner: TaskRunner) = runner.task.run()
    }
}

class Event

object EventDispatcher {
    fun interface Listener {
        fun onEvent(event: Event)
    }
}

object RequestQueue {
    fun interface Entry {
        fun complete()
    }
}

object TaskQueue {
    fun interface Entry {
        fun dispatch()
    }
}

class CallbackOwner(@JvmField var callback: CallbackHost.Callback)

class EnabledStateController(@JvmField val delegate: View)

object AsyncOperation {
    fun interface Callback {
        fun onError(error: Throwable)
    }
}

object DataSetCoordinator {
    class Call(@JvmField val callTarget: Runnable)

    class Request(@JvmField val target: Runnable)

    @JvmStatic
    fun dispatch(target: Runnable) = target.run()
}

object DataSetHandler {
    class Request(@JvmField val payload: Runnable)

    @JvmStatic
    fun handle(payload: Runnable) = payload.run()
}

class ListPublisher(@JvmField var listener: ItemsListener)

fun interface ItemsListener {
    fun onItems(items: List<*>)
}

object CborItems {
    @JvmStatic
    fun collect(items: MutableList<DataItem>, item: DataItem) {
        items.add(item)
    }
}

open class SdkException : Exception {
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}

open class Identifier(val high: Long, val low: Int)

interface Record

/** A session whose action NextFloatRunnable posts. */
fun interface Session {
    fun perform()
}

object SessionActions {
    @JvmStatic
    fun perform(session: Session) = session.perform()
}

/** Reads the NFC tags that TagDiscoveryCallback hands on. */
fun interface NfcReaderSession {
    fun onTag(tag: Tag)

    companion object {
        @JvmStatic
        fun handleTag(session: NfcReaderSession, tag: Tag) = session.onTag(tag)
    }
}

/** The screen that shows a dialog; DialogClickListener hands each button's click to it. */
fun interface DialogHost {
    fun onDialogClick()

    companion object {
        @JvmStatic
        fun handleDialogClick(host: DialogHost) = host.onDialogClick()
    }
}
