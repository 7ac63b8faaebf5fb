package com.telvinor.android.repositories.location.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the restaurant list is for: the restaurants that deliver to this postcode. */
@Parcelize
data class RestaurantListLocation(val postcode: String, val city: String) : Parcelable
