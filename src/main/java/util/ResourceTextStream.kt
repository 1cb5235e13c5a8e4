/*
 * Maps each emitted string resource id to its text; an unknown id makes getString throw, which
 * ends the stream with an error.
 */
package util

import android.content.res.Resources
import io.reactivex.rxjava3.core.Observable

/** Turns a stream of string resource ids into their texts. */
object ResourceTextStream {
    fun bind(source: Observable<Int>, resources: Resources): Observable<String> = source.map(resources::getString)
}
