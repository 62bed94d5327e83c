/*
 * Stored directory paths as state flows, null when unset, with a setter for the downloads path and
 * a clear for the install path.
 */
package com.vc.launcher.logic.repository

import kotlinx.coroutines.flow.StateFlow

interface UserSettingsRepository {
	val downloadsDirectoryPath: StateFlow<String?>
	val applicationInstallDirectoryPath: StateFlow<String?>
	fun setDownloadsDirectoryPath(absolutePath: String)
	fun clearApplicationInstallDirectoryPath()
}
