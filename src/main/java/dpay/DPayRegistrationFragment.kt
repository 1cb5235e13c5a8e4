package dpay

import common.WebPage

/** The d-payment registration page: a web page for its `url` and `title` arguments. */
class DPayRegistrationFragment : WebPage()
