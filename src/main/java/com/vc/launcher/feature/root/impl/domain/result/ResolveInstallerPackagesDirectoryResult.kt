/*
 * Resolving the installer packages directory either gives Ready or an error from the nested sealed
 * Error, which has one case.
 */
package com.vc.launcher.feature.root.impl.domain.result

internal sealed interface ResolveInstallerPackagesDirectoryResult {
	sealed interface Error : ResolveInstallerPackagesDirectoryResult {
		data object DownloadsDirectoryUnavailable : Error
	}

	data object Ready : ResolveInstallerPackagesDirectoryResult
}
