/*
 * Exposes two observable navigation hosts: a stack of screens, Loading or Installer, and a slot
 * holding at most one picker dialog. Callers read the current value or subscribe. Main and the
 * tests find the dialog by casting the slot child's instance.
 */
package com.vc.launcher.feature.root.api.component

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.vc.launcher.feature.downloads_directory_picker_dialog.api.component.DownloadsDirectoryPickerDialogComponent
import com.vc.launcher.feature.installer.api.component.InstallerComponent
import com.vc.launcher.ui.snackbar.SnackbarController

interface RootComponent {
	/**
	 * The star-projected configuration lets callers read children but not build configurations.
	 */
	val stack: Value<ChildStack<*, StackChild>>
	/**
	 * child is null while no dialog is shown.
	 */
	val slots: Value<ChildSlot<*, SlotsChild>>

	sealed interface StackChild {
		data object Loading : StackChild
		class Installer(val component: InstallerComponent) : StackChild
	}

	sealed interface SlotsChild {
		class DownloadsDirectoryPickerDialog(val component: DownloadsDirectoryPickerDialogComponent) : SlotsChild
	}

	interface Factory {
		fun create(context: ComponentContext, snackbarController: SnackbarController): RootComponent
	}
}
