/*
 * Error callback that prints the stack trace and logs the error text tagged DeepLinkActivity.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

import logging.AppLogger

object StackTraceLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        AppLogger.logger.logError("DeepLinkActivity $error")
    }
}
