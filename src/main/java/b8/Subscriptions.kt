package b8

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

/** Subscribes [consumer]; an error that ends the stream is logged under [tag]. */
fun <T : Any> Observable<T>.subscribeWithTag(tag: String, consumer: Consumer<in T>): Disposable =
    subscribe(consumer) { AppLogger.logger.logError("$tag :: ${it.message}") }
