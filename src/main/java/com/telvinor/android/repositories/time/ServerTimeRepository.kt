package com.telvinor.android.repositories.time

/** The platform's time; the product lists are handed it for time-bound offers, which this data has none of. */
class ServerTimeRepository
