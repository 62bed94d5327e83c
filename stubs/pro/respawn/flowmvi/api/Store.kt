// Stand-in for FlowMVI, which no registry here serves: only what the launcher calls.
package pro.respawn.flowmvi.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

data object EmptyState

enum class SubscriptionMode { Started }

interface Store<S, I, A> {
	val actions: Flow<A>
	fun intent(intent: I)
	fun start(scope: CoroutineScope)
}

interface Container<S, I, A> {
	val store: Store<S, I, A>
}
