package product

import androidx.fragment.app.Fragment

/** A product's page, root of StoreActivity's stack; it keeps the product's arguments it is handed. */
class ProductFragment : Fragment()
