/*
 * Binds one Conversation into a list row: a thread-type icon, a title, a one-line preview of the
 * last message, and bold black text while that message is unseen. The title turns member ids into
 * names through the shared ContactStore list, so a name appears only for a contact already loaded
 * there. The preview first decides whether the last message counts as sent by the current user. It
 * then picks a photo, group-welcome or text variant for that side. CurrentUser.current and the
 * Firebase user must both be set before bind runs.
 */
package com.drareren.startechup.cplf2020.conversation

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BindingViewHolder
import com.drareren.startechup.cplf2020.network.chat.Conversation
import com.drareren.startechup.cplf2020.network.chat.ContactStore
import com.drareren.startechup.cplf2020.network.chat.CurrentUser
import kotlinx.android.synthetic.main.item_conversation.view.*

class ConversationViewHolder(itemView: View) : BindingViewHolder<Conversation>(itemView) {

    private val sentPhotoText: String
        get() = "You ${itemView.context.getString(R.string.sent_a_photo).toLowerCase()}"

    private val groupAddedText: String
        get() = itemView.context.getString(R.string.added_to_a_group)

    private val groupCreatedText: String
        get() = itemView.context.getString(R.string.created_a_new_group)

    private fun Conversation.buildPreviewText(): String? {
        return if (isSentByMe()) ownMessagePreview() else systemMessagePreview()
    }

    private fun Conversation.buildTitle(): String {
        return if (isPrivate()) otherMemberName() else memberNames()
    }

    private fun Conversation.memberNames(): String {
        // Names come out in ContactStore order, not memberIds order, and members missing from the
        // store are dropped. When nothing matches, the result is an empty string.
        return ContactStore.contacts.filter { it.id in memberIds }.map { it.name }.joinToString(", ")
    }

    private fun Conversation.otherMemberName(): String {
        // Takes the first member key that differs from the current user. first() throws if there
        // is no such key, or if no loaded contact has that id on the next line.
        val otherId = members.keys.filter { !it.contentEquals(CurrentUser.current!!.id) }.first()
        return ContactStore.contacts.filter { it.id.contentEquals(otherId) }.first().name
    }


    private fun Conversation.senderPhotoText():String
    = "${lastMessage?.fullName} ${itemView.context.getString(R.string.sent_a_photo).toLowerCase()}"

    private fun Conversation.systemMessagePreview(): String? {
        return when (lastMessage?.type) {
            "image" -> senderPhotoText()
            "welcomeGroup" -> groupAddedText
            else -> messageText()
        }
    }

    private fun Conversation.ownMessagePreview(): String? {
        return when (lastMessage?.type) {
            "image" -> sentPhotoText
            "welcomeGroup" -> groupCreatedText
            else -> ownMessageText()
        }
    }

    private fun Conversation.messageText(): String? {
        val text = lastMessage?.text
        // Null or empty text yields null, so the row shows no preview rather than a bare prefix.
        if (text.isNullOrEmpty()) return null
        // Group threads prefix the sender, so text "hi" from sender X becomes "X: hi", while
        // private threads show the text alone.
        return if (isPrivateThread()) {
            text
        } else {
            "${lastMessage?.fullName}: $text"
        }
    }

    private fun Conversation.ownMessageText(): String? {
        val text = lastMessage?.text
        if (text.isNullOrEmpty()) return null
        return "You: $text"
    }

    private fun Conversation.threadIcon(): Int {
        return if (isPrivate()) R.drawable.ic_person else R.drawable.ic_group
    }

    private fun Conversation.isPrivate(): Boolean {
        return type == "private"
    }

    private fun Conversation.isSentByMe(): Boolean {
        // Requires a current user, dereferenced with !!. A conversation without a last message is not sent by me.
        return lastMessage?.senderId == CurrentUser.current!!.id || isWelcomeFromMe()
    }

    private fun Conversation.isWelcomeFromMe(): Boolean {
        return lastMessage?.type == "welcomeGroup" &&
                createdBy.contentEquals(CurrentUser.current!!.id)
    }

    private fun Conversation.isPrivateThread(): Boolean {
        return type == "private"
    }

    // Conversations whose last message is unseen are shown in bold black
    private fun bindNameStyle(conversation: Conversation) {
        val lastMessage = conversation.lastMessage
        val isSeenByMe =
            lastMessage?.isSeenBy(FirebaseAuth.getInstance().currentUser!!.uid) ?: true
        val (styleId, colorId) = if (isSeenByMe) {
            Typeface.NORMAL to R.color.defaultText
        } else {
            Typeface.BOLD to R.color.colorBlack
        }
        itemView.itemConversationTextViewName.setTypeface(null, styleId)
        itemView.itemConversationTextViewName.setTextColor(
            ContextCompat.getColor(itemView.context, colorId)
        )
        itemView.itemConversationTextViewMessage.setTypeface(null, styleId)
        itemView.itemConversationTextViewMessage.setTextColor(
            ContextCompat.getColor(itemView.context, colorId)
        )
    }


    override fun bind(item: Conversation) {
        with(item) {
            itemView.itemConversationImageViewThreadType.setImageResource(threadIcon())
            itemView.itemConversationTextViewName.text = buildTitle()
            itemView.itemConversationTextViewMessage.text = buildPreviewText()
            // Style is applied last, after the texts are set. It runs on every bind because
            // recycled rows keep the previous item's typeface and color.
            bindNameStyle(this)
        }
    }
}
