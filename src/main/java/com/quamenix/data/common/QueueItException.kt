/*
 * IOException carrying a status code, optional queue name and QueueConfig; its message prints
 * "null" when queueName is absent.
 */
package com.quamenix.data.common

import w7.QueueConfig

import java.io.IOException

class QueueItException(
    @JvmField val statusCode: Int,
    @JvmField val queueName: String?,
    @JvmField val queueConfig: QueueConfig?
) : IOException("Must be queued in: $queueName")
