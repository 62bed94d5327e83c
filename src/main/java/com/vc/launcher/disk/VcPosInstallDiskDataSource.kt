/*
 * An empty class that launcherModule registers as a singleton; the installed-version gateway takes
 * it as a dependency.
 */
package com.vc.launcher.disk

class VcPosInstallDiskDataSource
