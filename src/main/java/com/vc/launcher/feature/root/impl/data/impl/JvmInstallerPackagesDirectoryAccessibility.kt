/*
 * File-system checks for the root feature: whether a packages directory is usable, and whether a
 * stored install directory lies outside it.
 */
package com.vc.launcher.feature.root.impl.data.impl

import com.vc.launcher.feature.root.impl.domain.port.InstallerPackagesDirectoryAccessibility
import java.io.File

internal class JvmInstallerPackagesDirectoryAccessibility : InstallerPackagesDirectoryAccessibility {
	override suspend fun ensureInstallerPackagesDirectory(absolutePath: String): Boolean {
		val directory = File(absolutePath)
		// mkdirs runs only when the path is not already a directory. If a regular file is there,
		// mkdirs fails and the result is false.
		return (directory.isDirectory || directory.mkdirs()) && directory.canWrite()
	}

	/**
	 * Paths are compared by segment after normalize, not as text. For a new path of /opt/packages:
	 * /opt/packages2/app gives true, /opt/packages/app gives false, and null gives false.
	 */
	override suspend fun shouldClearApplicationInstallDirectory(newDownloadsAbsolutePath: String, applicationInstallDirectoryPath: String?): Boolean =
		applicationInstallDirectoryPath != null &&
			!File(applicationInstallDirectoryPath).toPath().normalize().startsWith(File(newDownloadsAbsolutePath).toPath().normalize())
}
