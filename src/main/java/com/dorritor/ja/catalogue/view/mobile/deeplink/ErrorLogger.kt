/*
 * Shared error callback that logs the throwable locally and also records it with ErrorReporter.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

import logging.AppLogger
import reporting.ErrorReporter

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.logger.logException(error)
        ErrorReporter.getInstance().record(error)
    }
}
