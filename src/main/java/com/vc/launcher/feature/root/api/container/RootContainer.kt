/*
 * A root store contract with no state that takes RootIntent and emits RootAction, built through a
 * factory with no arguments.
 */
package com.vc.launcher.feature.root.api.container

import pro.respawn.flowmvi.api.Container
import pro.respawn.flowmvi.api.EmptyState

interface RootContainer : Container<EmptyState, RootIntent, RootAction> {
	fun interface Factory {
		fun create(): RootContainer
	}
}
