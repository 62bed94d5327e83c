/*
 * A base for screen components. It delegates ComponentContext to the given context and forwards
 * messages to the shared snackbar controller.
 */
package com.vc.launcher.ui.component

import com.arkivanov.decompose.ComponentContext
import com.vc.launcher.ui.snackbar.SnackbarController

abstract class AbstractComponent(
	context: ComponentContext,
	protected val snackbarController: SnackbarController,
) : ComponentContext by context {
	protected fun showMessage(message: String) = snackbarController.showMessage(message)
}
