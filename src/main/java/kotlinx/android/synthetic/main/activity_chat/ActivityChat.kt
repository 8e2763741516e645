// The views of layout activity_chat, as the Kotlin Android Extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_chat

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.drareren.startechup.cplf2020.R

/**
 * Each getter calls findViewById again on every read and keeps nothing. It searches the activity's
 * current content view, so activity_chat must be set first. A missing id gives null, which the
 * non-null property type turns into an exception when it is read.
 */
val Activity.chatRootView: LinearLayout get() = findViewById(R.id.chatRootView)
val Activity.textViewActionBarMessages: TextView get() = findViewById(R.id.textViewActionBarMessages)
val Activity.recycleViewMessage: RecyclerView get() = findViewById(R.id.recycleViewMessage)
val Activity.linearInputContainer: LinearLayout get() = findViewById(R.id.linearInputContainer)
/**
 * The type argument of findViewById comes from the declared property type. If a view with this id
 * is not a Button, the read fails with a ClassCastException.
 */
val Activity.buttonCamera: Button get() = findViewById(R.id.buttonCamera)
val Activity.buttonGallery: Button get() = findViewById(R.id.buttonGallery)
val Activity.editTextInput: EditText get() = findViewById(R.id.editTextInput)
val Activity.buttonSend: Button get() = findViewById(R.id.buttonSend)
