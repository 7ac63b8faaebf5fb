/*
 * A success-or-failure result; getSuccessValueOrNull gives the value of a success and null for a
 * failure.
 */
package com.telvinor.android.commonkotlin.result

sealed class Result<out T, out E> {
    data class Success<out T>(val value: T) : Result<T, Nothing>()
    data class Failure<out E>(val error: E) : Result<Nothing, E>()
}

fun <T> Result<T, *>.getSuccessValueOrNull(): T? = (this as? Result.Success)?.value
