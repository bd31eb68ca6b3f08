/*
 * Holds a bottom sheet's root layout, cancel icon, option list and title views, together with an
 * int variant.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView

class BottomSheetBinding(
    val root: ConstraintLayout,
    val ivCancel: ImageView,
    val rcvOptions: EpoxyRecyclerView,
    val tvTitle: TextView,
    val variant: Int,
)
