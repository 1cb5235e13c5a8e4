package com.quamenix.data.basket.entity

import kh.b_2

/**
 * Both fields are nullable, so callers must handle a missing status or result.
 */
data class QueueItBasket(@b_2("status") val status: String?, @b_2("result") val result: String?)
