/*
 * Turns a raw picked path into exactly one of two callbacks: failure for null or blank input, and
 * success with the absolute path otherwise.
 */
package com.vc.launcher.feature.downloads_directory_picker_dialog.impl

import com.arkivanov.decompose.ComponentContext
import com.vc.launcher.feature.downloads_directory_picker_dialog.api.component.DownloadsDirectoryPickerDialogComponent
import java.io.File

class DefaultDownloadsDirectoryPickerDialogComponent(
	context: ComponentContext,
	private val onDirectoryPicked: (String) -> Unit,
	private val onFailed: () -> Unit,
) : ComponentContext by context, DownloadsDirectoryPickerDialogComponent {
	override fun onDirectoryPicked(path: String?) {
		// The explicit invoke picks the lambda property; a plain onDirectoryPicked(String) call
		// would resolve to this method and recurse. A path of " " counts as blank, and a relative
		// path "pkgs" is resolved against the working directory.
		if (path.isNullOrBlank()) onFailed() else onDirectoryPicked.invoke(File(path).absolutePath)
	}
}
