/*
 * Loads the menu of one restaurant, given its id, in a suspending call.
 */
package com.telvinor.android.repositories.menu

import com.telvinor.android.repositories.menu.model.Menu

interface MenuRepository {
    suspend fun getMenu(restaurantId: String): Menu
}
