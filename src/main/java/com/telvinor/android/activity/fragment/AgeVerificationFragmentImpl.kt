/*
 * A concrete, unchanged subclass of AgeVerificationFragment, so it can be instantiated.
 */
package com.telvinor.android.activity.fragment

import com.telvinor.android.ageverification.AgeVerificationFragment

class AgeVerificationFragmentImpl : AgeVerificationFragment()
