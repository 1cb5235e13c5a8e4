/*
 * Lists the link types with ids and regex patterns. DeepLinkMatcher tests the patterns in
 * declaration order against a link's page, and DeepLinkRouter receives the ids.
 */
package routing

/**
 * The links the app opens, each with its [id] and the [pattern] of its page: the page is what follows
 * `catalogue://` in a custom link, or `api.Endpoint.WEB_URL` in a link to the web host, without the query
 * (see [DeepLinkChecks.pageOf]). So `catalogue://products/123` and
 * `https://www.shop.example/jp/products/123` are both PRODUCT_DETAIL.
 */
enum class DeepLinkType(val id: Int, val pattern: String) {
    /**
     * Ids must stay distinct and not -1, because matchId returns the id and route looks types up
     * by id.
     */
    HOME(1, "home"),
    /**
     * [^/]+ takes exactly one non-empty segment, so "products/1/2" matches nothing.
     */
    PRODUCT_DETAIL(2, "products/[^/]+"),
    FAVORITE_PRODUCTS(3, "favorites"),
    SCAN(4, "scan"),
    PRODUCT_SEARCH(5, "search"),
    MESSAGES(6, "messages"),
    COUPONS(7, "coupons"),
    MEMBER(8, "member"),
    // carries the https address to open, e.g. catalogue://inappmessage?url=https://www.shop.example/jp/news
    IN_APP_MESSAGE(9, "inappmessage"),
    // the web host's home page itself
    WEB_HOME(10, ""),
    // carries the page to show in its redirectUrl parameter
    PAYMENT_STATUS(11, "payment/status");

    /**
     * SCHEME is stripped by pageOf. AFFILIATE_PATTERN is checked only by isAffiliate: it is not a
     * type, so an affiliate page gets -1 from matchId.
     */
    companion object {
        /** The app's own scheme. */
        const val SCHEME = "catalogue"

        /** The page of an affiliate link, which the app's server resolves to the link it leads to. */
        const val AFFILIATE_PATTERN = "affiliate"
    }
}
