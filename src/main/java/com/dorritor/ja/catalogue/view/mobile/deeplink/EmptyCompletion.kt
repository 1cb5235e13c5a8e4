/*
 * No-op completion callback for streams whose onComplete must be given but does nothing.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

object EmptyCompletion : () -> Unit {
    override fun invoke() {
    }
}
