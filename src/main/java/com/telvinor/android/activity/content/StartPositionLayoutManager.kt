package com.telvinor.android.activity.content

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The menu's category bar layout; MenuCardContent scrolls it with its own snap-to-start scroller. */
class StartPositionLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
