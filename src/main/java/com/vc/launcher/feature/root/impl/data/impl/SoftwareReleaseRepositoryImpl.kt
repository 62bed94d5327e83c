/*
 * Holds a settings store and implements nothing, because the release repository interface declares
 * no members.
 */
package com.vc.launcher.feature.root.impl.data.impl

import com.vc.launcher.logic.repository.SoftwareReleaseRepository
import com.vc.launcher.storage.StateFlowSettings

class SoftwareReleaseRepositoryImpl(private val settings: StateFlowSettings) : SoftwareReleaseRepository
