/*
 * Validates a picked packages directory and, if it is usable, stores it. Before that, it clears a
 * saved install directory that lies outside the new directory. All the work runs in the injected
 * coroutine context.
 */
package com.vc.launcher.feature.root.impl.domain.usecase

import com.vc.launcher.feature.root.impl.domain.port.InstallerPackagesDirectoryAccessibility
import com.vc.launcher.feature.root.impl.domain.result.ConfirmInstallerPackagesDirectoryResult
import com.vc.launcher.logic.repository.UserSettingsRepository
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class ConfirmInstallerPackagesDirectoryUseCase(
	private val localDataSource: UserSettingsRepository,
	private val permissionsDataSource: InstallerPackagesDirectoryAccessibility,
	private val coroutineContext: CoroutineContext,
) {
	suspend operator fun invoke(absolutePath: String): ConfirmInstallerPackagesDirectoryResult = withContext(coroutineContext) {
		// This returns before any write, so a rejected pick leaves both stored paths unchanged.
		if (!permissionsDataSource.ensureInstallerPackagesDirectory(absolutePath)) {
			return@withContext ConfirmInstallerPackagesDirectoryResult.DirectoryUnavailable
		}
		// Reads the current StateFlow snapshot. Null means nothing is stored, and then nothing is
		// cleared.
		val installDirectoryPath = localDataSource.applicationInstallDirectoryPath.value
		if (permissionsDataSource.shouldClearApplicationInstallDirectory(absolutePath, installDirectoryPath)) {
			localDataSource.clearApplicationInstallDirectoryPath()
		}
		// Stored after any clearing. Example: picking /opt/packages clears a stored /opt/app but
		// keeps /opt/packages/app.
		localDataSource.setDownloadsDirectoryPath(absolutePath)
		ConfirmInstallerPackagesDirectoryResult.Confirmed
	}
}
