/*
 * Inputs the root store reduces: a confirmed picked path, or a failed pick.
 */
package com.vc.launcher.feature.root.api.container

sealed interface RootIntent {
	data class ConfirmInstallerPackagesDirectory(val absolutePath: String) : RootIntent
	data object DownloadsDirectoryPickerDialogFailed : RootIntent
}
