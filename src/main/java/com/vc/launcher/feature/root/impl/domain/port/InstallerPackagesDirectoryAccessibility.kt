/*
 * A port that prepares the installer packages directory and decides whether the application
 * install directory should be cleared, with a Boolean answer each time.
 */
package com.vc.launcher.feature.root.impl.domain.port

internal interface InstallerPackagesDirectoryAccessibility {
	suspend fun ensureInstallerPackagesDirectory(absolutePath: String): Boolean
	suspend fun shouldClearApplicationInstallDirectory(newDownloadsAbsolutePath: String, applicationInstallDirectoryPath: String?): Boolean
}
