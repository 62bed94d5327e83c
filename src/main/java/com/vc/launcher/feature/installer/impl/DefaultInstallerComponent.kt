/*
 * The installer screen has no members of its own. It inherits ComponentContext delegation and the
 * showMessage helper from AbstractComponent.
 */
package com.vc.launcher.feature.installer.impl

import com.arkivanov.decompose.ComponentContext
import com.vc.launcher.feature.installer.api.component.InstallerComponent
import com.vc.launcher.ui.component.AbstractComponent
import com.vc.launcher.ui.snackbar.SnackbarController

class DefaultInstallerComponent(
	context: ComponentContext,
	snackbarController: SnackbarController,
) : AbstractComponent(context, snackbarController), InstallerComponent
