/*
 * An expected Koin module that each platform source set must supply as an actual.
 */
package com.vc.launcher.feature.root.impl.di

import org.koin.core.module.Module

internal expect val rootPlatformModule: Module
