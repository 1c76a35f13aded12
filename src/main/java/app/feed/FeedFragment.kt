package app.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Base for feed screens: subclasses override init, which onStart calls.
 */
open class FeedFragment : Fragment() {

    /** Root reference of the Firebase Realtime Database */
    val databaseReference: DatabaseReference
        get() = FirebaseDatabase.getInstance().reference

    /** returns a String representing the current date and time */
    val timestamp: String
        get() {
            // Locale.US keeps ASCII digits whatever the device locale. Fields are zero-padded on a
            // 24-hour clock in the device time zone, so values sort correctly as text.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val calendar = Calendar.getInstance()
            return dateFormat.format(calendar.time)
        }

    /** shortcut for getting the current signed-in user */
    val currentUser: FirebaseUser
        get() = FirebaseAuth.getInstance().currentUser!!

    /**
     * A [RecyclerView.ViewHolder] that offers the same helpers as [FeedFragment]:
     * getUserName returns the part of a string before the first @ character,
     * databaseReference points to the root of the database,
     * getTimestamp returns a String representing the current date and time,
     * getCurrentUser returns the user currently signed in.
     */
    open class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun String?.getUserName(): String {

            // Primary text on which the function was invoked
            val string: String = this!!

            // Final string to return
            var userName = string

            // Check if the string contains the delimiter
            if (string.contains("@")) {

                // Split the string by the delimiter
                val segments = string.split("@".toRegex())

                // Find the index of the last non-empty segment
                val lastNonEmptyIndex = segments.indexOfLast { it.isNotEmpty() }

                // Drop the trailing empty segments
                val lastSegmentNonEmpty = if (lastNonEmptyIndex >= 0) {
                    segments.take(lastNonEmptyIndex + 1)
                } else {
                    emptyList()
                }

                // Get the first segment
                userName = lastSegmentNonEmpty.toTypedArray()[0]

            }

            return userName

        }

        /** Root reference of the Firebase Realtime Database */
        val databaseReference: DatabaseReference
            get() = FirebaseDatabase.getInstance().reference

        /** returns a String representing the current date and time */
        fun getTimestamp(): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val calendar = Calendar.getInstance()
            return dateFormat.format(calendar.time)
        }

        /** shortcut for getting the current signed-in user */
        fun getCurrentUser(): FirebaseUser {
            // Throws NullPointerException when nobody is signed in.
            return FirebaseAuth.getInstance().currentUser!!
        }

    }

    /**
     * Calls [init] each time the fragment starts.
     * @see init
     */
    override fun onStart() {
        super.onStart()
        // This runs on every start, including each return to the fragment, so overrides must
        // tolerate repeated calls.
        init()
    }

    /** Called from [onStart]; subclasses override it */
    open fun init() {
            // Without an override, every onStart ends in a NullPointerException.
            throw(NullPointerException())
    }

    /** Hides the soft keyboard that is attached to [view] */
    fun Fragment.hideKeyboard(view: EditText) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Return the part of a string that appears before the first delimiter "@"; strings without it are returned unchanged */
    fun String?.getUserName(): String {

        // Primary text on which the function was invoked
        val string: String = this!!

        // Final string to return
        var userName = string

        // Check if the string contains the delimiter
        if (string.contains("@")) {

            // Split the string by the delimiter
            val segments = string.split("@".toRegex())

            // Find the index of the last non-empty segment
            val lastNonEmptyIndex = segments.indexOfLast { it.isNotEmpty() }

            // Drop the trailing empty segments
            val lastSegmentNonEmpty = if (lastNonEmptyIndex >= 0) {
                // Only trailing empty segments are dropped, so index 0 is the same segment as
                // before the trim.
                segments.take(lastNonEmptyIndex + 1)
            } else {
                emptyList()
            }

            // Get the first segment
            userName = lastSegmentNonEmpty.toTypedArray()[0]

        }

        return userName

    }

    /** Selects the item at [index] in the spinner, animating the change */
    fun Spinner.setSpinnerSelection(index: Int) {
        this.setSelection(index, true)
    }

    /** set margins of a view, pass null for non-touched values */
    fun View.setMargins(leftMargin: Int?, topMargin: Int?, rightMargin: Int?, bottomMargin: Int?) {

        // Views whose layout params are not MarginLayoutParams are left untouched.
        val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.also {
            // A null keeps the current margin: setMargins(8, null, null, null) changes only the
            // left one.
            it.setMargins(
                    leftMargin ?: it.leftMargin,
                    topMargin ?: it.topMargin,
                    rightMargin ?: it.rightMargin,
                    bottomMargin ?: it.bottomMargin
            )
            // Assigning the params back requests a new layout so the margins take effect.
            this.layoutParams = it
        }

    }

    /** Shows [message] as a long toast in the fragment's activity; does nothing when the fragment is null */
    fun Fragment?.showToast(message: String) = this?.let {
        val duration = Toast.LENGTH_LONG
        // activity!! throws when the fragment is detached; only a null fragment is skipped
        // quietly.
        Toast.makeText(it.activity!!, message, duration).show()
    }

}
