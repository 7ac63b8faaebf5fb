package com.telvinor.android.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** LiveData whose value reaches an observer once; a value set while none observes waits for the next one. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner) { if (pending) observer.onChanged(it).also { pending = false } }

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
