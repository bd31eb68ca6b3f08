/*
 * Started through newIntent, which puts the Template into the intent as a Serializable extra;
 * onCreate reads it back and displays a single ImageView.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.magiccut.data.template.Template

/** The layer editor is not in this project: this screen only shows the template's background. */
class LayerEditorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when started without the extra, so start it through newIntent.
        val template = intent.getSerializableExtra(EXTRA_TEMPLATE) as Template
        setContentView(ImageView(this).apply {
            // A template without a background path sets a null Uri and leaves the view empty.
            setImageURI(template.background?.image?.path?.let(Uri::parse))
        })
    }

    companion object {
        const val EXTRA_TEMPLATE = "template"

        fun newIntent(context: Context, template: Template): Intent =
            Intent(context, LayerEditorActivity::class.java).putExtra(EXTRA_TEMPLATE, template)
    }
}
