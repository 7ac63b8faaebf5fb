/*
 * Concrete, unchanged subclasses of the additives-and-allergens and grocery item detail fragments,
 * so each can be instantiated.
 */
package com.telvinor.android.activity.foodinformation

import com.telvinor.android.additivesallergens.AdditivesAllergensFragment
import com.telvinor.android.menu.GroceryItemDetailsFragment

class AdditivesAllergensFragmentImpl : AdditivesAllergensFragment()

class GroceryItemDetailsFragmentImpl : GroceryItemDetailsFragment()
