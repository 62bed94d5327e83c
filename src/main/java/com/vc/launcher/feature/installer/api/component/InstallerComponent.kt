/*
 * Declares the installer screen contract, which has no members, and a factory taking the context
 * and the snackbar controller.
 */
package com.vc.launcher.feature.installer.api.component

import com.arkivanov.decompose.ComponentContext
import com.vc.launcher.ui.snackbar.SnackbarController

interface InstallerComponent {
	fun interface Factory {
		fun create(context: ComponentContext, snackbarController: SnackbarController): InstallerComponent
	}
}
