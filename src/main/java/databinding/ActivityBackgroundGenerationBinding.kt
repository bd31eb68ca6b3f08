package databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView

/** The views of activity_background_generation. */
class ActivityBackgroundGenerationBinding(
    val root: View,
    val btnResize: Button,
    val layoutProgress: View,
    val progressBar: ProgressBar,
    val tvProgress: TextView,
    val rcvTemplates: EpoxyRecyclerView,
    val loader: View,
)
