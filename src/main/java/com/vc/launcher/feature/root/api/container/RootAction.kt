/*
 * One-shot effects the root store emits: show a message, open or close the picker, or open the
 * installer.
 */
package com.vc.launcher.feature.root.api.container

sealed interface RootAction {
	data class ShowMessage(val message: String) : RootAction
	data object DownloadsDirectoryPickerDialog : RootAction
	data object DownloadsDirectoryPickerDialogDismiss : RootAction
	data object NavigateToInstaller : RootAction
}
