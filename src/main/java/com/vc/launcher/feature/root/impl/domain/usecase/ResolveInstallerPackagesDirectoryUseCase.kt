/*
 * Decides at startup whether the stored packages directory can be used. The result is Ready only
 * when a path is stored and it is, or can be made, a writable directory.
 */
package com.vc.launcher.feature.root.impl.domain.usecase

import com.vc.launcher.feature.root.impl.domain.port.InstallerPackagesDirectoryAccessibility
import com.vc.launcher.feature.root.impl.domain.result.ResolveInstallerPackagesDirectoryResult
import com.vc.launcher.logic.repository.UserSettingsRepository
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class ResolveInstallerPackagesDirectoryUseCase(
	private val localDataSource: UserSettingsRepository,
	private val permissionsDataSource: InstallerPackagesDirectoryAccessibility,
	private val coroutineContext: CoroutineContext,
) {
	suspend operator fun invoke(): ResolveInstallerPackagesDirectoryResult = withContext(coroutineContext) {
		val path = localDataSource.downloadsDirectoryPath.value
		// A null path short-circuits, so no check runs. The check can create a missing directory
		// as a side effect. A stored path that names a regular file fails, which is how the tests
		// force the picker to open.
		if (path == null || !permissionsDataSource.ensureInstallerPackagesDirectory(path)) {
			ResolveInstallerPackagesDirectoryResult.Error.DownloadsDirectoryUnavailable
		} else {
			ResolveInstallerPackagesDirectoryResult.Ready
		}
	}
}
