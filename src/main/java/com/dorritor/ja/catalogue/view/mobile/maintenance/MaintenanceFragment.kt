package com.dorritor.ja.catalogue.view.mobile.maintenance

import androidx.fragment.app.Fragment

/** The maintenance page, root of MaintenanceModeActivity's stack; it is handed nothing. */
class MaintenanceFragment : Fragment()
