package com.dorritor.ja.catalogue.view.mobile.startupconsent

import androidx.fragment.app.Fragment

/** The consent details, root of StartupConsentActivity's second stack; it is handed nothing. */
class ConsentInfoFragment : Fragment()
