/*
 * Suspends for the owning task's delay, then runs its action once.
 */
package app.core.events

import kotlinx.coroutines.delay

class DelayedInvoke(private val owner: DelayedTask) {
    suspend fun run() {
        delay(owner.delayMillis)
        owner.action()
    }
}
