/*
 * Backs user settings with one StateFlowSettings, storing each path under its own string key.
 */
package com.vc.launcher.feature.root.impl.data.impl

import com.vc.launcher.logic.repository.UserSettingsRepository
import com.vc.launcher.storage.StateFlowSettings

class UserSettingsRepositoryImpl(private val settings: StateFlowSettings) : UserSettingsRepository {
	/**
	 * The flows are fetched at construction from the cache in StateFlowSettings. Later puts
	 * through this class therefore update these same flows.
	 */
	override val downloadsDirectoryPath = settings.getStringFlow(DOWNLOADS_DIRECTORY_PATH)
	override val applicationInstallDirectoryPath = settings.getStringFlow(APPLICATION_INSTALL_DIRECTORY_PATH)

	override fun setDownloadsDirectoryPath(absolutePath: String) =
		settings.putString(DOWNLOADS_DIRECTORY_PATH, absolutePath)

	/**
	 * Writing null removes the key from preferences and sets the flow to null.
	 */
	override fun clearApplicationInstallDirectoryPath() =
		settings.putString(APPLICATION_INSTALL_DIRECTORY_PATH, null)

	private companion object {
		const val DOWNLOADS_DIRECTORY_PATH = "downloads_directory_path"
		const val APPLICATION_INSTALL_DIRECTORY_PATH = "application_install_directory_path"
	}
}
