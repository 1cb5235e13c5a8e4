package com.dorritor.ja.catalogue.view.mobile.nativelogin

import androidx.fragment.app.Fragment

/** The native login, root of NativeLoginActivity's stack; it is handed nothing. */
class NativeLoginFragment : Fragment()
