/*
 * Makes GetOrderMode in this package an alias of the usecase package's class.
 */
package com.telvinor.android.domain.ordermode.usecase

typealias GetOrderMode = com.telvinor.android.usecase.GetOrderMode
