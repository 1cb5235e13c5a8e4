/*
 * Error callback tied to one affiliate URI that logs that URI, not the throwable.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

import android.net.Uri
import logging.AppLogger

class AffiliateErrorLogger(val uri: Uri) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.logger.logError("The affiliate URI $uri is not valid.")
    }
}
