/*
 * Confirming the installer packages directory has two outcomes, confirmed or unavailable, and
 * neither carries data.
 */
package com.vc.launcher.feature.root.impl.domain.result

internal sealed interface ConfirmInstallerPackagesDirectoryResult {
	data object DirectoryUnavailable : ConfirmInstallerPackagesDirectoryResult
	data object Confirmed : ConfirmInstallerPackagesDirectoryResult
}
