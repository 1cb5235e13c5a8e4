package com.dorritor.ja.catalogue.screen.web

import androidx.fragment.app.DialogFragment

/** The dialog that asks before the camera is used from a web page (DialogClickListener kinds 0 and 1). */
class CameraConfirmationDialogFragment : DialogFragment()
