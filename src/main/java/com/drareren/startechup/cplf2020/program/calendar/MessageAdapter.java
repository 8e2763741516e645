/*
 * RecyclerView adapter for chat messages that places each message left or right by comparing its
 * sender id with the current user's id. Binding fills in the sender name, text and time. For a
 * message with a photo URL it downloads the bytes from Firebase Storage and loads them with
 * ImageLoader. Tapping a loaded image hands its bitmap to the optional click listener, and a long
 * press writes it as a JPEG to a folder on external storage and records it in MediaStore.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.drareren.startechup.cplf2020.ImageLoader;
import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.network.chat.ChatMessage;
import com.drareren.startechup.cplf2020.ui.widgets.MessageViewHolder;
import com.drareren.startechup.cplf2020.ui.view.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The largest photo that is downloaded, in bytes. */
    private static final long MAX_PHOTO_BYTES = 10 * 1024 * 1024;

    /**
     * Null when no user id is given and nobody is signed in; sender ids are then compared against
     * null.
     */
    private final String currentUserId;
    /**
     * Optional; while it is null, taps on images do nothing. It is read at click time, so setting
     * it after binding still takes effect.
     */
    private Function2<? super Bitmap, ? super ImageView, Unit> imageClickListener;
    /**
     * Replaced whole by setItems and must never be null, since getItemCount calls size on it
     * directly.
     */
    private List<ChatMessage> items;

    public MessageAdapter() {
        // Mask 1 makes resolveUserId ignore the null and read the signed-in Firebase user.
        this(null, 1, null);
    }

    public MessageAdapter(String userId, int mask, DefaultConstructorMarker marker) {
        this(resolveUserId(userId, mask));
    }

    public MessageAdapter(String userId) {
        this.currentUserId = userId;
        this.items = new ArrayList<>();
    }

    private final int getLayoutForViewType(int viewType) {
        // View type 1 (own messages) uses the right-hand row layout; every other value uses the
        // left-hand one.
        return viewType != 1 ? R.layout.row_message_left : R.layout.row_message_right;
    }

    public final void setImageClickListener(Function2<? super Bitmap, ? super ImageView, Unit> imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public final void setItems(List<ChatMessage> list) {
        this.items = list;
        // Every row is rebound; no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Equality here accepts null: sender x and current user x give 1, and a null sender with a
        // null current user also gives 1.
        return Intrinsics.areEqual(this.items.get(position).getSenderId(), this.currentUserId) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder view to the parent itself.
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutForViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ChatMessage chatMessage = this.items.get(position);
        // Holders of any other type are left as they are.
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).getSenderView().setText(chatMessage.getFullName());
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            messageViewHolder.getTextView().setText(chatMessage.getText());
            // Text and image are GONE when empty and VISIBLE otherwise. Text and photo URL
            // must not be null, since length() is called on both.
            messageViewHolder.getTextView().setVisibility(!(chatMessage.getText().length() == 0) ? View.VISIBLE : View.GONE);
            messageViewHolder.getImageView().setVisibility(!(chatMessage.getPhotoUrl().length() == 0) ? View.VISIBLE : View.GONE);
            if (chatMessage.getPhotoUrl().length() > 0) {
                StorageReference reference = FirebaseStorage.getInstance().getReferenceFromUrl(chatMessage.getPhotoUrl());
                final View view = holder.itemView;
                // The whole photo, at most MAX_PHOTO_BYTES, is read into memory; only the success
                // path is handled, and it passes the bytes to ImageLoader with a placeholder and
                // full disk caching.
                reference.getBytes(MAX_PHOTO_BYTES).addOnSuccessListener(bytes -> ImageLoader.with(view.getContext()).load(bytes).placeholder(R.drawable.img_message_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(messageViewHolder.getImageView()));
            }
            Date timestamp = chatMessage.getTimestamp();
            // A null timestamp leaves the date view empty.
            if (timestamp != null) {
                messageViewHolder.getDateView().setText(DateUtils.DateFormatter.format(timestamp));
            } else {
                messageViewHolder.getDateView().setText("");
            }
            // A long press saves the shown bitmap under the name from reference.getName(), but only once
            // a bitmap has loaded and the message has a photo URL.
            messageViewHolder.getImageView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The drawable is read at press time, so the save uses whatever image the view
                    // shows at that moment.
                    Drawable drawable = ((MessageViewHolder) holder).getImageView().getDrawable();
                    if (drawable instanceof BitmapDrawable && chatMessage.getPhotoUrl().length() > 0) {
                        StorageReference reference = FirebaseStorage.getInstance().getReferenceFromUrl(chatMessage.getPhotoUrl());
                        Context context = view.getContext();
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        String name = reference.getName();
                        saveBitmapToGallery(context, bitmap, name);
                    }
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    return true;
                }
            });
            messageViewHolder.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Drawable drawable = ((MessageViewHolder) holder).getImageView().getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        Function2<? super Bitmap, ? super ImageView, Unit> listener = imageClickListener;
                        if (listener != null) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            listener.invoke(bitmap, ((MessageViewHolder) holder).getImageView());
                        }
                    }
                }
            });
        }
    }

    // Bit 1 of mask falls back to the id of the signed-in Firebase user.
    private static String resolveUserId(String userId, int mask) {
        // With bit 1 set the argument is discarded; the result is null if no Firebase user is
        // signed in.
        if ((mask & 1) != 0) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            userId = user != null ? user.getUid() : null;
        }
        return userId;
    }

    private final void saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        try {
            // The target path is the external storage root, then a folder named after the app_name
            // string, then fileName.
            File directory = new File(Environment.getExternalStorageDirectory().toString() + File.separator + context.getString(R.string.app_name));
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File imageFile = new File(directory.getAbsolutePath() + File.separator + fileName);
            String toastText;
            // A file with the same name is kept as is, so saving the same stored photo twice only
            // shows the already-saved toast.
            if (imageFile.exists()) {
                toastText = "Image already saved!";
            } else {
                // If the file cannot be created, the method returns without any toast.
                if (!imageFile.createNewFile()) {
                    return;
                }
                OutputStream stream = new FileOutputStream(imageFile);
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The bitmap is compressed to JPEG at quality 100 in memory and written in one
                    // call; the finally block closes the stream even if writing throws, and that
                    // IOException then reaches the catch.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    stream.write(bytes.toByteArray());
                } finally {
                    stream.close();
                }
                ContentValues values = new ContentValues();
                // Registers the file with MediaStore: date_added is in seconds, so 1600000000123
                // ms becomes 1600000000, and _data holds the absolute path.
                values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                values.put("mime_type", "image/jpeg");
                values.put("_data", imageFile.getAbsolutePath());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                toastText = "Image saved!";
            }
            Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
        } catch (IOException exception) {
            // Unwritable storage or a missing permission: the user is told the image was not saved.
            Toast.makeText(context, "Image not saved!", Toast.LENGTH_SHORT).show();
        }
    }
}
