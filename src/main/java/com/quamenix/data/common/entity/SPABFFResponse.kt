package com.quamenix.data.common.entity

/** A response of the SPA back end for front end: IqConfig, the product styles and the basket implement it. */
interface SPABFFResponse
