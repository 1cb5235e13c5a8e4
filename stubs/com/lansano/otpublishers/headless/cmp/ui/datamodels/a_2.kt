// Stand-in for the consent SDK's TV preference-centre UI data (the SDK is not served here): the
// colours, labels and switches its screens read.
package com.lansano.otpublishers.headless.cmp.ui.datamodels

/**
 * [b] groups show consent and legitimate interest as two boxes; [c] and [d] label them. [k] holds the
 * colours, [l] the labels, [n] whether sub-groups are listed.
 */
class a_2(
    val b: Boolean = false,
    val c: String? = null,
    val d: String? = null,
    val k: Colors? = null,
    val l: Labels? = null,
    val n: SubgroupList? = null
)

/** [a] the background; [A] the text colour in c; [N] the focus colours; [J] the always-active label in e; [b0] the back button. */
class Colors(val a: String?, val A: Text, val N: FocusColors, val J: Text, val b0: BackButton?)

/** A text [e] and its colour [c]. */
class Text(val e: String? = null, val c: String? = null)

/** A focused view's background [i] and text [j]. */
class FocusColors(val i: String?, val j: String?)

class BackButton(private val description: String?) {
    /** The back button's spoken description. */
    fun a(): String? = description
}

/**
 * [g] the sub-group list's title; [h] the consent label when legitimate interest is shown; [i] and [j]
 * the off and on labels; [m] the vendor count's colour in c; [q], [r], [s] the SDK-list, partners and
 * policy-link buttons.
 */
class Labels(
    val g: String? = null,
    val h: String? = null,
    val i: String? = null,
    val j: String? = null,
    val m: Text? = null,
    val q: Link? = null,
    val r: Link? = null,
    val s: Link? = null
)

/** A link button whose label is [a].e. */
class Link(val a: Text?)

/** [e]: sub-groups are listed. */
class SubgroupList(val e: Boolean)
