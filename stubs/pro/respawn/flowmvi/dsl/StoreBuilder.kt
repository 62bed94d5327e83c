// Stand-in for FlowMVI, which no registry here serves: only what the launcher calls.
package pro.respawn.flowmvi.dsl

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pro.respawn.flowmvi.api.Store

class StoreBuilder<S, I, A> internal constructor() : Store<S, I, A> {
	var name: String = "Store"
	private var onStart: suspend StoreBuilder<S, I, A>.() -> Unit = {}
	private var reducer: suspend StoreBuilder<S, I, A>.(I) -> Unit = {}
	private val intents = Channel<I>(Channel.UNLIMITED)
	private val actionChannel = Channel<A>(Channel.UNLIMITED)
	override val actions = actionChannel.receiveAsFlow()

	fun init(block: suspend StoreBuilder<S, I, A>.() -> Unit) {
		onStart = block
	}

	fun reduce(block: suspend StoreBuilder<S, I, A>.(I) -> Unit) {
		reducer = block
	}

	suspend fun action(action: A) = actionChannel.send(action)

	override fun intent(intent: I) {
		intents.trySend(intent)
	}

	override fun start(scope: CoroutineScope) {
		scope.launch(CoroutineName(name)) {
			onStart()
			for (intent in intents) reducer(intent)
		}
	}
}

/**
 * This stub ignores the initial state, while FlowMVI starts the store with it.
 */
@Suppress("UNUSED_PARAMETER")
fun <S, I, A> store(initial: S, configure: StoreBuilder<S, I, A>.() -> Unit): Store<S, I, A> =
	StoreBuilder<S, I, A>().apply(configure)
