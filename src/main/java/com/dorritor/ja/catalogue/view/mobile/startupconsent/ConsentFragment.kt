package com.dorritor.ja.catalogue.view.mobile.startupconsent

import androidx.fragment.app.Fragment

/** The consent request, root of StartupConsentActivity's first stack; it is handed nothing. */
class ConsentFragment : Fragment()
