// The views of layout item_conversation, looked up in a View, as the Kotlin Android Extensions plugin generated them.
package kotlinx.android.synthetic.main.item_conversation.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drareren.startechup.cplf2020.R

val View.itemConversationImageViewThreadType: ImageView get() = findViewById(R.id.itemConversationImageViewThreadType)
val View.itemConversationTextViewName: TextView get() = findViewById(R.id.itemConversationTextViewName)
val View.itemConversationTextViewMessage: TextView get() = findViewById(R.id.itemConversationTextViewMessage)
