package storeselection

import androidx.fragment.app.Fragment

/** The choice of a store, root of StoreActivity's stack; it keeps the scenario and product arguments it is handed. */
class StoreSelectionFragment : Fragment()
