/*
 * Queues messages in an unlimited channel, so showMessage never suspends. Each message reaches
 * only one collector.
 */
package com.vc.launcher.ui.snackbar

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SnackbarController {
	private val channel = Channel<String>(Channel.UNLIMITED)
	val messages: Flow<String> = channel.receiveAsFlow()

	fun showMessage(message: String) {
		channel.trySend(message)
	}
}
