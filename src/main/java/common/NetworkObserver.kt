/*
 * Keeps a BehaviorSubject of connectivity. It is seeded from NetworkChecker at construction, then
 * updated by a default-network callback that is registered on start and removed on stop.
 */
package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.subjects.BehaviorSubject
import util.NetworkChecker

/** Follows the device's default network while its lifecycle is started; [networkStream] tells whether it is connected. */
class NetworkObserver(val context: Context) : DefaultLifecycleObserver {

    /**
     * New subscribers get the latest value at once; changes made while the owner is stopped are
     * missed until the next onStart.
     */
    val networkStream: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(NetworkChecker.isConnected(context))

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = networkStream.onNext(true)
        override fun onLost(network: Network) = networkStream.onNext(false)
    }

    /**
     * onStart and onStop must stay paired, because unregistering a callback that is not registered
     * throws.
     */
    override fun onStart(owner: LifecycleOwner) = connectivityManager.registerDefaultNetworkCallback(callback)

    override fun onStop(owner: LifecycleOwner) = connectivityManager.unregisterNetworkCallback(callback)
}
