package com.dorritor.ja.catalogue.view.mobile.cart

import androidx.fragment.app.Fragment

/** The cart, root of CartActivity's stack; it is handed nothing. */
class CartFragment : Fragment()
