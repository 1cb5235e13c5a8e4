package com.dorritor.ja.catalogue.view.mobile.personalization.personalizedstore

import androidx.fragment.app.Fragment

/** The personalized store, root of PersonalizedStoreActivity's stack; its arguments are set by the activity. */
class PersonalizedStoreFragment : Fragment()
