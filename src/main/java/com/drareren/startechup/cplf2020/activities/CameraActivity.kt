package com.drareren.startechup.cplf2020.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import java.io.File
import java.lang.ref.WeakReference

/**
 * Takes a photo with the device's camera app and hands it back as a file Uri in the result's data.
 * It shows no view of its own.
 */
class CameraActivity : AppCompatActivity() {

    companion object {
        private const val CAPTURE_RQST_CODE = 1

        fun start(activity: WeakReference<Activity>, requestCode: Int) {
            val caller = activity.get() ?: return
            caller.startActivityForResult(Intent(caller, CameraActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            try {
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_RQST_CODE)
            } catch (e: ActivityNotFoundException) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without an output Uri the camera app returns the photo as a Bitmap in the "data" extra.
        val photo = data?.extras?.get("data") as? Bitmap
        if (requestCode == CAPTURE_RQST_CODE && resultCode == Activity.RESULT_OK && photo != null) {
            val file = File(cacheDir, "camera-${System.currentTimeMillis()}.jpg")
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }
}
