/*
 * Holds a process probe and implements nothing, because the gateway interface declares no members.
 */
package com.vc.launcher.feature.root.impl.data.impl

import com.vc.launcher.logic.gateway.VcPosHostProcessGateway
import com.vc.launcher.process.VcPosHostProcessProbe

class JvmVcPosHostProcessGateway(private val probe: VcPosHostProcessProbe) : VcPosHostProcessGateway
