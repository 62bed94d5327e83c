/*
 * The picker dialog contract: the view reports a path, and the factory wires separate success and
 * failure callbacks.
 */
package com.vc.launcher.feature.downloads_directory_picker_dialog.api.component

import com.arkivanov.decompose.ComponentContext

interface DownloadsDirectoryPickerDialogComponent {
	/**
	 * The path is nullable so that an empty pick can be reported.
	 */
	fun onDirectoryPicked(path: String?)

	fun interface Factory {
		fun create(
			context: ComponentContext,
			onDirectoryPicked: (String) -> Unit,
			onFailed: () -> Unit,
		): DownloadsDirectoryPickerDialogComponent
	}
}
