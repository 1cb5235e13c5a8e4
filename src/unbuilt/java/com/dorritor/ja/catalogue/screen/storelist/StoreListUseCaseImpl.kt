/*
 * Connects a store-list screen to data managers for search, location, basket, inventory,
 * preferences and remote config, and exposes the results as Rx streams and subjects. Location
 * moves through locationSubject: fetchCurrentLocation emits a pending marker and then coordinates
 * or the unavailable pair, and fetchStoresNearby takes the first non-pending value to run a search
 * and record lastRequest, which observeSearchStores later pairs with each result. Basket, search
 * and fetch failures become UseCaseError values whose retry lambda calls the same method again
 * with the same arguments. recommendedKeySubject only triggers the inventory fetch in
 * observeRecommendedStores if that stream is subscribed before fetchStoresAndRecommendations runs.
 */
package com.dorritor.ja.catalogue.screen.storelist

import basket.StoreBasketDataManager
import basketapi.BasketRequest
import basketmodel.BasketDetails
import basketmodel.BasketItems
import basketmodel.BasketSummary
import com.dorritor.ja.catalogue.screen.common.NetworkNotAvailableException
import config.RemoteConfig
import core.FeatureFlagsConfiguration
import core.NetworkStateObserver
import core.ScreenState
import inventory.InventoryDataManager
import inventorymodel.Inventory
import inventorymodel.InventoryRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.cast
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import location.LocationDataManager
import logging.Logger
import preferences.CommonPreferencesDataManager
import remoteconfig.RemoteConfigDataManager
import search.SearchDataManager
import searchapi.SearchRequest
import searchfilter.SearchCondition
import searchfilter.SearchFilter
import store.StoreDataManager
import storeentity.StoreEntity
import storemodel.StoreFeatureConfig
import storemodel.StoreFeatureFlags
import storemodel.StoreSearchResponse
import storemodel.StoreSearchResult
import usecase.BaseUseCase
import usecase.StoreType
import usecase.UseCaseError
import usecase.errorTypeOf
import util.toProductCode

class StoreListUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkStateObserver,
    private val searchDataManager: SearchDataManager<SearchRequest, SearchFilter, SearchCondition, StoreSearchResponse>,
    private val storeDataManager: StoreDataManager<StoreSearchResult, StoreEntity>,
    private val commonPreferencesDataManager: CommonPreferencesDataManager,
    private val locationDataManager: LocationDataManager,
    private val inventoryDataManager: InventoryDataManager<InventoryRequest, Inventory>,
    private val storeBasketDataManager: StoreBasketDataManager<BasketRequest, BasketDetails, BasketSummary, BasketItems>,
    private val remoteConfigDataManager: RemoteConfigDataManager<RemoteConfig>,
    private val featureFlagsConfiguration: FeatureFlagsConfiguration,
) : BaseUseCase(subscribeOnScheduler, observeOnScheduler, networkStateObserver),
    StoreListUseCase {

    /**
     * Holds LOCATION_PENDING, LOCATION_UNAVAILABLE or a real coordinate pair, and replays the
     * latest one, so a search started after the location arrived still receives it.
     */
    private val locationSubject: BehaviorSubject<Pair<Double?, Double?>> = BehaviorSubject.create()
    /**
     * Written only by retrySearchStores, true while that search runs; as a BehaviorSubject it
     * replays the last state to new observers.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val storesSubject: PublishSubject<ScreenState> = PublishSubject.create()
    /**
     * Basket failures are pushed here directly, while other failures go through reportError and
     * postError; as a PublishSubject it drops errors emitted while nobody observes.
     */
    private val errorSubject: PublishSubject<UseCaseError> = PublishSubject.create()
    /**
     * Set to true when addStoreToBasket subscribes, and back to false on completion or on error.
     */
    private val basketLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Latest feature id and flags from fetchRemoteConfig, replayed to observers that subscribe
     * late.
     */
    private val storeSelectionSubject: BehaviorSubject<StoreFeatureConfig> = BehaviorSubject.create()
    private var searchFilter: SearchFilter? = null
    private val searchQuerySubject: BehaviorSubject<Pair<String, Boolean>> = BehaviorSubject.create()
    /**
     * Only the arrival of a value matters: each key emitted restarts the combineLatest in
     * observeRecommendedStores and fires one inventory fetch.
     */
    private val recommendedKeySubject: PublishSubject<String> =
        PublishSubject.create()
    /**
     * Overwritten each time fetchStoresNearby resolves a location, and read by observeSearchStores
     * when a result is emitted, so each result is paired with the most recent request at that
     * moment.
     */
    private var lastRequest: RequestParams? = null

    /**
     * Snapshot of the arguments of the latest nearby search; area2Code is passed to the search but
     * not stored here.
     */
    data class RequestParams(
        val skuId: String?,
        val location: Pair<Double?, Double?>,
        val keyword: String?,
        val area1Code: String?,
        val storeType: StoreType?,
        val storeItemCode: String?,
        val parkingFlag: Int?,
    )

    companion object {
        // Emitted while a location lookup is in progress; filtered out of observeLocationChanges()
        val LOCATION_PENDING: Pair<Double?, Double?> = Pair(-1.0, -1.0)
        /**
         * Null latitude and longitude, passed as-is to the search when permission is refused, the
         * lookup fails or five seconds pass without a fix.
         */
        val LOCATION_UNAVAILABLE: Pair<Double?, Double?> = Pair(null, null)

        /**
         * Cache keys for the search data manager: read by observeSearchStores,
         * observeRecommendedStores and observeStoresFilter respectively, while the search calls
         * themselves use keys supplied by callers.
         */
        private const val SEARCH_KEY_STORES = "key_search_stores"
        private const val SEARCH_KEY_RECOMMENDED_STORE = "key_search_recommended_stores"
        private const val SEARCH_KEY_FILTER = "key_search_stores_filter"
    }

    /**
     * Carries the error type computed where the search failed, so splitError and searchStores can
     * report it after the original exception has passed through other operators.
     */
    class StoreFetchException(val rootCause: Throwable, val failureType: UseCaseError.Type) :
        Exception(rootCause)

    /**
     * Any load failure is replaced by a default RemoteConfig(), so a feature config is still
     * emitted when loading fails.
     */
    override fun fetchRemoteConfig() {
        val completable = remoteConfigDataManager.getRemoteConfig()
            .onErrorReturnItem(RemoteConfig())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The cast runs after onErrorReturnItem, so a ClassCastException here fails the
                // completable rather than being replaced by defaults.
                val featureFlags = jh.h().d(
                    StoreFeatureFlags::class.java,
                    it.featureFlags
                ) as StoreFeatureFlags
                // Emitted on the main thread because of the observeOn above.
                storeSelectionSubject.onNext(StoreFeatureConfig(it.featureId, featureFlags))
            }
            .ignoreElement()
        execute(completable)
    }

    /**
     * ambArray keeps whichever source emits first, either the location or the five-second timer,
     * and disposes the other; an error from the location source is logged and replaced by
     * LOCATION_UNAVAILABLE.
     */
    override fun fetchCurrentLocation(requestPermission: Boolean) {
        // While this pending marker is the latest value, observeLocationChanges filters it out, so
        // a fetchStoresNearby that is already waiting keeps waiting for the real result or the
        // unavailable pair.
        locationSubject.onNext(LOCATION_PENDING)
        // Without permission no lookup runs, and the search goes ahead without coordinates.
        if (!requestPermission) {
            locationSubject.onNext(LOCATION_UNAVAILABLE)
            return
        }
        // Falls back to no location when none arrives within five seconds
        Observable.ambArray(
            locationDataManager.getCurrentLocation().cast<Pair<Double?, Double?>>(),
            Observable.timer(5L, TimeUnit.SECONDS).map { LOCATION_UNAVAILABLE },
        )
            .doOnError { Logger.warn(it, "get current location failed") }
            .onErrorResumeNext { Observable.just(LOCATION_UNAVAILABLE) }
            .subscribeOn(observeOnScheduler)
            .subscribeBy(
                onError = { Logger.error(it) },
                onNext = { locationSubject.onNext(it) },
            )
            .addTo(compositeDisposable)
    }

    /**
     * Filtering rather than removing the marker means a subscriber arriving during a lookup gets
     * nothing until the lookup ends.
     */
    override fun observeLocationChanges(): Observable<Pair<Double?, Double?>> =
        locationSubject.filter { it != LOCATION_PENDING }

    override fun observeBasketItems(): Observable<BasketItems> =
        storeBasketDataManager.getBasketItems()

    override fun observeBasketDetails(): Observable<BasketDetails> =
        storeBasketDataManager.getBasketDetails()

    override fun observeBasketSummary(): Observable<BasketSummary> =
        storeBasketDataManager.getBasketSummary()

    /**
     * Waits for the remote config load and, on failure, reports a DEFAULT error whose retry
     * repeats the call; onErrorComplete keeps the error away from subscribe(), which has no error
     * handler.
     */
    override fun addItemToBasket(qty: Int, key: String, skuCode: String) {
        waitForRemoteConfig(qty)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .doOnError {
                reportError(UseCaseError.Type.DEFAULT, it) { addItemToBasket(qty, key, skuCode) }
            }
            .onErrorComplete()
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Load errors become a default config and the config itself is dropped, so this completes once
     * the load finishes, successfully or not.
     */
    private fun waitForRemoteConfig(dueTo: Int): Completable =
        remoteConfigDataManager.getRemoteConfig()
            .onErrorReturn { RemoteConfig() }
            .flatMapCompletable { Completable.complete() }

    /**
     * hideLoading in subscribe runs after success and also after a failure, because
     * onErrorComplete turns the error into completion; the error is sent to errorSubject with a
     * BASKET fallback type and UNDEFINED retry type.
     */
    override fun addStoreToBasket(
        l2Id: String,
        priceGroup: String,
        communicationCode: String,
        storeName: String?,
        unitPrice: String?,
        quantity: String?,
        itemNo: String?,
        g1ImsStoreId6: String,
        basketId: String,
        quantityLimit: Int,
        isAuthenticated: Boolean,
        author: String?,
    ) {
        // The literal true fills the argument between quantityLimit and isAuthenticated; callers
        // cannot set it.
        storeBasketDataManager.addStore(
            l2Id,
            priceGroup,
            communicationCode,
            storeName,
            unitPrice,
            quantity,
            itemNo,
            g1ImsStoreId6,
            basketId,
            quantityLimit,
            true,
            isAuthenticated,
            author,
        )
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .doOnSubscribe {
                showLoading()
                basketLoadingSubject.onNext(true)
            }
            .doOnComplete { basketLoadingSubject.onNext(false) }
            .doOnError {
                // The flag is reset before the error is emitted, so an observer reacting to the
                // error already sees basket loading as false.
                basketLoadingSubject.onNext(false)
                errorSubject.onNext(
                    UseCaseError(
                        throwable = it,
                        type = errorTypeOf(
                            it,
                            UseCaseError.Type.BASKET
                        ),
                        retryFunction = {
                            addStoreToBasket(
                                l2Id,
                                priceGroup,
                                communicationCode,
                                storeName,
                                unitPrice,
                                quantity,
                                itemNo,
                                g1ImsStoreId6,
                                basketId,
                                quantityLimit,
                                isAuthenticated,
                                author,
                            )
                        },
                        retryType = UseCaseError.RetryType.UNDEFINED,
                    ),
                )
            }
            .onErrorComplete()
            .subscribe { hideLoading() }
            .addTo(compositeDisposable)
    }

    /**
     * Same pattern as addStoreToBasket but without the basket loading flag: errors go to
     * errorSubject, and hideLoading runs on both outcomes.
     */
    override fun clearBasket() {
        storeBasketDataManager.clearBasket()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .doOnSubscribe { showLoading() }
            .doOnError {
                errorSubject.onNext(
                    UseCaseError(
                        throwable = it,
                        type = errorTypeOf(
                            it,
                            UseCaseError.Type.BASKET
                        ),
                        retryFunction = { clearBasket() },
                        retryType = UseCaseError.RetryType.UNDEFINED,
                    ),
                )
            }
            .onErrorComplete()
            .subscribe { hideLoading() }
            .addTo(compositeDisposable)
    }

    /**
     * Emits the recommended key first, then runs the config wait and the nearby search together.
     */
    override fun fetchStoresAndRecommendations(
        keyRecommendedStores: String,
        qty: Int,
        skuCode: String,
        keyStores: String,
        keyword: String?,
        area1Code: String?,
        area2Code: String?,
        storeType: StoreType?,
        storeItemCode: String?,
        parkingFlag: Int?,
    ) {
        // Starts the recommended stores' inventory fetch in observeRecommendedStores.
        recommendedKeySubject.onNext(keyRecommendedStores)
        // The DelayError merge lets both sources finish before failing; when both fail, the errors
        // arrive as a CompositeException, which splitError reduces to its first cause.
        Completable.mergeArrayDelayError(
            waitForRemoteConfig(qty),
            fetchStoresNearby(keyStores, skuCode, keyword, area1Code, area2Code, storeType, storeItemCode, parkingFlag),
        )
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .doOnError {
                // For example, StoreFetchException(timeout, T) from the search alone becomes the
                // pair (timeout, T), so the screen sees the underlying exception with its search
                // failure type.
                val (error, errorType) = splitError(it)
                reportError(
                    errorType,
                    error,
                ) {
                    // The retry also re-emits the recommended key, so the inventory fetch runs
                    // again along with the search.
                    fetchStoresAndRecommendations(
                        keyRecommendedStores,
                        qty,
                        skuCode,
                        keyStores,
                        keyword,
                        area1Code,
                        area2Code,
                        storeType,
                        storeItemCode,
                        parkingFlag,
                    )
                }
            }
            .onErrorComplete()
            .subscribe()
            .addTo(compositeDisposable)
    }

    override fun refreshCommonPreferences() {
        // Passed to execute, so failures are handled there and create no UseCaseError with a retry
        // lambda.
        execute(commonPreferencesDataManager.syncPreferences())
    }

    override fun isUserAuthenticated(): Boolean =
        commonPreferencesDataManager.isLoggedIn()

    override fun getLanguageCode(): String =
        commonPreferencesDataManager.getLanguageCode()

    /**
     * Same nearby search as fetchStoresAndRecommendations, without the config wait or the
     * recommended key.
     */
    override fun searchStores(
        key: String,
        skuId: String?,
        keyword: String?,
        area1Code: String?,
        area2Code: String?,
        storeType: StoreType?,
        storeItemCode: String?,
        parkingFlag: Int?,
    ) {
        fetchStoresNearby(key, skuId, keyword, area1Code, area2Code, storeType, storeItemCode, parkingFlag)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .doOnError {
                // One source can fail only once, so no CompositeException can arrive here; only
                // the StoreFetchException wrapper needs unwrapping.
                val (error, errorType) = if (it is StoreFetchException) {
                    it.rootCause to it.failureType
                } else {
                    it to UseCaseError.Type.DEFAULT
                }
                reportError(errorType, error) {
                    searchStores(
                        key,
                        skuId,
                        keyword,
                        area1Code,
                        area2Code,
                        storeType,
                        storeItemCode,
                        parkingFlag,
                    )
                }
            }
            .onErrorComplete()
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Searches directly without coordinates and always requests the first page, 20 results from
     * offset 0; lastRequest is left unchanged, so observeSearchStores keeps pairing results with
     * the previous nearby request.
     */
    override fun retrySearchStores(
        key: String,
        skuCode: String?,
        keyword: String?,
        area1Code: String?,
        area2Code: String?,
        storeType: StoreType?,
        storeCode: String?,
        parkingFlag: Int?,
    ) {
        val entityType = storeType?.toEntityType()
        // A product code is derived only when skuCode is present; otherwise the fallback literal
        // below is sent.
        val productCode = if (skuCode != null) toProductCode(skuCode) else null
        val completable = searchDataManager.search(
            key,
            skuCode,
            keyword,
            area1Code = area1Code,
            area2Code = area2Code,
            entityType = entityType,
            storeCode = storeCode,
            parkingFlag = parkingFlag,
            limit = 20,
            offset = 0,
            productCode = productCode ?: "",
        )
            .observeOn(observeOnScheduler)
            .doOnSubscribe { loadingSubject.onNext(true) }
            .doOnError {
                // Cleared before reporting, so an observer that shows the error no longer sees the
                // loading state.
                loadingSubject.onNext(false)
                // Every type except ACCESS_RESTRICTION is reported as INVENTORY; for example, an
                // OFFLINE result from errorTypeOf becomes INVENTORY here, unless reportError maps
                // the exception back to OFFLINE.
                val errorType =
                    if (errorTypeOf(
                            it,
                        ) != UseCaseError.Type.ACCESS_RESTRICTION
                    ) UseCaseError.Type.INVENTORY else UseCaseError.Type.ACCESS_RESTRICTION
                reportError(errorType, it) {
                    retrySearchStores(
                        key,
                        skuCode,
                        keyword,
                        area1Code,
                        area2Code,
                        storeType,
                        storeCode,
                        parkingFlag,
                    )
                }
            }
            .doOnComplete { loadingSubject.onNext(false) }
            .onErrorComplete()
        // Hands the chain to executeWithRetry with RETRY type and a lambda that repeats this call
        // with the same arguments.
        executeWithRetry(completable, UseCaseError.RetryType.RETRY) {
            retrySearchStores(key, skuCode, keyword, area1Code, area2Code, storeType, storeCode, parkingFlag)
        }
    }

    /**
     * Completes only after a non-pending location is available; if locationSubject has no value
     * yet, the search waits until fetchCurrentLocation emits one, and search errors are wrapped
     * with their errorTypeOf type.
     */
    private fun fetchStoresNearby(
        key: String,
        skuId: String?,
        keyword: String?,
        area1Code: String?,
        area2Code: String?,
        storeType: StoreType?,
        storeItemCode: String?,
        parkingFlag: Int?,
    ): Completable =
        observeLocationChanges()
            .subscribeOn(observeOnScheduler)
            .onErrorResumeNext { Observable.just(LOCATION_UNAVAILABLE) }
            .firstElement()
            .flatMapCompletable { location ->
                lastRequest = RequestParams(
                    skuId,
                    location,
                    keyword,
                    area1Code,
                    storeType,
                    storeItemCode,
                    parkingFlag,
                )
                // lastRequest is set before this call, so it holds the new request even when the
                // search fails.
                searchDataManager.search(
                    key,
                    skuId,
                    keyword,
                    latitude = location.first,
                    longitude = location.second,
                    area1Code = area1Code,
                    area2Code = area2Code,
                    entityType = storeType?.toEntityType(),
                    storeCode = storeItemCode,
                    parkingFlag = parkingFlag,
                ).onErrorResumeNext { Completable.error(StoreFetchException(it, errorTypeOf(it))) }
            }

    /**
     * hide() keeps observers from casting the stream back to the subject and emitting into it.
     */
    override fun observeErrors(): Observable<UseCaseError> =
        errorSubject.hide()

    override fun observeLoading(): Observable<Boolean> =
        loadingSubject.hide()

    override fun observeStoresState(): Observable<ScreenState> =
        storesSubject.hide()

    override fun observeBasketLoading(): Observable<Boolean> =
        basketLoadingSubject.hide()

    /**
     * Errors go straight to errorSubject with a BASKET fallback type; onErrorComplete keeps them
     * out of the subscribe() call, which has no error handler.
     */
    override fun syncBasket() {
        storeBasketDataManager.syncBasket()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .doOnError {
                errorSubject.onNext(
                    UseCaseError(
                        throwable = it,
                        type = errorTypeOf(
                            it,
                            UseCaseError.Type.BASKET
                        ),
                        retryFunction = { syncBasket() },
                        retryType = UseCaseError.RetryType.UNDEFINED,
                    ),
                )
            }
            .onErrorComplete()
            .subscribe()
            .addTo(compositeDisposable)
    }

    override fun observeStoreSearchResults(): Observable<StoreSearchResult> =
        storeDataManager.observeStores()

    /**
     * lastRequest is read at the time each result arrives, not when the search was issued.
     */
    override fun observeSearchStores(): Observable<Pair<SearchFilter, RequestParams?>> =
        searchDataManager.observeSearchResults(SEARCH_KEY_STORES)
            .map { it to lastRequest }

    /**
     * Emits either the cached recommended list alone, when it is empty, or a pair of that list and
     * the latest inventory.
     */
    override fun observeRecommendedStores(
        skuFilters: List<String>,
        productId: String,
        keyword: String?,
    ): Observable<Any> {
        // firstElement keeps only the first cached result, so later cache updates do not reach
        // this stream.
        val cachedStores = searchDataManager.observeRecommendedStoreResults(SEARCH_KEY_RECOMMENDED_STORE)
            .firstElement()
            .toObservable()
        // share() keeps one upstream subscription for both branches of the merge below, so each
        // key emission triggers fetchInventory once rather than once per branch.
        val recommendedStores = Observables.combineLatest(cachedStores, recommendedKeySubject)
            .doOnNext { execute(inventoryDataManager.fetchInventory(productId, keyword, skuFilters)) }
            .share()
            .map { (stores, _) -> stores }
        // withLatestFrom drops inventory emitted before any store list, and a non-empty list
        // produces nothing until inventory emits.
        val storesWithInventory = inventoryDataManager.observeInventory()
            .withLatestFrom(recommendedStores)
            .map { (inventory, stores) -> stores to inventory }
        // Empty results are passed on at once, others only together with the inventory
        return Observable.merge(recommendedStores.filter { it.isEmpty() }, storesWithInventory)
    }

    override fun observeStoreSelection(): Observable<StoreFeatureConfig> = storeSelectionSubject.hide()

    /**
     * Emits the search results stored under the filter key; nothing in this class triggers that
     * search.
     */
    override fun observeStoresFilter(): Observable<SearchFilter> =
        searchDataManager.observeSearchResults(SEARCH_KEY_FILTER)

    override fun observeSearchQuery(): Observable<Pair<String, Boolean>> = searchQuerySubject.hide()

    /**
     * A NetworkNotAvailableException is always reported as OFFLINE; otherwise the caller's type is
     * kept, e.g. a StoreFetchException type T stays T, and the retry type is always RETRY.
     */
    private fun reportError(
        defaultErrorType: UseCaseError.Type,
        error: Throwable,
        retryFunction: () -> Unit,
    ) {
        val errorType = if (error is NetworkNotAvailableException) {
            UseCaseError.Type.OFFLINE
        } else {
            defaultErrorType
        }

        postError(
            UseCaseError(
                throwable = error,
                retryFunction = retryFunction,
                type = errorType,
                retryType = UseCaseError.RetryType.RETRY,
            ),
        )
    }

    /**
     * The scope lambda is called at once, so each call, including each retry, builds a fresh
     * forced fetch via fetchStores(true).
     */
    override fun retryFetchStores() {
        val scope = {
            storeDataManager.fetchStores(true)
                .observeOn(observeOnScheduler)
                .doOnError {
                    // hideLoading runs on both outcomes; errors default to OFFLINE whatever their
                    // cause.
                    hideLoading()
                    reportError(
                        UseCaseError.Type.OFFLINE,
                        it,
                    ) { retryFetchStores() }
                }
                .doOnComplete { hideLoading() }
                .onErrorComplete()
        }
        executeWithRetry(scope(), UseCaseError.RetryType.RETRY, ::retryFetchStores)
    }

    // Unwraps the first cause of a merged failure and the failure type of a store fetch
    private fun splitError(error: Throwable): Pair<Throwable, UseCaseError.Type> =
        when (error) {
            is CompositeException -> {
                // Recursing handles nested composites and a StoreFetchException inside one; e.g.
                // CompositeException[StoreFetchException(e, T), x] yields (e, T), and an empty
                // exception list yields the composite itself with DEFAULT.
                val firstCause = error.exceptions.firstOrNull()
                if (firstCause != null) splitError(firstCause) else (error to UseCaseError.Type.DEFAULT)
            }
            is StoreFetchException -> error.rootCause to error.failureType
            else -> error to UseCaseError.Type.DEFAULT
        }
}
