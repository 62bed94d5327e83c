// Stand-in for FlowMVI's Essenty integration, which no registry here serves: only what the launcher calls.
package pro.respawn.flowmvi.essenty.dsl

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleOwner
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.arkivanov.essenty.lifecycle.coroutines.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pro.respawn.flowmvi.api.Container
import pro.respawn.flowmvi.api.Store
import pro.respawn.flowmvi.api.SubscriptionMode

fun <S, I, A> InstanceKeeperOwner.retainedStore(factory: () -> Container<S, I, A>): Store<S, I, A> =
	instanceKeeper.getOrCreate { RetainedStore(factory().store) }.store

fun <T> T.subscribeStore(mode: SubscriptionMode, block: suspend CoroutineScope.() -> Unit)
	where T : Store<*, *, *>, T : LifecycleOwner {
	val state = when (mode) {
		SubscriptionMode.Started -> Lifecycle.State.STARTED
	}
	coroutineScope().launch { repeatOnLifecycle(state, block = block) }
}

private class RetainedStore<S, I, A>(val store: Store<S, I, A>) : InstanceKeeper.Instance {
	private val scope = CoroutineScope(Dispatchers.Default)

	init {
		store.start(scope)
	}

	override fun onDestroy() = scope.cancel()
}
