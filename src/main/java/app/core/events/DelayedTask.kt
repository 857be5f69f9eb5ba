/*
 * Runs a suspend action once after delayMillis: start launches a DelayedInvoke on a
 * Default-dispatcher scope and keeps its job, and cancel stops that job, before the action if it
 * is still waiting.
 */
package app.core.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DelayedTask(val delayMillis: Long, val action: suspend () -> Unit) {
    var currentJob: Job? = null

    /**
     * Because the parent is a supervisor, a failing action does not cancel the scope, so later
     * start calls can still launch.
     */
    val supervisorJob = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Default + supervisorJob)

    /**
     * Runs the action once the delay has passed.
     */
    fun start() {
        currentJob = scope.launch { DelayedInvoke(this@DelayedTask).run() }
    }

    fun cancel() {
        currentJob?.cancel()
    }
}
