/*
 * Exposes the use case and passes on its web view setting stream for the screen to observe.
 */
package linking

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DeepLinkViewModel @Inject constructor(val deepLinkUseCase: DeepLinkUseCase) : ViewModel() {
    val inAppWebViewEnabled: Observable<Boolean> = deepLinkUseCase.inAppWebViewEnabled
}
