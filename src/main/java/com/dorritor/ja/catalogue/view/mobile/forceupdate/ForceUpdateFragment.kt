package com.dorritor.ja.catalogue.view.mobile.forceupdate

import androidx.fragment.app.Fragment

/** The force-update page, root of ForceUpdateActivity's stack; it is handed nothing. */
class ForceUpdateFragment : Fragment()
