/*
 * Prints debug lines as D/tag: message to standard error. The message lambda is evaluated on every
 * call.
 */
package com.vc.launcher.logging

object DecomposeNavigationLog {
	fun d(tag: String, message: () -> String) = System.err.println("D/$tag: ${message()}")
}
