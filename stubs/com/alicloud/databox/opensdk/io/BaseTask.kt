// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves:
// an upload or download task. start() runs the transfer on a worker thread and reports its states
// to the listeners on the main thread.
package com.alicloud.databox.opensdk.io

import android.os.Handler
import java.io.File

class BaseTask internal constructor(
    private val handler: Handler,
    private val transfer: () -> File
) {
    private val listeners = mutableListOf<(TaskState) -> Unit>()

    fun addStateChange(listener: (TaskState) -> Unit) {
        listeners.add(listener)
    }

    fun start() {
        post(TaskState.Waiting)
        Thread {
            post(TaskState.Running)
            try {
                transfer()
                post(TaskState.Completed)
            } catch (e: Exception) {
                post(TaskState.Failed(e))
            }
        }.start()
    }

    private fun post(state: TaskState) {
        handler.post { listeners.toList().forEach { it(state) } }
    }

    sealed class TaskState {
        object Waiting : TaskState()
        object Running : TaskState()
        object Abort : TaskState()
        class Failed(val exception: Exception?) : TaskState()
        object Completed : TaskState()
    }
}
