/*
 * Declares no members; SoftwareReleaseRepositoryImpl implements it.
 */
package com.vc.launcher.logic.repository

interface SoftwareReleaseRepository
