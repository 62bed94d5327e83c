/*
 * An empty class that launcherModule registers as a singleton.
 */
package com.vc.launcher.process

class VcPosHostProcessProbe
