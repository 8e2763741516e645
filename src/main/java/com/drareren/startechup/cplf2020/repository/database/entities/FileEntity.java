package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.o1;

/**
 * File record kept in Realm and passed between Android components as a Parcelable. localPath has
 * no JSON name, so Gson maps it by its field name.
 */
public class FileEntity extends RealmObject implements Parcelable, o1 {
    /**
     * Android locates the creator through this exact public static field named CREATOR.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    @PrimaryKey
    @SerializedName("ID")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("ModificationDate")
    private String modificationDate;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("FileUrl")
    private String fileUrl;
    private String localPath;

    public FileEntity() {
        this(null, null, null, null, null, null);
    }

    /**
     * Reads six strings in the order writeToParcel writes them: id, title, modification date, file
     * name, file URL, local path. Reordering either side shifts values into the wrong fields.
     */
    public FileEntity(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString());
    }

    public FileEntity(String id, String title, String modificationDate, String fileName, String fileUrl,
            String localPath) {
        realmSet$id(id);
        realmSet$title(title);
        n0(modificationDate);
        S(fileName);
        z(fileUrl);
        d0(localPath);
    }

    @Override
    public String D0() {
        return fileName;
    }

    @Override
    public String R0() {
        return fileUrl;
    }

    @Override
    public void S(String fileName) {
        this.fileName = fileName;
    }

    public final String getModificationDate() {
        return h0();
    }

    public final String getFileName() {
        return D0();
    }

    public final String getFileUrl() {
        return R0();
    }

    public final String getLocalPath() {
        return n0();
    }

    // Outdated when the modification date differs from the stored local value
    public final boolean isOutdated() {
        return !Objects.equals(h0(), n0());
    }

    @Override
    public void d0(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getId() {
        return realmGet$id();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    @Override
    public String h0() {
        return modificationDate;
    }

    @Override
    public String n0() {
        return localPath;
    }

    @Override
    public void n0(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    public final void setLocalPath(String localPath) {
        d0(localPath);
    }

    /**
     * Every field is written, null included, because writeString accepts null and readString gives
     * it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$title());
        dest.writeString(h0());
        dest.writeString(D0());
        dest.writeString(R0());
        dest.writeString(n0());
    }

    @Override
    public void z(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public static final class ParcelCreator implements Parcelable.Creator<FileEntity> {
        private ParcelCreator() {}

        @Override
        public FileEntity createFromParcel(Parcel source) {
            return new FileEntity(source);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    }
}
