package databinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView

/** The views of item_generate_background. */
class ItemGenerateBackgroundBinding(
    val cardView: CardView,
    val viewThumbnail: ImageView,
    val progress: ProgressBar,
    val iconPro: ImageView,
    val title: TextView,
)
