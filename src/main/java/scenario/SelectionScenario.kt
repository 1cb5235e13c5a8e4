/*
 * An enum written to a Parcel by its name and read back with valueOf.
 */
package scenario

import android.os.Parcel
import android.os.Parcelable

/** Why a store is being chosen; it travels in intents and fragment arguments. */
enum class SelectionScenario : Parcelable {
    O2O;

    override fun describeContents() = 0

    /**
     * Writing the name rather than the ordinal keeps parcels readable if constants are reordered.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectionScenario> {
            // valueOf throws for a name that no constant has, and !! throws on a null string.
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SelectionScenario>(size)
        }
    }
}
