package app.core.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class DelayedTask(val delayMillis: Long, val action: suspend () -> Unit) {
    var currentJob: Job? = null

    /**
     * The supervisor job keeps one failed child from cancelling the scope's other jobs.
     */
    val supervisorJob = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Default + supervisorJob)
}
