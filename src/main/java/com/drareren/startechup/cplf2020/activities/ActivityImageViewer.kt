package com.drareren.startechup.cplf2020.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewCompat
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import com.drareren.startechup.cplf2020.R
import java.lang.ref.WeakReference

/**
 * Shows a chat photo on the whole screen, growing out of the tapped image.
 */
class ActivityImageViewer : AppCompatActivity() {

    companion object {
        private const val TRANSITION_NAME = "image"

        /** The photo shown; kept here, as a photo can be too large for an Intent extra. */
        private var bitmap: Bitmap? = null

        fun show(activity: WeakReference<Activity>, bitmap: Bitmap, imageView: ImageView) {
            val caller = activity.get() ?: return
            this.bitmap = bitmap
            ViewCompat.setTransitionName(imageView, TRANSITION_NAME)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(caller, imageView, TRANSITION_NAME)
            caller.startActivity(Intent(caller, ActivityImageViewer::class.java), options.toBundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        findViewById<ImageView>(R.id.imageViewViewer).setImageBitmap(bitmap)
    }
}
