/*
 * Declares a memberless class, built through an argument-free @Inject constructor.
 */
package com.telvinor.android.core.time

import javax.inject.Inject

class GetServerTime @Inject constructor()
