/*
 * Declares no members; JvmInstalledVcPosVersionGateway implements it.
 */
package com.vc.launcher.logic.gateway

interface InstalledVcPosVersionGateway
