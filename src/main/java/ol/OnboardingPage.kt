/*
 * Shared by both onboarding flows. onboardingPages zips two string arrays by index and stops at
 * the shorter one, so 3 titles and 2 texts give 2 pages; on an error it reports to errors and
 * completes empty. showPages keeps a ViewPager2 in step with an observable page list by installing
 * a fresh adapter on each change. It removes its callback when the pager leaves its window, so a
 * field kept in a view model does not hold the old pager.
 */
package ol

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorritor.`in`.catalogue.R
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/** One onboarding page: a title and a text. */
data class OnboardingPage(val title: String, val text: String)

/** The pages whose titles and texts are the string arrays [titles] and [texts]; a failure goes to [errors]. */
fun Resources.onboardingPages(@ArrayRes titles: Int, @ArrayRes texts: Int, errors: Consumer<Throwable>): Maybe<List<OnboardingPage>> =
    Single.fromCallable { getStringArray(titles).zip(getStringArray(texts), ::OnboardingPage) }
        .doOnError(errors)
        .onErrorComplete()

/** Shows [pages] in this pager now and each time they change until it leaves its window, then calls [onShown]. */
fun ViewPager2.showPages(pages: ObservableField<List<OnboardingPage>>, onShown: () -> Unit = {}) {
    // Installing a whole new adapter replaces the pager's items; a null list shows no pages.
    val show = {
        adapter = PagesAdapter(pages.get().orEmpty())
        onShown()
    }
    // Fills the pager at once with the current pages, before any change arrives.
    show()
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = show()
    }
    pages.addOnPropertyChangedCallback(callback)
    // The pages outlive a screen that is recreated: the pager lets go of them with its window.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = Unit
        // Removing the callback lets the field, which outlives the screen, drop its reference to
        // this pager.
        override fun onViewDetachedFromWindow(view: View) = pages.removeOnPropertyChangedCallback(callback)
    })
}

/**
 * The adapter holds a fixed list; new pages arrive as a new adapter, never as notify calls.
 */
private class PagesAdapter(private val pages: List<OnboardingPage>) : RecyclerView.Adapter<PagesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each page layout must contain page_title and page_text, or the !! throws when the holder
         * is built.
         */
        val title: TextView = view.findViewById(R.id.page_title)!!
        val text: TextView = view.findViewById(R.id.page_text)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false))

    /**
     * Binds from the list captured at construction, one page per position.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = pages[position].title
        holder.text.text = pages[position].text
    }

    override fun getItemCount() = pages.size
}
