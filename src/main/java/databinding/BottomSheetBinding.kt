package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class BottomSheetBinding(
    val root: ConstraintLayout,
    val ivCancel: ImageView,
    val rcvOptions: View,
    val tvTitle: TextView,
    val variant: Int,
)
