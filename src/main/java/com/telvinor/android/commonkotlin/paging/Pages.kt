/*
 * Keeps each loaded page as data or an error with its page number, and lets successful pages' data
 * be transformed while error pages pass through.
 */
package com.telvinor.android.commonkotlin.paging

/** The pages of a paged result so far, in page order. */
data class Pages<out T, out E>(val list: List<PageState<T, E>>)

sealed class PageState<out T, out E> {
    abstract val pageNumber: Int

    data class Success<out T>(val data: T, override val pageNumber: Int) : PageState<T, Nothing>()
    data class Error<out E>(val error: E, override val pageNumber: Int) : PageState<Nothing, E>()
}

fun <T, R, E> Pages<T, E>.mapSuccessPages(transform: (T) -> R): Pages<R, E> = Pages(
    list.map { if (it is PageState.Success) PageState.Success(transform(it.data), it.pageNumber) else it as PageState.Error<E> }
)
